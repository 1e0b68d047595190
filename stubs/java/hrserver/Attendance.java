/*
 * Part of the HR server stand-in (see HrServer): the months of the attendance calendar and an
 * employee's attendance days of a month. A seeded day's "month" counts from the current month
 * (0 this month, -1 the month before) and "day" is its day of the month.
 */
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

class Attendance {
    private static final int MONTHS = 6;

    private final HrServer server;

    Attendance(HrServer server) {
        this.server = server;
    }

    void register() {
        server.on("getMonthDetails", this::months);
        server.on("getEmployeeMonthlyAttendanceDetails", this::days);
    }

    /** A month's code is yyyyMM, so later months have larger codes. */
    private static YearMonth month(int code) {
        return YearMonth.of(code / 100, code % 100);
    }

    /** The current month and the ones before it. */
    private Object months(HrServer.Req req) {
        JsonArray months = new JsonArray();
        for (int i = MONTHS - 1; i >= 0; i--) {
            YearMonth m = YearMonth.now().minusMonths(i);
            JsonObject month = new JsonObject();
            month.addProperty("monthCode", m.getYear() * 100 + m.getMonthValue());
            month.addProperty("monthName", m.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)));
            month.addProperty("fromDate", m.atDay(1).toString());
            month.addProperty("toDate", m.atEndOfMonth().toString());
            months.add(month);
        }
        return Account.result("getMonthDetailsResult", months);
    }

    private Object days(HrServer.Req req) {
        if (!server.db.has("attendance")) { // a state without attendance answers a null result
            return Account.result("getEmployeeMonthlyAttendanceDetailsResult", null);
        }
        YearMonth month = month(Integer.parseInt(req.q("monthCode")));
        JsonArray days = new JsonArray();
        for (JsonElement e : server.db.getAsJsonArray("attendance")) {
            JsonObject seeded = e.getAsJsonObject();
            if (!Account.str(seeded, "empCode").equals(req.q("empCode"))
                    || !YearMonth.now().plusMonths(seeded.get("month").getAsInt()).equals(month)) {
                continue;
            }
            LocalDate date = month.atDay(seeded.get("day").getAsInt());
            String in = Account.str(seeded, "in");
            String out = Account.str(seeded, "out");
            JsonObject day = new JsonObject();
            day.addProperty("mDate", date.toString());
            day.addProperty("mDayOfWeek", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            day.addProperty("mDayStatus", Account.str(seeded, "dayStatus"));
            day.addProperty("mIntime", in);
            day.addProperty("mOutTime", out);
            day.addProperty("mTotalTime", total(in, out));
            day.addProperty("mLeaveName", Account.str(seeded, "leaveName"));
            day.addProperty("mLeaveType", Account.str(seeded, "leaveType"));
            days.add(day);
        }
        return Account.result("getEmployeeMonthlyAttendanceDetailsResult", days);
    }

    /** Hours and minutes from in to out, "00:00" on a day without both. */
    private static String total(String in, String out) {
        long minutes = in.isEmpty() || out.isEmpty() ? 0 : Duration.between(LocalTime.parse(in), LocalTime.parse(out)).toMinutes();
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
