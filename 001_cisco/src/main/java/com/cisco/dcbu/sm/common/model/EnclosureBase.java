/*
 * Models an enclosure known by a name key, with its address text, descriptive strings, a type code
 * for storage, host or unknown, connected end-port keys, an Hba array and an optional HostSystem.
 * Most setters compare the new value with the old one and call setModified(true) only on a change,
 * and several return whether anything changed. Host data such as memory, CPU, cluster name and VM
 * keys is not stored here but read from and written to the HostSystem given to setVHost. getName,
 * and so toString, picks the shown label from the SnmpPeer name-display setting.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.vi.model.HostSystem;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnclosureBase extends BaseModelObject {
    static final long serialVersionUID = 1L;

    /**
     * Attribute ids are this base plus 1 to 17, and each id's offset minus one is the position of
     * its label in _Attrs, so ATTR_NAME at base plus 2 lines up with "name" at index 1.
     */
    public static final short ENCL_ATTR = 0x0700;
    public static final short ATTR_ISPRESENT = ENCL_ATTR + 1;
    public static final short ATTR_NAME = ENCL_ATTR + 2;
    public static final short ATTR_TYPE = ENCL_ATTR + 3;
    public static final short ATTR_IPADDRESS = ENCL_ATTR + 4;
    public static final short ATTR_VENDOR = ENCL_ATTR + 5;
    public static final short ATTR_MODEL = ENCL_ATTR + 6;
    public static final short ATTR_VERSION = ENCL_ATTR + 7;
    public static final short ATTR_DMPATH = ENCL_ATTR + 8;
    public static final short ATTR_OSINFO = ENCL_ATTR + 9;
    public static final short ATTR_NXPORTPK = ENCL_ATTR + 10;
    public static final short ATTR_TARGET = ENCL_ATTR + 11;
    public static final short ATTR_HBAS = ENCL_ATTR + 12;
    public static final short ATTR_VDC = ENCL_ATTR + 13;
    public static final short ATTR_VMCOUNT = ENCL_ATTR + 14;
    public static final short ATTR_SPROFILE = ENCL_ATTR + 15;
    public static final short ATTR_SERVBLADE = ENCL_ATTR + 16;
    public static final short ATTR_VHOST = ENCL_ATTR + 17;

    public final static String[] _Attrs = { "isPresent", "name", "type",
        "ipAddress", "vendor", "model", "version", "path", "OSInfo",
        "NxPort PK", "lun0", "HBAs", "Vdcs", "vmCount", "serviceProfile",
        "serverBlade", "vHost" };

    /**
     * Type codes tested by getTypeName, isStorage and isHost; any other value is shown as Unknown.
     */
    public static final int TYPE_STORAGE = 0;
    public static final int TYPE_UNKNOWN = 31;
    public static final int TYPE_HOST = 47;

    public static final String TYPE_UNKNOWN_NAME = "Unknown";
    public static final String TYPE_HOST_NAME = "Host";
    public static final String TYPE_STORAGE_NAME = "Storage";

    /**
     * Pkey for the enclosure
     */
    protected NameKey _pkey;

    /**
     * Starting at TYPE_UNKNOWN lets setType accept any code until a known one is stored.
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
     * The end ports connected to it
     */
    protected List<WwnKey> _epPKs = Collections
            .synchronizedList(new ArrayList<WwnKey>(5));

    protected ScsiTarget _target;
    /**
     * Stays null until addHba or setHbas supplies an array; addHba swaps in a larger copy instead
     * of changing the array in place.
     */
    protected Hba[] _hbas;

    protected boolean _isVmHost;
    /**
     * The getters that read from _vhost return 0, null or false when it is unset. The setters,
     * addVm, removeVm and setVms call it directly, so they need setVHost first.
     */
    protected HostSystem _vhost;
    /**
     * Counted separately from the VM keys held by _vhost and changed only through setNumVms.
     */
    protected int _numVms;

    protected String _serviceProfile;
    protected String _serverBlade;

    /**
     * Constructor for the EnclosureBase class
     *
     * @param name
     *            enclosure name
     * @param ipAddress
     *            enclosure IP address, may be null
     * @param isVirtual
     *            whether the enclosure is virtual
     */
    public EnclosureBase(String name, InetAddress ipAddress, boolean isVirtual) {
        // A null address stays null; otherwise the textual form from getHostAddress is kept.
        _pkey = new NameKey(name);
        _ipAddress = ipAddress == null ? null : ipAddress.getHostAddress();
        _isVirtual = isVirtual;
    }

    public EnclosureBase(String name, String ipAddress, boolean isVirtual) {
        _pkey = new NameKey(name);
        _ipAddress = ipAddress;
        _isVirtual = isVirtual;
    }

    /**
     * Stores the given key object itself, where the other constructors build a new NameKey from
     * the name.
     */
    public EnclosureBase(NameKey nameKey, String ipAddress, boolean isVirtual) {
        _pkey = nameKey;
        _ipAddress = ipAddress;
        _isVirtual = isVirtual;

    }

    public PKIf getPK() {
        return _pkey;
    }

    /**
     * Returns the primary key object of the enclosure
     *
     * @return the primary key object
     */
    public NameKey getEnclosurePK() {
        return _pkey;
    }

    public String getEnclosureName() {
        return _pkey._name;
    }

    public boolean setEnclosureName(String newName) {
        // A null newName counts as a change because String.equals returns false for null. The key
        // is replaced by a new NameKey rather than edited, so a caller still holding the old key
        // from getPK keeps the old name.
        boolean changed = !(_pkey._name.equals(newName));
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
        // Null to null is no change; null to a value, a value to null, or a value to a different
        // one is a change.
        boolean changed = _dmPath == null ? (dmPath != null) : !_dmPath
                .equals(dmPath);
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
        // Only a value that GenUtil.equals reports as different is stored, and the result tells
        // the caller whether anything was stored.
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
     * setVendor, setModel, setVersion and setOSInfo use the same change test as setIpAddress but
     * return nothing.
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
        // Example: a _type of 47 gives "Host", 0 gives "Storage", and 31 or any other code such as
        // 5 gives "Unknown".
        if (_type == TYPE_HOST) {
            return TYPE_HOST_NAME;
        } else if (_type == TYPE_STORAGE) {
            return TYPE_STORAGE_NAME;
        } else {
            return TYPE_UNKNOWN_NAME;
        }
    }

    public boolean setType(int type) {
        if (_type != type) {
            // a known type is never downgraded to unknown
            if (_type != TYPE_UNKNOWN && type == TYPE_UNKNOWN) {
                return false;
            }
            _type = type;
            setModified(true);
            return true;
        }
        return false;
    }

    public boolean isStorage() {
        return _type == TYPE_STORAGE;
    }

    public boolean isHost() {
        return _type == TYPE_HOST;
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
        // The contains test and the add run under the list's own lock, so two threads adding the
        // same key cannot both pass the test and store it twice.
        synchronized (_epPKs) {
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
        // Returns the live synchronized list, so changes through it affect this enclosure, and
        // iterating it needs a block synchronized on the list.
        return _epPKs;
    }

    public int getNumOfEndPorts() {
        return _epPKs == null ? 0 : _epPKs.size();
    }

    public ScsiTarget getScsiTarget() {
        return _target;
    }

    public void setScsiTarget(ScsiTarget target) {
        _target = target;
    }

    /**
     * Synchronized on the enclosure so two concurrent calls cannot each copy the old array and
     * lose the other's addition when it is swapped.
     */
    public synchronized boolean addHba(Hba hba) {
        if (_hbas == null) {
            _hbas = new Hba[] { hba };
            return true;
        } else if (GenUtil.linearSearch(_hbas, hba) == -1) {
            Hba[] hbas = new Hba[_hbas.length + 1];
            System.arraycopy(_hbas, 0, hbas, 0, _hbas.length);
            hbas[_hbas.length] = hba;
            _hbas = hbas;
            return true;
        }
        return false;
    }

    public Hba[] getHbas() {
        return _hbas;
    }

    public void setHbas(Hba[] hbas) {
        _hbas = hbas;
    }

    public String getName() {
        // A setting of 0 shows the address text as it is, 1 shows a shortened form, and any other
        // setting or an empty or null address falls back to the key name.
        if (SnmpPeer.getShowNameBy() == 0
                && _ipAddress != null && _ipAddress.length() > 0) {
            return _ipAddress;
        } else if (SnmpPeer.getShowNameBy() == 1
                && _ipAddress != null && _ipAddress.length() > 0) {
            String name = _ipAddress;
            // host names are shown without their domain part
            if (Character.isLetter(name.charAt(0))) {
                int dot = name.indexOf('.');
                if (dot != -1) {
                    name = name.substring(0, dot);
                }
            }
            return name;
        } else {
            return _pkey._name;
        }
    }

    /**
     * Fixed answers: an enclosure is always manageable and reports no location, contact or uptime.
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
        if(_vhost == null) {
            return null;
        }
        // Copies the HostSystem's address collection into a new array sized to match it.
        return _vhost.getIpAddresses().toArray(new String[_vhost.getIpAddresses().size()]);
    }

    public long getMemorySize() {
        if(_vhost == null) {
            return 0l;
        }

        return _vhost.getMemorySize();
    }

    public void setMemorySize(long memorySize) {
        _vhost.setMemorySize(memorySize);
    }

    public short getCpuCount() {
        if(_vhost == null) {
            return 0;
        }

        return _vhost.getCpuCount();
    }

    public void setCpuCount(short cpuCount) {
        _vhost.setCpuCount(cpuCount);
    }

    public long getCpuSpeedAvg() {
        if(_vhost == null) {
            return 0l;
        }

        return _vhost.getCpuSpeedAvg();
    }

    public void setCpuSpeedAvg(long cpuSpeedAvg) {
        _vhost.setCpuSpeedAvg(cpuSpeedAvg);
    }

    public boolean isVmHost() {
        return _isVmHost;
    }

    public void setVmHost(boolean isVmHost) {
        // Unlike most setters here this calls setModified on every call, passing false when the
        // value is unchanged.
        setModified(_isVmHost != isVmHost);
        _isVmHost = isVmHost;
    }

    public String getHostName() {
        if(_vhost == null) {
            return null;
        }

        return _vhost.getHostName();
    }

    public void setHostName(String hostName) {
        _vhost.setHostName(hostName);
    }

    public List<NameKey> getVmPKs() {
        if(_vhost == null) {
            return null;
        }

        return _vhost.getVmPKs();
    }

    public int getNumVms() {
        return _numVms;
    }

    public boolean setNumVms(int numVms) {
        // Example: with _numVms 3, setNumVms(3) returns false and marks nothing, while
        // setNumVms(4) stores 4 and returns true.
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
        if(_vhost == null) {
            return null;
        }

        return _vhost.getClusterName();
    }

    public void setClusterName(String clusterName) {
        _vhost.setClusterName(clusterName);
    }

    public String getMultiPath() {
        if(_vhost == null) {
            return null;
        }

        return _vhost.getMultiPath();
    }

    public void setMultiPath(String multiPath) {
        _vhost.setMultiPath(multiPath);
    }

    public String toString() {
        return getName();
    }

    /**
     * With no HostSystem attached, no VM is reported as present.
     */
    public boolean hasVm(NameKey vmPK) {
        if(_vhost == null) {
            return false;
        }

        return _vhost.hasVm(vmPK);
    }

    public void addVm(NameKey vmPK) {
        _vhost.addVm(vmPK);
    }

    public void setVHost(HostSystem vhost) {
        // Marks the enclosure modified on every call, even when the same HostSystem or null is
        // passed; null sends the reading getters back to their defaults.
        setModified(true);

        this._vhost = vhost;
    }

    public HostSystem getVHost() {
        return _vhost;
    }
}
