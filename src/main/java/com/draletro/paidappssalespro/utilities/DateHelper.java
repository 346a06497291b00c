package com.draletro.paidappssalespro.utilities;

import java.util.Calendar;

public class DateHelper {

    private static final double DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Whole calendar days from today to the day of endTimeMillis, in the device's time zone: 1 or
     * more while days are left, 0 on the last day, below 0 once past.
     */
    public static long getDaysDifference(long endTimeMillis) {
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endTimeMillis);
        // Midnights can be 23 or 25 hours apart across a daylight saving change, hence the rounding.
        return Math.round((startOfDay(end) - startOfDay(Calendar.getInstance())) / DAY_MILLIS);
    }

    private static long startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
