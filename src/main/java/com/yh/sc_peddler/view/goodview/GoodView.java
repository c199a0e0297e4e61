/*
 * Plays a short rising, fading mark over a view in a popup window that ignores touches. The
 * constructor builds a transparent frame holding one text view, and setImage swaps the text for a
 * picture. Each show call resets the content, sizes the window to the content plus the distance it
 * rises, places the window above the anchor's centre and starts an animation that closes the
 * window when it ends.
 */
package com.yh.sc_peddler.view.goodview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "like" effect: a small popup over a view that rises and fades out. It shows "+1" unless
 * setImage gave it a picture.
 */
public class GoodView extends PopupWindow {

    /**
     * How far the mark rises, in dp; show converts it to pixels with the anchor's screen density.
     */
    private static final int DISTANCE_DP = 60;
    private static final int DURATION = 800;

    private final TextView mContent;

    public GoodView(Context context) {
        super(context);
        mContent = new TextView(context);
        mContent.setGravity(Gravity.CENTER);
        mContent.setTextColor(0xFFF44336);
        mContent.setTextSize(18);
        mContent.setText("+1");
        FrameLayout frame = new FrameLayout(context);
        // Bottom gravity puts the content at the foot of the taller window, so it starts low and
        // has the whole distance above it to rise into.
        frame.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(frame);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither touchable nor focusable, so taps go on to the views below while the mark plays.
        setTouchable(false);
        setFocusable(false);
    }

    /**
     * Shows the picture instead of the text.
     */
    public void setImage(Drawable drawable) {
        mContent.setText("");
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so these are set to its
            // intrinsic size here, or it might draw at zero size; a null drawable removes the
            // picture and leaves the text empty.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        mContent.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Plays the effect once, centred over the given view.
     */
    public void show(View anchor) {
        // A second call while the mark is still showing closes the first window and starts again
        // from the beginning.
        if (isShowing()) {
            dismiss();
        }
        // Cancelling first stops an earlier end action, and the reset puts the content back at
        // full opacity and its starting place before it is measured.
        mContent.animate().cancel();
        mContent.setAlpha(1f);
        mContent.setTranslationY(0);
        mContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // For example, on a screen with density 3 the mark rises 60 × 3 = 180 pixels.
        float distance = DISTANCE_DP * anchor.getResources().getDisplayMetrics().density;
        // The window is tall enough for the whole rise, so the content is not clipped.
        setWidth(mContent.getMeasuredWidth());
        setHeight(mContent.getMeasuredHeight() + (int) distance);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centres the window across the anchor: with an anchor at x 100 and 200 wide and a window
        // 40 wide, x = 100 + (200 − 40) / 2 = 180.
        int x = location[0] + (anchor.getWidth() - getWidth()) / 2;
        // Places the window's bottom edge at the anchor's vertical centre, so the mark starts in
        // the middle of the anchor and rises above it.
        int y = location[1] - getHeight() + anchor.getHeight() / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        mContent.animate().translationY(-distance).alpha(0f).setDuration(DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The check avoids a second dismiss when the window was already closed
                        // before the animation ended.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }).start();
    }
}
