// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.data;

/** The media type of a representation. */
public final class MediaType {

    public static final MediaType TEXT_XML = new MediaType("text/xml");

    private final String name;

    private MediaType(String name) {
        this.name = name;
    }

    /** The media type of a Content-Type header value (parameters such as charset left out). */
    public static MediaType valueOf(String contentType) {
        if (contentType == null || contentType.trim().length() == 0) {
            return null;
        }
        String name = contentType.split(";")[0].trim().toLowerCase();
        if (name.equals(TEXT_XML.name)) {
            return TEXT_XML;
        }
        return new MediaType(name);
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object other) {
        return other instanceof MediaType && ((MediaType) other).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
