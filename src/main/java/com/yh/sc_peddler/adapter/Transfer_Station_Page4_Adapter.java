/*
 * Renders each DropShippingVillageListBean in mDatas as an item_transfer_station4 row with its id,
 * car number, send date, door count, driver phone, a status label and a track link. The phone row
 * uses a confirm-then-ACTION_CALL flow, with Snackbar messages for a refused permission or a
 * missing number. Tapping the track link turns the bean's start-time string into epoch
 * milliseconds. It then opens the MOVEMENTTRACK page through UIHelper.showSimpleBack, passing the
 * start time, task id and driver id in a Bundle.
 */
package com.yh.sc_peddler.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.DropShippingVillageListBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.dialog.DialogHelp;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 运输中
 */
public class Transfer_Station_Page4_Adapter extends ListBaseAdapter<DropShippingVillageListBean> {

    private OnItemClickListener listener;

    /**
     * Activity used for inflating, dialogs, starting the call, hosting Snackbars and opening the
     * track page.
     */
    private FragmentActivity context;

    public Transfer_Station_Page4_Adapter(FragmentActivity context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener lis) {
        listener = lis;
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Only a tagged view is reused; otherwise a new item_transfer_station4 row and holder are
        // created.
        if (convertView == null || convertView.getTag() == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_transfer_station4, null);

            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final DropShippingVillageListBean orderInfo = mDatas.get(position);

        holder.order_number.setText( orderInfo.getId()+ "");
        // In this list the lower_distributor_name view shows the car number, not a distributor
        // name.
        holder.lower_distributor_name.setText(orderInfo.getCarNum());

        // getSendDate is read as epoch milliseconds and formatted in the 24-hour pattern. A
        // failure is only logged and leaves the date text unset for this bind.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(orderInfo.getSendDate());
            holder.date.setText(simpleDateFormat.format(date));
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.number.setText(orderInfo.getDoorCount()+"");
        // The call row is hidden when there is no driver phone, which keeps its click handler out
        // of reach for those rows.
        if (orderInfo.getDriverTel() != null){
            holder.make_phone_call.setVisibility(View.VISIBLE);
            holder.driver_phone.setText(orderInfo.getDriverTel());
        } else {
            holder.make_phone_call.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so it captures this row's orderInfo rather than
        // one from an earlier position.
        holder.make_phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderInfo.getDriverTel() != null) {
                    DialogHelp.getConfirmDialog(context, "警告", "确认拨打电话？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // ACTION_CALL needs the CALL_PHONE permission. When it is
                                    // missing, startActivity throws SecurityException, which is
                                    // turned into a Snackbar, and the dialog is closed either way.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderInfo.getDriverTel()));
                                    try {
                                        context.startActivity(intent);
                                    } catch (SecurityException e) {//权限异常
                                        Snackbar.make(context.getWindow().getDecorView(), "权限异常：" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                                    }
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

        // The label and background are reset on every bind because row views are recycled. A bean
        // with any non-null arrival time then switches the label to 已送达 and keeps the same
        // background.
        holder.confirm.setText("运输中");
        holder.confirm.setBackgroundResource(R.drawable.btn_bg_rounded_corners_2);
        if (orderInfo.getArrivalToClientTime() != null){
            holder.confirm.setText("已送达");
        }




        // The track listener is likewise rebound on each bind so it reads the current row's start
        // time and ids.
        holder.movement_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // startTime stays null unless getStartTime parses under the pattern. A null or
                // malformed string makes parse throw, and that exception is only logged.
                String startTime = null;
                try {
                    String data = orderInfo.getStartTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Parsing uses the device time zone, and the result is the millisecond count
                    // written as decimal text.
                    startTime = String.valueOf(sdf.parse(data).getTime());
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Only a null start time blocks navigation. A non-null string that failed to parse
                // still opens the track page, with a null start_time.
                if (orderInfo.getStartTime() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("start_time", startTime);
                    // String.valueOf turns the task id and driver id into text, so a null boxed
                    // value would become the text null.
                    bundle.putString("track_id", String.valueOf(orderInfo.getTaskId()));
                    bundle.putString("user_id", String.valueOf(orderInfo.getPegasusDriverId()));
                    // The Bundle carries the keys start_time, track_id and user_id, and the last
                    // argument is the page title.
                    UIHelper.showSimpleBack(context, SimpleBackPage.MOVEMENTTRACK, bundle, "行驶轨迹");
                } else {
                    Snackbar.make(context.getWindow().getDecorView(), "StartTime不能为nulll", Snackbar.LENGTH_SHORT).show();
                }
            }
        });






        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(long id);
    }


    /**
     * Caches the views of one item_transfer_station4 row. movement_track is the tappable track
     * link, and confirm is the status label.
     */
    public static class ViewHolder {
        private LinearLayout linearlayout;
        private TextView order_number;
        private TextView lower_distributor_name;
        private TextView date;
        private TextView number;
        private TextView driver_phone;
        private LinearLayout make_phone_call;
        private TextView movement_track;
        private TextView confirm;
        public ViewHolder(View view) {
            linearlayout = view.findViewById(R.id.linearlayout);
            order_number = view.findViewById(R.id.order_number);
            lower_distributor_name = view.findViewById(R.id.lower_distributor_name);
            date = view.findViewById(R.id.date);
            number = view.findViewById(R.id.number);
            driver_phone = view.findViewById(R.id.driver_phone);
            make_phone_call = view.findViewById(R.id.make_phone_call);
            movement_track = view.findViewById(R.id.movement_track);
            confirm = view.findViewById(R.id.confirm);
        }
    }
}
