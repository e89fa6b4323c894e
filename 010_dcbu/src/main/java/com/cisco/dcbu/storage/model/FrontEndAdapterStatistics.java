/*
 * Holds one front-end adapter's block-storage statistics sample. It combines the shared counters
 * inherited from StorageStatistics with adapter counters for dirty pages, water-mark flushes,
 * queueing, cache hits and write-pending events. One of four constructors fills an instance once,
 * either from a BlockStorageStatisticalData record or from explicit values. The getters and
 * setters then read or change single counters. Every adapter-specific counter starts at -1 and
 * keeps that value unless the chosen constructor or a setter writes it, which sets an unsupplied
 * counter apart from a real zero.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.smis.client.cim.BlockStorageStatisticalData;

import java.util.Date;

public class FrontEndAdapterStatistics extends StorageStatistics 
{

	/**
	 * There are fourteen adapter-specific counters, all defaulting to -1. The record constructor
	 * writes none of them, the full constructor writes all of them, and the short constructor
	 * writes only the last five.
	 */
	protected long dirtyPages = -1;
	protected long highWaterFlushes = -1;
	protected long idleWaterFlushes = -1;
	protected long lowWaterFlushes = -1;
	protected long pctDirtyPages = -1;
	protected long queueArrivals = -1;
	protected long queueLength = -1;
	protected long writeFlushes = -1;
	protected long writeKBytesFlushed = -1;
	protected long totalHitIOs = -1;
	protected long deviceWritePendingEvents = -1;
	protected long permacacheIOs = -1;
	protected long slotCollisions = -1;
	protected long systemWritePendingEvents = -1;





	/**
	 * Leaves every field at its initial value; the setters can fill them in afterwards.
	 */
	public FrontEndAdapterStatistics()
	{
		;
	}
	/**
	 * Copies only the base counters from a CIM statistics record. Each numeric value is copied
	 * only when the record's value is non-null, so a missing value leaves the inherited field
	 * untouched instead of failing while unboxing. No adapter-specific counter is read here, so
	 * all fourteen stay at -1.
	 */
	public FrontEndAdapterStatistics( BlockStorageStatisticalData arryStat )
	{
		this.instanceID = arryStat.getInstanceID();
		
		// The record's date-time string goes to the inherited tryFormat with the pattern
		// yyyyMMddHHmmss, and the result becomes statisticTime. When the record has no time,
		// statisticTime is not assigned.
		if( arryStat.getStatisticTime()!=null)
			this.statisticTime = tryFormat( arryStat.getStatisticTime().getDateTimeString(), "yyyyMMddHHmmss" );

		if( arryStat.getElementType() != null ) this.elementType = arryStat.getElementType().intValue();
		if( arryStat.getTotalIOs() != null ) this.totalIOs = arryStat.getTotalIOs().longValue();
		if( arryStat.getKBytesTransferred() != null ) this.kBytesTransferred = arryStat.getKBytesTransferred().longValue();
		if( arryStat.getIOTimeCounter() != null ) this.iOTimeCounter = arryStat.getIOTimeCounter().longValue();
		if( arryStat.getReadIOs() != null ) this.readIOs = arryStat.getReadIOs().longValue();
		if( arryStat.getKBytesRead() != null ) this.kBytesRead = arryStat.getKBytesRead().longValue();       
		if( arryStat.getWriteIOs() != null ) this.writeIOs = arryStat.getWriteIOs().longValue();
		if( arryStat.getKBytesWritten() != null ) this.kBytesWritten = arryStat.getKBytesWritten().longValue();   
		if( arryStat.getIdleTimeCounter() != null ) this.idleTimeCounter = arryStat.getIdleTimeCounter().longValue();
		// elementName is copied without a null check, so a null name in the record becomes a null
		// name here.
		this.elementName = arryStat.getElementName(); 
	}
	/**
	 * Full form. Sets the base fields, including statisticTime, then the dirty-page, flush,
	 * queue, cache-hit and write-pending counters from the arguments.
	 */
	public FrontEndAdapterStatistics(String instanceID, 
			Date statisticTime, 
			int elementType,
			long totalIOs, 
			long kBytesTransferred, 
			long iOTimeCounter, 
			long readIOs, 
			long kBytesRead, 
			long writeIOs,
			long kBytesWritten, 
			long idleTimeCounter,
			String elementName,
			Date startStatisticTime,
			long dirtyPages,
			long highWaterFlushes,
			long idleWaterFlushes,
			long lowWaterFlushes,
			long pctDirtyPages,
			long queueArrivals,
			long queueLength,
			long writeFlushes,
			long writeKBytesFlushed,
			long totalHitIOs,
			long deviceWritePendingEvents,
			long permacacheIOs,
			long slotCollisions,
			long systemWritePendingEvents
			)        
	{
		this.instanceID = instanceID;
		this.statisticTime = statisticTime;
		this.elementType = elementType;
		this.totalIOs = totalIOs;
		this.kBytesTransferred = kBytesTransferred;
		this.iOTimeCounter = iOTimeCounter;
		this.readIOs = readIOs;
		this.kBytesRead = kBytesRead;       
		this.writeIOs = writeIOs;
		this.kBytesWritten = kBytesWritten;   
		this.idleTimeCounter = idleTimeCounter;
		this.elementName = elementName;

		// No counter is validated or clamped, so a caller can pass -1 for any counter the source
		// did not report, and it reads back as -1.
		this.dirtyPages = dirtyPages;
		this.highWaterFlushes = highWaterFlushes;
		this.idleWaterFlushes = idleWaterFlushes;
		this.lowWaterFlushes = lowWaterFlushes;
		this.pctDirtyPages = pctDirtyPages;
		this.queueArrivals = queueArrivals;
		this.queueLength = queueLength;
		this.writeFlushes = writeFlushes;
		this.writeKBytesFlushed = writeKBytesFlushed;
		this.totalHitIOs = totalHitIOs;
		this.deviceWritePendingEvents = deviceWritePendingEvents;
		this.permacacheIOs = permacacheIOs;
		this.slotCollisions = slotCollisions;
		this.systemWritePendingEvents = systemWritePendingEvents;
	}




	/**
	 * Short form. It sets instanceID, statisticTime, elementType, totalIOs, kBytesTransferred,
	 * readIOs, kBytesRead and elementName, then the hit, permacache, slot-collision and two
	 * write-pending counters. It does not assign iOTimeCounter, writeIOs, kBytesWritten or
	 * idleTimeCounter. The dirty-page, flush and queue counters are not assigned either, so they
	 * stay at -1.
	 */
	public FrontEndAdapterStatistics(String instanceID, 
			Date statisticTime, 
			int elementType,
			long totalIOs, 
			long kBytesTransferred, 
			long readIOs, 
			long kBytesRead, 
			String elementName,
			Date startStatisticTime,
			long totalHitIOs,
			long deviceWritePendingEvents,
			long permacacheIOs,
			long slotCollisions,
			long systemWritePendingEvents
			)     
	{
		this.instanceID = instanceID;
		this.statisticTime = statisticTime;
		this.elementType = elementType;
		this.totalIOs = totalIOs;
		this.kBytesTransferred = kBytesTransferred;
		this.readIOs = readIOs;
		this.kBytesRead = kBytesRead;       
		this.elementName = elementName;

		this.totalHitIOs = totalHitIOs;
		this.deviceWritePendingEvents = deviceWritePendingEvents;
		this.permacacheIOs = permacacheIOs;
		this.slotCollisions = slotCollisions;
		this.systemWritePendingEvents = systemWritePendingEvents;
	}

	/**
	 * The accessors below read and write the counters directly with no validation, so a setter can
	 * put -1 back to mark a counter unknown.
	 */
	public long getDirtyPages()
	{
		return dirtyPages;
	}
	public void setDirtyPages(long dirtyPages)
	{
		this.dirtyPages = dirtyPages;
	}
	public long getHighWaterFlushes()
	{
		return highWaterFlushes;
	}
	public void setHighWaterFlushes(long highWaterFlushes)
	{
		this.highWaterFlushes = highWaterFlushes;
	}
	public long getIdleWaterFlushes()
	{
		return idleWaterFlushes;
	}
	public void setIdleWaterFlushes(long idleWaterFlushes)
	{
		this.idleWaterFlushes = idleWaterFlushes;
	}
	public long getLowWaterFlushes()
	{
		return lowWaterFlushes;
	}
	public void setLowWaterFlushes(long lowWaterFlushes)
	{
		this.lowWaterFlushes = lowWaterFlushes;
	}
	public long getPctDirtyPages()
	{
		return pctDirtyPages;
	}
	public void setPctDirtyPages(long pctDirtyPages)
	{
		this.pctDirtyPages = pctDirtyPages;
	}
	public long getQueueArrivals()
	{
		return queueArrivals;
	}
	public void setQueueArrivals(long queueArrivals)
	{
		this.queueArrivals = queueArrivals;
	}
	public long getQueueLength()
	{
		return queueLength;
	}
	public void setQueueLength(long queueLength)
	{
		this.queueLength = queueLength;
	}
	public long getWriteFlushes()
	{
		return writeFlushes;
	}
	public void setWriteFlushes(long writeFlushes)
	{
		this.writeFlushes = writeFlushes;
	}
	public long getWriteKBytesFlushed()
	{
		return writeKBytesFlushed;
	}
	public void setWriteKBytesFlushed(long writeKBytesFlushed)
	{
		this.writeKBytesFlushed = writeKBytesFlushed;
	}
	public long getTotalHitIOs()
	{
		return totalHitIOs;
	}
	public void setTotalHitIOs(long totalHitIOs)
	{
		this.totalHitIOs = totalHitIOs;
	}
	public long getDeviceWritePendingEvents()
	{
		return deviceWritePendingEvents;
	}
	public void setDeviceWritePendingEvents(long deviceWritePendingEvents)
	{
		this.deviceWritePendingEvents = deviceWritePendingEvents;
	}
	public long getPermacacheIOs()
	{
		return permacacheIOs;
	}
	public void setPermacacheIOs(long permacacheIOs)
	{
		this.permacacheIOs = permacacheIOs;
	}
	public long getSlotCollisions()
	{
		return slotCollisions;
	}
	public void setSlotCollisions(long slotCollisions)
	{
		this.slotCollisions = slotCollisions;
	}
	public long getSystemWritePendingEvents()
	{
		return systemWritePendingEvents;
	}
	public void setSystemWritePendingEvents(long systemWritePendingEvents)
	{
		this.systemWritePendingEvents = systemWritePendingEvents;
	}
	
}
