/*
 * Holds one employee's code, name, three date strings, designation and mobile number, filled field
 * by field through setters that store each argument unchanged.
 */
package com.alvanix.hrms.model;

/**
 * One employee row of tb_employee used for greetings.
 */
public class EmployeeInfo {

    private int empCode;
    private String empName;
    /**
     * The dates stay Strings with no parsing, so their format is whatever the caller passes.
     */
    private String empDob;
    private String empDoj;
    private String empDow;
    private String empDesignation;
    /**
     * A primitive long, so a value never set reads as 0 rather than null.
     */
    private long empMobno;

    public void setEmpCode(int empCode) {
        this.empCode = empCode;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEmpDob(String empDob) {
        this.empDob = empDob;
    }

    public void setEmpDoj(String empDoj) {
        this.empDoj = empDoj;
    }

    public void setEmpDow(String empDow) {
        this.empDow = empDow;
    }

    public void setEmpDesignation(String empDesignation) {
        this.empDesignation = empDesignation;
    }

    public void setEmpMobno(long empMobno) {
        this.empMobno = empMobno;
    }
}
