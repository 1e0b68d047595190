package com.alvanix.hrms.model;

/**
 * One leave that can be cancelled; nothing reads it, so it has no fields.
 */
public class LeaveCancellListInfo {
}
