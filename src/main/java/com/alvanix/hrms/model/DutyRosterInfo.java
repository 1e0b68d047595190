package com.alvanix.hrms.model;

/**
 * One row of the duty roster reply; nothing reads it, so it has no fields.
 */
public class DutyRosterInfo {
}
