/*
 * Declares an activity that adds nothing to the platform Activity.
 */
package pl.weldevo.memorycarengines;

import android.app.Activity;

public class Main extends Activity {
}
