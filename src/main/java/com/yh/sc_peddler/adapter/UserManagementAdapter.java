/*
 * Binds a name and two checkboxes per member and turns user toggles into callbacks: the status box
 * goes to listener with the position, and the brand box goes to listener2 with 1 or 0. Both boxes
 * are redrawn from the bean on every bind. The callbacks leave the bean as it is, so any update of
 * it belongs to the listener.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.UserMangeBean;

import java.util.List;

/**
 * Lower distributors (members). The first switch is the "是/否" status (getXXX), the second the
 * brand status (1 on, 0 off); changes made by the user are reported to the listeners.
 */
public class UserManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UserMangeBean> javaBeen;
    private OnStasusChangeListener listener;
    private OnStasusChangeListener2 listener2;

    public UserManagementAdapter(Context context) {
        this.context = context;
    }

    public void setJavaBeen(List<UserMangeBean> javaBeen) {
        this.javaBeen = javaBeen;
        // Replaces the members and redraws every row, which resets both boxes from the beans.
        notifyDataSetChanged();
    }

    public void setOnStasusChangeListener(OnStasusChangeListener listener) {
        this.listener = listener;
    }

    public void setOnStasusChangeListener2(OnStasusChangeListener2 listener2) {
        this.listener2 = listener2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_user_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final UserMangeBean bean = javaBeen.get(position);
        vh.name.setText(bean.getName() == null ? "" : bean.getName());
        // listeners are removed while the recycled switches are set, so binding reports nothing
        vh.cb_status.setOnCheckedChangeListener(null);
        // Checked only when getXXX is exactly 是; any other value, null included, leaves it
        // unchecked.
        vh.cb_status.setChecked("是".equals(bean.getXXX()));
        vh.cb_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    // The position is read at tap time; bean is the member bound to this holder
                    // when the change happened.
                    listener.onStatusChange(isChecked, vh.getAdapterPosition(), bean);
                }
            }
        });
        // Cleared first for the same reason as the status box: the setChecked below must not
        // report the previous row's member.
        vh.cb_brand.setOnCheckedChangeListener(null);
        // Only 1 counts as on, so any other brand status shows unchecked.
        vh.cb_brand.setChecked(bean.getBrandStatus() == 1);
        vh.cb_brand.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener2 != null) {
                    // Reports the box's new state as 1 for on and 0 for off, the same values read
                    // from getBrandStatus above.
                    listener2.onStatusChange2(bean, isChecked ? 1 : 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null before setJavaBeen, so the list starts empty.
        return javaBeen == null ? 0 : javaBeen.size();
    }

    public interface OnStasusChangeListener {
        void onStatusChange(boolean isChecked, int pos, UserMangeBean javaBean);
    }

    public interface OnStasusChangeListener2 {
        /**
         * brandStatus is always 1 or 0 from this adapter.
         */
        void onStatusChange2(UserMangeBean javaBean, int brandStatus);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox cb_status;
        CheckBox cb_brand;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.user_name);
            cb_status = (CheckBox) view.findViewById(R.id.cb_status);
            cb_brand = (CheckBox) view.findViewById(R.id.cb_brand);
        }
    }
}
