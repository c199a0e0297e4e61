/*
 * Builds a horizontal row of equal-width tab TextViews inside a scroll view and draws the
 * indicator itself. The pager listener copies the page position and scroll fraction into two
 * fields. onDraw blends the bounds of the current and next tab by that fraction, so the block
 * slides between tabs. On selection, tab colours are refreshed and the row scrolls to centre the
 * chosen tab. setViewPager should come before tabs are tapped, since clicks and styling read the
 * pager.
 */
package com.yh.sc_peddler.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab row above a ViewPager: one tab view per page, a tap selects the page, and a sliding
 * block (a drawable or a plain bar) under the current tab follows the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds the tabs in page order, so a tab's child index is the page it selects.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private Drawable slidingBlock;
    /**
     * Page index and fraction (0 to 1) toward the next page, as last reported by the pager. onDraw
     * reads both.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * 3dp in pixels, for example 9 px at density 3. Used only by the plain bar.
     */
    private final int indicatorHeight;
    private final int selectedColor = Color.parseColor("#3F51B5");
    private final int normalColor = Color.parseColor("#666666");

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the scroll view's width, so the weighted tabs share the full
        // width when they fit.
        setFillViewport(true);
        // Scroll views skip onDraw by default. Without this the indicator would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        indicatorPaint.setColor(selectedColor);
    }

    public void setSlidingBlockDrawable(Drawable drawable) {
        slidingBlock = drawable;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only stores the values and redraws. Colours change in onPageSelected, not while
                // dragging.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                currentPositionOffset = 0;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the tab. If a tab's left is 300, its width 100 and the strip 400
                    // wide, it scrolls to 300 - 150 = 150, showing the tab at 150..250, centred on
                    // 200. smoothScrollTo clamps to the scroll range, so edge tabs stop at the
                    // ends.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Adds the tab of the next page: the title, with the icon above (iconRes != 0, iconOnLeft
     * false) or at its left.
     */
    public TextView addTab(CharSequence title, int iconRes, boolean iconOnLeft) {
        // The child count before adding is this tab's page index, captured for the click listener.
        // Tabs must be added in page order.
        final int position = tabsContainer.getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 8dp of padding. The gap between icon and text is half of it.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        tab.setPadding(pad, pad, pad, pad);
        if (iconRes != 0) {
            if (iconOnLeft) {
                tab.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            } else {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            }
            tab.setCompoundDrawablePadding(pad / 2);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the container's width.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        // Restyles all tabs, so the new tab gets the normal or the selected colour.
        updateTabStyles();
        return tab;
    }

    private void updateTabStyles() {
        // Without a pager, tab 0 is styled as selected.
        int selected = pager == null ? 0 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            v.setSelected(i == selected);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(i == selected ? selectedColor : normalColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        // A position past the last tab gives null, and nothing is drawn.
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // With the current tab at 0..200, the next at 200..400 and an offset of 0.25: left =
        // 0.25*200 + 0.75*0 = 50 and right = 0.25*400 + 0.75*200 = 250. On the last tab there is
        // no next tab, so the block stays put.
        if (currentPositionOffset > 0f && next != null) {
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        if (slidingBlock != null) {
            // onDraw runs before the children draw, so a drawable block spans the full height
            // behind the tab text. The plain bar is instead only indicatorHeight tall at the
            // bottom.
            slidingBlock.setBounds((int) left, 0, (int) right, height);
            slidingBlock.draw(canvas);
        } else {
            canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
        }
    }
}
