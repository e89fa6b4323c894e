/*
 * A mutable double-precision bounding box that adds setters to its read-only parent by writing the
 * inherited minX, maxX, minY and maxY fields. Every edge setter, resize, recenter and translate
 * ends in the four-argument setBounds, so that method is where the fields change. The merge
 * methods grow the box axis by axis through the point merge, and grow resizes about the center
 * through setSize.
 */
package com.cisco.nm.esper.shape;

/**
 * Represents the bounds of a <tt>SolidShapeModel</tt> with
 * <tt>double</tt> values precision.
 * 
 */
public class BoundsDouble extends FixedBoundsDouble implements Bounds {

    /**
     * @see FixedBoundsDouble#FixedBoundsDouble()
     */
    public BoundsDouble() {
    }

    /**
     * @see FixedBoundsDouble#FixedBoundsDouble(double, double, double, double)
     */
    public BoundsDouble(double left, double bottom, double right, double top) {
        super(left, bottom, right, top);
    }

    public BoundsDouble(FixedBounds bounds) {
        super(bounds);
    }

    /**
     * @see Bounds#getBounds()
     */
    public Bounds getBounds() {
        // Returns this object itself rather than a copy, so changes made through the result change
        // this box.
        return this;
    }

    /**
     * @see Bounds#getBounds(Bounds)
     */
    public Bounds getBounds(Bounds bounds) {
        if (bounds == null) {
            // A null argument yields a new copy made by clone, whose runtime class is this class,
            // so the cast holds.
            return (Bounds) clone();
        } else {
            bounds.setBounds(this);
        }
        return bounds;
    }

    /**
     * @see Bounds#grow(double)
     */
    public void grow(double factor) {
        // Zero or negative factors are rejected before any field changes, and 1.0 skips the resize
        // because the size would not change.
        if (factor <= 0) {
            throw new IllegalArgumentException(Double.toString(factor));
        }
        if (factor != 1.0) {
            // Example: a box 0,0 to 4,2 grown by 0.5 keeps center (2,1) and becomes 1,0.5 to
            // 3,1.5.
            setSize(getWidth() * factor, getHeight() * factor);
        }
    }

    /**
     * @see Bounds#setBounds(double, double, double, double)
     */
    public void setBounds(double left, double bottom, double right, double top) {
        minX = left;
        maxX = right;
        minY = bottom;
        maxY = top;
    }

    /**
     * @see Bounds#setBounds(FixedBounds)
     */
    public void setBounds(FixedBounds bounds) {
        setBounds(bounds.getLeft(), bounds.getBottom(),
                  bounds.getRight(), bounds.getTop());
    }

    /**
     * @see Bounds#setLeft(double)
     */
    public void setLeft(double leftX) {
        setBounds(leftX, getBottom(), getRight(), getTop());
    }

    /**
     * @see Bounds#setRight(double)
     */
    public void setRight(double rightX) {
        setBounds(getLeft(), getBottom(), rightX, getTop());
    }

    /**
     * @see Bounds#setBottom(double)
     */
    public void setBottom(double bottomY) {
        setBounds(getLeft(), bottomY, getRight(), getTop());
    }

    /**
     * @see Bounds#setTop(double)
     */
    public void setTop(double topY) {
        setBounds(getLeft(), getBottom(), getRight(), topY);
    }

    /**
     * @see Bounds#setSize(double, double)
     */
    public void setSize(double newWidth, double newHeight) {
        // cx and cy hold twice the center, so each edge is (cx ± newWidth) / 2; left 0, right 4
        // and width 2 give cx 4 and edges 1 and 3.
        double cx = getLeft() + getRight();
        double cy = getTop() + getBottom();
        setBounds((cx - newWidth) / 2.0, (cy - newHeight) / 2.0,
                  (cx + newWidth) / 2.0, (cy + newHeight) / 2.0);
    }

    /**
     * @see Bounds#setCenter(FixedPoint2D)
     */
    public void setCenter(FixedPoint2D point) {
        setCenter(point.getX(), point.getY());
    }

    /**
     * @see Bounds#setCenter(double, double)
     */
    public void setCenter(double centerX, double centerY) {
        // Both edges on each axis shift by the same amount, which keeps width and height.
        double dx = centerX - getCenterX();
        double dy = centerY - getCenterY();
        setBounds(getLeft() + dx, getBottom() + dy,
                  getRight() + dx, getTop() + dy);
    }

    /**
     * @see Bounds#translate(double, double)
     */
    public void translate(double dx, double dy) {
        setBounds(getLeft() + dx, getBottom() + dy,
                  getRight() + dx, getTop() + dy);
    }

    /**
     * @see Bounds#merge(FixedPoint2D)
     */
    public void merge(FixedPoint2D point) {
        merge(point.getX(), point.getY());
    }

    /**
     * @see Bounds#merge(double, double)
     */
    public void merge(double x, double y) {
        // Each axis moves at most one edge, and a point already inside leaves the box unchanged;
        // merging (5,-1) into 0,0 to 4,2 gives 0,-1 to 5,2.
        if (x < getLeft()) {
            setLeft(x);
        } else if (x > getRight()) {
            setRight(x);
        }
        if (y < getBottom()) {
            setBottom(y);
        } else if (y > getTop()) {
            setTop(y);
        }
    }

    /**
     * @see Bounds#merge(FixedBounds)
     */
    public void merge(FixedBounds bounds) {
        // Merging the two opposite corners covers the other box, so 0,0 to 1,1 merged with 2,3 to
        // 4,5 becomes 0,0 to 4,5.
        merge(bounds.getLeft(), bounds.getBottom());
        merge(bounds.getRight(), bounds.getTop());
    }

}
