/*
 * Drives the app's pay pages under Robolectric and checks both the screen and the order rows in
 * the server's store. Each test reaches a pay page through the OrderTestCase helpers (mineTab,
 * mainScreen, page, next) and presses pay. It then checks the started MSPayActivity and its
 * WebView bridges, the toasts, whether the page finishes, and the EventBus strings collected in
 * events. payPage starts from the to-be-paid list and settleCart from the cart. Both use settle so
 * that the page's first requests have answered before the test clicks on.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.mspay.MSPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// the WeChat SDK's classes carry no stack map frames; instrumented, they are rewritten with them and load
public class PayPagesTest extends OrderTestCase {

    /**
     * Holds the EventBus strings posted while this test object is registered. It is wrapped as
     * synchronized so that adds from a posting thread cannot race with the test's reads. Tests
     * register in a try block and unregister in finally, so a failed assertion never leaves this
     * instance on the shared default bus.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Receives every String event on the default bus while registered, for example paysuccess or
     * payfailepressback.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Reads the order's current status straight from the server's store rather than from the
     * screen, so the asserts see what the server holds.
     */
    private String status(String outTradeNo) {
        return server.store().first("orderInfos", "outTradeNo", outTradeNo).get("status").getAsString();
    }

    /** The pay page of lower1's unpaid door order, opened from the to-be-paid list. */
    private BeforePayFragment payPage() {
        Fragment mine = mineTab("lower1");
        // ll_dfk on lower1's mine tab opens the to-be-paid list. The row with the pay button is
        // expected to be the only row, the seeded order T1000001 that the tests assert on.
        mine.getView().findViewById(R.id.ll_dfk).performClick();
        ToBePaidFragment list = page(mine.getActivity(), SimpleBackPage.TOBEPAID);
        RecyclerView rows = rows(list.getView(), R.id.recycleview, 1);
        rows.getChildAt(0).findViewById(R.id.btn_pay).performClick();
        BeforePayFragment pay = page(list.getActivity(), SimpleBackPage.BEFOREPAY);
        // Settling before returning means the pay channels have loaded by the time a test taps
        // pay.
        settle();
        return pay;
    }

    /** Lets the page's first requests (the pay channels) answer. */
    private void settle() {
        // Each of the ten rounds advances the looper 50 ms and then sleeps 50 ms of real time,
        // about half a second in all. Answers from background threads therefore get both time to
        // arrive and a looper pass to be handled.
        for (int i = 0; i < 10; i++) {
            idleFor(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void theBankPagePostsTheOrderAndCancellingItLeavesTheOrderUnpaid() {
        BeforePayFragment pay = payPage();
        // 4636.0 is the seeded order's amount as the page formats it.
        assertEquals("4636.0", ((TextView) pay.getView().findViewById(R.id.tv_money)).getText().toString());
        pay.getView().findViewById(R.id.tv_save_order).performClick();
        // The bank page starts only after the order has been posted, so the test waits for a
        // started intent before next takes it.
        waitFor("the bank page", () -> shadowOf(pay.getActivity()).peekNextStartedActivity() != null);
        MSPayActivity bank = next(pay.getActivity(), MSPayActivity.class);
        WebView web = (WebView) bank.findViewById(R.id.webview);
        // Both JavaScript interfaces must already be on the WebView once the activity is up.
        assertNotNull("the bank keyboard is joined", shadowOf(web).getJavascriptInterface("CMBCKeyboard"));
        assertNotNull(shadowOf(web).getJavascriptInterface("java_obj"));

        // a page other than the notify URL reports nothing
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://pay.example/epay/step2.html");
        // A resource that is not the notify URL leaves the bank page open.
        assertFalse(bank.isFinishing());

        // Back does not leave at once; it raises a confirmation dialog, so the activity is still
        // alive.
        bank.onBackPressed();
        assertFalse(bank.isFinishing());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("取消支付？"));
        // Here the negative button confirms the cancel. It finishes the bank page, and the pay
        // page then shows the cancel notice.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitWithTime("the cancel notice", () -> screen(pay.getActivity()).contains("取消支付"));
        assertTrue(bank.isFinishing());
        assertTrue(screen(pay.getActivity()).contains("取消支付"));
        // The pay page stays open and the stored order stays UNPAID, so cancelling at the bank
        // changes nothing on the server.
        assertFalse(pay.getActivity().isFinishing());
        assertEquals("UNPAID", status("T1000001"));
    }

    @Test
    public void anOrderCancelledMeanwhileIsNotHandedToTheBank() {
        BeforePayFragment pay = payPage();
        // The order is cancelled in the store after the pay page has loaded, so only a check made
        // when pay is pressed can see it.
        server.store().first("orderInfos", "outTradeNo", "T1000001").addProperty("status", "CANCELLED");
        pay.getView().findViewById(R.id.tv_save_order).performClick();
        waitWithTime("the refusal", () -> screen(pay.getActivity()).contains("订单已取消"));
        // No activity is started at all, so the bank page is never opened for the cancelled order.
        assertEquals(null, shadowOf(pay.getActivity()).peekNextStartedActivity());
    }

    @Test
    public void weChatWithoutItsAppAndAnUnpaidAlipayAnswerLeaveTheOrderUnpaid() {
        BeforePayFragment pay = payPage();
        // Registered only around this test's posts, and unregistered in finally, because
        // EventBus.getDefault is shared by every test.
        EventBus.getDefault().register(this);
        try {
            // Picks WeChat as the channel before pay is pressed.
            pay.getView().findViewById(R.id.ll_wxpay).performClick();
            idleFor(10); // ButterKnife takes one click a frame
            pay.getView().findViewById(R.id.tv_save_order).performClick();
            // Without the WeChat app the page answers with a toast instead of starting anything.
            waitFor("the WeChat answer", () -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()));

            // Called directly with an order string. The pay task's default answer is not 9000, so
            // the page reports failure, stays open and posts no paysuccess.
            pay.payAli("order=T1000001");
            waitFor("the Alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(pay.getActivity().isFinishing());
            assertEquals("UNPAID", status("T1000001"));
            assertFalse(events.contains("paysuccess"));

            // PayResult reads the status the pay task answers: only "9000" counts as paid
            java.util.Map<String, String> paid = new java.util.HashMap<>();
            // Primes the next PayTask answer with resultStatus 9000. This second payAli is then
            // taken as paid: the page finishes and paysuccess is posted.
            paid.put("resultStatus", "9000");
            paid.put("result", "{}");
            PayTask.forTestOnlySetNextResult(paid);
            pay.payAli("order=T1000001");
            waitFor("the paid answer", () -> pay.getActivity().isFinishing());
            assertTrue(events.contains("paysuccess"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void anEmptyTailListLoadsAgainAtATap() {
        // T1000006 is set PAID first, so dist1's tail list comes back empty and shows its error
        // layout.
        JsonObject order = server.store().first("orderInfos", "outTradeNo", "T1000006");
        order.addProperty("status", "PAID");
        Fragment mine = mineTab("dist1");
        mine.getView().findViewById(R.id.pay_tail).performClick();
        PayTailFragment list = page(mine.getActivity(), SimpleBackPage.PAYTAIL);
        View empty = list.getView().findViewById(R.id.error_layout);
        waitFor("the empty list", () -> empty.getVisibility() == View.VISIBLE);
        // Switched back to PART_PAID before the tap, so the reload finds one row and the refresh
        // layout is shown again.
        order.addProperty("status", "PART_PAID");
        empty.performClick();
        rows(list.getView(), R.id.recycleview, 1);
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.smartrefreshlayout).getVisibility());
    }

    @Test
    public void theBalancePaymentHandsTheOrderToTheBankPage() {
        Fragment mine = mineTab("dist1");
        mine.getView().findViewById(R.id.pay_tail).performClick();
        PayTailFragment list = page(mine.getActivity(), SimpleBackPage.PAYTAIL);
        // The tail list's pay button leads to BEFOREPAY3, not to BEFOREPAY.
        rows(list.getView(), R.id.recycleview, 1).getChildAt(0).findViewById(R.id.btn_pay).performClick();
        BeforePayFragment3 pay = page(list.getActivity(), SimpleBackPage.BEFOREPAY3);
        settle();
        pay.getView().findViewById(R.id.tv_save_order).performClick();
        waitFor("the bank page", () -> shadowOf(pay.getActivity()).peekNextStartedActivity() != null);
        assertNotNull(next(pay.getActivity(), MSPayActivity.class));
        // Merely opening the bank page leaves T1000006 PART_PAID.
        assertEquals("PART_PAID", status("T1000006"));
    }

    @Test
    public void aNationalStandardDoorOrderFromTheCartShowsItsPaymentCodeAndStaysUnpaid() {
        // lower1's cart holds a national-standard door (国标门): paid in part or in full by a payment code
        Page3Fragment cart = settleCart("XST-XS");
        // For this door type the settle button raises a dialog, and its positive button goes on to
        // the payment code page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the payment code page", () -> shadowOf(cart.getActivity()).peekNextStartedActivity() != null);

        BeforePayFragment2 pay = page(cart.getActivity(), SimpleBackPage.BEFOREPAY2);
        // The newest orderInfos entry is taken as the order the cart just created.
        JsonObject order = server.store().all("orderInfos").get(server.store().all("orderInfos").size() - 1);
        assertEquals("UNPAID", order.get("status").getAsString());
        // The page shows the stored money behind a yuan sign, and an image in iv_pay2_qr.
        assertTrue(texts(pay.getView()).contains("¥" + order.get("money").getAsString()));
        assertNotNull(((android.widget.ImageView) pay.getView().findViewById(R.id.iv_pay2_qr)).getDrawable());
        EventBus.getDefault().register(this);
        try {
            // Leaving the payment code page with back posts payfailepressback on the bus.
            pay.onBackPressed();
            assertTrue(events.contains("payfailepressback"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void anOrderMadeInTheCartIsHandedToTheBankAndStaysUnpaid() {
        Page3Fragment cart = settleCart("TY");
        // For a TY door no dialog is shown, and the cart goes straight to the BEFOREPAY page.
        waitFor("the pay page", () -> shadowOf(cart.getActivity()).peekNextStartedActivity() != null);
        BeforePayFragment pay = page(cart.getActivity(), SimpleBackPage.BEFOREPAY);
        JsonObject order = server.store().all("orderInfos").get(server.store().all("orderInfos").size() - 1);
        // The pay page's amount must equal the money stored with the new order.
        assertEquals(order.get("money").getAsString(), ((TextView) pay.getView().findViewById(R.id.tv_money)).getText().toString());
        settle();
        // Consumes every intent started so far; peek would keep returning the same one. The wait
        // below therefore sees only what the pay button starts.
        while (shadowOf(pay.getActivity()).getNextStartedActivity() != null) {
            // the cart's permission request
        }
        pay.getView().findViewById(R.id.tv_save_order).performClick();
        waitFor("the bank page", () -> shadowOf(pay.getActivity()).peekNextStartedActivity() != null);
        assertNotNull(next(pay.getActivity(), MSPayActivity.class));
        // order is the live JsonObject from the store, so this reads its status after the bank
        // page has opened.
        assertEquals("UNPAID", order.get("status").getAsString());
    }

    /** Orders lower1's cart (its door of the given type) with the customer's details filled in. */
    private Page3Fragment settleCart(String doorType) {
        // Setting doorType on cart 1 before the page opens decides the settle path. XST-XS goes
        // through a dialog to the payment code page, and TY goes straight to BEFOREPAY.
        server.store().byId("carts", 1).addProperty("doorType", doorType);
        Page3Fragment cart = page(mainScreen("lower1", R.id.main_tab3), SimpleBackPage.PAGE3);
        // Used as a wait condition, it settles once so that the cart's lines have loaded.
        waitFor("the cart", () -> settled());
        // Selects every line, then idles so the selection is handled before the form fields are
        // filled.
        cart.getView().findViewById(R.id.chekbox_All).performClick();
        idleFor(10);
        ((TextView) cart.getView().findViewById(R.id.et_name)).setText("客户甲");
        ((TextView) cart.getView().findViewById(R.id.et_phone)).setText("13900000001");
        ((TextView) cart.getView().findViewById(R.id.et_address)).setText("杭州市余杭区良渚街道1号");
        ((TextView) cart.getView().findViewById(R.id.tv_date)).setText("2026-12-30");
        // Callers take the next page from the returned fragment's activity.
        cart.getView().findViewById(R.id.btnSettle).performClick();
        return cart;
    }

    /**
     * Answers true after one settle, so as a wait condition it passes on its first check.
     */
    private boolean settled() {
        settle();
        return true;
    }
}
