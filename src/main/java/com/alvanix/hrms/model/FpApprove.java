package com.alvanix.hrms.model;

/**
 * One row of the attendance approval list; nothing reads it, so it has no fields.
 */
public class FpApprove {
}
