/*
 * A plain data holder: Gson maps each JSON key named in @SerializedName to the field under it, and
 * the accessors pass values straight through with no checks, trimming or defaults. Every field is
 * a String, numbers and dates included, so any parsing or formatting happens in callers. A key
 * missing from the reply leaves its field null, and its getter then returns null. Most fields have
 * both a getter and a setter. ContactPersonName, ContactPersonPhone, ContactPersonPin and
 * ApproverName have only getters.
 */
package com.alvanix.hrms.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The full record of one employee, one String per column of tb_employee_details, plus the approver name.
 */
public class EmployeeDetailsInfo {

    @SerializedName("AccountNo")
    @Expose
    private String AccountNo;
    @SerializedName("AdhaarIssuePlace")
    @Expose
    private String AdhaarIssuePlace;
    /**
     * Dates are kept exactly as the server sends them. Nothing here checks or converts their
     * format, so two dates cannot be compared reliably until a caller parses them.
     */
    @SerializedName("AdhaarIssuedDate")
    @Expose
    private String AdhaarIssuedDate;
    @SerializedName("AdhaarNo")
    @Expose
    private String AdhaarNo;
    /**
     * Held as text even though it reads as a number. Gson turns a JSON number into that number's
     * JSON text here, so 30 arrives as "30", and callers must parse it themselves.
     */
    @SerializedName("Age")
    @Expose
    private String Age;
    @SerializedName("BankBranch")
    @Expose
    private String BankBranch;
    @SerializedName("BankCode")
    @Expose
    private String BankCode;
    @SerializedName("BloodGroup")
    @Expose
    private String BloodGroup;
    @SerializedName("Caste")
    @Expose
    private String Caste;
    @SerializedName("Category")
    @Expose
    private String Category;
    @SerializedName("ConfirmationDate")
    @Expose
    private String ConfirmationDate;
    /**
     * Most ContactPerson fields have a getter and a setter; Name, Phone and Pin, a few lines
     * below, have only getters.
     */
    @SerializedName("ContactPersonCountry")
    @Expose
    private String ContactPersonCountry;
    @SerializedName("ContactPersonEmail")
    @Expose
    private String ContactPersonEmail;
    @SerializedName("ContactPersonHouse")
    @Expose
    private String ContactPersonHouse;
    @SerializedName("ContactPersonMobile")
    @Expose
    private String ContactPersonMobile;
    /**
     * With no setter, this value can only come from Gson setting the private field during
     * deserialization. On an instance built with new, it stays null.
     */
    @SerializedName("ContactPersonName")
    @Expose
    private String ContactPersonName;
    @SerializedName("ContactPersonPhone")
    @Expose
    private String ContactPersonPhone;
    @SerializedName("ContactPersonPin")
    @Expose
    private String ContactPersonPin;
    @SerializedName("ContactPersonRelation")
    @Expose
    private String ContactPersonRelation;
    @SerializedName("ContactPersonState")
    @Expose
    private String ContactPersonState;
    @SerializedName("ContactPersonStreet")
    @Expose
    private String ContactPersonStreet;
    /**
     * Like the other date fields, this is a String. An absent key gives null, while an empty
     * string from the server stays empty, so callers should test for both.
     */
    @SerializedName("DOB")
    @Expose
    private String DOB;
    @SerializedName("DOJ")
    @Expose
    private String DOJ;
    @SerializedName("DOR")
    @Expose
    private String DOR;
    @SerializedName("DOW")
    @Expose
    private String DOW;
    @SerializedName("Department")
    @Expose
    private String Department;
    @SerializedName("Designation")
    @Expose
    private String Designation;
    /**
     * Gson turns a JSON boolean into "true" or "false" and a JSON number into its digits. The
     * stored text therefore depends on which JSON type the server uses for this flag.
     */
    @SerializedName("Disabled")
    @Expose
    private String Disabled;
    @SerializedName("Division")
    @Expose
    private String Division;
    @SerializedName("DrivingLicenceIssuePlace")
    @Expose
    private String DrivingLicenceIssuePlace;
    @SerializedName("DrivingLicenceIssuedDate")
    @Expose
    private String DrivingLicenceIssuedDate;
    @SerializedName("DrivingLicenceNo")
    @Expose
    private String DrivingLicenceNo;
    @SerializedName("EPFno")
    @Expose
    private String EPFno;
    @SerializedName("Employee")
    @Expose
    private String Employee;
    @SerializedName("Experience")
    @Expose
    private String Experience;
    @SerializedName("FileNo")
    @Expose
    private String FileNo;
    @SerializedName("Gender")
    @Expose
    private String Gender;
    @SerializedName("Grade")
    @Expose
    private String Grade;
    @SerializedName("GratuityNo")
    @Expose
    private String GratuityNo;
    @SerializedName("GroupCompany")
    @Expose
    private String GroupCompany;
    @SerializedName("Height")
    @Expose
    private String Height;
    /**
     * ID and empCode come from separate keys and are filled independently; nothing in this class
     * links or compares the two.
     */
    @SerializedName("ID")
    @Expose
    private String ID;
    @SerializedName("IFSCCode")
    @Expose
    private String IFSCCode;
    @SerializedName("LevelOfGrade")
    @Expose
    private String LevelOfGrade;
    @SerializedName("Location")
    @Expose
    private String Location;
    @SerializedName("LocationDOJ")
    @Expose
    private String LocationDOJ;
    @SerializedName("MaritalStatus")
    @Expose
    private String MaritalStatus;
    @SerializedName("PanCardIssuePlace")
    @Expose
    private String PanCardIssuePlace;
    @SerializedName("PanCardIssuedDate")
    @Expose
    private String PanCardIssuedDate;
    @SerializedName("PanCardNo")
    @Expose
    private String PanCardNo;
    @SerializedName("PassportIssuePlace")
    @Expose
    private String PassportIssuePlace;
    @SerializedName("PassportIssuedDate")
    @Expose
    private String PassportIssuedDate;
    @SerializedName("PassportNo")
    @Expose
    private String PassportNo;
    /**
     * Renewal and issue dates sit side by side as separate strings. Nothing here orders them or
     * checks one against the other.
     */
    @SerializedName("PassportRenewalDate")
    @Expose
    private String PassportRenewalDate;
    @SerializedName("PayRivisionDate")
    @Expose
    private String PayRivisionDate;
    @SerializedName("PaymentMode")
    @Expose
    private String PaymentMode;
    @SerializedName("PayrollGroup")
    @Expose
    private String PayrollGroup;
    @SerializedName("PermanantAddress")
    @Expose
    private String PermanantAddress;
    @SerializedName("PermanantEmail")
    @Expose
    private String PermanantEmail;
    @SerializedName("PermanantMobile")
    @Expose
    private String PermanantMobile;
    @SerializedName("PermanantPhone")
    @Expose
    private String PermanantPhone;
    @SerializedName("PlaceOfBirth")
    @Expose
    private String PlaceOfBirth;
    @SerializedName("Position")
    @Expose
    private String Position;
    @SerializedName("PresentAddress")
    @Expose
    private String PresentAddress;
    @SerializedName("PresentEmail")
    @Expose
    private String PresentEmail;
    @SerializedName("PresentMobile")
    @Expose
    private String PresentMobile;
    @SerializedName("PresentPhone")
    @Expose
    private String PresentPhone;
    @SerializedName("PromotionDate")
    @Expose
    private String PromotionDate;
    @SerializedName("Religion")
    @Expose
    private String Religion;
    @SerializedName("SalaryStructure")
    @Expose
    private String SalaryStructure;
    @SerializedName("Salutation")
    @Expose
    private String Salutation;
    @SerializedName("Section")
    @Expose
    private String Section;
    /**
     * A flag held as text, read the same way as Disabled: its stored form follows the JSON type of
     * the value in the reply.
     */
    @SerializedName("Smoker")
    @Expose
    private String Smoker;
    @SerializedName("UAN")
    @Expose
    private String UAN;
    @SerializedName("VotersIdIssuePlace")
    @Expose
    private String VotersIdIssuePlace;
    @SerializedName("VotersIdIssuedDate")
    @Expose
    private String VotersIdIssuedDate;
    @SerializedName("VotersIdNo")
    @Expose
    private String VotersIdNo;
    @SerializedName("Weight")
    @Expose
    private String Weight;
    /**
     * The keys from here on start in lower case, unlike most of the keys above, and each must
     * still match the reply exactly. Amounts are kept as the server's text, so no rounding happens
     * on the way in.
     */
    @SerializedName("annualCTC")
    @Expose
    private String annualCTC;
    @SerializedName("annualGrossAmount")
    @Expose
    private String annualGrossAmount;
    @SerializedName("empApproved")
    @Expose
    private String empApproved;
    @SerializedName("empCode")
    @Expose
    private String empCode;
    @SerializedName("empExclude")
    @Expose
    private String empExclude;
    /**
     * Stored as whatever text the server sends; nothing in this class decodes or loads it.
     */
    @SerializedName("empPhoto")
    @Expose
    private String empPhoto;
    @SerializedName("empStatus")
    @Expose
    private String empStatus;
    @SerializedName("monthlyCTC")
    @Expose
    private String monthlyCTC;
    @SerializedName("monthlyGrossAmount")
    @Expose
    private String monthlyGrossAmount;
    @SerializedName("preEnrollCode")
    @Expose
    private String preEnrollCode;
    /**
     * A separate key from GroupCompany, and the two fields are filled independently. One can be
     * present while the other is null.
     */
    @SerializedName("GroupCompanyName")
    @Expose
    private String GroupCompanyName;
    /**
     * Only a getter exists for this field, so it holds whatever Gson read from the ApproverName
     * key, or null.
     */
    @SerializedName("ApproverName")
    @Expose
    private String ApproverName;

    /**
     * Each getter and setter below is a one-line pass-through. The setter stores exactly what it
     * is given, null included, and the getter returns the same reference without copying.
     */
    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String AccountNo) {
        this.AccountNo = AccountNo;
    }

    public String getAdhaarIssuePlace() {
        return AdhaarIssuePlace;
    }

    public void setAdhaarIssuePlace(String AdhaarIssuePlace) {
        this.AdhaarIssuePlace = AdhaarIssuePlace;
    }

    public String getAdhaarIssuedDate() {
        return AdhaarIssuedDate;
    }

    public void setAdhaarIssuedDate(String AdhaarIssuedDate) {
        this.AdhaarIssuedDate = AdhaarIssuedDate;
    }

    public String getAdhaarNo() {
        return AdhaarNo;
    }

    public void setAdhaarNo(String AdhaarNo) {
        this.AdhaarNo = AdhaarNo;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getBankBranch() {
        return BankBranch;
    }

    public void setBankBranch(String BankBranch) {
        this.BankBranch = BankBranch;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String BloodGroup) {
        this.BloodGroup = BloodGroup;
    }

    public String getCaste() {
        return Caste;
    }

    public void setCaste(String Caste) {
        this.Caste = Caste;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getConfirmationDate() {
        return ConfirmationDate;
    }

    public void setConfirmationDate(String ConfirmationDate) {
        this.ConfirmationDate = ConfirmationDate;
    }

    public String getContactPersonCountry() {
        return ContactPersonCountry;
    }

    public void setContactPersonCountry(String ContactPersonCountry) {
        this.ContactPersonCountry = ContactPersonCountry;
    }

    public String getContactPersonEmail() {
        return ContactPersonEmail;
    }

    public void setContactPersonEmail(String ContactPersonEmail) {
        this.ContactPersonEmail = ContactPersonEmail;
    }

    public String getContactPersonHouse() {
        return ContactPersonHouse;
    }

    public void setContactPersonHouse(String ContactPersonHouse) {
        this.ContactPersonHouse = ContactPersonHouse;
    }

    public String getContactPersonMobile() {
        return ContactPersonMobile;
    }

    public void setContactPersonMobile(String ContactPersonMobile) {
        this.ContactPersonMobile = ContactPersonMobile;
    }

    /**
     * This getter and the next two have no setters. On an instance made in code rather than by
     * Gson, these three values stay null.
     */
    public String getContactPersonName() {
        return ContactPersonName;
    }

    public String getContactPersonPhone() {
        return ContactPersonPhone;
    }

    public String getContactPersonPin() {
        return ContactPersonPin;
    }

    public String getContactPersonRelation() {
        return ContactPersonRelation;
    }

    /**
     * Pairs of getters and setters resume here and continue to the end of the class, up to the
     * ApproverName getter.
     */
    public void setContactPersonRelation(String ContactPersonRelation) {
        this.ContactPersonRelation = ContactPersonRelation;
    }

    public String getContactPersonState() {
        return ContactPersonState;
    }

    public void setContactPersonState(String ContactPersonState) {
        this.ContactPersonState = ContactPersonState;
    }

    public String getContactPersonStreet() {
        return ContactPersonStreet;
    }

    public void setContactPersonStreet(String ContactPersonStreet) {
        this.ContactPersonStreet = ContactPersonStreet;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getDOJ() {
        return DOJ;
    }

    public void setDOJ(String DOJ) {
        this.DOJ = DOJ;
    }

    public String getDOR() {
        return DOR;
    }

    public void setDOR(String DOR) {
        this.DOR = DOR;
    }

    public String getDOW() {
        return DOW;
    }

    public void setDOW(String DOW) {
        this.DOW = DOW;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String Department) {
        this.Department = Department;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String Designation) {
        this.Designation = Designation;
    }

    public String getDisabled() {
        return Disabled;
    }

    public void setDisabled(String Disabled) {
        this.Disabled = Disabled;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String Division) {
        this.Division = Division;
    }

    public String getDrivingLicenceIssuePlace() {
        return DrivingLicenceIssuePlace;
    }

    public void setDrivingLicenceIssuePlace(String DrivingLicenceIssuePlace) {
        this.DrivingLicenceIssuePlace = DrivingLicenceIssuePlace;
    }

    public String getDrivingLicenceIssuedDate() {
        return DrivingLicenceIssuedDate;
    }

    public void setDrivingLicenceIssuedDate(String DrivingLicenceIssuedDate) {
        this.DrivingLicenceIssuedDate = DrivingLicenceIssuedDate;
    }

    public String getDrivingLicenceNo() {
        return DrivingLicenceNo;
    }

    public void setDrivingLicenceNo(String DrivingLicenceNo) {
        this.DrivingLicenceNo = DrivingLicenceNo;
    }

    public String getEPFno() {
        return EPFno;
    }

    public void setEPFno(String EPFno) {
        this.EPFno = EPFno;
    }

    public String getEmployee() {
        return Employee;
    }

    public void setEmployee(String Employee) {
        this.Employee = Employee;
    }

    public String getExperience() {
        return Experience;
    }

    public void setExperience(String Experience) {
        this.Experience = Experience;
    }

    public String getFileNo() {
        return FileNo;
    }

    public void setFileNo(String FileNo) {
        this.FileNo = FileNo;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String Grade) {
        this.Grade = Grade;
    }

    public String getGratuityNo() {
        return GratuityNo;
    }

    public void setGratuityNo(String GratuityNo) {
        this.GratuityNo = GratuityNo;
    }

    public String getGroupCompany() {
        return GroupCompany;
    }

    public void setGroupCompany(String GroupCompany) {
        this.GroupCompany = GroupCompany;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String Height) {
        this.Height = Height;
    }

    /**
     * Returns the text from the ID key, not empCode; getEmpCode further down returns the other
     * identifier.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public String getLevelOfGrade() {
        return LevelOfGrade;
    }

    public void setLevelOfGrade(String LevelOfGrade) {
        this.LevelOfGrade = LevelOfGrade;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public String getLocationDOJ() {
        return LocationDOJ;
    }

    public void setLocationDOJ(String LocationDOJ) {
        this.LocationDOJ = LocationDOJ;
    }

    public String getMaritalStatus() {
        return MaritalStatus;
    }

    public void setMaritalStatus(String MaritalStatus) {
        this.MaritalStatus = MaritalStatus;
    }

    public String getPanCardIssuePlace() {
        return PanCardIssuePlace;
    }

    public void setPanCardIssuePlace(String PanCardIssuePlace) {
        this.PanCardIssuePlace = PanCardIssuePlace;
    }

    public String getPanCardIssuedDate() {
        return PanCardIssuedDate;
    }

    public void setPanCardIssuedDate(String PanCardIssuedDate) {
        this.PanCardIssuedDate = PanCardIssuedDate;
    }

    public String getPanCardNo() {
        return PanCardNo;
    }

    public void setPanCardNo(String PanCardNo) {
        this.PanCardNo = PanCardNo;
    }

    public String getPassportIssuePlace() {
        return PassportIssuePlace;
    }

    public void setPassportIssuePlace(String PassportIssuePlace) {
        this.PassportIssuePlace = PassportIssuePlace;
    }

    public String getPassportIssuedDate() {
        return PassportIssuedDate;
    }

    public void setPassportIssuedDate(String PassportIssuedDate) {
        this.PassportIssuedDate = PassportIssuedDate;
    }

    public String getPassportNo() {
        return PassportNo;
    }

    public void setPassportNo(String PassportNo) {
        this.PassportNo = PassportNo;
    }

    public String getPassportRenewalDate() {
        return PassportRenewalDate;
    }

    public void setPassportRenewalDate(String PassportRenewalDate) {
        this.PassportRenewalDate = PassportRenewalDate;
    }

    /**
     * The getter name follows the field and key spelling, so callers must use it exactly as it
     * stands.
     */
    public String getPayRivisionDate() {
        return PayRivisionDate;
    }

    public void setPayRivisionDate(String PayRivisionDate) {
        this.PayRivisionDate = PayRivisionDate;
    }

    public String getPaymentMode() {
        return PaymentMode;
    }

    public void setPaymentMode(String PaymentMode) {
        this.PaymentMode = PaymentMode;
    }

    public String getPayrollGroup() {
        return PayrollGroup;
    }

    public void setPayrollGroup(String PayrollGroup) {
        this.PayrollGroup = PayrollGroup;
    }

    public String getPermanantAddress() {
        return PermanantAddress;
    }

    public void setPermanantAddress(String PermanantAddress) {
        this.PermanantAddress = PermanantAddress;
    }

    public String getPermanantEmail() {
        return PermanantEmail;
    }

    public void setPermanantEmail(String PermanantEmail) {
        this.PermanantEmail = PermanantEmail;
    }

    public String getPermanantMobile() {
        return PermanantMobile;
    }

    public void setPermanantMobile(String PermanantMobile) {
        this.PermanantMobile = PermanantMobile;
    }

    public String getPermanantPhone() {
        return PermanantPhone;
    }

    public void setPermanantPhone(String PermanantPhone) {
        this.PermanantPhone = PermanantPhone;
    }

    public String getPlaceOfBirth() {
        return PlaceOfBirth;
    }

    public void setPlaceOfBirth(String PlaceOfBirth) {
        this.PlaceOfBirth = PlaceOfBirth;
    }

    public String getPosition() {
        return Position;
    }

    public void setPosition(String Position) {
        this.Position = Position;
    }

    public String getPresentAddress() {
        return PresentAddress;
    }

    public void setPresentAddress(String PresentAddress) {
        this.PresentAddress = PresentAddress;
    }

    public String getPresentEmail() {
        return PresentEmail;
    }

    public void setPresentEmail(String PresentEmail) {
        this.PresentEmail = PresentEmail;
    }

    public String getPresentMobile() {
        return PresentMobile;
    }

    public void setPresentMobile(String PresentMobile) {
        this.PresentMobile = PresentMobile;
    }

    public String getPresentPhone() {
        return PresentPhone;
    }

    public void setPresentPhone(String PresentPhone) {
        this.PresentPhone = PresentPhone;
    }

    public String getPromotionDate() {
        return PromotionDate;
    }

    public void setPromotionDate(String PromotionDate) {
        this.PromotionDate = PromotionDate;
    }

    public String getReligion() {
        return Religion;
    }

    public void setReligion(String Religion) {
        this.Religion = Religion;
    }

    public String getSalaryStructure() {
        return SalaryStructure;
    }

    public void setSalaryStructure(String SalaryStructure) {
        this.SalaryStructure = SalaryStructure;
    }

    public String getSalutation() {
        return Salutation;
    }

    public void setSalutation(String Salutation) {
        this.Salutation = Salutation;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String Section) {
        this.Section = Section;
    }

    public String getSmoker() {
        return Smoker;
    }

    public void setSmoker(String Smoker) {
        this.Smoker = Smoker;
    }

    public String getUAN() {
        return UAN;
    }

    public void setUAN(String UAN) {
        this.UAN = UAN;
    }

    public String getVotersIdIssuePlace() {
        return VotersIdIssuePlace;
    }

    public void setVotersIdIssuePlace(String VotersIdIssuePlace) {
        this.VotersIdIssuePlace = VotersIdIssuePlace;
    }

    public String getVotersIdIssuedDate() {
        return VotersIdIssuedDate;
    }

    public void setVotersIdIssuedDate(String VotersIdIssuedDate) {
        this.VotersIdIssuedDate = VotersIdIssuedDate;
    }

    public String getVotersIdNo() {
        return VotersIdNo;
    }

    public void setVotersIdNo(String VotersIdNo) {
        this.VotersIdNo = VotersIdNo;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String Weight) {
        this.Weight = Weight;
    }

    /**
     * Returns the amount as text. A caller doing arithmetic must parse it, and Double.parseDouble
     * would throw on a null value (NullPointerException) or an empty one (NumberFormatException).
     */
    public String getAnnualCTC() {
        return annualCTC;
    }

    public void setAnnualCTC(String annualCTC) {
        this.annualCTC = annualCTC;
    }

    public String getAnnualGrossAmount() {
        return annualGrossAmount;
    }

    public void setAnnualGrossAmount(String annualGrossAmount) {
        this.annualGrossAmount = annualGrossAmount;
    }

    public String getEmpApproved() {
        return empApproved;
    }

    public void setEmpApproved(String empApproved) {
        this.empApproved = empApproved;
    }

    /**
     * Returns null when the reply carried no empCode key. A caller that uses this in a database
     * lookup should expect that case.
     */
    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpExclude() {
        return empExclude;
    }

    public void setEmpExclude(String empExclude) {
        this.empExclude = empExclude;
    }

    public String getEmpPhoto() {
        return empPhoto;
    }

    public void setEmpPhoto(String empPhoto) {
        this.empPhoto = empPhoto;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public String getMonthlyCTC() {
        return monthlyCTC;
    }

    public void setMonthlyCTC(String monthlyCTC) {
        this.monthlyCTC = monthlyCTC;
    }

    /**
     * Returns text like the other amounts, so monthly and annual figures are never checked against
     * each other here.
     */
    public String getMonthlyGrossAmount() {
        return monthlyGrossAmount;
    }

    public void setMonthlyGrossAmount(String monthlyGrossAmount) {
        this.monthlyGrossAmount = monthlyGrossAmount;
    }

    public String getPreEnrollCode() {
        return preEnrollCode;
    }

    public void setPreEnrollCode(String preEnrollCode) {
        this.preEnrollCode = preEnrollCode;
    }

    public String getGroupCompanyName() {
        return GroupCompanyName;
    }

    public void setGroupCompanyName(String GroupCompanyName) {
        this.GroupCompanyName = GroupCompanyName;
    }

    /**
     * The last accessor. There is no matching setter, so code outside Gson can read this value but
     * cannot change it.
     */
    public String getApproverName() {
        return ApproverName;
    }
}
