/*
 * Binds each StayPayInstallationBean from the adapter's data list to an installation-order row in
 * getRealView. It fills the text fields and shows or hides the phone, voice and remark sections
 * depending on whether their values are empty. Every listener set on a row captures that row's
 * bean. The phone rows confirm and then dial, the cancel button confirms and passes the order id
 * to the registered OnItemClickListener, and the pay button opens the payment page. The voice row
 * plays a recording through MediaManager, while initVoice and resetAnim share the
 * animationDrawable field to drive the playing animation.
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
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Installation_Progress1_Adapter extends ListBaseAdapter<StayPayInstallationBean> {
   /**
    * Used to inflate rows and to show dialogs, Snackbars, the dialer and the payment page, so it
    * must be a live activity.
    */
   private FragmentActivity context;
   /**
    * Drawable of the voice row clicked most recently; it is shared by all rows, so a completion
    * callback stops whichever drawable was assigned here last, not necessarily the one that
    * started the sound.
    */
   private AnimationDrawable animationDrawable;
   /**
    * Replaced with a new list on every resetAnim call.
    */
   List<AnimationDrawable> mAnimationDrawables;
   /**
    * Receives the order id once a cancel is confirmed; it may stay null, and then confirming only
    * closes the dialog.
    */
   private OnItemClickListener listener;
   public Installation_Progress1_Adapter(FragmentActivity context) {
      this.context = context;
   }

   /**
    * Can be set or swapped at any time, because the cancel handlers read this field when the
    * dialog is accepted, not when the row is bound.
    */
   public void setOnItemClickListener(OnItemClickListener lis) {
      this.listener = lis;
   }

   /**
    * A new ViewHolder is built from a freshly inflated layout unless the incoming view carries a
    * tag. The bean at position is then written into the holder's views, and new listeners replace
    * any set earlier.
    */
   @Override
   protected View getRealView(int position, View convertView, ViewGroup parent) {

      ViewHolder holder;
      if (convertView != null&&convertView.getTag()!=null) {
         holder = (ViewHolder) convertView.getTag();
      }else{
         convertView = LayoutInflater.from(context).inflate(R.layout.item_installation_progress1, null);
         holder = new ViewHolder(convertView);
      }
      // Final so the anonymous listeners below read this row's bean when they are clicked later.
      final StayPayInstallationBean orderInfo = mDatas.get(position);
      // Appending an empty string turns the numeric id into text, so setText receives a
      // CharSequence.
      holder.loading_order_no.setText(orderInfo.getId()+"");
      holder.name.setText(orderInfo.getClientName());
      holder.gate_number.setText(orderInfo.getNum()+"");
      // Both prices are joined by a slash, so an install price of 200 and a paid price of 150
      // display as 200/150.
      holder.installation_cost.setText(orderInfo.getInstallPrice()+"/"+orderInfo.getInstallPayPrice());
      holder.freight.setText(orderInfo.getInstallTransPrice());
      // The customer phone row is hidden when StringUtils.isEmpty reports the number as empty.
      if (StringUtils.isEmpty(orderInfo.getTelephone())){
         holder.ll_phone_1.setVisibility(View.GONE);
      }else{
         holder.ll_phone_1.setVisibility(View.VISIBLE);
      }
      // A tap opens a confirmation only when the number is not null, and otherwise shows a
      // Snackbar. Confirming builds a tel: URI and starts ACTION_CALL, which dials without showing
      // the dialer first.
      holder.make_phone_call_1.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (orderInfo.getTelephone()!=null){
               DialogHelp.getConfirmDialog(context, "警告", "确认拨打客户电话？", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderInfo.getTelephone()));
                     // ACTION_CALL needs the call permission; without it startActivity throws
                     // SecurityException, whose message is shown in a Snackbar, and the dialog is
                     // dismissed either way.
                     try{
                        context.startActivity(intent);
                     }catch (SecurityException e){
                        Snackbar.make(context.getWindow().getDecorView(),"权限异常："+e.getMessage(),Snackbar.LENGTH_SHORT).show();
                     }
                     dialog.dismiss();
                  }
               }, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
                  }
               }).show();
            }else{
               Snackbar.make(context.getWindow().getDecorView(),"暂无客户手机号码",Snackbar.LENGTH_SHORT).show();
            }
         }
      });
      holder.phone_1.setText(orderInfo.getTelephone());
      // The installer's number gets the same hide, confirm and dial handling as the customer's.
      if (StringUtils.isEmpty(orderInfo.getInstallerTel())){
         holder.ll_phone_2.setVisibility(View.GONE);
      }else{
         holder.ll_phone_2.setVisibility(View.VISIBLE);
      }
      holder.make_phone_call_2.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (orderInfo.getInstallerTel()!=null){
               DialogHelp.getConfirmDialog(context, "警告", "确认拨打安装工电话？", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderInfo.getInstallerTel()));
                     try{
                        context.startActivity(intent);
                     }catch (SecurityException e){
                        Snackbar.make(context.getWindow().getDecorView(),"权限异常："+e.getMessage(),Snackbar.LENGTH_SHORT).show();
                     }
                     dialog.dismiss();
                  }
               }, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
                  }
               }).show();
            }else{
               Snackbar.make(context.getWindow().getDecorView(),"暂无安装工手机号码",Snackbar.LENGTH_SHORT).show();
            }
         }
      });
      holder.phone_2.setText(orderInfo.getInstallerTel());
      holder.address.setText(orderInfo.getInstallAddress());
      // Each bind creates a new Record whose path is the stored relative path appended to a fixed
      // server base, so no play flag from an earlier bind is carried over.
      if (StringUtils.isEmpty(orderInfo.getVoiceRecordPath())){
         holder.ll_voice.setVisibility(View.GONE);
      }else{
         holder.ll_voice.setVisibility(View.VISIBLE);
         Record record = new Record();
         record.setPath("http://www.voice-server.example:8079/"+orderInfo.getVoiceRecordPath());
         initVoice(holder,record);
      }

      if (StringUtils.isEmpty(orderInfo.getRemark())){
         holder.ll_remark.setVisibility(View.GONE);
      }else{
         holder.ll_remark.setVisibility(View.VISIBLE);
      }
      holder.remark.setText(orderInfo.getRemark());
      // Only the positive button of the confirmation reaches the listener with the order id; the
      // negative button just dismisses.
      holder.button1.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            DialogHelp.getConfirmDialog(context, "警告", "订单取消后无法恢复，确定取消么？", new DialogInterface.OnClickListener() {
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
      // The payment page receives the trade number under the key orderId, not the numeric id,
      // together with the install price string under price.
      holder.button2.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId",orderInfo.getTradeNo());
            bundle.putString("price",orderInfo.getInstallPrice());
            UIHelper.showSimpleBack(context, SimpleBackPage.PayInstallationFragment,bundle,"支付");
         }
      });
      return convertView;
   }

   /**
    * Sets the replay tap handler for one row. The Record and the row's singer layout are captured
    * per row, while the animation drawable goes through the shared field.
    */
   private void initVoice(ViewHolder vh, final Record record) {
      final LinearLayout ieaLlSinger = vh.tvIeaLlSinger;
      vh.llReplayVoice.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            record.setPlayed(true);
            // The singer layout's background must be an AnimationDrawable or this cast throws. It
            // is rewound and started before the branch, so the stop branch halts it again straight
            // away.
            animationDrawable = ((AnimationDrawable) ieaLlSinger.getBackground());
            resetAnim(animationDrawable);
            animationDrawable.start();
            // When the record is marked playing, the tap releases the player and leaves the
            // animation on frame 0. Otherwise it marks the record playing, releases any earlier
            // sound and plays the path, and the completion callback rewinds and stops the drawable
            // held in the field.
            if (record.isPlaying()) {
               record.setPlaying(false);
               MediaManager.release();
               animationDrawable.stop();
               animationDrawable.selectDrawable(0);
            } else {
               record.setPlaying(true);
               record.setPlaying(true);
               MediaManager.release();
               MediaManager.playSound(record.getPath(), new MediaPlayer.OnCompletionListener() {
                  @Override
                  public void onCompletion(MediaPlayer mp) {
                     animationDrawable.selectDrawable(0);
                     animationDrawable.stop();
                  }
               },false);
            }
         }
      });
   }
   /**
    * 重置播放动画
    */
   private void resetAnim(AnimationDrawable animationDrawable) {
      // The list is created anew here, so it holds only the drawable passed in, and the loop
      // rewinds that single drawable to frame 0 and stops it.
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
    * Holds the row's views, each looked up once by id from the inflated layout; the adapter can
    * reach the private fields because this is a nested class.
    */
   public static class ViewHolder {
      private TextView loading_order_no, name, gate_number, installation_cost, freight, phone_1, phone_2, address,
              remark,state,button1,button2;

      private LinearLayout ll_phone_1, make_phone_call_1,ll_phone_2, make_phone_call_2,ll_voice,ll_remark;
      private ImageView tvIeaIvVoiceLine ;
      private LinearLayout tvIeaLlSinger,llReplayVoice;


      public ViewHolder(View view) {
         loading_order_no = ((TextView) view.findViewById(R.id.loading_order_no));
         name = ((TextView) view.findViewById(R.id.name));
         gate_number = ((TextView) view.findViewById(R.id.gate_number));
         installation_cost = ((TextView) view.findViewById(R.id.installation_cost));
         freight = ((TextView) view.findViewById(R.id.freight));
         ll_phone_1 = (LinearLayout) view.findViewById(R.id.ll_phone_1);
         make_phone_call_1 = (LinearLayout) view.findViewById(R.id.make_phone_call_1);
         phone_1 = ((TextView) view.findViewById(R.id.phone_1));
         ll_phone_2 = (LinearLayout) view.findViewById(R.id.ll_phone_2);
         make_phone_call_2 = (LinearLayout) view.findViewById(R.id.make_phone_call_2);
         phone_2 = ((TextView) view.findViewById(R.id.phone_2));
         address = ((TextView) view.findViewById(R.id.address));
         ll_voice = (LinearLayout) view.findViewById(R.id.ll_voice);
         llReplayVoice = (LinearLayout) view.findViewById(R.id.ll_replay_voice);
         tvIeaIvVoiceLine = (ImageView) view.findViewById(R.id.iea_iv_voiceLine);
         tvIeaLlSinger = ((LinearLayout) view.findViewById(R.id.iea_ll_singer));
         ll_remark = (LinearLayout) view.findViewById(R.id.ll_remark);
         remark = ((TextView) view.findViewById(R.id.remark));
         state = ((TextView) view.findViewById(R.id.state));
         button1 = ((TextView) view.findViewById(R.id.button1));
         button2 = ((TextView) view.findViewById(R.id.button2));
      }
   }

   /**
    * Called after a cancel is confirmed, with the bean's id.
    */
   public interface OnItemClickListener {
      void onItemClick(long id);
   }
}
