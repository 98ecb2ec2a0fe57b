package SimpleClass;

import org.json.JSONObject;

/**
 * Static, so a list set once stays for the whole process, across screens and tests.
 */
public class Constants {
    /**
     * Last image list received from the server, used when none is stored.
     */
    public static JSONObject imageList;
}
