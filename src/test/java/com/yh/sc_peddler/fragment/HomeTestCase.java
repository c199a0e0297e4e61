/*
 * Gives home-screen tests a signed-in MainActivity, the fragment of the page a tap started, and
 * lookup and tapping of views by their text. home keeps the activity in main so that later steps
 * of a subclass test can use it. find searches the view tree depth first, and tap climbs from the
 * view it finds to the nearest ancestor with a click listener.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;

import org.robolectric.Robolectric;



/** Opens the main screen for a seeded user; finds and taps rows by their text. */
public abstract class HomeTestCase extends AppTestCase {
    /**
     * Set by home; stays null until home runs.
     */
    protected MainActivity main;

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T home(String user) {
        signIn(user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The short idle lets the first tab's fragment be added before it is looked up by the tag
        // main_tab0.
        idleFor(100);
        return (T) main.getSupportFragmentManager().findFragmentByTag("main_tab0");
    }

    /** Starts the SimpleBackActivity page the activity opened and returns its fragment. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T nextPage(Activity from) {
        AppCompatActivity page = next(from, SimpleBackActivity.class);
        idleFor(100);
        // The started page's fragment sits in frame_container of the new SimpleBackActivity.
        return (T) page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The text view showing exactly this text. */
    protected static TextView find(View view, String text) {
        TextView found = findOrNull(view, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView findOrNull(View view, String text) {
        // contentEquals compares with the CharSequence that getText returns, so styled text
        // matches by its characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Children are searched in index order, depth first, so a text shown twice resolves to the
        // earlier view.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = findOrNull(((ViewGroup) view).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the nearest clickable view around the text, as a finger on that row would. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        // Reaching a parent that is not a View, such as the view root, fails the test instead of
        // climbing further.
        while (!v.hasOnClickListeners()) {
            assertTrue("nothing clickable around " + text, v.getParent() instanceof View);
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
