/*
 * Game callbacks for a change of player and for the final result.
 */
package pl.weldevo.memorycarengines.game;

public abstract class GameListener {
    public abstract void onNextPlayer(Player player);
    public abstract void onGameFinish(String message, long points);
}
