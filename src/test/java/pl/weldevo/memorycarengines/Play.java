/*
 * Test helpers that set up the host, start the launcher, choose options, start a game, and touch
 * cards. Time only moves when idle advances the main looper, so touch, choose, start and playAll
 * each wait long enough for their flips, fades or delayed steps to finish. Card lookups read the
 * grid adapter of the Game singleton, so a game has to be started before they are used. reset has
 * to run before each test, because it clears the singletons and sets the hooks the game depends
 * on.
 */
package pl.weldevo.memorycarengines;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import pl.weldevo.memorycarengines.activities.GameActivity;
import pl.weldevo.memorycarengines.activities.MainMenuActivity;
import pl.weldevo.memorycarengines.game.Game;
import pl.weldevo.memorycarengines.game.options.GameOption;
import pl.weldevo.memorycarengines.ui.cards.CardView;
import pl.weldevo.memorycarengines.ui.menu.MenuStripItem;

/** Drives the app as a player does: from the launcher, by taps and touches. */
public class Play {
    /** Fresh singletons and the host's set-up: AsyncTasks inline, every sound known to the player. */
    public static void reset() throws Exception {
        // Clears the private static instance fields, so the next instance() call builds new Game
        // and User objects.
        for (Class<?> type : new Class<?>[] {Game.class, User.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // AsyncTasks run at once on the calling thread instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every media source reports a 10000 ms duration and no preparation delay, so prepare and
        // start succeed for any sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
    }

    public static MainMenuActivity launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // Launches with the package's launch intent, the same one the system uses.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (MainMenuActivity) Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();
    }

    public static void choose(MainMenuActivity menu, int itemId, GameOption option) {
        MenuStripItem item = menu.findViewById(itemId);
        // Taps until the label shows the option, giving up after 20 taps.
        for (int i = 0; i < 20 && !item.getText().toString().equals(option.getName()); i++)
            item.performClick();
        // 500 ms lets the 300 ms label animation finish.
        idle(500);
    }

    /** Presses Start and opens the screen that Start asked for. */
    public static GameActivity start(MainMenuActivity menu) {
        menu.findViewById(R.id.startGame).performClick();
        // Robolectric records the intent that the menu started but does not open it, so it is
        // built into an activity here.
        Intent started = shadowOf(menu).getNextStartedActivity();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
        // Lets work posted during start-up run before the test goes on.
        idle(100);
        return game;
    }

    public static GameActivity game(GameOption map, GameOption mode, GameOption players) {
        MainMenuActivity menu = launcher();
        choose(menu, R.id.menuMap, map);
        choose(menu, R.id.menuMode, mode);
        choose(menu, R.id.menuPlayers, players);
        return start(menu);
    }

    public static GridView grid() {
        return Game.instance().getMapView();
    }

    public static List<CardView> cards() {
        List<CardView> cards = new ArrayList<>();
        // Cards come back in adapter order, which is also their grid order.
        for (int i = 0; i < grid().getAdapter().getCount(); i++)
            cards.add((CardView) grid().getAdapter().getItem(i));
        return cards;
    }

    /** The other card of the pair. */
    public static CardView pairOf(CardView card) {
        // The pair is the other card with the same card id.
        for (CardView other : cards())
            if (other != card && other.getCard().getCardId() == card.getCard().getCardId())
                return other;
        throw new AssertionError("no pair");
    }

    /** A card that does not match the given one and is still in play. */
    public static CardView missOf(CardView card) {
        for (CardView other : cards())
            if (other.getCard().getCardId() != card.getCard().getCardId() && other.isShown())
                return other;
        throw new AssertionError("no other card");
    }

    /** Matches every pair left on the board; the finish is reported a second later. */
    public static void playAll() {
        // Cards already matched are skipped. A card's pair becomes invisible once it is matched,
        // so it is skipped when the loop reaches it later.
        for (CardView card : cards()) {
            if (card.getVisibility() == View.VISIBLE) {
                touch(card);
                touch(pairOf(card));
            }
        }
        // 1100 ms covers the second-long delay before the finish is reported.
        idle(1100);
    }

    public static Bitmap image(CardView card) {
        return ((BitmapDrawable) card.getDrawable()).getBitmap();
    }

    /** The text of the dialog shown last. */
    public static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Touches a card and waits for its flip to end. */
    public static void touch(CardView card) {
        card.performClick();
        // 400 ms covers the 300 ms flip and its end callback.
        idle(400);
    }

    public static void idle(long millis) {
        // Moves the main looper's clock forward, running every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
