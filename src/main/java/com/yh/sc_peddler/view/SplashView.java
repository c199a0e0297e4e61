package com.yh.sc_peddler.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A full-screen splash laid over an activity's content for a number of seconds, with a skip
 * button counting down. The picture is the one stored by updateSplashData on an earlier launch,
 * or the bundled image when none is stored.
 */
public class SplashView extends FrameLayout {

    private static final String PREFS = "splash_view";
    private static final String KEY_IMG_URL = "img_url";
    private static final String KEY_ACTION_URL = "action_url";

    public interface OnSplashViewActionListener {
        /** The picture was tapped; actionUrl is the link stored with it, null for the bundled one. */
        void onSplashImageClick(String actionUrl);

        /** The splash is gone; initiativeDismiss is true when the user pressed skip. */
        void onSplashViewDismiss(boolean initiativeDismiss);
    }

    private final TextView mSkip;
    private OnSplashViewActionListener mListener;
    private int mSecondsLeft;
    private boolean mDismissed;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                dismiss(false);
            } else {
                updateSkipText();
                postDelayed(this, 1000);
            }
        }
    };

    private SplashView(Activity activity) {
        super(activity);
        setBackgroundColor(0xFFFFFFFF);
        setClickable(true);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        mSkip = new TextView(activity);
        mSkip.setTextColor(0xFFFFFFFF);
        mSkip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSkip.setGravity(Gravity.CENTER);
        int pad = (int) (10 * density);
        mSkip.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x88000000);
        bg.setCornerRadius(16 * density);
        mSkip.setBackgroundDrawable(bg);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        lp.topMargin = lp.rightMargin = (int) (20 * density);
        addView(mSkip, lp);
        mSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });
    }

    /**
     * Lays the splash over the activity's content and starts the countdown.
     *
     * @param seconds         how long the splash stays when the user does nothing
     * @param defaultImageRes the bundled picture, also shown while or if the stored one fails
     */
    public static void showSplashView(Activity activity, int seconds, int defaultImageRes,
                                      OnSplashViewActionListener listener) {
        final SplashView view = new SplashView(activity);
        view.mListener = listener;
        view.mSecondsLeft = Math.max(1, seconds);
        view.updateSkipText();

        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String imgUrl = sp.getString(KEY_IMG_URL, null);
        final String actionUrl = TextUtils.isEmpty(imgUrl) ? null : sp.getString(KEY_ACTION_URL, null);
        ImageView image = (ImageView) view.getChildAt(0);
        if (TextUtils.isEmpty(imgUrl)) {
            image.setImageResource(defaultImageRes);
        } else {
            Glide.with(activity).load(imgUrl).placeholder(defaultImageRes).error(defaultImageRes).into(image);
        }
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view.mListener != null) {
                    view.mListener.onSplashImageClick(actionUrl);
                }
            }
        });

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            content = (ViewGroup) activity.getWindow().getDecorView();
        }
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.postDelayed(view.mTick, 1000);
    }

    /**
     * Stores the picture (and the link for a tap on it) that the next showSplashView shows.
     */
    public static void updateSplashData(Activity activity, String imgUrl, String actionUrl) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_IMG_URL, imgUrl)
                .putString(KEY_ACTION_URL, actionUrl)
                .apply();
    }

    private void updateSkipText() {
        mSkip.setText("跳过 " + mSecondsLeft);
    }

    private void dismiss(boolean initiative) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        removeCallbacks(mTick);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mListener != null) {
            mListener.onSplashViewDismiss(initiative);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }
}
