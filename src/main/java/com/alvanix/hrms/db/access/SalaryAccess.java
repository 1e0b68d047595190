/*
 * Turns salary, growth-history and salary-structure rows into model lists, replaces each table
 * wholesale from a downloaded list, and formats or stamps the salary sync time. Each insert method
 * deletes all rows first and then inserts the list inside a transaction. Because every method ends
 * by closing the handle, the static field holds a closed handle between calls.
 */
package com.alvanix.hrms.db.access;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvanix.hrms.model.GrowthHistoryInfo;
import com.alvanix.hrms.model.MySalaryDetailsInfo;
import com.alvanix.hrms.model.SalaryStructureInfo;

import java.util.ArrayList;

/**
 * Reads and rewrites tbEmpSalaryDetails, tb_growth_history, tbSalaryStructure and the salary_sync
 * row of tb_sync_table. Every method opens this class's own static handle from dbPath before
 * use and closes it before returning.
 */
public class SalaryAccess {

    /**
     * Shared by all instances and reassigned by every method, so it must not be used outside a
     * method's own open/close pair.
     */
    public static SQLiteDatabase dbFile = null;
    private final String dbPath = SqliteDbHelper.dbPath;

    /**
     * Returns rows ordered by monthCode descending, so newest-first holds only if the stored codes
     * sort in month order. empCode is stored but not read back here.
     */
    public ArrayList<MySalaryDetailsInfo> getSalaryDetails() {

        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

        ArrayList<MySalaryDetailsInfo> salaryInfos = new ArrayList<MySalaryDetailsInfo>();

        Cursor cursor = null;
        String query = "SELECT * FROM tbEmpSalaryDetails order by monthCode DESC";
        cursor = dbFile.rawQuery(query, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    MySalaryDetailsInfo info = new MySalaryDetailsInfo();

                    info.setEmpGrosspay(cursor.getString(cursor.getColumnIndex("empGrosspay")));
                    info.setEmpGrossDed(cursor.getString(cursor.getColumnIndex("empGrossDed")));
                    info.setEmpNetpay(cursor.getString(cursor.getColumnIndex("empNetpay")));
                    info.setMonthName(cursor.getString(cursor.getColumnIndex("monthName")));
                    info.setEmpLopAmount(cursor.getString(cursor.getColumnIndex("empLopAmount")));
                    info.setMonthCode(cursor.getString(cursor.getColumnIndex("monthCode")));
                    info.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));

                    salaryInfos.add(info);
                } while (cursor.moveToNext());
            }
        }
        dbFile.close();

        return salaryInfos;
    }



    /**
     * The date comes back as DD-MM-YYYY under the alias Date, but sorting uses the raw HisDate, so
     * the order is correct only if the stored values sort chronologically.
     */
    public ArrayList<GrowthHistoryInfo> getGrowthHistoryDetails() {

        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

        ArrayList<GrowthHistoryInfo> growthInfos = new ArrayList<GrowthHistoryInfo>();

        Cursor cursor = null;
        String query = "SELECT HisCTC,HisCode,strftime('%d-%m-%Y',HisDate)[Date],HisDepartment,HisDesignation,HisGrade,HisLocation,HisType FROM tb_growth_history ORDER BY HisDate DESC";
        cursor = dbFile.rawQuery(query, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    GrowthHistoryInfo info = new GrowthHistoryInfo();

                    info.setHisCTC(cursor.getString(cursor.getColumnIndex("HisCTC")));
                    info.setHisCode(cursor.getString(cursor.getColumnIndex("HisCode")));
                    info.setHisDate(cursor.getString(cursor.getColumnIndex("Date")));
                    info.setHisDepartment(cursor.getString(cursor.getColumnIndex("HisDepartment")));
                    info.setHisDesignation(cursor.getString(cursor.getColumnIndex("HisDesignation")));
                    info.setHisGrade(cursor.getString(cursor.getColumnIndex("HisGrade")));
                    info.setHisLocation(cursor.getString(cursor.getColumnIndex("HisLocation")));
                    info.setHisType(cursor.getString(cursor.getColumnIndex("HisType")));

                    growthInfos.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("salaryInfos", "salaryInfos " + growthInfos.size());
        dbFile.close();

        return growthInfos;
    }

    /**
     * Only the three amount and name columns are read; the cType value stored by insertStructure
     * is not read back.
     */
    public ArrayList<SalaryStructureInfo> getSalaryStracture() {

        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

        ArrayList<SalaryStructureInfo> salaryInfos = new ArrayList<SalaryStructureInfo>();

        Cursor cursor = null;
        String query = "SELECT * FROM tbSalaryStructure";
        cursor = dbFile.rawQuery(query, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    SalaryStructureInfo info = new SalaryStructureInfo();

                    info.setFixed_Allownces(cursor.getString(cursor.getColumnIndex("fixedAllowances")));
                    info.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
                    info.setAnnualAmount(cursor.getString(cursor.getColumnIndex("annualAmount")));

                    salaryInfos.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("salaryStructure", "" + salaryInfos.size());
        dbFile.close();

        return salaryInfos;
    }

    /**
     * Uses the same 12-hour formatting as the attendance sync query, for example 18:45 becomes
     * 06:45 PM. Returns null when no salary_sync row exists.
     */
    public String getLastSalaryeSyncTime() {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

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
                " FROM tb_sync_table WHERE sync_name = 'salary_sync'";
        Cursor cursor = dbFile.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    lastSyncTime = cursor.getString(cursor.getColumnIndex("sync_time"));
                } while (cursor.moveToNext());
            }
        }
        Log.e("", "lastSync " + lastSyncTime);
        dbFile.close();
        return lastSyncTime;
    }

    /**
     * The eight positional values follow the order code, gross deduction, gross pay, LOP amount,
     * name, net pay, month code, month name, which must match the table's column order.
     */
    public void insertsalary(ArrayList<MySalaryDetailsInfo> salaryDetailsInfo) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        // This DELETE runs before beginTransaction, so it commits on its own. If an insert then
        // fails, the table stays empty instead of keeping the old rows.
        dbFile.execSQL("DELETE FROM tbEmpSalaryDetails");
        dbFile.beginTransaction();

        for (int i = 0; i < salaryDetailsInfo.size(); i++) {

            dbFile.execSQL("insert into tbEmpSalaryDetails values (?,?,?,?,?,?,?,?)", new Object[]{
                    String.valueOf(salaryDetailsInfo.get(i).getEmpCode()), String.valueOf(salaryDetailsInfo.get(i).getEmpGrossDed()), String.valueOf(salaryDetailsInfo.get(i).getEmpGrosspay()),
                    String.valueOf(salaryDetailsInfo.get(i).getEmpLopAmount()), String.valueOf(salaryDetailsInfo.get(i).getEmpName()), String.valueOf(salaryDetailsInfo.get(i).getEmpNetpay()), String.valueOf(salaryDetailsInfo.get(i).getMonthCode()),
                    String.valueOf(salaryDetailsInfo.get(i).getMonthName())});

            // Logs the list size, not the row index, once per inserted row.
            Log.e("salaryDetailsddd", "salaryDetailsddd " + salaryDetailsInfo.size());
        }
        // The transaction is committed only after all rows are inserted, so the inserts land
        // together.
        dbFile.setTransactionSuccessful();
        dbFile.endTransaction();
        dbFile.close();
    }

    /**
     * Positional values in the order CTC, code, date, department, designation, grade, location,
     * type. The preceding DELETE is outside the transaction, as in insertsalary.
     */
    public void insertGrowth(ArrayList<GrowthHistoryInfo> growthHistoryInfo) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        dbFile.execSQL("DELETE FROM tb_growth_history");
        dbFile.beginTransaction();
        for (int i = 0; i < growthHistoryInfo.size(); i++) {

            dbFile.execSQL("insert into tb_growth_history values (?,?,?,?,?,?,?,?)", new Object[]{
                    String.valueOf(growthHistoryInfo.get(i).getHisCTC()), String.valueOf(growthHistoryInfo.get(i).getHisCode()), String.valueOf(growthHistoryInfo.get(i).getHisDate()),
                    String.valueOf(growthHistoryInfo.get(i).getHisDepartment()), String.valueOf(growthHistoryInfo.get(i).getHisDesignation()), String.valueOf(growthHistoryInfo.get(i).getHisGrade()), String.valueOf(growthHistoryInfo.get(i).getHisLocation()), String.valueOf(growthHistoryInfo.get(i).getHisType())});
            Log.e("growthDetails", "growthDetails " + growthHistoryInfo.size());
        }
        dbFile.setTransactionSuccessful();
        dbFile.endTransaction();
        dbFile.close();
    }
    /**
     * Four positional values: fixed allowance name, amount, annual amount and cType. The old rows
     * are removed before the transaction starts.
     */
    public void insertStructure(ArrayList<SalaryStructureInfo> salaryStructureInfo) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        dbFile.execSQL("DELETE FROM tbSalaryStructure");
        dbFile.beginTransaction();
        for (int i = 0; i < salaryStructureInfo.size(); i++) {

            dbFile.execSQL("insert into tbSalaryStructure values (?,?,?,?)", new Object[]{
                    String.valueOf(salaryStructureInfo.get(i).getFixed_Allownces()), String.valueOf(salaryStructureInfo.get(i).getAmount()), String.valueOf(salaryStructureInfo.get(i).getAnnualAmount()),
                    String.valueOf(salaryStructureInfo.get(i).getcType())});
            Log.e("structureDetails", "structureDetails " + salaryStructureInfo.size());
        }
        dbFile.setTransactionSuccessful();
        dbFile.endTransaction();
        dbFile.close();
    }

    /**
     * Stamps local current time on the salary_sync row. The UPDATE changes nothing if that row is
     * absent.
     */
    public void updateSalarySync() {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        dbFile.execSQL("Update tb_sync_table Set sync_time = datetime('now','localtime') WHERE sync_name = 'salary_sync'");
        dbFile.close();
    }

}
