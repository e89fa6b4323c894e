// Stand-in for com.loox.jloox (a commercial graph drawing and layout library), which no registry here serves: only the members this program calls.
package com.loox.jloox;

import java.util.ArrayList;
import java.util.List;

/** A graph element with a location, a size, user data and handles that links attach to. */
public class LxComponent {

    private double x;
    private double y;
    private double width = 16;
    private double height = 16;
    private Object userData;
    private final List<LxHandle> handles = new ArrayList<LxHandle>();

    public LxComponent() {
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /** The handle of the given index, made on first use. */
    public LxHandle getHandle(int index) {
        while (handles.size() <= index) {
            handles.add(new LxHandle(this));
        }
        return handles.get(index);
    }

    /** The components linked to this one through its handles. */
    List<LxComponent> getNeighbours() {
        List<LxComponent> result = new ArrayList<LxComponent>();
        for (LxHandle handle : handles) {
            for (LxAbstractLink link : handle.getLinks()) {
                LxComponent other = link.getOtherEnd(this);
                if (other != null && other != this) {
                    result.add(other);
                }
            }
        }
        return result;
    }
}
