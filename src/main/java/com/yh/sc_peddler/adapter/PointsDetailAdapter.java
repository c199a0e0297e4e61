/*
 * Shows a timeline of points changes, one row per PPTBPRecord. Each row splits the record's update
 * time into a date string and a time string. It then builds a detail line whose sign and wording
 * depend on the record type. The connector above the first row and the one below the last row are
 * hidden, so the line starts and ends at the list edges.
 */
package com.yh.sc_peddler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.PPTBPRecord;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Time;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailAdapter extends RecyclerView.Adapter<PointsDetailAdapter.ViewHolder> {

    /**
     * Starts empty so the list is not null before setJavaBeen is called; setJavaBeen may still
     * store null, which getItemCount treats as zero.
     */
    private List<PPTBPRecord> mJavaBeen = new ArrayList<>();

    public void setJavaBeen(List<PPTBPRecord> javaBeen) {
        mJavaBeen = javaBeen;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_points, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PPTBPRecord javaBean = mJavaBeen.get(position);
        long time = javaBean.getBp_update_time();
        // Only the first two entries are read: index 0 goes into the date view and index 1 into
        // the time view.
        List<String> strings = Time.longtoList(time);
        holder.mTvData.setText(strings.get(0));
        holder.mTvTime.setText(strings.get(1));
        String type = javaBean.getType();
        // Values that StringUtils.isEmpty reports as empty become an empty string before being
        // joined into the text.
        String lowerName = StringUtils.isEmpty(javaBean.getLower_distributor_id()) ? "" : javaBean.getLower_distributor_id();
        String tradeName = StringUtils.isEmpty(javaBean.getTrade_id()) ? "" : javaBean.getTrade_id();
        // ORDER, SATISFY and CHECK_IN show the change with a plus sign, while TRADE, DEDUCT and
        // TRADE_locks show a minus sign. ORDER and SATISFY append the lower id plus the door id
        // and code, and the others append a remark or fixed text. Any other type leaves the text
        // from the previous bind of this recycled view.
        if ("ORDER".equals(type)) {
            holder.mTvAddressDetail.setText("积分:+" + javaBean.getBp_change_value() + ";\r" + "\r" + lowerName + "\n" + "下单:" + javaBean.getDoor_id() + "/" + javaBean.getPpt_code());
        } else if ("SATISFY".equals(type)) {
            holder.mTvAddressDetail.setText("积分:+" + javaBean.getBp_change_value() + ";\r" + "\r" + lowerName + "\n" + "照片:" + javaBean.getDoor_id() + "/" + javaBean.getPpt_code());
        } else if ("TRADE".equals(type)) {
            holder.mTvAddressDetail.setText("积分:-" + javaBean.getBp_change_value() + "\r" + "\r" + "购买模板");
        } else if ("DEDUCT".equals(type)) {
            holder.mTvAddressDetail.setText("积分:-" + javaBean.getBp_change_value() + "\r" + "\r" + "备注:" + javaBean.getRemark());
        } else if ("CHECK_IN".equals(type)) {
            holder.mTvAddressDetail.setText("积分:+" + javaBean.getBp_change_value() + "\r" + "\r" + "备注:" + javaBean.getRemark());
        } else if ("TRADE_locks".equals(type)) {
            holder.mTvAddressDetail.setText("积分:-" + javaBean.getBp_change_value() + "\r" + "\r" + "备注:" + javaBean.getRemark());
        }
        // The step icon is the same for every row.
        holder.mExpressDeliveryImg.setImageResource(R.mipmap.postman_take_order_step_done);
        // Both branches set visibility every time, because recycled rows keep whatever state the
        // previous row left.
        if (position == 0) {
            holder.mShuxianUp.setVisibility(View.INVISIBLE);
        } else holder.mShuxianUp.setVisibility(View.VISIBLE);
        // In a one-item list, position 0 is also the last, so both connectors are hidden.
        if (position == mJavaBeen.size() - 1) {
            holder.mShuxianDown.setVisibility(View.INVISIBLE);
        } else holder.mShuxianDown.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mJavaBeen == null ? 0 : mJavaBeen.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mExpressDeliveryImg;
        TextView mTvTime, mTvData, mTvAddressDetail;
        View mShuxianUp, mShuxianDown;

        public ViewHolder(View itemView) {
            super(itemView);
            mExpressDeliveryImg = (ImageView) itemView.findViewById(R.id.express_delivery_img);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvData = (TextView) itemView.findViewById(R.id.tv_data);
            mTvAddressDetail = (TextView) itemView.findViewById(R.id.tv_address_detail);
            mShuxianUp = itemView.findViewById(R.id.shuxian_up);
            mShuxianDown = itemView.findViewById(R.id.shuxian_down);
        }
    }
}
