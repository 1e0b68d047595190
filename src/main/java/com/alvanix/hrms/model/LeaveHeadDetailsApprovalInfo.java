package com.alvanix.hrms.model;

/**
 * The leave header shown in the approval pop-up; nothing reads it, so it has no fields.
 */
public class LeaveHeadDetailsApprovalInfo {
}
