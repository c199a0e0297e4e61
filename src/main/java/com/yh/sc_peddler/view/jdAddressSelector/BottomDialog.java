/*
 * Lets the user pick a province, then a city, then a county in a bottom dialog fed by an address
 * provider. mPicked holds the list index chosen at each level, or −1, and every list is worked out
 * again from those indexes through the provider, so the indexes are the only selection state.
 * showLevel draws the tabs and the list for one level, pick records a tap and either moves down a
 * level or reports the result, and setDisplaySelectorArea fills mPicked from names.
 */
package com.yh.sc_peddler.view.jdAddressSelector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.yh.sc_peddler.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.DefaultAddressProvider;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

/**
 * A dialog at the bottom of the screen for picking province, city and county from the address
 * selector's DefaultAddressProvider (the bundled assets/province.json). The tabs above the list
 * show the path picked so far; tapping one goes back to that level. The listener hears of the
 * choice once the last level is picked: the county, or the city when it has no counties. The
 * provider has no streets, so the street is always null.
 */
public class BottomDialog extends Dialog {

    private final AddressProvider mProvider;
    /**
     * Tabs for the three levels, in order: index 0 province, 1 city, 2 county, the same order as
     * mPicked and the level numbers.
     */
    private final TextView[] mTabs = new TextView[3];
    private final ListView mList;
    /**
     * Chosen position in each level's list, or −1 when nothing is chosen there; a level is only
     * set while every level above it is set.
     */
    private final int[] mPicked = {-1, -1, -1};
    /**
     * Level whose list is shown now, 0 to 2; pick writes the tapped position into this level.
     */
    private int mLevel;
    private OnAddressSelectedListener mListener;

    public BottomDialog(Context context) {
        super(context);
        // The title feature must be requested before the content is set, or the request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_bottom_dialog_address);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mProvider = new DefaultAddressProvider(context);
        mTabs[0] = (TextView) findViewById(R.id.tv_address_province);
        mTabs[1] = (TextView) findViewById(R.id.tv_address_city);
        mTabs[2] = (TextView) findViewById(R.id.tv_address_county);
        mList = (ListView) findViewById(R.id.lv_address_items);
        for (int i = 0; i < mTabs.length; i++) {
            // A final copy of the loop index is taken so that each tab's listener keeps its own
            // level.
            final int level = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(level);
                }
            });
        }
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        // Starts on the province list with nothing picked.
        showLevel(0);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Opens the picker on the given names (any may be null or unknown); the list shows the level
     * below the last name found.
     */
    public void setDisplaySelectorArea(String province, String city, String county, String street) {
        // Each level is only looked up when the one above was found, because its list depends on
        // that choice.
        mPicked[0] = indexOf(names(0), province);
        mPicked[1] = mPicked[0] < 0 ? -1 : indexOf(names(1), city);
        mPicked[2] = mPicked[1] < 0 ? -1 : indexOf(names(2), county);
        int level = 0;
        // Goes down while the current level has a choice and the next level has names: with a
        // province and city found and a non-empty county list, it stops at level 2; with the city
        // not found, it stops at level 1.
        while (level < 2 && mPicked[level] >= 0 && !names(level + 1).isEmpty()) {
            level++;
        }
        showLevel(level);
    }

    private static int indexOf(List<String> names, String name) {
        // A null name counts as not found, so its level and those below stay unpicked.
        return name == null ? -1 : names.indexOf(name);
    }

    private List<Province> provinces() {
        return mProvider.provideProvinces();
    }

    private List<City> cities() {
        // An empty list when no province is picked; otherwise the picked index must still be valid
        // for the current province list.
        return mPicked[0] < 0 ? Collections.<City>emptyList()
                : mProvider.provideCitiesWith(provinces().get(mPicked[0]).id);
    }

    private List<County> counties() {
        return mPicked[1] < 0 ? Collections.<County>emptyList()
                : mProvider.provideCountiesWith(cities().get(mPicked[1]).id);
    }

    /** The names shown at a level, given what is picked above it. */
    private List<String> names(int level) {
        // Built fresh from the provider on every call, so the names always match the current
        // mPicked.
        List<String> names = new ArrayList<>();
        if (level == 0) {
            for (Province p : provinces()) {
                names.add(p.name);
            }
        } else if (level == 1) {
            for (City c : cities()) {
                names.add(c.name);
            }
        } else {
            for (County c : counties()) {
                names.add(c.name);
            }
        }
        return names;
    }

    private void showLevel(int level) {
        // A level cannot be opened until the level above it has a choice, so tapping a later tab
        // early does nothing.
        if (level > 0 && mPicked[level - 1] < 0) {
            return;
        }
        mLevel = level;
        for (int i = 0; i < mTabs.length; i++) {
            List<String> names = names(i);
            boolean reachable = i == 0 || mPicked[i - 1] >= 0;
            // A tab is hidden when its level is out of reach or has no names, such as the county
            // tab for a city without counties.
            mTabs[i].setVisibility(reachable && !names.isEmpty() ? View.VISIBLE : View.GONE);
            // A picked level shows the chosen name and any other level shows the prompt; the
            // current level is drawn red.
            mTabs[i].setText(mPicked[i] >= 0 ? names.get(mPicked[i]) : "请选择");
            mTabs[i].setTextColor(i == level ? 0xFFF44336 : 0xFF333333);
        }
        mList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names(level)));
        if (mPicked[level] >= 0) {
            // Scrolls the list to the earlier choice when the user goes back to a level.
            mList.setSelection(mPicked[level]);
        }
    }

    private void pick(int position) {
        mPicked[mLevel] = position;
        // A new choice makes every choice below it invalid, since those lists belong to the old
        // choice.
        for (int i = mLevel + 1; i < mPicked.length; i++) {
            mPicked[i] = -1;
        }
        // For example, picking a city whose county list is empty stays on the city level and
        // reports the city with a null county.
        if (mLevel < 2 && !names(mLevel + 1).isEmpty()) {
            showLevel(mLevel + 1);
        } else {
            // The level is shown again so that its tab shows the name just picked before the
            // listener is called.
            showLevel(mLevel);
            notifySelected();
        }
    }

    private void notifySelected() {
        if (mListener == null) {
            return;
        }
        Province province = mPicked[0] >= 0 ? provinces().get(mPicked[0]) : null;
        City city = mPicked[1] >= 0 ? cities().get(mPicked[1]) : null;
        County county = mPicked[2] >= 0 ? counties().get(mPicked[2]) : null;
        mListener.onAddressSelected(province, city, county, null);
    }
}
