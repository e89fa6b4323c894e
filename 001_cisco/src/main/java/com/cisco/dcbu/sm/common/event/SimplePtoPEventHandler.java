package com.cisco.dcbu.sm.common.event;

import com.cisco.dcbu.lib.util.channel.Channel;
import com.cisco.dcbu.lib.util.channel.ChannelConsumer;
import com.cisco.dcbu.lib.util.channel.ChannelImpl;

/**
 * Point to point handler of a standalone process (client and server in one VM): the queue
 * is an in-process channel, which the sender (CommunicationObjectSender) fills and whose
 * objects go to the listener.
 */
public class SimplePtoPEventHandler extends PtoPEventHandler implements ChannelConsumer<Object>
{
   private final ChannelImpl<Object> _channel;

   public SimplePtoPEventHandler(String queueName)
   {
      super();
      _channel = new ChannelImpl<Object>(queueName);
      _channel.addConsumer(this);
   }

   public void consume(Channel<Object> c, Object obj)
   {
      if (_listener != null && obj != null)
      {
         _listener.onMessage(obj);
      }
      else
      {
         _logger.error("message not sent to client as the listener or the ojb was null, listener - " + _listener + " obj - " + obj);
      }
   }

   @Override
   public Object getCommunicationObject()
   {
      return _channel;
   }
}
