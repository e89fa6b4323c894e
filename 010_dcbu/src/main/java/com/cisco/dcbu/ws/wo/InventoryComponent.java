package com.cisco.dcbu.ws.wo;

/**
 * Super-class for classes that represent inventory components and need to keep
 * track of inventory info.
 */
public class InventoryComponent
{
    /**
     * Time when this object's info was last read.
     */
    protected long lastScanTime;

    /**
     * Database ID.
     */
    protected long dbid;

    /**
     * Bitmask of change flags.
     */
    protected byte changeFlags;

    /**
     * All three fields start at zero, since only the implicit no-argument constructor exists.
     * Subclasses such as ScsiTarget inherit them.
     */
    public long getLastScanTime() {
        return lastScanTime;
    }

    public long getDbid() {
        return dbid;
    }

    public byte getChangeFlags() {
        return changeFlags;
    }

    public void setLastScanTime(long value) {
        this.lastScanTime = value;
    }

    public void setDbid(long value) {
        this.dbid = value;
    }

    public void setChangeFlags(byte value) {
        this.changeFlags = value;
    }
}
