/*
 * Maps one dated row of a request under approval from JSON through Gson. It has getters only, so
 * values come solely from deserialization and a missing key reads as null.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One date of a leave, on-duty or WFH request under approval.
 */
public class LeaveDtDetailsInfo {

    @SerializedName("laDtCode")
    @Expose
    private String laDtCode;
    @SerializedName("laCode")
    @Expose
    private String laCode;
    @SerializedName("laDate")
    @Expose
    private String laDate;
    /**
     * The half-day flag is a String, so callers compare it as text rather than as a boolean.
     */
    @SerializedName("IsHalfDay")
    @Expose
    private String isHalfDay;
    @SerializedName("laDtLeaveCode")
    @Expose
    private String laDtLeaveCode;

    public String getLaDtCode() {
        return laDtCode;
    }

    public String getLaCode() {
        return laCode;
    }

    /**
     * The date is returned as the raw text sent, unparsed.
     */
    public String getLaDate() {
        return laDate;
    }

    public String getIsHalfDay() {
        return isHalfDay;
    }

    public String getLaDtLeaveCode() {
        return laDtLeaveCode;
    }
}
