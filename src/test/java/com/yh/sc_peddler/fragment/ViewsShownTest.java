/*
 * Checks views that need touch input or seeded media. For lower1 these are the cart's
 * hold-to-record voice button and its swipe-to-delete rows. For dist1 and sm1 they are the home
 * tab bar charts, and for sm1 also a complaint's pictures and video. touch() sends synthetic
 * MotionEvents that share one down time, so a press, its moves and its release form one gesture.
 * idleFor() advances time between them, so that durations such as a three-second recording count.
 * Results are read from view visibility, toasts, chart data and server.store() records.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.activity.VideoPlayerActivity;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.view.DeleteRecyclerView;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ViewsShownTest extends AppTestCase {

    /**
     * Builds a MotionEvent with down time t, the current uptime as event time and no meta state,
     * and dispatches it straight to v. All events of one gesture must pass the same t.
     */
    private static void touch(View v, long t, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * lower1's third tab opens the cart in its own SimpleBackActivity instead of switching
     * fragments inside main, and the assertion checks that it hosts Page3Fragment.
     */
    private SimpleBackActivity openCart() {
        signIn("lower1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab3).performClick();
        SimpleBackActivity cart = next(main, SimpleBackActivity.class);
        assertTrue(cart.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Page3Fragment);
        return cart;
    }

    /** Once recording is allowed, the cart's voice button records while held; a too short press is dropped. */
    @Test
    public void holdingTheVoiceButtonRecordsANoteForTheOrder() {
        // The permissions are granted to the application before the cart is built, so the voice
        // button finds recording allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SimpleBackActivity cart = openCart();
        View voice = cart.findViewById(R.id.tv_voice);
        long t = SystemClock.uptimeMillis();
        touch(voice, t, MotionEvent.ACTION_DOWN, 5, 5);
        // A 400 ms hold is rejected with the 录音时间过短 toast, and the button stays visible for
        // another try.
        idleFor(400);
        touch(voice, t, MotionEvent.ACTION_UP, 5, 5);
        assertEquals("录音时间过短", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, voice.getVisibility());

        t = SystemClock.uptimeMillis();
        touch(voice, t, MotionEvent.ACTION_DOWN, 5, 5);
        // A 3000 ms hold keeps the note: the button hides, the replay row shows, and texts()
        // renders it as 3'' followed by the | that ends each text.
        idleFor(3000);
        touch(voice, t, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.GONE, voice.getVisibility());
        View replay = cart.findViewById(R.id.ll_replay_voice);
        assertEquals(View.VISIBLE, replay.getVisibility());
        assertEquals("3''|", texts(replay));

        cart.findViewById(R.id.tv_ok).performClick();     // drops the note
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertEquals(View.GONE, replay.getVisibility());
    }

    /** The carts of a lower distributor: door cart rows swipe open a delete button; the parts cart rows are shown. */
    @Test
    public void aCartRowSwipedOpenIsDeletedByItsButton() {
        SimpleBackActivity cart = openCart();
        DeleteRecyclerView rows = (DeleteRecyclerView) cart.findViewById(R.id.recyclerview);
        // Waiting on both the adapter count and the laid-out child count makes sure getChildAt(0)
        // returns a real row.
        waitFor("the cart rows", () -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_voice).getVisibility());

        View row = rows.getChildAt(0);
        // The swipe starts 10 px inside the row's right edge at its vertical middle, moves left 40
        // px five times and lifts 200 px left of the start. For a row ending at 480 that is 470,
        // then 430 down to 270.
        float y = (row.getTop() + row.getBottom()) / 2f;
        float right = row.getRight() - 10;
        long t = SystemClock.uptimeMillis();
        touch(rows, t, MotionEvent.ACTION_DOWN, right, y);
        for (int i = 1; i <= 5; i++) {
            touch(rows, t, MotionEvent.ACTION_MOVE, right - 40 * i, y);
        }
        touch(rows, t, MotionEvent.ACTION_UP, right - 200, y);
        idleFor(300);
        // A negative translation means the row slid left to show its button; cart 1 is still on
        // the server until that button is tapped.
        assertTrue("the row slid open", row.getTranslationX() < 0);
        assertNotNull(server.store().byId("carts", 1));

        t = SystemClock.uptimeMillis();
        // A tap at the same spot on the opened row hits the delete button.
        touch(rows, t, MotionEvent.ACTION_DOWN, right, y);
        touch(rows, t, MotionEvent.ACTION_UP, right, y);
        waitFor("the delete", () -> server.store().byId("carts", 1) == null);
        // The adapter drops from 1 to 0 while cart 2 still exists, so cart 2 was never a row of
        // this list.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertNotNull(server.store().byId("carts", 2));

        // The parts cart is opened directly by its page value with no arguments, and one row is
        // expected.
        MetalsCartFragment parts = open(SimpleBackPage.METALSCART, null);
        DeleteRecyclerView partRows = (DeleteRecyclerView) parts.getView().findViewById(R.id.recyclerview);
        waitFor("the parts cart rows", () -> partRows.getChildCount() == 1);
    }

    /** The home tab of distributors and sales managers: the daily sales and the series ranking bar charts. */
    @Test
    public void theHomeTabChartsAreFilledFromTheSaleInfo() {
        signIn("dist1");
        // main_tab0 is the home fragment shown at start, so no tab has to be clicked.
        View home = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentByTag("main_tab0").getView();
        BarChart daily = (BarChart) home.findViewById(R.id.bar_chart);
        waitFor("the daily chart", () -> daily.getData() != null);
        assertTrue(daily.getData().getEntryCount() >= 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_bar_chart).getVisibility());

        // Signing in as sm1 and building a new MainActivity gives that role's home, where the
        // ranking BarChart has the id pie_chart and two entries are expected.
        signIn("sm1");
        View smHome = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentByTag("main_tab0").getView();
        BarChart ranking = (BarChart) smHome.findViewById(R.id.pie_chart);
        waitFor("the ranking chart", () -> ranking.getData() != null);
        assertEquals(2, ranking.getData().getEntryCount());
    }

    /** A complaint opened from the gallery's complaint tab: its picture strip opens the pictures, its video the player. */
    @Test
    public void aComplaintShowsItsPicturesAndPlaysItsVideo() {
        signIn("sm1");
        JsonObject complaint = server.store().byId("complaints", 1);
        // picPath and videoPath hold comma-separated names; the two pictures give the strip its
        // two cells.
        complaint.addProperty("picPath", "c1.jpg,c2.jpg");
        complaint.addProperty("videoPath", "c1.mp4,");
        PhotosShowFragment gallery = open(SimpleBackPage.SHOWPHOTOS, null);
        ((ViewPager) gallery.getView().findViewById(R.id.pager)).setCurrentItem(2);
        idleFor(100);
        RecyclerView complaints = null;
        for (Fragment f : gallery.getChildFragmentManager().getFragments()) {
            if (f instanceof PhotoComplainFragment) {
                complaints = (RecyclerView) f.getView().findViewById(R.id.recyclerview);
            }
        }
        // The list is copied to a new local because the lambda below can only capture effectively
        // final variables, and complaints is reassigned in the loop.
        RecyclerView list = complaints;
        waitFor("the complaints", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        SimpleBackActivity page = next(gallery.getActivity(), SimpleBackActivity.class);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ShowComplainFragment);

        TweetPicturesPreviewer strip = (TweetPicturesPreviewer) page.findViewById(R.id.recycler_images);
        idleFor(100);
        assertEquals(2, strip.getChildCount());
        // Tapping the second of the two pictures must open the gallery at 2/2.
        strip.getChildAt(1).performClick();
        ImageGalleryActivity pictures = next(page, ImageGalleryActivity.class);
        assertEquals("2/2|", texts(pictures.findViewById(R.id.tv_gallery_index)));

        page.findViewById(R.id.ll_videoview).performClick();
        VideoPlayerActivity player = next(page, VideoPlayerActivity.class);
        // The player receives c1.mp4 joined to the media server's complaint path as its path
        // extra.
        assertEquals("http://media.example:8079/driverPic/peddlerPicture/qualityComplaintMedia/c1.mp4",
                player.getIntent().getStringExtra("path"));
    }
}
