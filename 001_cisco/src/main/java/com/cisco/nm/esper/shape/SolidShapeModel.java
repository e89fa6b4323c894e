package com.cisco.nm.esper.shape;

/**
 * Represents a geometric shape model of solid shapes.
 */
public interface SolidShapeModel {
	
	/**
	 * Gets the left or minimum x value of the bounding box.
	 * 
	 * @return
	 *   The left or minimum x value of the box.
	 */
	public double getLeft();
	
	/**
	 * Gets the right or maximum x value of the bounding box.
	 * 
	 * @return
	 *   the right or maximum x value of the box.
	 */
	public double getRight();

	/**
	 * Gets the bottom or minimum y value of the bounding box.
	 * 
	 * @return
	 *   the bottom or minimum y value of the box.
	 */
	public double getBottom();
	
	/**
	 * Gets the top or maximum y value of the bounding box.
	 * 
	 * @return
	 *   the top or maximum y value of the box.
	 */
	public double getTop();
	
}
