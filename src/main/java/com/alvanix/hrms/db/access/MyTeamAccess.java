package com.alvanix.hrms.db.access;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvanix.hrms.model.MyTeamMembersInfo;

import java.util.ArrayList;

/**
 * Reads team members from tb_my_team in hrms.sqlite. Every method opens the shared handle if it is
 * missing or closed, and closes it before returning.
 */
public class MyTeamAccess {

    /**
     * Static, so all instances share one handle.
     */
    public static SQLiteDatabase dbFile;
    private final String dbPath = SqliteDbHelper.dbPath;

    /**
     * Returns every row with this EmpCode, or an empty list when there is none.
     */
    public ArrayList<MyTeamMembersInfo> getAllTeamMembersDetails(String empCode) {
        if (dbFile == null || !dbFile.isOpen())
            dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        ArrayList<MyTeamMembersInfo> teamList = new ArrayList<>();
        // String.valueOf turns a null empCode into the text "null", which matches no member.
        Cursor cursor = dbFile.rawQuery("SELECT EmpCode,EmpName,PosName,Mobile,Email FROM tb_my_team WHERE EmpCode = ?",
                new String[]{String.valueOf(empCode)});
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                MyTeamMembersInfo info = new MyTeamMembersInfo();
                info.setEmpCode(cursor.getString(cursor.getColumnIndex("EmpCode")));
                info.setEmpName(cursor.getString(cursor.getColumnIndex("EmpName")));
                info.setPosName(cursor.getString(cursor.getColumnIndex("PosName")));
                info.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
                info.setEmail(cursor.getString(cursor.getColumnIndex("Email")));
                teamList.add(info);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        dbFile.close();
        return teamList;
    }
}
