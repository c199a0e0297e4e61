/*
 * Takes the installer account inst1 through its own pages. These are: entering door numbers from
 * the home page into an installation-order form, filling the form's place from the location search
 * or the region dialog, and a recharge whose payment stays unpaid. It moves between pages as
 * InstallationOrderTest does, through a private nextPage that skips intents with no component and
 * hosts each page in SimpleBackActivity. main opens MainActivity on a chosen bottom tab. Saved
 * orders are read back from the test server's installOrders records.
 */
package com.yh.sc_peddler.fragment;

import static com.yh.sc_peddler.fragment.InstallationOrderTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.base.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



/** The installer's own jobs: door numbers from the home page, the place of the form, the recharge. */
public class InstallerTest extends AppTestCase {

    /**
     * Takes the next started intent that names a component, requires it to be SimpleBackActivity,
     * builds that activity and returns the fragment in frame_container; an empty queue fails the
     * test.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T nextPage(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertTrue("no page started", intent != null);
        } while (intent.getComponent() == null); // the permission requests of the page before
        assertEquals(SimpleBackActivity.class.getName(), intent.getComponent().getClassName());
        AppCompatActivity a = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        idleFor(100);
        return (T) a.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * tab runs 0 to 3 and picks main_tab1 to main_tab4; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private MainActivity main(String user, int tab) {
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(new int[]{R.id.main_tab1, R.id.main_tab2, R.id.main_tab3, R.id.main_tab4}[tab]).performClick();
        idleFor(100);
        return main;
    }

    @Test
    public void anInstallerEntersDoorNumbersAndTheFormTakesItsPlaceFromTheLocationChoice() {
        MainActivity main = main("inst1", 0);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab0");
        // The last Page1RecommendFragment2 among the home page's children is kept; if there is
        // none, recommend stays null and the click below throws.
        Page1RecommendFragment2 recommend = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof Page1RecommendFragment2) {
                recommend = (Page1RecommendFragment2) f;
            }
        }
        // iv_3_1 opens a door-number page that lists the TY type; iv_3_2, below, opens one with
        // three rows.
        click(recommend.getView(), R.id.iv_3_1);
        InputDoorNumberFragment all = nextPage(main);
        waitFor("the door types", () -> texts(all.getView()).contains("TY|"));

        click(recommend.getView(), R.id.iv_3_2);
        InputDoorNumberFragment input = nextPage(main);
        ListView rows = input.getView().findViewById(R.id.listview);
        // Three rows: 国标 first, then rows with 智能锁 and 拆除(门) in their text.
        assertEquals(3, rows.getCount());
        assertTrue(texts(rows), texts(rows).startsWith("国标|") && texts(rows).contains("|智能锁|") && texts(rows).contains("|拆除(门)|"));
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_count)).setText("3");
        // Row 0 gets a count of 3, which the form then lists as 国标|3|.
        click(input.getView(), R.id.next_step);

        GenerateInstallationOrderFragment form = nextPage(input.getActivity());
        View v = form.getView();
        assertTrue(texts(v).contains("国标|3|"));
        // Unlike the waybill route in InstallationOrderTest, this form hides the pick-up way.
        assertEquals(View.GONE, v.findViewById(R.id.ll_pick_up_the_goods_way).getVisibility());
        // ll_address opens the location search, and typing a keyword fills lv_poi. Choosing the
        // first tip finishes that page and writes its district and street into et_address on the
        // form.
        click(v, R.id.ll_address);
        LocationChoiceFragment place = nextPage(form.getActivity());
        ((EditText) place.getView().findViewById(R.id.et_poi_keyword)).setText("红星路");
        ListView tips = place.getView().findViewById(R.id.lv_poi);
        waitFor("the places", () -> tips.getChildCount() > 0);
        tips.performItemClick(tips.getChildAt(0), 0, 0);
        idleFor(100);
        assertTrue(place.getActivity().isFinishing());
        assertEquals("锦江区红星路红星路", ((TextView) v.findViewById(R.id.et_address)).getText().toString());
    }

    /** Taps the row of the given name in the address dialog's list. */
    private static void pickRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void theRegionPickedInTheAddressDialogIsSavedWithTheCoordinatesOfItsAddressTip() {
        MainActivity main = main("inst1", 0);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab0");
        Fragment recommend = home.getChildFragmentManager().getFragments().get(0);
        click(recommend.getView(), R.id.iv_3_2);
        InputDoorNumberFragment input = nextPage(main);
        ListView rows = input.getView().findViewById(R.id.listview);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_count)).setText("1");
        click(input.getView(), R.id.next_step);
        GenerateInstallationOrderFragment form = nextPage(input.getActivity());
        View v = form.getView();
        waitFor("the located region", () -> ((TextView) v.findViewById(R.id.text_address)).length() > 0);

        // text_address opens the region dialog. Picking a province, a city and a district in that
        // order closes it and writes the three names joined by /.
        click(v, R.id.text_address);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView places = dialog.findViewById(R.id.lv_address_items);
        pickRow(places, "浙江省");
        pickRow(places, "杭州市");
        pickRow(places, "西湖区");
        idleFor(100);
        assertFalse(dialog.isShowing());
        assertEquals("浙江省/杭州市/西湖区", ((TextView) v.findViewById(R.id.text_address)).getText().toString());

        ((EditText) v.findViewById(R.id.et_name)).setText("客户癸");
        ((EditText) v.findViewById(R.id.et_phone)).setText("13900000097");
        ((EditText) v.findViewById(R.id.et_address)).setText("文三路20号");
        ((TextView) v.findViewById(R.id.tv_date)).setText("2027-01-07");
        int before = server.store().all("installOrders").size();
        click(v, R.id.confirm);
        waitFor("the saved order", () -> server.store().all("installOrders").size() == before + 1);
        JsonObject saved = server.store().all("installOrders").get(before);
        // The picked region is saved as address2, with coordinates2 from its address tip, and the
        // order carries distributorId 7.
        assertEquals("浙江省/杭州市/西湖区", saved.get("address2").getAsString());
        assertEquals("120.1302,30.2592", saved.get("coordinates2").getAsString());
        assertEquals(7, saved.get("distributorId").getAsInt());
    }

    @Test
    public void theRechargeMakesAnOrderWhosePaymentAnswersUnpaidAndTheExpiryStays() {
        MainActivity main = main("inst1", 3);
        // An installer's fourth tab is Page4Fragment3, tagged main_tab3.
        Page4Fragment3 me = (Page4Fragment3) main.getSupportFragmentManager().findFragmentByTag("main_tab3");
        GridView grid = me.getView().findViewById(R.id.gridview);
        // Grid cell 1 opens the recharge page, whose until_time shows the current expiry.
        grid.performItemClick(null, 1, 1);
        InstallerRechargeFragment recharge = nextPage(main);
        assertEquals("2027-12-31", ((TextView) recharge.getView().findViewById(R.id.until_time)).getText().toString());

        int before = server.store().all("installOrders").size();
        // tv_save_order creates a CASH_PLEDGE order before the payment page opens.
        click(recharge.getView(), R.id.tv_save_order);
        waitFor("the recharge order", () -> server.store().all("installOrders").size() == before + 1);
        JsonObject order = server.store().all("installOrders").get(before);
        assertEquals("CASH_PLEDGE", order.get("orderType").getAsString());

        waitFor("the payment page", () -> shadowOf(recharge.getActivity()).peekNextStartedActivity() != null);
        InstallerTopUpPayFragment pay = nextPage(recharge.getActivity());
        assertTrue(texts(pay.getView()).contains("2000"));
        // The page gets 500 ms after opening before the pay tap.
        idleFor(500);
        click(pay.getView(), R.id.tv_save_order);
        waitFor("the pay answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        // Even after the failed pay and a further 3000 ms idle, the order's payStatus, the user's
        // until date and the recharge page's expiry are all unchanged.
        idleFor(3000);
        assertEquals("UNPAID", order.get("payStatus").getAsString());
        assertEquals("2027-12-31", AppContext.getInstance().getCurrentUser().getUntilDate());
        assertEquals("2027-12-31", ((TextView) recharge.getView().findViewById(R.id.until_time)).getText().toString());
    }
}
