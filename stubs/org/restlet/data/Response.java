// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.data;

/** The answer to a request: a status and an entity. */
public class Response extends Message {

    private final Request request;
    private Status status = Status.SUCCESS_OK;

    public Response(Request request) {
        this.request = request;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setStatus(Status status, String description) {
        this.status = new Status(status, description);
    }
}
