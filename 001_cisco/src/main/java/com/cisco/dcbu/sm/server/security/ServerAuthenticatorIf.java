/*
 * Contract for a named authentication source that turns credentials into an FMUser.
 */
package com.cisco.dcbu.sm.server.security;

public interface ServerAuthenticatorIf {
    String getName();
    FMUser authenticate(String userName, String authPassword) throws Exception;
}
