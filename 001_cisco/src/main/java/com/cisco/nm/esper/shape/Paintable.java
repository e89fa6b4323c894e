/*
 * Something drawn through a Transform that also reports its bounds.
 */
package com.cisco.nm.esper.shape;

import java.awt.Graphics;

public interface Paintable
{
	public void paint( Graphics g, Transform transform );
	public FixedBounds getBounds();
}
