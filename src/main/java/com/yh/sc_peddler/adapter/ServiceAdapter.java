/*
 * Shows a list of DiscountCoupon rows in YHJ_no_Adapter's row holder and the item_sb_coupon
 * layout, and marks every row with the label 服务券. Taps and long presses go to one listener set
 * through setInterface, and each carries the row's position. The list comes in through
 * setPeddlerTemplate and is kept as the same reference, so callers change it and then notify the
 * adapter themselves. Until a list is given the adapter reports no rows.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.DiscountCoupon;

import java.util.List;

/**
 * Service coupons of the cards page. A tap reports the coupon, a long press asks to delete it.
 */
public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DiscountCoupon> datas;
    /**
     * Optional. While it is null, taps do nothing and long presses are still consumed.
     */
    private Interface mInterface;

    public ServiceAdapter(Context context) {
        this.context = context;
    }

    public void setInterface(Interface anInterface) {
        this.mInterface = anInterface;
    }

    public void setPeddlerTemplate(List<DiscountCoupon> datas) {
        // Keeps the reference without copying it and without notifying, so call
        // notifyDataSetChanged afterwards for the rows to redraw.
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YHJ_no_Adapter.CouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        YHJ_no_Adapter.CouponHolder vh = (YHJ_no_Adapter.CouponHolder) holder;
        final DiscountCoupon coupon = datas.get(position);
        vh.bind(coupon);
        // Written after bind, so the row shows this fixed label whatever bind put into the state
        // view.
        vh.state.setText("服务券");
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterface != null) {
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
                // Returning true marks the long press as handled, so Android does not also deliver
                // a click for the same touch.
                return true;
            }
        });
    }

    public DiscountCoupon getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface Interface {
        void check(int position);

        void onItemClick(DiscountCoupon coupon, int position);
    }
}
