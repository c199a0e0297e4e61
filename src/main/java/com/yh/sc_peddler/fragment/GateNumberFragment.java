/*
 * Lets the user enter or review per-type door counts before an installation order is built.
 * initData joins the ids of the door orders passed in the "doorList" argument into a
 * comma-separated doorIds string and requests the type list for them. choosenTypeListObserver
 * appends the reply to records, which is the same list ListAdapter holds, and then refreshes the
 * ListView. Each row writes its count back into records as the user types. The next-step click
 * gathers rows with a non-zero count into mMap and records2, hands them and doorIds to the
 * order-generation page, and finishes the activity.
 */
package com.yh.sc_peddler.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.ChoosenTypeListBean;
import com.yh.sc_peddler.bean.InstallationDoorOrderListBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GateNumberFragment extends BaseFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.next_step)
    Button next_step;
    /**
     * Filled from the "doorList" argument in initData, and becomes null when the bundle has no
     * such key.
     */
    private ArrayList<InstallationDoorOrderListBean> doorList = new ArrayList<>();
    private ListAdapter adapter;
    /**
     * Backing list for the adapter: ListAdapter keeps this same reference, so rows appear once
     * onNext adds to it and calls notifyDataSetChanged.
     */
    private ArrayList<ChoosenTypeListBean> records = new ArrayList<>();
    /**
     * Rows with a non-zero count, collected on the next-step click and sent as the "records"
     * argument.
     */
    private ArrayList<ChoosenTypeListBean> records2 = new ArrayList<>();
    /**
     * Maps each type name to its entered count for the next page; if two rows share a name, the
     * later row's count is kept.
     */
    private Map<String, Integer> mMap = new HashMap<>();
    /**
     * Comma-separated ids of the passed door orders, or null when none were passed. getView also
     * uses it to decide whether rows are editable.
     */
    private String doorIds;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gate_number;
    }
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated root; they must not be touched before this
        // call or after onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
          ((SimpleBackActivity)mActivity).tab_right.setText("小诚门安装");
        ((SimpleBackActivity)mActivity).tab_right.setVisibility(View.VISIBLE);
        ((SimpleBackActivity)mActivity).tab_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's right button switches to door selection and closes this activity.
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.DoorChooseFragment, null,"小诚门选择");
                mActivity.finish();

            }
        });
        // The adapter gets the fragment's records list itself, so later additions to records show
        // up in it.
        adapter = new ListAdapter(mActivity, records);
        listview.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            doorList = (ArrayList<InstallationDoorOrderListBean>) bundle.getSerializable("doorList");
        }
        // Example: ids 12 and 15 give doorIds "12,15". An absent or empty list leaves doorIds
        // null, and the request is still sent with that value.
        if (doorList != null && doorList.size() != 0) {
            //部分门的分组号
            StringBuilder wbdIdList = new StringBuilder();
            for (int i = 0; i < doorList.size(); i++) {
                // A comma goes before every id except the first.
                if (wbdIdList.length() > 0) {
                    wbdIdList.append(",");
                }
                wbdIdList.append(doorList.get(i).getId());
            }
            doorIds = wbdIdList.toString();
        }
        // The request runs on the IO scheduler, and the observer is called on the main thread,
        // where it touches views.
        RetrofitSingleton.getApiService(mActivity).choosenTypeList(doorIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(choosenTypeListObserver);
    }

    /**
     * Shared by the first request and by the Snackbar retry action.
     */
    Observer<List<ChoosenTypeListBean>> choosenTypeListObserver = new Observer<List<ChoosenTypeListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT)
                    .setAction("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry repeats the same request with the current doorIds and the same
                            // observer, so a later success appends to records.
                            RetrofitSingleton.getApiService(mActivity).choosenTypeList(doorIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(choosenTypeListObserver);
                        }
                    }).show();
        }

        @Override
        public void onNext(List<ChoosenTypeListBean> result) {
            hideWaitDialog();
            // There are three outcomes: a non-empty list is appended, while an empty list and a
            // null each show their own message.
            if (result != null) {
                if (result.size() > 0) {
                    // Appends rather than replaces, so earlier rows stay in records.
                    records.addAll(result);
                    adapter.notifyDataSetChanged();
                } else {
                    Snackbar.make(mActivity.getWindow().getDecorView(), "当前分组数量为空！", Snackbar.LENGTH_SHORT).show();
                }
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(), "获取订单分组数量情况失败！", Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Adapter over the shared records list; each row's edit field writes its count back into the
     * matching record.
     */
    class ListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<ChoosenTypeListBean> records;

        public ListAdapter(Context context, ArrayList<ChoosenTypeListBean> records) {
            this.context = context;
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * True while getView fills a row, so the text watcher ignores the setText calls made
         * there; false otherwise, so user typing is stored.
         */
        private boolean ischange=true;
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row gets a holder and a single TextWatcher; recycled rows reuse both.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choosen_type_list, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.et_count = (AppCompatEditText) convertView.findViewById(R.id.et_count);
                holder.text_count= (TextView) convertView.findViewById(R.id.text_count);
                // The watcher reads the holder's position field, not the position the row was
                // created for, so a recycled row writes into the record it currently shows.
                final ViewHolder rowHolder = holder;
                holder.et_count.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Skips changes caused by getView itself, which would otherwise write the
                        // displayed value back into the record.
                        if(ischange)
                            return;
                        // Empty text stores 0; any other text must parse as an int.
                        if ("".equals(s.toString())){
                            records.get(rowHolder.position).setCount(0);
                        }else{
                            records.get(rowHolder.position).setCount(Integer.valueOf(s.toString()));
                        }
                    }
                });
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Raised before the setText below and lowered at the end, bracketing every
            // programmatic change to et_count.
            ischange=true;
            // Points the row's watcher at the record now shown.
            holder.position = position;

            // A zero count clears the field.
            if(records.get(position).getCount()!=0){
                holder.et_count.setText(""+records.get(position).getCount());
            }else{
                holder.et_count.setText("");
            }

            // With no doorIds, every row is editable. With doorIds, a non-zero count is shown
            // read-only in text_count, while a zero-count row keeps the edit field. For example,
            // count 3 shows "3" in text_count, and count 0 shows an empty edit field.
            if (doorIds == null || "".equals(doorIds)) {
                holder.et_count.setVisibility(View.VISIBLE);
                holder.text_count.setVisibility(View.GONE);
                holder.name.setText(records.get(position).getName());
            }else{
                holder.et_count.setVisibility(View.GONE);
                holder.text_count.setVisibility(View.VISIBLE);
                holder.name.setText(records.get(position).getName());
                holder.text_count.setText(""+records.get(position).getCount());

                if(records.get(position).getCount()==0){
                    holder.et_count.setVisibility(View.VISIBLE);
                    holder.text_count.setVisibility(View.GONE);
                    holder.name.setText(records.get(position).getName());
                }
            }
            // From here on, edits come from the user and are stored.
            ischange=false;
            return convertView;
        }

        /**
         * Per-row view cache; position is reassigned on each bind.
         */
        class ViewHolder {
            TextView name;
            AppCompatEditText et_count;
            TextView text_count;
            int position;
        }
    }

    @Override
    @OnClick({R.id.next_step})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next_step:
                // mMap is rebuilt from records on each click.
                mMap.clear();
                for (int i = 0; i < records.size(); i++) {
                    // Rows left at 0 are not sent; for example, counts [2, 0, 5] put two entries
                    // into mMap.
                    if (records.get(i).getCount()!= 0) {
                        mMap.put(records.get(i).getName(), records.get(i).getCount());
                        records2.add(records.get(i));
                    }
                }
                // With no non-zero count, the user is asked for door counts and stays on this
                // page.
                if (mMap.size() == 0) {
                    Snackbar.make(mActivity.getWindow().getDecorView(), "请输入门数量", Snackbar.LENGTH_SHORT).show();
                } else {
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("records",records2);
                    // The cast is needed because the field's declared type is Map, not
                    // Serializable; the HashMap behind it is Serializable.
                    bundle.putSerializable("mMap", (Serializable) mMap);
                    bundle.putString("doorIds", doorIds);
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.GenerateInstallationOrderFragment, bundle,"生成安装单");
                    // Closes this activity once the next page has been opened.
                    mActivity.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; listview and next_step must not be used after this.
        unbinder.unbind();
    }
}
