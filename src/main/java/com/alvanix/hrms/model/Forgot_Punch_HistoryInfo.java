package com.alvanix.hrms.model;

/**
 * One forgot-punch request in the history list; nothing reads it, so it has no fields.
 */
public class Forgot_Punch_HistoryInfo {
}
