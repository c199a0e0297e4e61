// Stand-in for springactionmenu's ActionMenu: a round "+" button that opens and closes a menu made of the views
// placed inside it, telling an OnActionOpenOrCloseListener each time.
package com.evroria.springactionmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionMenu extends LinearLayout {

    private final TextView mButton;
    private OnActionOpenOrCloseListener mListener;
    private boolean mOpen;

    public ActionMenu(Context context) {
        this(context, null);
    }

    public ActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        mButton = new TextView(context);
        mButton.setGravity(Gravity.CENTER);
        mButton.setText("+");
        mButton.setTextSize(28);
        mButton.setTextColor(Color.WHITE);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.rgb(229, 57, 53));
        mButton.setBackground(circle);
        mButton.setLayoutParams(new LayoutParams(size, size));
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpen(!mOpen);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mButton);
        showItems();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mButton.getParent() == null) {
            addView(mButton);
            showItems();
        }
    }

    public void setOnActionOpenOrCloseListener(OnActionOpenOrCloseListener listener) {
        mListener = listener;
    }

    private void setOpen(boolean open) {
        mOpen = open;
        showItems();
        if (mListener != null) {
            if (open) {
                mListener.onOpen();
            } else {
                mListener.onClose();
            }
        }
    }

    /** The menu items (every child but the button) are shown only while the menu is open. */
    private void showItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mButton) {
                child.setVisibility(mOpen ? VISIBLE : GONE);
            }
        }
        mButton.setRotation(mOpen ? 45f : 0f);
    }
}
