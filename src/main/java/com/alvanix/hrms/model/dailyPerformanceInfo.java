/*
 * Maps one JSON object with six keys onto String fields through Gson annotations and exposes each
 * through a getter and setter. SerializedName fixes the JSON key, and matching is case-sensitive:
 * a key WorkCode fills workCode, while workcode would leave it null. Expose marks each field for
 * inclusion when Gson is built to require that annotation.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class dailyPerformanceInfo {
    @Expose
    @SerializedName("workName")
    private String workName;
    /**
     * The count is text, so a value such as 3 must be parsed before arithmetic, and it is null
     * when the key is missing.
     */
    @Expose
    @SerializedName("workCount")
    private String workCount;

    @Expose
    @SerializedName("updateStatus")
    private String updateStatus;

    /**
     * isEditable is a String rather than a boolean, so callers compare its text; a missing key
     * leaves it null, not false.
     */
    @Expose
    @SerializedName("isEditable")
    private String isEditable;

    @Expose
    @SerializedName("empcode")
    private String empcode;

    @Expose
    @SerializedName("WorkCode")
    private String workCode;

    public String getWorkCode() {
        return workCode;
    }

    public void setWorkCode(String workCode) {
        this.workCode = workCode;
    }

    /**
     * Declared after some methods, yet Gson maps it like the other fields, because field position
     * in the class does not affect mapping.
     */
    @Expose
    @SerializedName("WorkRemarks")
    private String workRemarks;

    public String getWorkRemarks() {
        return workRemarks;
    }

    public void setWorkRemarks(String workRemarks) {
        this.workRemarks = workRemarks;
    }

    public String getEmpcode() {
        return empcode;
    }

    public void setEmpcode(String empcode) {
        this.empcode = empcode;
    }

    public String getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(String isEditable) {
        this.isEditable = isEditable;
    }

    public String getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getWorkCount() {
        return workCount;
    }

    public void setWorkCount(String workCount) {
        this.workCount = workCount;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }
}
