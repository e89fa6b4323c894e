/*
 * Unchecked exception that only carries a caller-supplied message, so callers need not declare it.
 */
package com.cisco.dcbu.sm.client.lic;

public class InvalidTokenException extends RuntimeException {

  public InvalidTokenException(String msg) {
    super(msg);
  }
}
