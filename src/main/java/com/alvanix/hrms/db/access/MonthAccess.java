package com.alvanix.hrms.db.access;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvanix.hrms.model.MonthInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps the months from the server in tb_month of hrms.sqlite: their code, name and first and last
 * day (yyyy-MM-dd). Every method opens the shared handle if it is missing or closed, and closes it
 * before returning.
 */
public class MonthAccess {

    /**
     * Static, so all instances share one handle.
     */
    public static SQLiteDatabase dbFile;
    private final String dbPath = SqliteDbHelper.dbPath;

    /**
     * Replaces the table's contents with monthList.
     */
    public void insertMonthDetails(ArrayList<MonthInfo> monthList) {
        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        dbFile.execSQL("DELETE FROM tb_month");
        dbFile.beginTransaction();
        for (int i = 0; i < monthList.size(); i++) {
            dbFile.execSQL("INSERT INTO tb_month (monthCode,monthName,fromDate,toDate) VALUES (?,?,?,?)",
                    new Object[]{String.valueOf(monthList.get(i).getMonthCode()), String.valueOf(monthList.get(i).getMonthName()),
                            String.valueOf(monthList.get(i).getFromDate()), String.valueOf(monthList.get(i).getToDate())});
        }
        dbFile.setTransactionSuccessful();
        dbFile.endTransaction();
        dbFile.close();
    }

    /**
     * The code of the month whose days include today's device date, or 0 when no stored month does.
     */
    public int getCurrentMonthCode() {
        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        int monthCode = 0;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // date() drops a time part, so "2024-12-01 00:00:00" still counts from the 1st.
        Cursor cursor = dbFile.rawQuery("SELECT monthCode FROM tb_month WHERE date(fromDate) <= ? AND date(toDate) >= ?",
                new String[]{today, today});
        if (cursor != null && cursor.moveToFirst()) {
            monthCode = cursor.getInt(cursor.getColumnIndex("monthCode"));
        }
        if (cursor != null)
            cursor.close();
        dbFile.close();
        return monthCode;
    }

    /**
     * The months up to and including monthCode, newest first, so a spinner over them starts on
     * that month.
     */
    public ArrayList<MonthInfo> getMonthList(int monthCode) {
        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        ArrayList<MonthInfo> monthList = new ArrayList<>();
        Cursor cursor = dbFile.rawQuery("SELECT monthCode,monthName,fromDate,toDate FROM tb_month WHERE monthCode <= ? ORDER BY monthCode DESC",
                new String[]{String.valueOf(monthCode)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                MonthInfo info = new MonthInfo();
                info.setMonthCode(cursor.getInt(cursor.getColumnIndex("monthCode")));
                info.setMonthName(cursor.getString(cursor.getColumnIndex("monthName")));
                info.setFromDate(cursor.getString(cursor.getColumnIndex("fromDate")));
                info.setToDate(cursor.getString(cursor.getColumnIndex("toDate")));
                monthList.add(info);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        dbFile.close();
        return monthList;
    }
}
