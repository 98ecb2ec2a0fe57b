/*
 * Reads the configuration that ConfigurationFile saved to preferences to build service URLs, and
 * stores and reads the login session id in the userLogin preferences. Its static fields are shared
 * across the process. getUrl needs setAllFileObject to have run first so that both JSON objects
 * exist.
 */
package util.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalService {

    public static String userSession;
    public static ArrayList<String> countryList = null;
    public static ArrayList<String> cityList = null;


    public static String getUrl(String serviceName, Context context) {
        JSONObject serverAddress = getServerAddress(context, "serverAddress");
        JSONObject baseUrl = getServerAddress(context, "baseUrl");
        String url = "";
        try {
            String baseUrlService = baseUrl.getString(serviceName);
            url = serverAddress.getString("protocol") + serverAddress.getString("serverIpAddress") +
                    ":" + serverAddress.getString("port")
                    + baseUrlService;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return url;
    }

    public static boolean isEmpty(String data) {
        if (data == null || data.equalsIgnoreCase("") || data.equalsIgnoreCase("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when the key has no stored value or the stored text is not valid JSON.
     */
    public static JSONObject getServerAddress(Context context, String object) {
        JSONObject jsonServerAddress = null;
        SharedPreferences preferences = context.getSharedPreferences(ExternalFile.configurationFile, Context.MODE_PRIVATE);
        String rawJson = preferences.getString(object, "");
        if (rawJson != null && rawJson != "") {
            try {
                jsonServerAddress = new JSONObject(rawJson);
            } catch (JSONException e) {
                // invalid stored JSON: return null
            }
        }
        return jsonServerAddress;
    }

    /**
     * Returns "" when no session id has been saved.
     */
    public static String getUserSession(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(ExternalFile.userLogin, Context.MODE_PRIVATE);
        String sessionID = preferences.getString("sessionID", "");
        if (sessionID.equals("")) {
            sessionID = "";
        }
        return sessionID;
    }

    /**
     * Overwrites any earlier id; commit stores it synchronously.
     */
    public static void saveSessionID(Context context, String sessionID) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(ExternalFile.userLogin, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("sessionID", sessionID);
        editor.commit();
    }


}
