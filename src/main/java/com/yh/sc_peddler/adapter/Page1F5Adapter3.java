/*
 * Shows each delivery entry's bill number, material, shipped-versus-ordered quantity and price,
 * and starts the detail screen from a row tap. The detail screen is opened for a result through
 * the passed fragment with request code 12, so that fragment must handle results under 12. The
 * entry's id and bill number travel in the bundle under "id" and "k3_billno".
 */
package com.yh.sc_peddler.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.InTheDeliveryBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.fragment.Page2F5Fragment3;

import java.util.List;

/**
 * Order entries in delivery; a tap opens the transport details, whose result returns to the
 * given fragment.
 */
public class Page1F5Adapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FragmentActivity context;
    /**
     * Public so the host can read the current entries; null until setData.
     */
    public List<InTheDeliveryBean> result;
    private Page2F5Fragment3 fragment;

    public Page1F5Adapter3(FragmentActivity activity, Page2F5Fragment3 fragment) {
        this.context = activity;
        this.fragment = fragment;
    }

    public void setData(List<InTheDeliveryBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_page1_f5_3, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;
        // Final so the tap listener opens the entry bound here; each rebind installs a new
        // listener for the new entry.
        final InTheDeliveryBean bean = result.get(position);
        vh.billno.setText("单号：" + bean.getK3_billno());
        // A missing model shows as nothing after the two spaces rather than the text null.
        vh.material.setText(bean.getMaterial_name() + "  " + (bean.getFmodel() == null ? "" : bean.getFmodel()));
        // E.g. 3 of 10 sent in 件 reads 已发 3 / 10 件; a null unit leaves only the trailing space.
        vh.quantity.setText("已发 " + bean.getSend_fqty() + " / " + bean.getFqty() + " " + (bean.getUnit_name() == null ? "" : bean.getUnit_name()));
        vh.price.setText("单价：" + bean.getPrice() + "    金额：" + bean.getAllprice());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", bean.getId());
                bundle.putString("k3_billno", bean.getK3_billno());
                UIHelper.showSimpleBackForResult(fragment, context, 12, SimpleBackPage.InTheDeliveryDetailsFragment, bundle, "供应商订单管理系统");
            }
        });
    }

    @Override
    public int getItemCount() {
        // No list yet means no rows.
        return result != null ? result.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView billno;
        TextView material;
        TextView quantity;
        TextView price;

        MyViewHolder(View view) {
            super(view);
            billno = (TextView) view.findViewById(R.id.billno);
            material = (TextView) view.findViewById(R.id.material);
            quantity = (TextView) view.findViewById(R.id.quantity);
            price = (TextView) view.findViewById(R.id.price);
        }
    }
}
