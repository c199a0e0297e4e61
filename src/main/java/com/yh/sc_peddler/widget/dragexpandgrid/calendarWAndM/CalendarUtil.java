/*
 * Works out dates for the month calendar with java.util.Calendar in the default time zone, turning
 * a date into year, month and day and a month into the 42 cells that show it.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers of the month calendar.
 */
public class CalendarUtil {

    private CalendarUtil() {
    }

    /**
     * Year, month (1..12) and day of the month of a date.
     */
    public static int[] getYMD(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar months count from 0, so one is added to give 1 to 12.
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * The 42 cells (six weeks from Sunday) that show a month: the tail of the month before, the
     * month itself (month 1..12) and the start of the month after.
     */
    public static List<CalendarBean> getMonthOfDayList(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Clearing drops the time of day and any fields left over, so the set below points at the
        // first day of the month.
        c.clear();
        c.set(year, month - 1, 1);
        // The number of cells taken by the month before: a month starting on a Wednesday has
        // DAY_OF_WEEK 4, so 3 cells come first.
        int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        c.add(Calendar.DAY_OF_MONTH, -lead);
        List<CalendarBean> list = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            CalendarBean bean = new CalendarBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH));
            bean.week = c.get(Calendar.DAY_OF_WEEK);
            int cellMonth = bean.year * 12 + bean.moth;
            int shown = year * 12 + month;
            // Comparing year·12 + month works across years: a December cell before a January month
            // gives (Y − 1)·12 + 12, which is less than Y·12 + 1, so it is marked −1.
            bean.mothFlag = cellMonth < shown ? -1 : (cellMonth > shown ? 1 : 0);
            list.add(bean);
            // Adding one day at a time lets Calendar cross month and year ends.
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
