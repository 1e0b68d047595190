/*
 * Holds one event entry for an employee: an event name, an event date, a cType, remarks, the
 * employee's name and two identifiers.
 */
package com.alvanix.hrms.model;

public class CelebrityDetailsInfo {

    private String eventName;
    private String empUserCode;
    private String empName;
    private String cType;
    private String eventDate;
    /**
     * empCode is an int while empUserCode is a String, so an unset empCode reads 0 rather than
     * null, and that default cannot be told apart from a real code of 0.
     */
    private int empCode;
    private String Remarks;

    public int getEmpCode() {
        return empCode;
    }

    public void setEmpCode(int empCode) {
        this.empCode = empCode;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getEmpUserCode() {
        return empUserCode;
    }

    public void setEmpUserCode(String empUserCode) {
        this.empUserCode = empUserCode;
    }

    /**
     * The accessors for cType keep the lowercase c, giving getcType and setcType.
     */
    public String getcType() {
        return cType;
    }

    public void setcType(String cType) {
        this.cType = cType;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
