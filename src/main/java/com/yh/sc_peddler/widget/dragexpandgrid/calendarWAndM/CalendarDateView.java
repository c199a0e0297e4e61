/*
 * Pages sideways through months in a pager with a fixed number of pages, where the middle page is
 * the current month. Each page is a CalendarView made on demand, whose month comes from how far
 * its position is from the middle. Taps on one page clear the selection on the others before being
 * passed on, and measuring takes the height of the tallest page so the pager can wrap its content.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;

/**
 * Month calendars that page sideways, opening on the current month with today selected. Each page
 * is a CalendarView filled by the CaledarAdapter; a tap on a day goes to the listener.
 */
public class CalendarDateView extends ViewPager {

    /**
     * 1200 pages give 600 months, or 50 years, either side of the current month.
     */
    private static final int PAGES = 1200;
    private static final int START = PAGES / 2;

    /**
     * Field initializers run before the rest of the constructor, so today's date is known when the
     * first pages are built.
     */
    private final int[] mToday = CalendarUtil.getYMD(new Date());
    private CaledarAdapter mAdapter;
    private CalendarView.OnItemClickListener mListener;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This call takes a PagerAdapter, so it goes to ViewPager's own setAdapter and not to the
        // overload below that takes a day-cell adapter.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Counts months from year 0 and shifts by the distance from the middle: with today
                // in month 1 of year Y, page START − 1 gives Y·12 − 1, which is month 12 of year Y
                // − 1.
                int months = mToday[0] * 12 + (mToday[1] - 1) + position - START;
                CalendarView view = new CalendarView(container.getContext());
                // Pages built before a day-cell adapter is set get null and stay empty until
                // setAdapter passes them one.
                view.setAdapter(mAdapter);
                view.setData(CalendarUtil.getMonthOfDayList(months / 12, months % 12 + 1));
                view.setOnItemClickListener(new CalendarView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int postion, CalendarBean bean) {
                        // Only the tapped page keeps a selected day.
                        for (int i = 0; i < getChildCount(); i++) {
                            // The tapped cell's parent is its own page, so every other page built
                            // so far loses its selected day.
                            if (getChildAt(i) != v.getParent() && getChildAt(i) instanceof CalendarView) {
                                ((CalendarView) getChildAt(i)).setSelectedPosition(-1);
                            }
                        }
                        if (mListener != null) {
                            mListener.onItemClick(v, postion, bean);
                        }
                    }
                });
                // Whenever the middle page is built, today's cell in the shown month is selected;
                // the check on mothFlag skips the same day number among the cells of the months
                // around it.
                if (position == START) {
                    for (int i = 0; i < view.getData().size(); i++) {
                        CalendarBean bean = view.getData().get(i);
                        if (bean.mothFlag == 0 && bean.day == mToday[2]) {
                            view.setSelectedPosition(i);
                        }
                    }
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Moves to the middle page so the current month is shown first and there are pages on both
        // sides.
        setCurrentItem(START);
    }

    /**
     * Sets how the day cells look; the pages are rebuilt with it.
     */
    public void setAdapter(CaledarAdapter adapter) {
        mAdapter = adapter;
        // Only pages already built need the new adapter passed to them; pages built later read it
        // from mAdapter.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                ((CalendarView) getChildAt(i)).setAdapter(adapter);
            }
        }
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * As tall as the tallest month page, so wrap_content works.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each page is measured with no height limit to find how tall it wants to be.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // A height given exactly by the parent is kept; otherwise, for example with pages 300 and
        // 360 tall, the pager is made exactly 360 tall.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
