/*
 * Decodes the card back and front bitmaps from drawable resources the first time they are needed
 * and gives them to a Map. Later maps get the same cached Bitmap objects, and the MapOptions
 * passed in play no part in which image is chosen.
 */
package pl.weldevo.memorycarengines.game.managers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import pl.weldevo.memorycarengines.R;
import pl.weldevo.memorycarengines.game.Map;
import pl.weldevo.memorycarengines.game.options.MapOptions;

public class StyleManager {
    private Bitmap cardBack, cardFront;
    /**
     * The Context is kept for as long as the manager lives, to reach resources.
     */
    private Context context;

    public StyleManager(Context context) {
        this.context = context;
    }

    public void style(Map map) {
        map.setCardBack(getCardBack(map.getOptions()));
        map.setCardFront(getCardFront(map.getOptions()));
    }

    private Bitmap getCardFront(MapOptions mapOption) {
        // Decoding happens only on the first call; the field then serves every later map.
        if (cardFront == null)
            cardFront = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_front);
        return cardFront;
    }

    private Bitmap getCardBack(MapOptions mapOption) {
        if (cardBack == null)
            cardBack = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_back);
        return cardBack;
    }
}
