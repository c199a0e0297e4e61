package com.yh.sc_peddler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartAndLoginTest extends AppTestCase {

    @Test
    public void launchShowsTheSplashThenTheLoginScreenAndAnAcceptedLoginOpensTheMainScreen() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idleFor(4000);
        waitFor("the login screen", () -> shadowOf(first).peekNextStartedActivity() != null);
        LoginActivity2 login = next(first, LoginActivity2.class);

        ((EditText) login.findViewById(R.id.et_login_username)).setText("dist1");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        assertNotNull(main);
        assertEquals("Distributor", com.yh.sc_peddler.base.AppContext.getInstance().getProperty("user.type"));
    }
}
