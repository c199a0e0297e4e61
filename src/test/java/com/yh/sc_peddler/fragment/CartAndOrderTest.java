/*
 * Drives Page3Fragment under Robolectric against the server that AppTestCase starts, signing in
 * the seeded user lower1 and then checking both the screen and the server's store. Each test opens
 * the cart either through MainActivity's third tab or directly as PAGE3, then waits on the main
 * looper until the rows arrive. row and click reach and press views inside the list. The
 * assertions read the store's orderInfos, doors, carts and coupons collections, so they depend on
 * the seed: user id 2 for lower1, one cart line totalling 4636, coupon id 1 worth 200, and a cart
 * of another user under id 9.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.dorvotia.greendao.manager.RecordManager;
import com.yh.sc_peddler.AudioRecord.Record;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The door cart (Page3Fragment, PAGE3): list, check, delete and making an order. */
public class CartAndOrderTest extends AppTestCase {

    /**
     * Clicking main_tab3 must start SimpleBackActivity with PAGE3. The fragment is then taken from
     * frame_container and returned only once its adapter holds at least one row.
     */
    private Page3Fragment openCartFromMainTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab3).performClick();
        SimpleBackActivity back = next(main, SimpleBackActivity.class);
        assertEquals(SimpleBackPage.PAGE3.getValue(), back.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        Page3Fragment cart = (Page3Fragment) back.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the cart rows", () -> cart.mRecyclerView.getAdapter().getItemCount() > 0);
        return cart;
    }

    /**
     * The list is measured and laid out by hand, 1080 pixels wide and 4000 pixels tall, because
     * findViewHolderForAdapterPosition returns only holders of rows that are laid out. A row below
     * that area gives null.
     */
    private RecyclerView.ViewHolder row(Page3Fragment cart, int i) {
        RecyclerView rv = cart.mRecyclerView;
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i);
    }

    /** Clicks and lets ButterKnife's click guard open again (it waits for the main looper). */
    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCartTabListsTheSeededCartAndAnOrderFromTheCheckedRowEmptiesIt() {
        signIn("lower1");
        Page3Fragment cart = openCartFromMainTab();
        assertTrue(texts(cart.mRecyclerView), texts(cart.mRecyclerView).contains("TY-001"));

        // Counted before settling, so the later asserts check for exactly one new order whatever
        // the seed already holds.
        int orders = server.store().where("orderInfos", "userId", 2).size();
        // Settling with nothing filled in: the fields say what is missing, nothing is sent.
        click(cart.getView().findViewById(R.id.btnSettle));
        // The name error, and the unchanged order count below it, show that settling stopped
        // before any request was sent.
        assertEquals("请输入姓名", String.valueOf(cart.etName.getError()));
        assertEquals(orders, server.store().where("orderInfos", "userId", 2).size());

        // Checking the row fills the customer of the cart line and the total.
        click(row(cart, 0).itemView.findViewById(R.id.chekbox));
        // The name and phone come from the customer of the seeded cart line, and 4636.0 is that
        // line's amount, shown as the total.
        assertEquals("客户甲", cart.etName.getText().toString());
        assertEquals("13900000001", cart.etPhone.getText().toString());
        assertEquals("4636.0", cart.tvCountMoney.getText().toString());
        cart.etAddress.setText("文三路1号");
        cart.tvDate.setText("2027-01-10");
        click(cart.getView().findViewById(R.id.btnSettle));

        // The order is written from an io thread, so the store is polled until user 2 has one more
        // order. get(orders) then reads the entry just past the older ones.
        waitFor("the order", () -> server.store().where("orderInfos", "userId", 2).size() == orders + 1);
        JsonObject info = server.store().where("orderInfos", "userId", 2).get(orders);
        assertEquals("4636.0", info.get("money").getAsString());
        List<JsonObject> doors = server.store().where("doors", "customerName", "客户甲", "contactAddress", "文三路1号");
        // Exactly one door must match both the customer and the address typed in, and it is built
        // from the cart line's template code TY-001.
        assertEquals(1, doors.size());
        assertEquals("TY-001", doors.get(0).get("templateCode").getAsString());
        // The ordered cart line is gone from the server.
        assertTrue(server.store().where("carts", "userId", 2).isEmpty());
        // The form is cleared, the list is read again (now empty) and the pay page opens.
        waitFor("the pay page", () -> shadowOf(cart.getActivity()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(cart.getActivity()).getNextStartedActivity();
        assertEquals(SimpleBackPage.BEFOREPAY.getValue(), pay.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        // The pay page receives the new door's id as DOORIDS.
        assertEquals(doors.get(0).get("id").getAsString(),
                pay.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getString("DOORIDS"));
        assertEquals("", cart.etName.getText().toString());
        // iv_bg becoming visible marks the emptied cart on screen.
        waitFor("the empty cart", () -> cart.iv_bg.getVisibility() == View.VISIBLE);
    }

    @Test
    public void settlingAfterTheCartFailedToLoadSendsNothing() throws Exception {
        signIn("lower1");
        // Points the app at a closed port, so the cart's first load fails.
        network(false);
        Page3Fragment cart = open(SimpleBackPage.PAGE3, null);
        // The wait dialog closing marks the end of the failed load.
        waitFor("the failed load", () -> !ShadowDialog.getLatestDialog().isShowing());
        int orders = server.store().all("orderInfos").size();
        cart.etName.setText("客户甲");
        cart.etPhone.setText("13900000001");
        cart.etAddress.setText("文三路1号");
        cart.tvDate.setText("2027-01-10");
        // The network is back before settling, so any order would reach the server. The unchanged
        // count shows that the fragment sends nothing when its cart never loaded.
        network(true);
        click(cart.getView().findViewById(R.id.btnSettle));
        idleFor(500);
        assertEquals(orders, server.store().all("orderInfos").size());
    }

    @Test
    public void aCartClosedBeforeItsRequestGoesOutSendsNone() {
        signIn("lower1");
        // requestsAfterClosing holds the io scheduler, closes the page and only then releases it.
        // Zero means the cart's load was cancelled together with the page.
        assertEquals(0, requestsAfterClosing(SimpleBackPage.PAGE3, null, a -> { }));
    }

    @Test
    public void deletingNeedsACheckedRowAndThenRemovesItOnTheServer() {
        signIn("lower1");
        Page3Fragment cart = openCartFromMainTab();
        click(cart.getView().findViewById(R.id.tv_edit));
        // With no row checked, pressing btn_Canchecked only shows the toast, and the server keeps
        // its one line.
        click(cart.getView().findViewById(R.id.btn_Canchecked));
        assertEquals("请先选择要删除的商品！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().where("carts", "userId", 2).size());

        click(row(cart, 0).itemView.findViewById(R.id.chekbox));
        click(cart.getView().findViewById(R.id.btn_Canchecked));
        // After the row is checked, the same button deletes the line, and the store is polled
        // until user 2's cart is empty.
        waitFor("the delete", () -> server.store().where("carts", "userId", 2).isEmpty());
        // Other users' carts stay.
        assertEquals(1, server.store().where("carts", "userId", 9).size());
    }

    @Test
    public void aChosenCouponAndAPlaceFromTheMapGoIntoTheOrder() {
        signIn("lower1");
        Page3Fragment cart = open(SimpleBackPage.PAGE3, null);
        waitFor("the cart rows", () -> cart.mRecyclerView.getAdapter().getItemCount() > 0);
        click(row(cart, 0).itemView.findViewById(R.id.chekbox));

        // The coupon page is asked with the price less the dealer's extra (4636 - 100).
        click(cart.llCoupon);
        // getNextStartedActivityForResult gives the intent the cart started for a result, so the
        // coupon page can be built from it and its answer fed back later.
        Intent ask = shadowOf(cart.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(SimpleBackPage.YOUHUIJUAN.getValue(), ask.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        assertEquals("4536.0", ask.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getString("CONDITION"));
        SimpleBackActivity coupons = Robolectric.buildActivity(SimpleBackActivity.class, ask).setup().get();
        Fragment pager = coupons.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        YHJ_no_Fragment usable = null;
        // The coupon page is a pager. The loop keeps the last YHJ_no_Fragment among its child
        // fragments, and that fragment's list is the one clicked below.
        for (Fragment c : pager.getChildFragmentManager().getFragments()) {
            usable = c instanceof YHJ_no_Fragment ? (YHJ_no_Fragment) c : usable;
        }
        RecyclerView list = usable.mRecyclerView;
        // Exactly one coupon is listed for the 4536 condition.
        waitFor("the coupons", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // The coupon page's result code and intent are handed to the cart by hand, as its
        // onActivityResult would receive them after the page closed.
        shadowOf(cart.getActivity()).receiveResult(ask, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The chosen coupon's value, 200, now shows on the cart.
        assertEquals("200", cart.tvCoupon.getText().toString());

        // The place picked on the map page fills the address.
        click(cart.llAddress);
        Intent map = shadowOf(cart.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(SimpleBackPage.MAP.getValue(), map.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        SimpleBackActivity mapPage = Robolectric.buildActivity(SimpleBackActivity.class, map).setup().get();
        Work_PoiSearchFragment places = (Work_PoiSearchFragment) mapPage.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        places.etKeyword.setText("锦江区");
        // Typing the keyword starts the place search, and the list is polled until it has entries.
        waitFor("the places", () -> places.lvPoi.getAdapter().getCount() > 0);
        // performItemClick with a null view picks position 0, and the idle lets the chosen place
        // reach the cart's address field.
        places.lvPoi.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        String place = cart.etAddress.getText().toString();
        // Only the start and the end of the address are fixed, since the text in between comes
        // from the search result.
        assertTrue(place, place.startsWith("四川省成都市锦江区") && place.endsWith("春熙路街道"));

        cart.tvDate.setText("2027-01-10");
        click(cart.getView().findViewById(R.id.btnSettle));
        // Coupon 1 turning INACTIVE in the store marks the order as written.
        waitFor("the order", () -> "INACTIVE".equals(server.store().byId("coupons", 1).get("type").getAsString()));
        List<JsonObject> infos = server.store().where("orderInfos", "userId", 2);
        // 4636 less the 200 coupon gives the 4436.0 stored as the order's money.
        assertEquals("4436.0", infos.get(infos.size() - 1).get("money").getAsString());
        assertEquals(1, server.store().where("doors", "contactAddress", place).size());
    }

    /**
     * Builds a single-pointer event at (x, y) in the view's coordinates, with down and event times
     * 0, sends it through the view's dispatch, and recycles it.
     */
    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aRowSwipedOpenIsDeletedByItsButtonAndATappedRowOpensTheDoorAndItsProductDetails() throws Exception {
        signIn("lower1");
        Page3Fragment cart = open(SimpleBackPage.PAGE3, null);
        waitFor("the cart rows", () -> cart.mRecyclerView.getAdapter().getItemCount() > 0);
        View first = row(cart, 0).itemView;
        // The vertical middle of the first row in the list's coordinates, used for every swipe
        // event below.
        float y = (first.getTop() + first.getBottom()) / 2f;

        // A tap on the row: the door's page, whose details button shows the production records.
        click(first);
        SimpleBackActivity door = next(cart.getActivity(), SimpleBackActivity.class);
        assertEquals(SimpleBackPage.DOORDETAILS.getValue(), door.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        Page1DetailsFragment doorPage = (Page1DetailsFragment) door.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The door page counts as loaded once its results field is set.
        waitFor("the door", () -> SearchDoorTest.field(doorPage, "results") != null);
        click(doorPage.btn_details);
        SimpleBackActivity details = next(door, SimpleBackActivity.class);
        assertEquals(SimpleBackPage.DETAILSPAGE.getValue(), details.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        Details_Fragment params = (Details_Fragment) details.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the production records", () -> params.mRecycleview.getAdapter() != null);
        String records = texts(SearchDoorTest.row(params.mRecycleview, 1).itemView);
        // The second row of the production records must show the size 1200x2100 and the colour 古铜.
        assertTrue(records, records.contains("1200x2100") && records.contains("古铜"));

        // Swipe left, then the uncovered button deletes the line on the server.
        touch(cart.mRecyclerView, MotionEvent.ACTION_DOWN, 900, y);
        touch(cart.mRecyclerView, MotionEvent.ACTION_MOVE, 700, y);
        touch(cart.mRecyclerView, MotionEvent.ACTION_MOVE, 500, y);
        touch(cart.mRecyclerView, MotionEvent.ACTION_UP, 500, y);
        idleFor(500);
        // A tap at x 1050, near the right edge of the 1080-pixel row, lands on the button that the
        // swipe uncovered.
        touch(cart.mRecyclerView, MotionEvent.ACTION_DOWN, 1050, y);
        touch(cart.mRecyclerView, MotionEvent.ACTION_UP, 1050, y);
        waitFor("the delete", () -> server.store().where("carts", "userId", 2).isEmpty());
        // The row is also gone from the list on screen.
        assertEquals(0, cart.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void nationalStandardDoorsAreOrderedAloneWithADepositOrFullPaymentChoice() {
        signIn("lower1");
        JsonObject line = server.store().first("carts", "id", 1).deepCopy();
        line.addProperty("id", 0);
        line.addProperty("peddlerTemplateCode", "XSN-XS-001");
        line.addProperty("doorType", "XSN-XS");
        line.addProperty("price", "1945.0");
        line.addProperty("amount", 1945.0);
        server.store().insert("carts", line);
        Page3Fragment cart = open(SimpleBackPage.PAGE3, null);
        waitFor("the cart rows", () -> cart.mRecyclerView.getAdapter().getItemCount() == 2);
        // With this door in the cart, llThfs is visible.
        assertEquals(View.VISIBLE, cart.llThfs.getVisibility());
        cart.etAddress.setText("文三路1号");
        cart.tvDate.setText("2027-01-10");
        int orders = server.store().where("orderInfos", "userId", 2).size();

        // Both rows: a national standard door cannot go with another door.
        click(cart.chekbox_All);
        cart.etName.setText("客户甲");
        cart.etPhone.setText("13900000001");
        click(cart.getView().findViewById(R.id.btnSettle));
        // No field error shows, and the unchanged order count after the idle shows that the two
        // door types were refused together.
        assertEquals(null, cart.etName.getError());
        idleFor(300);
        assertEquals(orders, server.store().where("orderInfos", "userId", 2).size());

        // Only the national standard door: the payment kind is asked, then the order goes to makeOrder2.
        click(row(cart, 0).itemView.findViewById(R.id.chekbox));
        click(cart.getView().findViewById(R.id.btnSettle));
        android.app.AlertDialog choice = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the dialog's list is picked before the positive button confirms it.
        choice.getListView().performItemClick(null, 1, 1); // 支付全款
        choice.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the order", () -> server.store().where("orderInfos", "userId", 2).size() == orders + 1);
        assertEquals("1945.0", server.store().where("orderInfos", "userId", 2).get(orders).get("money").getAsString());
        // One cart line is left: the seeded line that was not ordered.
        assertEquals(1, server.store().where("carts", "userId", 2).size());
        waitFor("the pay page", () -> shadowOf(cart.getActivity()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(cart.getActivity()).getNextStartedActivity();
        assertEquals(SimpleBackPage.BEFOREPAY2.getValue(), pay.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        // With full payment chosen, pay_price is the whole 1945.0.
        assertEquals("1945.0", pay.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getString("pay_price"));
    }

    @Test
    public void aKeptVoiceNoteIsSentWithTheOrderAndThenForgotten() throws Exception {
        com.yh.sc_peddler.bean.User user = signIn("lower1");
        // A four-byte temporary .amr file serves as the note's audio and is removed when the JVM
        // exits.
        java.io.File audio = java.io.File.createTempFile("note", ".amr");
        audio.deleteOnExit();
        java.nio.file.Files.write(audio.toPath(), new byte[]{1, 2, 3, 4});
        Record note = new Record();
        // The record is stored under the signed-in user's id as text, so the cart finds it when it
        // opens.
        note.setUserId("" + user.getId());
        note.setPath(audio.getPath());
        note.setSecond(3);
        RecordManager.getInstance(RuntimeEnvironment.getApplication()).insertRecord(note);

        Page3Fragment cart = open(SimpleBackPage.PAGE3, null);
        waitFor("the cart rows", () -> cart.mRecyclerView.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, cart.llReplayVoice.getVisibility());
        // 3'' is the note's three seconds as the cart shows them.
        assertEquals("3''", cart.tvIeaTvVoicetime1.getText().toString());
        click(row(cart, 0).itemView.findViewById(R.id.chekbox));
        cart.etAddress.setText("文三路1号");
        cart.tvDate.setText("2027-01-10");
        click(cart.getView().findViewById(R.id.btnSettle));
        waitFor("the order", () -> server.store().where("carts", "userId", 2).isEmpty());
        // The door keeps only the file's name, not its full path.
        assertEquals(audio.getName(), server.store().first("doors", "contactAddress", "文三路1号").get("voiceRecordPath").getAsString());
        // After the order, no stored record is left for the user.
        assertEquals(null, RecordManager.getInstance(RuntimeEnvironment.getApplication()).getRecordByUserId("" + user.getId()));
        // tvVoice showing again means the cart has returned to its recorder.
        waitFor("the recorder back", () -> cart.tvVoice.getVisibility() == View.VISIBLE);
    }
}
