/*
 * Holds players named "1" to "n" and passes card events to the current one. A wrong turn moves
 * play round-robin to the next player and notifies the GameListener; a correct turn keeps the same
 * player. start announces the first player, and the winners are all players tied on the top score.
 */
package pl.weldevo.memorycarengines.game.managers;

import java.util.ArrayList;
import java.util.List;

import pl.weldevo.memorycarengines.game.GameListener;
import pl.weldevo.memorycarengines.game.Player;
import pl.weldevo.memorycarengines.game.options.PlayersOptions;
import pl.weldevo.memorycarengines.ui.cards.CardView;

public class MultiplayerManagerMode implements PlayersManagerMode {
    private List<Player> players = new ArrayList<>();
    private Player currentPlayer;
    private GameListener gameListener;

    @Override
    public void initialize(PlayersOptions playerOption, Player.PlayerListener playerListener, GameListener gameListener) {
        this.gameListener = gameListener;
        // Names come from the 1-based index. players is not cleared here, since release empties
        // it.
        for(int i = 0; i < playerOption.getCount(); i++) {
            Player p = new Player(String.valueOf((i+1)));
            p.setListener(playerListener);
            players.add(p);
        }
        // The count must be at least 1, or get(0) throws.
        currentPlayer = players.get(0);
    }

    @Override
    public void onCardPicked(long time, CardView view) {
        currentPlayer.cardPicked(time, view.getCard());
    }

    @Override
    public void onCardShown(long time, CardView card) {
        currentPlayer.cardShown(time, card.getCard());
    }

    @Override
    public void onPlayerTurnFinish(Player player, boolean isTurnCorrect) {
        // After a correct match currentPlayer stays the same, so that player goes again.
        if(!isTurnCorrect) {
            setNextPlayer();
            if(gameListener != null)
                gameListener.onNextPlayer(currentPlayer);
        }
    }

    @Override
    public void onTurnStart() {
    }

    @Override
    public void release() {
        currentPlayer = null;
        players.clear();
    }

    private void setNextPlayer() {
        int id = players.indexOf(currentPlayer);
        id++;
        // Wraps around: with 3 players, index 2 becomes 3 % 3 = 0.
        id %= players.size();
        currentPlayer = players.get(id);
    }

    @Override
    public Player getPlayer() {
        return currentPlayer;
    }

    @Override
    public List<Player> getWinners() {
        List<Player> winners = new ArrayList<>();
        // The maximum starts at 0, so if no one has scored, every player with 0 points is a
        // winner.
        long maxPoints = 0;
        for (Player p : players) {
            maxPoints = Math.max(maxPoints, p.getPoints());
        }
        for (Player p : players) {
            if(p.getPoints() == maxPoints)
                winners.add(p);
        }
        return winners;
    }

    @Override
    public void start() {
        // A null listener is allowed and simply not notified.
        if(gameListener != null)
            gameListener.onNextPlayer(currentPlayer);
    }
}
