/*
 * Holds one player's name, score, stored timer value and current Turn, and turns card events into
 * turn start and finish callbacks.
 */
package pl.weldevo.memorycarengines.game;

import pl.weldevo.memorycarengines.ui.cards.Card;

public class Player {
    private long points, time;
    private String name;
    private PlayerListener listener;

    private Turn turn;

    public Player(String name) {
        this.name = name;
        this.turn = new Turn();
    }

    public String getName() {
        return name;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void cardPicked(long time, Card cardView) {
        turn.onCardPick(time, cardView);
    }

    /**
     * A card that passes turn.check starts the turn; otherwise, once the turn is ready, the turn
     * finishes. The listener runs before reset, so it still sees the full turn.
     */
    public void cardShown(long time, Card card) {
        if(turn.check(time, card)) {
            if(listener != null)
                listener.onTurnStart(this);
        } else if(turn.isReady()) {
            if(listener != null)
                listener.onTurnFinish(this);
            turn.reset();
        }
    }

    public Turn getTurn() {
        return turn;
    }


    public long getTime() {
        return time;
    }

    /**
     * Set by the game from its timer when this player's turn closes.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public long getPoints() {
        return points;
    }

    public void addPoints(long points) {
        this.points += points;
    }

    public static interface PlayerListener {
        void onTurnStart(Player player);
        void onTurnFinish(Player player);
    }

}
