/*
 * Covers FirstActivity's SplashView. When its three seconds run out, a remembered account signs in
 * by itself, while the skip button goes straight to the login screen; a failed automatic sign-in
 * also ends on the login screen. The helpers find the SplashView among the content view's
 * children, find its skip button, and report which activity class was started, peeking so the
 * intent stays queued. The last test checks that splash data named by the server is saved and used
 * on the next launch.
 */
package com.yh.sc_peddler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.view.SplashView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class SplashDismissTest extends AppTestCase {

    private static SplashView splash(Activity a) {
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof SplashView) {
                return (SplashView) content.getChildAt(i);
            }
        }
        // Returns null once the splash has removed itself from the content view.
        return null;
    }

    private static View skip(SplashView splash) {
        for (int i = 0; i < splash.getChildCount(); i++) {
            View v = splash.getChildAt(i);
            // The skip button is found by its text prefix.
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("跳过")) {
                return v;
            }
        }
        throw new AssertionError("no skip button");
    }

    private static String started(Activity a) {
        return shadowOf(a).peekNextStartedActivity() == null ? null
                : shadowOf(a).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void timeOutSignsARememberedUserInButSkipOpensTheLoginScreen() {
        AppContext.getInstance().setProperty("username", "sup1");
        AppContext.getInstance().setProperty("password", "123456");
        AppContext.getInstance().setProperty("isRemember", "true");

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // At 2.5 s the splash is still up, and the extra second takes it past its end.
        idleFor(2500);
        assertTrue("the splash stays for its three seconds", splash(first) != null);
        assertNull(started(first));
        idleFor(1000);
        // The sign-in reply comes from the server, so waitFor polls after the clock has moved.
        waitFor("the auto login", () -> started(first) != null);
        assertNull(splash(first));
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Supplier", AppContext.getInstance().getProperty("user.type"));

        FirstActivity second = Robolectric.buildActivity(FirstActivity.class).setup().get();
        skip(splash(second)).performClick();
        assertNull(splash(second));
        // getNextStartedActivity consumes the login intent, so the later null means the time-out
        // started nothing new.
        assertEquals(LoginActivity2.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        idleFor(4000);
        assertNull("the time running out after a skip starts nothing more", started(second));
    }

    @Test
    public void aRememberedUserWhoseLoginCannotReachTheServerLandsOnTheLoginScreen() {
        AppContext.getInstance().setProperty("username", "sup1");
        AppContext.getInstance().setProperty("password", "123456");
        AppContext.getInstance().setProperty("isRemember", "true");
        // The server setting changes before the Retrofit service is cleared, so the automatic
        // sign-in uses an address it cannot reach.
        System.setProperty("sc_peddler.server", "http://127.0.0.1:1/");
        RetrofitSingleton.clearApiService();

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idleFor(3500);
        waitFor("the failed auto login", () -> started(first) != null);
        assertEquals(LoginActivity2.class.getName(), started(first));
    }

    @Test
    public void theSplashImageTheServerNamesIsStoredForTheNextLaunch() {
        server.store().config().addProperty("splashImg", server.rootUrl() + "files/splash-next.png");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ImageView image = (ImageView) splash(first).getChildAt(0);
        // The first launch shows the bundled image, since no splash data has been stored yet.
        assertEquals(R.mipmap.splash2, shadowOf(image.getDrawable()).getCreatedFromResId());
        image.performClick();
        // The splash_view preferences fill once the app has fetched and stored the server's splash
        // data.
        waitFor("the splash data", () -> !first.getSharedPreferences("splash_view", 0).getAll().isEmpty());

        FirstActivity second = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ((ImageView) splash(second).getChildAt(0)).performClick();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SplashView");
        // There is one log entry per click: the bundled image has no action URL, and the stored
        // image carries one.
        assertEquals(2, logs.size());
        assertEquals("img clicked. actionUrl: null", logs.get(0).msg);
        assertEquals("img clicked. actionUrl: http://jkyeo.com", logs.get(1).msg);
    }
}
