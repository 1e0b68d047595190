/*
 * Plain mutable holder for an approval being saved: the caller fills it through the four setters
 * and reads it back through the getters, and no value is checked.
 */
package com.alvanix.hrms.activities.approvals.ApprovalModels;

/**
 * The header of an approval being saved: request code, applicant, approver and comments.
 */
public class LeaveApprovalPostSaveInfo {

    private String appComments;
    private String appUser;
    private String laCode;
    private String laEmpCode;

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

    public String getLaCode() {
        return laCode;
    }

    public void setLaCode(String laCode) {
        this.laCode = laCode;
    }

    public String getLaEmpCode() {
        return laEmpCode;
    }

    public void setLaEmpCode(String laEmpCode) {
        this.laEmpCode = laEmpCode;
    }
}
