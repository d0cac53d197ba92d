/*
 * Draws one card in the grid and runs its flip animation. A tap is treated as locked when the
 * parent grid is not clickable or the card already shows its front, and the listener hears about
 * it through onLockTouch. Otherwise the listener gets onUnlockTouch, and the card flips if the
 * grid is still clickable. A flip reports its start, swaps the bitmap halfway through, then
 * reports its end.
 */
package pl.weldevo.memorycarengines.ui.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * One square card in the grid, showing its back or its front picture.
 */
public class CardView extends ImageView {
    /**
     * Time in milliseconds for each half of the flip, so a whole flip takes 300 ms.
     */
    private static final long HALF_FLIP_TIME = 150;

    private CardListener listener;
    private Card card;
    private Bitmap back, front;
    /**
     * A card starts face down.
     */
    private boolean isShownBackImage = true;

    public CardView(Context context) {
        super(context);
        // FIT_XY stretches the bitmap to fill the square view.
        setScaleType(ScaleType.FIT_XY);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent grid's clickable flag works as the board lock.
                View grid = (View) getParent();
                if (!grid.isClickable() || !isShownBackImage) {
                    listener.onLockTouch(CardView.this, true, isShownBackImage);
                    return;
                }
                listener.onUnlockTouch(CardView.this);
                // The check is repeated because onUnlockTouch may lock the grid, and then the card
                // does not flip.
                if (grid.isClickable())
                    flip(true);
            }
        });
    }

    public void setCardListener(CardListener listener) {
        this.listener = listener;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }

    /**
     * Called by CardsAdapter; it shows whichever side is current, so a card that is not face down
     * still shows its front.
     */
    void setImages(Bitmap back, Bitmap front) {
        this.back = back;
        this.front = front;
        setImageBitmap(isShownBackImage ? back : front);
    }

    /**
     * Turns the card over: the card narrows to nothing, changes its side and widens again.
     */
    public void flip(final boolean byUser) {
        // The target side is worked out once, so the start callback, the bitmap swap and the end
        // callback all agree on it.
        final boolean backAfterFlip = !isShownBackImage;
        listener.onCardFlipStart(this, byUser, backAfterFlip);
        animate().scaleX(0).setDuration(HALF_FLIP_TIME).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The side changes at the midpoint, when the card is edge-on and the swap can't be
                // seen.
                isShownBackImage = backAfterFlip;
                setImageBitmap(backAfterFlip ? back : front);
                animate().scaleX(1).setDuration(HALF_FLIP_TIME).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCardFlipEnd(CardView.this, byUser, backAfterFlip);
                    }
                });
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for the height too, so every card is as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
