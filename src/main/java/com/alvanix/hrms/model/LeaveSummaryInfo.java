/*
 * Mutable holder for a leave name and its closing balance; the float keeps fractional balances
 * such as 1.5, and an unset balance reads 0.0.
 */
package com.alvanix.hrms.model;

/**
 * The closing balance of one leave type.
 */
public class LeaveSummaryInfo {

    private String leaveName;
    private float leaveClosing;

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public float getLeaveClosing() {
        return leaveClosing;
    }

    public void setLeaveClosing(float leaveClosing) {
        this.leaveClosing = leaveClosing;
    }
}
