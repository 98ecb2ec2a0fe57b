/*
 * Gives each test a PlanServer on loopback port 8080, started before the test and stopped after
 * it. It also clears the shared image loader so the next test sets it up again.
 */
package galsafen.app.com.vente_plan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import stubserver.PlanServer;
import util.WebService.AndrestClient;

/** Runs each test against a fresh server stand-in and waits for the app's background work. */
public abstract class ServerTest {
    /**
     * JUnit makes a new instance per test, so users and SOAP call counts start empty each time.
     */
    protected final PlanServer server = new PlanServer(new File("stubs/server/images"));

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of 20 ms, about 10 seconds, and runs the main looper each round so
        // results posted by background work are delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void register(String email, String password) throws Exception {
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("aem", email);
        user.put("bpw", password);
        new AndrestClient().request("http://127.0.0.1:8080/registration", "GET", user);
    }
}
