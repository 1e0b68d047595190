-- Schema of the hrms.sqlite asset that SqliteDbHelper copies onto the device. Every table ships
-- empty: one row in tb_employee_details means a signed-in user. Positional inserts (no column
-- list) fix the column order and count of tbUserDetails, tb_employee_details,
-- tb_employeeDirectory, tb_GroupCompanies, tb_leave_balance_details, tb_leave_details,
-- tb_team_attendance, tbEmpSalaryDetails, tb_growth_history and tbSalaryStructure.

-- EmployeeAccess, UserAccess
CREATE TABLE tbUserDetails(muhCode VARCHAR,muhESSP VARCHAR,muhEmpCode VARCHAR,muhHR VARCHAR,muhIsEmployee VARCHAR,muhMIS VARCHAR,muhName VARCHAR,muhPassword VARCHAR,muhUserRole VARCHAR);
-- Same definition as SqliteDbHelper.onUpgrade.
CREATE TABLE tb_employee_details(AccountNo INTEGER,AdhaarIssuePlace VARCHAR,AdhaarIssuedDate DATETIME,AdhaarNo VARCHAR,Age INTEGER,BankBranch VARCHAR,BankCode VARCHAR,BloodGroup VARCHAR,Caste VARCHAR,Category VARCHAR,ConfirmationDate DATETIME,ContactPersonCountry VARCHAR,ContactPersonEmail VARCHAR,ContactPersonHouse VARCHAR,ContactPersonMobile VARCHAR,ContactPersonName VARCHAR,ContactPersonPhone VARCHAR,ContactPersonPin VARCHAR,ContactPersonRelation VARCHAR,ContactPersonState VARCHAR,ContactPersonStreet VARCHAR,DOB DATETIME,DOJ DATETIME,DOR DATETIME,DOW DATETIME,Department VARCHAR,Designation VARCHAR,Disabled VARCHAR,Division VARCHAR,DrivingLicenceIssuePlace VARCHAR,DrivingLicenceIssuedDate DATETIME,DrivingLicenceNo VARCHAR,EPFno VARCHAR,Employee VARCHAR,Experience VARCHAR,FileNo VARCHAR,Gender VARCHAR,Grade VARCHAR,GratuityNo VARCHAR,GroupCompany VARCHAR,Height INTEGER,ID VARCHAR,IFSCCode INTEGER,LevelOfGrade VARCHAR,Location VARCHAR,LocationDOJ DATETIME,MaritalStatus VARCHAR,PanCardIssuePlace VARCHAR,PanCardIssuedDate DATETIME,PanCardNo VARCHAR,PassportIssuePlace VARCHAR,PassportIssuedDate DATETIME,PassportNo VARCHAR,PassportRenewalDate DATETIME,PayRivisionDate DATETIME,PaymentMode VARCHAR,PayrollGroup VARCHAR,PermanantAddress VARCHAR,PermanantEmail VARCHAR,PermanantMobile INTEGER,PermanantPhone INTEGER,PlaceOfBirth VARCHAR,Position VARCHAR,PresentAddress VARCHAR,PresentEmail VARCHAR,PresentMobile INTEGER,PresentPhone INTEGER,PromotionDate DATETIME,Religion VARCHAR,SalaryStructure VARCHARVARCHAR,Salutation VARCHAR,Section VARCHAR,Smoker VARCHAR,UAN VARCHAR,VotersIdIssuePlace VARCHAR,VotersIdIssuedDate DATETIME,VotersIdNo VARCHAR,Weight DOUBLE,annualCTC INTEGER,annualGrossAmount INTEGER,empApproved VARCHAR,empCode VARCHAR,empExclude VARCHAR,empPhoto BLOB,empStatus VARCHAR,monthlyCTC INTEGER,monthlyGrossAmount INTEGER,preEnrollCode VARCHAR,GroupCompanyName VARCHAR);
CREATE TABLE tb_employee(empCode INTEGER,empName VARCHAR,empDob DATETIME,empDoj DATETIME,empDow DATETIME,empDesignation VARCHAR,empMobno INTEGER);

-- DirectoryAccess. tb_employeeDirectory: same definition as SqliteDbHelper.onUpgrade.
CREATE TABLE tb_employeeDirectory(Company VARCHAR,Department VARCHAR,Designation VARCHAR,Email VARCHAR,GroupCompany VARCHAR,LiveMessage VARCHAR,LiveStatus VARCHAR,LiveStatusCode INTEGER,LiveStatusDate DATETIME,Location VARCHAR,Mobile INTEGER,Photo BLOB,empCode VARCHAR,empName VARCHAR,empUserCode INTEGER,RevenueCenter VARCHAR,Division VARCHAR);
CREATE TABLE tb_GroupCompanies(Company VARCHAR,Department VARCHAR,Designation VARCHAR,Email VARCHAR,GroupCompany VARCHAR,LiveMessage VARCHAR,LiveStatus VARCHAR,LiveStatusCode INTEGER,LiveStatusDate DATETIME,Location VARCHAR,Mobile INTEGER,empCode VARCHAR,empName VARCHAR,empUserCode INTEGER);

-- LeaveAccess
CREATE TABLE tb_leave_history(month VARCHAR,year INTEGER,leave_count INTEGER);
CREATE TABLE tb_leave_Apply(Name VARCHAR,typeofLeave VARCHAR,leaveBalance VARCHAR,NoofLeaves VARCHAR,startDate VARCHAR,endDate VARCHAR,reason VARCHAR);
CREATE TABLE tb_leave_Intimation(Name VARCHAR,NoofLeaves VARCHAR,startDate VARCHAR,endDate VARCHAR,reason VARCHAR,day_type_from VARCHAR,day_type_to VARCHAR,entry_date VARCHAR);
CREATE TABLE tb_leave_balance_details(Decrement DOUBLE,Increment DOUBLE,leaveAlreadyApplied DOUBLE,leaveClosing DOUBLE,leaveName VARCHAR,leaveOpening DOUBLE,leaveSurrender DOUBLE,leaveTaken DOUBLE);
CREATE TABLE tb_leave_details(empCode INTEGER,empName VARCHAR,leaveFrom DATETIME,leaveReason VARCHAR,leaveTo DATETIME,totalLeaveTaken DOUBLE,leaveStatus VARCHAR,leaveType VARCHAR,leaveName VARCHAR);

-- LeaveAccess, SalaryAccess, MyTeamAttendanceAccess, DirectoryAccess (their sync rows are only
-- UPDATEd, never inserted)
CREATE TABLE tb_sync_table(sync_name VARCHAR,sync_time DATETIME);

-- MyTeamAttendanceAccess: same definition as SqliteDbHelper.onUpgrade.
CREATE TABLE tb_team_attendance(mDate DATETIME,mDayOfWeek VARCHAR,mDayStatus VARCHAR,mIntime tDATETIME,mLeaveName VARCHAR,mLeaveType VARCHAR,mOutTime DATETIME,mTotalTime DATETIME);

-- SalaryAccess
CREATE TABLE tbEmpSalaryDetails(empCode VARCHAR,empGrossDed INTEGER,empGrosspay INTEGER,empLopAmount INTEGER,empName VARCHAR,empNetpay INTEGER,monthCode INTEGER,monthName VARCHAR);
CREATE TABLE tb_growth_history(HisCTC VARCHAR,HisCode VARCHAR,HisDate DATETIME,HisDepartment VARCHAR,HisDesignation VARCHAR,HisGrade VARCHAR,HisLocation VARCHAR,HisType VARCHAR);
CREATE TABLE tbSalaryStructure(fixedAllowances VARCHAR,amount INTEGER,annualAmount INTEGER,cType VARCHAR);

-- LocationAccess
CREATE TABLE tb_gps_locations(cAddress VARCHAR,cCardId VARCHAR,cDate DATETIME,cEmpCode VARCHAR,cLatitude DOUBLE,cLongitude DOUBLE,cReader VARCHAR,cStatus VARCHAR,cTime DATETIME);
CREATE TABLE tb_gps_offline_location(cDate DATETIME,cEmpCode VARCHAR,cLatitude DOUBLE,cLongitude DOUBLE,cReader VARCHAR,cStatus VARCHAR,cTime DATETIME,cInternetStatus VARCHAR,cAccuracy VARCHAR,cModel VARCHAR,cDeviceId VARCHAR,cAddress VARCHAR);
CREATE TABLE tb_locationlog(cAddress VARCHAR,cDate DATETIME,cEmpCode VARCHAR,cLatitude DOUBLE,cLongitude DOUBLE,cReader VARCHAR,cStatus VARCHAR,cTime DATETIME,cInternetStatus VARCHAR,cAccuracy VARCHAR,cModel VARCHAR,cDeviceId VARCHAR);

-- Only cleared by UserAccess.deleteTables/deleteUser; no statement reads or writes their columns.
CREATE TABLE tb_attendance(mDate DATETIME,mDayOfWeek VARCHAR,mDayStatus VARCHAR,mIntime DATETIME,mLeaveName VARCHAR,mLeaveType VARCHAR,mOutTime DATETIME,mTotalTime DATETIME);
CREATE TABLE tb_monthly_attendance(mDate DATETIME,mDayOfWeek VARCHAR,mDayStatus VARCHAR,mIntime DATETIME,mLeaveName VARCHAR,mLeaveType VARCHAR,mOutTime DATETIME,mTotalTime DATETIME);
CREATE TABLE tb_celebrity(Remarks VARCHAR,cType VARCHAR,empCode INTEGER,empName VARCHAR,empUserCode VARCHAR,eventDate VARCHAR,eventName VARCHAR);
CREATE TABLE tb_UserPermission(apLApprove VARCHAR,apLeave VARCHAR,apMGDIn VARCHAR,apNT VARCHAR,apOT VARCHAR,apPLI VARCHAR,apPunch VARCHAR,apSCMIn VARCHAR);
CREATE TABLE tbEmployeeIncentive(empCode VARCHAR);
CREATE TABLE tb_incentive_month_details(empCode VARCHAR);
CREATE TABLE tb_my_team(EmpCode VARCHAR, EmpName VARCHAR, PosName VARCHAR, Mobile VARCHAR, Email VARCHAR);
CREATE TABLE tb_month(monthCode INTEGER, monthName VARCHAR, fromDate DATETIME, toDate DATETIME);

-- SqliteDbHelper.DB_VERSION: 9 to 11 would run onUpgrade, above 12 a downgrade.
PRAGMA user_version = 12;
