// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.util;

import java.util.ArrayList;

import org.restlet.Restlet;
import org.restlet.Server;
import org.restlet.data.Protocol;

/** The servers of a component, each handing its calls to the component's target. */
public class ServerList extends ArrayList<Server> {

    private static final long serialVersionUID = 1L;

    private final Restlet target;

    public ServerList(Restlet target) {
        this.target = target;
    }

    public Server add(Protocol protocol, int port) {
        Server server = new Server(protocol, port, target);
        add(server);
        return server;
    }
}
