/*
 * Gson model holding one string read from the JSON key FCMID, exposed through a plain getter and
 * setter.
 */
package com.alvanix.hrms.activities.approvals.ApprovalModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FCMInfo {
    @SerializedName("FCMID")
    @Expose
    private String fCMID;

    public String getFCMID() {
        return fCMID;
    }

    public void setFCMID(String fCMID) {
        this.fCMID = fCMID;
    }

}
