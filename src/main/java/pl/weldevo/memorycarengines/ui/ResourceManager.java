/*
 * Eagerly created singleton holding a decoded lock bitmap. getLockImage returns null until
 * initialize has been called with Resources.
 */
package pl.weldevo.memorycarengines.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import pl.weldevo.memorycarengines.R;

public class ResourceManager {

	private Bitmap lock;
	private static ResourceManager instance = new ResourceManager();
	
	private ResourceManager() {
		
	}
	
	public static ResourceManager instance() {
		return instance;
	}
	
	/**
	 * Each call decodes again and replaces the stored bitmap.
	 */
	public void initialize(Resources res) {
		lock = BitmapFactory.decodeResource(res, R.drawable.lock);
	}
	
	public Bitmap getLockImage() {
		return lock;
	}
	
}
