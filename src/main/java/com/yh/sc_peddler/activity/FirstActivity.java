/*
 * Launch screen that shows a splash image, then either signs the user in with saved credentials or
 * sends them to the login screen. While the splash is up, a request fetches a new splash image URL
 * and passes it to SplashView. When the splash ends without initiativeDismiss, switchHandler reads
 * the stored username and password and calls the login API; observer saves the returned user and
 * opens MainActivity on success, and opens the login screen on any failure. Either next screen
 * receives the push_notification extra this activity was started with.
 */
package com.yh.sc_peddler.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.Contact;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.SplashView;

import dmax.dialog.SpotsDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FirstActivity extends Activity {
	private String mUserName;
	private String mPassword;
	private String img_url;
	private String push_notification;//推送信息
	SpotsDialog dialog;
	public final static int REQUEST_CODE_ASK = 100 + 23;
	private ImageView ivSplsh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog = new SpotsDialog(FirstActivity.this);
		ivSplsh = (ImageView) findViewById(R.id.iv_splash);
		//点击推送信息  在主页跳转到订单详情信息
		push_notification = getIntent().getStringExtra("push_notification");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				// Starts with the bundled image; the listener below decides what follows once the
				// splash goes away.
				SplashView.showSplashView(FirstActivity.this, 3, R.mipmap.splash2, new SplashView.OnSplashViewActionListener() {
					@Override
					public void onSplashImageClick(String actionUrl) {
						Log.d("SplashView", "img clicked. actionUrl: " + actionUrl);
					}

					@Override
					public void onSplashViewDismiss(boolean initiativeDismiss) {
						// When initiativeDismiss is true the login screen opens at once; otherwise
						// message 1 is posted to switchHandler after 100 ms to try the saved
						// credentials.
						if (initiativeDismiss) {
							landing();

						} else {
							new switchHandler().    sendEmptyMessageDelayed(1, 100);
						}
					}
				});
			}
		});

		RetrofitSingleton.getApiService(this).appSpalshImg()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(observerSplash);
	}

	/**
	 * Only the message text of the result is used, as the new image URL; errors are ignored, so
	 * the splash already on screen carries on unchanged.
	 */
	Observer<CommonResult> observerSplash = new Observer<CommonResult>() {
		@Override
		public void onCompleted() {
		}

		@Override
		public void onError(Throwable e) {
		}
		@Override
		public void onNext(CommonResult result) {
			img_url = result.getMsg();
			if (img_url != null) {
				SplashView.updateSplashData(FirstActivity.this, img_url, "http://jkyeo.com");
			}
		}
	};

	Observer<CommonResult> observer = new Observer<CommonResult>() {
		@Override
		public void onCompleted() {
		}

		@Override
		public void onError(Throwable e) {
			landing();
		}

		@Override
		public void onNext(CommonResult result) {
			// Credentials are written back to storage only after the server accepts them.
			if (result != null && result.isFlag()) {
				AppContext.getInstance().setProperty("username", mUserName);
				AppContext.getInstance().setProperty("password", mPassword);
				Object data = result.getData();
				if (data != null) {
					Gson gson = new Gson();
					// getData() is typed Object, so it is turned back into JSON and parsed with a
					// User type token to get a typed User.
					String json = gson.toJson(data);
					User user = gson.fromJson(json, new TypeToken<User>() {
					}.getType());
					AppContext.getInstance().setCurrentUser(user);
					AppContext.getInstance().saveLoginInfo(user);
				}
				// Runs even when data is null; the current user is then left as it was.
				handleLoginSuccess();
			} else {
				landing();//未登录成功跳转到登录界面
			}
		}
	};


	/**
	 * 登录成功，跳转到主页，结束此登录页面
	 * 隐藏进度条
	 */
	private void handleLoginSuccess() {
		Intent main = new Intent(this, MainActivity.class);//登录成功后跳转到主页
		main.putExtra("push_notification", push_notification);
		startActivity(main);
//handler正常处理信息时 该界面依然显示  给予时间检测，如不满足，提示登录
		if (this != null && !this.isFinishing()) {
			if (dialog != null) {
				if (dialog.isShowing())
					dialog.dismiss();
			}
		}
		finish();
	}

	@SuppressLint("HandlerLeak")
	class switchHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					mUserName = AppContext.getInstance().getProperty("username");
					String isRemember = AppContext.getInstance().getProperty("isRemember");
					// parseBoolean gives false for null or any text other than "true", so a
					// missing isRemember flag leaves the password empty and leads to the login
					// screen.
					boolean b = Boolean.parseBoolean(isRemember);
					if (b) {
						mPassword = AppContext.getInstance().getProperty("password");
					} else {
						mPassword = "";
					}

					// A network error on login sends the user to the login screen.
					if (StringUtils.isEmpty(mUserName) || StringUtils.isEmpty(mPassword)) {
						landing();
					} else {
						Contact mContact = new Contact();
						mContact.setUsername(mUserName);
						mContact.setPassword(mPassword);
						mContact.setRememberMe(true);
						RetrofitSingleton.getApiService(FirstActivity.this).login(mContact)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(observer);
					}
					break;
			}
		}
	}

	//跳转登录界面
	private void landing() {
		Intent i = new Intent(this, LoginActivity2.class);
		i.putExtra("push_notification", push_notification);
		startActivity(i);
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
		}
		// Called right after startActivity so the fade applies to this transition.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog on destroy in case neither exit path already did.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
