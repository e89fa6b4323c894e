package com.cisco.dcbu.vi.model;

import com.cisco.dcbu.sm.common.type.NameKey;

 public class GuestNic extends ManagedEntity {
    static final long serialVersionUID = 1L;

    private String _network;
    private String _ipAddress[];
    private String _macAddress;
    
    protected NameKey _vmPK;

    /**
     * Keeps the caller's array itself and sets no name key; the key stays null unless set later.
     */
    public GuestNic(String ipAddress[], String mac, String net){
        _ipAddress = ipAddress;
        _macAddress = mac;
        _network = net;       
    }

    /**
     * @return the _ipAddress
     */
    public String[] getIpAddress() {
        return _ipAddress;
    }

    /**
     * @return the _macAddress
     */
    public String getMacAddress() {
        return _macAddress;
    }

    /**
     * @return the network
     */
    public String getNetwork() {
        return _network;
    }

    /**
     * @param ipAddress the ipAddress to set
     */
    public void setIpAddress(String[] ipAddress) {
        this._ipAddress = ipAddress;
    }

    /**
     * @param macAddress the macAddress to set
     */
    public void setMacAddress(String macAddress) {
        this._macAddress = macAddress;
    }

    /**
     * @param network the network to set
     */
    public void setNetwork(String network) {
        this._network = network;
    }

    /**
     * @param vmPK the _vmPK to set
     */
    public void setVmPK(NameKey vmPK) {
        // Only this setter marks the NIC as modified; the other setters change fields without
        // setting that flag.
        this.setModified(true);
        this._vmPK = vmPK;
    }

    /**
     * @return the _vmPK
     */
    public NameKey getVmPK() {
        return _vmPK;
    }
}
