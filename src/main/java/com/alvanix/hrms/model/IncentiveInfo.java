package com.alvanix.hrms.model;

/**
 * One incentive row of an employee; nothing reads it, so it has no fields.
 */
public class IncentiveInfo {
}
