package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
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

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * <B>Ntp, Fspf, Fcip and other protocols management</B>
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@WebService(name = "Protocol")
public interface ProtocolSEI {

    /**
     * Returns NTP peer information of the specified switch.
     *
     * @param swKey the switch DO
     * @param cfsView the Cisco Fabric Services view DO
     * @return An array of ntp peers
     * @throws WSSnmpException if any SNMP error occurred
     */
    @WebMethod(operationName = "getNtpPeers")
    @WebResult(name = "result", partName = "result")
    public NtpPeerInfoDO[] getNtpPeers( @WebParam(name = "swKey", partName = "swKey") 
                                        WwnKeyDO swKey,
                                        @WebParam(name = "cfsView", partName = "cfsView") 
                                        CfsFeatureOpShowCfgOptionDO cfsView) 
        throws WSSnmpException, InvalidArgumentException;

    /**
     * Returns NTP system information of the specified switch.
     *
     * @param swKey the switch DO
     * @return An NtpSysInfoDO
     * @throws WSSnmpException if any SNMP error occurred
     */
    @WebMethod(operationName = "getNtpInfo")
    @WebResult(name = "result", partName = "result")
    public NtpSysInfoDO getNtpInfo(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey) 
        throws WSSnmpException;

    /**
     * Returns FSPF configurations of the specified switch.
     *
     * @param swKey the switch DO
     * @return An array of FSPF configurations for the specified switch
     * @throws WSSnmpException if any SNMP error occurred
     */
    @WebMethod(operationName = "getFspfConfig")
    @WebResult(name = "result", partName = "result")
    public FspfConfigDO[] getFspfConfig( @WebParam(name = "swKey", partName = "swKey") 
                                             WwnKeyDO swKey) 
        throws WSSnmpException;

    /**
     * Returns the fspf interface configurations of the specified switch for a VSAN.
     *
     * @param swKey the switch DO
     * @param vsanId KEY VSAN ID
     * @return An array of FSPF interface configurations for the VSAN
     * @throws WSSnmpException if any SNMP error occurred
     */
    @WebMethod(operationName = "getInterfaceFspfConfig")
    @WebResult(name = "result", partName = "result")
    public FspfInterfaceConfigDO[] queryInterfaceFspf( @WebParam(name = "swKey", partName = "swKey") 
                                                       WwnKeyDO swKey, 
                                                       @WebParam(name = "vsanId", partName = "vsanId") 
                                                       short vsanId) 
        throws WSSnmpException;

    /**
     * Retrieves the used Fcip Profiles for the desired fabric
     * @param key fabric information
     * @return An array of FcipProfileDO
     * @throws SanServiceException
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getFcipProfiles")
    @WebResult(name = "result", partName = "result")
    public FcipProfileDO[] getFcipProfiles( @WebParam(name = "key", partName = "key") 
                                                FabricKeyDO key) 
        throws SanServiceException, InvalidArgumentException, SanNotFoundException;
    
    /**
     * Retrieves the used Fcip Profiles for the desired switch
     * @param key switch information
     * @return An array of FcipProfileDO
     * @throws SanServiceException
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getFcipProfilesBySwitch")
    @WebResult(name = "result", partName = "result")
    public FcipProfileDO[] getFcipProfilesBySwitch( @WebParam(name = "key", partName = "key") 
                                                        WwnKeyDO key)
        throws SanServiceException, InvalidArgumentException, SanNotFoundException;

    /**
     * Retrieves an particular FcipProfileDO
     * @param key switch information
     * @param entityId entity id to be retrieved
     * @return A FcipProfileDO
     * @throws SanServiceException
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getFcipProfile")
    @WebResult(name = "result", partName = "result")
    public FcipProfileDO getFcipProfile( @WebParam(name = "key", partName = "key") 
                                             WwnKeyDO key,
                                             @WebParam(name = "entityId", partName = "entityId") 
                                             int entityId) 
        throws SanServiceException, InvalidArgumentException, SanNotFoundException;
    
    /**
     * Retrieves all fcip tunnel for the desired fabric
     * @param key fabric information
     * @return An array of FcipTunnelDO
     * @throws SanServiceException
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getFcipTunnels")
    @WebResult(name = "result", partName = "result")
    public FcipTunnelDO[] getFcipTunnels( @WebParam(name = "key", partName = "key") 
                                          FabricKeyDO key) 
        throws SanServiceException, InvalidArgumentException, SanNotFoundException;
    
    /**
     * Retrieves all fcip tunnel for the desired switch
     * @param key switch information
     * @return An array of FcipTunnelDO
     * @throws SanServiceException
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getFcipTunnelsBySwitch")
    @WebResult(name = "result", partName = "result")
    public FcipTunnelDO[] getFcipTunnelsBySwitch( @WebParam(name = "key", partName = "key") 
                                                      WwnKeyDO key) 
        throws SanServiceException, InvalidArgumentException;
    
    /**
     * Retrieves the status tunnel based on the tunnel Id
     * @param key switch information
     * @param linkIndex index of the tunnel to retrieve
     * @return A FcipTunnelDO
     * @throws SanServiceException
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getFcipTunnelByLinkIndex")
    @WebResult(name = "result", partName = "result")
    public FcipTunnelDO getFcipTunnelByLinkIndex( @WebParam(name = "key", partName = "key") 
                                                      WwnKeyDO key,
                                                      @WebParam(name = "linkIndex", partName = "linkIndex") 
                                                      int linkIndex) 
        throws SanServiceException, InvalidArgumentException, SanNotFoundException;
    
    /**
     * Retrieves the status tunnel based on the interface Id
     * @param key switch information
     * @param linkIfIndex index of the interface to retrieve
     * @return A FcipTunnelDO
     * @throws SanServiceException
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getFcipTunnelByLinkIfIndex")
    @WebResult(name = "result", partName = "result")
    public FcipTunnelDO getFcipTunnelByLinkIfIndex( @WebParam(name = "key", partName = "key") 
                                                        WwnKeyDO key,
                                                        @WebParam(name = "linkIfIndex", partName = "linkIfIndex") 
                                                        int linkIfIndex) 
        throws SanServiceException, InvalidArgumentException, SanNotFoundException;
    
    /**
     * Retrieves all tunnel error for the desired fabric
     * @param key fabric information
     * @return An array of FcipTunnelErrorDO
     * @throws SanServiceException
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getFcipTunnelErrors")
    @WebResult(name = "result", partName = "result")
    public FcipTunnelErrorDO[] getFcipTunnelErrors( @WebParam(name = "key", partName = "key") 
                                                    FabricKeyDO key) 
        throws SanServiceException, InvalidArgumentException, SanNotFoundException;
    
    /**
     * Retrieves all fcip tunnel errors for the desired switch
     * @param key switch information
     * @return An array of FcipTunnelErrorDO
     * @throws SanServiceException
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getFcipTunnelErrorsBySwitch")
    @WebResult(name = "result", partName = "result")
    public FcipTunnelErrorDO[] getFcipTunnelErrorsBySwitch( @WebParam(name = "key", partName = "key") 
                                                                WwnKeyDO key)
        throws SanServiceException, InvalidArgumentException;
    
    /**
     * Retreives ip settings for the desired switch
     * @param key switch information
     * @return Ip settings for the desired switch
     * @throws SanServiceException
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getIpSettingsBySwitch")
    @WebResult(name = "result", partName = "result")
    public IPSettingsDO[] getIpSettingsBySwitch( @WebParam(name = "key", partName = "key") 
                                                     WwnKeyDO key) 
        throws SanServiceException, InvalidArgumentException, SanNotFoundException;

    /**
     * Retreives ip settings for the desired switch's port (IF)
     * @param portKey composite key as switch ID and port (IF) index
     * @return Ip settings for the desired port
     * @throws SanServiceException
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getIpSettings")
    @WebResult(name = "result", partName = "result")
    public IPSettingsDO getIpSettings( @WebParam(name = "portKey", partName = "portKey") 
                                           SwitchIntKeyDO portKey) 
        throws SanServiceException, InvalidArgumentException, SanNotFoundException;

    /**
     * Retreives tcp settings for the desired switch
     * @param key switch information
     * @return An array of TCPSettingsDO
     * @throws SanServiceException
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getTcpSettingsBySwitch")
    @WebResult(name = "result", partName = "result")
    public TCPSettingsDO[] getTcpSettingsBySwitch( @WebParam(name = "key", partName = "key") 
                                                       WwnKeyDO key) 
        throws SanServiceException, InvalidArgumentException, SanNotFoundException;

    /**
     * Retreives tcp settings for the desired switch's port (IF)
     * @param portKey composite key as switch ID and port (IF) index
     * @return Tcp settings for the desired port
     * @throws SanServiceException
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getTcpSettings")
    @WebResult(name = "result", partName = "result")
    public TCPSettingsDO getTcpSettings( @WebParam(name = "portKey", partName = "portKey") 
                                             SwitchIntKeyDO portKey)
        throws SanServiceException, InvalidArgumentException, SanNotFoundException;
}
