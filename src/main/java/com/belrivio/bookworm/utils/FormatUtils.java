/*
 * Formats the current time by a pattern, and rewrites ISO 8601 timestamps as fixed-width text in
 * the device time zone.
 */
package com.belrivio.bookworm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间格式化
 */
public class FormatUtils {

    private static final String LOCAL_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    /** 例如 2016-08-03T16:44:07.360Z 或 2016-08-03T16:44:07+08:00 */
    private static final Pattern ISO_TIME = Pattern.compile(
            "^(\\d{4}-\\d{2}-\\d{2})T(\\d{2}:\\d{2}:\\d{2})(?:\\.(\\d+))?(Z|[+-]\\d{2}:?\\d{2})?$");

    private FormatUtils() {
    }

    /**
     * 按 pattern 格式化当前本地时间
     */
    public static String getCurrentTimeString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * 把 ISO 时间（如 "2016-08-03T16:44:07.360Z"）转成本地时区的 "yyyy-MM-dd HH:mm:ss.SSS"，
     * 以便与 getCurrentTimeString(LOCAL_PATTERN) 写下的时间按文本比较；其它格式原样返回
     */
    public static String formatZhuiShuDateString(String time) {
        if (time == null) {
            return null;
        }
        Matcher m = ISO_TIME.matcher(time.trim());
        if (!m.matches()) {
            return time;
        }
        // The fraction is padded or cut to exactly three digits: 5 gives 500, 36 gives 360, 1234
        // gives 123.
        String millis = m.group(3) == null ? "000" : (m.group(3) + "00").substring(0, 3);
        String local = m.group(1) + " " + m.group(2) + "." + millis;
        String zone = m.group(4);
        if (zone == null) {
            // Without a zone the wall-clock time is kept as is, with no time-zone shift.
            return local;
        }
        // SimpleDateFormat's Z expects +hhmm, so Z becomes +0000 and +08:00 becomes +0800.
        String rfcZone = "Z".equals(zone) ? "+0000" : zone.replace(":", "");
        try {
            Date date = new SimpleDateFormat(LOCAL_PATTERN + "Z", Locale.US).parse(local + rfcZone);
            // Formatting uses the default time zone, turning the parsed instant into local
            // wall-clock time.
            return new SimpleDateFormat(LOCAL_PATTERN, Locale.US).format(date);
        } catch (ParseException e) {
            return local;
        }
    }
}
