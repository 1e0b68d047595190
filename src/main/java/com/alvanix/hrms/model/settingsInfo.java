/*
 * Maps a settings object of thirteen JSON keys onto String fields via Gson. The keys cover an
 * employee code, active and device status with a message, four approval values, an approval count,
 * and a version plus download URL for each of two platforms. Each field has a getter and setter,
 * and the class checks nothing, so every value, including counts and flags, arrives as text and
 * stays null when its key is absent. The accessors come in a different order from the fields, but
 * each pair maps to the field of the same name.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class settingsInfo {
    @Expose
    @SerializedName("empCode")
    private String empCode;

    @Expose
    @SerializedName("activeStatus")
    private String activeStatus;

    @Expose
    @SerializedName("deviceIdActiveMessage")
    private String deviceIdActiveMessage;

    /**
     * The four approval keys start with a capital letter in the JSON; Gson matches keys
     * case-sensitively, so a payload key onDutyApproval would leave this field null.
     */
    @Expose
    @SerializedName("OnDutyApproval")
    private String OnDutyApproval;

    @Expose
    @SerializedName("LeaveApproval")
    private String LeaveApproval;

    @Expose
    @SerializedName("CoffApproval")
    private String CoffApproval;

    @Expose
    @SerializedName("WFHApproval")
    private String WFHApproval;

    /**
     * Versions are text, so comparing them as strings orders 1.10 before 1.9; a numeric comparison
     * needs each part split on dots and parsed first.
     */
    @Expose
    @SerializedName("androidVersion")
    private String androidVersion;
    @Expose
    @SerializedName("iosVersion")
    private String iosVersion;
    /**
     * A count such as 5 needs Integer.parseInt, which throws NumberFormatException on null or
     * empty text.
     */
    @Expose
    @SerializedName("approvalCount")
    private String approvalCount;

    @Expose
    @SerializedName("androidUrl")
    private String androidUrl;
    @Expose
    @SerializedName("iosUrl")
    private String iosUrl;
    /**
     * deviceIdActiveStatus and deviceIdActiveMessage are independent fields; setting the status
     * does not fill the message.
     */
    @Expose
    @SerializedName("deviceIdActiveStatus")
    private String deviceIdActiveStatus;


    public String getWFHApproval() {
        return WFHApproval;
    }

    /**
     * WFHApproval uses this because its parameter has the same name, while the next three setters
     * assign their capitalised fields directly because the parameter names differ.
     */
    public void setWFHApproval(String WFHApproval) {
        this.WFHApproval = WFHApproval;
    }

    public String getCoffApproval() {
        return CoffApproval;
    }

    public void setCoffApproval(String coffApproval) {
        CoffApproval = coffApproval;
    }

    public String getLeaveApproval() {
        return LeaveApproval;
    }

    public void setLeaveApproval(String leaveApproval) {
        LeaveApproval = leaveApproval;
    }

    public String getOnDutyApproval() {
        return OnDutyApproval;
    }

    public void setOnDutyApproval(String onDutyApproval) {
        OnDutyApproval = onDutyApproval;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getApprovalCount() {
        return approvalCount;
    }

    public void setApprovalCount(String approvalCount) {
        this.approvalCount = approvalCount;
    }

    public String getDeviceIdActiveMessage() {
        return deviceIdActiveMessage;
    }

    public void setDeviceIdActiveMessage(String deviceIdActiveMessage) {
        this.deviceIdActiveMessage = deviceIdActiveMessage;
    }

    public String getDeviceIdActiveStatus() {
        return deviceIdActiveStatus;
    }

    public void setDeviceIdActiveStatus(String deviceIdActiveStatus) {
        this.deviceIdActiveStatus = deviceIdActiveStatus;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }


}
