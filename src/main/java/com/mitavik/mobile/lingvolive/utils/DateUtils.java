/*
 * Date helpers built on java.util.Calendar in the default time zone and locale. They compute
 * whole-year differences, compare dates by calendar day, truncate to local midnight, count days
 * against today's midnight, and format in medium style. removeTime feeds both day-count methods,
 * and compareDatesWithoutTime backs the Date overload of EqualsUtil.areEqual.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Counts completed years: the raw year difference drops by one when last falls earlier in its
     * year than first, so a span one day short of ten years yields 9.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public static boolean compareDatesWithoutTime(Date date, Date date2) {
        if(date==null){
            return date2==null ? true : false;
        }
        if(date2==null){
            return false;
        }
        // One Calendar serves both dates, and year, month and day are read after each setTime.
        Calendar firstDateCalendar = Calendar.getInstance();
        firstDateCalendar.setTime(date);
        int firstYear = firstDateCalendar.get(Calendar.YEAR);
        int firstMonth = firstDateCalendar.get(Calendar.MONTH);
        int firstDay = firstDateCalendar.get(Calendar.DATE);

        firstDateCalendar.setTime(date2);
        int secondYear = firstDateCalendar.get(Calendar.YEAR);
        int secondMonth = firstDateCalendar.get(Calendar.MONTH);
        int secondDay = firstDateCalendar.get(Calendar.DATE);

        //Determine if both dates have the same Year Month and Day fields
        return (firstYear == secondYear) && (firstMonth == secondMonth) && (firstDay == secondDay);
    }

    public static Date removeTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Subtracts the millisecond argument from today's local midnight and divides by 86400000 ms
     * per day, truncating toward zero. A value 36 hours before midnight gives 1, and a later value
     * gives a negative count.
     */
    public static int getDiffDays(long seconds) {
        long  days = removeTime(Calendar.getInstance().getTime()).getTime() - seconds;
        return (int) (days / 86400000l);
    }

    public static int getDiffDaysAfterNow(long seconds) {
        long days = seconds - removeTime(Calendar.getInstance().getTime()).getTime();
        return (int) (days / 86400000l);
    }

    public static String formatDateMedium(@NonNull Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
    }
}
