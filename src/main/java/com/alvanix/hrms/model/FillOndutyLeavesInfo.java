package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of an on-duty or WFH request being filled in: date, day name, day type and half-day flag.
 */
public class FillOndutyLeavesInfo {

    @SerializedName("laDate")
    @Expose
    private String laDate;
    @SerializedName("DayName")
    @Expose
    private String dayName;
    @SerializedName("DayType")
    @Expose
    private String dayType;
    @SerializedName("IsHalfDay")
    @Expose
    private String isHalfDay;

    public String getLaDate() {
        return laDate;
    }

    public String getDayName() {
        return dayName;
    }

    public String getDayType() {
        return dayType;
    }

    public String getIsHalfDay() {
        return isHalfDay;
    }
}
