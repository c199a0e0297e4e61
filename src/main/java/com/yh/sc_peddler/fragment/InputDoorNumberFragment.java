/*
 * Collects a door count for each type and passes the non-zero counts on to the installation-order
 * screen. The type list comes from the "records" argument, with two fixed rows added, or is
 * fetched from the server when there are no arguments. ListAdapter shows one editable count per
 * row and writes typed values straight into the shared records list. Its ischange flag keeps
 * getView's own setText calls out of that list. The next-step click reads the counts back, sends
 * the non-zero ones with doorIds to GenerateInstallationOrderFragment, and finishes the activity.
 */
package com.yh.sc_peddler.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.ChoosenTypeListBean;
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

/**
 * 输入门数量页面
 */
public class InputDoorNumberFragment extends BaseFragment {
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Builds mMap from the current counts: for example, rows A=2, B=0 and C=3 give {A:2, C:3} and
     * add A and C to records2. Rows with the same name share a single map key.
     */
    @OnClick({R.id.next_step})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.next_step:
                mMap.clear();
                for (int i = 0; i < records.size(); i++) {
                    if (records.get(i).getCount() != 0) {
                        mMap.put(records.get(i).getName(), records.get(i).getCount());
                        records2.add(records.get(i));
                    }
                }
                // When no row has a non-zero count, a message is shown and the screen stays open.
                if (mMap.size() == 0) {
                    Snackbar.make(mActivity.getWindow().getDecorView(),
                            "请输入门数量",
                            Snackbar.LENGTH_SHORT).show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("records", records2);
                    // The map is a HashMap, so the cast to Serializable holds.
                    bundle.putSerializable("mMap", (Serializable) mMap);
                    bundle.putString("doorIds", doorIds);
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.GenerateInstallationOrderFragment, bundle, "生成安装单");
                    // Finishing the host activity keeps this screen from returning on Back once
                    // the order screen opens.
                    mActivity.finish();
                }
                break;

        }
    }

    @BindView(R.id.next_step)
    Button next_step;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gate_number;
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private ListAdapter adapter;

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    /**
     * Shared by reference with ListAdapter, so counts typed in the list and rows added by the
     * observer are what onClick reads.
     */
    private ArrayList<ChoosenTypeListBean> records = new ArrayList<>();
    private ArrayList<ChoosenTypeListBean> records2  = new ArrayList<>();
    /**
     * Sent to choosenTypeList and passed to the next screen; when null or empty, getView shows
     * every count as an editable field.
     */
    private String doorIds;
    /**
     * Name-to-count map rebuilt on each next-step click.
     */
    private Map<String, Integer> mMap = new HashMap<>();

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument list replaces the empty default list before the adapter is created
            // below, so the adapter is built on this list.
            records = (ArrayList<ChoosenTypeListBean>) bundle.getSerializable("records");
            ChoosenTypeListBean ctlb_0 = new ChoosenTypeListBean();
            ctlb_0.setName("智能锁");
            ChoosenTypeListBean ctlb_1 = new ChoosenTypeListBean();
            ctlb_1.setName("拆除(门)");
            records.add(ctlb_0);
            records.add(ctlb_1);
        } else {
            // With no arguments the type list is fetched asynchronously; the adapter below starts
            // on the empty list and onNext fills it in place.
            RetrofitSingleton.getApiService(mActivity)
                    .choosenTypeList(this.doorIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(choosenTypeListObserver);
        }

        adapter = new ListAdapter(mActivity, records);
        listview.setAdapter(adapter);
    }

    /**
     * Adds the fetched types to records and refreshes the list; it shows a message when the result
     * is empty or null.
     */
    Observer<List<ChoosenTypeListBean>> choosenTypeListObserver = new Observer<List<ChoosenTypeListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @SuppressLint("SuspiciousIndentation")
        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            // 异常提醒
            String errBody = ErrorHandler.handle(e);
            // On failure the error message offers an action that sends the same request again
            // with this observer.
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT)
                    .setAction("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RetrofitSingleton.getApiService(mActivity)
                                    .choosenTypeList(doorIds)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(choosenTypeListObserver);
                        }
                    }).show();
        }

        @Override
        public void onNext(List<ChoosenTypeListBean> result) {
            hideWaitDialog();
            // Three outcomes: a null result and an empty list each show their own message, and
            // only a non-empty list changes records.
            if (result != null) {
                if (result.size() > 0) {
                    records.addAll(result);
                    adapter.notifyDataSetChanged();
                } else {
                    Snackbar.make(mActivity.getWindow().getDecorView(),
                            "当前分组数量为空！",
                            Snackbar.LENGTH_SHORT).show();
                }
            } else {
                Snackbar.make(mActivity.getWindow().getDecorView(),
                        "获取订单分组数量情况失败！",
                        Snackbar.LENGTH_SHORT).show();
            }

        }

    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //    匹配适配器
    class ListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<ChoosenTypeListBean> records;
        /**
         * True while getView fills the count field from the model, so the TextWatcher does not
         * write that text back; it is false at all other times, so typed text is stored.
         */
        private boolean ischange = true;

        public ListAdapter(Context context, ArrayList<ChoosenTypeListBean> records) {
            this.context = context;
            // Keeps the caller's list itself, not a copy, so setCount here changes the fragment's
            // records.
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

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Each inflated row gets one TextWatcher. A recycled row keeps its watcher, and
            // holder.position is reassigned below so the watcher writes into the row now shown.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choosen_type_list, null);
                holder = new ViewHolder();
                holder.name = convertView.findViewById(R.id.name);
                holder.et_count = convertView.findViewById(R.id.et_count);
                holder.text_count = convertView.findViewById(R.id.text_count);

                holder.et_count.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // 只处理用户输入，忽略 getView 中的 setText
                        if (!ischange) {
                            // Cleared text stores 0; otherwise the text is parsed, so "12" stores
                            // 12.
                            if ("".equals(s.toString())) {
                                records.get(holder.position).setCount(0);
                            } else {
                                records.get(holder.position).setCount(Integer.valueOf(s.toString()));
                            }
                        }
                    }
                });
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Must be set before setText so that any later edit goes to the row now shown.
            holder.position = position;
            ischange = true;
            // A zero count clears the field rather than writing "0".
            if (records.get(position).getCount() != 0) {
                holder.et_count.setText(records.get(position).getCount() + "");
            } else {
                holder.et_count.setText("");
            }

            // Without doorIds every row is editable. With doorIds a row with a count shows it as
            // fixed text (3 shows "3"), while a row whose count is 0 falls back to the empty
            // editable field.
            if (doorIds == null || "".equals(doorIds)) {
                holder.et_count.setVisibility(View.VISIBLE);
                holder.text_count.setVisibility(View.GONE);
                holder.name.setText(records.get(position).getName());
            } else {
                holder.et_count.setVisibility(View.GONE);
                holder.text_count.setVisibility(View.VISIBLE);
                holder.name.setText(records.get(position).getName());
                holder.text_count.setText(records.get(position).getCount() + "");
                if (records.get(position).getCount() == 0) {
                    holder.et_count.setVisibility(View.VISIBLE);
                    holder.text_count.setVisibility(View.GONE);
                    holder.name.setText(records.get(position).getName());
                }
            }

            ischange = false;

            return convertView;
        }

        /**
         * Cached child views of a row plus the list position it currently shows, which the
         * TextWatcher reads.
         */
        class ViewHolder {
            TextView name;
            AppCompatEditText et_count;
            TextView text_count;
            int position;
        }
    }
}
