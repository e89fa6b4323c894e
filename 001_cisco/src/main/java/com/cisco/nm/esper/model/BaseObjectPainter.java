/*
 * Strategy to which a BaseObject hands off painting, clip tests, device bounds and hit tests; each
 * method receives the object, so one painter can serve many objects.
 */
package com.cisco.nm.esper.model;

import java.awt.Graphics;
import java.awt.Rectangle;

public interface BaseObjectPainter
{
	public void paint( BaseObject obj, Graphics g, Transform trans );
	public boolean intersects( BaseObject obj, Rectangle clip, Transform trans );
	public Rectangle getBounds( BaseObject obj, Transform trans, Rectangle dst );

  public void init(BaseObject obj);
	public int getHitCode( BaseObject obj, int x, int y, Transform trans );
}
