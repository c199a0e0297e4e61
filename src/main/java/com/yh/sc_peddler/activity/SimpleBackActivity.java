/*
 * Hosts one fragment, chosen by a page value from the launching intent, below a toolbar whose back
 * arrow and optional home button are wired here. onCreate reads the intent, resolves the page and
 * sets the title. On a fresh start it then builds the fragment and commits it under a fixed tag;
 * after recreation it finds the restored fragment by that same tag instead. mFragment keeps that
 * fragment so onBackPressed can give it the first chance to take a back press.
 */
package com.yh.sc_peddler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.utils.StringUtils;

/**
 * Shows the fragment of one SimpleBackPage under a toolbar with a back arrow and a title. The
 * intent carries the page value (BUNDLE_KEY_PAGE), the fragment's arguments (BUNDLE_KEY_ARGS),
 * the title (BUNDLE_KEY_TITLE) and the flags "search" (BUNDLE_KEY_SEARCH) and
 * "toolbar_change" (BUNDLE_KEY_TOOLBAR); with "toolbar_change" the toolbar shows tab_right2, the
 * button back to the main screen. A fragment may show, hide and use tab_right, tab_right2 and
 * tab_right3 of the toolbar.
 */
public class SimpleBackActivity extends AppCompatActivity {

    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";
    public static final String BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_SEARCH = "BUNDLE_KEY_SEARCH";
    public static final String BUNDLE_KEY_TOOLBAR = "BUNDLE_KEY_TOOLBAR";
    /**
     * Tag used both to commit the fragment and to find it again after recreation, so the two uses
     * must stay the same.
     */
    private static final String TAG = "FLAG_TAG";

    /**
     * These views are assigned in onCreate, so they are null before it has run.
     */
    public Toolbar toolbar;
    public TextView tab_title;
    public TextView tab_right;
    public ImageView tab_right2;
    public TextView tab_right3;

    /**
     * Set either to the newly built fragment or to the one found under TAG after recreation; if
     * nothing is found it stays null, and back presses go straight to the default handling.
     */
    protected Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView adds content, so this call
        // must stay first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_activity_simple_back);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tab_title = (TextView) findViewById(R.id.tab_title);
        tab_right = (TextView) findViewById(R.id.tab_right);
        tab_right2 = (ImageView) findViewById(R.id.tab_right2);
        tab_right3 = (TextView) findViewById(R.id.tab_right3);

        // Clears the toolbar's own title so that only tab_title shows text.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed lets the hosted fragment intercept the arrow just as
                // it does the hardware back key.
                onBackPressed();
            }
        });
        tab_right2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SimpleBackActivity.this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and removes
                // the activities above it, instead of creating another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

        Intent data = getIntent();
        // An absent page extra reads as 0 and is looked up like any other value; an unknown value
        // stops the activity with an IllegalArgumentException.
        int pageValue = data.getIntExtra(BUNDLE_KEY_PAGE, 0);
        SimpleBackPage page = SimpleBackPage.getPageByValue(pageValue);
        if (page == null) {
            throw new IllegalArgumentException("can not find page by value:" + pageValue);
        }
        String title = data.getStringExtra(BUNDLE_KEY_TITLE);
        // A non-empty title extra wins; a null or empty one falls back to the page's own title
        // resource.
        tab_title.setText(StringUtils.isEmpty(title) ? getString(page.getTitle()) : title);
        // Any non-empty string turns the home button on; the value itself is never read.
        if (!StringUtils.isEmpty(data.getStringExtra(BUNDLE_KEY_TOOLBAR))) {
            tab_right2.setVisibility(View.VISIBLE);
        }

        // The fragment is created only on a fresh start, because after recreation the fragment
        // manager has already restored it, and replacing it would throw away its restored state.
        if (savedInstanceState == null) {
            try {
                // Reflection needs a public no-argument constructor on the page's class; its
                // checked failures are rethrown as IllegalArgumentException carrying the page
                // value.
                Fragment fragment = (Fragment) page.getClz().newInstance();
                Bundle args = data.getBundleExtra(BUNDLE_KEY_ARGS);
                if (args != null) {
                    fragment.setArguments(args);
                }
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                trans.replace(R.id.frame_container, fragment, TAG);
                // Allowing state loss lets the commit go ahead even after state was saved; in that
                // case this transaction is not kept.
                trans.commitAllowingStateLoss();
                mFragment = fragment;
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("generate fragment error. by value:" + pageValue, e);
            }
        } else {
            mFragment = getSupportFragmentManager().findFragmentByTag(TAG);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a BaseFragment that is still attached is asked; if it returns true it has handled
        // the press and the activity stays.
        if (mFragment instanceof BaseFragment && mFragment.isAdded()
                && ((BaseFragment) mFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
