/*
 * Chooses the tab fragment classes once in onCreate from the stored user type, then labels and
 * shows up to four RadioButtons to match. Fragments are swapped with hide and show, so each tab's
 * fragment is created once and kept. A checked tab goes through onCheckedChanged to showTab, which
 * tracks mCurrent and caches fragments in mFragments, indexed like mTabClasses. Cart tabs, pushes
 * and broadcasts start another screen instead of swapping. A receiver registered in onCreate and
 * removed in onDestroy handles the two broadcast actions, and onResume checks the signed-in user
 * every time the screen returns.
 */
package com.yh.sc_peddler.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.common.UpdateManager;
import com.yh.sc_peddler.fragment.Page1Fragment;
import com.yh.sc_peddler.fragment.Page1Fragment2;
import com.yh.sc_peddler.fragment.Page1Fragment4;
import com.yh.sc_peddler.fragment.Page1Fragment5;
import com.yh.sc_peddler.fragment.Page1_XJ_Fragment;
import com.yh.sc_peddler.fragment.Page2Fragment;
import com.yh.sc_peddler.fragment.Page2Fragment5;
import com.yh.sc_peddler.fragment.Page3Fragment;
import com.yh.sc_peddler.fragment.Page3Fragment5;
import com.yh.sc_peddler.fragment.Page3QueryFragment;
import com.yh.sc_peddler.fragment.Page4Fragment;
import com.yh.sc_peddler.fragment.Page4Fragment2;
import com.yh.sc_peddler.fragment.Page4Fragment3;
import com.yh.sc_peddler.fragment.TransferStationMasterFragment;

/**
 * Main screen: up to four bottom tabs whose fragments depend on the signed-in user's "user.type"
 * property. A "push_notification" extra (see PushMyReceiver and FirstActivity) opens the cart it
 * names, as does the "QIEHUAN" broadcast (the door search's cart button); the "LOGOUT" broadcast
 * (account signed in elsewhere) and a sign-out (nobody signed in on resume) return to the login screen.
 */
public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * user.type -> tab fragments, from the checks the fragments make themselves:
     * <pre>
     * user.type         tab 1              tab 2            tab 3               tab 4
     * Distributor       Page1_XJ_Fragment  Page2Fragment    Page3Fragment       Page4Fragment2
     * LowerDistributor  Page1Fragment2     Page2Fragment    Page3Fragment       Page4Fragment2
     * SaleManager       Page1_XJ_Fragment  Page2Fragment    Page3QueryFragment  Page4Fragment2
     * Supplier          Page1Fragment5     Page2Fragment5   Page3Fragment5      -
     * Installer         Page1Fragment4     TransferStation  Page3Fragment       Page4Fragment3
     * any other type    Page1Fragment      Page2Fragment    Page3Fragment       Page4Fragment
     * (TransferStation = TransferStationMasterFragment)
     * </pre>
     * Page1_XJ_Fragment branches on Distributor/SaleManager, Page4Fragment2 on Distributor,
     * LowerDistributor and SaleManager, Page2_Adapter lets Distributor and SaleManager approve orders,
     * Page2Fragment5/Page1Fragment5 are the supplier's order pages with Page3Fragment5 as its
     * personal centre, Page4Fragment3 is the installer's centre (page4_zyaz) and Page1Fragment4
     * its equipment home. Page3Fragment (the cart) needs SimpleBackActivity as its host, so its tab
     * opens SimpleBackPage.PAGE3 instead of showing it here.
     */
    private static final String[] TYPES = {"Distributor", "LowerDistributor", "SaleManager", "Supplier", "Installer"};
    /**
     * Rows line up with TYPES by index, so a new type needs an entry at the same position in both;
     * the three-class Supplier row hides the fourth tab.
     */
    private static final Class<?>[][] TABS = {
            {Page1_XJ_Fragment.class, Page2Fragment.class, Page3Fragment.class, Page4Fragment2.class},
            {Page1Fragment2.class, Page2Fragment.class, Page3Fragment.class, Page4Fragment2.class},
            {Page1_XJ_Fragment.class, Page2Fragment.class, Page3QueryFragment.class, Page4Fragment2.class},
            {Page1Fragment5.class, Page2Fragment5.class, Page3Fragment5.class},
            {Page1Fragment4.class, TransferStationMasterFragment.class, Page3Fragment.class, Page4Fragment3.class},
    };
    private static final Class<?>[] DEFAULT_TABS =
            {Page1Fragment.class, Page2Fragment.class, Page3Fragment.class, Page4Fragment.class};

    /**
     * Button ids by position; index i pairs with mTabClasses[i] and mFragments[i].
     */
    private static final int[] TAB_IDS = {R.id.main_tab1, R.id.main_tab2, R.id.main_tab3, R.id.main_tab4};

    private RadioGroup mTabs;
    private Class<?>[] mTabClasses;
    private Fragment[] mFragments;
    /**
     * -1 means nothing is shown yet, so the first showTab hides nothing and the cart redirect
     * re-checks tab 0.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabs = (RadioGroup) findViewById(R.id.main_tabs);
        // A missing user.type gives null, which matches no entry and selects DEFAULT_TABS.
        mTabClasses = tabsFor((String) AppContext.getInstance().getProperties().get("user.type"));
        // Same length as mTabClasses, so the bound check in showTab covers both arrays.
        mFragments = new Fragment[mTabClasses.length];
        // Loops over all four buttons, not the classes, so positions without a class are hidden.
        for (int i = 0; i < TAB_IDS.length; i++) {
            RadioButton tab = (RadioButton) findViewById(TAB_IDS[i]);
            if (i < mTabClasses.length) {
                tab.setText(tabTitle(mTabClasses[i]));
                tab.setVisibility(View.VISIBLE);
            } else {
                tab.setVisibility(View.GONE);
            }
        }
        // The listener is attached before check(), so checking the first tab runs showTab(0) and
        // shows its fragment at once.
        mTabs.setOnCheckedChangeListener(this);
        mTabs.check(TAB_IDS[0]);

        IntentFilter filter = new IntentFilter("LOGOUT");
        filter.addAction("QIEHUAN");
        registerReceiver(mReceiver, filter);
        new UpdateManager(this, false).checkUpdate();
        // Only the launching intent is handled here; later intents arrive through onNewIntent.
        openPush(getIntent());
    }

    /**
     * The tab set for a user type; a type not in TYPES gets DEFAULT_TABS.
     */
    static Class<?>[] tabsFor(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            // Exact, case-sensitive match; e.g. "installer" falls back to the defaults.
            if (TYPES[i].equals(type)) {
                return TABS[i];
            }
        }
        return DEFAULT_TABS;
    }

    /**
     * The title depends only on the class, so a fragment gets the same label for every user type;
     * any class not listed gets the home string.
     */
    private String tabTitle(Class<?> clz) {
        if (clz == Page2Fragment.class || clz == Page2Fragment5.class) {
            return getString(R.string.screensa_tab_order);
        } else if (clz == Page3Fragment.class) {
            return getString(R.string.screensa_tab_cart);
        } else if (clz == Page3QueryFragment.class) {
            return getString(R.string.screensa_tab_query);
        } else if (clz == TransferStationMasterFragment.class) {
            return getString(R.string.screensa_tab_transfer);
        } else if (clz == Page3Fragment5.class || clz == Page4Fragment.class
                || clz == Page4Fragment2.class || clz == Page4Fragment3.class) {
            return getString(R.string.screensa_tab_mine);
        }
        return getString(R.string.screensa_tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
                return;
            }
        }
    }

    private void showTab(int index) {
        // Re-selecting the shown tab, or a position without a class, does nothing.
        if (index == mCurrent || index >= mTabClasses.length) {
            return;
        }
        // The cart is never shown inside this screen; its tab only launches the cart screen.
        if (mTabClasses[index] == Page3Fragment.class) {
            openCart();
            // The tab of the page still shown stays checked.
            mTabs.setOnCheckedChangeListener(null);
            mTabs.check(TAB_IDS[Math.max(mCurrent, 0)]);
            mTabs.setOnCheckedChangeListener(this);
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hidden, not removed, so its view and state survive until the tab is shown again.
        if (mCurrent >= 0 && mFragments[mCurrent] != null) {
            ft.hide(mFragments[mCurrent]);
        }
        if (mFragments[index] == null) {
            // Tags by position let a fragment the FragmentManager restored after recreation be
            // found and reused instead of added twice, since mFragments starts empty on every
            // onCreate.
            String tag = "main_tab" + index;
            Fragment f = fm.findFragmentByTag(tag);
            if (f == null) {
                // Built by class name through Fragment.instantiate, which needs a public
                // no-argument constructor.
                f = Fragment.instantiate(this, mTabClasses[index].getName());
                ft.add(R.id.main_container, f, tag);
            } else {
                ft.show(f);
            }
            mFragments[index] = f;
        } else {
            ft.show(mFragments[index]);
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
        // saved.
        ft.commitAllowingStateLoss();
        mCurrent = index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a sign-out made elsewhere sends this screen to login as soon
        // as it returns.
        if (AppContext.getInstance().getCurrentUser() == null) {
            startActivity(new Intent(this, LoginActivity2.class));
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent.
        setIntent(intent);
        openPush(intent);
    }

    /**
     * PushMyReceiver names what a tapped notification is about: "SHAPPING_GOU" (Distributor) and
     * "SHAPPING_XIANG" (LowerDistributor) follow an approved door order, which lands in the cart
     * (Page3Fragment); "PartMaterial" is a parts order, shown in the parts cart.
     */
    private void openPush(Intent intent) {
        // A null intent or a missing extra means there is nothing to open.
        String push = intent != null ? intent.getStringExtra("push_notification") : null;
        if (push == null) {
            return;
        }
        // Removed once handled, so a later read of this intent finds nothing to open.
        intent.removeExtra("push_notification");
        // Values other than these three are ignored.
        if ("PartMaterial".equals(push)) {
            UIHelper.showSimpleBack(this, SimpleBackPage.METALSCART, null, getString(R.string.screensa_parts_cart));
        } else if ("SHAPPING_GOU".equals(push) || "SHAPPING_XIANG".equals(push)) {
            openCart();
        }
    }

    private void openCart() {
        // Tab, push and broadcast all open this same destination.
        UIHelper.showSimpleBack(this, SimpleBackPage.PAGE3, null, getString(R.string.screensa_tab_cart));
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Sign-out runs in this order: message, clear the session, open login, then finish so
            // back does not return here.
            if ("LOGOUT".equals(intent.getAction())) {
                Toast.makeText(MainActivity.this, R.string.screensa_logout_elsewhere, Toast.LENGTH_LONG).show();
                AppContext.getInstance().logout();
                startActivity(new Intent(MainActivity.this, LoginActivity2.class));
                finish();
            } else if ("QIEHUAN".equals(intent.getAction())) {
                openCart();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so the receiver does not outlive the screen.
        unregisterReceiver(mReceiver);
    }
}
