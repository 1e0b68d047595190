/*
 * Maps a JSON object with five keys onto String fields through Gson, with a getter and setter for
 * each. Four keys start with a capital letter and completedStatus does not; each must match its
 * annotation's case exactly or its field stays null.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class employeePerformanceInfo {
    @Expose
    @SerializedName("WorkName")
    private String WorkName;
    @Expose
    @SerializedName("WorkDate")
    private String WorkDate;
    @Expose
    @SerializedName("WorkRemarks")
    private String WorkRemarks;
    /**
     * WorkCount and WorkDate are stored as text, so counting or date ordering needs parsing by the
     * caller.
     */
    @Expose
    @SerializedName("WorkCount")
    private String WorkCount;

    @Expose
    @SerializedName("completedStatus")
    private String completedStatus;

    public String getWorkCount() {
        return WorkCount;
    }

    /**
     * The fields are capitalised and the parameters are not, so the setters assign without this; a
     * parameter renamed to match would shadow the field.
     */
    public void setWorkCount(String workCount) {
        WorkCount = workCount;
    }

    public String getWorkDate() {
        return WorkDate;
    }

    public void setWorkDate(String workDate) {
        WorkDate = workDate;
    }

    public String getWorkName() {
        return WorkName;
    }

    public void setWorkName(String workName) {
        WorkName = workName;
    }

    public String getWorkRemarks() {
        return WorkRemarks;
    }

    public void setWorkRemarks(String workRemarks) {
        WorkRemarks = workRemarks;
    }

    public String getCompletedStatus() {
        return completedStatus;
    }

    public void setCompletedStatus(String completedStatus) {
        this.completedStatus = completedStatus;
    }

}
