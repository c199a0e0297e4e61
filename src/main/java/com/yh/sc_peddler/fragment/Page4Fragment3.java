/*
 * Shows a user's personal center: it fills bound views from the User held by AppContext and builds
 * a grid of menu entries from two parallel string arrays. initView wires the avatar tap to an
 * image viewer and a swipe listener to getUserinfo. getUserinfo fetches the user on an IO thread.
 * Its observer then stores the user in AppContext and reruns initData on the main thread, so the
 * screen always redraws from that shared user. Grid taps reach onzyazClick, which opens pages
 * through UIHelper.showSimpleBack. The other position switches map larger grids, and two of them
 * let a server answer pick the page.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.GestureActivity;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.DoubleUtil;
import com.yh.sc_peddler.utils.MoneyUtil;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.CircleImageView;
import com.yh.sc_peddler.view.FlikerProgressBar;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 服务县的 个人中心
 * */
public class Page4Fragment3 extends BaseFragment {

    /**
     * Its background is replaced in initData.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    /**
     * Hidden in initData, together with the level and experience row it holds.
     */
    @BindView(R.id.ll_jy)
    LinearLayout llJy;
    @BindView(R.id.iv_dj)
    ImageView ivDj;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_dfk)
    LinearLayout llDfk;
    @BindView(R.id.ll_dpj)
    LinearLayout llDpj;
    @BindView(R.id.ll_dsh)
    LinearLayout llDsh;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    /**
     * Its maximum is taken from next_exp and its position from current_exp. The handler and run()
     * can also step it forward one unit at a time.
     */
    @BindView(R.id.progress)
    FlikerProgressBar progress;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_point2)
    TextView tvPoint2;
    @BindView(R.id.gridview)
    GridView gridview;

    /**
     * Disabled in initView, so the swipe gesture does not call getUserinfo unless something
     * re-enables it.
     */
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_all_cash)
    TextView tv_all_cash;
    /**
     * Hidden in initData.
     */
    @BindView(R.id.history)
    LinearLayout history;
    @BindView(R.id.tv_available_cash)
    TextView tv_available_cash;
    @BindView(R.id.tv_suffer)
    TextView tvSuffer;
    /**
     * Shown only when currentUser.isRetail() is true. A tap only shows a toast.
     */
    @BindView(R.id.pay_tail)
    LinearLayout payTail;
    /**
     * Its label is set once in initView, not on each data refresh.
     */
    @BindView(R.id.ll_dfk_text)
    TextView ll_dfk_text;
    @BindView(R.id.iv_installation_image)
    ImageView iv_installation_image;
    /**
     * Created in onCreateView from the base-class root view and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Grid labels. Entry i pairs with the icon at the same index of iconArray2.
     */
    private String[] titleArray;
    /**
     * Mipmap resource names, turned into resource ids in initData.
     */
    private String[] iconArray2;

    /**
     * After unbind, ButterKnife clears the bound view fields. Callbacks that arrive later must
     * null-check views, as the error path does for mSwipeRefreshLayout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page4_2;
    }

    @Override
    public void initView(View view) {
        // Asks the host activity to include this fragment's options menu.
        setHasOptionsMenu(true);
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The relative avatar path from the user is added to the image host prefix.
                // currentUser is the field assigned by initData.
                String pic = "http://img.host.example:8079/" + currentUser.getUserHead();
                ImageGalleryActivity.show(mActivity, pic, false);
            }
        });


        mSwipeRefreshLayout.setEnabled(false);
        // The four colors cycle in the refresh spinner.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh shows the dialog and sends a new user request. The observer clears
                // the spinner when the request completes or fails.
                getUserinfo();
            }
        });
        // Fixed label for the pending-payment entry.
        ll_dfk_text.setText("待付款(五金)");

    }

    /**
     * The request runs on an IO scheduler, and results come back on the main thread so the
     * observer can update views directly. The same observer instance is reused on every call.
     */
    private void getUserinfo() {
        showDialog();
        RetrofitSingleton.getApiService(mActivity).userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerd);
    }

    Observer<User> observerd = new Observer<User>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
            // Normal completion closes the dialog and stops the refresh spinner.
            dismisDialog();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            // ErrorHandler turns the throwable into a message. The "" + prefix turns a null
            // message into the text "null" instead of failing.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onNext(User user) {
            dismisDialog();
            // Only a non-null user replaces the shared one. initData then reads it back from
            // AppContext, so every view shows the new data.
            if (user != null) {
                AppContext.getInstance().setCurrentUser(user);
                initData();
            }
        }
    };

    /**
     * Snapshot of AppContext's current user taken at the start of initData. The avatar click, the
     * handler and run() all read it.
     */
    User currentUser;

    /**
     * The displayed name comes from the stored "user.name" property, not from the User object.
     * When AppContext has no user, the method returns before any other view is filled.
     */
    @Override
    public void initData() {
        Properties properties = AppContext.getInstance().getProperties();
        String name = (String) properties.get("user.name");
        String s = (String) properties.get("user.type");
        currentUser = AppContext.getInstance().getCurrentUser();
        if (currentUser != null) {
            tv_name.setText(name);
        } else {
            return;
        }

        // initData indexes the icon ids by title position. iconArray2 must therefore have at least
        // as many entries as titleArray, or array[i] throws ArrayIndexOutOfBoundsException.
        titleArray = getResources().getStringArray(R.array.page4_zyaz_title);
        iconArray2 = getResources().getStringArray(R.array.page4_zyaz_icon);
        llBack.setBackgroundResource(R.mipmap.xz);
        llJy.setVisibility(View.GONE);//隐藏经验值和等级
        history.setVisibility(View.GONE);//隐藏历史

        List<Integer> iconLists = new ArrayList<>();
        for (int i = 0; i < iconArray2.length; i++) {
            // getIdentifier returns 0 when no mipmap has that name, so a misspelled icon name
            // gives a grid cell with no image.
            iconLists.add(getResources().getIdentifier(iconArray2[i], "mipmap", mActivity.getPackageName()));
        }
        Integer[] array = iconLists.toArray(new Integer[iconLists.size()]);
        // Each map holds one cell. The "icon" and "name" keys match the from-array passed to the
        // adapter, which sends them to icon_img and name_tv.
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < titleArray.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("icon", array[i]);
            listItem.put("name", titleArray[i]);
            listItems.add(listItem);
        }
        // SimpleAdapter binds the Integer icon as an image resource and the String name as text.
        SimpleAdapter simpleAdapter = new SimpleAdapter(mActivity, listItems, R.layout.item_gridview,
                new String[]{"icon", "name"}, new int[]{R.id.icon_img, R.id.name_tv});
        gridview.setAdapter(simpleAdapter);
        // The grid position goes straight to onzyazClick, which handles only positions 0 to 2; any
        // other position does nothing.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onzyazClick(position);//中间九宫格点击事件
            }
        });
        if (currentUser == null) {
            showToast("请重新登录");
            return;
        }

        // The retail-sales row follows the isRetail flag on each data load, so it can reappear
        // after a refresh.
        if (!currentUser.isRetail()) {
            payTail.setVisibility(View.GONE);//隐藏店零售额
        } else {
            payTail.setVisibility(View.VISIBLE);
        }
        // The level text view shows the phone number.
        tvLevel.setText(currentUser.getTelephone());//显示手机号
        // next_exp is formatted by DoubleUtil and given to the bar as its maximum label.
        String s1 = DoubleUtil.doubleToString2("" + currentUser.getNext_exp());
        progress.setMaxProgresstring(s1);
        // Both branches set the same two values. Only the order differs: with both values zero the
        // progress is set first, otherwise the maximum is set before the progress.
        if (currentUser.getCurrent_exp() == 0.0 && currentUser.getNext_exp() == 0.0) {
            progress.setProgress(currentUser.getCurrent_exp());
            progress.setMaxProgress(currentUser.getNext_exp());//设置上级经验值
        } else {
            progress.setMaxProgress(currentUser.getNext_exp());//设置上级经验值
            progress.setProgress(currentUser.getCurrent_exp());
        }
        if (currentUser != null) {
            String s2 = "";
            // A literal "null" string is treated like a missing path. For example, a head of
            // "null" leaves s2 empty, so the default drawable is shown.
            if (currentUser.getUserHead() != null && !currentUser.getUserHead().equals("null")) {
                s2 = currentUser.getUserHead();
            }
            //加载头像
            if (s2.endsWith("portrait.gif") || StringUtils.isEmpty(s2)) {
                imgHead.setImageResource(R.drawable.xiongmao);
            } else {
                // The URL is built again from getUserHead, not from s2. This branch runs only when
                // the path is non-empty and does not end in portrait.gif.
                Glide.with(mActivity).load("http://img.host.example:8079/" + currentUser.getUserHead()).into(imgHead);
            }
            String imgDj = "";
            // Same "null"-string rule as the avatar. When no usable image exists, the empty branch
            // leaves ivDj unchanged.
            if (currentUser.getCurrent_exp_img() != null && !currentUser.getCurrent_exp_img().equals("null")) {
                imgDj = currentUser.getCurrent_exp_img();
            }
            if (imgDj.endsWith("portrait.gif") || StringUtils.isEmpty(imgDj)) {
            } else {
                // Level images are loaded from the level-image folder under the same host.
                Glide.with(mActivity).load("http://img.host.example:8079/distributor_level_image/" + currentUser.getCurrent_exp_img()).into(ivDj);
            }
            //安装公司图片
            if (currentUser.getMemberImage() != null) {
                // Only a Java null is skipped here; the "null" string check used above is not
                // applied.
                Glide.with(mActivity).load("http://img.host.example:8079/" + currentUser.getMemberImage()).into(iv_installation_image);
            }
            //总销售额
            tv_all_cash.setText(MoneyUtil.moneyCurrencyFormat(currentUser.getAll_sale_amount()));

            // The available-cash text view shows the total sales count.
            tv_available_cash.setText(currentUser.getAll_sale_count());
        }
    }

    /*
      * 服务县
      * */
    private void onxjClick(int position) {
        // Maps nine grid positions, 0 to 8, to pages. Position 7 waits for a server answer before
        // choosing its page.
        switch (position) {
            case 0:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.USER, null, "个人资料");
                break;
            case 1:
                Intent intent = new Intent(mActivity, GestureActivity.class);
                intent.putExtra("TYPE", "BILL");
                startActivity(intent);
                break;
            case 2:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SHOWPHOTO, null, "满意照片");
                break;
            case 3:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.CARDSFRAGMENT, null, "卡包");
                break;
            case 4:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.VIDEO, new Bundle(), "视频教学");
                break;
            case 5:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SPLICINGLIST, null, "拼单列表");
                break;
            case 6:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.DATASELECTITEM, null, "报表");
                break;
            case 7://跳转到飞马镖局
                // The id comes from stored properties. A missing or non-numeric value makes
                // Long.parseLong throw NumberFormatException before any request is sent.
                String userId = AppContext.getInstance().getProperty("user.id");
                // The reply goes to isInstallerProjectUserObserverd, which opens one of two pages
                // depending on the result flag.
                RetrofitSingleton.getApiService(mActivity).isInstallerProjectUser(Long.parseLong(userId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isInstallerProjectUserObserverd);

                break;
            case 8:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ABOUT_ZWS, null, "设置");
                break;
        }
    }

    private void onxzClick(int position) {
        // Ten positions, 0 to 9, with the shop, sales ranking, report, the same server-checked
        // entry at 8 and settings at 9.
        switch (position) {
            case 0:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.USER, null, "个人资料");
                break;
            case 1:
                Intent intent = new Intent(mActivity, GestureActivity.class);
                intent.putExtra("TYPE", "BILL");
                startActivity(intent);
                break;
            case 2:
                // ISSHOW set to false is the only argument passed to the shop page.
                Bundle bundle0 = new Bundle();
                bundle0.putBoolean("ISSHOW", false);
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.FRAGMENTSHOP, bundle0, "商城");
                break;
            case 3:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SHOWPHOTO, null, "满意照片");
                break;
            case 4:
                Bundle bundle_ranks = new Bundle();
                // showSimpleBack1 takes a fifth argument, "search", that the other calls do not
                // pass.
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.XLRANKS, bundle_ranks, "销量总排行榜", "search");
                break;
            case 5:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.CARDSFRAGMENT, null, "卡包");
                break;
            case 6:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.VIDEO, new Bundle(), "视频教学");
                break;
            case 7:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.DATASELECTITEM, null, "报表");
                break;
            case 8:
                String userId = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity).isInstallerProjectUser(Long.parseLong(userId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isInstallerProjectUserObserverd);
                break;
            case 9:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ABOUT_ZWS, null, "设置");
                break;
        }
    }

    /*
      * 安装人员 判断是否有权限
      * */
    Observer<CommonResult> isInstallerProjectUserObserverd = new Observer<CommonResult>() {
        // Completion only logs. The wait dialog is hidden in onNext or onError.
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            // The error message is shown in a Snackbar with an "错误:" prefix.
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result != null) {
                // A true flag opens the PegasusFragment page, and false opens the TSMFragment
                // page, both under the same title. A null result opens nothing.
                if (result.isFlag()) {
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.PegasusFragment, null, "飞马镖局");
                } else {
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.TSMFragment, null, "飞马镖局");
                }
            }
        }
    };

    private void onywyClick(int position) {
        // Eleven positions, 0 to 10, with gallery, complaint, group-order and settings entries.
        switch (position) {
            case 0:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.USER, null, "个人资料");
                break;
            case 1:
                Intent intent = new Intent(mActivity, GestureActivity.class);
                intent.putExtra("TYPE", "BILL");
                startActivity(intent);
                break;
            case 2:
                Bundle bundle0 = new Bundle();
                bundle0.putBoolean("ISSHOW", false);
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.FRAGMENTSHOP, bundle0, "商城");
                break;
            case 3:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SHOWPHOTOS, null, "小诚图库");
                break;
            case 4:
                Bundle bundle_wdxcf = new Bundle();
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.WDXCF, bundle_wdxcf, "我的小诚");
                break;
            case 5:
                Bundle bundle_dist = new Bundle();
                // The complaint page gets TYPE set to "show".
                bundle_dist.putString("TYPE", "show");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.COMPLAINFRAGMENT, bundle_dist, "投诉");
                break;
            case 6:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.CARDSFRAGMENT, null, "卡包");
                break;
            case 7:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.VIDEO, new Bundle(), "视频教学");
                break;
            case 8:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SPLICINGF, new Bundle(), "拼单");
                break;
            case 9:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.DATASELECTITEM, null, "报表");
                break;
            case 10:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ABOUT_ZWS, null, "设置");
                break;
        }
    }

    private void onywyClick2(int position) {
        // Matches onywyClick for positions 0 to 9, adds an entry page at 10 and moves settings to
        // 11.
        switch (position) {
            case 0:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.USER, null, "个人资料");
                break;
            case 1:
                Intent intent = new Intent(mActivity, GestureActivity.class);
                intent.putExtra("TYPE", "BILL");
                startActivity(intent);
                break;
            case 2:
                Bundle bundle0 = new Bundle();
                bundle0.putBoolean("ISSHOW", false);
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.FRAGMENTSHOP, bundle0, "商城");
                break;
            case 3:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SHOWPHOTOS, null, "小诚图库");
                break;
            case 4:
                Bundle bundle_wdxcf = new Bundle();
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.WDXCF, bundle_wdxcf, "我的小诚");
                break;
            case 5:
                Bundle bundle_dist = new Bundle();
                bundle_dist.putString("TYPE", "show");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.COMPLAINFRAGMENT, bundle_dist, "投诉");
                break;
            case 6:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.CARDSFRAGMENT, null, "卡包");
                break;
            case 7:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.VIDEO, new Bundle(), "视频教学");
                break;
            case 8:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SPLICINGF, new Bundle(), "拼单");
                break;
            case 9:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.DATASELECTITEM, null, "报表");
                break;
            case 10:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ENTRY, null, "录入");
                break;
            case 11:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ABOUT_ZWS, null, "设置");
                break;
        }
    }

    private void onzyazClick(int position) {
        // Three entries that match the page4_zyaz arrays loaded in initData: profile, recharge and
        // settings.
        switch (position) {
            case 0:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.USER, null, "个人资料");
                break;
            case 1:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.InstallerRechargeFragment, null, "会员充值");
                break;
            case 2:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ABOUT_ZWS, null, "设置");
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class supplies the root view. Binding must follow it, because ButterKnife looks
        // up the annotated ids inside that view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * ButterKnife sends taps on these four ids here. The base onClick runs first for any handling
     * it does.
     */
    @OnClick({R.id.ll_dfk, R.id.ll_dpj, R.id.ll_dsh, R.id.pay_tail})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_dfk:
                // Only the pending-payment entry opens a page. The other three show a "not yet
                // open" toast.
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.TOBEPAID, null, "待付款");
                break;
            case R.id.ll_dpj:
                showToast("暂未开放");
                break;
            case R.id.ll_dsh:
                showToast("暂未开放");
                break;
            case R.id.pay_tail:
                showToast("暂未开放");
                break;
            default:
                break;
        }
    }


    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment. Each
     * message carries the next progress value in arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bar jumps to arg1. When arg1 equals current_exp the bar is finished; otherwise
            // run() schedules the next step. Example: with current_exp 3 and the bar at 0,
            // messages 1, 2 and 3 arrive, then finishLoad is called.
            progress.setProgress(msg.arg1);
            if (msg.arg1 == currentUser.getCurrent_exp()) {
                progress.finishLoad();
            } else {
                run();
            }
            if (msg.arg1 == currentUser.getNext_exp()) {
            }
        }
    };

    // 进度条逐步增长，每步经 handler 回到 handleMessage
    private void run() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Stepping stops once the bar reports it is finished or when there is no user.
                    if (!progress.isFinish() && currentUser != null) {
                        double d = progress.getProgress();
                        d = d + 1.0;
                        // Pause before each step: 10 ms once the next value passes 100, otherwise
                        // 80 ms, so long bars fill faster.
                        if (d > 100) {
                            Thread.sleep(10);
                        } else {
                            Thread.sleep(80);
                        }
                        Message message = handler.obtainMessage();
                        // The cast truncates the value. For example, a bar at 2.5 gives d = 3.5
                        // and sends arg1 = 3.
                        message.arg1 = ((int) d);
                        handler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
