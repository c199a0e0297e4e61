/*
 * Drives the parts flow against the server's store. First, a part is chosen level by level from
 * the home screen's parts tab and put in the parts cart, paid in points. Second, the parts cart is
 * opened from a push notice, and its checked rows become an order for a chosen lower-level
 * customer. Third, a checked cart line is deleted. Row lookups and clicks come from
 * SearchDoorTest's static helpers. Each step waits on a view or on the store before asserting,
 * because replies arrive later.
 */
package com.yh.sc_peddler.fragment;

import static com.yh.sc_peddler.fragment.SearchDoorTest.click;
import static com.yh.sc_peddler.fragment.SearchDoorTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Parts: choosing a part (MetalsScreenFragment, SCREENF) and the parts cart (MetalsCartFragment, METALSCART). */
public class PartsTest extends AppTestCase {

    @Test
    public void aPartOnTheHomePartsTabIsChosenLevelByLevelAndGoesToThePartsCartForPoints() {
        signIn("lower1");
        // Adds a part five levels deep, under 门锁 then 电子锁 then three more levels, so that level 5
        // of the chooser has a model to tap.
        JsonObject deep = new JsonParser().parse("{\"path\": [\"门锁\", \"电子锁\", \"甲\", \"乙\", \"丙\"], \"modelName\": \"电子锁D1\","
                + " \"pointPrice\": \"60\", \"salePrice\": \"999\", \"vipPrice\": \"899\", \"url\": \"\", \"k3Fnumber\": \"K3-LOCK-D1\"}").getAsJsonObject();
        server.store().insert("partMaterials", deep);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is found by its tag main_tab0, and page 2 of its pager holds the parts
        // list.
        Page1Fragment2 home = (Page1Fragment2) main.getSupportFragmentManager().findFragmentByTag("main_tab0");
        home.viewPager.setCurrentItem(2);
        // Idling the main looper lets the pager create that page's child fragment before the
        // children are searched.
        shadowOf(Looper.getMainLooper()).idle();
        Page1MetalsFragment parts = null;
        // Keeps the last Page1MetalsFragment among the children; parts stays null if there is
        // none.
        for (Fragment c : home.getChildFragmentManager().getFragments()) {
            parts = c instanceof Page1MetalsFragment ? (Page1MetalsFragment) c : parts;
        }
        // Copied into p because a lambda can only capture an effectively final local.
        Page1MetalsFragment p = parts;
        waitFor("the part kinds", () -> p.mRecyclerView.getAdapter().getItemCount() == 2);
        click(row(p.mRecyclerView, 0).itemView); // 门锁
        SimpleBackActivity page = next(main, SimpleBackActivity.class);
        // The page id travels as an int extra, and 0 is only the default for a missing extra.
        assertEquals(SimpleBackPage.SCREENF.getValue(), page.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        MetalsScreenFragment screen = (MetalsScreenFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // 门锁 -> 智能锁 -> 指纹锁F1: the first choice of each level is taken.
        waitFor("the chosen lock", () -> "¥899".equals(screen.tvPrice.getText().toString()));
        assertEquals("¥799+50 积分", screen.tvPoint.getText().toString());
        // Another kind on the first level shows its own first part.
        click(screen.mFlowLayoutLevel1.getChildAt(1)); // 机械锁 -> 机械锁M1
        assertEquals("¥199", screen.tvPrice.getText().toString());
        // A model on the fifth level, tapped again (a deselect), stays chosen.
        click(screen.mFlowLayoutLevel1.getChildAt(2)); // 电子锁 -> 甲 -> 乙 -> 丙 -> 电子锁D1
        // ¥999 is the inserted part's salePrice, not its vipPrice of 899, so this text follows
        // salePrice for that model.
        assertEquals("¥999", screen.tvPrice.getText().toString());
        click(screen.mFlowLayoutLevel5.getChildAt(0));
        assertEquals("¥999", screen.tvPrice.getText().toString());
        // Going back to the first kind shows ¥899 again, the price of its first chain, before the
        // second model of level 2 is picked.
        click(screen.mFlowLayoutLevel1.getChildAt(0));
        assertEquals("¥899", screen.tvPrice.getText().toString());
        // The second model of 智能锁 is the one shown and ordered.
        click(screen.mFlowLayoutLevel2.getChildAt(1)); // 密码锁P2
        assertEquals("¥599", screen.tvPrice.getText().toString());

        // rbPoint selects payment in points before btnpay adds the chosen model to the parts cart.
        click(screen.rbPoint);
        click(screen.btnpay);
        // userId 2 is lower1, who already has one cart line in the store. The new line is
        // therefore the second, index 1, and carries payType 1 and bpPrice "30" as text.
        waitFor("the parts cart line", () -> server.store().where("pmCarts", "userId", 2).size() == 2);
        JsonObject line = server.store().where("pmCarts", "userId", 2).get(1);
        assertEquals("K3-LOCK-P2", line.get("k3Fnumber").getAsString());
        assertEquals(1, line.get("payType").getAsInt());
        assertEquals("30", line.get("bpPrice").getAsString());
    }

    @Test
    public void thePartsNoticeOpensThePartsCartWhoseCheckedRowsBecomeAnOrderForTheChosenCustomer() {
        signIn("dist1");
        // The push_notification extra, set to PartMaterial, makes MainActivity open the parts cart
        // page at once.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("push_notification", "PartMaterial");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        SimpleBackActivity page = next(main, SimpleBackActivity.class);
        assertEquals(SimpleBackPage.METALSCART.getValue(), page.getIntent().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        MetalsCartFragment cart = (MetalsCartFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        waitFor("the parts cart", () -> cart.mRecyclerView.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(cart.mRecyclerView, 0).itemView).contains("不锈钢合页H1"));

        // No customer chosen: the button asks for one and nothing is sent.
        click(page.findViewById(R.id.btnSettle));
        assertEquals("请先选择客户：", cart.btnName.getText().toString());

        click(row(cart.mRecyclerView, 0).itemView.findViewById(R.id.chekbox));
        // Checking the only row puts its price into the total, shown as 140.0. The order made
        // below must carry the same money.
        assertEquals("140.0", cart.tvCountMoney.getText().toString());
        click(cart.btnName);
        // The customer picker dialog is shown only after a reply, so the test polls for the latest
        // dialog instead of reading it at once.
        waitFor("the customer list", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView names = (ListView) dialog.findViewById(R.id.X_listview);
        assertEquals(2, names.getAdapter().getCount()); // lower1, lower2: the dealers under dist1
        // A click on item 0 with a null view selects the first dealer, and the positive button
        // confirms it. Idling then lets the choice reach the fragment.
        names.performItemClick(null, 0, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cart.etAddress.setText("文三路1号");
        cart.etPhone.setText("13800000002");
        // Counted before settling, so the new order is found at index orders whatever orders
        // userId 1 (dist1) already has.
        int orders = server.store().where("orderInfos", "userId", 1).size();
        click(page.findViewById(R.id.btnSettle));

        waitFor("the parts order", () -> server.store().where("orderInfos", "userId", 1).size() == orders + 1);
        List<JsonObject> infos = server.store().where("orderInfos", "userId", 1);
        // The new order is typed METALS and carries the cart total, and dist1's parts cart lines
        // are all removed.
        assertEquals("METALS", infos.get(orders).get("type").getAsString());
        assertEquals("140.0", infos.get(orders).get("money").getAsString());
        assertTrue(server.store().where("pmCarts", "userId", 1).isEmpty());
        // The pay page starts only after the server answers, so it is polled with peek and only
        // then read.
        waitFor("the pay page", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(SimpleBackPage.BEFOREPAY.getValue(), pay.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        assertEquals("METALS", pay.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS).getString("COMMODITYTYPE"));
    }

    @Test
    public void deletingFromThePartsCartNeedsACheckedRowAndRemovesOnlyThatLine() {
        signIn("dist1");
        MetalsCartFragment cart = open(SimpleBackPage.METALSCART, null);
        waitFor("the parts cart", () -> cart.mRecyclerView.getAdapter().getItemCount() == 1);
        // tv_edit switches the cart into edit mode, where btn_Canchecked deletes. With no row
        // checked, it only shows a toast.
        click(cart.tv_edit);
        click(cart.getView().findViewById(R.id.btn_Canchecked));
        assertEquals("请先选择要删除的商品！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        click(row(cart.mRecyclerView, 0).itemView.findViewById(R.id.chekbox));
        click(cart.getView().findViewById(R.id.btn_Canchecked));
        waitFor("the delete", () -> server.store().where("pmCarts", "userId", 1).isEmpty());
        // lower1's line (userId 2) survives, so only the checked line of dist1 was deleted.
        assertEquals(1, server.store().where("pmCarts", "userId", 2).size());
    }
}
