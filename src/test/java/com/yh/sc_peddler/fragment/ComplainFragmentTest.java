/*
 * Drives the complaint feature end to end against the test server's store: filing a complaint for
 * a door with text alone or with a picture, reaching the complaint list from the main screen,
 * opening a complaint's details, voice, video and solution, paging the list, and looking up a door
 * by a typed number. complaintList walks MainActivity, the grid on its fourth tab, grid position 3
 * and then the third pager tab of the SHOWPHOTOS page. complaints then finds the
 * PhotoComplainFragment among that pager's children and returns its RecyclerView. The fixture data
 * is relied on throughout: one complaint already stored, door 4 with serial D100004, and door
 * D100003 with its dealer.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.VideoPlayerActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.bean.ViewPeddlerDoorEntity;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ComplainFragmentTest extends AppTestCase {

    /**
     * Reads the page value the SimpleBackActivity was started with, defaulting to 0, so it can be
     * compared with SimpleBackPage.getValue().
     */
    static int page(SimpleBackActivity a) {
        return a.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0);
    }

    /** The complaint list: the third tab of the picture library a SaleManager opens from his own tab. */
    SimpleBackActivity complaintList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking main_tab4 shows the fragment tagged main_tab3, which is the one looked up next.
        main.findViewById(R.id.main_tab4).performClick();
        idleFor(100);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_tab3");
        GridView grid = (GridView) mine.getView().findViewById(R.id.gridview);
        // Each call pops one started intent, so the empty loop drains whatever the main screen
        // launched on start-up; without it, next would pick up one of those and not the grid's
        // page.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on its way up
        }
        // Grid position 3 with id 3 is the picture library entry.
        grid.performItemClick(null, 3, 3);
        SimpleBackActivity photos = next(main, SimpleBackActivity.class);
        assertEquals(SimpleBackPage.SHOWPHOTOS.getValue(), page(photos));
        ((ViewPager) photos.findViewById(R.id.pager)).setCurrentItem(2, false);
        idleFor(100);
        return photos;
    }

    static RecyclerView complaints(SimpleBackActivity photos) {
        Fragment list = null;
        List<Fragment> tabs = photos.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                .getChildFragmentManager().getFragments();
        for (Fragment f : tabs) {
            if (f instanceof PhotoComplainFragment) {
                list = f;
            }
        }
        return (RecyclerView) list.getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void aComplaintWithAPictureIsSavedAndShowsInTheComplaintList() throws Exception {
        signIn("sm1");
        Bundle args = new Bundle();
        // Door 4's JSON from the store is turned into the entity the page expects under "BEAN".
        args.putSerializable("BEAN", new Gson().fromJson(server.store().byId("doors", 4), ViewPeddlerDoorEntity.class));
        ComplainFragment complain = open(SimpleBackPage.COMPLAINFRAGMENT, args);
        Activity page = complain.getActivity();
        // Waiting for the serial number means the door has been bound to the form before anything
        // is clicked.
        waitFor("the door", () -> "D100004".equals(((TextView) page.findViewById(R.id.tv_serialNo)).getText().toString()));

        // With title and content still empty, submitting only raises the toast checked on the next
        // line.
        page.findViewById(R.id.tv_ok).performClick();
        assertEquals("请填写投诉标题和内容", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.atv_content)).setText("门框划痕");
        ((EditText) page.findViewById(R.id.et_content)).setText("右侧门框有两道划痕");
        // A small .jpg file in the cache directory becomes the picture, because its Uri is
        // returned as the picker's result below.
        File jpg = new File(page.getCacheDir(), "scratch.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        TweetPicturesPreviewer pictures = (TweetPicturesPreviewer) page.findViewById(R.id.recycler_images);
        // onAddClick starts a picker for a result; the test peeks at that intent and answers it
        // with RESULT_OK and the file's Uri.
        pictures.onAddClick();
        ShadowActivity shadow = shadowOf(page);
        Intent picker = shadow.peekNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        // One path means the returned Uri was taken as exactly one picture.
        assertEquals(1, pictures.getPaths().length);
        page.findViewById(R.id.tv_ok).performClick();
        // The store starts with one complaint, so a count of 2 means the new one was saved, and it
        // gets id 2.
        waitFor("the saved complaint", () -> server.store().all("complaints").size() == 2);
        JsonObject saved = server.store().byId("complaints", 2);
        assertEquals("D100004", saved.get("doorId").getAsString());
        assertEquals(4, saved.get("userId").getAsLong());
        assertFalse(saved.get("picPath").getAsString().isEmpty());
        // The form closes itself once the save has succeeded.
        waitFor("the page closed", page::isFinishing);

        SimpleBackActivity photos = complaintList();
        // The list must now hold both the seeded complaint and the new one.
        waitFor("the complaints", () -> complaints(photos).getAdapter().getItemCount() == 2);
        waitFor("the rows", () -> texts(complaints(photos)).contains("门框划痕"));
        // Passing the row texts as the message shows what the list held if the serial number is
        // missing.
        assertTrue(texts(complaints(photos)), texts(complaints(photos)).contains("D100004"));
    }

    @Test
    public void aComplaintWithTextAloneIsSavedAndListed() {
        signIn("sm1");
        Bundle args = new Bundle();
        args.putSerializable("BEAN", new Gson().fromJson(server.store().byId("doors", 4), ViewPeddlerDoorEntity.class));
        Activity page = ((ComplainFragment) open(SimpleBackPage.COMPLAINFRAGMENT, args)).getActivity();
        waitFor("the door", () -> "D100004".equals(((TextView) page.findViewById(R.id.tv_serialNo)).getText().toString()));
        ((EditText) page.findViewById(R.id.atv_content)).setText("门锁松动");
        ((EditText) page.findViewById(R.id.et_content)).setText("门锁需要重新固定");
        page.findViewById(R.id.tv_ok).performClick();
        waitFor("the saved complaint", () -> server.store().all("complaints").size() == 2);
        assertEquals("门锁需要重新固定", server.store().byId("complaints", 2).get("clDesc").getAsString());
        SimpleBackActivity photos = complaintList();
        waitFor("the rows", () -> texts(complaints(photos)).contains("门锁松动"));
    }

    @Test
    public void aComplaintRowOpensTheComplaintWithItsDoorVoiceVideoAndSolution() {
        signIn("sm1");
        // Both paths end in a comma, and are set before the list loads so that the detail page
        // sees them.
        server.store().byId("complaints", 1).addProperty("audioPath", "a1.amr,");
        server.store().byId("complaints", 1).addProperty("videoPath", "v1.mp4,");
        SimpleBackActivity photos = complaintList();
        RecyclerView list = complaints(photos);
        // The wait needs both one item in the adapter and one laid-out child, since getChildAt(0)
        // reads the laid-out row.
        waitFor("the complaint", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertTrue(texts(row), texts(row).contains("门框划痕"));

        row.performClick();
        SimpleBackActivity show = next(photos, SimpleBackActivity.class);
        assertEquals(SimpleBackPage.SHOWCOMPLAIN.getValue(), page(show));
        waitFor("the door's details", () -> "D100004".equals(((TextView) show.findViewById(R.id.tv_serialNo)).getText().toString()));
        assertEquals("安装后发现门框有划痕", ((TextView) show.findViewById(R.id.et_content)).getText().toString());
        assertEquals(View.VISIBLE, show.findViewById(R.id.rl_voice).getVisibility());
        // The URL is built from a1.amr without its trailing comma; registering it with a 60000 ms
        // length lets the shadow player prepare it when the replay bar is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "http://media.example:8079/driverPic/peddlerPicture/qualityComplaintMedia/a1.amr"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        show.findViewById(R.id.ll_replay_voice).performClick();
        // A running AnimationDrawable on the singer view means playback started.
        assertTrue(((AnimationDrawable) show.findViewById(R.id.iea_ll_singer).getBackground()).isRunning());
        show.findViewById(R.id.ll_videoview).performClick();
        Intent video = shadowOf(show).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        // The video page gets a path ending in the stored file name, again without the trailing
        // comma.
        assertTrue(video.getStringExtra("path"), video.getStringExtra("path").endsWith("/v1.mp4"));

        // The solution button sits on the list row itself, so its page is started by photos and
        // not by the detail page.
        row.findViewById(R.id.ll_solution).performClick();
        SimpleBackActivity solution = next(photos, SimpleBackActivity.class);
        assertEquals(SimpleBackPage.SHOWSOLUTION.getValue(), page(solution));
        waitFor("the solution", () -> "门框划痕处理办法".equals(((TextView) solution.findViewById(R.id.tv_solution_title)).getText().toString()));
    }

    @Test
    public void theComplaintListLoadsTwentyAPageAndTheNextPageAtItsEnd() throws Exception {
        // 21 copies plus the seeded complaint make 22, one page of 20 and a second page of 2;
        // removing id lets insert give each copy a new one.
        for (int i = 0; i < 21; i++) {
            JsonObject c = server.store().byId("complaints", 1).deepCopy();
            c.remove("id");
            server.store().insert("complaints", c);
        }
        signIn("sm1");
        RecyclerView list = complaints(complaintList());
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        // a next page that fails (no network) is asked again at the next scroll to the end
        network(false);
        // Scrolling to position 19, the last of the first page, asks for the next page while the
        // network is off.
        list.smoothScrollToPosition(19);
        waitFor("the failure", () -> texts(list.getRootView()).contains("Failed to connect"));
        network(true);
        // Scrolling back to the top and down again reaches the end a second time, which must retry
        // the failed page.
        list.smoothScrollToPosition(0);
        idleFor(1000);
        list.smoothScrollToPosition(19);
        // 20 + 2 = 22 once the retried page arrives.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 22);
        // Reaching the end again must not add rows, since no third page exists: the count stays 22
        // once scrolling settles.
        list.smoothScrollToPosition(21);
        idleFor(1000);
        waitFor("the end", () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void aComplaintOpenedFromMyTabChecksTheTypedDoorNumber() {
        // For sm1, grid position 5 on the same tab opens the complaint form with no door given, so
        // the door number field starts empty.
        signIn("sm1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab4).performClick();
        idleFor(100);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("main_tab3");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on its way up
        }
        ((GridView) mine.getView().findViewById(R.id.gridview)).performItemClick(null, 5, 5);
        SimpleBackActivity page = next(main, SimpleBackActivity.class);
        assertEquals(SimpleBackPage.COMPLAINFRAGMENT.getValue(), page(page));
        EditText door = (EditText) page.findViewById(R.id.iv_report_state);
        assertEquals("", door.getText().toString());

        door.setText("X999");
        // X999 matches no door: the page shows 未查到该门 and keeps the door row hidden.
        page.findViewById(R.id.tv_yz).performClick();
        waitFor("the answer", () -> "未查到该门".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, page.findViewById(R.id.ll_item).getVisibility());
        // A known number shows the door row, which includes its dealer's name.
        door.setText("D100003");
        page.findViewById(R.id.tv_yz).performClick();
        waitFor("the door", () -> page.findViewById(R.id.ll_item).getVisibility() == View.VISIBLE);
        assertTrue(texts(page.findViewById(R.id.ll_item)).contains("二级经销商王五"));
    }
}
