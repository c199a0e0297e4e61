package com.yh.sc_peddler.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal experience bar: a rounded track, the filled part up to progress / max, a light band
 * that sweeps over the filled part until finishLoad() is called, and the text "progress/max".
 */
public class FlikerProgressBar extends View {

    private static final int TRACK_COLOR = 0xFFE0E0E0;
    private static final int FILL_COLOR = 0xFFFF8F00;
    private static final int BAND_COLOR = 0x66FFFFFF;
    private static final int TEXT_COLOR = 0xFF333333;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private double mProgress;
    private double mMaxProgress = 100;
    private String mMaxText;
    private boolean mFinish;
    private float mBandOffset;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The stored value is not clamped; only the drawn fill stops at the maximum.
     */
    public void setProgress(double progress) {
        mProgress = progress;
        invalidate();
    }

    public double getProgress() {
        return mProgress;
    }

    public void setMaxProgress(double maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    /**
     * Text shown for the maximum instead of the number itself.
     */
    public void setMaxProgresstring(String maxText) {
        mMaxText = maxText;
        invalidate();
    }

    /**
     * Stops the sweeping band; isFinish() reports true from now on.
     */
    public void finishLoad() {
        mFinish = true;
        invalidate();
    }

    public boolean isFinish() {
        return mFinish;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(TRACK_COLOR);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);

        float ratio = mMaxProgress > 0 ? (float) Math.max(0, Math.min(1, mProgress / mMaxProgress)) : 0f;
        float fill = w * ratio;
        if (fill > 0) {
            mPaint.setColor(FILL_COLOR);
            mRect.set(0, 0, fill, h);
            canvas.drawRoundRect(mRect, r, r, mPaint);
            if (!mFinish) {
                float band = Math.max(h, w / 6f);
                float left = mBandOffset % (fill + band) - band;
                mPaint.setColor(BAND_COLOR);
                canvas.save();
                canvas.clipRect(0, 0, fill, h);
                canvas.drawRect(left, 0, left + band, h, mPaint);
                canvas.restore();
                mBandOffset += w / 50f;
                postInvalidateDelayed(30);
            }
        }

        String max = mMaxText != null ? mMaxText : format(mMaxProgress);
        mPaint.setColor(TEXT_COLOR);
        mPaint.setTextSize(h * 0.6f);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        canvas.drawText(format(mProgress) + "/" + max, w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, mPaint);
    }

    private static String format(double value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }
}
