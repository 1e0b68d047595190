package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One month of the previous-approvals filter: code and the name shown.
 */
public class MonthNameFilterInfo {

    @SerializedName("monthCode")
    @Expose
    private String monthCode;
    @SerializedName("monthName")
    @Expose
    private String monthName;

    public String getMonthCode() {
        return monthCode;
    }

    @Override
    public String toString() {
        return monthName;
    }
}
