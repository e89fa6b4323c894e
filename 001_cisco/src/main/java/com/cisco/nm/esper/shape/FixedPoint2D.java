package com.cisco.nm.esper.shape;

/**
 * Represents a location in <tt>(x,y)</tt> coordinate in the world.
 * 
 */
public interface FixedPoint2D {

    /**
     * Get x part of this (x,y) coordinate point.
     */
    public double getX();

    /**
     * Get y part of this (x,y) coordinate point.
     */
    public double getY();

}
