/*
 * Exercises the stored-doors tab, Fragment_YRK, for a signed-in user against records in the test
 * server's store. The first test adds door records and checks that the list loads 20 rows at
 * first. It then checks that the rest arrive only after the last row is in view and the list
 * reports a scroll-idle. The second test checks the EmptyLayout's empty and error texts, and that
 * a tap on it loads again. Each test changes store records before the first load or before a
 * reload tap, so those steps must keep their order.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;

/** BaseListFragment's paging and EmptyLayout states, as the stored-doors list (Fragment_YRK) uses them. */
public class DoorListPagingTest extends AppTestCase {

    @Test
    public void theListShowsAPageOfTwentyAndTheRestWhenScrolledToTheEnd() {
        signIn("lower2");
        // The 24 copies and the copied record make the 25 rows asserted below: 20 on the first
        // page and 5 on the second.
        for (int i = 0; i < 24; i++) {
            // deepCopy gives each insert its own JsonObject, so changing the copy leaves the
            // D100003 record as it was.
            JsonObject door = server.store().first("doors", "serialNo", "D100003").deepCopy();
            door.addProperty("id", 0);
            door.addProperty("serialNo", "P" + (200 + i));
            server.store().insert("doors", door);
        }
        Fragment_YRK yrk = storedDoors();
        ListView list = (ListView) yrk.getView().findViewById(R.id.listview);
        waitFor("the first page", () -> list.getAdapter().getCount() > 0);
        assertEquals(20, list.getAdapter().getCount());

        // An idle report while the first rows are on screen must fetch nothing, so the count stays
        // 20.
        yrk.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(20, list.getAdapter().getCount());
        // Selecting row 19, the last of the first page, and idling lets the list lay out so that
        // the next idle report sees the end reached.
        list.setSelection(19);
        idleFor(100);
        yrk.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("the second page", () -> list.getAdapter().getCount() > 20);
        assertEquals(25, list.getAdapter().getCount());
        assertEquals(View.GONE, yrk.getView().findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void anEmptyListOrAServerErrorSaysSoAndATapOnItLoadsAgain() {
        signIn("lower1");
        Fragment_YRK yrk = storedDoors();
        ListView list = (ListView) yrk.getView().findViewById(R.id.listview);
        EmptyLayout empty = (EmptyLayout) yrk.getView().findViewById(R.id.error_layout);
        waitFor("the empty answer", () -> texts(empty).contains("暂无数据"));

        JsonObject door = server.store().first("doors", "serialNo", "D100003");
        door.remove("distributorId"); // the server fails on this record: HTTP 500 with a message body
        // A tap on the empty layout starts a new load of the list.
        empty.performClick();
        waitFor("the error", () -> texts(empty).contains("网络错误"));
        // The error body's JSON, with "flag":false, must be shown somewhere in the activity's
        // window.
        String shown = texts(yrk.getActivity().getWindow().getDecorView());
        assertTrue(shown, shown.contains("\"flag\":false"));

        // With distributorId back and userId set, the next load returns just this record, as the
        // count of 1 below expects.
        door.addProperty("distributorId", 1);
        door.addProperty("userId", 2);
        empty.performClick();
        waitFor("the reloaded list", () -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
    }

    /**
     * Opens the order page and returns its Fragment_YRK child; the test fails if that page has no
     * such tab.
     */
    private Fragment_YRK storedDoors() {
        Page2Fragment orders = open(SimpleBackPage.PAGE2FRAGMENT, null);
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (f instanceof Fragment_YRK) {
                return (Fragment_YRK) f;
            }
        }
        throw new AssertionError("no stored-doors tab");
    }
}
