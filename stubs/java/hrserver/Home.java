/*
 * Part of the HR server stand-in (see HrServer): what the home screen asks for — settings with the
 * pending approval counts, the push token — and the change of password.
 */
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class Home {
    private final HrServer server;
    private final Account account;

    Home(HrServer server) {
        this.server = server;
        this.account = new Account(server);
    }

    void register() {
        server.on("getSettings", this::settings);
        server.on("UpdateFcmID", this::updateFcmId);
        server.on("UpdatePassword", this::updatePassword);
    }

    private Object settings(HrServer.Req req) {
        String empCode = Account.str(req.body.getAsJsonArray("settingsDetails").get(0).getAsJsonObject(), "empCode");
        JsonObject employee = account.employee(empCode);
        JsonObject settings = server.db.getAsJsonObject("settings");
        Map<String, Integer> counts = new HashMap<>(Map.of("OnDuty", 0, "Leave", 0, "COff", 0, "WFH", 0));
        int total = 0;
        for (JsonElement e : server.db.getAsJsonArray("applications")) {
            JsonObject app = e.getAsJsonObject();
            String type = Account.str(app, "type");
            if (employee != null && counts.containsKey(type) && Account.str(app, "status").equals("Pending")
                    && Account.str(account.employee(Account.str(app, "empCode")), "approver").equals(empCode)) {
                counts.merge(type, 1, Integer::sum);
                total++;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("empCode", empCode);
        // An employee the server no longer knows counts as inactive.
        info.addProperty("activeStatus", employee == null ? "0" : Account.str(employee, "active"));
        String deviceStatus = Account.str(employee, "deviceStatus");
        info.addProperty("deviceIdActiveStatus", deviceStatus.isEmpty() ? "1" : deviceStatus);
        info.addProperty("deviceIdActiveMessage", Account.str(employee, "deviceMessage"));
        info.addProperty("androidVersion", Account.str(settings, "androidVersion"));
        info.addProperty("androidUrl", Account.str(settings, "androidUrl"));
        info.addProperty("iosVersion", Account.str(settings, "iosVersion"));
        info.addProperty("iosUrl", Account.str(settings, "iosUrl"));
        info.addProperty("approvalCount", String.valueOf(total));
        info.addProperty("OnDutyApproval", String.valueOf(counts.get("OnDuty")));
        info.addProperty("LeaveApproval", String.valueOf(counts.get("Leave")));
        info.addProperty("CoffApproval", String.valueOf(counts.get("COff")));
        info.addProperty("WFHApproval", String.valueOf(counts.get("WFH")));
        JsonArray result = new JsonArray();
        result.add(info);
        return Account.result("getSettingsResult", result);
    }

    /** Keeps the device's push token on the employee's record, where pending items take it from. */
    private Object updateFcmId(HrServer.Req req) {
        JsonObject employee = account.employee(req.q("empCode"));
        if (employee == null) {
            return Account.result("UpdateFcmIDResult", "Employee not found");
        }
        if (req.q("fcmId").isEmpty()) {
            return Account.result("UpdateFcmIDResult", "FCM ID is empty");
        }
        employee.addProperty("fcmId", req.q("fcmId"));
        return Account.result("UpdateFcmIDResult", "FCM ID saved successfully");
    }

    private Object updatePassword(HrServer.Req req) {
        JsonObject employee = account.employee(req.q("empCode"));
        String reply;
        if (employee == null) {
            reply = "Employee not found";
        } else if (!Account.str(employee, "password").equals(req.q("oldPassword"))) {
            reply = "Old password is incorrect";
        } else if (req.q("newPassword").isEmpty()) {
            reply = "New password cannot be empty";
        } else {
            employee.addProperty("password", req.q("newPassword"));
            reply = "Password updated successfully";
        }
        return Account.result("UpdatePasswordResult", reply);
    }
}
