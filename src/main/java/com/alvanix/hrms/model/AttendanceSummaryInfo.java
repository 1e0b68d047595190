/*
 * Holds attendance totals for a period as doubles, so fractional values such as 0.5 can be stored,
 * and an unset field reads 0.0 rather than null.
 */
package com.alvanix.hrms.model;

public class AttendanceSummaryInfo {

    private double holidays;
    /**
     * Each total is set on its own, and nothing here checks that the present, absent, holiday and
     * lop figures add up to total_days.
     */
    private double total_days;
    private double present_days;
    private double lop;
    private double absent;

    public double getHolidays() {
        return holidays;
    }

    public void setHolidays(double holidays) {
        this.holidays = holidays;
    }

    public double getTotal_days() {
        return total_days;
    }

    public void setTotal_days(double total_days) {
        this.total_days = total_days;
    }

    public double getPresent_days() {
        return present_days;
    }

    public void setPresent_days(double present_days) {
        this.present_days = present_days;
    }

    public double getLop() {
        return lop;
    }

    public void setLop(double lop) {
        this.lop = lop;
    }

    public double getAbsent() {
        return absent;
    }

    public void setAbsent(double absent) {
        this.absent = absent;
    }
}
