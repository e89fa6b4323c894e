// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphlayout.hierarchical;

/** Asks for one node or group to be on a lower level than another. */
public class IlvRelativeLevelConstraint extends IlvHierarchicalConstraint {

    final Object lower;
    final Object higher;
    final float priority;

    public IlvRelativeLevelConstraint(Object lower, Object higher, float priority) {
        this.lower = lower;
        this.higher = higher;
        this.priority = priority;
    }
}
