package com.cisco.dcbu.sm.common.event;

/** 
 * Listener interface to handle
 * async callbacks from the server.
 */
public interface ConnectionListener
{
   /**
    * Called when the client's connection with the
    * server goes down
    */
   public void connectionDown();
}
