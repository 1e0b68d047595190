/*
 * Maps one office location from JSON via Gson: name and address as text, coordinates as Double and
 * a location code as Integer. The boxed types let a missing key stay null, so unboxing a getter's
 * result into a double or int throws NullPointerException when the value is absent.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class userLocationInfo {
    @Expose
    @SerializedName("geoLocOfficeName")
    private String geoLocOfficeName;
    @Expose
    @SerializedName("geoLocOfficeAddress")
    private String geoLocOfficeAddress;
    @Expose
    @SerializedName("geoLocLatitude")
    private Double geoLocLatitude;
    @Expose
    @SerializedName("geoLocLongitude")
    private Double geoLocLongitude;
    /**
     * The JSON key LocCode is capitalised and matched case-sensitively, so a payload key locCode
     * would leave this null.
     */
    @Expose
    @SerializedName("LocCode")
    private Integer LocCode;

    public Integer getLocCode() {
        return LocCode;
    }

    public void setLocCode(Integer locCode) {
        LocCode = locCode;
    }

    public Double getGeoLocLatitude() {
        return geoLocLatitude;
    }

    public void setGeoLocLatitude(Double geoLocLatitude) {
        this.geoLocLatitude = geoLocLatitude;
    }

    public Double getGeoLocLongitude() {
        return geoLocLongitude;
    }

    public void setGeoLocLongitude(Double geoLocLongitude) {
        this.geoLocLongitude = geoLocLongitude;
    }

    public String getGeoLocOfficeAddress() {
        return geoLocOfficeAddress;
    }

    public void setGeoLocOfficeAddress(String geoLocOfficeAddress) {
        this.geoLocOfficeAddress = geoLocOfficeAddress;
    }

    public String getGeoLocOfficeName() {
        return geoLocOfficeName;
    }

    public void setGeoLocOfficeName(String geoLocOfficeName) {
        this.geoLocOfficeName = geoLocOfficeName;
    }
    /**
     * Returns only the office name, so converting the object to text shows that name; when the
     * name is unset it returns null, and string concatenation then prints "null".
     */
    @Override
    public String toString() {
        return geoLocOfficeName;
    }
}
