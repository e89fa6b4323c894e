/*
 * Model object for a host record holding a database id, names, network identifiers, descriptive
 * strings and links to an enclosure and a virtual host by id. The primary key is a NameKey built
 * once at construction, from the name or from name followed by fullName. setName and setFullName
 * later change the fields but never rebuild that key. The content setters call setModified(true)
 * only when the value differs, while the id and the timestamps are assigned plainly without
 * marking. clear() drops the descriptive fields and keeps names, key, ids and timestamps.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.sql.Timestamp;

public class HostBase extends BaseModelObject {

    protected long id;
    protected String name;
    protected String fullName;
    /**
     * Fixed at construction; no method here reassigns it.
     */
    protected NameKey pk;
    protected boolean userModified;
    protected long enclosure_id;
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
        	

    /**
     * Leaves pk null, so getPK returns null for objects made this way.
     */
    public HostBase() {
    }
    
    public HostBase(String name) {
        this.name = name;
        this.pk = new NameKey(name);
    }

    public HostBase(String name, String fullName) {
        this.name = name;
        if (fullName != null) {
            this.fullName = fullName;
            // Example: name "h1" and fullName "h1.dom" give the key "h1h1.dom". With a null
            // fullName the key is the name alone and fullName stays null.
            this.pk = new NameKey(name+fullName);
        } else {
            this.pk = new NameKey(name);
        }
    }

    @Override
    public PKIf getPK() {
        return pk;
    }

    public long getId() {
        return id;
    }

    /**
     * Assigned without setModified, unlike the content setters below.
     */
    public void setId(long id) {
        this.id = id;
    }                

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        // Changing the full name does not update pk, so the key keeps the value from construction.
        if (!GenUtil.equals(this.fullName, fullName)) {
            this.fullName = fullName;
            setModified(true);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (!GenUtil.equals(this.name, name)) {
            this.name = name;
            setModified(true);
        }
    }
    
    public boolean isUserModified() {
        return userModified;
    }

    /**
     * Marks modified only when the flag actually flips.
     */
    public void setUserModified(boolean userModified) {
        if (this.userModified != userModified) {
            this.userModified = userModified;
            setModified(true);
        }
    }    

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        if (!GenUtil.equals(this.mac, mac)) {
            this.mac = mac;
            setModified(true);
        }
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        if (!GenUtil.equals(this.ip, ip)) {
            this.ip = ip;
            setModified(true);
        }
    }

    public String getPwwn() {
        return pwwn;
    }

    public void setPwwn(String pwwn) {
        if (!GenUtil.equals(this.pwwn, pwwn)) {
            this.pwwn = pwwn;
            setModified(true);
        }
    }

    public String getMultipath() {
        return multipath;
    }

    public void setMultipath(String multipath) {
        if (!GenUtil.equals(this.multipath, multipath)) {
            this.multipath = multipath;
            setModified(true);
        }
    }

    public String getOsInfo() {
        return osInfo;
    }

    public void setOsInfo(String osinfo) {
        if (!GenUtil.equals(osInfo, osinfo)) {
            osInfo = osinfo;
            setModified(true);
        }
    }

    public String getHbas() {
        return hbas;
    }

    public void setHbas(String hbas) {
        if (!GenUtil.equals(this.hbas, hbas)) {
            this.hbas = hbas;
            setModified(true);
        }
    }

    public String getVcluster() {
        return vcluster;
    }

    public void setVcluster(String vcluster) {
        if (!GenUtil.equals(this.vcluster, vcluster)) {
            this.vcluster = vcluster;
            setModified(true);
        }
    }        

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    public Timestamp getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    /**
     * Final, so subclasses cannot override this id accessor or its change-marking setter.
     */
    public final long getEnclosureId() {
		return enclosureId;
	}

	public final void setEnclosureId(long enclosureId) {
        if (this.enclosureId != enclosureId) {
            this.enclosureId = enclosureId;
            setModified(true);
        }
	}
	
	public final long getVhostId() {	
		return vhostId;
	}
	
	public final void setVhostId(long vhostId) {
        if (this.vhostId != vhostId) {
            this.vhostId = vhostId;
            setModified(true);
        }
	}

    @Override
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
        // Leaves out the key, the enclosure and virtual-host ids, the user-modified flag and the
        // created time.
        return "HostBase [dbId=" + id + 
                         ", name=" + name +
                         ", fullName=" + fullName +
                         ", mac="  + mac +
                         ", ip=" + ip +
                         ", pwwn=" + pwwn + 
                         ", multipath=" + multipath + 
                         ", osInfo=" + osInfo + 
                         ", hbas=" + hbas + 
                         ", vcluster=" + vcluster + 
                         ", lastUpdateTime='" + lastUpdatedTime + "']";
    }    
}
