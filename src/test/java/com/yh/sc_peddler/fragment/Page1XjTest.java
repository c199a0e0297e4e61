/*
 * Checks the sales home page (Page1_XJ_Fragment) for a distributor (dist1) and for sale managers
 * (sm1, sm2), with the pages it opens. Data comes from the seeded in-test server store. Some tests
 * change it first, by removing notices, or read it back after a tap, such as a notice read flag or
 * an assist claim. Waits poll the views until the asynchronous loads have filled them.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;
import com.yh.sc_peddler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class Page1XjTest extends HomeTestCase {

    @Test
    public void distributorHomeShowsTotalsRanksChartAndTasksAndMarksTheNoticeRead() {
        Page1_XJ_Fragment f = home("dist1");
        View v = f.getView();
        // Totals and task names arrive in separate loads, so both must be on screen before the
        // rest is checked.
        waitFor("totals and tasks", () -> texts(v).contains("樘数:32") && texts(v).contains("庭院门月度任务"));
        assertTrue(texts(v).contains("二级经销商李四"));
        // Only the month discount block is searched, so matching text elsewhere on the page cannot
        // pass the check.
        waitFor("the month discounts", () -> texts(v.findViewById(R.id.discount_amount_linearLayout)).contains("小诚系列|30.0|35.0"));
        assertEquals(2, ((RecyclerView) v.findViewById(R.id.recycleview)).getAdapter().getItemCount());
        BarChart chart = v.findViewById(R.id.bar_chart);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_bar_chart).getVisibility());
        // The first bar of the first data set sits at x = 1.
        assertEquals(1f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getX(), 0);
        // seeded: 小诚/庭院 offered, 栅栏 already claimed (its status label shown)
        assertEquals(View.VISIBLE, v.findViewById(R.id.assists_1_rl).getVisibility());
        // The first assist tile is offered, so its status label is hidden, while tile 3 was
        // already claimed and shows it.
        assertEquals(View.GONE, v.findViewById(R.id.tv_statue_1).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_statue_3).getVisibility());

        // The unread notice marker is shown before the notice is opened.
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_statue).getVisibility());
        v.findViewById(R.id.ll_notice).performClick();
        waitFor("read state", () -> v.findViewById(R.id.tv_statue).getVisibility() == View.GONE);
        // Opening the notice stores readState true for user 1 on the server.
        assertTrue(server.store().byId("users", 1).get("readState").getAsBoolean());
        NoticeFragment notice = nextPage(main);
        // A notice with content hides the empty text and shows the web view.
        waitFor("the notice", () -> notice.tvEmpty.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, notice.mWebView.getVisibility());
    }

    @Test
    public void theSalesHomeStaysUpWhileItsMarqueeTimePasses() {
        home("dist1");
        // the window shows as on a device, so the marquees flip
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // 3.5 seconds of scheduler time let the marquees flip at least once.
        idleFor(3500);
        // The home activity must still be open afterwards.
        assertFalse(main.isFinishing());
    }

    @Test
    public void tappingAnAssistTileClaimsItAndShowsTheClaimedDoors() {
        Page1_XJ_Fragment f = home("dist1");
        View v = f.getView();
        // The tile is shown only after the assist data has loaded.
        waitFor("tiles", () -> v.findViewById(R.id.assists_1_rl).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.assists_1_rl).performClick();
        // Waits for a dialog that has a num view, so an earlier dialog without it does not count.
        waitFor("the claim dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.num) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        JsonObject info = server.store().first("saleInfos", "userId", 1L);
        // Claiming sets the status of the first saleInfo entry of user 1 to 1.
        assertEquals(1, info.getAsJsonArray("saleInfo").get(0).getAsJsonObject().get("status").getAsInt());
        // The "|" separators from texts are stripped so the count reads as one string.
        assertEquals("2樘", texts(d.findViewById(R.id.num)).replace("|", ""));
        // Tapping rl closes the claim dialog.
        d.findViewById(R.id.rl).performClick();
        assertFalse(d.isShowing());
        // Reloading home for dist1 shows the claimed label on tile 1, while the tile itself stays
        // visible.
        View again = ((Page1_XJ_Fragment) home("dist1")).getView();
        waitFor("the claimed mark", () -> again.findViewById(R.id.tv_statue_1).getVisibility() == View.VISIBLE
                && again.findViewById(R.id.assists_1_rl).getVisibility() == View.VISIBLE);
    }

    @Test
    public void saleManagerHomeShowsTheMonthTaskAndItsDistributorsWithoutAssistTiles() {
        Page1_XJ_Fragment f = home("sm1");
        View v = f.getView();
        waitFor("month task", () -> texts(v).contains("40樘"));
        assertTrue(texts(v).contains("当月任务："));
        // A distributor row shows name, door count, sales amount and a third figure, in that
        // order.
        assertTrue(texts(v).contains("一级经销商张三|32|116672.0|2333.0"));
        // Managers get no assist tiles, but they do get the pie chart and the billboard.
        assertEquals(View.GONE, v.findViewById(R.id.assists_1_rl).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_pie_chart).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.billboard_linearLayout).getVisibility());
    }

    @Test
    public void rankPageListsTheLowerDistributorsAndFiltersThemByName() {
        Page1_XJ_Fragment f = home("dist1");
        f.getView().findViewById(R.id.ll_xl_rank).performClick();
        Xj_Ranks_Fragment ranks = nextPage(main);
        View v = ranks.getView();
        waitFor("ranks", () -> texts(v).contains("二级经销商王五"));
        assertTrue(texts(v).contains("二级经销商李四"));
        ((android.widget.TextView) v.findViewById(R.id.et_name)).setText("王五");
        // Filtering by "王五" leaves exactly one row.
        v.findViewById(R.id.tv_ok).performClick();
        RecyclerView list = v.findViewById(R.id.recycleview);
        assertEquals(1, list.getAdapter().getItemCount());
        // Lets the list lay out its filtered row before it is clicked.
        idleFor(100);
        list.getChildAt(0).performClick(); // a distributor's rows open nothing
        // A distributor's rank rows start no activity.
        assertEquals(null, org.robolectric.Shadows.shadowOf(ranks.getActivity()).getNextStartedActivity());
    }

    @Test
    public void managerRankRowsOpenTheRankedDistributorsSales() {
        Page1_XJ_Fragment f = home("sm1");
        f.getView().findViewById(R.id.ll_xl_rank).performClick();
        Xj_Ranks_Fragment ranks = nextPage(main);
        RecyclerView list = ranks.getView().findViewById(R.id.recycleview);
        // For sm1 the rank list has one row.
        waitFor("ranks", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        FragmentExcel2 sales = nextPage(ranks.getActivity());
        // The sales page receives the ranked distributor's id, "1", as its "ID" argument.
        assertEquals("1", sales.getArguments().getString("ID")); // dist1
    }

    @Test
    public void taskRowsOpenTheDealerTaskDoorsAndTheTeamMembers() {
        Page1_XJ_Fragment f = home("dist1");
        View v = f.getView();
        waitFor("tasks", () -> texts(v).contains("庭院门月度任务"));
        // The task row opens the dealer's task doors.
        tap(v, "庭院门月度任务");
        TaskDetailsFragment task = nextPage(main);
        ListView doors = task.getView().findViewById(R.id.listview);
        waitFor("task doors", () -> texts(task.getView()).contains("编号：D100001"));
        // Only dist1's two doors are listed.
        assertEquals(2, doors.getAdapter().getCount()); // D100003 is another user's

        // The sales row on the same home view opens the team members' progress.
        tap(v, "庭院门销量");
        TeamTaskDetailsFragment team = nextPage(main);
        waitFor("team", () -> texts(team.getView()).contains("二级经销商王五"));
        // Each member shows done against target, here 8 of 10.
        assertTrue(texts(team.getView()).contains("已完成 8/10"));
    }

    @Test
    public void managerWithoutTasksHidesTheTaskSectionAndAnEmptyNoticeShowsItsEmptyText() {
        // Removing both seeded notices leaves the notice page nothing to show.
        server.store().remove("notices", 1);
        server.store().remove("notices", 2);
        Page1_XJ_Fragment f = home("sm2");
        View v = f.getView();
        // sm2 has no tasks, so the task section and the door count are hidden.
        waitFor("no tasks", () -> v.findViewById(R.id.series_task_linearLayout).getVisibility() == View.GONE);
        assertEquals(View.GONE, v.findViewById(R.id.door_number).getVisibility());
        v.findViewById(R.id.ll_notice).performClick();
        NoticeFragment notice = nextPage(main);
        // An empty notice shows the empty text and hides the web view.
        waitFor("the empty notice", () -> notice.tvEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, notice.mWebView.getVisibility());
    }
}
