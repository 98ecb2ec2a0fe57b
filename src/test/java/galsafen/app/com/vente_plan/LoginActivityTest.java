/*
 * Tests LoginActivity under Robolectric against the PlanServer that ServerTest starts for each
 * test. logIn types into the activity's login and password fields and clicks the login button,
 * returning before the server answers; started then waits for the activity start that a successful
 * reply causes. The tests cover the server urls, field checks, saved credentials, automatic login
 * at start, error toasts and the link to registration.
 */
package galsafen.app.com.vente_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import util.util.GlobalService;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    private LoginActivity logIn(String login, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.login.setText(login);
        activity.password.setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    /**
     * peekNextStartedActivity leaves the recorded start in place while waiting;
     * getNextStartedActivity then takes it, so a later call waits for a new start.
     */
    private static Intent started(LoginActivity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startLoadsTheSettingsThatServerUrlsAreBuiltFrom() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("http://127.0.0.1:8080/imageList", GlobalService.getUrl("imageList", activity));
        assertEquals("http://127.0.0.1:8080/login", activity.getUrlLogin("login"));
    }

    @Test
    public void shortLoginOrPasswordGivesFieldErrors() {
        LoginActivity activity = logIn("a@b.c", "x");
        assertEquals("Your login must be at least 6 characters", activity.login.getError().toString());
        assertEquals("Your password must match and must be at least 2 characters", activity.password.getError().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void registeredUserIsSavedAndSeesTheImageList() throws Exception {
        register("anna@plans.test", "secret");
        LoginActivity activity = logIn("anna@plans.test", "secret");
        Intent intent = started(activity);
        assertEquals(SimpleImageActivity.class.getName(), intent.getComponent().getClassName());
        // Index 0 shows the list, whereas a touched row sends 2 to open the pager.
        assertEquals(0, intent.getIntExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", -1));
        SharedPreferences saved = activity.getSharedPreferences("userLogin", Context.MODE_PRIVATE);
        assertEquals("anna@plans.test", saved.getString("login", ""));
        assertEquals("secret", saved.getString("pwd", ""));
    }

    @Test
    public void savedCredentialsLogInAtStart() throws Exception {
        register("anna@plans.test", "secret");
        // Waiting for the first login to finish makes sure the credentials are saved before a new
        // activity, given no input, reads them at start.
        started(logIn("anna@plans.test", "secret"));
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(SimpleImageActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordNoServerOrReplyWithoutCodeGiveToasts() throws Exception {
        // The toast is reset before each later step, so each wait sees only that step's toast.
        register("anna@plans.test", "secret");
        logIn("anna@plans.test", "wrong!");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Incorrect login or password", ShadowToast.getTextOfLatestToast());

        // Stopping the server frees port 8080 for the codeless server below.
        server.stop();
        ShadowToast.reset();
        logIn("anna@plans.test", "secret");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Communication error: the server could not be reached", ShadowToast.getTextOfLatestToast());

        // This server answers {} without the reponse code, which the app reports the same way as
        // an unreachable server.
        HttpServer codeless = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        codeless.createContext("/login", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        codeless.start();
        try {
            ShadowToast.reset();
            logIn("anna@plans.test", "secret");
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Communication error: the server could not be reached", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopped in finally so that port 8080 is free for later tests even when the assertion
            // fails.
            codeless.stop(0);
        }
    }

    @Test
    public void registrationControlOpensRegistration() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.btnGotoRegistration).performClick();
        assertEquals(RegistrationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
