/*
 * Read-only login reply bound by Gson: there are no setters, so deserialization alone fills the
 * fields and the getters read them back. Almost every value, counts and coordinates included, is
 * kept as a String; approvarCount alone is an int.
 */
package com.alvanix.hrms.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user returned by login: user row, contact, OTP, approver counts, region and punching office.
 */
public class UserInfo {

    @SerializedName("muhCode")
    @Expose
    private String muhCode;
    @SerializedName("muhESSP")
    @Expose
    private String muhESSP;
    @SerializedName("muhEmpCode")
    @Expose
    private String muhEmpCode;
    @SerializedName("muhHR")
    @Expose
    private String muhHR;
    @SerializedName("muhIsEmployee")
    @Expose
    private String muhIsEmployee;
    @SerializedName("muhMIS")
    @Expose
    private String muhMIS;
    @SerializedName("muhName")
    @Expose
    private String muhName;
    @SerializedName("muhPassword")
    @Expose
    private String muhPassword;
    @SerializedName("muhUserRole")
    @Expose
    private String muhUserRole;
    @SerializedName("muhMobile")
    @Expose
    private String muhMobile;
    /**
     * The OTP and the flag that says whether one is required are both kept as text, not as a
     * number or a boolean.
     */
    @SerializedName("oTP")
    @Expose
    private String oTP;
    @SerializedName("otpRequired")
    @Expose
    private String otpRequired;
    /**
     * This approver count is a String while approvarCount is an int, so the two need different
     * handling.
     */
    @SerializedName("performanceApprovarCount")
    @Expose
    private String performanceApprovarCount;
    /**
     * Gson leaves this int at 0 when the key is missing and accepts a numeric string such as "2".
     * Non-numeric text fails the whole parse.
     */
    @SerializedName("approvarCount")
    @Expose
    private int approvarCount;
    /**
     * locCount is text as well and must be parsed before it is compared with a number.
     */
    @SerializedName("locCount")
    @Expose
    private String locCount;
    @SerializedName("myRegion")
    @Expose
    private String myRegion;
    @SerializedName("geoLocOfficeAddress")
    @Expose
    private String geoLocOfficeAddress;
    @SerializedName("locOfficeName")
    @Expose
    private String locOfficeName;
    /**
     * Office coordinates arrive as strings; Double.parseDouble turns them into numbers and throws
     * on null or non-numeric text.
     */
    @SerializedName("locLatitude")
    @Expose
    private String locLatitude;
    @SerializedName("locLongitude")
    @Expose
    private String locLongitude;

    public String getMuhCode() {
        return muhCode;
    }

    public String getMuhESSP() {
        return muhESSP;
    }

    public String getMuhEmpCode() {
        return muhEmpCode;
    }

    public String getMuhHR() {
        return muhHR;
    }

    public String getMuhIsEmployee() {
        return muhIsEmployee;
    }

    public String getMuhMIS() {
        return muhMIS;
    }

    public String getMuhName() {
        return muhName;
    }

    public String getMuhPassword() {
        return muhPassword;
    }

    public String getMuhUserRole() {
        return muhUserRole;
    }

    public String getMuhMobile() {
        return muhMobile;
    }

    public String getoTP() {
        return oTP;
    }

    public String getOtpRequired() {
        return otpRequired;
    }

    public String getPerformanceApprovarCount() {
        return performanceApprovarCount;
    }

    public int getApprovarCount() {
        return approvarCount;
    }

    public String getLocCount() {
        return locCount;
    }

    public String getMyRegion() {
        return myRegion;
    }

    public String getGeoLocOfficeAddress() {
        return geoLocOfficeAddress;
    }

    public String getLocOfficeName() {
        return locOfficeName;
    }

    public String getLocLatitude() {
        return locLatitude;
    }

    public String getLocLongitude() {
        return locLongitude;
    }
}
