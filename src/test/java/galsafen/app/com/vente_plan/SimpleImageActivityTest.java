/*
 * Tests SimpleImageActivity as it is opened after a login. dashboard registers anna with secret,
 * saves the credentials under test and captures the intent that gotoDashBoard starts; building the
 * activity from that intent shows the list, and shown waits for the fragment's view. The tests
 * cover the rows and the stored reply, the jump to the pager, a reply that arrives while the
 * screen is stopped, and refused credentials.
 */
package galsafen.app.com.vente_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import SimpleClass.Constants;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimpleImageActivityTest extends ServerTest {

    /** The image list screen as the login opens it. */
    private SimpleImageActivity imageList(String password) throws Exception {
        return Robolectric.buildActivity(SimpleImageActivity.class, dashboard(password)).setup().get();
    }

    private static Intent dashboard(String password) throws Exception {
        register("anna@plans.test", "secret");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // Saving the password under test lets "wrong!" reach the server and be refused, since anna
        // is registered with secret.
        login.saveLoginUsager("anna@plans.test", password, "");
        login.gotoDashBoard();
        return shadowOf(login).getNextStartedActivity();
    }

    /** The view of the fragment shown, inside the frame that wraps it. */
    private static <T extends View> T shown(SimpleImageActivity activity, Class<T> type) throws Exception {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Fragments may be added after setup returns, so this waits for the wrapper and for a
        // child of the wanted type.
        waitFor(() -> content.getChildCount() > 0 && type.isInstance(((ViewGroup) content.getChildAt(0)).getChildAt(0)));
        return type.cast(((ViewGroup) content.getChildAt(0)).getChildAt(0));
    }

    /** A picture from the server, not the 48 pixel placeholder. */
    private static boolean loaded(View image) {
        // The width test tells a downloaded picture apart from the placeholder, which can also be
        // a bitmap.
        return ((ImageView) image).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth() == 64;
    }

    @Test
    public void listShowsEachStoredImageWithItsPictureAndName() throws Exception {
        SimpleImageActivity activity = imageList("secret");
        ListView list = shown(activity, ListView.class);
        // Three rows match the three PNGs served, which the server sorts by name: blue_triangle,
        // green_circle, red_square. Rows 0 and 2 must also have their pictures loaded.
        waitFor(() -> list.getChildCount() == 3 && loaded(list.getChildAt(0).findViewById(R.id.image))
                && loaded(list.getChildAt(2).findViewById(R.id.image)));
        assertEquals("plan_blue_triangle", ((TextView) list.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("plan_red_square", ((TextView) list.getChildAt(2).findViewById(R.id.text)).getText().toString());
        JSONObject stored = new JSONObject(activity.getSharedPreferences("imageList", Context.MODE_PRIVATE).getString("imageList", ""));
        assertEquals("http://127.0.0.1:8080/images/plan_green_circle.png",
                stored.getJSONArray("images").getJSONObject(1).getString("url"));
    }

    @Test
    public void touchedRowOpensThePagerAtItsImage() throws Exception {
        SimpleImageActivity activity = imageList("secret");
        ListView list = shown(activity, ListView.class);
        waitFor(() -> list.getChildCount() == 3);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", -1));
        assertEquals(1, intent.getIntExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", -1));

        // A new activity built from the captured intent shows the pager at page 1. ViewPager keeps
        // the current page and one on each side, so all three pages get views.
        ViewPager pager = shown(Robolectric.buildActivity(SimpleImageActivity.class, intent).setup().get(), ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        waitFor(() -> pager.getChildCount() == 3 && loaded(pager.getChildAt(1)));
    }

    @Test
    public void listReceivedAfterTheUserLeftShowsOnReturn() throws Exception {
        // The paused executor holds the request until runAll, so its reply is delivered while the
        // screen is stopped, after its state was saved; restarting must still show the three rows.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<SimpleImageActivity> screen = Robolectric.buildActivity(SimpleImageActivity.class, dashboard("secret")).setup();
        screen.pause().saveInstanceState(new Bundle()).stop();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        screen.restart().resume();
        assertEquals(3, shown(screen.get(), ListView.class).getCount());
    }

    @Test
    public void refusedCredentialsGiveAToastAndAnEmptyList() throws Exception {
        // Constants.imageList is static and outlives each test; left set, the activity could show
        // that list instead of an empty one.
        Constants.imageList = null; // a list received by an earlier test
        SimpleImageActivity activity = imageList("wrong!");
        assertEquals(0, shown(activity, ListView.class).getCount());
        assertEquals("Error in the communication with the server", ShadowToast.getTextOfLatestToast());
    }
}
