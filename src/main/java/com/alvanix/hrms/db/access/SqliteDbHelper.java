/*
 * Ships a prebuilt SQLite database from the app's assets into the device's database directory and
 * publishes its location in the static dbPath that the access classes read. The constructor fixes
 * the name to hrms.sqlite and the version to DB_VERSION and records the real path.
 * initializeDatabase copies the asset only when no file exists yet, then opens the file through
 * the static dbFile. Upgrades from versions 9, 10 or 11 rebuild the employee directory and details
 * tables and add a team attendance table. Write-ahead logging is switched off on each connection
 * the helper itself opens.
 */
package com.alvanix.hrms.db.access;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SqliteDbHelper extends SQLiteOpenHelper {
	private static final String TAG = "SqliteDbHelper";
	/**
	 * Passed to the base class in place of the constructor's version argument; when this is higher
	 * than the version stored in an existing file, the helper calls onUpgrade with the stored
	 * version as oldVersion.
	 */
	private static final int DB_VERSION = 12;
	/**
	 * Connection made by openDataBase and kept until close().
	 */
	private SQLiteDatabase db;
	/**
	 * The hrms.sqlite file in the app's database directory; whether it exists decides if the asset
	 * is copied.
	 */
	private File database ;
	Context context;
	AssetManager manager;
	/**
	 * Shared connection opened by initializeDatabase and left open after it returns.
	 */
	public static SQLiteDatabase dbFile;
	/**
	 * The database file every access class opens: the device path, or wherever the host keeps
	 * the app's databases (set from getDatabasePath when the helper is made).
	 */
	public static String dbPath = "/data/data/com.alvanix.hrms/databases/hrms.sqlite";

	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the
	 * application assets and resources.
	 * @param context : context used for the assets and the database path
	 */
	public SqliteDbHelper(Context context,String name, SQLiteDatabase.CursorFactory factory, int version){
		// The name, factory and version arguments are ignored, so the helper always manages
		// hrms.sqlite at DB_VERSION with the default cursor factory.
		super(context, "hrms.sqlite", null, DB_VERSION);
		this.context = context;
		this.database = context.getDatabasePath("hrms.sqlite");
		// Replaces the static default with the path the system really uses; UserAccess copies
		// dbPath into a final field when each instance is made, so the helper must be built before
		// those instances.
		dbPath = database.getPath();
	}

	@SuppressWarnings("unused")
	public void initializeDatabase() throws IOException{
		
			// The check has to run before getReadableDatabase, because that call creates an empty
			// file when none exists, which would make the check always true.
			boolean dbExist = checkDatabase();
			// For a fresh file this runs the empty onCreate; for an older file it runs onUpgrade
			// with the stored version.
			SQLiteDatabase db = this.getReadableDatabase();
			if (!dbExist) // if there is no database already on the device
			{
				try
				{
					// Overwrites the empty file just created by the helper with the asset's bytes.
					this.copyDatabase();
					Log.e("copyDataBase:", "test"); 
				}
				catch (Exception e)  {
					Log.e(TAG, "Database hrms.sqlite does not exists and there is no Original Version in Asset dir");
				}
			}


			// openDatabase is static, so calling it through dbFile works even while dbFile is
			// still null.
			dbFile = dbFile.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
			// Reads the schema table once; the cursor is moved to its first row but no value is
			// taken from it.
			Cursor myCursor1 = dbFile.rawQuery("select * from sqlite_master", null);
			if (null != myCursor1 && myCursor1.getCount() > 0)
			{       
				myCursor1.moveToFirst();

			}
			// Closes only the helper's connection; dbFile stays open.
			db.close();
			myCursor1.close();
	}


	/** 
	 * Check Existence of database
	 * @return true if the database file exists
	 */
	private boolean checkDatabase()
	{
		// Looks at the file alone, not at its tables or contents.
		return database.exists();
	}

	/**
	 * Creates no tables; the schema comes only from the copied asset or from onUpgrade.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		// Runs for each connection the helper opens, so writes go straight into hrms.sqlite rather
		// than into a separate log file.
		db.disableWriteAheadLogging();
	}

	/**
	 * Copies your database from your local assets-folder to the just created empty database in the
	 * system folder, from where it can be accessed and handled.
	 * This is done by transfering byte stream.
	 * */
	private void copyDatabase() throws IOException{

		// Open your local db as the input stream
		manager = context.getAssets();
		// Stored in the input field declared below the method and closed at the end of the copy.
		input = manager.open("hrms.sqlite");
		// Opening through the helper makes sure the target file and its directory exist and gives
		// its path; the connection is closed before its bytes are overwritten.
		SQLiteDatabase db = this.getReadableDatabase();
		String outFileName = db.getPath();
		db.close();
		OutputStream output = new FileOutputStream(outFileName);
		// Copies in blocks of up to 1024 bytes; for example a 2500-byte asset is written as 1024,
		// 1024 and then 452 bytes.
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = input.read(buffer))>0){
			output.write(buffer, 0, length);
		}
		output.flush();
		output.close();
		input.close();

	}
	/**
	 * Asset stream shared between the steps of copyDatabase.
	 */
	InputStream input;
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e(TAG, "onupgrade called");
		// Branches on the version the file had before the upgrade, so a file at 9, 10 or 11 gets
		// the same rebuild; versions below 9 match no case and change nothing, yet the helper
		// still records the new version.
		switch(oldVersion)
		{
		case 9	:
			// Dropping discards every stored row, so the rebuilt tables start empty.
			db.execSQL("DROP TABLE IF EXISTS tb_employeeDirectory");
			db.execSQL("CREATE TABLE tb_employeeDirectory(Company VARCHAR,Department VARCHAR,Designation VARCHAR,Email VARCHAR,GroupCompany VARCHAR,LiveMessage VARCHAR,LiveStatus VARCHAR,LiveStatusCode INTEGER,LiveStatusDate DATETIME,Location VARCHAR,Mobile INTEGER,Photo BLOB,empCode VARCHAR,empName VARCHAR,empUserCode INTEGER,RevenueCenter VARCHAR,Division VARCHAR)");
			db.execSQL("DROP TABLE IF EXISTS tb_employee_details");
			db.execSQL("CREATE TABLE tb_employee_details(AccountNo INTEGER,AdhaarIssuePlace VARCHAR,AdhaarIssuedDate DATETIME,AdhaarNo VARCHAR,Age INTEGER,BankBranch VARCHAR,BankCode VARCHAR,BloodGroup VARCHAR,Caste VARCHAR,Category VARCHAR,ConfirmationDate DATETIME,ContactPersonCountry VARCHAR,ContactPersonEmail VARCHAR,ContactPersonHouse VARCHAR,ContactPersonMobile VARCHAR,ContactPersonName VARCHAR,ContactPersonPhone VARCHAR,ContactPersonPin VARCHAR,ContactPersonRelation VARCHAR,ContactPersonState VARCHAR,ContactPersonStreet VARCHAR,DOB DATETIME,DOJ DATETIME,DOR DATETIME,DOW DATETIME,Department VARCHAR,Designation VARCHAR,Disabled VARCHAR,Division VARCHAR,DrivingLicenceIssuePlace VARCHAR,DrivingLicenceIssuedDate DATETIME,DrivingLicenceNo VARCHAR,EPFno VARCHAR,Employee VARCHAR,Experience VARCHAR,FileNo VARCHAR,Gender VARCHAR,Grade VARCHAR,GratuityNo VARCHAR,GroupCompany VARCHAR,Height INTEGER,ID VARCHAR,IFSCCode INTEGER,LevelOfGrade VARCHAR,Location VARCHAR,LocationDOJ DATETIME,MaritalStatus VARCHAR,PanCardIssuePlace VARCHAR,PanCardIssuedDate DATETIME,PanCardNo VARCHAR,PassportIssuePlace VARCHAR,PassportIssuedDate DATETIME,PassportNo VARCHAR,PassportRenewalDate DATETIME,PayRivisionDate DATETIME,PaymentMode VARCHAR,PayrollGroup VARCHAR,PermanantAddress VARCHAR,PermanantEmail VARCHAR,PermanantMobile INTEGER,PermanantPhone INTEGER,PlaceOfBirth VARCHAR,Position VARCHAR,PresentAddress VARCHAR,PresentEmail VARCHAR,PresentMobile INTEGER,PresentPhone INTEGER,PromotionDate DATETIME,Religion VARCHAR,SalaryStructure VARCHARVARCHAR,Salutation VARCHAR,Section VARCHAR,Smoker VARCHAR,UAN VARCHAR,VotersIdIssuePlace VARCHAR,VotersIdIssuedDate DATETIME,VotersIdNo VARCHAR,Weight DOUBLE,annualCTC INTEGER,annualGrossAmount INTEGER,empApproved VARCHAR,empCode VARCHAR,empExclude VARCHAR,empPhoto BLOB,empStatus VARCHAR,monthlyCTC INTEGER,monthlyGrossAmount INTEGER,preEnrollCode VARCHAR,GroupCompanyName VARCHAR)");
			// Runs with no DROP before it, unlike the two tables above.
			db.execSQL("CREATE TABLE tb_team_attendance(mDate DATETIME,mDayOfWeek VARCHAR,mDayStatus VARCHAR,mIntime tDATETIME,mLeaveName VARCHAR,mLeaveType VARCHAR,mOutTime DATETIME,mTotalTime DATETIME)");
			
			break;
		// Same statements as for version 9.
		case 10 :
			db.execSQL("DROP TABLE IF EXISTS tb_employeeDirectory");
			db.execSQL("CREATE TABLE tb_employeeDirectory(Company VARCHAR,Department VARCHAR,Designation VARCHAR,Email VARCHAR,GroupCompany VARCHAR,LiveMessage VARCHAR,LiveStatus VARCHAR,LiveStatusCode INTEGER,LiveStatusDate DATETIME,Location VARCHAR,Mobile INTEGER,Photo BLOB,empCode VARCHAR,empName VARCHAR,empUserCode INTEGER,RevenueCenter VARCHAR,Division VARCHAR)");
			db.execSQL("DROP TABLE IF EXISTS tb_employee_details");
			db.execSQL("CREATE TABLE tb_employee_details(AccountNo INTEGER,AdhaarIssuePlace VARCHAR,AdhaarIssuedDate DATETIME,AdhaarNo VARCHAR,Age INTEGER,BankBranch VARCHAR,BankCode VARCHAR,BloodGroup VARCHAR,Caste VARCHAR,Category VARCHAR,ConfirmationDate DATETIME,ContactPersonCountry VARCHAR,ContactPersonEmail VARCHAR,ContactPersonHouse VARCHAR,ContactPersonMobile VARCHAR,ContactPersonName VARCHAR,ContactPersonPhone VARCHAR,ContactPersonPin VARCHAR,ContactPersonRelation VARCHAR,ContactPersonState VARCHAR,ContactPersonStreet VARCHAR,DOB DATETIME,DOJ DATETIME,DOR DATETIME,DOW DATETIME,Department VARCHAR,Designation VARCHAR,Disabled VARCHAR,Division VARCHAR,DrivingLicenceIssuePlace VARCHAR,DrivingLicenceIssuedDate DATETIME,DrivingLicenceNo VARCHAR,EPFno VARCHAR,Employee VARCHAR,Experience VARCHAR,FileNo VARCHAR,Gender VARCHAR,Grade VARCHAR,GratuityNo VARCHAR,GroupCompany VARCHAR,Height INTEGER,ID VARCHAR,IFSCCode INTEGER,LevelOfGrade VARCHAR,Location VARCHAR,LocationDOJ DATETIME,MaritalStatus VARCHAR,PanCardIssuePlace VARCHAR,PanCardIssuedDate DATETIME,PanCardNo VARCHAR,PassportIssuePlace VARCHAR,PassportIssuedDate DATETIME,PassportNo VARCHAR,PassportRenewalDate DATETIME,PayRivisionDate DATETIME,PaymentMode VARCHAR,PayrollGroup VARCHAR,PermanantAddress VARCHAR,PermanantEmail VARCHAR,PermanantMobile INTEGER,PermanantPhone INTEGER,PlaceOfBirth VARCHAR,Position VARCHAR,PresentAddress VARCHAR,PresentEmail VARCHAR,PresentMobile INTEGER,PresentPhone INTEGER,PromotionDate DATETIME,Religion VARCHAR,SalaryStructure VARCHARVARCHAR,Salutation VARCHAR,Section VARCHAR,Smoker VARCHAR,UAN VARCHAR,VotersIdIssuePlace VARCHAR,VotersIdIssuedDate DATETIME,VotersIdNo VARCHAR,Weight DOUBLE,annualCTC INTEGER,annualGrossAmount INTEGER,empApproved VARCHAR,empCode VARCHAR,empExclude VARCHAR,empPhoto BLOB,empStatus VARCHAR,monthlyCTC INTEGER,monthlyGrossAmount INTEGER,preEnrollCode VARCHAR,GroupCompanyName VARCHAR)");
			db.execSQL("CREATE TABLE tb_team_attendance(mDate DATETIME,mDayOfWeek VARCHAR,mDayStatus VARCHAR,mIntime tDATETIME,mLeaveName VARCHAR,mLeaveType VARCHAR,mOutTime DATETIME,mTotalTime DATETIME)");
			
			break;
		// Same statements again; as the last case it needs no break.
		case 11:
			db.execSQL("DROP TABLE IF EXISTS tb_employeeDirectory");
			db.execSQL("CREATE TABLE tb_employeeDirectory(Company VARCHAR,Department VARCHAR,Designation VARCHAR,Email VARCHAR,GroupCompany VARCHAR,LiveMessage VARCHAR,LiveStatus VARCHAR,LiveStatusCode INTEGER,LiveStatusDate DATETIME,Location VARCHAR,Mobile INTEGER,Photo BLOB,empCode VARCHAR,empName VARCHAR,empUserCode INTEGER,RevenueCenter VARCHAR,Division VARCHAR)");
			db.execSQL("DROP TABLE IF EXISTS tb_employee_details");
			db.execSQL("CREATE TABLE tb_employee_details(AccountNo INTEGER,AdhaarIssuePlace VARCHAR,AdhaarIssuedDate DATETIME,AdhaarNo VARCHAR,Age INTEGER,BankBranch VARCHAR,BankCode VARCHAR,BloodGroup VARCHAR,Caste VARCHAR,Category VARCHAR,ConfirmationDate DATETIME,ContactPersonCountry VARCHAR,ContactPersonEmail VARCHAR,ContactPersonHouse VARCHAR,ContactPersonMobile VARCHAR,ContactPersonName VARCHAR,ContactPersonPhone VARCHAR,ContactPersonPin VARCHAR,ContactPersonRelation VARCHAR,ContactPersonState VARCHAR,ContactPersonStreet VARCHAR,DOB DATETIME,DOJ DATETIME,DOR DATETIME,DOW DATETIME,Department VARCHAR,Designation VARCHAR,Disabled VARCHAR,Division VARCHAR,DrivingLicenceIssuePlace VARCHAR,DrivingLicenceIssuedDate DATETIME,DrivingLicenceNo VARCHAR,EPFno VARCHAR,Employee VARCHAR,Experience VARCHAR,FileNo VARCHAR,Gender VARCHAR,Grade VARCHAR,GratuityNo VARCHAR,GroupCompany VARCHAR,Height INTEGER,ID VARCHAR,IFSCCode INTEGER,LevelOfGrade VARCHAR,Location VARCHAR,LocationDOJ DATETIME,MaritalStatus VARCHAR,PanCardIssuePlace VARCHAR,PanCardIssuedDate DATETIME,PanCardNo VARCHAR,PassportIssuePlace VARCHAR,PassportIssuedDate DATETIME,PassportNo VARCHAR,PassportRenewalDate DATETIME,PayRivisionDate DATETIME,PaymentMode VARCHAR,PayrollGroup VARCHAR,PermanantAddress VARCHAR,PermanantEmail VARCHAR,PermanantMobile INTEGER,PermanantPhone INTEGER,PlaceOfBirth VARCHAR,Position VARCHAR,PresentAddress VARCHAR,PresentEmail VARCHAR,PresentMobile INTEGER,PresentPhone INTEGER,PromotionDate DATETIME,Religion VARCHAR,SalaryStructure VARCHARVARCHAR,Salutation VARCHAR,Section VARCHAR,Smoker VARCHAR,UAN VARCHAR,VotersIdIssuePlace VARCHAR,VotersIdIssuedDate DATETIME,VotersIdNo VARCHAR,Weight DOUBLE,annualCTC INTEGER,annualGrossAmount INTEGER,empApproved VARCHAR,empCode VARCHAR,empExclude VARCHAR,empPhoto BLOB,empStatus VARCHAR,monthlyCTC INTEGER,monthlyGrossAmount INTEGER,preEnrollCode VARCHAR,GroupCompanyName VARCHAR)");
			db.execSQL("CREATE TABLE tb_team_attendance(mDate DATETIME,mDayOfWeek VARCHAR,mDayStatus VARCHAR,mIntime tDATETIME,mLeaveName VARCHAR,mLeaveType VARCHAR,mOutTime DATETIME,mTotalTime DATETIME)");
			
		}
	}
	/**
	 * Opens a separate connection directly on dbPath, so onOpen and the version check are not
	 * applied to it.
	 */
	public SQLiteDatabase openDataBase() throws SQLException {
		 db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
		 return db;
	}

	@Override
	public synchronized void close() {
		// Closes the openDataBase connection before the helper's own; the static dbFile is not
		// closed here.
		if(db != null)
			db.close();
		super.close();
	}

}
