package util.WebService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends data to a server url and parses the reply as a JSON object.
 */
public class AndrestClient {

    /*
     * @param url: url service on server
     * @param method: type of request POST,GET...; GET sends data in the query, the others as a form body
     * @param data: data send on server in http request
     */
    public JSONObject request(String url, String method, Map<String, Object> data) throws Exception {
        // Form encoding with UTF-8. For example, {aem: "a b", bpw: null} gives "aem=a+b&bpw=null",
        // because String.valueOf turns null into "null".
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (params.length() > 0) {
                params.append('&');
            }
            params.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        // Method names are matched case-insensitively, so "get" also puts the data in the query.
        boolean get = "GET".equalsIgnoreCase(method);
        // "?" is added even when there is no data.
        HttpURLConnection connection = (HttpURLConnection) new URL(get ? url + "?" + params : url).openConnection();
        connection.setRequestMethod(method);
        // Each wait is limited to 10 s. On expiry the request throws instead of returning.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (!get) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(params.toString().getBytes("UTF-8"));
                out.close();
            }
            // An HTTP error status makes this throw, so callers get an exception and never a JSON
            // body.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // A reply that is not a JSON object throws a JSONException.
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            // Runs on failure too, so no connection is left open.
            connection.disconnect();
        }
    }
}
