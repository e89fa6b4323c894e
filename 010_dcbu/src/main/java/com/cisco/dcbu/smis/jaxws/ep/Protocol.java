/*
 * Declares the queries a client can make about NTP, FSPF, FCIP and IP/TCP state, each a remote
 * call that returns a bean or an array of beans. Fabric-wide queries take a FabricKey, per-switch
 * queries a WwnKey and per-port queries a SwitchIntKey. ProtocolServiceSoapBindingStub implements
 * each method as one SOAP call.
 */
package com.cisco.dcbu.smis.jaxws.ep;

/**
 * Remote contract of the Protocol web service (server side: ProtocolSEI): NTP, FSPF, FCIP and
 * IP/TCP settings of the switches.
 */
public interface Protocol extends java.rmi.Remote {
    /**
     * The only method here that declares both SnmpException and InvalidArgumentException alongside
     * RemoteException.
     */
    public NtpPeer[] getNtpPeers(WwnKey swKey, CfsFeatureShowCfgOption cfsView) throws java.rmi.RemoteException, SnmpException, InvalidArgumentException;
    /**
     * This method and the two FSPF queries below declare SnmpException but no
     * InvalidArgumentException.
     */
    public NtpSysGroup getNtpInfo(WwnKey swKey) throws java.rmi.RemoteException, SnmpException;
    public FspfConfig[] getFspfConfig(WwnKey swKey) throws java.rmi.RemoteException, SnmpException;
    public FspfInterfaceConfig[] getInterfaceFspfConfig(WwnKey swKey, short vsanId) throws java.rmi.RemoteException, SnmpException;
    /**
     * From here on, every method declares InvalidArgumentException and SanServiceException, and
     * results with more than one item come back as arrays.
     */
    public FcipProfile[] getFcipProfiles(FabricKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    public FcipProfile[] getFcipProfilesBySwitch(WwnKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    /**
     * Picks one profile on a switch by entity number, while the BySwitch form above returns all of
     * that switch's profiles.
     */
    public FcipProfile getFcipProfile(WwnKey key, int entityId) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    public FcipTunnel[] getFcipTunnels(FabricKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    public FcipTunnel[] getFcipTunnelsBySwitch(WwnKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    /**
     * Two lookups of one tunnel on a switch, by linkIndex here and by linkIfIndex below; both
     * return a single FcipTunnel.
     */
    public FcipTunnel getFcipTunnelByLinkIndex(WwnKey key, int linkIndex) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    public FcipTunnel getFcipTunnelByLinkIfIndex(WwnKey key, int linkIfIndex) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    public FcipTunnelError[] getFcipTunnelErrors(FabricKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    public FcipTunnelError[] getFcipTunnelErrorsBySwitch(WwnKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    public IPSetting[] getIpSettingsBySwitch(WwnKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    /**
     * Takes a SwitchIntKey to narrow the query to one port, where getIpSettingsBySwitch covers the
     * whole switch.
     */
    public IPSetting getIpSettings(SwitchIntKey portKey) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    public TCPSetting[] getTcpSettingsBySwitch(WwnKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
    public TCPSetting getTcpSettings(SwitchIntKey portKey) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException;
}
