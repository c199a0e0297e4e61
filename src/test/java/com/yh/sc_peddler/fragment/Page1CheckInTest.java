/*
 * Checks what the home pages of several roles do when they open. The lower distributor gets a
 * once-a-day check-in dialog and a notice badge; the peddler gets a group list and message
 * marquees; supplier and installer homes show no check-in. Each test signs in through home, acts
 * on the returned page fragment, and checks both the screen and the fake server's store. Dialogs
 * are found through Robolectric's record of shown dialogs, so the counts cover every dialog shown
 * so far.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Page1CheckInTest extends HomeTestCase {

    /**
     * Returns the newest dialog only while it is showing and holds tv_sign, which makes it the
     * check-in dialog. Otherwise it returns null, so waitFor keeps polling.
     */
    private static Dialog signDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.tv_sign) != null ? d : null;
    }

    /**
     * Joins every child's text with a trailing '|'. A child with empty text still adds its
     * separator, so an expected value can begin with '|'.
     */
    private static String marquee(View root, int id) {
        ViewGroup flipper = root.findViewById(id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            sb.append(((TextView) flipper.getChildAt(i)).getText()).append('|');
        }
        return sb.toString();
    }

    /**
     * Counts check-in dialogs among every dialog shown so far, dismissed ones included, so a
     * second appearance is caught even after it has closed.
     */
    private static int signDialogsShown() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            n += d.findViewById(R.id.tv_sign) != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void lowerDistributorChecksInFromTheNoticeDialogOnlyOnceADay() {
        Page1Fragment2 f = home("lower1");
        waitFor("the check-in dialog", () -> signDialog() != null);
        Dialog d = signDialog();
        // The tap closes the dialog at once; the check-in answer arrives later as a toast.
        d.findViewById(R.id.tv_sign).performClick();
        assertFalse(d.isShowing());
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
        // Exactly one check-in record is stored, and user 2's points end at 505.
        assertEquals(1, server.store().all("checkIns").size());
        assertEquals(505.0, server.store().byId("users", 2).get("point").getAsDouble(), 0);

        // the same day again: no dialog
        assertEquals(1, signDialogsShown());
        // Opening home again the same day must not bring the dialog back. The page is awaited and
        // then given 500 ms more before the count is taken again.
        Page1Fragment2 again = home("lower1");
        waitFor("the recommendations", () -> texts(again.getView()).contains("热门推荐"));
        idleFor(500);
        assertEquals(1, signDialogsShown());
    }

    @Test
    public void lowerDistributorNoticeOpensTheNoticePage() {
        Page1Fragment2 f = home("lower1");
        f.getView().findViewById(R.id.fl_notice).performClick();
        // The peek leaves the intent queued; the page value falls back to 0 if the extra is
        // missing.
        Intent page = shadowOf(main).peekNextStartedActivity();
        assertEquals(SimpleBackPage.NOTICE.getValue(), page.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        // Opening the notice first marks it read on the server for user 2; only after that does
        // the badge hide.
        waitFor("read state", () -> server.store().byId("users", 2).get("readState").getAsBoolean());
        waitFor("badge", () -> f.getView().findViewById(R.id.tv_statue).getVisibility() == View.GONE);
    }

    @Test
    public void peddlerHomeOpensAParentGroupInPlaceAndALeafGroupInTheDoorSearch() {
        Page1Fragment f = home("peddler1");
        RecyclerView list = f.getView().findViewById(R.id.recyclerview);
        waitFor("groups", () -> texts(list).equals("group1.jpg|group2.jpg|"));
        // the three latest messages: activities in the second marquee, the rest in the first
        waitFor("messages", () -> marquee(f.getView(), R.id.marqueeView_top2).equals("|庭院系列新品上市，积分兑换享折扣|"));
        assertEquals("|订单D100001已出库|本月销售冠军：二级经销商李四|", marquee(f.getView(), R.id.marqueeView_top));
        tap(list, "group2.jpg"); // 小诚系列, a parent: its children replace the list
        waitFor("its children", () -> texts(list).equals("group5.jpg|group6.jpg|"));
        // Opening a parent group starts no activity.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        tap(list, "group5.jpg"); // 小诚单开门, a free leaf (peddler1 owns no points group)
        // getNextStartedActivity consumes the intent. The leaf group opens the door search with
        // group id 5 and door type SM.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleBackPage.SEARCHDOOR.getValue(), page.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        Bundle args = page.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS);
        assertEquals(5L, args.getLong("group_id"));
        assertEquals("SM", args.getString("door_type"));
    }

    @Test
    public void supplierAndInstallerGetTheirOwnHomesWithoutTheCheckIn() {
        Page1Fragment5 supplier = home("sup1");
        RecyclerView rows = supplier.getView().findViewById(R.id.recyclerview);
        // The supplier's list is checked without waiting, so it must already hold its one row when
        // home returns.
        assertEquals(1, rows.getAdapter().getItemCount());
        Page1Fragment4 installer = home("inst1");
        waitFor("the installer's first page", () -> texts(installer.getView()).contains("特惠专区"));
        // Gives a late check-in dialog 500 ms to appear before asserting that none was ever shown.
        idleFor(500);
        assertEquals(0, signDialogsShown());
    }
}
