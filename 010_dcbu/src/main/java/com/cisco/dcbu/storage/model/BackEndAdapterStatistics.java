package com.cisco.dcbu.storage.model;

import java.util.Date;

/**
 * Adds prefetch and miss counters to the inherited storage statistics. With the no-argument
 * constructor, all five counters stay at -1 until they are set.
 */
public class BackEndAdapterStatistics extends StorageStatistics {
	/**
	 * -1 means the counter was never supplied. The getters return it unchanged, so callers must
	 * check for it before doing any arithmetic.
	 */
	protected long kbPrefetched = -1;
	protected long kbPrefetchedNotUsed = -1;
	protected long kbPrefetchedUsed = -1;
	protected long longMissIOs = -1;
	protected long shortMissIOs = -1;

	/**
	 * Constructor.
	 */
	public BackEndAdapterStatistics() {
	}

	/**
	 * Assigns the inherited fields directly and then the five counters. No range checks are made,
	 * so a -1 passed in keeps its "unset" meaning.
	 */
	public BackEndAdapterStatistics(final String instanceID, final Date statisticTime, final int elementType,
			final long totalIOs, final long kBytesTransferred, final long readIOs, final long writeIOs,
			final String elementName, final Date timeSinceStatisticsReset, final long kbPrefetched,
			final long kbPrefetchedNotUsed, final long kbPrefetchedUsed, final long longMissIOs,
			final long shortMissIOs) {
		// StorageStatistics
		this.instanceID = instanceID;
		this.statisticTime = statisticTime;
		this.elementType = elementType;
		this.totalIOs = totalIOs;
		this.kBytesTransferred = kBytesTransferred;
		this.readIOs = readIOs;
		this.writeIOs = writeIOs;
		this.elementName = elementName;
		this.kbPrefetched = kbPrefetched;
		this.kbPrefetchedNotUsed = kbPrefetchedNotUsed;
		this.kbPrefetchedUsed = kbPrefetchedUsed;
		this.longMissIOs = longMissIOs;
		this.shortMissIOs = shortMissIOs;
	}

	/**
	 * @return Returns the kbPrefetched.
	 */
	public long getKbPrefetched() {
		return kbPrefetched;
	}

	/**
	 * @param kbPrefetched
	 *            The kbPrefetched to set.
	 */
	public void setKbPrefetched(long kbPrefetched) {
		this.kbPrefetched = kbPrefetched;
	}

	/**
	 * @return Returns the KbPrefetchedNotUsed.
	 */
	public long getKbPrefetchedNotUsed() {
		return kbPrefetchedNotUsed;
	}

	/**
	 * @param kbPrefetchedNotUsed
	 *            The kbPrefetchedNotUsed to set.
	 */
	public void setKbPrefetchedNotUsed(long kbPrefetchedNotUsed) {
		this.kbPrefetchedNotUsed = kbPrefetchedNotUsed;
	}

	/**
	 * @return Returns the kbPrefetchedUsed.
	 */
	public long getKbPrefetchedUsed() {
		return kbPrefetchedUsed;
	}

	/**
	 * @param kbPrefetchedUsed
	 *            The kbPrefetchedUsed to set.
	 */
	public void setKbPrefetchedUsed(long kbPrefetchedUsed) {
		this.kbPrefetchedUsed = kbPrefetchedUsed;
	}

	/**
	 * @return Returns the longMissIOs.
	 */
	public long getLongMissIOs() {
		return longMissIOs;
	}

	/**
	 * @param longMissIOs
	 *            The longMissIOs to set.
	 */
	public void setLongMissIOs(long longMissIOs) {
		this.longMissIOs = longMissIOs;
	}

	/**
	 * @return Returns the shortMissIOs.
	 */
	public long getShortMissIOs() {
		return shortMissIOs;
	}

	/**
	 * @param shortMissIOs
	 *            The shortMissIOs to set.
	 */
	public void setShortMissIOs(long shortMissIOs) {
		this.shortMissIOs = shortMissIOs;
	}
}
