/*
 * Checked exception that only carries a caller-supplied message.
 */
package com.cisco.dcbu.sm.client.lic;

public class InvalidConnectionException extends Exception {
  public InvalidConnectionException(String errMsg) {
    super(errMsg);
  }
}
