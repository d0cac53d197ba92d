/*
 * Lists the playable board sizes; each constant stores its width and height and builds its display
 * label from them.
 */
package pl.weldevo.memorycarengines.game.options;

public enum MapOptions implements GameOption {

	MAP2x3(2, 3),
	MAP2x4(2, 4), 
	MAP3x4(3, 4),
	MAP4x4(4, 4),
	MAP4x5(4, 5),
	MAP4x6(4, 6),
	MAP5x6(5, 6),
	MAP6x6(6, 6),
	MAP6x7(6, 7),
	MAP8x8(8, 8);

	private int width;
	private int height;
	private String name;
	
	private MapOptions(int width, int height) {
		this.width = width;
		this.height = height;
		// For MAP4x5 the label is three spaces, "Map", two spaces, then "4 x 5".
		this.name = "   Map  " + width + " x " + height; 
	}

	public String getName() {
		return name;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
