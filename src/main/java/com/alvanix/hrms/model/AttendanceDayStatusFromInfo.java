/*
 * Pairs a code with a description, which Gson maps to and from the JSON keys adsCode and adsDesc.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceDayStatusFromInfo
{
    @SerializedName("adsCode")
    @Expose
    private String adsCode;
    @SerializedName("adsDesc")
    @Expose
    private String adsDesc;

    /**
     * @return The adsCode
     */
    public String getAdsCode() {
        return adsCode;
    }

    /**
     * @param adsCode The adsCode
     */
    public void setAdsCode(String adsCode) {
        this.adsCode = adsCode;
    }

    /**
     * @return The adsDesc
     */
    public String getAdsDesc() {
        return adsDesc;
    }

    /**
     * @param adsDesc The adsDesc
     */
    public void setAdsDesc(String adsDesc) {
        this.adsDesc = adsDesc;
    }

    /**
     * Returns only the description, so anything that displays items through toString shows that
     * text, or null if none was set.
     */
    @Override
    public String toString() {
        return adsDesc;
    }
}
