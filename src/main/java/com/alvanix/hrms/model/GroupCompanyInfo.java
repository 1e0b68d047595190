package com.alvanix.hrms.model;

/**
 * One group company with its employee count; nothing reads it, so it has no fields.
 */
public class GroupCompanyInfo {
}
