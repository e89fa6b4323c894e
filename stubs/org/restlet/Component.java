// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet;

import org.restlet.util.ServerList;

/** Servers that listen on ports and hand every call to the default host. */
public class Component extends Restlet {

    private final VirtualHost defaultHost = new VirtualHost(new Context());
    private final ServerList servers = new ServerList(defaultHost);

    public Component() {
    }

    public ServerList getServers() {
        return servers;
    }

    public VirtualHost getDefaultHost() {
        return defaultHost;
    }

    public synchronized void start() throws Exception {
        for (Server server : servers) {
            server.start();
        }
        super.start();
    }

    public synchronized void stop() throws Exception {
        for (Server server : servers) {
            server.stop();
        }
        super.stop();
    }
}
