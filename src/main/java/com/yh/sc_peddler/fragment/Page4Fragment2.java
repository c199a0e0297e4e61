/*
 * Builds a profile page for the signed-in user. initData reads the user name and role from the app
 * properties and the User held by AppContext. It then fills the name, phone, experience bar,
 * avatar, level badges and sales totals, and builds a grid menu whose entries depend on the role.
 * Grid taps go to one of four position-based dispatch methods, chosen by the same role test; most
 * entries open a page through UIHelper.showSimpleBack, and one entry in each of the first two
 * menus asks the server which of two pages to open. Pull-to-refresh, when enabled, refetches the
 * user, stores it in AppContext and runs initData again. A Handler and run pair step the progress
 * bar one unit per message until it reaches the current experience.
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

public class Page4Fragment2 extends BaseFragment {


    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_point2)
    TextView tvPoint2;
    @BindView(R.id.tv_suffer)
    TextView tvSuffer;
    @BindView(R.id.ll_jy)
    LinearLayout llJy;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.progress)
    FlikerProgressBar progress;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_installation_image)
    ImageView iv_installation_image;
    @BindView(R.id.image_dj)
    ImageView image_dj;
    @BindView(R.id.iv_dj)
    ImageView ivDj;
    /**
     * Snapshot of AppContext's current user taken at the start of each initData; the avatar click,
     * the grid dispatch and the progress animation all read this field, so they follow the last
     * initData call rather than AppContext directly.
     */
    User currentUser;
    @BindView(R.id.ll_dfk)
    LinearLayout llDfk;
    @BindView(R.id.ll_dsh)
    LinearLayout llDsh;
    @BindView(R.id.ll_dpj)
    LinearLayout llDpj;
    @BindView(R.id.pay_tail)
    LinearLayout payTail;
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * Parallel arrays filled per role in initData: titleArray[i] is the grid label and
     * iconArray2[i] the mipmap resource name for the same cell.
     */
    private String[] iconArray2, titleArray;
    @BindView(R.id.tv_all_cash)
    TextView tv_all_cash;
    @BindView(R.id.tv_available_cash)
    TextView tv_available_cash;
    /**
     * Receives the userInfo response from getUserinfo on the main thread; every outcome dismisses
     * the dialog that getUserinfo opened, and completion or error also stops the refresh spinner.
     */
    Observer<User> observerd = new Observer<User>() {


        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
            dismisDialog();
            mSwipeRefreshLayout.setRefreshing(false);

        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();

            // The error text produced by ErrorHandler is shown in a Snackbar anchored to the
            // activity's decor view.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();

            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onNext(User user) {
            dismisDialog();
            if (user != null) {
                // The user is stored globally before initData runs, because initData reads
                // AppContext rather than this parameter; a null user leaves both the stored user
                // and the screen as they were.
                AppContext.getInstance().setCurrentUser(user);
                initData();
            }


        }
    };
    /**
     * Handles the isInstallerProjectUser query fired from the grid; the flag in the CommonResult
     * picks which of two pages opens, both under the same title, and a null result opens nothing.
     */
    Observer<CommonResult> isInstallerProjectUserObserverd = new Observer<CommonResult>() {

        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {

            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult common) {
            hideWaitDialog();
            if (common != null) {
                if (common.isFlag()) {
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.PegasusFragment, null, "飞马镖局");

                } else {
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.TSMFragment, null, "飞马镖局");

                }


            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page4_2;
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(true);

        // Tapping the avatar prefixes the server base address to the relative head path from
        // currentUser and opens that image in the gallery; the path is read at click time, so it
        // follows the last initData.
        imgHead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String pic = "http://www.app-host.example:8079/" + currentUser.getUserHead();
                ImageGalleryActivity.show(mActivity, pic, false); //查看图片
            }
        });


        // The swipe gesture is switched off here, so the refresh listener below only runs if
        // something enables the layout again.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        getUserinfo();
                    }
                });


    }

    /**
     * Shows the dialog, runs the userInfo request on the IO scheduler and delivers the result to
     * observerd on the main thread, where the dialog is dismissed on every outcome.
     */
    private void getUserinfo() {

        showDialog();
        RetrofitSingleton.getApiService(mActivity).userInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerd);

    }

    @Override
    public void initData() {
        // Name and role come from the stored properties, not from the User object; the role string
        // chooses the grid arrays and, later, the click dispatcher.
        Properties properties = AppContext.getInstance().getProperties();
        String name = (String) properties.get("user.name");
        String type = (String) properties.get("user.type");
        currentUser = AppContext.getInstance().getCurrentUser();

        // Nothing on the page is filled while AppContext holds no user.
        if (currentUser != null) {
            tv_name.setText(name);
            // Three role values are recognised; each picks its title and icon arrays and a header
            // background, and some hide sections. Example: a SaleManager whose isRetail is true
            // gets the ywy_title2 and ywy_icon2 arrays, and later its taps go to onywyClick2.
            if ("Distributor".equals(type)) {
                titleArray = getResources().getStringArray(R.array.page4_xj_title);
                iconArray2 = getResources().getStringArray(R.array.page4_xj_icon);
                llShop.setVisibility(View.GONE);
                llBack.setBackgroundResource(R.mipmap.xj);

            } else if ("LowerDistributor".equals(type)) {
                titleArray = getResources().getStringArray(R.array.page4_xz_title);
                iconArray2 = getResources().getStringArray(R.array.page4_xz_icon);
                llBack.setBackgroundResource(R.mipmap.xz);
            } else if ("SaleManager".equals(type)) {

                if (!currentUser.isRetail()) {
                    titleArray = getResources().getStringArray(R.array.page4_ywy_title);
                    iconArray2 = getResources().getStringArray(R.array.page4_ywy_icon);
                } else {
                    titleArray = getResources().getStringArray(R.array.page4_ywy_title2);
                    iconArray2 = getResources().getStringArray(R.array.page4_ywy_icon2);
                }
                llShop.setVisibility(View.GONE);
                llBack.setBackgroundResource(R.mipmap.ywy);
                llJy.setVisibility(View.GONE);

            }
            // Turns each icon name into a mipmap resource id in this package; getIdentifier
            // returns 0 for a name with no matching resource.
            List<Integer> iconLists = new ArrayList<>();
            for (int i = 0; i < iconArray2.length; i++) {
                int id = getResources().getIdentifier(iconArray2[i], "mipmap", mActivity.getPackageName());
                iconLists.add(id);

            }
            Integer[] icons = iconLists.toArray(new Integer[iconLists.size()]);
            List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
            // One map per title, keyed to match the adapter's from-array; icons[i] is read by
            // title index, so the icon array needs at least as many entries as the title array.
            for (int i = 0; i < titleArray.length; i++) {
                Map<String, Object> listItem = new HashMap<String, Object>();
                listItem.put("icon", icons[i]);
                listItem.put("name", titleArray[i]);
                listItems.add(listItem);
            }
            // SimpleAdapter shows the Integer under icon as an image resource in icon_img and the
            // title text in name_tv, one grid cell per map.
            SimpleAdapter simpleAdapter = new SimpleAdapter(mActivity, listItems, R.layout.item_gridview,
                    new String[]{"icon", "name"}, new int[]{R.id.icon_img, R.id.name_tv});
            gridview.setAdapter(simpleAdapter);
            // The listener tests the role captured by this initData call again, so the dispatcher
            // always matches the arrays chosen above; a position is only meaningful against that
            // same title array.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    if ("Distributor".equals(type)) {
                        onxjClick(position);
                    } else if ("LowerDistributor".equals(type)) {
                        onxzClick(position);
                    } else if ("SaleManager".equals(type)) {
                        if (!currentUser.isRetail())
                            onywyClick(position);
                        else
                            onywyClick2(position);
                    }



                }
            });

            if (currentUser == null) {
                showToast("请重新登录");
            } else {
                // The pay-tail entry is shown only for retail users.
                if (!currentUser.isRetail()) {
                    payTail.setVisibility(View.GONE);
                } else {
                    payTail.setVisibility(View.VISIBLE);
                }
                // tvLevel is filled with the telephone number.
                tvLevel.setText(currentUser.getTelephone());
                // The next-experience value is turned into a string and formatted by
                // DoubleUtil.doubleToString2 to become the bar's maximum label.
                String a = currentUser.getNext_exp() + "";
                String s = DoubleUtil.doubleToString2(a);
                progress.setMaxProgresstring(s);
                // Both branches set the same two values and differ only in order: progress before
                // max when both are zero, max before progress otherwise.
                if (currentUser.getCurrent_exp() == 0.0 && currentUser.getNext_exp() == 0.0) {
                    progress.setProgress(currentUser.getCurrent_exp());
                    progress.setMaxProgress(currentUser.getNext_exp());
                } else {
                    progress.setMaxProgress(currentUser.getNext_exp());
                    progress.setProgress(currentUser.getCurrent_exp());
                }
                if (currentUser != null) {
                    // portrait stays empty when the head path is null or the literal text null.
                    // Example: a head path of "null" leaves portrait as "", which selects the
                    // bundled default drawable; a path ending in portrait.gif also gets the
                    // default, and any other path is loaded from the server.
                    String portrait = "";
                    if (currentUser.getUserHead() != null && !currentUser.getUserHead().equals("null")) {
                        portrait = currentUser.getUserHead();
                    }
                    if (portrait.endsWith("portrait.gif") || StringUtils.isEmpty(portrait)) {
                        imgHead.setImageResource(R.drawable.xiongmao);
                    } else {

                        Glide.with(mActivity)
                                .load("http://www.app-host.example:8079/" + currentUser.getUserHead())
                                .into(imgHead);
                    }
                    // Each badge is loaded only when its image name is set; otherwise the view
                    // keeps the image it already had.
                    if (currentUser.getNew_exp_img() != null)
                        Glide.with(mActivity)
                                .load("http://www.app-host.example:8079/distributor_level_image/" + currentUser.getNew_exp_img())
                                .into(ivDj);
                    if (currentUser.getMemberImage() != null)
                        Glide.with(mActivity)
                                .load("http://www.app-host.example:8079/distributor_level_image/" + currentUser.getMemberImage())
                                .into(iv_installation_image);
                    // The four level names map to dj_1 through dj_4 in the order listed; any other
                    // name leaves image_dj unchanged.
                    if (currentUser.getLevel_name() != null) {

                        if (currentUser.getLevel_name().equals("青铜级"))
                            Glide.with(mActivity).load(R.mipmap.dj_1).into(image_dj);
                        else if (currentUser.getLevel_name().equals("白银级"))
                            Glide.with(mActivity).load(R.mipmap.dj_2).into(image_dj);
                        else if (currentUser.getLevel_name().equals("黄金级"))
                            Glide.with(mActivity).load(R.mipmap.dj_3).into(image_dj);
                        else if (currentUser.getLevel_name().equals("钻石级"))
                            Glide.with(mActivity).load(R.mipmap.dj_4).into(image_dj);
                    }
                    // The total sales amount goes through MoneyUtil's currency format, while the
                    // sale count is passed to setText as returned by getAll_sale_count.
                    tv_all_cash.setText(MoneyUtil.moneyCurrencyFormat(currentUser.getAll_sale_amount()));
                    tv_available_cash.setText(currentUser.getAll_sale_count());
                }

            }
        }


    }

    /**
     * Dispatch for the Distributor role: the position is the index into page4_xj_title, so
     * reordering that array moves the entries, and a position with no case does nothing.
     */
    private void onxjClick(int position) {
        switch (position) {
            case 0:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.USER, null, "个人资料");
                break;
            case 1:
                // The bill entry opens GestureActivity with TYPE set to BILL instead of a
                // simple-back page.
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
            case 7:
                // Reads the stored user id and asks the server whether this user is an
                // installer-project user; isInstallerProjectUserObserverd then picks the page. The
                // property must hold a decimal long, or parseLong throws.
                String userId = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity).isInstallerProjectUser(Long.parseLong(userId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isInstallerProjectUserObserverd);


                break;
            case 8:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SalesRecordFragment, null, "销售记录");
                break;
            case 9:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.NewFeaturesFragment, null, "优惠金额");
                break;
            case 10:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.NewProductFragment, null, "系列优惠");
                break;
            case 11:

                // This entry requires isCreateInvoice; without it a Snackbar is shown and nothing
                // opens.
                if (currentUser != null && currentUser.isCreateInvoice())
                    UIHelper.showSimpleBack2(mActivity, SimpleBackPage.InvoicesAndShippingOrdersFragment, null, "返回", "search", "toolbar_change");
                else
                    Snackbar.make(mActivity.getWindow().getDecorView(), "该账号没有权限进入！", Snackbar.LENGTH_SHORT).show();


                break;
            case 12:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ABOUT_ZWS, null, "设置");
                break;
        }


    }

    /**
     * Dispatch for LowerDistributor. This menu adds shop and sales-rank entries, so shared pages
     * sit at other positions than for Distributor; the card page, for example, is 3 there and 5
     * here.
     */
    private void onxzClick(int position) {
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
                // The shop page is opened with ISSHOW set to false.
                Bundle bundle = new Bundle();
                bundle.putBoolean("ISSHOW", false);
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.FRAGMENTSHOP, bundle, "商城");
                break;
            case 3:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SHOWPHOTO, null, "满意照片");
                break;
            case 4:
                Bundle bundle3 = new Bundle();
                // The sales-rank page opens through showSimpleBack1, which takes an extra search
                // argument besides the title.
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.XLRANKS, bundle3, "销量总排行榜", "search");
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
                // Same installer-project query as the Distributor menu; the result opens a page
                // through isInstallerProjectUserObserverd.
                String userId1 = AppContext.getInstance().getProperty("user.id");
                RetrofitSingleton.getApiService(mActivity).isInstallerProjectUser(Long.parseLong(userId1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isInstallerProjectUserObserverd);
                break;
            case 9:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SalesRecordLowerFragment, null, "销售记录");
                break;

            case 10:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ABOUT_ZWS, null, "设置");
                break;
        }


    }

    /**
     * Dispatch for a SaleManager who is not retail; positions follow page4_ywy_title.
     */
    private void onywyClick(int position) {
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("ISSHOW", false);
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.FRAGMENTSHOP, bundle, "商城");
                break;
            case 3:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SHOWPHOTOS, null, "小诚图库");
                break;
            case 4:
                Bundle bundle2 = new Bundle();
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.WDXCF, bundle2, "我的小诚");
                break;

            case 5:
                Bundle bundle1 = new Bundle();
                // The complaint page receives TYPE set to show.
                bundle1.putString("TYPE", "show");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.COMPLAINFRAGMENT, bundle1, "投诉");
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
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanFragment, null, "看板");
                break;
            case 11:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ABOUT_ZWS, null, "设置");
                break;
        }


    }

    /**
     * Dispatch for a retail SaleManager; it matches onywyClick up to position 9, then inserts the
     * entry page at 10, which moves the board to 11 and settings to 12.
     */
    private void onywyClick2(int position) {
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("ISSHOW", false);
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.FRAGMENTSHOP, bundle, "商城");
                break;
            case 3:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.SHOWPHOTOS, null, "小诚图库");
                break;
            case 4:
                Bundle bundle2 = new Bundle();
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.WDXCF, bundle2, "我的小诚");
                break;

            case 5:
                Bundle bundle1 = new Bundle();
                bundle1.putString("TYPE", "show");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.COMPLAINFRAGMENT, bundle1, "投诉");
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
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.KanBanFragment, null, "看板");
                break;
            case 12:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ABOUT_ZWS, null, "设置");
                break;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment's onCreateView supplies the root view, and ButterKnife binds the annotated
        // fields against it before it is returned.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * ButterKnife routes clicks on the four order and payment views here after
     * BaseFragment.onClick runs: ll_dfk opens TOBEPAID, ll_dsh opens TOBERECEIVED, pay_tail opens
     * PAYTAIL, and ll_dpj only shows a toast.
     */
    @OnClick({R.id.ll_dfk, R.id.ll_dpj, R.id.ll_dsh, R.id.pay_tail})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_dfk:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.TOBEPAID, null, "待付款");
                break;
            case R.id.ll_dpj:
                showToast("暂未开放");
                break;
            case R.id.ll_dsh:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.TOBERECEIVED, null, "待收货");
                break;
            case R.id.pay_tail:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.PAYTAIL, null, "支付尾款");
                break;

        }

    }

    /**
     * Each message carries a progress value in arg1. The handler sets the bar to it, finishes the
     * load when the value equals the current experience, and otherwise calls run to send the next
     * step. Example: with current_exp 3 and the bar at 1, run sends 2, which is not equal, so run
     * sends 3, which is equal, and finishLoad is called.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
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

    /**
     * Posts a step to the UI thread. While the bar is not finished and a user is present, the step
     * computes progress + 1, waits, and sends that value to the handler as an int. The wait is 10
     * ms once the next value is above 100 and 80 ms otherwise: progress 100 gives 101 and a 10 ms
     * wait, progress 50 gives 51 and an 80 ms wait.
     */
    private void run() {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (!progress.isFinish()) {
                        if (currentUser != null) {
                            double i = progress.getProgress() + 1;
                            if (i > 100) {
                                Thread.sleep(10);//10毫秒
                            } else {
                                Thread.sleep(80);//80毫秒
                            }
                            Message m = handler.obtainMessage();
                            m.arg1 = (int) i;
                            handler.sendMessage(m);
                        }

                    }

                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }
        });
    }


}
