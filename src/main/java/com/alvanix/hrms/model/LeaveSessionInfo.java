package com.alvanix.hrms.model;

/**
 * One leave session of the leave form; nothing reads it, so it has no fields.
 */
public class LeaveSessionInfo {
}
