/*
 * Fills one recycled list row per StayPayInstallationBean with order, client, price and address
 * text, and shows the phone, voice-note and remark rows only when their data is present. It also
 * loads a horizontal strip of images and maps the status to a label and the confirm button.
 * getRealView is the per-row entry point, and every listener it sets captures that row's bean, so
 * a later click acts on the order bound at the time. Confirming a finished order sends its id to
 * the registered OnItemClickListener, while tapping the row or the video button opens another page
 * with a Bundle. Voice playback goes through MediaManager's static calls and one animationDrawable
 * field that all rows share.
 */
package com.yh.sc_peddler.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.sc_peddler.AudioRecord.MediaManager;
import com.yh.sc_peddler.AudioRecord.Record;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.StayPayInstallationBean;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Installation_Progress4_Adapter extends ListBaseAdapter<StayPayInstallationBean> {
    /**
     * Used to inflate rows, build dialogs, start activities, open pages through UIHelper and
     * anchor each Snackbar on its window's decor view.
     */
    private FragmentActivity context;
    /**
     * Rebuilt by every resetAnim call, so it only ever holds the one drawable passed to that call.
     */
    List<AnimationDrawable> mAnimationDrawables;
    /**
     * The speaker animation of the row whose voice button was clicked last; the playback
     * completion callback stops whatever this field holds when playback ends.
     */
    private AnimationDrawable animationDrawable;

    public Installation_Progress4_Adapter(FragmentActivity context) {
        this.context = context;
    }

    /**
     * May stay null, in which case accepting the confirm dialog only dismisses it.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener lis) {
        listener = lis;
    }

    /**
     * Receives the id of the order whose confirm dialog was accepted.
     */
    public interface OnItemClickListener {
        void onItemClick(long orderId);
    }

    @Override
    protected View getRealView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view with no tag is inflated again rather than reused; this method never calls setTag
        // itself.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_installation_progress4, null);
            holder = new Installation_Progress4_Adapter.ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // mDatas is the list kept by ListBaseAdapter, and position must be a valid index into it.
        final StayPayInstallationBean orderInfo = mDatas.get(position);
        // Prefixing "" turns the numeric id into a String for setText; the same is done for the
        // count below.
        holder.loading_order_no.setText("" + orderInfo.getId());
        holder.name.setText(orderInfo.getClientName());
        holder.gate_number.setText("" + orderInfo.getNum());
        // Shows both amounts split by a slash, e.g. 200 and 150 give "200/150".
        holder.installation_cost.setText(orderInfo.getInstallPrice() + "/" + orderInfo.getInstallPayPrice());
        holder.freight.setText(orderInfo.getInstallTransPrice());
        // Both branches set the visibility because a recycled view keeps the state from its
        // previous row.
        if ( StringUtils.isEmpty(orderInfo.getTelephone())){
            holder.ll_phone_1.setVisibility(View.GONE);
        }else {
            holder.ll_phone_1.setVisibility(View.VISIBLE);
        }
        holder.make_phone_call_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only null is rejected here, while the row visibility above uses
                // StringUtils.isEmpty.
                if (orderInfo.getTelephone() != null) {
                    DialogHelp.getConfirmDialog(context, "警告", "确认拨打客户电话？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_CALL dials at once and needs the CALL_PHONE permission;
                            // without the grant, startActivity throws SecurityException, which is
                            // caught and its message shown in a Snackbar.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderInfo.getTelephone()));
                            try {
                                context.startActivity(intent);
                            } catch (SecurityException ex) {
                                Snackbar.make(context.getWindow().getDecorView(), "权限异常：" + ex.getMessage(), Snackbar.LENGTH_SHORT).show();
                            }
                            // The dialog is dismissed whether or not the call could start.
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
        if ( StringUtils.isEmpty(orderInfo.getInstallerTel())){
            holder.ll_phone_2.setVisibility(View.GONE);
        }else {
            holder.ll_phone_2.setVisibility(View.VISIBLE);
        }
        // Same confirm-then-dial flow as the client phone, using the installer's number.
        holder.make_phone_call_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderInfo.getInstallerTel() != null) {
                    DialogHelp.getConfirmDialog(context, "警告", "确认拨打安装工电话？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderInfo.getInstallerTel()));
                            try {
                                context.startActivity(intent);
                            } catch (SecurityException ex) {
                                Snackbar.make(context.getWindow().getDecorView(), "权限异常：" + ex.getMessage(), Snackbar.LENGTH_SHORT).show();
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
        // A new Record is made on every bind, with the stored relative path joined to a fixed
        // server base URL, so its playing flag does not carry over when the row is bound again.
        if (StringUtils.isEmpty(orderInfo.getVoiceRecordPath())){
            holder.ll_voice.setVisibility(View.GONE);
        }else {
            holder.ll_voice.setVisibility(View.VISIBLE);
            Record record = new Record();
            record.setPath("http://www.media-host.example:8079/"+orderInfo.getVoiceRecordPath());
            initVoice(holder,record);
        }
        if (StringUtils.isEmpty(orderInfo.getRemark())){
            holder.ll_remark.setVisibility(View.GONE);
        }else {
            holder.ll_remark.setVisibility(View.VISIBLE);
        }
        holder.remark.setText(orderInfo.getRemark());
        // A fresh horizontal layout manager is set on each bind so the image strip scrolls
        // sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler_view.setLayoutManager(layoutManager);
        if (orderInfo.getImgs() != null) {
            // Imgs is a comma-separated list, e.g. "a.jpg,b.jpg" gives two entries for
            // HorizontalListAdapter.
            List<String> arr = Arrays.asList(orderInfo.getImgs().split(","));
            HorizontalListAdapter adapter = new HorizontalListAdapter(context, arr);
            holder.recycler_view.setAdapter(adapter);
        }
        // The button is made visible first and then hidden in every status but COMPLETED.
        // COMPLETED shows a "waiting for confirmation" label, CONFIRMED shows "done", and any
        // other status shows its raw text.
        holder.button2.setVisibility(View.VISIBLE);
        if ("COMPLETED".equals(orderInfo.getStatus())) {
            holder.state.setText("等待确认");
        } else if ("CONFIRMED".equals(orderInfo.getStatus())) {
            holder.state.setText("已完成");
            holder.button2.setVisibility(View.GONE);
        } else {
            holder.state.setText(orderInfo.getStatus());
            holder.button2.setVisibility(View.GONE);
        }
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog asks the user to check with the client first, and only OK passes the
                // order id to the listener.
                DialogHelp.getConfirmDialog(context, "警告", "确定完成前请和客户核对！", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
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
        // Tapping anywhere on the row opens the detail page, with the id passed under "order_id".
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("order_id", orderInfo.getId());
                UIHelper.showSimpleBack(context, SimpleBackPage.DoorProgressDetailFragment, bundle, "明细");
            }
        });
        // The video button starts hidden and is shown when a distributor views a level 1 or 2
        // order, or when a worker is in training or views a level 1 or 3 order. For example, a
        // worker not in training viewing level 2 keeps it hidden. Without a current user it stays
        // hidden.
        holder.button3.setVisibility(View.GONE);
        User currentUser = AppContext.getInstance().getCurrentUser();
        if(currentUser != null){
            if ("INSTALL_DISTRIBUTOR".equals(currentUser.getUser_group())){//经销商
                if(orderInfo.getVisibleLevel() == 1 || orderInfo.getVisibleLevel() == 2){
                    holder.button3.setVisibility(View.VISIBLE);
                }
            }else if("PEGASUS_WORKER".equals(currentUser.getUser_group())){
                if(currentUser.isForTrain()){
                    holder.button3.setVisibility(View.VISIBLE);
                }else{
                    if(orderInfo.getVisibleLevel() == 1 || orderInfo.getVisibleLevel() == 3){
                        holder.button3.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        holder.button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The video URL goes into the Bundle as stored, even if it is null.
                bundle.putString("videoUrl", orderInfo.getVideoUrl());
                UIHelper.showSimpleBack(context, SimpleBackPage.InstallVideoFragment, bundle, "安装视频");
            }
        });
        return convertView;
    }

    /**
     * Sets the voice button's click handler to toggle playback of record's URL. Each click marks
     * the record played, rewinds the row's speaker animation and starts it. If the record was
     * already playing, it then releases the player and stops the animation on its first frame.
     * Otherwise it releases any sound still playing and plays this one, and when playback
     * completes the shared animation is reset.
     */
    private void initVoice(  ViewHolder vh, final Record record) {
        final LinearLayout ieaLlSinger = vh.tvIeaLlSinger;
        vh.llReplayVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record.setPlayed(true);
                // The singer layout's background must be an AnimationDrawable, or this cast throws
                // ClassCastException.
                animationDrawable = (AnimationDrawable) ieaLlSinger.getBackground();
                resetAnim(animationDrawable);
                animationDrawable.start();
                if (record.isPlaying()) {
                    record.setPlaying(false);
                    MediaManager.release();
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                } else {
                    record.setPlaying(true);
                    record.setPlaying(true);
                    // Releasing first means a sound started from another row is stopped before
                    // this one plays.
                    MediaManager.release();
                    MediaManager.playSound(record.getPath(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Runs when the sound ends and resets the field, so it stops the
                            // animation of the row clicked last.
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                        }
                    }, false);
                }
            }
        });
    }
    /**
     * Rewinds the given drawable to frame 0 and stops it. Because the list is made anew on each
     * call, no other drawable is touched.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        mAnimationDrawables = new ArrayList<>();
        if (!mAnimationDrawables.contains((animationDrawable)))
            mAnimationDrawables.add(animationDrawable);
        for (AnimationDrawable ad : mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }


    /**
     * Caches the row's child views, each looked up once by id so that binding skips repeated
     * searches.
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
        private RecyclerView recycler_view;
        private TextView state;
        private TextView button1;
        private TextView button2;
        private TextView button3;


        /**
         * A missing id in item_installation_progress4 leaves that field null, and the first
         * setText on it throws NullPointerException.
         */
        public ViewHolder(View view) {
            loading_order_no =  view.findViewById(R.id.loading_order_no);
            name =  view.findViewById(R.id.name);
            gate_number =  view.findViewById(R.id.gate_number);
            installation_cost =  view.findViewById(R.id.installation_cost);
            freight =  view.findViewById(R.id.freight);
            ll_phone_1 =  view.findViewById(R.id.ll_phone_1);
            make_phone_call_1 =  view.findViewById(R.id.make_phone_call_1);
            phone_1=  view.findViewById(R.id.phone_1);
            ll_phone_2 =  view.findViewById(R.id.ll_phone_2);
            make_phone_call_2=  view.findViewById(R.id.make_phone_call_2);
            phone_2=  view.findViewById(R.id.phone_2);
            address=  view.findViewById(R.id.address);
            ll_voice=  view.findViewById(R.id.ll_voice);
            llReplayVoice=  view.findViewById(R.id.ll_replay_voice);
            tvIeaIvVoiceLine=  view.findViewById(R.id.iea_iv_voiceLine);
            tvIeaLlSinger=  view.findViewById(R.id.iea_ll_singer);
            ll_remark=  view.findViewById(R.id.ll_remark);
            remark=  view.findViewById(R.id.remark);
            recycler_view =  view.findViewById(R.id.recycler_view);
            state =  view.findViewById(R.id.state);
            button1 =  view.findViewById(R.id.button1);
            button2=  view.findViewById(R.id.button2);
            button3=  view.findViewById(R.id.button3);
        }
    }
}
