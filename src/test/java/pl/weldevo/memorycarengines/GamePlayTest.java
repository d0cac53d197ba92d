/*
 * Plays complete games on a 2x3 board, which holds three pairs, by tapping cards through the Play
 * helpers. The tests check what a player sees: matched cards disappear, an engine sound plays once
 * per match, cheers appear, the timer behaves, turns pass between players, and the result dialog
 * shows the final score. One test listens to Game's private map to count how often face-up cards
 * are turned back after a miss.
 */
package pl.weldevo.memorycarengines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import pl.weldevo.memorycarengines.activities.GameActivity;
import pl.weldevo.memorycarengines.game.Game;
import pl.weldevo.memorycarengines.game.Map;
import pl.weldevo.memorycarengines.game.MapListener;
import pl.weldevo.memorycarengines.game.options.MapOptions;
import pl.weldevo.memorycarengines.game.options.ModeOptions;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;
import pl.weldevo.memorycarengines.ui.cards.CardView;

/** Whole games played by touching cards, in each mode. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    @Before
    public void setUp() throws Exception {
        // Each test starts with fresh Game and User singletons and the same host set-up.
        Play.reset();
    }

    @Test
    public void onePlayerNormalGameIsPlayedToTheEnd() {
        List<MediaPlayer> sounds = new ArrayList<>();
        // Records every MediaPlayer created, so the list length counts how many sounds were
        // started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        GameActivity game = Play.game(MapOptions.MAP2x3, ModeOptions.NORMAL, PlayersOptions.ONE_PLAYER);
        // Normal mode hides the timer.
        assertEquals(View.GONE, game.findViewById(R.id.timer).getVisibility());

        CardView car = Play.cards().get(0);
        CardView engine = Play.pairOf(car);
        Play.touch(car);
        Play.touch(engine);
        // A matched pair goes INVISIBLE, which keeps its place in the grid.
        assertEquals(View.INVISIBLE, car.getVisibility());
        assertEquals(View.INVISIBLE, engine.getVisibility());
        // One match plays exactly one sound.
        assertEquals(1, sounds.size());
        assertTrue(shadowOf(sounds.get(0)).getState() == ShadowMediaPlayer.State.STARTED);
        List<String> cheers = Arrays.asList(game.getResources().getStringArray(R.array.cheers));
        // After a match, the latest toast is one of the cheers strings.
        assertTrue(cheers.contains(ShadowToast.getTextOfLatestToast()));

        Play.playAll();
        // Three pairs on the 2x3 board give three sounds in total.
        assertEquals(3, sounds.size());
        assertEquals(game.getString(R.string.game_finished), Play.dialogText(R.id.title));
        // The pattern requires a score of at least 1.
        assertTrue(Play.dialogText(R.id.message).matches("You have won with [1-9]\\d* points!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Pressing OK on the result dialog closes the game screen.
        assertTrue(game.isFinishing());
    }

    @Test
    public void bestTimeTimerCountsDuringTurnsAndTheSummaryGivesTheTime() {
        GameActivity game = Play.game(MapOptions.MAP2x3, ModeOptions.BEST_TIME, PlayersOptions.ONE_PLAYER);
        TextView timer = game.findViewById(R.id.timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        CardView card = Play.cards().get(0);
        Play.touch(card);
        // The timer runs while a turn is open, after the first card is up.
        Play.idle(2000);
        assertNotEquals("00:00", timer.getText().toString());
        Play.touch(Play.pairOf(card));
        String afterTurn = timer.getText().toString();
        // Between turns the timer stands still, so five more seconds change nothing.
        Play.idle(5000);
        assertEquals(afterTurn, timer.getText().toString());

        Play.playAll();
        // The finish must come within 10 seconds of game time, written as mm:ss.mmm.
        assertTrue(Play.dialogText(R.id.message).matches("You have won with \\d+ points and time 00:0\\d\\.\\d{3}!"));
    }

    @Test
    public void twoPlayersTakeTurnsUntilOneWins() {
        GameActivity game = Play.game(MapOptions.MAP2x3, ModeOptions.NORMAL, PlayersOptions.TWO_PLAYERS);
        View marker1 = game.findViewById(R.id.playerMarker1);
        View marker2 = game.findViewById(R.id.playerMarker2);
        // With two players, a get-ready dialog for player 1 opens before play starts.
        assertEquals("Player 1, get ready!", Play.dialogText(R.id.message));
        assertEquals(game.getString(R.string.next_player), Play.dialogText(R.id.title));
        assertTrue(marker1.isSelected() && !marker2.isSelected());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        CardView card = Play.cards().get(0);
        Play.touch(card);
        // After this miss, touching a face-up card again ends the turn and passes it to player 2.
        Play.touch(Play.missOf(card));
        Play.touch(card);
        assertEquals("Player 2, get ready!", Play.dialogText(R.id.message));
        assertTrue(!marker1.isSelected() && marker2.isSelected());
        // Dismissing the dialog without pressing OK still lets play go on.
        ShadowDialog.getLatestDialog().dismiss();

        Play.touch(card);
        Play.touch(Play.pairOf(card));
        // A match keeps the turn, so no get-ready dialog appears and player 2 stays marked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(marker2.isSelected());

        Play.playAll();
        assertTrue(Play.dialogText(R.id.message).matches("Player 2 has won with [1-9]\\d* points!"));
    }

    @Test
    public void wrongPairTurnsBackOnTheNextTouchAndAFaceUpCardCannotBePickedAgain() throws Exception {
        Play.game(MapOptions.MAP2x3, ModeOptions.NORMAL, PlayersOptions.ONE_PLAYER);
        // The map is private in Game, so reflection is used to attach a listener that counts
        // onDisclosedHidden calls.
        Field mapField = Game.class.getDeclaredField("map");
        mapField.setAccessible(true);
        int[] hidden = {0};
        ((Map) mapField.get(Game.instance())).setListener(new MapListener() {
            @Override
            public void onDisclosedHidden() {
                hidden[0]++;
            }
        });
        CardView first = Play.cards().get(0);
        CardView miss = Play.missOf(first);
        Bitmap back = Play.image(first);
        Play.touch(first);
        // A second touch on a face-up card is not a pick; the card keeps showing its front.
        Play.touch(first);
        assertNotEquals(back, Play.image(first));
        Play.touch(miss);
        assertNotEquals(back, Play.image(miss));

        // Picks a third card that is neither first nor miss. When missOf would return first,
        // miss's own pair is used instead.
        CardView third = Play.missOf(miss) == first ? Play.pairOf(miss) : Play.missOf(miss);
        Play.touch(third);
        // The third touch turns both open cards back and leaves the third card face down.
        assertSame(back, Play.image(first));
        assertSame(back, Play.image(miss));
        assertSame(back, Play.image(third));
        // Turning the cards back is reported exactly once.
        assertEquals(1, hidden[0]);

        // A card that was turned back can still be matched later.
        Play.touch(first);
        Play.touch(Play.pairOf(first));
        assertEquals(View.INVISIBLE, first.getVisibility());
    }
}
