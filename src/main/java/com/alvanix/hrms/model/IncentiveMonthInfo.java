package com.alvanix.hrms.model;

/**
 * One month of the incentive month list; nothing reads it, so it has no fields.
 */
public class IncentiveMonthInfo {
}
