/*
 * Holds four strings: a date, remarks, an application date and a status, all with plain accessors.
 */
package com.alvanix.hrms.model;

public class Coff_CreditInfo {

    /**
     * The field named Date is a String and has nothing to do with java.util.Date. Like the other
     * capitalised fields, it is assigned without this because the setter parameters are lowercase.
     */
    private String Date;
    private String Remarks;
    private String Date_of_app;
    private String Status;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDate_of_app() {
        return Date_of_app;
    }

    public void setDate_of_app(String date_of_app) {
        Date_of_app = date_of_app;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
