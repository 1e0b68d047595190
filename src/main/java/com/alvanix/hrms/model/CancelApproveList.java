/*
 * Holds one row as two groups of string fields. The first group is AuthorityType, AuthorityCode,
 * Name, DOA, NoOfAuth and two status values; the second is empCode, frDate, toDate, laCode,
 * levName, lgCode and nDays. In the second block each field is declared just before its own
 * accessors. Every value is a string set on its own, so nothing links the two groups or checks
 * that their dates and counts agree.
 */
package com.alvanix.hrms.model;

public class CancelApproveList {

    /**
     * Capitalised fields are assigned without this because the lowercase setter parameters do not
     * hide them; DOA is the one exception, since its parameter has the same name, so setDOA must
     * use this.DOA.
     */
    private String AuthorityType;
    private String AuthorityCode;
    private String Name;
    private String DOA;
    private String NoOfAuth;
    private String Status;
    private String StatusA;

    public String getAuthorityCode() {
        return AuthorityCode;
    }

    public void setAuthorityCode(String authorityCode) {
        AuthorityCode = authorityCode;
    }

    public String getAuthorityType() {
        return AuthorityType;
    }

    public void setAuthorityType(String authorityType) {
        AuthorityType = authorityType;
    }

    public String getDOA() {
        return DOA;
    }

    public void setDOA(String DOA) {
        this.DOA = DOA;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNoOfAuth() {
        return NoOfAuth;
    }

    public void setNoOfAuth(String noOfAuth) {
        NoOfAuth = noOfAuth;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getStatusA() {
        return StatusA;
    }

    public void setStatusA(String statusA) {
        StatusA = statusA;
    }

    /**
     * From here on each field sits right before its accessors. None has an initialiser, so where
     * it is declared has no effect on how an instance is built.
     */
    private String empCode;

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    private String frDate;

    public String getFrDate() {
        return frDate;
    }

    public void setFrDate(String frDate) {
        this.frDate = frDate;
    }

    private String laCode;

    public String getLaCode() {
        return laCode;
    }

    public void setLaCode(String laCode) {
        this.laCode = laCode;
    }

    private String levName;

    public String getLevName() {
        return levName;
    }

    public void setLevName(String levName) {
        this.levName = levName;
    }

    private String lgCode;

    public String getLgCode() {
        return lgCode;
    }

    public void setLgCode(String lgCode) {
        this.lgCode = lgCode;
    }

    /**
     * nDays is stored as given and is never derived from frDate and toDate. Its accessors keep the
     * lowercase n, as getnDays and setnDays.
     */
    private String nDays;

    public String getnDays() {
        return nDays;
    }

    public void setnDays(String nDays) {
        this.nDays = nDays;
    }

    private String toDate;

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }


}
