// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphlayout.hierarchical;

/** A constraint of the hierarchical layout. */
public abstract class IlvHierarchicalConstraint {

    IlvHierarchicalConstraint() {
    }
}
