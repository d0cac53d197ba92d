/*
 * Uploads the current user's highscore to a remote server and reads back a ranking list over HTTP
 * GET. Both save and getUserList build a query from the user's uid, URL-encoded username and
 * highscore. Each fetches the body through getPageContent and parses it with generateUserEntries
 * into UserEntry objects. They differ in the action parameter, and only save(Context) also updates
 * the shared User singleton.
 */
package pl.weldevo.memorycarengines.net;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.weldevo.memorycarengines.User;

public class ConnectionManager {
	/** System property with the server's base address; tests and runs point it at a stand-in. */
	public static final String SERVER_PROPERTY = "memorycarengines.server";
	private static final String DEFAULT_SERVER = "http://musicmemo.example";
	
	/**
	 * The user is marked uploaded and saved only after the request and parsing succeed, because
	 * any exception from save(User) leaves this method first. The parsed list is then stored on
	 * the same singleton.
	 */
	public void save(Context context) throws ClientProtocolException, IOException, JSONException {
		List<UserEntry> entries = save(User.instance());
		User.instance().setUploaded(true);
		User.instance().save(context);
		User.instance().setEntries(entries);
	}
	
	/**
	 * Returns the body with line breaks dropped, since each readLine result is appended without a
	 * separator. Any status other than 200 becomes an IOException, and the client's connection
	 * manager is shut down in every case.
	 */
	private String getPageContent(String url) throws ClientProtocolException, IOException {
		StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        try {
            HttpGet httpGet = new HttpGet(url);
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
    	        HttpEntity entity = response.getEntity();
    	        InputStream content = entity.getContent();
    	        BufferedReader reader = new BufferedReader(new InputStreamReader(content));
    	        String line;
    	        while((line = reader.readLine()) != null) {
    	            builder.append(line);
    	        }
    	        reader.close();
            } else {
            	throw new IOException("Server status error: " + statusCode);
            }
        } finally {
        	client.getConnectionManager().shutdown();
        }
	    return builder.toString();
	}
	
	/**
	 * Sends action=set; the reply is parsed as a JSON array of ranking rows.
	 */
	private List<UserEntry> save(User user) throws ClientProtocolException, IOException, JSONException {
		
		String username = URLEncoder.encode(user.getUsername());
		String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + "/action.php?action=set" +
				"&uid=" + user.getUid() +
				"&username=" + username +
				"&points=" + user.getHighscore();

		Log.i("ART", url);
		String resp = getPageContent(url);
		Log.i("ART", resp);
	        
		return generateUserEntries(resp);
	}
	
	/**
	 * Each element needs uid, date, points, position and user_name, or a JSONException stops
	 * parsing; an empty array gives an empty list. The mp key is optional: missing or null gives
	 * false, {"mp":1} gives true and {"mp":0} gives false.
	 */
	private List<UserEntry> generateUserEntries(String response) throws JSONException {
		List<UserEntry> users = new ArrayList<UserEntry>();
		JSONArray jsonArray = new JSONArray(response);
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			
			UserEntry entry = new UserEntry();
			entry.setUid(jsonObject.getString("uid"));
			entry.setMyPos(!jsonObject.isNull("mp") && jsonObject.getInt("mp") == 1);
			entry.setDate(jsonObject.getString("date"));
			entry.setPoints(jsonObject.getLong("points"));
			entry.setPosition(jsonObject.getLong("position"));
			entry.setUsername(jsonObject.getString("user_name"));				
			
			users.add(entry);
		}
		return users;
	}
	
	/**
	 * Same query as save but with action=get; it neither logs nor changes the User state.
	 */
	public List<UserEntry> getUserList(User user) throws ClientProtocolException, IOException, JSONException {
		
		String username = URLEncoder.encode(user.getUsername());
		String url = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + "/action.php?action=get" +
					"&uid=" + user.getUid() +
					"&username=" + username +
					"&points=" + user.getHighscore();

		String resp = getPageContent(url);
	        
		return generateUserEntries(resp);
	}

}
