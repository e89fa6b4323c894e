// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.data;

/** An HTTP method. */
public final class Method {

    public static final Method GET = new Method("GET");
    public static final Method POST = new Method("POST");
    public static final Method PUT = new Method("PUT");
    public static final Method DELETE = new Method("DELETE");

    private final String name;

    private Method(String name) {
        this.name = name;
    }

    public static Method valueOf(String name) {
        for (Method m : new Method[] { GET, POST, PUT, DELETE }) {
            if (m.name.equalsIgnoreCase(name)) {
                return m;
            }
        }
        return new Method(name.toUpperCase());
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object other) {
        return other instanceof Method && ((Method) other).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
