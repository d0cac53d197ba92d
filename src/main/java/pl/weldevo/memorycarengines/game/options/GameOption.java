/*
 * Shared contract for option enums that each supply a display name.
 */
package pl.weldevo.memorycarengines.game.options;

public interface GameOption {
	public String getName();
}
