/*
 * Renders each DropShippingVillageListBean in mDatas as an item_transfer_station3 row showing its
 * id, distributor name, send date, door count and driver phone. When the bean has a driver phone,
 * tapping the phone row opens a confirmation dialog from DialogHelp. Confirming starts an
 * ACTION_CALL intent. A refused call permission or a missing number is reported with a Snackbar on
 * the activity's decor view.
 */
package com.yh.sc_peddler.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.DropShippingVillageListBean;
import com.yh.sc_peddler.dialog.DialogHelp;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 已发车
 */
public class Transfer_Station_Page3_Adapter extends ListBaseAdapter<DropShippingVillageListBean> {

    private OnItemClickListener listener;

    /**
     * Activity used for inflating, as the dialog's context, for starting the call and as the
     * window that hosts each Snackbar.
     */
    private FragmentActivity context;

    public Transfer_Station_Page3_Adapter(FragmentActivity context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener lis) {
        listener = lis;
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {

        Transfer_Station_Page3_Adapter.ViewHolder holder = null;

        // Only a view carrying a tag is reused; otherwise a new item_transfer_station3 row and
        // holder are built.
        if (convertView == null || convertView.getTag() == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_transfer_station3, null);

            holder = new Transfer_Station_Page3_Adapter.ViewHolder(convertView);
        } else {
            holder = (Transfer_Station_Page3_Adapter.ViewHolder) convertView.getTag();
        }


        final DropShippingVillageListBean orderInfo = mDatas.get(position);

        holder.order_number.setText( orderInfo.getId()+ "");
        holder.lower_distributor_name.setText(orderInfo.getLdName());

        // getSendDate is passed to Date as epoch milliseconds and printed with the 24-hour
        // pattern. Any failure is only logged, and the date text is not set for this bind.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(orderInfo.getSendDate());
            holder.date.setText(simpleDateFormat.format(date));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The door count is turned into text by concatenation, so a null object would print as
        // null.
        holder.number.setText(orderInfo.getDoorCount()+"");
        // The whole call row is hidden when the bean has no driver phone, so the click handler
        // below can only be reached while a number is present.
        if (orderInfo.getDriverTel() != null){
            holder.make_phone_call.setVisibility(View.VISIBLE);
            holder.driver_phone.setText(orderInfo.getDriverTel());
        } else {
            holder.make_phone_call.setVisibility(View.GONE);
        }


        // A new listener is set on every bind and replaces any earlier one on this view, so it
        // always closes over the current row's orderInfo.
        holder.make_phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is checked again at click time; a null number shows the 暂无司机手机号码
                // Snackbar instead of the dialog.
                if (orderInfo.getDriverTel() != null) {
                    DialogHelp.getConfirmDialog(context, "警告", "确认拨打电话？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // ACTION_CALL dials at once and needs the CALL_PHONE
                                    // permission. Without it, startActivity throws
                                    // SecurityException, which is caught and shown with its
                                    // message.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderInfo.getDriverTel()));
                                    try {
                                        context.startActivity(intent);
                                    } catch (SecurityException e) {
                                        Snackbar.make(context.getWindow().getDecorView(), "权限异常：" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                                    }
                                    // The dialog is dismissed whether or not the call started.
                                    dialogInterface.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                } else {
                    Snackbar.make(context.getWindow().getDecorView(), "暂无司机手机号码", Snackbar.LENGTH_SHORT).show();
                }
            }
        });



        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(long id);
    }


    /**
     * Caches the views of one item_transfer_station3 row. make_phone_call is the container that is
     * shown, hidden and clicked, and driver_phone holds the number text.
     */
    public static class ViewHolder {
        private LinearLayout linearlayout;
        private TextView order_number;
        private TextView lower_distributor_name;
        private TextView date;
        private TextView number;
        private TextView driver_phone;
        private LinearLayout make_phone_call;
        public ViewHolder(View view) {
            linearlayout = view.findViewById(R.id.linearlayout);
            order_number = view.findViewById(R.id.order_number);
            lower_distributor_name = view.findViewById(R.id.lower_distributor_name);
            date = view.findViewById(R.id.date);
            number = view.findViewById(R.id.number);
            driver_phone = view.findViewById(R.id.driver_phone);
            make_phone_call = view.findViewById(R.id.make_phone_call);
        }

    }
}
