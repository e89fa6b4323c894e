/*
 * Checked exception that carries only a message string to its caller.
 */
package com.cisco.dcbu.sm.client.gui;

class FatalDiscoveryException extends Exception {

  public FatalDiscoveryException(String msg) {
    super(msg);
  }
}
