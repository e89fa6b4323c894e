package com.cisco.nm.esper.shape;

import com.cisco.nm.EsperStrings;

/**
 * Represents the bounds of a <tt>SolidShapeModel</tt> with
 * <tt>double</tt> values precision.
 * 
 */
public class FixedBoundsDouble implements FixedBounds {

    /**
     * These are protected so BoundsDouble can write them directly in setBounds.
     */
    protected double minX;
    protected double maxX;
    protected double maxY;
    protected double minY;

    /**
     * Construct a bounding box that is an empty rectangle.
     * 
     * @see #FixedBoundsDouble(double, double, double, double)
     */
    public FixedBoundsDouble() {
        // The box has zero size at the origin, yet contains(0, 0) is true and outcode(0, 0) is
        // INSIDE, because the edges are inclusive.
        this(0.0, 0.0, 0.0, 0.0);
    }

    /**
     * Construct a bounding box that is a copy of the given bounding box.
     * 
     * @param bounds
     *   The bounds to construct a <tt>FixedBoundsDouble</tt> from.
     */
    public FixedBoundsDouble(FixedBounds bounds) {
        this(bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop());
    }

    /**
     * Construct a bounding box with the given bounds
     * <p>
     * Specifically the left, bottom, right, and top are the coordinates in
     * "order".  The left must be less then the right and the bottom must
     * be less then or equal to the top.
     * 
     * @param left
     *   The left or minimum X value of the new bounding box
     * @param bottom
     *   The bottom or minimum Y value of the new bounding box
     * @param right
     *   The right or maximum X value of the new bounding box
     * @param top
     *   The top or maximum Y value of the new bounding box  
     */
    public FixedBoundsDouble(double left, double bottom, double right, double top) {
        minX = left;
        maxX = right;
        minY = bottom;
        maxY = top;
    }

    /**
     * @see FixedBounds#getCenter()
     */
    public Point2D getCenter() {
        return getCenter(null);
    }

    /**
     * @see FixedBounds#getCenter(Point2D)
     */
    public Point2D getCenter(Point2D point) {
        // With null, a new Point2D.Double is returned whatever precision Point2D.getInstance() is
        // set to use.
        if (point == null) {
            point = new Point2D.Double();
        }
        point.setLocation(getCenterX(), getCenterY());
        return point;
    }

    /**
     * @see FixedBounds#getLeft()
     */
    public double getLeft() {
        return minX;
    }

    /**
     * @see FixedBounds#getRight()
     */
    public double getRight() {
        return maxX;
    }

    /**
     * @see FixedBounds#getBottom()
     */
    public double getBottom() {
        return minY;
    }

    /**
     * @see FixedBounds#getTop()
     */
    public double getTop() {
        return maxY;
    }

    /**
     * @see FixedBounds#getCenterX()
     */
    public double getCenterX() {
        return (minX + maxX) / 2.0;
    }

    /**
     * @see FixedBounds#getCenterY()
     */
    public double getCenterY() {
        return (minY + maxY) / 2.0;
    }

    /**
     * @see FixedBounds#getWidth()
     */
    public double getWidth() {
        return maxX - minX;
    }

    /**
     * @see FixedBounds#getHeight()
     */
    public double getHeight() {
        return maxY - minY;
    }

    /**
     * @see FixedBounds#contains(FixedBounds)
     */
    public boolean contains(FixedBounds other) {
        return contains(other.getLeft(), other.getBottom(),
                        other.getRight(), other.getTop());
    }

    /**
     * @see FixedBounds#contains(double, double, double, double)
     */
    public boolean contains(double left, double bottom, double right, double top) {
        return (minX <= left && right <= maxX && minY <= bottom && top <= maxY);
    }

    /**
     * @see FixedBounds#contains(FixedPoint2D)
     */
    public boolean contains(FixedPoint2D point) {
        return contains(point.getX(), point.getY());
    }

    /**
     * @see FixedBounds#contains(double, double)
     */
    public boolean contains(double x, double y) {
        // All four edges are inclusive, so points on the border count as contained.
        return (minX <= x && x <= maxX && minY <= y && y <= maxY);
    }

    /**
     * @see FixedBounds#outcode(FixedPoint2D)
     */
    public int outcode(FixedPoint2D point) {
        return outcode(point.getX(), point.getY());
    }

    /**
     * @see FixedBounds#outcode(double, double)
     */
    public int outcode(double x, double y) {
        int out = 0;
        // For an inverted axis (max < min), both bits are set, so every point is outside. Two
        // endpoints then share a bit, and the line tests below report no intersection.
        if (maxX < minX) {
            out = LEFT | RIGHT;
        } else if (x < minX) {
            out = LEFT;
        } else if (x > maxX) {
            out = RIGHT;
        }
        if (maxY < minY) {
            out |= TOP | BOTTOM;
        } else if (y < minY) {
            out |= BOTTOM;
        } else if (y > maxY) {
            out |= TOP;
        }
        return out;
    }

    /**
     * @see FixedBounds#intersects(FixedBounds)
     */
    public boolean intersects(FixedBounds other) {
        return intersects(other.getLeft(), other.getBottom(),
                          other.getRight(), other.getTop());
    }

    /**
     * @see FixedBounds#intersects(double, double, double, double)
     */
    public boolean intersects(double left, double bottom, double right, double top) {
        // The argument rectangle is accepted with its corners in either order on each axis. Each
        // branch is the same overlap test with the swapped pair. Touching edges count as
        // intersecting.
        if (left <= right) {
            if (bottom <= top) {
                return (right >= getLeft() && left <= getRight() &&
                        bottom <= getTop() && top >= getBottom());
            } else {
                return (right >= getLeft() && left <= getRight() &&
                        top <= getTop() && bottom >= getBottom());
            }
        } else {
            if (bottom <= top) {
                return (left >= getLeft() && right <= getRight() &&
                        bottom <= getTop() && top >= getBottom());
            } else {
                return (left >= getLeft() && right <= getRight() &&
                        top <= getTop() && bottom >= getBottom());
            }
        }
    }

    /**
     * @see Bounds#intersectsLine(double, double, double, double)
     */
    public boolean intersectsLine(double x1, double y1, double x2, double y2) {
        // This is Cohen-Sutherland clipping. It returns true once both ends are inside. It returns
        // false as soon as both ends lie beyond the same edge.
        int out1 = outcode(x1, y1);
        int out2 = outcode(x2, y2);
        while ((out1 & out2) == 0) {
            if (out1 == 0) {
                if (out2 == 0) {
                    return true;
                }
                // Swap so that end 1 is always the outside end being moved onto an edge.
                double tx; tx = x1; x1=x2; x2=tx;
                double ty; ty = y1; y1=y2; y2=ty;
                int t; t=out1; out1=out2; out2=t;
            }
            // Out1 has an x bit that out2 lacks, so x1 != x2 and the division below cannot be by
            // zero. The same holds for y in the other branch.
            if ((out1 & (LEFT | RIGHT)) != 0) {
                double x = getLeft();
                if ((out1 & RIGHT) != 0) {
                    x = getRight();
                }
                // Example: box 0..10, segment (-5,0)-(5,10). Clipping to the left edge gives y1 =
                // 0 + 5 * 10 / 10 = 5, x1 = 0.
                y1 = y1 + (x - x1) * (y2 - y1) / (x2 - x1);
                x1 = x;
            } else {
                double y = getBottom();
                if ((out1 & TOP) != 0) {
                    y = getTop();
                }
                x1 = x1 + (y - y1) * (x2 - x1) / (y2 - y1);
                y1 = y;
            }
            out1 = outcode(x1, y1);
        }
        return false;
    }

    /**
     * @see Bounds#intersection(double, double, double, double)
     */
    public FixedPoint2D intersection(double x1, double y1, double x2, double y2) {
        int out1 = outcode(x1, y1);
        int out2 = outcode(x2, y2);

        // Only end 2 is clipped, so the swap puts an inside end first. If both ends are inside,
        // end 2 is returned unchanged. If both are outside, the point is where the segment reaches
        // the box from the end-2 side.
        if ((out1 != 0) && (out2 == 0)) {
            double tx; tx = x1; x1=x2; x2=tx;
            double ty; ty = y1; y1=y2; y2=ty;
            int t; t=out1; out1=out2; out2=t;
        }

        while (out2 != 0) {
            // A shared outside bit means the remaining segment lies wholly beyond one edge.
            if ((out1 & out2) != 0) {
                return null;
            }
            if ((out2 & (LEFT | RIGHT)) != 0) {
                double x = getLeft();
                if ((out2 & RIGHT) != 0) {
                    x = getRight();
                }
                double y = (y2 + (x - x2) * (y2 - y1) / (x2 - x1));
                x2 = x;
                y2 = y;
            } else {
                double y = getBottom();
                if ((out2 & TOP) != 0) {
                    y = getTop();
                }
                double x = (x2 + (y - y2) * (x2 - x1) / (y2 - y1));
                x2 = x;
                y2 = y;
            }
            out2 = outcode(x2, y2);
        }
        return new Point2D.Double(x2, y2);
    }

    /**
     * @see Bounds#xOfIntersection(double, double, double, double)
     */
    public double xOfIntersection(double x1, double y1, double x2, double y2) {
        // This is the same clipping as intersection(), returning only x so that no point object is
        // created. NaN means there is no crossing.
        int out1 = outcode(x1, y1);
        int out2 = outcode(x2, y2);

        if ((out1 != 0) && (out2 == 0)) {
            double tx; tx = x1; x1=x2; x2=tx;
            double ty; ty = y1; y1=y2; y2=ty;
            int t; t=out1; out1=out2; out2=t;
        }

        while (out2 != 0) {
            if ((out1 & out2) != 0) {
                return Double.NaN;
            }
            if ((out2 & (LEFT | RIGHT)) != 0) {
                double x = getLeft();
                if ((out2 & RIGHT) != 0) {
                    x = getRight();
                }
                double y = (y2 + (x - x2) * (y2 - y1) / (x2 - x1));
                x2 = x;
                y2 = y;
            } else {
                double y = getBottom();
                if ((out2 & TOP) != 0) {
                    y = getTop();
                }
                double x = (x2 + (y - y2) * (x2 - x1) / (y2 - y1));
                x2 = x;
                y2 = y;
            }
            out2 = outcode(x2, y2);
        }
        return x2;
    }

    /**
     * @see Bounds#yOfIntersection(double, double, double, double)
     */
    public double yOfIntersection(double x1, double y1, double x2, double y2) {
        // This is the same clipping as intersection(), returning only y so that no point object is
        // created. NaN means there is no crossing.
        int out1 = outcode(x1, y1);
        int out2 = outcode(x2, y2);

        if ((out1 != 0) && (out2 == 0)) {
            double tx; tx = x1; x1=x2; x2=tx;
            double ty; ty = y1; y1=y2; y2=ty;
            int t; t=out1; out1=out2; out2=t;
        }

        while (out2 != 0) {
            if ((out1 & out2) != 0) {
                return Double.NaN;
            }
            if ((out2 & (LEFT | RIGHT)) != 0) {
                double x = getLeft();
                if ((out2 & RIGHT) != 0) {
                    x = getRight();
                }
                double y = (y2 + (x - x2) * (y2 - y1) / (x2 - x1));
                x2 = x;
                y2 = y;
            } else {
                double y = getBottom();
                if ((out2 & TOP) != 0) {
                    y = getTop();
                }
                double x = (x2 + (y - y2) * (x2 - x1) / (y2 - y1));
                x2 = x;
                y2 = y;
            }
            out2 = outcode(x2, y2);
        }
        return y2;
    }

    /**
     * @see FixedBounds#isSinglePrecision()
     */
    public final boolean isSinglePrecision() {
        return false;
    }

    /**
     * @see FixedBounds#isDoublePrecision()
     */
    public final boolean isDoublePrecision() {
        return true;
    }

    /**
     * @see Object#toString()
     */
    public String toString() {
        // The order left, bottom, right, top matches the four-value constructor.
        return getLeft() + ", " + getBottom() + ", " + getRight() + ", " + getTop();
    }

    /**
     * @see FixedBounds#clone()
     */
    public Object clone() {
        try {
            // This is a shallow field copy. FixedBounds extends Cloneable, so the catch does not
            // run.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // It should be impossible to get here
            throw new InternalError(EsperStrings.string(6, e.getMessage()));
        }
    }

}
