/*
 * Covers the account page, shop, points mall and points records as a lower distributor and other
 * roles reach them. Pages are SimpleBackActivity screens chosen by the page value in the starting
 * intent. opened checks that value and returns the hosted fragment, openEntry clicks an entry
 * first, and fromMineTab signs in, builds MainActivity, switches to the fourth tab and taps a grid
 * cell. The main controller is kept in a field so the sign-out test can pause and resume the same
 * MainActivity. Picking and cropping a head image are driven by calling onActivityResult directly
 * with the request codes the page uses.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.GestureActivity;
import com.yh.sc_peddler.activity.LoginActivity2;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Account page, shop, points mall and points records, opened from the lower distributor's "me" tab. */
public class AccountAndShopTest extends MinePagesCase {

    /**
     * Set by fromMineTab, so only tests that went through it can use it.
     */
    ActivityController<MainActivity> main;

    /** Clicks the entry of the page shown in the activity and returns the page it opened. */
    Fragment openEntry(Activity from, View entry, SimpleBackPage page) {
        entry.performClick();
        return opened(from, page);
    }

    /**
     * peek leaves the intent in place for next, which takes it up as a SimpleBackActivity; the
     * fragment in frame_container is the page shown.
     */
    Fragment opened(Activity from, SimpleBackPage page) {
        Intent i = shadowOf(from).peekNextStartedActivity();
        // The default of -1 makes an intent without the page extra fail instead of matching a page
        // whose value is 0.
        assertEquals(page.getValue(), i.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1));
        return next(from, SimpleBackActivity.class).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Taps the entry at the position of the "me" tab's grid. */
    Fragment fromMineTab(String user, int position, SimpleBackPage page) {
        signIn(user);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_tab4).performClick();
        // The fourth tab's fragment needs a short idle before its grid can be found.
        idleFor(100);
        ((GridView) main.get().findViewById(R.id.gridview)).performItemClick(null, position, position);
        return opened(main.get(), page);
    }

    @Test
    public void theShopLeadsALowerDistributorToThePointsMallAndItsRecords() {
        Fragment shop = fromMineTab("lower1", 2, SimpleBackPage.FRAGMENTSHOP);
        assertTrue(shop instanceof ShopFragment);
        // For lower1 the rl block stays hidden, while dist1 sees it in the next test.
        assertEquals(View.GONE, shop.getView().findViewById(R.id.rl).getVisibility());

        Fragment mall = openEntry(shop.getActivity(), shop.getView().findViewById(R.id.cd_point), SimpleBackPage.FRAGMENTPOINT);
        assertTrue(texts(mall.getView()), texts(mall.getView()).contains("500"));

        Fragment records = openEntry(mall.getActivity(), mall.getView().findViewById(R.id.ll_points_detail), SimpleBackPage.FRAGMENTPOINTS);
        waitFor("the points records", () -> texts(records.getView()).contains("签到"));
        String t = texts(records.getView());
        // Both a presence and an absence are checked, so the list must hold the 积分:+5 entry
        // without any 报单奖励 entry.
        assertTrue(t, t.contains("积分:+5") && !t.contains("报单奖励"));
    }

    @Test
    public void onlyLowerDistributorsEnterThePointsMallAndADistributorsMouldEntryAsksForTheGesture() {
        signIn("sm1");
        ShopFragment shop = open(SimpleBackPage.FRAGMENTSHOP, null);
        shop.getView().findViewById(R.id.cd_point).performClick();
        // sm1 is refused on the spot with a toast, and nothing is started.
        assertEquals("暂未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shop.getActivity()).peekNextStartedActivity());

        // Signing in again replaces sm1 within the same test, and open builds a fresh shop for
        // dist1.
        signIn("dist1");
        shop = open(SimpleBackPage.FRAGMENTSHOP, null);
        assertEquals(View.VISIBLE, shop.getView().findViewById(R.id.rl).getVisibility());
        shop.getView().findViewById(R.id.cd_mould).performClick();
        Intent i = shadowOf(shop.getActivity()).getNextStartedActivity();
        // The mould entry does not open a page directly; it starts GestureActivity with MOULD in
        // its TYPE extra.
        assertEquals(GestureActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("MOULD", i.getStringExtra("TYPE"));
    }

    @Test
    public void theAccountPageBindsThePhoneChangesThePasswordAndUploadsAPickedHead() throws Exception {
        // External storage is reported mounted before the page opens, for the image steps later in
        // the test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Fragment info = fromMineTab("lower1", 0, SimpleBackPage.USER);
        Activity a = info.getActivity();
        Fragment bind = openEntry(a, info.getView().findViewById(R.id.ll_followers), SimpleBackPage.REGISTER);
        assertEquals("Bind", bind.getArguments().getString("type"));
        // The bind entry passes lower1's stored phone, while the password entry passes Find as its
        // type.
        assertEquals("13800000002", bind.getArguments().getString("phone"));
        Fragment find = openEntry(a, info.getView().findViewById(R.id.ll_watched), SimpleBackPage.REGISTER);
        assertEquals("Find", find.getArguments().getString("type"));

        info.getView().findViewById(R.id.ll_user_portrait).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the choice dialog starts a chooser; the chooser never runs here, so its result
        // is delivered below by hand.
        choose.getListView().performItemClick(null, 0, 0);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());

        File picked = File.createTempFile("head", ".png");
        // Request code 2 answers the pick, and the page replies by starting a crop intent for the
        // picked file.
        info.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop activity never runs, so the test writes the file at the path the crop intent
        // names before delivering its result.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Request code 0 answers the crop with no data. Once the server answers, the cropped
        // file's name must be the user's head both locally and in the users row.
        info.onActivityResult(0, Activity.RESULT_OK, null);
        waitFor("the new head", () -> cropped.getName().equals(AppContext.getInstance().getCurrentUser().getUserHead()));
        assertEquals(cropped.getName(), server.store().first("users", "username", "lower1").get("userHead").getAsString());
    }

    @Test
    public void withoutAPhoneChangingThePasswordAsksToBindFirst() {
        // The stored phone is blanked before signIn, so the signed-in user has none.
        server.store().first("users", "username", "lower1").addProperty("telephone", "");
        signIn("lower1");
        MyInfoDetailFragment info = open(SimpleBackPage.USER, null);
        info.getView().findViewById(R.id.ll_watched).performClick();
        // Without a phone, the password entry opens nothing and shows a dialog instead.
        assertNull(shadowOf(info.getActivity()).peekNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets the dialog's button handler start the bind page.
        idleFor(10);
        Intent i = shadowOf(info.getActivity()).getNextStartedActivity();
        assertEquals(SimpleBackPage.REGISTER.getValue(), i.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1));
        assertEquals("Bind", i.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getString("type"));
    }

    @Test
    public void signingOutOnTheAccountPageEndsOnTheLoginScreen() {
        Fragment info = fromMineTab("lower1", 0, SimpleBackPage.USER);
        // Pausing main first lets the test see what it does when it returns to the front after
        // sign-out.
        main.pause();
        info.getView().findViewById(R.id.btn_logout).performClick();
        // Signing out finishes the account page and clears the current user and user.type at once.
        assertTrue(info.getActivity().isFinishing());
        assertNull(AppContext.getInstance().getCurrentUser());
        assertNull(AppContext.getInstance().getProperty("user.type"));
        // Resumed with no signed-in user, MainActivity starts the login screen and finishes
        // itself.
        main.resume();
        assertEquals(LoginActivity2.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }
}
