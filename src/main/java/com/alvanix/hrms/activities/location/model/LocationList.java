package com.alvanix.hrms.activities.location.model;

/**
 * The reply to a geo-tagging save; nothing reads it, so it has no fields.
 */
public class LocationList {
}
