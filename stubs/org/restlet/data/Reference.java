// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.data;

import java.net.URI;

/** A URI, with the base that routing has taken off it so far. */
public class Reference {

    private final String identifier;
    private String baseRef;

    public Reference(String identifier) {
        this.identifier = identifier;
    }

    public String getBaseRef() {
        return baseRef;
    }

    public void setBaseRef(String baseRef) {
        this.baseRef = baseRef;
    }

    /** What follows the base reference; the whole URI when there is no base. */
    public String getRemainingPart() {
        if (baseRef != null && identifier.startsWith(baseRef)) {
            return identifier.substring(baseRef.length());
        }
        return identifier;
    }

    /** The host name or address of the URI. */
    public String getHostDomain() {
        try {
            return new URI(identifier).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    public String toString() {
        return identifier;
    }
}
