// Stand-in for the application server's messaging service: an embedded ActiveMQ broker (a served
// package), started with the server's naming, whose connection factory and topics of the server's
// events and SMI-S events are bound under the names the server (/ConnectionFactory, topic/fmsTopic,
// topic/smisTopic) and its remote clients (jms/RemoteConnectionFactory, jms/topic/fmsTopic,
// jms/topic/smisTopic) look up, and so are the queues on which the server answers the clients' long
// tasks (jms/queue/SwitchHealthAnalysis, jms/queue/NPV, jms/queue/ESP, jms/queue/FlexAtah). The broker
// listens on messaging.port (server.port + 1 by default) of this machine.
package org.jboss.as.messaging;

import java.net.InetAddress;

import javax.naming.Context;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;

public class Messaging {
	private static BrokerService _Broker;

	/**
	 * The factory that remote clients get, serialized: it trusts the classes of the events in object
	 * messages there too (its serialized form keeps only its properties, which leave that out).
	 */
	public static class RemoteConnectionFactory extends ActiveMQConnectionFactory {
		private static final long serialVersionUID = 1L;

		public RemoteConnectionFactory() {
			setTrustAllPackages(true);
		}
	}

	/** Starts the broker once and binds its names in the given context of this process. */
	public static synchronized void start(Context ctx) throws Exception {
		if (_Broker != null)
			return;
		int port = Integer.getInteger("messaging.port", Integer.getInteger("server.port", 4447) + 1);
		BrokerService broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector("tcp://0.0.0.0:" + port);
		broker.start();
		_Broker = broker;
		String host = System.getProperty("java.rmi.server.hostname", InetAddress.getLocalHost().getHostAddress());
		ActiveMQConnectionFactory remote = new RemoteConnectionFactory();
		remote.setBrokerURL("tcp://" + host + ":" + port);
		ActiveMQConnectionFactory local = new ActiveMQConnectionFactory("vm://localhost?create=false");
		local.setTrustAllPackages(true);
		ActiveMQTopic topic = new ActiveMQTopic("fmsTopic");
		ctx.rebind("/ConnectionFactory", local);
		ctx.rebind("topic/fmsTopic", topic);
		ctx.rebind("jms/RemoteConnectionFactory", remote);
		ctx.rebind("jms/topic/fmsTopic", topic);
		ActiveMQTopic smis = new ActiveMQTopic("smisTopic");
		ctx.rebind("topic/smisTopic", smis);
		ctx.rebind("jms/topic/smisTopic", smis);
		for (String queue : new String[] { "SwitchHealthAnalysis", "NPV", "ESP", "FlexAtah" })
			ctx.rebind("jms/queue/" + queue, new ActiveMQQueue(queue));
	}
}
