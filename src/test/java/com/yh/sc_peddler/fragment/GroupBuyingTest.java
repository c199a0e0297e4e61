/*
 * Opens the group-buying pages from the personal-centre grid of MainActivity and checks them
 * against the test server's store. openFromMine signs in, shows the fourth tab, waits until its
 * grid has the wanted cell, and taps it. The cell index depends on the user (5 for dist1, 8 for
 * sm1), and the page id in the started SimpleBackActivity's intent shows which page opened. In the
 * list, a long press and a confirm close a group order; in the new-order page, the submit writes a
 * pdds record only after a dealer row is checked.
 */
package com.yh.sc_peddler.fragment;

import static com.yh.sc_peddler.fragment.SearchDoorTest.click;
import static com.yh.sc_peddler.fragment.SearchDoorTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Group buying: the list (SplicingListFragment, SPLICINGLIST) and a new one (SplicingFragment, SPLICINGF). */
public class GroupBuyingTest extends AppTestCase {

    private SimpleBackActivity openFromMine(String user, int position) {
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab4));
        // Clicking main_tab4 shows the fragment tagged main_tab3.
        Page4Fragment2 mine = (Page4Fragment2) main.getSupportFragmentManager().findFragmentByTag("main_tab3");
        // The grid's adapter fills in after the tab opens, so the wait needs more than position
        // cells before tapping cell position.
        waitFor("the menu", () -> mine.gridview.getAdapter() != null && mine.gridview.getAdapter().getCount() > position);
        mine.gridview.performItemClick(null, position, position);
        return next(main, SimpleBackActivity.class);
    }

    @Test
    public void theDistributorsGroupBuyingListShowsItsOrderWhichALongPressCloses() {
        SimpleBackActivity page = openFromMine("dist1", 5);
        assertEquals(SimpleBackPage.SPLICINGLIST.getValue(), page.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        SplicingListFragment list = (SplicingListFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the group orders", () -> list.recycleview.getAdapter().getItemCount() == 1);
        String row = texts(row(list.recycleview, 0).itemView);
        // The one row must show both the region 西湖区 and the count 2/3.
        assertTrue(row, row.contains("西湖区") && row.contains("2/3"));

        // A long press asks for confirmation. Its positive button sends the close, after which
        // pdds record 1 reads CANCELLED and a toast answers.
        row(list.recycleview, 0).itemView.performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the close", () -> "CANCELLED".equals(server.store().byId("pdds", 1).get("status").getAsString()));
        waitFor("the answer", () -> "拼单已关闭".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSaleManagerStartsAGroupOrderWithTheCheckedDealersOnly() {
        SimpleBackActivity page = openFromMine("sm1", 8);
        assertEquals(SimpleBackPage.SPLICINGF.getValue(), page.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        SplicingFragment f = (SplicingFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the dealers", () -> f.mRecyclerView.getAdapter().getItemCount() == 2);
        // Submitting with no dealer checked only shows the toast and writes no pdds record for
        // user 4.
        click(f.btnSubmit);
        assertEquals("请选择拼单的经销商", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().where("pdds", "userId", 4).isEmpty());

        // Checking the second dealer row and submitting creates one RUNNING record whose
        // doorOrderIds is "4".
        click(row(f.mRecyclerView, 1).itemView);
        click(f.btnSubmit);
        waitFor("the group order", () -> server.store().where("pdds", "userId", 4).size() == 1);
        JsonObject pdd = server.store().first("pdds", "userId", 4);
        assertEquals("4", pdd.get("doorOrderIds").getAsString());
        assertEquals("RUNNING", pdd.get("status").getAsString());
    }
}
