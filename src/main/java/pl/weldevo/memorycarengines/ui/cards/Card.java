package pl.weldevo.memorycarengines.ui.cards;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * A car card (no sound) or an engine card (with its sound). A car and an engine share the id.
 */
public class Card {
    private CardView view;
    private int id;
    private AssetFileDescriptor sound;

    public Card(CardView view, int id) {
        this(view, id, null);
    }

    public Card(CardView view, int id, AssetFileDescriptor sound) {
        this.view = view;
        this.id = id;
        this.sound = sound;
    }

    public int getCardId() {
        return id;
    }

    /**
     * Plays the engine's sound once; a card without a sound does nothing.
     */
    public void playSound() {
        if (sound == null)
            return;
        MediaPlayer player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        try {
            player.setDataSource(sound.getFileDescriptor(), sound.getStartOffset(), sound.getLength());
            player.prepare();
            player.start();
        } catch (IOException e) {
            Log.e("MusicMemo", "Cannot play card " + id, e);
            player.release();
        }
    }
}
