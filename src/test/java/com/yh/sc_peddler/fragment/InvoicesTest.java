/*
 * Drives dist1's invoice and shipping-order pages through their views against the in-test server,
 * then checks what the server's store holds after each step. Each test starts from grid entry 11
 * of the "mine" tab, which opens the invoices page. From there a test goes either to the unpaid
 * shipping-order list, with its per-row pay dialog, or to the door choice, then the confirm page.
 * Tests change the shared store before acting, such as a user's balance or the freight config, and
 * read it back afterwards. Results that one activity hands back to the one that started it are
 * replayed with receiveResult.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InvoicesTest extends OrderTestCase {

    /** dist1's invoices and shipping orders page, opened from the grid of the "mine" tab. */
    private InvoicesAndShippingOrdersFragment invoicesPage() {
        Fragment mine = mineTab("dist1");
        GridView grid = (GridView) mine.getView().findViewById(R.id.gridview);
        // Position and id 11 are the grid entry that opens the invoices page; passing a null view
        // is enough for performItemClick to reach the grid's item listener.
        grid.performItemClick(null, 11, 11);
        return page(mine.getActivity(), SimpleBackPage.InvoicesAndShippingOrdersFragment);
    }

    private StayPayOrderFragment stayPayPage() {
        InvoicesAndShippingOrdersFragment invoices = invoicesPage();
        // The "to be paid" entry opens the unpaid shipping-order list, the starting point of the
        // pay tests.
        invoices.getView().findViewById(R.id.ll_to_be_paid).performClick();
        return page(invoices.getActivity(), SimpleBackPage.StayPayOrderFragment);
    }

    private JsonObject dist1() {
        // User 1 is dist1; the returned object is the store's own record, so addProperty on it
        // changes the balance the server answers with.
        return server.store().byId("users", 1);
    }

    @Test
    public void anInvoicePageClosedBeforeItsRequestsGoOutSendsNone() {
        signIn("dist1");
        // Each page is closed before its requests are sent and must send none, so a late answer
        // cannot reach a destroyed page. The confirm page gets an empty Bundle because it reads
        // arguments; the other two pages get none.
        assertEquals(0, requestsAfterClosing(SimpleBackPage.StayPayOrderFragment, null, a -> { }));
        assertEquals(0, requestsAfterClosing(SimpleBackPage.InvoiceChooseFragment, null, a -> { }));
        assertEquals(0, requestsAfterClosing(SimpleBackPage.InvoiceConfirmOrderFragment, new Bundle(), a -> { }));
    }

    @Test
    public void theUnpaidShippingOrdersShowTheBalanceAndTheirDoors() {
        StayPayOrderFragment stay = stayPayPage();
        RecyclerView rows = rows(stay.getView(), R.id.recyclerview, 1);
        TextView balance = (TextView) stay.getView().findViewById(R.id.available_balance);
        waitFor("the balance", () -> "50000".equals(balance.getText().toString()));
        // The first row's joined texts must contain "1|", a field that is exactly "1", since texts
        // appears to separate views with "|".
        assertTrue(texts(rows.getChildAt(0)).contains("1|"));

        rows.getChildAt(0).findViewById(R.id.order_details).performClick();
        ParticularsToBePaidFragment details = page(stay.getActivity(), SimpleBackPage.ParticularsToBePaidFragment);
        // The details page of the first unpaid order lists its two doors, D200004 and D200005.
        RecyclerView doors = rows(details.getView(), R.id.recyclerview, 2);
        String shown = texts(doors);
        assertTrue(shown, shown.contains("D200004") && shown.contains("D200005"));
    }

    /** Opens the pay dialog of the first unpaid shipping order and fills in date and car. */
    private android.app.Dialog payDialog(StayPayOrderFragment stay, RecyclerView rows, boolean fill) {
        // Each call taps the row's pay button again, so every call gets a newly built dialog
        // rather than the one from a previous call.
        rows.getChildAt(0).findViewById(R.id.pay).performClick();
        // Taken straight after the click, so the latest dialog is the pay dialog just opened.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (fill) {
            ((TextView) dialog.findViewById(R.id.delivery_date)).setText("2026-12-20");
            ((AutoCompleteTextView) dialog.findViewById(R.id.ac_select_car)).setText("4.2米厢式货车");
        }
        return dialog;
    }

    @Test
    public void payingAShippingOrderChecksTheDateAndTheBalance() {
        StayPayOrderFragment stay = stayPayPage();
        RecyclerView rows = rows(stay.getView(), R.id.recyclerview, 1);
        TextView balance = (TextView) stay.getView().findViewById(R.id.available_balance);
        waitFor("the balance", () -> "50000".equals(balance.getText().toString()));

        // no delivery date: nothing is sent
        int waybills = server.store().all("waybills").size();
        android.app.Dialog dialog = payDialog(stay, rows, false);
        // 9472.0 is the order's own amount plus the configured freight; the freight-free test
        // shows 9272.0, so the freight here is 200.
        assertEquals("9472.0", ((TextView) dialog.findViewById(R.id.pay_amount)).getText().toString());
        // Tapping "is" with no delivery date must show the date notice and create no waybill.
        dialog.findViewById(R.id.is).performClick();
        waitWithTime("the notice", () -> screen(stay.getActivity()).contains("请选择发货日期！"));
        assertEquals(waybills, server.store().all("waybills").size());
        dialog.dismiss();
        // Gives the notice time to time out, so that later screen checks do not match this notice.
        idleFor(2000); // the notice times out

        // too little balance: the failure dialog, the order stays unpaid
        dist1().addProperty("balance", "100");
        // Lets the balance change settle before the dialog is reopened.
        idleFor(100);
        payDialog(stay, rows, true).findViewById(R.id.is).performClick();
        waitWithTime("the failure notice", () -> screen(stay.getActivity()).contains("余额不足"));
        // After a refused payment the failure dialog stays open, and the invoice keeps its UNPAID
        // status.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("UNPAID", server.store().byId("invoices", 1).get("paid_status").getAsString());
        assertEquals(waybills, server.store().all("waybills").size());

        // enough balance: order plus freight is charged, a waybill is made and the list empties
        dist1().addProperty("balance", "50000");
        // Closes the failure dialog left open by the previous step, so the next getLatestDialog
        // returns the new pay dialog.
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(100);
        payDialog(stay, rows, true).findViewById(R.id.is).performClick();
        waitFor("the waybill", () -> "PAID".equals(server.store().byId("invoices", 1).get("paid_status").getAsString()));
        // 50000 minus 9472 (order plus freight) leaves 40528.
        assertEquals(40528.0, Double.parseDouble(dist1().get("balance").getAsString()), 0.001);
        // The newest waybill is the last one in the store, so the test reads the one this payment
        // made.
        JsonObject waybill = server.store().all("waybills").get(server.store().all("waybills").size() - 1);
        assertEquals("9472.0", waybill.get("totalAmount").getAsString());
        assertEquals("2026-12-20", waybill.get("predictDate").getAsString());
        // the success dialog closes and the list reloads without the paid order
        waitWithTime("the emptied list", () -> stay.getView().findViewById(R.id.error_layout).getVisibility() == android.view.View.VISIBLE);
        // Once the list has reloaded without its only order, the adapter holds zero rows and the
        // error layout is shown.
        assertEquals(0, rows.getAdapter().getItemCount());
    }
    @Test
    public void leavingTheShippingOrdersRightAfterAPaymentEndsNothing() throws Exception {
        StayPayOrderFragment stay = stayPayPage();
        RecyclerView rows = rows(stay.getView(), R.id.recyclerview, 1);
        TextView balance = (TextView) stay.getView().findViewById(R.id.available_balance);
        waitFor("the balance", () -> "50000".equals(balance.getText().toString()));
        android.app.Dialog pay = payDialog(stay, rows, true);
        pay.findViewById(R.id.is).performClick();
        // Waits until a dialog other than the pay dialog is the latest one, meaning the success
        // dialog has opened.
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != pay);
        Instrumentation host = new Instrumentation(); // back, before the dialog closes
        // Pause, stop and destroy are run in the order a device uses when leaving the screen.
        host.callActivityOnPause(stay.getActivity());
        host.callActivityOnStop(stay.getActivity());
        host.callActivityOnDestroy(stay.getActivity());
        // Counts the requests served so far; a reload triggered by the success dialog after
        // destruction would raise this count.
        int served = server.served.get();
        idleFor(2000);
        Thread.sleep(300); // a reload that went out has reached the server by now
        assertEquals(served, server.served.get());
    }

    @Test
    public void withoutAFreightAShippingOrderIsPaidAtItsOwnAmountAndEachPayDialogStartsAtDelivery() {
        // With freight removed from the server config, the pay amount drops to the order's own
        // 9272.0.
        server.store().config().remove("freight");
        StayPayOrderFragment stay = stayPayPage();
        RecyclerView rows = rows(stay.getView(), R.id.recyclerview, 1);
        TextView balance = (TextView) stay.getView().findViewById(R.id.available_balance);
        waitFor("the balance", () -> "50000".equals(balance.getText().toString()));
        android.app.Dialog dialog = payDialog(stay, rows, false);
        assertEquals("9272.0", ((TextView) dialog.findViewById(R.id.pay_amount)).getText().toString());
        // Switches this dialog to self pickup, then "no" closes it without paying.
        dialog.findViewById(R.id.is_myself_go).performClick();
        dialog.findViewById(R.id.no).performClick();

        // The next dialog must start again at delivery, so the waybill records getGoodsWay 0
        // rather than the pickup choice from the closed dialog.
        payDialog(stay, rows, true).findViewById(R.id.is).performClick();
        waitFor("the waybill", () -> "PAID".equals(server.store().byId("invoices", 1).get("paid_status").getAsString()));
        JsonObject waybill = server.store().all("waybills").get(server.store().all("waybills").size() - 1);
        assertEquals(0, waybill.get("getGoodsWay").getAsInt());
        assertEquals("9272.0", waybill.get("totalAmount").getAsString());
    }

    /** The invoice's door choice page, opened from the invoices page. */
    private InvoiceChooseFragment choosePage(InvoicesAndShippingOrdersFragment invoices) {
        // The "create invoice" entry opens the door choice for a new invoice.
        invoices.getView().findViewById(R.id.ll_create_invoice).performClick();
        return page(invoices.getActivity(), SimpleBackPage.InvoiceChooseFragment);
    }

    /** Marks the first door to load, confirms the invoice with date and car, and returns the confirm page. */
    private InvoiceConfirmOrderFragment confirmFirstDoor(InvoiceChooseFragment choose, String amountShown) {
        // Three doors wait for an invoice in the seeded store.
        RecyclerView rows = rows(choose.getView(), R.id.recyclerview, 3);
        // Marking the first door gives one door worth 4636.0, which the totals line must show
        // before moving on.
        rows.getChildAt(0).findViewById(R.id.chooseImage).performClick();
        String totals = texts(choose.getView());
        assertTrue(totals, totals.contains("大门：1") && totals.contains("门款：4636.0"));
        choose.getView().findViewById(R.id.next_step).performClick();
        InvoiceConfirmOrderFragment confirm = page(choose.getActivity(), SimpleBackPage.InvoiceConfirmOrderFragment);
        TextView amount = (TextView) confirm.getView().findViewById(R.id.pay_amount);
        // amountShown is the door total plus any freight: 4636.0 + 200 = 4836.0 with freight, or
        // 4636.0 without it.
        waitFor("order plus freight", () -> amountShown.equals(amount.getText().toString()));
        ((TextView) confirm.getView().findViewById(R.id.delivery_date)).setText("2026-12-20");
        ((AutoCompleteTextView) confirm.getView().findViewById(R.id.ac_select_car)).setText("4.2米厢式货车");
        // Confirm opens a dialog, and its "is" button sends the invoice.
        confirm.getView().findViewById(R.id.confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.is).performClick();
        return confirm;
    }

    private String payResult(android.app.Activity activity) {
        android.content.Intent result = shadowOf(activity).getResultIntent();
        // Null when the activity has set no result yet; otherwise the "PayResults" extra, which
        // the tests compare with "successful" or "failure".
        return result == null ? null : result.getStringExtra("PayResults");
    }

    @Test
    public void anInvoiceOfTheChosenDoorsIsPaidFromTheBalance() {
        InvoiceChooseFragment choose = choosePage(invoicesPage());
        // The store's invoice count before confirming; the new invoice is then found at this
        // index.
        int invoices = server.store().all("invoices").size();
        InvoiceConfirmOrderFragment confirm = confirmFirstDoor(choose, "4836.0");
        waitFor("the invoice", () -> server.store().all("invoices").size() == invoices + 1);
        JsonObject invoice = server.store().all("invoices").get(invoices);
        assertEquals("PAID", invoice.get("paid_status").getAsString());
        assertEquals(4836.0, invoice.get("total_amount").getAsDouble(), 0.001);
        // Door 1, the marked door, now points at the new invoice.
        assertEquals(invoice.get("id").getAsLong(), server.store().byId("invoiceDoors", 1).get("invoice_id").getAsLong());
        // 50000 minus the 4836 invoice leaves 45164.
        assertEquals(45164.0, Double.parseDouble(dist1().get("balance").getAsString()), 0.001);
        waitFor("the result", () -> "successful".equals(payResult(confirm.getActivity())));
    }

    @Test
    public void withoutAFreightTheInvoiceIsSentAtTheAmountOfItsDoors() {
        server.store().config().remove("freight");
        InvoiceChooseFragment choose = choosePage(invoicesPage());
        int invoices = server.store().all("invoices").size();
        confirmFirstDoor(choose, "4636.0");
        waitFor("the invoice", () -> server.store().all("invoices").size() == invoices + 1);
        // Without freight the invoice total equals the door amount, 4636.0.
        assertEquals(4636.0, server.store().all("invoices").get(invoices).get("total_amount").getAsDouble(), 0.001);
    }

    @Test
    public void theDoorChoiceTotalsFollowTheMarksThroughAReloadAndCancel() {
        InvoiceChooseFragment choose = choosePage(invoicesPage());
        android.view.View page = choose.getView();
        RecyclerView rows = rows(page, R.id.recyclerview, 3);
        // cancel with nothing marked chooses nothing
        page.findViewById(R.id.cancel).performClick();
        page.findViewById(R.id.next_step).performClick();
        waitWithTime("the notice", () -> screen(choose.getActivity()).contains("请选择订单!!!"));

        // a mark restored by a reload counts again, and unmarking takes it out once
        rows.getChildAt(0).findViewById(R.id.chooseImage).performClick();
        // tv_ok reloads the list, and the mark made before it must be restored and counted once.
        page.findViewById(R.id.tv_ok).performClick();
        rows = rows(page, R.id.recyclerview, 3);
        assertTrue(texts(page), texts(page).contains("大门：1"));
        rows.getChildAt(0).findViewById(R.id.chooseImage).performClick();
        // Unmarking after the reload must bring both door count and amount back to zero, which
        // shows the restored mark was not counted twice.
        assertTrue(texts(page), texts(page).contains("大门：0") && texts(page).contains("门款：0.0"));
    }

    @Test
    public void anInvoiceBeyondTheBalanceFailsAndLeadsToTheUnpaidShippingOrders() {
        InvoicesAndShippingOrdersFragment invoices = invoicesPage();
        InvoiceChooseFragment choose = choosePage(invoices);
        // Takes the intent that started the door choice page, so its result can later be replayed
        // to the invoices activity.
        android.content.Intent toChoose = shadowOf(invoices.getActivity()).getNextStartedActivityForResult().intent;
        // A balance of 100 is below the 4836 invoice, so confirming must fail.
        dist1().addProperty("balance", "100");
        int count = server.store().all("invoices").size();
        InvoiceConfirmOrderFragment confirm = confirmFirstDoor(choose, "4836.0");
        // Taken after confirmFirstDoor, so it is the intent that started the confirm page.
        android.content.Intent toConfirm = shadowOf(choose.getActivity()).getNextStartedActivityForResult().intent;
        waitFor("the failure", () -> "failure".equals(payResult(confirm.getActivity())));
        assertTrue(screen(confirm.getActivity()).contains("余额不足"));
        assertEquals(count, server.store().all("invoices").size());
        // The door stays unlinked, invoice_id 0, and no invoice is added.
        assertEquals(0, server.store().byId("invoiceDoors", 1).get("invoice_id").getAsLong());

        // the failure goes back through the door choice to the invoices page, which opens the unpaid list
        shadowOf(choose.getActivity()).receiveResult(toConfirm, 10, shadowOf(confirm.getActivity()).getResultIntent());
        assertTrue(choose.getActivity().isFinishing());
        assertEquals("failure", payResult(choose.getActivity()));
        // The same failure handed on to the invoices page makes it open the unpaid shipping-order
        // list, which page then looks up.
        shadowOf(invoices.getActivity()).receiveResult(toChoose, 10, shadowOf(choose.getActivity()).getResultIntent());
        page(invoices.getActivity(), SimpleBackPage.StayPayOrderFragment);
    }

    @Test
    public void theDoorChoiceFiltersByDoorNumberDoorTypeAndLowerDistributorAndKeepsTheChosenDoors() {
        InvoiceChooseFragment choose = choosePage(invoicesPage());
        RecyclerView rows = rows(choose.getView(), R.id.recyclerview, 3);
        // The third door is marked with the alternative mark, which the filters and reloads below
        // must keep.
        rows.getChildAt(2).findViewById(R.id.chooseImage_alternative).performClick();

        ((TextView) choose.getView().findViewById(R.id.edit_order_number)).setText("D200003");
        choose.getView().findViewById(R.id.tv_ok).performClick();
        rows = rows(choose.getView(), R.id.recyclerview, 1);
        assertTrue(texts(rows).contains("D200003"));
        // the optional mark survives the reload
        assertEquals(android.view.View.VISIBLE, rows.getChildAt(0).findViewById(R.id.angle_image).getVisibility());

        ((TextView) choose.getView().findViewById(R.id.edit_order_number)).setText("");
        // Clears the number filter so the door type filter acts alone.
        choose.getView().findViewById(R.id.ll_gate_type).performClick();
        AutoCompleteTextView types = (AutoCompleteTextView) choose.getView().findViewById(R.id.ac_gate_type);
        // pick clicks the entry as a user would, so the field's own item handling runs.
        pick(types, "SM");
        idleFor(10);
        choose.getView().findViewById(R.id.tv_ok).performClick();
        rows = rows(choose.getView(), R.id.recyclerview, 1);
        assertTrue(texts(rows).contains("D200002"));

        // Picking SM again before adding the lower distributor filter keeps the type filter set
        // for the combined search.
        pick(types, "SM");
        idleFor(10);
        choose.getView().findViewById(R.id.ll_subordinate_dealer).performClick();
        pick((AutoCompleteTextView) choose.getView().findViewById(R.id.ac_subordinate_dealer), "二级经销商王五");
        idleFor(10);
        choose.getView().findViewById(R.id.tv_ok).performClick();
        rows = rows(choose.getView(), R.id.recyclerview, 1);
        assertTrue(texts(rows).contains("D200003"));

        // the chosen doors page lists the door marked before the filters
        ((com.yh.sc_peddler.activity.SimpleBackActivity) choose.getActivity()).tab_right3.performClick();
        // The third right tab of the host activity opens the chosen-doors page, which must list
        // the marked door.
        InvoiceToChooseOrderFragment chosen = page(choose.getActivity(), SimpleBackPage.InvoiceToChooseOrderFragment);
        RecyclerView chosenRows = rows(chosen.getView(), R.id.recyclerview, 1);
        assertTrue(texts(chosenRows).contains("D200003"));
        assertTrue(texts(chosen.getView()).contains("大门：1"));

        // unmarked there, the door is no longer chosen when the list comes back to the door choice
        android.content.Intent toChosen = shadowOf(choose.getActivity()).getNextStartedActivityForResult().intent;
        // Unmarking on the chosen-doors page sets its door count to 0.
        chosenRows.getChildAt(0).findViewById(R.id.chooseImage_alternative).performClick();
        assertTrue(texts(chosen.getView()).contains("大门：0"));
        chosen.onBackPressed();
        // Request code 11 returns the chosen list to the door choice, which must drop the mark on
        // D200003.
        shadowOf(choose.getActivity()).receiveResult(toChosen, 11, shadowOf(chosen.getActivity()).getResultIntent());
        rows = rows(choose.getView(), R.id.recyclerview, 1);
        assertEquals(android.view.View.GONE, rows.getChildAt(0).findViewById(R.id.angle_image).getVisibility());
        // With no door chosen any more, next_step shows the notice instead of continuing.
        choose.getView().findViewById(R.id.next_step).performClick();
        waitWithTime("the notice", () -> screen(choose.getActivity()).contains("请选择订单!!!"));
    }

    @Test
    public void theDoorChoiceLoadsTheNextPageAtTheEndOfTheListAndKeepsTheMarks() {
        for (int i = 0; i < 20; i++) { // 23 doors waiting for an invoice: pages of 20
            // Each copy comes from door 3, gets id 0 and a distinct serial_no from D310000 to
            // D310019, so the three seeded doors grow to 23.
            JsonObject door = server.store().byId("invoiceDoors", 3).deepCopy();
            door.addProperty("id", 0);
            door.addProperty("serial_no", "D3" + (10000 + i));
            server.store().insert("invoiceDoors", door);
        }
        InvoiceChooseFragment choose = choosePage(invoicesPage());
        RecyclerView rows = rows(choose.getView(), R.id.recyclerview, 20);
        rows.getChildAt(0).findViewById(R.id.chooseImage).performClick();
        rows.requestLayout(); // back to the screen's own size
        idleFor(100);
        // Flings at most five times, each followed by 3 seconds of idle time, and stops as soon as
        // a second page lifts the count above 20.
        for (int i = 0; i < 5 && rows.getAdapter().getItemCount() == 20; i++) {
            rows.fling(0, 20000); // the user flings to the end of the list
            idleFor(3000);
        }
        // The second page adds 3 doors, for 23 in all.
        rows(choose.getView(), R.id.recyclerview, 23);
        assertTrue(texts(choose.getView()).contains("大门：1"));
        // Scrolls back so row 0 has a view holder again and its mark can be read.
        rows.scrollToPosition(0);
        idleFor(100);
        // The mark made before the next page loaded must still be shown.
        assertEquals(android.view.View.VISIBLE,
                rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.angle_image).getVisibility());
    }

    /** Clicks the entry of the drop-down list as the user does. */
    private void pick(AutoCompleteTextView field, String name) {
        // The adapter's entries are built one at a time with the field's parent as container, and
        // the first text equal to name is clicked.
        android.widget.ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View item = adapter.getView(i, null, (android.view.ViewGroup) field.getParent());
            if (name.equals(((TextView) item).getText().toString())) {
                item.performClick();
                return;
            }
        }
        // No entry matched, so the test fails naming the missing text.
        throw new AssertionError("no entry " + name);
    }
}
