package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        grid.performItemClick(null, 11, 11);
        return page(mine.getActivity(), SimpleBackPage.InvoicesAndShippingOrdersFragment);
    }

    private StayPayOrderFragment stayPayPage() {
        InvoicesAndShippingOrdersFragment invoices = invoicesPage();
        invoices.getView().findViewById(R.id.ll_to_be_paid).performClick();
        return page(invoices.getActivity(), SimpleBackPage.StayPayOrderFragment);
    }

    private JsonObject dist1() {
        return server.store().byId("users", 1);
    }

    @Test
    public void theUnpaidShippingOrdersShowTheBalanceAndTheirDoors() {
        StayPayOrderFragment stay = stayPayPage();
        RecyclerView rows = rows(stay.getView(), R.id.recyclerview, 1);
        TextView balance = (TextView) stay.getView().findViewById(R.id.available_balance);
        waitFor("the balance", () -> "50000".equals(balance.getText().toString()));
        assertTrue(texts(rows.getChildAt(0)).contains("1|"));

        rows.getChildAt(0).findViewById(R.id.order_details).performClick();
        ParticularsToBePaidFragment details = page(stay.getActivity(), SimpleBackPage.ParticularsToBePaidFragment);
        RecyclerView doors = rows(details.getView(), R.id.recyclerview, 2);
        String shown = texts(doors);
        assertTrue(shown, shown.contains("D200004") && shown.contains("D200005"));
    }

    /** Opens the pay dialog of the first unpaid shipping order and fills in date and car. */
    private android.app.Dialog payDialog(StayPayOrderFragment stay, RecyclerView rows, boolean fill) {
        rows.getChildAt(0).findViewById(R.id.pay).performClick();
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
        assertEquals("9472.0", ((TextView) dialog.findViewById(R.id.pay_amount)).getText().toString());
        dialog.findViewById(R.id.is).performClick();
        waitFor("the notice", () -> screen(stay.getActivity()).contains("请选择发货日期！"));
        assertEquals(waybills, server.store().all("waybills").size());
        dialog.dismiss();
        idleFor(2000); // the notice times out

        // too little balance: the failure dialog, the order stays unpaid
        dist1().addProperty("balance", "100");
        idleFor(100);
        payDialog(stay, rows, true).findViewById(R.id.is).performClick();
        waitFor("the failure notice", () -> screen(stay.getActivity()).contains("余额不足"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("UNPAID", server.store().byId("invoices", 1).get("paid_status").getAsString());
        assertEquals(waybills, server.store().all("waybills").size());

        // enough balance: order plus freight is charged, a waybill is made and the list empties
        dist1().addProperty("balance", "50000");
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(100);
        payDialog(stay, rows, true).findViewById(R.id.is).performClick();
        waitFor("the waybill", () -> "PAID".equals(server.store().byId("invoices", 1).get("paid_status").getAsString()));
        assertEquals(40528.0, Double.parseDouble(dist1().get("balance").getAsString()), 0.001);
        JsonObject waybill = server.store().all("waybills").get(server.store().all("waybills").size() - 1);
        assertEquals("9472.0", waybill.get("totalAmount").getAsString());
        assertEquals("2026-12-20", waybill.get("predictDate").getAsString());
    }
}
