/*
 * Gson-bound salary component; the allowance name, amount and annual amount can be replaced
 * through setters, while cType is read-only.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One component of the salary structure: name, monthly and annual amount.
 */
public class SalaryStructureInfo {

    @SerializedName("Fixed_Allownces")
    @Expose
    private String fixed_Allownces;
    /**
     * Monthly and annual amounts are separate keys held as text; this class never derives one from
     * the other.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("AnnualAmount")
    @Expose
    private String annualAmount;
    /**
     * cType is only handed back as received; nothing here interprets it.
     */
    @SerializedName("cType")
    @Expose
    private String cType;

    public String getFixed_Allownces() {
        return fixed_Allownces;
    }

    public void setFixed_Allownces(String fixed_Allownces) {
        this.fixed_Allownces = fixed_Allownces;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAnnualAmount() {
        return annualAmount;
    }

    public void setAnnualAmount(String annualAmount) {
        this.annualAmount = annualAmount;
    }

    public String getcType() {
        return cType;
    }
}
