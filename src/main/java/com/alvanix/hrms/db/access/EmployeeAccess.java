/*
 * Reads and rewrites rows of the app's local SQLite database: employee greeting lists from
 * tb_employee, a user row in tbUserDetails, and one detailed employee record in
 * tb_employee_details. The two greeting queries go through the shared SqliteDbHelper.dbFile handle
 * and turn each matching row into an EmployeeInfo for people whose empdob, empdow or empdoj day
 * falls today or exactly three days ahead. Each writer first empties its table and then inserts
 * one row built from the first object it is given, inside a transaction. Some writers open their
 * own handle into the static dbFile field; the two-string writer uses SqliteDbHelper.dbFile
 * instead. Address commas are stored as ##, and the helper pair at the end converts between the
 * two forms.
 */
package com.alvanix.hrms.db.access;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.EmployeeInfo;
import com.alvanix.hrms.model.LeaveInfo;
import com.alvanix.hrms.retrofit.UserInfo;

import java.util.ArrayList;

public class EmployeeAccess {

	/**
	 * Static, so every instance and caller shares one handle. insetUserDetails(ArrayList) and
	 * insetEmployeeDetails each replace it with a newly opened read-write handle and leave it open
	 * when they return; the greeting queries and the two-string insetUserDetails do not touch it.
	 */
	public static SQLiteDatabase dbFile;
	/**
	 * Copied from SqliteDbHelper.dbPath when the object is built, so a later reassignment of that
	 * static path is not seen by an existing instance.
	 */
	private final String dbPath = SqliteDbHelper.dbPath;
	private ArrayList<LeaveInfo> serviceHistory;
	/**
	 * Returns employees whose date column named by type has today's month and day in any year: a
	 * stored empdob of 1990-03-15 gives 03-15 under strftime('%m-%d'), which matches every 15
	 * March. SQLite's 'now' is UTC, so near midnight the day can differ from local time. A date
	 * SQLite cannot parse gives NULL and never matches. A type other than the three handled
	 * strings leaves cursor null and returns an empty list, and a null type throws at the first
	 * equals. SqliteDbHelper.dbFile must already be open.
	 */
	public ArrayList<EmployeeInfo> getGreetings(String type) {

		ArrayList<EmployeeInfo> greetingList = new ArrayList<EmployeeInfo>();
		Cursor cursor = null;
		if (type.equals("empdob"))
			cursor = SqliteDbHelper.dbFile
					.rawQuery(
							"select empCode,empName,strftime('%d-%m-%Y',empdob)[empDob],strftime('%d-%m-%Y',empDoj)[empDoj],strftime('%d-%m-%Y',empDow)[empDow],empDesignation,empMobno from tb_employee  where  strftime('%m-%d',empdob)= strftime('%m-%d','now')",
							null);
		if (type.equals("empdow"))
			cursor = SqliteDbHelper.dbFile
					.rawQuery(
							"select empCode,empName,strftime('%d-%m-%Y',empdob)[empDob],strftime('%d-%m-%Y',empDoj)[empDoj],strftime('%d-%m-%Y',empDow)[empDow],empDesignation,empMobno from tb_employee  where  strftime('%m-%d',empdow)= strftime('%m-%d','now')",
							null);
		if (type.equals("empdoj"))
			cursor = SqliteDbHelper.dbFile
					.rawQuery(
							"select empCode,empName,strftime('%d-%m-%Y',empdob)[empDob],strftime('%d-%m-%Y',empDoj)[empDoj],strftime('%d-%m-%Y',empDow)[empDow],empDesignation,empMobno from tb_employee  where  strftime('%m-%d',empdoj)= strftime('%m-%d','now')",
							null);

		// An empty result, or no query run at all, skips the loop and leaves the list empty.
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {

				EmployeeInfo info = new EmployeeInfo();
				info.setEmpCode(cursor.getInt(cursor.getColumnIndex("empCode")));
				info.setEmpName(cursor.getString(cursor
						.getColumnIndex("empName")));
				// These read the query's aliases, so empDob, empDoj and empDow hold the
				// reformatted day-month-year text, for example 15-03-1990, not the stored value.
				info.setEmpDob(cursor.getString(cursor.getColumnIndex("empDob")));
				info.setEmpDoj(cursor.getString(cursor.getColumnIndex("empDoj")));
				info.setEmpDow(cursor.getString(cursor.getColumnIndex("empDow")));
				info.setEmpDesignation(cursor.getString(cursor
						.getColumnIndex("empDesignation")));

				// Read as a long because a ten-digit mobile number would overflow an int.
				info.setEmpMobno(cursor.getLong(cursor.getColumnIndex("empMobno")));

				greetingList.add(info);
			} while (cursor.moveToNext());

		}
		return greetingList;

	}
	/**
	 * Replaces the whole tbUserDetails table with a single row built from element 0 of the list,
	 * ignoring any further elements. An empty list throws IndexOutOfBoundsException at the first
	 * get(0), after the DELETE has already run.
	 */
	public void insetUserDetails(ArrayList<UserInfo> userInfoList) {

		// Opens a new read-write handle on every call and stores it in the static field, replacing
		// whatever handle it held before.
		dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

		// Runs before beginTransaction, so the delete is applied on its own and not together with
		// the insert.
		dbFile.execSQL("DELETE FROM tbUserDetails");
		dbFile.beginTransaction();

		// The nine values are bound by position, so their order must match the column order of
		// tbUserDetails. Every value is stored as text via String.valueOf, and a getter returning
		// a null object stores the text null, not SQL NULL.
		dbFile.execSQL("insert into tbUserDetails values (?,?,?,?,?,?,?,?,?)", new Object[]{
				String.valueOf(userInfoList.get(0).getMuhCode()),
				String.valueOf(userInfoList.get(0).getMuhESSP()),
				String.valueOf(userInfoList.get(0).getMuhEmpCode()),
				String.valueOf(userInfoList.get(0).getMuhHR()),
				String.valueOf(userInfoList.get(0).getMuhIsEmployee()),
				String.valueOf(userInfoList.get(0).getMuhMIS()),
				String.valueOf(userInfoList.get(0).getMuhName()),
				String.valueOf(userInfoList.get(0).getMuhPassword()),
				String.valueOf(userInfoList.get(0).getMuhUserRole())});

		// Without setTransactionSuccessful, endTransaction would roll the inserted row back.
		dbFile.setTransactionSuccessful();
		dbFile.endTransaction();

	}

	/**
	 * Same query and mapping as getGreetings, but compared with the month and day three days from
	 * now. Only that single day matches, not the days in between. On 30 December,
	 * strftime('%m-%d','now','+3 days') yields 01-02, so SQLite's date arithmetic carries across
	 * the year end.
	 */
	public ArrayList<EmployeeInfo> getComingGreetings(String type) {

		ArrayList<EmployeeInfo> greetingList = new ArrayList<EmployeeInfo>();
		Cursor cursor = null;
		if (type.equals("empdob"))

			cursor = SqliteDbHelper.dbFile
					.rawQuery(
							"select empCode,empName,strftime('%d-%m-%Y',empdob)[empDob],strftime('%d-%m-%Y',empDoj)[empDoj],strftime('%d-%m-%Y',empDow)[empDow],empDesignation,empMobno from tb_employee  where  strftime('%m-%d',empdob)= strftime('%m-%d','now','+3 days')",
							null);
		if (type.equals("empdow"))
			cursor = SqliteDbHelper.dbFile
					.rawQuery(
							"select empCode,empName,strftime('%d-%m-%Y',empdob)[empDob],strftime('%d-%m-%Y',empDoj)[empDoj],strftime('%d-%m-%Y',empDow)[empDow],empDesignation,empMobno from tb_employee  where  strftime('%m-%d',empdow)= strftime('%m-%d','now','+3 days')",
							null);
		if (type.equals("empdoj"))
			cursor = SqliteDbHelper.dbFile
					.rawQuery(
							"select empCode,empName,strftime('%d-%m-%Y',empdob)[empDob],strftime('%d-%m-%Y',empDoj)[empDoj],strftime('%d-%m-%Y',empDow)[empDow],empDesignation,empMobno from tb_employee  where  strftime('%m-%d',empdoj)= strftime('%m-%d','now','+3 days')",
							null);

		// The row mapping here duplicates getGreetings. A change to the selected columns must be
		// made in both loops and in all six query strings.
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {

				EmployeeInfo info = new EmployeeInfo();
				info.setEmpCode(cursor.getInt(cursor.getColumnIndex("empCode")));
				info.setEmpName(cursor.getString(cursor
						.getColumnIndex("empName")));
				info.setEmpDob(cursor.getString(cursor.getColumnIndex("empDob")));
				info.setEmpDoj(cursor.getString(cursor.getColumnIndex("empDoj")));
				info.setEmpDow(cursor.getString(cursor.getColumnIndex("empDow")));
				info.setEmpDesignation(cursor.getString(cursor
						.getColumnIndex("empDesignation")));

				info.setEmpMobno(cursor.getLong(cursor.getColumnIndex("empMobno")));

				greetingList.add(info);
			} while (cursor.moveToNext());

		}
		return greetingList;

	}
	/**
	 * Replaces tbUserDetails with one row that fills only muhCode and muhEmpCode, leaving other
	 * columns at their table defaults. It writes through SqliteDbHelper.dbFile, which must already
	 * be open, not through this class's dbFile. A null argument is stored as the text null,
	 * because String.valueOf(Object) is the overload chosen for a String.
	 */
	public void insetUserDetails(String muhCode,String empCode) {

		SqliteDbHelper.dbFile.execSQL("DELETE FROM tbUserDetails");

		SqliteDbHelper.dbFile.beginTransaction();

		SqliteDbHelper.dbFile.execSQL("insert into tbUserDetails(muhCode,muhEmpCode) values (?,?)",
				new Object[]{String.valueOf(muhCode), String.valueOf(empCode)});

		SqliteDbHelper.dbFile.setTransactionSuccessful();
		SqliteDbHelper.dbFile.endTransaction();

	}

	/**
	 * Replaces tb_employee_details with one row from element 0 of empDetail, binding 89 values by
	 * position. The ? count and the value order must match the table's column order exactly, so a
	 * new field needs both a new placeholder and a value at the matching place. Returns true once
	 * the insert finishes; SQL errors surface as exceptions, never as false.
	 */
	public boolean insetEmployeeDetails(ArrayList<EmployeeDetailsInfo> empDetail) {

		dbFile = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READWRITE);

		// Runs outside the transaction and before the first get(0), so an empty list throws only
		// after the table has been emptied.
		dbFile.execSQL("DELETE FROM tb_employee_details");
		// Writes the permanent address, with apostrophes removed, to the error log before anything
		// is inserted; a null address logs as null.
		Log.e("Replace string",""+ String.valueOf(empDetail.get(0).getPermanantAddress()).replaceAll("'",""));
		dbFile.beginTransaction();
		// ContactPersonHouse, ContactPersonStreet and Height lose every apostrophe and comma, so
		// 12, King's Rd is stored as 12 Kings Rd. The two addresses go through encodeCharacters
		// instead, so 12,King's Rd becomes 12##Kings Rd and a null address becomes empty text
		// rather than null.
		dbFile.execSQL("insert into tb_employee_details values ("
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?)", new Object[]{
				String.valueOf(empDetail.get(0).getAccountNo()),
				String.valueOf(empDetail.get(0).getAdhaarIssuePlace()),
				String.valueOf(empDetail.get(0).getAdhaarIssuedDate()),
				String.valueOf(empDetail.get(0).getAdhaarNo()),
				String.valueOf(empDetail.get(0).getAge()),
				String.valueOf(empDetail.get(0).getBankBranch()),
				String.valueOf(empDetail.get(0).getBankCode()),
				String.valueOf(empDetail.get(0).getBloodGroup()),
				String.valueOf(empDetail.get(0).getCaste()),
				String.valueOf(empDetail.get(0).getCategory()),
				String.valueOf(empDetail.get(0).getConfirmationDate()),
				String.valueOf(empDetail.get(0).getContactPersonCountry()),
				String.valueOf(empDetail.get(0).getContactPersonEmail()),
				String.valueOf(empDetail.get(0).getContactPersonHouse()).replaceAll("'", "").replaceAll(",", ""),		// here replace remove "'" into empty string
				String.valueOf(empDetail.get(0).getContactPersonMobile()),
				String.valueOf(empDetail.get(0).getContactPersonName()),
				String.valueOf(empDetail.get(0).getContactPersonPhone()),
				String.valueOf(empDetail.get(0).getContactPersonPin()),
				String.valueOf(empDetail.get(0).getContactPersonRelation()),
				String.valueOf(empDetail.get(0).getContactPersonState()),
				String.valueOf(empDetail.get(0).getContactPersonStreet()).replaceAll("'", "").replaceAll(",", ""), // here replace remove "'" into empty string
				String.valueOf(empDetail.get(0).getDOB()),
				String.valueOf(empDetail.get(0).getDOJ()),
				String.valueOf(empDetail.get(0).getDOR()),
				String.valueOf(empDetail.get(0).getDOW()),
				String.valueOf(empDetail.get(0).getDepartment()),
				String.valueOf(empDetail.get(0).getDesignation()),
				String.valueOf(empDetail.get(0).getDisabled()),
				String.valueOf(empDetail.get(0).getDivision()),
				String.valueOf(empDetail.get(0).getDrivingLicenceIssuePlace()),
				String.valueOf(empDetail.get(0).getDrivingLicenceIssuedDate()),
				String.valueOf(empDetail.get(0).getDrivingLicenceNo()),
				String.valueOf(empDetail.get(0).getEPFno()),
				String.valueOf(empDetail.get(0).getEmployee()),
				String.valueOf(empDetail.get(0).getExperience()),
				String.valueOf(empDetail.get(0).getFileNo()),
				String.valueOf(empDetail.get(0).getGender()),
				String.valueOf(empDetail.get(0).getGrade()),
				String.valueOf(empDetail.get(0).getGratuityNo()),
				String.valueOf(empDetail.get(0).getGroupCompany()),
				String.valueOf(empDetail.get(0).getHeight()).replaceAll("'", "").replaceAll(",", ""),	// here replace remove "'" into empty string
				String.valueOf(empDetail.get(0).getID()),
				String.valueOf(empDetail.get(0).getIFSCCode()),
				String.valueOf(empDetail.get(0).getLevelOfGrade()),
				String.valueOf(empDetail.get(0).getLocation()),
				String.valueOf(empDetail.get(0).getLocationDOJ()),
				String.valueOf(empDetail.get(0).getMaritalStatus()),
				String.valueOf(empDetail.get(0).getPanCardIssuePlace()),
				String.valueOf(empDetail.get(0).getPanCardIssuedDate()),
				String.valueOf(empDetail.get(0).getPanCardNo()),
				String.valueOf(empDetail.get(0).getPassportIssuePlace()),
				String.valueOf(empDetail.get(0).getPassportIssuedDate()),
				String.valueOf(empDetail.get(0).getPassportNo()),
				String.valueOf(empDetail.get(0).getPassportRenewalDate()),
				String.valueOf(empDetail.get(0).getPayRivisionDate()),
				String.valueOf(empDetail.get(0).getPaymentMode()),
				String.valueOf(empDetail.get(0).getPayrollGroup()),
				encodeCharacters(empDetail.get(0).getPermanantAddress()).replaceAll("'", ""),
				String.valueOf(empDetail.get(0).getPermanantEmail()),
				String.valueOf(empDetail.get(0).getPermanantMobile()),
				String.valueOf(empDetail.get(0).getPermanantPhone()),
				String.valueOf(empDetail.get(0).getPlaceOfBirth()),
				String.valueOf(empDetail.get(0).getPosition()),
				encodeCharacters(empDetail.get(0).getPresentAddress()).replaceAll("'", ""),
				String.valueOf(empDetail.get(0).getPresentEmail()),
				String.valueOf(empDetail.get(0).getPresentMobile()),
				String.valueOf(empDetail.get(0).getPresentPhone()),
				String.valueOf(empDetail.get(0).getPromotionDate()),
				String.valueOf(empDetail.get(0).getReligion()),
				String.valueOf(empDetail.get(0).getSalaryStructure()),
				String.valueOf(empDetail.get(0).getSalutation()),
				String.valueOf(empDetail.get(0).getSection()),
				String.valueOf(empDetail.get(0).getSmoker()),
				String.valueOf(empDetail.get(0).getUAN()),
				String.valueOf(empDetail.get(0).getVotersIdIssuePlace()),
				String.valueOf(empDetail.get(0).getVotersIdIssuedDate()),
				String.valueOf(empDetail.get(0).getVotersIdNo()),
				String.valueOf(empDetail.get(0).getWeight()),
				String.valueOf(empDetail.get(0).getAnnualCTC()),
				String.valueOf(empDetail.get(0).getAnnualGrossAmount()),
				String.valueOf(empDetail.get(0).getEmpApproved()),
				String.valueOf(empDetail.get(0).getEmpCode()),
				String.valueOf(empDetail.get(0).getEmpExclude()),
				String.valueOf(empDetail.get(0).getEmpPhoto()),
				String.valueOf(empDetail.get(0).getEmpStatus()),
				String.valueOf(empDetail.get(0).getMonthlyCTC()),
				String.valueOf(empDetail.get(0).getMonthlyGrossAmount()),
				String.valueOf(empDetail.get(0).getPreEnrollCode()),
				String.valueOf(empDetail.get(0).getGroupCompanyName())});

		dbFile.setTransactionSuccessful();
		dbFile.endTransaction();

		// Reached only after the commit; any failure before this point has already thrown.
		return true;

	}
	// encode all comma characters for api that is before inserting into database
	public String encodeCharacters(String data){
		if(data!=null)
			return data.replaceAll(",", "##");
		else
			return  "";
	}
	// decode all comma characters queried from database otherwise its display as '##'
	public String decodeCharacters(String data){
		if(data!=null)
			return  data.replaceAll("##",",");
		else
			return  "";
	}

}
