package com.cisco.nm.esper.shape;

/**
 * Settable Bounds of a <tt>SolidShapeModel</tt>.
 * 
 */
public interface Bounds extends FixedBounds {

    /**
     * Set the bounding box to be a copy of the given bounding box.
     * 
     * @param newBounds
     *   New bounds to copy into this one.
     */
    public void setBounds(FixedBounds newBounds);

    /**
     * Set the bounding box to represent the given bounds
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
    public void setBounds(double left, double bottom, double right, double top);

    /**
     * Set the bounding box to represent the same bounds grown by the given percent.
     * <p>
     * The center point of the bounding box remains the same after this operation.
     * 
     * @param percent
     *   Value to grow bounding box by as a percent. 1.0 is 100%, .5 is 50%, 2.0 is 200% and so forth.
     * @exception IllegalArgumentException
     *   Thrown when the given <code>percent</code> is less than or equal to zero.
     */
    public void grow (double percent);

    /**
     * Sets the left side of the bounding box.
     * <p>
     * Changes the bounding box (this) to have the given value 
     * for the left (or minimum x value) of the rectangle.
     * <p>
     * This keeps all of the other values the same.
     * 
     * @param leftX
     *   The X value for the left of the bounding box.
     */
    public void setLeft (double leftX);

    /**
     * Sets the right side of the bounding box.
     * <p>
     * Changes the bounding box (this) to have the given value 
     * for the right (or maximum x value) of the rectangle.
     * <p>
     * This keeps all of the other values the same.
     * 
     * @param rightX
     *   The X value for the right of the bounding box.
     */
    public void setRight (double rightX);

    /**
     * Sets the bottom side of the bounding box.
     * <p>
     * Changes the bounding box (this) to have the given value 
     * for the bottom (or minimum y value) of the rectangle.
     * <p>
     * This keeps all of the other values the same.
     * 
     * @param bottomY
     *   The Y value for the bottom of the bounding box.
     */
    public void setBottom (double bottomY);

    /**
     * Sets the top side of the bounding box.
     * <p>
     * Changes the bounding box (this) to have the given value 
     * for the top (or maximum y value) of the rectangle.
     * <p>
     * This keeps all of the other values the same.
     * 
     * @param topY
     *   The Y value for the top of the bounding box.
     */
    public void setTop (double topY);

    /**
     * Sets the size (width and height)  of the bounding box.
     * <p>
     * Changes the size of the bounding box (this) to have the given 
     * width and height while keeping the same center point.
     * 
     * @param newWidth
     *   The new width of the bounding box
     * @param newHeight
     *   The new height of the bounding box
     */
    public void setSize (double newWidth, double newHeight);

    /**
     * Set the center of the bounding box to that of the given point
     * 
     * This keeps the same dimensions of the bounding box but just changes the position.
     * 
     * @param point
     *   the point for the center to be changed at.
     */
    public void setCenter (FixedPoint2D point);

    /**
     * Set the center of the bounding box to that of the given point
     * 
     * This keeps the same dimensions of the bounding box but just changes the position.
     * 
     * @param centerX
     *   The x position for the center of the bounding box.
     * @param centerY
     *   The y position for the center of the bounding box.
     */
    public void setCenter (double centerX, double centerY);

    /**
     * Gets this bounding box.
     * 
     * @return Bounds
     * @see #getBounds(Bounds)
     */
    public Bounds getBounds ();

    /**
     * Copies this bounding box into the given one.
     * 
     * @param bounds
     *   The bounding box to copy the values into, or <code>null</code>
     *   to get a new copy.
     * @return Bounds
     *   The given <code>bounds</code>, or a copy of this bounding box when
     *   <code>bounds</code> is <code>null</code>.
     */
    public Bounds getBounds (Bounds bounds);

    /**
     * Move the bounding box by an displacement amount.
     * <p>
     * This changes the position of the bounding box by a specific distance vector
     * without changing the size of the box.
     * 
     * @param dx
     *   The displacement along the x-axis
     * @param dy
     *   The displacement along the y-axis
     */
    public void translate (double dx, double dy);

    /**
     * Merges the given point into an existing bounding box of the new size.
     * 
     * @param point
     *   The point to merge in the bounding box
     */
    public void merge (FixedPoint2D point);

    /**
     * Merges the given point into an existing bounding box of the new size.
     * 
     * @param x
     *   The x coordinate of the point to merge in the bounding box
     * @param y
     *   The y coordinate of the point to merge in the bounding box
     */
    public void merge (double x, double y);

    /**
     * Merges the given bounds into an existing bounding box of the
     * new size.  Creates an imaginary rectangle that cover the area of both the original bounds and the given bounds.
     * 
     * @param bounds
     *   The bounds to merge into this one.
     */
    public void merge (FixedBounds bounds);

    /**
     * Test if a line intersects this bounds.
     * 
     * @param left
     *   x coordinate of one of the ends of the line
     * @param top
     *   y coordinate of one of the ends of the line
     * @param right
     *   x coordinate of the other end of the line
     * @param bottom
     *   y coordinate of the other end of the line
     * @return True if the line intersects otherwise, false
     */
    public boolean intersectsLine (double left, double top, double right, double bottom);

    /**
     * Create a <tt>Point2D</tt> object where the line intersect the
     * edge of the boundary or <tt>null</tt> if they do not intersect.
     * 
     * @param lx1
     *   X coordinate of one of the ends of the line
     * @param ly1
     *   Y coordinate of one of the ends of the line
     * @param lx2
     *   X coordinate of the other end of the line
     * @param ly2
     *   Y coordinate of the other end of the line
     * @return A <tt>Point2D</tt> object where the line intersects
     *         the boundary or <tt>null</tt> is the line doesn't
     *         intersect the boundary
     */
    public FixedPoint2D intersection (double lx1, double ly1, double lx2, double ly2);

    /**
     * @return NAN if line and bounds do not intersect, otherwise coordinate
     *         where line would cross left or right edge
     */
    public double xOfIntersection (double lx1, double ly1, double lx2, double ly2);

    /**
     * @return NAN if line and bounds do not intersect, otherwise coordinate
     *         where line would cross top or bottom edge
     */
    public double yOfIntersection (double lx1, double ly1, double lx2, double ly2);

}
