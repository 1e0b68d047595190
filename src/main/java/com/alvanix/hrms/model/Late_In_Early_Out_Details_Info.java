package com.alvanix.hrms.model;

/**
 * One late-in or early-out punch; nothing reads it, so it has no fields.
 */
public class Late_In_Early_Out_Details_Info {
}
