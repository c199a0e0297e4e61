package com.yh.sc_peddler.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.Page1Adapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.DoorSeries;
import com.yh.sc_peddler.bean.Message;
import com.yh.sc_peddler.bean.RecommendGroup;
import com.yh.sc_peddler.bean.SystemNotice;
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

public class Page1Fragment extends BaseFragment  {

    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.ll_tang)
    LinearLayout llTang;
    @BindView(R.id.ll_ting)
    LinearLayout llTing;
    @BindView(R.id.ll_gang)
    LinearLayout llGang;
    @BindView(R.id.ll_shi)
    LinearLayout llShi;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_point)
    TextView tvPoint;

    @BindView(R.id.tv_statue)
    TextView tvStatue;

    //轮播
    private XBanner mXBanner;

    //公告
    private SimpleMarqueeView<Spanned> marqueeView_top;
    private  SimpleMarqueeView<Spanned> marqueeView_top2;

    private List<RecommendGroup> list1;
    private  List<RecommendGroup> groups;

    private  Page1Adapter mAdapter;

    /**
     * Set on pull to refresh and never reset here.
     */
    boolean isRefush;

    private  SystemBarTintManager tintManager;

    private  User user;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page1_1;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        mXBanner = (XBanner) view.findViewById(R.id.xbanner);
        marqueeView_top = (SimpleMarqueeView) view.findViewById(R.id.marqueeView_top);
        marqueeView_top2 = (SimpleMarqueeView) view.findViewById(R.id.marqueeView_top2);

        //必须设置这个属性true，才可以在 onStart() 和 onStop()方法中，自动停止和开始滚动
        marqueeView_top.setAutoStart(true);
        marqueeView_top2.setAutoStart(true);

        //设置翻页动画
        mXBanner.setPageTransformer(Transformer.Zoom);

        llTang.setOnClickListener(this);
        llTing.setOnClickListener(this);
        llGang.setOnClickListener(this);
        llShi.setOnClickListener(this);
        llNotice.setOnClickListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        // A pull to refresh reruns the whole initData, so the check-in check and notice dialog can
        // come up again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() { // 具体是实现，当刷新的时候会执行这里面的内容
            @Override
            public void onRefresh() {
                isRefush = true;
                initData();
            }
        });

        user = AppContext.getInstance().getCurrentUser();


        // With no current user, no list or adapter is set up and initData sends no request, so the
        // page stays empty.
        if(user != null) {

            if(user.isReadState()){
                tvStatue.setVisibility(View.GONE);
            }
            else{
                tvStatue.setVisibility(View.VISIBLE);
            }
            // The adapter keeps this same list instance, so later updates must change its contents
            // in place, not assign a new list to groups.
            groups = new ArrayList<RecommendGroup>();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mRecyclerView.setHasFixedSize(true);
            mAdapter = new Page1Adapter(mActivity, groups);
            mRecyclerView.setAdapter(mAdapter);
            //点击门
            mAdapter.setOnItemClickListener(new Page1Adapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, RecommendGroup bean) {
                    // Items whose isAvailable() is "0" ignore taps; any other value, including
                    // null, is treated as available.
                    if(!"0".equals(groups.get(position).isAvailable())) {
                        // A PARENT group has children: its id is sent to getRecommendList and the
                        // reply goes through RecommendObserver, which replaces the list on screen
                        // in place of opening a page.
                        if ("PARENT".equals(groups.get(position).getType())) {
                            RetrofitSingleton.getApiService(mActivity).getRecommendList(
                                    groups.get(position).getId()
                            ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(RecommendObserver);
                        } else {

                            // Leaf groups open the door search page with this group's id and door
                            // type, and its ppt name in the title.
                            Bundle args = new Bundle();
                            args.putLong("group_id", groups.get(position).getId());
                            args.putString("door_type", groups.get(position).getApp_door_type());
                            UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR, args, "模板组-" + groups.get(position).getPpt_name(), "search");
                        }
                    }

                }
            });
        }
    }

    @Override
    public void initData() {

        if(user != null) {

            //签到
            showDialog();
            // The check-in state, groups and messages are three separate requests with no fixed
            // order between their replies; each observer updates only its own views.
            RetrofitSingleton.getApiService(mActivity).isCheckedIn(user.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(qdObserver);

            //所有分组
            RetrofitSingleton.getApiService(mActivity).getRecommendList(0L).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RecommendObserver);

            //公告，活动滚动
            RetrofitSingleton.getApiService(mActivity).getTop3Message().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Top3MessageObserver);

            // This runs right after subscribing, before any reply arrives, so the spinner stops at
            // once; RecommendObserver also stops it on completion.
            if(mSwipeRefreshLayout != null){
                mSwipeRefreshLayout.setRefreshing(false);
            }

        }

    }


    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // The four order buttons open the same search page, differing only in door_type and title.
        switch (v.getId()) {

            //室内门下单
            case R.id.ll_gang:
                args.putString("door_type","SN");
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR,args,"室内门下单","search");
                break;
            //系统通告
            case R.id.ll_notice:

                // The read state is sent only once per unread user; the notice page opens whatever
                // the reply.
                if(user != null) {
                    if (!user.isReadState()) {
                        RetrofitSingleton.getApiService(mActivity).updateReadState()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ReadStateObserver);

                    }
                }

                UIHelper.showSimpleBack(mActivity, SimpleBackPage.NOTICE,null,"系统通告");
                break;
                //下单
            case R.id.ll_shi:
                args.putString("door_type","SM");
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR,args,"实木门下单","search");
                break;
            case R.id.ll_tang:
                args.putString("door_type","TW");
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR,args,"堂屋门下单","search");
                break;
            case R.id.ll_ting:
                args.putString("door_type","TY");
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.SEARCHDOOR,args,"庭院门下单","search");
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        mXBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束自动翻页
        mXBanner.stopAutoPlay();
        marqueeView_top.stopFlipping();
        marqueeView_top2.stopFlipping();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stopFlipping in onStop so the marquees scroll only while the fragment is
        // started.
        marqueeView_top.startFlipping();
        marqueeView_top2.startFlipping();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //推荐分组
    Observer<List<RecommendGroup>> RecommendObserver = new Observer<List<RecommendGroup>>() {
        @Override
        public void onCompleted() {
            dismisDialog();
            PLog.d("zh", "onCompleted");
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), ""+errBody , Snackbar.LENGTH_SHORT).show();
            PLog.d("zh", ""+errBody);
        }

        @Override
        public void onNext(List<RecommendGroup> result) {
            dismisDialog();
            if(result != null){

                // An empty reply leaves the groups already shown in place instead of clearing
                // them.
                if (result.size()>0){
                    // The points text is taken from the first group only.
                    String pointName = result.get(0).getPointName();
                    if(!StringUtils.isEmpty(pointName)){
                        // This placeholder text is not shown, so tvPoint keeps whatever it showed
                        // before.
                        if(!"暂无积分加成".equals(pointName)){
                            tvPoint.setText(pointName);
                        }
                    }
                    // The shared list is cleared and refilled, then the adapter is told the whole
                    // set changed.
                    groups.clear();
                    groups.addAll(result);
                    mAdapter.notifyDataSetChanged();
                }

            }
        }
    };

    //轮播图
    Observer<List<DoorSeries>> PeddlerDisplayObserver = new Observer<List<DoorSeries>>() {
        @Override
        public void onCompleted() {
            dismisDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), ""+errBody , Snackbar.LENGTH_SHORT).show();
            PLog.d("zh", ""+errBody);
        }

        @Override
        public void onNext(final List<DoorSeries> result) {
            dismisDialog();

            List<String> tips = new ArrayList<String>();

            if(result != null){
                if (result.size()>0){
                    // Each title is added in step with result, so tips and result have the same
                    // size and order.
                    for(int i = 0; i < result.size(); i++){
                        tips.add(result.get(i).getTitle());

                        mXBanner.setData(result, tips);
                        mXBanner.setData(R.layout.xbanner_item_image, result, tips);//第二个参数为提示文字资源集合
                    }

                    // loadBanner indexes result by the banner position, which holds only while the
                    // banner data is this same result list.
                    mXBanner.setmAdapter(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            // Images that fail to load show the app icon.
                            Glide.with(getActivity()).load(result.get(position).getImg()).error(R.mipmap.ic_icon).into((ImageView) view);
                        }
                    });
                    mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, int position) {
                        }
                    });
                }
            }

        }
    };


    //系统公告
    Observer<SystemNotice> noticObserver = new Observer<SystemNotice>() {
        @Override
        public void onCompleted() {
            dismisDialog();
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), ""+errBody , Snackbar.LENGTH_SHORT).show();
            PLog.d("zh", ""+errBody);
        }

        @Override
        public void onNext(SystemNotice result) {
            dismisDialog();
            hideWaitDialog();
            if(result != null){

                AlertDialog.Builder builder  = new AlertDialog.Builder(mActivity);
                View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_sign, null);
                builder.setView(view);
                WebView mWebView = (WebView) view.findViewById(R.id.webview);
                TextView tvSign = (TextView) view.findViewById(R.id.tv_sign);
                UIHelper.initWebView(mWebView);
                UIHelper.addWebImageShow(mActivity,mWebView);
                WebSettings settings = mWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setSupportZoom(true);          //support zoom 支持缩放
                settings.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
                settings.setUseWideViewPort(true);      //设置此属性，可任意比例缩放
                WebSettings.LayoutAlgorithm algorithm = WebSettings.LayoutAlgorithm.NORMAL;
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);    //设置所有的布局算法。
                settings.setLoadWithOverviewMode(true); //加载更多的缩放比例
                settings.setJavaScriptEnabled(true); //加载的html代码支持js
                settings.setDefaultTextEncodingName("UTF-8");
                // An empty base URL and history URL are passed, with the body built by
                // getWebViewBody.
                mWebView.loadDataWithBaseURL("",getWebViewBody(result), "text/html", "UTF-8", "");
                AlertDialog dialog = builder.show();
                tvSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check-in request goes out before the dialog is dismissed; its
                        // outcome is reported only through signObserver's toast or snackbar.
                        showWaitDialog();
                        RetrofitSingleton.getApiService(mActivity).checkInAndGetPoint(
                                user.getId()
                        ).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(signObserver);
                        dialog.dismiss();
                    }
                });

            }
        }

    };

    private String getWebViewBody(SystemNotice result) {
        StringBuffer body = new StringBuffer();
        body.append("<script type=\"text/javascript\" src=\"file:///android_asset/shCore.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/brush.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/client.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/detail_page.js\"></script>" +
                "<script type=\"text/javascript\">SyntaxHighlighter.all();</script>" +
                "<script type=\"text/javascript\">function showImagePreview(var url){window.location.url= url;}</script>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/shThemeDefault.css\">" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/shCore.css\">" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\">")
                .append("<script type=\"text/javascript\"> var allImgUrls = getAllImgSrc(document.body.innerHTML);</script>");//摘取js
        body.append(UIHelper.setHtmlCotentSupportImagePreview(result.getContent()));

        // These closing tags are appended after the content with no matching opening tags in this
        // method.
        body.append("</div></body>");
        return body.toString();
    }

    //签到
    Observer<CommonResult> qdObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            showToast(errBody);
        }

        // A false flag means the user has not checked in yet, so the system notice is fetched and
        // shown with a check-in button.
        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            // The result is dereferenced without a null check, so the service must always send a
            // body here.
            if(!result.isFlag()){
                showWaitDialog();
                RetrofitSingleton.getApiService(mActivity).systemNotice()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(noticObserver);
            }

        }
    };



    //签到
    Observer<CommonResult> signObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), ""+errBody , Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            showToast(result.getMsg());
        }
    };

    //系统通告已阅
    Observer<CommonResult> ReadStateObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            dismisDialog();
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), ""+errBody , Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            dismisDialog();
            // Only a true flag updates the stored user, so the unread badge stays if the server
            // refuses.
            if(result.isFlag()){
                user.setReadState(true);
                // Saving the user back to AppContext keeps the read state when initView runs again
                // and reads getCurrentUser.
                AppContext.getInstance().setCurrentUser(user);
                tvStatue.setVisibility(View.GONE);
            }

        }
    };



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs in onAttach, before the view exists, so the window flags are set before the layout
        // is drawn.
        initWindow();
    }

    @TargetApi(19)
    private void initWindow() {
        // Translucent bars and the tint manager are used only on API 19 and above; older versions
        // keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            tintManager = new SystemBarTintManager(getActivity());
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.whole_is_tonal));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    /**
     * Holds the image and content views found in one item layout.
     */
    private static class ViewHolder {
        private ImageView image;
        private LinearLayout llContent;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            llContent = (LinearLayout)view.findViewById(R.id.ll_content);

        }
    }

    //上方3个滚动
    Observer<List<Message>> Top3MessageObserver = new Observer<List<Message>>() {
        @Override
        public void onCompleted() {
            dismisDialog();
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:"+errBody , Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<Message> messages) {
            if(messages != null){
                // An empty or null reply leaves both marquees as they were.
                if(messages.size()>0) {
                    List<Spanned> datas = new ArrayList<>();
                    List<Spanned> datas2 = new ArrayList<>();
                    for(int i = 0; i < messages.size();i++){
                        Message msg = messages.get(i);
                        String st = msg.getContent();
                        // ACTIVITY messages go to the second marquee; every other type, including
                        // null, goes to the first.
                        if("ACTIVITY".equals(msg.getType())){
                            datas2.add(Html.fromHtml(st));
                        }else{
                            datas.add(Html.fromHtml(st));
                        }
                    }

                    //公告
                    datas.add(0,Html.fromHtml(""));
                    //活动
                    datas2.add(0,Html.fromHtml(""));
                    SimpleMF<Spanned> marqueeFactory = new SimpleMF<>(mActivity);
                    marqueeFactory.setData(datas);
                    marqueeView_top.setMarqueeFactory(marqueeFactory);
                    marqueeView_top.startFlipping();

                    SimpleMF<Spanned> marqueeFactory2 = new SimpleMF<>(mActivity);
                    marqueeFactory2.setData(datas2);
                    marqueeView_top2.setMarqueeFactory(marqueeFactory2);
                    marqueeView_top2.startFlipping();
                }
            }

        }
    };

}
