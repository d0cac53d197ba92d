/*
 * Chooses single-player or multiplayer mode in initialize and passes every later call to that
 * mode. Both mode objects are created once and reused; only currentMode changes. currentMode
 * starts null, so every method but release needs initialize first.
 */
package pl.weldevo.memorycarengines.game.managers;

import java.util.List;

import pl.weldevo.memorycarengines.game.GameListener;
import pl.weldevo.memorycarengines.game.Player;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;
import pl.weldevo.memorycarengines.ui.cards.CardView;

public class PlayersManager implements PlayersManagerMode {
    public SinglePlayerManagerMode singleMode = new SinglePlayerManagerMode();
    public MultiplayerManagerMode multiMode = new MultiplayerManagerMode();
    public PlayersManagerMode currentMode;


    @Override
    public void initialize(PlayersOptions playerOption, Player.PlayerListener playerListener, GameListener gameListener) {
        // ONE_PLAYER picks singleMode; every other PlayersOptions value goes to multiMode.
        switch (playerOption) {
            case ONE_PLAYER:
                currentMode = singleMode;
                break;
            default:
                currentMode = multiMode;
                break;
        }
        // The options go to the chosen mode unchanged, so it reads the player count itself.
        currentMode.initialize(playerOption, playerListener, gameListener);
    }

    @Override
    public void onCardShown(long time, CardView view) {
        currentMode.onCardShown(time, view);
    }

    @Override
    public void onCardPicked(long time, CardView view) {
        currentMode.onCardPicked(time, view);
    }

    @Override
    public void onPlayerTurnFinish(Player player, boolean isTurnCorrect) {
        currentMode.onPlayerTurnFinish(player, isTurnCorrect);
    }

    @Override
    public void onTurnStart() {
        currentMode.onTurnStart();
    }

    @Override
    public void release() {
        // The null check lets release run before initialize.
        if(currentMode != null)
            currentMode.release();
    }

    @Override
    public Player getPlayer() {
        return currentMode.getPlayer();
    }

    @Override
    public List<Player> getWinners() {
        return currentMode.getWinners();
    }

    @Override
    public void start() {
        currentMode.start();
    }
}
