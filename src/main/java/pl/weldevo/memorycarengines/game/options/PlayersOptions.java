/*
 * Player-count choices, each pairing a display name with the number of players it stands for.
 */
package pl.weldevo.memorycarengines.game.options;

public enum PlayersOptions implements GameOption {

	ONE_PLAYER("1 player", 1), 
	TWO_PLAYERS("2 players", 2);
	
	private String name;
	private int count;

	private PlayersOptions(String name, int count){
		this.name = name;
		this.count = count;
	}
	
	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Compares against display names ignoring case, so "2 PLAYERS" gives TWO_PLAYERS. The constant
	 * name "TWO_PLAYERS", any other text or null throws IllegalArgumentException.
	 */
	public static PlayersOptions fromString(String name) {
		try {
			if (name != null) {
				for (PlayersOptions p : PlayersOptions.values()) {
					if (name.equalsIgnoreCase(p.getName())) {
						return p;
					}
				}
			}
		} catch (Exception e) {
		}
		throw new IllegalArgumentException("Wrong parameter for " + PlayersOptions.class + ": " + name);
	}
	
}
