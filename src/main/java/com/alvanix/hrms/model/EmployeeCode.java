package com.alvanix.hrms.model;

/**
 * One row of the employee code reply; nothing reads it, so it has no fields.
 */
public class EmployeeCode {
}
