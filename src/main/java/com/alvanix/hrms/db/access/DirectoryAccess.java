/*
 * Keeps a local SQLite copy of an employee directory in two tables, tb_employeeDirectory and
 * tb_GroupCompanies, and reads it back for lists, filters and pickers. It also stores a sync time
 * in tb_sync_table. Each read method runs one query, moves the cursor to the first row and copies
 * named columns into new EmployeedirectoryInfo objects or plain strings. Filter methods bind their
 * one argument as a query parameter. Two handles are in play: many methods reopen the file at
 * dbPath into the static dbFile, while others go straight through SqliteDbHelper.dbFile, so that
 * handle must already be open before those methods run. Each write method deletes every row of its
 * table and then inserts the given list inside a transaction.
 */
package com.alvanix.hrms.db.access;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvanix.hrms.model.EmployeedirectoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance holds nothing but the path and the shared static handle, so any two instances behave
 * the same.
 */
public class DirectoryAccess {
    /**
     * Copied from SqliteDbHelper.dbPath when the instance is built; if that static value changes
     * later, an existing instance does not see it.
     */
    private final String dbPath = SqliteDbHelper.dbPath;
    /**
     * Static, so every DirectoryAccess shares it, and whichever method last called openDatabase
     * decides what it points to. It is a separate handle from SqliteDbHelper.dbFile, which several
     * methods here use instead.
     */
    public static SQLiteDatabase dbFile;

    //employee directory-------------------------------------------------------------------------------------------------------------
    public List<EmployeedirectoryInfo> getAllEmployeeDetails() {
        // OPEN_READWRITE comes without CREATE_IF_NECESSARY, so the file at dbPath must already
        // exist. Each call replaces the shared static handle.
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<EmployeedirectoryInfo> employeelist = new ArrayList<>();
        // Returns every stored employee with no filter, sorted by empName, and fills all fourteen
        // mapped fields.
        String selectQuery = "SELECT * FROM tb_employeeDirectory ORDER BY empName";
        Cursor cursor = dbFile.rawQuery(selectQuery, null);
        // When the query yields no rows the guard skips the loop, so callers get an empty list
        // rather than null. moveToFirst is needed before any read because a new cursor sits before
        // its first row.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    // Columns are found by name, so the table's column order does not matter to
                    // these reads, unlike the positional inserts further down. A name missing from
                    // the result makes getColumnIndex return -1.
                    info.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
                    info.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    info.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
                    info.setEmpUserCode(cursor.getString(cursor.getColumnIndex("empUserCode")));
                    info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    info.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
                    info.setLiveMessage(cursor.getString(cursor.getColumnIndex("LiveMessage")));
                    info.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    info.setGroupCompany(cursor.getString(cursor.getColumnIndex("GroupCompany")));
                    info.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
                    info.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
                    info.setRevenueCenter(cursor.getString(cursor.getColumnIndex("RevenueCenter")));
                    info.setDivision(cursor.getString(cursor.getColumnIndex("Division")));
                    // A new object is created on each pass, so no two list entries share state.
                    // For example, three rows give three separate entries in name order.
                    employeelist.add(info);
                } while (cursor.moveToNext());
            }
        }
        // Logs the row count at error level under a tag with a trailing space. It has no effect on
        // the result.
        Log.e("team Size ", "" + employeelist.size());
        return employeelist;
    }


    /**
     * Reads the employees of one group company from tb_GroupCompanies through
     * SqliteDbHelper.dbFile, sorted by name. Photo is never read here, so it keeps whatever
     * default EmployeedirectoryInfo gives it.
     */
    public List<EmployeedirectoryInfo> getAllGroupCompanyEmployeeDetails(String groupCompany) {
        List<EmployeedirectoryInfo> employeelist = new ArrayList<>();
        // tb_GroupCompanies keeps no RevenueCenter or Division, so both come back null.
        String selectQuery = "SELECT *,NULL AS RevenueCenter,NULL AS Division FROM tb_GroupCompanies where GroupCompany = ? ORDER BY empName";
        // String.valueOf turns a null argument into the text null. The bound value is then that
        // word, not SQL NULL, and it matches only rows that store that text.
        Cursor cursor = SqliteDbHelper.dbFile.rawQuery(selectQuery, new String[]{String.valueOf(groupCompany)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    info.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
                    info.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    info.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
                    info.setEmpUserCode(cursor.getString(cursor.getColumnIndex("empUserCode")));
                    info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    info.setLiveMessage(cursor.getString(cursor.getColumnIndex("LiveMessage")));
                    info.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    info.setGroupCompany(cursor.getString(cursor.getColumnIndex("GroupCompany")));
                    info.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
                    info.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
                    // These two read the NULL columns that the query adds, so getString returns
                    // null for them on every row.
                    info.setRevenueCenter(cursor.getString(cursor.getColumnIndex("RevenueCenter")));
                    info.setDivision(cursor.getString(cursor.getColumnIndex("Division")));
                    employeelist.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("team Size ", "" + employeelist.size());
        return employeelist;
    }

    /**
     * Builds one summary entry per distinct GroupCompany in tb_GroupCompanies, holding the name
     * and its row count, sorted by name.
     */
    public List<EmployeedirectoryInfo> getGroupCompanyDetails() {
        List<EmployeedirectoryInfo> employeelist = new ArrayList<>();
        // COUNT of a column skips NULLs, so rows with a NULL GroupCompany form one group whose
        // count is 0. For example, three rows for one name and one row for another give two
        // entries with counts 3 and 1.
        String selectQuery = "SELECT GroupCompany,Count(GroupCompany) FROM tb_GroupCompanies Group by GroupCompany ORDER BY GroupCompany";
        Cursor cursor = SqliteDbHelper.dbFile.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    info.setGroupCompany(cursor.getString(cursor.getColumnIndex("GroupCompany")));
                    // The count column has no alias, so SQLite names it after the expression text
                    // exactly as written. This lookup string must match that text, or
                    // getColumnIndex returns -1.
                    info.setGroupCompanyCount(cursor.getInt(cursor.getColumnIndex("Count(GroupCompany)")));
                    employeelist.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("team Size ", "" + employeelist.size());
        return employeelist;
    }

    /**
     * Lists each distinct designation once, sorted. Each one is wrapped in an
     * EmployeedirectoryInfo with only Designation set, so the list can feed the same adapters as
     * the full records.
     */
    public ArrayList<EmployeedirectoryInfo> getDesignationFilter() {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        ArrayList<EmployeedirectoryInfo> employeelist = new ArrayList<>();
        String selectQuery = "SELECT distinct Designation FROM tb_employeeDirectory  ORDER BY Designation";
        // The static dbFile was just reopened, but this query runs on SqliteDbHelper.dbFile, so
        // the result comes from that handle.
        Cursor cursor = SqliteDbHelper.dbFile.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    employeelist.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("team Size ", "" + employeelist.size());
        return employeelist;
    }

    /**
     * Returns every employee whose Designation equals the argument, with the full field mapping
     * and a fresh reopen of dbFile.
     */
    public List<EmployeedirectoryInfo> getDesignationFilterby(String designation) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<EmployeedirectoryInfo> employeelist = new ArrayList<>();
        // Every matched row carries the same Designation, so this ORDER BY does not decide the
        // order among the rows that come back.
        String selectQuery = "SELECT * FROM tb_employeeDirectory  where Designation = ? ORDER BY Designation";
        Cursor cursor = dbFile.rawQuery(selectQuery, new String[]{String.valueOf(designation)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    info.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
                    info.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    info.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
                    info.setEmpUserCode(cursor.getString(cursor.getColumnIndex("empUserCode")));
                    info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    info.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
                    info.setLiveMessage(cursor.getString(cursor.getColumnIndex("LiveMessage")));
                    info.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    info.setGroupCompany(cursor.getString(cursor.getColumnIndex("GroupCompany")));
                    info.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
                    info.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
                    info.setRevenueCenter(cursor.getString(cursor.getColumnIndex("RevenueCenter")));
                    info.setDivision(cursor.getString(cursor.getColumnIndex("Division")));
                    employeelist.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("team Size ", "" + employeelist.size());
        return employeelist;
    }

    /**
     * Same mapping as the designation filter, keyed on Location. The sort is on the filtered
     * column, so it likewise leaves the order among matches to SQLite.
     */
    public List<EmployeedirectoryInfo> getLocationFilterby(String location) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<EmployeedirectoryInfo> employeelist = new ArrayList<>();
        String selectQuery = "SELECT * FROM tb_employeeDirectory  where Location = ? ORDER BY Location";
        Cursor cursor = dbFile.rawQuery(selectQuery, new String[]{String.valueOf(location)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    info.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
                    info.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    info.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
                    info.setEmpUserCode(cursor.getString(cursor.getColumnIndex("empUserCode")));
                    info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    info.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
                    info.setLiveMessage(cursor.getString(cursor.getColumnIndex("LiveMessage")));
                    info.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    info.setGroupCompany(cursor.getString(cursor.getColumnIndex("GroupCompany")));
                    info.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
                    info.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
                    info.setRevenueCenter(cursor.getString(cursor.getColumnIndex("RevenueCenter")));
                    info.setDivision(cursor.getString(cursor.getColumnIndex("Division")));
                    employeelist.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("team Size ", "" + employeelist.size());
        return employeelist;
    }

    /**
     * Same mapping, keyed on RevenueCenter. A row stored with the text null matches only when the
     * argument is null, since both then become the same text.
     */
    public List<EmployeedirectoryInfo> getRevenueCenterFilterby(String revenueCenter) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<EmployeedirectoryInfo> employeelist = new ArrayList<>();
        String selectQuery = "SELECT * FROM tb_employeeDirectory  where RevenueCenter = ? ORDER BY RevenueCenter";
        Cursor cursor = dbFile.rawQuery(selectQuery, new String[]{String.valueOf(revenueCenter)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    info.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
                    info.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    info.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
                    info.setEmpUserCode(cursor.getString(cursor.getColumnIndex("empUserCode")));
                    info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    info.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
                    info.setLiveMessage(cursor.getString(cursor.getColumnIndex("LiveMessage")));
                    info.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    info.setGroupCompany(cursor.getString(cursor.getColumnIndex("GroupCompany")));
                    info.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
                    info.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
                    info.setRevenueCenter(cursor.getString(cursor.getColumnIndex("RevenueCenter")));
                    info.setDivision(cursor.getString(cursor.getColumnIndex("Division")));
                    employeelist.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("team Size ", "" + employeelist.size());
        return employeelist;
    }

    /**
     * Same mapping, keyed on Division, with the sort again on the filtered column.
     */
    public List<EmployeedirectoryInfo> getDivisionFilterby(String division) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<EmployeedirectoryInfo> employeelist = new ArrayList<>();
        String selectQuery = "SELECT * FROM tb_employeeDirectory  where Division = ? ORDER BY Division";
        Cursor cursor = dbFile.rawQuery(selectQuery, new String[]{String.valueOf(division)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    info.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
                    info.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    info.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
                    info.setEmpUserCode(cursor.getString(cursor.getColumnIndex("empUserCode")));
                    info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    info.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
                    info.setLiveMessage(cursor.getString(cursor.getColumnIndex("LiveMessage")));
                    info.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    info.setGroupCompany(cursor.getString(cursor.getColumnIndex("GroupCompany")));
                    info.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
                    info.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
                    info.setRevenueCenter(cursor.getString(cursor.getColumnIndex("RevenueCenter")));
                    info.setDivision(cursor.getString(cursor.getColumnIndex("Division")));
                    employeelist.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("team Size ", "" + employeelist.size());
        return employeelist;
    }

    /**
     * Filters tb_employeeDirectory on GroupCompany, not tb_GroupCompanies as
     * getAllGroupCompanyEmployeeDetails does, and sorts by empName. Photo, RevenueCenter and
     * Division are read here.
     */
    public List<EmployeedirectoryInfo> getGroupCompanyFilterby(String groupcompany) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<EmployeedirectoryInfo> employeelist = new ArrayList<>();
        String selectQuery = "SELECT * FROM tb_employeeDirectory  where GroupCompany = ? ORDER BY empName";
        Cursor cursor = dbFile.rawQuery(selectQuery, new String[]{String.valueOf(groupcompany)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    info.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
                    info.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    info.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
                    info.setEmpUserCode(cursor.getString(cursor.getColumnIndex("empUserCode")));
                    info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    info.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
                    info.setLiveMessage(cursor.getString(cursor.getColumnIndex("LiveMessage")));
                    info.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    info.setGroupCompany(cursor.getString(cursor.getColumnIndex("GroupCompany")));
                    info.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
                    info.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
                    info.setRevenueCenter(cursor.getString(cursor.getColumnIndex("RevenueCenter")));
                    info.setDivision(cursor.getString(cursor.getColumnIndex("Division")));
                    employeelist.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("team Size ", "" + employeelist.size());
        return employeelist;
    }

    /**
     * Same mapping, keyed on Department and sorted by empName.
     */
    public List<EmployeedirectoryInfo> getDepartmentFilterby(String department) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<EmployeedirectoryInfo> employeelist = new ArrayList<>();
        String selectQuery = "SELECT * FROM tb_employeeDirectory  where Department = ? ORDER BY empName";
        Cursor cursor = dbFile.rawQuery(selectQuery, new String[]{String.valueOf(department)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    info.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
                    info.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    info.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
                    info.setEmpUserCode(cursor.getString(cursor.getColumnIndex("empUserCode")));
                    info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    info.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
                    info.setLiveMessage(cursor.getString(cursor.getColumnIndex("LiveMessage")));
                    info.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    info.setGroupCompany(cursor.getString(cursor.getColumnIndex("GroupCompany")));
                    info.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
                    info.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
                    info.setRevenueCenter(cursor.getString(cursor.getColumnIndex("RevenueCenter")));
                    info.setDivision(cursor.getString(cursor.getColumnIndex("Division")));
                    employeelist.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("team Size ", "" + employeelist.size());
        return employeelist;
    }

    /**
     * Same mapping, keyed on Company and sorted by empName.
     */
    public List<EmployeedirectoryInfo> getCompanyFilterby(String company) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<EmployeedirectoryInfo> employeelist = new ArrayList<>();
        String selectQuery = "SELECT * FROM tb_employeeDirectory  where Company = ? ORDER BY empName";
        Cursor cursor = dbFile.rawQuery(selectQuery, new String[]{String.valueOf(company)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    info.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
                    info.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    info.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
                    info.setEmpUserCode(cursor.getString(cursor.getColumnIndex("empUserCode")));
                    info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    info.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
                    info.setLiveMessage(cursor.getString(cursor.getColumnIndex("LiveMessage")));
                    info.setCompany(cursor.getString(cursor.getColumnIndex("Company")));
                    info.setGroupCompany(cursor.getString(cursor.getColumnIndex("GroupCompany")));
                    info.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
                    info.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
                    info.setRevenueCenter(cursor.getString(cursor.getColumnIndex("RevenueCenter")));
                    info.setDivision(cursor.getString(cursor.getColumnIndex("Division")));
                    employeelist.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("team Size ", "" + employeelist.size());
        return employeelist;
    }


    /**
     * Builds a name array for a picker, read through SqliteDbHelper.dbFile. Slot 0 always holds
     * "All Employees", and the distinct names follow from slot 1 in sorted order.
     */
    public String[] getEmployeeNames() {
        // The array length is always 10000, whatever the row count, and slots after the last name
        // stay null. For example, two names A and B give ["All Employees", A, B, null, ...]. With
        // 10000 or more distinct names, the write at index 10000 throws
        // ArrayIndexOutOfBoundsException.
        String[] empNames = new String[10000];
        empNames[0] = "All Employees";
        // k is the next free slot. It starts at 1 so the header in slot 0 is kept.
        int k = 1;
        String selectQuery = "SELECT distinct empName from tb_employeeDirectory order by empName";
        Cursor cursor = SqliteDbHelper.dbFile.rawQuery(selectQuery,null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                empNames[k] = cursor.getString(cursor.getColumnIndex("empName"));
                k++;
            } while (cursor.moveToNext());
        }
        return empNames;
    }

    // -------------------------------------------team menu----------------------------------------------------------------
    public ArrayList<EmployeedirectoryInfo> getAllTeamMembersDetails(String empCode) {
        // The static dbFile is reopened here, but the query below runs on SqliteDbHelper.dbFile.
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        ArrayList<EmployeedirectoryInfo> teamlist = new ArrayList<>();
        // Matches on empCode, and the loop collects every matching row, not just the first.
        String selectQuery = "SELECT * FROM tb_employeeDirectory  where empCode=?";
        Cursor cursor = SqliteDbHelper.dbFile.rawQuery(selectQuery, new String[]{String.valueOf(empCode)});
        // This runs before any row is read, so it always logs 0.
        Log.e("", "EmployeeList" + teamlist.size());
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    EmployeedirectoryInfo info = new EmployeedirectoryInfo();
                    info.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
                    info.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    info.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
                    info.setEmpUserCode(cursor.getString(cursor.getColumnIndex("empUserCode")));
                    // Only six fields are set. Photo, location and the company fields keep their
                    // defaults.
                    info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    teamlist.add(info);
                } while (cursor.moveToNext());
            }
        }
        Log.e("employeeList", "employeeList" + teamlist.size());
        return teamlist;
    }

    //----------------------My Team Details--------------------
    public ArrayList<EmployeedirectoryInfo> getTeamDetails(String designation) {
        // Reads through SqliteDbHelper.dbFile. The query has no ORDER BY, so rows come back in
        // whatever order SQLite returns them.
        ArrayList<EmployeedirectoryInfo> teamlist = new ArrayList<EmployeedirectoryInfo>();
        // Reassigned to a new object on each pass, so entries added to the list never alias one
        // another.
        EmployeedirectoryInfo team = null;
        String selectQuery = "SELECT * FROM tb_employeeDirectory WHERE Designation = ?";
        Cursor cursor = SqliteDbHelper.dbFile.rawQuery(selectQuery, new String[]{String.valueOf(designation)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    team = new EmployeedirectoryInfo();
                    team.setEmpName(cursor.getString(cursor.getColumnIndex("empName")));
                    team.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                    team.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
                    team.setEmpUserCode(cursor.getString(cursor.getColumnIndex("empUserCode")));
                    team.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                    team.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    // Photo is read here, unlike in getAllTeamMembersDetails, which otherwise
                    // fills the same fields.
                    team.setPhoto(cursor.getString(cursor.getColumnIndex("Photo")));
                    teamlist.add(team);
                } while (cursor.moveToNext());
            }
        }
        return teamlist;
    }


    /**
     * Replaces the whole of tb_employeeDirectory with the given list, writing only a subset of its
     * columns per row.
     */
    public void insertTeamDetails(ArrayList<EmployeedirectoryInfo> teamlist) {
        Log.e("teamList", "teamList access: " + " " + teamlist.size());
        // The DELETE runs before beginTransaction, so it commits by itself. Only the inserts below
        // are grouped, and they become visible together at endTransaction. An empty list leaves
        // the table empty.
        SqliteDbHelper.dbFile.execSQL("DELETE FROM tb_employeeDirectory");
        SqliteDbHelper.dbFile.beginTransaction();
        Log.e("", "teamList access " + teamlist.size());
        for (int i = 0; i < teamlist.size(); i++) {
            // These nine values fill the named columns; the others stay NULL. Null fields are
            // stored as the text "null".
            SqliteDbHelper.dbFile.execSQL("insert into tb_employeeDirectory(Email,Mobile,empCode,empName,empUserCode,LiveStatus,LiveMessage,Designation,LiveStatusCode) values (?,?,?,?,?,?,?,?,?)",
                    new Object[]{
                            String.valueOf(teamlist.get(i).getEmail()),
                            String.valueOf(teamlist.get(i).getMobile()),
                            String.valueOf(teamlist.get(i).getEmpCode()),
                            String.valueOf(teamlist.get(i).getEmpName()),
                            String.valueOf(teamlist.get(i).getEmpUserCode()),
                            String.valueOf(teamlist.get(i).getLiveStatus()),
                            String.valueOf(teamlist.get(i).getLiveMessage()),
                            String.valueOf(teamlist.get(i).getDesignation()),
                            String.valueOf(teamlist.get(i).getLiveStatusCode())});
        }
        // Marks the transaction for commit, and endTransaction then commits the inserts. Without
        // this call, endTransaction would roll them back.
        SqliteDbHelper.dbFile.setTransactionSuccessful();
        SqliteDbHelper.dbFile.endTransaction();
    }

    /**
     * Replaces tb_employeeDirectory with every field of each employee. It works on the reopened
     * static dbFile, not on SqliteDbHelper.dbFile.
     */
    public void insertAllEmployee(List<EmployeedirectoryInfo> teamlist) {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        Log.e("teamList", "teamList access: " + " " + teamlist.size());
        // Like insertTeamDetails, the table is cleared outside the transaction that follows.
        dbFile.execSQL("DELETE FROM tb_employeeDirectory");
        dbFile.beginTransaction();
        Log.e("", "teamList access " + teamlist.size());
        for (int i = 0; i < teamlist.size(); i++) {
            // The insert gives no column list, so the 17 values are taken in the table's own
            // column order. The array below must match that order and count exactly. Nulls become
            // the text null, so getRevenueCenter, getDivision and getLocationNames later list that
            // word as a real value, because their filters do not drop it.
            dbFile.execSQL("insert into tb_employeeDirectory values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{
                            String.valueOf(teamlist.get(i).getCompany()),
                            String.valueOf(teamlist.get(i).getDepartment()),
                            String.valueOf(teamlist.get(i).getDesignation()),
                            String.valueOf(teamlist.get(i).getEmail()),
                            String.valueOf(teamlist.get(i).getGroupCompany()),
                            String.valueOf(teamlist.get(i).getLiveMessage()),
                            String.valueOf(teamlist.get(i).getLiveStatus()),
                            String.valueOf(teamlist.get(i).getLiveStatusCode()),
                            String.valueOf(teamlist.get(i).getLiveStatusDate()),
                            String.valueOf(teamlist.get(i).getLocation()),
                            String.valueOf(teamlist.get(i).getMobile()),
                            String.valueOf(teamlist.get(i).getPhoto()),
                            String.valueOf(teamlist.get(i).getEmpCode()),
                            String.valueOf(teamlist.get(i).getEmpName()),
                            String.valueOf(teamlist.get(i).getEmpUserCode()),
                            String.valueOf(teamlist.get(i).getRevenueCenter()),
                            String.valueOf(teamlist.get(i).getDivision())});
        }
        // Commits the inserts as one unit. An exception in the loop skips both this call and
        // endTransaction.
        dbFile.setTransactionSuccessful();
        dbFile.endTransaction();
    }

    /**
     * Replaces tb_GroupCompanies with the given list through SqliteDbHelper.dbFile.
     */
    public void insertGroupCompanies_Employees(List<EmployeedirectoryInfo> teamlist) {
        Log.e("teamList", "teamList access: " + " " + teamlist.size());
        // Element 0 is read before anything else, so an empty list throws
        // IndexOutOfBoundsException before the table is cleared.
        Log.e("companyname","" + teamlist.get(0).getGroupCompany());
        SqliteDbHelper.dbFile.execSQL("DELETE FROM tb_GroupCompanies");
        SqliteDbHelper.dbFile.beginTransaction();
        Log.e("", "teamList access " + teamlist.size());
        for (int i = 0; i < teamlist.size(); i++) {
            // Fourteen positional values, in the same order as insertAllEmployee but without
            // Photo, RevenueCenter and Division. The array must follow this table's column order
            // and count.
            SqliteDbHelper.dbFile.execSQL("insert into tb_GroupCompanies values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{
                            String.valueOf(teamlist.get(i).getCompany()),
                            String.valueOf(teamlist.get(i).getDepartment()),
                            String.valueOf(teamlist.get(i).getDesignation()),
                            String.valueOf(teamlist.get(i).getEmail()),
                            String.valueOf(teamlist.get(i).getGroupCompany()),
                            String.valueOf(teamlist.get(i).getLiveMessage()),
                            String.valueOf(teamlist.get(i).getLiveStatus()),
                            String.valueOf(teamlist.get(i).getLiveStatusCode()),
                            String.valueOf(teamlist.get(i).getLiveStatusDate()),
                            String.valueOf(teamlist.get(i).getLocation()),
                            String.valueOf(teamlist.get(i).getMobile()),
                            String.valueOf(teamlist.get(i).getEmpCode()),
                            String.valueOf(teamlist.get(i).getEmpName()),
                            String.valueOf(teamlist.get(i).getEmpUserCode())});
        }
        // Only the inserts are committed here, because the DELETE above already ran on its own.
        SqliteDbHelper.dbFile.setTransactionSuccessful();
        SqliteDbHelper.dbFile.endTransaction();
    }


    /**
     * Returns one entry per employee row, holding only Designation, with no DISTINCT or ORDER BY.
     * A designation held by three people therefore appears three times.
     */
    public ArrayList<EmployeedirectoryInfo> getDirectReportGroup() {
        ArrayList<EmployeedirectoryInfo> groupList =
                new ArrayList<EmployeedirectoryInfo>();
        EmployeedirectoryInfo info = null;
        Cursor cursor = SqliteDbHelper.dbFile.rawQuery("SELECT * FROM tb_employeeDirectory", null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            {
                do {
                    info = new EmployeedirectoryInfo();
                    info.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
                    groupList.add(info);
                } while (cursor.moveToNext());
            }
        }

        return groupList;
    }

    /**
     * Builds a sorted picker list of distinct designations, with "All Designations" placed first.
     */
    public List<String> getDesignationNames() {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<String> designationNames = new ArrayList<String>();
        String selectQuery = "SELECT distinct Designation from tb_employeeDirectory  order by Designation";
        Cursor cursor = dbFile.rawQuery(selectQuery, null);
        // The header is added only inside this branch, so an empty table gives an empty list, not
        // a lone header. getEmployeeNames differs in that it always writes its header.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            designationNames.add("All Designations");
            do {
                designationNames.add(cursor.getString(cursor.getColumnIndex("Designation")));
            } while (cursor.moveToNext());
        }
        return designationNames;
    }

    /**
     * Builds a sorted picker list of distinct revenue centres, headed by "All Revenue Centers".
     */
    public List<String> getRevenueCenter() {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<String> revenueCenterNames = new ArrayList<String>();
        // The inequality test also drops rows whose RevenueCenter is NULL, because a comparison
        // with NULL is never true in SQL.
        String selectQuery = "SELECT distinct RevenueCenter from tb_employeeDirectory where RevenueCenter != '" + "" + "' order by RevenueCenter ";
        Cursor cursor = dbFile.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            revenueCenterNames.add("All Revenue Centers");
            do {
                revenueCenterNames.add(cursor.getString(cursor.getColumnIndex("RevenueCenter")));
            } while (cursor.moveToNext());
        }
        return revenueCenterNames;
    }

    /**
     * Builds a sorted picker list of distinct divisions, headed by "All Divisions", with the same
     * NULL handling as the revenue centre list.
     */
    public List<String> getDivision() {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<String> divisionNames = new ArrayList<String>();
        // NULL Division values fail this comparison and are left out.
        String selectQuery = "SELECT distinct Division from tb_employeeDirectory where Division != '" + "" + "' order by Division ";
        Cursor cursor = dbFile.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            divisionNames.add("All Divisions");
            do {
                divisionNames.add(cursor.getString(cursor.getColumnIndex("Division")));
            } while (cursor.moveToNext());
        }
        return divisionNames;
    }

    /**
     * Builds a sorted picker list of distinct locations, headed by "All Locations".
     */
    public List<String> getLocationNames() {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<String> locationNames = new ArrayList<String>();
            // NULL Location values fail this comparison and are left out as well.
            String selectQuery = "SELECT distinct Location from tb_employeeDirectory where Location != '" + "" + "' order by Location";
        Cursor cursor = dbFile.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            locationNames.add("All Locations");
            do {
                locationNames.add(cursor.getString(cursor.getColumnIndex("Location")));
            } while (cursor.moveToNext());
        }
        return locationNames;
    }

    /**
     * Reads group company names from tb_employeeDirectory, not from tb_GroupCompanies, through
     * SqliteDbHelper.dbFile.
     */
    public List<String> getGroupCompanyNames() {
        List<String> groupCompanyNames = new ArrayList<String>();
        // There is no filter here, so a NULL GroupCompany yields one null entry. SQLite sorts NULL
        // first in ascending order, so that entry would sit right after the header.
        String selectQuery = "SELECT distinct GroupCompany from tb_employeeDirectory  order by GroupCompany ";
        Cursor cursor = SqliteDbHelper.dbFile.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            groupCompanyNames.add("All Group Company");
            do {
                groupCompanyNames.add(cursor.getString(cursor.getColumnIndex("GroupCompany")));
            } while (cursor.moveToNext());
        }
        return groupCompanyNames;
    }

    /**
     * Builds a sorted list of distinct departments, headed by "All Departments", from the reopened
     * dbFile.
     */
    public List<String> getDepartmentNames() {
        dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        List<String> departmentNames = new ArrayList<String>();
        // Unfiltered like the group company query, so a NULL Department appears as a null entry
        // right after the header.
        String selectQuery = "SELECT distinct Department from tb_employeeDirectory  order by Department ";
        Cursor cursor = dbFile.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            departmentNames.add("All Departments");
            do {
                departmentNames.add(cursor.getString(cursor.getColumnIndex("Department")));
            } while (cursor.moveToNext());
        }
        return departmentNames;
    }

    /**
     * Builds a sorted list of distinct companies, headed by "All Companies", through
     * SqliteDbHelper.dbFile, again with no NULL filter.
     */
    public List<String> getCompanyNames() {
        List<String> companyNames = new ArrayList<String>();
        String selectQuery = "SELECT distinct Company from tb_employeeDirectory  order by Company ";
        Cursor cursor = SqliteDbHelper.dbFile.rawQuery(selectQuery, null);
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            companyNames.add("All Companies");
            do {
                companyNames.add(cursor.getString(cursor.getColumnIndex("Company")));
            } while (cursor.moveToNext());
        }
        return companyNames;
    }

    /**
     * Stamps the groupcompany_sync row with the current local time as text in SQLite's
     * year-month-day hour:minute:second form. It only updates, so if no row has that sync_name
     * nothing is written and the read below returns null.
     */
    public void updateGroupCompanySync() {
        SqliteDbHelper.dbFile.execSQL("Update tb_sync_table Set sync_time = datetime('now','localtime') WHERE sync_name = 'groupcompany_sync'");
    }

    /**
     * Reads the stored sync time back, formatted for display as day-month-year on a 12-hour clock
     * with an AM or PM suffix.
     */
    public String getLastGroupCompanySyncTime() {
        String lastSync = null;
        // Hour 12 keeps 12 and gets PM. Hours 13 to 23 lose twelve hours, so 15:40 shows as 03:40
        // PM. Hours 0 to 11 are kept as they are, so 00:10 shows as 00:10 AM. A NULL sync_time
        // falls through to the ELSE branch and yields NULL. The bracketed alias names the result
        // column sync_time, which the lookup below relies on.
        String query = "SELECT CASE\n" + "WHEN CAST(strftime('%H', sync_time) AS INTEGER) = 12 \n" + "THEN strftime('%d-%m-%Y  %H:%M', sync_time) || ' PM' \n" + "WHEN CAST(strftime('%H', sync_time) AS INTEGER) > 12 \n" + "THEN strftime('%d-%m-%Y %H:%M', sync_time, '-12 Hours') || ' PM' \n" + "ELSE strftime('%d-%m-%Y %H:%M', sync_time) || ' AM' \n" + "END [sync_time] FROM tb_sync_table WHERE sync_name = 'groupcompany_sync'";

        Cursor cursor = SqliteDbHelper.dbFile.rawQuery(query, null);
        // If several rows share the sync name, the loop keeps the last one read. With no row,
        // lastSync stays null and null is returned.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                lastSync = cursor.getString(cursor.getColumnIndex("sync_time"));
            } while (cursor.moveToNext());
        }
        Log.e("", "lastSync " + lastSync);
        return lastSync;
    }


}
