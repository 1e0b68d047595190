package com.alvanix.hrms.model;

/**
 * One leave type of the leave form; nothing reads it, so it has no fields.
 */
public class LeaveTypeInLeaveApplicationInfo {
}
