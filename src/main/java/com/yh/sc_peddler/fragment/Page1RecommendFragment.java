/*
 * Fills a first-page screen from one list returned by getFirstPage for the stored user id: a
 * banner from entry 0, a horizontal card list from entry 1, and four rows of three images from
 * entries 2 to 5. initView sets up pull-to-refresh and the list, and initData (run on first load
 * and on every refresh) shows a wait dialog and subscribes recomObserver, which runs the request
 * on an IO thread and delivers on the main thread. A non-empty result is kept in currDatas and
 * spread over the views by initDataView, and onClick later reads that same list by fixed index to
 * decide which page to open through UIHelper. The bound view fields are valid only between
 * ButterKnife binding in onCreateView and unbinding in onDestroyView, so the observer checks for
 * that before touching views.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.Page1DoorAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.AppFirstPageBean;
import com.yh.sc_peddler.bean.AppFirstPageEntity;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:门窗、推荐
 */
public class Page1RecommendFragment extends BaseFragment {

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Sections map to result positions: the banner uses entry 0, the recycler uses entry 1, and
     * views numbered 3, 4, 5 and 6 show entries 2, 3, 4 and 5. In an image id such as iv_5_2 the
     * first digit is the row and the second is the column, so columns 1 to 3 read item indexes 0
     * to 2 of that entry.
     */
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.iv_3_1)
    ImageView iv31;
    @BindView(R.id.iv_3_2)
    ImageView iv32;
    @BindView(R.id.iv_3_3)
    ImageView iv33;
    @BindView(R.id.iv_4_1)
    ImageView iv41;
    @BindView(R.id.iv_4_2)
    ImageView iv42;
    @BindView(R.id.iv_4_3)
    ImageView iv43;
    @BindView(R.id.iv_5_1)
    ImageView iv51;
    @BindView(R.id.iv_5_2)
    ImageView iv52;
    @BindView(R.id.iv_5_3)
    ImageView iv53;
    @BindView(R.id.iv_6_1)
    ImageView iv61;
    @BindView(R.id.iv_6_2)
    ImageView iv62;
    @BindView(R.id.iv_6_3)
    ImageView iv63;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_title6)
    TextView tvTitle6;
    @BindView(R.id.tv_name5_1)
    TextView tvName51;
    @BindView(R.id.tv_name5_2)
    TextView tvName52;
    @BindView(R.id.tv_name5_3)
    TextView tvName53;
    @BindView(R.id.tv_name6_1)
    TextView tvName61;
    @BindView(R.id.tv_name6_2)
    TextView tvName62;
    @BindView(R.id.tv_name6_3)
    TextView tvName63;
    @BindView(R.id.tv_price5_1)
    TextView tvPrice51;
    @BindView(R.id.tv_price5_2)
    TextView tvPrice52;
    @BindView(R.id.tv_price5_3)
    TextView tvPrice53;
    @BindView(R.id.tv_price6_1)
    TextView tvPrice61;
    @BindView(R.id.tv_price6_2)
    TextView tvPrice62;
    @BindView(R.id.tv_price6_3)
    TextView tvPrice63;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    Unbinder unbinder;
    /**
     * Shared by reference with mAdapter. initView1 clears and refills this same list instead of
     * assigning a new one, so the adapter sees the new items after notifyDataSetChanged.
     */
    private List<AppFirstPageEntity> groups;
    private Page1DoorAdapter mAdapter;
    /**
     * Last non-empty result from getFirstPage; null until the first one arrives. onClick indexes
     * into it directly, so it must match what is on screen.
     */
    private List<AppFirstPageBean> currDatas;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1_recomm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding targets the view returned by the base class, so the annotated fields point into
        // this fragment's inflated layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound fields, which is why recomObserver checks
        // smartrefreshlayout for null when a response arrives after the view is gone.
        unbinder.unbind();
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        SmartRefreshLayout refreshLayout = smartrefreshlayout;
        // Pulling down reruns initData, the same request as the first load. The header is closed
        // again only in recomObserver's onNext or onError.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

        // Horizontal, non-reversed list. The adapter is built over the groups list, which starts
        // empty and is filled later by initView1.
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Item count changes do not resize the RecyclerView itself, so it can skip a layout pass
        // on updates.
        mRecyclerView.setHasFixedSize(true);
        groups = new ArrayList<>();
        mAdapter = new Page1DoorAdapter(mActivity, groups);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog is shown before the id check. When user.id is missing no request starts, so
        // neither onCompleted nor onError runs to hide it.
        showWaitDialog();
        // user.id is stored as a string and parsed to long for the request. A non-numeric value
        // makes Long.parseLong throw here, before any request is made.
        String aLong = AppContext.getInstance().getProperty("user.id");
        if (aLong != null) {
            // The work runs on the IO scheduler and delivery happens on the Android main thread,
            // so recomObserver can update views directly.
            RetrofitSingleton.getApiService(mActivity)
                    .getFirstPage(Long.parseLong(aLong))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(recomObserver);
        }
    }

    @OnClick({R.id.iv_3_1, R.id.iv_3_2, R.id.iv_3_3,
            R.id.iv_4_1, R.id.iv_4_2, R.id.iv_4_3,
            R.id.iv_5_1, R.id.iv_5_2, R.id.iv_5_3,
            R.id.iv_6_1, R.id.iv_6_2, R.id.iv_6_3})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        List<AppFirstPageEntity> datas;
        boolean have;
        Bundle arg;
        // Every image reads currDatas, which stays null until the first non-empty result.
        if (currDatas == null) {
            return;
        }
        // Each case picks currDatas index 2, 3, 4 or 5 from the row digit, and item 0, 1 or 2 from
        // the column digit. For example, iv_5_2 reads currDatas.get(4).getDatas().get(1). An item
        // whose isHave is false only shows a toast and opens nothing. Each row needs at least
        // three items, or get throws.
        switch (v.getId()) {
            case R.id.iv_3_1:
                datas = currDatas.get(2).getDatas();
                have = datas.get(0).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                // Rows from entries 2, 4 and 5 open the SEARCHDOOR page. contentId is parsed to a
                // long group_id, so a non-numeric contentId throws here. door_type is passed
                // through, and the page title is the fixed prefix plus the item title.
                arg = new Bundle();
                arg.putLong("group_id", Long.parseLong(datas.get(0).getContentId()));
                arg.putString("door_type", datas.get(0).getAppDoorType());
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, arg, "模板组-" + datas.get(0).getTitle(), "search");
                break;
            case R.id.iv_3_2:
                datas = currDatas.get(2).getDatas();
                have = datas.get(1).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                arg = new Bundle();
                arg.putLong("group_id", Long.parseLong(datas.get(1).getContentId()));
                arg.putString("door_type", datas.get(1).getAppDoorType());
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, arg, "模板组-" + datas.get(1).getTitle(), "search");
                break;
            case R.id.iv_3_3:
                datas = currDatas.get(2).getDatas();
                have = datas.get(2).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                arg = new Bundle();
                arg.putLong("group_id", Long.parseLong(datas.get(2).getContentId()));
                arg.putString("door_type", datas.get(2).getAppDoorType());
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, arg, "模板组-" + datas.get(2).getTitle(), "search");
                break;
            case R.id.iv_4_1:
                datas = currDatas.get(3).getDatas();
                have = datas.get(0).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                // The row from entry 3 opens a different page, SCREENF. It passes the item title
                // and partImgsUrl rather than an id, so contentId is not parsed for this row.
                arg = new Bundle();
                arg.putString("NAME", datas.get(0).getTitle());
                arg.putString("BANNERURL", datas.get(0).getPartImgsUrl());
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SCREENF, arg, "筛选");
                break;
            case R.id.iv_4_2:
                datas = currDatas.get(3).getDatas();
                have = datas.get(1).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                arg = new Bundle();
                arg.putString("NAME", datas.get(1).getTitle());
                arg.putString("BANNERURL", datas.get(1).getPartImgsUrl());
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SCREENF, arg, "筛选");
                break;
            case R.id.iv_4_3:
                datas = currDatas.get(3).getDatas();
                have = datas.get(2).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                arg = new Bundle();
                arg.putString("NAME", datas.get(2).getTitle());
                arg.putString("BANNERURL", datas.get(2).getPartImgsUrl());
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SCREENF, arg, "筛选");
                break;
            case R.id.iv_5_1:
                datas = currDatas.get(4).getDatas();
                have = datas.get(0).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                arg = new Bundle();
                arg.putLong("group_id", Long.parseLong(datas.get(0).getContentId()));
                arg.putString("door_type", datas.get(0).getAppDoorType());
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, arg, "模板组-" + datas.get(0).getTitle(), "search");
                break;
            case R.id.iv_5_2:
                datas = currDatas.get(4).getDatas();
                have = datas.get(1).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                arg = new Bundle();
                arg.putLong("group_id", Long.parseLong(datas.get(1).getContentId()));
                arg.putString("door_type", datas.get(1).getAppDoorType());
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, arg, "模板组-" + datas.get(1).getTitle(), "search");
                break;
            case R.id.iv_5_3:
                datas = currDatas.get(4).getDatas();
                have = datas.get(2).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                arg = new Bundle();
                arg.putLong("group_id", Long.parseLong(datas.get(2).getContentId()));
                arg.putString("door_type", datas.get(2).getAppDoorType());
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, arg, "模板组-" + datas.get(2).getTitle(), "search");
                break;
            case R.id.iv_6_1:
                datas = currDatas.get(5).getDatas();
                have = datas.get(0).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                arg = new Bundle();
                arg.putLong("group_id", Long.parseLong(datas.get(0).getContentId()));
                arg.putString("door_type", datas.get(0).getAppDoorType());
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, arg, "模板组-" + datas.get(0).getTitle(), "search");
                break;
            case R.id.iv_6_2:
                datas = currDatas.get(5).getDatas();
                have = datas.get(1).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                arg = new Bundle();
                arg.putLong("group_id", Long.parseLong(datas.get(1).getContentId()));
                arg.putString("door_type", datas.get(1).getAppDoorType());
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, arg, "模板组-" + datas.get(1).getTitle(), "search");
                break;
            case R.id.iv_6_3:
                datas = currDatas.get(5).getDatas();
                have = datas.get(2).isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                    break;
                }
                arg = new Bundle();
                arg.putLong("group_id", Long.parseLong(datas.get(2).getContentId()));
                arg.putString("door_type", datas.get(2).getAppDoorType());
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, arg, "模板组-" + datas.get(2).getTitle(), "search");
                break;
        }
    }

    /**
     * Reads positions 0 to 5 by fixed index, so the result must hold at least six entries. A
     * shorter list makes result.get throw partway through, after the earlier sections are already
     * filled and after currDatas is already assigned. The order of calls only decides which
     * sections are filled before such a throw.
     */
    private void initDataView(List<AppFirstPageBean> result) {
        //0
        AppFirstPageBean bean = result.get(0);
        initXBanner(bean);
        //1
        AppFirstPageBean bean1 = result.get(1);
        initView1(bean1);
        //2
        AppFirstPageBean bean2 = result.get(2);
        initView2(bean2);
        //3
        AppFirstPageBean bean3 = result.get(3);
        initView3(bean3);
        //4
        AppFirstPageBean bean4 = result.get(4);
        initView4(bean4);
        //5
        AppFirstPageBean bean5 = result.get(5);
        initView5(bean5);
    }

    /**
     * Fills the last row (title tvTitle6, names and images *6_*) from entry 5. Each image is
     * requested at one third of the display width, with the height five pixels more. For example,
     * a 1080 px wide display gives 360 and an override of 360 x 365. All three items must be
     * present.
     */
    private void initView5(AppFirstPageBean bean) {
        String parentTitle = bean.getParentTitle();
        List<AppFirstPageEntity> datas = bean.getDatas();
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth() / 3;
        tvTitle6.setText(parentTitle);
        tvName61.setText(datas.get(0).getTitle());
        tvName62.setText(datas.get(1).getTitle());
        tvName63.setText(datas.get(2).getTitle());
        Glide.with(mActivity)
                .load(datas.get(0).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv61);
        Glide.with(mActivity)
                .load(datas.get(1).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv62);
        Glide.with(mActivity)
                .load(datas.get(2).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv63);
    }

    /**
     * Same layout as initView5 for the row before it: entry 4 fills tvTitle5, the three names and
     * images iv51 to iv53, with the same one-third-width override.
     */
    private void initView4(AppFirstPageBean bean) {
        String parentTitle = bean.getParentTitle();
        List<AppFirstPageEntity> datas = bean.getDatas();
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth() / 3;
        tvTitle5.setText(parentTitle);
        tvName51.setText(datas.get(0).getTitle());
        tvName52.setText(datas.get(1).getTitle());
        tvName53.setText(datas.get(2).getTitle());
        Glide.with(mActivity)
                .load(datas.get(0).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv51);
        Glide.with(mActivity)
                .load(datas.get(1).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv52);
        Glide.with(mActivity)
                .load(datas.get(2).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv53);
    }

    /**
     * Fills the row for entry 3, a title and three images only. There is no size override, so
     * Glide sizes each image from its target view. These items have no name views; their titles
     * are used only when clicked.
     */
    private void initView3(AppFirstPageBean bean) {
        String parentTitle = bean.getParentTitle();
        List<AppFirstPageEntity> datas = bean.getDatas();
        tvTitle4.setText(parentTitle);
        Glide.with(mActivity)
                .load(datas.get(0).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv41);
        Glide.with(mActivity)
                .load(datas.get(1).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv42);
        Glide.with(mActivity)
                .load(datas.get(2).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv43);
    }

    /**
     * Fills the row for entry 2 (tvTitle3, iv31 to iv33) the same way as initView3, with no size
     * override and no name views.
     */
    private void initView2(AppFirstPageBean bean) {
        String parentTitle = bean.getParentTitle();
        List<AppFirstPageEntity> datas = bean.getDatas();
        tvTitle3.setText(parentTitle);
        Glide.with(mActivity)
                .load(datas.get(0).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv31);
        Glide.with(mActivity)
                .load(datas.get(1).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv32);
        Glide.with(mActivity)
                .load(datas.get(2).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                .crossFade()//渐入渐出动画
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv33);
    }

    /**
     * Feeds entry 1 into the horizontal list. Each refresh sets a new click listener, replacing
     * the previous one on the adapter.
     */
    private void initView1(AppFirstPageBean bean) {
        List<AppFirstPageEntity> datas = bean.getDatas();
        groups.clear();
        groups.addAll(datas);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new Page1DoorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AppFirstPageEntity bean) {
                // The listener looks up the clicked item in the datas captured from this result.
                // Because groups was just filled with the same items in the same order, a position
                // matches the row shown.
                AppFirstPageEntity entity = datas.get(position);
                boolean have = entity.isHave();
                if (!have) {
                    showToast("暂未拥有分组");
                } else {
                    // contentId must parse as a long. It is passed as ID to the DOORSSECOND page,
                    // which is titled with the item title.
                    long id = Long.parseLong(entity.getContentId());
                    Bundle arg = new Bundle();
                    arg.putLong("ID", id);
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.DOORSSECOND, arg, entity.getTitle());
                }
            }
        });
    }

    /**
     * Builds the banner from every item of entry 0. Unlike the grid rows, its item count is not
     * fixed, and an empty list gives an empty banner.
     */
    private void initXBanner(AppFirstPageBean bean) {
        List<AppFirstPageEntity> datas = bean.getDatas();
        ArrayList<String> tempImages = new ArrayList<>();
        ArrayList<String> tempTitle = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            tempImages.add(datas.get(i).getUrl());
            tempTitle.add(datas.get(i).getTitle());
        }
        // The URL list sets the banner's pages. Each page uses the xbanner_item_image layout, and
        // the adapter below loads into it the URL at the same position.
        xbanner.setData(R.layout.xbanner_item_image, tempImages, null);
        // Captures tempImages from this call, so after a refresh each banner instance loads from
        // the list built for its own data.
        xbanner.setmAdapter((XBanner.XBannerAdapter) (banner, model, view, position) -> {
            Glide.with(Page1RecommendFragment.this.getActivity())
                    .load(tempImages.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)//缓存转换后的资源，而不是原始数据
                    .crossFade()//渐入渐出动画
                    .placeholder(R.mipmap.ic_icon)
                    .error(R.mipmap.ic_icon)
                    .into((ImageView) view);
        });
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                Bundle arg = new Bundle();
                // A banner tap opens a long-image page using the tapped item's detailImgUrl,
                // titled with its title. Positions index the same datas list that produced
                // tempImages, so they line up.
                arg.putString("detailImgUrl", datas.get(position).getDetailImgUrl());
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ShowLongImageFragment, arg, datas.get(position).getTitle());
            }
        });
    }

    /**
     * A single observer instance is used for every request, first load and refreshes alike. Every
     * path hides the wait dialog: onNext and onError do it explicitly, and onCompleted does it
     * again after a successful stream.
     */
    Observer<List<AppFirstPageBean>> recomObserver = new Observer<List<AppFirstPageBean>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            // A response can arrive after onDestroyView has unbound the views, so the header is
            // closed only while the bound field is still set.
            if (smartrefreshlayout != null) {
                smartrefreshlayout.closeHeaderOrFooter();
            }
            hideWaitDialog();
            // The error is turned into a message by ErrorHandler and only logged. The screen keeps
            // whatever content it showed before.
            String errBody = ErrorHandler.handle(e);
            PLog.d("zh", "" + errBody);
        }

        @Override
        public void onNext(List<AppFirstPageBean> result) {
            // The view has been destroyed, so only the dialog is dismissed and the data is dropped
            // without storing it in currDatas.
            if (smartrefreshlayout == null) {
                hideWaitDialog();
                return;
            }
            smartrefreshlayout.closeHeaderOrFooter();
            hideWaitDialog();
            // A null or empty result leaves both currDatas and the views from the last successful
            // load unchanged, so clicks still match what is shown.
            if (result != null && result.size() > 0) {
                // Assigned before the views are filled, so the list that onClick indexes is the
                // same one initDataView renders.
                currDatas = result;
                initDataView(result);
            }
        }
    };

}
