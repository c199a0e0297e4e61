/*
 * Lists ToSendTheGoodsBean orders in a RecyclerView, one row per bean, and opens a details page
 * when a row's icon is tapped. setData swaps in a new list and redraws all rows; getItemCount and
 * onBindViewHolder both index that list. Tapping a row's icon builds a Bundle from that row's bean
 * (id, order number, entry list) and passes it with the owning fragment and activity to
 * UIHelper.showSimpleBackForResult. The row layout and flow match Page1F5Adapter1, but this class
 * works on a different bean type and target page.
 */
package com.yh.sc_peddler.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.ToSendTheGoodsBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.fragment.Page2F5Fragment2;
import com.yh.sc_peddler.utils.Time;

import java.io.Serializable;
import java.util.List;

public class Page1F5Adapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FragmentActivity context;
    /**
     * The list is kept by reference, not copied, so edits the caller makes to it appear here
     * without a redraw call.
     */
    public List<ToSendTheGoodsBean> result;
    private OnItemClickListener listener;
    private Page2F5Fragment2 fragment;

    public Page1F5Adapter2(FragmentActivity activity, Page2F5Fragment2 fragment) {
        this.context = activity;
        this.fragment = fragment;
    }

    public void setData(List<ToSendTheGoodsBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener lis) {
        this.listener = lis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page1_f5_2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Requires a list from setData; while result is null getItemCount reports 0 and this
        // method is not reached.
        final ToSendTheGoodsBean bean = result.get(position);
        ((MyViewHolder) holder).purchase_order_no.setText("采购单号：" + bean.getOrderNo());
        ((MyViewHolder) holder).to_be_confirmed_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", bean.getId());
                bundle.putString("orderNo", bean.getOrderNo());
                // Throws ClassCastException on tap if the entry list's class does not implement
                // Serializable; null is cast without error.
                bundle.putSerializable("records", (Serializable) bean.getPoorderentryList());
                // The value 11 here and 10 in Page1F5Adapter1 are the only difference in this call
                // apart from the target page.
                UIHelper.showSimpleBackForResult(fragment, context, 11, SimpleBackPage.ToSendTheGoodsDetailsFragment, bundle, "供应商订单管理系统");

            }
        });
        ((MyViewHolder) holder).date_of_order.setText("下单日期：" + Time.getStringToDate2(bean.getCreateDate(), "yyyy-MM-dd"));
        // Displays the entry count, e.g. 2 entries give "2"; a null entry list leaves whatever
        // text the view already had.
        if (bean.getPoorderentryList() != null) {
            ((MyViewHolder) holder).order_number.setText(bean.getPoorderentryList().size() + "");
        }
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.purchase_order_no)
        TextView purchase_order_no;
        @BindView(R.id.to_be_confirmed_details)
        ImageView to_be_confirmed_details;
        @BindView(R.id.date_of_order)
        TextView date_of_order;
        @BindView(R.id.order_number)
        TextView order_number;

        /**
         * ButterKnife.bind fills the annotated fields here, before any onBindViewHolder call reads
         * them.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        public abstract void onItemClick(int position);
    }
}
