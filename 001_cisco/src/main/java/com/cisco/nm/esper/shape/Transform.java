package com.cisco.nm.esper.shape;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Affine transformation class for mapping between world coordinates and device coordinates.
 */
public class Transform
    implements Cloneable, Serializable
{
    /**
     * x scaling factor
     */
    private double xScl;
    /**
     * x and y offsets
     */
    private double xOff;
    /**
     * With the default y scale of -1, world y grows upward while device y grows downward.
     */
    private double yOff;
    /** y scaling factor */
    private double yScl = -1;
    /**
     * Counter that is increased whenever a scale factor changes
     */
    private int scaleID;
    /**
     * Creates a transform with an x scale of 1, a y scale of -1 and zero offsets.
     */
    public Transform()
    {
	    // yScl is set by its field initializer and scaleID starts at 0.
	    yOff = 0;
	    xOff = 0;
	    xScl = 1;
    }

    /**
     * Returns the transformed x
     *
     * @param x
     *            X or Y for which values are requested
     */
    public int xToDevice( double x )
    {
	    // floor(0.5 + v) rounds halves upward: 2.5 gives 3 and -2.5 gives -2, unlike an int cast,
	    // which truncates toward zero. StrictMath gives the same result on every platform.
	    return( (int) StrictMath.floor( 0.5 + getScaleX() * x + getOffsetX() ) );
    }

    /**
     * Returns the transformed y
     *
     * @param y
     *            X or Y for which values are requested
     */
    public int yToDevice( double y )
    {
	    return( (int) StrictMath.floor( 0.5 + getScaleY() * y + getOffsetY() ) );
    }

    /**
     * Returns a point of the transformed coordinates
     *
     * @param pt
     *            Points for which transformed points are requested
     */
    public Point pointToDevice( FixedPoint2D pt )
    {
	    return( pointToDevice( pt.getX(), pt.getY() ) );
    }

    /**
     * Returns a point of the transformed coordinates. This is the double x, double y version to avoid extra object
     * allocation.
     *
     * @param x
     *            X coordinate to transform
     * @param y
     *            Y coordinate to transform
     */
    public Point pointToDevice( double x, double y )
    {
	    return( new Point( xToDevice( x ), yToDevice( y ) ) );
    }

    /**
     * Returns a rectangele of the transformed coordinates.
     *
     * @param bounds
     *            Bounds for which transformed points are requested
     * @return This method returns a rectangular shape of the transformed coordinates as returned above
     */
    public Rectangle boundsToDevice( FixedBounds bounds )
    {
	    return( boundsToDevice( bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop() ) );
    }

    /**
     * Returns a rectangele of the transformed coordinates. This is the double x1, double y1, double x2, double y2
     * version to avoid extra object allocation.
     *
     * @param x1
     *            X offset of rectangle (left side in x)
     * @param y1
     *            Y offset of rectangle (bottom in y)
     * @param x2
     *            Right side in x of rectangle
     * @param y2
     *            Top in y of rectangle
     * @return This method returns a rectangular shape of the transformed coordinates as returned above
     */
    public Rectangle boundsToDevice( double x1, double y1, double x2, double y2 )
    {
	    Rectangle bounds = new Rectangle();
	    bounds.x = xToDevice( x1 );
	    // With a negative y scale, the world top maps to the smaller device y, so it becomes the
	    // rectangle origin. Example: yScl -1, yOff 100, bottom 10, top 30 gives y 70 and height 90
	    // - 70 = 20.
	    bounds.y = yToDevice( y2 );
	    bounds.width = xToDevice( x2 ) - bounds.x;
	    bounds.height = yToDevice( y1 ) - bounds.y;
	    return( bounds );
    }

    /**
     * Converts a height of a world coordinate to a height in device coordinate.
     *
     * @param worldHeight
     *            Height in world coordinates for which converted height in device coordinates are requested
     * @return This method converts a height of a world coordinate to a height in device coordinates as returned above
     */
    public int heightToDevice( double worldHeight )
    {
	    // abs keeps the result non-negative even though the y scale is normally negative.
	    return( Math.abs( (int) Math.round( getScaleY() * worldHeight ) ) );
    }

    /**
     * Converts a width of a world coordinate to a width in device coordinate.
     *
     * @param worldWidth
     *            Width in world coordinates
     * @return This method converts a width of a world coordinate to a width in device coordinate
     */
    public int widthToDevice( double worldWidth )
    {
	    return( Math.abs( (int) Math.round( getScaleX() * worldWidth ) ) );
    }

    /**
     * Converts a point of the separate X, Y of the point in device coordinates to world coordinates
     *
     * @param x
     *            X for which converted X in world coordinates is requested
     * @return This method converts a point of the separate X, Y of the point in device coordinates to world coordinates
     */
    public double xToWorld( int x )
    {
	    // A zero x scale makes this infinite or NaN.
	    return( ( (double) x - getOffsetX() ) / getScaleX() );
    }

    /**
     * Converts a point of the separate X, Y of the point in device coordinates to world coordinates
     *
     * @param y
     *            Y for which converted Y in world coordinates is requested
     * @return This method converts a point of the separate X, Y of the device coordinate to world coordinates
     */
    public double yToWorld( int y )
    {
	    // A zero y scale makes this infinite or NaN.
	    return( ( (double) y - getOffsetY() ) / getScaleY() );
    }

    /**
     * Converts a point of the separate X, Y of the point in device coordinates to world coordinates
     *
     * @param pt
     *            Point in device coordinates for which converted world coordinate point is requested
     * @return This method returns a converted point of the separate X, Y of the point in device coordinates to world
     *         coordinates
     */
    public Point2D pointToWorld( Point pt )
    {
	    return( pointToWorld( pt.x, pt.y ) );
    }

    /**
     * Converts a point of the separate X, Y of the point in device coordinates to world coordinates
     *
     * @param x
     *            X for which converted X in world coordinates is requested
     * @param y
     *            Y for which converted Y in world coordinates is requested
     */
    public Point2D pointToWorld( int x, int y )
    {
	    // Precision follows the global Point2D setting, so a Float point may round the result.
	    Point2D point = Point2D.getInstance();
	    point.setLocation( xToWorld( x ), yToWorld( y ) );
	    return( point );
    }

    /**
     * Converts a rectangle of device coordinates to world coordinates
     *
     * @param bounds
     *            Rectangle in device coordinates
     * @return This method converts a rectangle of device coordinates to world coordinates
     */
    public Bounds boundsToWorld( Rectangle bounds )
    {
	    return( boundsToWorld( bounds.x, bounds.y, bounds.width, bounds.height ) );
    }

    /**
     * Converts a rectangle of device coordinates to world coordinates
     *
     * @param x
     *            X offset of rectangle (left side in x)
     * @param y
     *            Y offset of rectangle
     * @param width
     *            X size in device co-ords of region x size
     * @param height
     *            Y size in device co-ords of region y size
     */
    public Bounds boundsToWorld( int x, int y, int width, int height )
    {
	    double x1 = xToWorld( x );
	    double x2 = xToWorld( x + width );
	    // The device bottom edge (y + height) maps to the world bottom when the y scale is
	    // negative. Min and max keep left <= right and bottom <= top for either scale sign.
	    double y1 = yToWorld( y + height );
	    double y2 = yToWorld( y );
	    return( new BoundsDouble( Math.min( x1, x2 ), Math.min( y1, y2 ), Math.max( x1, x2 ), Math.max( y1, y2 ) ) );
    }

    /**
     * Converts a height of region in device coordinates to height of world coordinate space
     *
     * @param height
     *            Height of a region in device coordinates
     * @return This method converts a height of region in device coordinates to height of world coordinate space
     */
    public double heightToWorld( int height )
    {
	    return( Math.abs( height / getScaleY() ) );
    }

    /**
     * Converts a width of region in device coordinates to width in world coordinate space
     *
     * @param width
     *            Width of region in device coordinates
     */
    public double widthToWorld( int width )
    {
	    return( Math.abs( width / getScaleX() ) );
    }

    /**
     * Set the value of xScl
     *
     * @param newXScl
     *            The new value of xScl
     */
    public Transform setScaleX( double newXScl )
    {
	    // scaleID advances only on an actual change. Setting the same value, or changing an
	    // offset, leaves it as is.
	    if ( xScl != newXScl )
	    {
		    xScl = newXScl;
		    // The counter is an int and wraps to negative after enough changes, so consumers
		    // should look for a different value rather than a larger one.
		    scaleID += 1;
	    }
	    return( this );
    }

    /**
     * Get the value of xScl
     *
     * @return Double
     */
    public double getScaleX()
    {
	    return( xScl );
    }

    /**
     * Set the value of yScl
     *
     * @param newYScl
     *            The new value of yScl
     */
    public Transform setScaleY( double newYScl )
    {
	    if ( yScl != newYScl )
	    {
		    yScl = newYScl;
		    scaleID += 1;
	    }
	    return( this );
    }

    /**
     * Get the value of yScl
     *
     * @return double
     */
    public double getScaleY()
    {
	    return( yScl );
    }

    /**
     * Set the value of xOff
     *
     * @param newXOff
     *            The new value of xOff
     */
    public Transform setOffsetX( double newXOff )
    {
	    xOff = newXOff;
	    return( this );
    }

    /**
     * Set the value of yOff
     *
     * @param newYOff
     *            The new value of yOff
     */
    public Transform setOffsetY( double newYOff )
    {
	    yOff = newYOff;
	    return( this );
    }

    /**
     * Get the value of xOff
     *
     * @return double
     */
    public double getOffsetX()
    {
	    return( xOff );
    }

    /**
     * Get the value of yOff
     *
     * @return double
     */
    public double getOffsetY()
    {
	    return( yOff );
    }

    /**
     * Get the value of scaleID. ScaleID is an increasing counter that identifies an 'epoch' of pixel scale values. When
     * user encounters a change in scaleID, he can flush all information based on previous scaleID (no need to do this
     * immediately - can do this lazily so that minimal work is done on redraw).
     *
     * @return int
     */
    public int getScaleID()
    {
	    return( scaleID );
    }

    /**
     * Returns a new default transform; the argument is not used.
     */
    public static Transform prepend( Transform txrm )
    {
		return( new Transform() );
    }

    /**
     * Returns a new default transform; the argument is not used.
     */
    public static Transform append( Transform txrm )
    {
		return( new Transform() );
    }

}
