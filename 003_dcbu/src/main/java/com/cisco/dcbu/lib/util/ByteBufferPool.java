package com.cisco.dcbu.lib.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.LinkedList;
import java.util.List;

/**
 * A thread-safe pool of ByteBuffers.  This pool supports direct, non-direct or mixed buffers.
 * ByteBuffer pooling is useful to avoid the large cost of creating new ByteBuffers over and
 * over again, especially non-direct heap ByteBuffers or when in large numbers.
 * <b>Warning: ByteBuffers put in this pool should not keep strong references to them
 * elsewhere. That is, after ByteBufferPool::put() is called with a particular ByteBuffer 
 * object, you must assume that ByteBufferPool::take() will be called later to retrieve that
 * same object(reference) or reclaim it for another use. This holds true even though this pool
 * can dispose of extra ByteBuffers should there be too many.
 * 
 */
public class ByteBufferPool 
{
	/**
	 * Buffers are kept newest-first: put() adds at index 0, take() removes index 0, and a
	 * replacing put() drops the last (oldest) entry.
	 */
	private final List<ByteBuffer> _heapBuffers;  // pool of non-direct heap ByteBuffers
	private final List<ByteBuffer> _directBuffers; // pool of direct ByteBuffers
	private final int _bufferCapacity;
	private final long _maxPoolCapacity;
	private final boolean _preferDirect;
	private final ByteOrder _byteOrder;
	
	/**
	 * Sum of the capacities of all buffers in both lists, at each buffer's real capacity, which
	 * can exceed _bufferCapacity. put() and take() adjust it under the same lock as the lists.
	 */
	private long _currentPoolCapacity; // in bytes
	/**
	 * Unlike _currentPoolCapacity, _nAllocated only grows until clear(), so it also caps how many
	 * direct buffers take() will create.
	 */
	protected long _nAllocations; // number of ByteBuffer allocations (ByteBuffer::allocate() or ::allocateDirect() )
	protected long _nAllocated;  // number of allocated bytes
	protected long _nTakes; // number of calls to take()
	protected long _nTakesReused; // number of calls when buffers were reused
	protected long _nTakenBytes; // number of bytes take()n
	protected long _nReusedBytes; // number of bytes reused in take()
	protected long _nReplacingPuts;
	
	/**
	 * Constructor
	 * @param maxPoolCapacity Maximum number of bytes to allow in the pool
	 * @param bufferCapacity Capacity (in bytes) to use for each ByteBuffer 
	 * @param preferDirect True to prefer making direct ByteBuffers when more are needed, 
	 *                     but non-direct ByteBuffers can still be taken out of the pool should they be there
	 *                     (ByteBufferPool is thread-safe.
	 * @param byteOrder Set allocated ByteBuffers to has this byte order (or null to have the default ByteOrder.BIG_ENDIAN ).
	 */
	public ByteBufferPool( long maxPoolCapacity,
			               int bufferCapacity, 
			               boolean preferDirect, 
			               ByteOrder byteOrder ) 
	{
		if( bufferCapacity <= 0 )
			throw new IllegalArgumentException( "bufferCapacity must be > 0" );
		if( maxPoolCapacity < 0 )
			throw new IllegalArgumentException( "maxPoolCapacity must be >= 0" );

		_maxPoolCapacity = maxPoolCapacity;
		_bufferCapacity = bufferCapacity;
		_preferDirect = preferDirect;
		// A non-null order is needed so take() can always compare and set it.
		_byteOrder = byteOrder == null? ByteOrder.BIG_ENDIAN : byteOrder;

		_heapBuffers = new LinkedList<ByteBuffer>();
		_directBuffers = new LinkedList<ByteBuffer>();

		// The lists must exist before this call because clear() empties them.
		clear();  // handles initializing member variables
	}

	/**
	 * Get the individual ByteBuffer capacity
	 */
	public int getBufferCapacity() {
		return _bufferCapacity;
	}
	
	/**
	 * Get the ByteOrder (endienness) for allocated ByteBuffers (if further contructed by this instance)
	 */
	public ByteOrder getByteOrder() {
		return _byteOrder;
	}

	/**
	 * Get the max pool capacity
	 */
	public long getMaxPoolCapacity() {
		return _maxPoolCapacity;
	}

	/**
	 * Query if direct ByteBuffers are preferred when creating more or when searching
	 * @return true if so, false otherwise
	 */
	public boolean preferDirect() {
		return _preferDirect;
	}

	/**
	 * Add a ByteBuffer to this pool.  ByteBuffers can be replaced if the pool is full
	 * and the given ByteBuffer matches  type (example: preferDirect()).  If the pool 
	 * cannot allocate any more space, the replacement will be the last buffer in the queue of
	 * buffers of the opposite type.  If none exist, the given ByteBuffer will be rejected.
	 * @param buffer The ByteBuffer to insert into the pool.  The buffer must not have a strong
	 * reference count to avoid it from being garbage collected.  After calling this function,
	 * that same object (reference) may be returned later by a call to take() or take() may reclaim 
	 * it for another purpose or simply throw it away.  A null reference is ignored.
	 */
	public synchronized void put( ByteBuffer buffer )
	{
		// reject buffers that are too small or null
		if( buffer == null || buffer.capacity() < _bufferCapacity )
			return;
		
		// if the pool is full, see if we can replace an existing buffer with the given one.
		// Otherwise the given buffer will be rejected.
		if( _currentPoolCapacity + buffer.capacity() > _maxPoolCapacity )
		{
			// if this buffer's type is not preferred, just discard the ByteBuffer
			if( buffer.isDirect() != _preferDirect )
			{
				// Over capacity, a buffer of the non-preferred type is simply dropped.
				return;
			}

			// check if items exist in the queue of the opposite type (direct/non-direct)
		    // to replace.
			List<ByteBuffer> dropBuffers = buffer.isDirect()? _heapBuffers : _directBuffers;
			
			// if nothing in that queue to replace, reject the given buffer
			if( dropBuffers.size() == 0 )
				return;
			
			// if replacing that buffer will still be over capacity, reject the buffer
			int cap = dropBuffers.get(dropBuffers.size()-1).capacity();
			// Example: max 100, current 96, incoming 8, oldest opposite buffer 4: 96 - 4 + 8 =
			// 100, which is not over the limit, so the swap goes ahead.
			if( _currentPoolCapacity - cap + buffer.capacity() > _maxPoolCapacity )
				return;
			
			// remove the replaced object
			dropBuffers.remove( dropBuffers.size() - 1 );
			_currentPoolCapacity -= cap;
			_nReplacingPuts ++;
		}
		
		// if the given ByteBuffer matches the type (example: preferDirect()) put at beginning of that queue
		// otherwise it will go on the opposite queue
		List<ByteBuffer> buffers = buffer.isDirect()? _directBuffers : _heapBuffers;
		// Adding at the head makes the most recently returned buffer the next one reused.
		buffers.add( 0, buffer );
		_currentPoolCapacity += buffer.capacity();
	}

	/**
	 * Take a ByteBuffer from the pool.  If the pool is empty, a new one
	 * will be allocated.
	 * The buffer will have position 0, limit = capacity and a ByteBufferPool-specified byte order
	 * (default = big endian).
	 * @return A ByteBuffer populated by first going through the queue of ByteBuffers 
	 * of the same type and then going through the other queue.  If none exist in the
	 * pool, a new one will be created
	 */
	public ByteBuffer take( )
	{
		ByteBuffer buffer = null;

		// try to get an existing ByteBuffer of the right type from the queue
		synchronized( this )
		{
			_nTakes ++;
			
			// The preferred type's list is searched first, then the other list.
			List<ByteBuffer> buffers = _preferDirect? _directBuffers : _heapBuffers;

			if( buffers.size() > 0 )
			{
				buffer = buffers.get(0);
			}
			else
			{
				buffers = _preferDirect? _heapBuffers : _directBuffers;
				
				if( buffers.size() > 0 )
				{
					buffer = buffers.get(0);
				}
			}
			
			// Removal happens inside the same lock as the lookup, so two threads never get the
			// same pooled buffer.
			if( buffer != null )
			{
				buffers.remove(0);
				_currentPoolCapacity -= buffer.capacity();
				_nReusedBytes += buffer.capacity();
				_nTakenBytes += buffer.capacity();
				_nTakesReused ++;
			}
		}
		
		// if no buffer in the pool, make a new one
		if( buffer == null )
		{
			boolean allocateDirect;
			// Only the bookkeeping is locked. The allocation below runs outside the lock, so a
			// slow allocation does not block put() or take().
			synchronized( this )
			{
				// see if we are allocating too much
				if( _preferDirect && _nAllocated + _bufferCapacity > _maxPoolCapacity )
					allocateDirect = false;
				else allocateDirect = _preferDirect;
				_nAllocated += _bufferCapacity;
				_nTakenBytes += _bufferCapacity;
				_nAllocations ++;
			}
			
			buffer = createBuffer( _bufferCapacity, allocateDirect );
		}
		
		// Resets position to 0 and limit to capacity, whatever state the previous user left the
		// buffer in.
		buffer.clear();
		// A pooled buffer may come back with another order, so the order is set again on each
		// take.
		if( buffer.order() != _byteOrder ) buffer.order( _byteOrder );
		return buffer;
	}

	/**
	 * Create a new ByteBuffer
	 * @param capacity The capacity in bytes
	 * @param direct True to allocate a direct ByteBuffer (which may fail), false to specifically allocate a non-direct heap one
	 */
	protected ByteBuffer createBuffer( int capacity, boolean direct )
	{
		if( direct )
		{
			try {
				// On OutOfMemoryError a heap buffer of the same capacity is returned instead, so
				// the caller always gets a buffer.
				return ByteBuffer.allocateDirect(capacity);
			} catch( OutOfMemoryError e ) {
				// running out of direct buffer resources; switch mode
				System.err.println( "OutOfMemoryError: No more direct buffers available; trying heap buffer instead" );
			}
		}
		
		return ByteBuffer.allocate( capacity );
	}
	
	/**
	 * Reset this pool's contents and usage numbers
	 */
	public synchronized void clear()
	{
		_heapBuffers.clear();
		_directBuffers.clear();
		_currentPoolCapacity = 0;
		_nAllocations = 0;
		_nAllocated = 0;
		_nTakes = 0;
		_nTakesReused = 0;
		_nTakenBytes = 0;
		_nReusedBytes = 0;
		_nReplacingPuts = 0;
	}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("ByteBufferPool:\n\t")
		  .append( "nAllocated = " ).append( mb( _nAllocated ) ).append( " MB" )
		  .append( "\n\tnAllocations = " ).append( _nAllocations )
		  .append( "\n\tnTakes = " ).append( _nTakes )
		  .append( "\n\tnTakesReused = " ).append( _nTakesReused )
		  .append( "\n\tnReplacingPuts = " ).append( _nReplacingPuts )
		  .append( "\n\tnTakenBytes = " ).append( mb( _nTakenBytes ) ).append( " MB" )
		  .append( "\n\tnReusedBytes = " ).append( mb( _nReusedBytes ) ).append( " MB" )
		  .append( "\n\tmaxPoolCapacity = " ).append( mb( _maxPoolCapacity ) ).append( " MB" )
		  .append( "\n\tcurrentPoolCapacity = " ).append( mb( _currentPoolCapacity ) ).append( " MB" )
		  .append( "\n\tefficiency = " ).append( 100.f * _nReusedBytes / _nTakenBytes ).append( " %" )
		  ;
		
		return sb.toString();
	}
	
	// convert from bytes to megabytes
	private static float mb( long bytes )
	{
		// Example: 1048576 bytes gives 1.0.
		return bytes / (1024.f*1024.f);
	}
}
