/*
 * Carries one enclosure across the JAXB web-service layer as a flat bean whose type is host,
 * storage or unknown. An object is built either empty, for unmarshalling and setters, or from a
 * server-side EnclosureBase, given directly or reached through an EnclosureImpl's base object.
 * That constructor fills the key, type, address, vendor, model, OS, path, virtual flag, end-port
 * keys, scan time and version. Every other field (counts, virtual-host, VM, display and LAN data)
 * keeps its Java default until a caller sets it through the accessors. The accessors do no
 * checking or copying, so arrays are shared with whoever passed or reads them.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB read and write the protected fields directly, so XML element names
 * follow the field names (for example storage_system_id and isVirtual) rather than the getter and
 * setter names; renaming a field changes the wire format.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Enclosure")
public class EnclosureDO extends InventoryBaseDO implements Serializable {
    /**
     * Holds the enclosure name when the object is built from an EnclosureBase; that constructor
     * leaves the separate name field below unset.
     */
    protected NameKeyDO key;
    protected EnclosureTypeDO type;
    protected String ipAddress, vendor, model, osInfo, dmPath;
    protected boolean isVirtual;
    protected WwnKeyDO [] npPortKey;
    protected ScsiTargetDO target;
    protected HbaDO [] hbas;
    protected String version;
    protected long enclId;
    protected int index;
    protected int fid;

    protected int fcportCnt;
    protected int fabricCnt;
    protected int vsanCnt;

    protected String name;
    protected boolean isVmware;
    protected String macAddr;
    protected String multipath;

    protected String rrdFile;
    protected VmDO [] vmList;
    protected String usageCnt;

    protected String vhostName;
    protected String vhostIp;
    protected long vhostId;

    protected String rxtxStr;
    // Cluster associated with this host
    protected String vcluster;

    // UCS service profile name associated
    protected String ucsSp;
    
    // Members involved
    protected String [] members;

    protected String [] displayHdrs = null;
    protected String [] displayValues = null;

    protected long      hostId;
    protected String    wwnStr;
    protected String    macStr;
    protected int       nicCnt;
    protected boolean   isLan;

    protected long storage_system_id;

    /**
     * JAXB and other reflective builders need this no-argument form; it leaves every field at its
     * default, so key and type are null.
     */
    public EnclosureDO () {
        super ();
    }

    /**
     * Takes the implementation's base object and delegates to the EnclosureBase constructor; the
     * cast throws ClassCastException if getBaseObject returns anything other than an
     * EnclosureBase.
     */
    public EnclosureDO (EnclosureImpl en) {
        this ((EnclosureBase) en.getBaseObject ());
    }

    /**
     * Copies only the attributes the base exposes; target, hbas, ids, counts and the virtual-host
     * and display fields stay null, zero or false.
     */
    public EnclosureDO (EnclosureBase base) {
        key = new NameKeyDO (base.getName ());
        // Maps the numeric type code: 0x000 gives TYPE_STORAGE and 0x02f gives TYPE_HOST. Any
        // other code, such as 5, gives TYPE_UNKNOWN, whose value() is 0x01f, so an unrecognised
        // code is lost.
        type = EnclosureTypeDO.getType (base.getType ());
        ipAddress = base.getIpAddress ();
        vendor = base.getVendor ();
        model = base.getModel ();
        osInfo = base.getOSInfo ();
        dmPath = base.getDMPath ();
        isVirtual = base.isVirtual ();
        // Sizes the array from the list first, then converts each WwnKey into a WwnKeyDO at the
        // same position; an empty list yields a zero-length array, not null.
        List<WwnKey> nKeys = base.getEndPortPKs ();
        npPortKey = new WwnKeyDO[nKeys.size ()];
        int i = 0;
        for (WwnKey nk : nKeys) {
            npPortKey[i] = new WwnKeyDO (nk);
            i++;
        }
        // lastScanTime is not declared in this class, so it is inherited from InventoryBaseDO.
        lastScanTime = base.getLastScanTime();
        /* No Target/LUN for enclosure */
        version = base.getVersion ();
    } 

    public NameKeyDO getKey () {
        return key;
    }
    public void setKey (NameKeyDO key) {
        this.key = key;
    }
    public EnclosureTypeDO getType () {
        return type;
    }
    public void setType (EnclosureTypeDO type) {
        this.type = type;
    }
    public String getUcsSp () {
        return ucsSp;
    }
    public void setUcsSp (String ucsSp) {
        this.ucsSp = ucsSp;
    }
    public String getRxtxStr () {
        return rxtxStr;
    }
    public void setRxtxStr (String rxtxStr) {
        this.rxtxStr = rxtxStr;
    }
    public String getIpAddress () {
        return ipAddress;
    }
    public void setIpAddress (String ipAddress) {
        this.ipAddress = ipAddress;
    }
    public String getVendor () {
        return vendor;
    }
    public void setVendor (String vendor) {
        this.vendor = vendor;
    }
    public String getModel () {
        return model;
    }
    public void setModel (String model) {
        this.model = model;
    }
    public String getOsInfo () {
        return osInfo;
    }
    public void setOsInfo (String osInfo) {
        this.osInfo = osInfo;
    }
    public String getDmPath () {
        return dmPath;
    }
    public void setDmPath (String dmPath) {
        this.dmPath = dmPath;
    }
    /**
     * The getter is isVirtual and the setter is setVirtual, so bean tools see a property named
     * virtual, while field-access XML uses isVirtual.
     */
    public boolean isVirtual () {
        return isVirtual;
    }
    public void setVirtual (boolean isVirtual) {
        this.isVirtual = isVirtual;
    }
    /**
     * Returns the stored array itself, so a caller that changes its elements also changes this
     * object; the setter likewise keeps the caller's array rather than a copy.
     */
    public WwnKeyDO[] getNpPortKey () {
        return npPortKey;
    }
    public void setNpPortKey (WwnKeyDO[] npPortKey) {
        this.npPortKey = npPortKey;
    }
    public ScsiTargetDO getTarget () {
        return target;
    }
    public void setTarget (ScsiTargetDO target) {
        this.target = target;
    }
    public HbaDO[] getHbas () {
        return hbas;
    }
    public void setHbas (HbaDO[] hbas) {
        this.hbas = hbas;
    }
    public String getVersion () {
        return version;
    }
    public void setVersion (String ver) {
        version = ver;
    }
    public long getEnclId () {
        return enclId;
    }
    public void setEnclId (long enclId) {
        this.enclId = enclId;
    }
    /**
     * Returns null after the EnclosureBase constructor, because that constructor stores the
     * enclosure's name in the key instead.
     */
    public String getName () {
        return name;
    }
    public void setName (String name) {
        this.name = name;
    }
    public int getIndex () {
        return index;
    }
    public void setIndex (int index) {
        this.index = index;
    }
    public int getFcportCnt () {
        return fcportCnt;
    }
    public void setFcportCnt (int fcportCnt) {
        this.fcportCnt = fcportCnt;
    }
    public int getFabricCnt () {
        return fabricCnt;
    }
    public void setFabricCnt (int fabricCnt) {
        this.fabricCnt = fabricCnt;
    }
    public int getVsanCnt () {
        return vsanCnt;
    }
    public void setVsanCnt (int vsanCnt) {
        this.vsanCnt = vsanCnt;
    }
    public boolean isVmware () {
        return isVmware;
    }
    public void setVmware (boolean isVmware) {
        this.isVmware = isVmware;
    }
    public String getRrdFile () {
        return rrdFile;
    }
    public void setRrdFile (String rrdFile) {
        this.rrdFile = rrdFile;
    }
    public int getFid () {
        return fid;
    }
    public void setFid (int fid) {
        this.fid = fid;
    }
    public VmDO[] getVmList () {
        return vmList;
    }
    public void setVmList (VmDO[] vmList) {
        this.vmList = vmList;
    }
    public String getUsageCnt () {
        return usageCnt;
    }
    public void setUsageCnt (String usageCnt) {
        this.usageCnt = usageCnt;
    }
    public String getVhostName () {
        return vhostName;
    }
    public void setVhostName (String vhostName) {
        this.vhostName = vhostName;
    }
    public String getVcluster () {
        return vcluster;
    }
    public void setVcluster (String vcluster) {
        this.vcluster = vcluster;
    }
    public long getVhostId () {
        return vhostId;
    }
    public void setVhostId (long vhostId) {
        this.vhostId = vhostId;
    }
    public String[] getMembers () {
        return members;
    }
    public void setMembers (String[] members) {
        this.members = members;
    }
    public String[] getDisplayHdrs () {
        return displayHdrs;
    }
    public void setDisplayHdrs (String[] displayHdrs) {
        this.displayHdrs = displayHdrs;
    }
    public String[] getDisplayValues () {
        return displayValues;
    }
    public void setDisplayValues (String[] displayValues) {
        this.displayValues = displayValues;
    }
    public String getVhostIp () {
        return vhostIp;
    }
    public void setVhostIp (String vhostIp) {
        this.vhostIp = vhostIp;
    }
    public String getMacAddr () {
        return macAddr;
    }
    public void setMacAddr (String macAddr) {
        this.macAddr = macAddr;
    }
    public String getMultipath () {
        return multipath;
    }
    public void setMultipath (String multipath) {
        this.multipath = multipath;
    }
    public long getHostId () {
        return hostId;
    }
    public void setHostId (long hostId) {
        this.hostId = hostId;
    }
    public String getWwnStr () {
        return wwnStr;
    }
    public void setWwnStr (String wwnStr) {
        this.wwnStr = wwnStr;
    }
    public int getNicCnt () {
        return nicCnt;
    }
    public void setNicCnt (int nicCnt) {
        this.nicCnt = nicCnt;
    }
    public String getMacStr () {
        return macStr;
    }
    public void setMacStr (String macStr) {
        this.macStr = macStr;
    }
    public boolean isLan () {
        return isLan;
    }
    public void setLan (boolean isLan) {
        this.isLan = isLan;
    }
    public long getStorageSystemId () {
        return storage_system_id;
    }
    public void setStorageSystemId (long storage_system_id) {
        this.storage_system_id = storage_system_id;
    }
}
