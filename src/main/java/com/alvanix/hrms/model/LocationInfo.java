/*
 * Mutable holder for one location point, filled field by field through setters; coordinates,
 * address, type and time can be read back, while date, accuracy, model and device id have setters
 * alone.
 */
package com.alvanix.hrms.model;

/**
 * One stored punch or location point: date, time, type, coordinates and address.
 */
public class LocationInfo {

    private String date;
    /**
     * Primitive doubles: an unset coordinate reads 0.0, not null, so it can't be told apart from a
     * real zero coordinate.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String type;
    private String time;
    /**
     * Accuracy is kept as text rather than a number, as are date and time.
     */
    private String accuracy;
    private String model;
    private String deviceId;

    public void setDate(String date) {
        this.date = date;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
