package com.alvanix.hrms.model;

/**
 * One permission-hours request in the history list; nothing reads it, so it has no fields.
 */
public class Late_In_Early_OutInfo {
}
