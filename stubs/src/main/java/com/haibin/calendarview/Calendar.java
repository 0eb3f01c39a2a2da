// Stand-in for haibin CalendarView (com.haibin.calendarview, with the fork-only API the app uses), which is not served here:
// a day (year, month 1-12, day of month).
package com.haibin.calendarview;

import java.io.Serializable;

public class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** True for a day of the month the calendar shows. */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    /** True when this is today. */
    public boolean isCurrentDay() {
        // Worked out from the device clock on every call in this stub, unlike haibin CalendarView,
        // where the library stores this flag and sets it with setCurrentDay.
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    private java.util.Calendar toJava() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 0, 0, 0);
        return c;
    }

    /** Local midnight at the start of the day. */
    public long getTimeInMillis() {
        return toJava().getTimeInMillis();
    }

    /** Days from the other day to this one; 0 for the same day. */
    public int differ(Calendar other) {
        if (other == null) {
            return Integer.MIN_VALUE;
        }
        long diff = getTimeInMillis() - other.getTimeInMillis();
        return (int) Math.round(diff / 86_400_000.0);
    }

    static Calendar of(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        return c;
    }

    Calendar addDays(int days) {
        java.util.Calendar c = toJava();
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        return of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public Calendar minusDays(int days) {
        return addDays(-days);
    }

    private Calendar plusMonthsInternal(int months) {
        int index = year * 12 + (month - 1) + months;
        int y = Math.floorDiv(index, 12);
        int m = Math.floorMod(index, 12) + 1;
        return of(y, m, Math.min(day, CalendarView.daysInMonth(y, m)));
    }

    public Calendar plusMonths(int months) {
        return plusMonthsInternal(months);
    }

    public Calendar minusMonths(int months) {
        return plusMonthsInternal(-months);
    }

    public Calendar plusYears(int years) {
        return plusMonthsInternal(12 * years);
    }

    public Calendar minusYears(int years) {
        return plusMonthsInternal(-12 * years);
    }

    @Override
    public int compareTo(Calendar o) {
        return Integer.compare(year * 10000 + month * 100 + day, o.year * 10000 + o.month * 100 + o.day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && compareTo((Calendar) o) == 0;
    }

    @Override
    public int hashCode() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
