// Stand-in for com.loox.jloox (a commercial graph drawing and layout library), which no registry here serves: only the members this program calls.
package com.loox.jloox.layout;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxLayoutManager;

import java.awt.geom.Rectangle2D;

/** Puts the components evenly on the circle that fits the layout area. */
public class LxCircularLayout extends LxLayoutManager {

    public LxCircularLayout(Rectangle2D area) {
        super(area);
    }

    public void run() {
        LxComponent[] comps = getComponents();
        double cx = getX() + getWidth() / 2;
        double cy = getY() + getHeight() / 2;
        double r = Math.max(0, Math.min(getWidth(), getHeight()) / 2 - 20);
        for (int i = 0; i < comps.length; i++) {
            if (isFixed(comps[i])) {
                continue;
            }
            double a = 2 * Math.PI * i / comps.length;
            comps[i].setLocation(cx + r * Math.cos(a) - comps[i].getWidth() / 2,
                    cy + r * Math.sin(a) - comps[i].getHeight() / 2);
        }
    }
}
