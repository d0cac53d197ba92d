/*
 * Keeps a single shared player record: name, highscore, an upload flag, a derived id and a list of
 * entries. The first three are stored in private shared preferences. load reads them back and,
 * when a name exists, rebuilds the id; save writes them again. The id depends on the current name,
 * so callers must call generateUID after setUsername before they rely on getUid.
 */
package pl.weldevo.memorycarengines;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.List;

import pl.weldevo.memorycarengines.net.UserEntry;

public class User {

	public final static String USER_PREFS_KEY = "UserPreferences";

	public final static String USER_PREFS_USERNAME = "Username";
	public final static String USER_PREFS_HIGHSCORE = "Highscore";
	public final static String USER_PREFS_UPLOADED = "Uploaded";

	private static User instance;

	private String username;
	private String uid;
	private long highscore = 0;
	private boolean uploaded;
	private List<UserEntry> entries;

	private User() {
	}

	/**
	 * Creates the record on the first call and then returns that same object each time.
	 */
	public static User instance() {
		if (instance == null) {
			instance = new User();
		}
		return instance;
	}

	/**
	 * Wczytuje dane
	 * 
	 * @param context
	 */
	public void load(Context context) {
		SharedPreferences settings = context.getSharedPreferences(USER_PREFS_KEY, Context.MODE_PRIVATE);
		setUsername(settings.getString(USER_PREFS_USERNAME, null));
		setHighscore(settings.getLong(USER_PREFS_HIGHSCORE, 0));
		// When no flag is stored, the default comes from the highscore just loaded on the line
		// above, so these two steps must stay in this order. For example, with no stored flag and
		// a highscore of 120 the default is false (not uploaded); with a highscore of 0 it is
		// true.
		setUploaded(settings.getBoolean(USER_PREFS_UPLOADED, highscore <= 0));
		if (username != null) {
			generateUID(context);
		}
	}

	/**
	 * Only the name, highscore and upload flag are written; the id and the entries are not. commit
	 * writes at once and returns whether it succeeded.
	 */
	public boolean save(Context context) {
		SharedPreferences settings = context.getSharedPreferences(USER_PREFS_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(USER_PREFS_USERNAME, username);
		editor.putLong(USER_PREFS_HIGHSCORE, highscore);
		editor.putBoolean(USER_PREFS_UPLOADED, uploaded);
		return editor.commit();
	}

	public void generateUID(Context context) {
		TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = TelephonyMgr.getDeviceId();
		// Joins the device id from TelephonyManager with the current name and passes the result to
		// Utils.md5, so changing the name changes the id.
		uid = Utils.md5(imei + username);
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public long getHighscore() {
		return highscore;
	}

	public void setHighscore(long highscore) {
		this.highscore = highscore;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public boolean isUploaded() {
		return uploaded;
	}

	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	public List<UserEntry> getEntries() {
		return entries;
	}

	public void setEntries(List<UserEntry> entries) {
		this.entries = entries;
	}
}
