package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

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
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab2).performClick();
        idleFor(100);
        return (Page2Fragment) main.getSupportFragmentManager().findFragmentByTag("main_tab1");
    }

    static <T extends Fragment> T tab(Page2Fragment page2, Class<T> clz) {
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
        assertTrue(texts(list(pending).getAdapter().getView(0, null, list(pending))).contains("门编号: D100001"));
        showTab(page2, 2);
        Fragment inStore = tab(page2, Fragment_YRK.class);
        waitFor("the stored doors", () -> !serials(inStore).isEmpty());
        assertEquals("D100003", serials(inStore));

        page2.getView().findViewById(R.id.iv_search).performClick();
        ShadowActivity main = shadowOf(page2.getActivity());
        Intent searchIntent = main.peekNextStartedActivityForResult().intent;
        assertEquals(SimpleBackPage.PAGE2SEARCH.getValue(),
                searchIntent.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        SimpleBackActivity search = next(page2.getActivity(), SimpleBackActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("D100001");
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(search.isFinishing());

        showTab(page2, 0); // the pager moved meanwhile: the result still goes to the tab searched from
        main.receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitFor("the search in the stored tab", () -> serials(inStore).isEmpty());
        assertEquals("D100001", serials(pending));
    }
}
