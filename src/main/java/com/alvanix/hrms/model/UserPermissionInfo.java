/*
 * Holds eight String values, one per field, each reached through its own getter and setter with no
 * validation or defaults beyond null. The class interprets none of them, so whatever text a caller
 * stores is returned unchanged, and any check against a specific value happens in the calling
 * code.
 */
package com.alvanix.hrms.model;

public class UserPermissionInfo {
    private String apSCMIn;
    private String apNT;
    private String apOT;
    private String apPunch;
    private String apLeave;
    private String apLApprove;
    private String apMGDIn;
    private String apPLI;

    /**
     * The getter and setter pairs come in a different order from the field declarations, but each
     * pair reads and writes the field of the same name.
     */
    public String getApNT() {
        return apNT;
    }

    public void setApNT(String apNT) {
        this.apNT = apNT;
    }

    public String getApOT() {
        return apOT;
    }

    public void setApOT(String apOT) {
        this.apOT = apOT;
    }

    public String getApLApprove() {
        return apLApprove;
    }

    public void setApLApprove(String apLApprove) {
        this.apLApprove = apLApprove;
    }

    public String getApLeave() {
        return apLeave;
    }

    public void setApLeave(String apLeave) {
        this.apLeave = apLeave;
    }

    public String getApMGDIn() {
        return apMGDIn;
    }

    public void setApMGDIn(String apMGDIn) {
        this.apMGDIn = apMGDIn;
    }

    public String getApPLI() {
        return apPLI;
    }

    public void setApPLI(String apPLI) {
        this.apPLI = apPLI;
    }

    public String getApPunch() {
        return apPunch;
    }

    public void setApPunch(String apPunch) {
        this.apPunch = apPunch;
    }

    public String getApSCMIn() {
        return apSCMIn;
    }

    public void setApSCMIn(String apSCMIn) {
        this.apSCMIn = apSCMIn;
    }
}
