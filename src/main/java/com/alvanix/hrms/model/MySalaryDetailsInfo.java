/*
 * Gson-bound salary row for one employee and one month; each @SerializedName names the JSON key
 * the field is read from. Every amount is a String, so it keeps the exact text of the reply and
 * must be parsed before any sum or comparison.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The salary of one month: gross pay, deductions, loss of pay and net pay.
 */
public class MySalaryDetailsInfo {

    /**
     * The employee code has a getter but no setter, so only deserialization can fill it.
     */
    @SerializedName("empCode")
    @Expose
    private String empCode;
    /**
     * The amount fields hold text such as "1250.00"; a key missing from the reply leaves its field
     * null, not zero.
     */
    @SerializedName("empGrossDed")
    @Expose
    private String empGrossDed;
    @SerializedName("empGrosspay")
    @Expose
    private String empGrosspay;
    @SerializedName("empLopAmount")
    @Expose
    private String empLopAmount;
    @SerializedName("empName")
    @Expose
    private String empName;
    @SerializedName("empNetpay")
    @Expose
    private String empNetpay;
    /**
     * The month code is text here, while MonthInfo keeps its month code as an int.
     */
    @SerializedName("monthCode")
    @Expose
    private String monthCode;
    @SerializedName("monthName")
    @Expose
    private String monthName;

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpGrossDed() {
        return empGrossDed;
    }

    public void setEmpGrossDed(String empGrossDed) {
        this.empGrossDed = empGrossDed;
    }

    public String getEmpGrosspay() {
        return empGrosspay;
    }

    public void setEmpGrosspay(String empGrosspay) {
        this.empGrosspay = empGrosspay;
    }

    public String getEmpLopAmount() {
        return empLopAmount;
    }

    public void setEmpLopAmount(String empLopAmount) {
        this.empLopAmount = empLopAmount;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpNetpay() {
        return empNetpay;
    }

    public void setEmpNetpay(String empNetpay) {
        this.empNetpay = empNetpay;
    }

    public String getMonthCode() {
        return monthCode;
    }

    public void setMonthCode(String monthCode) {
        this.monthCode = monthCode;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }
}
