// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.data;

/** A cookie sent by a client. */
public class Cookie extends Parameter {

    public Cookie(String name, String value) {
        super(name, value);
    }
}
