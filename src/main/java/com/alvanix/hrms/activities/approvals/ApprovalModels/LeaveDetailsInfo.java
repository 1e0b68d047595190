/*
 * Mutable record that Gson fills from a JSON reply by the @SerializedName keys, which callers may
 * then change through setters. leaveType has a getter but no setter, so only deserialization sets
 * it. Dates and names stay as the server's strings, and only the code and the total are typed as
 * numbers.
 */
package com.alvanix.hrms.activities.approvals.ApprovalModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One leave taken by the employee, as stored in tb_leave_details.
 */
public class LeaveDetailsInfo {

    /**
     * An int, unlike the string codes in the other approval records; when the key is absent, Gson
     * leaves it at 0 rather than null.
     */
    @SerializedName("empCode")
    @Expose
    private int empCode;
    @SerializedName("empName")
    @Expose
    private String empName;
    /**
     * The from and to dates are plain strings as sent, and nothing here parses or checks them.
     */
    @SerializedName("leaveFrom")
    @Expose
    private String leaveFrom;
    @SerializedName("leaveReason")
    @Expose
    private String leaveReason;
    @SerializedName("leaveTo")
    @Expose
    private String leaveTo;
    /**
     * A double, so fractional totals such as 0.5 days are kept; an absent key leaves 0.0.
     */
    @SerializedName("totalLeaveTaken")
    @Expose
    private double totalLeaveTaken;
    @SerializedName("leaveName")
    @Expose
    private String leaveName;
    @SerializedName("leaveStatus")
    @Expose
    private String leaveStatus;
    @SerializedName("leaveType")
    @Expose
    private String leaveType;

    public int getEmpCode() {
        return empCode;
    }

    public void setEmpCode(int empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getLeaveFrom() {
        return leaveFrom;
    }

    public void setLeaveFrom(String leaveFrom) {
        this.leaveFrom = leaveFrom;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getLeaveTo() {
        return leaveTo;
    }

    public void setLeaveTo(String leaveTo) {
        this.leaveTo = leaveTo;
    }

    public double getTotalLeaveTaken() {
        return totalLeaveTaken;
    }

    public void setTotalLeaveTaken(double totalLeaveTaken) {
        this.totalLeaveTaken = totalLeaveTaken;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getLeaveType() {
        return leaveType;
    }
}
