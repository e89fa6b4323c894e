package com.cisco.nm.esper.shape;

/**
 * Represents a location in <tt>(x,y)</tt> coordinate in the world.
 * <p>
 * 
 */
public abstract class Point2D
extends java.awt.geom.Point2D
implements FixedPoint2D {

    /**
     * A static flag shared by every getInstance() caller; false, the default, selects
     * Point2D.Double.
     */
    private static boolean single = false;

    /**
     * Represents a location in <tt>(x,y)</tt> coordinate in the world
     * using <tt>float</tt> values precision.
     * 
     */
    public static class Float extends Point2D {

        private float x;
        private float y;

        /**
         * Construct a <tt>Point2D.Float</tt> with the (0,0) point.
         */
        public Float() {
            this(0.0f, 0.0f);
        }

        /**
         * Construct a <tt>Point2D.Float</tt> from the given
         * <code>point</code>.
         * 
         * @param point
         *   Point to copy (x,y) coordinates from.
         */
        public Float(FixedPoint2D point) {
            // Narrowing to float can lose precision, so the copy may not equal the source point.
            this((float)point.getX(), (float)point.getY());
        }

        /**
         * Construct a <tt>Point2D.Float</tt> at the coordinate (x,y).
         * 
         * @param x
         *   The x part of the new point
         * @param y
         *   The y part of the new point
         */
        public Float(float x, float y) {
            this.x = x;
            this.y = y;
        }

        /**
         * @see FixedPoint2D#getX()
         */
        public double getX() {
            return x;
        }

        /**
         * @see FixedPoint2D#getY()
         */
        public double getY() {
            return y;
        }

        /**
         * @see Point2D#setLocation(double,double)
         */
        public void setLocation(double x, double y) {
            // Values are narrowed to float on every set, so reading back may differ from what was
            // passed.
            this.x = (float) x;
            this.y = (float) y;
        }

        /**
         * @see Point2D#isSinglePrecision()
         */
        public final boolean isSinglePrecision() {
            return true;
        }

        /**
         * @see Point2D#isDoublePrecision()
         */
        public final boolean isDoublePrecision() {
            return false;
        }

    } // Point2D.Float

    /**
     * Represents a location in <tt>(x,y)</tt> coordinate in the world
     * using <tt>double</tt> values precision.
     * 
     */
    public static class Double extends Point2D {

        private double x;
        private double y;

        /**
         * Construct a <tt>Point2D.Double</tt> with the (0,0) point.
         */
        public Double() {
            this(0, 0);
        }

        /**
         * Construct a <tt>Point2D.Double</tt> from the given
         * <code>point</code>.
         * 
         * @param point
         *   Point to copy (x,y) coordinates from.
         */
        public Double(FixedPoint2D point) {
            this(point.getX(), point.getY());
        }

        /**
         * Construct a <tt>Point2D.Double</tt> at the coordinate (x,y).
         * 
         * @param x
         *   The x part of the new point
         * @param y
         *   The y part of the new point
         */
        public Double(double x, double y) {
            this.x = x;
            this.y = y;
        }

        /**
         * @see FixedPoint2D#getX()
         */
        public double getX() {
            return x;
        }

        /**
         * @see FixedPoint2D#getY()
         */
        public double getY() {
            return y;
        }

        /**
         * @see Point2D#setLocation(double,double)
         */
        public void setLocation(double x, double y) {
            this.x = x;
            this.y = y;
        }

        /**
         * @see Point2D#isSinglePrecision()
         */
        public final boolean isSinglePrecision() {
            return false;
        }

        /**
         * @see Point2D#isDoublePrecision()
         */
        public final boolean isDoublePrecision() {
            return true;
        }

    } // Point2D.Double

    /**
     * @see #getInstance(boolean)
     */
    public static Point2D getInstance() {
        // The returned class depends on the global flag, which any caller can change at any time.
        return getInstance(isDoublePrecisionUsed());
    }

    /**
     * Create a <tt>Point2D</tt> subclass depending on the given
     * <code>usingDoublePrec</code> precision.
     */
    public static Point2D getInstance(boolean usingDoublePrec) {
        if (usingDoublePrec) {
            return new Point2D.Double();
        } else {
            return new Point2D.Float();
        }
    }

    /**
     * When called with <code>true</code>, the <tt>Point2D</tt> subclass
     * returned by {@link #getInstance()} will be {@link Point2D.Float}.
     */
    public static void setUseSinglePrecision(boolean yes) {
        // This writes the same flag as setUseDoublePrecision, so setUseSinglePrecision(false)
        // selects Point2D.Double.
        single = yes;
    }

    /**
     * When called with <code>true</code>, the <tt>Point2D</tt> subclass
     * returned by {@link #getInstance()} will be {@link Point2D.Double}.
     */
    public static void setUseDoublePrecision(boolean yes) {
        // This is the inverse of setUseSinglePrecision and writes the same flag.
        single = !yes;
    }

    /**
     * @return True if the current {@link #getInstance()} subclass use
     *         <tt>float</tt> values precision
     */
    public static boolean isSinglePrecisionUsed() {
        return single;
    }

    /**
     * @return True if the current {@link #getInstance()} subclass use
     *         <tt>double</tt> values precision
     */
    public static boolean isDoublePrecisionUsed() {
        return !single;
    }

    /**
     * @return True if this point stores its coordinates as <tt>float</tt> values.
     */
    public abstract boolean isSinglePrecision();
    
    /**
     * @return True if this point stores its coordinates as <tt>double</tt> values.
     */
    public abstract boolean isDoublePrecision();

    /**
     * @see Point2D#setLocation(double,double)
     */
    public void setLocation(FixedPoint2D point) {
        setLocation(point.getX(), point.getY());
    }

    /**
     * Change the x and y coordinates by given delta.
     * 
     * @param dx
     *   The x movement of this point
     * @param dy
     *   The y movement of this point
     */
    public void moveBy(double dx, double dy) {
        // On Point2D.Float each call rounds the result to float. Many small moves can therefore
        // drift from the exact sum.
        setLocation(getX() + dx, getY() + dy);
    }

    /**
     * Move this point to the new X location.
     * 
     * @param newX
     *   The new x of this point
     */
    public void setX(double newX) {
        setLocation(newX, getY());
    }

    /**
     * Move this point to the new Y location.
     * 
     * @param newY
     *   The Y of this point
     */
    public void setY(double newY) {
        setLocation(getX(), newY);
    }

    /**
     * Return true if the 3 points passed are co-linear.
     * For exact test use integers as parameters otherwise
     * the method can return misleading results for points
     * that almost lie along a line.
     * 
     * @param x1
     *   the x coordinate of the first point in the set.
     * @param y1
     *   the y coordinate of the first point in the set.
     * @param x2
     *   the x coordinate of the second point in the set.
     * @param y2
     *   the y coordinate of the second point in the set.
     * @param x3
     *   the x coordinate of the third point in the set.
     * @param y3
     *   the y coordinate of the third point in the set.
     * @return true if the three points lie on one line.
     *         False otherwise.
     */
    public static boolean colinear(double x1, double y1, double x2,
                                   double y2, double x3, double y3) {
        // This compares the two cross-multiplied slopes exactly, with no tolerance and no
        // division, so vertical lines work. Example: (0,0), (1,1), (2,2) gives 2*1 == 2*1.
        return (((x3 - x1) * (y2 - y1)) == ((y3 - y1) * (x2 - x1)));
    }

    /**
     * @see Object#toString()
     */
    public String toString() {
        // The output has the form "x, y", matching FixedBoundsDouble.toString.
        return getX() + ", " + getY();
    }

}
