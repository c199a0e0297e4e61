/*
 * Turns typed text into place suggestions: each edit of etKeyword calls search, which sends an
 * Inputtips query whose listener refills mTips and refreshes TipAdapter. TipAdapter reads mTips
 * directly, so that list is the one state shared by the search, the listener and the click
 * handler. A click goes through choose, which either refines the keyword or broadcasts the place
 * built by result and closes the activity.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 位置选择 for the carts (Page3Fragment, MetalsCartFragment, ShoppingCartsFragment2): searches places
 * on the map service and hands the chosen one back with the "WORK_ADDRESS" broadcast
 * ("addressName", "addressPoint" as "longitude,latitude"). No activity result is set: the carts
 * read request code 1 as a coupon.
 */
public class Work_PoiSearchFragment extends BaseFragment {
    @BindView(R.id.et_poi_keyword)
    EditText etKeyword;
    @BindView(R.id.lv_poi)
    ListView lvPoi;
    @BindView(R.id.tv_poi_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    /**
     * Edited in place rather than replaced, because TipAdapter reads this exact list; each change
     * is followed by notifyDataSetChanged.
     */
    private final List<Tip> mTips = new ArrayList<>();
    private TipAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_poi_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        mAdapter = new TipAdapter();
        lvPoi.setAdapter(mAdapter);
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mTips, the list the adapter is showing.
                choose(mTips.get(position));
            }
        });
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit after trimming, so each keystroke sends its own query.
                search(s.toString().trim());
            }
        });
    }

    @Override
    public void initData() {
    }

    private void search(String keyword) {
        // An empty keyword sends no query and just clears the list.
        if (StringUtils.isEmpty(keyword)) {
            mTips.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        // An empty city with the city limit off searches without a city restriction.
        InputtipsQuery query = new InputtipsQuery(keyword, "");
        query.setCityLimit(false);
        Inputtips inputTips = new Inputtips(mActivity, query);
        inputTips.setInputtipsListener(inputtipsListener);
        inputTips.requestInputtipsAsyn();
    }

    Inputtips.InputtipsListener inputtipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> list, int rCode) {
            // Results arriving after unbind are dropped.
            if (lvPoi == null) {
                return;
            }
            mTips.clear();
            // 1000 is the search service's success code.
            if (rCode == 1000 && list != null) {
                mTips.addAll(list);
            } else if (rCode != 1000) {
                showToast("erroCode " + rCode);
            }
            mAdapter.notifyDataSetChanged();
            // tvEmpty is shown whenever the last response left no tips.
            tvEmpty.setVisibility(mTips.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Returns s unless StringUtils.isEmpty reports it empty, in which case an empty string, so
     * missing parts add nothing to joined labels.
     */
    static String text(String s) {
        return StringUtils.isEmpty(s) ? "" : s;
    }

    /**
     * A tip without a point is only a keyword suggestion: it fills the search box instead.
     */
    private void choose(Tip tip) {
        if (tip.getPoint() == null) {
            // Setting the text fires afterTextChanged, so the suggestion's name is searched at
            // once; the cursor is then moved to the end.
            etKeyword.setText(tip.getName());
            etKeyword.setSelection(etKeyword.getText().length());
            return;
        }
        mActivity.sendBroadcast(result(tip));
        // The broadcast is sent before the activity finishes.
        mActivity.finish();
    }

    /** The broadcast that hands the chosen place back; LocationChoiceFragment sends its own. */
    protected Intent result(Tip tip) {
        Intent intent = new Intent("WORK_ADDRESS");
        // District, address and name are joined without separators: district East, address 5 Main
        // St and name Depot give East5 Main StDepot.
        intent.putExtra("addressName", text(tip.getDistrict()) + text(tip.getAddress()) + text(tip.getName()));
        // Longitude comes first: a point at latitude 30.5, longitude 114.3 gives 114.3,30.5.
        intent.putExtra("addressPoint", tip.getPoint().getLongitude() + "," + tip.getPoint().getLatitude());
        return intent;
    }

    class TipAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mTips.size();
        }

        @Override
        public Object getItem(int position) {
            return mTips.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused; only a new one inflates the two-line system layout.
                convertView = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            Tip tip = mTips.get(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(text(tip.getName()));
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(text(tip.getDistrict()) + text(tip.getAddress()));
            return convertView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
