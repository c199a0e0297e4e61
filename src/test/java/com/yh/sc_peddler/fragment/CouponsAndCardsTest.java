/*
 * Checks the card bag and the cart's coupon chooser against the test server's coupons. The card
 * bag, reached from the fourth main tab's grid, is expected to show cash, service and goods
 * coupons on its three pager tabs, and no threshold (满…减) coupons. The cart sends its selected
 * total as CONDITION to the YOUHUIJUAN chooser, whose first child tab lists usable coupons and
 * second used ones. A coupon is usable only when the amount reaches its threshold, and a pick
 * finishes the chooser with result code 1 and the coupon. The last test works on the local
 * greenDAO Coupons_YHJ table and checks which ids a long press and confirm delete.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.dorvotia.greendao.Coupons_YHJDao;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.base.BaseApplication;
import com.yh.sc_peddler.bean.Coupons_YHJ;
import com.yh.sc_peddler.bean.DiscountCoupon;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The card bag (cash, service and goods coupons) and the coupon chooser of the cart. */
public class CouponsAndCardsTest extends MinePagesCase {

    /**
     * The id is recycleview, which differs from the recyclerview id the cart uses.
     */
    RecyclerView list(Fragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recycleview);
    }

    @Test
    public void theCardBagListsTheUsersCashServiceAndGoodsCoupons() {
        signIn("lower1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab4).performClick();
        idleFor(100);
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
        SimpleBackActivity bag = next(main, SimpleBackActivity.class);
        CardsFragment cards = (CardsFragment) bag.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        ViewPager pager = (ViewPager) cards.getView().findViewById(R.id.pager);
        String[] expected = {"现金券100元", "免费上门测量", "实物券：门铃一个"};
        Class<?>[] pages = {VoucherFragment.class, ServiceFragment.class, EntityFragment.class};
        // Tab i pairs with pages[i] and expected[i]: 0 is cash, 1 is service, 2 is goods.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            idleFor(100);
            Fragment f = null;
            // The child fragment is picked by its exact class, because the pager's child list does
            // not follow tab order.
            for (Fragment c : cards.getChildFragmentManager().getFragments()) {
                if (c.getClass() == pages[i]) {
                    f = c;
                }
            }
            View v = f.getView();
            String name = expected[i];
            waitFor(name, () -> texts(v).contains(name));
            // A hidden error_layout means no empty or error state covers the list.
            assertEquals("no state view over the coupons", View.GONE, v.findViewById(R.id.error_layout).getVisibility());
            String t = texts(v);
            // The threshold coupons belong to the cart's chooser and must not appear in the card
            // bag.
            assertFalse(t, t.contains("满3000减200") || t.contains("满5000减300"));
        }
    }

    @Test
    public void theCartOpensTheCouponChooserWithItsAmountAndShowsTheChosenCoupon() {
        // The cart page is opened here, and it needs the same recording permissions as the voice
        // note test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("lower1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab3).performClick();
        SimpleBackActivity cart = next(main, SimpleBackActivity.class);
        Page3Fragment page3 = (Page3Fragment) cart.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recyclerview);
        waitFor("the cart rows", () -> rows.getAdapter().getItemCount() == 1);
        // Selecting every row is what gives the cart a total to send to the chooser.
        cart.findViewById(R.id.chekbox_All).performClick();
        idleFor(10);

        cart.findViewById(R.id.ll_coupon).performClick();
        Intent i = shadowOf(cart).getNextStartedActivity();
        assertEquals(SimpleBackPage.YOUHUIJUAN.getValue(), i.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, -1));
        // The one selected row gives a total of 4536, sent as the text of a double, so 4536.0.
        assertEquals("4536.0", i.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getString("CONDITION"));
        // The captured intent is built into a real activity, so the chooser runs exactly as the
        // cart asked for it.
        SimpleBackActivity chooser = Robolectric.buildActivity(SimpleBackActivity.class, i).setup().get();
        YHJFragment yhj = (YHJFragment) chooser.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        Fragment usable = yhj.getChildFragmentManager().getFragments().get(0);
        waitFor("the usable coupons", () -> texts(usable.getView()).contains("点击使用"));
        list(usable).getChildAt(0).performClick();

        // Only the start was captured, so the chooser's result is handed to the cart by hand with
        // request code 1.
        page3.onActivityResult(1, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The cart then shows the chosen coupon's discount, 200.
        assertEquals("200", ((android.widget.TextView) cart.findViewById(R.id.tv_coupon)).getText().toString());
    }

    @Test
    public void theCartsCouponChooserOffersOnlyCouponsTheAmountReaches() {
        signIn("lower1");
        DiscountCoupon chosen = new DiscountCoupon();
        chosen.setId(1);
        Bundle args = new Bundle();
        // 2000 is below the 3000 threshold of 满3000减200, so that coupon is listed as 未满足使用条件 and
        // tapping it must not close the chooser.
        args.putString("CONDITION", "2000");
        YHJFragment yhj = open(SimpleBackPage.YOUHUIJUAN, args);
        Fragment usable = yhj.getChildFragmentManager().getFragments().get(0);
        waitFor("the usable coupons", () -> texts(usable.getView()).contains("满3000减200"));
        assertTrue(texts(usable.getView()).contains("未满足使用条件"));
        list(usable).getChildAt(0).performClick();
        assertFalse(yhj.getActivity().isFinishing());
        // The second child is the used tab, whose expired 满1000减50 is marked 已失效.
        Fragment used = yhj.getChildFragmentManager().getFragments().get(1);
        waitFor("the used coupons", () -> texts(used.getView()).contains("满1000减50"));
        assertTrue(texts(used.getView()).contains("已失效"));

        // Reusing the bundle with 3000 meets the threshold exactly; passing coupon id 1 as COUPON
        // makes the list mark it 已选择.
        args.putString("CONDITION", "3000");
        args.putSerializable("COUPON", chosen);
        yhj = open(SimpleBackPage.YOUHUIJUAN, args);
        // A new local is needed because yhj was reassigned and the lambda can only capture
        // variables that are effectively final.
        Fragment again = yhj.getChildFragmentManager().getFragments().get(0);
        waitFor("the usable coupons", () -> texts(again.getView()).contains("已选择"));
        list(again).getChildAt(0).performClick();
        assertTrue(yhj.getActivity().isFinishing());
        Intent result = shadowOf(yhj.getActivity()).getResultIntent();
        // The chooser finishes with result code 1, and the COUPON extra carries the picked coupon
        // with discount 200.
        assertEquals(1, shadowOf(yhj.getActivity()).getResultCode());
        assertEquals("200", ((DiscountCoupon) result.getSerializableExtra("COUPON")).getDiscountPrice());
    }

    /** A used or service coupon kept in the local greenDAO table is dropped after a long press and a confirm. */
    @Test
    public void aLongPressedCouponIsDroppedFromTheLocalTableAfterAConfirm() {
        signIn("lower1");
        Coupons_YHJDao dao = BaseApplication.getInstances().getDaoSession().getCoupons_YHJDao();
        // Clearing the table first leaves exactly ids 1, 2 and 4, so the later counts are known.
        dao.deleteAll();
        dao.insert(new Coupons_YHJ(1L));
        dao.insert(new Coupons_YHJ(2L));
        dao.insert(new Coupons_YHJ(4L));
        YHJFragment yhj = open(SimpleBackPage.YOUHUIJUAN, new Bundle());
        ((ViewPager) yhj.getView().findViewById(R.id.pager)).setCurrentItem(1);
        Fragment used = yhj.getChildFragmentManager().getFragments().get(1);
        waitFor("the used coupons", () -> texts(used.getView()).contains("满1000减50"));
        list(used).getChildAt(0).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Showing the dialog alone deletes nothing; the row goes only on the positive button.
        assertEquals(3, dao.count());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals(2, dao.count());
        // Count 3 becomes 2 and id 2 is gone, so the first row of the used tab matched id 2.
        assertEquals(null, dao.load(2L));

        CardsFragment cards = open(SimpleBackPage.CARDSFRAGMENT, null);
        ((ViewPager) cards.getView().findViewById(R.id.pager)).setCurrentItem(1);
        idleFor(100);
        Fragment service = null;
        for (Fragment c : cards.getChildFragmentManager().getFragments()) {
            // Keeps the last ServiceFragment among the children, since child order is not tab
            // order.
            service = c instanceof ServiceFragment ? c : service;
        }
        View v = service.getView();
        waitFor("the service coupons", () -> texts(v).contains("免费上门测量"));
        ((RecyclerView) v.findViewById(R.id.recycleview)).getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        // Of the ids 1 and 4 left, only 1 remains, so the service coupon's delete removed id 4.
        assertEquals(1, dao.count());
        assertEquals(1L, (long) dao.loadAll().get(0).getId());
    }
}
