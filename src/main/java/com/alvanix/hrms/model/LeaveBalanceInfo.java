/*
 * Maps one leave type's balance JSON onto seven doubles and a name through Gson, with plain
 * getters and setters. Doubles allow fractional counts such as 1.5 days. A key missing from the
 * JSON leaves its double at 0.0, which cannot be told apart from a real zero.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The balance of one leave type: opening, taken, applied, surrendered, closing and adjustments.
 */
public class LeaveBalanceInfo {

    /**
     * The capitalised keys Decrement and Increment differ from the leave-prefixed lower-case keys
     * and must match exactly.
     */
    @SerializedName("Decrement")
    @Expose
    private double decrement;
    @SerializedName("Increment")
    @Expose
    private double increment;
    @SerializedName("leaveAlreadyApplied")
    @Expose
    private double leaveAlreadyApplied;
    /**
     * Stored as received, not computed: with an opening of 12 and 3 taken, closing is 9 only if
     * the JSON says 9.
     */
    @SerializedName("leaveClosing")
    @Expose
    private double leaveClosing;
    /**
     * The only field that can be null, when the key is absent.
     */
    @SerializedName("leaveName")
    @Expose
    private String leaveName;
    @SerializedName("leaveOpening")
    @Expose
    private double leaveOpening;
    @SerializedName("leaveSurrender")
    @Expose
    private double leaveSurrender;
    /**
     * A setter only replaces the value; no other balance field is adjusted to match.
     */
    @SerializedName("leaveTaken")
    @Expose
    private double leaveTaken;

    public double getDecrement() {
        return decrement;
    }

    public void setDecrement(double decrement) {
        this.decrement = decrement;
    }

    public double getIncrement() {
        return increment;
    }

    public void setIncrement(double increment) {
        this.increment = increment;
    }

    public double getLeaveAlreadyApplied() {
        return leaveAlreadyApplied;
    }

    public void setLeaveAlreadyApplied(double leaveAlreadyApplied) {
        this.leaveAlreadyApplied = leaveAlreadyApplied;
    }

    public double getLeaveClosing() {
        return leaveClosing;
    }

    public void setLeaveClosing(double leaveClosing) {
        this.leaveClosing = leaveClosing;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public double getLeaveOpening() {
        return leaveOpening;
    }

    public void setLeaveOpening(double leaveOpening) {
        this.leaveOpening = leaveOpening;
    }

    public double getLeaveSurrender() {
        return leaveSurrender;
    }

    public void setLeaveSurrender(double leaveSurrender) {
        this.leaveSurrender = leaveSurrender;
    }

    public double getLeaveTaken() {
        return leaveTaken;
    }

    public void setLeaveTaken(double leaveTaken) {
        this.leaveTaken = leaveTaken;
    }
}
