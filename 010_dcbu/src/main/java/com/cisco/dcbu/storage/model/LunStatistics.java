/*
 * Holds one statistics sample for a LUN and adds about sixty vendor-specific counters to the
 * fields inherited from StorageStatistics. Objects are built in one of three ways: copied from a
 * BlockStorageStatisticalData record, or filled from one of two long positional constructors that
 * each set a different, non-overlapping group of the extra counters. Any counter a construction
 * path does not assign keeps -1, so readers must check for -1 before using a value. After
 * construction, each extra counter can be read or replaced through its own getter and setter, with
 * no validation and no shared state beyond the object's fields.
 */
package com.cisco.dcbu.storage.model;

import com.cisco.dcbu.smis.client.cim.BlockStorageStatisticalData;

import java.util.Date;

public class LunStatistics extends StorageStatistics {
    // -1 marks a counter that was not reported
    protected long diskCrossings = -1;
    protected long readHits = -1;
    protected long readMisses = -1;
    protected long writeHits = -1;
    protected long writeMisses = -1;
    protected long explicitTresspasses = -1;
    protected long forcedFlushes = -1;
    protected long implicitTresspasses = -1;
    protected long kbytesSPARead = -1;
    protected long kbPrefetched = -1;
    protected long kbPrefetchedNotUsed = -1;
    protected long kbytesSPAWritten = -1;
    protected long kbytesSPBRead = -1;
    protected long kbytesSPBWritten = -1;
    protected long loggingTime = -1;
    protected long nonZeroQueueArrivals = -1;
    protected long nonZeroRequestArrivals = -1;
    protected long outstandingRequests = -1;
    protected long queueArrivals = -1;
    protected long queueLength = -1;
    protected long queueLengthsOnArrival = -1;
    protected long raid3Writes = -1;
    protected long readHistogram = -1;
    protected long readHistogramOverflows = -1;
    protected long snapCacheReads = -1;
    protected long snapCacheWrites = -1;
    protected long snapLargeWrites = -1;
    protected long snapLogicalUnitReads = -1;
    protected long snapTLUReads = -1;
    protected long snapTLUWrites = -1;
    /**
     * The spa-prefixed counters run in parallel with the spb-prefixed block further down, one
     * field per counter on each side; code that reads one side usually needs the matching field
     * from the other.
     */
    protected long spaExplicitTresspasses = -1;
    protected long spaIdleTimeCounter = -1;
    protected long spaImplicitTresspasses = -1;
    protected long spaIOTimeCounter = -1;
    protected long spaNonZeroRequestArrivals = -1;
    protected long spaOutstandingRequests = -1;
    protected long spaReadIOs = -1;
    protected long spaWriteIOs = -1;
    /**
     * The spb-prefixed counters mirror the spa-prefixed ones field for field; both groups are set
     * only by the 64-argument constructor.
     */
    protected long spbExplicitTresspasses = -1;
    protected long spbIdleTimeCounter = -1;
    protected long spbImplicitTresspasses = -1;
    protected long spbIOTimeCounter = -1;
    protected long spbNonZeroRequestArrivals = -1;
    protected long spbOutstandingRequests = -1;
    protected long spbReadIOs = -1;
    protected long spbWriteIOs = -1;
    protected long writeCacheRehits = -1;
    protected long writeHistogram = -1;
    protected long writeHistogramOverflows = -1;
    /**
     * The fields from here to the end of the list are set only by the 27-argument constructor,
     * while every field above this line is set only by the 64-argument one. So any one instance
     * has at most one of the two groups filled and the other left at -1.
     */
    protected long sampledReadsTime = -1;
    protected long sampledWritesTime = -1;
    protected long totalHitIOs = -1;
    protected long kbPendingFlush = -1;
    protected long maxKBPendingFlush = -1;
    protected long sequentialReadHitIOs = -1;
    protected long sequentialReadIOs = -1;
    protected long sequentialWriteIOs = -1;
    /**
     * The four kbda fields and the two da I/O fields are also filled only by the 27-argument
     * constructor.
     */
    protected long daReadIOs = -1;
    protected long daWriteIOs = -1;
    protected long kbdaPrefetched = -1;
    protected long kbdaPrefetchedUsed = -1;
    protected long kbdaRead = -1;
    protected long kbdaWrite = -1;

    /**
     * Leaves every LunStatistics counter at -1 and the inherited fields at whatever
     * StorageStatistics gives them, so callers fill values afterwards through the setters.
     */
    public LunStatistics() {
        super();
    }

    /**
     * Copies only the inherited base fields from the statistics record; none of the
     * LunStatistics-specific counters is touched, so all of them stay -1 on an object built this
     * way.
     */
    public LunStatistics(BlockStorageStatisticalData arryStat) {
        super();
        // instanceID is copied as is, with no null check, so a null ID on the record becomes a
        // null ID here. A null arryStat fails with a NullPointerException at this first access.
        this.instanceID = arryStat.getInstanceID();
        // The timestamp is passed to tryFormat as its date-time string together with the
        // fourteen-character pattern yyyyMMddHHmmss. When the record has no statistic time,
        // statisticTime keeps the value set by the superclass constructor.
        if (arryStat.getStatisticTime() != null)
            this.statisticTime = tryFormat(arryStat.getStatisticTime().getDateTimeString(), "yyyyMMddHHmmss");
        // Each optional value on the record is null-checked before intValue or longValue is
        // called, because calling either on a missing value would throw. A skipped field keeps its
        // inherited default instead of being set to zero.
        if (arryStat.getElementType() != null)
            this.elementType = arryStat.getElementType().intValue();
        // Example: a record reporting TotalIOs 500 and no ReadIOs yields totalIOs 500, while
        // readIOs keeps the superclass default. Reading a value that was never assigned therefore
        // needs the superclass's own default in mind.
        if (arryStat.getTotalIOs() != null)
            this.totalIOs = arryStat.getTotalIOs().longValue();
        if (arryStat.getKBytesTransferred() != null)
            this.kBytesTransferred = arryStat.getKBytesTransferred().longValue();
        if (arryStat.getIOTimeCounter() != null)
            this.iOTimeCounter = arryStat.getIOTimeCounter().longValue();
        if (arryStat.getReadIOs() != null)
            this.readIOs = arryStat.getReadIOs().longValue();
        if (arryStat.getReadHitIOs() != null)
            this.readHitIOs = arryStat.getReadHitIOs().longValue();
        if (arryStat.getKBytesRead() != null)
            this.kBytesRead = arryStat.getKBytesRead().longValue();
        if (arryStat.getWriteIOs() != null)
            this.writeIOs = arryStat.getWriteIOs().longValue();
        if (arryStat.getWriteHitIOs() != null)
            this.writeHitIOs = arryStat.getWriteHitIOs().longValue();
        if (arryStat.getKBytesWritten() != null)
            this.kBytesWritten = arryStat.getKBytesWritten().longValue();
        // Of the inherited counters, only this constructor and the 64-argument constructor set
        // idleTimeCounter and iOTimeCounter; the 27-argument constructor takes neither.
        if (arryStat.getIdleTimeCounter() != null)
            this.idleTimeCounter = arryStat.getIdleTimeCounter().longValue();
        // elementName is copied with no null check, unlike the numeric fields, so a missing name
        // comes through as null.
        this.elementName = arryStat.getElementName();
    }

    /**
     * Fills the inherited base fields and the first group of extra counters, diskCrossings through
     * writeHistogramOverflows, purely by position. With 64 parameters, most of them long, passing
     * two arguments in swapped or shifted order still compiles and silently stores values in the
     * wrong fields, so call sites must follow this exact order. The startStatisticTime parameter
     * is accepted but not stored in any field here. The counters from sampledReadsTime to
     * kbdaWrite stay -1.
     */
    public LunStatistics(String instanceID, Date statisticTime, int elementType, long totalIOs,
            long kBytesTransferred, long iOTimeCounter, long readIOs, long readHitIOs, long kBytesRead, long writeIOs,
            long writeHitIOs, long kBytesWritten, long idleTimeCounter, String elementName, Date startStatisticTime, long diskCrossings,
            long readHits, long readMisses, long writeHits, long writeMisses, long explicitTresspasses, long forcedFlushes, long implicitTresspasses,
            long kbytesSPARead, long kbPrefetched, long kbPrefetchedNotUsed, long kbytesSPAWritten, long kbytesSPBRead, long kbytesSPBWritten,
            long loggingTime, long nonZeroQueueArrivals, long nonZeroRequestArrivals, long outstandingRequests, long queueArrivals, long queueLength,
            long queueLengthsOnArrival, long raid3Writes, long readHistogram, long readHistogramOverflows, long snapCacheReads, long snapCacheWrites,
            long snapLargeWrites, long snapLogicalUnitReads, long snapTLUReads, long snapTLUWrites, long spaExplicitTresspasses,
            long spaIdleTimeCounter, long spaImplicitTresspasses, long spaIOTimeCounter, long spaNonZeroRequestArrivals, long spaOutstandingRequests,
            long spaReadIOs, long spaWriteIOs, long spbExplicitTresspasses, long spbIdleTimeCounter, long spbImplicitTresspasses,
            long spbIOTimeCounter, long spbNonZeroRequestArrivals, long spbOutstandingRequests, long spbReadIOs, long spbWriteIOs,
            long writeCacheRehits, long writeHistogram, long writeHistogramOverflows) {
        // There is no explicit super() call, so the superclass no-argument constructor runs
        // implicitly before these assignments and any default it sets is overwritten.
        this.instanceID = instanceID;
        this.statisticTime = statisticTime;
        this.elementType = elementType;
        this.totalIOs = totalIOs;
        this.kBytesTransferred = kBytesTransferred;
        this.iOTimeCounter = iOTimeCounter;
        this.readIOs = readIOs;
        this.readHitIOs = readHitIOs;
        this.kBytesRead = kBytesRead;
        this.writeIOs = writeIOs;
        this.writeHitIOs = writeHitIOs;
        this.kBytesWritten = kBytesWritten;
        this.idleTimeCounter = idleTimeCounter;
        this.elementName = elementName;
        // The extra counters are assigned in the same order as the parameters and the field
        // declarations, so a new counter should be added in all three places at the same position
        // to keep them aligned.
        this.diskCrossings = diskCrossings;
        this.readHits = readHits;
        this.readMisses = readMisses;
        this.writeHits = writeHits;
        this.writeMisses = writeMisses;
        this.explicitTresspasses = explicitTresspasses;
        this.forcedFlushes = forcedFlushes;
        this.implicitTresspasses = implicitTresspasses;
        this.kbytesSPARead = kbytesSPARead;
        this.kbPrefetched = kbPrefetched;
        this.kbPrefetchedNotUsed = kbPrefetchedNotUsed;
        this.kbytesSPAWritten = kbytesSPAWritten;
        this.kbytesSPBRead = kbytesSPBRead;
        this.kbytesSPBWritten = kbytesSPBWritten;
        this.loggingTime = loggingTime;
        this.nonZeroQueueArrivals = nonZeroQueueArrivals;
        this.nonZeroRequestArrivals = nonZeroRequestArrivals;
        this.outstandingRequests = outstandingRequests;
        this.queueArrivals = queueArrivals;
        this.queueLength = queueLength;
        this.queueLengthsOnArrival = queueLengthsOnArrival;
        this.raid3Writes = raid3Writes;
        this.readHistogram = readHistogram;
        this.readHistogramOverflows = readHistogramOverflows;
        this.snapCacheReads = snapCacheReads;
        this.snapCacheWrites = snapCacheWrites;
        this.snapLargeWrites = snapLargeWrites;
        this.snapLogicalUnitReads = snapLogicalUnitReads;
        this.snapTLUReads = snapTLUReads;
        this.snapTLUWrites = snapTLUWrites;
        this.spaExplicitTresspasses = spaExplicitTresspasses;
        this.spaIdleTimeCounter = spaIdleTimeCounter;
        this.spaImplicitTresspasses = spaImplicitTresspasses;
        this.spaIOTimeCounter = spaIOTimeCounter;
        this.spaNonZeroRequestArrivals = spaNonZeroRequestArrivals;
        this.spaOutstandingRequests = spaOutstandingRequests;
        this.spaReadIOs = spaReadIOs;
        this.spaWriteIOs = spaWriteIOs;
        this.spbExplicitTresspasses = spbExplicitTresspasses;
        this.spbIdleTimeCounter = spbIdleTimeCounter;
        this.spbImplicitTresspasses = spbImplicitTresspasses;
        this.spbIOTimeCounter = spbIOTimeCounter;
        this.spbNonZeroRequestArrivals = spbNonZeroRequestArrivals;
        this.spbOutstandingRequests = spbOutstandingRequests;
        this.spbReadIOs = spbReadIOs;
        this.spbWriteIOs = spbWriteIOs;
        this.writeCacheRehits = writeCacheRehits;
        this.writeHistogram = writeHistogram;
        this.writeHistogramOverflows = writeHistogramOverflows;
    }

    /**
     * Fills the inherited base fields except iOTimeCounter and idleTimeCounter, plus the second
     * group of extra counters, sampledReadsTime through kbdaWrite. Its parameter order differs
     * from the 64-argument constructor because the two time counters are absent, so argument lists
     * cannot be copied between the two call forms. The diskCrossings through
     * writeHistogramOverflows counters stay -1, and startStatisticTime is again accepted but not
     * stored.
     */
    public LunStatistics(String instanceID, Date statisticTime, int elementType, long totalIOs,
            long kBytesTransferred, long readIOs, long readHitIOs, long kBytesRead, long writeIOs,
            long writeHitIOs, long kBytesWritten, String elementName, Date startStatisticTime,
            long sampledReadsTime, long sampledWritesTime, long totalHitIOs, long kbPendingFlush, long maxKBPendingFlush,
            long sequentialReadHitIOs, long sequentialReadIOs, long sequentialWriteIOs, long daReadIOs,
            long daWriteIOs, long kbdaPrefetched, long kbdaPrefetchedUsed, long kbdaRead,
            long kbdaWrite) {
        // The two omitted inherited counters, iOTimeCounter and idleTimeCounter, keep whatever
        // value the superclass constructor left in them.
        this.instanceID = instanceID;
        this.statisticTime = statisticTime;
        this.elementType = elementType;
        this.totalIOs = totalIOs;
        this.kBytesTransferred = kBytesTransferred;
        // readIOs follows kBytesTransferred directly in this constructor's parameter list, while
        // the 64-argument form has iOTimeCounter in between.
        this.readIOs = readIOs;
        this.readHitIOs = readHitIOs;
        this.kBytesRead = kBytesRead;
        this.writeIOs = writeIOs;
        this.writeHitIOs = writeHitIOs;
        this.kBytesWritten = kBytesWritten;
        // elementName is stored without a null check, the same as in the other constructors.
        this.elementName = elementName;
        // From here on, the assignments cover only this constructor's own counter group, in
        // declaration order.
        this.sampledReadsTime = sampledReadsTime;
        this.sampledWritesTime = sampledWritesTime;
        this.totalHitIOs = totalHitIOs;
        this.kbPendingFlush = kbPendingFlush;
        this.maxKBPendingFlush = maxKBPendingFlush;
        this.sequentialReadHitIOs = sequentialReadHitIOs;
        this.sequentialReadIOs = sequentialReadIOs;
        this.sequentialWriteIOs = sequentialWriteIOs;
        this.daReadIOs = daReadIOs;
        this.daWriteIOs = daWriteIOs;
        this.kbdaPrefetched = kbdaPrefetched;
        this.kbdaPrefetchedUsed = kbdaPrefetchedUsed;
        this.kbdaRead = kbdaRead;
        this.kbdaWrite = kbdaWrite;
    }

    /**
     * Returns -1 on objects built from a BlockStorageStatisticalData record or by the 27-argument
     * constructor, because neither one assigns this counter.
     */
    public long getDiskCrossings() {
        return diskCrossings;
    }

    /**
     * Accepts any long, including -1 to mark the counter as unreported again; the setters do not
     * check for negative values.
     */
    public void setDiskCrossings(long diskCrossings) {
        this.diskCrossings = diskCrossings;
    }

    /**
     * Rates derived from hits and misses must exclude -1 first. If both are unreported, readHits
     * plus readMisses is -2, not 0, so a ratio would come out as a meaningless number instead of
     * failing.
     */
    public long getReadHits() {
        return readHits;
    }

    public void setReadHits(long readHits) {
        this.readHits = readHits;
    }

    public long getReadMisses() {
        return readMisses;
    }

    public void setReadMisses(long readMisses) {
        this.readMisses = readMisses;
    }

    public long getWriteHits() {
        return writeHits;
    }

    public void setWriteHits(long writeHits) {
        this.writeHits = writeHits;
    }

    public long getWriteMisses() {
        return writeMisses;
    }

    public void setWriteMisses(long writeMisses) {
        this.writeMisses = writeMisses;
    }

    /**
     * The tresspass getters come in three forms: this total, plus the spa and spb variants further
     * down. Each is filled only by the 64-argument constructor or by its setter.
     */
    public long getExplicitTresspasses() {
        return explicitTresspasses;
    }

    public void setExplicitTresspasses(long explicitTresspasses) {
        this.explicitTresspasses = explicitTresspasses;
    }

    public long getForcedFlushes() {
        return forcedFlushes;
    }

    public void setForcedFlushes(long forcedFlushes) {
        this.forcedFlushes = forcedFlushes;
    }

    public long getImplicitTresspasses() {
        return implicitTresspasses;
    }

    public void setImplicitTresspasses(long implicitTresspasses) {
        this.implicitTresspasses = implicitTresspasses;
    }

    public long getKbytesSPARead() {
        return kbytesSPARead;
    }

    public void setKbytesSPARead(long kbytesSPARead) {
        this.kbytesSPARead = kbytesSPARead;
    }

    public long getKbPrefetched() {
        return kbPrefetched;
    }

    public void setKbPrefetched(long kbPrefetched) {
        this.kbPrefetched = kbPrefetched;
    }

    public long getKbPrefetchedNotUsed() {
        return kbPrefetchedNotUsed;
    }

    public void setKbPrefetchedNotUsed(long kbPrefetchedNotUsed) {
        this.kbPrefetchedNotUsed = kbPrefetchedNotUsed;
    }

    public long getKbytesSPAWritten() {
        return kbytesSPAWritten;
    }

    public void setKbytesSPAWritten(long kbytesSPAWritten) {
        this.kbytesSPAWritten = kbytesSPAWritten;
    }

    public long getKbytesSPBRead() {
        return kbytesSPBRead;
    }

    public void setKbytesSPBRead(long kbytesSPBRead) {
        this.kbytesSPBRead = kbytesSPBRead;
    }

    public long getKbytesSPBWritten() {
        return kbytesSPBWritten;
    }

    public void setKbytesSPBWritten(long kbytesSPBWritten) {
        this.kbytesSPBWritten = kbytesSPBWritten;
    }

    /**
     * Returns the raw stored value with no unit conversion; -1 means the counter was not set.
     */
    public long getLoggingTime() {
        return loggingTime;
    }

    public void setLoggingTime(long loggingTime) {
        this.loggingTime = loggingTime;
    }

    public long getNonZeroQueueArrivals() {
        return nonZeroQueueArrivals;
    }

    public void setNonZeroQueueArrivals(long nonZeroQueueArrivals) {
        this.nonZeroQueueArrivals = nonZeroQueueArrivals;
    }

    public long getNonZeroRequestArrivals() {
        return nonZeroRequestArrivals;
    }

    public void setNonZeroRequestArrivals(long nonZeroRequestArrivals) {
        this.nonZeroRequestArrivals = nonZeroRequestArrivals;
    }

    public long getOutstandingRequests() {
        return outstandingRequests;
    }

    public void setOutstandingRequests(long outstandingRequests) {
        this.outstandingRequests = outstandingRequests;
    }

    public long getQueueArrivals() {
        return queueArrivals;
    }

    public void setQueueArrivals(long queueArrivals) {
        this.queueArrivals = queueArrivals;
    }

    public long getQueueLength() {
        return queueLength;
    }

    public void setQueueLength(long queueLength) {
        this.queueLength = queueLength;
    }

    public long getQueueLengthsOnArrival() {
        return queueLengthsOnArrival;
    }

    public void setQueueLengthsOnArrival(long queueLengthsOnArrival) {
        this.queueLengthsOnArrival = queueLengthsOnArrival;
    }

    public long getRaid3Writes() {
        return raid3Writes;
    }

    public void setRaid3Writes(long raid3Writes) {
        this.raid3Writes = raid3Writes;
    }

    /**
     * readHistogram is a single long rather than an array, so only one value is held for it per
     * sample.
     */
    public long getReadHistogram() {
        return readHistogram;
    }

    public void setReadHistogram(long readHistogram) {
        this.readHistogram = readHistogram;
    }

    public long getReadHistogramOverflows() {
        return readHistogramOverflows;
    }

    public void setReadHistogramOverflows(long readHistogramOverflows) {
        this.readHistogramOverflows = readHistogramOverflows;
    }

    public long getSnapCacheReads() {
        return snapCacheReads;
    }

    public void setSnapCacheReads(long snapCacheReads) {
        this.snapCacheReads = snapCacheReads;
    }

    public long getSnapCacheWrites() {
        return snapCacheWrites;
    }

    public void setSnapCacheWrites(long snapCacheWrites) {
        this.snapCacheWrites = snapCacheWrites;
    }

    public long getSnapLargeWrites() {
        return snapLargeWrites;
    }

    public void setSnapLargeWrites(long snapLargeWrites) {
        this.snapLargeWrites = snapLargeWrites;
    }

    public long getSnapLogicalUnitReads() {
        return snapLogicalUnitReads;
    }

    public void setSnapLogicalUnitReads(long snapLogicalUnitReads) {
        this.snapLogicalUnitReads = snapLogicalUnitReads;
    }

    public long getSnapTLUReads() {
        return snapTLUReads;
    }

    public void setSnapTLUReads(long snapTLUReads) {
        this.snapTLUReads = snapTLUReads;
    }

    public long getSnapTLUWrites() {
        return snapTLUWrites;
    }

    public void setSnapTLUWrites(long snapTLUWrites) {
        this.snapTLUWrites = snapTLUWrites;
    }

    /**
     * The spa and spb variants are stored and returned independently of each other; nothing here
     * adds them together or cross-checks them against the total counters.
     */
    public long getSpaExplicitTresspasses() {
        return spaExplicitTresspasses;
    }

    public void setSpaExplicitTresspasses(long spaExplicitTresspasses) {
        this.spaExplicitTresspasses = spaExplicitTresspasses;
    }

    public long getSpaIdleTimeCounter() {
        return spaIdleTimeCounter;
    }

    public void setSpaIdleTimeCounter(long spaIdleTimeCounter) {
        this.spaIdleTimeCounter = spaIdleTimeCounter;
    }

    public long getSpaImplicitTresspasses() {
        return spaImplicitTresspasses;
    }

    public void setSpaImplicitTresspasses(long spaImplicitTresspasses) {
        this.spaImplicitTresspasses = spaImplicitTresspasses;
    }

    public long getSpaIOTimeCounter() {
        return spaIOTimeCounter;
    }

    public void setSpaIOTimeCounter(long spaIOTimeCounter) {
        this.spaIOTimeCounter = spaIOTimeCounter;
    }

    public long getSpaNonZeroRequestArrivals() {
        return spaNonZeroRequestArrivals;
    }

    public void setSpaNonZeroRequestArrivals(long spaNonZeroRequestArrivals) {
        this.spaNonZeroRequestArrivals = spaNonZeroRequestArrivals;
    }

    public long getSpaOutstandingRequests() {
        return spaOutstandingRequests;
    }

    public void setSpaOutstandingRequests(long spaOutstandingRequests) {
        this.spaOutstandingRequests = spaOutstandingRequests;
    }

    public long getSpaReadIOs() {
        return spaReadIOs;
    }

    public void setSpaReadIOs(long spaReadIOs) {
        this.spaReadIOs = spaReadIOs;
    }

    public long getSpaWriteIOs() {
        return spaWriteIOs;
    }

    public void setSpaWriteIOs(long spaWriteIOs) {
        this.spaWriteIOs = spaWriteIOs;
    }

    /**
     * Returns -1 unless the 64-argument constructor or setSpbExplicitTresspasses supplied a value.
     */
    public long getSpbExplicitTresspasses() {
        return spbExplicitTresspasses;
    }

    public void setSpbExplicitTresspasses(long spbExplicitTresspasses) {
        this.spbExplicitTresspasses = spbExplicitTresspasses;
    }

    public long getSpbIdleTimeCounter() {
        return spbIdleTimeCounter;
    }

    public void setSpbIdleTimeCounter(long spbIdleTimeCounter) {
        this.spbIdleTimeCounter = spbIdleTimeCounter;
    }

    public long getSpbImplicitTresspasses() {
        return spbImplicitTresspasses;
    }

    public void setSpbImplicitTresspasses(long spbImplicitTresspasses) {
        this.spbImplicitTresspasses = spbImplicitTresspasses;
    }

    public long getSpbIOTimeCounter() {
        return spbIOTimeCounter;
    }

    public void setSpbIOTimeCounter(long spbIOTimeCounter) {
        this.spbIOTimeCounter = spbIOTimeCounter;
    }

    public long getSpbNonZeroRequestArrivals() {
        return spbNonZeroRequestArrivals;
    }

    public void setSpbNonZeroRequestArrivals(long spbNonZeroRequestArrivals) {
        this.spbNonZeroRequestArrivals = spbNonZeroRequestArrivals;
    }

    public long getSpbOutstandingRequests() {
        return spbOutstandingRequests;
    }

    public void setSpbOutstandingRequests(long spbOutstandingRequests) {
        this.spbOutstandingRequests = spbOutstandingRequests;
    }

    public long getSpbReadIOs() {
        return spbReadIOs;
    }

    public void setSpbReadIOs(long spbReadIOs) {
        this.spbReadIOs = spbReadIOs;
    }

    public long getSpbWriteIOs() {
        return spbWriteIOs;
    }

    public void setSpbWriteIOs(long spbWriteIOs) {
        this.spbWriteIOs = spbWriteIOs;
    }

    /**
     * This is the last getter for the 64-argument constructor's group; the getters after
     * writeHistogramOverflows read the 27-argument constructor's group.
     */
    public long getWriteCacheRehits() {
        return writeCacheRehits;
    }

    public void setWriteCacheRehits(long writeCacheRehits) {
        this.writeCacheRehits = writeCacheRehits;
    }

    public long getWriteHistogram() {
        return writeHistogram;
    }

    public void setWriteHistogram(long writeHistogram) {
        this.writeHistogram = writeHistogram;
    }

    public long getWriteHistogramOverflows() {
        return writeHistogramOverflows;
    }

    public void setWriteHistogramOverflows(long writeHistogramOverflows) {
        this.writeHistogramOverflows = writeHistogramOverflows;
    }

    /**
     * Returns -1 on objects built from a statistics record or by the 64-argument constructor,
     * because only the 27-argument constructor or this field's setter assigns it.
     */
    public long getSampledReadsTime() {
        return sampledReadsTime;
    }

    public void setSampledReadsTime(long sampledReadsTime) {
        this.sampledReadsTime = sampledReadsTime;
    }

    public long getSampledWritesTime() {
        return sampledWritesTime;
    }

    public void setSampledWritesTime(long sampledWritesTime) {
        this.sampledWritesTime = sampledWritesTime;
    }

    /**
     * totalHitIOs is stored separately from the inherited readHitIOs and writeHitIOs; nothing here
     * keeps it equal to their sum.
     */
    public long getTotalHitIOs() {
        return totalHitIOs;
    }

    public void setTotalHitIOs(long totalHitIOs) {
        this.totalHitIOs = totalHitIOs;
    }

    /**
     * kbPendingFlush and maxKBPendingFlush are independent fields; no code here keeps the current
     * value at or below the maximum.
     */
    public long getKbPendingFlush() {
        return kbPendingFlush;
    }

    public void setKbPendingFlush(long kbPendingFlush) {
        this.kbPendingFlush = kbPendingFlush;
    }

    public long getMaxKBPendingFlush() {
        return maxKBPendingFlush;
    }

    public void setMaxKBPendingFlush(long maxKBPendingFlush) {
        this.maxKBPendingFlush = maxKBPendingFlush;
    }

    public long getSequentialReadHitIOs() {
        return sequentialReadHitIOs;
    }

    public void setSequentialReadHitIOs(long sequentialReadHitIOs) {
        this.sequentialReadHitIOs = sequentialReadHitIOs;
    }

    public long getSequentialReadIOs() {
        return sequentialReadIOs;
    }

    public void setSequentialReadIOs(long sequentialReadIOs) {
        this.sequentialReadIOs = sequentialReadIOs;
    }

    public long getSequentialWriteIOs() {
        return sequentialWriteIOs;
    }

    public void setSequentialWriteIOs(long sequentialWriteIOs) {
        this.sequentialWriteIOs = sequentialWriteIOs;
    }

    /**
     * Filled only by the 27-argument constructor or this field's setter; otherwise -1.
     */
    public long getDaReadIOs() {
        return daReadIOs;
    }

    public void setDaReadIOs(long daReadIOs) {
        this.daReadIOs = daReadIOs;
    }

    public long getDaWriteIOs() {
        return daWriteIOs;
    }

    public void setDaWriteIOs(long daWriteIOs) {
        this.daWriteIOs = daWriteIOs;
    }

    /**
     * kbdaPrefetched and kbdaPrefetchedUsed are set independently, so no code here ensures the
     * used amount is not larger than the prefetched amount.
     */
    public long getKbdaPrefetched() {
        return kbdaPrefetched;
    }

    public void setKbdaPrefetched(long kbdaPrefetched) {
        this.kbdaPrefetched = kbdaPrefetched;
    }

    public long getKbdaPrefetchedUsed() {
        return kbdaPrefetchedUsed;
    }

    public void setKbdaPrefetchedUsed(long kbdaPrefetchedUsed) {
        this.kbdaPrefetchedUsed = kbdaPrefetchedUsed;
    }

    public long getKbdaRead() {
        return kbdaRead;
    }

    public void setKbdaRead(long kbdaRead) {
        this.kbdaRead = kbdaRead;
    }

    /**
     * kbdaWrite is the last of the counters that only the 27-argument constructor assigns; it
     * stays -1 on every other construction path.
     */
    public long getKbdaWrite() {
        return kbdaWrite;
    }

    /**
     * Like every setter in this class, it overwrites the field directly and can be called at any
     * time after construction, in any order relative to the other setters.
     */
    public void setKbdaWrite(long kbdaWrite) {
        this.kbdaWrite = kbdaWrite;
    }

}
