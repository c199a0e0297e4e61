/*
 * Exercises the phone-code page for its three uses: resetting a forgotten password from the login
 * screen, changing a signed-in user's password, and binding a new phone. getCode reads the code
 * from the newest SMSSDK log line. accountList and chooseFirstAccount handle the dialog that lists
 * a phone's accounts. setNewPassword fills the CHGPWD page that a right code opens. Server state
 * is read from users row 1, dist1's account, and every page opened through registerFrom is paused
 * after each test.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.LoginActivity2;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class RegisterFragmentTest extends AppTestCase {
    /**
     * Every phone page a test opened, so that leavePages can pause each one.
     */
    private final List<Activity> pages = new ArrayList<>();

    /** The phone page the given screen opened. */
    private SimpleBackActivity registerFrom(Activity from) {
        SimpleBackActivity page = next(from, SimpleBackActivity.class);
        pages.add(page);
        return page;
    }

    /** Leaves the phone pages as a user does, so their SMSSDK handlers go (SMSSDK's list is static). */
    @After
    public void leavePages() {
        for (Activity page : pages) {
            // Without the pause, a handler from this test would stay in SMSSDK's static list and
            // receive the next test's events.
            new Instrumentation().callActivityOnPause(page);
        }
    }

    /** Asks the SMSSDK stand-in for a code ("获取验证码") and reads it from its log, as the phone's SMS. */
    private String getCode(Activity page, String phone) {
        // Clears older log lines so the wait below sees only the log for this request.
        ShadowLog.clear();
        page.findViewById(R.id.btn_again).performClick();
        waitFor("the SMS code", () -> !ShadowLog.getLogsForTag("SMSSDK").isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.contains(phone));
        // The code is the last four characters of the newest SMSSDK line, which must also contain
        // the phone.
        return msg.substring(msg.length() - 4);
    }

    /** Waits for a list of the phone's accounts newer than the given dialog. */
    private Dialog accountList(Dialog before) {
        // Compares by identity with the dialog shown before, so a list left over from an earlier
        // click is not taken for the new one.
        waitFor("the account list", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.X_listview) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the first account of the list and confirms it. */
    private void chooseFirstAccount(Dialog accounts) {
        ((ListView) accounts.findViewById(R.id.X_listview)).performItemClick(null, 0, 0);
        ((android.support.v7.app.AlertDialog) accounts).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void setText(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** The new password page that the code opened, filled in twice and sent. */
    private SimpleBackActivity setNewPassword(Activity register, String first, String second) {
        // Peeks first to check the page number; next then takes the same intent and builds the
        // page.
        Intent chg = shadowOf(register).peekNextStartedActivity();
        assertEquals(SimpleBackPage.CHGPWD.getValue(), chg.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        SimpleBackActivity page = next(register, SimpleBackActivity.class);
        setText(page, R.id.xiugaimima_new_et, first);
        setText(page, R.id.xiugaimima_newsure_et, second);
        page.findViewById(R.id.xiugaimima_sure_btn).performClick();
        return page;
    }

    private String storedPassword() {
        return server.store().byId("users", 1).get("password").getAsString();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeFromTheLoginScreen() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        login.findViewById(R.id.tv_login_forget).performClick();
        SimpleBackActivity register = registerFrom(login);
        setText(register, R.id.et_write_phone, "13800000001");

        // the accounts of the phone are listed; the user picks dist1, then asks for the code
        register.findViewById(R.id.btn_next).performClick();
        waitFor("the account list", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.X_listview) != null);
        Dialog accounts = ShadowDialog.getLatestDialog();
        ListView list = (ListView) accounts.findViewById(R.id.X_listview);
        assertEquals(1, list.getCount());
        list.performItemClick(null, 0, 0);
        accounts.dismiss();
        String code = getCode(register, "13800000001");

        // The wrong code always differs from the real one: 0000, or 1111 when the real code is
        // 0000.
        String wrong = code.equals("0000") ? "1111" : "0000";
        setText(register, R.id.et_put_identify, wrong);
        register.findViewById(R.id.btn_next).performClick();
        // Even with a wrong code, next asks for the account first, and the refusal comes only
        // after the choice.
        chooseFirstAccount(accountList(accounts));
        waitFor("the wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).peekNextStartedActivity());

        // the code goes only once the account is chosen, and the new password is for that account
        setText(register, R.id.et_put_identify, code);
        Dialog before = ShadowDialog.getLatestDialog();
        register.findViewById(R.id.btn_next).performClick();
        // The 500 ms idle gives an early start time to show up, so the null check below proves
        // that nothing starts before the choice.
        Dialog again = accountList(before);
        idleFor(500);
        assertNull(shadowOf(register).peekNextStartedActivity());
        chooseFirstAccount(again);
        waitFor("the new password page", () -> shadowOf(register).peekNextStartedActivity() != null);
        // The new-password page receives the chosen account's id, 1, in its args.
        assertEquals(1, shadowOf(register).peekNextStartedActivity().getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getLong("userid"));
        SimpleBackActivity chg = setNewPassword(register, "654321", "654321");
        waitFor("the login screen", () -> shadowOf(chg).peekNextStartedActivity() != null);
        // After the change the login screen is started, and users row 1 holds the new password.
        assertEquals("654321", storedPassword());
        next(chg, LoginActivity2.class);
    }

    @Test
    public void aSignedInUserChangesThePasswordFromItsInfoPageAfterTheCode() {
        signIn("dist1");
        MyInfoDetailFragment info = open(SimpleBackPage.USER, null);
        // ll_watched on the info page opens the phone page with the user's phone already filled
        // in.
        info.getView().findViewById(R.id.ll_watched).performClick();
        SimpleBackActivity register = registerFrom(info.getActivity());
        assertEquals("13800000001", ((EditText) register.findViewById(R.id.et_write_phone)).getText().toString());
        String code = getCode(register, "13800000001");
        setText(register, R.id.et_put_identify, code);
        register.findViewById(R.id.btn_next).performClick();
        waitFor("the new password page", () -> shadowOf(register).peekNextStartedActivity() != null);

        // two different entries are refused before anything is sent
        SimpleBackActivity chg = setNewPassword(register, "654321", "654320");
        // The idle lets any request go out before the stored password is checked as unchanged.
        idleFor(500);
        assertTrue(texts(chg.getWindow().getDecorView()).contains("请检查输入"));
        assertEquals("123456", storedPassword());

        setText(chg, R.id.xiugaimima_newsure_et, "654321");
        chg.findViewById(R.id.xiugaimima_sure_btn).performClick();
        waitFor("the login screen", () -> shadowOf(chg).peekNextStartedActivity() != null);
        assertEquals("654321", storedPassword());
        // A change of password also clears the current user.
        assertNull(AppContext.getInstance().getCurrentUser());
        next(chg, LoginActivity2.class);
    }

    @Test
    public void aNewPhoneIsBoundAfterTheLoginPasswordAndTheSmsCode() {
        signIn("dist1");
        MyInfoDetailFragment info = open(SimpleBackPage.USER, null);
        // ll_followers opens the same page, this time for binding another phone.
        info.getView().findViewById(R.id.ll_followers).performClick();
        SimpleBackActivity register = registerFrom(info.getActivity());
        setText(register, R.id.et_write_phone, "");
        register.findViewById(R.id.btn_again).performClick();
        // An empty phone is refused by toast before any code is asked for.
        waitFor("the empty phone named", () -> "请填写手机号码".equals(ShadowToast.getTextOfLatestToast()));
        setText(register, R.id.et_write_phone, "13900000009");
        String code = getCode(register, "13900000009");
        setText(register, R.id.et_put_identify, code);

        setText(register, R.id.et_password, "654321");
        register.findViewById(R.id.btn_next).performClick();
        // A wrong login password is shown as an error on its field, and the stored telephone stays
        // the old one.
        waitFor("the password refused", () -> ((EditText) register.findViewById(R.id.et_password)).getError() != null);
        assertEquals("13800000001", server.store().byId("users", 1).get("telephone").getAsString());

        setText(register, R.id.et_password, "123456");
        register.findViewById(R.id.btn_next).performClick();
        waitFor("the phone bound", () -> register.isFinishing());
        assertEquals("13900000009", server.store().byId("users", 1).get("telephone").getAsString());
        // Both the store and the in-memory current user carry the new phone.
        assertEquals("13900000009", AppContext.getInstance().getCurrentUser().getTelephone());
    }
}
