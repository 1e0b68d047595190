/*
 * Answers questions about the signed-in user and empties data tables in the shared hrms.sqlite
 * file whose path SqliteDbHelper sets. Each getter reads one column of tbUserDetails and returns
 * the last row's value, or a default when the table is empty, while isLogin only tests whether
 * tb_employee_details has any row. Every method assigns the one static dbFile field.
 */
package com.alvanix.hrms.db.access;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Reads the signed-in user and clears tables, opening hrms.sqlite through the static dbFile on
 * each call and closing it before returning.
 */
public class UserAccess{

	private SharedPreferences pref;
	private SharedPreferences.Editor editor;

	private File database ;
	/**
	 * Static and separate from SqliteDbHelper.dbFile; it holds no open connection between calls.
	 */
	public static SQLiteDatabase dbFile;
	
	/**
	 * Copied once per instance, so a path set by the helper after this instance was made is not
	 * seen.
	 */
	private final String dbPath = SqliteDbHelper.dbPath;

	public UserAccess() {
		
	}

	public boolean isLogin(){

		dbFile = dbFile.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
		
			boolean isLogin=false;
			Cursor cursor=dbFile.rawQuery("select * from tb_employee_details",null);
		// Login means tb_employee_details holds at least one row; an empty table gives false.
		if(cursor!=null && cursor.getCount()>0)
		{
			isLogin=true;
			cursor.close();
		}
		dbFile.close();
		
	 return isLogin;

	}
	
	@SuppressWarnings("null")
	public int  getEmpCodee(){
		dbFile = dbFile.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

		// Stays 0 when tbUserDetails has no rows.
		int  empCode=0;
		Cursor c = dbFile.rawQuery("SELECT muhEmpCode FROM tbUserDetails", null);
	  
		if(c!= null  && c.getCount() > 0) {
		    if (c.moveToFirst()) { 
		        // Each row overwrites the value, so the last row wins; for rows with codes 101 and
		        // 205 the result is 205.
		        do {
		        	empCode = c.getInt(c.getColumnIndex("muhEmpCode"));       
		        } while(c.moveToNext());
		    }
		}
		c.close();
		dbFile.close();
		return empCode;
	}
	
	public String  getEmpCode(){
		dbFile = dbFile.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

		// Stays empty when tbUserDetails has no rows.
		String empCode="";
		Cursor c = dbFile.rawQuery("SELECT muhEmpCode FROM tbUserDetails", null);
		if(c!= null  && c.getCount() > 0) {
		    if (c.moveToFirst()) { 
		        do {
		        	empCode = c.getString(c.getColumnIndex("muhEmpCode"));       
		        } while(c.moveToNext());
		    }
		}
		c.close();
		dbFile.close();
		return empCode;
	}
	
	public String  getEmpName(){
		dbFile = dbFile.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

		// Stays empty when tbUserDetails has no rows.
		String  empName="";
		Cursor nameC = dbFile.rawQuery("SELECT muhName FROM tbUserDetails", null);
		if(nameC!= null  && nameC.getCount() > 0) {
		    if (nameC.moveToFirst()) { 
		        do {
		        	
		        	empName = nameC.getString(nameC.getColumnIndex("muhName"));
		        } while(nameC.moveToNext());
		    }
		}
		nameC.close();
		dbFile.close();
		return empName;
	}
	@SuppressWarnings("null")
	public String getUserCode(){

		dbFile = dbFile.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

		// Stays null when there are no rows, unlike the other getters, which return 0 or an empty
		// string.
		String userCode=null;
		Cursor c= dbFile.rawQuery("SELECT muhCode FROM tbUserDetails", null);
		
		
		if(c!= null  && c.getCount() > 0) {
		    if (c.moveToFirst()) { 
		        do {
		        	userCode = c.getString(c.getColumnIndex("muhCode"));       
		        } while(c.moveToNext());
		    }
		}
		dbFile.close();
	
		return userCode;
	}
	
	/**
	 * Deletes attendance, employee, leave history and GPS data; user credentials are kept.
	 */
	public void deleteTables(){

		// DELETE without WHERE empties each table; tbUserDetails is left alone, so the getters
		// still return the user afterwards.
		dbFile = dbFile.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

		dbFile.execSQL("DELETE FROM  tb_attendance");
		dbFile.execSQL("DELETE FROM  tb_employee_details");
		dbFile.execSQL("DELETE FROM  tb_leave_history");
		dbFile.execSQL("DELETE FROM  tb_monthly_attendance");
		dbFile.execSQL("DELETE FROM  tb_gps_locations");
		dbFile.execSQL("DELETE FROM  tb_gps_offline_location");
		dbFile.close();

	}
	
	/**
	 * Deletes the user details together with the user's salary, attendance, leave and directory data.
	 */
	
	public void deleteUser(){
		// Statements run one by one without a transaction, so a failure partway leaves the earlier
		// tables already emptied.
		dbFile = dbFile.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

		dbFile.execSQL("DELETE FROM  tbUserDetails");
		dbFile.execSQL("DELETE FROM  tbEmpSalaryDetails");
		dbFile.execSQL("DELETE FROM  tbEmpSalaryDetails");
		dbFile.execSQL("DELETE FROM  tbEmployeeIncentive");
		dbFile.execSQL("DELETE FROM  tbSalaryStructure");
		dbFile.execSQL("DELETE FROM  tb_attendance");
		dbFile.execSQL("DELETE FROM  tb_employeeDirectory");
		dbFile.execSQL("DELETE FROM  tb_employee_details");
		dbFile.execSQL("DELETE FROM  tb_growth_history");
		dbFile.execSQL("DELETE FROM  tb_incentive_month_details");
		dbFile.execSQL("DELETE FROM  tb_leave_Apply");
		dbFile.execSQL("DELETE FROM  tb_leave_balance_details");
		dbFile.execSQL("DELETE FROM  tb_leave_details");
		dbFile.execSQL("DELETE FROM  tb_leave_history");
		dbFile.execSQL("DELETE FROM  tb_monthly_attendance");
		dbFile.execSQL("DELETE FROM  tb_celebrity");
		dbFile.execSQL("DELETE FROM  tb_UserPermission");
		dbFile.close();

	}

}
