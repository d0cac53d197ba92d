/*
 * Single-player mode: one Player named "1" gets every card event, and the gameListener is ignored.
 * Turn results, turn starts and start change nothing, since there is no one to hand play to. That
 * player is always the only winner.
 */
package pl.weldevo.memorycarengines.game.managers;

import java.util.ArrayList;
import java.util.List;

import pl.weldevo.memorycarengines.game.GameListener;
import pl.weldevo.memorycarengines.game.Player;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;
import pl.weldevo.memorycarengines.ui.cards.CardView;

public class SinglePlayerManagerMode implements PlayersManagerMode {
    private Player player;

    @Override
    public void initialize(PlayersOptions playerOption, Player.PlayerListener playerListener, GameListener gameListener) {
        player = new Player("1");
        player.setListener(playerListener);
    }

    @Override
    public void onCardShown(long time, CardView view) {
        player.cardShown(time, view.getCard());
    }

    @Override
    public void onCardPicked(long time, CardView view) {
        player.cardPicked(time, view.getCard());
    }

    /**
     * Left empty because the turn never passes to anyone else.
     */
    @Override
    public void onPlayerTurnFinish(Player player, boolean isTurnCorrect) {

    }

    @Override
    public void onTurnStart() {

    }

    @Override
    public void release() {
        // After release, card events hit a null player until initialize runs again.
        player = null;
    }

    @Override
    public Player getPlayer() {
        return player;
    }

    @Override
    public List<Player> getWinners() {
        List<Player> winners = new ArrayList<>();
        // The one player is returned as the winner whatever its points.
        winners.add(player);
        return winners;
    }

    @Override
    public void start() {

    }
}
