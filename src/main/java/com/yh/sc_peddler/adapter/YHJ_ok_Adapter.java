/*
 * Lists coupons in YHJ_no_Adapter's row holder and layout, labels each row 已失效 and draws it at
 * half opacity. The only interaction is a long press, reported by position to a
 * YHJ_no_Adapter.Interface listener. This adapter never calls that listener's onItemClick. The
 * list is kept by reference from setPeddlerTemplate, and while no list is set there are zero rows.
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
 * Coupons that can no longer be used, shown greyed out; a long press asks the listener to delete.
 */
public class YHJ_ok_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DiscountCoupon> datas;
    private YHJ_no_Adapter.Interface mInterface;

    public YHJ_ok_Adapter(Context context) {
        this.context = context;
    }

    public void setInterface(YHJ_no_Adapter.Interface anInterface) {
        this.mInterface = anInterface;
    }

    public void setPeddlerTemplate(List<DiscountCoupon> datas) {
        // The reference is stored without copying or notifying, so the caller must call
        // notifyDataSetChanged after setting or changing it.
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YHJ_no_Adapter.CouponHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        YHJ_no_Adapter.CouponHolder vh = (YHJ_no_Adapter.CouponHolder) holder;
        vh.bind(datas.get(position));
        // Written after bind, so this label replaces whatever bind put in the state view.
        vh.state.setText("已失效");
        // Alpha 0.5 on the item view greys out the whole row, its texts and background alike.
        vh.itemView.setAlpha(0.5f);
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mInterface != null) {
                    mInterface.check(position);
                }
                // Consumes the long press, so no click is dispatched for the same touch.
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
}
