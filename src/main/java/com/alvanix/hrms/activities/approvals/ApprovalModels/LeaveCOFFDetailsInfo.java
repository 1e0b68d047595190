/*
 * Read-only record that Gson fills from the four keys named in @SerializedName; a key absent from
 * the reply leaves its field null.
 */
package com.alvanix.hrms.activities.approvals.ApprovalModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One comp-off entitlement date: its day, status and detail code.
 */
public class LeaveCOFFDetailsInfo {

    @SerializedName("EntitleDate")
    @Expose
    private String entitleDate;
    @SerializedName("Coffday")
    @Expose
    private String coffday;
    /**
     * The field keeps the key's upper-case name, so its getter reads getDTStatus.
     */
    @SerializedName("DTStatus")
    @Expose
    private String DTStatus;
    @SerializedName("colaDtCode")
    @Expose
    private String colaDtCode;

    public String getEntitleDate() {
        return entitleDate;
    }

    public String getCoffday() {
        return coffday;
    }

    public String getDTStatus() {
        return DTStatus;
    }

    public String getColaDtCode() {
        return colaDtCode;
    }
}
