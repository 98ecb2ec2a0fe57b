/*
 * Names the JSON asset files that ConfigurationFile loads and the SharedPreferences files used for
 * configuration and the login session, plus an emptiness test for strings.
 */
package util.util;

public class ExternalFile {
    public static String serverAddress = "serverAddress.js";
    public static String responseCode = "responseCodes.js";
    public static String operation = "operationCodes.js";
    public static String globalMethod = "globalMethod.js";
    public static String userLogin = "userLogin";
    public static String imageList = "imageList";
    public static String configurationFile = "configurationFile";

    /**
     * Treats null, "" and the text "null" in any letter case, such as "NULL", as empty; a blank "
     * " counts as non-empty.
     */
    public static boolean isEmpty(String data) {
        if (data == null || data.equalsIgnoreCase("") || data.equalsIgnoreCase("null")) {
            return true;
        } else {
            return false;
        }
    }
}
