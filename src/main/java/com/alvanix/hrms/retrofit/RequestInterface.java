/*
 * Declares the HTTP endpoints of an HR back end as a Retrofit service, so that Retrofit.create can
 * build a proxy whose methods return ready-to-run Call objects. Each relative path resolves
 * against the base URL of the Retrofit instance that creates the proxy. A caller runs a Call with
 * execute or enqueue, and a Call runs only once, so a retry needs clone. Most endpoints are GETs
 * whose arguments become query or path values. The POSTs carry a JSON RequestBody that the caller
 * builds. Responses are converted into JSONResponse, String or LocationList by the converters
 * registered on that Retrofit instance.
 */
package com.alvanix.hrms.retrofit;

import com.alvanix.hrms.activities.location.model.LocationList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RequestInterface {
     @Headers({
            "Content-Type: application/json",
            "Accept: application/json",

    })@POST("getVersion")
    Call<JSONResponse> getVersion();

    /**
     * The body is sent as given, so the caller must already have serialised the login JSON into
     * it. Retrofit applies the Content-Type declared here in place of the media type the
     * RequestBody carries.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",

    })@POST("userLogin")
    Call<JSONResponse> userLogin(@Body RequestBody body);


    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",

    })@POST("getSettings")
    Call<JSONResponse> getSettings(@Body RequestBody body);

    /**
     * The response is parsed straight into LocationList instead of the JSONResponse wrapper that
     * most other endpoints use. The converter must be able to map the server's JSON onto that
     * model.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",

    })@POST("AttendanceGeoTaggingSave")
    Call<LocationList> postlocations(@Body RequestBody body);

    /**
     * Call<String> needs a converter on the Retrofit instance that can produce String. If none is
     * registered, Retrofit throws IllegalArgumentException the first time this method is called.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",

    })@POST("AttendanceLocationSave")
    Call<String> postJsonLocations(@Body RequestBody body);

    /**
     * With no arguments, the URL is just the base URL plus the path. Every call sends the
     * identical request, and only the server's state changes the answer.
     */
    @GET("getAttendanceDayStatusTo")
    Call<JSONResponse> getAttendanceDayStatusTo();

     @GET("getAttendanceDayStatusFrom")
     Call<JSONResponse> getAttendanceDayStatusFrom();

     @GET("getLeavePeriodDetails")
     Call<JSONResponse> getLeavePeriodDetails();

     @GET("getLeavePeriodDetailsFilter")
     Call<JSONResponse> getLeavePeriodDetailsFilter();

     @GET("getMonthDetails")
     Call<JSONResponse> getMonthDetails();

     @GET("getUserPermission")
     Call<JSONResponse> getUserPermission(@Query("empCode") String empCode);

     @GET("getEmployeeSalaryDetails")
     Call<JSONResponse> getSalaryDetails(@Query("empCode") String empCode);

    @GET("getEmployeeDetails")
    Call<JSONResponse> getEmployee(@Query("empCode") String empCode);
    @GET("getEmployeeLeaveDetails")
    Call<JSONResponse> getEmployeeLeaveDetails(@Query("empCode") String empCode);

    /**
     * Query parameters follow declaration order. getLeaveBalanceDetails("E1","x") requests
     * getLeaveBalanceDetails?empCode=E1&fromDate=x.
     */
    @GET("getLeaveBalanceDetails")
    Call<JSONResponse> getLeaveBalanceDetails(@Query("empCode") String empCode, @Query("fromDate") String fromDate);

    @GET("getLeavePreviousList")
    Call<JSONResponse> getLeavePreviousList(@Query("empCode") String empCode);

     @GET("getSalaryPeriod")
     Call<JSONResponse> getSalaryPeriod();
     /**
      * Query names go out exactly as written in the annotations, so MonthCode and monthName keep
      * their different casing. Renaming a Java parameter does not change what the server receives.
      */
     @GET("getMyPaySlip")
     Call<JSONResponse> getMyPaySlip(
             @Query("empCode") String empCode,
             @Query("MonthCode") String MonthCode,
             @Query("monthName") String monthName,
             @Query("gcCode") String gcCode,
             @Query("gcName") String gcName);

     @GET("getApproverDetails")
     Call<JSONResponse> getApproverDetails(@Query("empCode") String empCode);

     /**
      * The day to look up travels as the cDate query value, and the caller must supply it already
      * formatted as text.
      */
     @GET("getEmployeeGeoTagDetails")
     Call<JSONResponse> getEmployeeGeoTagDetails(
             @Query("empCode") String empCode,
             @Query("cDate") String cDate);

     @GET("getLeaveApprovalList")
     Call<JSONResponse> getLeaveApprovals(@Query("empCode") String empCode);

     @GET("getLeaveApprovalListByType/{empCode}/{type}")
     Call<JSONResponse> getLeaveApprovalsByType(
             @Path("empCode") String empCode,
             @Path("type") String type);

     @POST("ApproveLeave")
     Call<String> submitLeaveApproval(@Body RequestBody body);

     @GET("getEmpFPList")
     Call<JSONResponse> getForgotPunchHistory(@Query("empCode") String empCode);

     @GET("getEmpLateEarlyPunchList")
     Call<JSONResponse> getEmpLateEarlyPunchList(@Query("empCode") String empCode);

     @GET("getEmpOTPunchList")
     Call<JSONResponse> getOverTimeList(@Query("empCode") String empCode);

     @GET("getEmpAttCalender")
     Call<JSONResponse> getForgotPunchDetails(@Query("empCode") String empCode);

     /**
      * All twelve values, including free text such as reason, address and remarks, travel in the
      * URL of a GET. They are encoded, so spaces and '&' arrive intact. Any field passed as null
      * is omitted.
      */
     @GET("InsertLeaveApplication")
     Call<JSONResponse> InsertLeaveDetails(
            @Query("empCode") String empCode,
            @Query("from") String from,
            @Query("to") String to,
            @Query("leaveCode") String leaveCode,
            @Query("noDays") String noDays,
            @Query("reason") String reason,
            @Query("address") String address,
            @Query("phone") String phone,
            @Query("handover") String handover,
            @Query("remarks") String remarks,
            @Query("fdhs") String fdhs,
            @Query("ldhs") String ldhs);

     /**
      * Uses the same twelve query names in the same order as InsertLeaveDetails and only swaps the
      * path. A change to one list usually has to be mirrored in the other.
      */
     @GET("InsertOnDutyLeaveApplication")
     Call<JSONResponse> InsertOnDutyDetails(
             @Query("empCode") String empCode,
             @Query("from") String from,
             @Query("to") String to,
             @Query("leaveCode") String leaveCode,
             @Query("noDays") String noDays,
             @Query("reason") String reason,
             @Query("address") String address,
             @Query("phone") String phone,
             @Query("handover") String handover,
             @Query("remarks") String remarks,
             @Query("fdhs") String fdhs,
             @Query("ldhs") String ldhs);

    /**
     * Both passwords are query values and are URL-encoded, so characters such as '&' or '=' reach
     * the server as part of a single value.
     */
    @GET("UpdatePassword")
    Call<JSONResponse> UpdatePassword(
            @Query("empCode") String empCode,
            @Query("oldPassword") String oldPassword,
            @Query("newPassword") String newPassword);

    /**
     * laCode is declared first and so leads the query string. Every argument is a String, so the
     * compiler cannot catch the two codes passed in swapped order.
     */
    @GET("CancelLeave")
    Call<JSONResponse> LeaveCancellatioin(
            @Query("laCode") String laCode,
            @Query("empCode") String empCode);

    /**
     * Records one login entry per call. Calling it twice sends two identical requests.
     */
    @GET("LoginHistorySave")
    Call<JSONResponse> LoginHistorySave(
            @Query("empCode") String empCode,
            @Query("deviceId") String deviceId,
            @Query("appVersion") String appVersion);

    @GET("getLeavePreviousApprovalList")
    Call<JSONResponse> getLeavePreviousApprovalList(
            @Query("empCode") String empCode,
            @Query("LPcode") String LPcode);

    @GET("getLeavePreviousApprovalListFilter")
    Call<JSONResponse> getLeavePreviousApprovalListFilter(
            @Query("empCode") String empCode,
            @Query("LPcode") String LPcode,
            @Query("Employee") String Employee);

    /**
     * Builds the same request as getLeaveApprovals, with the same path and a single empCode
     * parameter. For a given code, either method yields an identical URL.
     */
    @GET("getLeaveApprovalList")
    Call<JSONResponse> getLeaveApprovalList(
            @Query("empCode") String empCode);

    @GET("getLeaveCOFFDetails")
    Call<JSONResponse> getLeaveCOFFDetails(
            @Query("Availdate") String Availdate,
            @Query("EmpID") String EmpID);

    /**
     * GetOndutyID and GetWorkfromhomeID take no input, so their answers depend only on server
     * state.
     */
    @GET("GetOndutyID")
    Call<JSONResponse> GetOndutyID();

    @GET("GetWorkfromhomeID")
    Call<JSONResponse> GetWorkfromhomeID();

    @GET("getEmployeeNames")
    Call<JSONResponse> getEmployeeNames(@Query("empCode") String empCode);

    @GET("getLeaveSession")
    Call<JSONResponse> getLeaveSessions();

    @GET("getFcmId")
    Call<JSONResponse> getFcmId(
            @Query("empCode") String empCode);

    /**
     * The query name here is EmpCode with a capital E, unlike the empCode most other methods use.
     * Keep the annotation string as written when editing.
     */
    @GET("getEmployeePushNotification")
    Call<JSONResponse> getEmployeePushNotification(
            @Query("EmpCode") String EmpCode,
            @Query("pDate") String pDate);

    @GET("getMyTeamDetails")
    Call<JSONResponse> getMyTeamDetails(
            @Query("empCode") String empCode);

    @GET("getTeamMembers")
    Call<JSONResponse> getTeamMembers(
            @Query("empCode") String empCode);

    @GET("getWorkSummary")
    Call<JSONResponse> getWorkSummary(
            @Query("empCode") String empCode,
            @Query("cDate") String cDate);

    //EmployeePerformance
    @GET("getEmployeePerformance")
    Call<JSONResponse> getEmployeePerformance(
            @Query("empCode") String empCode,
            @Query("fromDate") String fromDate,
            @Query("toDate") String toDate);

    //DailyPerformance
    @GET("getDailyPerformance")
    Call<JSONResponse> getDailyPerformance(
            @Query("empCode") String empCode,
            @Query("cDate") String cDate);

    //GrowthHistory
    @GET("getGrowthHistoryDetails")
    Call<JSONResponse> getGrowthHistoryDetails(
            @Query("empCode") String empCode);

    //AttendanceApprovalList
    @GET("getAttendanceApproveList")
    Call<JSONResponse> getAttendanceApproveList(
            @Query("authEmpCode") String authEmpCode,
            @Query("attType") String attType);

    /**
     * The approver's code is sent as authEmpCode, matching getAttendanceApproveList, and not as
     * empCode.
     */
    @GET("getAttendanceApproveCount")
    Call<JSONResponse> getAttendanceApproveCount(
            @Query("authEmpCode") String authEmpCode);

    /**
     * This GET shares its path with the two POST ApproveLeave methods and puts the decision into
     * six query values instead of a body. The remarks free text is therefore part of the URL.
     */
    @GET("ApproveLeave")
    Call<JSONResponse> ApproveLeave(
            @Query("ApplierEmpCode") String ApplierEmpCode,
            @Query("ApprovalLevel") String ApprovalLevel,
            @Query("type") String type,
            @Query("code") String code,
            @Query("status") String status,
            @Query("remarks") String remarks);

    @GET("getLevDetailsForLCApprove")
    Call<JSONResponse> getLevDetailsForLCApprove(
            @Query("laCode") String laCode);

    @GET("getLevListForLCApprove")
    Call<JSONResponse> getLevListForLCApprove(
            @Query("empCode") String empCode);

    @GET("getLevListForLC")
    Call<JSONResponse> getLeaveCancellationList(
            @Query("empCode") String empCode);

    /**
     * Its six values mirror ApproveLeave under different names, such as AppLevel and levTrCode.
     * Arguments are positional Strings, so keep the call-site order aligned with this list.
     */
    @GET("ApproveLeaveCancel")
    Call<JSONResponse> ApproveLeaveCancel(
            @Query("ApplierEmpCode") String ApplierEmpCode,
            @Query("AppLevel") String AppLevel,
            @Query("curLevel") String curLevel,
            @Query("levTrCode") String levTrCode,
            @Query("levAppDeniedStatus") String levAppDeniedStatus,
            @Query("levRemarks") String levRemarks);

    @GET("getMyRegionAttenDetails")
    Call<JSONResponse> getMyRegionAttenDetails(
            @Query("empCode") String empCode,
            @Query("Date") String Date);

    @GET("getCelebrityDetails")
    Call<JSONResponse> getCelebrityDetails(@Query("empCode") String empCode);

    /**
     * The month is identified by a code string in MonthCode, capitalised as in getMyPaySlip.
     */
    @GET("getMyDutyRoster")
    Call<JSONResponse> getMyDutyRoster(
            @Query("empCode") String empCode,
            @Query("MonthCode") String MonthCode);

    @GET("getUserLocation")
    Call<JSONResponse> getUserLocation(
            @Query("empCode") String empCode);

    @GET("getEmpOTList")
    Call<JSONResponse> getOtHistory(@Query("empCode") String empCode);

    @GET("getEmpNTList")
    Call<JSONResponse> getNightTravelDetails(@Query("empCode") String empCode);

    /**
     * getCoffLeaveDtDetails and getCOffLeaveHeadDetails take the same ID and EmpID pair and differ
     * only in path.
     */
    @GET("getCoffLeaveDtDetails")
    Call<JSONResponse> getCoffLeaveDtDetails(
            @Query("ID") String ID,
            @Query("EmpID") String EmpID);

    @GET("getLeaveTypeInLeaveApplication")
    Call<JSONResponse> getLeaveTypeInLeaveApplication(@Query("empCode") String empCode);

    @GET("getReasonInLeaveApplication")
    Call<JSONResponse> getReasonInLeaveApplication(@Query("levCode") String levCode);

    /**
     * hs and he are sent as given, and a null one is omitted, so the server sees fewer parameters.
     */
    @GET("getEmployeeLeaveValidation")
    Call<JSONResponse> getEmployeeLeaveValidation(
            @Query("empCode") String empCode,
            @Query("leave") String leave,
            @Query("From") String From,
            @Query("To") String To,
            @Query("hs") String hs,
            @Query("he") String he);

    @GET("getCOffLeaveHeadDetails")
    Call<JSONResponse> getCOffLeaveHeadDetails(
            @Query("ID") String ID,
            @Query("EmpID") String EmpID);

    /**
     * The whole payload becomes one encoded path segment. For example, "a/b" is sent as a%2Fb, not
     * as two segments. A null value throws before any request is made.
     */
    @GET("updateEmployeeLiveStatus/{insertData}")
    Call<JSONResponse> InsertStatus(@Path("insertData") String insertData);

    @GET("SaveCO")
    Call<JSONResponse> SaveCO(
            @Query("empCode") String empCode,
            @Query("coDate") String coDate,
            @Query("remarks") String remarks);

    /**
     * otMin is a primitive int, so it is always present and cannot be dropped the way a null
     * String can. A value of 90 is sent as otMin=90.
     */
    @GET("SaveOT")
    Call<JSONResponse> InsertOvertime(
            @Query("empCode") String empCode,
            @Query("otDate") String otDate,
            @Query("otMin") int otMin,
            @Query("remarks") String remarks);

    @GET("SaveNT")
    Call<JSONResponse> InsertNightTravel(
            @Query("empCode") String empCode,
            @Query("paDate") String paDate,
            @Query("remarks") String remarks);

    /**
     * Unlike InsertOvertime, the minutes here are a String. Null omits phMin and any text is
     * passed through encoded.
     */
    @GET("SavePH")
    Call<JSONResponse> SavePH(
            @Query("empCode") String empCode,
            @Query("phDate") String phDate,
            @Query("phType") String phType,
            @Query("phMin") String phMin,
            @Query("remarks") String remarks);


    @GET("getCOFFPreviousList")
    Call<JSONResponse> getCOFFPreviousList(
            @Query("empCode") String empCode);

    @GET("getCOFFApprovalList")
    Call<JSONResponse> getCOFFApprovalList(
            @Query("empCode") String empCode);

    /**
     * mpCode narrows the entitlement list together with empCode. Both are plain strings formatted
     * by the caller.
     */
    @GET("getCOEntitlememtList")
    Call<JSONResponse> getCOEntitlememtList(
            @Query("empCode") String empCode,
            @Query("mpCode") String mpCode);

    /**
     * Sends ten positional String values, including the FN/AN and FNHF/ANHF pairs, so the argument
     * order at the call site must match this declaration exactly. Its path differs from
     * getLeaveValidationlist's GetLeaveValidation only in the case of the first letter.
     */
    @GET("getLeaveValidation")
    Call<JSONResponse> getLeaveValidation(
            @Query("FromDate") String FromDate,
            @Query("ToDate") String ToDate,
            @Query("Days") String Days,
            @Query("EmpCode") String EmpCode,
            @Query("Leave") String Leave,
            @Query("FN") String FN,
            @Query("AN") String AN,
            @Query("TrnCode") String TrnCode,
            @Query("FNHF") String FNHF,
            @Query("ANHF") String ANHF);

    /**
     * UpdatePJP and InsertPJP declare identical parameter lists and differ only in path. The
     * choice between updating and saving is made by which method the caller invokes.
     */
    @GET("UpdatePJP")
    Call<JSONResponse> UpdatePJP(
            @Query("Date") String Date,
            @Query("empCode") String empCode,
            @Query("area") String area,
            @Query("distributor") String distributor,
            @Query("mode") String mode,
            @Query("km") String km,
            @Query("lodging") String lodging,
            @Query("Expense") String Expense);

    @GET("SavePJP")
    Call<JSONResponse> InsertPJP(
            @Query("Date") String Date,
            @Query("empCode") String empCode,
            @Query("area") String area,
            @Query("distributor") String distributor,
            @Query("mode") String mode,
            @Query("km") String km,
            @Query("lodging") String lodging,
            @Query("Expense") String Expense);

    /**
     * The list is keyed only by empCode. The approver's own code is expected here, as the
     * parameter list shows no separate approver field.
     */
    @GET("PJPApprovalList")
    Call<JSONResponse> getPJPApprovalList(@Query("empCode") String empCode);
    @GET("PJPMonth")
    Call<JSONResponse> getPJPMonthDetails();

    @GET("PJPStatus")
    Call<JSONResponse> getPJPStatus(
            @Query("Month") String Month,
            @Query("empCode") String empCode);

    @GET("PJPMode")
    Call<JSONResponse> getPJPModelist();

    /**
     * getSubmitPJP takes empCode before Month, while getPJPStatus takes Month first. Both are
     * Strings, so a swapped call still compiles and sends the wrong values.
     */
    @GET("SubmitPJP")
    Call<JSONResponse> getSubmitPJP(
            @Query("empCode") String empCode,
            @Query("Month") String Month);

    @GET("ViewPJP")
    Call<JSONResponse> getViewPJP(
            @Query("empCode") String empCode,
            @Query("Month") String Month);

    /**
     * Approver is a separate query value from empCode, so approving another employee's plan needs
     * both codes.
     */
    @GET("ApprovePJP")
    Call<JSONResponse> getApprovePJP(
            @Query("Month") String Month,
            @Query("empCode") String empCode,
            @Query("Approver") String Approver);

    @GET("getUPlanDetails")
    Call<JSONResponse> getUPlanDetails(
            @Query("Month") String Month,
            @Query("empCode") String empCode);

    @GET("getEmployeeListGroupCompanyWise")
    Call<JSONResponse> getEmployeeListGroupCompanyWise(@Query("empCode") String empCode);

    /**
     * The query name comes from the annotation, finCode, not from the Java parameter FinCode.
     * Renaming the parameter changes nothing on the wire.
     */
    @GET("getMyWorkingCalnderDetails")
    Call<JSONResponse> getCalendarEvents(@Query("finCode") String FinCode);

    @GET("getEmployeeMonthlyAttendanceDetails")
    Call<JSONResponse> getEmployeeMonthlyAttendanceDetails(
            @Query("empCode") String empCode,
            @Query("monthCode") String monthCode);

    /**
     * Its path getOnDutyLeaveApprovalList differs from getOndutyApprovalList, which
     * getOndutyApprovalList requests. These are two distinct endpoints despite the similar names.
     */
    @GET("getOnDutyLeaveApprovalList")
    Call<JSONResponse> getOnDutyApprovalslist(@Query("empCode") String mEmpcode);

    @GET("getOnDutyPreviousList")
    Call<JSONResponse> getOnDutyPreviousList(@Query("empCode") String empCode);

    @GET("getOndutyApprovalList")
    Call<JSONResponse> getOndutyApprovalList(@Query("empCode") String empCode);

    /**
     * FDHD is passed through as a plain string alongside the date and employee code. The method
     * name keeps its own spelling, as callers refer to it.
     */
    @GET("CheeckCoFfLeaveBalance")
    Call<JSONResponse> CheeckCoFfLeaveBalance(
            @Query("FromDate") String FromDate,
            @Query("EmpCode") String EmpCode,
            @Query("FDHD") String FDHD);

    /**
     * getLeaveDtDetails and getLeaveHeadDetails take the same four values and differ only in path,
     * so detail rows and header rows come from separate requests.
     */
    @GET("getLeaveDtDetails")
    Call<JSONResponse> getLeaveDtDetails(
            @Query("empCode") String empCode,
            @Query("trnCode") String trnCode,
            @Query("type") String type,
            @Query("type1") String type1);

    @GET("getPopupLeaveDtDetailsInLeaveApproval")
    Call<JSONResponse> getLeaveDatesTable(
            @Query("leaveCode") String leaveCode,
            @Query("empCode") String empCode);

    @GET("getLeaveHeadDetails")
    Call<JSONResponse> getLeaveHeadDetails(
            @Query("empCode") String empCode,
            @Query("trnCode") String trnCode,
            @Query("type") String type,
            @Query("type1") String type1);

    @GET("getPopupLeaveHeadDetailsInLeaveApproval")
    Call<JSONResponse> getPopupLeaveHeadDetailsInLeaveApproval(
            @Query("leaveCode") String leaveCode,
            @Query("empCode") String empCode);

    @GET("getWfhApprovalList")
    Call<JSONResponse> getWfhApprovalList(@Query("empCode") String empCode);

    @GET("getWfhPreviousList")
    Call<JSONResponse> getWfhPreviousList(@Query("empCode") String empCode);

    /**
     * getWfhValidation and getOndutyValidation declare identical parameter lists. Only the path
     * decides which kind of request is validated.
     */
    @GET("getWfhValidation")
    Call<JSONResponse> getWfhValidation(
            @Query("FromDate") String FromDate,
            @Query("ToDate") String ToDate,
            @Query("Days") String Days,
            @Query("EmpCode") String EmpCode,
            @Query("Leave") String Leave,
            @Query("TrnCode") String TrnCode,
            @Query("FNHF") String FNHF,
            @Query("ANHF") String ANHF);

    @GET("getOndutyValidation")
    Call<JSONResponse> getOndutyValidation(
            @Query("FromDate") String FromDate,
            @Query("ToDate") String ToDate,
            @Query("Days") String Days,
            @Query("EmpCode") String EmpCode,
            @Query("Leave") String Leave,
            @Query("TrnCode") String TrnCode,
            @Query("FNHF") String FNHF,
            @Query("ANHF") String ANHF);

    @GET("GetLeaveValidation")
    Call<JSONResponse> getLeaveValidationlist(
            @Query("empCode") String empCode,
            @Query("Days") String Days,
            @Query("from") String from,
            @Query("to") String to,
            @Query("LevCode") String LevCode);

    /**
     * GcCode is an int and is therefore always sent. A value of 3 becomes GcCode=3.
     */
    @GET("getGcEmployeeList")
    Call<JSONResponse> getGcEmployeeList(
            @Query("GcCode") int gcCode);

    @GET("getEmpCOList")
    Call<JSONResponse> getEmpCOList(
            @Query("empCode") String empCode);

    @GET("getEmpPHList")
    Call<JSONResponse> getEmpPHList(
            @Query("empCode") String empCode);

    //GetGCListWithCount
    @GET("getGcListWithCount")
    Call<JSONResponse> getGcListWithCount();


    /**
     * Retrofit applies the declared Content-Type over the RequestBody's media type. The answer is
     * read as a String, not as JSONResponse.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("ApproveOnduty")
    Call<String> postApproveOnduty(@Body RequestBody body);
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("ApproveLeave")
    Call<String> postApproveLeave(@Body RequestBody body);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("InsertOnduty")
    Call<String> postInsertOnduty(@Body RequestBody body);
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("InsertLeave")
    Call<String> postInsertLeave(@Body RequestBody body);

    /**
     * InsertCoff returns String while ApproveCoff returns JSONResponse, so their callers must
     * parse the two replies differently.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",

    })@POST("InsertCoff")
    Call<String> InsertCoff(@Body RequestBody body);
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("ApproveCoff")
    Call<JSONResponse> ApproveCoff(@Body RequestBody body);

    //FillLeaveDetailsInLeaveApp
    @GET("getLeaveDetails")
    Call<JSONResponse> getLeaveDetails(
            @Query("FromDate") String FromDate,
            @Query("ToDate") String ToDate,
            @Query("EmpCode") String EmpCode,
            @Query("FromHalf") String FromHalf,
            @Query("ToHalf") String ToHalf,
            @Query("levCode") String levCode
    );

    /**
     * From and To are capitalised here, while InsertLeaveDetails uses lowercase from and to. Each
     * annotation's exact spelling is what gets sent.
     */
    @GET("getLeaveApplicationLeaveCombo")
    Call<JSONResponse> getLeaveApplicationLeaveCombo(
            @Query("empCode") String empCode,
            @Query("From") String From,
            @Query("To") String To);


    //FillOndutyDetailsInOndutyApp
    @GET("FillOndutyDetails")
    Call<JSONResponse> getFillOndutyDetails(
            @Query("FromDate") String FromDate,
            @Query("ToDate") String ToDate,
            @Query("EmpCode") String EmpCode,
            @Query("FromHalf") String FromHalf,
            @Query("ToHalf") String ToHalf,
            @Query("levCode") String levCode
    );
    /**
     * Takes the same six values as getLeaveDetails and getFillOndutyDetails, with a different
     * path.
     */
    @GET("FillWfhDetails")
    Call<JSONResponse> FillWfhDetails(
            @Query("FromDate") String FromDate,
            @Query("ToDate") String ToDate,
            @Query("EmpCode") String EmpCode,
            @Query("FromHalf") String FromHalf,
            @Query("ToHalf") String ToHalf,
            @Query("levCode") String levCode
    );

    /**
     * ApproveCO, ApproveOT, ApproveNT, ApprovePH and ApproveFP share the same four query values.
     * Only the path selects which kind of transaction is approved.
     */
    @GET("ApproveCO")
    Call<JSONResponse> ApproveCO(
            @Query("trnCode") String trnCode,
            @Query("appDate") String appDate,
            @Query("appStatus") String appStatus,
            @Query("remarks") String remarks
    );

    @GET("ApproveOT")
    Call<JSONResponse> ApproveOT(
            @Query("trnCode") String trnCode,
            @Query("appDate") String appDate,
            @Query("appStatus") String appStatus,
            @Query("remarks") String remarks
    );

    @GET("ApproveNT")
    Call<JSONResponse> ApproveNT(
            @Query("trnCode") String trnCode,
            @Query("appDate") String appDate,
            @Query("appStatus") String appStatus,
            @Query("remarks") String remarks
    );

    @GET("ApprovePH")
    Call<JSONResponse> ApprovePH(
            @Query("trnCode") String trnCode,
            @Query("appDate") String appDate,
            @Query("appStatus") String appStatus,
            @Query("remarks") String remarks
    );

    @GET("ApproveFP")
    Call<JSONResponse> ApproveFP(
            @Query("trnCode") String trnCode,
            @Query("appDate") String appDate,
            @Query("appStatus") String appStatus,
            @Query("remarks") String remarks
    );

    /**
     * Because date is marked encoded=true, it is inserted without escaping, so the caller must
     * pre-encode it. A raw "a/b" adds two path segments, whereas empCode is escaped normally.
     */
    @GET("InsertLeaveIntimationDetails/{empCode}/{date}")
    Call<JSONResponse> InsertLeaveIntimationDetails(
            @Path("empCode") String empCode,
            @Path(value = "date", encoded = true) String date) ;

    @GET("getEmployeeSalaryStructure")
    Call<JSONResponse> getEmployeeSalaryStructure(
            @Query("empCode") String empCode) ;

    /**
     * Takes the same three value kinds as SaveCO and InsertNightTravel, with the date under
     * fpDate.
     */
    @GET("SaveFP")
    Call<JSONResponse> InsertForgotPunch(
            @Query("empCode") String empCode,
            @Query("fpDate") String fpDate,
            @Query("remarks") String remarks);

    /**
     * The caller serialises the work details into JSON. The reply is handed back as a String.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("saveWorkDetails")
    Call<String> saveWorkDetails(@Body RequestBody body);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("updateAddressList")
    Call<String> updateAddressList(@Body RequestBody body);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
    })
    @POST("InsertWorkFromHome")
    Call<String> InsertWorkFromHome(@Body RequestBody body);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",

    })@POST("ApproveWorkFromHome")
    Call<String> ApproveWorkFromHome(@Body RequestBody body);

    /**
     * empCode is a path segment here rather than a query value, so a null argument throws instead
     * of being omitted.
     */
    @GET("getTravelRequestApprovalList/{empCode}")
    Call<JSONResponse> getAllTravelRequests(
            @Path("empCode") String empCode);

    /**
     * The approval is carried entirely by the trvlCode path value. The request has no status or
     * remarks field.
     */
    @GET("ApproveTravelRequest/{trvlCode}")
    Call<JSONResponse> ApproveTravelRequest(
            @Path("trvlCode") String trvlCode);


    /**
     * Five query values identify the device and app build. Any null one is left out of the URL.
     */
    @GET("UpdateFcmID")
    Call<JSONResponse> UpdateFcmID(
            @Query("empCode") String empCode,
            @Query("fcmId") String fcmId,
            @Query("deviceId") String deviceId,
            @Query("DeviceModel") String DeviceModel,
            @Query("AppVersion") String AppVersion);

    /**
     * Credentials are sent as encoded query values on a GET, and the reply arrives in the usual
     * JSONResponse wrapper.
     */
    @GET("getUserVerification")
    Call<JSONResponse> userVerification(
            @Query("userName") String userName,
            @Query("passWord") String passWord);

    /**
     * The Authorization header is fixed at compile time and goes out on every call. With no
     * Content-Type declared, the body's own media type is used. "send" resolves against the same
     * base URL as every other method.
     */
    @Headers({"Authorization: key=YOUR_SERVER_KEY"})
    @POST("send")
    Call<JSONResponse> send(@Body RequestBody body);


    /**
     * Carries the user update as caller-built JSON. The declared Content-Type replaces the
     * RequestBody's media type.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",

    })@POST("updateUser")
    Call<String> updateUser(@Body RequestBody body);

}
