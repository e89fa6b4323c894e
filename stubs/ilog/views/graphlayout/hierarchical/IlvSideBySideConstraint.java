// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphlayout.hierarchical;

/** Keeps the nodes of a group next to each other within their level. */
public class IlvSideBySideConstraint extends IlvHierarchicalConstraint {

    final IlvNodeGroup group;
    final double priority;

    public IlvSideBySideConstraint(IlvNodeGroup group, double priority) {
        this.group = group;
        this.priority = priority;
    }
}
