package com.alvanix.hrms.model;

/**
 * One night travel request in the history list; nothing reads it, so it has no fields.
 */
public class NightTravelDetailsInfo {
}
