/*
 * Contract shared by both player modes and the manager that delegates to them: initialize, then
 * start, then card events and turn results, getWinners at the end, and release to drop the
 * players.
 */
package pl.weldevo.memorycarengines.game.managers;

import java.util.List;

import pl.weldevo.memorycarengines.game.GameListener;
import pl.weldevo.memorycarengines.game.Player;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;
import pl.weldevo.memorycarengines.ui.cards.CardView;

public interface PlayersManagerMode {
    void initialize(PlayersOptions playerOption, Player.PlayerListener playerListener, GameListener gameListener);
    void onCardShown(long time, CardView view);
    void onCardPicked(long time, CardView view);
    /**
     * A false isTurnCorrect is what hands play to the next player in multiplayer mode.
     */
    void onPlayerTurnFinish(Player player, boolean isTurnCorrect);
    void onTurnStart();
    void release();
    Player getPlayer();
    List<Player> getWinners();
    void start();
}
