// Stand-in for com.loox.jloox (a commercial graph drawing and layout library), which no registry here serves: only the members this program calls.
package com.loox.jloox;

import java.util.ArrayList;
import java.util.List;

/** A point of a component where links attach. */
public class LxHandle {

    private final LxComponent owner;
    private final List<LxAbstractLink> links = new ArrayList<LxAbstractLink>();

    LxHandle(LxComponent owner) {
        this.owner = owner;
    }

    LxComponent getOwner() {
        return owner;
    }

    List<LxAbstractLink> getLinks() {
        return links;
    }
}
