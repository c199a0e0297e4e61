/*
 * Drives the supplier sup1 through the order tabs of MainActivity: the to-confirm list, an order's
 * lines opened in SimpleBackActivity, the confirm dialog with its delivery date, and the amount
 * dialog of a single line. Its static helpers are shared with SupplierShippingTest: page finds a
 * tab's fragment among the child fragments of the tagged host, list lays out a RecyclerView so its
 * rows exist, pickDate answers the open date dialog and any time dialog after it, and swipeTo
 * moves the order pager. Each test checks the views, then the poorders records in the server
 * store, found by line id through line.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The supplier (sup1): its order tabs, confirming purchase order lines and changing amounts. */
public class SupplierOrdersTest extends AppTestCase {

    /** The page of the given class in the tab pager of main screen tab index. */
    static <F extends Fragment> F page(MainActivity main, int tab, Class<F> clz) {
        // Host fragments are tagged main_tab plus a zero-based index: the supplier's order tabs,
        // opened with the main_tab2 button, are tag main_tab1. Only pages the host's child
        // fragment manager already holds are found; otherwise an AssertionError names the missing
        // class.
        Fragment host = main.getSupportFragmentManager().findFragmentByTag("main_tab" + tab);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (clz.isInstance(f)) {
                return clz.cast(f);
            }
        }
        throw new AssertionError("no " + clz.getSimpleName());
    }

    static RecyclerView list(View root, int id) {
        RecyclerView rv = (RecyclerView) root.findViewById(id);
        // The view is measured and laid out at a fixed 480 by 4000 pixels so the adapter binds
        // rows; without this, getChildAt and getChildCount see no rows. The tall height lets
        // several rows fit at once.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    static RecyclerView list(View root) {
        return list(root, R.id.recyclerview);
    }

    /** Picks the date so many days from now in the open date dialog (and keeps the time if asked). */
    static void pickDate(int days) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based like the dialog's month, so the values pass through
        // unchanged; days may be negative, so -2 gives a date two days back.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so that anything the date listener posts, such as a time
        // dialog, is shown before the check below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog time = ShadowDialog.getLatestDialog();
        // If the date listener opened a time dialog, its OK is pressed with the time it shows.
        if (time instanceof TimePickerDialog) {
            ((TimePickerDialog) time).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** Swipes the order tabs' pager to the page, as the tab strip does. */
    static void swipeTo(MainActivity main, int position) {
        // The pager always lives in the main_tab1 host, the supplier's order tabs; the tests use
        // position 1 for the to-send list and 2 for the in-transit list.
        View host = main.getSupportFragmentManager().findFragmentByTag("main_tab1").getView();
        ((android.support.v4.view.ViewPager) host.findViewById(R.id.pager)).setCurrentItem(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private MainActivity supplierOrders() {
        signIn("sup1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main_tab2 button opens the order tabs, whose host has tag main_tab1; the idle lets
        // the pager's pages attach before they are looked up.
        main.findViewById(R.id.main_tab2).performClick();
        idleFor(100);
        return main;
    }

    /** Opens the details of the first order the page lists, as a tap on its arrow does. */
    private SimpleBackActivity openFirst(MainActivity main, Fragment listPage) {
        // The list is filled from the server after the page attaches, so the wait comes before
        // child 0 is read; the details activity likewise loads its lines after it starts, hence
        // the second wait.
        waitFor("orders", () -> list(listPage.getView()).getAdapter().getItemCount() > 0);
        list(listPage.getView()).getChildAt(0).findViewById(R.id.to_be_confirmed_details).performClick();
        SimpleBackActivity details = next(main, SimpleBackActivity.class);
        waitFor("lines", () -> list(details.findViewById(R.id.frame_container)).getChildCount() > 0);
        return details;
    }

    /**
     * Scans every order's poorderentryList for the entry with this id and returns that store
     * object, or null when no entry has it; the tests read status, fnote, fqty and totalPrice from
     * it after the UI acts.
     */
    private JsonObject line(long id) {
        for (JsonObject p : server.store().all("poorders")) {
            for (com.google.gson.JsonElement e : p.getAsJsonArray("poorderentryList")) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    @Test
    public void orderTabListsToConfirmOrdersAndARowOpensItsLines() {
        MainActivity main = supplierOrders();
        Page2F5Fragment1 toConfirm = page(main, 1, Page2F5Fragment1.class);
        // Only one order, PO-20261201, waits for confirmation, and its details show two lines.
        waitFor("to-confirm list", () -> list(toConfirm.getView()).getAdapter().getItemCount() > 0);
        RecyclerView rv = list(toConfirm.getView());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(rv.getChildAt(0)), texts(rv.getChildAt(0)).contains("PO-20261201"));

        SimpleBackActivity details = openFirst(main, toConfirm);
        View page = details.findViewById(R.id.frame_container);
        assertTrue(texts(page), texts(page).contains("PO-20261201"));
        assertEquals(2, list(page).getChildCount());
        assertTrue(texts(page), texts(page).contains("指纹锁F1"));
    }

    @Test
    public void confirmingAllLinesNeedsAComingDateMovesTheOrderToTheToSendTabAndClosesTheDetails() {
        MainActivity main = supplierOrders();
        SimpleBackActivity details = openFirst(main, page(main, 1, Page2F5Fragment1.class));
        // check_all selects both lines before submit, so the confirm dialog covers the whole
        // order.
        details.findViewById(R.id.check_all).performClick();
        details.findViewById(R.id.submit).performClick();
        Dialog confirm = dialog();

        // No date yet: nothing is sent; a past date is refused.
        confirm.findViewById(R.id.sure_to_submit).performClick();
        assertEquals("TO_CONFIRM", line(1).get("status").getAsString());
        confirm.findViewById(R.id.ll_order_delivery).performClick();
        idleFor(100);
        // -2 days is before today, so the pick is refused with a toast.
        pickDate(-2);
        assertEquals("订单交期必须要在当天时间以后！", ShadowToast.getTextOfLatestToast());

        confirm.findViewById(R.id.ll_order_delivery).performClick();
        idleFor(100);
        pickDate(3);
        ((EditText) confirm.findViewById(R.id.edit_note)).setText("月底前到货");
        confirm.findViewById(R.id.sure_to_submit).performClick();
        // Confirming every line finishes the details activity; both lines move to TO_SEND and the
        // note is stored as fnote.
        waitFor("the details to close", details::isFinishing);
        assertEquals("TO_SEND", line(1).get("status").getAsString());
        assertEquals("TO_SEND", line(2).get("status").getAsString());
        assertEquals("月底前到货", line(1).get("fnote").getAsString());

        // Back on the tabs: the to-confirm list is empty, the to-send list holds both orders.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        Page2F5Fragment1 toConfirm = page(main, 1, Page2F5Fragment1.class);
        waitFor("empty to-confirm list", () -> toConfirm.getView().findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list(toConfirm.getView()).getAdapter().getItemCount());
        Page2F5Fragment2 toSend = page(main, 1, Page2F5Fragment2.class);
        // The to-send page is looked up before the swipe; swiping to position 1 makes it the
        // current page, where the confirmed order joins the one already waiting, two in all.
        swipeTo(main, 1);
        waitFor("to-send list", () -> list(toSend.getView()).getAdapter().getItemCount() == 2);
        assertTrue(texts(toSend.getView()), texts(toSend.getView()).contains("PO-20261201"));
    }

    @Test
    public void confirmingSomeLinesKeepsTheRestAndAnAmountChangeIsSavedAndShown() {
        MainActivity main = supplierOrders();
        SimpleBackActivity details = openFirst(main, page(main, 1, Page2F5Fragment1.class));
        View page = details.findViewById(R.id.frame_container);
        // Only the first line is selected, so after confirming one line stays in the details list
        // and the activity stays open.
        list(page).getChildAt(0).findViewById(R.id.is_select).performClick();
        details.findViewById(R.id.submit).performClick();
        Dialog confirm = dialog();
        confirm.findViewById(R.id.ll_order_delivery).performClick();
        idleFor(100);
        pickDate(1);
        confirm.findViewById(R.id.sure_to_submit).performClick();
        waitFor("one line left", () -> list(page).getAdapter().getItemCount() == 1);
        assertFalse(details.isFinishing());
        assertEquals("TO_SEND", line(1).get("status").getAsString());
        assertEquals("TO_CONFIRM", line(2).get("status").getAsString());

        list(page).getChildAt(0).findViewById(R.id.order_number).performClick();
        Dialog amount = dialog();
        ((EditText) amount.findViewById(R.id.edit_order_number)).setText("");
        amount.findViewById(R.id.confirm_change).performClick();
        assertEquals("请输入正确的订单数量！", ShadowToast.getTextOfLatestToast());
        ((EditText) amount.findViewById(R.id.edit_order_number)).setText("500");
        amount.findViewById(R.id.confirm_change).performClick();
        waitFor("the new amount", () -> texts(list(page)).contains("500.0"));
        assertEquals(500.0, line(2).get("fqty").getAsDouble(), 0);
        assertEquals(9000.0, line(2).get("totalPrice").getAsDouble(), 0);
    }
}
