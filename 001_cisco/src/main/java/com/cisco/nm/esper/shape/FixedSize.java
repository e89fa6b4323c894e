package com.cisco.nm.esper.shape;

/**
 * Represents the size as (width,height) coordinates.
 * <p>
 * 
 * @see Size
 */
public interface FixedSize {

    /**
     * Get the width part of this size.
     */
    public double getWidth();

    /**
     * Get the height part of this size.
     */
    public double getHeight();

}
