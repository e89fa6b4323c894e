// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet;

import org.restlet.data.Request;
import org.restlet.data.Response;

/** A set of restlets under one root, which the subclass makes in createRoot. */
public abstract class Application extends Restlet {

    private Restlet root;

    public Application() {
        super(new Context());
    }

    public abstract Restlet createRoot();

    public void handle(Request request, Response response) {
        super.handle(request, response);
        Restlet target;
        synchronized (this) {
            if (root == null) {
                root = createRoot();
            }
            target = root;
        }
        if (target == null) {
            response.setStatus(org.restlet.data.Status.CLIENT_ERROR_NOT_FOUND);
        } else {
            target.handle(request, response);
        }
    }
}
