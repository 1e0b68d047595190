package com.alvanix.hrms.model;

/**
 * One day of the attendance calendar used for forgot-punch requests; nothing reads it, so it has no fields.
 */
public class Forgot_PunchHomeInfo {
}
