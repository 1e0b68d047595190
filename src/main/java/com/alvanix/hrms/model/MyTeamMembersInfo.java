/*
 * Gson-bound team member row; every field is a String read from the key in its @SerializedName,
 * and all fields except the reporting count can also be replaced through setters.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One member of my team: code, name, position, mobile, email and how many report to them.
 */
public class MyTeamMembersInfo {

    @SerializedName("empCode")
    @Expose
    private String empCode;
    @SerializedName("empName")
    @Expose
    private String empName;
    @SerializedName("posName")
    @Expose
    private String posName;
    /**
     * Mobile and email are kept as received, with no format check here.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The reporting count is text such as "0" or "3"; comparing or adding it needs
     * Integer.parseInt, which throws on null or blank text.
     */
    @SerializedName("Reporting_Count")
    @Expose
    private String Reporting_Count;

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getReporting_Count() {
        return Reporting_Count;
    }
}
