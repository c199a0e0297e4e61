/*
 * Renders one pending or processed door order per list row: it fills the item_page2 layout from
 * the ViewPeddlerDoorEntity at the row's position, setting pay-status, lucky-gift, order-status
 * and upload icons, text fields, the product image and an optional voice clip. For PRE_NEW orders
 * that the current user type may act on, the approve and void buttons get listeners that confirm
 * in a dialog and then send approveOrder with "NEW" or "CANCELLED". Every such request reports to
 * the single shared observer field. That observer closes the fragment's progress dialog, shows the
 * server message and, on success, broadcasts "RESUFH" and "MAIN". Voice rows share the
 * animationDrawable and mAnimationDrawables fields, so starting one clip first resets the
 * animation of every row tapped before.
 */
package com.yh.sc_peddler.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.AudioRecord.MediaManager;
import com.yh.sc_peddler.AudioRecord.Record;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.ViewPeddlerDoorEntity;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.fragment.Fragment_No_Audit;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page2_Adapter extends ListBaseAdapter<ViewPeddlerDoorEntity> {
	private FragmentActivity context;
	/**
	 * Animation of the most recently tapped voice row; playback's completion callback reads this
	 * field, so it stops whichever row was tapped last, not necessarily the row that started the
	 * clip.
	 */
	private AnimationDrawable animationDrawable;
	/**
	 * Created lazily in resetAnim and grows by each distinct drawable tapped; nothing in this
	 * class removes entries.
	 */
	List<AnimationDrawable> mAnimationDrawables;
	/**
	 * Only the two-argument constructor sets this; with the others it stays null and every dialog
	 * show/dismiss call is skipped.
	 */
	private Fragment_No_Audit fragment;
	/**
	 * Only the boolean constructor sets this; when false the upload icon's visibility is never
	 * touched.
	 */
	private boolean isyck;
	private String type;//用户的类型

	public Page2_Adapter(FragmentActivity context) {
		this.context = context;
		// Read once here, so a change of user type takes effect only for a newly created adapter.
		this.type = (String) AppContext.getInstance().getProperties().get("user.type");
	}

	public Page2_Adapter(FragmentActivity context, Fragment_No_Audit fragment) {
		this.fragment = fragment;
		this.context = context;
		this.type = (String) AppContext.getInstance().getProperties().get("user.type");
	}

	public Page2_Adapter(FragmentActivity context, boolean yck) {
		this.context = context;
		this.type = (String) AppContext.getInstance().getProperties().get("user.type");
		isyck = yck;
	}

	@Override
	protected View getRealView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new layout is inflated whenever there is no recycled view or the recycled view carries
		// no ViewHolder tag; otherwise the tagged holder is reused.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_page2, null);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final because the click listeners below capture it and act on this row's order id and
		// template code.
		final ViewPeddlerDoorEntity blog = mDatas.get(position);

		String payStatus = blog.getXcPayStatus();
		// Any pay status other than these two leaves the background set by the previous binding of
		// a recycled row.
		if("UNPAID".equals(payStatus)) {
			holder.ivPaystatue.setBackgroundResource(R.mipmap.wfk);
		} else if("PAID".equals(payStatus)) {
			holder.ivPaystatue.setBackgroundResource(R.mipmap.yfk);
		}
		String isLuckyGift = blog.getIsLuckyGift();
		if("1".equals(isLuckyGift)) {
			holder.iv_lucky.setVisibility(View.VISIBLE);
		} else {
			holder.iv_lucky.setVisibility(View.GONE);
		}
		//经销商
		if(!StringUtils.isEmpty(type) && "Distributor".equals(type)) {
			holder.btn_ok_checked.setVisibility(View.GONE);
			holder.btn_un_checked.setVisibility(View.GONE);
		} else {
			holder.btn_ok_checked.setVisibility(View.GONE);
			holder.btn_un_checked.setVisibility(View.GONE);
		}
		if(StringUtils.isEmpty(blog.getVoiceRecordPath())) {
			holder.llReplayVoice.setVisibility(View.GONE);
		} else {
			holder.llReplayVoice.setVisibility(View.VISIBLE);
			// A fresh Record is made on every bind, so its playing flag resets whenever the row is
			// rebound.
			Record record = new Record();
			record.setPath("http://www.peddler-server.example:8079/" + blog.getVoiceRecordPath());
			initVoice(holder, record);
		}

		String mobile_app = blog.getMobileApp();//订单来源
		String orderStatus = blog.getOrderStatus();
		//订单状态为创建中，且用户为经销商，或订单来自销售App且用户为SaleManager
		if(("PRE_NEW".equals(orderStatus) && "Distributor".equals(type)) ||
				("PRE_NEW".equals(orderStatus) && "APP_X".equals(mobile_app) && "SaleManager".equals(type))) {
			// The listener is attached even though the button stays hidden, so it fires only if
			// something else makes the button visible.
			holder.btn_ok_checked.setVisibility(View.GONE);
			holder.btn_ok_checked.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					DialogHelp.getMessageDialog(context, "确认审核?", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(fragment != null) {
								fragment.showDialog();
							}
							// The request runs on the io scheduler and its result is delivered on
							// the main thread, where the observer may touch views.
							RetrofitSingleton.getApiService(context)
									.approveOrder(blog.getId(), blog.getTemplateCode(), "NEW")
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(observer);
						}
					}).show();
				}
			});
			holder.btn_un_checked.setVisibility(View.GONE);
			holder.btn_un_checked.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					DialogHelp.getMessageDialog(context, "确认作废?", new DialogInterface.OnClickListener() {
				       @Override
				       public void onClick(DialogInterface dialog, int which) {
						   if(fragment != null) {
							   fragment.showDialog();
						   }
						   RetrofitSingleton.getApiService(context)
								   .approveOrder(blog.getId(), blog.getTemplateCode(), "CANCELLED")
								   .subscribeOn(Schedulers.io())
								   .observeOn(AndroidSchedulers.mainThread())
								   .subscribe(observer);
					   }
				  }).show();
				}
			});
		} else if("NEW".equals(orderStatus) || "MODIFIED".equals(orderStatus)) {
			holder.btn_ok_checked.setVisibility(View.GONE);
			holder.btn_un_checked.setVisibility(View.GONE);
			holder.iv_bohui.setVisibility(View.GONE);
			holder.iv_cang.setVisibility(View.GONE);
			holder.iv.setVisibility(View.VISIBLE);
		} else if("CANCELLED".equals(orderStatus)) {//作废
			holder.btn_ok_checked.setVisibility(View.GONE);
			holder.btn_un_checked.setVisibility(View.GONE);
			holder.iv.setVisibility(View.GONE);
			holder.iv_cang.setVisibility(View.GONE);
			// Cancelled rows also hide the pay-status icon, and no other branch here makes it
			// visible again.
			holder.ivPaystatue.setVisibility(View.GONE);
			holder.iv_bohui.setVisibility(View.VISIBLE);
		} else if("APPROVED".equals(orderStatus)) {
			holder.btn_ok_checked.setVisibility(View.GONE);
			holder.btn_un_checked.setVisibility(View.GONE);
			holder.iv_bohui.setVisibility(View.GONE);
			holder.iv.setVisibility(View.GONE);
			holder.iv_cang.setVisibility(View.VISIBLE);
		} else if("COMPLETED".equals(orderStatus)){
			holder.btn_ok_checked.setVisibility(View.GONE);
			holder.btn_un_checked.setVisibility(View.GONE);
			holder.iv_bohui.setVisibility(View.GONE);
			holder.iv.setVisibility(View.GONE);
			holder.iv_cang.setVisibility(View.GONE);
		} else {
			holder.btn_ok_checked.setVisibility(View.GONE);
			holder.btn_un_checked.setVisibility(View.GONE);
			holder.iv_bohui.setVisibility(View.GONE);
			holder.iv.setVisibility(View.GONE);
			holder.iv_cang.setVisibility(View.GONE);
		}
		// Tapping the row opens the full image in the gallery screen, built from the same path
		// that Glide loads below.
		holder.rl_base.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageGalleryActivity.show(context, "http://www.peddler-server.example:8079/driverPic/peddlerPicture/" + blog.getImg(),false, true);
			}
		});


		//如果门编号不为空就显示出来
		String serialNo = blog.getSerialNo();
		// When the serial number is empty its view is left as it was, so a recycled row keeps its
		// earlier visibility and text.
		if(!StringUtils.isEmpty(serialNo)) {
			holder.tv_serialNo.setVisibility(View.VISIBLE);
			holder.tv_serialNo.setText("门编号: " + serialNo);
		}
		holder.tv_name.setText("门序号: " + blog.getId());
		holder.tv_species.setText("报单人:" + blog.getLowerDistributorName());
		holder.tv_date.setText("创建日期: " + blog.getCreateDate());
		if(!StringUtils.isEmpty(blog.getOpenDirection())) {
			holder.rl_open.setVisibility(View.VISIBLE);
			holder.tv_money.setText(blog.getOpenDirection() + "");
		} else {
			holder.rl_open.setVisibility(View.GONE);
			holder.tv_money.setText("");
		}
		holder.tv_customer_name.setText(StringUtils.noStr(blog.getContactAddress()));
		holder.tv_customer_phone.setText("金额: " + blog.getAmount());
		holder.tv_xcyf.setText("小诚运费: " + blog.getTrPrice());
		// Applied only for adapters built with the boolean constructor set to true.
		if(isyck) {
			String picUploaded = blog.getPic_uploaded();
			if("PEDDLER".equals(picUploaded)) {
				holder.ivYsc.setVisibility(View.VISIBLE);
			} else {
				holder.ivYsc.setVisibility(View.GONE);
			}
		}

		// If the image fails to load, ic_icon is shown instead.
		Glide.with(context).load("http://www.peddler-server.example:8079/driverPic/peddlerPicture/" + blog.getImg())
				.error(R.mipmap.ic_icon)
				.into(holder.iv_image);
		return convertView;
	}

	/**
	 * Attaches a tap handler that toggles playback of this record's clip and animates the row's
	 * singer background while it plays.
	 */
	private void initVoice(ViewHolder holder, final Record record) {

		final LinearLayout ieaLlSinger = holder.tvIeaLlSinger;
		holder.llReplayVoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				record.setPlayed(true);
				// The singer layout's background must be an AnimationDrawable, or this cast
				// throws.
				animationDrawable = (AnimationDrawable) ieaLlSinger.getBackground();
				// The animation is reset and started before the playing check, so a tap that stops
				// playback starts it and then stops it again at once.
				resetAnim(animationDrawable);//重置其他动画
				animationDrawable.start();//播放自身动画
				// Example: first tap, isPlaying is false, so the clip plays; second tap, isPlaying
				// is true, so the player is released and the animation returns to frame 0.
				if (record.isPlaying()) {//判断当前语音是否播放
					record.setPlaying(false);
					MediaManager.release();
					animationDrawable.stop();
					animationDrawable.selectDrawable(0);
				} else {
					record.setPlaying(true);
					record.setPlaying(true);
					// Releasing first ensures that a clip from another row stops before this one
					// starts.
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
	 * Registers aD, then stops every registered animation, including aD, and rewinds each to its
	 * first frame.
	 */
	private void resetAnim(AnimationDrawable aD) {

		if (mAnimationDrawables == null) {
			mAnimationDrawables = new ArrayList<>();
		}
		if (!mAnimationDrawables.contains(aD)) {
			mAnimationDrawables.add(aD);
		}
		for (AnimationDrawable ad : mAnimationDrawables) {
			ad.selectDrawable(0);
			ad.stop();
		}
	}

	/**
	 * Caches the row's child views once per inflated layout, so binding does not repeat
	 * findViewById.
	 */
	public static class ViewHolder{
		private ImageView iv_image;
		private TextView tv_name;
		private TextView tv_species;
		private TextView tv_date;
		private TextView tv_money;
		private TextView tv_customer_name;
		private TextView tv_customer_phone;
		private TextView tv_customer_address;
		private TextView tv_xcyf;
		private Button btn_ok_checked;
		private Button btn_un_checked;
		private LinearLayout ll_item;
		private ImageView iv_bohui, iv_cang;
		private ImageView ivYsc;//是否已上传
		private RelativeLayout rl_base;
		private RelativeLayout rl_open;
		private ImageView iv;
		private TextView tv_serialNo;
		ImageView tvIeaIvVoiceLine;
		LinearLayout tvIeaLlSinger;
		LinearLayout llReplayVoice;
		private ImageView iv_lucky;
		private ImageView ivPaystatue;

		public ViewHolder(View rootView) {
			iv_image = (ImageView) rootView.findViewById(R.id.iv_image);
			iv_cang = (ImageView) rootView.findViewById(R.id.iv_cang);
			tv_name = (TextView) rootView.findViewById(R.id.tv_name);
			tv_species = (TextView) rootView.findViewById(R.id.tv_species);
			tv_date = (TextView) rootView.findViewById(R.id.tv_date);
			tv_money = (TextView) rootView.findViewById(R.id.tv_money);
			tv_customer_name = (TextView) rootView.findViewById(R.id.tv_customer_name);
			tv_customer_phone = (TextView) rootView.findViewById(R.id.tv_customer_phone);
			tv_customer_address = (TextView) rootView.findViewById(R.id.tv_customer_address);
			tv_serialNo = (TextView) rootView.findViewById(R.id.tv_serialNo);
			tv_xcyf = (TextView) rootView.findViewById(R.id.tv_xcyf);
			btn_ok_checked = (Button) rootView.findViewById(R.id.btn_ok_checked);
			btn_un_checked = (Button) rootView.findViewById(R.id.btn_un_checked);
			ll_item = (LinearLayout) rootView.findViewById(R.id.ll_item);
			iv = (ImageView) rootView.findViewById(R.id.iv);
			iv_bohui = (ImageView) rootView.findViewById(R.id.iv_bohui);
			ivYsc = (ImageView) rootView.findViewById(R.id.iv_ysc);
			rl_base = (RelativeLayout) rootView.findViewById(R.id.rl_base);
			rl_open = (RelativeLayout) rootView.findViewById(R.id.rl_open);
			tvIeaIvVoiceLine = (ImageView) rootView.findViewById(R.id.iea_iv_voiceLine);
			iv_lucky = (ImageView) rootView.findViewById(R.id.iv_lucky);
			ivPaystatue = (ImageView) rootView.findViewById(R.id.iv_paystatue);
			tvIeaLlSinger = (LinearLayout) rootView.findViewById(R.id.iea_ll_singer);
			llReplayVoice = (LinearLayout) rootView.findViewById(R.id.ll_replay_voice);
		}
	}

	/**
	 * One observer shared by every approve and void request from every row; it needs the activity
	 * for Snackbars and broadcasts.
	 */
	Observer<CommonResult> observer = new Observer<CommonResult>() {
		@Override
		public void onCompleted() {
			if(fragment != null) {
				// The dialog is dismissed here as well as in onNext, since onCompleted follows a
				// successful onNext.
				fragment.dismisDialog();
			}
		}

		@Override
		public void onError(Throwable e) {
			String errBody = ErrorHandler.handle(e);
			Snackbar.make(context.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
			if(fragment != null) {
				fragment.dismisDialog();
			}
		}

		@Override
		public void onNext(CommonResult result) {
			if(fragment != null) {
				fragment.dismisDialog();
			}
			// Only a successful result sends the two refresh broadcasts; both outcomes show the
			// server's message.
			if(result.isFlag()) {
				context.sendBroadcast(new Intent("RESUFH"));
				context.sendBroadcast(new Intent("MAIN"));
				Snackbar.make(context.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
			} else {
				Snackbar.make(context.getWindow().getDecorView(), result.getMsg(), Snackbar.LENGTH_SHORT).show();
			}
		}
	};
}
