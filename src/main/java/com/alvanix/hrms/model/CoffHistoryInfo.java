/*
 * Holds one history record as six strings: a code, a date, an application date, remarks, a status
 * and an approval status.
 */
package com.alvanix.hrms.model;

public class CoffHistoryInfo {
    /**
     * The status and the approval status are separate fields. Nothing here derives one from the
     * other, so each must be set from the source data.
     */
    private String coffApproveStatus;
    private String coffCode;
    /**
     * coffDate and coffDateOfApp are unparsed strings, so nothing checks that one comes before the
     * other.
     */
    private String coffDate;
    private String coffDateOfApp;
    private String coffRemarks;
    private String coffStatus;


    public String getCoffApproveStatus() {
        return coffApproveStatus;
    }

    public void setCoffApproveStatus(String coffApproveStatus) {
        this.coffApproveStatus = coffApproveStatus;
    }

    public String getCoffCode() {
        return coffCode;
    }

    public void setCoffCode(String coffCode) {
        this.coffCode = coffCode;
    }

    public String getCoffDate() {
        return coffDate;
    }

    public void setCoffDate(String coffDate) {
        this.coffDate = coffDate;
    }

    public String getCoffDateOfApp() {
        return coffDateOfApp;
    }

    public void setCoffDateOfApp(String coffDateOfApp) {
        this.coffDateOfApp = coffDateOfApp;
    }

    public String getCoffRemarks() {
        return coffRemarks;
    }

    public void setCoffRemarks(String coffRemarks) {
        this.coffRemarks = coffRemarks;
    }

    public String getCoffStatus() {
        return coffStatus;
    }

    public void setCoffStatus(String coffStatus) {
        this.coffStatus = coffStatus;
    }
}
