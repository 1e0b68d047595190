/*
 * Describes one calendar entry as six strings: a code, a date, a separate ordering date, a
 * description, a holiday type, and wHF.
 */
package com.alvanix.hrms.model;

public class CalendarInfo {
    private String wHF;
    private String wCode;
    private String wDate;
    /**
     * Both date fields are strings, so any comparison or sort on them works on the text, not on
     * calendar order, unless the caller parses them first.
     */
    private String wOrderByDate;
    private String wDescription;
    private String wHolidayType;

    /**
     * The accessors keep the lowercase w prefix, as in getwHolidayType, so any mapping by name
     * must use that exact spelling.
     */
    public String getwHolidayType() {
        return wHolidayType;
    }

    public void setwHolidayType(String wHolidayType) {
        this.wHolidayType = wHolidayType;
    }

    public String getwDescription() {
        return wDescription;
    }

    public void setwDescription(String wDescription) {
        this.wDescription = wDescription;
    }

    public String getwOrderByDate() {
        return wOrderByDate;
    }

    public void setwOrderByDate(String wOrderByDate) {
        this.wOrderByDate = wOrderByDate;
    }

    public String getwDate() {
        return wDate;
    }

    public void setwDate(String wDate) {
        this.wDate = wDate;
    }

    public String getwCode() {
        return wCode;
    }

    public void setwCode(String wCode) {
        this.wCode = wCode;
    }

    public String getwHF() {
        return wHF;
    }

    public void setwHF(String wHF) {
        this.wHF = wHF;
    }
}
