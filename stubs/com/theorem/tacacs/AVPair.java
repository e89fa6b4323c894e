// Stand-in for com.theorem.tacacs (a TACACS+ client library), which no registry here serves: only the members this program calls.
package com.theorem.tacacs;

/** One authorization argument: a name, '=' (mandatory) or '*' (optional), and a value. */
public class AVPair {

    private final String name;
    private final String separator;
    private final String value;

    public AVPair(String name, String separator, String value) {
        this.name = name;
        this.separator = separator;
        this.value = value;
    }

    /** Splits an argument at its first '=' or '*'. */
    static AVPair parse(String argument) {
        int eq = argument.indexOf('=');
        int star = argument.indexOf('*');
        int at = eq < 0 ? star : (star < 0 ? eq : Math.min(eq, star));
        if (at < 0) {
            return new AVPair(argument, "", "");
        }
        return new AVPair(argument.substring(0, at), argument.substring(at, at + 1), argument.substring(at + 1));
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name + separator + value;
    }
}
