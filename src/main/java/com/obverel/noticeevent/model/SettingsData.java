/*
 * Holds the run type, the Wi-Fi name, and the start and end times and dates as strings. Each
 * starts as an empty string rather than null, so a fresh instance can be read without null checks.
 */
package com.obverel.noticeevent.model;

public class SettingsData {
    private String runType = "";
    private String wifiName = "";
    private String goWorkTime = "";
    private String outWorkTime = "";
    private String goWorkDate = "";
    private String outWorkDate = "";

    public String getOutWorkDate() {
        return outWorkDate;
    }

    public void setOutWorkDate(String outWorkDate) {
        this.outWorkDate = outWorkDate;
    }

    public String getGoWorkDate() {
        return goWorkDate;
    }

    public void setGoWorkDate(String goWorkDate) {
        this.goWorkDate = goWorkDate;
    }

    public String getRunType() {
        return runType;
    }

    public void setRunType(String runType) {
        this.runType = runType;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getGoWorkTime() {
        return goWorkTime;
    }

    public void setGoWorkTime(String goWorkTime) {
        this.goWorkTime = goWorkTime;
    }

    public String getOutWorkTime() {
        return outWorkTime;
    }

    public void setOutWorkTime(String outWorkTime) {
        this.outWorkTime = outWorkTime;
    }

    /**
     * The update check stores the reply's version, description and download URL through
     * setRunType, setWifiName and setGoWorkTime; these read them back.
     */
    public String getVersionName() {
        // Returns runType, so storing a version overwrites any run type already held. One instance
        // cannot carry settings and an update result at once.
        return runType;
    }

    public String getUpdateContent() {
        // Returns wifiName, so an update description and a network name share one slot.
        return wifiName;
    }

    public String getDownloadUrl() {
        // Returns goWorkTime, so a download URL replaces any stored start time.
        return goWorkTime;
    }

}
