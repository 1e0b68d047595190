/*
 * Holds a username and a password as two strings with plain accessors.
 */
package com.alvanix.hrms.model;

public class AuthenticationInfo {
    /**
     * The field names are capitalised and differ from the lowercase setter parameters, so the
     * assignments need no this.
     */
    private String Username;
    private String Password;

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
