// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphlayout.hierarchical;

import ilog.views.IlvGraphic;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;

/** A group of nodes that layout constraints refer to. */
public class IlvNodeGroup {

    private final Set<IlvGraphic> nodes = new LinkedHashSet<IlvGraphic>();

    public IlvNodeGroup() {
    }

    public void add(IlvGraphic node) {
        nodes.add(node);
    }

    public void remove(IlvGraphic node) {
        nodes.remove(node);
    }

    public boolean contains(IlvGraphic node) {
        return nodes.contains(node);
    }

    public int size() {
        return nodes.size();
    }

    public Enumeration elements() {
        return Collections.enumeration(nodes);
    }
}
