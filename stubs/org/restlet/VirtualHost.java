// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet;

/** The router of a component that gets all calls to its servers. */
public class VirtualHost extends Router {

    public VirtualHost(Context context) {
        super(context);
    }
}
