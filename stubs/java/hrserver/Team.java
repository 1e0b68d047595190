/*
 * Part of the HR server stand-in (see HrServer): an approver's team, for My Team and for a
 * member's own team.
 */
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Team {
    private final HrServer server;
    private final Account account;

    Team(HrServer server) {
        this.server = server;
        this.account = new Account(server);
    }

    void register() {
        server.on("getMyTeamDetails", this::myTeam);
    }

    /** The employees who report to empCode, each with the number who report to them. */
    private Object myTeam(HrServer.Req req) {
        JsonArray team = new JsonArray();
        for (JsonElement e : account.reports(req.q("empCode"))) {
            JsonObject employee = e.getAsJsonObject();
            String empCode = Account.str(employee, "empCode");
            JsonObject member = new JsonObject();
            member.addProperty("empCode", empCode);
            member.addProperty("empName", Account.str(employee, "name"));
            member.addProperty("posName", Account.str(employee, "designation"));
            member.addProperty("mobile", Account.str(employee, "mobile"));
            member.addProperty("email", Account.str(employee, "email"));
            member.addProperty("Reporting_Count", String.valueOf(account.reports(empCode).size()));
            team.add(member);
        }
        return Account.result("getMyTeamDetailsResult", team);
    }
}
