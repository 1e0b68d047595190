package com.alvanix.hrms.model;

/**
 * The number of days of one leave name in the attendance summary.
 */
public class SummaryInfo {

    private String leaveName;
    private String leaveCount;

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public void setLeaveCount(String leaveCount) {
        this.leaveCount = leaveCount;
    }
}
