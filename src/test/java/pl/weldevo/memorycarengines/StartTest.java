package pl.weldevo.memorycarengines;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.weldevo.memorycarengines.activities.GameActivity;
import pl.weldevo.memorycarengines.activities.MainMenuActivity;
import pl.weldevo.memorycarengines.game.options.MapOptions;

/** The app's start: the launcher, its options and a game opened from it. Run it as README says. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        Play.reset();
    }

    @Test
    public void launcherShowsOptionsAndStartsTheChosenBoard() {
        MainMenuActivity menu = Play.launcher();
        assertEquals("   Map  2 x 3", text(menu, R.id.menuMap));
        assertEquals("Best time", text(menu, R.id.menuMode));
        assertEquals("1 player", text(menu, R.id.menuPlayers));

        menu.findViewById(R.id.menuMap).performClick();
        menu.findViewById(R.id.menuMap).performClick();
        menu.findViewById(R.id.menuMode).performClick();
        menu.findViewById(R.id.menuPlayers).performClick();
        Play.idle(500);
        assertEquals(MapOptions.MAP3x4.getName(), text(menu, R.id.menuMap));
        assertEquals("Normal", text(menu, R.id.menuMode));
        assertEquals("2 players", text(menu, R.id.menuPlayers));

        GameActivity game = Play.start(menu);
        GridView grid = Play.grid();
        assertEquals(3, grid.getNumColumns());
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals(12, grid.getChildCount());
        assertEquals("Normal", text(game, R.id.mode));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
