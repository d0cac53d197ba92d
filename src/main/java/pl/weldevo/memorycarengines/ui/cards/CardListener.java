package pl.weldevo.memorycarengines.ui.cards;

import android.view.View;

/**
 * Touches and flips of a CardView. A card is locked while its grid is locked or while it shows its
 * front; isShownBackImage and isShowedBackImage tell whether the back shows (after the flip, for
 * the flip callbacks).
 */
public interface CardListener {
    void onUnlockTouch(View v);

    void onLockTouch(CardView cardView, boolean byUser, boolean isShownBackImage);

    void onCardFlipEnd(CardView cardView, boolean byUser, boolean isShowedBackImage);

    void onCardFlipStart(CardView cardView, boolean byUser, boolean isShowedBackImage);
}
