/*
 * Builds and runs the card board. prepareMap draws ids so that each chosen id appears once as a
 * car picture card and once as an engine card with a sound, and it fills the grid through
 * CardsAdapter. Every card shares one inner listener that locks the grid during a flip, tracks
 * face-up cards in disclosedCards and forwards events to the game's CardListener. A correct pair
 * is hidden by removeDisclosed, while a wrong one is marked by setReadyToClose and flipped back by
 * the next touch. Both paths end by calling the OnClosingListener, and isEmpty reports when every
 * card is hidden.
 */
package pl.weldevo.memorycarengines.game;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import pl.weldevo.memorycarengines.MemoRandom;
import pl.weldevo.memorycarengines.game.options.MapOptions;
import pl.weldevo.memorycarengines.ui.TACGridView;
import pl.weldevo.memorycarengines.ui.cards.Card;
import pl.weldevo.memorycarengines.ui.cards.CardListener;
import pl.weldevo.memorycarengines.ui.cards.CardView;
import pl.weldevo.memorycarengines.ui.cards.CardsAdapter;

public class Map {
    private TACGridView grid;
    private Context context;
    private OnClosingListener onClosingListener = null;
    private CardsAdapter cardsAdapter;
    private MapOptions mapOption;
    private Bitmap cardFront;
    private Bitmap cardBack;
    private CardListener cardListener;
    private MapListener listener;
    /**
     * Cards currently face up; added at flip end and cleared when the pair is hidden or flipped
     * back.
     */
    private List<CardView> disclosedCards;
    /**
     * Total cards on the board, width times height.
     */
    private int cardsNum;
    /**
     * Cards hidden so far, compared with cardsNum in isEmpty.
     */
    private int invisibleCards;
    /**
     * Back-flips still running after flipDisclosed; the hidden notice fires when this reaches 0.
     */
    private int cardsFlippingBack;

    public Map(Context context, MapOptions mapOption) {
        this.context = context;
        this.mapOption = mapOption;
        this.disclosedCards = new ArrayList<CardView>();
    }

    public void setListener(MapListener mapListener) {
        listener = mapListener;
    }

    public void setOnClosingListener(OnClosingListener listener) {
        onClosingListener = listener;
    }

    public boolean isOnClosingListener() {
        return onClosingListener != null;
    }

    /**
     * Marks a wrong pair, so the next touch on the board, through the shared listener, flips the
     * disclosed cards back.
     */
    public void setReadyToClose() {
        Log.d("MusicMemo", "Ready to Close after click");
        toClose = true;
    }
    /**
     * True when no wrong pair is waiting to be flipped back.
     */
    public boolean isClose(){return (!toClose);}

    /**
     * Uses the grid set in prepareMap, so it must not be called before it; the same holds for
     * unlock.
     */
    public void lock() {
        grid.setClickable(false);
    }

    public void unlock() {
        grid.setClickable(true);
    }

    public void setCardFront(Bitmap bitmap) {
        cardFront = bitmap;
    }

    public void setCardBack(Bitmap bitmap) {
        cardBack = bitmap;
    }

    public MapOptions getOptions() {
        return mapOption;
    }

    /**
     * INVISIBLE keeps each card's place in the grid, so the layout does not shift.
     * onDisclosedHidden fires at once here, since there are no flips to wait for, and onClose
     * follows.
     */
    public void removeDisclosed() {
        for (CardView card : disclosedCards) {
            card.setVisibility(View.INVISIBLE);
            invisibleCards++;
        }
        disclosedCards.clear();
        if(listener != null)
            listener.onDisclosedHidden();
        if(onClosingListener != null)
            onClosingListener.onClose();
    }

    /**
     * The list is cleared before onClose, so the next turn starts with no disclosed cards. The
     * flips still running are counted, so the hidden notice waits for the last of them.
     */
    public void flipDisclosed() {
        cardsFlippingBack = disclosedCards.size();
        for (CardView card : disclosedCards) {
            card.flip(false);
        }
        disclosedCards.clear();
        if(onClosingListener != null)
            onClosingListener.onClose();
    }

    public void setCardListener(CardListener cardListener) {
        this.cardListener = cardListener;
    }

    /**
     * For example, a 4 by 3 board is empty once 12 cards are hidden.
     */
    public boolean isEmpty() {
        return invisibleCards >= cardsNum;
    }
    /**
     * Size of each id pool, so a board can hold at most this many pairs.
     */
    private int avaibleCardsCount = 12;

    public TACGridView getView() {
        return grid;
    }

    /**
     * One listener shared by every card, built in prepareMap.
     */
    private CardListener sharedCardListener = null;

    /**
     * Must run once per Map before lock, unlock or getView.
     */
    public void prepareMap(TACGridView grid) {
        this.grid = grid;

        this.grid.setSizes(mapOption.getWidth(), mapOption.getHeight());
        this.grid.setHorizontalSpacing(10);
        this.grid.setVerticalSpacing(10);
        this.grid.setPadding(5, 5, 5, 5);

        // The adapter gets the shared back image, and each card's face is added below.
        cardsAdapter = new CardsAdapter(getBitmapFromAsset(context, "photos/card_back.png"));

        sharedCardListener = new CardListener() {

            @Override
            public void onUnlockTouch(View v) {
                if (toClose) {
                    toClose = false;
                    flipDisclosed();
                    Log.d("MusicMemo", "zamykam karty");
                }
            }

            @Override
            public void onLockTouch(CardView cardView, boolean byUser,
                                    boolean isShownBackImage) {
                if (toClose) {
                    if(cardListener != null)
                        cardListener.onLockTouch(cardView, byUser, isShownBackImage);
                    toClose = false;
                    onCardFlipStart(cardView, byUser, isShownBackImage);
                    flipDisclosed();
                    Log.d("MusicMemo", "zamykam karty");
                }

            }

            @Override
            public void onCardFlipEnd(CardView cardView, boolean byUser, boolean isShowedBackImage) {
                unlock();
                // A face-up card joins disclosedCards and plays its sound.
                if (!isShowedBackImage) {
                    disclosedCards.add(cardView);
                    cardView.getCard().playSound();
                    // odkryto nowa karte
                } else {
                    disclosedCards.remove(cardView);
                    // Only the last card of a flipDisclosed batch triggers onDisclosedHidden.
                    if(--cardsFlippingBack == 0) {
                        if(listener != null)
                            listener.onDisclosedHidden();
                    }
                }
                if(cardListener != null)
                    cardListener.onCardFlipEnd(cardView, byUser, isShowedBackImage);
            }

            @Override
            public void onCardFlipStart(CardView cardView, boolean byUser, boolean isShowedBackImage) {
                lock();
                if(cardListener != null)
                    cardListener.onCardFlipStart(cardView, byUser, isShowedBackImage);
            }
        };
        // For example, a 4 by 3 board gives 12 cards, that is 6 pairs.
        cardsNum = mapOption.getWidth() * mapOption.getHeight();
        // losujemy i układamy karty na planszy
        MemoRandom carIds = new MemoRandom(avaibleCardsCount);
        // Three pools over the same ids: car faces, engine faces, and the ids to drop.
        MemoRandom engineIds = new MemoRandom(avaibleCardsCount);
        MemoRandom idsToEliminate = new MemoRandom(avaibleCardsCount);

        int toEliminate;
        // Drops avaibleCardsCount - cardsNum/2 ids, e.g. 12 - 6 = 6, removing each from both the
        // car and engine pools so the two stay matched. If cardsNum/2 is above 12, nothing is
        // dropped.
        for (int i = 0; i < avaibleCardsCount - cardsNum / 2; i++) // wybor kart do wyeliminowania
        {
            toEliminate = idsToEliminate.get();
            Log.d("test", "toEliminate: " + toEliminate);
            carIds.elminate(toEliminate);
            engineIds.elminate(toEliminate);
        }
        Log.d("test", "elminated");
        int carId, engineId;
        // A coin flip chooses the pool for each slot, and the code treats -1 as an empty pool, so
        // the card is then taken from the other pool.
        for (int i = 0; i < cardsNum; i++) {
            if (Math.random() < 0.5)
            {
                carId = carIds.get();
                if (carId != -1)
                    addCarCard(carId);
                else
                    addEngineCard(engineIds.get());
            }
            else {
                engineId = engineIds.get();
                if (engineId != -1)
                    addEngineCard(engineId);
                else
                    addCarCard(carIds.get());
            }
        }
        grid.setAdapter(cardsAdapter);
        grid.invalidate();
        // Reset here, since it is otherwise only incremented, when pairs are hidden.
        invisibleCards = 0;
    }

    /**
     * Car cards show their own picture, photos/p<id>.png, and are built without a sound file.
     */
    private void addCarCard(int id) {
        CardView cv = new CardView(context);// karta, ktor zajmie dane miejsce
        cv.setCardListener(sharedCardListener);// wspoldziela wspolne sluchacze
        // sluchacze widokow
        Card card = new Card(cv, id);

        cv.setCard(card);

        cardsAdapter.addCardView(
                cv,
                getBitmapFromAsset(context, "photos/p"
                        + id + ".png"));
    }

    /**
     * Engine cards all show photos/card_front.png and carry sounds/p<id>.mp3. If that file cannot
     * be opened, the card is built without a sound.
     */
    private void addEngineCard(int id)
    {
        CardView cv = new CardView(context); 			// karta, ktor zajmie dane miejsce
        cv.setCardListener(sharedCardListener); 					// wspoldziela wspolne sluchacze     		// sluchacze widokow
        Card card;
        try {
           card = new Card(cv, id, context.getAssets().openFd("sounds/p" + id + ".mp3"));
        } catch (IOException e) {
            e.printStackTrace();
            card = new Card(cv, id);
        }
        cv.setCard(card);

        cardsAdapter.addCardView(
                cv,
                getBitmapFromAsset(context, "photos/card_front.png"));
    }

    /**
     * Returns null when the asset cannot be opened or read, and BitmapFactory also returns null
     * for data it cannot decode.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }

        return bitmap;
    }

    /**
     * Set by setReadyToClose after a wrong pair and cleared by the next touch on the board.
     */
    private boolean toClose = false;
}
