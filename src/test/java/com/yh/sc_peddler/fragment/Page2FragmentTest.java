/*
 * Tests the order tab, a pager of door lists by order status. It covers the tab's search, the
 * complaint page reached by a long press, approving pending doors, paging, and a row's voice note
 * and picture. orderTab opens the tab for a seeded user, tab and showTab reach the pager's
 * fragments, and serials reduces a list to its serial numbers for comparison. Rows are built
 * through the adapter's getView instead of being read off the screen. Store changes made before or
 * between steps decide what the fake server answers.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.AbsListView;
import android.view.View;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import android.support.v7.app.AlertDialog;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowDialog;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.bean.ViewPeddlerDoorEntity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class Page2FragmentTest extends AppTestCase {

    /** Signs the user in, opens the main screen and its order tab (tab 2). */
    Page2Fragment orderTab(String user) {
        // Sign-in comes first so the main screen is built for that user.
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab2).performClick();
        idleFor(100);
        // The second tab's fragment is tagged main_tab1, counting from zero unlike the tab id.
        return (Page2Fragment) main.getSupportFragmentManager().findFragmentByTag("main_tab1");
    }

    static <T extends Fragment> T tab(Page2Fragment page2, Class<T> clz) {
        // Returns the first child fragment of the given type. The pager must already have created
        // it, which is why distant tabs are shown with showTab first; otherwise the test fails
        // here.
        for (Fragment f : page2.getChildFragmentManager().getFragments()) {
            if (clz.isInstance(f)) {
                return clz.cast(f);
            }
        }
        throw new AssertionError("no tab " + clz.getSimpleName());
    }

    static ListView list(Fragment f) {
        return (ListView) f.getView().findViewById(R.id.listview);
    }

    /** The serial numbers of the rows the list shows. */
    static String serials(Fragment f) {
        // Only ViewPeddlerDoorEntity items count. Each serial is followed by a space and the
        // result is trimmed, so a list without doors gives an empty string.
        ListAdapter a = list(f).getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.getCount(); i++) {
            Object o = a.getItem(i);
            if (o instanceof ViewPeddlerDoorEntity) {
                sb.append(((ViewPeddlerDoorEntity) o).getSerialNo()).append(' ');
            }
        }
        return sb.toString().trim();
    }

    void showTab(Page2Fragment page2, int index) {
        ((ViewPager) page2.getView().findViewById(R.id.pager)).setCurrentItem(index, false);
        idleFor(100);
    }

    @Test
    public void theOrderTabListsTheDistributorsDoorsByStatusAndTheSearchFiltersTheTabShowing() {
        Page2Fragment page2 = orderTab("dist1");
        Fragment pending = tab(page2, Fragment_No_Audit.class);
        waitFor("the pending doors", () -> !serials(pending).isEmpty());
        assertEquals("D100001", serials(pending));
        // The row view is built through the adapter with no view to recycle and shows the door
        // number label.
        assertTrue(texts(list(pending).getAdapter().getView(0, null, list(pending))).contains("门编号: D100001"));
        showTab(page2, 2);
        Fragment inStore = tab(page2, Fragment_YRK.class);
        waitFor("the stored doors", () -> !serials(inStore).isEmpty());
        assertEquals("D100003", serials(inStore));

        page2.getView().findViewById(R.id.iv_search).performClick();
        ShadowActivity main = shadowOf(page2.getActivity());
        // peekNextStartedActivityForResult keeps the request; its intent is needed later to
        // deliver the result back.
        Intent searchIntent = main.peekNextStartedActivityForResult().intent;
        assertEquals(SimpleBackPage.PAGE2SEARCH.getValue(),
                searchIntent.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        // next starts the search page that was requested.
        SimpleBackActivity search = next(page2.getActivity(), SimpleBackActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("D100001");
        search.findViewById(R.id.btn_search).performClick();
        // Searching finishes the page with its result.
        assertTrue(search.isFinishing());

        showTab(page2, 0); // the pager moved meanwhile: the result still goes to the tab searched from
        // Delivers the search result by hand through the shadow, as the framework would when the
        // search page returns.
        main.receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The stored tab, where the search began, now filters on D100001 and lists nothing, while
        // the pending tab is left as it was.
        waitFor("the search in the stored tab", () -> serials(inStore).isEmpty());
        assertEquals("D100001", serials(pending));
    }

    @Test
    public void aSaleManagersLongPressOnAShippedDoorOpensTheComplaintPageWithThatDoorADistributorsDoesNot() {
        Page2Fragment page2 = orderTab("sm1");
        showTab(page2, 3);
        Fragment shipped = tab(page2, Fragment_YCK.class);
        waitFor("the shipped doors", () -> !serials(shipped).isEmpty());
        assertEquals("D100004", serials(shipped));
        // The long press goes straight through the list's listener, with no row view, at position
        // 0.
        list(shipped).getOnItemLongClickListener().onItemLongClick(list(shipped), null, 0, 0);
        Intent intent = shadowOf(page2.getActivity()).peekNextStartedActivity();
        assertEquals(SimpleBackPage.COMPLAINFRAGMENT.getValue(), intent.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        SimpleBackActivity complain = next(page2.getActivity(), SimpleBackActivity.class);
        TextView serial = (TextView) complain.findViewById(R.id.tv_serialNo);
        // The complaint page loads the door's details, so its serial is awaited.
        waitFor("the door's details", () -> "D100004".equals(serial.getText().toString()));
        // The report field is prefilled with the door's serial.
        assertEquals("D100004", ((EditText) complain.findViewById(R.id.iv_report_state)).getText().toString());
        assertTrue(texts(complain.findViewById(R.id.ll_item)).contains("二级经销商李四"));

        // For a distributor, the same long press must start nothing.
        Page2Fragment dist = orderTab("dist1");
        showTab(dist, 3);
        Fragment distShipped = tab(dist, Fragment_YCK.class);
        waitFor("the distributor's shipped doors", () -> !serials(distShipped).isEmpty());
        // Empties the queue so the null below can only mean the long press started nothing.
        while (shadowOf(dist.getActivity()).getNextStartedActivity() != null) {
            // what the main screen started on its way up
        }
        list(distShipped).getOnItemLongClickListener().onItemLongClick(list(distShipped), null, 0, 0);
        assertNull(shadowOf(dist.getActivity()).peekNextStartedActivity());
    }

    @Test
    public void approvingAPendingDoorMovesItToTheApprovedTabAndADoorNoLongerPendingIsRefused() {
        // A second pending door is made by copying door 1 under a new serial; insert assigns its
        // id.
        JsonObject other = server.store().byId("doors", 1).deepCopy();
        other.remove("id");
        other.addProperty("serialNo", "D100009");
        long otherId = server.store().insert("doors", other).get("id").getAsLong();
        Page2Fragment page2 = orderTab("dist1");
        Fragment pending = tab(page2, Fragment_No_Audit.class);
        waitFor("the pending doors", () -> serials(pending).equals("D100001 D100009"));

        server.store().byId("doors", otherId).addProperty("orderStatus", "CANCELLED"); // voided meanwhile
        // Position 1 is D100009, voided on the server but still listed in the tab.
        approve(pending, 1);
        idleFor(10);
        // Approving shows a progress dialog at once, found here as the newest dialog.
        Dialog progress = ShadowDialog.getLatestDialog(); // the tab's progress dots, until the answer
        assertEquals("SpotsDialog", progress.getClass().getSimpleName());
        waitFor("the refusal", () -> !progress.isShowing());
        assertEquals("CANCELLED", server.store().byId("doors", otherId).get("orderStatus").getAsString());
        assertEquals("D100001 D100009", serials(pending)); // no reload: nothing moved

        approve(pending, 0);
        // Approving door 1 sets its status to NEW on the server.
        waitFor("the approval", () -> "NEW".equals(server.store().byId("doors", 1).get("orderStatus").getAsString()));
        // The pending tab reloads empty: D100001 has moved on and D100009 is cancelled.
        waitFor("the pending tab reloaded", () -> serials(pending).isEmpty());
        showTab(page2, 1);
        Fragment approved = tab(page2, Fragment_Audit.class);
        ((SwipeRefreshLayout.OnRefreshListener) approved).onRefresh(); // the tab was loaded before: pulled down
        waitFor("the approved doors", () -> serials(approved).contains("D100001"));
    }

    /** Taps the (hidden) approve button of the row and confirms. */
    static void approve(Fragment tab, int position) {
        // A fresh row view is built so its button can be clicked even though it is hidden. The
        // confirmation that follows is the newest dialog, an AlertDialog.
        View row = list(tab).getAdapter().getView(position, null, list(tab));
        row.findViewById(R.id.btn_ok_checked).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aTabListsTwentyDoorsAPageAndLoadsTheNextPageAtTheEndOfTheList() {
        // Adds 21 copies of door 1, giving dist1 22 pending doors.
        for (int i = 0; i < 21; i++) {
            JsonObject door = server.store().byId("doors", 1).deepCopy();
            door.remove("id");
            door.addProperty("serialNo", "P2" + i);
            server.store().insert("doors", door);
        }
        Page2Fragment page2 = orderTab("dist1");
        Fragment pending = tab(page2, Fragment_No_Audit.class);
        waitFor("the first page", () -> list(pending).getAdapter().getCount() > 0);
        // The first page holds 20 doors.
        assertEquals(20, count(pending));
        // A ListView reporting row 19, the last row of a 20-row page, as its last visible position
        // makes the scroll listener see the end of the list.
        ListView atEnd = new ListView(page2.getActivity()) {
            @Override
            public int getLastVisiblePosition() {
                return 19;
            }
        };
        ((AbsListView.OnScrollListener) pending).onScrollStateChanged(atEnd, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Going idle at the end loads the second page, bringing the count to 22.
        waitFor("the second page", () -> count(pending) == 22);
        ((AbsListView.OnScrollListener) pending).onScrollStateChanged(atEnd, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A second idle at the end finds no more rows; after 500 ms the count is still 22.
        idleFor(500);
        assertEquals(22, count(pending));
    }

    @Test
    public void aRowsVoiceNotePlaysAndItsPictureOpensTheGallery() {
        // The voice path and picture are set on door 1 before the tab loads, so its row shows
        // both.
        server.store().byId("doors", 1).addProperty("voiceRecordPath", "rec/d1.amr");
        server.store().byId("doors", 1).addProperty("img", "d1.jpg");
        Page2Fragment page2 = orderTab("dist1");
        Fragment pending = tab(page2, Fragment_No_Audit.class);
        waitFor("the pending doors", () -> !serials(pending).isEmpty());
        View row = list(pending).getAdapter().getView(0, null, list(pending));
        View voice = row.findViewById(R.id.ll_replay_voice);
        assertEquals(View.VISIBLE, voice.getVisibility());
        String url = "http://www.peddler-server.example:8079/rec/d1.amr";
        // Registers the recording's full URL with the media player shadow, 60000 ms long with no
        // preparation delay, so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        voice.performClick();
        // Playback starts the animation on the row's voice indicator.
        assertTrue(((AnimationDrawable) row.findViewById(R.id.iea_ll_singer).getBackground()).isRunning());

        row.findViewById(R.id.rl_base).performClick();
        Intent gallery = shadowOf(page2.getActivity()).getNextStartedActivity();
        // Skips other started activities until the gallery one. If the queue runs out the result
        // is null, and the assertion below fails.
        while (gallery != null && !ImageGalleryActivity.class.getName().equals(gallery.getComponent().getClassName())) {
            gallery = shadowOf(page2.getActivity()).getNextStartedActivity();
        }
        assertTrue("no gallery", gallery != null);
    }

    static int count(Fragment f) {
        // Splitting an empty string gives one element, so an empty list counts as 1; count is only
        // used once rows exist.
        return serials(f).split(" ").length;
    }
}
