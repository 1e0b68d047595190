package com.alvanix.hrms.model;

/**
 * One month of the journey plan month list; nothing reads it, so it has no fields.
 */
public class PJPMonthInfo {
}
