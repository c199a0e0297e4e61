/*
 * Drives the template shop end to end against the test server. In the first test peddler1 reaches
 * the shop through the mine tab and a first gesture, opens a template and exchanges points for it.
 * The second test starts on the template page itself with too few points. Each step waits on
 * server.store() records or on-screen text, so the asynchronous loads have finished before
 * anything is asserted. The trial path then reuses the door search page to show that a template
 * not yet bought cannot be bought there.
 */
package com.yh.sc_peddler.fragment;

import static com.yh.sc_peddler.fragment.SearchDoorTest.click;
import static com.yh.sc_peddler.fragment.SearchDoorTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.GestureActivity;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.bean.GestureBean;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Templates: the template shop (Page3_Template_Fragment) and a template's page (Page3_Temp_DetailsFragment). */
public class TemplateShopTest extends AppTestCase {

    @Test
    public void theGestureOpensTheTemplateShopWhoseRowOpensTheTemplateThatPointsBuy() {
        signIn("peddler1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab4));
        Page4Fragment mine = (Page4Fragment) main.getSupportFragmentManager().findFragmentByTag("main_tab3");
        // rl_scale_values on the mine page starts the gesture screen, and next() takes that
        // GestureActivity from main.
        click(mine.rl_scale_values);
        GestureActivity gesture = next(main, GestureActivity.class);
        // A first gesture is stored on the server, then the shop opens.
        gesture.gestureVerifySuccessListener(100, Arrays.asList(new GestureBean(0, 0), new GestureBean(1, 1),
                new GestureBean(2, 2), new GestureBean(2, 1)), "", true);
        // The gesture is saved on the server before the shop starts, so the test waits for a
        // started activity and only then checks the stored gestureBeans.
        waitFor("the shop", () -> org.robolectric.Shadows.shadowOf(gesture).peekNextStartedActivity() != null);
        assertNotNull(server.store().first("users", "username", "peddler1").get("gestureBeans"));
        SimpleBackActivity shopPage = next(gesture, SimpleBackActivity.class);
        Page3_Template_Fragment shop = (Page3_Template_Fragment) shopPage.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Two point templates are expected from the seed, and the balance shows 500.0 points, the
        // value that later drops to 300.0.
        waitFor("the point templates", () -> shop.mRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals("我的积分: 500.0", shop.tvPoint.getText().toString());

        // The 200-point price gives the result checked below: 500 - 200 = 300.
        click(row(shop.mRecyclerView, 1).itemView); // 庭院子母门B款, 200 points
        SimpleBackActivity detailPage = next(shopPage, SimpleBackActivity.class);
        // The detail page is chosen by the BUNDLE_KEY_PAGE extra; 0 is returned when the extra is
        // missing, so a wrong route fails here.
        assertEquals(SimpleBackPage.PAGE3SHAPPINGDETAILS.getValue(), detailPage.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        Page3_Temp_DetailsFragment detail = (Page3_Temp_DetailsFragment) detailPage.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the template", () -> "积分:200.0".equals(detail.tvLeftName.getText().toString()));
        click(detail.btnAdd);
        // userId 9 and groupId 4 are the ids this test expects for peddler1 and the clicked
        // template, and exactly one boughtGroups record means exactly one exchange.
        waitFor("the exchange", () -> server.store().where("boughtGroups", "userId", 9, "groupId", 4).size() == 1);
        assertEquals(300.0, server.store().first("users", "username", "peddler1").get("point").getAsDouble(), 0.001);
        // The page reads the template again: now it is the user's own, so exchanging is gone.
        waitFor("the owned template", () -> detail.btnAdd.getVisibility() == View.GONE);
    }

    @Test
    public void exchangingWithTooFewPointsChangesNothingAndATrialOpensTheSearchThatCannotBuy() {
        signIn("peddler1");
        // A balance of 150 below the 200-point price makes the exchange refuse.
        server.store().first("users", "username", "peddler1").addProperty("point", 150.0);
        Bundle args = new Bundle();
        // group_id 4 with door type TY opens the same 200-point template directly, skipping the
        // gesture and the shop.
        args.putLong("group_id", 4);
        args.putString("door_type", "TY");
        Page3_Temp_DetailsFragment detail = open(SimpleBackPage.PAGE3SHAPPINGDETAILS, args);
        waitFor("the template", () -> "积分:200.0".equals(detail.tvLeftName.getText().toString()));
        click(detail.btnAdd);
        // The balance already reads 150, so waitFor alone would pass at once; the idle gives any
        // request from the click time to reach the server first.
        idleFor(500);
        waitFor("the answer", () -> server.store().first("users", "username", "peddler1").get("point").getAsDouble() == 150.0);
        assertEquals(0, server.store().where("boughtGroups", "userId", 9).size());

        // btn_test opens the door search as a trial, and adding a filled-in door there still gives
        // the no-purchase-permission toast.
        click(detail.btn_test);
        SimpleBackActivity trialPage = next(detail.getActivity(), SimpleBackActivity.class);
        SearchDoorFragment trial = (SearchDoorFragment) trialPage.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        trial.et_height.setText("2100");
        trial.et_width.setText("1200");
        trial.et_thickness.setText("200");
        click(trial.btnAdd);
        assertEquals("您好,您还没有购买权限!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
