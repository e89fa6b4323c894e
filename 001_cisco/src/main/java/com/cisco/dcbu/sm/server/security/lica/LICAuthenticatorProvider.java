/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.cisco.dcbu.sm.server.security.lica;

public interface LICAuthenticatorProvider {
}
