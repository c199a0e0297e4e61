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
import com.yh.sc_peddler.bean.SearchDoorDao;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Door search (SearchDoorFragment, SEARCHDOOR): one-click search, price, history, add to cart. */
public class SearchDoorTest extends AppTestCase {

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i);
    }

    private SearchDoorFragment search(SearchDoorFragment f, String h, String w, String t) {
        f.et_height.setText(h);
        f.et_width.setText(w);
        f.et_thickness.setText(t);
        click(f.btnChecked);
        return f;
    }

    private SearchDoorFragment openTY001() {
        Bundle args = new Bundle();
        args.putLong("group_id", 3);
        args.putString("door_type", "TY");
        SearchDoorFragment f = open(SimpleBackPage.SEARCHDOOR, args);
        waitFor("the cart count", () -> "1".equals(f.tv_good_fitting_num.getText().toString()));
        return f;
    }

    @Test
    public void aDoorGroupOnTheHomeDoorsTabOpensTheSearchWhichFindsPricesAndAddsToTheCart() throws Exception {
        signIn("lower1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page1Fragment2 home = (Page1Fragment2) main.getSupportFragmentManager().findFragmentByTag("main_tab0");
        home.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Page1DoorsFragment doors = null;
        for (Fragment c : home.getChildFragmentManager().getFragments()) {
            doors = c instanceof Page1DoorsFragment ? (Page1DoorsFragment) c : doors;
        }
        RecyclerView groups = doors.mRecyclerView;
        Page1DoorsFragment d = doors;
        waitFor("the door groups", () -> groups.getAdapter().getItemCount() == 2);
        click(row(groups, 0).itemView); // 庭院系列
        waitFor("the child groups", () -> ((java.util.List<com.yh.sc_peddler.bean.RecommendGroup>) field(d, "groups")).get(0).getId() == 3);
        click(row(groups, 0).itemView); // 庭院对开门A款
        SimpleBackActivity page = next(main, SimpleBackActivity.class);
        assertEquals(SimpleBackPage.SEARCHDOOR.getValue(), page.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        Bundle args = page.getIntent().getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS);
        assertEquals("TY", args.getString("door_type"));
        assertEquals(3, args.getLong("group_id"));
        SearchDoorFragment f = (SearchDoorFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the cart count", () -> "1".equals(f.tv_good_fitting_num.getText().toString()));

        // A missing size is named on its field and nothing is searched.
        search(f, "", "1200", "200");
        assertEquals("请输入门洞高度", String.valueOf(f.et_height.getError()));

        // The search lists the group's template with the price the server asks for this size.
        search(f, "2100", "1200", "200");
        waitFor("the priced template", () -> texts(f.recyclerview).contains("¥4636.0"));
        assertTrue(texts(f.recyclerview).contains("TY-001"));

        // Add: the option popup, then OK puts the door into the cart and the count goes up.
        click(f.btnAdd);
        PopupWindow pop = (PopupWindow) field(f, "mTakePhotoPopWin");
        RecyclerView options = (RecyclerView) pop.getContentView().findViewById(R.id.recycleview);
        waitFor("the door options", () -> options.getAdapter().getItemCount() == 4);
        row(options, 3); // the popup lays its rows out; the last one asks for the price
        TextView price = (TextView) pop.getContentView().findViewById(R.id.tv_money);
        waitFor("the price of the options", () -> price.getText().toString().equals("价格:￥4636.0  ,100积分"));
        click(pop.getContentView().findViewById(R.id.btn_ok));
        waitFor("the new cart line", () -> server.store().where("carts", "userId", 2).size() == 2);
        JsonObject line = server.store().where("carts", "userId", 2).get(1);
        assertEquals("TY-001", line.get("peddlerTemplateCode").getAsString());
        assertEquals(1200, line.get("width").getAsInt());
        assertEquals(2100, line.get("height").getAsInt());
        assertEquals("4636.0", line.get("price").getAsString());
        waitFor("the cart count", () -> "2".equals(f.tv_good_fitting_num.getText().toString()));
    }

    @Test
    public void theSizeHistoryKeepsEachWidthOnceAndAChangedSizeMustBeSearchedAgainBeforeAdding() {
        signIn("lower1");
        SearchDoorFragment f = openTY001();
        search(f, "2100", "1200", "200");
        waitFor("the templates", () -> texts(f.recyclerview).contains("TY-001"));
        search(f, "2100", "1200", "200");
        search(f, "2000", "1000", "200");
        assertEquals(listOf(1200, 1000), widths());
        assertEquals(2, BaseApplication.getInstances().getDaoSession().getSearchDoorDaoHeightDao().loadAll().size());
        assertEquals(1, BaseApplication.getInstances().getDaoSession().getSearchDoorDaoThicknessDao().loadAll().size());

        // Seven different widths: the table never holds more than six.
        for (int w = 700; w < 1400; w += 100) {
            search(f, "2100", "" + w, "200");
        }
        assertTrue(widths().size() <= 6);

        // Changing a size without searching again stops the add.
        waitFor("the templates", () -> !f.peddlerTemplates_Current.isEmpty());
        f.et_width.setText("999");
        click(f.btnAdd);
        assertEquals("您已修改参数，请重新一键选门更新数据", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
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
        waitFor("the quality records", () -> q.mRecyclerView.getAdapter() != null && q.mRecyclerView.getAdapter().getItemCount() == 2);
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

        Intent pick = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(SimpleBackPage.CUST_PHEON.getValue(), pick.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        SimpleBackActivity custPage = Robolectric.buildActivity(SimpleBackActivity.class, pick).setup().get();
        CustPhoneListFragment cust = (CustPhoneListFragment) custPage.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the activity customers", () -> cust.lvCust.getAdapter().getCount() == 2); // lower1's only
        cust.etSearch.setText("丙");
        assertEquals(1, cust.lvCust.getAdapter().getCount());
        cust.lvCust.performItemClick(null, 0, 0);
        assertTrue(custPage.isFinishing());
        shadowOf(f.getActivity()).receiveResult(pick, shadowOf(custPage).getResultCode(), shadowOf(custPage).getResultIntent());
        assertEquals("客户丙", ((TextView) pop.getContentView().findViewById(R.id.tv_name)).getText().toString());

        click(pop.getContentView().findViewById(R.id.btn_ok));
        waitFor("the new cart line", () -> server.store().where("carts", "userId", 2).size() == 2);
        assertEquals("客户丙", server.store().where("carts", "userId", 2).get(1).get("customerName").getAsString());
    }

    private static List<Integer> listOf(Integer... v) {
        List<Integer> l = new ArrayList<>();
        for (Integer i : v) {
            l.add(i);
        }
        return l;
    }

    private List<Integer> widths() {
        List<Integer> l = new ArrayList<>();
        for (SearchDoorDao d : BaseApplication.getInstances().getDaoSession().getSearchDoorDaoDao().loadAll()) {
            l.add(d.getNum());
        }
        return l;
    }

    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field fd = o.getClass().getDeclaredField(name);
        fd.setAccessible(true);
        return fd.get(o);
    }
}
