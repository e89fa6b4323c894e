package com.cisco.dcbu.dcm.model.security;

/**
 * A user of the application.
 */
public class ApplicationUser {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
