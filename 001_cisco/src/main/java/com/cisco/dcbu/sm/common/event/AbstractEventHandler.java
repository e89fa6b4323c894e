package com.cisco.dcbu.sm.common.event;

import java.io.EOFException;
import java.net.SocketException;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MessageListener;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/**
 * Subscriber of a topic of the server's events: it connects to the JMS server of a host,
 * receives the messages that its selector (and an optional filter) accept and tells its
 * connection listener when the connection to the server is lost.
 */
public abstract class AbstractEventHandler implements MessageListener, ExceptionListener
{
   protected final static Logger _logger = Logger.getLogger(AbstractEventHandler.class);

   /** the address of this client, as the server sees it */
   private static String _ClientHost;

   private String _server;
   private int _port;
   private TopicConnection _conn;
   private TopicSession _session;
   private Topic _topic;
   private TopicSubscriber _subscriber;
   private String _selector = "";
   private String _filter;
   private ConnectionListener _connListener;
   private boolean _connectionIsUp = false;

   /** A handler that is fed in process, without a connection. */
   protected AbstractEventHandler()
   {
   }

   protected AbstractEventHandler(String host, int port) throws RemoteException
   {
      if (host == null || host.length() == 0)
         throw new RemoteException("no server host for the event handler");
      _server = host;
      _port = port;
   }

   public static void setClientHost(String host)
   {
      _ClientHost = host;
   }

   public String getServertHost()
   {
      return _server;
   }

   public void setConnectionListener(ConnectionListener l)
   {
      _connListener = l;
   }

   /** The name of the topic to subscribe to. */
   protected abstract String getTopic();

   /** Sets the selector of the messages of this handler. */
   protected abstract void setMessageSelector() throws JMSException;

   /** Drops the single instance of the handler. */
   public abstract void remove();

   protected void setMessageSelector(MessageSelector selector) throws JMSException
   {
      _selector = selector.value();
   }

   /** Connects to the server and subscribes to the topic. */
   public synchronized void setupPubSub() throws Exception
   {
      if (_connectionIsUp)
         return;
      stop();
      try
      {
         String serverUrl = "remote://" + _server + ":" + _port;
         _logger.debug("setting up topic " + getTopic() + " on " + serverUrl + " for client " + _ClientHost);
         Properties properties = new Properties();
         properties.put("java.naming.factory.initial", "org.jboss.naming.remote.client.InitialContextFactory");
         properties.put("java.naming.factory.url.pkgs", "org.jboss.ejb.client.naming");
         properties.put("java.naming.provider.url", serverUrl);
         InitialContext context = new InitialContext(properties);
         TopicConnectionFactory tcf = (TopicConnectionFactory)context.lookup("jms/RemoteConnectionFactory");
         _conn = tcf.createTopicConnection();
         _topic = (Topic)context.lookup(getTopic());
         _session = _conn.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
         setMessageSelector();
         subscribe();
         _conn.setExceptionListener(this);
         _conn.start();
         _connectionIsUp = true;
      }
      catch (Exception ex)
      {
         _logger.debug("can not init topic handler", ex);
         stop();
         throw new Exception(ex.getMessage());
      }
   }

   /** Receives from now on only the messages that also match the filter. */
   public synchronized void setSubscriber(String filter) throws JMSException
   {
      _filter = filter;
      if (_session != null)
      {
         if (_subscriber != null)
            _subscriber.close();
         subscribe();
      }
   }

   private void subscribe() throws JMSException
   {
      String selector = _selector;
      if (_filter != null && _filter.trim().length() > 0)
         selector = (selector == null || selector.length() == 0) ? _filter : selector + " AND (" + _filter + ")";
      _subscriber = _session.createSubscriber(_topic, selector == null || selector.length() == 0 ? null : selector, false);
      _subscriber.setMessageListener(this);
   }

   public void onException(JMSException ex)
   {
      // the connection to the server is lost
      if (_connectionIsUp && (ex.getCause() instanceof SocketException || ex.getCause() instanceof EOFException))
      {
         _connectionIsUp = false;
         if (_connListener != null)
            _connListener.connectionDown();
      }
   }

   /** Closes the connection to the server. */
   public synchronized void stop() throws JMSException
   {
      try
      {
         if (_subscriber != null)
            _subscriber.close();
         if (_session != null)
            _session.close();
         if (_conn != null)
            _conn.close();
      }
      finally
      {
         _subscriber = null;
         _session = null;
         _conn = null;
         _connectionIsUp = false;
      }
   }
}
