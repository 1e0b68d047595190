package com.alvanix.hrms.model;

/**
 * One row of the leave approval list by type; nothing reads it, so it has no fields.
 */
public class LeaveApprovalInfo {
}
