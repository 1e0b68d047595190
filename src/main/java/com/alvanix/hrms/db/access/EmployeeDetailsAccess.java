/*
 * Loads the stored detailed employee record back out of SQLite. getEmployeeDetails opens its own
 * read-write handle on SqliteDbHelper.dbPath, stores it in the static dbFile field, and reads
 * every row of tb_employee_details. It maps each row into an EmployeeDetailsInfo by column name,
 * then closes the cursor and the handle before returning the list. The two address columns pass
 * through decodeCharacters, so the ## markers written on the insert side show as commas again;
 * encodeCharacters is the matching encoder for text going the other way.
 */
package com.alvanix.hrms.db.access;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alvanix.hrms.model.EmployeeDetailsInfo;

import java.io.File;
import java.util.ArrayList;

public class EmployeeDetailsAccess {

	/**
	 * This is static and shared by all instances; each getEmployeeDetails call opens it and closes
	 * it before returning.
	 */
	public static SQLiteDatabase dbFile;
	private File database;
	/**
	 * Taken from SqliteDbHelper.dbPath once, when the object is built.
	 */
	private final String dbPath = SqliteDbHelper.dbPath;


	/**
	 * Returns one EmployeeDetailsInfo per row of tb_employee_details, in the order SQLite yields
	 * them, or an empty list for an empty table. Every column is read with getString whatever its
	 * stored type, so numbers arrive as their text form and NULL columns as null, except the two
	 * decoded addresses.
	 */
	public ArrayList<EmployeeDetailsInfo> getEmployeeDetails() {
		// Overwrites any handle an earlier caller left in the shared static field; since it is
		// closed before return, the field afterwards refers to a closed database.
		dbFile = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
		ArrayList<EmployeeDetailsInfo> data = new ArrayList<EmployeeDetailsInfo>();

		// SELECT * returns every column, and the loop picks the ones it needs by name, so extra
		// table columns are simply not read.
		Cursor cursor = dbFile
				.rawQuery(
						"SELECT * FROM  tb_employee_details", null);

		// An empty table skips the loop and the method returns the empty list.
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				EmployeeDetailsInfo empDetailInfo = new EmployeeDetailsInfo();
				// Each column is found by name, so this mapping does not depend on the positional
				// order used by the insert. A name the table lacks makes getColumnIndex return -1,
				// and the getString call then fails.
				empDetailInfo.setAccountNo(cursor.getString(cursor.getColumnIndex("AccountNo")));
				empDetailInfo.setAdhaarIssuedDate(cursor.getString(cursor.getColumnIndex("AdhaarIssuedDate")));
				empDetailInfo.setAdhaarIssuePlace(cursor.getString(cursor.getColumnIndex("AdhaarIssuePlace")));
				empDetailInfo.setAdhaarNo(cursor.getString(cursor.getColumnIndex("AdhaarNo")));
				empDetailInfo.setAge(cursor.getString(cursor.getColumnIndex("Age")));
				empDetailInfo.setBankBranch(cursor.getString(cursor.getColumnIndex("BankBranch")));
				empDetailInfo.setBankCode(cursor.getString(cursor.getColumnIndex("BankCode")));
				empDetailInfo.setBloodGroup(cursor.getString(cursor.getColumnIndex("BloodGroup")));
				empDetailInfo.setCaste(cursor.getString(cursor.getColumnIndex("Caste")));
				empDetailInfo.setCategory(cursor.getString(cursor.getColumnIndex("Category")));
				empDetailInfo.setConfirmationDate(cursor.getString(cursor.getColumnIndex("ConfirmationDate")));
				empDetailInfo.setContactPersonCountry(cursor.getString(cursor.getColumnIndex("ContactPersonCountry")));
				empDetailInfo.setContactPersonEmail(cursor.getString(cursor.getColumnIndex("ContactPersonEmail")));
				empDetailInfo.setContactPersonHouse(cursor.getString(cursor.getColumnIndex("ContactPersonHouse")));
				empDetailInfo.setContactPersonMobile(cursor.getString(cursor.getColumnIndex("ContactPersonMobile")));
				empDetailInfo.setContactPersonRelation(cursor.getString(cursor.getColumnIndex("ContactPersonRelation")));
				empDetailInfo.setContactPersonState(cursor.getString(cursor.getColumnIndex("ContactPersonState")));
				empDetailInfo.setContactPersonStreet(cursor.getString(cursor.getColumnIndex("ContactPersonStreet")));
				empDetailInfo.setDOB(cursor.getString(cursor.getColumnIndex("DOB")));
				empDetailInfo.setDOJ(cursor.getString(cursor.getColumnIndex("DOJ")));
				empDetailInfo.setDOR(cursor.getString(cursor.getColumnIndex("DOR")));
				empDetailInfo.setDOW(cursor.getString(cursor.getColumnIndex("DOW")));
				empDetailInfo.setDepartment(cursor.getString(cursor.getColumnIndex("Department")));
				empDetailInfo.setDesignation(cursor.getString(cursor.getColumnIndex("Designation")));
				empDetailInfo.setDisabled(cursor.getString(cursor.getColumnIndex("Disabled")));
				empDetailInfo.setDivision(cursor.getString(cursor.getColumnIndex("Division")));
				empDetailInfo.setDrivingLicenceIssuedDate(cursor.getString(cursor.getColumnIndex("DrivingLicenceIssuedDate")));
				empDetailInfo.setDrivingLicenceIssuePlace(cursor.getString(cursor.getColumnIndex("DrivingLicenceIssuePlace")));
				empDetailInfo.setDrivingLicenceNo(cursor.getString(cursor.getColumnIndex("DrivingLicenceNo")));
				empDetailInfo.setEPFno(cursor.getString(cursor.getColumnIndex("EPFno")));
				empDetailInfo.setEmployee(cursor.getString(cursor.getColumnIndex("Employee")));
				empDetailInfo.setExperience(cursor.getString(cursor.getColumnIndex("Experience")));
				empDetailInfo.setEmpApproved(cursor.getString(cursor.getColumnIndex("empApproved")));
				empDetailInfo.setEmpExclude(cursor.getString(cursor.getColumnIndex("empExclude")));
				empDetailInfo.setEmpPhoto(cursor.getString(cursor.getColumnIndex("empPhoto")));
				empDetailInfo.setEmpStatus(cursor.getString(cursor.getColumnIndex("empStatus")));
				empDetailInfo.setEmpCode(cursor.getString(cursor.getColumnIndex("empCode")));
				empDetailInfo.setFileNo(cursor.getString(cursor.getColumnIndex("FileNo")));
				empDetailInfo.setGender(cursor.getString(cursor.getColumnIndex("Gender")));
				empDetailInfo.setGrade(cursor.getString(cursor.getColumnIndex("Grade")));
				empDetailInfo.setGratuityNo(cursor.getString(cursor.getColumnIndex("GratuityNo")));
				empDetailInfo.setGroupCompany(cursor.getString(cursor.getColumnIndex("GroupCompany")));
				empDetailInfo.setHeight(cursor.getString(cursor.getColumnIndex("Height")));
				empDetailInfo.setID(cursor.getString(cursor.getColumnIndex("ID")));
				empDetailInfo.setIFSCCode(cursor.getString(cursor.getColumnIndex("IFSCCode")));
				empDetailInfo.setLevelOfGrade(cursor.getString(cursor.getColumnIndex("LevelOfGrade")));
				empDetailInfo.setLocation(cursor.getString(cursor.getColumnIndex("Location")));
				empDetailInfo.setLocationDOJ(cursor.getString(cursor.getColumnIndex("LocationDOJ")));
				empDetailInfo.setMaritalStatus(cursor.getString(cursor.getColumnIndex("MaritalStatus")));
				empDetailInfo.setMonthlyCTC(cursor.getString(cursor.getColumnIndex("monthlyCTC")));
				empDetailInfo.setMonthlyGrossAmount(cursor.getString(cursor.getColumnIndex("monthlyGrossAmount")));
				empDetailInfo.setPanCardIssuedDate(cursor.getString(cursor.getColumnIndex("PanCardIssuedDate")));
				empDetailInfo.setPanCardIssuePlace(cursor.getString(cursor.getColumnIndex("PanCardIssuePlace")));
				empDetailInfo.setPanCardNo(cursor.getString(cursor.getColumnIndex("PanCardNo")));
				empDetailInfo.setPassportIssuedDate(cursor.getString(cursor.getColumnIndex("PassportIssuedDate")));
				empDetailInfo.setPassportIssuePlace(cursor.getString(cursor.getColumnIndex("PassportIssuePlace")));
				empDetailInfo.setPassportNo(cursor.getString(cursor.getColumnIndex("PassportNo")));
				empDetailInfo.setPassportRenewalDate(cursor.getString(cursor.getColumnIndex("PassportRenewalDate")));
				empDetailInfo.setPaymentMode(cursor.getString(cursor.getColumnIndex("PaymentMode")));
				empDetailInfo.setPayRivisionDate(cursor.getString(cursor.getColumnIndex("PayRivisionDate")));
				empDetailInfo.setPayrollGroup(cursor.getString(cursor.getColumnIndex("PayrollGroup")));
				// The stored address has commas as ##. Decoding puts a comma and a space in their
				// place, so 12##Main Rd reads back as 12, Main Rd; a NULL column becomes an empty
				// string instead of null.
				empDetailInfo.setPermanantAddress(decodeCharacters(cursor.getString(cursor.getColumnIndex("PermanantAddress"))));
				empDetailInfo.setPermanantEmail(cursor.getString(cursor.getColumnIndex("PermanantEmail")));
				empDetailInfo.setPermanantMobile(cursor.getString(cursor.getColumnIndex("PermanantMobile")));
				empDetailInfo.setPermanantPhone(cursor.getString(cursor.getColumnIndex("PermanantPhone")));
				empDetailInfo.setPlaceOfBirth(cursor.getString(cursor.getColumnIndex("PlaceOfBirth")));
				empDetailInfo.setPosition(cursor.getString(cursor.getColumnIndex("Position")));
				empDetailInfo.setPreEnrollCode(cursor.getString(cursor.getColumnIndex("preEnrollCode")));
				empDetailInfo.setPresentAddress(decodeCharacters(cursor.getString(cursor.getColumnIndex("PresentAddress"))));
				empDetailInfo.setPresentEmail(cursor.getString(cursor.getColumnIndex("PresentEmail")));
				empDetailInfo.setPresentMobile(cursor.getString(cursor.getColumnIndex("PresentMobile")));
				empDetailInfo.setPresentPhone(cursor.getString(cursor.getColumnIndex("PresentPhone")));
				empDetailInfo.setPromotionDate(cursor.getString(cursor.getColumnIndex("PromotionDate")));
				empDetailInfo.setAnnualCTC(cursor.getString(cursor.getColumnIndex("annualCTC")));
				empDetailInfo.setAnnualGrossAmount(cursor.getString(cursor.getColumnIndex("annualGrossAmount")));
				empDetailInfo.setReligion(cursor.getString(cursor.getColumnIndex("Religion")));
				empDetailInfo.setSalaryStructure(cursor.getString(cursor.getColumnIndex("SalaryStructure")));
				empDetailInfo.setSalutation(cursor.getString(cursor.getColumnIndex("Salutation")));
				empDetailInfo.setSection(cursor.getString(cursor.getColumnIndex("Section")));
				empDetailInfo.setSmoker(cursor.getString(cursor.getColumnIndex("Smoker")));
				empDetailInfo.setUAN(cursor.getString(cursor.getColumnIndex("UAN")));
				empDetailInfo.setVotersIdIssuedDate(cursor.getString(cursor.getColumnIndex("VotersIdIssuedDate")));
				empDetailInfo.setVotersIdIssuePlace(cursor.getString(cursor.getColumnIndex("VotersIdIssuePlace")));
				empDetailInfo.setVotersIdNo(cursor.getString(cursor.getColumnIndex("VotersIdNo")));
				empDetailInfo.setWeight(cursor.getString(cursor.getColumnIndex("Weight")));
				empDetailInfo.setGroupCompanyName(cursor.getString(cursor.getColumnIndex("GroupCompanyName")));

				// Rows are appended in cursor order, one object per row.
				data.add(empDetailInfo);
			} while (cursor.moveToNext());

		}
		// The cursor is closed before the database that backs it. This happens only on the normal
		// path, after the loop has finished or been skipped.
		cursor.close();
		dbFile.close();

		return data;
	}
	// encode all comma characters for api that is before inserting into database
	public String encodeCharacters(String data){
		// Null becomes the empty string and each comma becomes ##, so Flat 2,Block A becomes Flat
		// 2##Block A. A literal ## already in the input will later decode as a comma too.
		if(data!=null)
			return data.replaceAll(",", "##");
		else
			return  "";
	}
	// decode all comma characters queried from database otherwise its display as '##'
	public String decodeCharacters(String data){
		// Each ## becomes a comma followed by a space, so Flat 2##Block A decodes to Flat 2, Block
		// A, gaining a space the encoded original lacked; null becomes the empty string.
		if(data!=null)
			return  data.replaceAll("##",", ");
		else
			return  "";
	}
}
