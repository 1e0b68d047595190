/*
 * Maps a JSON object with WorkName and WorkCount keys onto two String fields via Gson, each with a
 * getter and setter; the count stays text and is null when its key is missing.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class worksummaryInfo {
    @Expose
    @SerializedName("WorkName")
    private String WorkName;
    @Expose
    @SerializedName("WorkCount")
    private String WorkCount;

    public String getWorkCount() {
        return WorkCount;
    }

    public void setWorkCount(String workCount) {
        WorkCount = workCount;
    }

    public String getWorkName() {
        return WorkName;
    }

    public void setWorkName(String workName) {
        WorkName = workName;
    }
}
