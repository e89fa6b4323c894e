// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet;

/** What the restlets of one application share. */
public class Context {

    public Context() {
    }
}
