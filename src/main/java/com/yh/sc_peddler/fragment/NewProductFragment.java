/*
 * Shows new-product sale policies in a refreshable list and lets the user apply one of three
 * discount tiers to a chosen policy. initData sends two requests for the current user. One fills
 * the list adapter. The other fills the three tier labels in the header and caches the tier
 * records. Tapping a list item opens a dialog built from those cached records, and confirming
 * sends the policy id and the selected tier id to a price-update request. On success that request
 * dismisses the dialog and reruns both loads, with positionId carrying the confirmed item position
 * into the next list load.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.adapter.NewProductAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.AllSalePolicyBean;
import com.yh.sc_peddler.bean.DistributorPolicyTrophyBean;
import com.yh.sc_peddler.utils.PLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新品
 */
public class NewProductFragment extends BaseFragment {


    /**
     * Views bound in onCreateView and nulled in onDestroyView; each number/amount pair shows the
     * count and per-square-metre price for tier level 1, 2 or 3.
     */
    @BindView(R.id.arrow_left_imageView)
    ImageView arrow_left_imageView;
    @BindView(R.id.number_1)
    TextView number_1;
    @BindView(R.id.amount_1)
    TextView amount_1;
    @BindView(R.id.number_2)
    TextView number_2;
    @BindView(R.id.amount_2)
    TextView amount_2;
    @BindView(R.id.number_3)
    TextView number_3;
    @BindView(R.id.amount_3)
    TextView amount_3;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Replaced by a fresh adapter on every initData call, including refreshes and reloads after a
     * price update.
     */
    private NewProductAdapter mAdapter;
    private String userId;
    /**
     * Tier records from the last non-empty successful trophy response; dialoginitView reads them
     * to fill the dialog and pick tier ids, so a dialog opened before that response arrives shows
     * no tiers.
     */
    private List<DistributorPolicyTrophyBean.Data> records = new ArrayList<>();
    /**
     * Id of the policy whose list item opened the dialog; sent with the chosen tier to
     * updateSalePrice.
     */
    private long salePolicyId;
    /**
     * Per-level tier ids set when a dialog opens, forced to 0 when that tier's total count is 0;
     * trophyId holds whichever one the user currently has selected.
     */
    private long trophyId_1;
    private long trophyId_2;
    private long trophyId_3;
    private long trophyId;
    /**
     * Handle from ButterKnife.bind; calling unbind in onDestroyView nulls the bound view fields.
     */
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_product;
    }

    /**
     * Binds the annotated fields against the root view from the base class, so they stay non-null
     * until onDestroyView unbinds them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The cast requires the host to be a SimpleBackActivity, whose toolbar is hidden because this
     * layout has its own back arrow.
     */
    @Override
    public void initView(View view) {
        ((SimpleBackActivity) mActivity).toolbar.setVisibility(View.GONE);
        setHasOptionsMenu(false);
        arrow_left_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh clears the last confirmed position, so the reloaded list gets
                // -1 instead of the previously chosen item.
                positionId = -1;
                initData();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * userId comes from the app property "user.id", and Long.parseLong throws
     * NumberFormatException if it is missing or not numeric. Both requests run on the io scheduler
     * and deliver on the main thread, with no fixed order between the two responses.
     */
    @Override
    public void initData() {
        showDialog();
        userId = AppContext.getInstance().getProperty("user.id");
        //所有的可用政策新品班
        RetrofitSingleton.getApiService(mActivity)
                .getAllSalePolicy(Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getAllSalePolicyObserver);

        //获取所有确切数量的经销商新品奖杯
        RetrofitSingleton.getApiService(mActivity)
                .getDistributorPolicyTrophy(Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDistributorPolicyTrophyObserver);
        // Results are posted through the main-thread scheduler, so they arrive after this method
        // returns and the list observer finds this adapter already installed.
        mAdapter = new NewProductAdapter(mActivity);
        mAdapter.setOnItemClickListener(new NewProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AllSalePolicyBean.Data bean) {
                dialoginitView(position, bean);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Stops the refresh spinner as soon as the requests are sent, not when their responses
        // arrive; the null check covers a call after the views were unbound.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 所有的可用政策新品班
     */
    Observer<AllSalePolicyBean> getAllSalePolicyObserver = new Observer<AllSalePolicyBean>() {
        // Every callback of this observer and of the two below hides both progress dialogs, so
        // whichever response finishes first removes the spinner.
        @Override
        public void onCompleted() {
            hideWaitDialog();
            dismisDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            dismisDialog();
            ErrorHandler.handle(e);
        }

        @Override
        public void onNext(AllSalePolicyBean result) {
            hideWaitDialog();
            dismisDialog();
            // Drops a response that arrives after onDestroyView nulled the bound views or after
            // the fragment left its activity.
            if (mErrorLayout == null || getActivity() == null) {
                return;
            }
            // A successful but empty list and a failed status both show the error layout with type
            // 3; only the failed status also shows the server message.
            if (result.isStatus()) {
                if (result.getData().size() > 0) {
                    mErrorLayout.setVisibility(View.GONE);
                    mAdapter.setData(result.getData());
                    // The position is passed after the new data, so a reload following a confirmed
                    // update gets the position the user picked, while a refresh or first load
                    // passes -1.
                    mAdapter.setData(positionId);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mErrorLayout.setVisibility(View.VISIBLE);
                    mErrorLayout.setErrorType(3);
                }
            } else {
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setErrorType(3);
                Snackbar.make(getActivity().getWindow().getDecorView(), result.getMessage() + "", Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 获取所有确切数量的经销商新品奖杯
     */
    Observer<DistributorPolicyTrophyBean> getDistributorPolicyTrophyObserver = new Observer<DistributorPolicyTrophyBean>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            dismisDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            dismisDialog();
            ErrorHandler.handle(e);
        }

        @Override
        public void onNext(DistributorPolicyTrophyBean result) {
            hideWaitDialog();
            dismisDialog();
            // number_1 serves as the marker that the bound views still exist.
            if (number_1 == null || getActivity() == null) {
                return;
            }
            // On an empty successful list, records and the header labels keep their previous
            // values.
            if (result.isStatus()) {
                if (result.getData().size() > 0) {
                    if (records != null){
                        records.clear();
                    }
                    records.addAll(result.getData());
                    for (int i = 0; i < result.getData().size(); i++) {
                        // Level order is matched as the strings "1", "2" and "3"; any other level
                        // is ignored, and a later record with the same level overwrites the labels
                        // of an earlier one. For example, a level "2" record with total count 5
                        // and discount price 12.5 shows "x5" and "12.5元/m²".
                        if (result.getData().get(i).getLevelOrder().equals("1")) {
                            number_1.setText("x" + result.getData().get(i).getTotal_count());
                            amount_1.setText(result.getData().get(i).getDiscountPrice() + "元/m²");
                        } else if (result.getData().get(i).getLevelOrder().equals("2")) {
                            number_2.setText("x" + result.getData().get(i).getTotal_count());
                            amount_2.setText(result.getData().get(i).getDiscountPrice() + "元/m²");
                        } else if (result.getData().get(i).getLevelOrder().equals("3")) {
                            number_3.setText("x" + result.getData().get(i).getTotal_count());
                            amount_3.setText(result.getData().get(i).getDiscountPrice() + "元/m²");
                        }
                    }

                }
            } else {
                Snackbar.make(getActivity().getWindow().getDecorView(), result.getMessage() + "", Snackbar.LENGTH_SHORT).show();
            }
        }
    };
    private LinearLayout dialog_linearlayout;
    private LinearLayout dialog_ll_dj_1;
    private TextView dialog_amount_1;
    private TextView dialog_number_1;
    private LinearLayout dialog_ll_dj_2;
    private TextView dialog_amount_2;
    private TextView dialog_number_2;
    private LinearLayout dialog_ll_dj_3;
    private TextView dialog_amount_3;
    private TextView dialog_number_3;
    private LinearLayout dialog_ll_point_1;
    private ImageView dialog_point_image_1;
    private LinearLayout dialog_ll_point_2;
    private ImageView dialog_point_image_2;
    private LinearLayout dialog_ll_point_3;
    private ImageView dialog_point_image_3;
    private ImageView dialog_determine;
    private AlertDialog dialog;
    private long positionId = -1;

    /**
     * Builds a new dialog on every item tap and stores it in the shared dialog field, which
     * updateSalePriceObserver later dismisses.
     */
    public void dialoginitView(final int position, AllSalePolicyBean.Data bean) {
        View view = View.inflate(mActivity, R.layout.dialog_new_product, null);
        dialog_linearlayout = (LinearLayout) view.findViewById(R.id.linearlayout);
        dialog_ll_dj_1 = (LinearLayout) view.findViewById(R.id.ll_dj_1);
        dialog_amount_1 = (TextView) view.findViewById(R.id.amount_1);
        dialog_number_1 = (TextView) view.findViewById(R.id.number_1);
        dialog_ll_dj_2 = (LinearLayout) view.findViewById(R.id.ll_dj_2);
        dialog_amount_2 = (TextView) view.findViewById(R.id.amount_2);
        dialog_number_2 = (TextView) view.findViewById(R.id.number_2);
        dialog_ll_dj_3 = (LinearLayout) view.findViewById(R.id.ll_dj_3);
        dialog_amount_3 = (TextView) view.findViewById(R.id.amount_3);
        dialog_number_3 = (TextView) view.findViewById(R.id.number_3);
        dialog_ll_point_1 = (LinearLayout) view.findViewById(R.id.ll_point_1);
        dialog_point_image_1 = (ImageView) view.findViewById(R.id.point_image_1);
        dialog_ll_point_2 = (LinearLayout) view.findViewById(R.id.ll_point_2);
        dialog_point_image_2 = (ImageView) view.findViewById(R.id.point_image_2);
        dialog_ll_point_3 = (LinearLayout) view.findViewById(R.id.ll_point_3);
        dialog_point_image_3 = (ImageView) view.findViewById(R.id.point_image_3);
        dialog_determine = (ImageView) view.findViewById(R.id.determine);
        // Content is set on the window after show(), because AlertDialog installs its own layout
        // when first shown and would replace a view set before then.
        dialog = new AlertDialog.Builder(mActivity, R.style.AlertDialogStyle).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Copies each cached tier into the dialog and records its id; a tier with count 0 gets id
        // 0, so a level "2" record with id 42 and count 0 leaves trophyId_2 at 0.
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getLevelOrder().equals("1")) {
                trophyId_1 = records.get(i).getId();
                dialog_number_1.setText("x" + records.get(i).getTotal_count());
                dialog_amount_1.setText(records.get(i).getDiscountPrice() + "元/m²");
                if (records.get(i).getTotal_count() == 0) {
                    trophyId_1 = 0;
                }
            } else if (records.get(i).getLevelOrder().equals("2")) {
                trophyId_2 = records.get(i).getId();
                dialog_number_2.setText("x" + records.get(i).getTotal_count());
                dialog_amount_2.setText(records.get(i).getDiscountPrice() + "元/m²");
                if (records.get(i).getTotal_count() == 0) {
                    trophyId_2 = 0;
                }
            } else if (records.get(i).getLevelOrder().equals("3")) {
                trophyId_3 = records.get(i).getId();
                dialog_number_3.setText("x" + records.get(i).getTotal_count());
                dialog_amount_3.setText(records.get(i).getDiscountPrice() + "元/m²");
                if (records.get(i).getTotal_count() == 0) {
                    trophyId_3 = 0;
                }
            }
        }
        salePolicyId = bean.getId();
        // Tier 1 is the selection if the user confirms without tapping any tier.
        trophyId = trophyId_1;
        // Tapping the outer container closes the dialog without sending anything.
        dialog_linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Row taps and point taps for the same tier do the same thing: mark that tier's image
        // selected, clear the other two, and copy that tier's id into trophyId.
        dialog_ll_dj_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_point_image_1.setImageResource(R.mipmap.dialog_selected);
                dialog_point_image_2.setImageResource(R.mipmap.dialog_uncheck);
                dialog_point_image_3.setImageResource(R.mipmap.dialog_uncheck);
                trophyId = trophyId_1;
            }
        });
        dialog_ll_dj_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_point_image_1.setImageResource(R.mipmap.dialog_uncheck);
                dialog_point_image_2.setImageResource(R.mipmap.dialog_selected);
                dialog_point_image_3.setImageResource(R.mipmap.dialog_uncheck);
                trophyId = trophyId_2;
            }
        });
        dialog_ll_dj_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_point_image_1.setImageResource(R.mipmap.dialog_uncheck);
                dialog_point_image_2.setImageResource(R.mipmap.dialog_uncheck);
                dialog_point_image_3.setImageResource(R.mipmap.dialog_selected);
                trophyId = trophyId_3;
            }
        });

        // Mirrors the row listeners above so that tapping the selection dot also works.
        dialog_ll_point_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_point_image_1.setImageResource(R.mipmap.dialog_selected);
                dialog_point_image_2.setImageResource(R.mipmap.dialog_uncheck);
                dialog_point_image_3.setImageResource(R.mipmap.dialog_uncheck);
                trophyId = trophyId_1;
            }
        });
        dialog_ll_point_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_point_image_1.setImageResource(R.mipmap.dialog_uncheck);
                dialog_point_image_2.setImageResource(R.mipmap.dialog_selected);
                dialog_point_image_3.setImageResource(R.mipmap.dialog_uncheck);
                trophyId = trophyId_2;
            }
        });
        dialog_ll_point_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_point_image_1.setImageResource(R.mipmap.dialog_uncheck);
                dialog_point_image_2.setImageResource(R.mipmap.dialog_uncheck);
                dialog_point_image_3.setImageResource(R.mipmap.dialog_selected);
                trophyId = trophyId_3;
            }
        });
        dialog_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 means the selected tier had a zero count, so the request is not sent
                // and a message is shown instead.
                if (trophyId == 0) {
                    Snackbar.make(getActivity().getWindow().getDecorView(), "当前优惠数量为0", Snackbar.LENGTH_SHORT).show();
                } else {
                    // positionId is set before the request so the reload that follows a success
                    // passes this item's position to the adapter; updateSalePriceObserver resets
                    // it to -1 on a failed status.
                    positionId = position;
                    //调整价格接口
                    RetrofitSingleton.getApiService(mActivity)
                            .updateSalePrice(Long.parseLong(userId), salePolicyId, trophyId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(updateSalePriceObserver);
                }
            }
        });
    }

    /**
     * Handles the price-update response, which is parsed as a DistributorPolicyTrophyBean but only
     * its status and message are used.
     */
    Observer<DistributorPolicyTrophyBean> updateSalePriceObserver = new Observer<DistributorPolicyTrophyBean>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            dismisDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            dismisDialog();
            ErrorHandler.handle(e);
        }

        @Override
        public void onNext(DistributorPolicyTrophyBean result) {
            hideWaitDialog();
            dismisDialog();
            if (number_1 == null || getActivity() == null) {
                return;
            }
            // On success the dialog closes and initData reruns both loads, which rebuilds the
            // adapter with positionId still set to the confirmed item.
            if (result.isStatus()) {
                dialog.dismiss();
                Snackbar.make(getActivity().getWindow().getDecorView(), result.getMessage() + "", Snackbar.LENGTH_SHORT).show();
                initData();
            } else {
                positionId = -1;
                Snackbar.make(getActivity().getWindow().getDecorView(), result.getMessage() + "", Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * After unbind the bound fields are null, which is what the null checks in the observers test
     * for late responses.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
