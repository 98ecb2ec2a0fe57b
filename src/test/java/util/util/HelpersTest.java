/*
 * Tests helpers under Robolectric: reading a User from a JSON file, mapping a User to JSON and
 * back, group rights and the saved session id.
 */
package util.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import SimpleClass.User;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.SecurityCheck.CheckGroup;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void configFileAllowsCommentsAndUnknownKeysAndMalformedGivesNull() throws Exception {
        File file = File.createTempFile("config", ".js");
        // The block comment and the unknown key are both accepted; only email is checked.
        Files.write(file.toPath(), "{ /* the user */ \"email\": \"anna@plans.test\", \"unknown\": 1 }".getBytes("UTF-8"));
        assertEquals("anna@plans.test", Config.getConfigFromJSON(User.class, file.getPath()).getEmail());

        // Truncated JSON gives null rather than an exception.
        Files.write(file.toPath(), "{ \"email\": ".getBytes("UTF-8"));
        assertNull(Config.getConfigFromJSON(User.class, file.getPath()));
    }

    @Test
    public void newConfigMapsObjectsToJsonAndBack() {
        User user = new User();
        user.setEmail("anna@plans.test");
        user.setVille("Lyon");
        String json = new Config().mapObjectToJsonString(user);

        User back = new Config().mapJSONStringToObject(User.class, json);
        assertEquals("anna@plans.test", back.getEmail());
        assertEquals("Lyon", back.getVille());
    }

    @Test
    public void groupRightsStartAtAdmin() {
        // Rights start at group 5, which is Admin; an unknown group such as 9 gives an empty name.
        assertFalse(CheckGroup.checkright(4));
        assertTrue(CheckGroup.checkright(5));
        assertEquals("Admin", CheckGroup.getGroup(5));
        assertEquals("", CheckGroup.getGroup(9));
    }

    @Test
    public void sessionIdIsSavedForTheUser() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh Robolectric application has no session saved, which reads as an empty string.
        assertEquals("", GlobalService.getUserSession(context));
        GlobalService.saveSessionID(context, "session-42");
        assertEquals("session-42", GlobalService.getUserSession(context));
        // The text "null" counts as empty.
        assertTrue(GlobalService.isEmpty("null"));
    }
}
