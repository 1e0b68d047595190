/*
 * Read-only Gson-bound team member: with no setters, every value comes from the JSON key in its
 * @SerializedName, mostly capitalised keys such as EmpCode.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member of a team in team performance, with today's status and the size of the member's own team.
 */
public class teamMembersInfo {

    @SerializedName("EmpCode")
    @Expose
    private String empCode;
    @SerializedName("EmpName")
    @Expose
    private String empName;
    @SerializedName("Designation")
    @Expose
    private String designation;
    @SerializedName("Department")
    @Expose
    private String department;
    /**
     * Today's status and remarks are free text from the reply, null when the key is absent.
     */
    @SerializedName("TODAYSTATUS")
    @Expose
    private String TODAYSTATUS;
    @SerializedName("TODAYREMARKS")
    @Expose
    private String TODAYREMARKS;
    @SerializedName("iD")
    @Expose
    private String iD;
    /**
     * The reporting count is a String, so it must be parsed before use as a number.
     */
    @SerializedName("Reporting_Count")
    @Expose
    private String reporting_Count;

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDepartment() {
        return department;
    }

    public String getTODAYSTATUS() {
        return TODAYSTATUS;
    }

    public String getTODAYREMARKS() {
        return TODAYREMARKS;
    }

    public String getiD() {
        return iD;
    }

    public String getReporting_Count() {
        return reporting_Count;
    }
}
