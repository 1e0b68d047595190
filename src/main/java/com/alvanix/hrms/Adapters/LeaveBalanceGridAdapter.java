package com.alvanix.hrms.Adapters;

/**
 * Adapter type of the leave balance grid. LeaveBalance only declares a field of this type and never
 * creates one: its rows are inflated into a LinearLayout instead, so no member is needed.
 */
public class LeaveBalanceGridAdapter {
}
