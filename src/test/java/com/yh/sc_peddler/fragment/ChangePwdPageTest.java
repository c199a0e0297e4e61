/*
 * Drives the reset-password page that UIHelper.showChangePWD opens for a phone number and account
 * id, typing mismatched passwords and then matching ones. After each try the fake server's users
 * store is read. A mismatch shows a warning and leaves the stored password alone. A match writes
 * the new password, moves the app to LoginActivity2 and clears the saved user id.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.LoginActivity2;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.common.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** UIHelper.showChangePWD hands the account to the new-password page, which checks the input. */
public class ChangePwdPageTest extends AppTestCase {

    @Test
    public void twoDifferentPasswordsAreRefusedAndTwoEqualOnesChangeTheAccountsPassword() {
        signIn("lower1");
        // A bare activity serves only as the starting context; next() then takes the
        // SimpleBackActivity it launched.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showChangePWD(from, "13800000002", 1, 2L);
        SimpleBackActivity page = next(from, SimpleBackActivity.class);
        assertEquals("重置密码", page.tab_title.getText().toString());
        EditText first = (EditText) page.findViewById(R.id.xiugaimima_new_et);
        EditText second = (EditText) page.findViewById(R.id.xiugaimima_newsure_et);

        first.setText("654321");
        second.setText("654322");
        page.findViewById(R.id.xiugaimima_sure_btn).performClick();
        // Advances the looper so the warning is on screen before the window's texts are searched.
        idleFor(100);
        assertTrue(texts(page.getWindow().getDecorView()).contains("请检查输入，并保持两次输入的密码一致"));
        // User 2 still holds its seeded password, so the refused input never reached the store.
        assertEquals("123456", server.store().byId("users", 2).get("password").getAsString());

        second.setText("654321");
        page.findViewById(R.id.xiugaimima_sure_btn).performClick();
        // The store is checked only after the login screen has been started, since the password is
        // saved before that switch.
        waitFor("the login screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        next(page, LoginActivity2.class);
        assertEquals("654321", server.store().byId("users", 2).get("password").getAsString());
        // The saved user id is gone, so the next session has to sign in with the new password.
        assertNull(AppContext.getInstance().getProperty("user.id"));
    }
}
