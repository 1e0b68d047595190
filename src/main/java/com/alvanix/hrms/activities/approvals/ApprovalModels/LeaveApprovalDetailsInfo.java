/*
 * Holds one request row as Gson builds it from a JSON reply. Each field is filled by reflection
 * from the key named in its @SerializedName. The class offers only getters, so its values come
 * from deserialization alone, and a key missing from the JSON leaves its field null. @Expose takes
 * effect only when the Gson instance is built to exclude fields that lack it.
 */
package com.alvanix.hrms.activities.approvals.ApprovalModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One leave, on-duty or WFH request as listed for approval or in a history.
 */
public class LeaveApprovalDetailsInfo {

    @SerializedName("laCode")
    @Expose
    private String laCode;
    @SerializedName("laEmpCode")
    @Expose
    private String laEmpCode;
    @SerializedName("laDateOfApp")
    @Expose
    private String laDateOfApp;
    @SerializedName("laLeaveFrom")
    @Expose
    private String laLeaveFrom;
    @SerializedName("laLeaveTo")
    @Expose
    private String laLeaveTo;
    /**
     * The day count is kept as the server's text, as are the dates above, so any parsing or
     * arithmetic is left to whoever reads this object.
     */
    @SerializedName("laNoOfDays")
    @Expose
    private String laNoOfDays;
    @SerializedName("laReason")
    @Expose
    private String laReason;
    @SerializedName("laWrkHandOver")
    @Expose
    private String laWrkHandOver;
    @SerializedName("laAddress")
    @Expose
    private String laAddress;
    @SerializedName("laPhoneNo")
    @Expose
    private String laPhoneNo;
    @SerializedName("laRemarks")
    @Expose
    private String laRemarks;
    /**
     * These keys start with a capital letter, unlike the la-prefixed ones; Gson matches key names
     * exactly, so the casing must match the reply or the field stays null.
     */
    @SerializedName("Employee")
    @Expose
    private String employee;
    @SerializedName("LeaveName")
    @Expose
    private String leaveName;
    @SerializedName("LeaveStatus")
    @Expose
    private String leaveStatus;
    @SerializedName("FcmId")
    @Expose
    private String fcmId;

    public String getLaCode() {
        return laCode;
    }

    public String getLaEmpCode() {
        return laEmpCode;
    }

    public String getLaDateOfApp() {
        return laDateOfApp;
    }

    public String getLaLeaveFrom() {
        return laLeaveFrom;
    }

    public String getLaLeaveTo() {
        return laLeaveTo;
    }

    public String getLaNoOfDays() {
        return laNoOfDays;
    }

    public String getLaReason() {
        return laReason;
    }

    public String getLaWrkHandOver() {
        return laWrkHandOver;
    }

    public String getLaAddress() {
        return laAddress;
    }

    public String getLaPhoneNo() {
        return laPhoneNo;
    }

    public String getLaRemarks() {
        return laRemarks;
    }

    public String getEmployee() {
        return employee;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public String getFcmId() {
        return fcmId;
    }
}
