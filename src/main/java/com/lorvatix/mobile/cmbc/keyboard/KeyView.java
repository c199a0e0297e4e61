/*
 * An ImageView that paints a text label over its image, centred both ways. onMeasure caps the
 * height at 1.5 times the width, and onSizeChanged derives the text size and horizontal centre
 * from the final size. updateLayout then shrinks the text until it fits and computes the baseline.
 * updateText reruns that layout and repaints each time the label changes. The constructor sets a
 * sample label, so text is never null after construction. Until the first size change keyWidth is
 * 0, which skips the shrink loop.
 */
package com.lorvatix.mobile.cmbc.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

public final class KeyView extends ImageView {
    private static float ASPECT_RATIO = 1.5f;

    /**
     * These fields are public, and writing text or upper directly skips updateLayout and
     * invalidate, unlike updateText and setUpper.
     */
    public String text;
    public boolean upper;

    public int keyWidth;
    public int keyHeight;
    public Paint paint;

    private Rect bounds = new Rect();

    private static final String UPPER_SAMPLE = "W";
    private static final String LOWER_SAMPLE = "w";
    private static final String DIGIT_SAMPLE = "8";

    private float textY;
    private float textX;

    public KeyView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        updateText(isUpper() ? UPPER_SAMPLE : LOWER_SAMPLE);
    }

    public final int getKeyWidth() {
        return keyWidth;
    }

    public final void setKeyWidth(int keyWidth) {
        this.keyWidth = keyWidth;
    }

    public final int getKeyHeight() {
        return keyHeight;
    }

    public final void setKeyHeight(int keyHeight) {
        this.keyHeight = keyHeight;
    }

    public final void setUpper(boolean upper) {
        this.upper = upper;
        // This relies on text already being set, which the constructor ensures; the case
        // conversion uses the default locale.
        updateText(isUpper() ? text.toUpperCase() : text.toLowerCase());
    }

    private boolean isUpper() {
        return upper;
    }

    public final void setFakeBold(boolean fakeBold) {
        if (paint != null) {
            paint.setFakeBoldText(false);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int naturalHeight = (int) (ASPECT_RATIO * width);

        // For example, a width of 40 gives a natural height of 60, so a height spec of 100 is cut
        // to 60 while a spec of 50 is kept.
        if (naturalHeight < height) {
            setMeasuredDimension(width, naturalHeight);
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        keyWidth = w;
        keyHeight = h;
        // The arithmetic is integer, so a 60-pixel key gets (60*7)/12 = 35. If updateLayout later
        // halves this size, it stays halved for later labels until the next size change.
        paint.setTextSize((keyHeight * 7) / 12);
        textX = keyWidth / 2;
        updateLayout();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(text, textX, textY, paint);
    }

    public final void setText(String text) {
        updateText(text);
    }

    /**
     * This replaces the paint, so the text size falls back to the Paint default until the next
     * onSizeChanged, and it resets the label to a sample letter.
     */
    private void resetPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        updateText(isUpper() ? UPPER_SAMPLE : LOWER_SAMPLE);
    }

    public void updateText(String text) {
        this.text = text;
        updateLayout();
        invalidate();
    }

    private void updateLayout() {
        String currentText = text;
        // The text must be non-empty, because charAt(0) below throws on an empty label.
        paint.getTextBounds(text, 0, text.length(), bounds);
        // halve the text size until the text fits the key width
        while ((bounds.width() > keyWidth) && keyWidth > 0) {
            paint.setTextSize(paint.getTextSize() / 2.0F);
            paint.getTextBounds(currentText, 0, currentText.length(), bounds);
        }
        // baseline is centered using the height of a sample glyph
        String referenceText;
        // Vertical centring uses a fixed sample glyph instead of the label's own bounds, so labels
        // of the same kind share one baseline.
        if (Character.isLetter(text.charAt(0))) {
            referenceText = upper ? UPPER_SAMPLE : LOWER_SAMPLE;
        } else if (Character.isDigit(text.charAt(0))) {
            referenceText = DIGIT_SAMPLE;
        } else {
            referenceText = UPPER_SAMPLE;
        }
        paint.getTextBounds(referenceText, 0, referenceText.length(), bounds);
        int height = Math.abs(bounds.height());

        // With keyHeight 60 and a 20-pixel sample glyph, (60-20)/2 = 20, so the baseline sits at
        // 40 and the glyph spans 20 to 40.
        textY = keyHeight - (keyHeight - height) / 2;
    }

    public final String getText() {
        return text;
    }

    /**
     * This repeats the shrink and sample-glyph steps of updateLayout but returns the baseline
     * instead of storing it. The width check uses the argument, while the sample choice reads the
     * field text.
     */
    private float measureTextHeight(String text) {
        paint.getTextBounds(text, 0, text.length(), bounds);
        String currentText = text;
        while ((bounds.width() > keyWidth) && keyWidth > 0) {
            paint.setTextSize(paint.getTextSize() / 2.0F);
            paint.getTextBounds(currentText, 0, currentText.length(), bounds);
        }
        String referenceText;
        if (Character.isLetter(this.text.charAt(0))) {
            referenceText = upper ? UPPER_SAMPLE : LOWER_SAMPLE;
        } else if (Character.isDigit(this.text.charAt(0))) {
            referenceText = DIGIT_SAMPLE;
        } else {
            referenceText = UPPER_SAMPLE;
        }
        paint.getTextBounds(referenceText, 0, referenceText.length(), bounds);
        int height = Math.abs(bounds.height());

        return (keyHeight - ((keyHeight - height) / 2));
    }
}
