package pl.weldevo.memorycarengines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player's profile, kept in SharedPreferences across starts. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Play.reset();
    }

    @Test
    public void aNewProfileHasNothingToUpload() {
        User.instance().load(context);
        assertNull(User.instance().getUsername());
        assertEquals(0, User.instance().getHighscore());
        assertTrue(User.instance().isUploaded());
        assertNull(User.instance().getUid());
    }

    @Test
    public void profileIsSavedAndLoadedWithItsUid() throws Exception {
        User user = User.instance();
        user.setUsername("Ann");
        user.setHighscore(500);
        user.setUploaded(false);
        assertTrue(user.save(context));

        Play.reset();
        User.instance().load(context);
        assertEquals("Ann", User.instance().getUsername());
        assertEquals(500, User.instance().getHighscore());
        assertFalse(User.instance().isUploaded());
        assertEquals(Utils.md5("nullAnn"), User.instance().getUid());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.md5("abc"));
    }
}
