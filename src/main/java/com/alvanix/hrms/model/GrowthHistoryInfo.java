/*
 * Maps one career-history JSON object onto eight String fields through Gson, each with a getter
 * and setter that pass the value through unchanged. Keys are matched exactly, all with a
 * capitalised His prefix, and any key missing from the JSON leaves its field null.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One step of the career history: date, type, designation, grade, department, location and CTC.
 */
public class GrowthHistoryInfo {

    /**
     * CTC is kept as text, so callers wanting arithmetic must parse it themselves and handle null
     * or non-numeric text.
     */
    @SerializedName("HisCTC")
    @Expose
    private String hisCTC;
    @SerializedName("HisCode")
    @Expose
    private String hisCode;
    /**
     * The date is not parsed; its format is whatever the server sends.
     */
    @SerializedName("HisDate")
    @Expose
    private String hisDate;
    @SerializedName("HisDepartment")
    @Expose
    private String hisDepartment;
    @SerializedName("HisDesignation")
    @Expose
    private String hisDesignation;
    @SerializedName("HisGrade")
    @Expose
    private String hisGrade;
    @SerializedName("HisLocation")
    @Expose
    private String hisLocation;
    /**
     * The type is free text from the JSON, with no fixed set of values enforced here.
     */
    @SerializedName("HisType")
    @Expose
    private String hisType;

    public String getHisCTC() {
        return hisCTC;
    }

    public void setHisCTC(String hisCTC) {
        this.hisCTC = hisCTC;
    }

    public String getHisCode() {
        return hisCode;
    }

    public void setHisCode(String hisCode) {
        this.hisCode = hisCode;
    }

    public String getHisDate() {
        return hisDate;
    }

    public void setHisDate(String hisDate) {
        this.hisDate = hisDate;
    }

    public String getHisDepartment() {
        return hisDepartment;
    }

    public void setHisDepartment(String hisDepartment) {
        this.hisDepartment = hisDepartment;
    }

    public String getHisDesignation() {
        return hisDesignation;
    }

    public void setHisDesignation(String hisDesignation) {
        this.hisDesignation = hisDesignation;
    }

    public String getHisGrade() {
        return hisGrade;
    }

    public void setHisGrade(String hisGrade) {
        this.hisGrade = hisGrade;
    }

    public String getHisLocation() {
        return hisLocation;
    }

    public void setHisLocation(String hisLocation) {
        this.hisLocation = hisLocation;
    }

    public String getHisType() {
        return hisType;
    }

    public void setHisType(String hisType) {
        this.hisType = hisType;
    }
}
