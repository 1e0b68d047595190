/*
 * Stores the app's session and settings values in one private preferences file named by PREF_NAME,
 * with one key per value. Each setter writes through the editor created in the constructor and
 * commits synchronously. Each getter reads the same key and falls back to an empty string or 0
 * when nothing is stored, except getSyncdate, which falls back to "0". Because instances open the
 * file by name, a value written through one instance is seen by reads through another.
 * clearPreferences wipes every key at once.
 */
package com.alvanix.hrms.Manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each key must always be written with the same type: the int keys are read with getInt, and
 * reading a key through the other type's getter throws ClassCastException.
 */
public class SharedPreferenceManager {
    /**
     * File name that all values live under; changing it leaves earlier values in the old file, and
     * every getter then returns its default.
     */
    private static final String PREF_NAME = "sai";
    SharedPreferences pref;
    /**
     * One editor is obtained in the constructor and reused by every setter; since each put is
     * followed by its own commit, every commit carries only that setter's change.
     */
    SharedPreferences.Editor editor;
    Context context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    /**
     * The key strings are what is actually stored: changing a constant's value makes previously
     * saved data unreachable through its getter, while renaming the constant alone changes nothing
     * on disk.
     */
    private static final String GC_CODE = "gcCode";
    private static final String PERFORMANCEAPPROVACOUNT = "performanceApproverCount";
    private static final String ACTIVE_STATUS = "activestatus";
    private static final String EMP_CODE = "empCode";
    private static final String TYPE = "type";
    private static final String MY_REGION = "regionCount";
    private static final String APPROVER_COUNT = "approvarCount";
    private static final String FCMID = "fcmID";
    private static final String FCMSYNCDATE = "fcmSyncDate";
    private static final String OFFICE_NAME = "officeName";
    private static final String OFFICE_LAT = "officeLat";
    private static final String OFFICE_LONG = "officeLong";
    private static final String APPROVER_NAME = "approverName";
    private static final String APPROVER_ID = "approverId";
    private static final String EMPLOYEE_NAME = "employeeName";
    private static final String APPROVER_FCMID = "approverFcmId";
    private static final String CURRENT_VERSION = "currentversion";
    private static final String LATEST_VERSION = "latestversion";
    private static final String ANDROID_URL = "androidurl";
    private static final String DEVICEID_STATUS = "deviceidstatus";
    private static final String DEVICEID_MESSAGE = "deviceidMessage";
    private static final String PREFDATE = "prefdate";
    private static final String BUTTONSTATUS = "buttonstatus";
    private static final String SYNCDATE = "syncdate";
    private static final String ONDUTYAPPROVAL_COUNT = "onDutyApprovalCount";
    private static final String LEAVEAPPROVAL_COUNT = "LeaveApprovalCount";
    private static final String COFFAPPROVAL_COUNT = "CoffApprovalCount";
    private static final String WFHAPPROVAL_COUNT = "WfhApprovalCount";

    /**
     * getSharedPreferences returns the same object for the same name within a process, so several
     * managers created from different contexts share one store.
     */
    public SharedPreferenceManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * commit writes to disk before returning, so a setter called on the main thread blocks it
     * until the write ends; the success flag commit returns is discarded.
     */
    public void setType(String s) {
        editor.putString(TYPE, s);
        editor.commit();
    }

    public String getType() {
        return pref.getString(TYPE, "");
    }

    public void setActiveStatus(String s) {
        editor.putString(ACTIVE_STATUS, s);
        editor.commit();
    }

    public String getActiveStatus() {
        return pref.getString(ACTIVE_STATUS, "");
    }

    public void setEmpCode(String s) {
        editor.putString(EMP_CODE, s);
        editor.commit();
    }

    /**
     * Falls back to an empty string when no code was saved or after clearPreferences, and callers
     * such as the work summary screen pass that on unchanged.
     */
    public String getEmpCode() {
        return pref.getString(EMP_CODE, "");
    }

    public void setGcCode(String s) {
        editor.putString(GC_CODE, s);
        editor.commit();
    }

    public String getGcCode() {
        return pref.getString(GC_CODE, "");
    }



    public void setPerformanceApprovaCount(String s) {
        editor.putString(PERFORMANCEAPPROVACOUNT, s);
        editor.commit();
    }

    public String getPerformanceApprovaCount() {
        return pref.getString(PERFORMANCEAPPROVACOUNT, "");
    }

    /**
     * Approval counts and the region value are stored as ints, unlike the performance approval
     * count above, which is kept as a string under its own key.
     */
    public void setApproverCount(int i) {
        editor.putInt(APPROVER_COUNT, i);
        editor.commit();
    }

    public int getApproverCount() {
        // Returns 0 both when nothing was stored and when zero was stored, so the two cases cannot
        // be told apart.
        return pref.getInt(APPROVER_COUNT, 0);
    }

    public void setMyRegion(int i) {
        editor.putInt(MY_REGION, i);
        editor.commit();
    }

    public int getMyRegion() {
        return pref.getInt(MY_REGION, 0);
    }

    public void setOnDutyApprovalCount(int i) {
        editor.putInt(ONDUTYAPPROVAL_COUNT, i);
        editor.commit();
    }

    public int getOnDutyApprovalCount() {
        return pref.getInt(ONDUTYAPPROVAL_COUNT, 0);
    }
    public void setLeaveApprovalCount(int i) {
        editor.putInt(LEAVEAPPROVAL_COUNT, i);
        editor.commit();
    }

    public int getLeaveApprovalCount() {
        return pref.getInt(LEAVEAPPROVAL_COUNT, 0);
    }



    public void setCoffApprovalCount(int i) {
        editor.putInt(COFFAPPROVAL_COUNT, i);
        editor.commit();
    }

    public int getCoffApprovalCount() {
        return pref.getInt(COFFAPPROVAL_COUNT, 0);
    }


    public void setWfhApprovalCount(int i) {
        editor.putInt(WFHAPPROVAL_COUNT, i);
        editor.commit();
    }

    public int getWfhApprovalCount() {
        return pref.getInt(WFHAPPROVAL_COUNT, 0);
    }
    /**
     * The id and its sync date stored here are plain strings; nothing in this class checks their
     * format.
     */
    public void setFcmId(String s) {
        editor.putString(FCMID, s);
        editor.commit();
    }

    public String getFcmId() {
        return pref.getString(FCMID, "");
    }

    public void setFcmSyncDate(String s) {
        editor.putString(FCMSYNCDATE, s);
        editor.commit();
    }

    public String getFcmSyncDate() {
        return pref.getString(FCMSYNCDATE, "");
    }

    public void setOfficeName(String s) {
        editor.putString(OFFICE_NAME, s);
        editor.commit();
    }

    public String getOfficeName() {
        return pref.getString(OFFICE_NAME, "");
    }

    /**
     * Office coordinates are kept as strings, so callers must parse them and handle the
     * empty-string default before using them as numbers.
     */
    public void setOfficeLat(String s) {
        editor.putString(OFFICE_LAT, s);
        editor.commit();
    }

    public String getOfficeLat() {
        return pref.getString(OFFICE_LAT, "");
    }

    public void setOfficeLong(String s) {
        editor.putString(OFFICE_LONG, s);
        editor.commit();
    }

    public String getOfficeLong() {
        return pref.getString(OFFICE_LONG, "");
    }

    public void setApproverName(String s) {
        editor.putString(APPROVER_NAME, s);
        editor.commit();
    }

    public String getApproverName() {
        return pref.getString(APPROVER_NAME, "");
    }
    public void setApproverId(String s) {
        editor.putString(APPROVER_ID, s);
        editor.commit();
    }

    public String getApproverId() {
        return pref.getString(APPROVER_ID, "");
    }

    public void setApproverFcmid(String s) {
        editor.putString(APPROVER_FCMID, s);
        editor.commit();
    }

    public String getApproverFcmid() {
        return pref.getString(APPROVER_FCMID, "");
    }
    public void setEmployeeName(String s) {
        editor.putString(EMPLOYEE_NAME, s);
        editor.commit();
    }

    public String getEmployeeName() {
        return pref.getString(EMPLOYEE_NAME, "");
    }


    /**
     * Current and latest version strings are stored side by side for callers to compare; this
     * class only saves and returns them.
     */
    public void setCurrentversion(String s) {
        editor.putString(CURRENT_VERSION, s);
        editor.commit();
    }

    public String getCurrentversion() {
        return pref.getString(CURRENT_VERSION, "");
    }

    public void setLatestversion(String s) {
        editor.putString(LATEST_VERSION, s);
        editor.commit();
    }

    public String getLatestversion() {
        return pref.getString(LATEST_VERSION, "");
    }
    public void setAndroidurl(String s) {
        editor.putString(ANDROID_URL, s);
        editor.commit();
    }

    public String getAndroidurl() {
        return pref.getString(ANDROID_URL, "");
    }
    public void setDeviceidStatus(String s) {
        editor.putString(DEVICEID_STATUS, s);
        editor.commit();
    }

    public String getDeviceidStatus() {
        return pref.getString(DEVICEID_STATUS, "");
    }
    public void setDeviceidMessage(String s) {
        editor.putString(DEVICEID_MESSAGE, s);
        editor.commit();
    }

    public String getDeviceidMessage() {
        return pref.getString(DEVICEID_MESSAGE, "");
    }
    public void setPrefdate(String s) {
        editor.putString(PREFDATE, s);
        editor.commit();
    }

    public String getPrefdate() {
        return pref.getString(PREFDATE, "");
    }
    public void setButtonstatus(String s) {
        editor.putString(BUTTONSTATUS, s);
        editor.commit();
    }

    public String getButtonstatus() {
        return pref.getString(BUTTONSTATUS, "");
    }
    public void setSyncdate(String s) {
        editor.putString(SYNCDATE, s);
        editor.commit();
    }

    public String getSyncdate() {
        // Unlike every other string getter, this one defaults to "0", so a state that was never
        // synced reads as "0" rather than empty.
        return pref.getString(SYNCDATE, "0");
    }


    /**
     * Removes every key, including the employee code and version values, and commits at once;
     * later getters return their defaults until values are set again.
     */
    public void clearPreferences() {
        editor.clear();
        editor.commit();
    }
}
