/*
 * Holds four strings, a user, a password, a URL and a group, as a plain bean with no validation.
 */
package com.alvanix.hrms.model;

public class AuthenicationInfo {

    /**
     * Each setter replaces its field outright, and a field that is never set stays null.
     */
    private String adUser;
    private String adPW;
    private String adURL;
    private String adGroup;

    public String getAdGroup() {
        return adGroup;
    }

    public void setAdGroup(String adGroup) {
        this.adGroup = adGroup;
    }

    public String getAdPW() {
        return adPW;
    }

    public void setAdPW(String adPW) {
        this.adPW = adPW;
    }

    public String getAdURL() {
        return adURL;
    }

    public void setAdURL(String adURL) {
        this.adURL = adURL;
    }

    public String getAdUser() {
        return adUser;
    }

    public void setAdUser(String adUser) {
        this.adUser = adUser;
    }
}
