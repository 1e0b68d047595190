/*
 * Caches team attendance rows in the local SQLite table tb_team_attendance, reads them back as
 * AttendanceDetailsInfo lists or as counts, and keeps the attendance_sync timestamp in
 * tb_sync_table. insertAttendanceDetails replaces the cached rows with a downloaded list; the read
 * methods then filter, reformat or count those rows. Some methods open this class's own static
 * handle from dbPath. isLogin, getAttendanceSummaryNew, getAttendanceMonthlyPopup,
 * getLastAttendanceSyncTime and updateAttendanceSync instead use SqliteDbHelper.dbFile, so that
 * handle must already be open before they are called. No method here closes a handle it opened.
 */
package com.alvanix.hrms.db.access;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvanix.hrms.model.AttendanceDetailsInfo;
import com.alvanix.hrms.model.AttendanceSummaryInfo;
import com.alvanix.hrms.model.SummaryInfo;

import java.util.ArrayList;

public class MyTeamAttendanceAccess {

    /**
     * Static, so every instance shares it. Each method that opens the database reassigns it, and
     * deleteTables reuses it while it is still open.
     */
    public static SQLiteDatabase dbFile = null;
    /**
     * Read from SqliteDbHelper.dbPath when the instance is created.
     */
    private final String dbPath = SqliteDbHelper.dbPath;
    private ArrayList<AttendanceDetailsInfo> attendanceHistory;


    /**
     * Returns true only when tb_team_attendance holds at least one row. It runs on the helper's
     * shared handle, not on this class's handle.
     */
    public boolean isLogin() {
        boolean isLogin = false;
        Cursor cursor = null;
        String query = "select * from tb_team_attendance";
        cursor = SqliteDbHelper.dbFile.rawQuery(query, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                isLogin = true;
                cursor.close();
            }
        }
        return isLogin;
    }

    /**
     * Returns one AttendanceDetailsInfo per cached row in table order, with mDate as stored, or an
     * empty list when the table is empty. mDayStatus is not copied here.
     */
    public ArrayList<AttendanceDetailsInfo> getAttendance() {

        // Opens a new read-write handle and replaces the static field. Any handle it held before
        // is not closed.
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

        ArrayList<AttendanceDetailsInfo> attendanceList = new ArrayList<AttendanceDetailsInfo>();

        Cursor cursor = null;
        String query = "SELECT * FROM tb_team_attendance";
        cursor = dbFile.rawQuery(query, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    AttendanceDetailsInfo info = new AttendanceDetailsInfo();
                    info.setmDate(cursor.getString(cursor.getColumnIndex("mDate")));
                    info.setmDayOfWeek(cursor.getString(cursor.getColumnIndex("mDayOfWeek")));
                    info.setmIntime(cursor.getString(cursor.getColumnIndex("mIntime")));
                    info.setmLeaveName(cursor.getString(cursor.getColumnIndex("mLeaveName")));
                    info.setmLeaveType(cursor.getString(cursor.getColumnIndex("mLeaveType")));
                    info.setmOutTime(cursor.getString(cursor.getColumnIndex("mOutTime")));
                    info.setmTotalTime(cursor.getString(cursor.getColumnIndex("mTotalTime")));


                    attendanceList.add(info);
                } while (cursor.moveToNext());
            }
        }

        return attendanceList;
    }

    /**
     * The query has no GROUP BY, so SQLite always returns exactly one aggregate row, and the list
     * holds one element. Example rows: Leave/FD, Absent/HD, LOP/FD, LOP/HD and FP give totalCount
     * 5, leaveCount 1.5, lopCount 1.5 and fpCount 1. A leave row whose mDayStatus is neither FD
     * nor HD adds 0.
     */
    public ArrayList<AttendanceSummaryInfo> getAttendanceSummary(String month) {

        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

        ArrayList<AttendanceSummaryInfo> attendanceList = new ArrayList<AttendanceSummaryInfo>();
        Cursor cursor = null;
        try {
            // Full day leave counts 1, half day counts .5
            String query = "SELECT count(*) totalCount, " +
                    "SUM(CASE WHEN ((mLeaveName = 'CA' OR mLeaveName = 'CO' OR mLeaveType = 'Leave'" +
                    "    OR  mLeaveType = 'Absent'  OR mLeaveType = 'Esi Leave') AND mDayStatus = 'FD') THEN 1" +
                    " WHEN ((mLeaveName = 'CA' OR mLeaveName = 'CO' OR mLeaveType = 'Leave'" +
                    "   OR  mLeaveType = 'Absent'  OR mLeaveType = 'Esi Leave') AND mDayStatus = 'HD') THEN .5 ELSE 0 END) as leaveCount, " +

                    "Sum( mLeaveName = 'FP' )fpCount, " +

                    "Sum(CASE WHEN (( mLeaveType = 'LOP' )" +
                    "AND mDayStatus = 'FD') THEN 1" +
                    " WHEN ((mLeaveType = 'LOP' )  AND mDayStatus = 'HD')  THEN .5 ELSE 0 END) as lopCount " +
                    "FROM  tb_team_attendance ";
            cursor = dbFile.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        AttendanceSummaryInfo info = new AttendanceSummaryInfo();

                        info.setTotal_days(cursor.getInt(cursor.getColumnIndex("totalCount")));
                        // The FP count is used as the present days and the weighted leave count as
                        // absent, so LOP days are counted apart from absences.
                        info.setPresent_days(cursor.getFloat(cursor.getColumnIndex("fpCount")));
                        info.setLop(cursor.getFloat(cursor.getColumnIndex("lopCount")));
                        info.setAbsent(cursor.getFloat(cursor.getColumnIndex("leaveCount")));

                        attendanceList.add(info);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Log.d("Summary", e.toString() + "");
        } finally {
            if (cursor != null) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        return attendanceList;
    }

    /**
     * Groups the cached rows by leave name, with the most frequent first. count(mLeaveName) skips
     * NULLs, so a group of rows with a NULL name reports 0. Runs on the helper's shared handle.
     */
    public ArrayList<SummaryInfo> getAttendanceSummaryNew( ) {

        ArrayList<SummaryInfo> attendanceList = new ArrayList<SummaryInfo>();
        Cursor cursor = null;

        // The bracketed [count] is SQLite alias syntax, and the reader below looks up this alias
        // by name.
        String query = "SELECT mLeaveName,count(mLeaveName)[count] FROM tb_team_attendance GROUP BY mLeaveName ORDER BY count DESC";

        cursor = SqliteDbHelper.dbFile.rawQuery(query, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    SummaryInfo info = new SummaryInfo();
                    info.setLeaveName(cursor.getString(cursor.getColumnIndex("mLeaveName")));
                    // The count is read as text, for example "12", not as an int.
                    info.setLeaveCount(cursor.getString(cursor.getColumnIndex("count")));
                    attendanceList.add(info);
                } while (cursor.moveToNext());
            }
        }

        return attendanceList;
    }

    /**
     * Same rows as getAttendance, but the date comes back as DD-MM-YYYY and mDayStatus is
     * included. strftime yields NULL if mDate is not a date string that SQLite recognises.
     */
    public ArrayList<AttendanceDetailsInfo> getAttendanceMonthlyy(String month) {

        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

        ArrayList<AttendanceDetailsInfo> attendanceList = new ArrayList<AttendanceDetailsInfo>();
        Cursor cursor = null;
        String query = "SELECT strftime('%d-%m-%Y',mDate)[Date],mDayOfWeek,mIntime,mOutTime,mLeaveName,mLeaveType,mTotalTime,mDayStatus FROM tb_team_attendance";
        cursor = dbFile.rawQuery(query, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    AttendanceDetailsInfo info = new AttendanceDetailsInfo();
                    info.setmDate(cursor.getString(cursor.getColumnIndex("Date")));
                    info.setmDayOfWeek(cursor.getString(cursor.getColumnIndex("mDayOfWeek")));
                    info.setmIntime(cursor.getString(cursor.getColumnIndex("mIntime")));
                    info.setmOutTime(cursor.getString(cursor.getColumnIndex("mOutTime")));
                    info.setmLeaveName(cursor.getString(cursor.getColumnIndex("mLeaveName")));
                    info.setmLeaveType(cursor.getString(cursor.getColumnIndex("mLeaveType")));
                    info.setmTotalTime(cursor.getString(cursor.getColumnIndex("mTotalTime")));
                    info.setmDayStatus(cursor.getString(cursor.getColumnIndex("mDayStatus")));

                    attendanceList.add(info);
                } while (cursor.moveToNext());
            }
        }

        return attendanceList;
    }

    /**
     * "FP", "Leave" and "LOP" pick fixed filters, and any other category is matched against
     * mLeaveType. category must not be null, or equals throws.
     */
    public ArrayList<AttendanceDetailsInfo> getAttendanceMonthly(String category) {

        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

        ArrayList<AttendanceDetailsInfo> attendanceList = new ArrayList<AttendanceDetailsInfo>();
        Cursor cursor = null;
        String query ;
        String[] selectionArgs = null;
        // The FP, Leave and LOP filters are fixed SQL. Only the fallback query takes a bound
        // parameter.
        if(category.equals("FP")) {
            query = "SELECT strftime('%d-%m-%Y',mDate)[Date],mDayStatus,mDayOfWeek,mIntime,mOutTime,mLeaveName,mLeaveType,mTotalTime,mDayStatus FROM tb_team_attendance WHERE mLeaveName= 'FP' ";
        } else if(category.equals("Leave")){

            // The Leave filter is a plain OR of five tests, matching the rows that
            // getAttendanceSummary counts as leave without its FD/HD weighting.
            query = "SELECT strftime('%d-%m-%Y',mDate)[Date],mDayStatus,mDayOfWeek,mIntime,mOutTime,mLeaveName,mLeaveType,mTotalTime,mDayStatus FROM tb_team_attendance WHERE " +
                    " mLeaveName= 'CO' OR mLeaveName= 'CA' OR mLeaveType= 'Leave' OR mLeaveType= 'Absent' OR mLeaveType= 'Esi Leave' ";

        } else if(category.equals("LOP")){
            query = "SELECT strftime('%d-%m-%Y',mDate)[Date],mDayStatus,mDayOfWeek,mIntime,mOutTime,mLeaveName,mLeaveType,mTotalTime,mDayStatus FROM tb_team_attendance WHERE mLeaveType= 'LOP' ";
        } else {
            // The category is bound through ?, so its text is compared as a value and never
            // becomes part of the SQL.
            query = "SELECT strftime('%d-%m-%Y',mDate)[Date],mDayStatus,mDayOfWeek,mIntime,mOutTime,mLeaveName,mLeaveType,mTotalTime,mDayStatus FROM tb_team_attendance WHERE mLeaveType= ?";
            selectionArgs = new String[]{category};
        }

        cursor = dbFile.rawQuery(query, selectionArgs);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    AttendanceDetailsInfo info = new AttendanceDetailsInfo();
                    info.setmDate(cursor.getString(cursor.getColumnIndex("Date")));
                    info.setmDayStatus(cursor.getString(cursor.getColumnIndex("mDayStatus")));
                    info.setmDayOfWeek(cursor.getString(cursor.getColumnIndex("mDayOfWeek")));
                    info.setmIntime(cursor.getString(cursor.getColumnIndex("mIntime")));
                    info.setmLeaveName(cursor.getString(cursor.getColumnIndex("mLeaveName")));
                    info.setmLeaveType(cursor.getString(cursor.getColumnIndex("mLeaveType")));
                    info.setmOutTime(cursor.getString(cursor.getColumnIndex("mOutTime")));
                    info.setmTotalTime(cursor.getString(cursor.getColumnIndex("mTotalTime")));

                    attendanceList.add(info);
                } while (cursor.moveToNext());
            }
        }

        return attendanceList;
    }
    /**
     * Selects rows whose mDayStatus equals status, for example 'HD'. mDate is aliased to the
     * two-digit day of the month only, such as '07', so the date set below holds just the day.
     * Runs on the helper's shared handle.
     */
    public ArrayList<AttendanceDetailsInfo> getAttendanceMonthlyPopup(String status) {

        ArrayList<AttendanceDetailsInfo> attendanceList = new ArrayList<AttendanceDetailsInfo>();
        Cursor cursor = null;
        String query = "SELECT strftime('%d',mDate)[mDate],mDayOfWeek,mIntime,mOutTime,mLeaveName,mLeaveType,mTotalTime,mDayStatus FROM tb_team_attendance WHERE mDayStatus= ?";
        // String.valueOf turns a null status into the text "null", so no exception is thrown and
        // the query only matches rows holding that text.
        cursor = SqliteDbHelper.dbFile.rawQuery(query, new String[]{String.valueOf(status)});

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    AttendanceDetailsInfo info = new AttendanceDetailsInfo();
                    info.setmDate(cursor.getString(cursor.getColumnIndex("mDate")));
                    info.setmDayOfWeek(cursor.getString(cursor.getColumnIndex("mDayOfWeek")));
                    info.setmIntime(cursor.getString(cursor.getColumnIndex("mIntime")));
                    info.setmLeaveName(cursor.getString(cursor.getColumnIndex("mLeaveName")));
                    info.setmLeaveType(cursor.getString(cursor.getColumnIndex("mLeaveType")));
                    info.setmOutTime(cursor.getString(cursor.getColumnIndex("mOutTime")));
                    info.setmTotalTime(cursor.getString(cursor.getColumnIndex("mTotalTime")));

                    attendanceList.add(info);
                } while (cursor.moveToNext());
            }
        }

        return attendanceList;
    }

    /**
     * Replaces the whole cached table with attendanceList. The eight values are positional in the
     * order date, day of week, day status, in time, leave name, leave type, out time and total
     * time, so they must follow the table's column order. String.valueOf stores a null field as
     * the text "null".
     */
    public void insertAttendanceDetails(ArrayList<AttendanceDetailsInfo> attendanceList) {
        Log.e("attendanceList", "attendanceList access:  " + attendanceList.size());
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        // The DELETE runs inside the transaction, so it is committed together with the inserts.
        dbFile.beginTransaction();
        dbFile.execSQL("DELETE FROM tb_team_attendance");

        Log.e("", "leaveDetailsList access " + attendanceList.size());
        for (int i = 0; i < attendanceList.size(); i++) {
            dbFile.execSQL("insert into tb_team_attendance values (?,?,?,?,?,?,?,?)", new Object[]{
                    String.valueOf(attendanceList.get(i).getmDate()), String.valueOf(attendanceList.get(i).getmDayOfWeek()), String.valueOf(attendanceList.get(i).getmDayStatus()),
                    String.valueOf(attendanceList.get(i).getmIntime()), String.valueOf(attendanceList.get(i).getmLeaveName()), String.valueOf(attendanceList.get(i).getmLeaveType()), String.valueOf(attendanceList.get(i).getmOutTime()), String.valueOf(attendanceList.get(i).getmTotalTime())});
        }
        // Marking the transaction successful before endTransaction commits it. Without this call,
        // endTransaction would roll back both the DELETE and the inserts.
        dbFile.setTransactionSuccessful();
        dbFile.endTransaction();
    }

    /**
     * Returns null when no attendance_sync row exists; if several exist, the last one read wins.
     * Example hours: 15:30 takes the '-12 Hours' branch and becomes 03:30 PM, 12:05 stays 12:05
     * PM, and 09:10 becomes 09:10 AM.
     */
    public String getLastAttendanceSyncTime() {
        String lastSyncTime = null;
        // Formats the sync time as a 12 hour clock with AM/PM suffix
        String selectQuery = "SELECT " +
                "CASE\n" +
                "WHEN CAST(strftime('%H', sync_time) AS INTEGER) = 12 \n" +
                "THEN strftime('%d-%m-%Y  %H:%M', sync_time) || ' PM' \n" +
                "WHEN CAST(strftime('%H', sync_time) AS INTEGER) > 12 \n" +
                "THEN strftime('%d-%m-%Y %H:%M', sync_time, '-12 Hours') || ' PM' \n" +
                "ELSE strftime('%d-%m-%Y %H:%M', sync_time) || ' AM' \n" +
                "END [sync_time]" +
                " FROM tb_sync_table WHERE sync_name = 'attendance_sync'";

        // Uses the helper's shared handle, unlike getAttendance, which opens its own.
        Cursor cursor = SqliteDbHelper.dbFile.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    lastSyncTime = cursor.getString(cursor.getColumnIndex("sync_time"));
                } while (cursor.moveToNext());
            }
        }
        Log.e("", "lastSync " + lastSyncTime);
        return lastSyncTime;
    }

    /**
     * Stamps the device's local current time on the attendance_sync row. The UPDATE changes
     * nothing if that row is absent, so the row must already exist.
     */
    public void updateAttendanceSync() {
        SqliteDbHelper.dbFile.execSQL("Update tb_sync_table Set sync_time = datetime('now','localtime') WHERE sync_name = 'attendance_sync'");
    }

    /**
     * Reuses the static handle if it is still open and otherwise opens a new one. Only
     * tb_team_attendance is emptied; the sync timestamp is left as it was.
     */
    public void deleteTables() {
        if (dbFile == null || !dbFile.isOpen()) {
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
        dbFile.execSQL("DELETE FROM  tb_team_attendance");
    }
}
