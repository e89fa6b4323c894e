/*
 * Model object for a storage or host enclosure keyed by name, carrying identity, inventory
 * strings, attached end-port keys, HBAs and an optional virtual host. Most setters compare old and
 * new values, using GenUtil.equals for strings, and call setModified(true) only on a real change;
 * several return whether anything changed. The virtualization accessors delegate to the HostSystem
 * in _vhost. Their getters return null, 0 or false when it is absent, but the setters dereference
 * it directly, so setVHost must be called first. getName chooses the display text from the global
 * SnmpPeer show-name option.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.vi.model.HostSystem;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EnclosureBase extends BaseModelObject {

    static final long serialVersionUID = 1L;

    // 0x0700 is 1792; attribute ids follow in sequence
    public static final short ENCL_ATTR = (short)0x0700;
    public static final short ATTR_ISPRESENT    = (short)(ENCL_ATTR+1);
    public static final short ATTR_NAME         = (short)(ENCL_ATTR+2);
    public static final short ATTR_TYPE         = (short)(ENCL_ATTR+3);
    public static final short ATTR_IPADDRESS    = (short)(ENCL_ATTR+4);
    public static final short ATTR_VENDOR       = (short)(ENCL_ATTR+5);
    public static final short ATTR_MODEL        = (short)(ENCL_ATTR+6);
    public static final short ATTR_VERSION      = (short)(ENCL_ATTR+7);
    public static final short ATTR_DMPATH       = (short)(ENCL_ATTR+8);
    public static final short ATTR_OSINFO       = (short)(ENCL_ATTR+9);
    public static final short ATTR_NXPORTPK     = (short)(ENCL_ATTR+10);
    public static final short ATTR_TARGET       = (short)(ENCL_ATTR+11);
    public static final short ATTR_HBAS         = (short)(ENCL_ATTR+12);
    public static final short ATTR_VDC          = (short)(ENCL_ATTR+13);
    public static final short ATTR_VMCOUNT      = (short)(ENCL_ATTR+14);
    public static final short ATTR_SPROFILE     = (short)(ENCL_ATTR+15);
    public static final short ATTR_SERVBLADE    = (short)(ENCL_ATTR+16);
    public static final short ATTR_VHOST = (short)(ENCL_ATTR+17);

    /**
     * One label per attribute id, in the same order as ATTR_ISPRESENT through ATTR_VHOST (17
     * entries), so ATTR_NAME, the second id, lines up with "name". Adding an id needs a label at
     * the matching position.
     */
    public static final String[] _Attrs = {
        "isPresent", "name", "type", "ipAddress", "vendor", "model", "version", "path", "OSInfo", "NxPort PK", "lun0", "HBAs", "Vdcs",
        "vmCount", "serviceProfile", "serverBlade", "vHost"
    };

    /**
     * getTypeName maps these three codes to names; any other value also reads as "Unknown".
     */
    public static final int TYPE_STORAGE  = 0x0;
    public static final int TYPE_UNKNOWN = 0x1F;
    public static final int TYPE_HOST    = 0x2F;

    public static final String TYPE_UNKNOWN_NAME  = "Unknown";
    public static final String TYPE_HOST_NAME     = "Host";
    public static final String TYPE_STORAGE_NAME = "Storage";

    // basic attributes
    protected NameKey _pkey;
    /**
     * Starts unknown; setType lets later calls replace it but never turns a known type back into
     * unknown.
     */
    protected int _type = TYPE_UNKNOWN;

    protected String _ipAddress;
    protected String _vendor;
    protected String _model;
    protected String _version;
    protected String _osInfo;
    protected String _dmPath;
    protected boolean _isVirtual;

    /**
     * A copy-on-write list, so iterating the list returned by getEndPortPKs is not disturbed by
     * later adds or removes. The methods below also synchronize on it so the contains-then-add in
     * addEndPort runs as one step.
     */
    protected List<WwnKey> _epPKs = new CopyOnWriteArrayList<>();
    protected ScsiTarget _target;
    /**
     * Null until the first addHba; replaced by a larger array on each new HBA rather than grown in
     * place.
     */
    protected Hba[] _hbas;
    protected boolean _isVmHost;
    protected HostSystem _vhost;
	protected int _numVms;
	protected String _serviceProfile;
	protected String _serverBlade;


    public EnclosureBase(String name, InetAddress ipAddress, boolean isVirtual) {
        _pkey = new NameKey(name);
        // Stores the textual address from getHostAddress; a null InetAddress leaves the field
        // null.
        _ipAddress = (ipAddress == null) ? null: ipAddress.getHostAddress();
        _isVirtual = isVirtual;
    }

    public EnclosureBase(String name, String ipAddress, boolean isVirtual) {
        _pkey = new NameKey(name);
        _ipAddress = ipAddress;
        _isVirtual = isVirtual;
    }

    public EnclosureBase(NameKey nameKey, String ipAddress, boolean isVirtual) {
        _pkey = nameKey;
        _ipAddress = ipAddress;
        _isVirtual = isVirtual;
    }

    @Override
    public PKIf getPK() {
        return _pkey;
    }

    public NameKey getEnclosurePK() {
        return _pkey;
    }

    public String getEnclosureName() {
        return _pkey._name;
    }

    public boolean setEnclosureName(String newName) {
    	// Compared against the current key's name, so a null newName counts as a change. The key
    	// is replaced by a new NameKey rather than edited.
    	boolean changed = !_pkey._name.equals(newName);
    	if (changed) {
    		_pkey = new NameKey(newName);
            setModified(true);
    	}
    	return changed;
    }

    public String getDMPath() {
        return _dmPath;
    }

    public boolean setDMPath(String dmPath) {
    	// Null-aware comparison: null to null is no change, while null to "x" or "x" to null is a
    	// change.
    	boolean changed = _dmPath == null ? dmPath != null : !_dmPath.equals(dmPath);
    	if (changed) {
    		_dmPath = dmPath;
            setModified(true);
    	}
    	return changed;
    }

    public String getIpAddress() {
        return _ipAddress;
    }

    public boolean setIpAddress(String ipAddr) {
    	boolean changed = !GenUtil.equals(_ipAddress, ipAddr);
    	if (changed) {
    		_ipAddress = ipAddr;
            setModified(true);
    	}
    	return changed;
    }

    public String getVendor() {
        return _vendor;
    }

    /**
     * Unlike setIpAddress this returns nothing, so callers cannot tell whether the vendor changed.
     * The same holds for setModel, setVersion and setOSInfo.
     */
    public void setVendor(String vendor) {
        boolean changed = !GenUtil.equals(_vendor, vendor);
        if (changed) {
            setModified(true);
            _vendor = vendor;
        }
    }

    
    public String getServiceProfile() {
		return _serviceProfile;
	}

	public boolean setServiceProfile(String serviceProfile) {
		boolean changed = !GenUtil.equals(_serviceProfile, serviceProfile);
    	if (changed) {
    		_serviceProfile = serviceProfile;
            setModified(true);
    	}
    	return changed;
	}
	
	public String getServerBlade() {
		return _serverBlade;
	}
	
	public boolean setServerBlade(String serverBlade) {
		boolean changed = !GenUtil.equals(_serverBlade, serverBlade);
    	if (changed) {
    		_serverBlade = serverBlade;
            setModified(true);
    	}
    	return changed;
	}

    public String getModel() {
        return _model;
    }

    public void setModel(String model) {
    	boolean changed = !GenUtil.equals(_model, model);
        if (changed) {
            setModified(true);
            _model = model;
        }
    }

    public String getVersion() {
        return _version;
    }

    public void setVersion(String version) {
    	boolean changed = !GenUtil.equals(_version, version);
        if (changed) {
            setModified(true);
            _version = version;
        }
    }

    public int getType() {
        return _type;
    }

    public String getTypeName() {
        if (_type == TYPE_HOST)
            return TYPE_HOST_NAME;
        else if (_type == TYPE_STORAGE)
            return TYPE_STORAGE_NAME;
        else
            return TYPE_UNKNOWN_NAME;
    }

    /**
     * return true if the type has been set; a known type is never
     * overwritten with TYPE_UNKNOWN
     */
    public boolean setType(int type) {
        // Traces: unknown to TYPE_HOST is stored and returns true; TYPE_HOST to TYPE_UNKNOWN is
        // refused and returns false; TYPE_STORAGE to TYPE_HOST is stored, because a known type may
        // replace another known type.
        if (_type == type)
    	    return false;
    	if (_type == TYPE_UNKNOWN || type != TYPE_UNKNOWN) {
    		_type = type;
    		setModified(true);
    		return true;
    	}
    	return false;
    }

    public boolean isStorage() {
        return (_type == TYPE_STORAGE);
    }

    public boolean isHost() {
        return (_type == TYPE_HOST);
    }
    
    public boolean isVirtual() {
    	return _isVirtual;
    }

    public String getOSInfo() {
        return _osInfo;
    }

    public void setOSInfo(String osInfo) {
    	boolean changed = !GenUtil.equals(_osInfo, osInfo);
        if (changed) {
            setModified(true);
            _osInfo = osInfo;
        }
    }

    public void addEndPort(WwnKey epPK) {
        synchronized (_epPKs) {
            // Duplicate keys are ignored, so each end port appears at most once.
            if (!_epPKs.contains(epPK)) {
                _epPKs.add(epPK);
            }
        }
    }

    public boolean removeEndPort(WwnKey epPK) {
        synchronized (_epPKs) {
            return _epPKs.remove(epPK);
        }
    }

    public boolean hasEndPort(WwnKey epPK) {
        synchronized (_epPKs) {
            return _epPKs.contains(epPK);
        }
    }

    public List<WwnKey> getEndPortPKs() {
        return _epPKs;
    }

    public int getNumOfEndPorts() {
        return (_epPKs == null) ? 0 : _epPKs.size();
    }

    public ScsiTarget getScsiTarget() {
        return _target;
    }

    public void setScsiTarget(ScsiTarget target) {
        _target = target;
    }

    /**
     * Synchronized on this object. It builds a fresh array one slot longer, so a caller still
     * holding the array from getHbas sees it unchanged. Example: with 2 HBAs, a new one lands at
     * index 2 of a 3-element copy, while a duplicate found by GenUtil.linearSearch returns false.
     */
    public synchronized boolean addHba(Hba hba) {
        if (_hbas == null) {
            _hbas = new Hba[] {hba};
            return true;
        } else if (GenUtil.linearSearch(_hbas, hba) == -1) {
            Hba[] hbas = new Hba[_hbas.length+1];
            System.arraycopy(_hbas, 0, hbas, 0, _hbas.length);
            hbas[_hbas.length] = hba;
            _hbas = hbas;
            return true;
        } else {
            return false;
        }
    }

    public Hba[] getHbas() {
        return _hbas;
    }

    public void setHbas(Hba[] hbas) {
        _hbas = hbas;
    }

    /**
     * Option 0 shows the stored address as is. Option 1 trims a value that starts with a letter at
     * its first dot, so "hostA.dom" becomes "hostA", and keeps a value starting with a digit
     * whole. Any other option, or a null or empty address, falls back to the key name.
     */
    public String getName() {
        // Based on showNameBy option, get name from different source
        if (SnmpPeer.getShowNameBy() == 0 && _ipAddress != null && _ipAddress.length() > 0)
            return _ipAddress;
        else if (SnmpPeer.getShowNameBy() == 1 && _ipAddress != null && _ipAddress.length() > 0) {
            String name = _ipAddress; // if name starts with a letter, it could be a host name
            if (Character.isLetter(name.charAt(0))) {
                int dot = name.indexOf('.');
                if (dot != -1) // keep only the part of the host name before the first dot
                    name = name.substring(0, dot);
            }
            return name;
        } else
            return _pkey._name;
    }

    /**
     * Constant answers at this level: manageable, no location or contact, and zero uptime.
     */
    public boolean isManageable() {
        return true;
    }

    public String getLocation() {
        return null;
    }

    public String getContact() {
        return null;
    }

    public long getSysUpTime() {
        return 0;
    }
    
    public String[] getIpAddresses() {
    	if (_vhost == null) {
    		return null;
    	}
    	// Copies the host's address list into a new array; without a virtual host the result is
    	// null rather than empty.
    	return _vhost.getIpAddresses().toArray(new String[_vhost.getIpAddresses().size()]);
    }
    
    public long getMemorySize() {
    	if (_vhost == null) {
    		return 0;
    	} else {
    		return _vhost.getMemorySize();
    	}
    }

    public void setMemorySize(long memorySize) {
        // Throws NullPointerException when no virtual host has been set, as do the other setters
        // that delegate to _vhost.
        _vhost.setMemorySize(memorySize);
    }
        
    public short getCpuCount() {
    	if (_vhost == null) {
    		return 0;
    	} else {
    		return _vhost.getCpuCount();
    	}
    }
    
    public void setCpuCount(short cpuCount) {
        _vhost.setCpuCount(cpuCount);
    }
    
    public long getCpuSpeedAvg() {
    	if (_vhost == null) {
    		return 0;
    	} else {
    		return _vhost.getCpuSpeedAvg();
    	}
    }

    public void setCpuSpeedAvg(long cpuSpeedAvg) {
		_vhost.setCpuSpeedAvg(cpuSpeedAvg);
	}
    
    public boolean isVmHost() {
    	return _isVmHost;
    }

    public void setVmHost(boolean isVmHost) {
    	// Marks modified only when the flag flips, but assigns in every case.
    	if (_isVmHost != isVmHost) {
    		setModified(true);
    	}
    	_isVmHost = isVmHost;
    }

    public String getHostName() {
    	if (_vhost == null) {
    		return null;
    	} else {
    		return _vhost.getHostName();
    	}
    }

    public void setHostName(String hostName) {
    	_vhost.setHostName(hostName);
    }

	public List<NameKey> getVmPKs() {
		if (_vhost == null) {
			return null;
		} else {
			return _vhost.getVmPKs();
		}
	}
	
	public int getNumVms() {
		return _numVms;
	}
	
	/**
	 * Returns true and marks modified only when the count differs.
	 */
	public boolean setNumVms(int numVms) {
		boolean changed = _numVms != numVms;
        if (changed) {
    		_numVms = numVms;
            setModified(true);
        }
        return changed;
	}

    public void setVms(List<NameKey> vmPKs) {
        _vhost.setVms(vmPKs);
    }

    public boolean removeVm(NameKey vmPK) {
    	return _vhost.removeVm(vmPK);
    }

    public String getClusterName() {
    	if (_vhost == null) {
    		return null;
    	} else {
    		return _vhost.getClusterName();
    	}
    }

	public void setClusterName(String clusterName) {
		_vhost.setClusterName(clusterName);
	}

	public String getMultiPath() {
		if (_vhost == null) {
			return null;
		} else {
			return _vhost.getMultiPath();
		}
	}
	
	public void setMultiPath(String multiPath) {
		_vhost.setMultiPath(multiPath);
	}
	
	@Override
	public String toString() {
		// Depends on getName, so the text changes with the global show-name option.
		return getName();
	}

	public boolean hasVm(NameKey vmPK) {
		if (_vhost == null) {
			return false;
		} else {
			return _vhost.hasVm(vmPK);
		}
	}

	public void addVm(NameKey vmPK) {
		_vhost.addVm(vmPK);
	}

	public void setVHost(HostSystem vhost) {
		// Marks modified on every call, even when the same HostSystem is passed again.
		setModified(true);
		_vhost = vhost;
	}
	
	public HostSystem getVHost() {
		return _vhost;
	}

}
