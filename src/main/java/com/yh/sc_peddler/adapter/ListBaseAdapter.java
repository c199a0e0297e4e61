/*
 * Base for ListView adapters that keep their rows in mDatas and send getView to a subclass's
 * getRealView. setData copies the given list, while addData appends to the current one; every
 * change calls notifyDataSetChanged.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of rows (mDatas); a subclass builds each row in getRealView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    /**
     * Never null: it starts empty, and setData turns null into an empty list, so getCount needs no
     * check.
     */
    protected List<T> mDatas = new ArrayList<>();

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * The row at the position, or null outside the list.
     */
    @Override
    public T getItem(int position) {
        if (position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the live list, so changes made through it show only after the caller triggers
     * notifyDataSetChanged.
     */
    public List<T> getData() {
        return mDatas;
    }

    /**
     * Replaces all rows.
     */
    public void setData(List<T> data) {
        // Copying means later changes to the caller's list do not reach the adapter.
        mDatas = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    protected LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRealView(position, convertView, parent);
    }

    protected abstract View getRealView(int position, View convertView, ViewGroup parent);
}
