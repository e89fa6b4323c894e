/*
 * Abstract base for inventory entries that records the last scan time, a database id and two
 * change bits. Subclasses set the bits when their data differs. Callers read isChanged and
 * needPersist and clear each bit after handling it. compareTo orders entries by calling the
 * subclass compare with this as the first argument.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;

import java.io.Serializable;
import java.util.Comparator;

public abstract class InventoryComponent implements Serializable, Comparable, Comparator {
	static final long serialVersionUID = 1;
	protected long _lastScanTime;

	protected long _dbid;
	// bit 1: changed, bit 2: needs persisting
	protected byte _changeFlags;
	
	public InventoryComponent() {
	}
	
	/* sets the scan time without taking the current time */
	public void setLastScanTime(long lastScanTime) {
		_lastScanTime = lastScanTime;
	}
	
	public void updateLastScanTime() {
		_lastScanTime = System.currentTimeMillis();
	}
	
	public long getLastScanTime() {
		return _lastScanTime;	
	}
	
	public boolean isChanged() {
		return (_changeFlags & 1) != 0;	
	}
	
	public void resetChangeFlag() {
		// Clears only bit 1 and leaves any pending persist; for example, flags 3 become 2.
		_changeFlags &= ~1;	
	}
	
	public boolean needPersist() {
		// An id of 0 means the entry has not been stored yet, so it needs persisting even when bit
		// 2 is clear.
		return (_dbid == 0 || (_changeFlags & 2) != 0);
	}
	
	public void resetPersistFlag() {
		_changeFlags &= ~2;
	}
	
	public long getDBID() {
		return _dbid;	
	}
	
	public void setDBID(long dbid) {
		_dbid = dbid;	
	}

	public abstract PKIf getPK();

	@Override
	public abstract boolean equals(Object obj);
	@Override
	public abstract int compare(Object o1, Object o2) ;

	@Override
	public int compareTo(Object o) {
		return compare(this, o);
	}
}
