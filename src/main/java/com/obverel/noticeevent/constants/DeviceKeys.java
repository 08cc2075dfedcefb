/*
 * Mode numbers count up from MODE_NONE, so the three modes are 0, 1 and 2, plus three key strings.
 */
package com.obverel.noticeevent.constants;

public class DeviceKeys {
    public static int MODE_NONE = 0;
    public static int MODE_GO_WORK = MODE_NONE + 1;
    public static int MODE_OUT_WORK = MODE_GO_WORK + 1;

    public static String KEY_IMEI = "imei";
    public static String KEY_VER = "ver";
    public static String KEY_PNO = "pno";
}
