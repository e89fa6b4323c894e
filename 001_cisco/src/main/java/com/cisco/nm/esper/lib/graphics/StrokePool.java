/*
 * Caches one BasicStroke per integer width, indexed by the width and created on first request.
 * Widths at or beyond the array length get a new, uncached stroke on every call.
 */
package com.cisco.nm.esper.lib.graphics;

import com.cisco.nm.lib.Debug;

import java.awt.BasicStroke;

public class StrokePool
{
	public static final StrokePool INSTANCE = new StrokePool();
	public static final int DEFAULT_CAPACITY = 50;

	private BasicStroke[] pool;

	public StrokePool()
	{
		this(DEFAULT_CAPACITY);
	}

	public StrokePool(int capacity)
	{
		if (capacity < 0)
			throw new IllegalArgumentException( "Unable to allocate a pool of capacity "+capacity );
		pool = new BasicStroke[capacity];
	}

	public BasicStroke getStroke(int width)
	{
		BasicStroke stroke;
		if (width <= 0)
		{
			throw new IllegalArgumentException("Illegal stroke width: "+width);
		}
		// With the default 50 slots, widths 1 to 49 are cached and width 50 is rebuilt on each
		// call; slot 0 stays empty because width 0 is rejected above.
		if (width >= pool.length)
		{
			Debug.println(5,"Creating dynamic stroke");
			stroke = new BasicStroke(width);
		}
		else
		{
			stroke = pool[width];
			if (stroke != null) return stroke;
			stroke = new BasicStroke(width);
			Debug.println(5,"Creating new stroke "+width);
			pool[width] = stroke;
		}
		return stroke;
	}

}
