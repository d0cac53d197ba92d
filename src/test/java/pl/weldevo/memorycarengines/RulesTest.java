package pl.weldevo.memorycarengines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.weldevo.memorycarengines.anim.BindedEffect;
import pl.weldevo.memorycarengines.anim.Effect;
import pl.weldevo.memorycarengines.anim.EffectsCollection;
import pl.weldevo.memorycarengines.game.Player;
import pl.weldevo.memorycarengines.game.TimerViewController;
import pl.weldevo.memorycarengines.game.Turn;
import pl.weldevo.memorycarengines.game.managers.MultiplayerManagerMode;
import pl.weldevo.memorycarengines.game.managers.PointsManager;
import pl.weldevo.memorycarengines.game.options.MapOptions;
import pl.weldevo.memorycarengines.game.options.ModeOptions;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;
import pl.weldevo.memorycarengines.ui.cards.Card;
import pl.weldevo.memorycarengines.ui.menu.MenuStripItem;

/** The rules the games rest on: points, winners and their messages, draws, options and effects. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final PointsManager points = new PointsManager();

    private static Turn turn(long secondCardTime, int firstId, int secondId) {
        Turn turn = new Turn();
        turn.check(0, new Card(null, firstId));
        turn.check(secondCardTime, new Card(null, secondId));
        return turn;
    }

    private static Player player(String name, long score, long time) {
        Player player = new Player(name);
        player.addPoints(score);
        player.setTime(time);
        return player;
    }

    @Test
    public void pairScoresByBoardSizeAndTimeAndAMissScoresNothing() {
        assertEquals(47051, points.getPoints(turn(999, 3, 3), MapOptions.MAP4x4));
        assertEquals(38598, points.getPoints(turn(10000, 3, 3), MapOptions.MAP4x4));
        assertTrue(points.getPoints(turn(0, 3, 3), MapOptions.MAP2x3) < points.getPoints(turn(0, 3, 3), MapOptions.MAP3x4));
        assertFalse(points.isCorrect(turn(0, 3, 4)));
        assertEquals(0, points.getPoints(turn(0, 3, 4), MapOptions.MAP4x4));
    }

    @Test
    public void winningMessagesForOnePlayerAWinnerAndADraw() {
        List<Player> one = Arrays.asList(player("1", 500, 65123));
        assertEquals("You have won with 500 points!", points.generateWinningMessage(one, PlayersOptions.ONE_PLAYER, ModeOptions.NORMAL));
        assertEquals("You have won with 500 points and time 01:05.123!",
                points.generateWinningMessage(one, PlayersOptions.ONE_PLAYER, ModeOptions.BEST_TIME));
        assertEquals("Player 2 has won with 7 points!",
                points.generateWinningMessage(Arrays.asList(player("2", 7, 0)), PlayersOptions.TWO_PLAYERS, ModeOptions.NORMAL));
        List<Player> draw = Arrays.asList(player("1", 7, 0), player("2", 7, 0));
        assertEquals("It's a draw! Players 1, 2 each has 7 points!",
                points.generateWinningMessage(draw, PlayersOptions.TWO_PLAYERS, ModeOptions.NORMAL));
        assertEquals(7, points.getHighestScore(draw));
        assertEquals(0, points.getHighestScore(new ArrayList<Player>()));
    }

    @Test
    public void aMissPassesTheTurnRoundAndTiedPlayersAllWin() {
        MultiplayerManagerMode mode = new MultiplayerManagerMode();
        mode.initialize(PlayersOptions.TWO_PLAYERS, null, null);
        Player first = mode.getPlayer();
        mode.onPlayerTurnFinish(first, true);
        assertEquals(first, mode.getPlayer());
        mode.onPlayerTurnFinish(first, false);
        Player second = mode.getPlayer();
        assertEquals("2", second.getName());
        mode.onPlayerTurnFinish(second, false);
        assertEquals(first, mode.getPlayer());

        first.addPoints(10);
        assertEquals(Arrays.asList(first), mode.getWinners());
        second.addPoints(10);
        assertEquals(Arrays.asList(first, second), mode.getWinners());
    }

    @Test
    public void memoRandomDrawsEachNumberOnceAndRejectsWrongInput() {
        MemoRandom random = new MemoRandom(5);
        assertEquals(Integer.valueOf(2), random.elminate(2));
        Set<Integer> drawn = new HashSet<>();
        for (int i = 0; i < 4; i++)
            drawn.add(random.get());
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 3, 4)), drawn);
        assertEquals(Integer.valueOf(-1), random.get());
        try {
            random.elminate(7);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            new MemoRandom(0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void optionsAreFoundByNameIgnoringCase() {
        assertEquals(PlayersOptions.TWO_PLAYERS, PlayersOptions.fromString("2 PLAYERS"));
        assertEquals(ModeOptions.BEST_TIME, ModeOptions.fromString("best time"));
        for (String wrong : new String[] {"3 players", null}) {
            try {
                PlayersOptions.fromString(wrong);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            ModeOptions.fromString("fastest");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void effectsRunOneAfterAnotherOnTheItemsTime() {
        Effect effect = new Effect(0, 2, 10, 20);
        assertEquals(15, effect.apply(1), 0.001);
        assertEquals(0, effect.apply(3), 0.001);

        MenuStripItem item = new MenuStripItem(RuntimeEnvironment.getApplication(), null);
        EffectsCollection effects = new EffectsCollection(0);
        effects.addBindedEffect(1, BindedEffect.Type.ALPHA, 0, 1);
        effects.addBindedEffect(2, BindedEffect.Type.TEXT_SIZE, 10, 20);
        List<MenuStripItem> finished = new ArrayList<>();
        effects.setFinishListener(finished::add);
        item.setTextSize(5);

        item.setTime(0.5f);
        effects.apply(item);
        assertEquals(0.5, item.getAlpha(), 0.001);
        item.setTime(1);
        effects.apply(item);
        assertEquals(1, item.getAlpha(), 0.001);
        assertEquals(5, item.getTextSize(), 0.001);
        item.setTime(1.5f);
        effects.apply(item);
        assertEquals(15, item.getTextSize(), 0.001);
        item.setTime(3);
        effects.apply(item);
        assertEquals(Arrays.asList(item), finished);
        assertEquals(15, item.getTextSize(), 0.001);

        item.setTime(0.25f);
        effects.initialize(item);
        assertEquals(1, item.getAlpha(), 0.001);
        assertEquals(20, item.getTextSize(), 0.001);
        assertEquals(0.25, item.getTime(), 0.001);

        EffectsCollection chain = new EffectsCollection(0);
        chain.addBindedEffect(1, BindedEffect.Type.COLOR, Color.RED, Color.BLUE);
        chain.addListBindedEffect(2).addEffect(BindedEffect.Type.ALPHA, 0.5f, 0.8f);
        chain.addBindedEffect(3, BindedEffect.Type.ALPHA, 0.8f, 0.2f);
        chain.addListBindedEffect(4).addEffect(BindedEffect.Type.ALPHA, 0.2f, 1);
        item.setTime(0.5f);
        chain.apply(item);
        assertEquals(Color.rgb(128, 0, 128), item.getCurrentTextColor());
        chain.initialize(item);
        assertEquals(1, item.getAlpha(), 0.001);
    }

    @Test
    public void restartingTheTimerCountsFromZeroAgain() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TimerViewController timer = new TimerViewController(new Handler(Looper.getMainLooper()), view);
        timer.startTimer();
        Play.idle(5000);
        timer.restartTimer();
        Play.idle(2500);
        assertEquals("00:02", view.getText().toString());
        assertEquals(2000, timer.getTime(), 200);
    }
}
