package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The bytes of one payslip PDF.
 */
public class PaySlipInfo {

    @SerializedName("data")
    @Expose
    private byte[] data;

    public byte[] getData() {
        return data;
    }
}
