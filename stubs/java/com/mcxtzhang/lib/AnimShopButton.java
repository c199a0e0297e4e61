// Stand-in for AnimShopButton: a "− count +" quantity chooser; the minus is shown only while the count is above 0.
package com.mcxtzhang.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AnimShopButton extends LinearLayout {

    private final TextView mMinus;
    private final TextView mCount;
    private int mValue;

    public AnimShopButton(Context context) {
        this(context, null);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mMinus = button(context, "−");
        mCount = new TextView(context);
        mCount.setGravity(Gravity.CENTER);
        mCount.setMinEms(2);
        mCount.setTextColor(Color.BLACK);
        TextView plus = button(context, "+");
        addView(mMinus);
        addView(mCount);
        addView(plus);
        mMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mValue > 0) {
                    mValue--;
                    update();
                }
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mValue++;
                update();
            }
        });
        update();
    }

    private TextView button(Context context, String text) {
        TextView button = new TextView(context);
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        button.setLayoutParams(new LayoutParams(size, size));
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextSize(18);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.rgb(255, 152, 0));
        return button;
    }

    private void update() {
        mCount.setText(String.valueOf(mValue));
        mMinus.setVisibility(mValue > 0 ? VISIBLE : INVISIBLE);
    }

    public int getCount() {
        return mValue;
    }
}
