/*
 * An immutable holder of two values of independent types, either of which may be null; the parser
 * returns its template and report this way.
 */
package com.cisco.dcbu.dcm.common;

import java.io.Serializable;

/**
 * Two values held together.
 */
public class Pair<F, S> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final F first;
    private final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
