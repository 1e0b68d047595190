/*
 * Holds nine string values, each under a short key, as a plain mutable bean with one getter and
 * one setter per field. Nothing is computed, validated or defaulted, so every field stays null
 * until its setter is called.
 */
package com.alvanix.hrms.model;

public class ApprovalTypeCountInfo {

    /**
     * The values are stored as strings, not numbers, so any parsing or arithmetic is left to the
     * caller, and a null or non-numeric value passes through unchanged.
     */
    private String co;
    private String fp;
    private String la;
    private String lc;
    private String nt;
    private String od;
    private String odc;
    private String ot;
    private String ph;

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public String getFp() {
        return fp;
    }

    public void setFp(String fp) {
        this.fp = fp;
    }

    public String getLa() {
        return la;
    }

    public void setLa(String la) {
        this.la = la;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getNt() {
        return nt;
    }

    public void setNt(String nt) {
        this.nt = nt;
    }

    public String getOd() {
        return od;
    }

    public void setOd(String od) {
        this.od = od;
    }

    public String getOdc() {
        return odc;
    }

    public void setOdc(String odc) {
        this.odc = odc;
    }

    public String getOt() {
        return ot;
    }

    public void setOt(String ot) {
        this.ot = ot;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }
}
