/*
 * Carries app version strings, download URLs and an update status for two platforms as a plain
 * mutable holder; each getter returns what its setter last stored, and every field starts as null.
 */
package com.alvanix.hrms.model;

public class SetVersionInfo {
    private String AndroidVersion;
    private String IOSVersion;
    private String AndroidUrl;
    private String IOSUrl;
    private String updateStatus;
    public String getAndroidVersion(){
        return AndroidVersion;
    }
    /**
     * The field is capitalised and the parameter is not, so the assignment needs no this; a
     * parameter renamed to match the field would assign to itself.
     */
    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
    }
    public String getIOSVersion() {
        return IOSVersion;
    }
    public void setIOSVersion(String IOSVersion) {
        this.IOSVersion = IOSVersion;
    }
    public String getAndroidUrl() {
        return AndroidUrl;
    }
    public void setAndroidUrl(String androidUrl) {
        AndroidUrl = androidUrl;
    }
    public String getIOSUrl() {
        return IOSUrl;
    }
    public void setIOSUrl(String IOSUrl) {
        this.IOSUrl = IOSUrl;
    }
    public String getUpdateStatus() {
        return updateStatus;
    }
    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }
}
