/*
 * Holds three string values, levshrtname, CoffDays and entDate, with plain accessors and no
 * validation.
 */
package com.alvanix.hrms.model;

public class COffListInfo {

    private String levshrtname;
    /**
     * CoffDays is a String, so the caller must parse it before any numeric use.
     */
    private String CoffDays;
    private String entDate;

    public String getCoffDays() {
        return CoffDays;
    }

    public void setCoffDays(String coffDays) {
        CoffDays = coffDays;
    }

    public String getEntDate() {
        return entDate;
    }

    public void setEntDate(String entDate) {
        this.entDate = entDate;
    }

    public String getLevshrtname() {
        return levshrtname;
    }

    public void setLevshrtname(String levshrtname) {
        this.levshrtname = levshrtname;
    }
}
