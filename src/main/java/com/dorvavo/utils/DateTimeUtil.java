/*
 * Holds shared static formatters for 24-hour time, 12-hour time, day.month.year dates, and
 * day/month with time.
 */
package com.dorvavo.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * DateTime Utilities
 */
public class DateTimeUtil {
    // date & time format
    public static DateFormat sFormat24h = new SimpleDateFormat("HH:mm");
    /**
     * hh gives hours 01 to 12 with no AM/PM marker, so 13:05 prints as 01:05.
     */
    public static DateFormat sFormat12h = new SimpleDateFormat("hh:mm");
    public static DateFormat sFormatDate = new SimpleDateFormat("dd.MM.yyyy");
    public static DateFormat sFormatDateForWeather = new SimpleDateFormat("dd/MM HH:mm");
}
