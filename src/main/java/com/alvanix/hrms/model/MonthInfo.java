package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One month of the month spinner: code and the name shown.
 */
public class MonthInfo {

    @SerializedName("monthCode")
    @Expose
    private String monthCode;
    @SerializedName("monthName")
    @Expose
    private String monthName;

    public String getMonthCode() {
        return monthCode;
    }

    public void setMonthCode(String monthCode) {
        this.monthCode = monthCode;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    @Override
    public String toString() {
        return monthName;
    }
}
