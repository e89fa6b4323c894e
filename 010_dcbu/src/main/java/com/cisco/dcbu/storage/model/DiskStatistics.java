/*
 * Holds one disk's block-storage statistics sample. It combines the shared counters inherited from
 * StorageStatistics with disk-specific counters for power saving, seeks, queueing, spin state and
 * cache hits and misses. One of the constructors fills an instance once, either from a
 * BlockStorageStatisticalData record or from explicit values. Plain getters and setters then read
 * or change single counters, and dump prints the whole sample. Any disk-specific counter that is
 * not supplied stays at -1, which sets it apart from a real zero count.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.smis.client.cim.BlockStorageStatisticalData;

import java.util.Date;

public class DiskStatistics extends StorageStatistics
{
	/**
	 * All eleven disk-specific counters start at -1. Only the full explicit constructor and the
	 * setters overwrite them, so an object built any other way reports -1 for all of them.
	 */
	protected long currentPWRSavingLogTimeStamp = -1;
	protected long kbSeeked = -1;
	protected long queueArrivals = -1;
	protected long queueLength = -1;
	protected long spinningCounter = -1;
	protected long spinUPS = -1;
	protected long standbyCounter = -1;
	protected long readHits = -1;
	protected long readMisses = -1;
	protected long writeHits = -1;
	protected long writeMisses = -1;
	
	/**
	 * Leaves every field at its initial value; the setters can fill them in afterwards.
	 */
	public DiskStatistics()
	{
		;
	}
	/**
	 * Copies only the base counters from a CIM statistics record. Each numeric value is copied
	 * only when the record's value is non-null, so a missing value leaves the inherited field
	 * untouched instead of failing while unboxing. No disk-specific counter is read here, so all
	 * of them stay at -1.
	 */
	public DiskStatistics( BlockStorageStatisticalData arryStat )
	{
		this.instanceID = arryStat.getInstanceID();

		// The record's date-time string goes to the inherited tryFormat with the pattern
		// yyyyMMddHHmmss, and the result becomes statisticTime. When the record has no time,
		// statisticTime is not assigned at all.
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
	 * Sets every base field and all eleven disk-specific counters straight from the arguments,
	 * with no range checks. A caller can therefore pass -1 for any counter the source did not
	 * report, and it reads back as -1.
	 */
	public DiskStatistics(String instanceID, 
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
			long currentPWRSavingLogTimeStamp,
			long kbSeeked,
			long queueArrivals,
			long queueLength,
			long spinningCounter,
			long spinUPS,
			long standbyCounter,
			long readHits,
			long readMisses,
			long writeHits,
			long writeMisses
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

		this.currentPWRSavingLogTimeStamp = currentPWRSavingLogTimeStamp;
		this.kbSeeked = kbSeeked;
		this.queueArrivals = queueArrivals;
		this.queueLength = queueLength;
		this.spinningCounter = spinningCounter;
		this.spinUPS = spinUPS;
		this.standbyCounter = standbyCounter;
		this.readHits = readHits;
		this.readMisses = readMisses;
		this.writeHits = writeHits;
		this.writeMisses = writeMisses;
	}
	/**
	 * Short form. It sets the base fields except iOTimeCounter, which keeps whatever value it had
	 * before this constructor ran. Every disk-specific counter stays at -1.
	 */
	public DiskStatistics(String instanceID, 
			Date statisticTime, 
			int elementType,
			long totalIOs, 
			long kBytesTransferred, 
			long readIOs, 
			long kBytesRead, 
			long writeIOs,
			long kBytesWritten, 
			long idleTimeCounter,
			String elementName,
			Date startStatisticTime	)     
	{
		this.instanceID = instanceID;
		this.statisticTime = statisticTime;
		this.elementType = elementType;
		this.totalIOs = totalIOs;
		this.kBytesTransferred = kBytesTransferred;
		this.readIOs = readIOs;
		this.kBytesRead = kBytesRead;       
		this.writeIOs = writeIOs;
		this.kBytesWritten = kBytesWritten;   
		this.idleTimeCounter = idleTimeCounter;
		this.elementName = elementName;
	}

	/**
	 * Prints a heading, then the inherited fields through super.dump, then the disk counters as
	 * one name-value pair per line, and finally a dashed separator, all on standard output.
	 */
	@Override
	public void dump()
	{
		System.out.println( "Disk Statistics for:" );
		super.dump();
		System.out.println( "currentPWRSavingLogTimeStamp " + this.currentPWRSavingLogTimeStamp  );
		System.out.println( "kbSeeked " + this.kbSeeked);
		System.out.println( "queueArrivals " + this.queueArrivals);
		System.out.println( "queueLength " + this.queueLength);
		System.out.println( "spinningCounter " + this.spinningCounter);
		System.out.println( "spinUPS " + this.spinUPS);
		System.out.println( "standbyCounter " + this.standbyCounter);
		System.out.println( "readMisses " + this.readMisses);
		System.out.println( "writeHits " + this.writeHits);
		System.out.println( "writeMisses " + this.writeMisses);
		System.out.println( "----------------------------------" );
	}

	/**
	 * The accessors below read and write the counters directly with no validation, so a setter can
	 * put -1 back to mark a counter unknown.
	 */
	public long getCurrentPWRSavingLogTimeStamp()
	{
		return currentPWRSavingLogTimeStamp;
	}
	public void setCurrentPWRSavingLogTimeStamp(long currentPWRSavingLogTimeStamp)
	{
		this.currentPWRSavingLogTimeStamp = currentPWRSavingLogTimeStamp;
	}
	public long getKbSeeked()
	{
		return kbSeeked;
	}
	public void setKbSeeked(long kbSeeked)
	{
		this.kbSeeked = kbSeeked;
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
	public long getSpinningCounter()
	{
		return spinningCounter;
	}
	public void setSpinningCounter(long spinningCounter)
	{
		this.spinningCounter = spinningCounter;
	}
	public long getSpinUPS()
	{
		return spinUPS;
	}
	public void setSpinUPS(long spinUPS)
	{
		this.spinUPS = spinUPS;
	}
	public long getStandbyCounter()
	{
		return standbyCounter;
	}
	public void setStandbyCounter(long standbyCounter)
	{
		this.standbyCounter = standbyCounter;
	}
	

	public long getReadHits()
	{
		return readHits;
	}
	public void setReadHits(long readHits)
	{
		this.readHits = readHits;
	}
	public long getReadMisses()
	{
		return readMisses;
	}
	public void setReadMisses(long readMisses)
	{
		this.readMisses = readMisses;
	}
	public long getWriteHits()
	{
		return writeHits;
	}
	public void setWriteHits(long writeHits)
	{
		this.writeHits = writeHits;
	}
	public long getWriteMisses()
	{
		return writeMisses;
	}
	public void setWriteMisses(long writeMisses)
	{
		this.writeMisses = writeMisses;
	}
}
