/*
 * Recycles java.awt.Rectangle objects through a stack kept in a growable array. checkRectOut pops
 * the rectangle returned most recently, or creates one when the stack is empty. checkRectIn pushes
 * a rectangle back, enlarging the array when full. The untyped ObjectPool methods cast and
 * delegate to these.
 */
package com.cisco.nm.esper.lib.graphics;

import com.cisco.nm.esper.lib.ObjectPool;
import com.cisco.nm.lib.Debug;

import java.awt.Rectangle;

public class RectPool implements ObjectPool
{
	public static final RectPool INSTANCE = new RectPool();
	public static final int DEFAULT_CAPACITY = 8;

	private Rectangle[] pool;
	private int size; // also index to where to put a rectangle

	public RectPool()
	{
		this(DEFAULT_CAPACITY);
	}

	public RectPool(int capacity)
	{
		if (capacity < 0)
			throw new IllegalArgumentException( "Unable to allocate a pool of capacity "+capacity );
		pool = new Rectangle[capacity];
		size = 0;
	}

	public Object checkOut()
	{
		return checkRectOut();
	}
	public void checkIn(Object obj)
	{
		checkRectIn((Rectangle)obj);
	}

	public Rectangle checkRectOut()
	{
		Rectangle rect;
		if (size > 0)
		{
			// Rectangles are stored exactly as checked in, so one handed out here may still carry
			// its previous coordinates.
			rect = pool[--size];
			pool[size] = null;
		}
		else
		{
			rect = createRect();
		}
		return rect;
	}

	public void checkRectIn(Rectangle rect)
	{
		if (size >= pool.length)
		{
			// Grows by five slots at a time; with capacity 0 the first check-in allocates 5.
			Rectangle[] newPool = new Rectangle[size+5];
			System.arraycopy(pool,0,newPool,0,size);
			pool = newPool;
		}
		pool[size++] = rect;
	}

	public Rectangle createRect()
	{
		Debug.println("Creating rectangle");
		return new Rectangle();
	}

}
