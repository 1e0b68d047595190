/*
 * Read-only Gson-bound count row for one location; the counts are strings exactly as the reply
 * sends them.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The punch counts of one location of the region.
 */
public class RegionPunchInfo {

    @SerializedName("locName")
    @Expose
    private String locName;
    /**
     * The total is its own key and is not computed here from the in and out counts.
     */
    @SerializedName("totalCount")
    @Expose
    private String totalCount;
    @SerializedName("inCount")
    @Expose
    private String inCount;
    @SerializedName("outCount")
    @Expose
    private String outCount;

    public String getLocName() {
        return locName;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getInCount() {
        return inCount;
    }

    public String getOutCount() {
        return outCount;
    }
}
