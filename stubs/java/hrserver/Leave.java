/*
 * Part of the HR server stand-in (see HrServer): leave balances, applying for leave, on-duty and
 * work from home, the applicant's own lists, and the approver's lists and decisions. The three
 * request types share one collection, "applications", told apart by "type" ("Leave", "OnDuty",
 * "WFH"); dates are kept as yyyy-MM-dd. A balance row keeps opening and taken; closing is
 * opening - taken, and applied is the days of the employee's pending leave of that name.
 */
package hrserver;

import static hrserver.Account.result;
import static hrserver.Account.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

class Leave {
    /** The date form the app sends (e.g. 05-Mar-2027). */
    private static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    private final HrServer server;
    private final Account account;

    Leave(HrServer server) {
        this.server = server;
        this.account = new Account(server);
    }

    void register() {
        server.on("getApproverDetails", this::approverDetails);
        server.on("getLeaveBalanceDetails", this::balances);
        server.on("getLeaveTypeInLeaveApplication", this::leaveTypes);
        // The reasons and the first day's sessions are answered by Coff, from the same collections.
        server.on("getAttendanceDayStatusTo", req -> result("getAttendanceDayStatusToResult", array("daySessions")));
        server.on("GetOndutyID", req -> result("GetOndutyIDResult", typeIds("OnDuty")));
        server.on("GetWorkfromhomeID", req -> result("GetWorkfromhomeIDResult", typeIds("WFH")));

        server.on("getLeaveValidation", req -> result("getLeaveValidationResult", validation(req, "Leave")));
        server.on("getOndutyValidation", req -> result("getOndutyValidationResult", validation(req, "OnDuty")));
        server.on("getWfhValidation", req -> result("getWfhValidationResult", validation(req, "WFH")));
        server.on("getLeaveDetails", req -> result("getLeaveDetailsResult", days(req)));
        server.on("FillOndutyDetails", req -> result("FillOndutyDetailsResult", days(req)));
        server.on("FillWfhDetails", req -> result("FillWfhDetailsResult", days(req)));
        server.on("InsertLeave", req -> insert(req, "Leave"));
        server.on("InsertOnduty", req -> insert(req, "OnDuty"));
        server.on("InsertWorkFromHome", req -> insert(req, "WFH"));

        // On-duty requests show in the leave status list too: the on-duty screen goes there.
        server.on("getLeavePreviousList", req -> result("getLeavePreviousListResult", own(req.q("empCode"), "Leave", "OnDuty")));
        server.on("getOnDutyPreviousList", req -> result("getOnDutyPreviousListResult", own(req.q("empCode"), "OnDuty")));
        server.on("getWfhPreviousList", req -> result("getWfhPreviousListResult", own(req.q("empCode"), "WFH")));

        server.on("getLeaveApprovalList", req -> result("getLeaveApprovalListResult", pending(req.q("empCode"), "Leave")));
        server.on("getOndutyApprovalList", req -> result("getOndutyApprovalListResult", pending(req.q("empCode"), "OnDuty")));
        server.on("getWfhApprovalList", req -> result("getWfhApprovalListResult", pending(req.q("empCode"), "WFH")));
        server.on("getLeaveHeadDetails", this::head);
        server.on("getLeaveDtDetails", this::dayDetails);
        server.on("ApproveLeave", req -> decide(req, "Leave"));
        server.on("ApproveOnduty", req -> decide(req, "OnDuty"));
        server.on("ApproveWorkFromHome", req -> decide(req, "WFH"));

        server.on("getLeavePeriodDetailsFilter", req -> result("getLeavePeriodDetailsFilterResult", periods()));
        server.on("getEmployeeNames", this::employeeNames);
        server.on("getLeavePreviousApprovalListFilter", this::decided);
    }

    private JsonArray array(String key) {
        return server.db.getAsJsonArray(key);
    }

    private Object approverDetails(HrServer.Req req) {
        JsonArray result = new JsonArray();
        JsonObject approver = account.employee(str(account.employee(req.q("empCode")), "approver"));
        if (approver != null) {
            JsonObject info = new JsonObject();
            info.addProperty("ApproverName", str(approver, "name"));
            info.addProperty("ApproverId", str(approver, "empCode"));
            info.addProperty("ApproverFcmId", str(approver, "fcmId"));
            result.add(info);
        }
        return result("getApproverDetailsResult", result);
    }

    // ---- balances and the form's lists

    private Object balances(HrServer.Req req) {
        JsonArray result = new JsonArray();
        for (JsonElement e : array("leaveBalances")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "empCode").equals(req.q("empCode"))) {
                double opening = row.get("opening").getAsDouble();
                double taken = row.get("taken").getAsDouble();
                JsonObject info = new JsonObject();
                info.addProperty("leaveName", str(row, "leaveName"));
                info.addProperty("leaveOpening", opening);
                info.addProperty("leaveTaken", taken);
                info.addProperty("leaveClosing", opening - taken);
                info.addProperty("leaveAlreadyApplied", applied(req.q("empCode"), str(row, "leaveName")));
                info.addProperty("leaveSurrender", 0);
                info.addProperty("Increment", 0);
                info.addProperty("Decrement", 0);
                result.add(info);
            }
        }
        return result("getLeaveBalanceDetailsResult", result);
    }

    private JsonObject balance(String empCode, String leaveName) {
        for (JsonElement e : array("leaveBalances")) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "empCode").equals(empCode) && str(row, "leaveName").equals(leaveName)) {
                return row;
            }
        }
        return null;
    }

    private double applied(String empCode, String leaveName) {
        double days = 0;
        for (JsonObject app : applications("Leave")) {
            if (str(app, "empCode").equals(empCode) && str(app, "leaveName").equals(leaveName) && str(app, "status").equals("Pending")) {
                days += app.get("days").getAsDouble();
            }
        }
        return days;
    }

    /** The leave types the employee has a balance of. */
    private Object leaveTypes(HrServer.Req req) {
        JsonArray result = new JsonArray();
        for (JsonElement e : array("leaveTypes")) {
            JsonObject type = e.getAsJsonObject();
            if (str(type, "kind").equals("Leave") && balance(req.q("empCode"), str(type, "name")) != null) {
                JsonObject info = new JsonObject();
                info.addProperty("LeaveCode", str(type, "code"));
                info.addProperty("LeaveName", str(type, "name"));
                result.add(info);
            }
        }
        return result("getLeaveTypeInLeaveApplicationResult", result);
    }

    private JsonArray typeIds(String kind) {
        JsonArray result = new JsonArray();
        for (JsonElement e : array("leaveTypes")) {
            if (str(e.getAsJsonObject(), "kind").equals(kind)) {
                JsonObject info = new JsonObject();
                info.addProperty("leaveCode", str(e.getAsJsonObject(), "code"));
                info.addProperty("leaveName", str(e.getAsJsonObject(), "name"));
                result.add(info);
            }
        }
        return result;
    }

    private String typeName(String code) {
        for (JsonElement e : array("leaveTypes")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private String sessionName(String adsCode) {
        for (JsonElement e : array("daySessions")) {
            if (str(e.getAsJsonObject(), "adsCode").equals(adsCode)) {
                return str(e.getAsJsonObject(), "adsDesc");
            }
        }
        return "";
    }

    private static boolean isHalf(String adsCode) {
        return adsCode.equals("2") || adsCode.equals("3");
    }

    // ---- applying

    /** One row per day of the range, the first and last marked half where their session says so. */
    private JsonArray days(HrServer.Req req) {
        JsonArray result = new JsonArray();
        LocalDate from = LocalDate.parse(req.q("FromDate"), APP_DATE);
        LocalDate to = LocalDate.parse(req.q("ToDate"), APP_DATE);
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            String session = d.equals(from) && isHalf(req.q("FromHalf")) ? req.q("FromHalf")
                    : d.equals(to) && isHalf(req.q("ToHalf")) ? req.q("ToHalf") : "1";
            JsonObject day = new JsonObject();
            day.addProperty("laDate", d.toString());
            day.addProperty("DayName", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            day.addProperty("IsHalfDay", isHalf(session) ? "1" : "0");
            day.addProperty("DayType", sessionName(session));
            result.add(day);
        }
        return result;
    }

    private JsonArray validation(HrServer.Req req, String type) {
        String refusal = refusal(req.q("EmpCode"), type, LocalDate.parse(req.q("FromDate"), APP_DATE),
                LocalDate.parse(req.q("ToDate"), APP_DATE), typeName(req.q("Leave")), Double.parseDouble(req.q("Days")));
        JsonObject info = new JsonObject();
        info.addProperty("R_ID", refusal == null ? "1" : "0");
        info.addProperty("R_Description", refusal == null ? "Valid" : refusal);
        JsonArray result = new JsonArray();
        result.add(info);
        return result;
    }

    /** Why these days can't be applied for, or null: a day already applied for, or too little leave. */
    private String refusal(String empCode, String type, LocalDate from, LocalDate to, String leaveName, double days) {
        for (JsonObject app : applications("Leave", "OnDuty", "WFH")) {
            if (!str(app, "empCode").equals(empCode) || str(app, "status").equals("Rejected")) {
                continue;
            }
            for (JsonElement e : app.getAsJsonArray("dates")) {
                LocalDate d = LocalDate.parse(str(e.getAsJsonObject(), "date"));
                if (!d.isBefore(from) && !d.isAfter(to) && !str(e.getAsJsonObject(), "approve").equals("false")) {
                    return "Already applied for " + str(app, "leaveName") + " on " + d.format(APP_DATE);
                }
            }
        }
        if (type.equals("Leave")) {
            JsonObject balance = balance(empCode, leaveName);
            double left = balance == null ? 0
                    : balance.get("opening").getAsDouble() - balance.get("taken").getAsDouble() - applied(empCode, leaveName);
            if (days > left) {
                return "Not enough " + leaveName + " balance: " + left + " day(s) left";
            }
        }
        return null;
    }

    /** Keeps an application (LeaveHD with its LeaveDT days) as pending. */
    private Object insert(HrServer.Req req, String type) {
        JsonObject hd = req.body.getAsJsonObject("LeaveHD");
        JsonArray dates = new JsonArray();
        double days = 0;
        for (JsonElement e : req.body.getAsJsonArray("LeaveDT")) {
            JsonObject date = new JsonObject();
            date.addProperty("date", str(e.getAsJsonObject(), "laDate").substring(0, 10));
            date.addProperty("halfDay", str(e.getAsJsonObject(), "IsHalfDay"));
            days += date.get("halfDay").getAsString().equals("1") ? 0.5 : 1;
            dates.add(date);
        }
        if (dates.size() == 0) {
            return "No dates to apply for";
        }
        String empCode = str(hd, "laEmpCode");
        LocalDate from = LocalDate.parse(str(hd, "laLeaveFrom"), APP_DATE);
        LocalDate to = LocalDate.parse(str(hd, "laLeaveTo"), APP_DATE);
        String leaveName = typeName(str(hd, "laLevCode"));
        String refusal = refusal(empCode, type, from, to, leaveName, days);
        if (refusal != null) {
            return refusal;
        }
        int id = 0;
        for (JsonElement e : array("applications")) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject app = new JsonObject();
        app.addProperty("id", id + 1);
        app.addProperty("type", type);
        app.addProperty("empCode", empCode);
        app.addProperty("leaveCode", str(hd, "laLevCode"));
        app.addProperty("leaveName", leaveName);
        app.addProperty("fromDate", from.toString());
        app.addProperty("toDate", to.toString());
        app.addProperty("days", days);
        app.addProperty("reasonCode", str(hd, "laReasonDrop"));
        app.addProperty("reason", reasonName(str(hd, "laReasonDrop")));
        app.addProperty("address", str(hd, "laAddress"));
        app.addProperty("phone", str(hd, "laPhoneNo"));
        app.addProperty("handover", str(hd, "laWrkHandOver"));
        app.addProperty("remarks", str(hd, "laRemarks"));
        app.addProperty("dateOfApp", LocalDate.parse(str(hd, "laDateOfApp"), APP_DATE).toString());
        app.addProperty("status", "Pending");
        app.add("dates", dates);
        array("applications").add(app);
        return "Application saved successfully";
    }

    private String reasonName(String resCode) {
        for (JsonElement e : array("leaveReasons")) {
            if (str(e.getAsJsonObject(), "resCode").equals(resCode)) {
                return str(e.getAsJsonObject(), "resName");
            }
        }
        return "";
    }

    // ---- lists

    private List<JsonObject> applications(String... types) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array("applications")) {
            if (Arrays.asList(types).contains(str(e.getAsJsonObject(), "type"))) {
                list.add(0, e.getAsJsonObject()); // newest first
            }
        }
        return list;
    }

    /** An application as the app's LeaveApprovalDetailsInfo reads it. */
    private JsonObject item(JsonObject app) {
        JsonObject applicant = account.employee(str(app, "empCode"));
        JsonObject info = new JsonObject();
        info.addProperty("laCode", str(app, "id"));
        info.addProperty("laEmpCode", str(app, "empCode"));
        info.addProperty("laDateOfApp", str(app, "dateOfApp"));
        info.addProperty("laLeaveFrom", str(app, "fromDate"));
        info.addProperty("laLeaveTo", str(app, "toDate"));
        info.add("laNoOfDays", app.get("days"));
        info.addProperty("laReason", str(app, "reason"));
        info.addProperty("laWrkHandOver", str(app, "handover"));
        info.addProperty("laAddress", str(app, "address"));
        info.addProperty("laPhoneNo", str(app, "phone"));
        info.addProperty("laRemarks", str(app, "remarks"));
        info.addProperty("Employee", str(applicant, "name"));
        info.addProperty("LeaveName", str(app, "leaveName"));
        info.addProperty("LeaveStatus", str(app, "status"));
        info.addProperty("FcmId", str(applicant, "fcmId"));
        return info;
    }

    private JsonArray own(String empCode, String... types) {
        JsonArray result = new JsonArray();
        for (JsonObject app : applications(types)) {
            if (str(app, "empCode").equals(empCode)) {
                result.add(item(app));
            }
        }
        return result;
    }

    private boolean approves(String approver, JsonObject app) {
        return str(account.employee(str(app, "empCode")), "approver").equals(approver);
    }

    private JsonArray pending(String approver, String type) {
        JsonArray result = new JsonArray();
        for (JsonObject app : applications(type)) {
            if (str(app, "status").equals("Pending") && approves(approver, app)) {
                result.add(item(app));
            }
        }
        return result;
    }

    /** The application with this request code (ids are unique across the types), or null. */
    private JsonObject application(String id, String empCode) {
        for (JsonObject app : applications("Leave", "OnDuty", "WFH")) {
            if (str(app, "id").equals(id) && str(app, "empCode").equals(empCode)) {
                return app;
            }
        }
        return null;
    }

    private Object head(HrServer.Req req) {
        JsonObject app = application(req.q("trnCode"), req.q("empCode"));
        JsonArray result = new JsonArray();
        if (app != null) {
            result.add(item(app));
        }
        return result("getLeaveHeadDetailsResult", result);
    }

    private Object dayDetails(HrServer.Req req) {
        JsonObject app = application(req.q("trnCode"), req.q("empCode"));
        JsonArray result = new JsonArray();
        if (app != null) {
            JsonArray dates = app.getAsJsonArray("dates");
            for (int i = 0; i < dates.size(); i++) {
                JsonObject info = new JsonObject();
                info.addProperty("laDtCode", String.valueOf(i + 1));
                info.addProperty("laCode", str(app, "id"));
                info.addProperty("laDate", str(dates.get(i).getAsJsonObject(), "date"));
                info.addProperty("IsHalfDay", str(dates.get(i).getAsJsonObject(), "halfDay"));
                info.addProperty("laDtLeaveCode", str(app, "leaveCode"));
                result.add(info);
            }
        }
        return result("getLeaveDtDetailsResult", result);
    }

    // ---- deciding

    /**
     * Records each day's Approve flag. The request is approved when any day is, else rejected;
     * approved leave days are taken from the applicant's balance.
     */
    private Object decide(HrServer.Req req, String type) {
        JsonObject hd = req.body.getAsJsonObject("LeaveHD");
        JsonObject app = application(str(hd, "laCode"), str(hd, "laEmpCode"));
        if (app == null || !str(app, "type").equals(type)) {
            return "Application not found";
        }
        if (!str(app, "status").equals("Pending")) {
            return "Application already " + str(app, "status");
        }
        double approved = 0;
        for (JsonElement e : req.body.getAsJsonArray("LeaveDT")) {
            for (JsonElement d : app.getAsJsonArray("dates")) {
                JsonObject date = d.getAsJsonObject();
                if (str(e.getAsJsonObject(), "laDate").startsWith(str(date, "date"))) {
                    boolean approve = str(e.getAsJsonObject(), "Approve").equals("true");
                    date.addProperty("approve", String.valueOf(approve));
                    approved += approve ? (str(date, "halfDay").equals("1") ? 0.5 : 1) : 0;
                }
            }
        }
        app.addProperty("status", approved > 0 ? "Approved" : "Rejected");
        app.addProperty("approvedDays", approved);
        app.addProperty("appComments", str(hd, "AppComments"));
        app.addProperty("appUser", str(hd, "AppUser"));
        JsonObject balance = balance(str(app, "empCode"), str(app, "leaveName"));
        if (type.equals("Leave") && balance != null) {
            balance.addProperty("taken", balance.get("taken").getAsDouble() + approved);
        }
        return approved > 0 ? "Approved Successfully" : "Rejected Successfully";
    }

    // ---- previous approvals

    private static String monthCode(String date) {
        return date.substring(0, 4) + date.substring(5, 7);
    }

    /** The months (yyyyMM) in which decided requests begin, newest first. */
    private JsonArray periods() {
        TreeSet<String> months = new TreeSet<>(Comparator.reverseOrder());
        for (JsonObject app : applications("Leave", "OnDuty", "WFH")) {
            if (!str(app, "status").equals("Pending")) {
                months.add(monthCode(str(app, "fromDate")));
            }
        }
        JsonArray result = new JsonArray();
        for (String month : months) {
            LocalDate first = LocalDate.parse(month.substring(0, 4) + "-" + month.substring(4) + "-01");
            JsonObject info = new JsonObject();
            info.addProperty("monthCode", month);
            info.addProperty("monthName", first.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + first.getYear());
            result.add(info);
        }
        return result;
    }

    private Object employeeNames(HrServer.Req req) {
        JsonArray result = new JsonArray();
        for (JsonElement e : account.reports(req.q("empCode"))) {
            JsonObject info = new JsonObject();
            info.addProperty("employeeCode", str(e.getAsJsonObject(), "empCode"));
            info.addProperty("employeeName", str(e.getAsJsonObject(), "name"));
            result.add(info);
        }
        return result("getEmployeeNamesResult", result);
    }

    private Object decided(HrServer.Req req) {
        JsonArray result = new JsonArray();
        for (JsonObject app : applications("Leave", "OnDuty", "WFH")) {
            if (!str(app, "status").equals("Pending") && approves(req.q("empCode"), app)
                    && str(app, "empCode").equals(req.q("Employee")) && monthCode(str(app, "fromDate")).equals(req.q("LPcode"))) {
                result.add(item(app));
            }
        }
        return result("getLeavePreviousApprovalListFilterResult", result);
    }
}
