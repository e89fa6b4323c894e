package com.cisco.dcbu.smis.provider.subscription;

import com.cisco.dcbu.smis.provider.common.LogLevel;

import java.io.EOFException;
import java.net.SocketException;
import java.rmi.RemoteException;
import java.util.Properties;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * This class works as JMS event subscriber On client side.
 * 
 */
public class EventHandler implements MessageListener, ExceptionListener{
	private static final long serialVersionUID = 1L;
	private static final String TOPIC_SMIS = "jms/topic/smisTopic";
	/**
	 * Fixed at construction; the protected no-argument constructor leaves it at -1 and sets up no
	 * connection.
	 */
	private final int _port;
	static LogLevel _logger = new LogLevel();
	
   
    
    private TopicConnection _conn = null;
    private TopicSession _session = null;	    
    private Topic _topic = null;

	private static EventHandler _eventHandler = null;
	/**
	 * Set only as the last step of a successful setupPubSub and cleared by stop and by
	 * onException; while it is true, setupPubSub returns at once.
	 */
	private boolean _connectionIsUp = false;
    
    String _serverHost;
	
	protected EventHandler() {
	    _port = -1;
	}

	/**
	 * A failed setupPubSub aborts construction with RemoteException before any subscriber exists.
	 */
	private EventHandler(String host, int port) throws RemoteException, JMSException {
		_port = port;	
		_serverHost = host;
		_logger.log(LogLevel.DEBUG,"EventHandle init server host:"+_serverHost+":"+_port);
		setupPubSub();
		setSubscriber("");
	}
	
	/**
	 * Connects to the JMS publisher on the server and creates a topic session.
	 * Does nothing if the connection is already up.
	 * 
	 */
	 public void setupPubSub() throws RemoteException  {
	     if (_connectionIsUp) {
	         return;
	     }

	     // Save current classLoader
	     ClassLoader prevCl1 = this.getClass().getClassLoader(); 
	     ClassLoader prevCl2 = Thread.currentThread().getContextClassLoader(); 
	     _logger.log(LogLevel.ERROR,"ClassLoader prevCl1: " + prevCl1);
	     _logger.log(LogLevel.ERROR,"ClassLoader prevCl2: " + prevCl2);

	     try {
	         // Tear down any previous connection and session.
	         stop();

	         // Use this class's classloader as context classloader while looking up JMS resources
	         Thread.currentThread().setContextClassLoader(prevCl1);

	         Properties properties = new Properties();
	         properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.jboss.naming.remote.client.InitialContextFactory");
	         properties.put("java.naming.factory.url.pkgs", "org.jboss.ejb.client.naming:org.jnp.interfaces");
	         String serverUrl = "remote://" + _serverHost + ":" + _port;
	         properties.put(Context.PROVIDER_URL, serverUrl);
	         InitialContext _context = new InitialContext(properties);

	         Object tmp = _context.lookup("jms/RemoteConnectionFactory");
	         TopicConnectionFactory tcf = (TopicConnectionFactory) tmp;   
	         _conn = tcf.createTopicConnection();	         
	         _topic = (Topic)_context.lookup(TOPIC_SMIS);
	         _session = _conn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
	         _conn.start();
	         _conn.setExceptionListener(this);
	         // Set last, so any exception above leaves the flag false and the next call retries
	         // the full setup after stop.
	         _connectionIsUp = true;          
	     } catch ( Exception e) {
	         _logger.log(LogLevel.WARNING, "Failed to init jms client. Reason: " + e.getMessage(), e);
	         throw new RemoteException(e.getMessage());
	     } finally {
	         // Restore classLoader
	         Thread.currentThread().setContextClassLoader(prevCl2);
	     }
	 }
    
    /**
     * Needs _conn from a successful setupPubSub. It opens a fresh non-transacted auto-acknowledge
     * session, replacing _session, and with noLocal false it also receives messages published over
     * this same connection.
     */
    public TopicSubscriber setSubscriber(String messageSelector) throws JMSException {
    	TopicSubscriber subScriber = null;
        _session = _conn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
    	subScriber =  _session.createSubscriber(_topic, messageSelector, 
    			                                  false); 
    	subScriber.setMessageListener(this);
    	return subScriber;
    }
    	
    public void removeSubscriber(TopicSubscriber subScriber) throws JMSException {	
    	if (subScriber != null){
			subScriber.close();
			subScriber = null;
		}
    }
    
    /**
     * Host and port matter only on the first call; later calls return the existing instance
     * whatever arguments they pass.
     */
    public static EventHandler getInstance(String host, int port) throws RemoteException, JMSException {
		if (_eventHandler == null) {
			_eventHandler = new EventHandler(host, port);
		}
		return _eventHandler;
	}
    
	@Override
	public void onException(JMSException ex) {
		if (!_connectionIsUp) {
		    return;
		}
		// Only socket or EOF causes mark the link down so setupPubSub will rebuild it; other
		// errors are just logged.
		if (ex.getCause() instanceof SocketException || ex.getCause() instanceof EOFException) {
		    _connectionIsUp = false;
		}
		_logger.log(LogLevel.WARNING, "EventHandle receive JMS Exception. Reason: " + ex.getMessage(), ex);
	}

	@Override
	public void onMessage(Message msg) {
	    // Save current classLoader
	    ClassLoader prevCl1 = this.getClass().getClassLoader(); 
	    ClassLoader prevCl2 = Thread.currentThread().getContextClassLoader(); 
	    _logger.log(LogLevel.ERROR,"ClassLoader prevCl1: " + prevCl1);
	    _logger.log(LogLevel.ERROR,"ClassLoader prevCl2: " + prevCl2);
        // The cast happens before the try, so a message that is not an ObjectMessage throws
        // ClassCastException out of this method instead of being logged.
        ObjectMessage om = (ObjectMessage)msg;
        Object event = null;
	    try {
            // Use this class's classloader as context classloader while reading the message object
	        Thread.currentThread().setContextClassLoader(prevCl1);
            // Deserialised while this class's loader is the context loader, so event classes
            // visible to it can be resolved; a null payload fails at toString and is logged.
            event = om.getObject();
            _logger.log(LogLevel.DEBUG, "Processing event. " + event.toString());      
            EventDispatcher.getInstance().enqueue(event);
	    } catch (Exception e) {
            _logger.log(LogLevel.WARNING, "Failed to process event. "+  om.toString() + " Reason: " + e.getMessage(), e);
        } finally {
	        // Restore classLoader
	        Thread.currentThread().setContextClassLoader(prevCl2);
	    }
	}
	
	/**
	 * Close errors are swallowed and the flag is cleared regardless; if closing the session
	 * throws, the connection is left unstopped and still referenced.
	 */
	public void stop() throws JMSException{
	    try {
	        if (_session != null) {
	            _session.close();
	            _session = null;
	        }
	        if (_conn != null) {
	            _conn.stop();
	            _conn = null;
	        }
	    } catch (JMSException ex) {
	    }
		_connectionIsUp = false;		
	}
	
	// Clears the singleton instance so the next getInstance call creates a new one.
	public void remove() {
	    _eventHandler = null;
	}
	
	public int getClientPort() throws RemoteException {
		return _port;
	}

}
