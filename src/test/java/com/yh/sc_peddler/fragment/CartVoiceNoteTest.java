/*
 * Records a voice note on the cart page by holding its voice button for three seconds, then checks
 * that the replay bar survives a pause and stop, comes back with a 3'' length on a newly opened
 * cart, and does not appear for a different user. Before each test, RecordManager's static
 * instance is cleared and the recording and storage permissions are granted, so each test starts
 * with a manager built against its own application.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvotia.greendao.manager.RecordManager;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.yh.sc_peddler.common.SimpleBackPage;

/** The cart's voice note is kept per user through RecordManager (greenDAO) until it is sent. */
public class CartVoiceNoteTest extends AppTestCase {

    @Before
    public void freshDatabase() {
        // The manager is a process-wide singleton; each test has a new app with its own files.
        ReflectionHelpers.setStaticField(RecordManager.class, "mInstance", null);
        // These are granted before any page opens, so the cart's recording path runs without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aRecordedNoteIsShownAgainWhenTheCartReopensButNotToAnotherUser() {
        signIn("dist1");
        Page3Fragment page = open(SimpleBackPage.PAGE3, null);
        View cart = page.getView();
        View button = cart.findViewById(R.id.tv_voice);
        // The press starts at (5,5) inside the button; the matching ACTION_UP comes after the
        // clock has moved on.
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        idleFor(3000);
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_replay_voice).getVisibility());
        // the map or coupon page opening over the cart stops it: the note stays for the order
        new Instrumentation().callActivityOnPause(page.getActivity());
        // Stop follows pause, as in the real lifecycle when another page covers the cart.
        new Instrumentation().callActivityOnStop(page.getActivity());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_replay_voice).getVisibility());

        // This is a new fragment and view, so the replay bar can only come from the stored note,
        // not from the old view's state.
        View reopened = ((Page3Fragment) open(SimpleBackPage.PAGE3, null)).getView();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.ll_replay_voice).getVisibility());
        assertEquals("3''", ((TextView) reopened.findViewById(R.id.iea_tv_voicetime1)).getText().toString());

        // Under a second user the same storage must hold nothing, so the cart shows the record
        // button and not the replay bar.
        signIn("lower1");
        View other = ((Page3Fragment) open(SimpleBackPage.PAGE3, null)).getView();
        assertEquals(View.GONE, other.findViewById(R.id.ll_replay_voice).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_voice).getVisibility());
    }
}
