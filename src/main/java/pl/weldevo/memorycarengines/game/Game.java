/*
 * Runs one memory game as a process-wide singleton: it owns the board (Map), the player, points
 * and style managers, and the timer display. Calls follow an order: initialize, then the options,
 * handler and listeners, then initializeMap, setTextViews, prepareStart and start, with release at
 * the end. Face-up flips made by the user go to PlayersManager stamped with the timer's time. When
 * a turn finishes, the points check decides whether the pair is hidden at once or left for the
 * next touch to flip back, and the close handler then either passes play on or ends the game.
 */
package pl.weldevo.memorycarengines.game;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import pl.weldevo.memorycarengines.game.managers.CheersManager;
import pl.weldevo.memorycarengines.game.managers.PlayersManager;
import pl.weldevo.memorycarengines.game.managers.PointsManager;
import pl.weldevo.memorycarengines.game.managers.StyleManager;
import pl.weldevo.memorycarengines.game.options.MapOptions;
import pl.weldevo.memorycarengines.game.options.ModeOptions;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;
import pl.weldevo.memorycarengines.ui.TACGridView;
import pl.weldevo.memorycarengines.ui.cards.CardListener;
import pl.weldevo.memorycarengines.ui.cards.CardView;

public class Game {
    protected boolean isStarted;
    protected Context context;
    protected StyleManager styleMan;
    protected Map map;
    protected PointsManager pointsMan;
    protected PlayersManager playersMan;
    protected MapOptions mapOption;
    protected PlayersOptions playerOption;
    protected ModeOptions modeOption;
    protected GameListener gameListener;
    protected GameInitializationListener gameInitializationListener;
    protected Handler handler;
    /**
     * Lazily created by instance(), so all callers share this one game.
     */
    protected static Game instance;
    protected TimerViewController timerViewController;
    /**
     * Set by release and cleared when a map is built or a game is prepared.
     */
    protected boolean isReleased = false;
    /**
     * Only stored here; initializeMap clears it.
     */
    protected boolean isErrorState = false;

    private Game() {

    }

    public void setErrorState(boolean isError) {
        isErrorState = isError;
    }

    public boolean isErrorState() {
        return isErrorState;
    }

    public boolean isPointMode() {
        return playerOption == PlayersOptions.ONE_PLAYER && modeOption == ModeOptions.BEST_TIME;
    }

    /**
     * Static and synchronized, so the lock is on the class and two threads cannot create two
     * instances.
     */
    public synchronized static Game instance() {
        if(instance == null)
            instance = new Game();
        return instance;
    }

    /**
     * Requires initialize and initializeMap first, because playersMan and map must exist.
     * Unlocking the grid lets the player tap the cards that initializeMap left locked.
     */
    public synchronized void prepareStart() {
        playersMan.initialize(playerOption, playerListener, gameListener);
        map.unlock();
        isStarted = true;
        isReleased = false;
    }

    /**
     * Called after prepareStart, which gives PlayersManager its player option and listeners.
     */
    public synchronized void start() {
        playersMan.start();
    }

    public boolean isStarted() {
        return isStarted;
    }

    public synchronized void setHandler(Handler main) {
        this.handler = main;
    }

    public synchronized void setGameListener(GameListener listener) {
        this.gameListener = listener;
    }

    public synchronized void setGameInitializationListener(GameInitializationListener listener) {
        this.gameInitializationListener = listener;
    }

    public synchronized void setMapOption(MapOptions options) {
        this.mapOption = options;
    }

    public synchronized void setGameMode(ModeOptions mode) {
        this.modeOption = mode;
    }

    public synchronized void setPlayerOption(PlayersOptions chosenPlayerOption) {
        this.playerOption = chosenPlayerOption;
    }

    public synchronized PlayersOptions getPlayerOption() {
        return playerOption;
    }

    /**
     * Builds a fresh grid for each map: expanded, with stretched columns, not scrollable, and with
     * a transparent selector so tapped cards get no highlight.
     */
    private synchronized TACGridView getGrid() {
        TACGridView gridview = new TACGridView(context);
        gridview.setExpanded(true);
        gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridview.setScrollContainer(false);
        gridview.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return gridview;
    }

    /**
     * Needs modeOption and the handler set first. The timer is hidden only in NORMAL mode. One
     * TimerViewController is kept across games and is only rebound to the new view and handler.
     */
    public synchronized void setTextViews(TextView textView, TextView timerTextView) {
        if(modeOption == ModeOptions.NORMAL)
            timerTextView.setVisibility(View.GONE);
        else
            timerTextView.setVisibility(View.VISIBLE);

        textView.setText(modeOption.getName());

        if(timerViewController == null)
            timerViewController = new TimerViewController(handler, timerTextView);
        else
            timerViewController.setView(handler, timerTextView);
    }

    /**
     * Needs initialize (for context and styleMan) and setMapOption first. Each call replaces the
     * map with a newly drawn board.
     */
    public synchronized void initializeMap() throws Exception {
        Log.d("test", "initializeMap()");
        isReleased = false;
        isErrorState = false;
        TACGridView gridview = getGrid();
        Log.d("test", "initializeMap() 2");
        map = new Map(context, mapOption);
        Log.d("test", "initializeMap() 3");
        map.setListener(mapListener);
        Log.d("test", "initializeMap() 4");
        styleMan.style(map);
        Log.d("test", "initializeMap() 5");
        map.setCardListener(cardListener);
        Log.d("test", "initializeMap() 6");
        map.prepareMap(gridview);
        // lock must follow prepareMap, since it uses the grid that prepareMap stores. The board
        // stays locked until prepareStart unlocks it.
        map.lock();
        Log.d("test", "initializeMap() 7");
        if (gameInitializationListener != null)
            gameInitializationListener.onMapInitialized();
    }

    /**
     * Not synchronized, and map is null until initializeMap has run.
     */
    public GridView getMapView() {
        return map.getView();
    }

    /**
     * Creates fresh managers on each call, replacing those of any earlier game.
     */
    public synchronized void initialize(Context context) {
        this.context = context;
        this.pointsMan = new PointsManager();
        this.styleMan = new StyleManager(context);
        this.playersMan = new PlayersManager();
    }

    /**
     * Receives the flips forwarded by Map. Only flips started by the user that turn a card face up
     * reach PlayersManager, stamped with the timer's current time, so setTextViews must have
     * created the timer before play.
     */
    protected CardListener cardListener = new CardListener() {
        @Override
        public void onUnlockTouch(View v) {

        }

        @Override
        public void onLockTouch(CardView cardView, boolean byUser, boolean isShownBackImage) {
        }

        @Override
        public void onCardFlipEnd(CardView cardView, boolean byUser, boolean isShowedBackImage) {
            if (byUser && !isShowedBackImage) {
                playersMan.onCardShown(timerViewController.getTime(), cardView);
            }
        }

        @Override
        public void onCardFlipStart(CardView cardView, boolean byUser, boolean isShowedBackImage) {
            if(byUser && !isShowedBackImage)
                playersMan.onCardPicked(timerViewController.getTime(), cardView);
        }
    };

    protected MapListener mapListener = new MapListener() {
        @Override
        public void onDisclosedHidden() {
        }
    };

    /**
     * Handed to PlayersManager in prepareStart.
     */
    protected Player.PlayerListener playerListener = new Player.PlayerListener() {
        @Override
        public void onTurnFinish(Player player) {// tura została zakończona, należy sprawdzić czy poprawna
            final Turn turn = player.getTurn();
            // The check reads the turn here, before Player resets it after this callback returns.
            boolean isTurnCorrect = pointsMan.isCorrect(turn);
            // Installs this turn's close handler, so the close uses this turn's player and result.
            map.setOnClosingListener(new OnClosingListener() {
                @Override
                public void onClose() {
                    // Pausing before reading the time freezes the finishing player's clock, and
                    // that value is stored on the player.
                    timerViewController.pauseTimer();
                    // isEmpty counts hidden cards, so only a correct final pair can end the game.
                    boolean finished = map.isEmpty();
                    player.setTime(timerViewController.getTime());
                    if(finished) { // mapa pusta, zakończ grę
                        callFinishListener();
                    } else {
                        playersMan.onPlayerTurnFinish(player, isTurnCorrect);
                        Player newPlayer = playersMan.getPlayer();
                        // The next player's clock resumes from their own stored time once their
                        // turn starts the timer.
                        timerViewController.setTime(newPlayer.getTime());
                    }
                }
            });
            // A correct pair is hidden at once, and removeDisclosed calls the close handler
            // synchronously. A wrong pair stays face up until the next touch on the board flips it
            // back, which calls the handler then.
            if(isTurnCorrect) {
                long points = pointsMan.getPoints(turn, mapOption);
                player.addPoints(points);

                showPoints(points);

                map.removeDisclosed();
            } else {
                map.setReadyToClose();
            }
        }

        @Override
        public void onTurnStart(Player player) {
            // Started here and paused in the close handler, so the timer runs only during a turn.
            timerViewController.startTimer();
        }
    };

    public synchronized boolean isReleased() {
        return isReleased;
    }

    /**
     * Skips the timer if setTextViews never ran, but playersMan must exist, so initialize must
     * have run.
     */
    public synchronized void release() {
        if(timerViewController != null)
            timerViewController.stopTimer();
        playersMan.release();
        isStarted = false;
        isReleased = true;
    }

    /**
     * pause and resume both need setTextViews to have created the timer.
     */
    public  synchronized void pause() {
        timerViewController.pauseTimer();
    }
    public synchronized void resume() {
        timerViewController.startTimer();
    }

    /**
     * Posts the result 1000 ms later on the handler; gameListener is checked when the task runs,
     * not when it is posted. The reported score is the highest among the winners.
     */
    protected synchronized void callFinishListener() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(gameListener != null) {
                    List<Player> winners = playersMan.getWinners();
                    String message = pointsMan.generateWinningMessage(winners, playerOption, modeOption);
                    long points = pointsMan.getHighestScore(winners);
                    gameListener.onGameFinish(message, points);
                }
            }}, 1000);
    }

    /**
     * Shows the cheer from CheersManager as a short toast.
     */
    protected synchronized void showPoints(long points) {
        String cheer = CheersManager.instance().get();
        Toast toast = Toast.makeText(context, cheer, Toast.LENGTH_SHORT);
        toast.show();
    }
}
