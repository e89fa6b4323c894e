/*
 * Delivers serializable event objects to a client over one of two transports chosen at
 * construction: an in-process ChannelImpl, or a JMS queue reached through a remote JNDI lookup.
 * The constructor picks the transport from the runtime type of its argument. For a queue it builds
 * a sender on a JMS connection and session held in static fields, so every queue-backed instance
 * reuses the same pair once it exists. send routes each object to whichever transport is set and
 * logs failures instead of throwing. After stop clears the references, send does nothing.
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
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CommunicationObjectSender {
	
	private static final Logger _logger = LogManager.getLogger(CommunicationObjectSender.class);
	
	Queue _queue=null;
	/**
	 * Static, so setupSession builds the connection and session only when either is null, and
	 * every instance then sends through the same pair.
	 */
	static QueueConnection _conn = null;
	static QueueSession _session = null;
	/**
	 * Set only when constructed with a ChannelImpl; send checks it before the queue sender.
	 */
	ChannelImpl<Object> _channel=null;
	QueueSender _sender= null;
	
	/**
	 * Any other argument type, null included (instanceof is false for null), ends in
	 * IllegalArgumentException.
	 */
	public CommunicationObjectSender(Object obj) throws Exception {
		if (obj instanceof ChannelImpl) {
			_channel = (ChannelImpl<Object>)obj;
		} else if (obj instanceof Queue) {
			_queue = (Queue)obj;
			setupPtoP();
		} else {
			throw new IllegalArgumentException("This is not a supported object");
		}
	}

	private void setupPtoP() throws Exception {
		setupSession();
		try {
			_sender = _session.createSender(_queue);
		} catch (javax.jms.IllegalStateException ex) {
			_logger.error("Caught Illegal State Exception on creating point to point queue.  Will recreate session and try again.", ex);
			_session = null;
			setupSession();
			_sender = _session.createSender(_queue);
		}
	}

	private void setupSession() throws Exception {
		// Either reference being null is enough to rebuild both, and the new connection replaces
		// _conn.
		if (_conn == null || _session == null) {
			
			//create JNDI registry and look up ConnectionFactory
			Integer port = Integer.getInteger("server.port", new Integer(4447));
			String server = System.getProperty("server.bindaddrs", "localhost");
			if (server == null || server.equals(""))
				server = "localhost";
			
			Properties properties = new Properties();
			properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.jboss.naming.remote.client.InitialContextFactory");
			String  serverUrl = "remote://" + server + ":" + port;
			properties.put(Context.PROVIDER_URL, serverUrl);
			
			InitialContext context = new InitialContext(properties);
			Object lookup = context.lookup("jms/RemoteConnectionFactory");
			QueueConnectionFactory tcf = (QueueConnectionFactory)lookup;
			_conn = tcf.createQueueConnection();
					
			//create session and start the connection
			_session = _conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
			_conn.start();
		}
	}

	public void send(Serializable evtObj) {
		try {
			// If both transports are null, the object is dropped without a log entry.
			if (_channel != null) {
                if (_logger.isDebugEnabled()) {
                	_logger.debug("sending message to client - " + evtObj);
                }
				_channel.queue(evtObj);
			} else if (_sender != null) {
				ObjectMessage om = _session.createObjectMessage();
				om.setObject(evtObj);
                if (_logger.isDebugEnabled()) {
                	_logger.debug("sending message to client - " + om);
                }
				_sender.send(om);
			}
		} catch (Exception ex) {
			// Only the exception message is logged, without the stack trace.
			_logger.error("can not send message:" + ex.getMessage());
		}
	}

	/**
	 * releases all resources used by this object
	 */
	public void stop() {
		// The static connection and session are left open, since other instances may still use
		// them.
		try {
			if (_sender != null) {
				_sender.close();
				_sender = null;
			}
			_channel = null;
			_queue = null;
		} catch (JMSException ex) {
			// ignore exception
		}
	}

	/**
	 * Same effect as calling stop.
	 */
	public void finallize() {
		stop();
	}
	
	@Override
	public String toString() {
		String strSuper = super.toString();
		StringBuilder sb = new StringBuilder(strSuper);
		sb.append(" queue - ").append(_queue);
		sb.append(" channel - ").append(_channel);
		sb.append(" sender - ").append(_sender);
		return sb.toString();
	}
}
