/*
 * Earnings lookup screen. A calendar and a side drawer choose a single day or a range, and each
 * choice drives both the child SalaryQueryItemFragment placed in fl_content, which lists records
 * through UpCustomer, and getSum, which fetches a CommissionInfo summary for the current user.
 * startDate and endDate are the shared state: a calendar click sets both to one day, the drawer
 * sets them one at a time through a date picker, and the reset button clears them. The summary
 * observer then shows, hides and relabels rows according to the stored user type.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommissionInfo;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.utils.MoneyUtil;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM.CaledarAdapter;
import com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM.CalendarBean;
import com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM.CalendarDateView;
import com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM.CalendarUtil;
import com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM.CalendarView;
import com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM.Utils;

import java.util.Date;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 查收益 单据查询
 */

public class Bao_dan_Fragment extends BaseFragment {

    @BindView(R.id.tv_cz)
    TextView tvCz;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.et_min_meony)
    TextView etMinMeony;
    @BindView(R.id.max_max_meony)
    TextView maxMaxMeony;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.calendarDateView)
    CalendarDateView calendarDateView;
    @BindView(R.id.tv_gsmj)
    TextView tvGsmj;
    @BindView(R.id.ll_mj)
    LinearLayout llMj;

    @BindView(R.id.tv_gsmjtitle)
    TextView tvGsmjtitle;
    Unbinder unbinder;
    @BindView(R.id.tv_currMon)
    TextView tvCurrMon;
    @BindView(R.id.tv_currDay)
    TextView tvCurrDay;
    @BindView(R.id.tv_ml)
    TextView tvMl;
    @BindView(R.id.tv_ml_title)
    TextView tvMlTitle;
    @BindView(R.id.tv_dlmj)
    TextView tvDlmj;
    @BindView(R.id.ll_dlmj)
    LinearLayout llDlmj;

    @BindView(R.id.tv_zk)
    TextView tvZk;
    @BindView(R.id.tv_zktitle)
    TextView tvZktitle;
    @BindView(R.id.ll_zk)
    LinearLayout llZk;
    @BindView(R.id.tv_grsr)
    TextView tvGrsr;
    @BindView(R.id.ll_grsr)
    LinearLayout llGrsr;

    @BindView(R.id.tv_xcyf)
    TextView tvXcyf;
    @BindView(R.id.ll_xcyf)
    LinearLayout llXcyf;
    @BindView(R.id.drawer_layout2)
    DrawerLayout drawerLayout2;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_draw2)
    ScrollView llDraw2;
    @BindView(R.id.tv_ms)
    TextView tvMs;
    @BindView(R.id.ll_mjf)
    LinearLayout llMjf;
    @BindView(R.id.tv_mj)
    TextView tvMj;
    @BindView(R.id.tv_ds)
    TextView tvDs;

    /**
     * Created in initView before initCalendar, because initCalendar calls into it immediately.
     */
    private SalaryQueryItemFragment mSalaryQueryItemFragment;
    /**
     * Query bounds sent to both the child list and incomeInfo; they are empty after a reset until
     * new dates are picked.
     */
    private String startDate;
    private String endDate;
    /**
     * Tells the shared picker listener which bound the chosen date belongs to; it is set just
     * before the picker opens.
     */
    private boolean IsstartDate;
    /**
     * If null, getSum sends no request.
     */
    private User user;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_salary_query;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Read before initCalendar so that the first getSum has a user id.
        user = AppContext.getInstance().getCurrentUser();

        mSalaryQueryItemFragment = new SalaryQueryItemFragment();
        // commitAllowingStateLoss lets the replace go through even after the activity state has
        // been saved, at the cost of possibly losing it on restore.
        mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mSalaryQueryItemFragment).commitAllowingStateLoss();
        initCalendar();

    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * 初始化日历
     */
    private void initCalendar() {
        calendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    // New cells are sized 48 by 32 through Utils.px; reused cells keep their
                    // params and only get new text and color.
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendarm_w, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(Utils.px(48), Utils.px(32));
                    convertView.setLayoutParams(params);
                }
                TextView view = (TextView) convertView.findViewById(R.id.text);
                view.setText(bean.day + "");
                // A nonzero bean.mothFlag selects the first color and a zero flag selects the
                // second.
                if (bean.mothFlag != 0) {
                    view.setTextColor(0xff9299a1);
                } else {
                    view.setTextColor(0xffffffff);
                }
                return convertView;
            }
        });

        calendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Month and day are zero-padded, so moth 3 and day 15 give "-03-15".
                String date = bean.year + "-" + getDisPlayNumber(bean.moth) + "-" + getDisPlayNumber(bean.day);
                title.setText(date);
                etMinMeony.setText(date);
                maxMaxMeony.setText(date);

                // A click makes the range a single day and refreshes both the summary and the
                // child list.
                startDate = date;
                endDate = date;
                getSum();

                mSalaryQueryItemFragment.UpCustomer(date, date);

            }
        });
        // The initial load joins today's year, month and day from getYMD with "-" and no padding.
        int[] data = CalendarUtil.getYMD(new Date());
        title.setText(data[0] + "-" + data[1] + "-" + data[2]);
        startDate = (data[0] + "-" + data[1] + "-" + data[2]);
        endDate = (data[0] + "-" + data[1] + "-" + data[2]);
        getSum();
        mSalaryQueryItemFragment.UpCustomer(startDate, endDate);

    }

    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12".
     */
    private String getDisPlayNumber(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds views on the returned root and keeps the Unbinder so that onDestroyView can
        // release the references.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_cz, R.id.tv_ok, R.id.et_min_meony, R.id.max_max_meony})
    @Override
    public void onClick(View v) {
        // The base handler runs first, then the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            // Reset clears both bounds and tells the child through changeDate without calling
            // getSum, so the summary keeps showing the previous totals.
            case R.id.tv_cz:
                etMinMeony.setText("");
                maxMaxMeony.setText("");
                startDate = "";
                endDate = "";
                mSalaryQueryItemFragment.changeDate(startDate, endDate);
                break;
            case R.id.tv_ok:
                // Both bounds must be set; otherwise a toast asks for them and the drawer stays
                // open.
                if (!StringUtils.isEmpty(startDate) && !StringUtils.isEmpty(endDate)) {
                    mSalaryQueryItemFragment.UpCustomer(startDate, endDate);
                    getSum();
                    drawerLayout2.closeDrawers();
                } else {
                    showToast("请完成开始时间和结束时间");
                }

                break;
            case R.id.et_min_meony:
                IsstartDate = true;
                // The picker always starts at the current date, whatever bound was already chosen.
                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .showOnlyDate();
                break;
            case R.id.max_max_meony:
                IsstartDate = false;
                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener)
                        .setInitialDate(new Date())
                        .build()
                        .showOnlyDate();
                break;

        }
    }

    /**
     * Shared by both picker launches. It only stores the date and updates its field, and the query
     * runs when tv_ok is pressed.
     */
    private SlideDateTimeListener listener = new SlideDateTimeListener() {
        @Override
        public void onDateTimeSet(Date date) {
            String str = StringUtils.getOnlyDateString(date);
            if (IsstartDate) {
                startDate = str;
                etMinMeony.setText(str);
            } else {
                endDate = str;
                maxMaxMeony.setText(str);
            }
        }

        @Override
        public void onDateTimeCancel() {

        }

    };

    /**
     * Subscribes observerbd to incomeInfo on an IO thread with results delivered on the main
     * thread; each call starts a new request.
     */
    private void getSum() {
        if (user != null) {
            RetrofitSingleton.getApiService(mActivity).incomeInfo(user.getId(), startDate, endDate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observerbd);
        }
    }


//收益汇总查询结果，按用户类型展示

    Observer<CommissionInfo> observerbd = new Observer<CommissionInfo>() {
        @Override
        public void onCompleted() {

        }

        // ErrorHandler turns the error into a message, shown as a short Snackbar on the activity's
        // decor view, and the summary fields keep their old values.
        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), errBody + "", Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommissionInfo result) {
            // The user type is read from the app properties on every reply and picks one of three
            // layouts: Distributor, SaleManager, or any other value, including a missing one.
            String type = (String) AppContext.getInstance().getProperties().get("user.type");

            // Set for every user type, even though the Distributor layout hides this row.
            tvXcyf.setText(result.getTrPrice());

            // Distributor hides the xcyf row and shows the discount and mjf rows; dPrice gets a
            // leading minus, so "120" becomes "-120".
            if ("Distributor".equals(type)) {
                llXcyf.setVisibility(View.GONE);
                llZk.setVisibility(View.VISIBLE);
                llMjf.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(result.getdPrice())) {
                    tvMj.setText("-" + result.getdPrice());
                } else {
                    tvMj.setText("");
                }

                // Empty amounts show "0", and others go through MoneyUtil.format; the sale count
                // is shown as received.
                tvCurrMon.setText(StringUtils.isEmpty(result.getTotalPrice()) ? "0" : MoneyUtil.format(result.getTotalPrice()));
                tvCurrDay.setText(result.getSaleCount());
                tvMl.setText(StringUtils.isEmpty(result.getReturnPrice()) ? "0" : MoneyUtil.format(result.getReturnPrice()));
                tvZk.setText(StringUtils.isEmpty(result.getDiscountAmount()) ? "0" : MoneyUtil.format(result.getDiscountAmount()));

            } else if ("SaleManager".equals(type)) {
                // SaleManager shows the mj and grsr rows and relabels the ml row as customer
                // profit; bPrice and dPrice both get a leading minus when present.
                llXcyf.setVisibility(View.VISIBLE);
                llZk.setVisibility(View.GONE);
                llMj.setVisibility(View.VISIBLE);
                llGrsr.setVisibility(View.VISIBLE);

                tvMlTitle.setText("客户利润：");
                tvGrsr.setText(result.getSmPrice());

                if (!StringUtils.isEmpty(result.getbPrice())) {
                    tvGsmj.setText("-" + result.getbPrice());
                } else {
                    tvGsmj.setText("");
                }

                if (!StringUtils.isEmpty(result.getdPrice())) {
                    tvDlmj.setText( "-" + result.getdPrice());
                } else {
                    tvDlmj.setText("");
                }

                tvCurrMon.setText(StringUtils.isEmpty(result.getTotalPrice()) ? "0" : MoneyUtil.format(result.getTotalPrice()));
                tvCurrDay.setText(result.getSaleCount());
                tvMl.setText(StringUtils.isEmpty(result.getReturnPrice()) ? "0" : MoneyUtil.format(result.getReturnPrice()));

            } else {
                // Any other type shows lotteryPrice in the mjf row without a minus, puts the
                // retail amount on top and shows the total price in the row relabelled as factory.
                llXcyf.setVisibility(View.VISIBLE);
                llMjf.setVisibility(View.VISIBLE);

                if (!StringUtils.isEmpty(result.getLotteryPrice())) {
                    tvMj.setText(result.getLotteryPrice());
                } else {
                    tvMj.setText("");
                }

                tvCurrDay.setText(result.getSaleCount());
                tvMs.setText("零售:");
                tvCurrMon.setText(StringUtils.isEmpty(result.getAmount()) ? "0" : MoneyUtil.format(result.getAmount()));

                tvMlTitle.setText("工厂:");
                tvMl.setText(StringUtils.isEmpty(result.getTotalPrice()) ? "0" : MoneyUtil.format(result.getTotalPrice()));

            }


        }

    };
}
