package com.vr9.cv62.tvl.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * Formats a time in milliseconds with the given SimpleDateFormat pattern.
     */
    public static String convertToString(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
