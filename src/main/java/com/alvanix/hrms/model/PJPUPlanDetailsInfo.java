package com.alvanix.hrms.model;

/**
 * One row of a journey plan; nothing reads it, so it has no fields.
 */
public class PJPUPlanDetailsInfo {
}
