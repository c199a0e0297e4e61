/*
 * Checks the gesture lock in front of the distributor's bills. Drawing a pattern twice on
 * GestureView saves it to the server's user record, and after that only the same points in the
 * same order open the bills page. draw turns {column, row} pairs into raw touch events at cell
 * centres, and openFromMine reaches the screen through the main tabs. startedPage reads which page
 * the gesture screen asked SimpleBackActivity to show. The second test checks that five misses
 * lock both drawing and the forgotten-gesture link until 30 s have passed.
 */
package com.yh.sc_peddler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.fragment.Bao_dan_Fragment;
import com.yh.sc_peddler.view.GestureView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GestureLockTest extends AppTestCase {

    /** The gesture screen as the distributor's "我的账单" grid entry opens it. */
    private GestureActivity openFromMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab4).performClick();
        idleFor(100);
        // The grid sits in the fragment tagged main_tab3, although it is reached through
        // main_tab4. Position 1 is the bills entry.
        GridView grid = (GridView) main.getSupportFragmentManager().findFragmentByTag("main_tab3")
                .getView().findViewById(R.id.gridview);
        grid.performItemClick(null, 1, 1);
        return next(main, GestureActivity.class);
    }

    /** Draws through the points {col, row} of the 3x3 grid, laid out under the 40dp message line. */
    private static void draw(GestureView view, int... colRows) {
        // Example at density 2 with a 720x1000 view: top is 80, cell is min(720, 920)/3 = 240,
        // left is 0, and point {1, 2} lands at x 360, y 680.
        float top = 40 * view.getResources().getDisplayMetrics().density;
        float cell = Math.min(view.getWidth(), view.getHeight() - top) / 3f;
        float left = (view.getWidth() - cell * 3) / 2f;
        // Arguments come in pairs, and an odd count reads past the end and throws. onTouchEvent is
        // called directly, which bypasses dispatch and touch listeners. The first point is a DOWN
        // and the rest are MOVEs; the UP carries no position.
        for (int i = 0; i < colRows.length; i += 2) {
            float x = left + cell * (colRows[i] + 0.5f);
            float y = top + cell * (colRows[i + 1] + 0.5f);
            view.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static int startedPage(GestureActivity a) {
        Intent i = shadowOf(a).peekNextStartedActivity();
        // -1 stands both for no started activity and for an intent without the page extra.
        return i == null ? -1 : i.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1);
    }

    @Test
    public void aPatternSetTwiceIsSavedAndOnlyThatPatternOpensTheBills() {
        signIn("dist1");
        GestureActivity setup = openFromMine();
        GestureView view = (GestureView) setup.findViewById(R.id.gesture);
        assertTrue(view.getWidth() > 0);

        draw(view, 0, 0, 1, 1);                          // too short
        draw(view, 0, 0, 0, 1, 0, 2, 1, 2);
        draw(view, 0, 0, 0, 1, 0, 2, 2, 2);              // not the same twice
        idleFor(1000);
        assertEquals(-1, startedPage(setup));
        // Nothing was stored: the user's gestureBeans array is still empty.
        assertTrue(server.store().first("users", "username", "dist1").get("gestureBeans").getAsJsonArray().size() == 0);

        draw(view, 0, 0, 0, 1, 0, 2, 1, 2);
        draw(view, 0, 0, 0, 1, 0, 2, 1, 2);
        waitFor("the bills page", () -> startedPage(setup) != -1);
        assertEquals("[{\"x\":0,\"y\":0},{\"x\":0,\"y\":1},{\"x\":0,\"y\":2},{\"x\":1,\"y\":2}]",
                server.store().first("users", "username", "dist1").get("gestureBeans").toString());
        assertEquals(SimpleBackPage.BAO_DAN.getValue(), shadowOf(setup).getNextStartedActivity()
                .getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1));

        signIn("dist1");
        GestureActivity check = openFromMine();
        view = (GestureView) check.findViewById(R.id.gesture);
        draw(view, 0, 0, 0, 1, 0, 2, 2, 2);
        draw(view, 1, 2, 0, 2, 0, 1, 0, 0);              // same points, other order
        idleFor(1000);
        assertNull(shadowOf(check).peekNextStartedActivity());
        draw(view, 0, 0, 0, 1, 0, 2, 1, 2);
        assertEquals(SimpleBackPage.BAO_DAN.getValue(), startedPage(check));
        assertTrue(check.isFinishing());

        SimpleBackActivity bills = next(check, SimpleBackActivity.class);
        assertTrue(bills.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Bao_dan_Fragment);
        View calendar = bills.findViewById(R.id.calendarDateView);
        assertTrue(texts(calendar), texts(calendar).contains("|28|"));
    }

    @Test
    public void fiveWrongPatternsLockTheViewAndTheSwitchToIdentityCheckForThirtySeconds() {
        // The pattern is put on the server before sign-in, so the screen opens to check it rather
        // than to set one.
        server.store().first("users", "username", "dist1").add("gestureBeans", new com.google.gson.JsonParser()
                .parse("[{\"x\":0,\"y\":0},{\"x\":1,\"y\":0},{\"x\":2,\"y\":0},{\"x\":2,\"y\":1}]"));
        signIn("dist1");
        GestureActivity check = openFromMine();
        GestureView view = (GestureView) check.findViewById(R.id.gesture);
        for (int i = 0; i < 5; i++) {
            draw(view, 0, 0, 0, 1, 0, 2, 1, 2);
        }
        assertTrue(view.getIsTimeout());
        draw(view, 0, 0, 1, 0, 2, 0, 2, 1);              // the right one, but locked
        check.findViewById(R.id.tv_name).performClick();
        // This null covers both the correct pattern drawn while locked and the click on tv_name.
        assertNull(shadowOf(check).peekNextStartedActivity());

        // After 30 s the lock lifts, and tv_name then opens the identity check.
        idleFor(30000);
        check.findViewById(R.id.tv_name).performClick();
        assertEquals(SimpleBackPage.VALIDATION.getValue(), startedPage(check));
    }
}
