// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.data;

import org.restlet.resource.DomRepresentation;
import org.restlet.resource.Representation;

/** A request or response, with its entity. */
public abstract class Message {

    private Representation entity;

    public Representation getEntity() {
        return entity;
    }

    public void setEntity(Representation entity) {
        this.entity = entity;
    }

    /** The entity read as an XML document, or null when there is no entity. */
    public DomRepresentation getEntityAsDom() {
        if (entity == null) {
            return null;
        }
        if (entity instanceof DomRepresentation) {
            return (DomRepresentation) entity;
        }
        return new DomRepresentation(entity);
    }
}
