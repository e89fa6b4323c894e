// Stand-in for com.loox.jloox (a commercial graph drawing and layout library), which no registry here serves: only the members this program calls.
package com.loox.jloox;

import java.util.ArrayList;
import java.util.List;

/** A set of components: nodes, links and layout managers. */
public abstract class LxAbstractGraph {

    private final List<LxComponent> components = new ArrayList<LxComponent>();

    public void add(LxComponent component) {
        if (!components.contains(component)) {
            components.add(component);
        }
    }

    public void remove(LxComponent component) {
        components.remove(component);
    }

    public LxComponent[] getComponents() {
        return components.toArray(new LxComponent[components.size()]);
    }

    /** Detaches the links and forgets every component. */
    public void cleanUp() {
        for (LxComponent c : components) {
            if (c instanceof LxAbstractLink) {
                ((LxAbstractLink) c).setHandles(null, null);
            }
        }
        components.clear();
    }
}
