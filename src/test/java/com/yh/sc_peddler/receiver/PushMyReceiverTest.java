/*
 * Robolectric tests for the app's push receiver. Each test signs in a user, sends one of the push
 * SDK's broadcast actions through the application, and then checks what follows: the activity
 * started, the values kept in AppContext and the user record on the test server. Results are read
 * only after idling or polling, because the broadcast's effects are not all finished when
 * sendBroadcast returns.
 */
package com.yh.sc_peddler.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.activity.LoginActivity2;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushMyReceiverTest extends AppTestCase {

    @Test
    public void anOpenedNotificationOpensTheMainScreenWhichShowsTheCart() {
        signIn("dist1");
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"action\":\"order\",\"sub_action\":\"orderApproved\"}"));
        // Lets queued main-thread work run, so the activity started by the receiver is recorded
        // before it is read.
        idleFor(100);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // An order push whose sub_action is orderApproved must turn into the push_notification
        // value SHAPPING_GOU.
        assertEquals("SHAPPING_GOU", intent.getStringExtra("push_notification"));

        // Starts a real MainActivity from the captured intent, which must then open
        // SimpleBackActivity on PAGE3.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent cart = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleBackPage.PAGE3.getValue(), cart.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
    }

    @Test
    public void aRegistrationIdIsKeptAndSentToTheServer() {
        signIn("dist1");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION")
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-7"));
        // Polls until user 1 on the test server holds the id, because the upload finishes at no
        // fixed time.
        waitFor("the id on the server", () -> server.store().byId("users", 1).has("registrationId"));
        assertEquals("reg-7", server.store().byId("users", 1).get("registrationId").getAsString());
        assertEquals("reg-7", AppContext.getInstance().getProperty("RegistrationId"));
    }

    @Test
    public void aSignInElsewhereMessageReturnsTheMainScreenToTheLoginScreen() {
        signIn("dist1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"action\":\"account\",\"sub_action\":\"accountLogout\"}"));
        idleFor(100);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
        // The logout message must finish MainActivity, end the session and still keep the stored
        // username.
        assertTrue(main.isFinishing());
        assertNull(AppContext.getInstance().getCurrentUser());
        assertEquals("dist1", AppContext.getInstance().getProperty("username"));
    }
}
