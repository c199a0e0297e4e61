/*
 * Drives the SimpleBackActivity host in two ways, through a card on the main screen and through
 * UIHelper, then reads the fragment it placed in frame_container, that fragment's arguments and
 * the title bar. One test signs in, builds MainActivity, switches its tab and follows the started
 * intent with next. The other starts from a bare Activity. It also builds SimpleBackActivity
 * straight from an intent, to check that an unknown page value is refused while the activity is
 * set up.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** UIHelper.showSimpleBack* and SimpleBackActivity: a page's fragment with its Bundle and title. */
public class SimpleBackPagesTest extends AppTestCase {

    @Test
    public void aQueryCardOfTheSalesManagerOpensItsPageWithItsBundleAndTitle() {
        signIn("sm1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab3);
        idleFor(100);
        main.findViewById(R.id.cd_xlhz).performClick();

        // next takes the activity the click started, so the fragment and title read below belong
        // to the page that card opened.
        SimpleBackActivity page = next(main, SimpleBackActivity.class);
        Fragment fragment = page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertTrue(String.valueOf(fragment), fragment instanceof QuerySecondFragment);
        // The card hands its query type to the shared QuerySecondFragment through the arguments
        // Bundle, under the key TYPE.
        assertEquals("XLHZ", fragment.getArguments().getString("TYPE"));
        assertEquals("销量汇总", page.tab_title.getText().toString());
        assertTrue(texts(fragment.getView()), texts(fragment.getView()).contains("金额"));
    }

    @Test
    public void withoutATitleThePageTitleShowsTheToolbarFlagGivesAWayHomeAndAnUnknownPageIsRefused() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Null is passed for both the Bundle and the title, so the title check below expects the
        // page's own title resource, read through getTitle.
        UIHelper.showSimpleBack2(from, SimpleBackPage.CHGPWD, null, null, "search", "toolbar_change");
        SimpleBackActivity page = next(from, SimpleBackActivity.class);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ChangePwdFragment);
        assertEquals(page.getString(SimpleBackPage.CHGPWD.getTitle()), page.tab_title.getText().toString());
        // The last argument makes the right-hand toolbar button show; clicking it must both start
        // MainActivity and finish this page.
        assertEquals(View.VISIBLE, page.tab_right2.getVisibility());
        page.tab_right2.performClick();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(page.isFinishing());

        // -1 matches no SimpleBackPage value; the exception is expected during setup, and its
        // message has to name the bad value.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
                .putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1);
        try {
            Robolectric.buildActivity(SimpleBackActivity.class, unknown).setup();
            fail("an unknown page opened");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("-1"));
        }
    }
}
