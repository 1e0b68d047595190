/*
 * Gson data model for one record of an approval list: each field is bound to a JSON key by
 * @SerializedName, and the class has no behavior beyond paired getters and setters that store and
 * return values unchanged. Keys missing from the JSON leave their fields null, including the
 * Integer ones, since boxed types have no zero default. Dates arrive as strings and stay strings;
 * nothing here parses or checks them.
 */
package com.alvanix.hrms.activities.approvals.ApprovalModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoffApprovalListInfo {

        @SerializedName("FcmId")
        @Expose
        private String FcmId;
        /**
         * AppComments, AppUser and ApproveStatus are plain strings; nothing here restricts which
         * status values may appear.
         */
        @SerializedName("AppComments")
        @Expose
        private String appComments;
        @SerializedName("AppUser")
        @Expose
        private String appUser;
        @SerializedName("ApproveStatus")
        @Expose
        private String approveStatus;
        /**
         * Field names differ in case from the JSON keys (COFFDT is held in cOFFDT, COLOUR in
         * cOLOUR); a field can be renamed without touching the JSON, but the annotation value must
         * match the key exactly.
         */
        @SerializedName("COFFDT")
        @Expose
        private String cOFFDT;
        @SerializedName("COLOUR")
        @Expose
        private String cOLOUR;
        /**
         * CancelReason and LeaveCancel are separate keys with separate fields; setting one does
         * not change the other.
         */
        @SerializedName("CancelReason")
        @Expose
        private String cancelReason;
        @SerializedName("Employee")
        @Expose
        private String employee;
        /**
         * Entitledate and colaEntitleDate further down are distinct keys, each filled only from
         * its own JSON value.
         */
        @SerializedName("Entitledate")
        @Expose
        private String entitledate;
        @SerializedName("LeaveCancel")
        @Expose
        private String leaveCancel;
        @SerializedName("LeaveName")
        @Expose
        private String leaveName;

        /**
         * The keys from here down share the cola prefix; as Integer fields they stay null when
         * absent rather than becoming 0.
         */
        @SerializedName("colaEntitleTrnCode")
        @Expose
        private Integer colaEntitleTrnCode;
        @SerializedName("colaReasonCode")
        @Expose
        private Integer colaReasonCode;
        @SerializedName("colaReason")
        @Expose
        private String colaReason;
        @SerializedName("colaWrkHandOver")
        @Expose
        private String colaWrkHandOver;
        @SerializedName("colaAvailDate")
        @Expose
        private String colaAvailDate;
        /**
         * Read as an Integer, so a non-numeric JSON value for this key makes Gson throw while
         * parsing the whole record.
         */
        @SerializedName("colaAvailDateFDHD")
        @Expose
        private Integer colaAvailDateFDHD;
        @SerializedName("colaRemarks")
        @Expose
        private String colaRemarks;
        @SerializedName("colaPhoneNo")
        @Expose
        private String colaPhoneNo;
        @SerializedName("colaAddress")
        @Expose
        private String colaAddress;
        @SerializedName("colaCode")
        @Expose
        private Integer colaCode;
        @SerializedName("colaEmpCode")
        @Expose
        private Integer colaEmpCode;
        @SerializedName("colaEntitleDate")
        @Expose
        private String colaEntitleDate;
        @SerializedName("colaLevCode")
        @Expose
        private Integer colaLevCode;
        @SerializedName("colaDateOfApp")
        @Expose
        private String colaDateOfApp;
        /**
         * The document keys come in two parallel sets, one without and one with a Second suffix,
         * each made of File, FileDes, FileName and Extension values that are stored independently.
         */
        @SerializedName("colaDocFile")
        @Expose
        private String colaDocFile;
        @SerializedName("colaDocFileDes")
        @Expose
        private String colaDocFileDes;
        @SerializedName("colaDocFileName")
        @Expose
        private String colaDocFileName;
        @SerializedName("colaDocFileSecond")
        @Expose
        private String colaDocFileSecond;
        @SerializedName("colaDocFileDesSecond")
        @Expose
        private String colaDocFileDesSecond;
        @SerializedName("colaDocFileNameSecond")
        @Expose
        private String colaDocFileNameSecond;
        @SerializedName("colaDocExtension")
        @Expose
        private String colaDocExtension;
        @SerializedName("colaDocExtensionSecond")
        @Expose
        private String colaDocExtensionSecond;

        /**
         * Status and Session are declared here while LeaveStatus is declared after the methods;
         * Gson maps by annotation, not by position, so declaration order has no effect.
         */
        @SerializedName("Status")
        @Expose
        private String status;
        @SerializedName("Session")
        @Expose
        private String session;

        /**
         * Each getter returns the stored reference and each setter assigns its argument directly,
         * with no validation; passing null clears a value.
         */
        public String getFcmId() {
            return FcmId;
        }

        public void setFcmId(String FcmId) {
            this.FcmId = FcmId;
        }

        public String getAppComments() {
            return appComments;
        }

        public void setAppComments(String appComments) {
            this.appComments = appComments;
        }

        public String getAppUser() {
            return appUser;
        }

        public void setAppUser(String appUser) {
            this.appUser = appUser;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(String approveStatus) {
            this.approveStatus = approveStatus;
        }

        /**
         * Getter names follow the key's capitals (getCOFFDT, getCOLOUR) rather than the field's
         * lower-case first letter.
         */
        public String getCOFFDT() {
            return cOFFDT;
        }

        public void setCOFFDT(String cOFFDT) {
            this.cOFFDT = cOFFDT;
        }

        /**
         * Returned as the raw string from the JSON; no format is checked or converted here.
         */
        public String getCOLOUR() {
            return cOLOUR;
        }

        public void setCOLOUR(String cOLOUR) {
            this.cOLOUR = cOLOUR;
        }

        public String getCancelReason() {
            return cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getEmployee() {
            return employee;
        }

        public void setEmployee(String employee) {
            this.employee = employee;
        }

        public String getEntitledate() {
            return entitledate;
        }

        public void setEntitledate(String entitledate) {
            this.entitledate = entitledate;
        }

        public String getLeaveCancel() {
            return leaveCancel;
        }

        public void setLeaveCancel(String leaveCancel) {
            this.leaveCancel = leaveCancel;
        }

        public String getLeaveName() {
            return leaveName;
        }

        public void setLeaveName(String leaveName) {
            this.leaveName = leaveName;
        }

        /**
         * Refers to leaveStatus, which is declared below these methods; Java allows a method body
         * to use a field declared later in the class.
         */
        public String getLeaveStatus() {
            return leaveStatus;
        }

        public void setLeaveStatus(String leaveStatus) {
            this.leaveStatus = leaveStatus;
        }

        public String getSession() {
            return session;
        }

        public void setSession(String session) {
            this.session = session;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
        /**
         * Deserialized like every other field even though it sits after the methods that read and
         * write it.
         */
        @SerializedName("LeaveStatus")
        @Expose
        private String leaveStatus;

        public String getColaAddress() {
            return colaAddress;
        }

        public void setColaAddress(String colaAddress) {
            this.colaAddress = colaAddress;
        }

        public String getColaAvailDate() {
            return colaAvailDate;
        }

        public void setColaAvailDate(String colaAvailDate) {
            this.colaAvailDate = colaAvailDate;
        }

        /**
         * Returns the boxed Integer, so a caller unboxing it into an int gets a
         * NullPointerException when the key was absent; the other Integer getters below behave the
         * same way.
         */
        public Integer getColaAvailDateFDHD() {
            return colaAvailDateFDHD;
        }

        public void setColaAvailDateFDHD(Integer colaAvailDateFDHD) {
            this.colaAvailDateFDHD = colaAvailDateFDHD;
        }

        public Integer getColaCode() {
            return colaCode;
        }

        public void setColaCode(Integer colaCode) {
            this.colaCode = colaCode;
        }

        public String getColaDateOfApp() {
            return colaDateOfApp;
        }

        public void setColaDateOfApp(String colaDateOfApp) {
            this.colaDateOfApp = colaDateOfApp;
        }

        public String getColaDocExtension() {
            return colaDocExtension;
        }

        public void setColaDocExtension(String colaDocExtension) {
            this.colaDocExtension = colaDocExtension;
        }

        public String getColaDocExtensionSecond() {
            return colaDocExtensionSecond;
        }

        public void setColaDocExtensionSecond(String colaDocExtensionSecond) {
            this.colaDocExtensionSecond = colaDocExtensionSecond;
        }

        public String getColaDocFile() {
            return colaDocFile;
        }

        public void setColaDocFile(String colaDocFile) {
            this.colaDocFile = colaDocFile;
        }

        public String getColaDocFileDes() {
            return colaDocFileDes;
        }

        public void setColaDocFileDes(String colaDocFileDes) {
            this.colaDocFileDes = colaDocFileDes;
        }

        public String getColaDocFileDesSecond() {
            return colaDocFileDesSecond;
        }

        public void setColaDocFileDesSecond(String colaDocFileDesSecond) {
            this.colaDocFileDesSecond = colaDocFileDesSecond;
        }

        public String getColaDocFileName() {
            return colaDocFileName;
        }

        public void setColaDocFileName(String colaDocFileName) {
            this.colaDocFileName = colaDocFileName;
        }

        public String getColaDocFileNameSecond() {
            return colaDocFileNameSecond;
        }

        public void setColaDocFileNameSecond(String colaDocFileNameSecond) {
            this.colaDocFileNameSecond = colaDocFileNameSecond;
        }

        public String getColaDocFileSecond() {
            return colaDocFileSecond;
        }

        public void setColaDocFileSecond(String colaDocFileSecond) {
            this.colaDocFileSecond = colaDocFileSecond;
        }

        /**
         * Holds the employee code as an Integer, unlike getEmployee, which returns a separate
         * string field.
         */
        public Integer getColaEmpCode() {
            return colaEmpCode;
        }

        public void setColaEmpCode(Integer colaEmpCode) {
            this.colaEmpCode = colaEmpCode;
        }

        public String getColaEntitleDate() {
            return colaEntitleDate;
        }

        public void setColaEntitleDate(String colaEntitleDate) {
            this.colaEntitleDate = colaEntitleDate;
        }

        /**
         * colaEntitleTrnCode is its own Integer key and is not derived from colaEntitleDate or
         * Entitledate.
         */
        public Integer getColaEntitleTrnCode() {
            return colaEntitleTrnCode;
        }

        public void setColaEntitleTrnCode(Integer colaEntitleTrnCode) {
            this.colaEntitleTrnCode = colaEntitleTrnCode;
        }

        public Integer getColaLevCode() {
            return colaLevCode;
        }

        public void setColaLevCode(Integer colaLevCode) {
            this.colaLevCode = colaLevCode;
        }

        public String getColaPhoneNo() {
            return colaPhoneNo;
        }

        public void setColaPhoneNo(String colaPhoneNo) {
            this.colaPhoneNo = colaPhoneNo;
        }

        public String getColaReason() {
            return colaReason;
        }

        public void setColaReason(String colaReason) {
            this.colaReason = colaReason;
        }

        public Integer getColaReasonCode() {
            return colaReasonCode;
        }

        public void setColaReasonCode(Integer colaReasonCode) {
            this.colaReasonCode = colaReasonCode;
        }

        public String getColaRemarks() {
            return colaRemarks;
        }

        public void setColaRemarks(String colaRemarks) {
            this.colaRemarks = colaRemarks;
        }

        public String getColaWrkHandOver() {
            return colaWrkHandOver;
        }

        public void setColaWrkHandOver(String colaWrkHandOver) {
            this.colaWrkHandOver = colaWrkHandOver;
        }

}
