package com.alvanix.hrms.model;

/**
 * One push notification of an employee; nothing reads it, so it has no fields.
 */
public class NotificationInfo {
}
