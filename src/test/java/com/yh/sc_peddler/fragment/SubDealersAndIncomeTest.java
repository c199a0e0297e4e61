/*
 * Walks two pages reached through SimpleBackActivity. In one, a sale manager turns a sub-dealer's
 * account and brand switches on the accounts list; in the other, the bills page filters income by
 * a date range picked in DatePickerDialog, and its total labels change with the signed-in user.
 * Each test drives the real views, then checks either the records in the server store that the
 * switches change or the texts and totals the page shows. The page helper reads the fragment of
 * the most recently started SimpleBackActivity, so it follows the click that opened it, and
 * pickDate fills one date field through its dialog.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sale manager's sub-dealer accounts, and the bills page's income of a chosen range. */
public class SubDealersAndIncomeTest extends MinePagesCase {

    /**
     * Takes the next activity started from the given one as a SimpleBackActivity and returns the
     * fragment in its frame_container.
     */
    Fragment page(android.app.Activity from) {
        return ((SimpleBackActivity) next(from, SimpleBackActivity.class)).getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
    }

    @Test
    public void aSaleManagerSwitchesASubDealersAccountAndBrandFromMyXiaocheng() {
        signIn("sm1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab4).performClick();
        idleFor(100);
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        // Position 4 of the mine tab's grid is the entry that opens WDXCFragment; a null view is
        // passed, only the position and id are given.
        grid.performItemClick(null, 4, 4);
        Fragment mine = page(main);
        assertTrue(mine instanceof WDXCFragment);
        mine.getView().findViewById(R.id.cd_point).performClick();
        Fragment accounts = page(mine.getActivity());
        assertTrue(accounts instanceof UserManagementFragment);

        RecyclerView list = (RecyclerView) accounts.getView().findViewById(R.id.recyclerview);
        // The row text is awaited first because the list is filled from the server after the page
        // opens; exactly one sub-dealer row is expected for sm1.
        waitFor("the sub-dealers", () -> texts(list).contains("二级经销商陈二|"));
        assertEquals(1, list.getAdapter().getItemCount());
        CheckBox status = (CheckBox) list.getChildAt(0).findViewById(R.id.cb_status);
        CheckBox brand = (CheckBox) list.getChildAt(0).findViewById(R.id.cb_brand);
        assertTrue(status.isChecked());
        assertFalse(brand.isChecked());

        // The store's user 10 is the record behind that row; holding its JsonObject lets the waits
        // below see the server's writes to it.
        JsonObject lower3 = server.store().byId("users", 10);
        status.performClick();
        // Unchecking the account switch must write xstatus NO on the server; the brand switch then
        // must write brandStatus 1.
        waitFor("the account switched off", () -> "NO".equals(lower3.get("xstatus").getAsString()));
        brand.performClick();
        waitFor("the brand switched on", () -> lower3.get("brandStatus").getAsInt() == 1);
        // The checkbox is looked up again from child 0 on each check, since the list reads the
        // sub-dealers again and the row is bound anew; the status box must then stay unchecked.
        waitFor("the list read again", () -> ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_brand)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_status)).isChecked());
    }

    /**
     * Opens the date dialog by clicking the field, then sets and confirms a date. The month is
     * zero-based as in DatePickerDialog: 2026, 11, 1 writes 2026-12-01 into the field.
     */
    void pickDate(View field, int year, int month, int day) {
        field.performClick();
        idleFor(10);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
    }

    @Test
    public void theBillsShowTheIncomeOfTheChosenRangeAndWantBothEnds() {
        signIn("dist1");
        Bao_dan_Fragment bills = open(SimpleBackPage.BAO_DAN, null);
        View v = bills.getView();
        v.findViewById(R.id.tv_cz).performClick();
        idleFor(10);
        // With no dates chosen, OK only shows a toast asking for both the start and the end time.
        v.findViewById(R.id.tv_ok).performClick();
        assertEquals("请完成开始时间和结束时间", ShadowToast.getTextOfLatestToast());
        idleFor(10);

        pickDate(v.findViewById(R.id.et_min_meony), 2026, 11, 1);
        // With 2026-12-01 to 2026-12-31 chosen, the list must show order 2 but not order 1, and
        // the day count, month total and tv_ml total are read for that range.
        pickDate(v.findViewById(R.id.max_max_meony), 2026, 11, 31);
        assertEquals("2026-12-01", ((TextView) v.findViewById(R.id.et_min_meony)).getText().toString());
        v.findViewById(R.id.tv_ok).performClick();
        View list = bills.getActivity().findViewById(R.id.fl_content);
        waitFor("the month's income", () -> texts(list).contains("单号: 2|")
                && "3052.00".equals(((TextView) v.findViewById(R.id.tv_currMon)).getText().toString()));
        String t = texts(list);
        assertTrue(t, t.contains("零售: 180.00|") && !t.contains("单号: 1|"));
        assertEquals("1", ((TextView) v.findViewById(R.id.tv_currDay)).getText().toString());
        assertEquals("50.00", ((TextView) v.findViewById(R.id.tv_ml)).getText().toString());
    }

    /** The income totals are labelled by user type: customer profit for a sale manager, retail and factory for others. */
    @Test
    public void theBillsTotalsAreLabelledByUserType() {
        signIn("sm1");
        View v = open(SimpleBackPage.BAO_DAN, null).getView();
        TextView title = (TextView) v.findViewById(R.id.tv_ml_title);
        // The label is awaited because it is set once the user's data has loaded; for a sale
        // manager the ll_zk row is hidden.
        waitFor("the sale manager's totals", () -> "客户利润：".equals(title.getText().toString()));
        assertEquals(View.GONE, v.findViewById(R.id.ll_zk).getVisibility());

        // Signing in as lower1 and opening the page again shows the factory and retail labels used
        // for the other user types.
        signIn("lower1");
        View w = open(SimpleBackPage.BAO_DAN, null).getView();
        waitFor("the lower distributor's totals", () -> "工厂:".equals(((TextView) w.findViewById(R.id.tv_ml_title)).getText().toString()));
        assertEquals("零售:", ((TextView) w.findViewById(R.id.tv_ms)).getText().toString());
    }

    /** Nothing in the app opens these two pages (Page4Fragment's withdrawal entry does nothing); opened directly. */
    @Test
    public void theWithdrawalAndTotalsPagesListAllTheUsersCommissions() {
        signIn("dist1");
        Ti_xian_Fragment cash = open(SimpleBackPage.TI_XIAN, null);
        // Both record times, one in November and one in December 2026, must appear, so this list
        // is not limited to one month.
        waitFor("the records", () -> texts(cash.getView()).contains("180"));
        String t = texts(cash.getView());
        assertTrue(t, t.contains("2026-11-05 10:00:00|") && t.contains("2026-12-03 10:00:00|") && t.contains("230|"));

        ScaleValuesFragment totals = open(SimpleBackPage.SCALE_VALUES, null);
        waitFor("the totals", () -> texts(totals.getView()).contains("销量：2|"));
        t = texts(totals.getView());
        // The commission total 410.0 is 180 + 230, the two amounts listed on the withdrawal page.
        assertTrue(t, t.contains("提成金额：410.0|") && t.contains("订单金额：7688.0|"));
    }
}
