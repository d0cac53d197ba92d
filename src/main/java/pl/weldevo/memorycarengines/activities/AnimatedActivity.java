package pl.weldevo.memorycarengines.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import pl.weldevo.memorycarengines.R;

/**
 * Base of the app's screens: starting or finishing one fades from screen to screen.
 */
public class AnimatedActivity extends Activity {
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
