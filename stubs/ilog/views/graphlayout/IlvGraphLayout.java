// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.graphlayout;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;

import java.util.List;

/**
 * A graph layout working on the grapher of an adapter. This stand-in does no layout of its own
 * worth the name: by default it puts the nodes evenly on a circle filling the grapher's area.
 */
public abstract class IlvGraphLayout {

    private IlvGrapherAdapter adapter;
    private int coordinatesMode;
    private volatile boolean stopped;

    public void attach(IlvGrapherAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCoordinatesMode(int coordinatesMode) {
        this.coordinatesMode = coordinatesMode;
    }

    /** Asks a running layout to stop as soon as it can. */
    public void stopImmediately() {
        stopped = true;
    }

    protected boolean isStopped() {
        return stopped;
    }

    /** Places the nodes of the attached grapher; the flags (redraw, persistent) are not used. */
    public void performLayout(boolean force, boolean redraw) {
        if (adapter == null) {
            throw new IllegalStateException("no grapher attached");
        }
        stopped = false;
        layout(adapter.getGrapher());
    }

    protected void layout(IlvGrapher grapher) {
        List<IlvGraphic> nodes = grapher.getNodes();
        int n = nodes.size();
        double cx = grapher.getWidth() / 2.0;
        double cy = grapher.getHeight() / 2.0;
        double r = Math.max(1, Math.min(cx, cy) - 40);
        for (int i = 0; i < n && !stopped; i++) {
            double a = 2 * Math.PI * i / n;
            nodes.get(i).moveCenter(cx + (n == 1 ? 0 : r * Math.cos(a)), cy + (n == 1 ? 0 : r * Math.sin(a)));
        }
    }
}
