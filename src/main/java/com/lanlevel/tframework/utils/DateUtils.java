package com.lanlevel.tframework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class DateUtils {
    /**
     * First day of the month of the given yyyy-MM-dd date, in the same form.
     */
    public static String getMinMonthDate(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return format.format(calendar.getTime());
    }

    /**
     * Weekday of the given yyyy-MM-dd date: 0 for Sunday up to 6 for Saturday.
     */
    public static int getWeekdayByDate(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
