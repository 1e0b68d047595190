/*
 * Part of the HR server stand-in (see HrServer): an employee's punches of a day (card readers and
 * mobile GPS) and, for a regional user, each location's punch counts of a day. A seeded punch's
 * "day" counts from today (0 today, -1 yesterday), so the seed has punches whatever day it runs.
 * A reader punch takes its place and address from its office; a GPS punch carries its own.
 */
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class Punching {
    /** The app sends a day as yyyy-MM-dd or, from some screens, as dd/MMM/yyyy. */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MMM/yyyy", Locale.ENGLISH);

    private final HrServer server;
    private final Account account;

    Punching(HrServer server) {
        this.server = server;
        this.account = new Account(server);
    }

    void register() {
        server.on("getEmployeeGeoTagDetails", this::geoTagDetails);
        server.on("getMyRegionAttenDetails", this::regionCounts);
    }

    private static LocalDate day(String text) {
        try {
            return text.contains("/") ? LocalDate.parse(text, SHOWN) : LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private List<JsonObject> punches(LocalDate day) {
        List<JsonObject> punches = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("punches")) {
            JsonObject punch = e.getAsJsonObject();
            if (LocalDate.now().plusDays(punch.get("day").getAsInt()).equals(day)) {
                punches.add(punch);
            }
        }
        return punches;
    }

    private JsonObject office(int locCode) {
        for (JsonElement office : server.db.getAsJsonArray("offices")) {
            if (office.getAsJsonObject().get("LocCode").getAsInt() == locCode) {
                return office.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private Object geoTagDetails(HrServer.Req req) {
        LocalDate day = day(req.q("cDate"));
        JsonArray rows = new JsonArray();
        for (JsonObject punch : punches(day)) {
            if (!Account.str(punch, "empCode").equals(req.q("empCode"))) {
                continue;
            }
            JsonObject place = punch.has("lat") ? punch : office(punch.get("office").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("cAddress", Account.str(place, punch.has("lat") ? "address" : "geoLocOfficeAddress"));
            row.addProperty("cCardId", Account.str(punch, "cardId"));
            row.addProperty("cDate", day.toString());
            row.addProperty("cEmpCode", Account.str(punch, "empCode"));
            row.addProperty("cLatitude", Account.str(place, punch.has("lat") ? "lat" : "geoLocLatitude"));
            row.addProperty("cLongitude", Account.str(place, punch.has("lat") ? "lng" : "geoLocLongitude"));
            row.addProperty("cReader", Account.str(punch, "reader"));
            row.addProperty("cStatus", Account.str(punch, "status"));
            row.addProperty("cTime", day + " " + Account.str(punch, "time"));
            rows.add(row);
        }
        return Account.result("getEmployeeGeoTagDetailsResult", rows);
    }

    /** Each office of the user's region that has punches of the day, with their counts: all, In and Out. */
    private Object regionCounts(HrServer.Req req) {
        JsonObject employee = account.employee(req.q("empCode"));
        int region = employee == null ? 0 : employee.get("region").getAsInt();
        List<JsonObject> punches = punches(day(req.q("Date")));
        JsonArray rows = new JsonArray();
        for (JsonElement r : server.db.getAsJsonArray("regions")) {
            if (r.getAsJsonObject().get("region").getAsInt() != region) {
                continue;
            }
            for (JsonElement code : r.getAsJsonObject().getAsJsonArray("offices")) {
                int total = 0, in = 0, out = 0;
                for (JsonObject punch : punches) {
                    if (punch.get("office").getAsInt() == code.getAsInt()) {
                        total++;
                        in += Account.str(punch, "status").equals("In") ? 1 : 0;
                        out += Account.str(punch, "status").equals("Out") ? 1 : 0;
                    }
                }
                if (total == 0) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("locName", Account.str(office(code.getAsInt()), "geoLocOfficeName"));
                row.addProperty("totalCount", total);
                row.addProperty("inCount", in);
                row.addProperty("outCount", out);
                rows.add(row);
            }
        }
        return Account.result("getMyRegionAttenDetailsResult", rows);
    }
}
