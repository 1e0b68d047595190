/*
 * Part of the HR server stand-in (see HrServer): each employee's monthly salary and the payslip PDF
 * of a month, the salary structure, and the career (growth) history.
 */
package hrserver;

import static hrserver.Account.result;
import static hrserver.Account.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Salary {
    private final HrServer server;
    private final Account account;

    Salary(HrServer server) {
        this.server = server;
        this.account = new Account(server);
    }

    void register() {
        server.on("getEmployeeSalaryDetails", req -> result("getEmployeeSalaryDetailsResult", months(req.q("empCode"))));
        server.on("getMyPaySlip", this::paySlip);
        server.on("getEmployeeSalaryStructure", req -> result("getEmployeeSalaryStructureResult", structure(req.q("empCode"))));
        server.on("getGrowthHistoryDetails", req -> result("getGrowthHistoryDetailsResult", growth(req.q("empCode"))));
    }

    /** The rows of a seed collection that belong to the employee. */
    private List<JsonObject> rows(String collection, String empCode) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray(collection)) {
            if (str(e.getAsJsonObject(), "empCode").equals(empCode)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Amounts are sent as the seed gives them, paise included. */
    private static BigDecimal net(JsonObject month) {
        return month.get("gross").getAsBigDecimal().subtract(month.get("deductions").getAsBigDecimal()).subtract(month.get("lop").getAsBigDecimal());
    }

    private JsonArray months(String empCode) {
        JsonArray list = new JsonArray();
        for (JsonObject m : rows("salaryMonths", empCode)) {
            JsonObject row = new JsonObject();
            row.addProperty("empCode", empCode);
            row.add("empGrossDed", m.get("deductions"));
            row.add("empGrosspay", m.get("gross"));
            row.add("empLopAmount", m.get("lop"));
            row.addProperty("empName", str(account.employee(empCode), "name"));
            row.addProperty("empNetpay", net(m));
            row.addProperty("monthCode", str(m, "monthCode"));
            row.addProperty("monthName", str(m, "monthName"));
            list.add(row);
        }
        return list;
    }

    /** The month's payslip as PDF bytes; none for a month without a salary or whose payslip is not released. */
    private Object paySlip(HrServer.Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject m : rows("salaryMonths", req.q("empCode"))) {
            if (str(m, "monthCode").equals(req.q("MonthCode")) && !str(m, "payslip").equals("N")) {
                Map<String, Object> slip = new LinkedHashMap<>();
                slip.put("data", pdf(account.employee(req.q("empCode")), m));
                list.add(slip);
            }
        }
        return result("getMyPaySlipResult", list);
    }

    private static byte[] pdf(JsonObject employee, JsonObject month) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document document = new Document();
        PdfWriter.getInstance(document, out);
        document.open();
        document.add(new Paragraph(str(employee, "groupCompanyName") + " - Payslip for " + str(month, "monthName")));
        document.add(new Paragraph("Employee: " + str(employee, "name") + " (" + str(employee, "empCode") + ")"));
        document.add(new Paragraph("Gross pay: " + month.get("gross").getAsInt()));
        document.add(new Paragraph("Deductions: " + month.get("deductions").getAsInt()));
        document.add(new Paragraph("Loss of pay: " + month.get("lop").getAsInt()));
        document.add(new Paragraph("Net pay: " + net(month)));
        document.close();
        return out.toByteArray();
    }

    private JsonArray structure(String empCode) {
        JsonArray list = new JsonArray();
        for (JsonObject c : rows("salaryStructures", empCode)) {
            JsonObject row = new JsonObject();
            row.addProperty("Fixed_Allownces", str(c, "component"));
            row.add("Amount", c.get("monthly"));
            row.addProperty("AnnualAmount", c.get("monthly").getAsBigDecimal().multiply(BigDecimal.valueOf(12)));
            row.addProperty("cType", str(c, "cType"));
            list.add(row);
        }
        return list;
    }

    private JsonArray growth(String empCode) {
        JsonArray list = new JsonArray();
        for (JsonObject g : rows("growthHistory", empCode)) {
            JsonObject row = new JsonObject();
            row.addProperty("HisCTC", str(g, "ctc"));
            row.addProperty("HisCode", str(g, "code"));
            row.addProperty("HisDate", str(g, "date"));
            row.addProperty("HisDepartment", str(g, "department"));
            row.addProperty("HisDesignation", str(g, "designation"));
            row.addProperty("HisGrade", str(g, "grade"));
            row.addProperty("HisLocation", str(g, "location"));
            row.addProperty("HisType", str(g, "type"));
            list.add(row);
        }
        return list;
    }
}
