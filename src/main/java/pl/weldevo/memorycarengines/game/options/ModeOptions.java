/*
 * Game modes with display names, plus a lookup from a display name back to its constant.
 */
package pl.weldevo.memorycarengines.game.options;

public enum ModeOptions implements GameOption {
	
	BEST_TIME("Best time"),
	NORMAL("Normal");

	private String name;
	
	private ModeOptions(String name){
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Matches case-insensitively against display names, not constant names: "best time" gives
	 * BEST_TIME, but "BEST_TIME" or null ends in IllegalArgumentException.
	 */
	public static ModeOptions fromString(String name) {
		try {
			if (name != null) {
				for (ModeOptions p : ModeOptions.values()) {
					if (name.equalsIgnoreCase(p.getName())) {
						return p;
					}
				}
			}
		} catch (Exception e) {
		}
		throw new IllegalArgumentException("Wrong parameter for " + ModeOptions.class + ": " + name);
	}

}
