/*
 * Runs a layout pass over the active topology graph and then adjusts the view to show the result.
 * The action and both doLayout overloads go through doLayout(String): it resets the node
 * positions, gives the layout server the component's current size, runs the layout, records the
 * style and either centers or fits the graph. Nothing happens until a layout server has been set
 * and a graph component is attached.
 */
package com.cisco.dcbu.lib.map.layout;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.nm.esper.action.GraphComponentAction;
import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.BoundsDouble;

import java.awt.event.ActionEvent;

/**
 * LxTopoLayoutAction is an action to execute topological layout.
 */
public class LxTopoLayoutAction extends GraphComponentAction
{

    public static final String REPEAT_LAYOUT_ACTION = "relayout";

    private TopologyLayoutServer _layoutServer = null;
    private String style = "Spring";


    /**
     * Any non-null event is accepted, whatever its source or command.
     */
    public boolean isAbleToHandle(ActionEvent evt)
    {
        if (evt == null)
            return false;

        return true;
    }

    protected void execute(ActionEvent evt) throws Exception
    {
        // The event is not read; every triggered action runs a layout with the "relayout" style,
        // which getRecentLayoutStyle then reports.
        doLayout(REPEAT_LAYOUT_ACTION);
    }

    public void doLayout()
        throws Exception
    {
        doLayout(REPEAT_LAYOUT_ACTION);
    }

    public void doLayout(String style)
        throws Exception
    {
        if (getGraphComponent() != null && getLayoutServer() != null)
        {
            TopologyGraph graph = (TopologyGraph)getActiveGraph();

            if (graph != null)
            {
                graph.setGraphNodesAtZero();

                // The view bounds are copied before the layout runs, so the centering test below
                // compares the new graph against the view as it was.
                BoundsDouble bd = new BoundsDouble(getGraphComponent().getViewBounds());
                _layoutServer.setSize(getGraphComponent().getWidth(), getGraphComponent().getHeight());

                TopologyGraph g = null;
                _layoutServer.layout(graph);

                if (g != null && g != graph)
                {
                    getGraphComponent().setGraph(g, true);
                    graph = g;
                }

                this.style = style;
                getGraphComponent().clearCommandStack();

                // For example, with a 1000x800 view, a contained 950x300 graph is wider than 900
                // and gets centered, while a contained 500x300 graph (under 900 and 720) or any
                // graph reaching outside the view gets fitted.
                Bounds graphBounds = graph.getBounds();

                // if the view is already big enough to show the graph completely
                if (bd.contains(graphBounds)
                    && (graphBounds.getWidth() > (0.9 * bd.getWidth())
                        || graphBounds.getHeight() > (0.9 * bd.getHeight())))
                {
                    getGraphComponent().centerInWindow(true);
                }
                else
                {
                    getGraphComponent().fitInWindow(true);
                }

                getGraphComponent().asContainer().repaint();
            }
        }
    }

    public void setLayoutServer(TopologyLayoutServer layoutServer)
    {
        this._layoutServer = layoutServer;
    }

    public TopologyLayoutServer getLayoutServer()
    {
        return _layoutServer;
    }

    public String getRecentLayoutStyle()
    {
        return style;
    }
}
