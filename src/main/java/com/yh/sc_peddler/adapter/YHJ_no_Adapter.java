/*
 * Lists coupons so that one can be chosen against an order amount. setPeddlerTemplate supplies the
 * list, the amount and the coupon already chosen. On each bind, the amount is compared with the
 * coupon's threshold to pick one of three state texts and either a dimmed or a full look. Taps on
 * usable rows and long presses on any row are passed to the Interface listener. CouponHolder is
 * shared with YHJ_ok_Adapter.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.DiscountCoupon;

import java.util.List;

/**
 * Usable coupons. A coupon whose threshold (full reduction) is within the order amount (condition)
 * can be tapped to choose it; the coupon chosen before is marked.
 */
public class YHJ_no_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DiscountCoupon> datas;
    private String condition;
    private DiscountCoupon current;
    private Interface mInterface;

    public YHJ_no_Adapter(Context context) {
        this.context = context;
    }

    public void setInterface(Interface anInterface) {
        this.mInterface = anInterface;
    }

    /**
     * Only stores the values. Nothing is redrawn until the caller notifies the adapter.
     */
    public void setPeddlerTemplate(List<DiscountCoupon> datas, String condition, DiscountCoupon current) {
        this.datas = datas;
        this.condition = condition;
        this.current = current;
    }

    /**
     * True when the amount reaches the coupon's threshold; an unreadable number counts as not reached.
     */
    static boolean reaches(String amount, String threshold) {
        try {
            double a = Double.parseDouble(amount);
            // Example: amount "150" against threshold "200" gives 150 >= 200, which is false. An
            // empty threshold counts as 0, so any non-negative amount passes.
            double t = threshold == null || threshold.length() == 0 ? 0 : Double.parseDouble(threshold);
            return a >= t;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CouponHolder vh = (CouponHolder) holder;
        final DiscountCoupon coupon = datas.get(position);
        vh.bind(coupon);
        final boolean usable = reaches(condition, coupon.getFullReduction());
        if (!usable) {
            vh.state.setText("未满足使用条件");
        } else if (current != null && current.getId() == coupon.getId()) {
            vh.state.setText("已选择");
        } else {
            vh.state.setText("点击使用");
        }
        // Alpha is set on every bind, so a recycled row that was dimmed before is shown at full
        // opacity again.
        vh.itemView.setAlpha(usable ? 1f : 0.5f);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on an unusable row still lands on the listener but is dropped here.
                if (usable && mInterface != null) {
                    mInterface.onItemClick(coupon, position);
                }
            }
        });
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mInterface != null) {
                    mInterface.check(position);
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire. The position used is the one captured when the row was bound.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Stays zero until setPeddlerTemplate supplies a list, so onBindViewHolder is never
        // reached with a null list.
        return datas == null ? 0 : datas.size();
    }

    public interface Interface {
        void check(int position);

        void onItemClick(DiscountCoupon coupon, int position);
    }

    /**
     * Row of item_sb_coupon: amount, threshold, name and a state line.
     */
    static class CouponHolder extends RecyclerView.ViewHolder {
        TextView price;
        TextView condition;
        TextView name;
        TextView state;

        CouponHolder(View view) {
            super(view);
            price = (TextView) view.findViewById(R.id.coupon_price);
            condition = (TextView) view.findViewById(R.id.coupon_condition);
            name = (TextView) view.findViewById(R.id.coupon_name);
            state = (TextView) view.findViewById(R.id.coupon_state);
        }

        void bind(DiscountCoupon coupon) {
            price.setText("¥" + coupon.getDiscountPrice());
            condition.setText("满" + coupon.getFullReduction() + "元可用");
            name.setText(coupon.getName() == null ? "" : coupon.getName());
        }
    }
}
