/*
 * Takes dist1 through the installation-order pages behind the 飞马镖局 cell of the personal centre,
 * checking screens against the test server's installOrders, wbds and users records. pegasus opens
 * that cell, and every later page comes from nextPage, which builds a SimpleBackActivity from the
 * next intent that names a component. tab finds a status tab inside a pager page. The tests cover
 * the unpaid list and cancelling, generating an order from door counts or from chosen waybills,
 * paying, the status tabs with confirm and detail, and deleting a waybill by a swipe.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;


import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InstallationOrderTest extends AppTestCase {

    /** A tap, then the main looper runs. */
    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page that the given activity started last, in its SimpleBackActivity. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T nextPage(Activity from) {
        Intent intent;
        // Pops started intents until one names a component; an empty queue fails the test instead
        // of ending the loop.
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertTrue("no page started", intent != null);
        } while (intent.getComponent() == null); // the permission requests of the page before
        // Every page of these flows is hosted in SimpleBackActivity, so any other started activity
        // fails here.
        assertEquals(SimpleBackActivity.class.getName(), intent.getComponent().getClassName());
        AppCompatActivity a = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        idleFor(100);
        return (T) a.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The tab page of the given class inside a pager page. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(Fragment pager, Class<T> clz) {
        // Only fragments already in the pager page's child manager are found, so the tests move
        // the pager to a page before asking for its tab.
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (clz.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no tab " + clz.getSimpleName());
    }

    /** Presses 确定 on the confirm dialog shown last. */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private JsonObject order(long id) {
        return server.store().byId("installOrders", id);
    }

    /** dist1's personal centre, cell 飞马镖局 (7) -> PegasusFragment, as the app opens it. */
    private PegasusFragment pegasus() {
        signIn("dist1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab4).performClick();
        idleFor(100);
        // Clicking main_tab4 shows the fragment tagged main_tab3.
        Page4Fragment2 me = (Page4Fragment2) main.getSupportFragmentManager().findFragmentByTag("main_tab3");
        GridView grid = me.getView().findViewById(R.id.gridview);
        grid.performItemClick(null, 7, 7);
        // peekNextStartedActivity leaves the intent queued, so nextPage can still take it.
        waitFor("飞马镖局", () -> shadowOf(main).peekNextStartedActivity() != null);
        return nextPage(main);
    }

    @Test
    public void installationProgressListsTheDealersUnpaidOrdersAndCancelsOne() {
        PegasusFragment pegasus = pegasus();
        click(pegasus.getView(), R.id.installation_progress);
        InstallationProgressFragment progress = nextPage(pegasus.getActivity());
        Fragment unpaid = tab(progress, Fragment_Installation_Progress1.class);
        waitFor("the unpaid orders", () -> texts(unpaid.getView()).contains("客户丁"));
        // The unpaid row with a voice note shows ll_voice; tapping replay gives the singer view an
        // AnimationDrawable background.
        View voice = unpaid.getView().findViewById(R.id.ll_voice);
        assertEquals(View.VISIBLE, voice.getVisibility());
        click(voice, R.id.ll_replay_voice);
        assertTrue(voice.findViewById(R.id.iea_ll_singer).getBackground() instanceof AnimationDrawable);

        // button1 on the row asks for confirmation; confirming cancels installOrders record 1, and
        // the reloaded list drops that row.
        click(unpaid.getView(), R.id.button1);
        confirm();
        waitFor("the cancel", () -> "CANCELLED".equals(order(1).get("status").getAsString()));
        waitFor("the reloaded list", () -> !texts(unpaid.getView()).contains("客户丁"));
    }

    @Test
    public void generatingAnOrderChecksTheFormSavesItAndOpensItsPayment() {
        PegasusFragment pegasus = pegasus();
        click(pegasus.getView(), R.id.generate_installation_order);
        GateNumberFragment gate = nextPage(pegasus.getActivity());
        ListView types = gate.getView().findViewById(R.id.listview);
        waitFor("the door types", () -> texts(types).contains("国标"));
        // With no count typed, next_step starts no page.
        click(gate.getView(), R.id.next_step);
        assertNull("no count, no next page", shadowOf(gate.getActivity()).peekNextStartedActivity());
        // The third type row gets a count of 2, which the form then lists as 国标|2|.
        EditText count = types.getChildAt(2).findViewById(R.id.et_count);
        count.setText("2");
        click(gate.getView(), R.id.next_step);

        GenerateInstallationOrderFragment form = nextPage(gate.getActivity());
        View v = form.getView();
        assertTrue(texts(v), texts(v).contains("国标|2|"));
        // The region text fills in after the form opens, so the test waits for it before
        // submitting.
        waitFor("the located region", () -> ((TextView) v.findViewById(R.id.text_address)).length() > 0);
        // A submit with an empty name sets the error 请输入姓名 on et_name and saves nothing, so the
        // count taken next is the baseline for the real submit.
        click(v, R.id.confirm);
        assertEquals("请输入姓名", String.valueOf(((EditText) v.findViewById(R.id.et_name)).getError()));
        int before = server.store().all("installOrders").size();

        ((EditText) v.findViewById(R.id.et_name)).setText("客户辛");
        ((EditText) v.findViewById(R.id.et_phone)).setText("13900000099");
        ((EditText) v.findViewById(R.id.et_address)).setText("红星路9号");
        ((TextView) v.findViewById(R.id.tv_date)).setText("2027-01-05");
        click(v, R.id.confirm);
        waitFor("the saved order", () -> server.store().all("installOrders").size() == before + 1);
        // The new record is the one at index before, the end of the list.
        JsonObject saved = server.store().all("installOrders").get(before);
        assertEquals("客户辛", saved.get("clientName").getAsString());
        assertEquals(2, saved.get("num").getAsInt());
        // installPrice is compared as the string 240.0 for the two doors counted above.
        assertEquals("240.0", saved.get("installPrice").getAsString());
        assertEquals("UNPAID", saved.get("status").getAsString());

        // The form finishes once it starts the payment page, which is then taken from the form's
        // started intents.
        waitFor("the payment page", () -> form.getActivity().isFinishing());
        PayInstallationFragment pay = nextPage(form.getActivity());
        waitFor("the price lines", () -> texts(pay.getView()).contains("国标 x2"));
        assertTrue(texts(pay.getView()).contains("240.0"));

        // The unpaid tab, opened afresh, now holds the earlier unpaid order and the new one.
        // Selecting row 1 lays that row out so its text can be read.
        click(pegasus.getView(), R.id.installation_progress);
        InstallationProgressFragment progress = nextPage(pegasus.getActivity());
        Fragment unpaid = tab(progress, Fragment_Installation_Progress1.class);
        ListView rows = unpaid.getView().findViewById(R.id.listview);
        waitFor("the new order among the unpaid", () -> rows.getCount() == 2);
        rows.setSelection(1);
        idleFor(100);
        assertTrue(texts(rows), texts(rows).contains("客户辛"));
    }

    @Test
    public void payingAnUnpaidOrderAnswersUnpaidAndTheOrderStaysUnpaid() {
        PegasusFragment pegasus = pegasus();
        click(pegasus.getView(), R.id.installation_progress);
        InstallationProgressFragment progress = nextPage(pegasus.getActivity());
        Fragment unpaid = tab(progress, Fragment_Installation_Progress1.class);
        waitFor("the unpaid orders", () -> texts(unpaid.getView()).contains("客户丁"));
        click(unpaid.getView(), R.id.button2);

        PayInstallationFragment pay = nextPage(unpaid.getActivity());
        assertTrue(texts(pay.getView()).contains("80.0"));
        // the pay channels answer on an io thread; a tap before they are in asks for channel 0
        waitFor("the pay channels", () -> (long) ReflectionHelpers.getField(pay, "wx_app_id") != 0);
        // Without a payment app the pay tap only shows 请安装微信; the order stays UNPAID and the page
        // stays open.
        click(pay.getView(), R.id.tv_save_order);
        waitFor("the pay answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("UNPAID", order(1).get("status").getAsString());
        assertFalse(pay.getActivity().isFinishing());
    }

    @Test
    public void theProgressTabsListByStatusAConfirmedJobMovesOnAndARowOpensItsDetail() {
        PegasusFragment pegasus = pegasus();
        click(pegasus.getView(), R.id.installation_progress);
        InstallationProgressFragment progress = nextPage(pegasus.getActivity());
        ViewPager pager = progress.getView().findViewById(R.id.pager);
        // Moving the pager to page 1 lets it add the Progress2 tab before tab looks for it.
        pager.setCurrentItem(1);
        Fragment waiting = tab(progress, Fragment_Installation_Progress2.class);
        // The trailing | makes the wait match a whole text, not a longer text that starts with the
        // same name.
        waitFor("the paid orders", () -> texts(waiting.getView()).contains("客户戊|"));
        assertTrue(texts(waiting.getView()).contains("等待接单"));
        // button1 on the waiting tab cancels installOrders record 2 after the confirm, and the
        // reloaded list drops it.
        click(waiting.getView(), R.id.button1);
        confirm();
        waitFor("the cancelled waiting order", () -> "CANCELLED".equals(order(2).get("status").getAsString()));
        waitFor("the reloaded list", () -> !texts(waiting.getView()).contains("客户戊|"));
        pager.setCurrentItem(2);
        Fragment got = tab(progress, Fragment_Installation_Progress3.class);
        waitFor("the taken orders", () -> texts(got.getView()).contains("客户己|"));
        assertTrue(texts(got.getView()).contains("正在安装"));

        pager.setCurrentItem(3);
        Fragment done = tab(progress, Fragment_Installation_Progress4.class);
        waitFor("the finished orders", () -> texts(done.getView()).contains("等待确认"));
        RecyclerView photos = done.getView().findViewById(R.id.recycler_view);
        // The finished order shows two photos in its recycler.
        assertEquals(2, photos.getAdapter().getItemCount());
        // button3 opens the install video page with the order's video address in its arguments,
        // and no toast is shown.
        click(done.getView(), R.id.button3);
        InstallVideoFragment video = nextPage(done.getActivity());
        assertEquals("http://img.host.example:8079/install/4.mp4", video.getArguments().getString("videoUrl"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // button2 confirms the finished job: record 4 becomes CONFIRMED and the reloaded row shows
        // 已完成.
        click(done.getView(), R.id.button2);
        confirm();
        waitFor("the confirmation", () -> "CONFIRMED".equals(order(4).get("status").getAsString()));
        waitFor("the reloaded list", () -> texts(done.getView()).contains("已完成"));

        // Back on the taken tab, tapping the first row opens that order's
        // DoorProgressDetailFragment.
        ListView rows = got.getView().findViewById(R.id.listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        DoorProgressDetailFragment detail = nextPage(got.getActivity());
        waitFor("the order's detail", () -> texts(detail.getView()).contains("国标|0/|1|"));
    }

    @Test
    public void theDoorChoiceListsTheWaybillsShowsTheirDoorsAndCountsTheChosenOnesByType() {
        PegasusFragment pegasus = pegasus();
        click(pegasus.getView(), R.id.generate_installation_order);
        GateNumberFragment gate = nextPage(pegasus.getActivity());
        ((SimpleBackActivity) gate.getActivity()).tab_right.performClick();
        // The title bar's right button tapped just above opens the waybill choice.
        DoorChooseFragment choose = nextPage(gate.getActivity());
        RecyclerView rows = choose.getView().findViewById(R.id.recyclerview);
        // getChildCount counts the rows laid out, here the two waybills.
        waitFor("the waybills", () -> rows.getChildCount() == 2);

        // Tapping a waybill row opens its doors: D400002 belongs to the first waybill, D400003
        // does not.
        rows.getChildAt(0).performClick();
        DoorDetailFragment doors = nextPage(choose.getActivity());
        waitFor("the waybill's doors", () -> texts(doors.getView()).contains("编号：D400002"));
        assertFalse(texts(doors.getView()).contains("D400003"));

        ((CheckBox) rows.getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        // With the first waybill ticked, next_step counts its doors by type, giving TY|2|.
        click(choose.getView(), R.id.next_step);
        GateNumberFragment counted = nextPage(choose.getActivity());
        waitFor("the chosen doors by type", () -> texts(counted.getView()).contains("TY|2|"));
        click(counted.getView(), R.id.next_step);
        GenerateInstallationOrderFragment form = nextPage(counted.getActivity());
        View v = form.getView();
        // This route from chosen waybills shows the pick-up choice, which InstallerTest's
        // door-count route keeps hidden.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_pick_up_the_goods_way).getVisibility());

        // Factory delivery adds the transport price; a dealer without online payment gets no payment page.
        click(v, R.id.is_image);
        server.store().byId("users", 1).addProperty("onlinePay", false);
        waitFor("the located region", () -> ((TextView) v.findViewById(R.id.text_address)).length() > 0);
        ((EditText) v.findViewById(R.id.et_name)).setText("客户壬");
        ((EditText) v.findViewById(R.id.et_phone)).setText("13900000098");
        ((EditText) v.findViewById(R.id.et_address)).setText("红星路10号");
        ((TextView) v.findViewById(R.id.tv_date)).setText("2027-01-06");
        int before = server.store().all("installOrders").size();
        click(v, R.id.confirm);
        waitFor("the saved order", () -> server.store().all("installOrders").size() == before + 1);
        JsonObject saved = server.store().all("installOrders").get(before);
        // doorIds holds the chosen doors' ids as text, here door 1.
        assertEquals("1", saved.get("doorIds").getAsString());
        assertEquals("290.0", saved.get("installPrice").getAsString());
        // After saving, the form clears its fields and finishes only after a delay, which the 2100
        // ms idle covers.
        waitFor("the cleared form", () -> ((EditText) v.findViewById(R.id.et_name)).length() == 0);
        idleFor(2100);
        assertTrue(form.getActivity().isFinishing());
        // Drains every intent the form started; none may open a SimpleBackActivity page. An intent
        // with no component compares as the string "null".
        for (Intent i; (i = shadowOf(form.getActivity()).getNextStartedActivity()) != null; ) {
            assertNotEquals("no payment page", SimpleBackActivity.class.getName(), String.valueOf(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }
    }

    @Test
    public void aWaybillSwipedAwayLeavesTheDoorChoice() {
        PegasusFragment pegasus = pegasus();
        click(pegasus.getView(), R.id.generate_installation_order);
        GateNumberFragment gate = nextPage(pegasus.getActivity());
        ((SimpleBackActivity) gate.getActivity()).tab_right.performClick();
        DoorChooseFragment choose = nextPage(gate.getActivity());
        RecyclerView rows = choose.getView().findViewById(R.id.recyclerview);
        waitFor("the waybills", () -> rows.getChildCount() == 2);

        View row = rows.getChildAt(0);
        // Dragging from 10 px inside the right edge to 400 px left, in two moves, swipes the row
        // open. A tap at the start point then hits the control the swipe revealed.
        float x = row.getRight() - 10;
        float y = (row.getTop() + row.getBottom()) / 2f;
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        touch(rows, MotionEvent.ACTION_MOVE, x - 150, y);
        touch(rows, MotionEvent.ACTION_MOVE, x - 400, y);
        touch(rows, MotionEvent.ACTION_UP, x - 400, y);
        idleFor(300);
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        touch(rows, MotionEvent.ACTION_UP, x, y);
        // Only wbds record 1 gets isDeleted 1; record 2 stays at 0.
        waitFor("the deleted waybill", () -> server.store().byId("wbds", 1).get("isDeleted").getAsInt() == 1);
        waitFor("the reloaded list", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals(0, server.store().byId("wbds", 2).get("isDeleted").getAsInt());
    }

    /**
     * Down time and event time are 0 with no meta state; the event is recycled after dispatch
     * because obtain takes it from a shared pool.
     */
    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
