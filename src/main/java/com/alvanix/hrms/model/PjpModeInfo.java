package com.alvanix.hrms.model;

/**
 * One travel mode of a journey plan; nothing reads it, so it has no fields.
 */
public class PjpModeInfo {
}
