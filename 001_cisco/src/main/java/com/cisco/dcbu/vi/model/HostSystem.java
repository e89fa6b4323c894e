/*
 * Holds one host system, virtual or physical, keyed by a NameKey built from its managed-object
 * reference string. The virtual-host constructor fills only identity and capacity fields. The
 * physical-host constructor also takes WWN arrays, address lists and states, and seeds one
 * placeholder alias per port WWN. WWN longs go through valueOf into Wwn objects for display, and
 * the AsString getters join list fields into comma-separated strings. VM keys live in a
 * synchronized list that addVm, removeVm and hasVm lock explicitly around their checks.
 */
package com.cisco.dcbu.vi.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.NameKey;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Persistent representation of vi host system object.
 */
public class HostSystem extends ManagedEntity
{
    static final long serialVersionUID = 1L;

    // Attribute codes used for updating fields of host systems
    public static final short VHOST_ATTR = (short)0x0F00;
    /**
     * Each code is VHOST_ATTR plus an offset; the int sum fits a short without a cast because it
     * is an in-range compile-time constant. The codes run from 0x0F01 (3841) here to 0x0F12 (3858)
     * for ATTR_CONNSTATE.
     */
    public static final short ATTR_OSTYPE = VHOST_ATTR +1;
    public static final short ATTR_VENDOR = VHOST_ATTR +2;
    public static final short ATTR_VERSION = VHOST_ATTR +3;
    public static final short ATTR_MODEL = VHOST_ATTR +4;
    public static final short ATTR_MEMORYSIZE = VHOST_ATTR +5;
    public static final short ATTR_CPUCOUNT = VHOST_ATTR +6;
    public static final short ATTR_CPUSPEEDAVG = VHOST_ATTR +7;
    public static final short ATTR_HOSTNAME = VHOST_ATTR +8;
    public static final short ATTR_HOSTFULLNAME = VHOST_ATTR + 9;
    public static final short ATTR_VMPKS = VHOST_ATTR + 10;
    public static final short ATTR_IPADDRESSES = VHOST_ATTR + 11;
    public static final short ATTR_MACADDRESSES = VHOST_ATTR + 12;
    public static final short ATTR_ALIASES = VHOST_ATTR + 13;
    public static final short ATTR_MULTIPATH = VHOST_ATTR + 14;
    public static final short ATTR_CLUSTERNAME = VHOST_ATTR + 15;
    public static final short ATTR_VCPK = VHOST_ATTR + 16;
    public static final short ATTR_POWERSTATE = VHOST_ATTR + 17;
    public static final short ATTR_CONNSTATE = VHOST_ATTR + 18;
    /**
     * Eighteen names listed in the same order as the eighteen codes, so offset n above matches
     * index n - 1: ATTR_HOSTNAME is offset 8 and index 7 holds "hostName", and ATTR_VCPK at offset
     * 16 pairs with "vckey". A new code needs its name inserted at the matching position.
     */
    public static final String[] _Attrs = new String[]{"osType", "vendor",
        "version", "model", "memorySize", "cpuCount", "cpuSpeedAvg",
        "hostName", "hostFullName", "vmPKs", "ipAddresses", "macAddresses",
        "aliases", "multiPath", "clusterName", "vckey", "powerState", "connState"};

    /**
     * Node and port WWNs as 64-bit values, null unless set by the physical-host constructor or the
     * setters; every WWN-derived getter below returns null while its array is null.
     */
    private long [] _nwwns, _pwwns;
    /**
     * These four strings start empty rather than null. The virtual-host constructor leaves them
     * so, apart from vendor, while the physical-host constructor may overwrite them with null.
     */
    private String _ostype = "";
    private String _vendor = "";
    private String _version = "";
    private String _model = "";
    private long _memorySize;
    private short _cpuCount;
    private long _cpuSpeedAvg;
    private String _hostName;
    private String _hostFullName;
    /**
     * Keys of the VMs on this host, kept in a synchronized wrapper so each single call takes the
     * list's lock; setVms swaps in the caller's list as given.
     */
    private List<NameKey> _vmPKs = Collections.synchronizedList(new ArrayList<NameKey>(5));
    /**
     * The address and alias lists stay null until a constructor or setter assigns them, and their
     * AsString getters then return null rather than an empty string.
     */
    private ArrayList<String> _ipAddresses;
    private ArrayList<String> _macAddresses;
    private ArrayList<String> _aliases;
    /**
     * Set only through setIscsiNames; null until then.
     */
    private List<String> _iscsiNames;
    private ComputeResource _res;
    private String _multiPath = "";
    /**
     * Numeric ids for the compute resource and datacenter; setRes and setResId are independent, so
     * nothing keeps _resId matching _res.
     */
    private int _resId, _dcId;
    private String _clusterName;

    // managed _vc
    private InetAddress _vckey;
    /**
     * Power and connection states as plain ints, passed in by the physical-host constructor; this
     * class does not interpret their values.
     */
    private int _powerState;
    private int _connState;

    // Phy nic
    private PhyNic[] _pnic;

     /**
      * Leaves the name key, moRef and all lists except _vmPKs null, so callers must set what they
      * use.
      */
     public HostSystem(){
     }

    /**
     * Constructor used for virtual hosts.
     */
     public HostSystem(String vendor, 
                       String moRef,
                       long memorySize, 
                       short cpuCount, 
                       long cpuSpeedAvg,
                       String hostName,
                       String hostFullName,
                       InetAddress vckey){
         // Virtual host: WWNs, address lists, aliases and states keep their defaults (null or 0),
         // and getAliasesAsString returns null because no alias list is created.
         _vendor = vendor;
         _memorySize = memorySize;
         _cpuCount = cpuCount;
         _cpuSpeedAvg = cpuSpeedAvg;
         _hostName = hostName;
         _hostFullName = hostFullName;
         _vckey = vckey;

         // The name key comes from moRef only here; a later setMoRef changes _moRef but not the
         // key.
         setNameKey(new NameKey(moRef));
         _moRef = moRef;
     }

    /**
     * Constructor used for physical hosts.
     */
     public HostSystem(long [] nwwns, 
                       long [] pwwns, 
                       String ostype, 
                       String vendor, 
                       String model,
                       String version,
                       long memorySize, 
                       short cpuCount, 
                       long cpuSpeedAvg,
                       String hostName,
                       String hostFullName,
                       int powerState,
                       int connState,
                       ArrayList<String> macAddresses,
                       ArrayList<String> ipAddresses,
                       String moRef,
                       InetAddress vckey){
         // Arrays and lists are stored by reference, so later changes the caller makes to them
         // show through this object.
         _nwwns = nwwns;
         _pwwns = pwwns;
         _ostype = ostype;
         _vendor = vendor;
         _model = model;
         _version = version;
         _memorySize = memorySize;
         _cpuCount = cpuCount;
         _cpuSpeedAvg = cpuSpeedAvg;
         _hostName = hostName;
         _hostFullName = hostFullName;
         _powerState = powerState;
         _connState = connState;
         _macAddresses = macAddresses;
         _ipAddresses = ipAddresses;
         setNameKey(new NameKey(moRef));
         _moRef = moRef;
         _vckey = vckey;
         // One "NA" alias per port WWN keeps _aliases aligned with _pwwns by index. Two port WWNs
         // give "NA,NA" from getAliasesAsString, and null port WWNs leave an empty list that joins
         // to an empty string.
         _aliases = new ArrayList<String>();
         for(int i = 0; (_pwwns != null) && (i < _pwwns.length); i++){
            _aliases.add("NA");
         }
     }

    /**
     * @return the _dcId
     */
    public int getDcId() {
        return _dcId;
    }

    /**
     * @param dcId the dcId to set
     */
    public void setDcId(int dcId) {
        this._dcId = dcId;
    }

    /**
     * @return the _res
     */
    public ComputeResource getRes() {
        return _res;
    }

    /**
     * @param res the res to set
     */
    public void setRes(ComputeResource res) {
        this._res = res;
    }

    /**
     * @return the _resId
     */
    public int getResId() {
        return _resId;
    }

    /**
     * @param resId the resId to set
     */
    public void setResId(int resId) {
        this._resId = resId;
    }

    /**
     * @return the _nwwns
     */
    public long[] getNwwns() {
        return _nwwns;
    }

    /**
     * @param nwwns the nwwns to set
     */
    public void setNwwns(long[] nwwns) {
        this._nwwns = nwwns;
    }

    /**
     * @return the _pwwns
     */
    public long[] getPwwns() {
        return _pwwns;
    }

    /**
     * @param pwwns the pwwns to set
     */
    public void setPwwns(long[] pwwns) {
        this._pwwns = pwwns;
    }

    /**
     * @return the _ostype
     */
    public String getOsType() {
        return _ostype;
    }

    /**
     * @param ostype the ostype to set
     */
    public void setOsType(String ostype) {
        this._ostype = ostype;
    }

    /**
     * @return the _vendor
     */
    public String getVendor() {
        return _vendor;
    }

    /**
     * @param vendor the vendor to set
     */
    public void setVendor(String vendor) {
        this._vendor = vendor;
    }

        /**
     * @return the _version
     */
    public String getVersion() {
        return _version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(String version) {
        this._version = version;
    }

    /**
     * @return the _model
     */
    public String getModel() {
        return _model;
    }

    /**
     * @param model the model to set
     */
    public void setModel(String model) {
        this._model = model;
    }

    /**
     * @return the _memorySize
     */
    public long getMemorySize() {
        return _memorySize;
    }

    /**
     * @param memorySize the memorySize to set
     */
    public void setMemorySize(long memorySize) {
        this._memorySize = memorySize;
    }

    /**
     * @return the _cpuCount
     */
    public short getCpuCount() {
        return _cpuCount;
    }

    /**
     * @param cpuCount the cpuCount to set
     */
    public void setCpuCount(short cpuCount) {
        this._cpuCount = cpuCount;
    }

    /**
     * @return the _cpuSpeedAvg
     */
    public long getCpuSpeedAvg() {
        return _cpuSpeedAvg;
    }

    /**
     * @param cpuSpeedAvg the cpuSpeedAvg to set
     */
    public void setCpuSpeedAvg(long cpuSpeedAvg) {
        this._cpuSpeedAvg = cpuSpeedAvg;
    }

    /**
     * @return the _hostName
     */
    public String getHostName() {
        return _hostName;
    }

    /**
     * @param hostName the hostName to set
     */
    public void setHostName(String hostName) {
        this._hostName = hostName;
    }

    /**
     * @return the _hostFullName
     */
    public String getHostFullName() {
        return _hostFullName;
    }

    /**
     * @param hostName the full host name to set
     */
    public void setHostFullName(String hostName) {
        this._hostFullName = hostName;
    }

    /**
     * @return the _multiPath
     */
    public String getMultiPath() {
        return _multiPath;
    }

    /**
     * @param multiPath the multiPath to set
     */
    public void setMultiPath(String multiPath) {
        this._multiPath = multiPath;
    }

    /**
     * @return the _clusterName
     */
    public String getClusterName() {
        return _clusterName;
    }

    /**
     * @param clusterName the clusterName to set
     */
    public void setClusterName(String clusterName) {
        this._clusterName = clusterName;
    }

    /**
     * @return the _aliases
     */
    public ArrayList<String> getAliases() {
        return _aliases;
    }

    /**
     * @param aliases the aliases to set
     */
    public void setAliases(ArrayList<String> aliases) {
        this._aliases = aliases;
    }

    /**
     * Joins the aliases with commas and no trailing separator: ["a","b","c"] gives "a,b,c", one
     * entry gives that entry alone, an empty list gives "" and a null list gives null.
     */
    public String getAliasesAsString(){
        if(_aliases == null){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < _aliases.size(); i++){
            sb.append(_aliases.get(i));
            if (i != _aliases.size() - 1 ){
                sb.append(",");
            }
        }
        return sb.toString();
    }    
    
    /**
     * @return the _ipAddresses
     */
    public ArrayList<String> getIpAddresses() {
        return _ipAddresses;
    }

        /**
     * @param ipAddresses the _ipAddresses to set
     */
    public void setIpAddresses(ArrayList<String> ipAddresses) {
        this._ipAddresses = ipAddresses;
    }

        /**
     * @return the _macAddresses
     */
    public ArrayList<String> getMacAddresses() {
        return _macAddresses;
    }

    /**
     * @param macAddresses the _macAddresses to set
     */
    public void setMacAddresses(ArrayList<String> macAddresses) {
        this._macAddresses = macAddresses;
    }
    
    /**
     * Same joining rule as getAliasesAsString, applied to the MAC address list.
     */
    public String getMacAddressesAsString(){
        if(_macAddresses == null){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < _macAddresses.size(); i++){
            sb.append(_macAddresses.get(i));
            if (i != _macAddresses.size() - 1 ){
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Same joining rule, applied to the IP address list; a null list gives null.
     */
    public String getIpAddressesAsString(){
        if(_ipAddresses == null){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < _ipAddresses.size(); i++){
            sb.append(_ipAddresses.get(i));
            if (i != _ipAddresses.size() - 1 ){
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * valueOf splits each node WWN into eight big-endian bytes, which are wrapped in a Wwn and
     * appended through its toString with commas between entries; an empty array gives an empty
     * string.
     */
    public String getNodeWwnsAsString(){
        if(_nwwns == null){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < _nwwns.length; i++){
            sb.append(new Wwn(valueOf(_nwwns[i])));
            if (i != _nwwns.length - 1 ){
                sb.append(",");
            }
        }
        return sb.toString();
    }    

    /**
     * Builds a new list with one Wwn per port WWN, in array order, so changing the list leaves
     * _pwwns untouched; an empty array gives an empty list and a null array gives null.
     */
    public ArrayList<Wwn> getHbas(){
        if(_pwwns == null){
            return null;
        }
        ArrayList<Wwn> hbas = new ArrayList<Wwn>();
        for(int i = 0; (_pwwns != null) && (i < _pwwns.length); i++){
            Wwn hba = new Wwn(valueOf(_pwwns[i]));
            hbas.add(hba);
        }
        return hbas;
    }
    
    /**
     * Renders port WWNs the same way getNodeWwnsAsString renders node WWNs, giving the same text
     * as joining getHbas with commas.
     */
    public String getHbasAsString(){
        if(_pwwns == null){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for(int i = 0; (_pwwns != null) && (i < _pwwns.length); i++){
            Wwn hba = new Wwn(valueOf(_pwwns[i]));
            sb.append(hba.toString());
            if (i != _pwwns.length - 1 ){
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * @return the _vmPKs
     */
    public List<NameKey> getVmPKs() {
        return _vmPKs;
    }

    /**
     * @param vmPKs the vms to set
     */
    public void setVms(List<NameKey> vmPKs) {
        // Replaces the whole key list with the given one; later addVm, removeVm and hasVm lock on
        // the new list object.
        this._vmPKs = vmPKs;
    }

    /**
     * @param vmPK the vmPK to remove.
     */
    public boolean removeVm(NameKey vmPK) {
        // Removes the first key equal to vmPK under the list's lock and reports whether one was
        // found, so a missing key gives false.
        synchronized(_vmPKs){
            return _vmPKs.remove(vmPK);
        }
    }
    
    /**
     * @param vmPK the vmPK to check.
     */
    public boolean hasVm(NameKey vmPK) {
        // Membership uses NameKey equality, checked under the same lock that addVm holds.
        synchronized(_vmPKs){
            return _vmPKs.contains(vmPK);
        }
    }
    
    /**
     * @param vmPK the vmPK to add.
     */
    public void addVm(NameKey vmPK) {
        // The contains check and the add share one lock, so two threads adding the same key cannot
        // both see it missing. The list therefore holds each key at most once when filled through
        // this method.
        synchronized(_vmPKs){
            if(_vmPKs.contains(vmPK) == false)
                _vmPKs.add(vmPK);
        }
    }

    public InetAddress getVCPK() {
        return _vckey;
    }

    public void setVCPK(InetAddress vckey) {
        this._vckey = vckey;
    }

    public int getPowerState() {
        return _powerState;
    }

    public void setPowerState(int powerState) {
        this._powerState = powerState;
    }

    public int getConnState() {
        return _connState;
    }

    public void setConnState(int connState) {
        this._connState = connState;
    }

    /**
     * Splits a long into eight bytes, most significant first: 0x0102030405060708L gives
     * {1,2,3,4,5,6,7,8}. Each shift moves the wanted byte to the bottom, and the byte cast keeps
     * its low eight bits.
     */
    public static byte[] valueOf(final long inm) {
        byte[] b = new byte[8];
        b[0] = (byte) ((inm >> 56) & 0xff);
        b[1] = (byte) ((inm >> 48) & 0xff);
        b[2] = (byte) ((inm >> 40) & 0xff);
        b[3] = (byte) ((inm >> 32) & 0xff);
        b[4] = (byte) ((inm >> 24) & 0xff);
        b[5] = (byte) ((inm >> 16) & 0xff);
        b[6] = (byte) ((inm >> 8) & 0xff);
        b[7] = (byte) (inm & 0xfffffffffffffffL);

        return b;
    }

    /**
     * @param pnic the pnic to set
     */
    public void setPnic(PhyNic[] pnic) {
        // Stores the physical NIC array by reference; null until set.
        this._pnic = pnic;
    }

    /**
     * @return the _pnic
     */
    public PhyNic[] getPnic() {
        return _pnic;
    }

    /**
     * @param iscsiNames the iscsiNames to set
     */
    public void setIscsiNames(List<String> iscsiNames) {
        this._iscsiNames = iscsiNames;
    }
    
    /**
     * @return the _iscsiNames
     */
    public List<String> getIscsiNames() {
        return _iscsiNames;
    }

    /**
     * Same comma joining for iSCSI names; a null list gives null and an empty one gives an empty
     * string.
     */
    public String getIscsiNamesAsString(){
        if(_iscsiNames == null){
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < _iscsiNames.size(); i++){
            sb.append(_iscsiNames.get(i));
            if (i != _iscsiNames.size() - 1 ){
                sb.append(",");
            }
        }
        return sb.toString();
    } 
}
