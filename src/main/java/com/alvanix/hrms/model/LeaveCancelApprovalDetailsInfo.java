package com.alvanix.hrms.model;

/**
 * The details of a leave cancellation awaiting approval; nothing reads it, so it has no fields.
 */
public class LeaveCancelApprovalDetailsInfo {
}
