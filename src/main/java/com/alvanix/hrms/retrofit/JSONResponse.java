/*
 * Holds one decoded server reply for many different calls: Gson fills whichever result fields
 * match top-level keys in the JSON body and leaves every other field null. A reply carrying, say,
 * a leave-session list fills only getLeaveSessionResult, and the caller reads it back through the
 * matching getter. Nothing in the object records which request produced it, so the reader must
 * pick the field that belongs to the call it made. List-style results are arrays of model classes,
 * while write-style calls come back as a single String. The message and code fields carry status
 * beside the result, and a few setters let code build or adjust a reply by hand.
 */
package com.alvanix.hrms.retrofit;

import com.alvanix.hrms.activities.approvals.ApprovalModels.CoffApprovalListInfo;
import com.alvanix.hrms.activities.approvals.ApprovalModels.FCMInfo;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalDetailsInfo;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveCOFFDetailsInfo;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveDetailsInfo;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeavePeriodResultInfo;
import com.alvanix.hrms.model.ApprovalTypeCountInfo;
import com.alvanix.hrms.model.ApproverDetailsInfo;
import com.alvanix.hrms.model.AttendanceDayStatusFromInfo;
import com.alvanix.hrms.model.AttendanceDetailsInfo;
import com.alvanix.hrms.model.AuthenicationInfo;
import com.alvanix.hrms.model.COFFPreviousListInfo;
import com.alvanix.hrms.model.COffListInfo;
import com.alvanix.hrms.model.CalendarInfo;
import com.alvanix.hrms.model.CancelApproveList;
import com.alvanix.hrms.model.CelebrityDetailsInfo;
import com.alvanix.hrms.model.CoffHistoryInfo;
import com.alvanix.hrms.model.CoffSpinnerInfo;
import com.alvanix.hrms.model.DailyActivityApprovalInfo;
import com.alvanix.hrms.model.DutyRosterInfo;
import com.alvanix.hrms.model.EmployeeCode;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.EmployeeNamesInfo;
import com.alvanix.hrms.model.EmployeedirectoryInfo;
import com.alvanix.hrms.model.FillOndutyLeavesInfo;
import com.alvanix.hrms.model.Forgot_PunchHomeInfo;
import com.alvanix.hrms.model.Forgot_Punch_HistoryInfo;
import com.alvanix.hrms.model.FpApprove;
import com.alvanix.hrms.model.GroupCompanyInfo;
import com.alvanix.hrms.model.GrowthHistoryInfo;
import com.alvanix.hrms.model.IncentiveDetailsInfo;
import com.alvanix.hrms.model.IncentiveInfo;
import com.alvanix.hrms.model.IncentiveMonthInfo;
import com.alvanix.hrms.model.Late_In_Early_OutInfo;
import com.alvanix.hrms.model.Late_In_Early_Out_Details_Info;
import com.alvanix.hrms.model.LeaveApprovalDatesInfo;
import com.alvanix.hrms.model.LeaveApprovalInfo;
import com.alvanix.hrms.model.LeaveApprovalPopUpInfo;
import com.alvanix.hrms.model.LeaveBalanceInfo;
import com.alvanix.hrms.model.LeaveCancelApprovalDetailsInfo;
import com.alvanix.hrms.model.LeaveCancellListInfo;
import com.alvanix.hrms.model.LeaveDtDetailsInfo;
import com.alvanix.hrms.model.LeaveHeadDetailsApprovalInfo;
import com.alvanix.hrms.model.LeaveReasonInfo;
import com.alvanix.hrms.model.LeaveSessionInfo;
import com.alvanix.hrms.model.LeaveTypeInLeaveApplicationInfo;
import com.alvanix.hrms.model.LeaveValidationInfo;
import com.alvanix.hrms.model.MonthInfo;
import com.alvanix.hrms.model.MonthNameFilterInfo;
import com.alvanix.hrms.model.MySalaryDetailsInfo;
import com.alvanix.hrms.model.MyTeamDetailsInfo;
import com.alvanix.hrms.model.MyTeamMembersInfo;
import com.alvanix.hrms.model.NightTravelDetailsInfo;
import com.alvanix.hrms.model.NotificationInfo;
import com.alvanix.hrms.model.OTListInfo;
import com.alvanix.hrms.model.OnDutyApprovalInfo;
import com.alvanix.hrms.model.OnDutyIDInfo;
import com.alvanix.hrms.model.OnDutyValidationInfo;
import com.alvanix.hrms.model.Over_TimeInfo;
import com.alvanix.hrms.model.PJPMonthInfo;
import com.alvanix.hrms.model.PJPUPlanDetailsInfo;
import com.alvanix.hrms.model.PaySlipInfo;
import com.alvanix.hrms.model.PjpApprovalDetailsInfo;
import com.alvanix.hrms.model.PjpApprovalListInfo;
import com.alvanix.hrms.model.PjpModeInfo;
import com.alvanix.hrms.model.PjpStatusInfo;
import com.alvanix.hrms.model.QuarterInfo;
import com.alvanix.hrms.model.RegionPunchInfo;
import com.alvanix.hrms.model.SalaryStructureInfo;
import com.alvanix.hrms.model.SetVersionInfo;
import com.alvanix.hrms.model.TravelApprovalsInfo;
import com.alvanix.hrms.model.UserPermissionInfo;
import com.alvanix.hrms.model.dailyPerformanceInfo;
import com.alvanix.hrms.model.employeePerformanceInfo;
import com.alvanix.hrms.model.settingsInfo;
import com.alvanix.hrms.model.teamMembersInfo;
import com.alvanix.hrms.model.userLocationInfo;
import com.alvanix.hrms.model.worksummaryInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JSONResponse {

    @Expose
    @SerializedName("ApproveCoffResult")
    private String approveCoffResult;
    /**
     * Free-text status sent beside the result. It stays null when the reply omits the key.
     */
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Boxed Integer, so it is null when the reply has no code key; unboxing getCode() into an int
     * without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("code")
    private Integer code;
    /**
     * Even a single user arrives as an array. A missing key leaves it null and an empty JSON array
     * gives length 0, so check both before reading element 0. The explicit null initializer
     * matches what Gson leaves anyway.
     */
    @Expose
    @SerializedName("LoginResult")
    private UserInfo[] LoginResult = null;
    /**
     * The field name already begins with get, so its accessor further down has exactly the same
     * name as the field; Java permits a method and a field to share a name.
     */
    @Expose
    @SerializedName("getMyPaySlipResult")
    private PaySlipInfo[] getMyPaySlipResult = null;
    @Expose
    @SerializedName("getMyDutyRosterResult")
    private DutyRosterInfo[] getMyDutyRosterResult = null;
    /**
     * From here on no field is annotated, so each name is its own JSON key.
     * LeaveApprovalDetailsInfo backs several keys, including getLeaveApprovalListResult,
     * getLeavePreviousListResult, getLeaveHeadDetailsResult and the WFH lists further down. The
     * element type alone therefore cannot tell which list a reply carried.
     */
    private LeaveApprovalDetailsInfo[] getLeaveApprovalListResult;
    private LeaveDetailsInfo[] getEmployeeLeaveDetailsResult;
    private CelebrityDetailsInfo[] getCelebrityDetailsResult;
    /**
     * UserInfo is also the element type of LoginResult and getUserVerificationResult; the three
     * are filled from three different keys.
     */
    private UserInfo[] getUserDetailsResult;
    private LeaveBalanceInfo[] getLeaveBalanceDetailsResult;
    private CalendarInfo[] getMyWorkingCalnderDetailsResult;
    private LeaveApprovalDetailsInfo[] getLeavePreviousListResult;
    /**
     * The capital Q is part of the key: Gson fills this from "QuarterDetailsResult" and would
     * ignore "quarterDetailsResult".
     */
    private QuarterInfo[] QuarterDetailsResult;
    private LeaveApprovalDetailsInfo[] getLeaveHeadDetailsResult;
    /**
     * Shares LeaveBalanceInfo with getLeaveBalanceDetailsResult, but each is filled only from its
     * own key.
     */
    private LeaveBalanceInfo[] getLeaveApplicationLeaveComboResult;
    private LeaveSessionInfo[] getLeaveSessionResult;
    /**
     * FillOndutyLeavesInfo is reused by FillOndutyDetailsResult and FillWfhDetailsResult as well,
     * so all three lists have the same element shape.
     */
    private FillOndutyLeavesInfo[] getLeaveDetailsResult;
    private LeaveDtDetailsInfo[] getLeaveDtDetailsResult;
    private LeaveTypeInLeaveApplicationInfo[] getLeaveTypeInLeaveApplicationResult;
    private LeaveReasonInfo[] getReasonInLeaveApplicationResult;
    /**
     * Write calls answer with a plain String holding whatever the server put under the key, or
     * null if it is absent. If the server sent a JSON object or array under a String key, Gson
     * would throw instead of filling the field.
     */
    private String InsertLeaveApplicationResult;
    private LeaveValidationInfo[] getLeaveValidationResult;
    private AttendanceDetailsInfo[] getEmployeeMonthlyAttendanceDetailsResult;
    /**
     * The From and To day statuses share one element type but come from two separate keys, so a
     * reply may fill one, both or neither.
     */
    private AttendanceDayStatusFromInfo[] getAttendanceDayStatusFromResult;
    private AttendanceDayStatusFromInfo[] getAttendanceDayStatusToResult;
    private String ApproveLeaveResult;
    private String ApproveTravelRequestResult;
    private String UpdatePasswordResult;
    private DailyActivityApprovalInfo[] getDailyActivityApprovalListResult;
    private DailyActivityApprovalInfo[] getBranchActivityApprovalListResult;
    private LeaveHeadDetailsApprovalInfo[] getPopupLeaveHeadDetailsInLeaveApprovalResult;
    private TravelApprovalsInfo[] getTravelRequestApprovalListResult;
    private MyTeamDetailsInfo[] getEmployeeGeoTagDetailsResult;
    private LeaveApprovalPopUpInfo[] getPopupLeaveDetailsInLeaveApprovalResult;
    private AuthenicationInfo[] getADDetailsResult;
    private UserInfo[] getUserVerificationResult;
    private String UpdateEmployeeLiveStatusResult;
    private LeaveApprovalDatesInfo[] getPopupLeaveDtDetailsInLeaveApprovalResult;
    private LeaveCancellListInfo[] getLevListForLCResult;
    private LeaveCancelApprovalDetailsInfo[] getLevDetailsForLCApproveResult;
    private CancelApproveList[] getLevListForLCApproveResult;
    private LeaveApprovalInfo[] getLeaveApprovalListByTypeResult;
    private LeaveCOFFDetailsInfo[] getLeaveCOFFDetailsResult;
    private LeaveCOFFDetailsInfo[] getCoffLeaveDtDetailsResult;
    private String ApproveLeaveCancelResult;
    private String CancelLeaveResult;
    private RegionPunchInfo[] getMyRegionAttenDetailsResult;
    private Forgot_PunchHomeInfo[] getEmpAttCalenderResult;
    private Forgot_Punch_HistoryInfo[] getEmpFPListResult;
    private Late_In_Early_Out_Details_Info[] getEmpLateEarlyPunchListResult;
    private String ApproveFPResult;
    private String SaveFPResult;
    private String SavePHResult;
    private Late_In_Early_OutInfo[] getEmpPHListResult;
    private Over_TimeInfo[] getEmpOTListResult;
    private String SaveOTResult;
    private String ApproveOTResult;
    private NightTravelDetailsInfo[] getEmpNTListResult;
    private String ApprovePHResult;
    private String ApproveNTResult;
    private String SaveNTResult;
    private OTListInfo[] getEmpOTPunchListResult;
    /**
     * Whatever the key suggests, the element class is fixed by this declaration, so the
     * salary-period objects are mapped onto CoffSpinnerInfo's fields.
     */
    private CoffSpinnerInfo[] getSalaryPeriodResult;
    private String SaveCOResult;
    private CoffHistoryInfo[] getEmpCOListResult;
    private COffListInfo[] getCOEntitlememtListResult;
    private ApprovalTypeCountInfo[] getAttendanceApproveCountResult;
    private String LoginHistorySaveResult;
    private GrowthHistoryInfo[] getGrowthHistoryDetailsResult;
    private String InsertLocationDetailsResult;
    private MySalaryDetailsInfo[] getEmployeeSalaryDetailsResult;
    private ApproverDetailsInfo[] getApproverDetailsResult;
    private FpApprove[] getAttendanceApproveListResult;
    private EmployeeDetailsInfo[] getEmployeeDetailsResult;
    private MyTeamMembersInfo[] getMyTeamDetailsResult;
    /**
     * Unlike getLeaveValidationResult, which is an array of LeaveValidationInfo, this validation
     * result is a single String. A JSON array under this key makes Gson throw rather than fill it.
     */
    private String getEmployeeLeaveValidationResult;
    private NotificationInfo[] getEmployeePushNotificationResult;
    private UserPermissionInfo[] getUserPermissionResult;
    /**
     * EmployeedirectoryInfo also backs getEmployeeListResult,
     * getEmployeeListGroupCompanyWiseResult and getGcEmployeeListResult. That gives four keys with
     * one element shape.
     */
    private EmployeedirectoryInfo[] getEmployeeApplicableEmployeeListResult;
    private String UpdateFcmIDResult;
    /**
     * These three names lack the get prefix, so their accessors read getEmpIncentiveResult,
     * getMonthResult and getEmpIncentiveDetailsResult with a single get.
     */
    private IncentiveInfo[] EmpIncentiveResult;
    private IncentiveMonthInfo[] MonthResult;
    private IncentiveDetailsInfo[] EmpIncentiveDetailsResult;
    private EmployeeCode[] getEmpCodeResult;
    private MonthInfo[] getMonthDetailsResult;
    private EmployeedirectoryInfo[] getEmployeeListResult;
    private SalaryStructureInfo[] getEmployeeSalaryStructureResult;
    /**
     * PJP keys start with a capital letter, and Gson matches them case for case; a lowercase
     * pJPApprovalListResult in the JSON would leave this null.
     */
    private PjpApprovalListInfo[] PJPApprovalListResult;
    private PjpApprovalDetailsInfo[] ViewPJPResult;
    private PJPUPlanDetailsInfo[] getUPlanDetailsResult;
    private String SavePJPResult;
    private String UpdatePJPResult;
    private PjpModeInfo[] PJPModeResult;
    private String SubmitPJPResult;
    private PJPMonthInfo[] PJPMonthResult;
    private PjpStatusInfo[] getPJPStatusResult;
    private OnDutyApprovalInfo[] getOnDutyLeaveApprovalListResult;
    private String InsertOnDutyLeaveApplicationResult;
    private String ApprovePJPResult;
    private FCMInfo[] getFcmIdResult;
    private OnDutyValidationInfo[] getOndutyValidationResult;
    private FillOndutyLeavesInfo[] FillOndutyDetailsResult;
    private LeaveApprovalDetailsInfo[] getOnDutyPreviousListResult;
    private LeaveApprovalDetailsInfo[] getOndutyApprovalListResult;
    /**
     * The key is matched character for character, odd spelling and mixed case included, so the
     * server's key and this field must stay spelled the same.
     */
    private OnDutyValidationInfo[] CheeckCoFfLeaveBalanceResult;
    private CoffApprovalListInfo[] getCOffLeaveHeadDetailsResult;
    private CoffApprovalListInfo[] getCOFFApprovalListResult;
    private COFFPreviousListInfo[] getCOFFPreviousListResult;
    private OnDutyIDInfo[] GetOndutyIDResult;
    private EmployeedirectoryInfo[] getEmployeeListGroupCompanyWiseResult;
    private GroupCompanyInfo[] getGcListWithCountResult;
    private EmployeedirectoryInfo[] getGcEmployeeListResult;
    /**
     * LeavePeriodResultInfo, FCMInfo, CoffApprovalListInfo and the other approval models come from
     * the nested ApprovalModels types rather than the model package.
     */
    private LeavePeriodResultInfo[] getLeavePeriodDetailsResult;
    private LeaveApprovalDetailsInfo[] getLeavePreviousApprovalListResult;
    private MonthNameFilterInfo[] getLeavePeriodDetailsFilterResult;
    private EmployeeNamesInfo[] getEmployeeNamesResult;
    private LeaveApprovalDetailsInfo[] getLeavePreviousApprovalListFilterResult;

    /**
     * The getter is declared before its field. Declaration order has no effect on Gson binding or
     * on Java access.
     */
    public LeaveApprovalDetailsInfo[] getGetWfhPreviousListResult() {
        return getWfhPreviousListResult;
    }

    /**
     * Filled only from the key getWfhPreviousListResult; it stays null when a reply carries an
     * on-duty or leave previous list instead.
     */
    private LeaveApprovalDetailsInfo[] getWfhPreviousListResult;

    public LeaveApprovalDetailsInfo[] getGetWfhApprovalListResult() {
        return getWfhApprovalListResult;
    }

    private LeaveApprovalDetailsInfo[] getWfhApprovalListResult;

    public FillOndutyLeavesInfo[] getFillWfhDetailsResult() {
        return FillWfhDetailsResult;
    }

    private FillOndutyLeavesInfo[] FillWfhDetailsResult;

    public OnDutyValidationInfo[] getGetWfhValidationResult() {
        return getWfhValidationResult;
    }

    private OnDutyValidationInfo[] getWfhValidationResult;

    public OnDutyIDInfo[] getGetWorkfromhomeIDResult() {
        return GetWorkfromhomeIDResult;
    }

    /**
     * Shares OnDutyIDInfo with GetOndutyIDResult; the capital G on both is part of their keys.
     */
    private OnDutyIDInfo [] GetWorkfromhomeIDResult;

    public MonthNameFilterInfo[] getGetLeavePeriodDetailsFilterResult() {
        return getLeavePeriodDetailsFilterResult;
    }

    public EmployeeNamesInfo[] getGetEmployeeNamesResult() {
        return getEmployeeNamesResult;
    }

    public LeaveApprovalDetailsInfo[] getGetLeavePreviousApprovalListFilterResult() {
        return getLeavePreviousApprovalListFilterResult;
    }

    public ApproverDetailsInfo[] getGetApproverDetailsResult() {
        return getApproverDetailsResult;
    }

    /**
     * Gson writes fields directly by reflection and never calls this pair, so the setter only
     * matters to code that builds or changes a reply itself.
     */
    public String getApproveCoffResult() {
        return approveCoffResult;
    }

    public void setApproveCoffResult(String approveCoffResult) {
        this.approveCoffResult = approveCoffResult;
    }

    public LeavePeriodResultInfo[] getGetLeavePeriodDetailsResult() {
        return getLeavePeriodDetailsResult;
    }

    public LeaveApprovalDetailsInfo[] getGetLeavePreviousApprovalListResult() {
        return getLeavePreviousApprovalListResult;
    }

    public FCMInfo[] getGetFcmIdResult() {
        return getFcmIdResult;
    }

    public OnDutyIDInfo[] getGetOndutyIDResult() {
        return GetOndutyIDResult;
    }

    public OnDutyValidationInfo[] getGetOndutyValidationResult() {
        return getOndutyValidationResult;
    }

    public FillOndutyLeavesInfo[] getFillOndutyDetailsResult() {
        return FillOndutyDetailsResult;
    }

    public LeaveApprovalDetailsInfo[] getGetOnDutyPreviousListResult() {
        return getOnDutyPreviousListResult;
    }

    public LeaveApprovalDetailsInfo[] getGetOndutyApprovalListResult() {
        return getOndutyApprovalListResult;
    }

    public OnDutyValidationInfo[] getCheeckCoFfLeaveBalanceResult() {
        return CheeckCoFfLeaveBalanceResult;
    }

    public COFFPreviousListInfo[] getGetCOFFPreviousListResult() {
        return getCOFFPreviousListResult;
    }

    public LeaveCOFFDetailsInfo[] getGetLeaveCOFFDetailsResult() {
        return getLeaveCOFFDetailsResult;
    }

    public CoffApprovalListInfo[] getGetCOFFApprovalListResult() {
        return getCOFFApprovalListResult;
    }

    public LeaveCOFFDetailsInfo[] getGetCoffLeaveDtDetailsResult() {
        return getCoffLeaveDtDetailsResult;
    }

    public CoffApprovalListInfo[] getGetCOffLeaveHeadDetailsResult() {
        return getCOffLeaveHeadDetailsResult;
    }

    public worksummaryInfo[] getGetWorkSummaryResult() {
        return getWorkSummaryResult;
    }

    /**
     * The lowercase type name is used as it stands; the field is filled from the key
     * getWorkSummaryResult.
     */
    private worksummaryInfo[] getWorkSummaryResult;

    public employeePerformanceInfo[] getGetEmployeePerformanceResult() {
        return getEmployeePerformanceResult;
    }

    private employeePerformanceInfo[] getEmployeePerformanceResult;

    public teamMembersInfo[] getGetTeamMembersResult() {
        return getTeamMembersResult;
    }

    private teamMembersInfo[] getTeamMembersResult;

    public dailyPerformanceInfo[] getGetDailyPerformanceResult() {
        return getDailyPerformanceResult;
    }

    private dailyPerformanceInfo[] getDailyPerformanceResult;

    public settingsInfo[] getGetSettingsResult() {
        return getSettingsResult;
    }

    private settingsInfo[] getSettingsResult;

    /**
     * Returns the stored array itself, not a copy, so changing an element through the returned
     * reference changes what every later caller sees. The same holds for every array accessor
     * here.
     */
    public UserInfo[] getLoginResult() {
        return LoginResult;
    }

    public RegionPunchInfo[] getGetMyRegionAttenDetailsResult() {
        return getMyRegionAttenDetailsResult;
    }

    public userLocationInfo[] getGetUserLocationResult() {
        return getUserLocationResult;
    }

    private userLocationInfo[] getUserLocationResult;

    public SetVersionInfo[] getGetVersionResult() {
        return getVersionResult;
    }

    private SetVersionInfo[] getVersionResult;

    public OnDutyApprovalInfo[] getGetOnDutyLeaveApprovalListResult() {
        return getOnDutyLeaveApprovalListResult;
    }

    /**
     * One of only a few setters on a list result; assigning replaces the whole array reference
     * rather than merging entries.
     */
    public void setGetOnDutyLeaveApprovalListResult(OnDutyApprovalInfo[] getOnDutyLeaveApprovalListResult) {
        this.getOnDutyLeaveApprovalListResult = getOnDutyLeaveApprovalListResult;
    }

    public String getInsertOnDutyLeaveApplicationResult() {
        return InsertOnDutyLeaveApplicationResult;
    }


    public String getApprovePJPResult() {
        return ApprovePJPResult;
    }

    /**
     * Overwrites whatever Gson read from the ApprovePJPResult key; passing null makes the getter
     * report the result as absent.
     */
    public void setApprovePJPResult(String approvePJPResult) {
        this.ApprovePJPResult = approvePJPResult;
    }

    /**
     * This accessor has no get prefix and shares the field's exact name, so anything that finds
     * values by bean-style getter names will not pick it up.
     */
    public PjpApprovalDetailsInfo[] ViewPJPResult() {
        return ViewPJPResult;
    }

    public String getSubmitPJPResult() {
        return SubmitPJPResult;
    }

    /**
     * The field begins with PJP rather than get, so the accessor carries only one get prefix.
     */
    public PjpModeInfo[] getPJPModeResult() {
        return PJPModeResult;
    }

    public PjpStatusInfo[] getGetPJPStatusResult() {
        return getPJPStatusResult;
    }

    public PJPUPlanDetailsInfo[] getGetUPlanDetailsResult() {
        return getUPlanDetailsResult;
    }

    public String getUpdatePJPResult() {
        return UpdatePJPResult;
    }

    public PJPMonthInfo[] getPJPMonthResult() {
        return PJPMonthResult;
    }

    public String getSavePJPResult() {
        return SavePJPResult;
    }

    public String getLoginHistorySaveResult() {
        return LoginHistorySaveResult;
    }

    public LeaveHeadDetailsApprovalInfo[] getGetPopupLeaveHeadDetailsInLeaveApprovalResult() {
        return getPopupLeaveHeadDetailsInLeaveApprovalResult;
    }

    public EmployeedirectoryInfo[] getGetEmployeeListGroupCompanyWiseResult() {
        return getEmployeeListGroupCompanyWiseResult;
    }

    public MyTeamDetailsInfo[] getGetEmployeeGeoTagDetailsResult() {
        return getEmployeeGeoTagDetailsResult;
    }

    public String getUpdatePasswordResult() {
        return UpdatePasswordResult;
    }

    public EmployeedirectoryInfo[] getGetGcEmployeeListResult() {
        return getGcEmployeeListResult;
    }

    public GroupCompanyInfo[] getGetGcListWithCountResult() {
        return getGcListWithCountResult;
    }

    public LeaveCancelApprovalDetailsInfo[] getGetLevDetailsForLCApproveResult() {
        return getLevDetailsForLCApproveResult;
    }

    public LeaveApprovalInfo[] getGetLeaveApprovalListByTypeResult() {
        return getLeaveApprovalListByTypeResult;
    }

    public String getApproveLeaveCancelResult() {
        return ApproveLeaveCancelResult;
    }

    public CancelApproveList[] getGetLevListForLCApproveResult() {
        return getLevListForLCApproveResult;
    }

    /**
     * Returns null when the reply has no getAttendanceApproveCountResult key, and a zero-length
     * array when the server sent an empty list, so check both cases before reading counts.
     */
    public ApprovalTypeCountInfo[] getGetAttendanceApproveCountResult() {
        return getAttendanceApproveCountResult;
    }

    public CoffHistoryInfo[] getGetEmpCOListResult() {
        return getEmpCOListResult;
    }

    public COffListInfo[] getGetCOEntitlememtListResult() {
        return getCOEntitlememtListResult;
    }

    public String getCancelLeaveResult() {
        return CancelLeaveResult;
    }

    public CoffSpinnerInfo[] getGetSalaryPeriodResult() {
        return getSalaryPeriodResult;
    }

    public String getApproveOTResult() {
        return ApproveOTResult;
    }

    public LeaveCancellListInfo[] getGetLevListForLCResult() {
        return getLevListForLCResult;
    }

    public NightTravelDetailsInfo[] getGetEmpNTListResult() {
        return getEmpNTListResult;
    }

    public String getSaveOTResult() {
        return SaveOTResult;
    }

    public OTListInfo[] getGetEmpOTPunchListResult() {
        return getEmpOTPunchListResult;
    }

    public Over_TimeInfo[] getGetEmpOTListResult() {
        return getEmpOTListResult;
    }

    public String getApprovePHResult() {
        return ApprovePHResult;
    }

    public String getApproveNTResult() {
        return ApproveNTResult;
    }

    public String getSaveNTResult() {
        return SaveNTResult;
    }

    public String getSaveCOResult() {
        return SaveCOResult;
    }

    public Forgot_Punch_HistoryInfo[] getGetEmpFPListResult() {
        return getEmpFPListResult;
    }

    public String getSavePHResult() {
        return SavePHResult;
    }

    public Late_In_Early_Out_Details_Info[] getGetEmpLateEarlyPunchListResult() {
        return getEmpLateEarlyPunchListResult;
    }

    public String getSaveFPResult() {
        return SaveFPResult;
    }

    public Late_In_Early_OutInfo[] getGetEmpPHListResult() {
        return getEmpPHListResult;
    }

    public Forgot_PunchHomeInfo[] getGetEmpAttCalenderResult() {
        return getEmpAttCalenderResult;
    }

    public String getApproveFPResult() {
        return ApproveFPResult;
    }

    public AuthenicationInfo[] getGetADDetailsResult() {
        return getADDetailsResult;
    }

    public FpApprove[] getGetAttendanceApproveListResult() {
        return getAttendanceApproveListResult;
    }

    /**
     * Returns a String, not an array, matching the declared field type.
     */
    public String getGetEmployeeLeaveValidationResult() {
        return getEmployeeLeaveValidationResult;
    }

    public NotificationInfo[] getGetEmployeePushNotificationResult() {
        return getEmployeePushNotificationResult;
    }

    public UserPermissionInfo[] getGetUserPermissionResult() {
        return getUserPermissionResult;
    }

    public EmployeedirectoryInfo[] getGetEmployeeApplicableEmployeeListResult() {
        return getEmployeeApplicableEmployeeListResult;
    }

    public String getUpdateFcmIDResult() {
        return UpdateFcmIDResult;
    }

    /**
     * A plain get prefix is enough here, because the field name begins with Emp rather than get.
     */
    public IncentiveInfo[] getEmpIncentiveResult() {
        return EmpIncentiveResult;
    }

    public IncentiveMonthInfo[] getMonthResult() {
        return MonthResult;
    }

    public IncentiveDetailsInfo[] getEmpIncentiveDetailsResult() {
        return EmpIncentiveDetailsResult;
    }

    /**
     * Reads the capitalised QuarterDetailsResult field; the accessor name lowercases nothing in
     * the key.
     */
    public QuarterInfo[] getQuarterDetailsResult() {
        return QuarterDetailsResult;
    }

    public EmployeeCode[] getGetEmpCodeResult() {
        return getEmpCodeResult;
    }

    public MonthInfo[] getGetMonthDetailsResult() {
        return getMonthDetailsResult;
    }

    public EmployeedirectoryInfo[] getGetEmployeeListResult() {
        return getEmployeeListResult;
    }

    public String getUpdateEmployeeLiveStatusResult() {
        return UpdateEmployeeLiveStatusResult;
    }

    public String getInsertLeaveApplicationResult() {
        return InsertLeaveApplicationResult;
    }

    public UserInfo[] getGetUserVerificationResult() {
        return getUserVerificationResult;
    }

    public String getApproveLeaveResult() {
        return ApproveLeaveResult;
    }

    public LeaveApprovalPopUpInfo[] getGetPopupLeaveDetailsInLeaveApprovalResult() {
        return getPopupLeaveDetailsInLeaveApprovalResult;
    }

    public String getApproveTravelRequestResult() {
        return ApproveTravelRequestResult;
    }

    public DailyActivityApprovalInfo[] getGetDailyActivityApprovalListResult() {
        return getDailyActivityApprovalListResult;
    }

    public DailyActivityApprovalInfo[] getGetBranchActivityApprovalListResult() {
        return getBranchActivityApprovalListResult;
    }

    public TravelApprovalsInfo[] getGetTravelRequestApprovalListResult() {
        return getTravelRequestApprovalListResult;
    }

    public SalaryStructureInfo[] getGetEmployeeSalaryStructureResult() {
        return getEmployeeSalaryStructureResult;
    }

    public PjpApprovalListInfo[] getPJPApprovalListResult() {
        return PJPApprovalListResult;
    }

    public GrowthHistoryInfo[] getGetGrowthHistoryDetailsResult() {
        return getGrowthHistoryDetailsResult;
    }

    public String getInsertLocationDetailsResult() {
        return InsertLocationDetailsResult;
    }

    public MySalaryDetailsInfo[] getGetEmployeeSalaryDetailsResult() {
        return getEmployeeSalaryDetailsResult;
    }

    public AttendanceDetailsInfo[] getGetEmployeeMonthlyAttendanceDetailsResult() {
        return getEmployeeMonthlyAttendanceDetailsResult;
    }

    public CelebrityDetailsInfo[] getGetCelebrityDetailsResult() {
        return getCelebrityDetailsResult;
    }

    public EmployeeDetailsInfo[] getGetEmployeeDetailsResult() {
        return getEmployeeDetailsResult;
    }

    public MyTeamMembersInfo[] getGetMyTeamDetailsResult() {
        return getMyTeamDetailsResult;
    }

    public UserInfo[] getGetUserDetailsResult() {
        return getUserDetailsResult;
    }

    public LeaveDetailsInfo[] getGetEmployeeLeaveDetailsResult() {
        return getEmployeeLeaveDetailsResult;
    }

    public LeaveBalanceInfo[] getGetLeaveBalanceDetailsResult() {
        return getLeaveBalanceDetailsResult;
    }

    public LeaveBalanceInfo[] getGetLeaveApplicationLeaveComboResult() {
        return getLeaveApplicationLeaveComboResult;
    }

    public CalendarInfo[] getGetMyWorkingCalnderDetailsResult() {
        return getMyWorkingCalnderDetailsResult;
    }

    public LeaveApprovalDatesInfo[] getGetPopupLeaveDtDetailsInLeaveApprovalResult() {
        return getPopupLeaveDtDetailsInLeaveApprovalResult;
    }

    public LeaveSessionInfo[] getGetLeaveSessionResult() {
        return getLeaveSessionResult;
    }

    public PaySlipInfo[] getMyPaySlipResult() {
        return getMyPaySlipResult;
    }

    public LeaveApprovalDetailsInfo[] getGetLeaveHeadDetailsResult() {
        return getLeaveHeadDetailsResult;
    }

    public LeaveDtDetailsInfo[] getGetLeaveDtDetailsResult() {
        return getLeaveDtDetailsResult;
    }

    public LeaveApprovalDetailsInfo[] getGetLeavePreviousListResult() {
        return getLeavePreviousListResult;
    }

    public FillOndutyLeavesInfo[] getGetLeaveDetailsResult() {
        return getLeaveDetailsResult;
    }

    public LeaveApprovalDetailsInfo[] getGetLeaveApprovalListResult() {
        return getLeaveApprovalListResult;
    }

    public LeaveReasonInfo[] getGetReasonInLeaveApplicationResult() {
        return getReasonInLeaveApplicationResult;
    }

    public LeaveTypeInLeaveApplicationInfo[] getGetLeaveTypeInLeaveApplicationResult() {
        return getLeaveTypeInLeaveApplicationResult;
    }

    public AttendanceDayStatusFromInfo[] getGetAttendanceDayStatusFromResult() {
        return getAttendanceDayStatusFromResult;
    }

    public AttendanceDayStatusFromInfo[] getGetAttendanceDayStatusToResult() {
        return getAttendanceDayStatusToResult;
    }

    public LeaveValidationInfo[] getGetLeaveValidationResult() {
        return getLeaveValidationResult;
    }

    /**
     * Same pattern as the pay slip accessor: the field name already starts with get, so the method
     * reuses it unchanged.
     */
    public DutyRosterInfo[] getMyDutyRosterResult() {
        return getMyDutyRosterResult;
    }

    /**
     * Null whenever the reply had no code key, so compare with equals or check for null before
     * unboxing.
     */
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Returns the raw status text, or null if the server omitted it or nothing was set by hand.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Lets code attach its own status text to a reply it builds or adjusts; Gson sets the field
     * directly and never calls this.
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
