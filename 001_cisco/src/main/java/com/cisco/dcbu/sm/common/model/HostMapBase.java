/*
 * Holds one row that links a host id to an enclosure id, a virtual host id and a LAN host id, with
 * its own database id and timestamps. The four link setters mark the object modified only when the
 * value changes. setId and the timestamp setters never do.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;

import java.sql.Timestamp;

public class HostMapBase extends BaseModelObject {
    /**
     * Assigns the fields directly rather than through the setters, so building an object does not
     * mark it modified.
     */
    public HostMapBase(long hostId, long enclosureId, long vhostId,
            long lanhostId) {
        super();
        this.hostId = hostId;
        this.enclosureId = enclosureId;
        this.vhostId = vhostId;
        this.lanhostId = lanhostId;
    }

    protected long id;
    protected long hostId;
    protected long enclosureId;
    protected long vhostId;
    protected long lanhostId;
    protected Timestamp createTime;
    protected Timestamp lastUpdateTime;

    @Override
    public PKIf getPK() {
        // No key object exists for this record; its identity lies only in its numeric ids.
        return null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getHostId() {
        return hostId;
    }

    /**
     * Equal values are ignored, so repeating a save with the same id leaves the modified flag
     * untouched.
     */
    public void setHostId(long hostId) {
        if (this.hostId != hostId) {
            this.hostId = hostId;
            setModified(true);
        }
    }

    public long getEnclosureId() {
        return enclosureId;
    }

    public void setEnclosureId(long enclosureId) {
        if (this.enclosureId != enclosureId) {
            this.enclosureId = enclosureId;
            setModified(true);
        }
    }

    public long getVhostId() {
        return vhostId;
    }

    public void setVhostId(long vhostId) {
        if (this.vhostId != vhostId) {
            this.vhostId = vhostId;
            setModified(true);
        }
    }

    public long getLanhostId() {
        return lanhostId;
    }

    public void setLanhostId(long lanhostId) {
        if (this.lanhostId != lanhostId) {
            this.lanhostId = lanhostId;
            setModified(true);
        }
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    /**
     * Stores the timestamp as given and does not mark the object modified.
     */
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public Timestamp getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Timestamp lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
