package com.alvanix.hrms.model;

/**
 * One row of the on-duty approval list; nothing reads it, so it has no fields.
 */
public class OnDutyApprovalInfo {
}
