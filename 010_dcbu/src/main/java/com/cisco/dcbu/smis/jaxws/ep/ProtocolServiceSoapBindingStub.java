/*
 * Implements Protocol by turning each call into the inherited invoke with four parts: the
 * operation name, the parameter names, the argument values in the same order, and the class
 * expected back. The result is cast to the interface's return type, so the class passed and the
 * cast must agree. The constructor hands the endpoint URL, the owning Service and the namespace of
 * the XML types to SoapBindingStub. ProtocolServiceLocator builds the stub from its port URL.
 */
package com.cisco.dcbu.smis.jaxws.ep;


/**
 * SOAP client binding of the Protocol web service (the client classes usually generated from the
 * server's WSDL): each method is one RPC/literal call through SoapBindingStub.invoke.
 */
public class ProtocolServiceSoapBindingStub extends SoapBindingStub implements Protocol {
    /**
     * The namespace string is the same one the beans' type descriptors use for their XML types.
     */
    public ProtocolServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) {
        super(endpointURL, service, "http://ep.san.jaxws.dcbu.cisco.com/");
    }

    /**
     * Names and values are paired by position, so adding or reordering a parameter means changing
     * both arrays together.
     */
    public NtpPeer[] getNtpPeers(WwnKey swKey, CfsFeatureShowCfgOption cfsView) throws java.rmi.RemoteException, SnmpException, InvalidArgumentException {
        return (NtpPeer[]) invoke("getNtpPeers", new String[] {"swKey", "cfsView"}, new Object[] {swKey, cfsView}, NtpPeer[].class);
    }

    public NtpSysGroup getNtpInfo(WwnKey swKey) throws java.rmi.RemoteException, SnmpException {
        // The class argument and the cast name the same type; if they ever differ, the cast can
        // fail at run time with ClassCastException.
        return (NtpSysGroup) invoke("getNtpInfo", new String[] {"swKey"}, new Object[] {swKey}, NtpSysGroup.class);
    }

    public FspfConfig[] getFspfConfig(WwnKey swKey) throws java.rmi.RemoteException, SnmpException {
        return (FspfConfig[]) invoke("getFspfConfig", new String[] {"swKey"}, new Object[] {swKey}, FspfConfig[].class);
    }

    public FspfInterfaceConfig[] getInterfaceFspfConfig(WwnKey swKey, short vsanId) throws java.rmi.RemoteException, SnmpException {
        // vsanId is a short, so autoboxing places a Short, not an Integer, in the Object array.
        return (FspfInterfaceConfig[]) invoke("getInterfaceFspfConfig", new String[] {"swKey", "vsanId"}, new Object[] {swKey, vsanId}, FspfInterfaceConfig[].class);
    }

    public FcipProfile[] getFcipProfiles(FabricKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        // Array results pass the array class, such as FcipProfile[].class, so the returned object
        // can be cast straight to the typed array.
        return (FcipProfile[]) invoke("getFcipProfiles", new String[] {"key"}, new Object[] {key}, FcipProfile[].class);
    }

    public FcipProfile[] getFcipProfilesBySwitch(WwnKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        return (FcipProfile[]) invoke("getFcipProfilesBySwitch", new String[] {"key"}, new Object[] {key}, FcipProfile[].class);
    }

    public FcipProfile getFcipProfile(WwnKey key, int entityId) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        // entityId is boxed to an Integer in the argument array, and the second entry of the names
        // array has to stay "entityId" to line up with it.
        return (FcipProfile) invoke("getFcipProfile", new String[] {"key", "entityId"}, new Object[] {key, entityId}, FcipProfile.class);
    }

    public FcipTunnel[] getFcipTunnels(FabricKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        return (FcipTunnel[]) invoke("getFcipTunnels", new String[] {"key"}, new Object[] {key}, FcipTunnel[].class);
    }

    public FcipTunnel[] getFcipTunnelsBySwitch(WwnKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        return (FcipTunnel[]) invoke("getFcipTunnelsBySwitch", new String[] {"key"}, new Object[] {key}, FcipTunnel[].class);
    }

    public FcipTunnel getFcipTunnelByLinkIndex(WwnKey key, int linkIndex) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        // The two single-tunnel lookups differ only in the operation name and in the second
        // parameter name: linkIndex here, linkIfIndex below.
        return (FcipTunnel) invoke("getFcipTunnelByLinkIndex", new String[] {"key", "linkIndex"}, new Object[] {key, linkIndex}, FcipTunnel.class);
    }

    public FcipTunnel getFcipTunnelByLinkIfIndex(WwnKey key, int linkIfIndex) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        return (FcipTunnel) invoke("getFcipTunnelByLinkIfIndex", new String[] {"key", "linkIfIndex"}, new Object[] {key, linkIfIndex}, FcipTunnel.class);
    }

    public FcipTunnelError[] getFcipTunnelErrors(FabricKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        return (FcipTunnelError[]) invoke("getFcipTunnelErrors", new String[] {"key"}, new Object[] {key}, FcipTunnelError[].class);
    }

    public FcipTunnelError[] getFcipTunnelErrorsBySwitch(WwnKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        return (FcipTunnelError[]) invoke("getFcipTunnelErrorsBySwitch", new String[] {"key"}, new Object[] {key}, FcipTunnelError[].class);
    }

    public IPSetting[] getIpSettingsBySwitch(WwnKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        return (IPSetting[]) invoke("getIpSettingsBySwitch", new String[] {"key"}, new Object[] {key}, IPSetting[].class);
    }

    public IPSetting getIpSettings(SwitchIntKey portKey) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        // Sends its key under the name portKey, unlike the per-switch methods, which use key.
        return (IPSetting) invoke("getIpSettings", new String[] {"portKey"}, new Object[] {portKey}, IPSetting.class);
    }

    public TCPSetting[] getTcpSettingsBySwitch(WwnKey key) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        return (TCPSetting[]) invoke("getTcpSettingsBySwitch", new String[] {"key"}, new Object[] {key}, TCPSetting[].class);
    }

    public TCPSetting getTcpSettings(SwitchIntKey portKey) throws java.rmi.RemoteException, InvalidArgumentException, SanServiceException {
        return (TCPSetting) invoke("getTcpSettings", new String[] {"portKey"}, new Object[] {portKey}, TCPSetting.class);
    }
}
