package com.cisco.dcbu.vi.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Persistent representation of vi datastore object.
 */
 public class DataStore extends ManagedEntity
{
    static final long serialVersionUID = 1L;

    /**
     * The add methods keep these lists free of equal elements, but the list setters install any
     * list as given, duplicates and null included.
     */
    private ArrayList<HostSystem> _hosts = new ArrayList<HostSystem>();
    private ArrayList<VirtualMachine> _vms = new ArrayList<VirtualMachine>();

    private long _freeSpace, _maxFileSize;
    private String _name, _url;
    private DataCenter _dc;
    private int _dcId;
    private String _host;
 
    private long _nwwn, _pwwn;
    private int _lun;
    private String  _lunUuid, _uuid;
    private String  _scsiLun;
    private String _canonicalName;
    protected FabricPK _fabricPK;

    private InetAddress _vckey;

    public DataStore(long nwwn, 
            long pwwn, 
            String lunUuid, 
            int lun, 
            String scsiLun, 
            String uuid,
            String canonicalName
            ) {
        _nwwn = nwwn;
        _pwwn = pwwn;
        _lunUuid = lunUuid;
        _lun = lun;
        _scsiLun = scsiLun;
        _uuid = uuid;
        this._canonicalName = canonicalName;

        // The canonical name becomes the name key here, so setCanonicalName later changes the
        // field but not the key.
        super.setNameKey(new NameKey(canonicalName));
    }

    /**
     * @return the _hosts
     */
    public ArrayList<HostSystem> getHosts() {
        // Returns the internal list itself, so changes made by the caller change this datastore.
        return _hosts;
    }

    /**
     * @param hosts the hosts to set
     */
    public void setHosts(ArrayList<HostSystem> hosts) {
        this._hosts = hosts;
    }
    /**
     * @param ht add host to set
     */
    public void addHost(HostSystem ht) {
        // The duplicate check uses equals and scans the whole list, so each add costs time linear
        // in the host count.
        if(_hosts.contains(ht) == false)
            this._hosts.add(ht);
    }

        /**
     * @param ht host to remove from set
     */
    public void removeHost(HostSystem ht) {
        this._hosts.remove(ht);
    }

    /**
     * @return the _vms
     */
    public ArrayList<VirtualMachine> getVms() {
        return _vms;
    }

    /**
     * @param vms the vms to set
     */
    public void setVms(ArrayList<VirtualMachine> vms) {
        this._vms = vms;
    }
    
    /**
     * @param vm the vm to add
     */
    public void addVm(VirtualMachine vm){
        if(_vms.contains(vm) == false)
            this._vms.add(vm);
    }
    
    /**
     * Removes only the first equal entry and returns false when no entry matched.
     */
    public boolean removeVm(VirtualMachine vm){
        if(_vms.remove(vm) == true)
            return true;
        else
            return false;
    }

    /**
     * @return the _freeSpace
     */
    public long getFreeSpace() {
        return _freeSpace;
    }

    /**
     * @param freeSpace the freeSpace to set
     */
    public void setFreeSpace(long freeSpace) {
        this._freeSpace = freeSpace;
    }

    /**
     * @return the _maxFileSize
     */
    public long getMaxFileSize() {
        return _maxFileSize;
    }

    /**
     * @param maxFileSize the maxFileSize to set
     */
    public void setMaxFileSize(long maxFileSize) {
        this._maxFileSize = maxFileSize;
    }

    /**
     * @return the _lunUuid
     */
    public String getLunUuid() {
        return _lunUuid;
    }

    /**
     * @param lunUuid the lunUuid to set
     */
    public void setLunUuid(String lunUuid) {
        this._lunUuid = lunUuid;
    }

    /**
     * @return the _uuid
     */
    public String getUuid() {
        return _uuid;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(String uuid) {
        this._uuid = uuid;
    }
   
    /**
     * @return the _name
     */
    public String getName() {
        return _name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this._name = name;
    }


    public String getCanonicalName() {
        return _canonicalName;
    }

    public void setCanonicalName(String canonicalName) {
        this._canonicalName = canonicalName;
    }

    /**
     * @return the _url
     */
    public String getUrl() {
        return _url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this._url = url;
    }

    /**
     * @return the _dc
     */
    public DataCenter getDc() {
        return _dc;
    }

    /**
     * @param dc the dc to set
     */
    public void setDc(DataCenter dc) {
        this._dc = dc;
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
     * @return the _host
     */
    public String getHost() {
        return _host;
    }

    /**
     * @param host the host to set
     */
    public void setHost(String host) {
        this._host = host;
    }

    /**
     * @return the _nwwn
     */
    public long getNwwn() {
        return _nwwn;
    }

    /**
     * @param nwwn the nwwn to set
     */
    public void setNwwn(long nwwn) {
        this._nwwn = nwwn;
    }

    /**
     * @return the _pwwn
     */
    public long getPwwn() {
        return _pwwn;
    }

    /**
     * @param pwwn the pwwn to set
     */
    public void setPwwn(long pwwn) {
        this._pwwn = pwwn;
    }

    /**
     * @return the _lun
     */
    public int getLun() {
        return _lun;
    }

    /**
     * @param lun the lun to set
     */
    public void setLun(int lun) {
        this._lun = lun;
    }
    
    /**
     * @return the disk scsi lun id
     */
    public String getScsiLun() {
        return _scsiLun;
    }

    /**
     * @param lun the scsi lun to set
     */
    public void setScsiLun(String lun) {
        this._scsiLun = lun;
    }

    /**
     * Returns the first VM whose name key equals vmPK, or null when none does; a VM with a null
     * name key throws here.
     */
    public VirtualMachine findVm(NameKey vmPK) {
        for(VirtualMachine _vm : _vms) {
            if(_vm.getNameKey().equals(vmPK)) 
                return _vm; 
        }

        return null;
    }

    public InetAddress getVCPK() {
        return _vckey;
    }

    public void setVCPK(InetAddress vckey) {
        this._vckey = vckey;
    }

    /**
     * @return the _fabricPK
     */
    public FabricPK getFabricPK() {
        return _fabricPK;
    }

    /**
     * @param fabricPK the _fabricPK to set
     */
    public void setFabricPK(FabricPK fabricPK) {
        this._fabricPK = fabricPK;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();	
        // WWNs are printed by splitting the long into 8 bytes with valueOf and wrapping them in a
        // Wwn.
        sb.append(_pkey)
        .append(", lunUuid=").append(_lunUuid)
        .append(", uuid=").append(_uuid)
        .append(", scsiLun=").append(_scsiLun)
        .append(", canonicalName=").append(_canonicalName)
        .append(", name=").append(_name)
        .append(", freeSpace=").append(_freeSpace)
        .append(", maxFileSize=").append(_maxFileSize)
        .append(", url=").append(_url)
        .append(", pwwn=").append(new Wwn(valueOf(_pwwn)))
        .append(", nwwn=").append(new Wwn(valueOf(_nwwn)))
        .append("Num of VHosts: ");

        if(_hosts.size() == 0) {
            sb.append("n/a");
        } 
        else {
            sb.append(_hosts.size());

            // Sorts the live lists in place, so printing reorders what getHosts and getVms return;
            // Collections.sort needs the elements to be mutually comparable.
            Collections.sort(_hosts);

            for(HostSystem host : _hosts) {
                sb.append(", ").append(host.getHostName());
            }
        }

        sb.append("Num of VMs: ");			
        if(_vms.size() == 0) {
            sb.append("n/a");
        } 
        else {
            sb.append(_vms.size());

            Collections.sort(_vms);

            for(VirtualMachine vm : _vms) {
                sb.append(", ").append(vm.getName());
            }
        }

        return sb.toString();
    }

    /**
     * Splits the long big-endian: b[0] holds bits 63 to 56 and b[7] the lowest byte, since the
     * byte cast keeps only the low 8 bits. Example: 0x0102030405060708L gives {1, 2, 3, 4, 5, 6,
     * 7, 8}.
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
}
