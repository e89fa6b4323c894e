// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet.data;

/** A name and its value. */
public class Parameter {

    private String name;
    private String value;

    public Parameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return name + "=" + value;
    }
}
