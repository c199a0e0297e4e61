/*
 * RecyclerView adapter that keeps a list of beans and turns each into six labelled lines of
 * item_sb_door_detail; a subclass only maps a bean to its six strings in row(). setDatas replaces
 * the list, addDatas appends to it, and both redraw everything with notifyDataSetChanged.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.sc_peddler.R;

import java.util.List;

/**
 * Door rows: number, type, colour, size, opening and address, as row() reads them from a bean.
 */
public abstract class DoorRowsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    /**
     * Held by reference: setDatas stores the caller's list, and addDatas may add into it, so the
     * caller's list changes too.
     */
    private List<T> datas;

    public DoorRowsAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void addDatas(List<T> more) {
        // When nothing has been set yet, the given list itself becomes the data rather than a copy
        // of it.
        if (datas == null) {
            datas = more;
        } else {
            datas.addAll(more);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_door_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // row() must return at least six entries; entry i feeds the i-th labelled line below.
        String[] row = row(datas.get(position));
        // Only the serial number has its own fixed placeholder when null; the other five fall back
        // to empty text through text().
        vh.serial_no.setText("编号：" + (row[0] == null ? "未生成" : row[0]));
        vh.door_type.setText("门型：" + text(row[1]));
        vh.color.setText("颜色：" + text(row[2]));
        vh.door_size.setText("尺寸：" + text(row[3]));
        vh.open_direction.setText("开向：" + text(row[4]));
        vh.address.setText("地址：" + text(row[5]));
    }

    /** Serial number, door type, colour, size, opening direction and contact address. */
    protected abstract String[] row(T bean);

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getItemCount() {
        // The list is null until setDatas or addDatas is called, and that shows as an empty list.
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
