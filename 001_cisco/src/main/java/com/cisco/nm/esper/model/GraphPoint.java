/*
 * Places a graph member as a point at its center: getX and getY return the center coordinates, and
 * getLocation copies them into a Point2D. Text is not supported; both getText and setText throw
 * UnsupportedOperationException.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.esper.shape.FixedPoint2D;
import com.cisco.nm.esper.shape.Point2D;

public abstract class GraphPoint extends BaseObject implements FixedPoint2D
{
    // override
    public double getX()
    {
        return getCenterX();
        
    }
    
    
    // override
    public double getY()
    {
        return getCenterY();
    }
    
    
    // override
    public String getText()
    {
        throw new UnsupportedOperationException( "getText" );
    }
    
    
    // override
    public void setText( String text )
    {
        throw new UnsupportedOperationException( "setText" );
    }
  
  
    public Point2D getLocation()
    {
        return getLocation( null );
    }
    
    
    public Point2D getLocation( Point2D pt )
    {
        // A given point is reused and returned, which avoids an allocation; null gets a new
        // Point2D.Double.
        if( pt == null )
            pt = new Point2D.Double();
        
        pt.setLocation( getX(), getY() );
        return pt;
    }
}
