// Stand-in for com.loox.jloox (a commercial graph drawing and layout library), which no registry here serves: only the members this program calls.
package com.loox.jloox;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Places the components added to it within its area. It is itself a component: moving it moves
 * what it holds, so a layout can be laid out as one node of another.
 */
public abstract class LxLayoutManager extends LxComponent {

    private final List<LxComponent> components = new ArrayList<LxComponent>();

    protected LxLayoutManager(Rectangle2D area) {
        super.setLocation(area.getX(), area.getY());
        super.setSize(area.getWidth(), area.getHeight());
    }

    public void add(LxComponent component) {
        if (component != this && !components.contains(component)) {
            components.add(component);
        }
    }

    public void removeAll() {
        components.clear();
    }

    public LxComponent[] getComponents() {
        return components.toArray(new LxComponent[components.size()]);
    }

    public int getComponentCount() {
        return components.size();
    }

    public void setLocation(double x, double y) {
        double dx = x - getX();
        double dy = y - getY();
        super.setLocation(x, y);
        for (LxComponent c : components) {
            c.setLocation(c.getX() + dx, c.getY() + dy);
        }
    }

    /** Lays out the components. */
    public abstract void run();

    /** The components linked to the given one. */
    protected static List<LxComponent> neighbours(LxComponent component) {
        return component.getNeighbours();
    }

    /** Whether the component must stay where it is. */
    protected boolean isFixed(LxComponent component) {
        return false;
    }
}
