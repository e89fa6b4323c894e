// Stand-in for com.loox.jloox (a commercial graph drawing and layout library), which no registry here serves: only the members this program calls.
package com.loox.jloox.layout;

import com.loox.jloox.LxAbstractGraph;
import com.loox.jloox.LxComponent;
import com.loox.jloox.LxLayoutManager;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * A plain force-directed layout: linked components pull together, all push apart, for a fixed
 * number of rounds, within the layout area; fixed components stay in place.
 */
public class LxSpringLayout extends LxLayoutManager {

    private static final int ROUNDS = 100;

    private final Map<LxComponent, LxSpringNodeConstraints> constraints = new HashMap<LxComponent, LxSpringNodeConstraints>();
    private double edgeLength = 100;
    private boolean autoEdgeLength;
    private double epsilon;
    private boolean useObjectsSizes;
    private boolean specifyLayoutSize;

    public LxSpringLayout(Rectangle2D area) {
        super(area);
    }

    public LxSpringLayout(LxAbstractGraph graph, Rectangle2D area) {
        super(area);
    }

    public void setEdgeLength(double edgeLength) {
        this.edgeLength = edgeLength;
    }

    public void setAutoEdgeLength(boolean autoEdgeLength) {
        this.autoEdgeLength = autoEdgeLength;
    }

    public void setEpsilon(double epsilon) {
        this.epsilon = epsilon;
    }

    public void setUseObjectsSizes(boolean useObjectsSizes) {
        this.useObjectsSizes = useObjectsSizes;
    }

    public void setSpecifyLayoutSize(boolean specifyLayoutSize) {
        this.specifyLayoutSize = specifyLayoutSize;
    }

    public void setNodeConstraints(LxComponent component, LxSpringNodeConstraints nodeConstraints) {
        constraints.put(component, nodeConstraints);
    }

    protected boolean isFixed(LxComponent component) {
        LxSpringNodeConstraints c = constraints.get(component);
        return c != null && c.isFixed();
    }

    public void run() {
        LxComponent[] comps = getComponents();
        int n = comps.length;
        if (n == 0) {
            return;
        }
        double w = Math.max(1, getWidth());
        double h = Math.max(1, getHeight());
        double k = autoEdgeLength ? Math.sqrt(w * h / n) : edgeLength;
        double[] px = new double[n];
        double[] py = new double[n];
        Map<LxComponent, Integer> index = new HashMap<LxComponent, Integer>();
        for (int i = 0; i < n; i++) {
            px[i] = comps[i].getX() + comps[i].getWidth() / 2;
            py[i] = comps[i].getY() + comps[i].getHeight() / 2;
            index.put(comps[i], i);
        }
        double temperature = Math.max(w, h) / 10;
        for (int round = 0; round < ROUNDS; round++) {
            double[] dx = new double[n];
            double[] dy = new double[n];
            for (int i = 0; i < n; i++) {
                for (int j = i + 1; j < n; j++) {
                    double ex = px[i] - px[j];
                    double ey = py[i] - py[j];
                    double d = Math.max(0.01, Math.hypot(ex, ey));
                    double f = k * k / d;
                    dx[i] += ex / d * f;
                    dy[i] += ey / d * f;
                    dx[j] -= ex / d * f;
                    dy[j] -= ey / d * f;
                }
                for (LxComponent other : neighbours(comps[i])) {
                    Integer j = index.get(other);
                    if (j == null) {
                        continue;
                    }
                    double ex = px[i] - px[j];
                    double ey = py[i] - py[j];
                    double d = Math.max(0.01, Math.hypot(ex, ey));
                    double f = d * d / k;
                    dx[i] -= ex / d * f;
                    dy[i] -= ey / d * f;
                }
            }
            for (int i = 0; i < n; i++) {
                if (isFixed(comps[i])) {
                    continue;
                }
                double d = Math.max(0.01, Math.hypot(dx[i], dy[i]));
                double step = Math.min(d, temperature);
                px[i] = Math.max(getX(), Math.min(getX() + w, px[i] + dx[i] / d * step));
                py[i] = Math.max(getY(), Math.min(getY() + h, py[i] + dy[i] / d * step));
            }
            temperature *= 0.95;
        }
        for (int i = 0; i < n; i++) {
            if (!isFixed(comps[i])) {
                comps[i].setLocation(px[i] - comps[i].getWidth() / 2, py[i] - comps[i].getHeight() / 2);
            }
        }
    }
}
