/*
 * Loads the customer list for the "type" and "id" arguments, keeps it whole in mAll and shows a
 * filtered copy, mShown, through CustAdapter. Both typing in the search box and each fresh server
 * result go through filter, which rebuilds mShown and sets the empty label. Tapping a row returns
 * that entry to the calling activity with RESULT_OK and finishes it.
 */
package com.yh.sc_peddler.fragment;

import android.app.Activity;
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

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.DoorElementList;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 活动客户: picks a customer of an activity for SearchDoorFragment(2). The arguments carry "type"
 * ("hdkh") and "id" (the activity option); the chosen entry goes back as the "item" extra
 * (a DoorElementList whose code_desc is shown as the customer name).
 */
public class CustPhoneListFragment extends BaseFragment {
    @BindView(R.id.et_cust_search)
    EditText etSearch;
    @BindView(R.id.lv_cust)
    ListView lvCust;
    @BindView(R.id.tv_cust_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    /**
     * mAll holds the full server list and mShown the subset matching the current key. The adapter
     * and the click handler both index mShown, so a row position always refers to the filtered
     * list.
     */
    private final List<DoorElementList> mAll = new ArrayList<>();
    private final List<DoorElementList> mShown = new ArrayList<>();
    private CustAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cust_phone_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        mAdapter = new CustAdapter();
        lvCust.setAdapter(mAdapter);
        lvCust.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The position comes from the ListView, which is backed by mShown, so the entry
                // returned is the one the user sees.
                data.putExtra("item", mShown.get(position));
                mActivity.setResult(Activity.RESULT_OK, data);
                mActivity.finish();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is trimmed, so text made only of spaces counts as empty and shows every
                // entry.
                filter(s.toString().trim());
            }
        });
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        String type = args != null ? args.getString("type") : null;
        // Without arguments, type is null and id is 0. getLong also yields 0 when only the "id"
        // key is absent.
        long id = args != null ? args.getLong("id") : 0;
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity).getCustPhoneList(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listObserver);
    }

    /**
     * Rebuilds mShown from mAll with a case-sensitive substring match on code_desc or code_value.
     * For example, key "ab" keeps an entry whose code_desc is "xaby" but drops one whose only text
     * is "AB". Entries with null fields simply never match a non-empty key.
     */
    private void filter(String key) {
        mShown.clear();
        for (DoorElementList item : mAll) {
            // An empty key matches every entry, so mShown becomes a full copy of mAll.
            if (StringUtils.isEmpty(key)
                    || (item.getCode_desc() != null && item.getCode_desc().contains(key))
                    || (item.getCode_value() != null && item.getCode_value().contains(key))) {
                mShown.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty label follows mShown, so it shows both when the server sent nothing and when a
        // search has no hits.
        tvEmpty.setVisibility(mShown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    Observer<List<DoorElementList>> listObserver = new Observer<List<DoorElementList>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            showToast(ErrorHandler.handle(e));
            // tvEmpty is null after unbind; an error arriving after the view is gone only shows
            // the toast.
            if (tvEmpty != null) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNext(List<DoorElementList> result) {
            hideWaitDialog();
            // A new result replaces mAll rather than being appended to it. A null result leaves
            // mAll empty.
            mAll.clear();
            if (result != null) {
                mAll.addAll(result);
            }
            // The current search text is re-applied to the new data. If the views are already
            // gone, mAll is still updated but nothing is redrawn.
            if (etSearch != null) {
                filter(etSearch.getText().toString().trim());
            }
        }
    };

    class CustAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mShown.size();
        }

        @Override
        public Object getItem(int position) {
            return mShown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id; no id is taken from the entry itself.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // An existing row view is reused. The system two-line layout puts code_desc on top and
            // code_value below, and a null or empty value shows as "".
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            DoorElementList item = mShown.get(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(StringUtils.isEmpty(item.getCode_desc()) ? "" : item.getCode_desc());
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(StringUtils.isEmpty(item.getCode_value()) ? "" : item.getCode_value());
            return convertView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
