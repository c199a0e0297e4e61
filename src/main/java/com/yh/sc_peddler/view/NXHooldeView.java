package com.yh.sc_peddler.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.View;

/**
 * The add-to-cart animation: a red dot that flies on a curve from the start point to the end point
 * (window coordinates) and then removes itself. Add it to the decor view, set both points and call
 * startBeizerAnimation().
 */
public class NXHooldeView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private Point mStart = new Point();
    private Point mEnd = new Point();
    private float mX = -1;
    private float mY = -1;

    public NXHooldeView(Context context) {
        super(context);
        mPaint.setColor(0xFFF44336);
        mRadius = 8 * getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setStartPosition(Point start) {
        mStart = start;
    }

    public void setEndPosition(Point end) {
        mEnd = end;
    }

    /**
     * Moves the dot along a quadratic curve whose control point lies above the start, then
     * detaches the view from its parent.
     */
    public void startBeizerAnimation() {
        final float cx = (mStart.x + mEnd.x) / 2f;
        final float cy = Math.min(mStart.y, mEnd.y) - 200;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                float u = 1 - t;
                mX = u * u * mStart.x + 2 * u * t * cx + t * t * mEnd.x;
                mY = u * u * mStart.y + 2 * u * t * cy + t * t * mEnd.y;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(NXHooldeView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mX >= 0) {
            canvas.drawCircle(mX, mY, mRadius, mPaint);
        }
    }
}
