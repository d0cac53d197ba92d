/*
 * Collects a player name and returns it to the caller. The error dialog is built once in onCreate
 * and shown each time the name is empty. A valid name is trimmed, put in the result intent and the
 * screen finishes.
 */
package pl.weldevo.memorycarengines.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import pl.weldevo.memorycarengines.R;
import pl.weldevo.memorycarengines.ui.ErrorDialog;

/**
 * Asks for the name the highscore is uploaded under. Save returns it to GameActivity as the extra
 * "Username"; Back returns cancelled.
 */
public class UserNameActivity extends AnimatedActivity {
    private EditText etUsername;
    private ErrorDialog errorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.username_activity);
        etUsername = (EditText) findViewById(R.id.username);
        // The dialog is built once here and reused on every failed save.
        errorDialog = new ErrorDialog(this);
        errorDialog.setType(ErrorDialog.Type.ERR_OTHER);
        errorDialog.setTitle(getString(R.string.err_validation));
        errorDialog.setText(R.string.err_invalid_username);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimming first makes a name made only of spaces count as empty, and the returned name
        // has no outer whitespace.
        String username = etUsername.getText().toString().trim();
        if (username.length() == 0) {
            errorDialog.show();
            return;
        }
        // The result code is GameActivity's own constant, not RESULT_OK, so the caller has to
        // compare against that value.
        setResult(GameActivity.GET_USERNAME_RESULT_CODE, new Intent().putExtra("Username", username));
        finish();
    }
}
