package com.alvanix.hrms.model;

/**
 * One overtime request in the history list; nothing reads it, so it has no fields.
 */
public class Over_TimeInfo {
}
