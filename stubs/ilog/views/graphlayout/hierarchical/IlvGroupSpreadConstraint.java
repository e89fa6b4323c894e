// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphlayout.hierarchical;

/** Asks for the nodes of a group to be spread over few levels. */
public class IlvGroupSpreadConstraint extends IlvHierarchicalConstraint {

    final IlvNodeGroup group;
    final double spread;

    public IlvGroupSpreadConstraint(IlvNodeGroup group, double spread) {
        this.group = group;
        this.spread = spread;
    }
}
