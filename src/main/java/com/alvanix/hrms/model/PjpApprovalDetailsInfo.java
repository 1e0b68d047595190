package com.alvanix.hrms.model;

/**
 * The details of a journey plan awaiting approval; nothing reads it, so it has no fields.
 */
public class PjpApprovalDetailsInfo {
}
