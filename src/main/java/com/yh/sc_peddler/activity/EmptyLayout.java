/*
 * Builds its own content in code, a spinner over a centred label, and switches them through
 * setErrorType, which makes the whole layout visible again unless the state hides it. Every tap on
 * the layout goes to its own onClick, which forwards to the stored listener only while clickEnable
 * is true, so taps during loading are dropped. setOnClickListener and setOnLayoutClickListener
 * both fill that single listener field.
 */
package com.yh.sc_peddler.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state view a list shows in place of its rows: loading, network error, no data, or hidden.
 * In the error and the clickable no-data states a tap calls the listener given to
 * setOnLayoutClickListener (a retry).
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    /**
     * States for setErrorType; any value other than these falls to the hide branch.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA_ENABLE_CLICK = 5;
    public static final int NO_LOGIN = 6;

    private final ProgressBar mLoading;
    private final TextView mText;
    private OnClickListener listener;
    private boolean clickEnable = true;
    private int mErrorState;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // 16 dp converted to pixels for this screen, e.g. 32 px at density 2.0, used for the
        // padding and again as the label's top gap.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(Color.DKGRAY);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mText.setPadding(0, pad, 0, 0);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Goes to super because this class overrides setOnClickListener to only store the
        // listener; this is what routes every tap through onClick.
        super.setOnClickListener(this);
        // starts loading, but hidden when the layout says so (shown on a later setErrorType)
        int visibility = getVisibility();
        // setErrorType forces VISIBLE, so the visibility set from XML is read before the call and
        // put back after it.
        setErrorType(NETWORK_LOADING);
        setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (clickEnable && listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * Also used as the retry listener, as setOnLayoutClickListener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        listener = l;
    }

    public void setOnLayoutClickListener(OnClickListener l) {
        listener = l;
    }

    public void setErrorMessage(String msg) {
        mText.setText(msg);
    }

    public void setErrorType(int type) {
        // Every state first shows the layout; only HIDE_LAYOUT or an unknown type then sets it
        // GONE.
        setVisibility(View.VISIBLE);
        mErrorState = type;
        // Each shown state writes its own message, replacing text given earlier through
        // setErrorMessage, so a custom message must be set after the type.
        switch (type) {
            case NETWORK_ERROR:
                mText.setText("网络错误，点击重新加载");
                mLoading.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                clickEnable = true;
                break;
            case NETWORK_LOADING:
                mText.setText("加载中...");
                mLoading.setVisibility(View.VISIBLE);
                mText.setVisibility(View.VISIBLE);
                // Taps are ignored while loading; the listener is reached only in the other shown
                // states.
                clickEnable = false;
                break;
            case NODATA:
                mText.setText("暂无数据，点击重新加载");
                mLoading.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                clickEnable = true;
                break;
            case NODATA_ENABLE_CLICK:
                mText.setText("暂无数据，点击刷新");
                mLoading.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                clickEnable = true;
                break;
            case NO_LOGIN:
                mText.setText("您还没有登录");
                mLoading.setVisibility(View.GONE);
                mText.setVisibility(View.VISIBLE);
                clickEnable = true;
                break;
            case HIDE_LAYOUT:
            default:
                // Hiding leaves clickEnable and the child views as they were; the next shown type
                // resets them.
                setVisibility(View.GONE);
                break;
        }
    }
}
