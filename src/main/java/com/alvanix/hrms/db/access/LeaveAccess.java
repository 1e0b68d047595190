/*
 * Reads and writes the leave tables of the app's local SQLite database and maps their rows into
 * LeaveInfo, LeaveBalanceInfo, LeaveDetailsInfo and LeaveSummaryInfo objects. Some methods use the
 * shared SqliteDbHelper.dbFile handle, and others reopen the static dbFile field from
 * SqliteDbHelper.dbPath on each call. Sync code refills tb_leave_balance_details and
 * tb_leave_details with insertLeaveBalanceDetails and insertLeaveDetails, and the getters then
 * read those rows back. Matching get/update pairs read and stamp per-feed timestamps in
 * tb_sync_table, and the getters turn the stored time into a 12-hour clock string in SQL.
 */
package com.alvanix.hrms.db.access;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveDetailsInfo;
import com.alvanix.hrms.model.LeaveBalanceInfo;
import com.alvanix.hrms.model.LeaveInfo;
import com.alvanix.hrms.model.LeaveSummaryInfo;

import java.util.ArrayList;

public class LeaveAccess {

    /**
     * Copied from SqliteDbHelper.dbPath when the object is built, and used by every openDatabase
     * call in this class.
     */
    private final String dbPath=SqliteDbHelper.dbPath;
    /**
     * Static, so all instances share it; each method that calls openDatabase replaces it with a
     * fresh read-write handle before querying.
     */
    public static SQLiteDatabase dbFile;
    private ArrayList<LeaveInfo> leaveHistory;
    /**
     * True when tb_leave_history holds at least one row; false for an empty table or a null
     * cursor.
     */
    public boolean isLogin(){
        Cursor curs = SqliteDbHelper.dbFile.rawQuery("select * from tb_leave_history",null);
        boolean isLogin=false;
        if (curs != null && curs.getCount() > 0) {
            isLogin=true;
            curs.close();
        }
        return isLogin;
    }

    /**
     * Builds one LeaveInfo per history row from the month, year and leave_count columns; an empty
     * table yields an empty list, not null.
     */
    public ArrayList<LeaveInfo> getLeaveAppliedHistory() {
        ArrayList<LeaveInfo> leaveAppliedHistoryList = new ArrayList();
        Cursor leaveAppliedHistoryCursor = SqliteDbHelper.dbFile.rawQuery("SELECT * FROM tb_leave_history ", null);
        if (leaveAppliedHistoryCursor != null && leaveAppliedHistoryCursor.getCount() > 0) {
            // moveToFirst positions the cursor on row one so the do-while reads it before
            // moveToNext advances; without it the first read would fail.
            if (leaveAppliedHistoryCursor.moveToFirst()) {
                do {
                    LeaveInfo info = new LeaveInfo();
                    info.setMonth(leaveAppliedHistoryCursor.getString(leaveAppliedHistoryCursor.getColumnIndex("month")));
                    info.setYear(leaveAppliedHistoryCursor.getInt(leaveAppliedHistoryCursor.getColumnIndex("year")));
                    info.setLeaveCnt(leaveAppliedHistoryCursor.getInt(leaveAppliedHistoryCursor.getColumnIndex("leave_count")));
                    leaveAppliedHistoryList.add(info);
                } while (leaveAppliedHistoryCursor.moveToNext());
            }
        }
        return leaveAppliedHistoryList;
    }

    /**
     * Static and bound to the shared SqliteDbHelper.dbFile, so that handle must already be open.
     * Every argument is logged at error level under an empty tag before the insert.
     */
    public static void insertDetails(String Name,String TypeofLeave,String leavedays,String NoofLeaves,
                                     String datenewstart,String datenewend,String reason) {
        Log.e("", "Name : "+Name);
        Log.e("", "TypeofLeave : "+TypeofLeave);
        Log.e("", "leavedays : "+leavedays);
        Log.e("", "NoofLeaves : "+NoofLeaves);
        Log.e("", "datenewstart : "+datenewstart);
        Log.e("", "datenewend : "+datenewend);
        Log.e("", "reason : "+reason);
        // The seven values are bound to the ? placeholders in order, so leavedays lands in the
        // leaveBalance column and the argument order must match the column list.
        SqliteDbHelper.dbFile.execSQL("Insert into tb_leave_Apply ('Name','typeofLeave','leaveBalance','NoofLeaves',"
                +"'startDate','endDate','reason') values "
                +"(?,?,?,?,?,?,?)",
                new Object[]{Name, TypeofLeave, leavedays, NoofLeaves, datenewstart, datenewend, reason});
    }
    /**
     * A SUM without GROUP BY returns exactly one row even for an empty table, so the list holds a
     * single entry; on an empty table that SUM is NULL.
     */
    public ArrayList<LeaveInfo> getTotalLeaveBalance() {
        ArrayList<LeaveInfo> leaveBalanceList = new ArrayList();
        Cursor leaveBalanceCursor = SqliteDbHelper.dbFile.rawQuery("SELECT Sum(balance) as total_leave_balance FROM tb_leave_balance_details", null);
        if (leaveBalanceCursor != null && leaveBalanceCursor.getCount() > 0) {
            if (leaveBalanceCursor.moveToFirst()) {
                do {
                    LeaveInfo info = new LeaveInfo();
                    info.setTotal_leave_balance(leaveBalanceCursor.getFloat(leaveBalanceCursor.getColumnIndex("total_leave_balance")));
                    leaveBalanceList.add(info);
                } while (leaveBalanceCursor.moveToNext());
            }
        }
        return leaveBalanceList;
    }

    /**
     * Maps all eight balance columns of every row into LeaveBalanceInfo, reading the numeric ones
     * as doubles.
     */
    public ArrayList<LeaveBalanceInfo> getLeaveBalance() {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        ArrayList<LeaveBalanceInfo> leaveBalanceList = new ArrayList();
        Cursor leaveBalanceCursor = dbFile.rawQuery("SELECT * FROM tb_leave_balance_details", null);
        if (leaveBalanceCursor != null && leaveBalanceCursor.getCount() > 0) {
            if (leaveBalanceCursor.moveToFirst()) {
                do {
                    LeaveBalanceInfo info = new LeaveBalanceInfo();
                    info.setDecrement(leaveBalanceCursor.getDouble(leaveBalanceCursor.getColumnIndex("Decrement")));
                    info.setIncrement(leaveBalanceCursor.getDouble(leaveBalanceCursor.getColumnIndex("Increment")));
                    info.setLeaveAlreadyApplied(leaveBalanceCursor.getDouble(leaveBalanceCursor.getColumnIndex("leaveAlreadyApplied")));
                    info.setLeaveClosing(leaveBalanceCursor.getDouble(leaveBalanceCursor.getColumnIndex("leaveClosing")));
                    info.setLeaveName(leaveBalanceCursor.getString(leaveBalanceCursor.getColumnIndex("leaveName")));
                    info.setLeaveOpening(leaveBalanceCursor.getDouble(leaveBalanceCursor.getColumnIndex("leaveOpening")));
                    info.setLeaveSurrender(leaveBalanceCursor.getDouble(leaveBalanceCursor.getColumnIndex("leaveSurrender")));
                    info.setLeaveTaken(leaveBalanceCursor.getDouble(leaveBalanceCursor.getColumnIndex("leaveTaken")));

                    leaveBalanceList.add(info);
                } while (leaveBalanceCursor.moveToNext());
            }
        }
        return leaveBalanceList;
    }

    /**
     * Returns the usable balance for one leave type as leaveClosing minus leaveAlreadyApplied. If
     * several rows share the name, the loop overwrites balance each time, so the last row wins.
     */
    public double getLeaveBalanceInfo(String leaveName) {
        // 100 when the leave type has no balance row
        double balance = 100d;
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor leaveBalanceCursor = dbFile.rawQuery("SELECT * FROM tb_leave_balance_details where leaveName = ?",
                new String[]{String.valueOf(leaveName)});
        if (leaveBalanceCursor != null && leaveBalanceCursor.getCount() > 0) {
            if (leaveBalanceCursor.moveToFirst()) {
                do {
                    // Example: leaveClosing 12 and leaveAlreadyApplied 2.5 give 9.5.
                    balance = leaveBalanceCursor.getDouble(leaveBalanceCursor.getColumnIndex("leaveClosing"))
                            - leaveBalanceCursor.getDouble(leaveBalanceCursor.getColumnIndex("leaveAlreadyApplied"));

                } while (leaveBalanceCursor.moveToNext());
            }
        }
        return balance;
    }

    /**
     * leaveName must be non-null because equals is called on it. "On Duty" returns only On Duty
     * rows, and any other value returns every row that is not On Duty, whatever type was passed.
     */
    public ArrayList<LeaveDetailsInfo> getLeaveDetails(String leaveName) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        ArrayList<LeaveDetailsInfo> leaveDetailsList = new ArrayList();
        Cursor leaveDetailsCursor;
        if (leaveName.equals("On Duty")) {
            // strftime rewrites the stored dates as dd-mm-yyyy, and the bracketed alias keeps the
            // column names leaveFrom and leaveTo so the getColumnIndex lookups below still find
            // them.
            leaveDetailsCursor = dbFile.rawQuery("SELECT empCode,empName,strftime('%d-%m-%Y',leaveFrom)[leaveFrom],leaveReason,strftime('%d-%m-%Y',leaveTo)[leaveTo],totalLeaveTaken,leaveName,leaveStatus,totalLeaveTaken FROM tb_leave_details WHERE leaveName = 'On Duty'", null);

        } else {
            leaveDetailsCursor = dbFile.rawQuery("SELECT empCode,empName,strftime('%d-%m-%Y',leaveFrom)[leaveFrom],leaveReason,strftime('%d-%m-%Y',leaveTo)[leaveTo],totalLeaveTaken,leaveName,leaveStatus,totalLeaveTaken FROM tb_leave_details WHERE leaveName != 'On Duty'", null);

        }
        // Both queries feed the same mapping loop; an empty result gives an empty list.
        if (leaveDetailsCursor != null && leaveDetailsCursor.getCount() > 0) {
            if (leaveDetailsCursor.moveToFirst()) {
                do {
                    LeaveDetailsInfo info = new LeaveDetailsInfo();
                    info.setEmpCode(leaveDetailsCursor.getInt(leaveDetailsCursor.getColumnIndex("empCode")));
                    info.setEmpName(leaveDetailsCursor.getString(leaveDetailsCursor.getColumnIndex("empName")));
                    info.setLeaveFrom(leaveDetailsCursor.getString(leaveDetailsCursor.getColumnIndex("leaveFrom")));
                    info.setLeaveReason(leaveDetailsCursor.getString(leaveDetailsCursor.getColumnIndex("leaveReason")));
                    info.setLeaveTo(leaveDetailsCursor.getString(leaveDetailsCursor.getColumnIndex("leaveTo")));
                    info.setTotalLeaveTaken(leaveDetailsCursor.getDouble(leaveDetailsCursor.getColumnIndex("totalLeaveTaken")));
                    info.setLeaveName(leaveDetailsCursor.getString(leaveDetailsCursor.getColumnIndex("leaveName")));
                    info.setLeaveStatus(leaveDetailsCursor.getString(leaveDetailsCursor.getColumnIndex("leaveStatus")));

                    leaveDetailsList.add(info);
                } while (leaveDetailsCursor.moveToNext());
            }
        }
        return leaveDetailsList;
    }

    /**
     * Reads every intimation row, including the columns that insert_Leave_Intimation fills with
     * empty strings.
     */
    public ArrayList<LeaveInfo> getLeaveIntimation() {
        ArrayList<LeaveInfo> leaveIntimationList = new ArrayList();
        Cursor intimationCursor = SqliteDbHelper.dbFile.rawQuery("SELECT * FROM tb_leave_Intimation", null);
        if (intimationCursor != null && intimationCursor.getCount() > 0) {
            if (intimationCursor.moveToFirst()) {
                do {
                    LeaveInfo info = new LeaveInfo();
                    info.setName(intimationCursor.getString(intimationCursor.getColumnIndex("Name")));
                    info.setNoofLeaves(intimationCursor.getString(intimationCursor.getColumnIndex("NoofLeaves")));
                    info.setStartDate(intimationCursor.getString(intimationCursor.getColumnIndex("startDate")));
                    info.setEndDate(intimationCursor.getString(intimationCursor.getColumnIndex("endDate")));
                    info.setReason(intimationCursor.getString(intimationCursor.getColumnIndex("reason")));
                    info.setDay_type_from(intimationCursor.getString(intimationCursor.getColumnIndex("day_type_from")));
                    info.setDay_type_to(intimationCursor.getString(intimationCursor.getColumnIndex("day_type_to")));
                    info.setEntry_date(intimationCursor.getString(intimationCursor.getColumnIndex("entry_date")));
                    leaveIntimationList.add(info);
                } while (intimationCursor.moveToNext());
            }
        }
        return leaveIntimationList;
    }

    /**
     * Binds only four values; NoofLeaves, endDate, day_type_from and day_type_to are written as
     * empty-string literals, so rows from here show blanks for those fields in getLeaveIntimation.
     */
    public static void insert_Leave_Intimation(String Name, String startdate, String reason, String entry_date) {
        SqliteDbHelper.dbFile.execSQL("Insert into tb_leave_Intimation('Name','NoofLeaves','startDate',"
                +"'endDate','reason','day_type_from','day_type_to','entry_date') values "
                +"(?,'',?,'',?,"
                +"'','',?)",
                new Object[]{Name, startdate, reason, entry_date});
    }

    /**
     * Replaces the whole balance table with the given list. The insert has no column list, so the
     * eight values must follow the table's own column order: Decrement, Increment,
     * leaveAlreadyApplied, leaveClosing, leaveName, leaveOpening, leaveSurrender, leaveTaken.
     */
    public void insertLeaveBalanceDetails(ArrayList<LeaveBalanceInfo> leaveBalanceList) {
        Log.e("leaveBalanceList", "leaveBalanceList access:  " + leaveBalanceList.size());
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        // The delete runs before beginTransaction, so an empty list leaves the table empty.
        dbFile.execSQL("DELETE FROM tb_leave_balance_details");
        dbFile.beginTransaction();
        Log.e("", "leaveBalanceList access " + leaveBalanceList.size());
        for (int i = 0; i < leaveBalanceList.size(); i++) {
            // String.valueOf turns each double into text, for example 3 becomes "3.0" and 2.5
            // becomes "2.5"; a null leave name becomes the text "null".
            dbFile.execSQL("insert into tb_leave_balance_details values " +
                    "(?,?,?,?,?,?,?,?)", new Object[]{
                    String.valueOf(leaveBalanceList.get(i).getDecrement()),
                    String.valueOf(leaveBalanceList.get(i).getIncrement()),
                    String.valueOf(leaveBalanceList.get(i).getLeaveAlreadyApplied()),
                    String.valueOf(leaveBalanceList.get(i).getLeaveClosing()),
                    String.valueOf(leaveBalanceList.get(i).getLeaveName()),
                    String.valueOf(leaveBalanceList.get(i).getLeaveOpening()),
                    String.valueOf(leaveBalanceList.get(i).getLeaveSurrender()),
                    String.valueOf(leaveBalanceList.get(i).getLeaveTaken())});
        }

        // Without setTransactionSuccessful before endTransaction, the Android transaction rolls
        // back and discards the inserts.
        dbFile.setTransactionSuccessful();
        dbFile.endTransaction();

    }

    /**
     * Refills tb_leave_details through the shared SqliteDbHelper.dbFile handle. The nine
     * positional values go in the order empCode, empName, leaveFrom, leaveReason, leaveTo,
     * totalLeaveTaken, leaveStatus, leaveType, leaveName, which must match the table's columns.
     */
    public void insertLeaveDetails(ArrayList<LeaveDetailsInfo> leaveDetailsList) {
        Log.e("leaveDetailsList", "leaveDetailsList access:  " + leaveDetailsList.size());

        // All existing detail rows are removed before the new list goes in, so a list with no
        // entries clears the table.
        SqliteDbHelper.dbFile.execSQL("DELETE FROM tb_leave_details");
        SqliteDbHelper.dbFile.beginTransaction();
        Log.e("", "leaveDetailsList access " + leaveDetailsList.size());
        for (int i = 0; i < leaveDetailsList.size(); i++) {
            // The reason has its single quotes removed, so "can't" is stored as "cant". It is the
            // only field not wrapped in String.valueOf, so a null reason throws here.
            SqliteDbHelper.dbFile.execSQL("insert into tb_leave_details values " +
                    "(?,?,?,?,?,?,?,?,?)", new Object[]{
                    String.valueOf(leaveDetailsList.get(i).getEmpCode()), String.valueOf(leaveDetailsList.get(i).getEmpName()),
                    String.valueOf(leaveDetailsList.get(i).getLeaveFrom()), leaveDetailsList.get(i).getLeaveReason().replaceAll("'", ""),
                    String.valueOf(leaveDetailsList.get(i).getLeaveTo()), String.valueOf(leaveDetailsList.get(i).getTotalLeaveTaken()),
                    String.valueOf(leaveDetailsList.get(i).getLeaveStatus()), String.valueOf(leaveDetailsList.get(i).getLeaveType()),
                    String.valueOf(leaveDetailsList.get(i).getLeaveName())});

        }
        // Logs the first element's total, when a sync brought any.
        if (leaveDetailsList.size() > 0)
            Log.e("inserting datas", "" + leaveDetailsList.get(0).getTotalLeaveTaken());
        // Marks the batch committed; endTransaction then applies the inserts.
        SqliteDbHelper.dbFile.setTransactionSuccessful();

        SqliteDbHelper.dbFile.endTransaction();

    }

    /**
     * Returns each leave type with its closing balance, largest first; leaveClosing is read as a
     * float.
     */
    public ArrayList<LeaveSummaryInfo> getLeaveSummary() {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        ArrayList<LeaveSummaryInfo> leaveSummaryList = new ArrayList();
        Cursor leaveBalanceCursor;

        leaveBalanceCursor = dbFile.rawQuery("SELECT  leaveName,leaveClosing FROM tb_leave_balance_details ORDER BY leaveClosing DESC", null);
        if (leaveBalanceCursor != null && leaveBalanceCursor.getCount() > 0) {
            if (leaveBalanceCursor.moveToFirst()) {
                do {
                    LeaveSummaryInfo info = new LeaveSummaryInfo();
                    info.setLeaveName(leaveBalanceCursor.getString(leaveBalanceCursor.getColumnIndex("leaveName")));
                    info.setLeaveClosing(leaveBalanceCursor.getFloat(leaveBalanceCursor.getColumnIndex("leaveClosing")));

                    leaveSummaryList.add(info);
                } while (leaveBalanceCursor.moveToNext());
            }

        }
        return leaveSummaryList;
    }

    /**
     * Returns the last leave sync time as text, or null when no leave_sync row exists. The CASE
     * keeps 12:xx as PM, subtracts twelve hours from 13:00 to 23:59, so 15:40 becomes 03:40 PM on
     * the same date, and labels every earlier hour, including 00:xx, AM. The noon branch puts two
     * spaces between date and time.
     */
    public String getLastLeaveSyncTime() {
        String lastSyncDate = null;
        Cursor LeaveSync = SqliteDbHelper.dbFile.rawQuery("SELECT CASE\n" +
                "WHEN CAST(strftime('%H', sync_time) AS INTEGER) = 12 \n" +
                "THEN strftime('%d-%m-%Y  %H:%M', sync_time) || ' PM' \n" +
                "WHEN CAST(strftime('%H', sync_time) AS INTEGER) > 12 \n" +
                "THEN strftime('%d-%m-%Y %H:%M', sync_time, '-12 Hours') || ' PM' \n" +
                "ELSE strftime('%d-%m-%Y %H:%M', sync_time) || ' AM' \n" +
                "END [sync_time] FROM tb_sync_table WHERE sync_name = 'leave_sync'", null);
        if (LeaveSync != null && LeaveSync.getCount() > 0) {
            if (LeaveSync.moveToFirst()) {
                do {

                    // If more than one row matches, the last row read is the one returned.
                    lastSyncDate = LeaveSync.getString(LeaveSync.getColumnIndex("sync_time"));

                } while (LeaveSync.moveToNext());
            }
        }
        Log.e("", "lastSync " + lastSyncDate);
        return lastSyncDate;
    }

    /**
     * Stamps the current local time as text; it is an UPDATE only, so without an existing
     * leave_sync row nothing is written and getLastLeaveSyncTime keeps returning null.
     */
    public void updateLeaveSync() {
        SqliteDbHelper.dbFile.execSQL("Update tb_sync_table Set sync_time = datetime('now','localtime') WHERE sync_name = 'leave_sync'");
    }

    /**
     * Same 12-hour formatting as getLastLeaveSyncTime, for the leaverequesthistory_sync row; it is
     * paired with updateLeaveRequesthistorySync.
     */
    public String getLastLeaveRequesthistorySyncTime() {
        String lastSyncDate = null;
        Cursor LeaveRequesthistorySync = SqliteDbHelper.dbFile.rawQuery("SELECT CASE\n" +
                "WHEN CAST(strftime('%H', sync_time) AS INTEGER) = 12 \n" +
                "THEN strftime('%d-%m-%Y  %H:%M', sync_time) || ' PM' \n" +
                "WHEN CAST(strftime('%H', sync_time) AS INTEGER) > 12 \n" +
                "THEN strftime('%d-%m-%Y %H:%M', sync_time, '-12 Hours') || ' PM' \n" +
                "ELSE strftime('%d-%m-%Y %H:%M', sync_time) || ' AM' \n" +
                "END [sync_time] FROM tb_sync_table WHERE sync_name = 'leaverequesthistory_sync'", null);
        if (LeaveRequesthistorySync != null && LeaveRequesthistorySync.getCount() > 0) {
            if (LeaveRequesthistorySync.moveToFirst()) {
                do {

                    lastSyncDate = LeaveRequesthistorySync.getString(LeaveRequesthistorySync.getColumnIndex("sync_time"));

                } while (LeaveRequesthistorySync.moveToNext());
            }
        }
        Log.e("", "lastSync " + lastSyncDate);
        return lastSyncDate;
    }

    /**
     * Same formatting for the pendingleave_approvals_sync row, which
     * updatePendingLeaveApprovalSync stamps.
     */
    public String getLastPendingLeaveApprovalSyncTime() {
        String lastSyncDate = null;
        Cursor pendingLeaveApprovalSync = SqliteDbHelper.dbFile.rawQuery("SELECT CASE\n" +
                "WHEN CAST(strftime('%H', sync_time) AS INTEGER) = 12 \n" +
                "THEN strftime('%d-%m-%Y  %H:%M', sync_time) || ' PM' \n" +
                "WHEN CAST(strftime('%H', sync_time) AS INTEGER) > 12 \n" +
                "THEN strftime('%d-%m-%Y %H:%M', sync_time, '-12 Hours') || ' PM' \n" +
                "ELSE strftime('%d-%m-%Y %H:%M', sync_time) || ' AM' \n" +
                "END [sync_time] FROM tb_sync_table WHERE sync_name = 'pendingleave_approvals_sync'", null);
        if (pendingLeaveApprovalSync != null && pendingLeaveApprovalSync.getCount() > 0) {
            if (pendingLeaveApprovalSync.moveToFirst()) {
                do {

                    lastSyncDate = pendingLeaveApprovalSync.getString(pendingLeaveApprovalSync.getColumnIndex("sync_time"));

                } while (pendingLeaveApprovalSync.moveToNext());
            }
        }
        Log.e("", "lastSync " + lastSyncDate);
        return lastSyncDate;
    }

    /**
     * Same formatting for the pendingfp_approvals_sync row, which updatePendingFPApprovalSync
     * stamps.
     */
    public String getLastPendingFpApprovalSyncTime() {
        String lastSyncDate = null;
        Cursor pendingFpApprovalSync = SqliteDbHelper.dbFile.rawQuery("SELECT CASE\n" +
                "WHEN CAST(strftime('%H', sync_time) AS INTEGER) = 12 \n" +
                "THEN strftime('%d-%m-%Y  %H:%M', sync_time) || ' PM' \n" +
                "WHEN CAST(strftime('%H', sync_time) AS INTEGER) > 12 \n" +
                "THEN strftime('%d-%m-%Y %H:%M', sync_time, '-12 Hours') || ' PM' \n" +
                "ELSE strftime('%d-%m-%Y %H:%M', sync_time) || ' AM' \n" +
                "END [sync_time] FROM tb_sync_table WHERE sync_name = 'pendingfp_approvals_sync'", null);
        if (pendingFpApprovalSync != null && pendingFpApprovalSync.getCount() > 0) {
            if (pendingFpApprovalSync.moveToFirst()) {
                do {

                    lastSyncDate = pendingFpApprovalSync.getString(pendingFpApprovalSync.getColumnIndex("sync_time"));

                } while (pendingFpApprovalSync.moveToNext());
            }
        }
        Log.e("", "lastSync " + lastSyncDate);
        return lastSyncDate;
    }

    /**
     * Like the other update methods, this writes only to an existing pendingfp_approvals_sync row
     * and stores local time that the getter above formats.
     */
    public void updatePendingFPApprovalSync() {
        SqliteDbHelper.dbFile.execSQL("Update tb_sync_table Set sync_time = datetime('now','localtime') WHERE sync_name = 'pendingfp_approvals_sync'");
    }

    /**
     * Stamps pendingleave_approvals_sync with the current local time; no row is created if none
     * exists.
     */
    public void updatePendingLeaveApprovalSync() {
        SqliteDbHelper.dbFile.execSQL("Update tb_sync_table Set sync_time = datetime('now','localtime') WHERE sync_name = 'pendingleave_approvals_sync'");
    }

    /**
     * Stamps leaverequesthistory_sync with the current local time; no row is created if none
     * exists.
     */
    public void updateLeaveRequesthistorySync() {
        SqliteDbHelper.dbFile.execSQL("Update tb_sync_table Set sync_time = datetime('now','localtime') WHERE sync_name = 'leaverequesthistory_sync'");
    }
}
