/*
 * Tests dist1's waybill list, reached from the invoices page. It checks the seeded waybill and its
 * door page, then paging twenty rows at a time and the start-date filter. shortList() gives the
 * list a fixed 480 by 600 size, so many rows overflow it and reaching the end takes a scroll.
 * scrollToEnd() drives that scroll and lays the list out again until it stops. The loading state
 * is read from the list's LoadingFooter through RecyclerViewStateUtils.
 */
package com.yh.sc_peddler.fragment;

import static com.yh.sc_peddler.fragment.SupplierOrdersTest.list;
import static com.yh.sc_peddler.fragment.SupplierOrdersTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The distributor's (dist1) waybills: 运输单管理 and a waybill's doors. */
public class WaybillTest extends AppTestCase {

    /** Opens 运输单管理 from the invoices page as its button does. */
    private SimpleBackActivity waybills() {
        signIn("dist1");
        InvoicesAndShippingOrdersFragment invoices = open(SimpleBackPage.InvoicesAndShippingOrdersFragment, null);
        invoices.getView().findViewById(R.id.ll_transport_order_management).performClick();
        return next(invoices.getActivity(), SimpleBackActivity.class);
    }

    /**
     * The 600 px height keeps 20 rows from fitting on screen, so the end of the list is reached
     * only by scrolling.
     */
    private static RecyclerView shortList(View root) {
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.recyclerview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 600);
        return rv;
    }

    /** Scrolls the list to its end and lets it come to rest, as a swipe up does. */
    private void scrollToEnd(RecyclerView rv) {
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The loop always runs at least once because of i == 0, and at most 50 times, about 5 s of
        // idle. Each pass measures the list again from its grandparent, the page root that holds
        // the recyclerview, because Robolectric lays nothing out by itself.
        for (int i = 0; i < 50 && rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || i == 0; i++) {
            idleFor(100);
            shortList((View) rv.getParent().getParent());
        }
    }

    @Test
    public void theWaybillListShowsTheSeededWaybillAndARowOpensItsDoors() {
        SimpleBackActivity list = waybills();
        View page = list.findViewById(R.id.frame_container);
        // list() from SupplierOrdersTest reads the page's recyclerview; only the seeded waybill is
        // expected.
        waitFor("waybills", () -> list(page).getChildCount() == 1);
        assertTrue(texts(page), texts(page).contains("发货单号：1"));
        assertTrue(texts(page), texts(page).contains("门数：1"));

        list(page).getChildAt(0).performClick();
        SimpleBackActivity doors = next(list, SimpleBackActivity.class);
        View details = doors.findViewById(R.id.frame_container);
        waitFor("doors", () -> list(details).getChildCount() == 1);
        String shown = texts(details);
        assertTrue(shown, shown.contains("D200009"));
        assertTrue(shown, shown.contains("司机姓名：司机老陈"));
        assertTrue(shown, shown.contains("运费：4636"));
    }

    @Test
    public void waybillsComeTwentyAPageAsTheListEndsAndTheDateFilterNarrowsThem() {
        // The inserted waybills carry today's date, so they survive the start-date filter set to
        // today later on.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 25 inserted plus the one seeded make 26. Page one holds 20, the second scroll brings the
        // other 6, and a third scroll finds nothing more, so the footer shows TheEnd.
        for (int i = 0; i < 25; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("distributorId", 1);
            w.addProperty("create_date", today + " 10:00:00");
            w.addProperty("door_amount", 2);
            server.store().insert("waybills", w);
        }
        SimpleBackActivity list = waybills();
        View page = list.findViewById(R.id.frame_container);
        waitFor("page 1", () -> shortList(page).getAdapter().getItemCount() == 20);
        RecyclerView rv = shortList(page);
        scrollToEnd(rv);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 26);
        scrollToEnd(rv);
        waitFor("the end", () -> RecyclerViewStateUtils.getFooterViewState(rv) == LoadingFooter.State.TheEnd);
        assertEquals(26, rv.getAdapter().getItemCount());

        // From today on: the seeded waybill of 2026-11-28 drops out.
        page.findViewById(R.id.ll_start_date).performClick();
        idleFor(100);
        // After pickDate(0), the page must show today as the start date before tv_ok applies the
        // filter.
        pickDate(0);
        assertTrue(texts(page), texts(page).contains(today));
        page.findViewById(R.id.tv_ok).performClick();
        // Only the 25 inserted waybills pass the filter: 20 on the first page, and 5 more after
        // the scroll.
        waitFor("filtered page 1", () -> rv.getAdapter().getItemCount() == 20);
        scrollToEnd(rv);
        waitFor("filtered page 2", () -> rv.getAdapter().getItemCount() == 25);
        // The trailing | makes this match waybill 1 exactly, not numbers that begin with 1, such
        // as 10 to 26.
        assertFalse(texts(page), texts(page).contains("发货单号：1|"));
    }
}
