/*
 * Called when the board closes a turn, after the pair is hidden or its flip-back begins.
 */
package pl.weldevo.memorycarengines.game;

public interface OnClosingListener {
    public void onClose();
}
