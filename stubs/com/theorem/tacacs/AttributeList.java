// Stand-in for com.theorem.tacacs (a TACACS+ client library), which no registry here serves: only the members this program calls.
package com.theorem.tacacs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The arguments of an authorization request or response, in order. */
public class AttributeList {

    private final List<AVPair> pairs = new ArrayList<AVPair>();

    public AttributeList() {
    }

    public void add(AVPair pair) {
        pairs.add(pair);
    }

    /** Adds an argument written as "name=value" or "name*value". */
    public void add(String argument) {
        pairs.add(AVPair.parse(argument));
    }

    public Iterator<AVPair> iterator() {
        return pairs.iterator();
    }

    public String toString() {
        return pairs.toString();
    }
}
