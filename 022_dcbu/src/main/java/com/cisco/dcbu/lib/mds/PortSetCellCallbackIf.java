/*
 * Declares a callback that takes a card number and a port number and returns a boolean.
 */
package com.cisco.dcbu.lib.mds;

public interface PortSetCellCallbackIf
{
  public boolean PortSetCellCB(int card, int port);
}
