/*
 * Binds each installation order in the list to a recycled row: it fills in the order number,
 * client name, counts, prices, phone numbers, address, remark and status, and wires the row's
 * buttons. Each phone row asks for confirmation and then places a direct call. The cancel button
 * asks for confirmation and then passes the order id to the registered OnItemClickListener. Orders
 * that have a voice recording get a play/stop toggle. The toggle drives a shared MediaManager
 * player and the animated background of the row's singer view; the most recently clicked drawable
 * is kept in the adapter-wide animationDrawable field.
 */
package com.yh.sc_peddler.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.sc_peddler.AudioRecord.MediaManager;
import com.yh.sc_peddler.AudioRecord.Record;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.StayPayInstallationBean;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装订单
 */
public class Installation_Progress3_Adapter extends ListBaseAdapter<StayPayInstallationBean> {

    /**
     * Used to inflate rows, build the confirm dialogs, start the call activity and anchor
     * Snackbars on its window's decor view.
     */
    private FragmentActivity context;
    /**
     * Optional; while it is null, confirming a cancellation only dismisses the dialog.
     */
    private OnItemClickListener listener;

    /**
     * 语音播放
     */
    private AnimationDrawable animationDrawable;


    public Installation_Progress3_Adapter(FragmentActivity context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener; there is only one per adapter.
     */
    public void setOnItemClickListener (OnItemClickListener lis){
        listener=lis;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A convertView without a tag is inflated afresh, just like a missing one, so only tagged
        // views reuse their holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_installation_progress2, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //查找数据源需要的bean对象
        final StayPayInstallationBean orderInfo = mDatas.get(position);

        // Concatenating with an empty string turns the values into text, so a numeric value is not
        // taken as a string resource id by setText.
        holder.loading_order_no.setText(orderInfo.getId() + "");
        holder.name.setText(orderInfo.getClientName());
        holder.gate_number.setText(orderInfo.getNum()+"");
        // Shows the install price and the paid install price separated by a slash, e.g. 200 and
        // 150 give "200/150".
        holder.installation_cost.setText(orderInfo.getInstallPrice()+"/"+orderInfo.getInstallPayPrice());
        holder.freight.setText(orderInfo.getInstallTransPrice());

        // The client phone row is hidden for null or empty numbers, but the click handler below
        // checks only for null.
        if (StringUtils.isEmpty(orderInfo.getTelephone())) {
            holder.ll_phone_1.setVisibility(View.GONE);
        } else {
            holder.ll_phone_1.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, so a recycled row always calls the number of the
        // order it currently shows.
        holder.make_phone_call_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo.getTelephone() != null) {
                    DialogHelp.getConfirmDialog(context, "警告", "确认拨打客户电话？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_CALL dials at once without the dialer and needs the call
                            // permission; without it startActivity throws SecurityException, which
                            // is shown as a Snackbar, and the dialog is still dismissed.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderInfo.getTelephone()));
                            try {
                                context.startActivity(intent);
                            } catch (SecurityException e) {
                                Snackbar.make(context.getWindow().getDecorView(), "权限异常：" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    Snackbar.make(context.getWindow().getDecorView(), "暂无客户手机号码", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        holder.phone_1.setText(orderInfo.getTelephone());

        // Same visibility and confirm-then-call logic as the client phone, applied to the
        // installer's number.
        if (StringUtils.isEmpty(orderInfo.getInstallerTel())) {
            holder.ll_phone_2.setVisibility(View.GONE);
        } else {
            holder.ll_phone_2.setVisibility(View.VISIBLE);
        }
        holder.make_phone_call_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo.getInstallerTel() != null) {
                    DialogHelp.getConfirmDialog(context, "警告", "确认拨打安装工电话？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderInfo.getInstallerTel()));
                            try {
                                context.startActivity(intent);
                            } catch (SecurityException e) {
                                Snackbar.make(context.getWindow().getDecorView(), "权限异常：" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    Snackbar.make(context.getWindow().getDecorView(), "暂无安装工手机号码", Snackbar.LENGTH_SHORT).show();
                }
            }
        });
        holder.phone_2.setText(orderInfo.getInstallerTel());
        holder.address.setText(orderInfo.getInstallAddress());
        /**
         * 语音处理
         */
        if (StringUtils.isEmpty(orderInfo.getVoiceRecordPath())) {
            holder.ll_voice.setVisibility(View.GONE);
        } else {
            holder.ll_voice.setVisibility(View.VISIBLE);
            // A fresh Record is made on each bind, so its played/playing flags last only until
            // this row is bound again.
            Record record = new Record();
            // The stored recording path is relative; it is appended to a fixed server prefix to
            // form the URL that MediaManager plays.
            record.setPath("http://voice.example:8079/" + orderInfo.getVoiceRecordPath());
            initVoice(holder, record);
        }
        if (StringUtils.isEmpty(orderInfo.getRemark())) {
            holder.ll_remark.setVisibility(View.GONE);
        } else {
            holder.ll_remark.setVisibility(View.VISIBLE);
        }
        holder.remark.setText(orderInfo.getRemark());
        // Reset to visible first because rows are recycled; only the "NEW" branch leaves it shown.
        holder.button1.setVisibility(View.VISIBLE);
        // "NEW" shows waiting-for-acceptance with the cancel button, "GET_BY_INSTALLER" shows
        // installing without it, and any other status is shown as its raw value with the button
        // hidden.
        if ("NEW".equals(orderInfo.getStatus())) {
            holder.state.setText("等待接单");
        } else if("GET_BY_INSTALLER".equals(orderInfo.getStatus())) {
            holder.state.setText("正在安装");
            holder.button1.setVisibility(View.GONE);
        }else{
            holder.state.setText(orderInfo.getStatus());
            holder.button1.setVisibility(View.GONE);
        }

        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel takes effect only through the listener with the order id; this
                // adapter does not change mDatas itself.
                DialogHelp.getConfirmDialog(context, "警告", "订单取消后无法恢复，确定取消么？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener!=null){
                            listener.onItemClick(orderInfo.getId());
                        }
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        return convertView;
    }

    /**
     * Sets up the play/stop toggle for one row, using that row's singer layout background as the
     * playback animation.
     */
    private void initVoice(final ViewHolder vh, final Record record) {
        final LinearLayout ieaLlSinger = vh.tvIeaLlSinger;
        vh.llReplayVoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                record.setPlayed(true);
                // Stored in the adapter-wide field, so the completion callback below stops
                // whichever drawable was clicked last, not necessarily this row's.
                animationDrawable = (AnimationDrawable) ieaLlSinger.getBackground();
                // Rewinds to frame 0 and stops before start(), so every click restarts the
                // animation from its first frame.
                resetAnim(animationDrawable);
                animationDrawable.start();
                // The Record's playing flag decides the branch: a second click while playing
                // releases the player and rewinds the animation, otherwise playback starts.
                if (record.isPlaying()) {
                    record.setPlaying(false);
                    MediaManager.release();
                    // 播放动画停止
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                } else {
                    record.setPlaying(true);
                    // 开始播放
                    record.setPlaying(true);
                    // Releases any sound already playing, from this row or another, before
                    // starting the new one, so only one recording plays at a time.
                    MediaManager.release();
                    MediaManager.playSound(record.getPath(), new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // On natural completion the animation returns to its first frame and
                            // stops; the Record's playing flag is left as it is.
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                        }
                    }, false);


                }
            }
        });
    }

    /**
     * Rebuilt by every resetAnim call, so it holds at most the one drawable passed in.
     */
    List<AnimationDrawable> mAnimationDrawables;

    /**
     * Moves the given drawable to its first frame and stops it, by way of the single-entry list
     * built here.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        mAnimationDrawables = new ArrayList<>();
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable ad : mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }

    }

    /**
     * Caches the row's child views looked up by id once per inflation, so binding does no further
     * findViewById calls.
     */
    public static class ViewHolder {

        private TextView loading_order_no;
        private TextView name;
        private TextView gate_number;
        private TextView installation_cost;
        private TextView freight;
        private LinearLayout ll_phone_1;
        private LinearLayout make_phone_call_1;
        private TextView phone_1;
        private LinearLayout ll_phone_2;
        private LinearLayout make_phone_call_2;
        private TextView phone_2;

        private TextView address;
        private LinearLayout ll_voice;
        private LinearLayout llReplayVoice;
        private ImageView tvIeaIvVoiceLine;
        private LinearLayout tvIeaLlSinger;
        private LinearLayout ll_remark;
        private TextView remark;
        private TextView state;
        private TextView button1;
        private TextView button2;
        public ViewHolder(View view) {

            loading_order_no=(TextView) view.findViewById(R.id.loading_order_no);
            name = (TextView) view.findViewById(R.id.name);
            gate_number = (TextView) view.findViewById(R.id.gate_number);
            installation_cost = (TextView) view.findViewById(R.id.installation_cost);
            freight = (TextView) view.findViewById(R.id.freight);
            ll_phone_1 = (LinearLayout) view.findViewById(R.id.ll_phone_1);
            make_phone_call_1 = (LinearLayout) view.findViewById(R.id.make_phone_call_1);
            phone_1 = (TextView) view.findViewById(R.id.phone_1);
            ll_phone_2 = (LinearLayout) view.findViewById(R.id.ll_phone_2);
            make_phone_call_2 = (LinearLayout) view.findViewById(R.id.make_phone_call_2);
            phone_2 = (TextView) view.findViewById(R.id.phone_2);
            address = (TextView) view.findViewById(R.id.address);
            ll_voice = (LinearLayout) view.findViewById(R.id.ll_voice);
            llReplayVoice = (LinearLayout) view.findViewById(R.id.ll_replay_voice);
            tvIeaIvVoiceLine = (ImageView) view.findViewById(R.id.iea_iv_voiceLine);
            tvIeaLlSinger = (LinearLayout) view.findViewById(R.id.iea_ll_singer);
            ll_remark = (LinearLayout) view.findViewById(R.id.ll_remark);
            remark = (TextView) view.findViewById(R.id.remark);
            state = (TextView) view.findViewById(R.id.state);
            button1 = (TextView) view.findViewById(R.id.button1);
            button2 = (TextView) view.findViewById(R.id.button2);
        }
    }

    /**
     * Called with the order id once the user confirms cancellation in the row's confirm dialog.
     */
    public interface OnItemClickListener{
        void onItemClick(long id);
    }
}
