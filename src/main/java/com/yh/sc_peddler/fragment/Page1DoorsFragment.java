/*
 * Shows the home list of recommended door groups, with two scrolling message marquees above it.
 * initData starts two requests, one for the top messages and one for the recommendation list with
 * id 0, and a pull-to-refresh repeats only the list request. Tapping a PARENT group reloads the
 * same list with that group's id, and tapping any other group opens one of two search pages. Both
 * observers run on the main thread, share the wait dialog and check the bound views for null
 * before using them. stopMa and startMa let an owner pause or resume both marquees together.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.Page1Adapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.Message;
import com.yh.sc_peddler.bean.RecommendGroup;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page1DoorsFragment extends BaseFragment {
   /**
    * The adapter holds this same list instance. RecommendObserver clears it and refills it instead
    * of replacing it, so that notifyDataSetChanged shows the new rows.
    */
   private List<RecommendGroup> groups;
    private Page1Adapter mAdapter;
    @BindView(R.id.marqueeView_top)
    SimpleMarqueeView<Spanned> marqueeView_top;
    @BindView(R.id.marqueeView_top2)
    SimpleMarqueeView<Spanned> marqueeView_top2;
    @BindView(R.id.recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
Unbinder unbinder;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1_doors;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private User user;
    @Override
    public void initView(View view) {
        super.initView(view);
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(mActivity));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh header stays open until RecommendObserver's onNext or onError closes
                // it.
                showWaitDialog();
                // Uses id 0 like initData, so a refresh goes back to the first list even after the
                // user has opened a parent group.
                RetrofitSingleton.getApiService(mActivity).getRecommendList(0l)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( RecommendObserver);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerView.setHasFixedSize(true);
        groups = new ArrayList<>();
        mAdapter = new Page1Adapter(mActivity, groups);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new Page1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RecommendGroup bean) {
                // Groups whose isAvailable() equals "0" ignore taps, and a null value counts as
                // available.
                if(!"0".equals(groups.get(position).isAvailable())){
                    // A PARENT group opens no new page; its children replace the current rows
                    // through the same observer.
                    if("PARENT".equals(groups.get(position).getType())){
                        RetrofitSingleton.getApiService(mActivity).getRecommendList(groups.get(position).getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe( RecommendObserver);
                    }else{
                        // These four door types open the SEARCHDOOR2 page and every other type,
                        // null included, opens SEARCHDOOR. Both pages get the group id, the door
                        // type and a title built from the group name.
                        if("XST-XS".equals(groups.get(position).getApp_door_type())||"XSN-XS".equals(groups.get(position).getApp_door_type())||"XSNG-XS".equals(groups.get(position).getApp_door_type())||"XTLC-XS".equals(groups.get(position).getApp_door_type())){
                            Bundle args = new Bundle();
                            args.putLong("group_id", groups.get(position).getId());
                            args.putString("door_type", groups.get(position).getApp_door_type());
                            UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR2, args,"模板组-"+groups.get(position).getPpt_name(),"search");
                        }else {
                            Bundle args = new Bundle();
                            args.putLong("group_id", groups.get(position).getId());
                            args.putString("door_type", groups.get(position).getApp_door_type());
                            UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR,args,"模板组-"+groups.get(position).getPpt_name(),"search");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // One dialog covers two requests, and each observer hides it. The first request to reply
        // therefore closes it, even if the other is still running.
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity).getTop3Message()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( Top3MessageObserver);

        RetrofitSingleton.getApiService(mActivity).getRecommendList(0l)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( RecommendObserver);
    }

    Observer<List<Message>> Top3MessageObserver=new Observer<List<Message>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<Message> messages) {
            // The dialog is hidden before the view check, so a reply that comes after
            // onDestroyView still closes it.
            hideWaitDialog();
            if (marqueeView_top == null) {
                return;
            }
            // A null or empty list keeps the current marquee text. Otherwise both marquees are
            // rebuilt, and a category with no messages gets an empty factory.
            if (messages != null && messages.size() > 0) {
                // ACTIVITY messages go to the second marquee, all others to the first
                List<Spanned> datas=new ArrayList<>();
                List<Spanned> datas2=new ArrayList<>();
                for (int i = 0; i < messages.size(); i++) {
                    Message message = messages.get(i);
                    String content = message.getContent();
                    if("ACTIVITY".equals(message.getType())){
                        // The content is read as HTML, so markup in a message shows as styled
                        // text.
                        Spanned t2 = Html.fromHtml(content);
                        datas2.add(t2);
                    }else{
                        Spanned t = Html.fromHtml(content);
                        datas.add(t);
                    }
                }
                SimpleMF<Spanned> marqueeFactory = new SimpleMF<>(mActivity);
                marqueeFactory.setData(datas);
                marqueeView_top.setMarqueeFactory(marqueeFactory);
                SimpleMF<Spanned> marqueeFactory2 = new SimpleMF<>(mActivity);
                marqueeFactory2.setData(datas2);
                marqueeView_top2.setMarqueeFactory(marqueeFactory2);
            }
        }
    };


    Observer<List<RecommendGroup>> RecommendObserver=new Observer<List<RecommendGroup>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            // The null check guards against the view being unbound when the response arrives after
            // onDestroyView; onNext has the same guard.
            if (smartrefreshlayout != null) {
                smartrefreshlayout.closeHeaderOrFooter();
            }
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            PLog.d("zh", "" + errBody);
        }

        @Override
        public void onNext(List<RecommendGroup> result) {
            // After onDestroyView the bound views are null, so the result is dropped and only the
            // dialog is cleared.
            if (smartrefreshlayout == null) {
                hideWaitDialog();
                return;
            }
            smartrefreshlayout.closeHeaderOrFooter();
            hideWaitDialog();
            if (result != null && result.size() > 0) {
                // The point label comes only from the first group. It is shown unless it is empty
                // or equals the "暂无积分加成" literal, and the cast requires this fragment to sit
                // inside a Page1Fragment2.
                String pointName = result.get(0).getPointName();
                if(!StringUtils.isEmpty(pointName)&&!"暂无积分加成".equals(pointName)){
                    Page1Fragment2 parentFragment = (Page1Fragment2) getParentFragment();
                    parentFragment.tv_point.setText(pointName);
                }
                // A non-empty result replaces all rows, and an empty one leaves the old rows in
                // place without notifying the adapter.
                groups.clear();
                groups.addAll(result);
                mAdapter.notifyDataSetChanged();
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Does nothing unless both marquees are bound, so it is safe to call before onCreateView or
     * after onDestroyView.
     */
    public void stopMa(){
        if(marqueeView_top != null&&marqueeView_top2!=null){
            marqueeView_top.stopFlipping();
            marqueeView_top2.stopFlipping();
        }
    }
    public void startMa(){
        if(marqueeView_top != null&&marqueeView_top2!=null){
            marqueeView_top.startFlipping();
            marqueeView_top2.startFlipping();
        }
    }
}
