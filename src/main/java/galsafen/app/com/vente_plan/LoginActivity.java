/*
 * Shows a login form, checks its two fields, and sends the login, the password and the phone's
 * device ID to the server's login address as an asynchronous request. Its answer comes back
 * through processFinish. When that answer is code 0, the credentials are saved to shared
 * preferences and the image screen opens. When onCreate finds saved credentials, it copies them
 * into loginText and passwordText and sends the same request without waiting for a tap. The
 * loginText, passwordText and imei fields are filled before each request and read again in
 * processFinish, so they must not change in between.
 */
package galsafen.app.com.vente_plan;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.WebService.ActivityServerCommunication;
import util.WebService.AsyncCommunicationResponse;
import util.util.ConfigurationFile;
import util.util.ExternalFile;
import util.util.GlobalService;
import util.util.ServiceIdentification;
import util.util.UrlAddress;

public class LoginActivity  extends Activity implements AsyncCommunicationResponse {
    public EditText login;
    public EditText password;
    public UrlAddress urlAddress;
    public String loginText;
    public String passwordText;
    private String url;
    private String imei;
    ActivityServerCommunication serverCommunication = null;
    LoginActivity loginActivity = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigurationFile.setAllFileObject(this);
        setContentView(R.layout.login);
        ActionBar actionBar = getActionBar();
        actionBar.hide();
        login = findViewById(R.id.login);
        password = findViewById(R.id.password);
        TextView dashboardView = findViewById(R.id.btnLogin);

        // Both checks always run, so both fields can show an error at the same time. The request
        // goes out only when both pass. For example, a five-character login gets an error even if
        // the password is fine.
        dashboardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginText = login.getText().toString();
                passwordText = password.getText().toString();
                url = getUrlLogin("login");
                Log.i("url login", url);
                Boolean loginStatus = false;
                Boolean passwordStatus = false;

                if ((!loginText.isEmpty() && loginText.length() >= 6))
                {
                    loginStatus = true;
                }
                else
                {
                    login.setError("Your login must be at least 6 characters");

                }

                if (!passwordText.isEmpty() && (passwordText.length() >= 2  ))
                {
                    passwordStatus = true;
                }
                else
                {
                    password.setError("Your password must match and must be at least 2 characters");

                }

                if(loginStatus && passwordStatus){
                    sendUserLoginRequest();
                }
            }
        });
        // isUserLogin also copies the stored credentials into loginText and passwordText, which
        // sendUserLoginRequest then sends.
        if (isUserLogin()) {
            sendUserLoginRequest();
        }
    }

    /**
     * Starts a new LoginActivity and finishes this one, so Back shows the login screen again
     * instead of leaving it. If credentials are saved, the new instance logs in again by itself.
     */
    public void onBackPressed() {
       Log.e("BackPressed","Login back pressed");
        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(i);
        finish();

    }
    /**
     * Builds the address as protocol + serverIpAddress + ":" + port + path, where the path is the
     * baseUrl entry named serviceName. For example, protocol "{p}", host "{h}", port "{n}" and
     * path "{s}" give "{p}{h}:{n}{s}". If any key is missing, the exception is caught and the
     * empty string is returned, because url is only assigned after the whole string is built.
     */
    public String getUrlLogin(String serviceName){
        String url = "";
        JSONObject serverAddress = GlobalService.getServerAddress(this,"serverAddress");
        JSONObject baseUrl = GlobalService.getServerAddress(this,"baseUrl");
        try {
           String  baseUrlLogin = baseUrl.getString(serviceName);
           url = serverAddress.getString("protocol")+serverAddress.getString("serverIpAddress")+":"+serverAddress.getString("port")+baseUrlLogin;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return url;
    }

    /**
     * commit() writes synchronously under the keys login, pwd and imei. isUserLogin and
     * SimpleImageActivity.getImageList read the same keys from the same preferences file.
     */
    public void saveLoginUsager(String login,String password, String imei){
        SharedPreferences sharedpreferences = getSharedPreferences(ExternalFile.userLogin, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("login", login);
        editor.putString("pwd", password);
        editor.putString("imei", imei);
        editor.commit();

    }

    public boolean isUserLogin(){
        boolean result = false;
        SharedPreferences sharedpreferences = getSharedPreferences(ExternalFile.userLogin, Context.MODE_PRIVATE);
        String userLogin = sharedpreferences.getString("login", "");
        String userPwd = sharedpreferences.getString("pwd", "");
        // Returns true only when GlobalService.isEmpty judges neither stored value empty. A stored
        // imei is not required.
        if(!GlobalService.isEmpty(userLogin) && !GlobalService.isEmpty(userPwd)){
            this.loginText = userLogin;
            this.passwordText = userPwd;
            result = true;
        }
        return result;
    }

    /**
     * TelephonyManager.getDeviceId needs the phone-state permission at runtime.
     */
    public String obtainImeiPhone(){
        TelephonyManager telephonyManager = ( TelephonyManager )getSystemService(TELEPHONY_SERVICE);
       return telephonyManager.getDeviceId();
    }

    /**
     * The URL and device ID are read again on every call, so an automatic login and a button login
     * build the same request. The map keys aem, bpw and cme are the same ones the image-list
     * request sends.
     */
    public void sendUserLoginRequest(){
        url = getUrlLogin("login");
        imei = obtainImeiPhone();
        Map<String, Object> userLogin = new HashMap<String, Object>();
        userLogin.put("aem", loginText);
        userLogin.put("bpw",passwordText);
        userLogin.put("cme", imei);
        serverCommunication = new ActivityServerCommunication(LoginActivity.this,userLogin,"GET",url,ServiceIdentification.userLogin);
        // The delegate is set before execute() so that the result is delivered to processFinish in
        // this activity.
        serverCommunication.delegate = LoginActivity.this;
        serverCommunication.execute();
    }

    @Override
    public void processFinish(int response, Object object, int serviceId) {
        // serviceId is not checked. Code -1 shows a communication error, 0 saves the credentials
        // and opens the dashboard, and 300 shows the wrong-login message. Any other code gives no
        // feedback.
        if(response == -1){// Error during server communication
            Toast.makeText(this,R.string.communication_error,Toast.LENGTH_LONG).show();
        }
        else if(response != -1){
            if(response == 0){
                saveLoginUsager(loginText, passwordText,imei);
                gotoDashBoard();
            }
            else if(response == 300){
                Toast.makeText(this,R.string.incorrentLoginPassword,Toast.LENGTH_LONG).show();
            }

        }
    }

    public void gotoDashBoard(){
        gotoDashBoard(this);
    }
    /**
     * Sends fragment index 0, so SimpleImageActivity takes its default branch and fetches the
     * image list. finish() takes the login screen off the back stack.
     */
    public void gotoDashBoard(Context context){
        Intent intent = new Intent(this, SimpleImageActivity .class);
        intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 0);
        startActivity(intent);
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Does not finish, so the login screen stays below the registration screen.
     */
    public void gotoRegistration(View view){
        Log.i("registration","registration");
        Intent intent = new Intent(this,RegistrationActivity.class);
        startActivity(intent);
    }
}
