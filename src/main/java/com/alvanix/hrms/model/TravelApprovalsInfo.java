/*
 * Holds one travel record as seventeen String fields, each reached through a getter and setter
 * pair with no checks, conversion or defaults beyond null. Nothing links the fields to one
 * another: approval fields are not derived from request fields, and callers fill and read each
 * value separately. Dates, costs and advance amounts stay as text, so any comparison or arithmetic
 * needs parsing by the caller.
 */
package com.alvanix.hrms.model;

public class TravelApprovalsInfo {
    /**
     * empCode and trvlEmpCode are separate fields; setting one leaves the other unchanged, so code
     * that needs both must set both.
     */
    private String empCode;
    private String empName;
    private String empUserCode;
    /**
     * trvlAdvance, trvlAdvanceApproval and trvlAdvanceRequest are three independent strings;
     * storing an approval does not change the request or the amount.
     */
    private String trvlAdvance;
    private String trvlAdvanceApproval;
    private String trvlAdvanceRequest;
    private String trvlApproval;
    private String trvlCode;
    /**
     * No date format is enforced, and String comparison works character by character, so "10"
     * orders before "9" under compareTo unless the text is zero padded.
     */
    private String trvlDate;
    private String trvlEmpCode;
    /**
     * A cost such as 1500.50 must be parsed before summing; Double.parseDouble throws on null and
     * on empty text.
     */
    private String trvlEstimatedCost;
    private String trvlPurpose;
    /**
     * Stay and ticket each have request and remarks fields, and only ticket also has an approval
     * field.
     */
    private String trvlStayRemarks;
    private String trvlStayRequest;
    private String trvlTicketApproval;
    private String trvlTicketRemarks;
    private String trvlTicketRequest;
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

    public String getEmpUserCode() {
        return empUserCode;
    }

    public void setEmpUserCode(String empUserCode) {
        this.empUserCode = empUserCode;
    }

    public String getTrvlAdvance() {
        return trvlAdvance;
    }

    public void setTrvlAdvance(String trvlAdvance) {
        this.trvlAdvance = trvlAdvance;
    }

    public String getTrvlAdvanceApproval() {
        return trvlAdvanceApproval;
    }

    public void setTrvlAdvanceApproval(String trvlAdvanceApproval) {
        this.trvlAdvanceApproval = trvlAdvanceApproval;
    }

    public String getTrvlAdvanceRequest() {
        return trvlAdvanceRequest;
    }

    public void setTrvlAdvanceRequest(String trvlAdvanceRequest) {
        this.trvlAdvanceRequest = trvlAdvanceRequest;
    }

    public String getTrvlApproval() {
        return trvlApproval;
    }

    public void setTrvlApproval(String trvlApproval) {
        this.trvlApproval = trvlApproval;
    }

    public String getTrvlCode() {
        return trvlCode;
    }

    public void setTrvlCode(String trvlCode) {
        this.trvlCode = trvlCode;
    }

    public String getTrvlDate() {
        return trvlDate;
    }

    public void setTrvlDate(String trvlDate) {
        this.trvlDate = trvlDate;
    }

    public String getTrvlEmpCode() {
        return trvlEmpCode;
    }

    public void setTrvlEmpCode(String trvlEmpCode) {
        this.trvlEmpCode = trvlEmpCode;
    }

    public String getTrvlEstimatedCost() {
        return trvlEstimatedCost;
    }

    public void setTrvlEstimatedCost(String trvlEstimatedCost) {
        this.trvlEstimatedCost = trvlEstimatedCost;
    }

    public String getTrvlPurpose() {
        return trvlPurpose;
    }

    public void setTrvlPurpose(String trvlPurpose) {
        this.trvlPurpose = trvlPurpose;
    }

    public String getTrvlStayRemarks() {
        return trvlStayRemarks;
    }

    public void setTrvlStayRemarks(String trvlStayRemarks) {
        this.trvlStayRemarks = trvlStayRemarks;
    }

    public String getTrvlStayRequest() {
        return trvlStayRequest;
    }

    public void setTrvlStayRequest(String trvlStayRequest) {
        this.trvlStayRequest = trvlStayRequest;
    }

    public String getTrvlTicketApproval() {
        return trvlTicketApproval;
    }

    public void setTrvlTicketApproval(String trvlTicketApproval) {
        this.trvlTicketApproval = trvlTicketApproval;
    }

    public String getTrvlTicketRemarks() {
        return trvlTicketRemarks;
    }

    public void setTrvlTicketRemarks(String trvlTicketRemarks) {
        this.trvlTicketRemarks = trvlTicketRemarks;
    }

    public String getTrvlTicketRequest() {
        return trvlTicketRequest;
    }

    public void setTrvlTicketRequest(String trvlTicketRequest) {
        this.trvlTicketRequest = trvlTicketRequest;
    }
}
