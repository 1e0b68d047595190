/*
 * Part of the HR server stand-in (see HrServer): daily performance. Each employee has assigned works
 * (seed "assignedWorks") and saves a count and remarks per work and day ("workEntries"); an
 * approver sees the team's totals per day, the team with today's status, and a member's entries.
 */
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static hrserver.Account.result;
import static hrserver.Account.str;

class Performance {
    private final HrServer server;
    private final Account account;

    Performance(HrServer server) {
        this.server = server;
        this.account = new Account(server);
    }

    void register() {
        server.on("getDailyPerformance", this::dailyPerformance);
        server.on("saveWorkDetails", this::saveWorkDetails);
        server.on("getWorkSummary", this::workSummary);
        server.on("getTeamMembers", this::teamMembers);
        server.on("getEmployeePerformance", this::employeePerformance);
    }

    private List<JsonObject> works(String empCode) {
        List<JsonObject> works = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("assignedWorks")) {
            if (str(e.getAsJsonObject(), "empCode").equals(empCode)) {
                works.add(e.getAsJsonObject());
            }
        }
        return works;
    }

    /** The saved entries; a seeded entry's "day" (days from today) becomes its date, yyyy-MM-dd. */
    private List<JsonObject> entries() {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("workEntries")) {
            JsonObject entry = e.getAsJsonObject();
            if (!entry.has("cDate")) {
                entry.addProperty("cDate", LocalDate.now().plusDays(entry.get("day").getAsInt()).toString());
            }
            entries.add(entry);
        }
        return entries;
    }

    private JsonObject entry(String empCode, String date, String workCode) {
        for (JsonObject entry : entries()) {
            if (str(entry, "empCode").equals(empCode) && str(entry, "cDate").equals(date)
                    && str(entry, "assignedWorkId").equals(workCode)) {
                return entry;
            }
        }
        return null;
    }

    /** An entry's count or remarks as stored, null included; "" where there is no entry. */
    private static JsonElement stored(JsonObject entry, String key) {
        return entry != null && entry.has(key) ? entry.get(key) : new JsonPrimitive("");
    }

    private Object dailyPerformance(HrServer.Req req) {
        JsonArray result = new JsonArray();
        for (JsonObject work : works(req.q("empCode"))) {
            JsonObject entry = entry(req.q("empCode"), req.q("cDate"), str(work, "WorkCode"));
            JsonObject row = new JsonObject();
            row.addProperty("workName", str(work, "workName"));
            row.addProperty("WorkCode", str(work, "WorkCode"));
            row.addProperty("empcode", req.q("empCode"));
            row.addProperty("isEditable", str(work, "isEditable"));
            row.addProperty("updateStatus", entry == null ? "N" : "Y");
            row.add("workCount", stored(entry, "Count"));
            row.add("WorkRemarks", stored(entry, "Remarks"));
            result.add(row);
        }
        return result("getDailyPerformanceResult", result);
    }

    private Object saveWorkDetails(HrServer.Req req) {
        boolean updated = false;
        for (JsonElement e : req.body.getAsJsonArray("workDetails")) {
            JsonObject row = e.getAsJsonObject();
            String empCode = str(row, "empCode");
            JsonObject work = null;
            for (JsonObject w : works(empCode)) {
                if (str(w, "WorkCode").equals(str(row, "assignedWorkId"))) {
                    work = w;
                }
            }
            if (work == null || !str(work, "isEditable").equals("Y")) {
                return "This work can not be edited";
            }
            JsonObject entry = entry(empCode, str(row, "cDate"), str(work, "WorkCode"));
            updated |= entry != null;
            if (entry == null) {
                entry = new JsonObject();
                entry.addProperty("empCode", empCode);
                entry.addProperty("cDate", str(row, "cDate"));
                entry.addProperty("assignedWorkId", str(work, "WorkCode"));
                server.db.getAsJsonArray("workEntries").add(entry);
            }
            entry.addProperty("Count", str(row, "Count"));
            entry.addProperty("Remarks", str(row, "Remarks"));
        }
        return updated ? "Work details updated successfully" : "Work details saved successfully";
    }

    /** Each work saved by the approver's team on the day, with its counts added up. */
    private Object workSummary(HrServer.Req req) {
        Map<String, JsonObject> totals = new LinkedHashMap<>();
        for (JsonElement member : account.reports(req.q("empCode"))) {
            String empCode = str(member.getAsJsonObject(), "empCode");
            for (JsonObject work : works(empCode)) {
                JsonObject entry = entry(empCode, req.q("cDate"), str(work, "WorkCode"));
                if (entry == null) {
                    continue;
                }
                JsonObject total = totals.computeIfAbsent(str(work, "WorkCode"), code -> new JsonObject());
                total.addProperty("WorkName", str(work, "workName"));
                total.addProperty("WorkCount", number(str(total, "WorkCount")).add(number(str(entry, "Count")))
                        .stripTrailingZeros().toPlainString());
            }
        }
        return result("getWorkSummaryResult", new ArrayList<>(totals.values()));
    }

    /** A count as a number; a count that is no number adds nothing. */
    private static BigDecimal number(String count) {
        try {
            return new BigDecimal(count.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private Object teamMembers(HrServer.Req req) {
        String today = LocalDate.now().toString();
        JsonArray result = new JsonArray();
        for (JsonElement e : account.reports(req.q("empCode"))) {
            JsonObject member = e.getAsJsonObject();
            String empCode = str(member, "empCode");
            boolean entered = false;
            for (JsonObject entry : entries()) {
                entered |= str(entry, "empCode").equals(empCode) && str(entry, "cDate").equals(today);
            }
            JsonObject row = new JsonObject();
            row.addProperty("EmpCode", empCode);
            row.addProperty("EmpName", str(member, "name"));
            row.addProperty("Designation", str(member, "designation"));
            row.addProperty("Department", str(member, "department"));
            row.addProperty("TODAYSTATUS", entered ? "Y" : "N");
            row.addProperty("TODAYREMARKS", "");
            row.addProperty("iD", empCode);
            row.addProperty("Reporting_Count", String.valueOf(account.reports(empCode).size()));
            result.add(row);
        }
        return result("getTeamMembersResult", result);
    }

    /** The member's saved works between the two days, newest day first. */
    private Object employeePerformance(HrServer.Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject work : works(req.q("empCode"))) {
            for (JsonObject entry : entries()) {
                String date = str(entry, "cDate");
                if (str(entry, "empCode").equals(req.q("empCode")) && str(entry, "assignedWorkId").equals(str(work, "WorkCode"))
                        && date.compareTo(req.q("fromDate")) >= 0 && date.compareTo(req.q("toDate")) <= 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("WorkName", str(work, "workName"));
                    row.addProperty("WorkDate", date);
                    row.add("WorkCount", stored(entry, "Count"));
                    row.add("WorkRemarks", stored(entry, "Remarks"));
                    row.addProperty("completedStatus", "Y");
                    rows.add(row);
                }
            }
        }
        rows.sort((a, b) -> str(b, "WorkDate").compareTo(str(a, "WorkDate")));
        JsonArray result = new JsonArray();
        rows.forEach(result::add);
        return result("getEmployeePerformanceResult", result);
    }
}
