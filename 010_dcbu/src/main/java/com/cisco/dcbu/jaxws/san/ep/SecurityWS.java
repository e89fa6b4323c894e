/*
 * Answers SOAP requests about a switch's security setup: AAA servers and protocols, SNMP users, IP
 * ACL profiles, SSH and Telnet state, PKI keys, certificates and trust points, feature controls,
 * IKE and IPsec settings, and FIPS mode. Every operation takes the same path. The caller's
 * WwnKeyDO is converted with toWwnKey, SanHelper.findSwitch resolves it to a SwitchImpl, and an
 * SnmpHelper call on that switch supplies the value that is returned. The only state shared
 * between calls is the static logger, so operations can be called in any order and none depends on
 * another. Failures are logged and rethrown as WSSnmpException, and getSSHConfig can also raise
 * SanNotFoundException.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.helper.SnmpHelper;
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
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

/**
 * The endpoint is published as SecurityService under context root /SecurityWSService at
 * /SecurityWS, and its contract is taken from SecuritySEI, so signatures here must stay in step
 * with that interface. With an RPC/literal binding, each message part is named from its partName,
 * so renaming a partName changes what clients must send. The handler chain file path is relative
 * to this class's location, so moving the class to another package would break that lookup.
 */
@WebService(name = "Security", serviceName = "SecurityService",
        endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SecuritySEI")
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/SecurityWSService", urlPattern = "/SecurityWS")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@Stateless
public class SecurityWS implements SecuritySEI {
    /**
     * This logger is static and shared by every pooled bean instance, and all operations log to
     * the "fms.ws" category.
     */
    static Logger logger = LogManager.getLogger("fms.ws");

    /**
     * Clients call this operation as getAaaAppServer, which is not the Java method name;
     * getAaaMaxAppServer below is a separate operation. The int comes straight from
     * SnmpHelper.queryAAAMaxServers for the resolved switch.
     */
    @WebMethod(operationName = "getAaaAppServer")
    public @WebResult(name = "result", partName = "result")    int getAaaMaxServer(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        // Unlike most operations here, this catch takes any Exception, including runtime errors.
        // For example, a null swKey throws a NullPointerException in the lookup, and that is also
        // turned into a WSSnmpException.
        try {
            // The key is converted and resolved before any SNMP query, so a key that cannot be
            // resolved fails here first.
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            return SnmpHelper.queryAAAMaxServers(sw);

        } catch (Exception e) {
            logger.error(e.getMessage());

            // The new exception carries only the message text, not the cause, so the original
            // stack trace is not sent to the client. If the caught exception had no message, both
            // the log line and the fault text are null.
            throw new WSSnmpException(e.getMessage());
        }
    }

    /**
     * This uses the same broad catch and message-only wrapping as getAaaMaxServer, but it returns
     * the int from queryAAAMaxAppServers.
     */
    @WebMethod(operationName = "getAaaMaxAppServer")
    public @WebResult(name = "result", partName = "result")    int getAaaMaxAppServer(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The helper's result is returned as the operation result with no range check.
            return SnmpHelper.queryAAAMaxAppServers(sw);

        } catch (Exception e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e.getMessage());
        }
    }

    /**
     * Check Clear Account Log mode
     */
    @WebMethod(operationName = "isClearAcctLogSet")
    public @WebResult(name = "result", partName = "result")    boolean isClearAcctLogSet(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        // Any exception, not just an SNMP failure, reaches the client as a WSSnmpException built
        // from the message alone.
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The Java method and the operation are both named isClearAcctLogSet, but the helper
            // it calls is isClearAccLogSet.
            return SnmpHelper.isClearAccLogSet(sw);

        } catch (Exception e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e.getMessage());
        }
    }

    /**
     * Check MSCHAP required mode
     */
    @WebMethod(operationName = "isMSCHAPRequired")
    public @WebResult(name = "result", partName = "result")    boolean isMSCHAPRequired(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        // This follows the same broad catch pattern as isClearAcctLogSet, returning the boolean
        // from SnmpHelper.isMSCHAPRequired.
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            return SnmpHelper.isMSCHAPRequired(sw);

        } catch (Exception e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e.getMessage());
        }
    }

    /**
     * Get AAA protocol setup information including:<ul>
     * <li>Protocol</li>
     * <li>Server group</li>
     * <li>Realm</li>
     * <li>Realm timeout</li>
     * <li>Referral</li>
     * <li>Default protocol</li></ul>
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getAaaSetup")
    public @WebResult(name = "result", partName = "result")    AaaProtocolDO[] getAaaSetup(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        // From here on, each operation catches only SnmpException. A runtime exception, such as
        // the NullPointerException from a null swKey, leaves the method unwrapped and is handled
        // by the container.
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            return SnmpHelper.queryAAA(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            // Here the WSSnmpException is built from the exception object itself, unlike the
            // message-only wrapping in the first four operations.
            throw new WSSnmpException(e);
        }
    }

    /**
     * Get configuration of AAA application server group.
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getAaaAppServerGroups")
    public @WebResult(name = "result", partName = "result")    AaaAppServerGroupDO[] getAaaAppServerGroups(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The array from the helper is returned as is. Whether it can be null or empty when no
            // groups exist is decided by SnmpHelper.
            return SnmpHelper.queryAAAAppServerGroup(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get configuration of AAA server group.
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getAaaServerGroups")
    public @WebResult(name = "result", partName = "result")    AaaServerGroupDO[] getAaaServerGroups(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // This mirrors getAaaAppServerGroups, differing only in the helper query and the
            // element type.
            return SnmpHelper.queryAAAServerGroup(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get list of SNMP users present on the switch
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getSnmpUsers")
    public @WebResult(name = "result", partName = "result")    SwSnmpUserInfoDO[] getSnmpUsers(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The users are those the helper reads from the resolved switch, returned in the order
            // it gives.
            return SnmpHelper.querySnmpUser(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the list of configured IP ACL profiles
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getIPACLProfiles")
    public @WebResult(name = "result", partName = "result")    IPProfileDO[] getIPACLProfiles(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The profiles are returned straight from queryIPACLProfiles with no filtering in this
            // class.
            return SnmpHelper.queryIPACLProfiles(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the SSH configuration
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     * @throws SanNotFoundException if no SSH configuration is available
     */
    @WebMethod(operationName = "getSSHConfig")
    public @WebResult(name = "result", partName = "result")    SshInfoDO getSSHConfig(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException, SanNotFoundException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // querySsh is called twice, once for this null test and again for the returned value.
            // Each successful request therefore reaches the helper two times, and the object
            // returned comes from the second call.
            if (SnmpHelper.querySsh(sw) == null) {
                // A null result becomes SanNotFoundException, which the throws clause declares, so
                // the client sees a not-found fault rather than an SNMP fault.
                throw new SanNotFoundException("Cannot get ssh config ");
            }

            return SnmpHelper.querySsh(sw);
        } catch (SanNotFoundException e) {
            // The not-found case is logged at warn level with its stack trace rather than at
            // error, and the same exception object is rethrown unchanged.
            logger.warn("SecurityWS caught exception in getComponent():", e);
            throw e;
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            // SNMP failures in either querySsh call end here and are wrapped like the other
            // operations.
            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the status of  SSH
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "isSSHEnabled")
    public @WebResult(name = "result", partName = "result")    boolean getSSHEnabled(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The Java method is named getSSHEnabled, but clients call the operation isSSHEnabled
            // from the annotation.
            return SnmpHelper.isSSHEnabled(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the status of  Telnet
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "isTelnetEnabled")
    public @WebResult(name = "result", partName = "result")    boolean isTelnetEnabled(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The boolean from the helper is returned directly, and only SnmpException is
            // translated.
            return SnmpHelper.isTelnetEnabled(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the list of PKI RSA keys
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getPkiRsaKeys")
    public @WebResult(name = "result", partName = "result")    PkiRsaKeyPairDO[] getPkiRsaKeys(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The key pairs come from queryRSAKeyPair and are returned with no post-processing.
            return SnmpHelper.queryRSAKeyPair(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the list of PKI trustpoint names
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getPkiTrustPointNames")
    public @WebResult(name = "result", partName = "result")    String[] getPkiTrustPointNames(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // Returned names are the kind of value the trustPointName parameter of getPkiCert,
            // getPkiAction and getPkiTrustPoint takes.
            return SnmpHelper.queryPKITrustPointNames(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the PKI certificate using trustpoint name as key
     *
     * @param swKey
     * @param trustPointName
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getPkiCert")
    public @WebResult(name = "result", partName = "result")    PkiCertInfoDO getPkiCert(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey, @WebParam(name = "trustPointName",
    partName = "trustPointName") String trustPointName) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // trustPointName is forwarded as given, with no null or empty check here. How an
            // unknown name is answered is left to queryPKICert.
            return SnmpHelper.queryPKICert(sw, trustPointName);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the PKI action using trustpoint name as key
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getPkiAction")
    public @WebResult(name = "result", partName = "result")    PkiActionInfoDO getPkiAction(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey, @WebParam(name = "trustPointName",
    partName = "trustPointName") String trustPointName) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The trust point name is passed unchanged to queryPKIAction, so its validation rules
            // are the helper's.
            return SnmpHelper.queryPKIAction(sw, trustPointName);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the PKI trust point using trustpoint name as key
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getPkiTrustPoint")
    public @WebResult(name = "result", partName = "result")    PkiTrustPointDO getPkiTrustPoint(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey,
            @WebParam(name = "trustPointName", partName = "trustPointName") String trustPointName) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // As with getPkiCert and getPkiAction, the name is not checked in this class before
            // the query.
            return SnmpHelper.queryPKITrustPoint(sw, trustPointName);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the feature control list
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getFeatureControls")
    public @WebResult(name = "result", partName = "result")    FeatureControlDO[] getFeatureControls(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The feature control list is returned as the helper builds it.
            return SnmpHelper.queryFeatureCtrl(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get IKE failure recovery configuration of the switch
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getIkeFailRecoveryCfg")
    public @WebResult(name = "result", partName = "result")    IkeRecoveryConfigDO getIkeFailRecoveryCfg(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // This returns a single configuration object rather than an array, taken directly from
            // queryIKEFailureRecoveryCfg.
            return SnmpHelper.queryIKEFailureRecoveryCfg(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get IKE policies
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getIkeCfgPolicies")
    public @WebResult(name = "result", partName = "result")    IkePolicyConfigDO[] getIkeCfgPolicies(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The policy array is returned unchanged from the helper.
            return SnmpHelper.queryIKECfgPolicies(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get IKE initiator configuration
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getIkeCfgInitiators")
    public @WebResult(name = "result", partName = "result")    IkeInitiatorConfigDO[] getIkeCfgInitiators(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The initiator entries come from queryIKECfgInitiators with no filtering here.
            return SnmpHelper.queryIKECfgInitiators(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get IKE tunnels
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getIkeTunnels")
    public @WebResult(name = "result", partName = "result")    IkeTunnelDO[] getIkeTunnels(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // Tunnel entries are returned in whatever order the helper produces them.
            return SnmpHelper.queryIKETunnels(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get IPSec global configuration
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getIPsecGlobalCfg")
    public @WebResult(name = "result", partName = "result")    IPsecTunnelConfigDO getIPsecGlobalCfg(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // Unlike the other IPsec operations, this returns one global configuration object
            // rather than an array.
            return SnmpHelper.queryIPsecGlobal(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get IPSec transformation sets
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getIPsecXformSets")
    public @WebResult(name = "result", partName = "result")    IPsecXformSetDO[] getIPsecXformSets(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The transform sets are returned straight from queryIPsecXform.
            return SnmpHelper.queryIPsecXform(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get crypto maps
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getIPsecCryptoMaps")
    public @WebResult(name = "result", partName = "result")    IPsecCryptoMapSetDO[] getIPsecCryptoMaps(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // Crypto map sets come from queryIPsecCryptMaps and are passed through unchanged.
            return SnmpHelper.queryIPsecCryptMaps(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get interface list based on crypto map name
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getIfsFromCryptoMap")
    public @WebResult(name = "result", partName = "result")    String[] getIfsFromCryptoMap(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey,
            @WebParam(name = "cryptoMapName", partName = "cryptoMapName") String cryptoMapName) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // cryptoMapName is passed through unchecked, and the helper returns the matching
            // interface names as strings.
            return SnmpHelper.queryIfFromCryptMap(sw, cryptoMapName);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get IPSec tunnels
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "getIPsecTunnels")
    public @WebResult(name = "result", partName = "result")    IPsecTunnelDO[] getIPsecTunnels(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // IPsec tunnel entries are returned as the helper reports them.
            return SnmpHelper.queryIPsecTunnels(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the status of FIPS mode
     *
     * @param swKey
     * @return
     * @throws WSSnmpException
     */
    @WebMethod(operationName = "isFipsModeEnabled")
    public @WebResult(name = "result", partName = "result")    boolean isFipsModeEnabled(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());

            // The FIPS state comes from queryFIPSModeEnabled. As with every operation after
            // getAaaSetup, only SnmpException is converted into a WSSnmpException.
            return SnmpHelper.queryFIPSModeEnabled(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());

            throw new WSSnmpException(e);
        }
    }
}
