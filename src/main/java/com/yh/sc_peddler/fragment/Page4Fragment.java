/*
 * Shows the logged-in user's profile page: avatar, name, level, experience progress and sales or
 * cash figures, plus rows that each open another screen. initView wires the click listeners and
 * the swipe-to-refresh gesture. A refresh calls getUserinfo, and its response goes through the
 * shared observer, which stores the user in AppContext and calls initData to redraw. initData
 * reads the display name and account type from AppContext's properties; the type decides which
 * sections are visible and which figures the two amount labels hold. ButterKnife binds the views
 * in onCreateView and unbinds them in onDestroyView, so the view fields are usable only between
 * those calls.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.CircleImageView;
import com.yh.sc_peddler.view.FlikerProgressBar;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.math.BigDecimal;
import java.util.Properties;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page4Fragment extends BaseFragment {

    @BindView(R.id.iv_dj)
    ImageView ivDj;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_all_cash)
    TextView tv_all_cash;
    @BindView(R.id.tv_point2)
    TextView tvPoint2;
    @BindView(R.id.tv_available_cash)
    TextView tv_available_cash;
    @BindView(R.id.sp_moban)
    Spinner spMoban;
    @BindView(R.id.sp_rank)
    Spinner spRank;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.rl_complain)
    RelativeLayout rlComplain;
    @BindView(R.id.tv_seniority)
    TextView tvSeniority;
    @BindView(R.id.tv_suffer)
    TextView tvSuffer;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.ll_jy)
    LinearLayout llJy;

    @BindView(R.id.coupons)
    RelativeLayout coupons;
    @BindView(R.id.shi_pin)
    RelativeLayout shiPin;
    @BindView(R.id.mo_ban_shapping)
    RelativeLayout mo_ban_shapping;
    @BindView(R.id.ti_xian)
    RelativeLayout tiXian;
    @BindView(R.id.she_zhi)
    RelativeLayout sheZhi;
    /**
     * Holds the ButterKnife binding created in onCreateView; onDestroyView releases it through
     * this reference.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_scale_values)
    RelativeLayout rl_scale_values;
    @BindView(R.id.my)
    RelativeLayout my;
    @BindView(R.id.bao_dan)
    RelativeLayout baoDan;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.progress)
    FlikerProgressBar progress;
    @BindView(R.id.ll_dfk)
    LinearLayout llDfk;
    @BindView(R.id.ll_dpj)
    LinearLayout llDpj;
    @BindView(R.id.ll_dsh)
    LinearLayout llDsh;
    @BindView(R.id.ll_wdxc)
    LinearLayout llWdxc;
    @BindView(R.id.ll_complain)
    LinearLayout llComplain;
    @BindView(R.id.rl_wdxc)
    RelativeLayout rlWdxc;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Snapshot of AppContext's user, replaced each time initData runs; the avatar click listener
     * and the progress handler read it rather than asking AppContext again.
     */
    User currentUser;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why the observer checks
        // mSwipeRefreshLayout for null before touching views.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page4;
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(true);
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored head value is a relative path, so it is appended to the server base
                // address to form the full image URL for the gallery.
                String pic = "http://www.app-host.example:8079/" + currentUser.getUserHead();
                ImageGalleryActivity.show(mActivity, pic, false);
            }
        });
        my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.USER, null, "个人资料");
            }
        });
        baoDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, GestureActivity.class);
                // Passes TYPE=BILL to GestureActivity; the scale-values row opens the same
                // activity with no extra.
                intent.putExtra("TYPE", "BILL");
                startActivity(intent);
            }
        });
        mo_ban_shapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The shop page is opened with ISSHOW set to false.
                bundle.putBoolean("ISSHOW", false);
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.FRAGMENTSHOP, bundle, "商城");
            }
        });
        tiXian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        coupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.CARDSFRAGMENT, null, "卡包");
            }
        });
        rl_scale_values.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, GestureActivity.class);
                startActivity(intent);
            }
        });
        shiPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.VIDEO, new Bundle(), "视频教学");
            }
        });
        sheZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.ABOUT_ZWS, null, "设置");
            }
        });
        rlRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                UIHelper.showSimpleBack1(mActivity, SimpleBackPage.XLRANKS, bundle, "销量总排行榜", "search");
            }
        });
        rlComplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TYPE", "show");
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.COMPLAINFRAGMENT, bundle, "投诉");
            }
        });
        rlWdxc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.WDXCF, bundle, "我的小诚");
            }
        });

        // Pulling down calls getUserinfo; the spinner is stopped by the observer on both
        // completion and error.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserinfo();
            }
        });
    }

    /**
     * One observer instance is shared by every getUserinfo call, so all responses redraw the page
     * in the same way.
     */
    Observer<User> observerd = new Observer<User>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
            dismisDialog();
            // The null check covers a response that arrives after onDestroyView has unbound the
            // views.
            if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            // ErrorHandler turns the throwable into message text, which is shown in a short
            // Snackbar on the activity's decor view.
            String errBody = ErrorHandler.handle(e);
            if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(User baseResponse) {
            dismisDialog();
            if (baseResponse != null) {
                // The user is stored globally before initData runs, because initData reads the
                // current user from AppContext, not from this argument.
                AppContext.getInstance().setCurrentUser(baseResponse);
                // initData runs only while the views are still bound, using the refresh layout
                // field as the test; a null body changes nothing.
                if (mSwipeRefreshLayout != null) initData();
            }

        }
    };

    /**
     * Shows the loading dialog, then fetches on the io scheduler and delivers on the main thread
     * so the observer can update views directly.
     */
    private void getUserinfo() {
        showDialog();
        RetrofitSingleton.getApiService(mActivity)
                .userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerd);
    }

    @Override
    public void initData() {
        Properties properties = AppContext.getInstance().getProperties();
        // Name and account type come from the saved properties, not from the User object, and are
        // cast to String.
        String name = (String) properties.get("user.name");
        String type = (String) properties.get("user.type");
        currentUser = AppContext.getInstance().getCurrentUser();
        String portrait;
        // Nothing is drawn when AppContext has no current user.
        if (currentUser != null) {
            tv_name.setText(name);
            // Each of the three type branches sets visibility only on the views it names, so any
            // view it skips keeps whatever state it already had.
            if ("Distributor".equals(type)) {//一级经销商信息
                llComplain.setVisibility(View.GONE);
                llWdxc.setVisibility(View.GONE);
                llJy.setVisibility(View.VISIBLE);
                tvLevel.setText("等级: " + (StringUtils.isEmpty(currentUser.getCurrent_exp_title()) ? "" : currentUser.getCurrent_exp_title()));
                tvSeniority.setText("资历: " + currentUser.getCurrent_service_days());
                tvSuffer.setText("经验值: ");
            } else if ("LowerDistributor".equals(type)) {
                llComplain.setVisibility(View.GONE);
                tvLevel.setText("等级: " + (StringUtils.isEmpty(currentUser.getCurrent_exp_title()) ? "" : currentUser.getCurrent_exp_title()));
                tvSeniority.setText("资历: " + currentUser.getCurrent_service_days());
                rlRank.setVisibility(View.VISIBLE);
                spRank.setVisibility(View.VISIBLE);
                llWdxc.setVisibility(View.GONE);
            } else {
                llWdxc.setVisibility(View.VISIBLE);
                llComplain.setVisibility(View.VISIBLE);
                llJy.setVisibility(View.GONE);
                tvLevel.setVisibility(View.GONE);
                tvSeniority.setVisibility(View.GONE);
            }
            if (currentUser == null) {
                showToast("请重新登录");
            } else {
                // The order differs by case: with both values zero, progress is set before the
                // maximum; otherwise the maximum is set first. For example, current 30 and next
                // 100 give max 100, then progress 30. The number-plus-string step converts each
                // value to float through its text form.
                if (currentUser.getCurrent_exp() == 0 && currentUser.getNext_exp() == 0) {
                    progress.setProgress(Float.parseFloat(currentUser.getCurrent_exp() + ""));
                    progress.setMaxProgress(Float.parseFloat(currentUser.getNext_exp() + ""));
                } else {
                    progress.setMaxProgress(Float.parseFloat(currentUser.getNext_exp() + ""));
                    progress.setProgress(Float.parseFloat(currentUser.getCurrent_exp() + ""));
                }
                if (currentUser != null) {
                    // A null head, or the literal text "null", counts as no avatar.
                    if (currentUser.getUserHead() == null || currentUser.getUserHead().equals("null")) {
                        portrait = "";
                    } else {
                        portrait = currentUser.getUserHead();
                    }
                    // A non-empty path not ending in portrait.gif is loaded from the server; for
                    // example "up/a.jpg" is fetched, while "x/portrait.gif" or an empty path shows
                    // the bundled default drawable.
                    if (!portrait.endsWith("portrait.gif") && !StringUtils.isEmpty(portrait)) {
                        Glide.with(mActivity).load("http://www.app-host.example:8079/" + currentUser.getUserHead()).into(imgHead);
                    } else {
                        imgHead.setImageResource(R.drawable.xiongmao);
                    }

                    // The portrait variable is reused for the level badge path, with the same null
                    // and "null" handling.
                    if (currentUser.getCurrent_exp_img() == null || currentUser.getCurrent_exp_img().equals("null")) {
                        portrait = "";
                    } else {
                        portrait = currentUser.getCurrent_exp_img();
                    }
                    // There is no else branch, so ivDj keeps its previous image when no badge path
                    // is present.
                    if (!portrait.endsWith("portrait.gif") && !StringUtils.isEmpty(portrait)) {
                        Glide.with(mActivity).load("http://www.app-host.example:8079/distributor_level_image/" + currentUser.getCurrent_exp_img()).into(ivDj);
                    }
                    // Distributor accounts hide the template shop row and relabel the two figures
                    // as history: total sale amount and sale count instead of cash amounts.
                    if (!StringUtils.isEmpty(type) && "Distributor".equals(type)) {
                        mo_ban_shapping.setVisibility(View.GONE);
                        spMoban.setVisibility(View.GONE);
                        tvPoint.setText("历史销量");
                        tvPoint2.setText("历史金额");
                        // Passing the amount through BigDecimal.toPlainString avoids exponent
                        // notation; for example "1E+3" is shown as "1000". The BigDecimal
                        // constructor throws NumberFormatException on text that is not numeric.
                        BigDecimal bd = new BigDecimal(StringUtils.noStrZero(currentUser.getAll_sale_amount()));
                        tv_all_cash.setText(bd.toPlainString());
                        tv_available_cash.setText(StringUtils.noStrZero(currentUser.getAll_sale_count()));
                    } else {
                        // Other account types show the total and available cash amounts.
                        tv_all_cash.setText(StringUtils.noStrZero(currentUser.getAll_cash_amount()));
                        tv_available_cash.setText(StringUtils.noStrZero(currentUser.getAvailable_cash_amount()));
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the root view returned by the base class, so the view fields are set
        // before initView or initData touch them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * ButterKnife routes these five ids here, and the base class onClick runs first for every
     * click.
     */
    @OnClick({R.id.ll_dfk, R.id.ll_dpj, R.id.ll_dsh, R.id.rl_photo, R.id.rl_county})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_dfk:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.TOBEPAID, null, "待付款");
                break;
            case R.id.ll_dpj:
                // The pending-review and after-sale entries only show a toast.
                showToast("暂未开放");
                break;
            case R.id.ll_dsh:
                showToast("暂未开放");
                break;
            case R.id.rl_photo://满意照片
                String type = (String) AppContext.getInstance().getProperties().get("user.type");
                // SaleManager accounts get the SHOWPHOTOS page; every other type, including a
                // missing one, gets SHOWPHOTO.
                if (!StringUtils.isEmpty(type) && "SaleManager".equals(type))
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.SHOWPHOTOS, null, "小诚图库");
                else
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.SHOWPHOTO, null, "满意照片");
                break;
            case R.id.rl_county:
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.COUNTYEXCEL, null, "县级");
                break;
            default:
                break;
        }
    }

    /**
     * Each message carries a progress value in arg1. The handler applies it to the bar, then
     * either finishes the bar once the value equals the user's current experience or calls run to
     * produce the next step.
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
     * Works with the handler as a loop, one unit per step. It posts to the UI thread, reads the
     * bar's progress plus one, pauses 80 ms at or below 100 and 10 ms above 100, then sends the
     * truncated int value. For example, starting at 5 with current experience 8 sends 6, 7 and 8,
     * then finishLoad.
     */
    private void run() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The loop stops when the bar reports it is finished or when no user is
                    // loaded.
                    if (!progress.isFinish() && currentUser != null) {
                        double value = progress.getProgress() + 1.0;
                        if (value > 100) {
                            Thread.sleep(10);
                        } else {
                            Thread.sleep(80);
                        }
                        Message message = handler.obtainMessage();
                        message.arg1 = (int) value;
                        handler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
