// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.resource;

import org.restlet.data.MediaType;

/** Content held as text. */
public class StringRepresentation extends Representation {

    private final String text;

    public StringRepresentation(CharSequence text, MediaType mediaType) {
        super(mediaType);
        this.text = text == null ? null : text.toString();
    }

    public String getText() {
        return text;
    }
}
