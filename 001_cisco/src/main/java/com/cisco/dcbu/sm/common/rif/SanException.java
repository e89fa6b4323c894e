package com.cisco.dcbu.sm.common.rif;

import java.rmi.RemoteException;

/**
 * This is the root exception thrown by the RIF server.
 */
public class SanException extends RemoteException
{
  static final long serialVersionUID = 1L;

  public SanException()
  {
    super();
  }

  public SanException(String s)
  {
    super(s);
  }

  /**
   * Delegates unchanged, so output matches RemoteException's toString for the same message.
   */
  public String toString()
  {
    return (super.toString());
  }
}
