/*
 * Shows the User singleton's leaderboard entries in a list, one row per entry through
 * UserEntriesAdapter.
 */
package pl.weldevo.memorycarengines.activities;

import android.os.Bundle;
import android.widget.ListView;

import pl.weldevo.memorycarengines.R;
import pl.weldevo.memorycarengines.User;
import pl.weldevo.memorycarengines.adapters.UserEntriesAdapter;

/**
 * Lists the leaderboard that the last upload brought back.
 */
public class WinnersBoardActivity extends AnimatedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winners_board_activity);
        ListView list = (ListView) findViewById(R.id.list);
        // The entries are read from User once, when the screen is created.
        list.setAdapter(new UserEntriesAdapter(this, User.instance().getEntries()));
    }
}
