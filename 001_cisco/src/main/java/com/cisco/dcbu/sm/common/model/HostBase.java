/*
 * Holds a host record with a name, full name, a set of string attributes, enclosure and virtual
 * host ids, and timestamps. Each attribute setter compares the old and new values and calls
 * setModified(true) only when they differ, so the modified flag tracks real edits. The NameKey is
 * built once by a constructor. The id and timestamp setters change values without marking the
 * object modified.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.sql.Timestamp;

public class HostBase extends BaseModelObject {

    /**
     * Leaves pk null, so getPK returns null for objects built this way.
     */
    public HostBase() {
        super();
    }

    public HostBase(String name) {
        super();
        this.name = name;
        this.pk = new NameKey(name);
    }

    /**
     * The key goes into name, and the key concatenates both arguments; for example, ("h1", "x")
     * gives NameKey("h1x"). When name is null, fullName stays null and only the key string is
     * used.
     */
    public HostBase(String key, String name) {
        super();
        this.name = key;
        if (name != null) {
            this.fullName = name;
            this.pk = new NameKey(key + name);
        }
        else {
            this.pk = new NameKey(key);
        }
    }

    protected long id;
    protected String name;
    protected String fullName;
    /**
     * Fixed at construction; setName and setFullName do not rebuild it.
     */
    protected NameKey pk;
    protected boolean userModified;

    protected long enclosure_id;

    protected long vhost_id;

    protected String mac;
    protected String ip;
    protected String pwwn;
    protected String multipath;
    protected String osInfo;
    protected String hbas;
    protected String vcluster;

    protected Timestamp createdTime;
    protected Timestamp lastUpdatedTime;

    protected long enclosureId;

    protected long vhostId;

    @Override
    public PKIf getPK() {
        return pk;
    }

    public long getId() {
        return id;
    }

    /**
     * Does not mark the object modified, unlike the attribute setters.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String name) {
        if (!GenUtil.equals(this.fullName, name)) {
            this.fullName = name;
            this.setModified(true);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (!GenUtil.equals(this.name, name)) {
            this.name = name;
            this.setModified(true);
        }
    }

    public boolean isUserModified() {
        return userModified;
    }

    /**
     * Only a real flip marks the object modified: false to true does, true to true does not.
     */
    public void setUserModified(boolean modified) {
        if (this.userModified != modified) {
            this.userModified = modified;
            this.setModified(true);
        }
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        if (!GenUtil.equals(this.mac, mac)) {
            this.mac = mac;
            this.setModified(true);
        }
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        if (!GenUtil.equals(this.ip, ip)) {
            this.ip = ip;
            this.setModified(true);
        }
    }

    public String getPwwn() {
        return pwwn;
    }

    public void setPwwn(String pwwn) {
        if (!GenUtil.equals(this.pwwn, pwwn)) {
            this.pwwn = pwwn;
            this.setModified(true);
        }
    }

    public String getMultipath() {
        return multipath;
    }

    public void setMultipath(String multipath) {
        if (!GenUtil.equals(this.multipath, multipath)) {
            this.multipath = multipath;
            this.setModified(true);
        }
    }

    public String getOsInfo() {
        return osInfo;
    }

    public void setOsInfo(String osinfo) {
        if (!GenUtil.equals(this.osInfo, osinfo)) {
            this.osInfo = osinfo;
            this.setModified(true);
        }
    }

    public String getHbas() {
        return hbas;
    }

    public void setHbas(String hbas) {
        if (!GenUtil.equals(this.hbas, hbas)) {
            this.hbas = hbas;
            this.setModified(true);
        }
    }
    
    public String getVcluster() {
        return vcluster;
    }
    
    public void setVcluster(String vcluster) {
        if (!GenUtil.equals(this.vcluster, vcluster)) {
            this.vcluster = vcluster;
            this.setModified(true);
        }       
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    /**
     * The timestamp setters store the value without marking the object modified.
     */
    public void setCreatedTime(Timestamp createTime) {
        this.createdTime = createTime;
    }

    public Timestamp getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(Timestamp lastUpdateTime) {
        this.lastUpdatedTime = lastUpdateTime;
    }

    public final long getEnclosureId() {
        return enclosureId;
    }

    public final void setEnclosureId(long enclosureId) {
        if (this.enclosureId != enclosureId) {
            this.enclosureId = enclosureId;
            this.setModified(true);
        }
    }

    public final long getVhostId() {
        return vhostId;
    }

    public final void setVhostId(long hostId) {
        if (this.vhostId != hostId) {
            this.vhostId = hostId;
            this.setModified(true);
        }
    }
    
    /**
     * Nulls the seven attribute strings but keeps the name, full name, ids and key, and does not
     * call setModified.
     */
    public void clear() {
        mac = null;
        ip = null;
        pwwn = null;
        multipath = null;
        osInfo = null;
        vcluster = null;
        hbas = null;
    }

    @Override
    public String toString() {
        // The dbId label prints the id field.
        return "HostBase [dbId=" + id + ", name=" + name
                + ", fullName=" + fullName + ", mac=" + mac + ", ip=" + ip
                + ", pwwn=" + pwwn + ", multipath=" + multipath + ", osInfo="
                + osInfo + ", hbas=" + hbas + ", vcluster=" + vcluster + 
                ", lastUpdateTime='" + lastUpdatedTime + "']";

    }

}
