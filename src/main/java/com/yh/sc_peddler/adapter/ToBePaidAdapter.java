/*
 * Base of the order-list adapters. It keeps a paged list of orders, binds number, type and money,
 * wires a cancel button to the listener, and wires a pay button that opens the page chosen by
 * payPage. Subclasses change only that page or hide buttons, sharing the protected fields and
 * OrderHolder. removedItem takes a position like the one the cancel callback reports and drops
 * that row with animation.
 */
package com.yh.sc_peddler.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.OrderInfo;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;

import java.util.List;

/**
 * Unpaid orders. Each row can be cancelled (reported to the listener) or paid (opens the pay page
 * with the order's trade number, ids, money and type; the trade number is the order id).
 */
public class ToBePaidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected FragmentActivity context;
    /**
     * Protected so subclasses bind from the same list.
     */
    protected List<OrderInfo> datas;
    protected OnCancelClickListerner listener;

    public ToBePaidAdapter(FragmentActivity context) {
        this.context = context;
    }

    public void setOnCancelClickListerner(OnCancelClickListerner listener) {
        this.listener = listener;
    }

    public void setDatas(List<OrderInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the given list is kept itself and later pages go into it; more must not be
     * null once a list exists.
     */
    public void addDatas(List<OrderInfo> more) {
        if (datas == null) {
            datas = more;
        } else {
            datas.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void removedItem(int pos) {
        // Negative or out-of-range positions are ignored, including -1 for a row already leaving.
        if (datas != null && pos >= 0 && pos < datas.size()) {
            datas.remove(pos);
            // Animates the gap left by the removed order.
            notifyItemRemoved(pos);
            // Rebinds the rows that moved up so their captured data and positions match again;
            // e.g. removing index 2 of 5 leaves 4 rows and rebinds indices 2 and 3.
            notifyItemRangeChanged(pos, datas.size() - pos);
        }
    }

    /**
     * The page the pay button opens.
     */
    protected SimpleBackPage payPage() {
        return SimpleBackPage.BEFOREPAY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_order_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OrderHolder vh = (OrderHolder) holder;
        final OrderInfo orderInfo = datas.get(position);
        vh.order_no.setText("订单号：" + orderInfo.getOutTradeNo());
        // Any type other than exactly METALS, null included, shows as a door order.
        vh.order_type.setText("METALS".equals(orderInfo.getType()) ? "类型：五金橱柜" : "类型：门");
        vh.order_money.setText("金额：¥" + orderInfo.getMoney());
        vh.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is read at tap time, so it stays valid for removedItem even after
                    // other rows were removed.
                    listener.onCancelClick(vh.getAdapterPosition(), orderInfo);
                }
            }
        });
        vh.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The four bundle keys are the ones the pay page reads; the money goes as the
                // bean's string unchanged.
                bundle.putString("OUTTRADENO", orderInfo.getOutTradeNo());
                bundle.putString("IDS", orderInfo.getIds());
                bundle.putString("MONEY", orderInfo.getMoney());
                bundle.putString("COMMODITYTYPE", orderInfo.getType());
                // door orders are paid by their order number
                bundle.putString("orderId", orderInfo.getOutTradeNo());
                // payPage is called on every tap, so a subclass override decides the target page.
                UIHelper.showSimpleBack(context, payPage(), bundle, "支付");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until the first setDatas or addDatas.
        return datas == null ? 0 : datas.size();
    }

    public interface OnCancelClickListerner {
        void onCancelClick(int pos, OrderInfo orderInfo);
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        TextView order_no;
        TextView order_type;
        TextView order_money;
        Button btn_cancel;
        Button btn_pay;

        OrderHolder(View view) {
            super(view);
            order_no = (TextView) view.findViewById(R.id.order_no);
            order_type = (TextView) view.findViewById(R.id.order_type);
            order_money = (TextView) view.findViewById(R.id.order_money);
            btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            btn_pay = (Button) view.findViewById(R.id.btn_pay);
        }
    }
}
