/*
 * Part of the HR server stand-in (see HrServer): comp-off (C-Off). An employee applies for a day
 * off in return for a day worked (seeded in "coffEntitlements"); the request is kept in
 * "applications" with type "COff" until the employee's approver decides it. Also the day sessions
 * and the reasons the apply screen offers.
 */
package hrserver;

import static hrserver.Account.result;
import static hrserver.Account.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.Locale;

class Coff {
    /** The app sends dates as dd-MMM-yyyy (e.g. 05-Mar-2025). */
    private static final DateTimeFormatter APP_DATE = new DateTimeFormatterBuilder()
            .parseCaseInsensitive().appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH);

    private final HrServer server;
    private final Account account;

    Coff(HrServer server) {
        this.server = server;
        this.account = new Account(server);
    }

    void register() {
        server.on("getAttendanceDayStatusFrom", req -> result("getAttendanceDayStatusFromResult", server.db.getAsJsonArray("daySessions")));
        server.on("getReasonInLeaveApplication", this::reasons);
        server.on("CheeckCoFfLeaveBalance", this::check);
        server.on("getLeaveCOFFDetails", req -> result("getLeaveCOFFDetailsResult", offered(req.q("EmpID"), date(req.q("Availdate")))));
        server.on("InsertCoff", this::insert);
        server.on("getCOFFPreviousList", req -> result("getCOFFPreviousListResult", requests(req.q("empCode"), null)));
        server.on("getCOFFApprovalList", this::approvalList);
        server.on("getCOffLeaveHeadDetails", req -> result("getCOffLeaveHeadDetailsResult", requests(req.q("EmpID"), req.q("ID"))));
        server.on("getCoffLeaveDtDetails", this::dates);
        server.on("ApproveCoff", this::decide);
    }

    private Object reasons(HrServer.Req req) {
        JsonArray reasons = new JsonArray();
        for (JsonElement e : server.db.getAsJsonArray("leaveReasons")) {
            if (str(e.getAsJsonObject(), "levCode").equals(req.q("levCode"))) {
                reasons.add(e);
            }
        }
        return result("getReasonInLeaveApplicationResult", reasons);
    }

    /** A date as the app sends it, or as yyyy-MM-dd; null if it is neither. */
    static LocalDate date(String text) {
        try {
            return LocalDate.parse(text, APP_DATE);
        } catch (DateTimeParseException e) {
            try {
                return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
            } catch (DateTimeParseException e2) {
                return null;
            }
        }
    }

    private static String iso(String appDate) {
        LocalDate d = date(appDate);
        return d == null ? "" : d.toString();
    }

    /** The employee's C-Off requests that are not rejected (a rejected one frees its dates). */
    private JsonArray live(String empCode) {
        JsonArray live = new JsonArray();
        for (JsonElement e : server.db.getAsJsonArray("applications")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "type").equals("COff") && str(a, "empCode").equals(empCode) && !str(a, "status").equals("Rejected")) {
                live.add(a);
            }
        }
        return live;
    }

    private boolean applied(String empCode, String field, String isoDate) {
        for (JsonElement a : live(empCode)) {
            if (str(a.getAsJsonObject(), field).equals(isoDate)) {
                return true;
            }
        }
        return false;
    }

    /** The days worked before the avail date that no live request has used yet. */
    private JsonArray offered(String empCode, LocalDate avail) {
        JsonArray dates = new JsonArray();
        for (JsonElement e : server.db.getAsJsonArray("coffEntitlements")) {
            JsonObject worked = e.getAsJsonObject();
            String day = str(worked, "date");
            if (avail != null && str(worked, "empCode").equals(empCode) && LocalDate.parse(day).isBefore(avail)
                    && !applied(empCode, "entitleDate", day)) {
                JsonObject d = new JsonObject();
                d.addProperty("EntitleDate", day);
                d.addProperty("Coffday", LocalDate.parse(day).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                d.addProperty("DTStatus", str(worked, "status"));
                dates.add(d);
            }
        }
        return dates;
    }

    /** Why a C-Off can't be taken on that date, or null if it can. */
    private String refusal(String empCode, String availDate) {
        LocalDate avail = date(availDate);
        if (avail == null) {
            return "Invalid Date";
        }
        if (applied(empCode, "availDate", avail.toString())) {
            return "C-Off already applied for this date";
        }
        if (offered(empCode, avail).size() == 0) {
            return "No C-Off balance available";
        }
        return null;
    }

    private Object check(HrServer.Req req) {
        String refusal = refusal(req.q("EmpCode"), req.q("FromDate"));
        JsonObject answer = new JsonObject();
        answer.addProperty("R_ID", refusal == null ? "1" : "0");
        answer.addProperty("R_Description", refusal == null ? "C-Off available" : refusal);
        JsonArray list = new JsonArray();
        list.add(answer);
        return result("CheeckCoFfLeaveBalanceResult", list);
    }

    private Object insert(HrServer.Req req) {
        JsonObject b = req.body;
        String empCode = str(b, "colaEmpCode");
        if (account.employee(empCode) == null) {
            return "Employee not found";
        }
        String refusal = refusal(empCode, str(b, "colaAvailDate"));
        if (refusal != null) {
            return refusal;
        }
        JsonArray picked = b.has("COFFDT") ? b.getAsJsonArray("COFFDT") : new JsonArray();
        String worked = picked.size() == 1 ? iso(str(picked.get(0).getAsJsonObject(), "EntitleDate")) : "";
        JsonObject offer = null;
        for (JsonElement d : offered(empCode, date(str(b, "colaAvailDate")))) {
            if (str(d.getAsJsonObject(), "EntitleDate").equals(worked)) {
                offer = d.getAsJsonObject();
            }
        }
        if (offer == null) {
            return "Please Select Available Date";
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId());
        a.addProperty("type", "COff");
        a.addProperty("empCode", empCode);
        a.addProperty("status", "Pending");
        a.addProperty("appliedOn", iso(str(b, "colaDateOfApp")));
        a.addProperty("availDate", date(str(b, "colaAvailDate")).toString());
        a.addProperty("session", str(b, "colaAvailDateFDHD"));
        a.addProperty("reasonCode", str(b, "colaReasonCode"));
        a.addProperty("address", str(b, "colaAddress"));
        a.addProperty("phone", str(b, "colaPhoneNo"));
        a.addProperty("remarks", str(b, "colaRemarks"));
        a.addProperty("handover", str(b, "colaWorkHandOver"));
        a.addProperty("entitleDate", worked);
        a.addProperty("dayStatus", str(offer, "DTStatus"));
        a.addProperty("comments", "");
        a.addProperty("decidedBy", "");
        server.db.getAsJsonArray("applications").add(a);
        return "Application saved successfully";
    }

    /** Ids are unique across every type of application. */
    private int nextId() {
        int max = 0;
        for (JsonElement e : server.db.getAsJsonArray("applications")) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    private String lookup(String collection, String codeKey, String code, String nameKey) {
        for (JsonElement e : server.db.getAsJsonArray(collection)) {
            if (str(e.getAsJsonObject(), codeKey).equals(code)) {
                return str(e.getAsJsonObject(), nameKey);
            }
        }
        return "";
    }

    /** A request as both CoffApprovalListInfo and COFFPreviousListInfo read it. */
    private JsonObject row(JsonObject a) {
        JsonObject employee = account.employee(str(a, "empCode"));
        String session = lookup("daySessions", "adsCode", str(a, "session"), "adsDesc");
        JsonObject r = new JsonObject();
        r.addProperty("colaCode", a.get("id").getAsInt());
        r.addProperty("colaEmpCode", Integer.parseInt(str(a, "empCode")));
        r.addProperty("Employee", str(employee, "name"));
        r.addProperty("LeaveName", "C-Off");
        r.addProperty("colaDateOfApp", str(a, "appliedOn"));
        r.addProperty("colaAvailDate", str(a, "availDate"));
        r.addProperty("colaAvailDateFDHD", Integer.parseInt(str(a, "session")));
        r.addProperty("Entitledate", str(a, "entitleDate"));
        r.addProperty("colaEntitleDate", str(a, "entitleDate"));
        r.addProperty("Session", session);
        r.addProperty("Status", session);
        r.addProperty("LeaveStatus", str(a, "status"));
        r.addProperty("colaReason", lookup("leaveReasons", "resCode", str(a, "reasonCode"), "resName"));
        r.addProperty("colaAddress", str(a, "address"));
        r.addProperty("colaPhoneNo", str(a, "phone"));
        r.addProperty("colaRemarks", str(a, "remarks"));
        r.addProperty("colaWrkHandOver", str(a, "handover"));
        r.addProperty("AppComments", str(a, "comments"));
        r.addProperty("AppUser", str(a, "decidedBy"));
        r.addProperty("FcmId", str(employee, "fcmId"));
        return r;
    }

    /** The C-Off requests of one employee (newest first), or only the one with the given id. */
    private JsonArray requests(String empCode, String id) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : server.db.getAsJsonArray("applications")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "type").equals("COff") && str(a, "empCode").equals(empCode) && (id == null || str(a, "id").equals(id))) {
                rows.add(row(a));
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newest.add(rows.get(i));
        }
        return newest;
    }

    private Object approvalList(HrServer.Req req) {
        JsonArray pending = new JsonArray();
        for (JsonElement member : account.reports(req.q("empCode"))) {
            for (JsonElement r : requests(str(member.getAsJsonObject(), "empCode"), null)) {
                if (str(r.getAsJsonObject(), "LeaveStatus").equals("Pending")) {
                    pending.add(r);
                }
            }
        }
        return result("getCOFFApprovalListResult", pending);
    }

    /** The C-Off request with that id, if it is the employee's; else null. */
    private JsonObject find(String id, String empCode) {
        for (JsonElement e : server.db.getAsJsonArray("applications")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "type").equals("COff") && str(a, "id").equals(id) && str(a, "empCode").equals(empCode)) {
                return a;
            }
        }
        return null;
    }

    private Object dates(HrServer.Req req) {
        JsonArray dates = new JsonArray();
        JsonObject a = find(req.q("ID"), req.q("EmpID"));
        if (a != null) {
            JsonObject d = new JsonObject();
            if (a.has("entitleDate")) { // a request seeded without its day worked: the day comes without EntitleDate
                d.addProperty("EntitleDate", str(a, "entitleDate"));
                d.addProperty("Coffday", LocalDate.parse(str(a, "entitleDate")).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            }
            d.addProperty("DTStatus", str(a, "dayStatus"));
            d.addProperty("colaDtCode", str(a, "id"));
            dates.add(d);
        }
        return result("getCoffLeaveDtDetailsResult", dates);
    }

    private Object decide(HrServer.Req req) {
        JsonObject c = req.body.has("Coff") ? req.body.getAsJsonObject("Coff") : new JsonObject();
        String status = str(c, "ApproveStatus");
        JsonObject found = find(str(c, "colaCode"), str(c, "colaEmpCode"));
        String answer;
        if (found == null) {
            answer = "Application not found";
        } else if (!str(account.employee(str(found, "empCode")), "approver").equals(str(c, "AppUser"))) {
            answer = "You are not the approver of this application";
        } else if (!str(found, "status").equals("Pending")) {
            answer = "Application already " + str(found, "status");
        } else if (!status.equals("A") && !status.equals("R")) {
            answer = "Invalid Status";
        } else {
            found.addProperty("status", status.equals("A") ? "Approved" : "Rejected");
            found.addProperty("comments", str(c, "AppComments"));
            found.addProperty("decidedBy", str(c, "AppUser"));
            answer = status.equals("A") ? "Approved Successfully" : "Rejected Successfully";
        }
        return result("ApproveCoffResult", answer);
    }
}
