package com.alvanix.hrms.model;

/**
 * One overtime punch of an employee; nothing reads it, so it has no fields.
 */
public class OTListInfo {
}
