// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphlayout.hierarchical;

/** Puts the nodes of a group on levels between a lowest and a highest one. */
public class IlvLevelRangeConstraint extends IlvHierarchicalConstraint {

    final IlvNodeGroup group;
    final int minLevel;
    final int maxLevel;

    public IlvLevelRangeConstraint(IlvNodeGroup group, int minLevel, int maxLevel) {
        this.group = group;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
    }
}
