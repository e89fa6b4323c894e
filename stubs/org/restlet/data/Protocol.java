// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.data;

/** A protocol that connectors speak. */
public final class Protocol {

    public static final Protocol HTTP = new Protocol("http", "HTTP");

    private final String schemeName;
    private final String name;

    private Protocol(String schemeName, String name) {
        this.schemeName = schemeName;
        this.name = name;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String toString() {
        return name;
    }
}
