// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.resource;

import java.io.IOException;

import org.restlet.data.MediaType;

/** The content of a message, of some media type. */
public abstract class Representation {

    private MediaType mediaType;

    protected Representation(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /** The content as text. */
    public abstract String getText() throws IOException;
}
