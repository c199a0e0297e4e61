/*
 * Signs in as each seeded user type and checks which tab pages MainActivity shows, and that they
 * hold that user's data from the server. tab clicks a tab and polls until the fragment in
 * main_container is exactly the expected class and contains the text. shown picks the visible
 * fragment in that container.
 */
package com.yh.sc_peddler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.fragment.Page1Fragment5;
import com.yh.sc_peddler.fragment.Page1_XJ_Fragment;
import com.yh.sc_peddler.fragment.Page2Fragment;
import com.yh.sc_peddler.fragment.Page2Fragment5;
import com.yh.sc_peddler.fragment.Page3Fragment5;
import com.yh.sc_peddler.fragment.Page3QueryFragment;
import com.yh.sc_peddler.fragment.Page4Fragment2;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTabsTest extends AppTestCase {

    /** Clicks the tab and waits until the fragment it shows holds the text. */
    private Fragment tab(MainActivity main, int tabId, Class<?> expected, String text) {
        main.findViewById(tabId).performClick();
        waitFor(expected.getSimpleName() + " showing " + text, () -> {
            Fragment f = shown(main);
            // The classes are compared with ==, so a subclass of the expected fragment does not
            // pass. An empty text matches any content, so it waits only for the class.
            return f != null && expected == f.getClass() && texts(f.getView()).contains(text);
        });
        return shown(main);
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first visible fragment hosted in main_container, or null when none is
            // showing.
            if (f.isVisible() && f.getId() == R.id.main_container) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void aDistributorGetsTheDistributorTabsWithItsData() {
        signIn("dist1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.main_tab1, Page1_XJ_Fragment.class, "二级经销商李四");
        // No 错误 text appears anywhere in the window once the first tab has loaded.
        assertFalse(texts(main.getWindow().getDecorView()).contains("错误"));
        tab(main, R.id.main_tab2, Page2Fragment.class, "门编号: D100001");
        tab(main, R.id.main_tab4, Page4Fragment2.class, "一级经销商张三");

        // the cart tab opens the cart page (Page3Fragment) in SimpleBackActivity
        main.findViewById(R.id.main_tab3).performClick();
        // The cart tab starts another activity instead of swapping fragments, so the previous
        // Page4Fragment2 stays shown.
        Intent cart = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleBackPage.PAGE3.getValue(), cart.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        assertTrue(shown(main) instanceof Page4Fragment2);
    }

    @Test
    public void aSupplierGetsThreeSupplierTabsWithItsData() {
        signIn("sup1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A supplier has no fourth tab, and its first page shows right after setup without any
        // click.
        assertEquals(View.GONE, main.findViewById(R.id.main_tab4).getVisibility());
        assertTrue(shown(main) instanceof Page1Fragment5);
        tab(main, R.id.main_tab2, Page2Fragment5.class, "PO-20261201");
        tab(main, R.id.main_tab3, Page3Fragment5.class, "五金供应商周八");
    }

    @Test
    public void aSalesManagerGetsItsMonthTaskAndTheQueryTab() {
        signIn("sm1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, R.id.main_tab1, Page1_XJ_Fragment.class, "40樘");
        // A sales manager's third tab is the query page.
        tab(main, R.id.main_tab3, Page3QueryFragment.class, "");
    }
}
