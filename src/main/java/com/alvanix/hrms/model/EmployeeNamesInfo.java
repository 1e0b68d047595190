/*
 * Holds an employee code and name read from JSON, and its toString returns the bare name so any
 * text rendering of the object shows just that name.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One employee of the previous-approvals filter: code and name.
 */
public class EmployeeNamesInfo {

    @SerializedName("employeeCode")
    @Expose
    private String employeeCode;
    @SerializedName("employeeName")
    @Expose
    private String employeeName;

    public String getEmployeeCode() {
        return employeeCode;
    }

    /**
     * Returns null when the JSON had no employeeName key.
     */
    @Override
    public String toString() {
        return employeeName;
    }
}
