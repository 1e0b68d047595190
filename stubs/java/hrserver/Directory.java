/*
 * Part of the HR server stand-in (see HrServer): the employee directory of the user's group company,
 * and the colleagues whose birthday, wedding day or joining day falls in the coming days.
 */
package hrserver;

import static hrserver.Account.result;
import static hrserver.Account.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class Directory {
    /** Events this many days ahead, today included, are listed. */
    static final int DAYS_AHEAD = 7;
    /** The events by the employee's date field: the app's category, and the name shown. */
    private static final String[][] EVENTS = {
            {"dob", "BirthDay", "Birthday"}, {"dow", "Wedding", "Wedding Anniversary"}, {"doj", "Joining", "Work Anniversary"}};

    private final HrServer server;
    private final Account account;

    Directory(HrServer server) {
        this.server = server;
        this.account = new Account(server);
    }

    void register() {
        server.on("getEmployeeListGroupCompanyWise", req -> result("getEmployeeListGroupCompanyWiseResult", directory(req.q("empCode"))));
        server.on("getCelebrityDetails", req -> result("getCelebrityDetailsResult", celebrations(req.q("empCode"))));
    }

    /** The active employees of the given one's group company, by name; none for an unknown code. */
    private List<JsonObject> colleagues(String empCode) {
        JsonObject user = account.employee(empCode);
        List<JsonObject> colleagues = new ArrayList<>();
        if (user != null) {
            for (JsonElement e : server.db.getAsJsonArray("employees")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "groupCompany").equals(str(user, "groupCompany")) && str(o, "active").equals("1")) {
                    colleagues.add(o);
                }
            }
        }
        colleagues.sort(Comparator.comparing(o -> str(o, "name")));
        return colleagues;
    }

    private JsonArray directory(String empCode) {
        JsonArray list = new JsonArray();
        for (JsonObject e : colleagues(empCode)) {
            JsonObject row = new JsonObject();
            row.addProperty("Company", str(e, "groupCompanyName"));
            row.addProperty("Department", str(e, "department"));
            row.addProperty("Designation", str(e, "designation"));
            row.addProperty("Email", str(e, "email"));
            row.addProperty("GroupCompany", str(e, "groupCompany"));
            row.addProperty("LiveMessage", "");
            row.addProperty("LiveStatus", "");
            row.addProperty("LiveStatusCode", "");
            row.addProperty("LiveStatusDate", "");
            row.addProperty("Location", str(e, "location"));
            row.addProperty("Mobile", str(e, "mobile"));
            row.addProperty("Photo", "");
            row.addProperty("empCode", str(e, "empCode"));
            row.addProperty("empName", str(e, "name"));
            row.addProperty("empUserCode", str(e, "empCode"));
            row.addProperty("RevenueCenter", str(e, "revenueCenter"));
            row.addProperty("Division", str(e, "division"));
            list.add(row);
        }
        return list;
    }

    /** The colleagues' events from today to DAYS_AHEAD days on, soonest first. */
    private JsonArray celebrations(String empCode) {
        JsonArray list = new JsonArray();
        List<JsonObject> colleagues = colleagues(empCode);
        for (int d = 0; d <= DAYS_AHEAD; d++) {
            LocalDate day = LocalDate.now().plusDays(d);
            for (JsonObject e : colleagues) {
                for (String[] event : EVENTS) {
                    if (str(e, event[0]).isEmpty()) {
                        continue;
                    }
                    LocalDate date = LocalDate.parse(str(e, event[0]));
                    if (MonthDay.from(date).equals(MonthDay.from(day))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("eventName", event[2]);
                        row.addProperty("empUserCode", str(e, "empCode"));
                        row.addProperty("empName", str(e, "name"));
                        row.addProperty("cType", event[1]);
                        // as the app parses it: day without a leading zero, English month, e.g. "5/Mar"
                        row.addProperty("eventDate", day.format(DateTimeFormatter.ofPattern("d/MMM", Locale.ENGLISH)));
                        row.addProperty("empCode", Integer.parseInt(str(e, "empCode")));
                        row.addProperty("Remarks", (day.getYear() - date.getYear()) + " years");
                        list.add(row);
                    }
                }
            }
        }
        return list;
    }
}
