/*
 * Holds one row of local leave data with no Gson annotations, filled only through setters that
 * store each argument unchanged. Types are mixed: counts as int, the balance as float, and the
 * number of leaves, dates and day types as Strings.
 */
package com.alvanix.hrms.model;

/**
 * One row of the local leave history, balance or intimation queries.
 */
public class LeaveInfo {

    private String month;
    private int year;
    private int leaveCnt;
    /**
     * A float, so fractional balances such as 2.5 fit, unlike the int leave count.
     */
    private float total_leave_balance;
    private String name;
    /**
     * Held as text, unlike the int leave count, so it is never checked to be numeric.
     */
    private String noofLeaves;
    private String startDate;
    private String endDate;
    private String reason;
    /**
     * The day types of the first and last day are plain Strings with no fixed values enforced
     * here.
     */
    private String day_type_from;
    private String day_type_to;
    private String entry_date;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setLeaveCnt(int leaveCnt) {
        this.leaveCnt = leaveCnt;
    }

    public void setTotal_leave_balance(float total_leave_balance) {
        this.total_leave_balance = total_leave_balance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoofLeaves(String noofLeaves) {
        this.noofLeaves = noofLeaves;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setDay_type_from(String day_type_from) {
        this.day_type_from = day_type_from;
    }

    public void setDay_type_to(String day_type_to) {
        this.day_type_to = day_type_to;
    }

    public void setEntry_date(String entry_date) {
        this.entry_date = entry_date;
    }
}
