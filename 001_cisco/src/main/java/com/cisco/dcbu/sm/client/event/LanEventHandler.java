/*
 * Does the same JMS handoff as FabricEventHandler but with the LAN message selector. Each readable
 * ObjectMessage payload is enqueued on EventDispatcher, and an unreadable one is logged and
 * dropped.
 */
package com.cisco.dcbu.sm.client.event;

import com.cisco.dcbu.sm.common.event.AbstractEventHandler;
import com.cisco.dcbu.sm.common.event.MessageSelector;

import java.rmi.RemoteException;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

public class LanEventHandler extends AbstractEventHandler {
	// manage singleton 
	private static LanEventHandler _eventHandler = null;


	// topic the handler subscribes to
    private static final String TOPIC_FM = "jms/topic/fmsTopic";

	/**
	 * The constructor is public, so instances other than the one getInstance caches can also be
	 * created.
	 */
	public LanEventHandler(String host,int port) throws RemoteException {
	    super(host,port);
	}
	@Override
	protected void setMessageSelector() throws JMSException {
	    setMessageSelector(MessageSelector.LAN_MSG_SELECTOR);
	}

	/**
	 * Return the single instance of the LanEventHandler class
	 * 
	 * @throws RemoteException
	 */
	public static LanEventHandler getInstance(String host,int port) throws RemoteException {
	    // Once an instance exists, later calls reuse it and ignore host and port.
	    if (_eventHandler == null) {
	        _eventHandler = new LanEventHandler(host,port);
	    }
	    return _eventHandler;
	}

	@Override
	public void onMessage(Message msg) {

		ObjectMessage om = (ObjectMessage) msg;
		Object event = null;
		try {
			event = om.getObject();
		}
		catch (Exception ex) {
			_logger.error("error process event:" + om.toString());
			return;
		}

		EventDispatcher.getInstance().enqueue(event);
	}

	@Override
	public void remove() {
		// Clears the cached instance so that getInstance builds a new one on its next call.
		_eventHandler = null;
		
	}
	@Override
	protected String getTopic() {
		return TOPIC_FM;
	}
}
