/*
 * Reads a registration form into a User, checks the email and password fields, and sends the
 * result as a key–value map to a registration address that onCreate builds from the server
 * configuration. The server's answer comes back through processFinish. There it is filtered by
 * service id, and code 0 shows a success message and opens the login screen. registerNewUser has
 * to call readRegistrationInfos before validUserRegistrationInfos, because the validator reads the
 * User and the EditText fields that the reader fills. Back is disabled, so a successful
 * registration is the only exit this class provides.
 */
package galsafen.app.com.vente_plan;

import SimpleClass.User;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import util.WebService.ActivityServerCommunication;
import util.WebService.AsyncCommunicationResponse;
import util.util.ExternalFile;
import util.util.GlobalService;
import util.util.ServiceIdentification;

public class RegistrationActivity  extends Activity implements AsyncCommunicationResponse{
     User user;
    Context context;
    ActivityServerCommunication serverCommunication = null;
    Map<String, Object> userReg;
    EditText userReg_PhoneText;
    EditText userReg_emailText;
    EditText userReg_PasswordText;
    EditText userReg_confirmPwdText;
    EditText userReg_CityText;
    String url;
    String urlRegistration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_user_registration);
        user = new User();
        JSONObject serverAddress = GlobalService.getServerAddress(this,"serverAddress");
        JSONObject baseUrl = GlobalService.getServerAddress(this,"baseUrl");
        // Uses the same protocol + serverIpAddress + ":" + port + path pattern as the login
        // address, with the "registration" path. On failure, urlRegistration stays null and a
        // toast is shown.
        try {
            String baseUrlRegistration = baseUrl.getString("registration");
           urlRegistration = serverAddress.getString("protocol")+serverAddress.getString("serverIpAddress")+":"+serverAddress.getString("port")+baseUrlRegistration;
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this,"error Url",Toast.LENGTH_LONG).show();
        }
        context = this;
    }

    /**
     * Stores the view references in fields because validUserRegistrationInfos shows its errors on
     * them. City and phone are copied into the User but never checked.
     */
    public void readRegistrationInfos(){
        userReg_CityText = findViewById(R.id.userReg_City);
        userReg_PhoneText = findViewById(R.id.FriendNumber);
        userReg_emailText = findViewById(R.id.userReg_email);
        userReg_PasswordText = findViewById(R.id.userReg_Password);
        userReg_confirmPwdText =findViewById(R.id.userReg_confirmPwd);

        String userReg_City = ((EditText)findViewById(R.id.userReg_City)).getText().toString();
        String userReg_Phone = ((EditText)findViewById(R.id.FriendNumber)).getText().toString();
        String userReg_email = ((EditText)findViewById(R.id.userReg_email)).getText().toString();
        String userReg_Password = ((EditText)findViewById(R.id.userReg_Password)).getText().toString();
        String userReg_confirmPwd =((EditText)findViewById(R.id.userReg_confirmPwd)).getText().toString();
        user.setEmail(userReg_email);
        user.setPassword(userReg_Password);
        user.setVille(userReg_City);
        user.setTelSos(userReg_Phone);
        user.setConfirmPassword(userReg_confirmPwd);
        user.setImei(obtainImeiPhone());
    }
    /**
     * The checks are nested, so only the first failure is reported, and each check that passes
     * clears its field's error. All password problems appear on the password field. For example,
     * "ab" with confirm "ac" gives the confirm error, while "a" with confirm "a" passes the match
     * and fails the length-under-2 check.
     */
    public boolean validUserRegistrationInfos(){
        boolean result=false;
        if (ExternalFile.isEmpty(user.getEmail())) {
            userReg_emailText.setError(getResources().getString(R.string.userReg_Email_Error));
        }
        else{
            userReg_emailText.setError(null);
            if(ExternalFile.isEmpty(user.getPassword())) {
                userReg_PasswordText.setError(getResources().getString(R.string.userReg_Password_Error));
            }
            else  {
                userReg_PasswordText.setError(null);
                if(ExternalFile.isEmpty(user.getPassword()) || !user.getPassword().equals(user.getConfirmPassword())) {
                    userReg_PasswordText.setError(getResources().getString(R.string.userReg_Confirm_Password));
                }
                else {
                    userReg_PasswordText.setError(null);
                    if(user.getPassword().length()<2){
                        userReg_PasswordText.setError(getResources().getString(R.string.passwordLength_Error));
                    }
                    else {
                        userReg_PasswordText.setError(null);
                        result=true;
                    }
                }
            }
        }

        return  result;
    }
    /**
     * The request is sent only when validation succeeds. The map is rebuilt from the User on each
     * tap.
     */
    public void registerNewUser(View view){
        readRegistrationInfos();
        if(validUserRegistrationInfos()){
            userReg = convertUserToJson(user);
            serverCommunication = new ActivityServerCommunication(RegistrationActivity.this,userReg,"GET",urlRegistration,ServiceIdentification.userRegistration);
            serverCommunication.delegate = RegistrationActivity.this;
            serverCommunication.execute();
        }
    }
    @Override
    public void processFinish(int response, Object object, int serviceId) {
        // Ignores callbacks that carry any other service id.
        if(serviceId == ServiceIdentification.userRegistration){
            processRegistrationFinish(response,object);
        }
    }

    /**
     * Code -1 shows a communication error, 0 logs the data, shows success and goes to login, and
     * 300 shows the already-registered message. Code 3000 and any other code give the same
     * server-error toast.
     */
    public void processRegistrationFinish(int response, Object object){
        if(response == -1){
            Toast.makeText(this,R.string.communication_error,Toast.LENGTH_LONG).show();
        }
        else{
            JSONObject data = (JSONObject)object;
            if(response == 0){
                Log.i("data",data.toString());
                Toast.makeText(this,R.string.userRegistration_Success,Toast.LENGTH_LONG).show();
                gotoLogin(this);
            }
            else if(response == 300){
                Toast.makeText(this,R.string.userRegistration_AlreadySuccess,Toast.LENGTH_LONG).show();
            }
            else if(response == 3000){
                Toast.makeText(this,R.string.communicationErrorWithServer,Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(this,R.string.communicationErrorWithServer,Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Starts a new LoginActivity and finishes this screen.
     */
    public void gotoLogin(Context context){
        Log.i("go to login","login");
        Intent intent = new Intent(context,LoginActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Does not call super, so the Back key does nothing here.
     */
    public void onBackPressed(){
        // disable back button
    }

    public String obtainImeiPhone(){
        TelephonyManager telephonyManager = ( TelephonyManager )getSystemService(TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }
    /**
     * The LinkedHashMap keeps the insertion order aem, bpw, cme, dtl, evi. The first three keys
     * match the ones used by the login request.
     */
    public   Map<String, Object> convertUserToJson(User user){
        Map<String, Object>userRegInfos = new LinkedHashMap<String, Object>();
        userRegInfos.put("aem", user.getEmail());
        userRegInfos.put("bpw", user.getPassword());
        userRegInfos.put("cme", user.getImei());
        userRegInfos.put("dtl", user.getTelSos());
        userRegInfos.put("evi", user.getVille());
        return userRegInfos;
    }

}
