/*
 * Part of the HR server stand-in (see HrServer): log in (issuing an OTP to users who need one),
 * offices, employee details, the OTP screen's device update and login history.
 */
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

class Account {
    /** The columns of the app's tb_employee_details, in the order the app stores them. */
    static final String[] DETAIL_KEYS = {
            "AccountNo", "AdhaarIssuePlace", "AdhaarIssuedDate", "AdhaarNo", "Age", "BankBranch", "BankCode",
            "BloodGroup", "Caste", "Category", "ConfirmationDate", "ContactPersonCountry", "ContactPersonEmail",
            "ContactPersonHouse", "ContactPersonMobile", "ContactPersonName", "ContactPersonPhone",
            "ContactPersonPin", "ContactPersonRelation", "ContactPersonState", "ContactPersonStreet", "DOB", "DOJ",
            "DOR", "DOW", "Department", "Designation", "Disabled", "Division", "DrivingLicenceIssuePlace",
            "DrivingLicenceIssuedDate", "DrivingLicenceNo", "EPFno", "Employee", "Experience", "FileNo", "Gender",
            "Grade", "GratuityNo", "GroupCompany", "Height", "ID", "IFSCCode", "LevelOfGrade", "Location",
            "LocationDOJ", "MaritalStatus", "PanCardIssuePlace", "PanCardIssuedDate", "PanCardNo",
            "PassportIssuePlace", "PassportIssuedDate", "PassportNo", "PassportRenewalDate", "PayRivisionDate",
            "PaymentMode", "PayrollGroup", "PermanantAddress", "PermanantEmail", "PermanantMobile",
            "PermanantPhone", "PlaceOfBirth", "Position", "PresentAddress", "PresentEmail", "PresentMobile",
            "PresentPhone", "PromotionDate", "Religion", "SalaryStructure", "Salutation", "Section", "Smoker",
            "UAN", "VotersIdIssuePlace", "VotersIdIssuedDate", "VotersIdNo", "Weight", "annualCTC",
            "annualGrossAmount", "empApproved", "empCode", "empExclude", "empPhoto", "empStatus", "monthlyCTC",
            "monthlyGrossAmount", "preEnrollCode", "GroupCompanyName"};

    private final HrServer server;
    private final SecureRandom random = new SecureRandom();

    Account(HrServer server) {
        this.server = server;
    }

    void register() {
        server.on("userLogin", this::userLogin);
        server.on("updateUser", this::updateUser);
        server.on("getUserLocation", req -> result("getUserLocationResult", offices(employee(req.q("empCode")))));
        server.on("getEmployeeDetails", this::employeeDetails);
        server.on("LoginHistorySave", this::loginHistorySave);
    }

    static Map<String, Object> result(String key, Object value) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put(key, value);
        return reply;
    }

    JsonObject employee(String empCode) {
        for (JsonElement e : server.db.getAsJsonArray("employees")) {
            if (e.getAsJsonObject().get("empCode").getAsString().equals(empCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The employees whose approver is the given one. */
    JsonArray reports(String empCode) {
        JsonArray team = new JsonArray();
        for (JsonElement e : server.db.getAsJsonArray("employees")) {
            if (str(e.getAsJsonObject(), "approver").equals(empCode)) {
                team.add(e);
            }
        }
        return team;
    }

    JsonArray offices(JsonObject employee) {
        JsonArray offices = new JsonArray();
        if (employee != null) {
            for (JsonElement code : employee.getAsJsonArray("offices")) {
                for (JsonElement office : server.db.getAsJsonArray("offices")) {
                    if (office.getAsJsonObject().get("LocCode").getAsInt() == code.getAsInt()) {
                        offices.add(office);
                    }
                }
            }
        }
        return offices;
    }

    /** The employee whose user name and password these are, or null. */
    private JsonObject verified(JsonObject credentials) {
        JsonObject employee = employee(str(credentials, "userName"));
        return employee != null && str(employee, "password").equals(str(credentials, "passWord")) ? employee : null;
    }

    private Object userLogin(HrServer.Req req) {
        JsonObject employee = verified(req.body.getAsJsonArray("LoginDetails").get(0).getAsJsonObject());
        Map<String, Object> reply = new LinkedHashMap<>();
        JsonArray result = new JsonArray();
        if (employee == null) {
            reply.put("code", 401);
            reply.put("message", "Invalid User Name or Password");
        } else if (!str(employee, "active").equals("1")) {
            reply.put("code", 403);
            reply.put("message", "You are no longer an active user");
        } else {
            reply.put("code", 200);
            reply.put("message", "User Verified Successfully");
            result.add(userInfo(employee));
        }
        reply.put("LoginResult", result);
        return reply;
    }

    private JsonObject userInfo(JsonObject employee) {
        String empCode = str(employee, "empCode");
        JsonObject user = new JsonObject();
        user.addProperty("muhCode", "U" + empCode);
        user.addProperty("muhESSP", "Y");
        user.addProperty("muhEmpCode", empCode);
        user.addProperty("muhHR", str(employee, "department").equals("Human Resources") ? "Y" : "N");
        user.addProperty("muhIsEmployee", "Y");
        user.addProperty("muhMIS", "N");
        user.addProperty("muhName", str(employee, "name"));
        user.addProperty("muhPassword", "");
        user.addProperty("muhUserRole", str(employee, "role"));
        user.addProperty("muhMobile", str(employee, "mobile"));
        String otp = "";
        if (str(employee, "otpRequired").equals("Y")) {
            otp = String.format("%04d", random.nextInt(10000));
        }
        user.addProperty("oTP", otp);
        user.addProperty("otpRequired", str(employee, "otpRequired"));
        user.addProperty("performanceApprovarCount", str(employee, "performanceApprover"));
        user.addProperty("approvarCount", reports(empCode).size());
        JsonArray offices = offices(employee);
        user.addProperty("locCount", offices.size());
        user.addProperty("myRegion", employee.get("region").getAsInt());
        JsonObject office = offices.size() == 1 ? offices.get(0).getAsJsonObject() : new JsonObject();
        user.addProperty("geoLocOfficeAddress", str(office, "geoLocOfficeAddress"));
        user.addProperty("locOfficeName", str(office, "geoLocOfficeName"));
        user.addProperty("locLatitude", str(office, "geoLocLatitude"));
        user.addProperty("locLongitude", str(office, "geoLocLongitude"));
        return user;
    }

    /** The OTP screen registers the device of a user who passed the OTP on that user's record. */
    private Object updateUser(HrServer.Req req) {
        JsonObject device = req.body.getAsJsonArray("updateUserDetails").get(0).getAsJsonObject();
        JsonObject employee = verified(device);
        if (employee == null) {
            return "Invalid User Name or Password";
        }
        for (String key : new String[] {"deviceId", "deviceModel", "appVersion"}) {
            employee.addProperty(key, str(device, key));
        }
        return "Updated Successfully";
    }

    private Object employeeDetails(HrServer.Req req) {
        JsonObject employee = employee(req.q("empCode"));
        JsonArray result = new JsonArray();
        if (employee != null) {
            JsonObject details = new JsonObject();
            JsonObject extra = employee.getAsJsonObject("details");
            for (String key : DETAIL_KEYS) { // a null in the seed's details is sent as null
                details.addProperty(key, extra != null && extra.has(key) && extra.get(key).isJsonNull() ? null : str(extra, key));
            }
            details.addProperty("empCode", str(employee, "empCode"));
            details.addProperty("ID", str(employee, "empCode"));
            details.addProperty("Employee", str(employee, "name"));
            details.addProperty("Designation", str(employee, "designation"));
            details.addProperty("Department", str(employee, "department"));
            details.addProperty("Division", str(employee, "division"));
            details.addProperty("Grade", str(employee, "grade"));
            details.addProperty("Location", str(employee, "location"));
            details.addProperty("Gender", str(employee, "gender"));
            details.addProperty("PresentMobile", str(employee, "mobile"));
            details.addProperty("PermanantEmail", str(employee, "email"));
            details.addProperty("PresentEmail", str(employee, "email"));
            details.addProperty("GroupCompany", str(employee, "groupCompany"));
            details.addProperty("GroupCompanyName", str(employee, "groupCompanyName"));
            details.addProperty("DOB", str(employee, "dob"));
            details.addProperty("DOJ", str(employee, "doj"));
            details.addProperty("DOW", str(employee, "dow"));
            details.addProperty("ApproverName", str(employee(str(employee, "approver")), "name"));
            result.add(details);
        }
        return result("getEmployeeDetailsResult", result);
    }

    private Object loginHistorySave(HrServer.Req req) {
        JsonObject entry = new JsonObject();
        entry.addProperty("empCode", req.q("empCode"));
        entry.addProperty("deviceId", req.q("deviceId"));
        entry.addProperty("appVersion", req.q("appVersion"));
        entry.addProperty("time", java.time.LocalDateTime.now().toString());
        server.db.getAsJsonArray("loginHistory").add(entry);
        return result("LoginHistorySaveResult", "Login history saved");
    }
}
