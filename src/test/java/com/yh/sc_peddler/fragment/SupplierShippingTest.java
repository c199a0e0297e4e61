/*
 * Drives the supplier sup1 through sending confirmed purchase order lines, reusing the static
 * helpers of SupplierOrdersTest. A line is opened from the to-send tab, chosen, and sent through a
 * dialog filled by fill: a future date, one of the three transport types loaded into an
 * AutoCompleteTextView, a waybill number and a note. The tests check the deliveries records the
 * server store gains, beside the one already stored, then follow a delivery into the in-transit
 * tab and its details. They also read the stored goods, home and own pages of the other main tabs.
 */
package com.yh.sc_peddler.fragment;

import static com.yh.sc_peddler.fragment.SupplierOrdersTest.dialog;
import static com.yh.sc_peddler.fragment.SupplierOrdersTest.list;
import static com.yh.sc_peddler.fragment.SupplierOrdersTest.page;
import static com.yh.sc_peddler.fragment.SupplierOrdersTest.pickDate;
import static com.yh.sc_peddler.fragment.SupplierOrdersTest.swipeTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The supplier (sup1) sends confirmed lines: amounts, transport types, pictures; in-transit and stored goods. */
public class SupplierShippingTest extends AppTestCase {

    private MainActivity supplierOrders() {
        signIn("sup1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab2).performClick();
        idleFor(100);
        return main;
    }

    /** Opens the first to-send order (seeded: PO-20261120, one line: 30 密码锁P2) from the to-send tab. */
    private SimpleBackActivity openToSend(MainActivity main, int lines) {
        // Page index 1 means the host tagged main_tab1; the to-send page is found among its child
        // fragments without swiping the pager to it.
        Page2F5Fragment2 toSend = page(main, 1, Page2F5Fragment2.class);
        waitFor("to-send orders", () -> list(toSend.getView()).getAdapter().getItemCount() > 0);
        list(toSend.getView()).getChildAt(0).findViewById(R.id.to_be_confirmed_details).performClick();
        SimpleBackActivity details = next(main, SimpleBackActivity.class);
        // The wait is for an exact count: one for the to-send order, two once the last test has
        // moved both lines of poorder 1 to TO_SEND.
        waitFor("lines", () -> list(details.findViewById(R.id.frame_container)).getChildCount() == lines);
        return details;
    }

    /** Fills the send dialog: a coming date, the transport type, waybill number and note. */
    private Dialog fill(Dialog send, String type) {
        send.findViewById(R.id.ll_delivery_date).performClick();
        idleFor(100);
        pickDate(1);
        AutoCompleteTextView mode = (AutoCompleteTextView) send.findViewById(R.id.the_mode_of_transportation);
        // The transport types come from the server, so the row is clicked again on each check
        // until the field's adapter holds all three.
        waitFor("transport types", () -> {
            send.findViewById(R.id.ll_the_mode_of_transportation).performClick();
            return mode.getAdapter() != null && mode.getAdapter().getCount() == 3;
        });
        // setText puts the type straight into the field; whether it is one of the loaded types is
        // only judged on submit.
        mode.setText(type);
        ((EditText) send.findViewById(R.id.order_no)).setText("SF100");
        ((EditText) send.findViewById(R.id.original_single_information)).setText("顺丰");
        return send;
    }

    private List<JsonObject> deliveries() {
        return server.store().all("deliveries");
    }

    @Test
    public void sendingPartThenTheRestOfALineRecordsDeliveriesAndClosesTheDetails() {
        MainActivity main = supplierOrders();
        SimpleBackActivity details = openToSend(main, 1);
        View page = details.findViewById(R.id.frame_container);
        // Only the single line is selected; batch_submission asks for an amount, which starts at
        // the line's whole 30.
        list(page).getChildAt(0).findViewById(R.id.is_select).performClick();
        details.findViewById(R.id.batch_submission).performClick();
        Dialog send = fill(dialog(), "飞机");
        EditText amount = (EditText) send.findViewById(R.id.number_delivery);
        assertEquals("30.0", amount.getText().toString());
        amount.setText("10");

        // A type not in the list, or a type other than the factory's own delivery without a picture: nothing is sent.
        send.findViewById(R.id.sure_to_submit).performClick();
        ((AutoCompleteTextView) send.findViewById(R.id.the_mode_of_transportation)).setText("快递");
        send.findViewById(R.id.sure_to_submit).performClick();
        waitFor("the picture hint", () -> "请至少完成一张图片".equals(ShadowToast.getTextOfLatestToast()));
        // One delivery is already in the store, so a size of 1 means neither submit made a record.
        assertEquals(1, deliveries().size());

        ((AutoCompleteTextView) send.findViewById(R.id.the_mode_of_transportation)).setText("厂家自送");
        // A non-numeric amount is refused with a message that shows in the details window's texts,
        // and no record is made.
        amount.setText("十");
        send.findViewById(R.id.sure_to_submit).performClick();
        idleFor(500);
        assertTrue(texts(details.getWindow().getDecorView()).contains("送货数量格式不正确"));
        assertEquals(1, deliveries().size());
        amount.setText("10");
        send.findViewById(R.id.sure_to_submit).performClick();
        waitFor("the delivery", () -> deliveries().size() == 2);
        // The new record is the second; it carries the amount 10, the type, the waybill number and
        // the note under the server's field names.
        JsonObject d = deliveries().get(1);
        assertEquals(10.0, d.get("send_fqty").getAsDouble(), 0);
        assertEquals("厂家自送", d.get("transportType").getAsString());
        assertEquals("SF100", d.get("orderNo").getAsString());
        assertEquals("顺丰", d.get("transportinfo").getAsString());
        // Sending 10 of 30 leaves 20 on the line, so it is listed again and the details stay open.
        waitFor("the line again", () -> list(page).getChildCount() == 1);
        assertFalse(details.isFinishing());

        // The rest at once (submit: no amount asked) sends the remaining 20 and ends the order.
        details.findViewById(R.id.check_all).performClick();
        details.findViewById(R.id.submit).performClick();
        send = fill(dialog(), "厂家自送");
        // submit, unlike batch_submission, hides the amount row and sends what remains: 30 - 10 =
        // 20, after which the details close.
        assertEquals(View.GONE, send.findViewById(R.id.ll_number_delivery).getVisibility());
        send.findViewById(R.id.sure_to_submit).performClick();
        waitFor("the details to close", details::isFinishing);
        assertEquals(3, deliveries().size());
        assertEquals(20.0, deliveries().get(2).get("send_fqty").getAsDouble(), 0);
    }

    @Test
    public void sendingWithAPictureUploadsItAndTheInTransitTabOpensTheDelivery() throws Exception {
        MainActivity main = supplierOrders();
        SimpleBackActivity details = openToSend(main, 1);
        list(details.findViewById(R.id.frame_container)).getChildAt(0).findViewById(R.id.is_select).performClick();
        details.findViewById(R.id.batch_submission).performClick();
        Dialog send = fill(dialog(), "快递");
        ((EditText) send.findViewById(R.id.number_delivery)).setText("5");

        // A picture picked through the picture row's add cell.
        File png = new File(details.getCacheDir(), "waybill.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clicking the first cell of the dialog's picture row starts an activity for a result;
        // that result is answered by hand with the file's Uri.
        list(send.getWindow().getDecorView(), R.id.recycler_images).getChildAt(0).performClick();
        idleFor(100);
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idleFor(100);
        send.findViewById(R.id.sure_to_submit).performClick();
        waitFor("the delivery", () -> deliveries().size() == 2);
        JsonObject d = deliveries().get(1);
        assertEquals("快递", d.get("transportType").getAsString());
        // The record keeps the uploaded picture's name, which ends in .jpg although a PNG was
        // picked.
        assertTrue(d.toString(), d.get("orderImages").getAsString().endsWith(".jpg"));

        Page2F5Fragment3 inTransit = page(main, 1, Page2F5Fragment3.class);
        swipeTo(main, 2);
        // The in-transit list holds the earlier delivery and the new one; row 1 is the new one,
        // whose details show type 快递, amount 5.0 and the first picture view.
        waitFor("in-transit rows", () -> list(inTransit.getView()).getChildCount() == 2);
        list(inTransit.getView()).getChildAt(1).performClick();
        SimpleBackActivity transport = next(main, SimpleBackActivity.class);
        View page = transport.findViewById(R.id.frame_container);
        waitFor("the delivery details", () -> list(page).getChildCount() == 1);
        assertTrue(texts(page), texts(page).contains("运输方式：快递"));
        assertTrue(texts(page), texts(page).contains("送货数量：5.0个"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.delivery_details_image1).getVisibility());
    }

    @Test
    public void theSupplierTabsShowItsHomeItsStoredGoodsAndItsOwnPage() {
        MainActivity main = supplierOrders();
        // The stored-goods page is page index 3 of the same order tabs; its single row shows the
        // material, the qualified amount and the batch number.
        Page2F5Fragment4 stored = page(main, 1, Page2F5Fragment4.class);
        waitFor("stored goods", () -> list(stored.getView()).getChildCount() == 1);
        String row = texts(list(stored.getView()));
        assertTrue(row, row.contains("物料名：机械锁M1") && row.contains("合格数量：100.0") && row.contains("批号：B001"));

        // The main_tab1 button opens the host tagged main_tab0, the supplier's home, whose list
        // has one row; main_tab3 likewise opens main_tab2, the supplier's own page.
        main.findViewById(R.id.main_tab1).performClick();
        idleFor(100);
        View home = main.getSupportFragmentManager().findFragmentByTag("main_tab0").getView();
        assertEquals(1, list(home).getChildCount());

        main.findViewById(R.id.main_tab3).performClick();
        idleFor(100);
        Page3Fragment5 own = (Page3Fragment5) main.getSupportFragmentManager().findFragmentByTag("main_tab2");
        assertTrue(texts(own.getView()), texts(own.getView()).contains("姓名：五金供应商周八"));
        assertTrue(texts(own.getView()), texts(own.getView()).contains("电话：13800000006"));
        GridView grid = (GridView) own.getView().findViewById(R.id.gridview);
        // The first cell of the own page's grid starts SimpleBackActivity for the USER page, read
        // back from the started intent's page extra, with -1 if the extra is absent.
        grid.performItemClick(null, 0, 0);
        assertEquals(SimpleBackPage.USER.getValue(),
                shadowOf(main).getNextStartedActivity().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1));
    }

    @Test
    public void sendingOneLineWithItsAmountNeedsExactlyOneLineChosen() {
        // Both lines of poorder 1 are set to TO_SEND in the store before the UI loads, so the
        // first to-send order opens with two lines.
        for (com.google.gson.JsonElement e : server.store().byId("poorders", 1).getAsJsonArray("poorderentryList")) {
            e.getAsJsonObject().addProperty("status", "TO_SEND");
        }
        MainActivity main = supplierOrders();
        SimpleBackActivity details = openToSend(main, 2);
        View decor = details.getWindow().getDecorView();
        details.findViewById(R.id.batch_submission).performClick();
        // With no line chosen, batch_submission only shows a message in the window.
        idleFor(500);
        assertTrue(texts(decor), texts(decor).contains("请先选择提交订单"));

        details.findViewById(R.id.check_all).performClick();
        details.findViewById(R.id.batch_submission).performClick();
        // With both lines chosen, batch_submission shows a dialog that refuses the send, since it
        // takes only one line; no delivery is added.
        Dialog refused = dialog();
        assertTrue(refused.isShowing());
        assertTrue(texts(refused.getWindow().getDecorView()), texts(refused.getWindow().getDecorView()).contains("只能选择一项"));
        assertEquals(1, deliveries().size());
    }
}
