package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The leave code and name under which on-duty or WFH requests are filed.
 */
public class OnDutyIDInfo {

    @SerializedName("leaveCode")
    @Expose
    private String leaveCode;
    @SerializedName("leaveName")
    @Expose
    private String leaveName;

    public String getLeaveCode() {
        return leaveCode;
    }

    public String getLeaveName() {
        return leaveName;
    }
}
