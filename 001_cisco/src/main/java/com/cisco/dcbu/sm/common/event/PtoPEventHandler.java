/*
 * Receives messages from a named JMS queue on a remote server and forwards their payloads to a
 * QueueListener. The public constructor stores the queue name and listener, then calls setupQueue.
 * setupQueue looks up the connection factory and queue through JNDI, registers this object as both
 * message and exception listener, and marks the connection up. onException clears that flag when
 * the connection drops, so a later setupQueue call rebuilds everything. stop, dispose and
 * finallize release the connection, the listener, or both.
 */
package com.cisco.dcbu.sm.common.event;

import java.io.EOFException;
import java.net.SocketException;
import java.util.Properties;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

public class PtoPEventHandler implements MessageListener, ExceptionListener
{
   private static final long serialVersionUID = 1L;

   /**
    * Read once from the server.port system property, defaulting to 4447, and fixed for the life of
    * the handler.
    */
   private final int _port;
   protected final static Logger _logger = Logger.getLogger(PtoPEventHandler.class);

   private QueueConnection _conn = null;
   private QueueSession _session = null;
   private Queue _queue = null;

   private QueueReceiver _recv = null;
   private String _queueName;
   /**
    * True only between a successful setupQueue and either stop or a socket or EOF failure reported
    * to onException.
    */
   private boolean _connectionIsUp = false;
   private String _server;

   protected QueueListener _listener;

   /**
    * Leaves the queue name and listener unset and opens no connection.
    */
   protected PtoPEventHandler()
   {
      // get the port
      _port = Integer.getInteger("server.port", new Integer(4447));
   }

   public PtoPEventHandler(String queueName, QueueListener l) throws Exception
   {
      _queueName = queueName;

      // get the port
      _port = Integer.getInteger("server.port", new Integer(4447));
      _listener = l;

      setupQueue();
   }

   public void setupQueue() throws Exception
   {
      // Makes repeated calls harmless while connected; after onException clears the flag, the next
      // call reconnects.
      if (_connectionIsUp)
      {
         return;
      }

      try
      {
         _server = System.getProperty("server.bindaddrs", "localhost");
         if (_server == null || _server.equals(""))
         {
            _server = "localhost";
         }
         String serverUrl = "remote://" + _server + ":" +_port;

         if (_logger.isDebugEnabled())
         {
            _logger.debug("settting up queue to serverURL: " + serverUrl + " and queueName: " + _queueName);
         }

         // Releases any receiver, session and connection left from an earlier, lost connection
         // before new ones are created.
         stop();
         Properties properties = new Properties();
         properties.put("java.naming.factory.initial", "org.jboss.naming.remote.client.InitialContextFactory");
         properties.put("java.naming.factory.url.pkgs","org.jboss.ejb.client.naming");
         properties.put("java.naming.provider.url", serverUrl);
         properties.put("java.naming.security.principal", "admin");
         properties.put("java.naming.security.credentials", "<PASSWORD>");

         InitialContext _context = new InitialContext(properties);

         Object tmp = _context.lookup("jms/RemoteConnectionFactory");
         QueueConnectionFactory tcf = (QueueConnectionFactory)tmp;
         _conn = tcf.createQueueConnection();

         // The queue name must be a JNDI name bound on the server; the Queue found here is what
         // getCommunicationObject returns.
         _queue = (Queue)_context.lookup(_queueName);

         _session = _conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
         _recv = _session.createReceiver(_queue);
         // The listener is registered before the connection starts, so delivery cannot begin
         // before this handler is attached.
         _recv.setMessageListener(this);

         _conn.start();
         _conn.setExceptionListener(this);
         _connectionIsUp = true;
      }
      catch (Exception ex)
      {
         if (_logger.isDebugEnabled())
         {
            _logger.debug("can not init queue handler", ex);
         }
         // Callers get a plain Exception carrying only the original message; the cause and stack
         // trace appear only in the debug log.
         throw new Exception(ex.getMessage());
      }
   }

   public void setListener(QueueListener l)
   {
      _listener = l;
   }

   /**
    * This is single point for clients to acquire the communcation object to
    * use by a publish side to send message
    *
    * @return Object
    */
   public Object getCommunicationObject()
   {
      // Null until setupQueue succeeds; the returned Queue can be passed to
      // CommunicationObjectSender to send messages to this handler's queue.
      return _queue;
   }

   /**
    * Other JMS errors leave the flag set, so setupQueue still treats the connection as up and
    * returns at once.
    */
   public void onException(JMSException ex)
   {
      // we've lost the connection to the server
      if (_connectionIsUp && (ex.getCause() instanceof SocketException || ex.getCause() instanceof EOFException))
      {
         // mark the connection to the server as lost
         _connectionIsUp = false;
      }
   }

   public void onMessage(Message msg)
   {
      Object ojb = null;
      // Only object and text messages yield a payload; any other type, or a JMSException while
      // reading one, leaves it null and the message is only logged below.
      if (msg instanceof ObjectMessage)
      {
         try
         {
            ObjectMessage om = (ObjectMessage)msg;
            ojb = om.getObject();
         }
         catch (JMSException jme)
         {
         }
      }
      else if (msg instanceof TextMessage)
      {
        try
        {
          TextMessage tm = (TextMessage)msg;
          ojb = tm.getText();
        }
        catch (JMSException jme)
        {
        }
      }

      // forward to the listener
      if(_listener != null  && ojb != null)
      {
         // The listener gets the payload itself, the deserialized object or the text string, not
         // the JMS message.
         _listener.onMessage(ojb);
      }
      else
      {
         _logger.error("message not sent to client as the listener or the ojb was null, listener - " + _listener  + " obj - " + ojb);
      }
   }

   /**
    * Stops the connection with the server
    */
   public void stop()
   {
      // The receiver closes first, then the connection is stopped so delivery halts before the
      // session and connection close. A JMSException at any step skips the remaining steps and is
      // ignored.
      try
      {
        if (_recv != null)
        {
           _recv.close();
           _recv = null;
        }
        // Closing conn also closes all sessions made by this conn
        if (_conn != null)
        {
           _conn.stop();
        }
        if (_session != null)
        {
           _session.close();
           _session = null;
        }
        if (_conn != null)
        {
           _conn.close();
           _conn = null;
        }
      }
      catch (JMSException ex)
      {
      }

      // Cleared even if a close failed, so the next setupQueue rebuilds the connection.
      _connectionIsUp = false;
   }

   /**
    * close the PtoPEventHandler for use within the VM
    */
   public void dispose()
   {
      // Detaches the listener but keeps the connection, so later messages are still received but
      // are only logged as undeliverable.
      _listener = null;
   }

   /**
    * termninate the underlising connection with the server
    */
   public void finallize()
   {
      // Closes the connection first, then drops the listener.
      stop();
      _listener = null;
   }
}
