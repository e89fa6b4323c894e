// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphlayout.uniformlengthedges;

import ilog.views.graphlayout.IlvGraphLayout;

/** A layout aiming at links of one length; this stand-in places the nodes on a circle. */
public class IlvUniformLengthEdgesLayout extends IlvGraphLayout {

    private boolean respectNodeSizes;

    public IlvUniformLengthEdgesLayout() {
    }

    public void setRespectNodeSizes(boolean respectNodeSizes) {
        this.respectNodeSizes = respectNodeSizes;
    }
}
