/*
 * Tests RegistrationActivity's field checks and its server registration. register opens the screen
 * with the intent that the login's registration button starts, fills all five fields with a fixed
 * city and friend number, and clicks the register button. Each test gets a fresh server, so the
 * first registration of an email succeeds and a second one is refused.
 */
package galsafen.app.com.vente_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest extends ServerTest {

    /** The registration screen as the launcher opens it, with the form filled and sent. */
    private RegistrationActivity register(String email, String password, String confirmation) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btnGotoRegistration).performClick();
        // Built from the login's intent so the screen receives the same extras as it does in the
        // app.
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.userReg_email)).setText(email);
        ((EditText) activity.findViewById(R.id.userReg_Password)).setText(password);
        ((EditText) activity.findViewById(R.id.userReg_confirmPwd)).setText(confirmation);
        ((EditText) activity.findViewById(R.id.userReg_City)).setText("Lyon");
        ((EditText) activity.findViewById(R.id.FriendNumber)).setText("0600000000");
        activity.findViewById(R.id.btnRegister).performClick();
        return activity;
    }

    @Test
    public void emptyEmailOrDifferentConfirmationGiveFieldErrors() {
        RegistrationActivity activity = register("", "secret", "secret");
        assertEquals("Please enter your email",
                ((EditText) activity.findViewById(R.id.userReg_email)).getError().toString());

        activity = register("anna@plans.test", "secret", "other");
        // A confirmation that differs puts the error on the password field, not on the
        // confirmation field.
        assertEquals("The passwords do not match",
                ((EditText) activity.findViewById(R.id.userReg_Password)).getError().toString());
        // Toasts are not reset between the two cases, so null means neither case produced one.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void newUserIsRegisteredOnceThenSentToLogin() throws Exception {
        RegistrationActivity activity = register("anna@plans.test", "secret", "secret");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ShadowToast.reset();
        // The same email with another password gives the duplicate message, because the server
        // keeps the first password.
        register("anna@plans.test", "other!", "other!");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());
    }
}
