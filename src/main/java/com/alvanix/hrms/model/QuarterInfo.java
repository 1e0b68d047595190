package com.alvanix.hrms.model;

/**
 * One quarter of the quarter list; nothing reads it, so it has no fields.
 */
public class QuarterInfo {
}
