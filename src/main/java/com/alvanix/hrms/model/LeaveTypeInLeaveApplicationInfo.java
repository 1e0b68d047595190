package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One leave type of the leave form: its code and the name the spinner shows.
 */
public class LeaveTypeInLeaveApplicationInfo {

    @SerializedName("LeaveCode")
    @Expose
    private String LeaveCode;
    @SerializedName("LeaveName")
    @Expose
    private String LeaveName;

    public String getLeaveCode() {
        return LeaveCode;
    }

    public String getLeaveName() {
        return LeaveName;
    }

    @Override
    public String toString() {
        return LeaveName;
    }
}
