/*
 * Exercises the transfer station pages for two roles. worker1 sees the station on its second main
 * tab. dist1 reaches it from a grid cell on its own tab: through the pegasus menu when it is an
 * installer-project user, and directly otherwise. TransferStationMasterFragment holds four child
 * fragments, each with one ListView; tab() picks a child by class, and rows() forces a layout so
 * the rows exist as child views under Robolectric. Row clicks and the track button each start a
 * SimpleBackActivity, whose frame_container is checked for the door numbers or track points the
 * seed puts there.
 */
package com.yh.sc_peddler.fragment;

import static com.yh.sc_peddler.fragment.SupplierOrdersTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The transfer station (飞马镖局): cars on the way, doors in the warehouse, town deliveries, tracks. */
public class TransferStationTest extends AppTestCase {

    /**
     * Returns the first child fragment of host that is an instance of clz, or fails the test with
     * the class name. Only fragments already added to the child manager are seen.
     */
    private static <F extends Fragment> F tab(Fragment host, Class<F> clz) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (clz.isInstance(f)) {
                return clz.cast(f);
            }
        }
        throw new AssertionError("no " + clz.getSimpleName());
    }

    /**
     * Robolectric does not lay views out by itself, so the list is measured and laid out at 480 by
     * 4000 pixels. The tall height lets every row of these short lists become a child view, which
     * getChildCount and getChildAt rely on. Calling it again inside waitFor lays the list out anew
     * after the adapter changes.
     */
    private static ListView rows(Fragment page) {
        ListView lv = (ListView) page.getView().findViewById(R.id.listview);
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        return lv;
    }

    /**
     * Clicks a row as a tap would, handing the child view and adapter id to the item click
     * listener. The child index equals the position only because the freshly laid-out list starts
     * at its top.
     */
    private void clickRow(Fragment page, int position) {
        ListView lv = rows(page);
        lv.performItemClick(lv.getChildAt(position), position, lv.getAdapter().getItemId(position));
    }

    /**
     * SimpleBackActivity hosts its page in frame_container, so this view is the root searched for
     * the page's texts and lists.
     */
    private View pageOf(Activity activity) {
        return activity.findViewById(R.id.frame_container);
    }

    /** dist1 taps 飞马镖局 on its own page (tab 4, grid cell 7); returns the page that opens. */
    private SimpleBackActivity distributorStation() {
        signIn("dist1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab4).performClick();
        idleFor(100);
        // The fragment behind the main_tab4 button is tagged main_tab3, and its grid is clicked at
        // position and id 7 with a null view.
        GridView grid = (GridView) main.getSupportFragmentManager().findFragmentByTag("main_tab3").getView().findViewById(R.id.gridview);
        grid.performItemClick(null, 7, 7);
        // Waits until main has started an activity, so next() also catches a page that starts only
        // after some delay.
        waitFor("飞马镖局", () -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, SimpleBackActivity.class);
    }

    @Test
    public void theWorkersStationTabListsItsCarWhoseRowOpensTheDoorsAndWhoseTrackShowsTheTrip() {
        signIn("worker1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As with main_tab4 above, the fragment shown for the main_tab2 button carries the tag one
        // lower, main_tab1.
        main.findViewById(R.id.main_tab2).performClick();
        idleFor(100);
        Fragment station = main.getSupportFragmentManager().findFragmentByTag("main_tab1");
        assertTrue(station instanceof TransferStationMasterFragment);
        assertTrue(texts(station.getView()), texts(station.getView()).contains("中转站师傅郑十"));
        Fragment_Transfer_Station1 cars = tab(station, Fragment_Transfer_Station1.class);
        waitFor("cars", () -> rows(cars).getChildCount() == 1);
        String row = texts(rows(cars).getChildAt(0));
        // The one seeded car must show its plate and the 等待入库 status in the same row.
        assertTrue(row, row.contains("浙A12345") && row.contains("等待入库"));

        clickRow(cars, 0);
        SimpleBackActivity details = next(main, SimpleBackActivity.class);
        // list() from SupplierOrdersTest finds the recycleview in the details page; this car is
        // expected to carry two doors.
        waitFor("doors", () -> list(pageOf(details), R.id.recycleview).getChildCount() == 2);
        assertTrue(texts(pageOf(details)), texts(pageOf(details)).contains("编号：D300001"));

        // The track lists the points from the trip's start (08:00) on, not the one before.
        rows(cars).getChildAt(0).findViewById(R.id.movement_track).performClick();
        SimpleBackActivity track = next(main, SimpleBackActivity.class);
        ListView points = (ListView) pageOf(track).findViewById(R.id.lv_track);
        waitFor("points", () -> points.getAdapter().getCount() > 0);
        // Four points remain, and the first one's timestamp must begin at the start time.
        assertEquals(4, points.getAdapter().getCount());
        assertTrue(String.valueOf(points.getAdapter().getItem(0)), String.valueOf(points.getAdapter().getItem(0)).startsWith("2026-12-12 08:00:00"));
    }

    @Test
    public void aDistributorReachesTheStationThroughThePegasusMenuAndEachTownListOpensItsOwnDoors() {
        // dist1 as an installer-project user (the installation dealer of the seed).
        server.store().byId("users", 1).addProperty("installerProject", true);
        SimpleBackActivity menu = distributorStation();
        Fragment pegasus = menu.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(String.valueOf(pegasus), pegasus instanceof PegasusFragment);
        // tab_right leads to the installer recharge page; only the page extra is checked, with -1
        // as the missing value. getNextStartedActivity also removes that intent, so it cannot be
        // taken by next() later on.
        menu.tab_right.performClick();
        assertEquals(SimpleBackPage.InstallerRechargeFragment.getValue(),
                shadowOf(menu).getNextStartedActivity().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1));
        // order_progress on the pegasus page opens the transfer station master in a new
        // SimpleBackActivity.
        pegasus.getView().findViewById(R.id.order_progress).performClick();
        SimpleBackActivity tsm = next(menu, SimpleBackActivity.class);
        Fragment station = tsm.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(String.valueOf(station), station instanceof TransferStationMasterFragment);

        // A car not yet gone: its status button only gives a hint, nothing opens.
        Fragment_Transfer_Station1 cars = tab(station, Fragment_Transfer_Station1.class);
        waitFor("cars", () -> rows(cars).getChildCount() == 1);
        assertTrue(texts(rows(cars)), texts(rows(cars)).contains("尚未出发"));
        rows(cars).getChildAt(0).findViewById(R.id.confirm).performClick();
        idleFor(500);
        assertTrue(texts(tsm.getWindow().getDecorView()), texts(tsm.getWindow().getDecorView()).contains("司机尚未出发"));
        // null here means the status button started nothing, because the recharge intent was
        // already taken above.
        assertNull(shadowOf(tsm).getNextStartedActivity());

        // The remaining tabs are found among the master's children whether or not they are
        // selected, and each is expected to list one seeded row.
        Fragment_Transfer_Station2 stored = tab(station, Fragment_Transfer_Station2.class);
        waitFor("doors in the warehouse", () -> rows(stored).getChildCount() == 1);
        assertTrue(texts(rows(stored)), texts(rows(stored)).contains("D300003"));

        Fragment_Transfer_Station3 ready = tab(station, Fragment_Transfer_Station3.class);
        waitFor("ready for town", () -> rows(ready).getChildCount() == 1);
        clickRow(ready, 0);
        SimpleBackActivity readyDoors = next(tsm, SimpleBackActivity.class);
        waitFor("its doors", () -> list(pageOf(readyDoors), R.id.recycleview).getChildCount() == 1);
        assertTrue(texts(pageOf(readyDoors)), texts(pageOf(readyDoors)).contains("编号：D300004"));

        Fragment_Transfer_Station4 toTown = tab(station, Fragment_Transfer_Station4.class);
        waitFor("on the way to town", () -> rows(toTown).getChildCount() == 1);
        clickRow(toTown, 0);
        SimpleBackActivity townDoors = next(tsm, SimpleBackActivity.class);
        waitFor("its doors", () -> list(pageOf(townDoors), R.id.recycleview).getChildCount() == 1);
        assertTrue(texts(pageOf(townDoors)), texts(pageOf(townDoors)).contains("编号：D300005"));

        // The town delivery's track, from its start (08:00) on.
        rows(toTown).getChildAt(0).findViewById(R.id.movement_track).performClick();
        SimpleBackActivity track = next(tsm, SimpleBackActivity.class);
        ListView points = (ListView) pageOf(track).findViewById(R.id.lv_track);
        waitFor("points", () -> points.getAdapter().getCount() > 0);
        // This town delivery has two track points, where the worker's car had four.
        assertEquals(2, points.getAdapter().getCount());
    }

    @Test
    public void aDistributorOutsideTheInstallerProjectGetsTheStationStraightAway() {
        // With the flag false, the grid cell opens TransferStationMasterFragment itself, with no
        // pegasus menu in between.
        server.store().byId("users", 1).addProperty("installerProject", false);
        SimpleBackActivity tsm = distributorStation();
        assertTrue(tsm.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof TransferStationMasterFragment);
    }
}
