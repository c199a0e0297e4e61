/*
 * Holds one day cell of the month grid: its date, its day of the week and which month it belongs
 * to.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.calendarWAndM;

/**
 * One day cell of the month grid. mothFlag is -1 for a day of the month before, 0 for the shown
 * month and 1 for the month after; moth is 1..12.
 */
public class CalendarBean {

    public int year;
    public int moth;
    public int day;
    /** Day of the week, 1 (Sunday) to 7 (Saturday). */
    public int week;
    /**
     * Set by CalendarUtil.getMonthOfDayList along with week; the constructor leaves both at 0.
     */
    public int mothFlag;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }
}
