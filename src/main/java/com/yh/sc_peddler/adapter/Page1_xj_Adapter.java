/*
 * Fills a RecyclerView with one row per DistributorPage1SaleInfo item. setRanksGroup supplies the
 * list, getItemCount sizes it, and onBindViewHolder turns each item into several text lines, an
 * icon for positions 0 to 2, and a click that opens a SimpleBackPage screen. The row widgets are
 * not kept per holder. findRowViews stores them in shared adapter fields, so each bind must first
 * point those fields at its own row. The text chosen depends on whether the item has a pt_point
 * value, on the "user.type" property read from AppContext, and on the monthly contribution value.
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
import com.yh.sc_peddler.bean.DistributorPage1SaleInfo;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.DoubleUtil;
import com.yh.sc_peddler.utils.DpPxUtil;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.List;

public class Page1_xj_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Used as the inflation context, the Glide context, the dp-to-px context and the host for the
     * screen opened on click.
     */
    FragmentActivity activity;
    private List<DistributorPage1SaleInfo> list;
    /**
     * These fields hold the views of whichever row was last created or bound, because findRowViews
     * overwrites them each time. They are only valid for the row in the current onBindViewHolder
     * call.
     */
    private TextView tv_account, tv_name, tv_name2, tv_name3, tv_pointAndname, tv_login_days;
    private ImageView iv_image;

    public Page1_xj_Adapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list reference rather than a copy. Nothing here tells the RecyclerView to
     * redraw, so new data appears only when the list is next bound.
     */
    public void setRanksGroup(List<DistributorPage1SaleInfo> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent still supplies the layout params.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_page1_xj, parent, false));
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position returns its own view type, so a holder is never recycled into a different
        // position's row. onCreateViewHolder therefore runs once per position that is shown.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The list cannot be null here, because getItemCount reports 0 for a null list and no bind
        // happens then.
        final DistributorPage1SaleInfo distributorPage1SaleInfo = list.get(position);
        // Point the adapter's view fields at the row being bound before writing into them.
        findRowViews(holder.itemView);
        String pt_poiont = distributorPage1SaleInfo.getPt_point();
        String all_point = distributorPage1SaleInfo.getAll_point();
        String sm_name = distributorPage1SaleInfo.getSm_name();
        distributorPage1SaleInfo.getLogin_days();

        // point is a suffix carrying all_point formatted by DoubleUtil. It is appended only in the
        // branches where pt_point is present and the user type is "SaleManager".
        String point = "";
        String name = "";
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

        // ppts and ld_count stay empty when their counts are empty. This keeps tv_pointAndname
        // from showing a bare label or a dangling separator.
        String ppts = "";
        if (StringUtils.isEmpty(distributorPage1SaleInfo.getPpt_count())) {
            ppts = "";
        } else {
            ppts = "开通系列:" + distributorPage1SaleInfo.getPpt_count();
        }

        String ld_count = "";
        if (StringUtils.isEmpty(distributorPage1SaleInfo.getLd_count())) {
            ld_count = "";
        } else {
            ld_count = "; 报单乡镇:" + distributorPage1SaleInfo.getLd_count();
        }

        // The line is shown when the item has a non-"0" ppt_count or a sales-manager name.
        // ld_count alone does not make it visible. For example, ppt_count "0" with an empty
        // sm_name hides the line even when ld_count is set.
        if ((!StringUtils.isEmpty(ppts) && !"0".equals(distributorPage1SaleInfo.getPpt_count())) || !StringUtils.isEmpty(name)) {
            tv_pointAndname.setVisibility(View.VISIBLE);
            tv_pointAndname.setText(ppts + ld_count + name);
            // When the extra line is visible the icon is sized to 50dp. Positions above 2 load no
            // icon at all.
            if (position == 0) {
                Glide.with(activity)
                        .load(R.drawable.jin)
                        .error(R.drawable.jin)
                        .override(DpPxUtil.dp2px(activity, 50), DpPxUtil.dp2px(activity, 50))
                        .into(iv_image);
            } else if (position == 1) {
                Glide.with(activity)
                        .load(R.drawable.yin)
                        .error(R.drawable.yin)
                        .override(DpPxUtil.dp2px(activity, 50), DpPxUtil.dp2px(activity, 50))
                        .into(iv_image);
            } else if (position == 2) {
                Glide.with(activity)
                        .load(R.drawable.tong)
                        .error(R.drawable.tong)
                        .override(DpPxUtil.dp2px(activity, 50), DpPxUtil.dp2px(activity, 50))
                        .into(iv_image);
            }
        } else {
            // With the extra line hidden, the same icons are loaded at the smaller 35dp size.
            tv_pointAndname.setVisibility(View.GONE);
            if (position == 0) {
                Glide.with(activity)
                        .load(R.drawable.jin)
                        .error(R.drawable.jin)
                        .override(DpPxUtil.dp2px(activity, 35), DpPxUtil.dp2px(activity, 35))
                        .into(iv_image);
            } else if (position == 1) {
                Glide.with(activity)
                        .load(R.drawable.yin)
                        .error(R.drawable.yin)
                        .override(DpPxUtil.dp2px(activity, 35), DpPxUtil.dp2px(activity, 35))
                        .into(iv_image);
            } else if (position == 2) {
                Glide.with(activity)
                        .load(R.drawable.tong)
                        .error(R.drawable.tong)
                        .override(DpPxUtil.dp2px(activity, 35), DpPxUtil.dp2px(activity, 35))
                        .into(iv_image);
            }
        }


        // Reads the user type on every bind, so a change to the stored property shows up on the
        // next bind without recreating the adapter.
        String type = (String) AppContext.getInstance().getProperties().get("user.type");
        // If pt_point is empty, every branch below writes literal zeros for the point figures
        // instead of formatting a value.
        if (StringUtils.isEmpty(pt_poiont)) {
            if (!StringUtils.isEmpty(type) && "SaleManager".equals(type)) {
                // Every branch sets tv_name2 and tv_name3 to VISIBLE. No code in this adapter
                // hides them.
                tv_name2.setVisibility(View.VISIBLE);
                tv_name3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(distributorPage1SaleInfo.getMonthlyContribution())) {
                    // When the contribution equals the "无任务" marker, all four branches (either
                    // pt_point state, either user type) write the same text. That text has zero
                    // points and the contribution value with no suffix.
                    if (distributorPage1SaleInfo.getMonthlyContribution().equals("无任务")) {
                        tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:" + "0"+"; 历史积分:" + "0");
                        tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution() + ",");
                        tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                        tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                    } else {
                        tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:" + "0"+"; 历史积分:" + "0");
                        tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution()+"\u6a18,");
                        tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                        tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                    }
                } else {
                    tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:" + "0"+"; 历史积分:" + "0");
                    tv_name2.setText("月任务贡献:暂未发布,");
                    tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                    tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                }
            } else {
                // For any type other than "SaleManager", an ordinary contribution or a missing one
                // shows a single points figure after the name instead of the two zero figures.
                tv_name2.setVisibility(View.VISIBLE);
                tv_name3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(distributorPage1SaleInfo.getMonthlyContribution())) {
                    if (distributorPage1SaleInfo.getMonthlyContribution().equals("无任务")) {
                        tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:" + "0"+"; 历史积分:" + "0");
                        tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution() + ",");
                        tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                        tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                    } else {
                        tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  贡献积分:" + "0");
                        tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution() + "\u6a18,");
                        tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                        tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                    }
                } else {
                    tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  贡献积分:" + "0");
                    tv_name2.setText("月任务贡献:暂未发布,");
                    tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                    tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + ", 利润:" + distributorPage1SaleInfo.getAdd_amount());
                }
            }
        } else {
            // Here pt_point has a value. Outside the "无任务" case, it is shown through
            // DoubleUtil.doubleToString.
            if (!StringUtils.isEmpty(type) && "SaleManager".equals(type)) {
                tv_name2.setVisibility(View.VISIBLE);
                tv_name3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(distributorPage1SaleInfo.getMonthlyContribution())) {
                    if (distributorPage1SaleInfo.getMonthlyContribution().equals("无任务")) {
                        tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:" + "0"+"; 历史积分:" + "0");
                        tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution() + ",");
                        tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                        tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                    } else {
                        // Example: if all_point is empty, point is "", so the balance is the last
                        // thing after the distributor name. If all_point is set, the formatted
                        // total follows after "; ".
                        tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:" + DoubleUtil.doubleToString(pt_poiont) +point );
                        tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution()+"\u6a18," );
                        tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                        tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                    }
                } else {
                    tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:" + DoubleUtil.doubleToString(pt_poiont) + point);
                    tv_name2.setText("月任务贡献:暂未发布,");
                    tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                    tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                }
            } else {
                // For any type other than "SaleManager", the formatted pt_point is shown alone and
                // the all_point suffix is never added.
                tv_name2.setVisibility(View.VISIBLE);
                tv_name3.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(distributorPage1SaleInfo.getMonthlyContribution())) {
                    if (distributorPage1SaleInfo.getMonthlyContribution().equals("无任务")) {
                        tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  积分余额:" + "0"+"; 历史积分:" + "0");
                        tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution() + ",");
                        tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                        tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                    } else {
                        tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  贡献积分:" + DoubleUtil.doubleToString(pt_poiont));
                        tv_name2.setText("月任务贡献:" + distributorPage1SaleInfo.getMonthlyContribution()+"\u6a18,");
                        tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                        tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + "; 利润:" + distributorPage1SaleInfo.getAdd_amount());
                    }
                } else {
                    tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ";  贡献积分:" + DoubleUtil.doubleToString(pt_poiont));
                    tv_name2.setText("月任务贡献:暂未发布,");
                    tv_name3.setText("金额:" + distributorPage1SaleInfo.getSale_price());
                    tv_account.setText("销量:" + distributorPage1SaleInfo.getSale_count() + ", 利润:" + distributorPage1SaleInfo.getAdd_amount());
                }
            }
        }
        // A new listener is set on each bind and replaces the previous one. Every row opens the
        // same XLRANKS page with the same title and the "search" argument, whatever its position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showSimpleBack1(activity, SimpleBackPage.XLRANKS, null, "销量总排行榜", "search");
            }
        });
    }

    /**
     * Has no body. Row clicks are handled by the per-row listener set in onBindViewHolder instead.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Holds no view references of its own. Its constructor only loads the new row's views into the
     * adapter fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
            findRowViews(view);
        }
    }

    /** The row's views are kept in the adapter's fields. */
    private void findRowViews(View view) {
        // Each lookup searches only the given row's hierarchy, so the fields always describe a
        // single row. That row is the one passed to the latest call.
        tv_account = (TextView) view.findViewById(R.id.tv_account);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name2 = (TextView) view.findViewById(R.id.tv_name2);
        tv_name3 = (TextView) view.findViewById(R.id.tv_name3);
        tv_pointAndname = (TextView) view.findViewById(R.id.tv_pointAndname);
        tv_login_days = (TextView) view.findViewById(R.id.tv_login_days);
        iv_image = (ImageView) view.findViewById(R.id.iv_image);
    }

    @Override
    public int getItemCount() {
        // A null list, meaning setRanksGroup has not been called or was given null, counts as an
        // empty list rather than failing.
        return list != null ? list.size() : 0;
    }

}
