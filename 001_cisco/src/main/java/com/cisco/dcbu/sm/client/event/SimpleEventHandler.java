/*
 * Feeds events from SimpleEventForwarder into the client EventDispatcher queue: the constructor
 * passes this handler to the forwarder's addConsumer through reflection, and consume enqueues each
 * event it is given. JMS messages reaching onMessage are ignored.
 */
package com.cisco.dcbu.sm.client.event;

import com.cisco.dcbu.lib.util.channel.Channel;
import com.cisco.dcbu.lib.util.channel.ChannelConsumer;

import java.lang.reflect.Method;

import javax.jms.Message;
import javax.jms.MessageListener;

public class SimpleEventHandler extends FabricEventHandler implements MessageListener, ChannelConsumer<Object>{
	public void consume(Channel<Object> channel, Object event) {
		EventDispatcher.getInstance().enqueue(event);
    }
 
  /**
   * addConsumer is invoked with a null target, so it has to be a static method; any lookup or
   * invoke failure is only logged, and the handler is still built.
   */
  private SimpleEventHandler() {
    try {
      Class cls = Class.forName("com.cisco.dcbu.sm.server.event.SimpleEventForwarder");
      Class arg[] = new Class[1];
      arg[0] = Class.forName("java.lang.Object");
      Method method = cls.getMethod("addConsumer", arg);
      Object param[] = new Object[1];
      param[0] = this;
      method.invoke(null, param);
    }
    catch (Exception ex) {
      _logger.warn("failed to create event consumer:", ex);
    }
  }
  
  public void onMessage(Message msg) {}
	/**
	 * Each call builds a new handler, and so makes another addConsumer call.
	 */
	public static FabricEventHandler getInstance() {
	 return new SimpleEventHandler();
	}
}
