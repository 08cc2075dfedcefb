/*
 * Default start and end of the work day; the start time has no leading zero.
 */
package com.obverel.noticeevent.constants;

public class TimeDefaults {
    public static String defaultStartTime = "9:00";
    public static String defaultEndTime = "17:30";
}
