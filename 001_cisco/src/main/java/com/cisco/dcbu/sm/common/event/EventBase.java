package com.cisco.dcbu.sm.common.event;

import java.io.Serializable;

/**
 * Base of the events that the server publishes to its clients; it carries the source of
 * the event.
 */
public abstract class EventBase implements Serializable
{
   static final long serialVersionUID = 1L;

   protected final Object _source;

   protected EventBase(Object source)
   {
      _source = source;
   }

   public Object getSource()
   {
      return _source;
   }
}
