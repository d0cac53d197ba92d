/*
 * Callback the game calls once a new board has been built and locked.
 */
package pl.weldevo.memorycarengines.game;

public abstract class GameInitializationListener {
    public abstract void onMapInitialized();
}
