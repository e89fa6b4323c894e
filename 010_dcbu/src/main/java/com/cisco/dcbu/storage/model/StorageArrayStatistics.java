/*
 * Holds one statistics sample for a storage array: the base counters inherited from
 * StorageStatistics plus per-side flush and dirty-cache values and a set of cache-activity
 * counters. An instance can be filled in three ways. The no-argument constructor fills nothing.
 * The BlockStorageStatisticalData constructor copies only the base counters, and only those that
 * are non-null. The two long constructors each fill the base counters plus a different group of
 * the extra counters. Every extra counter starts at -1 and stays -1 unless a constructor or setter
 * supplies it, so -1 reads as "not reported".
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.smis.client.cim.BlockStorageStatisticalData;

import java.util.Date;

public class StorageArrayStatistics extends StorageStatistics {

    /**
     * Per-side flush and dirty-cache values. Among the constructors, only the 17-argument one
     * fills these four; the 29-argument one leaves them at -1.
     */
    protected long dataFlushedSPA = -1;
    protected long dataFlushedSPB = -1;
    protected long percentDirtyCacheSPA = -1;
    protected long percentDirtyCacheSPB = -1;
    
    /**
     * The sixteen cache-activity counters. Among the constructors, only the 29-argument one fills
     * these; the 17-argument one leaves them at -1.
     */
    protected long totalHitIOs = -1;
    protected long deferredWriteIOs = -1;
    protected long delayedDeferredWriteIOs = -1;
    protected long writeKBytesFlushed = -1;
    protected long kbPendingFormat = -1;
    protected long kbPendingFlush = -1;
    protected long kbPrefetched = -1;
    protected long maxKBPendingFlush = -1;
    protected long numFreePermacacheSlots = -1;
    protected long numUsedPermacacheSlots = -1;
    protected long sequentialReadIOs = -1;
    protected long lruTotalIOs = -1;
    protected long lruReadIOs = -1;
    protected long lruWriteIOs = -1;
    protected long lruTotalHitIOs = -1;
    protected long lruLocks = -1;
 
    /**
     * Leaves every array-specific counter at -1 and the base fields at whatever StorageStatistics
     * gives them.
     */
    public StorageArrayStatistics(){
        super();
    }
    
    
    /**
     * Copies from the CIM record only the fields StorageStatistics declares, so all twenty
     * array-specific counters stay -1. A null record throws NullPointerException at the first
     * getter call.
     */
    public StorageArrayStatistics(BlockStorageStatisticalData arryStat){
    	super();
    	
    	// The instance ID is copied without a null check, so a record without one gives a null
    	// instanceID.
    	this.instanceID = arryStat.getInstanceID();

        // Converts the CIM date-time string to the statisticTime field using the pattern
        // yyyyMMddHHmmss. When the record has no time, the field keeps the base default.
        if(arryStat.getStatisticTime() != null)
          this.statisticTime = tryFormat(arryStat.getStatisticTime().getDateTimeString(),"yyyyMMddHHmmss");
        
        // Each null check guards the intValue/longValue call, which would throw on a missing
        // value. A skipped field keeps its base default instead of becoming zero.
        if(arryStat.getElementType() != null)
          this.elementType = arryStat.getElementType().intValue();
        
        if(arryStat.getTotalIOs() != null)
          this.totalIOs = arryStat.getTotalIOs().longValue();
        
        if(arryStat.getKBytesTransferred() != null)
          this.kBytesTransferred = arryStat.getKBytesTransferred().longValue();
        
        if(arryStat.getReadIOs() != null)
          this.readIOs = arryStat.getReadIOs().longValue();
        
        if(arryStat.getReadHitIOs() != null)
          this.readHitIOs = arryStat.getReadHitIOs().longValue();
        
        if(arryStat.getKBytesRead() != null)
          this.kBytesRead = arryStat.getKBytesRead().longValue();
        
        if(arryStat.getWriteIOs() != null)
          this.writeIOs = arryStat.getWriteIOs().longValue();
        
        if(arryStat.getWriteHitIOs() != null)
          this.writeHitIOs = arryStat.getWriteHitIOs().longValue();
        
        if(arryStat.getKBytesWritten() != null)
          this.kBytesWritten = arryStat.getKBytesWritten().longValue();
        
        // The element name is copied as is, with no null check, so it may be null.
        this.elementName = arryStat.getElementName();
    }
    
    /**
     * Assigns the base fields and the four per-side values from explicit arguments. The
     * cache-activity counters keep -1. Every count argument is a long, so swapped arguments still
     * compile; callers must keep the exact order.
     */
    public StorageArrayStatistics(String instanceID, Date statTime, int elemType,
            long totalIOs, long kBytesTransferred, long readIOs,
            long readHitIOs, long kBytesRead, long writeIOs,
            long writeHitIOs, long kBytesWritten, String elemName,
            Date startStatTime, long dataFlushedSPA, long dataFlushedSPB,
            long percentDirtyCacheSPA, long percentDirtyCacheSPB) {
    	
        super();
        
        this.instanceID = instanceID;
        this.elementType = elemType;
        this.totalIOs = totalIOs;
        this.kBytesTransferred = kBytesTransferred;
        this.readIOs = readIOs;
        this.readHitIOs = readHitIOs;
        this.kBytesRead = kBytesRead;
        this.writeIOs = writeIOs;
        this.writeHitIOs = writeHitIOs;
        this.kBytesWritten = kBytesWritten;
        this.elementName = elemName;
        this.statisticTime = statTime;
        this.dataFlushedSPA = dataFlushedSPA;
        this.dataFlushedSPB = dataFlushedSPB;
        this.percentDirtyCacheSPA = percentDirtyCacheSPA;
        this.percentDirtyCacheSPB = percentDirtyCacheSPB;
    }
    
    /**
     * Assigns the base fields and the sixteen cache-activity counters in the listed order. The
     * four per-side values keep -1. Since all counts are longs, a shifted argument compiles
     * silently and lands in the wrong counter.
     */
    public StorageArrayStatistics(String instanceID, Date statTime, int elemType,
            long totalIOs, long kBytesTransferred, long readIOs,
            long readHitIOs, long kBytesRead, long writeIOs,
            long writeHitIOs, long kBytesWritten, String elemName,
            Date startStatTime, long totalHitIOs, long deferredWriteIOs,
            long delayedDeferredWriteIOs, long writeKBytesFlushed,
            long kbPendingFormat, long kbPendingFlush, long kbPrefetched,
            long maxKBPendingFlush, long numFreePermacacheSlots,
            long numUsedPermacacheSlots, long sequentialReadIOs,
            long lruTotalIOs, long lruReadIOs, long lruWriteIOs,
            long lruTotalHitIOs, long lruLocks) {
        super();
        this.instanceID = instanceID;
        this.elementType = elemType;
        this.totalIOs = totalIOs;
        this.kBytesTransferred = kBytesTransferred;
        this.readIOs = readIOs;
        this.readHitIOs = readHitIOs;
        this.kBytesRead = kBytesRead;
        this.writeIOs = writeIOs;
        this.writeHitIOs = writeHitIOs;
        this.kBytesWritten = kBytesWritten;
        this.elementName = elemName;
        this.statisticTime = statTime;
        this.totalHitIOs = totalHitIOs;
        this.deferredWriteIOs = deferredWriteIOs;
        this.delayedDeferredWriteIOs = delayedDeferredWriteIOs;
        this.writeKBytesFlushed = writeKBytesFlushed;
        this.kbPendingFormat = kbPendingFormat;
        this.kbPendingFlush = kbPendingFlush;
        this.kbPrefetched = kbPrefetched;
        this.maxKBPendingFlush = maxKBPendingFlush;
        this.numFreePermacacheSlots = numFreePermacacheSlots;
        this.numUsedPermacacheSlots = numUsedPermacacheSlots;
        this.sequentialReadIOs = sequentialReadIOs;
        this.lruTotalIOs = lruTotalIOs;
        this.lruReadIOs = lruReadIOs;
        this.lruWriteIOs = lruWriteIOs;
        this.lruTotalHitIOs = lruTotalHitIOs;
        this.lruLocks = lruLocks;
    }

    /**
     * The getters return the raw field, so -1 comes back when a value was never supplied. The
     * setters store any value, including -1, without checks.
     */
    public long getDataFlushedSPA() {
        return dataFlushedSPA;
    }

    public void setDataFlushedSPA(long dataFlushedSPA) {
        this.dataFlushedSPA = dataFlushedSPA;
    }

    public long getDataFlushedSPB() {
        return dataFlushedSPB;
    }

    public void setDataFlushedSPB(long dataFlushedSPB) {
        this.dataFlushedSPB = dataFlushedSPB;
    }

    public long getPercentDirtyCacheSPA() {
        return percentDirtyCacheSPA;
    }

    public void setPercentDirtyCacheSPA(long percentDirtyCacheSPA) {
        this.percentDirtyCacheSPA = percentDirtyCacheSPA;
    }

    public long getPercentDirtyCacheSPB() {
        return percentDirtyCacheSPB;
    }

    public void setPercentDirtyCacheSPB(long percentDirtyCacheSPB) {
        this.percentDirtyCacheSPB = percentDirtyCacheSPB;
    }

	public long getTotalHitIOs() {
		return totalHitIOs;
	}



	public void setTotalHitIOs(long totalHitIOs) {
		this.totalHitIOs = totalHitIOs;
	}



	public long getDeferredWriteIOs() {
		return deferredWriteIOs;
	}



	public void setDeferredWriteIOs(long deferredWriteIOs) {
		this.deferredWriteIOs = deferredWriteIOs;
	}



	public long getDelayedDeferredWriteIOs() {
		return delayedDeferredWriteIOs;
	}



	public void setDelayedDeferredWriteIOs(long delayedDeferredWriteIOs) {
		this.delayedDeferredWriteIOs = delayedDeferredWriteIOs;
	}



	public long getWriteKBytesFlushed() {
		return writeKBytesFlushed;
	}



	public void setWriteKBytesFlushed(long writeKBytesFlushed) {
		this.writeKBytesFlushed = writeKBytesFlushed;
	}



	public long getKbPendingFormat() {
		return kbPendingFormat;
	}



	public void setKbPendingFormat(long kbPendingFormat) {
		this.kbPendingFormat = kbPendingFormat;
	}



	public long getKbPendingFlush() {
		return kbPendingFlush;
	}



	public void setKbPendingFlush(long kbPendingFlush) {
		this.kbPendingFlush = kbPendingFlush;
	}



	public long getKbPrefetched() {
		return kbPrefetched;
	}



	public void setKbPrefetched(long kbPrefetched) {
		this.kbPrefetched = kbPrefetched;
	}



	public long getMaxKBPendingFlush() {
		return maxKBPendingFlush;
	}



	public void setMaxKBPendingFlush(long maxKBPendingFlush) {
		this.maxKBPendingFlush = maxKBPendingFlush;
	}



	public long getNumFreePermacacheSlots() {
		return numFreePermacacheSlots;
	}



	public void setNumFreePermacacheSlots(long numFreePermacacheSlots) {
		this.numFreePermacacheSlots = numFreePermacacheSlots;
	}



	public long getNumUsedPermacacheSlots() {
		return numUsedPermacacheSlots;
	}



	public void setNumUsedPermacacheSlots(long numUsedPermacacheSlots) {
		this.numUsedPermacacheSlots = numUsedPermacacheSlots;
	}



	public long getSequentialReadIOs() {
		return sequentialReadIOs;
	}



	public void setSequentialReadIOs(long sequentialReadIOs) {
		this.sequentialReadIOs = sequentialReadIOs;
	}



	public long getLruTotalIOs() {
		return lruTotalIOs;
	}



	public void setLruTotalIOs(long lruTotalIOs) {
		this.lruTotalIOs = lruTotalIOs;
	}



	public long getLruReadIOs() {
		return lruReadIOs;
	}



	public void setLruReadIOs(long lruReadIOs) {
		this.lruReadIOs = lruReadIOs;
	}



	public long getLruWriteIOs() {
		return lruWriteIOs;
	}



	public void setLruWriteIOs(long lruWriteIOs) {
		this.lruWriteIOs = lruWriteIOs;
	}



	public long getLruTotalHitIOs() {
		return lruTotalHitIOs;
	}



	public void setLruTotalHitIOs(long lruTotalHitIOs) {
		this.lruTotalHitIOs = lruTotalHitIOs;
	}



	public long getLruLocks() {
		return lruLocks;
	}



	public void setLruLocks(long lruLocks) {
		this.lruLocks = lruLocks;
	}
    
}
