package com.alvanix.hrms.model;

/**
 * One journey plan in the approval list; nothing reads it, so it has no fields.
 */
public class PjpApprovalListInfo {
}
