/*
 * Renders each CarOnReadyListBean as a row. The row shows the id, plate, distributor, a trimmed
 * start time and the driver, plus a call button when a phone number exists. The run status sets
 * the confirm text and whether the movement-track link shows. Clicks read the bean again at click
 * time. They show Snackbars, ask for confirmation before placing an ACTION_CALL, or open the
 * movement-track page through UIHelper.showSimpleBack with a Bundle of start time, task id and
 * driver id.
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
import com.yh.sc_peddler.bean.CarOnReadyListBean;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.dialog.DialogHelp;

import java.text.SimpleDateFormat;

public class Transfer_Station_Page1_Adapter extends ListBaseAdapter<CarOnReadyListBean> {
    private FragmentActivity context;
    private OnItemClickListener listener;

    public Transfer_Station_Page1_Adapter(FragmentActivity activity) {
        this.context = activity;
    }
    public void setOnItemClickListener(OnItemClickListener li) {
        this.listener = li;
    }

    @Override
    protected View getRealView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only when its tag already holds a ViewHolder; otherwise a new
        // row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with a null parent drops the root's XML layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_transfer_station1, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CarOnReadyListBean orderInfo = mDatas.get(position);
        //编号
        holder.loading_order_no.setText("" + orderInfo.getId());
        //车牌
        holder.license_plate_number.setText(orderInfo.getBrandNum());
        //经销商
        holder.distributor_name.setText(orderInfo.getDistributorName());
        //出发时间
        if (orderInfo.getStartTime() == null) {
            // A null start time goes straight to setText, which on a TextView shows empty text.
            holder.departure_time.setText(orderInfo.getStartTime());
        } else {
            // Drops the last five characters, so a 24-character value keeps its first 19.
            String str = orderInfo.getStartTime().substring(0, orderInfo.getStartTime().length() - 5);
            holder.departure_time.setText(str);
        }
        //司机
        holder.driver_name.setText(orderInfo.getDriverName());
        // The phone text is written only in this branch; without a number the whole call area is
        // hidden instead.
        if (orderInfo.getDriverTel() != null) {
            holder.make_phone_call.setVisibility(View.VISIBLE);
            holder.driver_phone.setText(orderInfo.getDriverTel());
        } else {
            holder.make_phone_call.setVisibility(View.GONE);
        }

        //电话
        holder.make_phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here because the bean is read when the click happens, not when the
                // row was bound.
                if (orderInfo.getDriverTel() != null) {
                    DialogHelp.getConfirmDialog(context, "警告", "确认拨打电话？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_CALL dials at once and needs the CALL_PHONE permission;
                            // without it startActivity throws SecurityException, which is shown as
                            // a Snackbar.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderInfo.getDriverTel()));
                            try {
                                context.startActivity(intent);
                            } catch (SecurityException ex) {
                                Snackbar.make(context.getWindow().getDecorView(), "权限异常：" + ex.getMessage(), Snackbar.LENGTH_SHORT).show();
                            }
                            // The dialog closes whether or not the call started.
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    Snackbar.make(context.getWindow().getDecorView(), "暂无司机手机号码", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        // Hidden by default and shown only for the running status, because recycled rows may still
        // show it from an earlier item.
        holder.movement_track.setVisibility(View.GONE);

        // Only READY_OUT_CENTER and RUNNING_FROM_CENTER change the button; while running, a
        // non-null arrival time means waiting for storage, otherwise the vehicle is still en
        // route. Any other status leaves the button as it was.
        if (orderInfo.getRunStatus().equals("READY_OUT_CENTER")) {
            holder.confirm.setText("尚未出发");
            holder.confirm.setBackgroundResource(R.drawable.btn_bg_rounded_corners_2);
        } else if (orderInfo.getRunStatus().equals("RUNNING_FROM_CENTER")) {
            holder.movement_track.setVisibility(View.VISIBLE);
            if (orderInfo.getArrivalTime() != null) {
                holder.confirm.setText("等待入库");
                holder.confirm.setBackgroundResource(R.drawable.btn_bg_rounded_corners_2);
            } else {
                holder.confirm.setText("走镖中");
                holder.confirm.setBackgroundResource(R.drawable.btn_bg_rounded_corners_2);
            }
        }
        holder.movement_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("READY_OUT_CENTER".equals(orderInfo.getRunStatus())) {
                    Snackbar.make(context.getWindow().getDecorView(), "司机尚未出发", Snackbar.LENGTH_SHORT).show();
                } else if ("RUNNING_FROM_CENTER".equals(orderInfo.getRunStatus())) {
                    // Stays null if parsing fails, and the null is then put in the bundle.
                    String startTime = null;
                    try {
                        String data = orderInfo.getStartTime();
                        // The pattern turns the start time into epoch milliseconds sent as a
                        // string; parse reads from the start of the text, and extra trailing
                        // characters are not rejected.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        startTime = String.valueOf(sdf.parse(data).getTime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null start time has already made parse throw inside the try; this guard
                    // then skips navigation.
                    if (orderInfo.getStartTime() != null) {//跳转到 行驶轨迹
                        Bundle bundle = new Bundle();
                        bundle.putString("start_time", startTime);
                        // The ids go into the bundle as strings, alongside start_time.
                        bundle.putString("track_id", String.valueOf(orderInfo.getTaskId()));
                        bundle.putString("user_id", String.valueOf(orderInfo.getBelongDriverId()));

                        UIHelper.showSimpleBack(context, SimpleBackPage.MOVEMENTTRACK, bundle, "行驶轨迹");
                    }
                }
            }
        });

        // The confirm button only reports status through Snackbars and changes nothing.
        holder.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("READY_OUT_CENTER".equals(orderInfo.getRunStatus())) {
                    Snackbar.make(context.getWindow().getDecorView(), "司机尚未出发", Snackbar.LENGTH_SHORT).show();
                } else if ("RUNNING_FROM_CENTER".equals(orderInfo.getRunStatus())) {
                    if (orderInfo.getArrivalTime() != null) {
                        Snackbar.make(context.getWindow().getDecorView(), "司机已经到达，等待入库", Snackbar.LENGTH_SHORT).show();;
                    } else {
                        Snackbar.make(context.getWindow().getDecorView(), "运输中，司机尚未确认到达", Snackbar.LENGTH_SHORT).show();;
                    }

                }
            }
        });

        return convertView;
    }


    /**
     * Filled once by findViewById in the constructor.
     */
    public static class ViewHolder {
        private LinearLayout linearlayout;
        private TextView loading_order_no;
        private TextView license_plate_number;
        private TextView distributor_name;
        private TextView departure_time;
        private TextView driver_name;
        private TextView driver_phone;
        private LinearLayout make_phone_call;
        private TextView movement_track;
        private TextView confirm;

        public ViewHolder(View view) {
            linearlayout =  view.findViewById(R.id.linearlayout);
            loading_order_no =  view.findViewById(R.id.loading_order_no);
            license_plate_number =  view.findViewById(R.id.license_plate_number);
            distributor_name =  view.findViewById(R.id.distributor_name);
            departure_time =  view.findViewById(R.id.departure_time);
            driver_name =  view.findViewById(R.id.driver_name);
            driver_phone =  view.findViewById(R.id.driver_phone);
            make_phone_call =  view.findViewById(R.id.make_phone_call);
            movement_track =  view.findViewById(R.id.movement_track);
            confirm =  view.findViewById(R.id.confirm);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(long id);
    }
}
