package com.cisco.nm.esper.shape;

/**
 * Fixed Bounds of a <tt>SolidShapeModel</tt>.
 * 
 */
public interface FixedBounds
extends SolidShapeModel, Cloneable {

    /**
     * Outcode bit for when (x) is greater than {@link #getRight()}.
     * 
     * @see #outcode(FixedPoint2D)
     * @see #outcode(double, double)
     */
    public static final int RIGHT = 0x01;

    /**
     * Outcode bit for when (x) is less than {@link #getLeft()}.
     * 
     * @see #outcode(FixedPoint2D)
     * @see #outcode(double, double)
     */
    public static final int LEFT = 0x08;

    /**
     * Outcode bit for when (y) is greater than {@link #getTop()}.
     * 
     * @see #outcode(FixedPoint2D)
     * @see #outcode(double, double)
     */
    public static final int TOP = 0x04;

    /**
     * Outcode bit for when (y) is less than {@link #getBottom()}.
     * 
     * @see #outcode(FixedPoint2D)
     * @see #outcode(double, double)
     */
    public static final int BOTTOM = 0x02;

    /**
     * Outcode bits for when (x,y) is within the bounds of the rectangle.
     * When no bits are set then the point is inside.
     * 
     * @see #outcode(FixedPoint2D)
     * @see #outcode(double, double)
     */
    public static final int INSIDE = 0x00;

    /**
     * Gets the left or minimum x value of the bounding box.
     * 
     * @return the left or minimum x value of the box.
     */
    public double getLeft();

    /**
     * Gets the right or maximum x value of the bounding box.
     * 
     * @return the right or maximum x value of the box.
     */
    public double getRight();

    /**
     * Gets the top or maximum y value of the bounding box.
     * 
     * @return the top or maximum y value of the box.
     */
    public double getTop();

    /**
     * Gets the bottom or minimum y value of the bounding box.
     * 
     * @return the bottom or minimum y value of the box.
     */
    public double getBottom();

    /**
     * Gets the center coordinates of the bounding box.
     * 
     * @return A new Point2D that represents the center of the bounding box.
     */
    public Point2D getCenter();

    /**
     * Gets the center coordinates of the bounding box and sets
     * these values in the <code>point</code> passed in.
     * 
     * @param point
     *   The point to have set with the center of the bounds coordinates  
     * @return A <code>point</code> that is the bounding box's center.
     */
    public Point2D getCenter(Point2D point);

    /**
     * Gets the center X value of the bounding box.
     * 
     * @return the x value of the center point.
     */
    public double getCenterX();

    /**
     * Gets the center Y value of the bounding box.
     * 
     * @return the y value of the center point.
     */
    public double getCenterY();

    /**
     * Gets the width of the bounding box.
     * 
     * @return The total distance between the left and right values.
     */
    public double getWidth();
    
    /**
     * Gets the height of the bounding box.
     * 
     * @return The total distance between the bottom and top values.
     */
    public double getHeight();
    
    /**
     * Determines the outcode of a point in <tt>FixedPoint2D</tt>.
     * 
     * @return A bitmask indicating where the given point is located relative to this
     *         bounding box.  See the outcode constants above for specific bits.  An
     *         outcode of {@link #INSIDE} means the point was inside or on the bounding
     *         box.
     * @param point
     *   The point to check the outcode of according ta bounding box.
     * @see #RIGHT
     * @see #LEFT
     * @see #TOP
     * @see #BOTTOM
     * @see #INSIDE
     */
    public int outcode(FixedPoint2D point);

    /**
     * Determines the outcode of a x and y position in a boundary.
     * 
     * @return A bitmask indicating where the given point is located relative to this
     *         bounding box.  See the outcode constants above for specific bits.  An
     *         outcode of {@link #INSIDE} means the point was inside or on the bounding
     *         box.
     * @param x
     *   The x part of the point to get the outcode of
     * @param y
     *   The y part of the point to get the outcode of
     * @see #RIGHT
     * @see #LEFT
     * @see #TOP
     * @see #BOTTOM
     * @see #INSIDE
     */
    public int outcode(double x, double y);

    /**
     * Determines if the bounding box contains the passed bounding box.
     * 
     * @return True if all the elements of the passed bounding box are
     *         inside the destination bounding box.
     * @param bounds
     *   The bounds to find whether they are inside the bounding box.
     */
    public boolean contains (FixedBounds bounds);

    /**
     * Determines if the bounding box contains the passed bounding box.
     * 
     * @return True if all the elements of the passed bounding box are
     *         inside the destination bounding box.
     * @param left
     *   The left or minimum X value of the bounding box to test if it
     *   is inside the destination bounding box.  Must be less than or equal
     *   to <code>right</code>.
     * @param bottom
     *   The bottom or minimum Y value of the bounding box to test if it
     *   is inside the destination bounding box.  Must be less than or equal
     *   to <code>top</code>.
     * @param right
     *   The right or maximum X value of the bounding box to test if it
     *   is inside the destination bounding box.  Must be greater than or equal
     *   to <code>left</code>.
     * @param top
     *   The top or maximum Y value of the bounding box to test if it
     *   is inside the destination bounding box.  Must be greater than or equal
     *   to <code>bottom</code>.
     */
    public boolean contains (double left, double bottom, double right, double top);

    /**
     * Determines if the bounding box contains the passed point.
     * 
     * @return True if all the elements of the passed bounding box are
     *         inside the destination bounding box.
     * @param point
     *   The point to find whether it is inside the bounding box.
     */
    public boolean contains (FixedPoint2D point);

    /**
     * Determines if the bounding box contains the point of x and y passed
     * as separate variables.
     * 
     * @return True if those points are inside the destination bounding box.
     * @param x
     *   The X value of the point to test to see if it is inside the bounding box.
     * @param y
     *   The Y value of the point to test to see if it is inside the bounding box.
     */
    public boolean contains (double x, double y);

    /**
     * Determines if the bounding box intersects with the passed bounding box.
     * 
     * @param bounds
     *   The bounds to find whether they intersect with the closest
     *   bounding box, 'this'
     * @return True if all of the elements of the passed bounding box intersect with
     *         the destination bounding box.
     */
    public boolean intersects (FixedBounds bounds);

    /**
     * Determines if the bounding box intersects with the passed bounding box.
     * 
     * @return
     *   True if all of the elements of the passed bounding box intersect with
     *   the destination bounding box.
     * @param left
     *   The left X value of the bounding box to test if it
     *   is intersects the destination bounding box.
     * @param bottom
     *   The bottom Y value of the bounding box to test if it
     *   is intersects the destination bounding box.
     * @param right
     *   The right X value of the bounding box to test if it
     *   is intersects the destination bounding box.
     * @param top
     *   The top Y value of the bounding box to test if it
     *   is intersects the destination bounding box.
     */
    public boolean intersects (double left, double bottom, double right, double top);

    /**
     * @return True if the bounds are stored with <tt>float</tt> precision.
     */
    public boolean isSinglePrecision();
    
    /**
     * @return True if the bounds are stored with <tt>double</tt> precision.
     */
    public boolean isDoublePrecision();
    
    /**
     * Returns a copy of this object.
     * 
     * @return a copy of this object.
     */
    public Object clone();
    
}
