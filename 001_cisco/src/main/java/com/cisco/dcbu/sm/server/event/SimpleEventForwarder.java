package com.cisco.dcbu.sm.server.event;

import com.cisco.dcbu.lib.util.channel.ChannelConsumer;
import com.cisco.dcbu.lib.util.channel.ChannelImpl;
import com.cisco.dcbu.sm.common.event.DiscoveryEvent;
import com.cisco.dcbu.sm.common.event.InventoryChangeEvent;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.ModelEvent;
import com.cisco.dcbu.sm.common.event.ServerEvent;
import com.cisco.dcbu.sm.common.event.SessionEvent;
import com.cisco.dcbu.sm.server.discovery.DiscoveryEventListenerIf;
import com.cisco.dcbu.sm.server.facade.SessionEventListenerIf;
import com.cisco.dcbu.sm.server.inventory.InventoryEventListenerIf;
import com.cisco.dcbu.sm.server.model.ModelEventListenerIf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.Remote;

/**
 * Forwards events to the consumers registered on the FM event channel.
 * Serializable events are copied before they are queued.
 */

public class SimpleEventForwarder extends EventForwarder implements
		ModelEventListenerIf, SessionEventListenerIf,
		DiscoveryEventListenerIf, InventoryEventListenerIf{


	private static final String FM_EVENT_CHANNEL = "FMEventChannel";
	private ChannelImpl<Object> channel = new ChannelImpl<Object>(
			FM_EVENT_CHANNEL);

	SimpleEventForwarder() {
	}

	@Override
	protected void disconnect() {
		// do nothing
	}
	private Serializable makeCopy(Serializable object) throws IOException,
			ClassNotFoundException {
		// rmi object, don't make copy
		if (object instanceof Remote) {
			return object;
		}

		// don't copy java.lang objects
		if (object.getClass().getName().indexOf("java.lang") >= 0) {
			return object;
		}

		// Make a copy for the object so that the client
		// has no a direct reference to the object generated
		// in the server side.
		Serializable ret = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream oOut = new ObjectOutputStream(out);
		oOut.writeObject(object);
		oOut.reset();
		oOut.close();

		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		ObjectInputStream oIn = new ObjectInputStream(in);
		ret = (Serializable) oIn.readObject();
		return ret;
	}

	/**
	 * queue an event.
	 * 
	 * @param evtObj
	 *            the event object.
	 */
	@Override
	public void queue(Object evtObj) {
		if (_Logger.isDebugEnabled()) {
			if (evtObj instanceof DiscoveryEvent) {
				_Logger.debug("Forward DiscoveryEvent:" + (DiscoveryEvent) evtObj);
			} else if (evtObj instanceof ModelEvent) {
				_Logger.debug("Forward ModelEvent:" + toString((ModelEvent) evtObj));
			} else if (evtObj instanceof LogEvent) {
				_Logger.debug("Forward LogEvent:" + (LogEvent) evtObj);
			} else if (evtObj instanceof InventoryChangeEvent) {
				_Logger.debug("Forward InventoryEvent:" + (InventoryChangeEvent) evtObj);
			} else if (evtObj instanceof ServerEvent) {
				_Logger.debug("Forward serverEvent:" + (ServerEvent) evtObj);
			} else if (evtObj instanceof SessionEvent) {
				_Logger.debug("Forward sessionEvent:" + (SessionEvent) evtObj);
			} else {
				_Logger.debug("Forward unknow Event:" + evtObj);
			}
		}
		try {
			// make a copy to prevent clients from directly
			// referencing the event object in the server side.
			if (evtObj instanceof Serializable) {
				evtObj = makeCopy((Serializable) evtObj);
			}
			channel.queue(evtObj);
		} catch (Exception ex) {
			_Logger
					.error("SimpleEventForwarder.queue(): cannot send message. " + ex.getMessage());
		}
	}
	
	public ChannelImpl<Object> getChannel() {
		return this.channel;
	}
	/**
	 * Add a channel consumer.
	 * 
	 * @param obj
	 *            consumer object
	 */
	
	public static void addConsumer(Object obj) {
		ChannelImpl<Object> channel = ((SimpleEventForwarder)EventForwarder.getInstance()).getChannel();
		
		channel.addConsumer( (ChannelConsumer)obj);
	}
}
