/*
 * Opens pages from the fourth tab's grid and the teaching-video button, then checks their texts,
 * dialogs and the in-test server store. The tests cover discount amounts, the series discount
 * dialog, the board reports and video playback. fromMine signs a user in through home, switches
 * tabs, taps one grid position and returns the page that opens. Grid positions differ by user:
 * entry 10 is the series discount page for dist1 but the board for sm1. One test replaces the IO
 * scheduler and the thread's crash handler, and restores both in finally so later tests see the
 * normal ones.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Sales policies, discount amounts, the board and the teaching video, from the "mine" tab. */
public class Page1PolicyTest extends HomeTestCase {

    /** Opens the fourth tab and taps its grid entry. */
    private <T extends Fragment> T fromMine(String user, int entry) {
        home(user);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab4);
        idleFor(100);
        // The fourth tab's fragment is registered under the tag "main_tab3".
        View mine = main.getSupportFragmentManager().findFragmentByTag("main_tab3").getView();
        GridView grid = mine.findViewById(R.id.gridview);
        // Passes the grid's own child view with the position, so the item click matches a real
        // tap.
        grid.performItemClick(grid.getChildAt(entry), entry, entry);
        return nextPage(main);
    }

    /** A policy's series tasks (SeriesDetailsFragment): an answer that comes after the page closed is dropped. */
    @Test
    public void seriesTasksAnsweredAfterThePageClosedAreDropped() {
        signIn("dist1");
        // Requests scheduled on IO wait in this TestScheduler until triggerActions, so the page
        // can close first.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> io);
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler host = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e); // what ends the app
        try {
            Bundle args = new Bundle();
            // Policy id "1" is passed as the "Id" argument of SeriesDetailsFragment.
            args.putString("Id", "1");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
                    .putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, SimpleBackPage.SeriesDetailsFragment.getValue())
                    .putExtra(SimpleBackActivity.BUNDLE_KEY_ARGS, args);
            // The activity runs its whole lifecycle to destroy before any request has run.
            Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().pause().stop().destroy();
            io.triggerActions(); // the request goes out only now
            idleFor(100);
        } finally {
            // Restoring both hooks in finally keeps a failure here from leaking the test scheduler
            // or the crash handler into other tests.
            RxJavaHooks.setOnIOScheduler(null);
            Thread.currentThread().setUncaughtExceptionHandler(host);
        }
        // Any exception thrown on this thread by the late answer would have been stored in
        // crash[0].
        assertNull(crash[0]);
    }

    @Test
    public void discountAmountsListTheDistributorsSeries() {
        NewFeaturesFragment f = fromMine("dist1", 9);
        waitFor("discounts", () -> texts(f.getView()).contains("小诚系列"));
        String t = texts(f.getView());
        // Each series row shows its name and its two amounts, separated by "|".
        assertTrue(t, t.contains("庭院系列|50.0|60.0|") && t.contains("小诚系列|30.0|35.0|"));
    }

    @Test
    public void seriesDiscountUsesOneTrophyAndRefusesAnEmptyLevel() {
        NewProductFragment f = fromMine("dist1", 10);
        View v = f.getView();
        RecyclerView list = v.findViewById(R.id.recycleview);
        // Waits for both policy rows and for the level 1 count "x2".
        waitFor("policies and trophies", () -> list.getAdapter().getItemCount() == 2 && texts(v).contains("x2"));
        // Level 3 starts with no trophies left, which the dialog below must refuse.
        assertEquals("x0", ((TextView) v.findViewById(R.id.number_3)).getText().toString());
        tap(v, "小诚系列");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("x2", ((TextView) d.findViewById(R.id.number_1)).getText().toString());
        d.findViewById(R.id.ll_dj_3).performClick(); // none left at level 3
        d.findViewById(R.id.determine).performClick();
        idleFor(300);
        // With an empty level chosen the dialog stays open, and trophy 3 keeps its count of 0.
        assertTrue(d.isShowing());
        assertEquals(0, server.store().byId("trophies", 3).get("total_count").getAsInt());

        // Level 1 has two trophies, so choosing it goes through.
        d.findViewById(R.id.ll_dj_1).performClick();
        d.findViewById(R.id.determine).performClick();
        waitFor("the dialog closed", () -> !d.isShowing());
        JsonObject trophy = server.store().byId("trophies", 1);
        // Exactly one trophy was used, lowering the count from 2 to 1 and linking it to policy 1.
        assertEquals(1, trophy.get("total_count").getAsInt());
        assertEquals(1, trophy.get("salePolicyId").getAsLong());
        waitFor("reloaded counts", () -> "x1".equals(((TextView) v.findViewById(R.id.number_1)).getText().toString()));
        waitFor("the used discount", () -> texts(list).contains("小诚系列|50.0元/m²|")); // 20 + 30 per m2
    }

    @Test
    public void boardTilesOpenTheirReportsOnTheConfiguredServer() {
        // For sm1, grid entry 10 is the board.
        KanBanFragment board = fromMine("sm1", 10);
        board.getView().findViewById(R.id.linearlayout_1).performClick();
        KanBanWebViewFragment report = nextPage(board.getActivity());
        WebView web = report.getView().findViewById(R.id.mWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The report loads from the in-test server's root URL, not from a fixed host.
        assertTrue(url, url.startsWith(server.rootUrl() + "webroot/decision/view/form?viewlet="));
    }

    @Test
    public void teachingVideoOpensFromBothCentres() {
        VideoFragment f = fromMine("dist1", 4);
        assertNotNull(f.videoplayer);
        // The second user reaches the video through the shi_pin view of the same tab instead of
        // the grid.
        home("peddler1");
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab4);
        idleFor(100);
        main.getSupportFragmentManager().findFragmentByTag("main_tab3").getView().findViewById(R.id.shi_pin).performClick();
        VideoFragment lower = nextPage(main);
        assertNotNull(lower.videoplayer);
        // The page must stay open after the player is built.
        assertFalse(lower.getActivity().isFinishing());
    }
}
