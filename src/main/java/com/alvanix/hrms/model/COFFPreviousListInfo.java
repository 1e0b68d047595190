package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class COFFPreviousListInfo {
    /**
     * Keys in this first group start with a capital letter, while the later group uses the cola
     * prefix. Both spellings must match the payload exactly as written.
     */
    @SerializedName("Employee")
    @Expose
    private String employee;
    @SerializedName("Session")
    @Expose
    private String session;
    @SerializedName("LeaveName")
    @Expose
    private String leaveName;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("AppUser")
    @Expose
    private String appUser;
    /**
     * Entitledate and colaEntitleDate are different keys held in different fields. Nothing copies
     * one into the other, so either can be null while the other is set.
     */
    @SerializedName("Entitledate")
    @Expose
    private String entitledate;
    /**
     * The field names cOFFDT and cOLOUR give the accessors getCOFFDT and getCOLOUR, and callers
     * must use those spellings.
     */
    @SerializedName("COFFDT")
    @Expose
    private String cOFFDT;
    @SerializedName("LeaveCancel")
    @Expose
    private String leaveCancel;
    @SerializedName("LeaveStatus")
    @Expose
    private String leaveStatus;
    @SerializedName("AppComments")
    @Expose
    private String appComments;
    @SerializedName("CancelReason")
    @Expose
    private String cancelReason;
    @SerializedName("ApproveStatus")
    @Expose
    private String approveStatus;
    /**
     * The colour arrives as raw text. It is not parsed or checked here, so whatever form the
     * payload sends reaches the caller unchanged.
     */
    @SerializedName("COLOUR")
    @Expose
    private String cOLOUR;
    @SerializedName("colaAddress")
    @Expose
    private String colaAddress;
    /**
     * colaAvailDate is text, while colaAvailDateFDHD is a number. Each is set independently, and
     * nothing checks that they agree.
     */
    @SerializedName("colaAvailDate")
    @Expose
    private String colaAvailDate;
    /**
     * This field and the other Integer fields (colaCode, colaEntitleTrnCode, colaLevCode,
     * colaReasonCode) are null when the key is absent or the JSON value is null. Unboxing such a
     * value into an int throws NullPointerException. A value Gson cannot read as an int makes the
     * whole parse throw.
     */
    @SerializedName("colaAvailDateFDHD")
    @Expose
    private Integer colaAvailDateFDHD;
    @SerializedName("colaCode")
    @Expose
    private Integer colaCode;
    @SerializedName("colaDateOfApp")
    @Expose
    private String colaDateOfApp;
    /**
     * Document data comes in two parallel sets, unsuffixed and Second, each with an extension, a
     * file, a name and a description. Every field is set on its own, so a set may be partly
     * filled, and nothing ties the two sets together.
     */
    @SerializedName("colaDocExtension")
    @Expose
    private String colaDocExtension;
    @SerializedName("colaDocExtensionSecond")
    @Expose
    private String colaDocExtensionSecond;
    @SerializedName("colaDocFile")
    @Expose
    private String colaDocFile;
    @SerializedName("colaDocFileDes")
    @Expose
    private String colaDocFileDes;
    @SerializedName("colaDocFileDesSecond")
    @Expose
    private String colaDocFileDesSecond;
    @SerializedName("colaDocFileName")
    @Expose
    private String colaDocFileName;
    @SerializedName("colaDocFileNameSecond")
    @Expose
    private String colaDocFileNameSecond;
    @SerializedName("colaDocFileSecond")
    @Expose
    private String colaDocFileSecond;
    /**
     * Unlike the Integer codes around it, colaEmpCode is a String, so any leading zeros or letters
     * in the payload are kept.
     */
    @SerializedName("colaEmpCode")
    @Expose
    private String colaEmpCode;
    @SerializedName("colaEntitleDate")
    @Expose
    private String colaEntitleDate;
    @SerializedName("colaEntitleTrnCode")
    @Expose
    private Integer colaEntitleTrnCode;
    @SerializedName("colaLevCode")
    @Expose
    private Integer colaLevCode;
    @SerializedName("colaPhoneNo")
    @Expose
    private String colaPhoneNo;
    @SerializedName("colaReason")
    @Expose
    private String colaReason;
    @SerializedName("colaReasonCode")
    @Expose
    private Integer colaReasonCode;
    @SerializedName("colaRemarks")
    @Expose
    private String colaRemarks;
    @SerializedName("colaWrkHandOver")
    @Expose
    private String colaWrkHandOver;

    /**
     * @return The employee
     */
    public String getEmployee() {
        return employee;
    }

    /**
     * @param employee The Employee
     */
    public void setEmployee(String employee) {
        this.employee = employee;
    }

    /**
     * @return The session
     */
    public String getSession() {
        return session;
    }

    /**
     * @param session The Session
     */
    public void setSession(String session) {
        this.session = session;
    }

    /**
     * @return The leaveName
     */
    public String getLeaveName() {
        return leaveName;
    }

    /**
     * @param leaveName The LeaveName
     */
    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The Status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The appUser
     */
    public String getAppUser() {
        return appUser;
    }

    /**
     * @param appUser The AppUser
     */
    public void setAppUser(String appUser) {
        this.appUser = appUser;
    }

    /**
     * @return The entitledate
     */
    public String getEntitledate() {
        return entitledate;
    }

    /**
     * @param entitledate The Entitledate
     */
    public void setEntitledate(String entitledate) {
        this.entitledate = entitledate;
    }

    /**
     * @return The cOFFDT
     */
    public String getCOFFDT() {
        return cOFFDT;
    }

    /**
     * @param cOFFDT The COFFDT
     */
    public void setCOFFDT(String cOFFDT) {
        this.cOFFDT = cOFFDT;
    }

    /**
     * @return The leaveCancel
     */
    public String getLeaveCancel() {
        return leaveCancel;
    }

    /**
     * @param leaveCancel The LeaveCancel
     */
    public void setLeaveCancel(String leaveCancel) {
        this.leaveCancel = leaveCancel;
    }

    /**
     * @return The leaveStatus
     */
    public String getLeaveStatus() {
        return leaveStatus;
    }

    /**
     * @param leaveStatus The LeaveStatus
     */
    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    /**
     * @return The appComments
     */
    public String getAppComments() {
        return appComments;
    }

    /**
     * @param appComments The AppComments
     */
    public void setAppComments(String appComments) {
        this.appComments = appComments;
    }

    /**
     * @return The cancelReason
     */
    public String getCancelReason() {
        return cancelReason;
    }

    /**
     * @param cancelReason The CancelReason
     */
    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * @return The approveStatus
     */
    public String getApproveStatus() {
        return approveStatus;
    }

    /**
     * @param approveStatus The ApproveStatus
     */
    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    /**
     * @return The cOLOUR
     */
    public String getCOLOUR() {
        return cOLOUR;
    }

    /**
     * @param cOLOUR The COLOUR
     */
    public void setCOLOUR(String cOLOUR) {
        this.cOLOUR = cOLOUR;
    }

    /**
     * @return The colaAddress
     */
    public String getColaAddress() {
        return colaAddress;
    }

    /**
     * @param colaAddress The colaAddress
     */
    public void setColaAddress(String colaAddress) {
        this.colaAddress = colaAddress;
    }

    /**
     * @return The colaAvailDate
     */
    public String getColaAvailDate() {
        return colaAvailDate;
    }

    /**
     * @param colaAvailDate The colaAvailDate
     */
    public void setColaAvailDate(String colaAvailDate) {
        this.colaAvailDate = colaAvailDate;
    }

    /**
     * @return The colaAvailDateFDHD
     */
    public Integer getColaAvailDateFDHD() {
        // Returns null, not 0, when the key was missing.
        return colaAvailDateFDHD;
    }

    /**
     * @param colaAvailDateFDHD The colaAvailDateFDHD
     */
    public void setColaAvailDateFDHD(Integer colaAvailDateFDHD) {
        this.colaAvailDateFDHD = colaAvailDateFDHD;
    }

    /**
     * @return The colaCode
     */
    public Integer getColaCode() {
        // May be null, and unboxing it into an int then throws.
        return colaCode;
    }

    /**
     * @param colaCode The colaCode
     */
    public void setColaCode(Integer colaCode) {
        this.colaCode = colaCode;
    }

    /**
     * @return The colaDateOfApp
     */
    public String getColaDateOfApp() {
        return colaDateOfApp;
    }

    /**
     * @param colaDateOfApp The colaDateOfApp
     */
    public void setColaDateOfApp(String colaDateOfApp) {
        this.colaDateOfApp = colaDateOfApp;
    }

    /**
     * @return The colaDocExtension
     */
    public String getColaDocExtension() {
        return colaDocExtension;
    }

    /**
     * @param colaDocExtension The colaDocExtension
     */
    public void setColaDocExtension(String colaDocExtension) {
        this.colaDocExtension = colaDocExtension;
    }

    /**
     * @return The colaDocExtensionSecond
     */
    public String getColaDocExtensionSecond() {
        return colaDocExtensionSecond;
    }

    /**
     * @param colaDocExtensionSecond The colaDocExtensionSecond
     */
    public void setColaDocExtensionSecond(String colaDocExtensionSecond) {
        this.colaDocExtensionSecond = colaDocExtensionSecond;
    }

    /**
     * @return The colaDocFile
     */
    public String getColaDocFile() {
        return colaDocFile;
    }

    /**
     * @param colaDocFile The colaDocFile
     */
    public void setColaDocFile(String colaDocFile) {
        this.colaDocFile = colaDocFile;
    }

    /**
     * @return The colaDocFileDes
     */
    public String getColaDocFileDes() {
        return colaDocFileDes;
    }

    /**
     * @param colaDocFileDes The colaDocFileDes
     */
    public void setColaDocFileDes(String colaDocFileDes) {
        this.colaDocFileDes = colaDocFileDes;
    }

    /**
     * @return The colaDocFileDesSecond
     */
    public String getColaDocFileDesSecond() {
        return colaDocFileDesSecond;
    }

    /**
     * @param colaDocFileDesSecond The colaDocFileDesSecond
     */
    public void setColaDocFileDesSecond(String colaDocFileDesSecond) {
        this.colaDocFileDesSecond = colaDocFileDesSecond;
    }

    /**
     * @return The colaDocFileName
     */
    public String getColaDocFileName() {
        return colaDocFileName;
    }

    /**
     * @param colaDocFileName The colaDocFileName
     */
    public void setColaDocFileName(String colaDocFileName) {
        this.colaDocFileName = colaDocFileName;
    }

    /**
     * @return The colaDocFileNameSecond
     */
    public String getColaDocFileNameSecond() {
        return colaDocFileNameSecond;
    }

    /**
     * @param colaDocFileNameSecond The colaDocFileNameSecond
     */
    public void setColaDocFileNameSecond(String colaDocFileNameSecond) {
        this.colaDocFileNameSecond = colaDocFileNameSecond;
    }

    /**
     * @return The colaDocFileSecond
     */
    public String getColaDocFileSecond() {
        return colaDocFileSecond;
    }

    /**
     * @param colaDocFileSecond The colaDocFileSecond
     */
    public void setColaDocFileSecond(String colaDocFileSecond) {
        this.colaDocFileSecond = colaDocFileSecond;
    }

    /**
     * @return The colaEmpCode
     */
    public String getColaEmpCode() {
        return colaEmpCode;
    }

    /**
     * @param colaEmpCode The colaEmpCode
     */
    public void setColaEmpCode(String colaEmpCode) {
        this.colaEmpCode = colaEmpCode;
    }

    /**
     * @return The colaEntitleDate
     */
    public String getColaEntitleDate() {
        return colaEntitleDate;
    }

    /**
     * @param colaEntitleDate The colaEntitleDate
     */
    public void setColaEntitleDate(String colaEntitleDate) {
        this.colaEntitleDate = colaEntitleDate;
    }

    /**
     * @return The colaEntitleTrnCode
     */
    public Integer getColaEntitleTrnCode() {
        return colaEntitleTrnCode;
    }

    /**
     * @param colaEntitleTrnCode The colaEntitleTrnCode
     */
    public void setColaEntitleTrnCode(Integer colaEntitleTrnCode) {
        this.colaEntitleTrnCode = colaEntitleTrnCode;
    }

    /**
     * @return The colaLevCode
     */
    public Integer getColaLevCode() {
        // Returns null when the key was missing, just like the other Integer getters.
        return colaLevCode;
    }

    /**
     * @param colaLevCode The colaLevCode
     */
    public void setColaLevCode(Integer colaLevCode) {
        this.colaLevCode = colaLevCode;
    }

    /**
     * @return The colaPhoneNo
     */
    public String getColaPhoneNo() {
        return colaPhoneNo;
    }

    /**
     * @param colaPhoneNo The colaPhoneNo
     */
    public void setColaPhoneNo(String colaPhoneNo) {
        this.colaPhoneNo = colaPhoneNo;
    }

    /**
     * @return The colaReason
     */
    public String getColaReason() {
        return colaReason;
    }

    /**
     * @param colaReason The colaReason
     */
    public void setColaReason(String colaReason) {
        this.colaReason = colaReason;
    }

    /**
     * @return The colaReasonCode
     */
    public Integer getColaReasonCode() {
        return colaReasonCode;
    }

    /**
     * @param colaReasonCode The colaReasonCode
     */
    public void setColaReasonCode(Integer colaReasonCode) {
        this.colaReasonCode = colaReasonCode;
    }

    /**
     * @return The colaRemarks
     */
    public String getColaRemarks() {
        return colaRemarks;
    }

    /**
     * @param colaRemarks The colaRemarks
     */
    public void setColaRemarks(String colaRemarks) {
        this.colaRemarks = colaRemarks;
    }

    /**
     * @return The colaWrkHandOver
     */
    public String getColaWrkHandOver() {
        return colaWrkHandOver;
    }

    /**
     * @param colaWrkHandOver The colaWrkHandOver
     */
    public void setColaWrkHandOver(String colaWrkHandOver) {
        this.colaWrkHandOver = colaWrkHandOver;
    }

}
