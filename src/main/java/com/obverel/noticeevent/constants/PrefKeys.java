/*
 * Preference key names shared by the settings screens, plus the time separator and the update
 * check's URL and reply field names.
 */
package com.obverel.noticeevent.constants;

public class PrefKeys {
    public static String keyRunType = "RunType";
    public static String keyWifiName = "WifiName";
    public static String keyGoWork = "GoWork";
    public static String keyOutWork = "OutWork";
    /**
     * This is not a key: it joins hour and minute, as in TimePickedListener's "09:05".
     */
    public static String timeSeparator = ":";
    public static String keyGoWorkDate = "GoWorkDate";
    public static String keyOutWorkDate = "OutWorkDate";
    public static String keyOpenAppName = "OpenAppName";
    public static String keyOpenAppPackage = "OpenAppPackage";
    public static String keyIsFirstBoot = "IsFirstBoot";
    public static String keySharpUrl = "SharpUrl";
    public static String keyPromotionUrl = "PromotionUrl";
    public static String keyPromotionName = "PromotionName";
    /**
     * Preferences hold this value under the text UpdataTime, so changing the string would lose
     * values saved earlier.
     */
    public static String keyUpdateTime = "UpdataTime";
    public static String keyLastWorkTime = "LastWorkTime";

    public static String updateUrl = "http://www.noticeapp.example/api/notice/getupdata.php";

    /**
     * Names of the fields expected in the update reply: version, description, app URL, share URL,
     * promotion name and promotion URL.
     */
    public static String[] updateResponseFields = new String[]{
            "version", "description", "appurl", "sharpUrl", "promotionName",
            "promotionurl"};

}
