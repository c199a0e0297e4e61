/*
 * Shows the entry lines of one purchase order awaiting supplier confirmation and lets the user
 * select lines, change a line's quantity, and confirm the selected lines with a delivery date and
 * a note. initData fills the adapter from the fragment arguments, and each later refresh reloads
 * the entries from the server by the order id. Selection lives in each entry's selected flag
 * inside mAdapter.result. The check-all label is both what the user sees and the value onClick
 * tests to decide which way to toggle. Submitting takes two steps: the submit button collects the
 * selected ids and opens a dialog, and that dialog's confirm button sends the ids, date and
 * remark. After a successful submit, a refresh that comes back empty closes the activity.
 */
package com.yh.sc_peddler.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.Page1F5Adapter1Details;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult2;
import com.yh.sc_peddler.bean.SupplierApprovalOrderBean;
import com.yh.sc_peddler.bean.ToBeConfirmedBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ToBeConfirmedDetailsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used only when a refresh returns no entries, where it is passed along with the footer's
     * TheEnd state.
     */
    private static final int REQUEST_COUNT = 20;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.purchase_order_no)
    TextView purchase_order_no;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.check_all)
    LinearLayout check_all;
    @BindView(R.id.check_all_imageView)
    ImageView check_all_imageView;
    @BindView(R.id.check_all_textView)
    TextView check_all_textView;
    @BindView(R.id.empty)
    EmptyLayout emptyLayout;
    /**
     * Order id taken from the arguments and used by onRefresh as the query key; it stays 0 when no
     * arguments were given.
     */
    private long id;
    private String orderNo;
    private List<ToBeConfirmedBean.PoorderentryList> records;
    private Page1F5Adapter1Details mAdapter;
    Unbinder unbinder;
    /**
     * Ids of the selected entries, rebuilt on each submit click and read later when the dialog's
     * confirm button sends the request.
     */
    private List<Long> ids = new ArrayList<>();
    /**
     * Set to 1 after a successful submit and back to 0 once a refresh returns entries; while it is
     * 1, an empty refresh result finishes the activity.
     */
    private int whether_to_commit = 0;
    /**
     * Shared by both dialogs, so builder and dialog always refer to whichever dialog was created
     * last, and dismiss calls act on that one.
     */
    AlertDialog.Builder builder;
    AlertDialog dialog;
    /**
     * These widgets are assigned only in CreateDialog, so the onClick cases that use them depend
     * on the submit dialog having been built first.
     */
    ImageView supplier_submit_shut_down;
    LinearLayout ll_order_delivery;
    TextView order_delivery;
    EditText edit_note;
    ImageView sure_to_submit;
    /**
     * Written only by the date listener, and only when it accepts a date.
     */
    private Date supplierPlanDate;
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeCancel() {
        }

        @Override
        public void onDateTimeSet(Date date) {
            // 判断订单交期以当天时间为依据
            Date nowDate = new Date();
            // diffTime is positive when the picked date lies before now. A date 30 hours ago gives
            // 108,000,000 ms, which is not below 86,400,000, so it is rejected. A time 2 hours
            // earlier today gives 7,200,000 ms and is accepted. Any future date gives a negative
            // value and is accepted.
            long diffTime = nowDate.getTime() - date.getTime();
            if (diffTime < (24 * 60 * 60 * 1000)) {
                String onlyDateString = StringUtils.getOnlyDateString(date);
                order_delivery.setText(onlyDateString);
                supplierPlanDate = date;
            } else {
                showToast("订单交期必须要在当天时间以后！");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page2_f5_details1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the returned view; the Unbinder is kept so onDestroyView
        // can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // initData writes the argument records into this adapter, and every other handler reads
        // and changes its result list.
        mAdapter = new Page1F5Adapter1Details(mActivity);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new Page1F5Adapter1Details.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 判断此位置是否为已经选中状态，如果是，单击后变成未选中状态；反之也反之！
                if (mAdapter.result.get(position).isSelected()) {
                    mAdapter.result.get(position).setSelected(false);
                } else {
                    mAdapter.result.get(position).setSelected(true);
                }

                // 计算当前总选中几个！
                int j = 0;
                // Counts the selected entries after the toggle so the check-all control can follow
                // the list.
                for (int i = 0; i < mAdapter.result.size(); i++) {
                    if (mAdapter.result.get(i).isSelected()) {
                        j++;
                    }
                }
                // 通过判断当前选中几项来控制总的全选按钮显示效果！
                if (j == 0) {
                    check_all_imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.supplier_check_all_pre));
                    check_all_textView.setText("全选");
                } else if (j == mAdapter.result.size()) {
                    check_all_imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.supplier_check_all_nor));
                    check_all_textView.setText("取消全选");
                }
                mAdapter.notifyDataSetChanged();
            }

            /**
             *  弹出对话框，修改订单数量！
             */
            @Override
            public void onItemClick2(int position) {
                OrderQuantityModificationDialog(position);
            }
        });
        // All three views send their clicks to this fragment's onClick switch.
        submit.setOnClickListener(this);
        check_all.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getLong("id");
            orderNo = bundle.getString("orderNo");
            // Unchecked cast from the Serializable argument; when there is no bundle, records
            // stays null and is passed to setData unchanged.
            records = (List<ToBeConfirmedBean.PoorderentryList>) bundle.getSerializable("records");
        }
        purchase_order_no.setText(orderNo);
        mAdapter.setData(records);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.check_all://全选
                // 当前如果是“全选”，之后变成“取消全选”
                if (check_all_textView.getText().toString().trim().equals("全选")) {
                    check_all_imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.supplier_check_all_nor));
                    check_all_textView.setText("取消全选");
                    // 把全部数据都变成选中状态！
                    for (int i = 0; i < mAdapter.result.size(); i++) {
                        mAdapter.result.get(i).setSelected(true);
                    }
                } else {
                    check_all_imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.supplier_check_all_pre));
                    check_all_textView.setText("全选");
                    // 把全部数据都变成非选中状态！
                    for (int j = 0; j < mAdapter.result.size(); j++) {
                        mAdapter.result.get(j).setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.empty:// 网络请求的刷新页面，要空布局显示时，点击重新刷新
                onRefresh();
                break;
            case R.id.ll_order_delivery:
                Date date = new Date();
                // The picker opens on the current date, and the chosen date comes back through
                // listener.
                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener)
                        .setInitialDate(date)
                        .build()
                        .showOnlyDate();
                break;
            case R.id.submit:
                // Clearing first stops repeated submit clicks from piling up duplicate ids.
                ids.clear();
                // 将得到的选中对象中，的id，放到集合中，准备提交服务器，确认提交！
                for (int i = 0; i < mAdapter.result.size(); i++) {
                    if (mAdapter.result.get(i).isSelected()){
                        ids.add(mAdapter.result.get(i).getId());
                    }
                }
                if (ids.size() > 0) {
                    CreateDialog();
                } else {
                    Snackbar.make(getActivity().getWindow().getDecorView(), "请先选择提交订单", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.supplier_submit_shut_down:
                dialog.dismiss();
                break;
            case R.id.sure_to_submit:
                // 隐藏键盘
                InputMethodManager imms = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imms.hideSoftInputFromWindow(edit_note.getWindowToken(), 0);
                // Within this fragment, order_delivery text is set only by the date listener,
                // which sets supplierPlanDate at the same moment. Non-empty text therefore goes
                // with an accepted date.
                if (order_delivery.length() == 0) {
                    Snackbar.make(getActivity().getWindow().getDecorView(), "请先选择订单交期", Snackbar.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    showWaitDialog();
                    SupplierApprovalOrderBean supplierApprovalOrderBean = new SupplierApprovalOrderBean();
                    supplierApprovalOrderBean.setIds(ids);
                    supplierApprovalOrderBean.setSupplierPlanDate(supplierPlanDate);
                    supplierApprovalOrderBean.setRemark(edit_note.getText().toString().trim());
                    // The result is handled by observer, which refreshes the list on success.
                    RetrofitSingleton.getApiService(mActivity)
                            .updatePoorderStatusToApproval(supplierApprovalOrderBean)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出提示是否提交的对话框
     */
    private void CreateDialog() {
        // Each call inflates a fresh view and points the widget fields at it. The three click
        // listeners are set to this fragment, so their taps reach the supplier_submit_shut_down,
        // ll_order_delivery and sure_to_submit cases in onClick.
        builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_to_be_confirmed, null);
        builder.setView(view);
        dialog = builder.create();
        supplier_submit_shut_down = (ImageView) view.findViewById(R.id.supplier_submit_shut_down);
        ll_order_delivery = (LinearLayout) view.findViewById(R.id.ll_order_delivery);
        order_delivery = (TextView) view.findViewById(R.id.order_delivery);
        edit_note = (EditText) view.findViewById(R.id.edit_note);
        sure_to_submit = (ImageView) view.findViewById(R.id.sure_to_submit);
        supplier_submit_shut_down.setOnClickListener(this);
        ll_order_delivery.setOnClickListener(this);
        sure_to_submit.setOnClickListener(this);
        // 设置 Dialog 弹出时候的监听
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 默认弹出键盘
                InputMethodManager imms = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imms.showSoftInput(edit_note, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.show();
    }

    /**
     * 弹出 修改订单数量 对话框！
     */
    private void OrderQuantityModificationDialog(final int position) {
        // Replaces the shared dialog reference; updateOrderAmountObserver later dismisses whatever
        // that field holds.
        builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity, R.layout.dialog_order_quantity_modification, null);
        builder.setView(view);
        dialog = builder.create();
        final EditText edit_order_number = (EditText) view.findViewById(R.id.edit_order_number);
        // Prefills the field with the entry's current quantity, using string concatenation.
        edit_order_number.setText(mAdapter.result.get(position).getFqty() + "");
        ImageView confirm_change = (ImageView) view.findViewById(R.id.confirm_change);
        confirm_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Double amount;
                try {
                    // Parses the trimmed text: "12.5" gives 12.5, while empty or non-numeric text
                    // throws. In that case a toast is shown and the method returns with no request
                    // and the dialog still open. A value such as "-3" parses and is sent as is.
                    amount = Double.valueOf(edit_order_number.getText().toString().trim());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的订单数量！");
                    return;
                }
                showWaitDialog();
                // position is captured when the dialog opens, and the entry id is read from the
                // adapter when the button is clicked.
                RetrofitSingleton.getApiService(mActivity)
                        .updateOrderAmount(mAdapter.result.get(position).getId(), amount)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(updateOrderAmountObserver);
            }
        });
        // 设置 Dialog 弹出时候的监听
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 默认弹出键盘
                InputMethodManager imms = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imms.showSoftInput(edit_order_number, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dialog.show();
        // 给dialog背景设为透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 提交订单
     */
    Observer<CommonResult2> observer = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            // mRecyclerview is null once the view has been unbound, so the Snackbar is skipped
            // when the response arrives after the view is gone.
            if (mRecyclerview != null) {
                Snackbar.make(mRecyclerview, errBody, Snackbar.LENGTH_SHORT).show();
            }
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult2 commonResult2) {
            hideWaitDialog();
            // The server's message is shown whatever the status.
            Snackbar.make(getActivity().getWindow().getDecorView(), commonResult2.getMessage(), Snackbar.LENGTH_SHORT).show();
            if (commonResult2.isStatus()) {
                whether_to_commit = 1;
                onRefresh();
            }
        }
    };

    @Override
    public void onRefresh() {
        // Empties the list and resets the check-all control before reloading. The cleared list is
        // also what lets the emptiness check in getApprovalPoorderInfoObserver see an empty
        // result.
        if (mAdapter.result != null) {
            mAdapter.result.clear();
            mAdapter.notifyDataSetChanged();
        }
        check_all_imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.supplier_check_all_pre));
        check_all_textView.setText("全选");
        showWaitDialog();
        RetrofitSingleton.getApiService(getActivity())
                .getApprovalPoorderInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getApprovalPoorderInfoObserver);
    }

    /**
     * 修改订单数量
     */
    Observer<CommonResult2> updateOrderAmountObserver = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            if (mRecyclerview != null) {
                Snackbar.make(mRecyclerview, errBody, Snackbar.LENGTH_SHORT).show();
            }
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult2 commonResult2) {
            hideWaitDialog();
            Snackbar.make(getActivity().getWindow().getDecorView(), commonResult2.getMessage(), Snackbar.LENGTH_SHORT).show();
            // Closes the dialog whether or not the server accepted the change; only a successful
            // status triggers a reload.
            dialog.dismiss();
            if (commonResult2.isStatus()) {
                onRefresh();
            }
        }
    };

    /**
     * 刷新时，获取数据
     */
    Observer<CommonResult2> getApprovalPoorderInfoObserver = new Observer<CommonResult2>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            PLog.d("s", e.getMessage());
            String errBody = ErrorHandler.handle(e);
            if (mRecyclerview != null) {
                Snackbar.make(mRecyclerview, errBody, Snackbar.LENGTH_SHORT).show();
            }
            hideWaitDialog();
            // Stops the pull-to-refresh spinner if the refresh came from a swipe.
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onNext(CommonResult2 commonResult2) {
            hideWaitDialog();
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
            Gson gson = new Gson();
            // Serializes the data object back to JSON so Gson can build typed entries from
            // whatever shape the response object holds.
            String json = gson.toJson(commonResult2.getData());
            List<ToBeConfirmedBean.PoorderentryList> partsList = gson.fromJson(json, new TypeToken<List<ToBeConfirmedBean.PoorderentryList>>() {
            }.getType());
            // A null or empty list takes the empty-state branch.
            if (partsList != null && partsList.size() > 0) {
                whether_to_commit = 0;
                if (emptyLayout != null) {
                    emptyLayout.setVisibility(View.GONE);
                }
                mAdapter.setData(partsList);
            } else {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerview, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                // Because onRefresh cleared the adapter list, this condition normally holds after
                // a refresh that returns nothing.
                if ((mAdapter.result == null || mAdapter.result.size() == 0) && emptyLayout != null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setErrorType(3);
                    // A successful submit followed by an empty order closes the screen.
                    if (whether_to_commit == 1) {
                        mActivity.finish();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the observers' null checks on mRecyclerview and mRefreshLayout
        // rely on this.
        unbinder.unbind();
    }
}
