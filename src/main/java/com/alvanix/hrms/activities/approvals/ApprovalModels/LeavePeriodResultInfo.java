package com.alvanix.hrms.activities.approvals.ApprovalModels;

/**
 * One leave period of the leave period reply; nothing reads it, so it has no fields.
 */
public class LeavePeriodResultInfo {
}
