/*
 * Re-runs the layout of the active topology graph through a TopologyLayoutServer supplied by
 * setLayoutServer, then adjusts the view. execute and the no-argument doLayout both go to
 * doLayout(String), which does nothing unless the component, the server and an active graph are
 * all present. It runs the server, clears the command stack and then either centers or fits the
 * result in the window.
 */
package com.cisco.dcbu.lib.map.layout;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.nm.esper.action.GraphComponentAction;
import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.BoundsDouble;

import java.awt.event.ActionEvent;

public class LxTopoLayoutAction extends GraphComponentAction {
    public static final String REPEAT_LAYOUT_ACTION = "relayout";
    private TopologyLayoutServer _layoutServer = null;
    private String               style         = TopologyLayoutServer.LAYOUT_STYLE_SPRING;

    /**
     * Only a null event is refused; every non-null event is accepted whatever its source or
     * command.
     */
    public boolean isAbleToHandle(ActionEvent e) {
        if (null == e)
        {
            return false;
        }
        return true;
    }

    protected void execute(ActionEvent e) throws Exception {
        doLayout(REPEAT_LAYOUT_ACTION);
    }

    public void doLayout() throws Exception {
        doLayout(REPEAT_LAYOUT_ACTION);
    }

    public void doLayout(String styleName) throws Exception {
        if (getGraphComponent() == null || getLayoutServer() == null) {
            return;
        }
        TopologyGraph graph = (TopologyGraph)getActiveGraph();
        if (graph == null) {
            return;
        }

        // getServerGraph gives random start points to nodes whose icon center is (0,0) and pins
        // all others, so the positions set here decide which nodes the spring layout may move.
        graph.setGraphNodesAtZero();

        // Copied before the layout runs, so the later test compares the new graph bounds with the
        // view as it was.
        Bounds viewBounds = new BoundsDouble(getGraphComponent().getViewBounds());

        _layoutServer.setSize(getGraphComponent().getWidth(), getGraphComponent().getHeight());

        TopologyGraph g = null;
        _layoutServer.layout(graph);
        if (g != null && g != graph) {
            getGraphComponent().setGraph(g, true);
            graph = g;
        }

        LxTopoLayoutAction.this.style = LxTopoLayoutAction.this.style;
        getGraphComponent().clearCommandStack();
        Bounds graphBounds = graph.getBounds();
        // Centers only when the graph already lies inside the view and fills over 90% of it in one
        // dimension, e.g. 950 wide in a 1000-wide view; a 500-wide graph is fitted instead.
        if (viewBounds.contains(graphBounds) &&
                (graphBounds.getWidth() > viewBounds.getWidth() * 0.9 ||
                graphBounds.getHeight() > viewBounds.getHeight() * 0.9)) {
            getGraphComponent().centerInWindow(true);
        } else {
            getGraphComponent().fitInWindow(true);
        }
        getGraphComponent().asContainer().repaint();
    }

    public void setLayoutServer(TopologyLayoutServer layoutServer) {
        this._layoutServer = layoutServer;
    }

    public TopologyLayoutServer getLayoutServer() {
        return this._layoutServer;
    }

    public String getRecentLayoutStyle() {
        return this.style;
    }
}
