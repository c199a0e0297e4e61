// Stand-in for SmartRefreshLayout 1.1's ClassicsFooter: a text line below the content telling the load state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final TextView mTitle;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.DKGRAY);
        mTitle.setTextSize(14);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(RefreshHeader.STATE_NONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        // Only the title changes; the library's footer also shows an arrow, a progress icon and
        // finished, failed and no-more-data texts.
        if (state == RefreshHeader.STATE_RELEASE) {
            mTitle.setText("释放立即加载");
        } else if (state == RefreshHeader.STATE_WORKING) {
            mTitle.setText("正在加载...");
        } else {
            mTitle.setText("上拉加载更多");
        }
    }
}
