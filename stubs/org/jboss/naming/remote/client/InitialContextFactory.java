// Stand-in for the application server's remote naming client: every name is asked of the server that
// java.naming.provider.url (remote://host:port) names, through the naming stand-in's remote part.
package org.jboss.naming.remote.client;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

public class InitialContextFactory implements javax.naming.spi.InitialContextFactory {
	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
		return org.jboss.as.naming.InitialContextFactory.remoteContext(environment);
	}
}
