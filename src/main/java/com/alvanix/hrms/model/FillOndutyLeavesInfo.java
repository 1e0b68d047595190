/*
 * Holds one date with its day name, half-day flag and day type as plain strings, each with a
 * getter and setter that does no checking or conversion.
 */
package com.alvanix.hrms.model;

public class FillOndutyLeavesInfo {
    private String laDate;
    private String DayName;
    /**
     * Text rather than a boolean, so whatever value is set, null included, comes back unchanged.
     */
    private String IsHalfDay;
    private String DayType;

    public String getDayName() {
        return DayName;
    }

    public void setDayName(String dayName) {
        DayName = dayName;
    }

    public String getDayType() {
        return DayType;
    }

    public void setDayType(String dayType) {
        DayType = dayType;
    }

    public String getIsHalfDay() {
        return IsHalfDay;
    }

    public void setIsHalfDay(String isHalfDay) {
        IsHalfDay = isHalfDay;
    }

    public String getLaDate() {
        return laDate;
    }

    public void setLaDate(String laDate) {
        this.laDate = laDate;
    }
}
