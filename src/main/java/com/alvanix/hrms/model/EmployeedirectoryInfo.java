/*
 * Maps one directory JSON object onto String fields through Gson, with each SerializedName key
 * matched exactly and case-sensitively, so capitalised keys such as Company and lower-case ones
 * such as empCode must arrive in that spelling or the field stays null. Most values have a getter
 * and a setter. The three live-status fields also have a getter but are only filled by
 * deserialization. The group-company count is the one field without annotations and is set through
 * its setter instead.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One colleague of the employee directory, one String per column of tb_employeeDirectory.
 */
public class EmployeedirectoryInfo {

    /**
     * If the Gson instance is built with excludeFieldsWithoutExposeAnnotation, only fields marked
     * Expose like this one are read and written.
     */
    @SerializedName("Company")
    @Expose
    private String company;
    @SerializedName("Department")
    @Expose
    private String department;
    @SerializedName("Designation")
    @Expose
    private String designation;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("GroupCompany")
    @Expose
    private String groupCompany;
    @SerializedName("LiveMessage")
    @Expose
    private String liveMessage;
    /**
     * There is no setter, so this and the other live-status values change only when Gson fills
     * them.
     */
    @SerializedName("LiveStatus")
    @Expose
    private String liveStatus;
    @SerializedName("LiveStatusCode")
    @Expose
    private String liveStatusCode;
    @SerializedName("LiveStatusDate")
    @Expose
    private String liveStatusDate;
    @SerializedName("Location")
    @Expose
    private String location;
    /**
     * Kept as a String, so the value stays exactly as the JSON text gave it.
     */
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("Photo")
    @Expose
    private String photo;
    /**
     * Unlike the capitalised keys above, this key and the two after it start in lower case.
     */
    @SerializedName("empCode")
    @Expose
    private String empCode;
    @SerializedName("empName")
    @Expose
    private String empName;
    @SerializedName("empUserCode")
    @Expose
    private String empUserCode;
    @SerializedName("RevenueCenter")
    @Expose
    private String revenueCenter;
    @SerializedName("Division")
    @Expose
    private String division;
    /**
     * Carries no SerializedName or Expose, so under excludeFieldsWithoutExposeAnnotation Gson
     * neither reads nor writes it, and as a primitive int it reads 0 until the setter runs.
     */
    private int groupCompanyCount;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGroupCompany() {
        return groupCompany;
    }

    public void setGroupCompany(String groupCompany) {
        this.groupCompany = groupCompany;
    }

    public String getLiveMessage() {
        return liveMessage;
    }

    public void setLiveMessage(String liveMessage) {
        this.liveMessage = liveMessage;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getLiveStatusCode() {
        return liveStatusCode;
    }

    public String getLiveStatusDate() {
        return liveStatusDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpUserCode() {
        return empUserCode;
    }

    public void setEmpUserCode(String empUserCode) {
        this.empUserCode = empUserCode;
    }

    public String getRevenueCenter() {
        return revenueCenter;
    }

    public void setRevenueCenter(String revenueCenter) {
        this.revenueCenter = revenueCenter;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    /**
     * The only way this count gets a value; deserialization does not fill it.
     */
    public void setGroupCompanyCount(int groupCompanyCount) {
        this.groupCompanyCount = groupCompanyCount;
    }
}
