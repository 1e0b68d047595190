package com.alvanix.hrms.model;

/**
 * The status of a journey plan; nothing reads it, so it has no fields.
 */
public class PjpStatusInfo {
}
