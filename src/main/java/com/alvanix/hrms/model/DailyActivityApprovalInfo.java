package com.alvanix.hrms.model;

/**
 * One row of the daily and branch activity approval lists; nothing reads it, so it has no fields.
 */
public class DailyActivityApprovalInfo {
}
