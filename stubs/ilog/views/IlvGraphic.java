// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/** A graphic object with a bounding box (a graph node here). */
public class IlvGraphic {

    private final Rectangle2D.Double bounds = new Rectangle2D.Double(0, 0, 40, 40);

    public IlvGraphic() {
    }

    /** The centre of the bounding box; the transformer argument is not used (identity). */
    public Point2D.Double getCenter(Object transformer) {
        return new Point2D.Double(bounds.getCenterX(), bounds.getCenterY());
    }

    /** Moves the graphic so that its centre is at the given point. */
    public void moveCenter(double x, double y) {
        bounds.x = x - bounds.width / 2;
        bounds.y = y - bounds.height / 2;
    }

}
