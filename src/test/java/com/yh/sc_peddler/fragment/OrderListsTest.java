/*
 * Checks three of the "me" tab's order lists against the store's orderInfos: the to-be-paid list
 * for lower1, and the to-be-received and pay-tail lists for dist1. Each test opens its list from a
 * tab entry, waits for the rows, then acts on a row's button and checks both the list and the
 * store.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;

public class OrderListsTest extends OrderTestCase {

    @Test
    public void toBePaidListsTheUnpaidOrdersAndACancelledOrderLeavesIt() {
        Fragment mine = mineTab("lower1");
        mine.getView().findViewById(R.id.ll_dfk).performClick();
        ToBePaidFragment list = page(mine.getActivity(), SimpleBackPage.TOBEPAID);
        RecyclerView rows = rows(list.getView(), R.id.recycleview, 1);
        String row = texts(rows.getChildAt(0));
        assertTrue(row, row.contains("T1000001") && row.contains("4636.0"));

        // the server refuses (already cancelled elsewhere): the row stays and its message shows
        server.store().first("orderInfos", "outTradeNo", "T1000001").addProperty("status", "CANCELLED");
        rows.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        waitWithTime("the refusal", () -> screen(list.getActivity()).contains("无此订单"));
        // A refused cancel leaves the adapter as it was: still one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        idleFor(2000); // the notice times out

        // Back at UNPAID, the same button now cancels: the row goes, and both the order and its
        // door 1 become CANCELLED.
        server.store().first("orderInfos", "outTradeNo", "T1000001").addProperty("status", "UNPAID");
        rows.getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        waitFor("the cancel answer", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals("CANCELLED", server.store().first("orderInfos", "outTradeNo", "T1000001").get("status").getAsString());
        assertEquals("CANCELLED", server.store().byId("doors", 1).get("orderStatus").getAsString());
        assertTrue(screen(list.getActivity()).contains("订单已取消"));

        // reloaded, the list stays empty: the empty layout shows instead
        org.greenrobot.eventbus.EventBus.getDefault().post("paysuccess");
        waitFor("the reload", () -> list.getView().findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getView().findViewById(R.id.smartrefreshlayout).getVisibility());
    }

    @Test
    public void toBeReceivedListsThePaidOrdersWithoutAPayButton() {
        Fragment mine = mineTab("dist1");
        mine.getView().findViewById(R.id.ll_dsh).performClick();
        ToBeReceivedFragment list = page(mine.getActivity(), SimpleBackPage.TOBERECEIVED);
        RecyclerView rows = rows(list.getView(), R.id.recycleview, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("T1000005"));
        // Paid orders offer no pay button.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.btn_pay).getVisibility());
    }

    @Test
    public void payTailListsThePartlyPaidOrdersAndItsPayButtonOpensTheBalancePayment() {
        Fragment mine = mineTab("dist1");
        mine.getView().findViewById(R.id.pay_tail).performClick();
        PayTailFragment list = page(mine.getActivity(), SimpleBackPage.PAYTAIL);
        RecyclerView rows = rows(list.getView(), R.id.recycleview, 1);
        assertTrue(texts(rows.getChildAt(0)).contains("T1000006"));

        rows.getChildAt(0).findViewById(R.id.btn_pay).performClick();
        BeforePayFragment3 pay = page(list.getActivity(), SimpleBackPage.BEFOREPAY3);
        // The balance payment page opens with 4636.0 to pay and stays open.
        assertEquals("4636.0", ((android.widget.TextView) pay.getView().findViewById(R.id.tv_money)).getText().toString());
        assertFalse(pay.getActivity().isFinishing());
    }
}
