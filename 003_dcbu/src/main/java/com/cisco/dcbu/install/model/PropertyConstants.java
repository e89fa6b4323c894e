package com.cisco.dcbu.install.model;

import java.util.Collections;
import java.util.Vector;

/**
 * The following Constants class contains the various property values as used
 * by the Installer.
 */
public class PropertyConstants
{
  /**
   * Three blocks (primary, secondary and tertiary), each with the same six keys in the same order,
   * followed by three MDS proxy keys: 3 × 6 + 3 = 22 entries.
   */
  public static final String AuthenticationProps[] = new String[] {
      //Authentication Properties
      "authentication.mode", "aaa.server.primary.name",
      "aaa.server.primary.secret", "aaa.server.primary.auth-method",
      "radius.server.primary.auth-port", "radius.server.primary.acct-port",
      "tacacs.server.primary.port",

      "aaa.server.secondary.name", "aaa.server.secondary.secret",
      "aaa.server.secondary.auth-method", "radius.server.secondary.auth-port",
      "radius.server.secondary.acct-port", "tacacs.server.secondary.port",

      "aaa.server.tertiary.name", "aaa.server.tertiary.secret",
      "aaa.server.tertiary.auth-method", "radius.server.tertiary.auth-port",
      "radius.server.tertiary.acct-port", "tacacs.server.tertiary.port",

      "proxy.mds.primary", "proxy.mds.secondary", "proxy.mds.tertiary"};

  public static final String ServerProps[] = new String[] {
      //Server Properties
      "web.port", "server.port", "mds.web.https"};

  /**
   * Returns a Vector of all properties ever set by the installer.
   */
  public static Vector<String> getProps()
  {
    // A new Vector on each call, with authentication keys first and then server keys; changing it
    // leaves the arrays untouched.
    Vector<String> props = new Vector<String>();
    Collections.addAll(props, AuthenticationProps);
    Collections.addAll(props, ServerProps);

    return props;
  }
}
