/*
 * Told when the face-up cards have been hidden or have all flipped back.
 */
package pl.weldevo.memorycarengines.game;

public abstract class MapListener {
    public abstract void onDisclosedHidden();
}
