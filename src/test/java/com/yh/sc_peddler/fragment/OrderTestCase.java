/*
 * Provides the shared steps of the order, payment and invoice tests: it signs a user in, builds
 * the main screen, switches to a tab, follows the SimpleBackActivity that a tap starts, and waits
 * for lists and screen text. Calls run in sequence. mainScreen has to come first because the other
 * helpers act on an activity or view it produces. page relies on the started intent still being in
 * the queue when it is called.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.robolectric.Robolectric;

/** Helpers of the order, payment and invoice tests: the main screen's "mine" tab and the pages it opens. */
public abstract class OrderTestCase extends AppTestCase {

    /** Signs the user in, opens the main screen and its fourth tab, and returns that tab's fragment. */
    protected Fragment mineTab(String user) {
        // The tab id counts from one but the fragment tag counts from zero, so clicking main_tab4
        // shows the fragment tagged main_tab3.
        MainActivity main = mainScreen(user, R.id.main_tab4);
        return main.getSupportFragmentManager().findFragmentByTag("main_tab3");
    }

    /** Signs the user in, opens the main screen and clicks the tab. */
    protected MainActivity mainScreen(String user, int tab) {
        // Sign-in happens before the activity is built so the main screen is created for that
        // user; setup() then brings the activity to the resumed state.
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(tab)).performClick();
        // Lets the tab switch and its first load run before the caller looks up the tab's
        // fragment.
        idleFor(100);
        return main;
    }

    /** Starts the SimpleBackActivity the activity started, checks its page and returns its fragment. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T page(Activity from, SimpleBackPage page) {
        // A peek leaves the intent in the queue, so next below can still start that same activity.
        // A missing intent fails here instead of inside next.
        android.content.Intent intent = shadowOf(from).peekNextStartedActivity();
        assertTrue("no page opened", intent != null);
        // When the page extra is absent the value falls back to -1, and the failure message shows
        // that number.
        int value = intent.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1);
        assertTrue("opened page " + value + ", not " + page, value == page.getValue());
        AppCompatActivity activity = next(from, SimpleBackActivity.class);
        // Gives the new activity time to attach its page fragment to frame_container before the
        // lookup. Because the cast is unchecked, a wrong T only fails at the caller's assignment.
        idleFor(10);
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Waits until the list holds n rows, laid out (the first ones of a long list), and returns the list. */
    protected RecyclerView rows(final View root, int listId, final int n) {
        final RecyclerView list = (RecyclerView) root.findViewById(listId);
        // Each poll measures and lays out the list at 480 by 2000 px, because a RecyclerView only
        // creates child rows on layout. The adapter must hold exactly n items. There must also be
        // n laid-out children, or any children when n > 3. For n = 2 both rows must exist; for n =
        // 10 one row is enough, since a long list need not fit the height.
        waitFor(n + " rows", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == n && (list.getChildCount() == n || n > 3 && list.getChildCount() > 0);
        });
        return list;
    }

    /** Like waitFor, but lets the app's clock run on too (for delayed steps, e.g. dialogs that close). */
    protected void waitWithTime(String what, java.util.concurrent.Callable<Boolean> condition) {
        // Before each check the app's clock moves on by 100 ms, so callbacks posted with a delay
        // run between checks.
        waitFor(what, () -> {
            idleFor(100);
            return condition.call();
        });
    }

    /** The texts the window of the activity shows, Snackbars included. */
    protected static String screen(Activity activity) {
        // Reads from the decor view, the window's root, so every view attached to the window is
        // covered, Snackbars included.
        return texts(activity.getWindow().getDecorView());
    }
}
