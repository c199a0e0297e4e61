/*
 * Turns MPAndroidChart x values into date labels, reading each value as a whole day number counted
 * from the start of 2016. determineYear, determineMonth and determineDayOfMonth derive the year,
 * the 0-based month and the day within that month, and getDaysForMonth supplies each month's
 * length. The chart's visible x range decides whether the label carries a day.
 */
package com.yh.sc_peddler.common;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 *  横坐标显示值
 */
public class DayAxisValueFormatter implements IAxisValueFormatter
{

    protected String[] mMonths = new String[]{
            ""
    };

    private BarLineChartBase<?> chart;

    public DayAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        int days = (int) value;

        int year = determineYear(days);

        int month = determineMonth(days);
        String monthName = mMonths[month % mMonths.length];
        String yearName = String.valueOf(year);

        String format;
        // 30 * 6 = 180: when more than 180 x units are visible, only the month and year are shown.
        if (chart.getVisibleXRange() > 30 * 6) {

            format = monthName + " " + yearName;
        } else {

            // Passes an absolute month count so months of earlier years are subtracted too; e.g.
            // value 40 gives year 2016, month 1, day 40 - 31 = 9.
            int dayOfMonth = determineDayOfMonth(days, month + 12 * (year - 2016));

            String appendix = "";

            switch (dayOfMonth) {

                case 1:
                    appendix = "";
                    break;
                case 2:
                    appendix = "";
                    break;
                case 3:
                    appendix = "";
                    break;
                case 21:
                    appendix = "";
                    break;
                case 22:
                    appendix = "";
                    break;
                case 23:
                    appendix = "";
                    break;
                case 31:
                    appendix = "";
                    break;
                case 30:
                    appendix = "";
                    break;
            }
            // Only value 0 reaches this case: month 0 with nothing subtracted gives day 0, which
            // gets a blank label.
            if (dayOfMonth == 0) {
                format = "";
            } else {
                format = dayOfMonth + appendix + " " + monthName;
            }
        }

        return format;
    }

    /**
     * February follows the Julian rule before 1582 and the Gregorian rule after it; year 1582
     * always gets 28.
     */
    private int getDaysForMonth(int month, int year) {

        // month is 0-based

        if (month == 1) {
            boolean is29Feb = false;

            if (year < 1582)
                is29Feb = (year < 1 ? year + 1 : year) % 4 == 0;
            else if (year > 1582)
                is29Feb = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);

            return is29Feb ? 29 : 28;
        }

        if (month == 3 || month == 5 || month == 8 || month == 10)
            return 30;
        else
            return 31;
    }

    /**
     * Adds month lengths until the running total reaches dayOfYear and returns that 0-based month,
     * wrapping after 11; each month's length uses the year of its starting day.
     */
    private int determineMonth(int dayOfYear) {

        int month = -1;
        int days = 0;

        while (days < dayOfYear) {
            month = month + 1;

            if (month >= 12)
                month = 0;

            int year = determineYear(days);
            days += getDaysForMonth(month, year);
        }

        return Math.max(month, 0);
    }

    private int determineDayOfMonth(int days, int month) {

        int count = 0;
        int daysForMonths = 0;

        while (count < month) {

            int year = determineYear(daysForMonths);
            daysForMonths += getDaysForMonth(count % 12, year);
            count++;
        }

        return days - daysForMonths;
    }

    /**
     * Fixed cut-offs: 366 days for 2016, then 364 per year, with everything past 1458 mapped to
     * 2020.
     */
    private int determineYear(int days) {

        if (days <= 366)
            return 2016;
        else if (days <= 730)
            return 2017;
        else if (days <= 1094)
            return 2018;
        else if (days <= 1458)
            return 2019;
        else
            return 2020;
    }
}
