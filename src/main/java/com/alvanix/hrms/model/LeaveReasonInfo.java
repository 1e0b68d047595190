package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One reason of the reason spinner: code and the name shown.
 */
public class LeaveReasonInfo {

    @SerializedName("resCode")
    @Expose
    private String resCode;
    @SerializedName("resName")
    @Expose
    private String resName;

    public String getResCode() {
        return resCode;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    @Override
    public String toString() {
        return resName;
    }
}
