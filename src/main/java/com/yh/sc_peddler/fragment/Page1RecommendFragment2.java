/*
 * Builds a recommendation page from one API call. The call is keyed by the stored user id and runs
 * on first load and again on each pull-to-refresh. initView sets up the refresh header and a
 * horizontal list whose adapter is backed by the shared groups list. initData subscribes
 * recomObserver, which runs on the main thread, closes the refresh state and wait dialog, and
 * stores a non-empty result in currDatas. initDataView then sends sections 0 to 5 to the banner,
 * the door list and four fixed image groups. Image clicks in groups 3 and 4 open the door-number
 * input page with preset type records, or a filter page when the section 3 entity has its have
 * flag set.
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
import com.yh.sc_peddler.bean.ChoosenTypeListBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *推荐Fragment2
 */

public class Page1RecommendFragment2 extends BaseFragment {
    /**
     * Carousel filled by initXBanner from section 0 of the result.
     */
    @BindView(R.id.xbanner)
    XBanner xbanner;

    /**
     * Receives the first-page sections; initData's observeOn makes every callback run on the main
     * thread, so views can be touched directly.
     */
    Observer<List<AppFirstPageBean>> recomObserver = new Observer<List<AppFirstPageBean>>() {
        @Override
        public void onCompleted() {
            // Only hides the dialog, because onNext or onError has already closed the refresh
            // header or footer.
            hideWaitDialog();
            PLog.d("zh", "onCompleted");

        }

        @Override
        public void onError(Throwable e) {
            // The bound views become null after onDestroyView unbinds them, so a response that
            // arrives after the view is gone must not touch the layout.
            if (smartrefreshlayout != null) {
                smartrefreshlayout.closeHeaderOrFooter();
            }
            hideWaitDialog();
            // The error is turned into a string and only logged; the user sees nothing beyond the
            // dialog closing.
            String errBody = ErrorHandler.handle(e);
            PLog.d("zh", ""+errBody);
        }

        @Override
        public void onNext(List<AppFirstPageBean> result) {
            // With the view unbound the result is dropped, and currDatas is left as it was.
            if (smartrefreshlayout == null) {
                hideWaitDialog();
                return;
            }
            smartrefreshlayout.closeHeaderOrFooter();
            hideWaitDialog();

            // A null or empty result keeps the previous content and currDatas. A non-empty one
            // must hold at least six sections, because initDataView reads indices 0 to 5 and a
            // shorter list throws IndexOutOfBoundsException.
            if (result!=null && result.size()>0){
                currDatas = result;
                initDataView(result);
            }

        }
    };

    /**
     * Maps each section index to a view group, offset by one: index 1 feeds the door list, 2 the
     * "3" views, 3 the "4" views, 4 the "5" views and 5 the "6" views.
     */
    private void initDataView(List<AppFirstPageBean> result) {
        //1.初始化轮播图数据
        AppFirstPageBean bean = result.get(0);
        initXBanner(bean);

        AppFirstPageBean bean1 = result.get(1);
        initView1(bean1);

        AppFirstPageBean bean2 = result.get(2);
        initView2(bean2);

        AppFirstPageBean bean3 = result.get(3);
        initView3(bean3);

        AppFirstPageBean bean4 = result.get(4);
        initView4(bean4);

        AppFirstPageBean bean5 = result.get(5);
        initView5(bean5);
    }

    /**
     * Group 3 views, filled by initView2 from section 2; clicks on its images open the door-number
     * page.
     */
    @BindView(R.id.iv_3_1)
    ImageView iv31;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.iv_3_2)
    ImageView iv32;
    @BindView(R.id.iv_3_3)
    ImageView iv33;

    /**
     * Group 4 views, filled by initView3 from section 3; onClick reads currDatas index 3 again for
     * the same three entities.
     */
    @BindView(R.id.iv_4_1)
    ImageView iv41;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.iv_4_2)
    ImageView iv42;
    @BindView(R.id.iv_4_3)
    ImageView iv43;

    /**
     * Group 5 views, filled by initView4 from section 4.
     */
    @BindView(R.id.iv_5_1)
    ImageView iv51;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_name5_1)
    TextView tvName51;
    @BindView(R.id.tv_price5_1)
    TextView tvPrice51;
    @BindView(R.id.iv_5_2)
    ImageView iv52;
    @BindView(R.id.tv_name5_2)
    TextView tvName52;
    @BindView(R.id.tv_price5_2)
    TextView tvPrice52;
    @BindView(R.id.iv_5_3)
    ImageView iv53;
    @BindView(R.id.tv_name5_3)
    TextView tvName53;
    @BindView(R.id.tv_price5_3)
    TextView tvPrice53;

    /**
     * Group 6 views, filled by initView5 from section 5.
     */
    @BindView(R.id.iv_6_1)
    ImageView iv61;
    @BindView(R.id.tv_title6)
    TextView tvTitle6;
    @BindView(R.id.tv_name6_1)
    TextView tvName61;
    @BindView(R.id.tv_price6_1)
    TextView tvPrice61;
    @BindView(R.id.iv_6_2)
    ImageView iv62;
    @BindView(R.id.tv_name6_2)
    TextView tvName62;
    @BindView(R.id.tv_price6_2)
    TextView tvPrice62;
    @BindView(R.id.iv_6_3)
    ImageView iv63;
    @BindView(R.id.tv_name6_3)
    TextView tvName63;
    @BindView(R.id.tv_price6_3)
    TextView tvPrice63;

    /**
     * Fills group 6 from the last section, which must contain at least three entities. Each image
     * is sized to a third of the display width, for example 1080 px gives an override of 360 by
     * 365.
     */
    private void initView5(AppFirstPageBean bean) {
        String parentTitle = bean.getParentTitle();
        List<AppFirstPageEntity> datas = bean.getDatas();
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth()/3;

        // Titles and image URLs are taken by position, so entity 0 goes to slot 1, entity 1 to
        // slot 2 and entity 2 to slot 3.
        tvTitle6.setText(parentTitle);

        tvName61.setText(datas.get(0).getTitle());
        tvName62.setText(datas.get(1).getTitle());
        tvName63.setText(datas.get(2).getTitle());

        // RESULT disk caching stores the resized image, and the app icon shows both while loading
        // and when the load fails.
        Glide.with(mActivity).load(datas.get(0).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv61);

        Glide.with(mActivity).load(datas.get(1).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv62);

        Glide.with(mActivity).load(datas.get(2).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv63);

    }

    /**
     * Same layout as initView5 but for group 5 and section 4: a title, three names and three
     * images, each a third of the screen wide.
     */
    private void initView4(AppFirstPageBean bean) {
        String parentTitle = bean.getParentTitle();
        List<AppFirstPageEntity> datas = bean.getDatas();
        int width = mActivity.getWindowManager().getDefaultDisplay().getWidth()/3;

        tvTitle5.setText(parentTitle);

        tvName51.setText(datas.get(0).getTitle());
        tvName52.setText(datas.get(1).getTitle());
        tvName53.setText(datas.get(2).getTitle());

        Glide.with(mActivity).load(datas.get(0).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv51);

        Glide.with(mActivity).load(datas.get(1).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv52);

        Glide.with(mActivity).load(datas.get(2).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .override(width, width + 5)
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv53);
    }

    /**
     * Fills group 4 from section 3 with its first three entities. There is no override here, so
     * Glide sizes each image to its target view.
     */
    private void initView3(AppFirstPageBean bean) {
        String parentTitle = bean.getParentTitle();
        List<AppFirstPageEntity> datas = bean.getDatas();

        tvTitle4.setText(parentTitle);
        Glide.with(mActivity).load(datas.get(0).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv41);
        Glide.with(mActivity).load(datas.get(1).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv42);
        Glide.with(mActivity).load(datas.get(2).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv43);
    }

    /**
     * Fills group 3 from section 2 in the same way as initView3.
     */
    private void initView2(AppFirstPageBean bean) {
        String parentTitle = bean.getParentTitle();
        List<AppFirstPageEntity> datas = bean.getDatas();

        tvTitle3.setText(parentTitle);
        Glide.with(mActivity).load(datas.get(0).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv31);
        Glide.with(mActivity).load(datas.get(1).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv32);
        Glide.with(mActivity).load(datas.get(2).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .placeholder(R.mipmap.ic_icon)
                .error(R.mipmap.ic_icon)
                .into(iv33);
    }

    /**
     * Feeds section 1 into the horizontal door list and sets what a tap on each item opens.
     */
    private void initView1(AppFirstPageBean bean) {
        List<AppFirstPageEntity> datas = bean.getDatas();
        // The adapter was built around this same list object in initView, so the list is refilled
        // in place; assigning a new list would leave the adapter showing stale data.
        groups.clear();
        groups.addAll(datas);

        mAdapter.notifyDataSetChanged();

        // The listener is set again on every load, and each replaces the previous one.
        mAdapter.setOnItemClickListener(new Page1DoorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AppFirstPageEntity bean) {
                ArrayList<ChoosenTypeListBean> records = new ArrayList<>();
                // The tapped position picks a fixed set of door type names, whatever the returned
                // entity holds. For example, position 2 sends four records. Positions beyond 5
                // fall to default and send an empty list.
                switch (position){
                    case 0:
                        ChoosenTypeListBean ctlb_0 = new ChoosenTypeListBean();
                        ctlb_0.setName("国标");
                        records.add(ctlb_0);
                        break;
                    case 1:
                        ChoosenTypeListBean ctlb_1 = new ChoosenTypeListBean();
                        ctlb_1.setName("推拉(对开)");

                        ChoosenTypeListBean ctlb_2 = new ChoosenTypeListBean();
                        ctlb_2.setName("推拉(四开)");

                        records.add(ctlb_1);records.add(ctlb_2);
                        break;
                    case 2:
                        ChoosenTypeListBean ctlb_3 = new ChoosenTypeListBean();
                        ctlb_3.setName("室内");

                        ChoosenTypeListBean ctlb_4 = new ChoosenTypeListBean();
                        ctlb_4.setName("室内(窗)");

                        ChoosenTypeListBean ctlb_5 = new ChoosenTypeListBean();
                        ctlb_5.setName("卫浴");

                        ChoosenTypeListBean ctlb_6 = new ChoosenTypeListBean();
                        ctlb_6.setName("卫浴(窗)");

                        records.add(ctlb_3);records.add(ctlb_4);records.add(ctlb_5);records.add(ctlb_6);
                        break;
                    case 3:
                        ChoosenTypeListBean ctlb_7 = new ChoosenTypeListBean();
                        ctlb_7.setName("堂屋(高档)");

                        ChoosenTypeListBean ctlb_8 = new ChoosenTypeListBean();
                        ctlb_8.setName("堂屋(中档)");

                        records.add(ctlb_7);records.add(ctlb_8);
                        break;
                    case 4:
                        ChoosenTypeListBean ctlb_9 = new ChoosenTypeListBean();
                        ctlb_9.setName("栅栏门");

                        ChoosenTypeListBean ctlb_10 = new ChoosenTypeListBean();
                        ctlb_10.setName("栅栏门(开门机)");

                        ChoosenTypeListBean ctlb_11 = new ChoosenTypeListBean();
                        ctlb_11.setName("栅栏/米");

                        records.add(ctlb_9);records.add(ctlb_10);records.add(ctlb_11);
                        break;
                    case 5:
                        ChoosenTypeListBean ctlb_12 = new ChoosenTypeListBean();
                        ctlb_12.setName("庭院");

                        records.add(ctlb_12);
                        break;
                    default:
                        break;
                }
                // Whatever the position, the records go under the "records" key to the door-number
                // input page.
                Bundle bundle = new Bundle();
                bundle.putSerializable("records",records);

                UIHelper.showSimpleBack(mActivity, SimpleBackPage.InputDoorNumberFragment,bundle,"输入安装门数");
            }
        });
    }


    /**
     * Backing list shared with mAdapter. It is created in initView, so initView1 must not run
     * before initView.
     */
    private List<AppFirstPageEntity> groups;
    private Page1DoorAdapter mAdapter;

    /**
     * Last non-empty result. It stays null until the first successful load and is read by the
     * group 4 click handlers.
     */
    private List<AppFirstPageBean> currDatas;

    /**
     * Loads section 0 into the carousel. URLs and titles are collected in index order, and only
     * the URL list is handed to the banner.
     */
    private void initXBanner(AppFirstPageBean bean) {
        List<AppFirstPageEntity> datas = bean.getDatas();

        //xBanner
        final ArrayList<String> tempImages = new ArrayList<>();
        final ArrayList<String> tempTitle = new ArrayList<>();
        for (int i=0;i<datas.size();i++) {
            tempImages.add(datas.get(i).getUrl()); tempTitle.add(datas.get(i).getTitle());
        }
        // The banner takes the URL list as its data models, and item views come from the given
        // layout.
        xbanner.setData(R.layout.xbanner_item_image, tempImages, null);
        xbanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Loads the URL at the same position the banner is binding, so tempImages order
                // must match the data passed to setData.
                Glide.with(getActivity()).load(tempImages.get(position)).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().placeholder(R.mipmap.ic_icon).error(R.mipmap.ic_icon).into((ImageView)view);
            }
        });

        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // Opens the tapped banner image full screen by its URL.
                ImageGalleryActivity.show(mActivity, tempImages.get(position), false);
            }
        });
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public Page1RecommendFragment2() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1_recomm2;
    }

    /**
     * Binds the ButterKnife fields to the view built by the base class.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        //绑定到butterknife
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why the observer checks
        // smartrefreshlayout before using it.
        unbinder.unbind();
    }

    /**
     * Pull-to-refresh repeats the whole initData request. groups must be created before the
     * adapter because the adapter keeps that list.
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        //1.smartrefreshlayout刷新
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

        // The door list scrolls horizontally.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);

        groups = new ArrayList<>();
        mAdapter = new Page1DoorAdapter(mActivity,groups);
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Shows the wait dialog and requests the first page for the current user. The "user.id"
     * property must be a decimal number, or Long.parseLong throws before any request is made.
     */
    @Override
    public void initData() {
        super.initData();
        showWaitDialog();

        String userId = AppContext.getInstance().getProperty("user.id");
        RetrofitSingleton.getApiService(mActivity)
                .getFirstPage(Long.parseLong(userId))

                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI

                .subscribe(recomObserver);
    }



    /**
     * Handles the six group 3 and group 4 images, and calls the base click handling first.
     */
    @Override
    @OnClick({R.id.iv_3_1, R.id.iv_3_2, R.id.iv_3_3, R.id.iv_4_1, R.id.iv_4_2,R.id.iv_4_3,})
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        Bundle bundle = new Bundle();
        // The bundle and records are made up front for every case. iv_3_1 passes no bundle at all,
        // so the target page gets no preset records.
        ArrayList<ChoosenTypeListBean> records = new ArrayList<>();

        switch (id){

            case R.id.iv_3_1:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.InputDoorNumberFragment,null,"输入安装门数");
                break;

            // A single preset type is sent under "records".
            case R.id.iv_3_2:
                ChoosenTypeListBean ctlb_4 = new ChoosenTypeListBean();
                ctlb_4.setName("国标");

                records.add(ctlb_4);
                bundle.putSerializable("records",records);

                UIHelper.showSimpleBack(mActivity, SimpleBackPage.InputDoorNumberFragment,bundle,"输入安装门数");
                break;

            // Two preset types are sent together.
            case R.id.iv_3_3:
                ChoosenTypeListBean ctlb_5 = new ChoosenTypeListBean();
                ctlb_5.setName("推拉(对开)");

                ChoosenTypeListBean ctlb_6 = new ChoosenTypeListBean();
                ctlb_6.setName("推拉(四开)");

                records.add(ctlb_5);records.add(ctlb_6);
                bundle.putSerializable("records",records);

                UIHelper.showSimpleBack(mActivity, SimpleBackPage.InputDoorNumberFragment,bundle,"输入安装门数");
                break;

            // Before the first successful load there is no data, so the tap is ignored. After it,
            // the first entity of section 3 decides the action.
            case R.id.iv_4_1:
                if (currDatas == null) {
                    break;
                }
                List<AppFirstPageEntity> datassss = currDatas.get(3).getDatas();
                boolean have4 = datassss.get(0).isHave();
                // When the entity's have flag is false, only a toast is shown. Otherwise its title
                // and image URL go under NAME and BANNERURL to the filter page.
                if (!have4){
                    showToast("暂未拥有分组");
                }else {
                    bundle.putString("NAME",datassss.get(0).getTitle());
                    bundle.putString("BANNERURL",datassss.get(0).getPartImgsUrl());
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.SCREENF,bundle,"筛选");
                }

                break;

            // Same check as iv_4_1, applied to entity 1 of section 3.
            case R.id.iv_4_2:
                if (currDatas == null) {
                    break;
                }
                List<AppFirstPageEntity> datassss1 = currDatas.get(3).getDatas();
                boolean have5 = datassss1.get(1).isHave();
                if (!have5){
                    showToast("暂未拥有分组");
                }else {
                    bundle.putString("NAME",datassss1.get(1).getTitle());
                    bundle.putString("BANNERURL",datassss1.get(1).getPartImgsUrl());
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.SCREENF,bundle,"筛选");
                }

                break;

            // Same check as iv_4_1, applied to entity 2 of section 3.
            case R.id.iv_4_3:
                if (currDatas == null) {
                    break;
                }
                List<AppFirstPageEntity> datassss2 = currDatas.get(3).getDatas();
                boolean have6 = datassss2.get(2).isHave();
                if (!have6){
                    showToast("暂未拥有分组");
                }else {
                    bundle.putString("NAME",datassss2.get(2).getTitle());
                    bundle.putString("BANNERURL",datassss2.get(2).getPartImgsUrl());
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.SCREENF,bundle,"筛选");
                }

                break;

            default:
                break;
        }
    }
}
