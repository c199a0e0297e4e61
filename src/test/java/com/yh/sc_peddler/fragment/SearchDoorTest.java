/*
 * Tests the door search pages SearchDoorFragment and SearchDoorFragment2 against the server's
 * store and the app's local DAO tables. Sizes are validated, searched, priced, remembered as
 * history, filtered by colour and aluminium, and put into the cart; the second search picks doors
 * by region, community and house type. Pages are reached from the home doors tab with
 * openFromDoorsTab, or opened directly with SEARCHDOOR args through openTY001. Views are read
 * through public fields, or through field, which reads private ones by reflection. click and row
 * idle the looper and force RecyclerView layout, so a tap's effects and view holders exist before
 * the next assertion.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.ViewGroup;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.base.BaseApplication;
import com.yh.sc_peddler.bean.RecommendGroup;
import com.yh.sc_peddler.bean.SearchDoorDao;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import recycler.coverflow.CoverFlowLayoutManger;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import java.util.List;

/** Door search (SearchDoorFragment, SEARCHDOOR): one-click search, price, history, add to cart. */
public class SearchDoorTest extends AppTestCase {
    /**
     * Set by openFromDoorsTab; the first test reads the cart page that the main screen starts from
     * it.
     */
    private MainActivity main;

    /**
     * Idles the main looper after the click, so work the click posted is done before the test goes
     * on.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out the list at 1080 by 4000 px so holders exist without a window. Returns
     * null when position i is not laid out.
     */
    static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i);
    }

    /**
     * Fills height, width and thickness, then presses one-click search. Results arrive later, so
     * callers wait on them.
     */
    private SearchDoorFragment search(SearchDoorFragment f, String h, String w, String t) {
        f.et_height.setText(h);
        f.et_width.setText(w);
        f.et_thickness.setText(t);
        click(f.btnChecked);
        return f;
    }

    private SearchDoorFragment openTY001() {
        Bundle args = new Bundle();
        // group_id 3 with door type TY is the group holding TY-001. The cart count of 1, lower1's
        // seeded line, shows that the page's first request answered.
        args.putLong("group_id", 3);
        args.putString("door_type", "TY");
        SearchDoorFragment f = open(SimpleBackPage.SEARCHDOOR, args);
        waitFor("the cart count", () -> "1".equals(f.tv_good_fitting_num.getText().toString()));
        return f;
    }

    @Test
    public void aDoorGroupOnTheHomeDoorsTabOpensTheSearchWhichFindsPricesAndAddsToTheCart() throws Exception {
        signIn("lower1");
        SimpleBackActivity page = openFromDoorsTab(0, 0); // 庭院系列 / 庭院对开门A款
        assertEquals(SimpleBackPage.SEARCHDOOR.getValue(), page.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        Bundle args = page.getIntent().getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS);
        assertEquals("TY", args.getString("door_type"));
        assertEquals(3, args.getLong("group_id"));
        SearchDoorFragment f = (SearchDoorFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the cart count", () -> "1".equals(f.tv_good_fitting_num.getText().toString()));

        // A missing size is named on its field and nothing is searched.
        search(f, "", "1200", "200");
        // An empty height is named on its own field.
        assertEquals("请输入门洞高度", String.valueOf(f.et_height.getError()));
        search(f, "2100.5", "1200", "200");
        // A decimal height such as 2100.5 is refused with a different message.
        assertEquals("请输入正确的值", String.valueOf(f.et_height.getError()));

        // The search lists the group's template with the price the server asks for this size.
        search(f, "2100", "1200", "200");
        // 4636.0 is the server's price for TY-001 at height 2100, width 1200 and thickness 200.
        waitFor("the priced template", () -> texts(f.recyclerview).contains("¥4636.0"));
        assertTrue(texts(f.recyclerview).contains("TY-001"));

        // Add: the option popup, then OK puts the door into the cart and the count goes up.
        click(f.btnAdd);
        // mTakePhotoPopWin is private, so field reads it by reflection.
        PopupWindow pop = (PopupWindow) field(f, "mTakePhotoPopWin");
        RecyclerView options = (RecyclerView) pop.getContentView().findViewById(R.id.recycleview);
        // The popup lists four option rows for TY-001.
        waitFor("the door options", () -> options.getAdapter().getItemCount() == 4);
        row(options, 3); // the popup lays its rows out; the last one asks for the price
        TextView price = (TextView) pop.getContentView().findViewById(R.id.tv_money);
        // The popup price shows both the amount and 100 points.
        waitFor("the price of the options", () -> price.getText().toString().equals("价格:￥4636.0  ,100积分"));
        click(pop.getContentView().findViewById(R.id.btn_ok));
        // The rows with userId 2 are lower1's cart lines, going from one to two.
        waitFor("the new cart line", () -> server.store().where("carts", "userId", 2).size() == 2);
        JsonObject line = server.store().where("carts", "userId", 2).get(1);
        assertEquals("TY-001", line.get("peddlerTemplateCode").getAsString());
        assertEquals(1200, line.get("width").getAsInt());
        assertEquals(2100, line.get("height").getAsInt());
        assertEquals("4636.0", line.get("price").getAsString());
        // The count on the page follows the new line in the store.
        waitFor("the cart count", () -> "2".equals(f.tv_good_fitting_num.getText().toString()));

        // The cart button closes the search and the main screen opens the cart.
        click(f.getView().findViewById(R.id.rl_goods_fits_car));
        // The cart button finishes the search page.
        assertTrue(page.isFinishing());
        // The cart page is started by the main screen, not by the search page.
        Intent cart = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleBackPage.PAGE3.getValue(), cart.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
    }

    @Test
    public void theSizeHistoryKeepsEachWidthOnceAndAChangedSizeMustBeSearchedAgainBeforeAdding() {
        signIn("lower1");
        SearchDoorFragment f = openTY001();
        search(f, "2100", "1200", "200");
        waitFor("the templates", () -> texts(f.recyclerview).contains("TY-001"));
        // Repeating the same size adds no second width row.
        search(f, "2100", "1200", "200");
        search(f, "2000", "1000", "200");
        // Widths are kept in insertion order, 1200 and then 1000. Heights 2100 and 2000 give two
        // rows, and the one thickness 200 gives one.
        assertEquals(listOf(1200, 1000), widths());
        assertEquals(2, BaseApplication.getInstances().getDaoSession().getSearchDoorDaoHeightDao().loadAll().size());
        assertEquals(1, BaseApplication.getInstances().getDaoSession().getSearchDoorDaoThicknessDao().loadAll().size());

        // Seven different widths: the table never holds more than six.
        for (int w = 700; w < 1400; w += 100) {
            search(f, "2100", "" + w, "200");
        }
        // The loop searched widths 700 to 1300 in steps of 100, seven new values, yet the width
        // table holds at most six rows.
        assertTrue(widths().size() <= 6);

        // Changing a size without searching again stops the add.
        waitFor("the templates", () -> !f.peddlerTemplates_Current.isEmpty());
        // The templates are loaded, so the refusal below comes from the width changed in the field
        // without a new search, not from an empty result.
        f.et_width.setText("999");
        click(f.btnAdd);
        assertEquals("您已修改参数，请重新一键选门更新数据", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Home (Page1Fragment2) -> doors tab -> a door series -> one of its groups: the page it opens. */
    private SimpleBackActivity openFromDoorsTab(int series, int group) throws Exception {
        // Stored in main so that tests can read the activities the main screen starts.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page1Fragment2 home = (Page1Fragment2) main.getSupportFragmentManager().findFragmentByTag("main_tab0");
        // Tab 1 of the home ViewPager is the doors tab; the idle lets its fragment attach.
        home.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Page1DoorsFragment doors = null;
        // Keeps the last Page1DoorsFragment among home's children, and stays null if none is
        // attached.
        for (Fragment c : home.getChildFragmentManager().getFragments()) {
            doors = c instanceof Page1DoorsFragment ? (Page1DoorsFragment) c : doors;
        }
        // Copied to an effectively final local so the lambdas below can use it.
        Page1DoorsFragment d = doors;
        RecyclerView groups = d.mRecyclerView;
        // The two door series load first.
        waitFor("the door series", () -> groups.getAdapter().getItemCount() == 2);
        // Remembers the first entry's id: tapping a series replaces the list with its groups,
        // whose first id differs.
        long first = ((List<RecommendGroup>) field(d, "groups")).get(0).getId();
        click(row(groups, series).itemView);
        waitFor("the groups", () -> ((List<RecommendGroup>) field(d, "groups")).get(0).getId() != first);
        // The same RecyclerView now shows the groups of the tapped series.
        click(row(groups, group).itemView);
        return next(main, SimpleBackActivity.class);
    }

    @Test
    public void aNationalStandardGroupOpensTheSecondSearchWhichChoosesDoorsByCommunityAndHouseType() throws Exception {
        signIn("lower1");
        SimpleBackActivity page = openFromDoorsTab(1, 1); // 小诚系列 / 小诚国标室内门 (XSN-XS)
        assertEquals(SimpleBackPage.SEARCHDOOR2.getValue(), page.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        SearchDoorFragment2 f = (SearchDoorFragment2) page.getSupportFragmentManager().findFragmentById(R.id.frame_container);

        // Without a region nothing is asked.
        click(f.choose_community);
        // Either no dialog was shown, or it is not showing.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == null || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        click(f.btnDiqu); // 浙江省 / 杭州市 / 西湖区
        // Picks in the region dialog: first list item 4, then third list item 2. Only the pick in
        // the third list presses OK.
        choose(0, 4);
        choose(2, 2);
        // records_community fills from the chosen region; the community list needs it before it
        // can open.
        waitFor("the communities", () -> !((List<?>) field(f, "records_community")).isEmpty());
        click(f.choose_community);
        choose(0, 0); // 翠苑一区
        click(f.choose_family);
        choose(0, 0); // 三室一厅: the normal doors are 900 x 2050 x 40
        // A deep copy of template 4, inserted with a different colour, so that the search finds
        // two colours.
        JsonObject other = server.store().byId("templates", 4).deepCopy(); // another colour of the house type
        other.addProperty("id", 0);
        other.addProperty("color", "银白");
        server.store().insert("templates", other);
        click(f.btnChecked);
        waitFor("the chosen doors", () -> texts(f.recyclerview).contains("XSN-XS-001"));
        waitFor("the price", () -> texts(f.recyclerview).contains("¥1945.0"));
        assertEquals(View.VISIBLE, f.ll_color.getVisibility());
        // searched again without it: the colour row goes, with the colours of the first search
        other.addProperty("family_id", 99);
        click(f.btnChecked);
        waitFor("one door", () -> f.peddlerTemplates_Current.size() == 1);
        assertEquals(View.GONE, f.ll_color.getVisibility());

        // Its details page is the one of the national standard doors.
        click(f.btnDetails);
        SimpleBackActivity details = next(page, SimpleBackActivity.class);
        assertEquals(SimpleBackPage.QUALITYDETAILS2.getValue(), details.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        QualityDetailFragment2 q = (QualityDetailFragment2) details.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the quality records", () -> q.mRecyclerView.getAdapter() != null);
        // Row 1 of the quality records shows the house type's door size 900x2050.
        assertTrue(texts(row(q.mRecyclerView, 1).itemView).contains("900x2050"));
    }

    /** Clicks an item of the list at the given index in the showing dialog; index 0 of -1 means OK. */
    private void choose(int list, int item) {
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        List<android.widget.ListView> lists = new ArrayList<>();
        collectLists(dialog.getWindow().getDecorView(), lists);
        lists.get(list).performItemClick(null, item, item);
        // Reads as (list == 0 && lists.size() == 1) || list == 2. A single-list dialog, or the
        // third list of the region dialog, gets OK. Picks in the region dialog's first and second
        // lists do not.
        if (list == 0 && lists.size() == 1 || list == 2) {
            dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth first, so lists are collected in view order; the list index in
     * choose counts in this order.
     */
    private static void collectLists(View v, List<android.widget.ListView> out) {
        if (v instanceof android.widget.ListView) {
            out.add((android.widget.ListView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectLists(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aNewSearchOffersOnlyTheChoicesOfTheDoorsItFinds() {
        // TY-002 is moved into group 3 with another colour, so the first search finds two
        // templates and shows the colour row.
        JsonObject other = server.store().byId("templates", 2); // TY-002, in the group for a while
        other.addProperty("group_id", 3);
        other.addProperty("color", "银白");
        signIn("lower1");
        SearchDoorFragment f = search(openTY001(), "2100", "1200", "200");
        waitFor("two templates", () -> f.peddlerTemplates_Current.size() == 2);
        assertEquals(View.VISIBLE, f.ll_color.getVisibility());
        // Chooses the second colour chip; that choice must not carry over into the next search.
        click(f.mFlowLayout_color.getChildAt(1));

        // Moved out of the group before the second search, which then finds one template. After OK
        // the filter keeps that one instead of emptying the list with the old colour.
        other.addProperty("group_id", 4);
        search(f, "2000", "1000", "200");
        waitFor("one template", () -> f.peddlerTemplates_Current.size() == 1);
        assertEquals(View.GONE, f.ll_color.getVisibility());
        click(f.getView().findViewById(R.id.tv_ok));
        assertEquals(1, f.peddlerTemplates_Current.size());
    }

    @Test
    public void theAluminiumChoiceKeepsTheTemplatesOfThatAluminium() {
        // The two templates get different aluminium materials, so choosing a chip keeps only one
        // of them.
        server.store().byId("templates", 1).addProperty("aluminium_material", "6061");
        JsonObject other = server.store().byId("templates", 2);
        other.addProperty("group_id", 3);
        other.addProperty("aluminium_material", "6063");
        signIn("lower1");
        SearchDoorFragment f = search(openTY001(), "2100", "1200", "200");
        waitFor("two templates", () -> f.peddlerTemplates_Current.size() == 2);
        click(f.mFlowLayoutAluminiumMaterial.getChildAt(1));
        click(f.getView().findViewById(R.id.tv_ok));
        assertEquals(1, f.peddlerTemplates_Current.size());
        // The kept template's material equals chip 1's name.
        assertEquals(f.mFlowLayoutAluminiumMaterial.getData().get(1).getFlowName(), f.peddlerTemplates_Current.get(0).getAluminium_material());
    }

    @Test
    public void aTemplateTakesNeitherThePriceNorThePointsOfTheOneBeforeIt() throws Exception {
        JsonObject other = server.store().byId("templates", 2); // 5644.0 for this size, without points
        other.addProperty("group_id", 3);
        // A vip_point_price of 0 gives TY-002 no points.
        other.addProperty("vip_point_price", "0");
        signIn("lower1");
        SearchDoorFragment f = search(openTY001(), "2100", "1200", "200");
        // Waits until both templates are listed and the first is priced at 4636.0.
        waitFor("the first template priced", () -> f.peddlerTemplates_Current.size() == 2 && f.peddlerTemplates_Current.get(0).getAmount() == 4636.0);
        click(f.btnAdd); // its points are shown
        TextView price = (TextView) ((PopupWindow) field(f, "mTakePhotoPopWin")).getContentView().findViewById(R.id.tv_money);
        // Lays out the fourth option row, which requests the price with points.
        row((RecyclerView) ((PopupWindow) field(f, "mTakePhotoPopWin")).getContentView().findViewById(R.id.recycleview), 3);
        waitFor("the points", () -> price.getText().toString().endsWith("100积分"));

        // The user rests on the first template, then scrolls on to the second before its price is back.
        double own = f.peddlerTemplates_Current.get(1).getAmount();
        // The cover flow's private selection listener is called directly to select the first
        // template and then the second.
        CoverFlowLayoutManger.OnSelected selection = (CoverFlowLayoutManger.OnSelected) field(f.recyclerview.getLayoutManager(), "mSelectedListener");
        // IO work goes to a TestScheduler. The first template's price request stays pending until
        // triggerActions runs, after the second selection.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(sc -> io);
        try {
            selection.onItemSelected(0);
            java.lang.reflect.Field scrolling = SearchDoorFragment.class.getDeclaredField("isScroll");
            scrolling.setAccessible(true);
            // isScroll set to true marks the second selection as one made while scrolling.
            scrolling.setBoolean(f, true);
            selection.onItemSelected(1);
            io.triggerActions();
        } finally {
            // Restores the default IO scheduler, so later tests are not held on the TestScheduler.
            RxJavaHooks.setOnIOScheduler(null);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The second template keeps its own amount; the first template's late answer is not
        // written onto it.
        assertEquals(own, f.peddlerTemplates_Current.get(1).getAmount(), 0);

        click(f.btnAdd);
        PopupWindow pop = (PopupWindow) field(f, "mTakePhotoPopWin");
        RecyclerView options = (RecyclerView) pop.getContentView().findViewById(R.id.recycleview);
        // Three rows this time, one fewer than for TY-001 with its points; row 2 is the last one.
        waitFor("the door options", () -> options.getAdapter().getItemCount() == 3);
        row(options, 2);
        TextView second = (TextView) pop.getContentView().findViewById(R.id.tv_money);
        // The price text has no points suffix.
        waitFor("the price without points", () -> second.getText().toString().equals("价格:￥5644.0"));
        click(pop.getContentView().findViewById(R.id.btn_ok));
        waitFor("the new cart line", () -> server.store().where("carts", "userId", 2).size() == 2);
        JsonObject line = server.store().where("carts", "userId", 2).get(1);
        assertEquals("TY-002", line.get("peddlerTemplateCode").getAsString());
        // The cart line carries no vipPointPrice, whether absent or JSON null.
        assertTrue(line.get("vipPointPrice") == null || line.get("vipPointPrice").isJsonNull());
    }

    @Test
    public void aSearchClosedBeforeItsRequestsGoOutSendsNone() {
        signIn("lower1");
        Bundle args = new Bundle();
        args.putLong("group_id", 3);
        args.putString("door_type", "TY");
        // Each search page, closed at once with nothing done in between, must send no request
        // after closing.
        assertEquals(0, requestsAfterClosing(SimpleBackPage.SEARCHDOOR, args, a -> { }));
        assertEquals(0, requestsAfterClosing(SimpleBackPage.SEARCHDOOR2, args, a -> { }));
    }

    @Test
    public void theDetailsButtonShowsTheQualityRecordsOfTheShownTemplate() {
        signIn("lower1");
        SearchDoorFragment f = search(openTY001(), "2100", "1200", "200");
        waitFor("the templates", () -> !f.peddlerTemplates_Current.isEmpty());
        click(f.btnDetails);
        SimpleBackActivity page = next(f.getActivity(), SimpleBackActivity.class);
        assertEquals(SimpleBackPage.QUALITYDETAILS.getValue(), page.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        QualityDetailFragment q = (QualityDetailFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the quality records", () -> q.mRecyclerView.getAdapter() != null);
        String records = texts(row(q.mRecyclerView, 1).itemView);
        // Row 1 of the records shows the searched size as width x height, and the template's
        // colour.
        assertTrue(records, records.contains("1200x2100") && records.contains("古铜"));
        assertEquals("模板编号: TY-001", q.tvInfo.getText().toString());
    }

    @Test
    public void anActivityDoorGoesToTheCartForTheCustomerPickedFromTheActivityCustomers() throws Exception {
        signIn("lower1");
        SearchDoorFragment f = search(openTY001(), "2100", "1200", "200");
        waitFor("the templates", () -> !f.peddlerTemplates_Current.isEmpty());
        click(f.btnAdd);
        PopupWindow pop = (PopupWindow) field(f, "mTakePhotoPopWin");
        RecyclerView options = (RecyclerView) pop.getContentView().findViewById(R.id.recycleview);
        waitFor("the door options", () -> options.getAdapter().getItemCount() == 4);
        ViewGroup activityChips = (ViewGroup) row(options, 3).itemView.findViewById(R.id.mFlowLayout);
        click(activityChips.getChildAt(0)); // 老客户回馈

        // The chip starts the customer picker for a result. The test builds that activity from the
        // same intent and hands its result back by hand.
        Intent pick = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(SimpleBackPage.CUST_PHEON.getValue(), pick.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        SimpleBackActivity custPage = Robolectric.buildActivity(SimpleBackActivity.class, pick).setup().get();
        CustPhoneListFragment cust = (CustPhoneListFragment) custPage.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the activity customers", () -> cust.lvCust.getAdapter().getCount() == 2); // lower1's only
        // Filtering the list keeps one of lower1's two activity customers.
        cust.etSearch.setText("丙");
        assertEquals(1, cust.lvCust.getAdapter().getCount());
        cust.lvCust.performItemClick(null, 0, 0);
        assertTrue(custPage.isFinishing());
        // receiveResult delivers the picker's result code and intent to the search page, as the
        // system would on return.
        shadowOf(f.getActivity()).receiveResult(pick, shadowOf(custPage).getResultCode(), shadowOf(custPage).getResultIntent());
        // The popup now shows the picked customer.
        assertEquals("客户丙", ((TextView) pop.getContentView().findViewById(R.id.tv_name)).getText().toString());

        click(pop.getContentView().findViewById(R.id.btn_ok));
        waitFor("the new cart line", () -> server.store().where("carts", "userId", 2).size() == 2);
        // The cart line stores the picked customer's name.
        assertEquals("客户丙", server.store().where("carts", "userId", 2).get(1).get("customerName").getAsString());
    }

    /**
     * Builds a plain list so assertEquals compares it with widths() element by element, in order.
     */
    private static List<Integer> listOf(Integer... v) {
        List<Integer> l = new ArrayList<>();
        for (Integer i : v) {
            l.add(i);
        }
        return l;
    }

    /**
     * Every saved width, in the order loadAll returns them.
     */
    private List<Integer> widths() {
        List<Integer> l = new ArrayList<>();
        for (SearchDoorDao d : BaseApplication.getInstances().getDaoSession().getSearchDoorDaoDao().loadAll()) {
            l.add(d.getNum());
        }
        return l;
    }

    /**
     * Only fields declared on the object's own class are found; a superclass field throws
     * NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field fd = o.getClass().getDeclaredField(name);
        fd.setAccessible(true);
        return fd.get(o);
    }
}
