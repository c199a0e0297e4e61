/*
 * Checks that signing in, logging out and the remember flag leave AppContext properties that a new
 * application object reads back, and that FirstActivity then picks the next screen from them.
 * restart builds that new object over the running app's base context, so it sees the same stored
 * files.
 */
package com.yh.sc_peddler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** AppContext's properties survive a restart of the app, and the launch screen acts on them. */
public class RestartTest extends AppTestCase {

    @Test
    public void afterARestartTheStoredAccountSignsInAgainWithoutTheLoginScreen() {
        signIn("dist1");
        AppContext.getInstance().setProperty("isRemember", "true");
        AppContext before = AppContext.getInstance();

        AppContext app = restart();
        // The new object replaces the one getInstance returns.
        assertNotSame(before, AppContext.getInstance());
        assertEquals("dist1", app.getProperty("username"));
        assertEquals("Distributor", app.getProperty("user.type"));
        assertEquals("dist1", app.getCurrentUser().getUsername());
        assertNotNull(app.getProperty("Authorization"));

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // idleFor lets the launch screen's delayed step run, and waitFor then covers work that
        // finishes in real time.
        idleFor(4000);
        waitFor("the next screen", () -> shadowOf(first).peekNextStartedActivity() != null);
        next(first, MainActivity.class);
    }

    @Test
    public void afterALogoutAndARestartTheLoginScreenComesWithTheAccountNameKept() {
        signIn("dist1");
        AppContext.getInstance().setProperty("isRemember", "true");
        // Logout clears the user and the Authorization token but, as the asserts below show, keeps
        // the username.
        AppContext.getInstance().logout();

        AppContext app = restart();
        assertNull(app.getCurrentUser());
        assertNull(app.getProperty("Authorization"));
        assertEquals("dist1", app.getProperty("username"));

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idleFor(4000);
        waitFor("the next screen", () -> shadowOf(first).peekNextStartedActivity() != null);
        LoginActivity2 login = next(first, LoginActivity2.class);
        assertEquals("dist1", ((EditText) login.findViewById(R.id.et_login_username)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.et_login_password)).getText().toString());
    }

    /** A new application object over the same files, as after the process was restarted. */
    private static AppContext restart() {
        AppContext app = new AppContext();
        // attach is hidden on Application, so it is called through reflection with the running
        // app's base context.
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        // Only the application object is new. Static fields outside what onCreate sets keep their
        // values, since the JVM is not restarted.
        app.onCreate();
        return app;
    }
}
