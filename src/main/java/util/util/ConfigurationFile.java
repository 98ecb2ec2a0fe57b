/*
 * Loads the app configuration from JSON asset files into static JSONObject fields and copies them
 * into SharedPreferences. setAllFileObject parses three assets named in ExternalFile: server
 * address with base URI paths, response codes, and operation codes with types and actions. It then
 * has saveConfigurationInformations store each field as a JSON string in the configurationFile
 * preferences, where GlobalService.getServerAddress reads them back. The fields are shared across
 * the process. Each loader assigns its fields only after all its getJSONObject calls succeed, so a
 * failing file leaves the previous values in place.
 */
package util.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class ConfigurationFile {
    public static JSONObject serverAddress;
    public static JSONObject baseUrl;
    public static JSONObject responseCode;
    public static JSONObject operationCode;
    public static JSONObject operationType;
    public static JSONObject action;

    public static JSONObject getServerAddress() {
        return serverAddress;
    }

    public static void setServerAddress(JSONObject serverAddress) {
        ConfigurationFile.serverAddress = serverAddress;
    }

    public static JSONObject getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(JSONObject baseUrl) {
        ConfigurationFile.baseUrl = baseUrl;
    }

    public static JSONObject getResponseCode() {
        return responseCode;
    }

    public static void setResponseCode(JSONObject responseCode) {
        ConfigurationFile.responseCode = responseCode;
    }

    public static JSONObject getOperationCode() {
        return operationCode;
    }

    public static void setOperationCode(JSONObject operationCode) {
        ConfigurationFile.operationCode = operationCode;
    }

    public static JSONObject getOperationType() {
        return operationType;
    }

    public static void setOperationType(JSONObject operationType) {
        ConfigurationFile.operationType = operationType;
    }

    public static JSONObject getAction() {
        return action;
    }

    public static void setAction(JSONObject action) {
        ConfigurationFile.action = action;
    }

    /**
     * Decodes the asset as UTF-8 and returns null on an IOException. Any exception that a null
     * causes in the loaders' JSONObject constructor is caught by their catch (Exception).
     */
    public static String loadJSONFromAsset(String jsonFile, Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(jsonFile);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
   
    public static void serverAddressFileObject(String jsonFileName, Context context) {
        try {
            // The asset's root object must contain both "serverAddress" and "uri"; the "uri"
            // object becomes baseUrl, which GlobalService.getUrl indexes by service name.
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset(jsonFileName, context));
            JSONObject serverAddressObject = jsonObject.getJSONObject("serverAddress");
            JSONObject baseUrlObject = jsonObject.getJSONObject("uri");
            ConfigurationFile.baseUrl = baseUrlObject;
            ConfigurationFile.serverAddress = serverAddressObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void responseAddressFileObject(String jsonFileName, Context context) {
        try {
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset(jsonFileName, context));
            JSONObject responseCodeObject = jsonObject.getJSONObject("responseCode");
            ConfigurationFile.responseCode = responseCodeObject;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void operationCodeAddressFileObject(String jsonFileName, Context context) {
        try {
            // All three keys, "operationCode", "operationType" and "action", must be present; if
            // any is missing, none of the three fields changes.
            JSONObject jsonObject = new JSONObject(loadJSONFromAsset(jsonFileName, context));
            JSONObject operationCodeObject = jsonObject.getJSONObject("operationCode");
            JSONObject operationTypeObject = jsonObject.getJSONObject("operationType");
            JSONObject actionObject = jsonObject.getJSONObject("action");
            ConfigurationFile.operationCode = operationCodeObject;
            ConfigurationFile.operationType = operationTypeObject;
            ConfigurationFile.action = actionObject;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the three loaders fill the static fields that saveConfigurationInformations
     * then reads.
     */
    public static void setAllFileObject(Context context) {
        serverAddressFileObject(ExternalFile.serverAddress, context);
        responseAddressFileObject(ExternalFile.responseCode, context);
        operationCodeAddressFileObject(ExternalFile.operation, context);
        saveConfigurationInformations(context);
    }

    /**
     * Every field must be non-null when this runs, because each put calls toString on it. commit
     * writes synchronously, so the values are stored before setAllFileObject returns.
     */
    public static void saveConfigurationInformations(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(ExternalFile.configurationFile, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("serverAddress", ConfigurationFile.getServerAddress().toString());
        editor.putString("baseUrl", ConfigurationFile.getBaseUrl().toString());
        editor.putString("responseCode", ConfigurationFile.getResponseCode().toString());
        editor.putString("operationCode", ConfigurationFile.getOperationCode().toString());
        editor.putString("operationType", ConfigurationFile.getOperationType().toString());
        editor.putString("action", ConfigurationFile.getAction().toString());

        editor.commit();
    }
}
