/*
 * Implements SecuritySEI on top of WSResolverBase with fixed answers for AAA, IPsec, IKE, PKI,
 * SSH, SNMP user and feature queries. Every method first passes its switch key and the literal
 * name "swKey" to the inherited res, then returns null for objects and arrays, 0 for counts and
 * false for flags. Any exception thrown by res propagates to the caller, so the constant is
 * returned only when res completes normally.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.ep.WSSnmpException;
import com.cisco.dcbu.jaxws.san.ep.SecuritySEI;
import com.cisco.dcbu.jaxws.san.wo.AaaAppServerGroupDO;
import com.cisco.dcbu.jaxws.san.wo.AaaProtocolDO;
import com.cisco.dcbu.jaxws.san.wo.AaaServerGroupDO;
import com.cisco.dcbu.jaxws.san.wo.FeatureControlDO;
import com.cisco.dcbu.jaxws.san.wo.IPProfileDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecCryptoMapSetDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecTunnelConfigDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecTunnelDO;
import com.cisco.dcbu.jaxws.san.wo.IPsecXformSetDO;
import com.cisco.dcbu.jaxws.san.wo.IkeInitiatorConfigDO;
import com.cisco.dcbu.jaxws.san.wo.IkePolicyConfigDO;
import com.cisco.dcbu.jaxws.san.wo.IkeRecoveryConfigDO;
import com.cisco.dcbu.jaxws.san.wo.IkeTunnelDO;
import com.cisco.dcbu.jaxws.san.wo.PkiActionInfoDO;
import com.cisco.dcbu.jaxws.san.wo.PkiCertInfoDO;
import com.cisco.dcbu.jaxws.san.wo.PkiRsaKeyPairDO;
import com.cisco.dcbu.jaxws.san.wo.PkiTrustPointDO;
import com.cisco.dcbu.jaxws.san.wo.SshInfoDO;
import com.cisco.dcbu.jaxws.san.wo.SwSnmpUserInfoDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;

/**
 * Package-private, so it is created only from this package.
 */
class SecurityWSResolver extends WSResolverBase implements SecuritySEI {

    @Override
    public AaaAppServerGroupDO[] getAaaAppServerGroups( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public int getAaaMaxAppServer( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return 0;
    }

    @Override
    public int getAaaMaxServer( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return 0;
    }

    @Override
    public AaaServerGroupDO[] getAaaServerGroups( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public AaaProtocolDO[] getAaaSetup( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public FeatureControlDO[] getFeatureControls( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public IPProfileDO[] getIPACLProfiles( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public IPsecCryptoMapSetDO[] getIPsecCryptoMaps( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public IPsecTunnelConfigDO getIPsecGlobalCfg( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public IPsecTunnelDO[] getIPsecTunnels( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public IPsecXformSetDO[] getIPsecXformSets( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    /**
     * Only swKey is handed to res; the crypto map name does not change the null result.
     */
    @Override
    public String[] getIfsFromCryptoMap( WwnKeyDO swKey, String cryptoMapName) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public IkeInitiatorConfigDO[] getIkeCfgInitiators( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public IkePolicyConfigDO[] getIkeCfgPolicies( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public IkeRecoveryConfigDO getIkeFailRecoveryCfg( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public IkeTunnelDO[] getIkeTunnels( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public PkiActionInfoDO getPkiAction( WwnKeyDO swKey, String actionName) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public PkiCertInfoDO getPkiCert( WwnKeyDO swKey, String certName) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public PkiRsaKeyPairDO[] getPkiRsaKeys( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public PkiTrustPointDO getPkiTrustPoint( WwnKeyDO swKey, String trustPointName) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public String[] getPkiTrustPointNames( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public SshInfoDO getSSHConfig( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public boolean getSSHEnabled( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return false;
    }

    @Override
    public SwSnmpUserInfoDO[] getSnmpUsers( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return null;
    }

    @Override
    public boolean isClearAcctLogSet( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return false;
    }

    @Override
    public boolean isFipsModeEnabled( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return false;
    }

    @Override
    public boolean isMSCHAPRequired( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return false;
    }

    @Override
    public boolean isTelnetEnabled( WwnKeyDO swKey) throws WSSnmpException {
        res(swKey, "swKey");
        return false;
    }

}
