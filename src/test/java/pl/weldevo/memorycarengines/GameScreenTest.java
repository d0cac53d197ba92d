/*
 * Exercises the game screen outside actual card play: the options menu, hardware keys, pause and
 * resume, and the dialogs. Some tests open the screen with the Play helpers, which build the
 * activity directly. The pause tests drive the activity through an ActivityController, so they can
 * pause and resume it and watch the timer or the open dialog.
 */
package pl.weldevo.memorycarengines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pl.weldevo.memorycarengines.activities.GameActivity;
import pl.weldevo.memorycarengines.activities.MainMenuActivity;
import pl.weldevo.memorycarengines.game.options.MapOptions;
import pl.weldevo.memorycarengines.game.options.ModeOptions;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;
import pl.weldevo.memorycarengines.ui.LockedDialog;
import pl.weldevo.memorycarengines.ui.ResourceManager;
import pl.weldevo.memorycarengines.ui.cards.CardView;

/** The game screen around the board: its menu, keys, pausing, and the other dialogs. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    @Before
    public void setUp() throws Exception {
        Play.reset();
    }

    /**
     * Best-time mode is used so that the timer is visible.
     */
    private GameActivity onePlayerGame() {
        return Play.game(MapOptions.MAP2x3, ModeOptions.BEST_TIME, PlayersOptions.ONE_PLAYER);
    }

    @Test
    public void menuGoesBackToMainOrShowsTheVersion() {
        MainMenuActivity menu = Play.launcher();
        GameActivity game = Play.start(menu);
        // The info item opens a dialog whose text must contain the version name, with its
        // placeholder replaced.
        shadowOf(game).clickMenuItem(GameActivity.MENU_INFO);
        String about = Play.dialogText(R.id.message);
        assertTrue(about, about.contains(game.getString(R.string.app_version_name)));
        assertFalse(about.contains("_VERSION_"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        // The back item closes only the game screen; the launcher stays open.
        shadowOf(game).clickMenuItem(GameActivity.MENU_BACK);
        assertTrue(game.isFinishing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void backClosesTheScreenAndVolumeKeysChangeMusicVolume() {
        GameActivity game = onePlayerGame();
        AudioManager audio = game.getSystemService(AudioManager.class);
        // Volume starts at 5 so there is room to go both up and down.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // One step up, then two steps down, leaves the volume one step below the start.
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The back key finishes the game screen.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
    }

    @Test
    public void pauseStopsTheTimerAndResumeGoesOnFromTheSameTime() {
        MainMenuActivity menu = Play.launcher();
        menu.findViewById(R.id.startGame).performClick();
        // The activity is built through a controller so the test can call pause and resume itself.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        TextView timer = controller.get().findViewById(R.id.timer);
        Play.idle(100);
        CardView card = Play.cards().get(0);
        // The timer starts with the first touched card, after five idle seconds it must no longer
        // read 00:00.
        Play.touch(card);
        Play.idle(5000);
        controller.pause();
        String paused = timer.getText().toString();
        assertNotEquals("00:00", paused);
        // While paused, ten seconds of looper time leave the timer unchanged.
        Play.idle(10000);
        assertEquals(paused, timer.getText().toString());

        controller.resume();
        Play.idle(2000);
        // substring(3) takes the seconds from the mm:ss text; for example "00:05" gives 5.
        int seconds = Integer.parseInt(timer.getText().toString().substring(3));
        int pausedSeconds = Integer.parseInt(paused.substring(3));
        // After resume, two seconds of idling move the timer forward by at most two seconds past
        // the paused value, so pause time does not count.
        assertTrue(seconds + " after " + paused, seconds > pausedSeconds && seconds <= pausedSeconds + 2);
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void pauseWhileADialogShowsClosesTheScreen() {
        MainMenuActivity menu = Play.launcher();
        Play.choose(menu, R.id.menuPlayers, PlayersOptions.TWO_PLAYERS);
        menu.findViewById(R.id.startGame).performClick();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        // With two players, a get-ready dialog is open before pause.
        Play.idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.pause();
        // Pausing while a dialog is open finishes the screen and closes the dialog.
        assertTrue(controller.get().isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lockedDialogAndLockImage() {
        LockedDialog dialog = new LockedDialog(Play.launcher());
        boolean[] clicked = {false};
        dialog.setTitle("Locked");
        dialog.setText("Buy to unlock");
        // The OK listener runs, and the dialog closes on OK.
        dialog.setOnOkClickListener(v -> clicked[0] = true);
        dialog.show();
        assertEquals("Locked", Play.dialogText(R.id.title));
        assertEquals("Buy to unlock", Play.dialogText(R.id.message));
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(clicked[0]);
        assertFalse(dialog.isShowing());

        // ResourceManager has to be initialized with resources before it can hand out the lock
        // image.
        ResourceManager.instance().initialize(RuntimeEnvironment.getApplication().getResources());
        Bitmap lock = ResourceManager.instance().getLockImage();
        assertNotNull(lock);
        // The lock bitmap loads 48 pixels wide under the test configuration.
        assertEquals(48, lock.getWidth());
    }
}
