/*
 * Checks a server for a newer app build and reacts on the main thread. checkUpdate optionally
 * shows a wait dialog, then runs the request on an IO thread; the shared observer stores the reply
 * in mUpdate, and onFinshCheck compares it with the installed version code. A newer build leads to
 * an update dialog and a download; otherwise a notice appears only when isShow is set, so a silent
 * check shows nothing.
 */
package com.yh.sc_peddler.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.Update;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.TDevice;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * App升级
 */
public class UpdateManager {
	private ProgressDialog _waitDialog;
	private Context mContext;
	/**
	 * When true, the check is user-initiated and shows a wait dialog and a "latest version"
	 * notice, so mContext must then be an Activity for the cast in showCheckDialog.
	 */
	private boolean isShow = false;
	/**
	 * Stays null until a reply arrives, so haveNew reports false before then.
	 */
	private Update mUpdate;

	public UpdateManager(Context mContext, boolean isShow) {
		this.mContext = mContext;
		this.isShow = isShow;
	}

	/**
	 * Example: an installed version code of 5 with a server num_version of 6 gives true, and equal
	 * codes give false.
	 */
	public boolean haveNew() {
		if(mUpdate == null){
			return false;
		}else {
			boolean have = false;
			int curVersionCode = TDevice.getVersionCode(AppContext.getInstance().getPackageName());
			if (curVersionCode < mUpdate.getNum_version()) {
				have= true;
			}
			return have;
		}
	}

	public  void checkUpdate(){
		if(isShow) {
			showCheckDialog();
		}

		RetrofitSingleton.getApiService(mContext).upDateApp()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observer);


	}

	/**
	 * Callbacks run on the main thread because checkUpdate observes there, so they can touch
	 * dialogs directly; errors and completion also dismiss the wait dialog.
	 */
	Observer<Update> observer = new Observer<Update>() {

		@Override
		public void onCompleted() {
			PLog.d("s","onCompleted");
			hideCheckDialog();
		}

		@Override
		public void onError(Throwable e) {
			PLog.d("s",e.getMessage());
			hideCheckDialog();
		}

		@Override
		public void onNext(Update update) {
			hideCheckDialog();
			mUpdate = update;
			onFinshCheck();
		}
	};

	private void onFinshCheck(){
		if (haveNew()) {
			showUpdateInfo();
		}else {
			if(isShow) {
				showLatestDialog();
			}
		}

	}

	private void showCheckDialog() {
		if (_waitDialog == null) {
			_waitDialog = DialogHelp.getWaitDialog((Activity) mContext, "正在获取新版本信息...");
		}
		_waitDialog.show();
	}

	private void hideCheckDialog() {
		if (_waitDialog != null) {
			_waitDialog.dismiss();
		}
	}

	private void showUpdateInfo() {
		// With network type 1 the download starts at once and the dialog only informs; any other
		// type waits for the confirm button to start it.
		if(TDevice.getNetworkType()==1){
			if(mUpdate != null && mContext != null) {
				//进行自动下载操作
				UIHelper.openDownLoadService(mContext, mUpdate.getDownload_url(), mUpdate.getVersion());
				AlertDialog.Builder dialog = DialogHelp.getConfirmDialog1(mContext, mUpdate.getDescription(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
				dialog.setTitle("发现新版本");
				dialog.setCancelable(false);
				dialog.show();
			}
		}else{
			if(mUpdate != null && mContext != null) {
				AlertDialog.Builder dialog = DialogHelp.getConfirmDialog1(mContext, mUpdate.getDescription(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						UIHelper.openDownLoadService(mContext, mUpdate.getDownload_url(), mUpdate.getVersion());
					}
				});
				dialog.setTitle("发现新版本");
				dialog.setCancelable(false);
				dialog.show();
			}

		}
	}


	private void showLatestDialog() {
		DialogHelp.getMessageDialog(mContext, "已经是新版本了").show();

	}

	private void showFaileDialog() {
		DialogHelp.getMessageDialog(mContext, "网络异常，无法获取新版本信息").show();
	}


}
