/*
 * Exercises GestureActivity as opened from the distributor's 我的账单 entry: setting a pattern,
 * checking it, and resetting a forgotten one once the login password is confirmed. openBill walks
 * from the 我的 tab to the grid. draw sends touch events through the view's normal dispatch.
 * assertOpensTheBillPage consumes the started intent, so the next check starts clean. storedPoints
 * reads the pattern the app saved to the server.
 */
package com.yh.sc_peddler.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.fragment.Page4Fragment2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GestureTest extends AppTestCase {
    /**
     * Points are {column, row}. L runs down the left column and turns right at the bottom; Z has
     * five points and never matches L.
     */
    private static final int[][] L = {{0, 0}, {0, 1}, {0, 2}, {1, 2}};
    private static final int[][] Z = {{0, 0}, {1, 0}, {2, 0}, {1, 1}, {0, 2}};

    /** Opens "我的账单" (TYPE BILL) from the distributor's "我的" tab, as a user does. */
    private GestureActivity openBill(MainActivity main) {
        main.findViewById(R.id.main_tab4).performClick();
        // The fragment may not be visible right after the click, so gridOf is polled rather than
        // read once.
        waitFor("the 我的 tab", () -> gridOf(main) != null);
        gridOf(main).performItemClick(null, 1, 1);
        GestureActivity gesture = next(main, GestureActivity.class);
        assertEquals("BILL", gesture.getIntent().getStringExtra("TYPE"));
        return gesture;
    }

    private static GridView gridOf(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Page4Fragment2 && f.isVisible()) {
                return (GridView) f.getView().findViewById(R.id.gridview);
            }
        }
        return null;
    }

    /** Draws the pattern (points as {column, row}) on the 3x3 pattern view of the screen. */
    private void draw(GestureActivity activity, int[][] pattern) {
        View v = activity.findViewById(R.id.gesture);
        float text = 40 * v.getResources().getDisplayMetrics().density;
        // Assumes the view's layout: a 40dp text line on top, then three square cells centred
        // horizontally in the space below.
        float cell = Math.min(v.getWidth(), v.getHeight() - text) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length; i++) {
            float x = (v.getWidth() - cell * 3) / 2f + cell * (pattern[i][0] + 0.5f);
            float y = text + cell * (pattern[i][1] + 0.5f);
            // dispatchTouchEvent goes through the view's normal touch path. The UP is sent at the
            // last point, and an empty pattern sends nothing at all.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == pattern.length - 1) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        // After each pattern a second passes, so anything the screen posts in reply runs before
        // the next step.
        idleFor(1000);
    }

    private void assertOpensTheBillPage(GestureActivity gesture) {
        waitFor("the bill page", () -> shadowOf(gesture).peekNextStartedActivity() != null);
        Intent page = shadowOf(gesture).getNextStartedActivity();
        // Consuming the intent means a later peek or get only sees newer intents.
        assertEquals(SimpleBackPage.BAO_DAN.getValue(), page.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
    }

    private int storedPoints() {
        // User 1 is the record these tests treat as dist1's.
        return server.store().byId("users", 1).getAsJsonArray("gestureBeans").size();
    }

    @Test
    public void aGestureSetTwiceIsStoredThenOnlyTheSamePatternOpensTheBillPage() {
        signIn("dist1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GestureActivity set = openBill(main);
        draw(set, L);
        draw(set, L);
        assertOpensTheBillPage(set);
        assertEquals(4, storedPoints());

        GestureActivity verify = openBill(main);
        assertEquals("验证手势", ((TextView) verify.findViewById(R.id.gs_title)).getText().toString());
        draw(verify, Z);
        // Z opens nothing; getNextStartedActivity returns null when no intent is queued.
        assertNull(shadowOf(verify).getNextStartedActivity());
        draw(verify, L);
        assertOpensTheBillPage(verify);
    }

    @Test
    public void aForgottenGestureIsResetAfterTheLoginPasswordIsChecked() {
        // Gson's JsonParser.parse reads leniently, so the unquoted keys are accepted.
        server.store().byId("users", 1).add("gestureBeans", new JsonParser().parse("[{x:0,y:0},{x:1,y:0},{x:2,y:0},{x:2,y:1}]"));
        signIn("dist1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GestureActivity verify = openBill(main);
        verify.findViewById(R.id.tv_name).performClick();
        SimpleBackActivity validation = next(verify, SimpleBackActivity.class);
        EditText password = (EditText) validation.findViewById(R.id.et_password);
        password.setText("654321");
        validation.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的登录密码!", ShadowToast.getTextOfLatestToast());
        // A wrong password shows the toast and opens nothing.
        assertNull(shadowOf(validation).getNextStartedActivity());

        password.setText("123456");
        validation.findViewById(R.id.btn_next).performClick();
        GestureActivity reset = next(validation, GestureActivity.class);
        assertEquals("VALIDATION", reset.getIntent().getStringExtra("VALIDATION"));
        draw(reset, L);
        draw(reset, L);
        assertOpensTheBillPage(reset);
        assertEquals(4, storedPoints());
        // The reset replaced the seeded pattern: its second point {1,0} had y 0, while L's second
        // point {0,1} has y 1.
        assertEquals(1, server.store().byId("users", 1).getAsJsonArray("gestureBeans").get(1).getAsJsonObject().get("y").getAsInt());
    }
}
