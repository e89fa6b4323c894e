/*
 * Implements ProtocolSEI on top of WSResolverBase with fixed results: every method returns null.
 * The FCIP, IP and TCP settings methods return without touching their arguments. The four
 * switch-keyed FSPF and NTP methods first pass the switch key and its parameter name to the
 * inherited res, so any exception from res reaches the caller before the null is returned.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
import com.cisco.dcbu.jaxws.san.ep.ProtocolSEI;
import com.cisco.dcbu.jaxws.san.wo.CfsFeatureOpShowCfgOptionDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.FcipProfileDO;
import com.cisco.dcbu.jaxws.san.wo.FcipTunnelDO;
import com.cisco.dcbu.jaxws.san.wo.FcipTunnelErrorDO;
import com.cisco.dcbu.jaxws.san.wo.FspfConfigDO;
import com.cisco.dcbu.jaxws.san.wo.FspfInterfaceConfigDO;
import com.cisco.dcbu.jaxws.san.wo.IPSettingsDO;
import com.cisco.dcbu.jaxws.san.wo.NtpPeerInfoDO;
import com.cisco.dcbu.jaxws.san.wo.NtpSysInfoDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchIntKeyDO;
import com.cisco.dcbu.jaxws.san.wo.TCPSettingsDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;

/**
 * Package-private, so only code in this package can create it.
 */
class ProtocolWSResolver extends WSResolverBase implements ProtocolSEI {

    /**
     * Overloads the int version below; a short argument selects this method and an int argument
     * selects that one, and both return null.
     */
    public FcipProfileDO getFcipProfile(WwnKeyDO key, short entityId) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public FcipProfileDO[] getFcipProfiles(FabricKeyDO key) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public FcipProfileDO[] getFcipProfilesBySwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public FcipTunnelErrorDO[] getFcipTunnelErrors(FabricKeyDO key) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public FcipTunnelErrorDO[] getFcipTunnelErrorsBySwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public FcipTunnelDO[] getFcipTunnels(FabricKeyDO key) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public FcipTunnelDO[] getFcipTunnelsBySwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public IPSettingsDO getIpSettings(SwitchIntKeyDO fcipPortKey) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public IPSettingsDO[] getIpSettingsBySwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public TCPSettingsDO getTcpSettings(SwitchIntKeyDO fcipPortKey) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public TCPSettingsDO[] getTcpSettingsBySwitch(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public FcipProfileDO getFcipProfile(WwnKeyDO key, int entityId) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public FcipTunnelDO getFcipTunnelByLinkIfIndex(WwnKeyDO key, int linkIfIndex) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public FcipTunnelDO getFcipTunnelByLinkIndex(WwnKeyDO key, int linkIndex) throws SanServiceException, InvalidArgumentException {
        return null;
    }

    @Override
    public FspfConfigDO[] getFspfConfig(WwnKeyDO swKey) throws WSSnmpException {
        // res receives the key plus the literal parameter name; a WSSnmpException it throws
        // propagates, and null is returned only when it completes normally.
        res(swKey, "swKey");
        return null;
    }

     @Override
    public FspfInterfaceConfigDO[] queryInterfaceFspf(WwnKeyDO swKey, short vsanId) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public NtpSysInfoDO getNtpInfo( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public NtpPeerInfoDO[] getNtpPeers( WwnKeyDO swKey,  CfsFeatureOpShowCfgOptionDO cfsView) throws WSSnmpException, InvalidArgumentException {
        // Only swKey goes to res; the CFS view argument has no effect on the null result.
        res(swKey, "swKey");
        return null;
    }

}
