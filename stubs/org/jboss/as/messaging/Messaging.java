// Stand-in for the application server's messaging service: an embedded ActiveMQ broker (a served
// package), started with the server's naming, whose connection factory and topic of the server's
// events are bound under the names the server (/ConnectionFactory, topic/fmsTopic) and its remote
// clients (jms/RemoteConnectionFactory, jms/topic/fmsTopic) look up. The broker listens on
// messaging.port (server.port + 1 by default) of this machine.
package org.jboss.as.messaging;

import java.net.InetAddress;

import javax.naming.Context;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQTopic;

public class Messaging {
	private static BrokerService _Broker;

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
		ActiveMQConnectionFactory remote = new ActiveMQConnectionFactory("tcp://" + host + ":" + port);
		remote.setTrustAllPackages(true);
		ActiveMQConnectionFactory local = new ActiveMQConnectionFactory("vm://localhost?create=false");
		local.setTrustAllPackages(true);
		ActiveMQTopic topic = new ActiveMQTopic("fmsTopic");
		ctx.rebind("/ConnectionFactory", local);
		ctx.rebind("topic/fmsTopic", topic);
		ctx.rebind("jms/RemoteConnectionFactory", remote);
		ctx.rebind("jms/topic/fmsTopic", topic);
	}
}
