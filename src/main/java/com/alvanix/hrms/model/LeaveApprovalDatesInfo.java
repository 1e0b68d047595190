package com.alvanix.hrms.model;

/**
 * One date of a leave shown in the approval pop-up; nothing reads it, so it has no fields.
 */
public class LeaveApprovalDatesInfo {
}
