/*
 * Walks through the pages of the lower distributor's home and the installer's home:
 * recommendations, doors, metals and equipment. page selects a pager page and finds its fragment.
 * A tap either replaces content in place or starts a SimpleBackActivity. started reads that intent
 * off the main screen's queue and checks its page value. Because started consumes intents, each
 * tap that opens a page is followed by one started call. A tap that must start nothing is checked
 * by the queue returning null.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Page1RecommendTest extends HomeTestCase {

    /** The pager page of the lower distributor's home, once it is selected. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(Page1Fragment2 home, int index, Class<T> type) {
        ((ViewPager) home.getView().findViewById(R.id.view_pager1)).setCurrentItem(index);
        // Lets the pager create the selected page before its fragment is searched for.
        idleFor(100);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Only a fragment whose view exists is returned, so an instance not yet created is
            // skipped. If none qualifies, the test fails.
            if (type.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private Bundle started(int page) {
        // Consumes the main screen's next started activity, checks that it opens the given page,
        // and returns its arguments.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(page, i.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        return i.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS);
    }

    @Test
    public void recommendedSeriesOpensItsGroupsAndAGroupOpensTheDoorSearch() {
        Page1Fragment2 home = home("lower1");
        View v = page(home, 0, Page1RecommendFragment.class).getView();
        waitFor("first page", () -> texts(v).contains("特惠专区"));
        assertTrue(texts(v).contains("热门推荐|") && texts(v).contains("新品上市|"));
        tap(v, "庭院系列");
        DoorsSecondFragment second = nextPage(main);
        // The tapped series is passed on by its id, here 1.
        assertEquals(1L, second.getArguments().getLong("ID"));
        waitFor("its groups", () -> texts(second.getView()).equals("group3.jpg|group4.jpg|"));
        AppCompatActivity host = (AppCompatActivity) second.getActivity();
        tap(second.getView(), "group3.jpg");
        // Tapping a group finishes the group page and starts the door search from it. The intent
        // is therefore read from that finishing host, not from main.
        assertTrue(host.isFinishing());
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SimpleBackPage.SEARCHDOOR.getValue(), search.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        assertEquals(3L, search.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getLong("group_id"));
    }

    @Test
    public void notOwnedEntriesOnlyToastWhileBannerAndPartsOpenTheirPages() {
        Page1Fragment2 home = home("lower1");
        View v = page(home, 0, Page1RecommendFragment.class).getView();
        waitFor("first page", () -> texts(v).contains("特惠专区"));
        ((RecyclerView) v.findViewById(R.id.recyclerview)).scrollToPosition(2);
        idleFor(100);
        tap(v, "栅栏系列");
        // For a series in which the user owns no group, the tap only shows a toast.
        assertEquals("暂未拥有分组", ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.iv_5_3).performClick();
        // This image entry starts nothing; calling getNextStartedActivity also leaves the queue
        // empty for the checks below.
        assertNull(shadowOf(main).getNextStartedActivity());
        idleFor(100);

        v.findViewById(R.id.iv_4_1).performClick();
        // The image entry iv_4_1 starts the SCREENF page with the part name under NAME.
        assertEquals("门锁", started(SimpleBackPage.SCREENF.getValue()).getString("NAME"));
        ViewGroup banner = (ViewGroup) v.findViewById(R.id.xbanner);
        ViewPager pages = null;
        // The banner's pages live in a ViewPager child of the banner view; if there are several,
        // the last one found is used.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pages = (ViewPager) banner.getChildAt(i);
            }
        }
        // Clicking the first banner page starts the long-image page with that banner's image URL,
        // long1.jpg.
        pages.getChildAt(0).performClick();
        Bundle args = started(SimpleBackPage.ShowLongImageFragment.getValue());
        assertEquals("long1.jpg", args.getString("detailImgUrl"));
        // The page is then opened with those arguments to check that it builds its view.
        ShowLongImageFragment longImage = open(SimpleBackPage.ShowLongImageFragment, args);
        assertTrue(longImage.getView() != null);
    }

    @Test
    public void doorsMetalsAndEquipmentPagesListTheirGroupsAndParts() {
        Page1Fragment2 home = home("lower1");
        View doors = page(home, 1, Page1DoorsFragment.class).getView();
        waitFor("door groups", () -> texts(doors).contains("group1.jpg|group2.jpg|"));
        tap(doors, "group2.jpg");
        waitFor("its groups", () -> texts(doors).contains("group5.jpg|group6.jpg|"));
        tap(doors, "group6.jpg"); // national-standard doors (XSN-XS) have their own search
        // The intent carries group id 6.
        assertEquals(6L, started(SimpleBackPage.SEARCHDOOR2.getValue()).getLong("group_id"));
        tap(doors, "group5.jpg");
        // Group 5 goes to the plain door search with door type SM.
        assertEquals("SM", started(SimpleBackPage.SEARCHDOOR.getValue()).getString("door_type"));
        View metals = page(home, 2, Page1MetalsFragment.class).getView();
        waitFor("tools", () -> texts(metals).contains("门锁|合页|"));
        tap(metals, "合页");
        // The metals tap starts the screening page from main and carries the tool's name.
        MetalsScreenFragment screen = nextPage(main);
        assertEquals("合页", screen.getArguments().getString("NAME"));
        waitFor("its one model", () -> texts(screen.getView()).contains("不锈钢合页H1"));
        screen.getView().findViewById(R.id.ll_video).performClick();
        // The video button starts the player from the screening page's activity, with the model's
        // video file under VIDEOURL.
        PlayerFragment player = nextPage(screen.getActivity());
        assertEquals("hinge.mp4", player.getArguments().getString("VIDEOURL"));
        View equipment = page(home, 3, Page1EquipmentFragment.class).getView();
        waitFor("parts", () -> texts(equipment).contains("门铃套餐|"));
        // The equipment page lists its parts only, without the tools of the metals page.
        assertTrue(!texts(equipment).contains("门锁"));
    }

    @Test
    public void installerHomeOpensTheDoorCountInputWithTheTypesOfTheTappedSeries() {
        Page1Fragment4 home = home("inst1");
        View v = null;
        // The installer's recommendation fragment is found among the home's child fragments; if
        // several match, the last one wins.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof Page1RecommendFragment2) {
                v = f.getView();
            }
        }
        // Copied into a variable that is never reassigned, so the lambdas below can capture it.
        View page = v;
        waitFor("first page", () -> texts(page).contains("特惠专区"));
        ((RecyclerView) page.findViewById(R.id.recyclerview)).scrollToPosition(1);
        idleFor(100);
        tap(page, "小诚系列"); // the second series: sliding doors
        // The series tap opens the door count input, with the series' door types passed as
        // records: two for this series.
        Bundle args = started(SimpleBackPage.InputDoorNumberFragment.getValue());
        java.util.List<?> records = (java.util.List<?>) args.getSerializable("records");
        assertEquals(2, records.size());
        assertEquals("推拉(对开)", ((com.yh.sc_peddler.bean.ChoosenTypeListBean) records.get(0)).getName());
        idleFor(100);
        page.findViewById(R.id.iv_4_2).performClick();
        assertEquals("合页", started(SimpleBackPage.SCREENF.getValue()).getString("NAME"));
        // The equipment fragment is among the installer home's child fragments as well.
        assertTrue(home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof Page1EquipmentFragment));
    }
}
