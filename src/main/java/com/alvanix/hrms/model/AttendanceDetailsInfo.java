/*
 * Carries one day's attendance record as eight strings: a status, a date, a weekday, in and out
 * times, a total time, and a leave type and name. Every value is stored as given, with no parsing
 * and no check that the times agree with the total, so the format is whatever the producer
 * supplied.
 */
package com.alvanix.hrms.model;

public class AttendanceDetailsInfo {

    /**
     * Because the fields carry an m prefix, the accessors are named getmDate, setmIntime and so
     * on, and any reflection or mapping code must use these exact names.
     */
    private String mDayStatus;
    private String mDate;
    private String mIntime;
    private String mOutTime;
    private String mTotalTime;
    private String mLeaveType;
    private String mLeaveName;
    private String mDayOfWeek;

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmDayOfWeek() {
        return mDayOfWeek;
    }

    public void setmDayOfWeek(String mDayOfWeek) {
        this.mDayOfWeek = mDayOfWeek;
    }

    public String getmDayStatus() {
        return mDayStatus;
    }

    public void setmDayStatus(String mDayStatus) {
        this.mDayStatus = mDayStatus;
    }

    public String getmIntime() {
        return mIntime;
    }

    public void setmIntime(String mIntime) {
        this.mIntime = mIntime;
    }

    public String getmLeaveName() {
        return mLeaveName;
    }

    public void setmLeaveName(String mLeaveName) {
        this.mLeaveName = mLeaveName;
    }

    public String getmLeaveType() {
        return mLeaveType;
    }

    public void setmLeaveType(String mLeaveType) {
        this.mLeaveType = mLeaveType;
    }

    public String getmOutTime() {
        return mOutTime;
    }

    public void setmOutTime(String mOutTime) {
        this.mOutTime = mOutTime;
    }

    public String getmTotalTime() {
        return mTotalTime;
    }

    public void setmTotalTime(String mTotalTime) {
        this.mTotalTime = mTotalTime;
    }
}
