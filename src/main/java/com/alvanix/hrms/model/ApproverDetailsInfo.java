/*
 * Gson fills the three private fields from the keys named in @SerializedName. There are no
 * setters, so the values come only from deserialization and are read back through the getters.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The approver of the signed-in employee: name, code and FCM id.
 */
public class ApproverDetailsInfo {

    @SerializedName("ApproverName")
    @Expose
    private String approverName;
    @SerializedName("ApproverId")
    @Expose
    private String approverId;
    @SerializedName("ApproverFcmId")
    @Expose
    private String approverFcmId;

    public String getApproverName() {
        return approverName;
    }

    public String getApproverId() {
        return approverId;
    }

    public String getApproverFcmId() {
        return approverFcmId;
    }
}
