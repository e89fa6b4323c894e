/*
 * Recycles RectClip objects through a stack kept in a growable array. checkRectClipOut pops the
 * clip returned most recently, or creates a new one when the stack is empty. checkRectClipIn
 * pushes a clip back, enlarging the array first when it is full. The untyped ObjectPool methods
 * cast and delegate to these.
 */
package com.cisco.nm.esper.lib.graphics;

import com.cisco.nm.esper.lib.ObjectPool;
import com.cisco.nm.lib.Debug;

public class RectClipPool implements ObjectPool
{
	public static final RectClipPool INSTANCE = new RectClipPool();
	public static final int DEFAULT_CAPACITY = 8;

	private RectClip[] pool;
	private int size; // also index to where to put a clip

	public RectClipPool()
	{
		this(DEFAULT_CAPACITY);
	}

	public RectClipPool(int capacity)
	{
		if (capacity < 0)
			throw new IllegalArgumentException( "Unable to allocate a pool of capacity "+capacity );
		pool = new RectClip[capacity];
		size = 0;
	}

	public Object checkOut()
	{
		return checkRectClipOut();
	}
	public void checkIn(Object obj)
	{
		checkRectClipIn((RectClip)obj);
	}

	public RectClip checkRectClipOut()
	{
		RectClip rect;
		if (size > 0)
		{
			rect = pool[--size];
			// Clears the vacated slot so the pool keeps no reference to a clip it has handed out.
			pool[size] = null;
		}
		else
		{
			rect = createRectClip();
		}
		return rect;
	}

	public void checkRectClipIn(RectClip rect)
	{
		if (size >= pool.length)
		{
			// Grows by five slots at a time; a pool built with capacity 0 gets 5 slots on its
			// first check-in.
			RectClip[] newPool = new RectClip[size+5];
			System.arraycopy(pool,0,newPool,0,size);
			pool = newPool;
		}
		pool[size++] = rect;
	}

	public RectClip createRectClip()
	{
		Debug.println("Creating rect clip");
		return new RectClip();
	}

}
