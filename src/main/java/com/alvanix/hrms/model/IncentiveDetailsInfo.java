package com.alvanix.hrms.model;

/**
 * One incentive detail row; nothing reads it, so it has no fields.
 */
public class IncentiveDetailsInfo {
}
