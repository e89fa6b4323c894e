/*
 * Checked exception that carries only a message, passed to Exception.
 */
package com.cisco.dcbu.dm;

public class RediscoverException extends Exception
{
  public RediscoverException (String s) {
    super(s);
  }

}
