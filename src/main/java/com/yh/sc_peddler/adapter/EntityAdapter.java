/*
 * Shows DiscountCoupon items with the coupon holder and layout shared with YHJ_no_Adapter, giving
 * every coupon the same fixed state text.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.DiscountCoupon;

import java.util.List;

/**
 * Coupons of one kind on the cards page (goods and cash tabs), shown read-only.
 */
public class EntityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DiscountCoupon> datas;

    public EntityAdapter(Context context) {
        this.context = context;
    }

    /**
     * This only stores the list; the change shows after a notifyDataSetChanged or a fresh layout.
     */
    public void setPeddlerTemplate(List<DiscountCoupon> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YHJ_no_Adapter.CouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YHJ_no_Adapter.CouponHolder vh = (YHJ_no_Adapter.CouponHolder) holder;
        vh.bind(datas.get(position));
        // Set after bind, so it replaces any state text that bind may have written.
        vh.state.setText("可使用");
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
