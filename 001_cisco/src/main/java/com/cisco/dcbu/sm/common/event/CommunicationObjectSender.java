/*
 * Sends serializable event objects to one destination: either an in-process ChannelImpl or a JMS
 * Queue reached through a remote JNDI lookup. The constructor picks the path from the argument's
 * runtime type. For a queue, it builds a connection and session held in static fields and shared
 * by every queue-backed sender, then creates a QueueSender for this instance. send routes through
 * whichever destination is set, and stop detaches this instance while the shared connection stays
 * open.
 */
package com.cisco.dcbu.sm.common.event;

import com.cisco.dcbu.lib.util.channel.ChannelImpl;

import java.io.Serializable;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.InitialContext;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CommunicationObjectSender
{
   private final static Logger _logger = LogManager.getLogger(CommunicationObjectSender.class);

   // the destination queue
   Queue _queue = null;
   /**
    * Static, so the first queue-backed sender creates the connection and session and every later
    * one reuses them; stop never closes them.
    */
   static QueueConnection _conn = null;
   static QueueSession _session = null;

   // channel to send event to
   ChannelImpl<Object> _channel = null;
   /**
    * Stays null for channel-backed senders; send uses it only when no channel is set.
    */
   QueueSender _sender = null;

   /**
    * constructor to setup the sender on a channel or a queue
    *
    * @param obj
    *           a ChannelImpl or a Queue to send to
    */
   public CommunicationObjectSender(Object obj) throws Exception
   {
      // Any other type, including null (instanceof is false for null), is rejected.
      if (obj instanceof ChannelImpl)
      {
         _channel = (ChannelImpl)obj;
      }
      else if (obj instanceof Queue)
      {
         _queue = (Queue)obj;
         setupPtoP();
      }
      else
      {
         throw new IllegalArgumentException("This is not a supported object");
      }
   }

   /**
    * Builds the shared connection only if either static field is still null, then gives this
    * instance its own sender on that session for its queue.
    */
   private void setupPtoP() throws Exception
   {
      if (_conn == null || _session == null)
      {
         Integer port = Integer.getInteger("server.port", new Integer(4447));
         String server = System.getProperty("server.bindaddrs", "localhost");
         if (server == null || server.equals(""))
         {
            server = "localhost";
         }

         Properties properties = new Properties();
         properties.put("java.naming.factory.initial", "org.jboss.naming.remote.client.InitialContextFactory");
         String serverUrl = "remote://" + server + ":" + port;
         properties.put("java.naming.provider.url", serverUrl);
         InitialContext _context = new InitialContext(properties);

         Object tmp = _context.lookup("jms/RemoteConnectionFactory");
         QueueConnectionFactory tcf = (QueueConnectionFactory)tmp;
         _conn = tcf.createQueueConnection();

         // Non-transacted with auto acknowledge, so each send stands on its own.
         _session = _conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
         _conn.start();
      }

      _sender = _session.createSender(_queue);
   }

   /**
    * send the message over the channel or queue
    *
    * @param evtObj
    *           object sending to destination
    */
   public void send(Serializable evtObj)
   {
      try
      {
         // A channel takes precedence over a queue; after stop both are null and the object is
         // dropped without a log entry.
         if (_channel != null)
         {
            if (_logger.isDebugEnabled())
            {
               _logger.debug("sending message to client - " + evtObj);
            }
            _channel.queue(evtObj);
         }
         else if (_sender != null)
         {
            ObjectMessage om = _session.createObjectMessage();
            om.setObject(evtObj);
            if (_logger.isDebugEnabled())
            {
               _logger.debug("sending message to client - " + om);
            }
            _sender.send(om);
         }
      }
      catch (Exception ex)
      {
         // Any failure, including a payload that setObject cannot serialize, is logged by message
         // only and not rethrown, so callers cannot tell that a send failed.
         _logger.error("can not send message:" + ex.getMessage());
      }
   }

   /**
    *"Stop" the opened connection to the server
    *
    */
   public void stop()
   {
      try
      {
         // Only this instance's sender is closed; the shared static connection and session stay
         // open for other senders.
         if (_sender != null)
         {
            _sender.close();
            _sender = null;
         }

         // the client(ChannelImpl) does not own the channel, it's up to the
         // server to destroy it
         _channel = null;
         // If closing the sender throws, these resets are skipped and the exception is ignored.
         _queue = null;
      }
      catch (JMSException ex)
      {
      }
   }

   /**
    * destroy the setup
    */
   public void finallize()
   {
      // Same effect as stop, so it does not release the shared connection either.
      stop();
   }

   /**
    * Appends the queue, channel and sender to Object's identity string, which shows the path this
    * sender uses.
    */
   public String toString()
   {
      String strSuper = super.toString();

      StringBuilder str = new StringBuilder(strSuper);

      str.append(" queue - ").append(_queue);
      str.append(" channel - ").append(_channel);
      str.append(" sender - ").append(_sender);

      return str.toString();
   }
}
