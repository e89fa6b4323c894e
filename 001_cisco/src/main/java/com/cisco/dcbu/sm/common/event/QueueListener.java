package com.cisco.dcbu.sm.common.event;

/**
 * Receives the objects that arrive on a point to point queue (see PtoPEventHandler).
 */
public interface QueueListener
{
   public void onMessage(Object obj);
}
