/*
 * Drives the app from launch through login with Robolectric. FirstActivity is built, the clock is
 * idled past the splash, and the next started activity is taken up as the LoginActivity2 or
 * MainActivity it names. Logins go to the test server. Their outcome is read back from AppContext
 * properties such as user.type, Authorization and password. The third test seeds username,
 * password and isRemember before launch, and those values decide whether the splash signs in by
 * itself or opens the login screen.
 */
package com.yh.sc_peddler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartAndLoginTest extends AppTestCase {

    @Test
    public void launchShowsTheSplashThenTheLoginScreenAndAnAcceptedLoginOpensTheMainScreen() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The 4000 ms of idle clock let the splash's timed step run, and waitFor then covers the
        // next screen being started some time after that.
        idleFor(4000);
        waitFor("the login screen", () -> shadowOf(first).peekNextStartedActivity() != null);
        LoginActivity2 login = next(first, LoginActivity2.class);

        ((EditText) login.findViewById(R.id.et_login_username)).setText("dist1");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        // The click only starts the request, so the started MainActivity is polled for rather than
        // asserted at once.
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        assertNotNull(main);
        // dist1 comes back as a Distributor while sup1 in the third test gives Supplier, so the
        // type follows the account that signed in.
        assertEquals("Distributor", com.yh.sc_peddler.base.AppContext.getInstance().getProperty("user.type"));
        // the token that TokenInterceptor sends as "Authorization"
        assertNotNull(AppContext.getInstance().getProperty("Authorization"));
    }

    @Test
    public void anEmptyFieldOrAWrongPasswordIsRefusedOnTheLoginScreen() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("dist1");
        login.findViewById(R.id.btn_login).performClick();
        // No wait is needed here: the missing password is caught on the screen before any request,
        // so this toast is already the latest one.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // get rather than peek, so a started activity would also be consumed; null means the
        // refused login opened nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(AppContext.getInstance().getCurrentUser());
        assertNull(AppContext.getInstance().getProperty("password"));
    }

    @Test
    public void rememberedCredentialsSignInWithoutTheLoginScreenAndForgottenOnesGoToIt() {
        // These three properties are set before FirstActivity is built, because the splash looks
        // at them while it runs.
        AppContext.getInstance().setProperty("username", "sup1");
        AppContext.getInstance().setProperty("password", "123456");
        AppContext.getInstance().setProperty("isRemember", "true");
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idleFor(4000);
        waitFor("the main screen", () -> shadowOf(first).peekNextStartedActivity() != null);
        next(first, MainActivity.class);
        assertEquals("Supplier", AppContext.getInstance().getProperty("user.type"));

        // Without "isRemember" the password is not used: the login screen opens with the name filled in.
        AppContext.getInstance().setProperty("isRemember", "false");
        FirstActivity again = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idleFor(4000);
        waitFor("the login screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        LoginActivity2 login = next(again, LoginActivity2.class);
        // The name is filled from the stored username, but the password field stays empty even
        // though a password is still stored.
        assertEquals("sup1", ((EditText) login.findViewById(R.id.et_login_username)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.et_login_password)).getText().toString());
    }
}
