package pl.weldevo.memorycarengines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import leaderboard.LeaderboardServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import pl.weldevo.memorycarengines.activities.GameActivity;
import pl.weldevo.memorycarengines.activities.UserNameActivity;
import pl.weldevo.memorycarengines.activities.WinnersBoardActivity;
import pl.weldevo.memorycarengines.game.options.MapOptions;
import pl.weldevo.memorycarengines.game.options.ModeOptions;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;
import pl.weldevo.memorycarengines.net.ConnectionManager;
import pl.weldevo.memorycarengines.net.UserEntry;
import pl.weldevo.memorycarengines.ui.DefaultDialog;
import pl.weldevo.memorycarengines.ui.ErrorDialog;
import pl.weldevo.memorycarengines.ui.WinDialog;

/** A new best time, its upload to the leaderboard stand-in, and the leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LeaderboardServer server;
    private String serverAddress;

    @Before
    public void setUp() throws Exception {
        Play.reset();
        server = new LeaderboardServer(0);
        server.start();
        serverAddress = "http://127.0.0.1:" + server.getPort();
        System.setProperty(ConnectionManager.SERVER_PROPERTY, serverAddress);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ConnectionManager.SERVER_PROPERTY);
    }

    /** A new profile, with the given name or none, then a Best-time game played to the end. */
    private GameActivity bestTime(String username) throws Exception {
        Play.reset();
        stored().edit().clear()
                .putString(User.USER_PREFS_USERNAME, username).commit();
        GameActivity game = Play.game(MapOptions.MAP2x3, ModeOptions.BEST_TIME, PlayersOptions.ONE_PLAYER);
        Play.playAll();
        return game;
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private SharedPreferences stored() {
        return context.getSharedPreferences(User.USER_PREFS_KEY, 0);
    }

    private boolean storedUploaded() {
        return stored().getBoolean(User.USER_PREFS_UPLOADED, false);
    }

    private void otherPlayerScores(String uid, String name, long points) throws IOException {
        try (InputStream in = new URL(serverAddress + "/action.php?action=set&uid=" + uid + "&username=" + name
                + "&points=" + points).openStream()) {
            in.readAllBytes();
        }
    }

    private WinnersBoardActivity openedBoard(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(WinnersBoardActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WinnersBoardActivity.class, next).setup().get();
    }

    @Test
    public void aNewHighscoreEndsInTheWinDialogAndAnotherResultInTheSummary() throws Exception {
        bestTime(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WinDialog && dialog.isShowing());
        String summary = Play.dialogText(R.id.message);
        assertTrue(summary, summary.matches("You have won with \\d+ points and time .*!"));
        assertTrue(summary.startsWith("You have won with " + stored().getLong(User.USER_PREFS_HIGHSCORE, 0) + " points"));
        assertFalse(storedUploaded());

        stored().edit().putLong(User.USER_PREFS_HIGHSCORE, Long.MAX_VALUE).commit();
        Play.reset();
        Play.game(MapOptions.MAP2x3, ModeOptions.BEST_TIME, PlayersOptions.ONE_PLAYER);
        Play.playAll();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DefaultDialog);
        assertEquals(Long.MAX_VALUE, stored().getLong(User.USER_PREFS_HIGHSCORE, 0));
    }

    @Test
    public void shareAsksForANameUploadsAndShowsTheLeaderboard() throws Exception {
        otherPlayerScores("other", "Zed", Long.MAX_VALUE);
        GameActivity game = bestTime(null);
        click(R.id.share);
        ShadowActivity.IntentForResult asked = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(UserNameActivity.class.getName(), asked.intent.getComponent().getClassName());

        UserNameActivity nameScreen = Robolectric.buildActivity(UserNameActivity.class, asked.intent).setup().get();
        ((EditText) nameScreen.findViewById(R.id.username)).setText("Ann");
        nameScreen.findViewById(R.id.save).performClick();
        assertTrue(nameScreen.isFinishing());
        shadowOf(game).receiveResult(asked.intent, shadowOf(nameScreen).getResultCode(), shadowOf(nameScreen).getResultIntent());
        Play.idle(0);

        assertEquals("Ann", stored().getString(User.USER_PREFS_USERNAME, null));
        assertTrue(storedUploaded());
        assertEquals(Utils.md5("nullAnn"), User.instance().getUid());
        assertTrue(game.isFinishing());

        ListView list = openedBoard(game).findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View mine = list.getAdapter().getView(1, null, list);
        assertEquals("Ann", ((TextView) mine.findViewById(R.id.name)).getText().toString());
        assertEquals("2", ((TextView) mine.findViewById(R.id.place)).getText().toString());
        assertEquals(String.valueOf(User.instance().getHighscore()), ((TextView) mine.findViewById(R.id.points)).getText().toString());
        int orange = context.getColor(R.color.orange);
        assertEquals(orange, ((ColorDrawable) mine.getBackground()).getColor());
        View other = list.getAdapter().getView(0, null, list);
        assertTrue(orange != ((ColorDrawable) other.getBackground()).getColor());
    }

    @Test
    public void aStoredNameUploadsWithoutAsking() throws Exception {
        GameActivity game = bestTime("Bob");
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        click(R.id.share);
        assertFalse(storedUploaded());
        background.forEach(Runnable::run);
        Play.idle(0);
        assertTrue(storedUploaded());
        ListView list = openedBoard(game).findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bob", ((UserEntry) list.getAdapter().getItem(0)).getUsername());
    }

    @Test
    public void anEmptyNameShowsAnErrorAndStays() {
        UserNameActivity nameScreen = Robolectric.buildActivity(UserNameActivity.class).setup().get();
        ((EditText) nameScreen.findViewById(R.id.username)).setText("  ");
        nameScreen.findViewById(R.id.save).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(nameScreen.getString(R.string.err_validation), Play.dialogText(R.id.title));
        assertEquals(nameScreen.getString(R.string.err_invalid_username), Play.dialogText(R.id.message));
        assertFalse(nameScreen.isFinishing());
    }

    @Test
    public void leavingOrCancellingTheNameKeepsTheHighscorePending() throws Exception {
        GameActivity game = bestTime(null);
        click(R.id.leave);
        assertTrue(game.isFinishing());
        assertFalse(storedUploaded());

        game = bestTime(null);
        click(R.id.share);
        ShadowActivity.IntentForResult asked = shadowOf(game).getNextStartedActivityForResult();
        shadowOf(game).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertTrue(game.isFinishing());
        assertFalse(storedUploaded());
        assertTrue(stored().getLong(User.USER_PREFS_HIGHSCORE, 0) > 0);
    }

    @Test
    public void withTheServerDownShareShowsTheConnectionError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ConnectionManager.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        GameActivity game = bestTime("Bob");
        click(R.id.share);
        Play.idle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorDialog);
        assertEquals(game.getString(R.string.err_connection_header), Play.dialogText(R.id.title));
        assertFalse(storedUploaded());
        click(R.id.ok);
        assertTrue(game.isFinishing());

        game = bestTime("Bob");
        click(R.id.share);
        Play.idle(0);
        System.setProperty(ConnectionManager.SERVER_PROPERTY, serverAddress);
        click(R.id.tryAgain);
        Play.idle(0);
        assertTrue(storedUploaded());
        assertEquals("Bob", ((UserEntry) openedBoard(game).<ListView>findViewById(R.id.list).getAdapter().getItem(0)).getUsername());
    }

    @Test
    public void userListIsTheServersRankingAndAnErrorAnswerThrows() throws Exception {
        otherPlayerScores("zed", "Zed", 300);
        otherPlayerScores("ann", "Ann", 500);
        otherPlayerScores("ann", "Ann", 100);
        User user = User.instance();
        user.setUsername("Zed");
        user.setUid("zed");
        List<UserEntry> entries = new ConnectionManager().getUserList(user);
        assertEquals(2, entries.size());
        assertEquals("Ann", entries.get(0).getUsername());
        assertEquals(500, entries.get(0).getPoints());
        assertEquals(1, entries.get(0).getPosition());
        assertFalse(entries.get(0).isMyPos());
        assertEquals("Zed", entries.get(1).getUsername());
        assertEquals(2, entries.get(1).getPosition());
        assertTrue(entries.get(1).isMyPos());

        System.setProperty(ConnectionManager.SERVER_PROPERTY, serverAddress + "/missing");
        try {
            new ConnectionManager().getUserList(user);
            fail();
        } catch (IOException expected) {
            assertEquals("Server status error: 404", expected.getMessage());
        }
    }
}
