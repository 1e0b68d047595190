package com.alvanix.hrms.model;

/**
 * The result of a leave validation; nothing reads it, so it has no fields.
 */
public class LeaveValidationInfo {
}
