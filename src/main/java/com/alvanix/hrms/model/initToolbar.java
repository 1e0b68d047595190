/*
 * Declares an empty class with no fields or methods, holding no data.
 */
package com.alvanix.hrms.model;

public class initToolbar {
}
