// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.data;

import org.restlet.util.Series;

/** A call made to a resource: method, target URI, cookies and entity. */
public class Request extends Message {

    private Method method;
    private final Reference resourceRef;
    private final Reference originalRef;
    private Reference referrerRef;
    private final ClientInfo clientInfo = new ClientInfo();
    private final Series<Cookie> cookies = new Series<Cookie>() {
        private static final long serialVersionUID = 1L;

        public Cookie createEntry(String name, String value) {
            return new Cookie(name, value);
        }
    };

    public Request(Method method, String resourceUri) {
        this.method = method;
        this.resourceRef = new Reference(resourceUri);
        this.originalRef = new Reference(resourceUri);
    }

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Reference getResourceRef() {
        return resourceRef;
    }

    public Reference getOriginalRef() {
        return originalRef;
    }

    public Reference getReferrerRef() {
        return referrerRef;
    }

    public void setReferrerRef(String referrerUri) {
        this.referrerRef = referrerUri == null ? null : new Reference(referrerUri);
    }

    public Series<Cookie> getCookies() {
        return cookies;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }
}
