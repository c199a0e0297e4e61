/*
 * Fetches the ranking of the current user's lower-level distributors. The top three go into a
 * podium area, and the whole list goes into a RecyclerView. initData starts the request, and the
 * LowerDistributorRank observer receives the result on the main thread. A non-empty result is
 * cached in currRanks, fills the podium and feeds the adapter. Pull-to-refresh clears the search
 * field and the cache, then calls initData again. The drawer's OK button filters the cached list
 * by name. Reset only clears the search text.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.Page1_xj_All_Adapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.DistributorPage1Ranks;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description: 下级代理排行榜
 */

public class Xj_Ranks_Fragment extends BaseFragment {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvRanking)
    TextView tvRanking;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.ll_yinpai)
    LinearLayout llYinPai;
    @BindView(R.id.tv_reason1)
    TextView tvReason1;
    @BindView(R.id.tv_count1)
    TextView tvCount1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.ll_num2)
    LinearLayout llNum2;
    @BindView(R.id.tv_reason2)
    TextView tvReason2;
    @BindView(R.id.tv_count2)
    TextView tvCount2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.ll_num3)
    LinearLayout llNum3;
    @BindView(R.id.tv_reason3)
    TextView tvReason3;
    @BindView(R.id.tv_count3)
    TextView tvCount3;
    @BindView(R.id.ll_tongpai)
    LinearLayout llTongPai;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.drawer_layout2)
    DrawerLayout drawerLayout2;
    @BindView(R.id.ll_draw2)
    ScrollView llDraw2;
    @BindView(R.id.tv_cz)
    TextView tvCz;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.et_name)
    TextView etName;

    Unbinder unbinder;
    private Page1_xj_All_Adapter mAdapter;//下级代理排行榜集合
    /**
     * Null until the first non-empty response, and set back to null on refresh. The name filter
     * reads from here, so filters never stack on each other.
     */
    private List<DistributorPage1Ranks> currRanks;//当前排行榜
    /**
     * The last text the user submitted or reset in the drawer.
     */
    private String conName;
    private Bundle bundle;
    /**
     * Kept so onDestroyView can cancel a request that is still pending.
     */
    private Subscription subscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page1_all_adapter;
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The search text and cache are cleared before refetching, so a later
                        // filter can't run on the old data.
                        etName.setText("");
                        currRanks = null;
                        initData();
                    }
                });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bundle = getArguments();
    }

    @Override
    public void initData() {
        // The dialog is dismissed in onCompleted or onError of LowerDistributorRank.
        showDialog();
        // Long.parseLong throws NumberFormatException if user.id is missing or not numeric; that
        // happens before any request is sent.
        String userId = AppContext.getInstance().getProperty("user.id");
        // The network call runs on the io scheduler, and results come back on the main thread
        // because the observer touches views. Delivery is posted to the main thread, so onNext
        // runs only after this method has created mAdapter below.
        subscription = RetrofitSingleton.getApiService(mActivity).getLowerDistributorRank(Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LowerDistributorRank);
        // A fresh adapter is made on each load. After a refresh the list stays empty until onNext
        // fills it.
        mAdapter = new Page1_xj_All_Adapter(mActivity);
        mAdapter.setOnItemClickListener(new Page1_xj_All_Adapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, String id) {
                // Only SaleManager users get an item action: it opens the sales detail page with
                // the item id under key "ID". For any other or empty type, taps do nothing.
                String type = (String) AppContext.getInstance().getProperties().get("user.type");
                if (!StringUtils.isEmpty(type)) {
                    if ("SaleManager".equals(type)) {
                        Bundle bundle=new Bundle();
                        bundle.putString("ID", id);
                        UIHelper.showSimpleBack(mActivity, SimpleBackPage.FRAGMENTSALES,bundle,"销售详情");
                    }
                }

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // This stops the pull-to-refresh spinner right away; the loading dialog covers the rest of
        // the request.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if initData never ran.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Per the Rx contract, a stream ends with exactly one of onCompleted or onError; both paths
     * dismiss the loading dialog.
     */
    Observer<List<DistributorPage1Ranks>> LowerDistributorRank = new Observer<List<DistributorPage1Ranks>>() {
        @Override
        public void onCompleted() {
            dismisDialog();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            // ErrorHandler turns the throwable into message text, which is shown in a Snackbar on
            // the activity's decor view.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(),
                    "错误:" + errBody,
                    Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<DistributorPage1Ranks> doorList) {
            // A null or empty list shows the error layout with type 3 and leaves currRanks and the
            // adapter as they were.
            if (doorList != null && doorList.size() > 0) {
                currRanks = doorList;
                mErrorLayout.setVisibility(View.GONE);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // The podium fills from the front of the list as the server ordered it. With 1
                // entry, slots 2 and 3 are hidden. With 2 entries, slot 2 shows and slot 3 is
                // hidden. With 3 or more, all slots show, and entries from index 3 on appear only
                // in the list.
                if (doorList.size() == 1) {
                    tvName2.setVisibility(View.INVISIBLE);
                    llNum2.setVisibility(View.INVISIBLE);
                    tvReason2.setVisibility(View.INVISIBLE);
                    tvCount2.setVisibility(View.INVISIBLE);

                    tvName3.setVisibility(View.INVISIBLE);
                    llNum3.setVisibility(View.INVISIBLE);
                    tvReason3.setVisibility(View.INVISIBLE);
                    tvCount3.setVisibility(View.INVISIBLE);

                    llTongPai.setVisibility(View.INVISIBLE);
                    llYinPai.setVisibility(View.INVISIBLE);

                    // Concatenating with "" turns numbers into text; a null value shows as "null".
                    tvName1.setText("" + doorList.get(0).getLower_distributor_name());
                    tvNum1.setText("" + doorList.get(0).getSale_price());
                    tvReason1.setText("利润:" + doorList.get(0).getAdd_amount());
                    tvCount1.setText("销量:" + doorList.get(0).getSale_count());

                } else if (doorList.size() == 2) {
                    tvName2.setVisibility(View.VISIBLE);
                    llNum2.setVisibility(View.VISIBLE);
                    tvReason2.setVisibility(View.VISIBLE);
                    tvCount2.setVisibility(View.VISIBLE);

                    tvName3.setVisibility(View.INVISIBLE);
                    llNum3.setVisibility(View.INVISIBLE);
                    tvReason3.setVisibility(View.INVISIBLE);
                    tvCount3.setVisibility(View.INVISIBLE);

                    llYinPai.setVisibility(View.INVISIBLE);

                    tvName1.setText("" + doorList.get(0).getLower_distributor_name());
                    tvName2.setText("" + doorList.get(1).getLower_distributor_name());

                    tvNum1.setText("" + doorList.get(0).getSale_price());
                    tvNum2.setText("" + doorList.get(1).getSale_price());

                    tvReason1.setText("利润:" + doorList.get(0).getAdd_amount());
                    tvReason2.setText("利润:" + doorList.get(1).getAdd_amount());

                    tvCount1.setText("销量:" + doorList.get(0).getSale_count());
                    tvCount2.setText("销量:" + doorList.get(1).getSale_count());
                } else {
                    tvName2.setVisibility(View.VISIBLE);
                    llNum2.setVisibility(View.VISIBLE);
                    tvReason2.setVisibility(View.VISIBLE);
                    tvCount2.setVisibility(View.VISIBLE);

                    tvName3.setVisibility(View.VISIBLE);
                    llNum3.setVisibility(View.VISIBLE);
                    tvReason3.setVisibility(View.VISIBLE);
                    tvCount3.setVisibility(View.VISIBLE);

                    llTongPai.setVisibility(View.VISIBLE);
                    llYinPai.setVisibility(View.VISIBLE);

                    tvName1.setText("" + doorList.get(0).getLower_distributor_name());
                    tvName2.setText("" + doorList.get(1).getLower_distributor_name());
                    tvName3.setText("" + doorList.get(2).getLower_distributor_name());

                    tvNum1.setText("" + doorList.get(0).getSale_price());
                    tvNum2.setText("" + doorList.get(1).getSale_price());
                    tvNum3.setText("" + doorList.get(2).getSale_price());

                    tvReason1.setText("利润:" + doorList.get(0).getAdd_amount());
                    tvReason2.setText("利润:" + doorList.get(1).getAdd_amount());
                    tvReason3.setText("利润:" + doorList.get(2).getAdd_amount());

                    tvCount1.setText("销量:" + doorList.get(0).getSale_count());
                    tvCount2.setText("销量:" + doorList.get(1).getSale_count());
                    tvCount3.setText("销量:" + doorList.get(2).getSale_count());
                }
                // The full response, including the top three, goes to the list.
                mAdapter.setPeddler(doorList);
                mAdapter.notifyDataSetChanged();
            } else {
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorLayout.setErrorType(3);
            }
        }
    };


    @OnClick({R.id.tv_cz, R.id.tv_ok})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            /**重置*/
            case R.id.tv_cz:
                // Reset only clears the text. A list that was already filtered stays filtered
                // until the next OK or a refresh.
                conName = "";
                etName.setText("");
                break;
            /**按条件查找*/
            case R.id.tv_ok:
                TDevice.hideSoftKeyboard(mSwipeRefreshLayout);
                // The field is read after the keyboard is hidden, and the drawer is closed
                // whatever the input.
                conName = etName.getText().toString();
                drawerLayout2.closeDrawers();
                // An empty filter, or no cached data, changes nothing in the list.
                if (!StringUtils.isEmpty(conName)) {
                    if (currRanks != null) {
                        if (currRanks.size() != 0) {
                            List<DistributorPage1Ranks> tempRanks = new ArrayList<>();
                            for (int i = 0; i < currRanks.size(); i++) {
                                DistributorPage1Ranks rand = currRanks.get(i);
                                // String.contains makes this a case-sensitive substring match. For
                                // example, "ab" keeps "cab" but not "AB".
                                if (rand.getLower_distributor_name().contains(conName)) {
                                    tempRanks.add(rand);
                                }
                            }
                            // When nothing matches, the list keeps its previous content instead of
                            // showing an empty result.
                            if (tempRanks.size() > 0) {
                                mAdapter.setPeddler(tempRanks);
                                // Setting the adapter again redraws the list with the filtered
                                // entries; the podium still shows the unfiltered top three.
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        }
                    }
                }
                break;
        }
    }
}
