// Stand-in for com.loox.jloox (a commercial graph drawing and layout library), which no registry here serves: only the members this program calls.
package com.loox.jloox.layout;

import com.loox.jloox.LxAbstractGraph;
import com.loox.jloox.LxComponent;
import com.loox.jloox.LxLayoutManager;

import java.awt.geom.Rectangle2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain layered layout: each connected part is walked breadth first from its first component;
 * the levels are spread over the area from top to bottom (direction 2) or left to right.
 */
public class LxHierarchicalLayout extends LxLayoutManager {

    private int direction = 2;
    private int alignment;
    private boolean straightenPaths;

    public LxHierarchicalLayout(LxAbstractGraph graph, Rectangle2D area) {
        super(area);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setStraightenPaths(boolean straightenPaths) {
        this.straightenPaths = straightenPaths;
    }

    public void run() {
        LxComponent[] comps = getComponents();
        Map<LxComponent, Integer> level = new HashMap<LxComponent, Integer>();
        List<LxComponent> members = java.util.Arrays.asList(comps);
        for (LxComponent start : comps) {
            if (level.containsKey(start)) {
                continue;
            }
            ArrayDeque<LxComponent> queue = new ArrayDeque<LxComponent>();
            level.put(start, 0);
            queue.add(start);
            while (!queue.isEmpty()) {
                LxComponent c = queue.poll();
                for (LxComponent next : neighbours(c)) {
                    if (members.contains(next) && !level.containsKey(next)) {
                        level.put(next, level.get(c) + 1);
                        queue.add(next);
                    }
                }
            }
        }
        int depth = 0;
        for (int l : level.values()) {
            depth = Math.max(depth, l + 1);
        }
        List<List<LxComponent>> rows = new ArrayList<List<LxComponent>>();
        for (int i = 0; i < depth; i++) {
            rows.add(new ArrayList<LxComponent>());
        }
        for (LxComponent c : comps) {
            rows.get(level.get(c)).add(c);
        }
        boolean vertical = direction == 2;
        double along = vertical ? getHeight() : getWidth();
        double across = vertical ? getWidth() : getHeight();
        for (int l = 0; l < depth; l++) {
            List<LxComponent> row = rows.get(l);
            for (int i = 0; i < row.size(); i++) {
                double a = along * (l + 0.5) / depth;
                double b = across * (i + 0.5) / row.size();
                LxComponent c = row.get(i);
                double cx = getX() + (vertical ? b : a);
                double cy = getY() + (vertical ? a : b);
                c.setLocation(cx - c.getWidth() / 2, cy - c.getHeight() / 2);
            }
        }
    }
}
