/*
 * Declares the RPC/literal SOAP contract for reading a switch's security settings: SSH and Telnet
 * state, AAA servers and groups, SNMP users, IP ACL profiles, PKI keys, trust points and
 * certificates, FIPS mode, feature controls, and IKE and IPsec configuration and tunnels. Every
 * operation takes a WwnKeyDO passed as swKey. Four operations also take a name string, a trust
 * point name or a crypto map name. Results come back as a boolean, an int, a single data object,
 * or an array. Every operation declares WSSnmpException, and getSSHConfig also declares
 * SanNotFoundException.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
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

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@WebService(name = "Security")
/**
 * Web Service SEI Is Implemented By EP.
 *
 */
public interface SecuritySEI {
	
	/**
	 * SOAP clients see this operation as isSSHEnabled, not getSSHEnabled. Renaming the Java method
	 * leaves the wire name unchanged, while editing operationName breaks existing clients.
	 */
	@WebMethod(operationName = "isSSHEnabled")
	@WebResult(name = "result", partName = "result")
    boolean getSSHEnabled(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
	
	@WebMethod
	@WebResult(name = "result", partName = "result")
    boolean isTelnetEnabled(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
	
	/**
	 * This is exposed on the wire as getAaaAppServer, not as getAaaMaxServer. The next method,
	 * getAaaMaxAppServer, keeps its Java name, so clients must not mix up the two operations.
	 */
	@WebMethod(operationName = "getAaaAppServer")
    @WebResult(name = "result", partName = "result")
    int getAaaMaxServer(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
	
	@WebMethod
    @WebResult(name = "result", partName = "result")
    int getAaaMaxAppServer(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    boolean isClearAcctLogSet(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    boolean isMSCHAPRequired(@WebParam(name ="swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    AaaProtocolDO[] getAaaSetup(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
   
    @WebMethod
    @WebResult(name = "result", partName = "result")
    AaaAppServerGroupDO[] getAaaAppServerGroups(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    /**
     * This is published as getAaaGroups. Unlike getAaaAppServerGroups above, which keeps its Java
     * name, the name getAaaServerGroups never appears to SOAP clients.
     */
    @WebMethod(operationName = "getAaaGroups")
    @WebResult(name = "result", partName = "result")
    AaaServerGroupDO[] getAaaServerGroups(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    SwSnmpUserInfoDO[] getSnmpUsers(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    IPProfileDO[] getIPACLProfiles(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException;
    
    /**
     * This is the only operation that declares SanNotFoundException, so callers must handle that
     * second fault type as well as WSSnmpException.
     */
    @WebMethod
    @WebResult(name = "result", partName = "result")
    SshInfoDO getSSHConfig(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException, SanNotFoundException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    PkiRsaKeyPairDO[] getPkiRsaKeys(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException;
    
    /**
     * The result is a plain String array rather than data objects. Each of the three trust-point
     * operations below takes a String trustPointName.
     */
    @WebMethod
    @WebResult(name = "result", partName = "result")
    String[] getPkiTrustPointNames(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) throws WSSnmpException;
    
    /**
     * Like getPkiAction and getPkiTrustPoint, this takes swKey and trustPointName, which are sent
     * as two separate parts of the RPC message.
     */
    @WebMethod
    @WebResult(name = "result", partName = "result")
    PkiCertInfoDO getPkiCert(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey, @WebParam(name = "trustPointName", partName = "trustPointName")String trustPointName) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    PkiActionInfoDO getPkiAction(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey, @WebParam(name = "trustPointName", partName = "trustPointName")String trustPointName) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    PkiTrustPointDO getPkiTrustPoint(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey, @WebParam(name = "trustPointName", partName = "trustPointName")String trustPointName) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    boolean isFipsModeEnabled(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    FeatureControlDO[] getFeatureControls(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    IkeRecoveryConfigDO getIkeFailRecoveryCfg(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    IkePolicyConfigDO[] getIkeCfgPolicies(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    IkeInitiatorConfigDO[] getIkeCfgInitiators(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    IkeTunnelDO[] getIkeTunnels(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    IPsecTunnelConfigDO getIPsecGlobalCfg(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    IPsecXformSetDO[] getIPsecXformSets(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    IPsecCryptoMapSetDO[] getIPsecCryptoMaps(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
    
    /**
     * This returns a String array and takes a cryptoMapName alongside swKey. It is the only IPsec
     * operation with a second parameter.
     */
    @WebMethod
    @WebResult(name = "result", partName = "result")
    String[] getIfsFromCryptoMap(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey, @WebParam(name = "cryptoMapName", partName = "cryptoMapName")String cryptoMapName) throws WSSnmpException;
    
    @WebMethod
    @WebResult(name = "result", partName = "result")
    IPsecTunnelDO[] getIPsecTunnels(@WebParam(name = "swKey", partName = "swKey")WwnKeyDO swKey) throws WSSnmpException;
		
}
