/*
 * Runs one HTTP request to the server off the UI thread and hands the outcome to a delegate.
 * onPreExecute adds the app's version code to the request data and, for most service ids, shows a
 * modal progress dialog whose message depends on the id. doInBackground sends the data through
 * AndrestClient.request and stores any exception in field e instead of throwing. onPostExecute
 * dismisses the dialog and calls delegate.processFinish with a numeric code, either the JSON
 * result or the error message, and the service id. delegate must be assigned before execute, since
 * onPostExecute calls it without a null check.
 */
package util.WebService;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Map;

import galsafen.app.com.vente_plan.R;

import org.json.JSONObject;

import util.util.ServiceIdentification;

public class ActivityServerCommunication
        extends AsyncTask<Void, JSONObject, JSONObject> {

    private Context context = null;
    /**
     * Carries a failure from the background thread to onPostExecute, which AsyncTask runs on the
     * UI thread after doInBackground returns; a non-null value selects the error branch there.
     */
    private Exception e = null;
    private ProgressDialog dialog;
    private Map<String, Object> data = null;
    private String method = "";
    private String url = "";
    public AsyncCommunicationResponse delegate = null;
    private AndrestClient rest = new AndrestClient();
    private int serviceId;

    /*
     * @param context: calling context
     * @param data: data send on server in http request
     * @param method: type of request POST,GET...
     * @param url:url service on server
     */
    public ActivityServerCommunication(Context context, Map<String, Object> data,
                                       String method, String url, int serviceId) {
        this.context = context;
        this.data = data;
        this.method = method;
        this.url = url;
        this.serviceId = serviceId;
    }


    @Override
    protected void onPreExecute() {
        // data must be non-null and mutable; put replaces any "version" entry the caller already
        // placed in the map.
        data.put("version", getVersionCode());
        // the userLoginService runs without a progress dialog
        if (serviceId != ServiceIdentification.userLoginService) {
            dialog = new ProgressDialog(context);
            // Touches outside the dialog do not close it, so it stays up until onPostExecute
            // dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            if (serviceId == ServiceIdentification.userLogin) {
                dialog.setMessage(context.getResources().getString(R.string.loginPopup));
            } else if (serviceId == ServiceIdentification.userRegistration) {
                dialog.setMessage(context.getResources().getString(R.string.userRegistrationPopup));
            } else if (serviceId == ServiceIdentification.imageList) {
                dialog.setMessage(context.getResources().getString(R.string.planListPopup));
            } else {
                dialog.setMessage(context.getResources().getString(R.string.processingPopup));
            }
            dialog.show();
        }

    }

    @Override
    protected JSONObject doInBackground(Void... arg0) {
        JSONObject jsonResponse = null;
        try {
            /*** Send request and get response of server ***/
            jsonResponse = rest.request(url, method, data);
        } catch (Exception e) {
            this.e = e;
        }
        return jsonResponse;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        // -1 means no usable code: the delegate gets it on a network error and whenever the reply
        // cannot be parsed.
        int response = -1;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (this.e != null) {
            Log.i("Error Network", String.valueOf(e.getMessage()));
            // On this path the delegate's result is the exception message String, which may be
            // null, not a JSONObject. processFinish implementations must therefore check the code
            // or the type before casting.
            delegate.processFinish(response, e.getMessage(), serviceId);
        } else {
            try {
                // The server's "reponse" field must hold an integer as text, for example " 200 "
                // gives 200. A missing field or null result leaves -1 for the delegate.
                response = Integer.parseInt(result.getString("reponse").trim());
            } catch (Exception e) {
                // The parse failure is only recorded; the delegate below still receives the raw
                // result object together with the code -1.
                this.e = e;
            }
            delegate.processFinish(response, result, serviceId);
        }
    }

    public String getVersionName() {
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return pinfo.versionName;
    }

    /**
     * Reads versionCode from the PackageManager entry for the app's own package; onPreExecute
     * sends this value as "version".
     */
    public int getVersionCode() {
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return pinfo.versionCode;
    }

}
