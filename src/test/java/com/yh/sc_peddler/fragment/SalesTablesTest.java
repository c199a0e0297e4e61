/*
 * Tests sales tables and records reached from the main tabs: a ranked distributor's per-series
 * table, a distributor's dealers, the dealer-level drill-down and a refused report login.
 * recyclerRows reads laid-out RecyclerView rows, while the SalesScreens helpers open pages and
 * read lists and tables. The user signed in decides which data the server returns.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;

/** Sales tables and records: a ranked distributor's sales, a distributor's dealers, the dealer levels, report tokens. */
public class SalesTablesTest extends SalesScreens {

    /**
     * Unlike rows(), only child views laid out on screen are read, so rows the RecyclerView has
     * not attached are missing.
     */
    private String recyclerRows(RecyclerView list) {
        waitFor("the rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Lets the RecyclerView lay out its children once the adapter has items.
        idleFor(100);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(texts(list.getChildAt(i))).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void aRankedDistributorOpensItsSalesPerSeriesWithTotals() {
        MainActivity main = mainTab("sm1", R.id.main_tab1);
        main.findViewById(R.id.ll_xl_rank).performClick();
        Xj_Ranks_Fragment ranks = page(main, Xj_Ranks_Fragment.class);
        assertTrue(recyclerRows(ranks.mRecyclerView).contains("一级经销商张三"));
        ranks.mRecyclerView.getChildAt(0).performClick();

        FragmentExcel2 sales = page(ranks.getActivity(), FragmentExcel2.class);
        assertEquals("1", sales.getArguments().getString("ID"));
        View table = sales.getView().findViewById(R.id.table);
        waitFor("the table", () -> drawn(table).contains("庭院系列"));
        String drawn = drawn(table);
        // The same totals as the county table (12+20=32, 55632+61040=116672), with "模板" as the
        // last header.
        assertTrue(drawn, drawn.contains("|小诚系列|32|116672|7|||4|||乡镇销量|乡镇金额|零售销量|零售金额|照片|报单乡镇|最近成单|模板|"));
    }

    @Test
    public void aDistributorsSalesRecordListsItsDealersAndAnEmptyOneShowsTheEmptyPage() {
        MainActivity main = mainTab("dist1", R.id.main_tab4);
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 8, 8);
        SalesRecordFragment record = page(main, SalesRecordFragment.class);
        assertEquals("二级经销商李四|销量：58|金额：118000|\n二级经销商王五|销量：57|金额：117000|\n",
                recyclerRows(record.mRecyclerView));

        // lower1 has no dealers of its own, so its record page shows the error layout instead of
        // the list.
        signIn("lower1");
        SalesRecordFragment none = open(SimpleBackPage.SalesRecordFragment, null);
        waitFor("the empty page", () -> none.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.smartrefreshlayout.getVisibility());
    }

    /** DATALEVELLIST is opened by no screen of the app; its drill-down is tested from the page itself. */
    @Test
    public void theDealerLevelPageDrillsFromTheManagersCityDistributorsToTheirTownDealers() {
        signIn("sm1");
        DataLevelListFragment level = open(SimpleBackPage.DATALEVELLIST, null);
        View v = level.getView();
        ListView list = (ListView) v.findViewById(R.id.listview);
        assertTrue(rows(list).startsWith("一级经销商张三|杭州市|"));
        ((EditText) v.findViewById(R.id.et_earch)).setText("宁波");
        v.findViewById(R.id.iv_search).performClick();
        // Waits on the adapter's data list, since a count check alone cannot tell whether a search
        // reply has arrived.
        waitFor("the search", () -> ((ListBaseAdapter) list.getAdapter()).getData().isEmpty());
        ((EditText) v.findViewById(R.id.et_earch)).setText("杭州");
        v.findViewById(R.id.iv_search).performClick();
        waitFor("the search", () -> ((ListBaseAdapter) list.getAdapter()).getData().size() == 1);
        list.performItemClick(null, 0, 0);

        DataLevel2ListFragment towns = page(level.getActivity(), DataLevel2ListFragment.class);
        // USERID is a long argument, and it carries the clicked distributor's id 1.
        assertEquals(1, towns.getArguments().getLong("USERID"));
        String rows = rows((ListView) towns.getView().findViewById(R.id.listview));
        assertTrue(rows, rows.startsWith("二级经销商李四|余杭区|\n二级经销商王五|鄞州区|\n"));
    }

    @Test
    public void aReportRowOpensNothingWhileTheReportServerRefusedTheLogin() {
        MainActivity main = mainTab("sm1", R.id.main_tab4);
        // The stored password is changed only after the main tab has loaded, so only the later
        // report-server login uses the wrong value.
        AppContext.getInstance().setProperty("password", "wrong");
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 9, 9);
        DataSelectItemFragment reports = page(main, DataSelectItemFragment.class);
        rows(reports.list);
        // Fixed idles around the click, since opening nothing leaves no event to wait for.
        idleFor(500);
        reports.list.performItemClick(null, 0, 0);
        idleFor(500);
        noPageOpened(reports.getActivity());
    }

    /** SalesRecordLowerFragment is opened from the town dealer's "me" grid (销售记录). */
    @Test
    public void aTownDealersSalesRecordListsItsOwnSeries() {
        MainActivity main = mainTab("lower1", R.id.main_tab4);
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 9, 9);
        SalesRecordLowerFragment record = page(main, SalesRecordLowerFragment.class);
        String rows = recyclerRows(record.mRecyclerView);
        // Excludes 55632, a figure from the first-level distributor's table, so the page shows the
        // dealer's own series.
        assertTrue(rows, rows.contains("庭院系列") && rows.contains("小诚系列") && !rows.contains("55632"));
    }
}
