// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet;

import org.restlet.data.Request;
import org.restlet.data.Response;

/** Something that answers calls: subclasses override handle. */
public class Restlet {

    private Context context;
    private volatile boolean started;

    public Restlet() {
        this(null);
    }

    public Restlet(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    void setContext(Context context) {
        this.context = context;
    }

    /** Answers a call; by default it only makes sure this restlet is started. */
    public void handle(Request request, Response response) {
        if (!started) {
            try {
                start();
            } catch (Exception e) {
                response.setStatus(org.restlet.data.Status.SERVER_ERROR_INTERNAL, e.getMessage());
            }
        }
    }

    public void start() throws Exception {
        started = true;
    }

    public void stop() throws Exception {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isStopped() {
        return !started;
    }
}
