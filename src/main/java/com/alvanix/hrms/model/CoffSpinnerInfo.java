/*
 * Pairs a code with a name that is used for display.
 */
package com.alvanix.hrms.model;

public class CoffSpinnerInfo {

    private String mpCode;

    private String mpName;

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public String getMpName() {
        return mpName;
    }

    /**
     * Returns mpName alone, so a view that renders items through toString shows the name, not the
     * code.
     */
    @Override
    public String toString() {
        return mpName;
    }
}
