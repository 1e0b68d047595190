/*
 * Gson-bound month entry whose toString supplies the list label; the first and last day stay as
 * text and are never parsed here.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One month of the month spinner: code, the name shown, and its first and last day (yyyy-MM-dd).
 */
public class MonthInfo {

    /**
     * An int field: if the reply leaves monthCode out, Gson keeps 0, a numeric string such as "3"
     * is accepted, and non-numeric text fails the whole parse.
     */
    @SerializedName("monthCode")
    @Expose
    private int monthCode;
    @SerializedName("monthName")
    @Expose
    private String monthName;
    @SerializedName("fromDate")
    @Expose
    private String fromDate;
    @SerializedName("toDate")
    @Expose
    private String toDate;

    public int getMonthCode() {
        return monthCode;
    }

    public void setMonthCode(int monthCode) {
        this.monthCode = monthCode;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * An ArrayAdapter labels each item by its toString, so this name is what the spinner shows; an
     * unset name yields null.
     */
    @Override
    public String toString() {
        return monthName;
    }
}
