/*
 * Runs one match of the shared Game object and handles what happens after it. On its first start,
 * onStart gives Game the handler, listener, text views and map view, then prepares the game in the
 * background and starts it on the UI thread. Game reports back through gameListener, which swaps
 * the player markers and shows dialogs. A new point-mode highscore leads to an upload: a name is
 * asked for if none exists, ConnectionManager.save runs in the background, and the result either
 * opens the winners board or shows a retry dialog. The activity passes resume, pause and release
 * on to Game.
 */
package pl.weldevo.memorycarengines.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.analytics.tracking.android.EasyTracker;

import pl.weldevo.memorycarengines.R;
import pl.weldevo.memorycarengines.User;
import pl.weldevo.memorycarengines.game.Game;
import pl.weldevo.memorycarengines.game.GameListener;
import pl.weldevo.memorycarengines.game.Player;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;
import pl.weldevo.memorycarengines.net.ConnectionManager;
import pl.weldevo.memorycarengines.ui.DefaultDialog;
import pl.weldevo.memorycarengines.ui.ErrorDialog;
import pl.weldevo.memorycarengines.ui.InfoDialog;
import pl.weldevo.memorycarengines.ui.WinDialog;

public class GameActivity extends AnimatedActivity implements AdListener {
    /**
     * Used both as the request code for UserNameActivity and as the result code that
     * onActivityResult checks for.
     */
    public static final int GET_USERNAME_RESULT_CODE = 1;

    public static final int MENU_BACK = Menu.FIRST;
    public static final int MENU_INFO = Menu.FIRST + 1;

    /**
     * Stays false until the first marker update. This lets setPlayersMarkers tell the opening turn
     * apart from later ones.
     */
    private boolean gameStarted;

    private AudioManager audioManager;

    private FrameLayout btPlayerMarker1;
    private FrameLayout btPlayerMarker2;
    private TextView tvTimer;
    private TextView tvMode;

    private WinDialog winDialog;
    private ErrorDialog errorDialog;
    private DefaultDialog defDialog;

    private RelativeLayout gridHolder;

    private Ad ad;
    private RelativeLayout adsHolder;

    private Handler handler;
    private ConnectionManager connectionMan;
    private String strNextPlayer;
    private String strPlayerGetReady;
    private String strReady;
    private String strOk;
    private String strGameFinished;
    private String strErrConnectionHeader;
    private String strMenuBackToMain;
    private String strMenuAbout;
    private String strTryAgain;

    /**
     * On the first call player 1 is selected and player 2 is not. Each later call flips both
     * markers, so they always stay opposite: after turns one, two and three, the selected player
     * is 1, then 2, then 1.
     */
    private void setPlayersMarkers() {
        if (!gameStarted) {
            gameStarted = true;
            btPlayerMarker1.setSelected(true);
            btPlayerMarker2.setSelected(false);
        } else {
            btPlayerMarker1.setSelected(!btPlayerMarker1.isSelected());
            btPlayerMarker2.setSelected(!btPlayerMarker2.isSelected());
        }
    }

    private GameListener gameListener = new GameListener() {
        @Override
        public void onNextPlayer(Player player) {
            setPlayersMarkers();
            // Puts the player's name in place of the "_A_" placeholder in the get-ready text.
            String playerReady = strPlayerGetReady.replace("_A_", player.getName());
            defDialog.setTitle(strNextPlayer);
            defDialog.setText(playerReady);
            defDialog.setOkButtonText(strReady);
            defDialog.show();
        }

        @Override
        public void onGameFinish(String textInfo, long time) {
            // In point mode a new highscore offers the upload instead of the plain summary.
            if (Game.instance().isPointMode() && time > User.instance().getHighscore()) {
                // The new score is marked as not yet uploaded and saved before the win dialog
                // appears. If the player leaves now, the stored state still shows a pending
                // upload.
                User.instance().setHighscore(time);
                User.instance().setUploaded(false);
                saveUser();
                winDialog.setText(textInfo);
                winDialog.show();
                return;
            }
            // In every other case, OK on the summary dialog closes the game screen.
            defDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            defDialog.setOkButtonText(strOk);
            defDialog.setTitle(strGameFinished);
            defDialog.setText(textInfo);
            defDialog.show();
        }
    };

    /**
     * Async task uruchamiajacy gre
     */
    class GameStart extends AsyncTask<Void, Void, Void> {
        /**
         * prepareStart runs off the UI thread; start runs on the UI thread only after preparation
         * has finished.
         */
        @Override
        protected Void doInBackground(Void... params) {
            Game.instance().prepareStart();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Game.instance().start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 means UserNameActivity returned a name in the "Username" extra, and
        // the upload starts with it. Any other result, including a cancel, marks the score as not
        // uploaded, saves it and closes the screen.
        switch (resultCode) {
            case GET_USERNAME_RESULT_CODE:
                final String username = data.getExtras().getString("Username");
                saveHighscoreOnServer(username);
                break;
            default:
                User.instance().setUploaded(false);
                saveUser();
                finish();
                break;
        }
    }

    /**
     * OK closes the screen. Try again hides the dialog and goes back through performUpload. By
     * then a name is set, so it goes straight to the upload.
     */
    private void showConnectionError(String message) {
        errorDialog.setType(ErrorDialog.Type.ERR_CONNECTION);
        errorDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.hide();
                finish();
            }
        });
        errorDialog.setOnTryAgainClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.hide();
                performUpload();
            }
        });
        errorDialog.setTitle(strErrConnectionHeader);
        errorDialog.setText(R.string.err_connection);
        errorDialog.setOkButtonText(strOk);
        errorDialog.setTryAgainButtonText(strTryAgain);
        errorDialog.show();
    }

    private void saveUser() {
        User.instance().save(this);
    }

    /**
     * Both callers make sure a username is set before this runs.
     */
    private void saveHighscoreOnServer() {
        // The upload runs off the UI thread; its outcome is handled back on it.
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    // Any exception here is treated as a connection failure.
                    connectionMan.save(GameActivity.this);
                    return null;
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception e) {
                // A screen left meanwhile shows nothing more.
                if (isFinishing())
                    return;
                // The flag is set before saveUser so that the stored state matches the outcome.
                if (e == null) {
                    User.instance().setUploaded(true);
                    saveUser();
                    startActivity(new Intent(GameActivity.this, WinnersBoardActivity.class));
                    finish();
                } else {
                    User.instance().setUploaded(false);
                    saveUser();
                    showConnectionError(e.getMessage());
                }
            }
        }.execute();
    }

    /**
     * The id is derived from the name, so it is rebuilt here before the upload sends it.
     */
    private void saveHighscoreOnServer(String username) {
        User.instance().setUsername(username);
        User.instance().generateUID(this);
        saveHighscoreOnServer();
    }

    private void initDialogs() {
        errorDialog = new ErrorDialog(this);
        // Key presses (not releases) on each dialog go to the activity's onKeyDown. Volume keys
        // keep working, and Back closes the whole screen even while a dialog is showing.
        errorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return event.getAction() == KeyEvent.ACTION_DOWN && onKeyDown(keyCode, event);
            }
        });
        defDialog = new DefaultDialog(this);
        defDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return event.getAction() == KeyEvent.ACTION_DOWN && onKeyDown(keyCode, event);
            }
        });
        winDialog = new WinDialog(this);
        winDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return event.getAction() == KeyEvent.ACTION_DOWN && onKeyDown(keyCode, event);
            }
        });
        // Leaving without sharing keeps the score marked as not uploaded, saves it and closes the
        // screen.
        winDialog.setOnLeaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User.instance().setUploaded(false);
                saveUser();
                finish();
            }
        });
        winDialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performUpload();
            }
        });
    }

    /**
     * With a stored name the upload starts at once. Without one, UserNameActivity is opened, and
     * its answer arrives in onActivityResult.
     */
    private void performUpload() {
        if (User.instance().getUsername() != null) {
            saveHighscoreOnServer();
        } else {
            startActivityForResult(new Intent(this, UserNameActivity.class), GET_USERNAME_RESULT_CODE);
        }
    }

    /**
     * Reads the strings once here; the listener, the menu and the dialogs use these cached values
     * later.
     */
    private void initTexts() {
        strNextPlayer = getString(R.string.next_player);
        strPlayerGetReady = getString(R.string.player_get_ready);
        strReady = getString(R.string.ready);
        strOk = getString(R.string.ok);
        strGameFinished = getString(R.string.game_finished);
        strErrConnectionHeader = getString(R.string.err_connection_header);
        strMenuBackToMain = getString(R.string.back_to_main);
        strMenuAbout = getString(R.string.about);
        strTryAgain = getString(R.string.try_again);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_activity);
		
		// The ad bar reports to this activity; only leaving the application through the ad has an
		// effect (see onLeaveApplication).
		ad = (Ad)findViewById(R.id.adsBar);
		ad.setAdListener(this);
		adsHolder = (RelativeLayout)findViewById(R.id.adsHolder);
		Log.d("test", "GameActivity ctreated");
		
		initTexts();

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		connectionMan = new ConnectionManager();
		handler = new Handler();

		initDialogs();

		// The views found here are used by onStart, which the platform calls after onCreate.
		gridHolder = (RelativeLayout) findViewById(R.id.cardsGrid);

		/**
		 * Znaczniki aktywnego gracza
		 */
		btPlayerMarker1 = (FrameLayout) findViewById(R.id.playerMarker1);
		btPlayerMarker2 = (FrameLayout) findViewById(R.id.playerMarker2);

		/**
		 * Licznik czasu
		 */
		tvTimer = (TextView) findViewById(R.id.timer);

		/**
		 * Tryb gry
		 */
		tvMode = (TextView) findViewById(R.id.mode);

		/**
		 * Sprawdzaja sie czy wybrane opcje to Single Player
		 */
		if (Game.instance().getPlayerOption() == PlayersOptions.ONE_PLAYER) {
			// In single-player mode both markers are hidden. setPlayersMarkers still toggles their
			// selection, but the change cannot be seen.
			btPlayerMarker1.setVisibility(View.INVISIBLE);
			btPlayerMarker2.setVisibility(View.INVISIBLE);
		}
	}

	private void volumeDown() {
		// Moves the music stream one step down from its current level and shows the system volume
		// panel. volumeUp does the same one step up.
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume - 1,
				AudioManager.FLAG_SHOW_UI);
	}

	private void volumeUp() {
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume + 1,
				AudioManager.FLAG_SHOW_UI);
	}

	/**
	 * The dialogs' key listeners also send key presses here. Back closes the screen at once, with
	 * no confirmation. Returning true marks the key as handled, so the platform's default action
	 * for it does not run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			volumeUp();
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			volumeDown();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Game.instance().resume();
	}

	@Override
	protected void onPause() {
		/**
		 * Sprawdza czy ktorykolwiek z dialogow jest wyswietlony
		 */
		if (errorDialog.isShowing() || winDialog.isShowing()
				|| defDialog.isShowing()) {
			errorDialog.dismiss();
			winDialog.dismiss();
			defDialog.dismiss();
			finish();
		}
		Game.instance().pause();
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Game is told to release once this screen is destroyed, whatever way it closed.
		Game.instance().release();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		/**
		 * Wczytaj dane i uruchamia gre
		 */
		if (!Game.instance().isStarted()) {
			Game.instance().setHandler(handler);
			Game.instance().setGameListener(gameListener);
			Game.instance().setTextViews(tvMode, tvTimer);
			RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			viewParams.setMargins(0, 0, 0, 0);
			viewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The map view is added with wrap-content size, no margins and horizontal centering
			// inside the card grid holder.
			gridHolder.addView(Game.instance().getMapView(), viewParams);
			new GameStart().execute((Void) null);
		}
		// Analytics tracking starts here and stops in onStop, so the two stay paired on each
		// visible period.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu has two entries: back to the main screen and an about box.
		menu.add(0, MENU_BACK, 0, strMenuBackToMain).setIcon(
				R.drawable.ic_menu_back);
		menu.add(0, MENU_INFO, 0, strMenuAbout)
				.setIcon(R.drawable.ic_menu_info);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case MENU_BACK:
			finish();
			result = true;
			break;
		case MENU_INFO:
			// A new InfoDialog is created each time the about entry is chosen.
			InfoDialog infoDialog = new InfoDialog(this);
			infoDialog.show();
			result = true;
			break;
		default:
			result = false;
		}
		return result;
	}

	@Override
	public void onReceiveAd(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		// When the user leaves the app through the ad, its holder is hidden. The other ad
		// callbacks do nothing.
		adsHolder.setVisibility(View.INVISIBLE);
	}
}
