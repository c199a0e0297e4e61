/*
 * Shared helpers for the sales and report tests. mainTab signs in and shows a main tab, page
 * resolves the next started page to its fragment, and pick clicks an item of the latest list
 * dialog. rows and drawn turn a ListView and a drawn table into comparable "|"-joined text.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


/** Helpers of the sales and report screens' tests: main tabs, opened pages, list rows, drawn tables. */
abstract class SalesScreens extends AppTestCase {

    /** Signs the user in and shows the main screen's tab (R.id.main_tab1..4). */
    MainActivity mainTab(String user, int tab) {
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(tab);
        // Gives the chosen tab's fragment time to load before callers click into it.
        idleFor(100);
        return main;
    }

    /** The page the activity started last (SimpleBackActivity), with its fragment. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T page(Activity from, Class<T> expected) {
        // next() consumes the started page, so each call resolves the page opened after the
        // previous one.
        SimpleBackActivity page = next(from, SimpleBackActivity.class);
        Fragment f = page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The unchecked cast below is guarded by this isInstance check, so a wrong page fails with
        // the fragment named in the message.
        assertTrue("opened " + f, expected.isInstance(f));
        return (T) f;
    }

    /** Waits for the list's rows and gives their texts, one "|"-joined string per row, rows joined by "\n". */
    String rows(ListView list) {
        // Waits until the adapter exists and holds at least one row.
        waitFor("the rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convert view builds each row fresh, so rows that are off screen
            // are included as well.
            sb.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return sb.toString();
    }

    /** Picks an item of the list dialog shown last. */
    void pick(int item) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a support AlertDialog is accepted. A platform AlertDialog fails this check.
        assertTrue("no list dialog", d instanceof AlertDialog && d.isShowing());
        ListView items = ((AlertDialog) d).getListView();
        // Passes the adapter's view for the item, so click handlers that read the clicked view
        // receive a real row.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
    }

    /** The texts a table view draws, row by row as drawn, "|"-joined. */
    static String drawn(View table) {
        // An exact measure and layout give the table a fixed 4000 x 2000 size. Without them it
        // would draw at zero size.
        table.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 4000, 2000);
        StringBuilder sb = new StringBuilder();
        // Only drawText(String, float, float, Paint) is intercepted. Text drawn through other
        // overloads, such as char arrays or CharSequence ranges, is not collected.
        table.draw(new Canvas(Bitmap.createBitmap(4000, 2000, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                sb.append(text).append('|');
            }
        });
        return sb.toString();
    }

    static void noPageOpened(Activity from) {
        // Uses peek, so a queued intent is reported without being consumed.
        assertTrue("a page opened", shadowOf(from).peekNextStartedActivity() == null);
    }
}
