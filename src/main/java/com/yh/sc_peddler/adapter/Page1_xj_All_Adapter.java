/*
 * Binds a list of distributor ranking records into RecyclerView rows inflated from item_page1_xj.
 * onBindViewHolder first points the adapter's shared view fields at the holder's row through
 * findRowViews. It then builds the row text from the record and from the user.type property held
 * by AppContext, and draws a medal for ranks 0 to 2 or a number for the rest. The list comes from
 * setPeddler and is read by position at bind time. A row click reports the holder's current
 * position and the record's distributor id to the listener set through setOnItemClickListener.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.DistributorPage1Ranks;
import com.yh.sc_peddler.utils.DoubleUtil;
import com.yh.sc_peddler.utils.DpPxUtil;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.List;
import java.util.Properties;

/**
 * Every view field below is reassigned from the holder being bound at the start of
 * onBindViewHolder, so binding writes into the views of the holder it is given.
 */
public class Page1_xj_All_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * These fields are shared across all rows and hold whichever row findRowViews last visited, so
     * they are only meaningful during a single create or bind call.
     */
    private TextView tv_account;
    private TextView tv_name;
    private TextView tv_name2;
    private TextView tv_name3;
    private TextView tv_rank;
    private TextView tv_pointAndname;
    private TextView tv_login_days;
    private ImageView iv_image;

    /**
     * Used to inflate rows, as the Glide context, and for dp to px conversion.
     */
    FragmentActivity activity;
    /**
     * Null until setPeddler is called, and getItemCount reports zero rows until then.
     */
    private List<DistributorPage1Ranks> list;
    private OnItemClickListener listener;

    public Page1_xj_All_Adapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list reference as is, and the adapter reads it by position when rows are
     * bound.
     */
    public void setPeddler(List<DistributorPage1Ranks> peddler) {
        this.list = peddler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_page1_xj, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // This must run before any view is touched, since the fields may still point at another
        // holder's row from an earlier create or bind.
        findRowViews(holder.itemView);
        final DistributorPage1Ranks distributorPage1SaleInfo = list.get(position);

        // Formatted current point value, and whether it is empty decides below whether 0 is
        // printed in its place.
        String pt_poiont = DoubleUtil.doubleToString(distributorPage1SaleInfo.getPt_point());
        String all_point = distributorPage1SaleInfo.getAll_point();

        String sm_name = distributorPage1SaleInfo.getSm_name();
        distributorPage1SaleInfo.getLogin_days();
        String point = "";
        String name = "";
        String ldCount = "";
        String ppts = "";
        // Medal size in dp, which stays 50 unless the summary line is hidden, and then it is 35.
        float aFloat = 50.0f;
        // Each optional part is either empty or a labelled fragment, and every part except the
        // series one starts with a semicolon separator so the parts can be joined directly.
        if (StringUtils.isEmpty(all_point)) {
            point = "";
        } else {
            point = "; 历史积分:" + DoubleUtil.doubleToString2(all_point);
        }
        if (StringUtils.isEmpty(sm_name)) {
            name = "";
        } else {
            name = "; 业务经理:" + sm_name;
        }
        if (StringUtils.isEmpty(distributorPage1SaleInfo.getPpt_count())) {
            ppts = "";
        } else {
            ppts = "开通系列:" + distributorPage1SaleInfo.getPpt_count();
        }
        if (StringUtils.isEmpty(distributorPage1SaleInfo.getLd_count())) {
            ldCount = "";
        } else {
            ldCount = "; 报单乡镇:" + distributorPage1SaleInfo.getLd_count();
        }
        int rank = distributorPage1SaleInfo.getRank();
        // The summary line is hidden only when both ppt_count and sm_name are empty. For example,
        // ppt_count "3", an empty ld_count and sm_name "A" give "开通系列:3; 业务经理:A".
        if (StringUtils.isEmpty(ppts) || "0".equals(ppts)) {
            if (StringUtils.isEmpty(name)) {
                aFloat = 35f;
                tv_pointAndname.setVisibility(View.GONE);
            } else {
                tv_pointAndname.setVisibility(View.VISIBLE);
                tv_pointAndname.setText(ppts + ldCount + name);
            }
        } else {
            tv_pointAndname.setVisibility(View.VISIBLE);
            tv_pointAndname.setText(ppts + ldCount + name);
        }

        //设置前三名的图标
        if (rank == 0) {
            // Ranks are zero-based: 0, 1 and 2 get a square medal drawable of aFloat dp, and the
            // same drawable is used as the error fallback.
            Glide.with(activity)
                    .load(R.drawable.jin)
                    .error(R.drawable.jin)
                    .override((DpPxUtil.dp2px(activity, aFloat)), (DpPxUtil.dp2px(activity, aFloat))) //设置宽高
                    .into(iv_image);
        } else if (rank == 1) {
            Glide.with(activity)
                    .load(R.drawable.yin)
                    .error(R.drawable.yin)
                    .override((DpPxUtil.dp2px(activity, aFloat)), (DpPxUtil.dp2px(activity, aFloat))) //设置宽高
                    .into(iv_image);
        } else if (rank == 2) {
            Glide.with(activity)
                    .load(R.drawable.tong)
                    .error(R.drawable.tong)
                    .override((DpPxUtil.dp2px(activity, aFloat)), (DpPxUtil.dp2px(activity, aFloat))) //设置宽高
                    .into(iv_image);
        } else {
            // Rank 3 and above hide the medal and show the one-based rank in a 46 by 50 dp text
            // box, so rank 3 shows "4".
            iv_image.setVisibility(View.GONE);
            tv_rank.setVisibility(View.VISIBLE);
            tv_rank.setWidth(DpPxUtil.dp2px(activity, 46));
            tv_rank.setHeight(DpPxUtil.dp2px(activity, 50));
            tv_rank.setText((rank + 1) + "");
        }
        // The logged-in user's role is read from app-wide properties on every bind and picks one
        // of three text layouts.
        Properties properties = AppContext.getInstance().getProperties();
        String type = (String) properties.get("user.type");

        // LowerDistributor rows write only tv_name and tv_account, and tv_name2 and tv_name3 are
        // not set in this branch.
        if ("LowerDistributor".equals(type)) {
            tv_account.setText("\u6a18\u6570:" + distributorPage1SaleInfo.getSale_count() + ", 利润:" + distributorPage1SaleInfo.getAdd_amount());
            if (StringUtils.isEmpty(pt_poiont)) {
                tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ",  贡献积分:0");
            } else {
                tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ",  贡献积分:" + DoubleUtil.doubleToString(pt_poiont));
            }
        } else if ("Distributor".equals(type)) {
            // Distributor rows add a monthly contribution line and an amount line.
            tv_name2.setVisibility(View.VISIBLE);
            tv_name3.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(distributorPage1SaleInfo.getMonthlyContribution())) {
                // The "无任务" value switches tv_name to fixed zero balances and uses a semicolon
                // instead of a comma before the profit in tv_account.
                if (distributorPage1SaleInfo.getMonthlyContribution().equals("无任务")) {
                    tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:0; 历史积分:0");
                    tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution() + ",");
                    tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                    tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                } else {
                    tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  贡献积分:" + (StringUtils.isEmpty(pt_poiont) ? "0" : pt_poiont) + "");
                    tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution() + "\u6a18,");
                    tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                    tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + ", 利润:" + distributorPage1SaleInfo.getAdd_amount());
                }
            } else {
                // An empty monthly contribution prints a fixed not-yet-published label instead of
                // a value.
                tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  贡献积分:" + (StringUtils.isEmpty(pt_poiont) ? "0" : pt_poiont) + "");
                tv_name2.setText("月任务贡献:" + "暂未发布" + ",");
                tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + ", 利润:" + distributorPage1SaleInfo.getAdd_amount());
            }
        } else {
            // For any other role, tv_name starts as the balance followed by the history point
            // fragment, and a missing balance prints 0.
            if (StringUtils.isEmpty(pt_poiont)) {
                tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:0; " + point);
            } else {
                tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:" + pt_poiont + point);
            }
            tv_name2.setVisibility(View.VISIBLE);
            tv_name3.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(distributorPage1SaleInfo.getMonthlyContribution())) {
                if (distributorPage1SaleInfo.getMonthlyContribution().equals("无任务")) {
                    // Overwrites the balance text set above with fixed zeros for the "无任务" case.
                    tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:0; 历史积分:0");
                    tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution() + ",");
                    tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                    tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                } else {
                    // Here tv_name keeps the balance text that was built above.
                    tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution() + "\u6a18,");
                    tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                    tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + ", 利润:" + distributorPage1SaleInfo.getAdd_amount());
                }
            } else {
                tv_name2.setText("月任务贡献:" + "暂未发布" + ",");
                tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + ", 利润:" + distributorPage1SaleInfo.getAdd_amount());
            }
        }
        // A new listener is made on every bind and captures this row's record, so a click reports
        // the record last bound to this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing without a listener or when the distributor id is empty. The
                // position is read at click time, so it reflects moves made after binding.
                if (listener != null && !StringUtils.isEmpty(distributorPage1SaleInfo.getDistributor_id()))
                    listener.OnItemClick(holder.getAdapterPosition(), distributorPage1SaleInfo.getDistributor_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero rows while no list has been set.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only hands a recycled holder back to
        // the position it was created for.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
            // Fills the adapter fields at creation as well, and binding repeats the lookup for the
            // holder actually being bound.
            findRowViews(view);
        }
    }

    /**
     * Looks up the row views and stores them in the adapter's fields, not in the holder.
     */
    private void findRowViews(View view) {
        tv_account = (TextView) view.findViewById(R.id.tv_account);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
        tv_name3 = (TextView) view.findViewById(R.id.tv_name3);
        tv_rank = (TextView) view.findViewById(R.id.tv_rank);
        tv_pointAndname = (TextView) view.findViewById(R.id.tv_pointAndname);
        tv_login_days = (TextView) view.findViewById(R.id.tv_login_days);
        iv_image = (ImageView) view.findViewById(R.id.iv_image);
    }

    /**
     * The listener can be set or replaced at any time, because the click handlers read this field
     * only when a click happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position and the non-empty distributor id of the clicked row.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position, String id);
    }
}
