/*
 * Signs in as each seeded user type, opens MainActivity's fourth tab and checks the "me" fragment
 * it shows: its class, the user fields among its texts, and which page each entry or grid position
 * starts. Every helper works on the main field set by the latest mineTab call, so mineTab must
 * come first, and a later call replaces the activity. Started pages are read from Robolectric's
 * record of started intents, by the SimpleBackActivity page extra or by the component class.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.GestureActivity;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.view.FlikerProgressBar;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The "me" tab of each user type: what it shows from userInfo and the pages its entries open. */
public class MineTabTest extends MinePagesCase {

    /**
     * Set by each mineTab call; openEntry, gridPage and startedPage read the intents this activity
     * started.
     */
    MainActivity main;

    Fragment mineTab(String user) {
        signIn(user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // main_tab4 is the button, while the fragment it shows is found under the tag main_tab3.
        main.findViewById(R.id.main_tab4).performClick();
        // Lets the tab switch finish before the fragment is looked up.
        idleFor(100);
        return main.getSupportFragmentManager().findFragmentByTag("main_tab3");
    }

    /** Clicks the entry and returns the page it opened in SimpleBackActivity. */
    Fragment openEntry(View entry, SimpleBackPage page) {
        entry.performClick();
        // Peeked rather than taken, so the intent stays in the queue for next.
        Intent i = shadowOf(main).peekNextStartedActivity();
        // A missing page extra reads as -1 and fails the check.
        assertEquals(page.getValue(), i.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1));
        return next(main, SimpleBackActivity.class).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    int gridPage(GridView grid, int position) {
        grid.performItemClick(null, position, position);
        return startedPage();
    }

    int startedPage() {
        // Takes the intent out of the queue, so each call sees the next start; -1 when nothing was
        // started or the extra is missing.
        Intent i = shadowOf(main).getNextStartedActivity();
        return i == null ? -1 : i.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1);
    }

    @Test
    public void anotherTypesTabShowsMoneyAndOpensTheAccountPage() {
        Fragment tab = mineTab("peddler1");
        assertTrue(tab instanceof Page4Fragment);
        View v = tab.getView();
        String t = texts(v);
        // Name, 8000 and 3000 show as separate texts; the full text is the assertion message.
        assertTrue(t, t.contains("业务员钱一|") && t.contains("|8000|") && t.contains("|3000|"));
        assertEquals(320.0, ((FlikerProgressBar) v.findViewById(R.id.progress)).getProgress(), 0);

        // The my row opens the USER page with the same person's details.
        Fragment info = openEntry(v.findViewById(R.id.my), SimpleBackPage.USER);
        assertTrue(info instanceof MyInfoDetailFragment);
        String it = texts(info.getView());
        assertTrue(it, it.contains("业务员钱一|") && it.contains("13800000009|") && it.contains("文三路9号|"));
    }

    @Test
    public void lowerDistributorsGridOpensEachOfItsPages() {
        Fragment tab = mineTab("lower1");
        assertTrue(tab instanceof Page4Fragment2);
        GridView grid = (GridView) tab.getView().findViewById(R.id.gridview);
        assertEquals(11, grid.getAdapter().getCount());
        // One page per grid position 0 to 10; null marks position 1, which starts GestureActivity
        // instead of a SimpleBackActivity page.
        SimpleBackPage[] pages = {SimpleBackPage.USER, null, SimpleBackPage.FRAGMENTSHOP, SimpleBackPage.SHOWPHOTO,
                SimpleBackPage.XLRANKS, SimpleBackPage.CARDSFRAGMENT, SimpleBackPage.VIDEO, SimpleBackPage.DATASELECTITEM,
                SimpleBackPage.TSMFragment, SimpleBackPage.SalesRecordLowerFragment, SimpleBackPage.ABOUT_ZWS};
        for (int i = 0; i < pages.length; i++) {
            grid.performItemClick(null, i, i);
            // Each start is waited for before it is taken, so a page started some time after the
            // click still counts for this position.
            waitFor("the page of entry " + i, () -> shadowOf(main).peekNextStartedActivity() != null);
            Intent started = shadowOf(main).getNextStartedActivity();
            if (pages[i] == null) {
                assertEquals(GestureActivity.class.getName(), started.getComponent().getClassName());
            } else {
                assertEquals("entry " + i, pages[i].getValue(), started.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1));
            }
        }
    }

    @Test
    public void aPulledRefreshReadsUserInfoAgainAndTheHeadOpensInTheGallery() {
        Fragment tab = mineTab("peddler1");
        View v = tab.getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_wdxc).getVisibility());

        // The store is changed first; only the refresh below can bring these values to the tab.
        server.store().first("users", "username", "peddler1").addProperty("current_exp", 640.0);
        server.store().first("users", "username", "peddler1").addProperty("available_cash_amount", "4500");
        server.store().first("users", "username", "peddler1").addProperty("userHead", "head/peddler1.png");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        // The refresh listener is read from the private mListener field and called directly
        // instead of swiping.
        SwipeRefreshLayout.OnRefreshListener l = ReflectionHelpers.getField(swipe, "mListener");
        l.onRefresh();
        // 4500 showing means the new userInfo has arrived; the progress bar and AppContext's
        // current user must then match it too.
        waitFor("the fresh user", () -> texts(v).contains("|4500|"));
        assertEquals(640.0, ((FlikerProgressBar) v.findViewById(R.id.progress)).getProgress(), 0);
        assertEquals(640.0, AppContext.getInstance().getCurrentUser().getCurrent_exp(), 0);
        // The head opens ImageGalleryActivity with the refreshed head path as its first image.
        v.findViewById(R.id.img_head).performClick();
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertTrue(gallery.getStringArrayExtra(ImageGalleryActivity.KEY_IMAGES)[0].endsWith("/head/peddler1.png"));
    }

    @Test
    public void distributorsGridShowsPhoneAndSalesAndAsksWhetherItRunsInstallerProjects() {
        Fragment tab = mineTab("dist1");
        assertTrue(tab instanceof Page4Fragment2);
        View v = tab.getView();
        String t = texts(v);
        assertTrue(t, t.contains("一级经销商张三|") && t.contains("13800000001|") && t.contains("|59|"));
        GridView grid = (GridView) v.findViewById(R.id.gridview);
        assertEquals(13, grid.getAdapter().getCount());
        // Position 3 of dist1's 13 entries opens the cards page.
        assertEquals(SimpleBackPage.CARDSFRAGMENT.getValue(), gridPage(grid, 3));

        // dist1 is seeded as an installer-project user
        gridPage(grid, 7);
        waitFor("the pegasus answer", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SimpleBackPage.PegasusFragment.getValue(), startedPage());
        server.store().first("users", "username", "dist1").addProperty("installerProject", false);
        gridPage(grid, 7);
        waitFor("the pegasus answer", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(SimpleBackPage.TSMFragment.getValue(), startedPage());
    }

    @Test
    public void saleManagersAndInstallersGridsOpenTheirPages() {
        GridView grid = (GridView) mineTab("sm1").getView().findViewById(R.id.gridview);
        // sm1's grid has 12 entries; sm2's tab also shows pay_tail and a 13-entry grid.
        assertEquals(12, grid.getAdapter().getCount());
        assertEquals(SimpleBackPage.FRAGMENTSHOP.getValue(), gridPage(grid, 2));
        assertEquals(SimpleBackPage.WDXCF.getValue(), gridPage(grid, 4));
        Fragment retail = mineTab("sm2");
        assertEquals(View.VISIBLE, retail.getView().findViewById(R.id.pay_tail).getVisibility());
        grid = (GridView) retail.getView().findViewById(R.id.gridview);
        assertEquals(13, grid.getAdapter().getCount());
        assertEquals(SimpleBackPage.ENTRY.getValue(), gridPage(grid, 10));
        assertEquals(SimpleBackPage.KanBanFragment.getValue(), gridPage(grid, 11));

        Fragment tab = mineTab("inst1");
        // Installers get Page4Fragment3, whose first three grid entries are checked by their texts
        // and by the pages they open.
        assertTrue(tab instanceof Page4Fragment3);
        grid = (GridView) tab.getView().findViewById(R.id.gridview);
        String t = texts(grid);
        assertTrue(t, t.contains("个人资料|") && t.contains("会员充值|") && t.contains("设置|"));
        assertEquals(SimpleBackPage.USER.getValue(), gridPage(grid, 0));
        assertEquals(SimpleBackPage.InstallerRechargeFragment.getValue(), gridPage(grid, 1));
        assertEquals(SimpleBackPage.ABOUT_ZWS.getValue(), gridPage(grid, 2));
    }
}
