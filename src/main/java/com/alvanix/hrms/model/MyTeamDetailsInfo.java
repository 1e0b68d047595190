/*
 * Read-only Gson-bound punch record: there are no setters, so only deserialization fills it, and
 * each getter hands back the raw string of its key.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One punch of a team member: card, reader, status, date, time, coordinates and address.
 */
public class MyTeamDetailsInfo {

    @SerializedName("cAddress")
    @Expose
    private String cAddress;
    @SerializedName("cCardId")
    @Expose
    private String cCardId;
    /**
     * Date and time arrive as separate strings, in whatever format the reply uses.
     */
    @SerializedName("cDate")
    @Expose
    private String cDate;
    @SerializedName("cEmpCode")
    @Expose
    private String cEmpCode;
    /**
     * Coordinates arrive as strings; placing a point needs Double.parseDouble, which throws on
     * null or non-numeric text.
     */
    @SerializedName("cLatitude")
    @Expose
    private String cLatitude;
    @SerializedName("cLongitude")
    @Expose
    private String cLongitude;
    @SerializedName("cReader")
    @Expose
    private String cReader;
    @SerializedName("cStatus")
    @Expose
    private String cStatus;
    @SerializedName("cTime")
    @Expose
    private String cTime;

    /**
     * Getter names keep the field's lowercase c prefix, as in getcAddress.
     */
    public String getcAddress() {
        return cAddress;
    }

    public String getcCardId() {
        return cCardId;
    }

    public String getcDate() {
        return cDate;
    }

    public String getcEmpCode() {
        return cEmpCode;
    }

    public String getcLatitude() {
        return cLatitude;
    }

    public String getcLongitude() {
        return cLongitude;
    }

    public String getcReader() {
        return cReader;
    }

    public String getcStatus() {
        return cStatus;
    }

    public String getcTime() {
        return cTime;
    }
}
