package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.OrderDetailsListBean;

import java.util.List;

/**
 * Lists the doors of one transfer-station order: number, type, colour, size, opening and address.
 */
public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private List<OrderDetailsListBean> datas;

    public OrderDetailsAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setDatas(List<OrderDetailsListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<OrderDetailsListBean> getDatas() {
        return datas;
    }

    public void addDatas(List<OrderDetailsListBean> more) {
        if (datas == null) {
            datas = more;
        } else {
            datas.addAll(more);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_order_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        OrderDetailsListBean bean = datas.get(position);
        vh.serial_no.setText("编号：" + (bean.getSerialNo() == null ? "未生成" : bean.getSerialNo()));
        vh.door_type.setText("门型：" + text(bean.getDoorType()));
        vh.color.setText("颜色：" + text(bean.getColor()));
        vh.door_size.setText("尺寸：" + text(bean.getDoorSize()));
        vh.open_direction.setText("开向：" + text(bean.getOpenDirection()));
        vh.address.setText("地址：" + text(bean.getContactAddress()));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView serial_no;
        TextView door_type;
        TextView color;
        TextView door_size;
        TextView open_direction;
        TextView address;

        ViewHolder(View view) {
            super(view);
            serial_no = (TextView) view.findViewById(R.id.serial_no);
            door_type = (TextView) view.findViewById(R.id.door_type);
            color = (TextView) view.findViewById(R.id.color);
            door_size = (TextView) view.findViewById(R.id.door_size);
            open_direction = (TextView) view.findViewById(R.id.open_direction);
            address = (TextView) view.findViewById(R.id.address);
        }
    }
}
