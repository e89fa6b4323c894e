// Stand-in for com.loox.jloox (a commercial graph drawing and layout library), which no registry here serves: only the members this program calls.
package com.loox.jloox;

/** A straight link between two handles. */
public class LxLink extends LxAbstractLink {

    public LxLink(LxHandle from, LxHandle to) {
        super(from, to);
    }
}
