// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphlayout;

import ilog.views.IlvGrapher;

/** Lets a layout work on a grapher. */
public class IlvGrapherAdapter {

    private final IlvGrapher grapher;

    public IlvGrapherAdapter(IlvGrapher grapher) {
        this.grapher = grapher;
    }

    public IlvGrapher getGrapher() {
        return grapher;
    }
}
