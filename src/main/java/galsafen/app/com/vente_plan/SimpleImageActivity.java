/*
 * Shows either an image pager fragment or an image list fragment, depending on the fragment-index
 * extra in the launching intent. Index 2 shows the pager right away. Any other index first sends
 * the credentials saved by the login screen to the server's image-list address. When the answer
 * arrives, processImageListFinish stores a non-empty result in Constants.imageList and in shared
 * preferences, then shows the list fragment whatever the outcome. getImageListFromDataBase reads
 * the stored list back and falls back to Constants.imageList.
 */
package galsafen.app.com.vente_plan;

import SimpleClass.Constants;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import fragment.ImageListFragment;
import fragment.ImagePagerFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.WebService.ActivityServerCommunication;
import util.WebService.AsyncCommunicationResponse;
import util.util.ExternalFile;
import util.util.GlobalService;
import util.util.ServiceIdentification;

public class SimpleImageActivity extends FragmentActivity implements AsyncCommunicationResponse{

        ActivityServerCommunication serverCommunication = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without the extra the index defaults to 0, which takes the default branch.
        int frIndex = intent.getIntExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 0);
        Fragment fr;
        int titleRes;
        switch (frIndex) {
            case 2:
                String tag = ImagePagerFragment.class.getSimpleName();
                // A fragment already registered under the tag is reused, for example after the
                // activity is recreated. Only a new fragment gets the intent extras as arguments.
                fr = getSupportFragmentManager().findFragmentByTag(tag);
                if (fr == null) {
                    fr = new ImagePagerFragment();
                    fr.setArguments(intent.getExtras());
                }
                titleRes = R.string.ac_name_image_pager;
                setTitle(titleRes);
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fr, tag).commit();
                break;
            default:
                // No fragment is shown until the server answers, because processImageListFinish
                // adds the list fragment.
                getImageList();
                break;
        }
    }
    /**
     * If the address cannot be built, urlImageList stays "" and the request is still sent. Missing
     * credential keys are sent as empty strings.
     */
    public void getImageList(){
        String urlImageList = "";
        JSONObject serverAddress = GlobalService.getServerAddress(this, "serverAddress");
        JSONObject baseUrl = GlobalService.getServerAddress(this, "baseUrl");
        try {
            String baseUrlImageList = baseUrl.getString("imageList");
            urlImageList = serverAddress.getString("protocol") + serverAddress.getString("serverIpAddress") + ":" + serverAddress.getString("port") + baseUrlImageList;
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "error Url", Toast.LENGTH_LONG).show();
        }
        SharedPreferences sharedpreferences = getSharedPreferences(ExternalFile.userLogin, Context.MODE_PRIVATE);
        Map<String, Object> userInfos = new HashMap<String, Object>();
        userInfos.put("aem", sharedpreferences.getString("login", ""));
        userInfos.put("bpw", sharedpreferences.getString("pwd", ""));
        userInfos.put("cme", sharedpreferences.getString("imei", ""));
        serverCommunication = new ActivityServerCommunication(SimpleImageActivity.this, userInfos, "GET", urlImageList, ServiceIdentification.imageList);
        serverCommunication.delegate = SimpleImageActivity.this;
        serverCommunication.execute();
    }
    @Override
    public void processFinish(int response, Object object, int serviceId) {
        Log.i("serviceId",serviceId+"");
        // Only image-list callbacks are handled.
        if (ServiceIdentification.imageList == serviceId) {

            processImageListFinish(response, object);
        }
    }

    public void processImageListFinish(int response, Object object) {
        if (response == -1) {
            Toast.makeText(this, R.string.communication_error, Toast.LENGTH_LONG).show();
        } else {
            Log.i("responseCode", response + "");
            JSONObject data = (JSONObject) object;
            if (response == 0) {
                Log.i("data", data.toString());
                // A response with no keys counts as "no images", and Constants.imageList and the
                // saved copy are left unchanged.
                if(data.length() == 0){
                    Toast.makeText(this, R.string.noImageFound, Toast.LENGTH_LONG).show();
                }
                else {
                    Constants.imageList = data;

                    saveImageListIntoDatabase(data);

                }

            } else if (response == 300) {
                Toast.makeText(this, R.string.communicationErrorWithServer, Toast.LENGTH_LONG).show();
            } else if (response == 3000) {
                Toast.makeText(this, R.string.communicationErrorWithServer, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, R.string.communicationErrorWithServer, Toast.LENGTH_LONG).show();
            }
        }
        // Runs after every outcome, including -1 and server errors, so the list fragment always
        // appears once a response arrives.
        Intent intent = getIntent();
        intent.getIntExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 0);
        String tag = ImageListFragment.class.getSimpleName();
        Fragment fr;
        int titleRes;

        fr = getSupportFragmentManager().findFragmentByTag(tag);
        if (fr == null) {
            fr = new ImageListFragment();
        }
        titleRes = R.string.ac_name_image_list;


        setTitle(titleRes);
        // commitAllowingStateLoss is used because this runs from an asynchronous callback that may
        // arrive after the state is saved, when commit() would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fr,tag).commitAllowingStateLoss();
    }

    /**
     * Saves the whole list as one serialized JSON string under the key "imageList". commit()
     * writes synchronously.
     */
    public void saveImageListIntoDatabase(JSONObject imageList){

        SharedPreferences sharedpreferences = getSharedPreferences(ExternalFile.imageList, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("imageList", imageList.toString());
        editor.commit();
    }

    /**
     * When nothing is stored or the stored text does not parse, JSONException is caught and
     * Constants.imageList is returned instead. That value can be null if no list was loaded in
     * this process.
     */
    public JSONObject getImageListFromDataBase(){
        JSONObject object = null;
        SharedPreferences sharedpreferences = getSharedPreferences(ExternalFile.imageList, Context.MODE_PRIVATE);
        String imageList = sharedpreferences.getString("imageList", "");
        Log.i("dataSaved",imageList);
        try {
            object = new JSONObject(imageList);
        }
        catch(JSONException ex){
            object = Constants.imageList;
        }
        return  object;
    }
}
