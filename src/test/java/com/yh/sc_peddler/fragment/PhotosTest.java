/*
 * Covers the picture pages reached from a user's own tab, plus two pages that no screen opens and
 * the tests open directly. Each test signs a seeded user in and reaches a SimpleBackActivity page.
 * It then checks what the page lists against the server's store, what it writes back (likes,
 * uploads) and which activity it starts. fromMyTab walks from MainActivity's tab to a grid entry
 * and checks the page number sent. grid and tab find the RecyclerView, or a ViewPager child
 * fragment, inside such a page.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;
import com.google.gson.JsonObject;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;
import java.io.File;
import java.io.FileOutputStream;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PhotosTest extends AppTestCase {

    /** Signs the user in and opens the given entry of the grid on his own tab (tab 4). */
    SimpleBackActivity fromMyTab(String user, int position, SimpleBackPage expected) {
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The idle lets the tab switch attach the fragment that is then looked up by the tag
        // main_tab3.
        main.findViewById(R.id.main_tab4).performClick();
        idleFor(100);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_tab3");
        // Drains the intents MainActivity started during setup, so that next takes the one the
        // grid click starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on its way up
        }
        ((GridView) mine.getView().findViewById(R.id.gridview)).performItemClick(null, position, position);
        // position is the grid entry: 2, 3 and 4 in the tests below open SHOWPHOTO, SHOWPHOTOS and
        // WDXCF.
        SimpleBackActivity page = next(main, SimpleBackActivity.class);
        // The page to show travels as an int extra; the default 0 marks a missing extra.
        assertEquals(expected.getValue(), page.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        return page;
    }

    static RecyclerView grid(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
    }

    /**
     * Returns the first child of the given class inside the page's container fragment, for example
     * a ViewPager tab. It fails when none is attached, so callers idle after changing tabs.
     */
    static <T extends Fragment> T tab(SimpleBackActivity page, Class<T> clz) {
        for (Fragment f : page.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                .getChildFragmentManager().getFragments()) {
            if (clz.isInstance(f)) {
                return clz.cast(f);
            }
        }
        throw new AssertionError("no tab " + clz.getSimpleName());
    }

    @Test
    public void aDistributorsSatisfactionPicturesShowTheirLikesAndALikeIsCounted() {
        SimpleBackActivity page = fromMyTab("dist1", 2, SimpleBackPage.SHOWPHOTO);
        RecyclerView list = grid(page.getSupportFragmentManager().findFragmentById(R.id.frame_container));
        // dist1 sees exactly one satisfaction picture, showing its uploader's name and a like
        // count of 3.
        waitFor("the pictures", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertTrue(texts(row), texts(row).contains("二级经销商李四"));
        assertTrue(texts(row), texts(row).contains("(3)"));

        row.findViewById(R.id.ll_like).performClick();
        // The like must reach the store, taking likeCount from 3 to 4, before the row shows the
        // new count.
        waitFor("the like", () -> server.store().byId("satisfyPics", 1).get("likeCount").getAsInt() == 4);
        waitFor("the new count", () -> texts(row).contains("(4)"));
        // likeMe is also set to 1 for the liking user.
        assertEquals(1, server.store().byId("satisfyPics", 1).get("likeMe").getAsInt());
    }

    @Test
    public void thePictureTabsClosedBeforeTheirRequestsGoOutSendNone() {
        signIn("dist1");
        // The lambda lets the first tabs load, then moves to tab 2 so that its fragment starts
        // loading too. After closing, the count of requests must be 0.
        assertEquals(0, requestsAfterClosing(SimpleBackPage.SHOWPHOTOS, null,
                a -> {
                    idleFor(20); // laid out: the first tabs load
                    ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(2, false); // and the complaints
                    idleFor(20);
                }));
    }

    @Test
    public void aSaleManagersPictureLibraryListsTheSatisfactionAndTheCheckedDoorPictures() {
        SimpleBackActivity page = fromMyTab("sm1", 3, SimpleBackPage.SHOWPHOTOS);
        RecyclerView satisfy = grid(tab(page, ShowPhotoFragment.class));
        waitFor("the satisfaction pictures", () -> satisfy.getChildCount() == 1);
        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(1, false);
        // Tab 1 is set without animation; the idle lets PhotoDoneFragment attach before tab looks
        // for it.
        idleFor(100);
        RecyclerView done = grid(tab(page, PhotoDoneFragment.class));
        waitFor("the checked doors", () -> done.getChildCount() == 1);
        assertTrue(texts(done), texts(done).contains("D100003"));
        // Tapping a checked door starts the gallery activity.
        done.getChildAt(0).performClick();
        assertEquals(ImageGalleryActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myXiaochengShowsMyCodeAndOpensTheSplicedOrders() {
        SimpleBackActivity page = fromMyTab("sm1", 4, SimpleBackPage.WDXCF);
        assertEquals(View.GONE, page.findViewById(R.id.rl).getVisibility());
        page.findViewById(R.id.cd_mycode).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(texts(code.getWindow().getDecorView()).contains("sm1"));
        // The code dialog holds a rendered bitmap as well as the user name.
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.image)).getDrawable()).getBitmap());

        page.findViewById(R.id.cd_pdlist).performClick();
        assertEquals(SimpleBackPage.SPLICINGLIST.getValue(), shadowOf(page).getNextStartedActivity()
                .getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
    }

    // Opened by no screen of the app (SimpleBackPage.FRAGMENTPHOTO is named nowhere else): opened directly.
    @Test
    public void theSatisfactionUploadPageStoresThePicturesOfTheDoor() throws Exception {
        signIn("lower1");
        Bundle args = new Bundle();
        args.putString("DOORID", "D100004");
        QualityPhotoFragment upload = open(SimpleBackPage.FRAGMENTPHOTO, args);
        Activity page = upload.getActivity();
        // The file goes to the page's cache dir, and its path is set on the previewer directly,
        // skipping the picker.
        File jpg = new File(page.getCacheDir(), "door.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 7, (byte) 0xff, (byte) 0xd9});
        }
        ((TweetPicturesPreviewer) page.findViewById(R.id.recycler_images)).set(new String[]{jpg.getPath()});
        // A handful of fixed bytes is enough content for the upload.
        page.findViewById(R.id.btn_upload).performClick();
        // The store holds one satisfyPics row beforehand, so a second row means the upload
        // arrived. userId 2 is lower1.
        waitFor("the upload", () -> server.store().all("satisfyPics").size() == 2);
        JsonObject pic = server.store().byId("satisfyPics", 2);
        assertEquals("D100004", pic.get("doorId").getAsString());
        assertEquals(2, pic.get("userId").getAsLong());
        assertFalse(pic.get("pic").getAsString().isEmpty());
        // The page closes itself once the upload is stored.
        waitFor("the page closed", page::isFinishing);
    }

    // Opened by no screen of the app (SimpleBackPage.SOLUTIONLIST is named nowhere else): opened directly.
    @Test
    public void theSolutionListOpensTheChosenSolution() {
        signIn("inst1");
        SolutionListFragment solutions = open(SimpleBackPage.SOLUTIONLIST, null);
        ListView list = (ListView) solutions.getView().findViewById(R.id.lv_solution);
        // The adapter is set once the list answers, and inst1 has one solution.
        waitFor("the solutions", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        SimpleBackActivity show = next(solutions.getActivity(), SimpleBackActivity.class);
        // The chosen solution opens in a new SimpleBackActivity, whose text appears once loaded.
        waitFor("the solution", () -> texts(show.findViewById(R.id.frame_container)).contains("使用同色补漆笔修补"));
    }
}
