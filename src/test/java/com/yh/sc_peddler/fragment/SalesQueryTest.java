/*
 * Tests the sales manager's query tab through the SalesScreens helpers. Each card click starts a
 * SimpleBackActivity, which page() resolves to the expected fragment. rows() and drawn() turn
 * lists and tables into "|"-joined text that is compared with the server's fixture data. The last
 * test stops the server to check how a summary page handles a failed request.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The sales manager's query tab (Page3QueryFragment) and the pages its cards open. */
public class SalesQueryTest extends SalesScreens {

    private MainActivity queryTab() {
        // Signs in as sm1 on every call, so any sign-in done before it is replaced.
        return mainTab("sm1", R.id.main_tab3);
    }

    @Test
    public void theSummaryCardsListTheManagersDistributorsWithTheirSalesPointsAndLogins() {
        MainActivity main = queryTab();
        main.findViewById(R.id.cd_xlfjhz).performClick();
        QuerySecondFragment points = page(main, QuerySecondFragment.class);
        // The summary pages share one fragment class and are told apart by the TYPE argument.
        assertEquals("XLFJHZ", points.getArguments().getString("TYPE"));
        assertEquals("一级经销商张三|32|500.0|\n", rows(points.lvList));

        // The same main screen is reused. page() takes the next started activity, so each card
        // click is matched to its own page.
        main.findViewById(R.id.cd_xlhz).performClick();
        assertEquals("一级经销商张三|32|116672.0|\n", rows(page(main, QuerySecondFragment.class).lvList));

        main.findViewById(R.id.cd_dlqk).performClick();
        QuerySecondFragment logins = page(main, QuerySecondFragment.class);
        assertEquals("名称|登录次数|最近登录|", texts(logins.llHeader));
        assertEquals("一级经销商张三|2|2026-12-09 09:15:00|\n", rows(logins.lvList));
    }

    @Test
    public void theManualReductionCardListsOnlyTheDeductedPoints() {
        MainActivity main = queryTab();
        main.findViewById(R.id.cd_sdtjqk).performClick();
        ModifyManualFragment page = page(main, ModifyManualFragment.class);
        String rows = rows(page.lvList);
        assertEquals(rows, 1, page.lvList.getAdapter().getCount());
        // Only one row may match: a timestamp to the minute, -30 points and a reason. Rows with
        // other deltas would fail the count above.
        assertTrue(rows, rows.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\\|-30\\|退货调减\\|\n"));
    }

    @Test
    public void theCountyCardListsTheDistributorsAndACitySearchNarrowsThem() {
        MainActivity main = queryTab();
        main.findViewById(R.id.cd_county).performClick();
        CountyExcelFragment county = page(main, CountyExcelFragment.class);
        assertEquals("一级经销商张三（杭州市）|\n", rows(county.lvList));

        ((EditText) county.getView().findViewById(R.id.et_city)).setText("宁波");
        county.tvSearch.performClick();
        // Waits on an empty adapter rather than on tvEmpty, then checks that the empty view is
        // shown for a city with no distributors.
        waitFor("the search", () -> county.lvList.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, county.tvEmpty.getVisibility());

        ((EditText) county.getView().findViewById(R.id.et_city)).setText("杭州");
        county.tvSearch.performClick();
        assertEquals("一级经销商张三（杭州市）|\n", rows(county.lvList));
    }

    @Test
    public void aCountyDistributorsSalesTableTotalsTheCountableColumns() {
        MainActivity main = queryTab();
        main.findViewById(R.id.cd_county).performClick();
        CountyExcelFragment county = page(main, CountyExcelFragment.class);
        // Called only to wait until the list has its rows before clicking one.
        rows(county.lvList);
        county.lvList.performItemClick(null, 0, 0);
        // The row click shows a choice dialog, and item 0 opens the sales table.
        pick(0);

        CountySalesFragment sales = page(county.getActivity(), CountySalesFragment.class);
        assertEquals("1", sales.getArguments().getString("ID"));
        idleFor(100);
        waitFor("the table", () -> drawn(sales.table).contains("庭院系列"));
        String drawn = drawn(sales.table);
        assertTrue(drawn, drawn.startsWith("12|55632.0|2|9272|95%|2|2026-12-10|庭院系列|20|61040.0|5|15260|92%|2|2026-12-08|小诚系列|"));
        // The totals row sums the countable columns: 12+20=32 sales, 55632+61040=116672 amount,
        // 2+5=7 and 2+2=4. The other columns are drawn as empty texts, which show up as adjacent
        // "|"s.
        assertTrue(drawn, drawn.contains("|小诚系列|32|116672|7|||4|||乡镇销量|乡镇金额|零售销量|零售金额|照片|报单乡镇|最近成单|系列|"));
    }

    @Test
    public void theVillageCardDrillsFromACountyToItsDealersAndTheirLoginRecords() {
        signIn("lower1");
        MainActivity main = queryTab();
        main.findViewById(R.id.cd_village).performClick();
        VillageExcelFragment village = page(main, VillageExcelFragment.class);
        // The county spinner is filled asynchronously, so it is read only after its adapter
        // exists.
        waitFor("the counties", () -> village.spCounty.getAdapter() != null);
        assertEquals("一级经销商张三", village.spCounty.getSelectedItem());
        assertEquals("二级经销商李四（余杭区）|\n二级经销商王五（鄞州区）|\n", rows(village.lvList));

        village.lvList.performItemClick(null, 0, 0);
        // Item 1 of the row's dialog opens the login records instead of the sales table.
        pick(1);
        VillageLogRecFragment log = page(village.getActivity(), VillageLogRecFragment.class);
        assertEquals("2", log.getArguments().getString("ID"));
        String rows = rows(log.lvList);
        assertEquals("共登录 2 次", log.tvTotal.getText().toString());
        assertTrue(rows, rows.endsWith("|\n2026-12-05 10:00:00|\n"));
        // The first record starts with today's date, so records are listed newest first and the
        // fixture's older login comes last.
        assertTrue(rows, rows.startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

        // The same dealer row is clicked again. pick(0) this time opens its sales table.
        village.lvList.performItemClick(null, 0, 0);
        pick(0);
        VillageSalesFragment sales = page(village.getActivity(), VillageSalesFragment.class);
        assertEquals("2", sales.getArguments().getString("ID"));
        waitFor("the table", () -> drawn(sales.table).contains("庭院系列"));
        String drawn = drawn(sales.table);
        assertTrue(drawn, drawn.contains("|小诚系列|8|32336|3|||||进货量|进货额|零售销量|零售金额|照片|最近成单|系列|"));
    }

    @Test
    public void aSummaryPageTellsTheErrorAndClosesItsWaitDialogWhenTheServerIsDown() {
        MainActivity main = queryTab();
        // The server is stopped after the main tab has loaded, so only the summary page's own
        // request fails.
        server.stop();
        main.findViewById(R.id.cd_xlhz).performClick();
        QuerySecondFragment page = page(main, QuerySecondFragment.class);
        View decor = page.getActivity().getWindow().getDecorView();
        waitFor("the error", () -> texts(decor).contains("错误:"));
        // The wait dialog is closed on failure instead of staying over the page.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The list never receives an adapter when the request fails.
        assertEquals(null, page.lvList.getAdapter());
    }
}
