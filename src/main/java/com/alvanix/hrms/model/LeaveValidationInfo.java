package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result of a leave validation: an id ("1" = valid) and its message.
 */
public class LeaveValidationInfo {

    @SerializedName("R_ID")
    @Expose
    private String R_ID;
    @SerializedName("R_Description")
    @Expose
    private String R_Description;

    public String getR_ID() {
        return R_ID;
    }

    public String getR_Description() {
        return R_Description;
    }
}
