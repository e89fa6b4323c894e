/*
 * Serves SAN switch queries as a stateless SOAP endpoint: NTP peers and system info, FSPF
 * configuration, FCIP profiles, tunnels and tunnel errors, and per-port IP and TCP settings. Each
 * operation turns its key into switch objects, through SanHelper.findSwitch for a switch WWN or
 * SanManager's switch list for a fabric id. It then takes data from SnmpHelper or from the
 * switch's own port model and returns it as arrays of web objects. Fabric-wide operations query
 * every switch in turn and join the per-switch lists. The only field is the static logger, so
 * calls share no other state and need no order.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.helper.SnmpHelper;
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
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.ArrayList;
import java.util.List;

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

@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot="/ProtocolWSService", urlPattern="/ProtocolWS")
@WebService(
        name="Protocol",
        serviceName="ProtocolService",
        endpointInterface="com.cisco.dcbu.jaxws.san.ep.ProtocolSEI")
@Stateless
public class ProtocolWS implements ProtocolSEI {

    /**
     * Shared by every instance and method. The SNMP-only operations log just the exception message
     * at error level. The others log the full exception at warn level before rethrowing or
     * wrapping it.
     */
    static Logger logger = LogManager.getLogger("fms.ws");

    /**
     * Resolves the switch from its WWN key and passes the CFS view option unchanged to
     * SnmpHelper.queryNTPPeers. Only SnmpException is caught, logged by message and wrapped in
     * WSSnmpException so the client receives a declared fault. Other runtime exceptions leave the
     * method as they are.
     */
    @WebMethod(operationName = "getNtpPeers")
    public @WebResult(name = "result", partName = "result")
    NtpPeerInfoDO[] getNtpPeers(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey,  @WebParam(name = "cfsView", partName = "cfsView") CfsFeatureOpShowCfgOptionDO cfsView)
    throws WSSnmpException, InvalidArgumentException
    {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
            return SnmpHelper.queryNTPPeers(sw, cfsView);
        } catch (SnmpException e) {
            logger.error(e.getMessage());
            throw new WSSnmpException(e);
        }
    }

    /**
     * Same pattern as getNtpPeers, but returns the single system-wide NTP record from
     * SnmpHelper.queryNTPSystem.
     */
    @WebMethod(operationName = "getNtpInfo")
    public @WebResult(name = "result", partName = "result")
    NtpSysInfoDO getNtpInfo(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
    throws WSSnmpException
    {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
            return SnmpHelper.queryNTPSystem(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());
            throw new WSSnmpException(e);
        }
    }

    /**
     * Same pattern again, returning the array built by SnmpHelper.querySFPF for the resolved
     * switch.
     */
    @WebMethod(operationName = "getFspfConfig")
    public @WebResult(name = "result", partName = "result")
    FspfConfigDO[] getFspfConfig(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
    throws WSSnmpException
    {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
            return SnmpHelper.querySFPF(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());
            throw new WSSnmpException(e);
        }
    }

    /**
     * The Java name differs from the published operation name getInterfaceFspfConfig; SOAP clients
     * only see the operation name. The VSAN id is passed as a short to
     * SnmpHelper.queryInterfaceFSPF, which chooses which VSAN's interface entries come back.
     */
    @WebMethod(operationName = "getInterfaceFspfConfig")
    public @WebResult(name = "result", partName = "result")
    FspfInterfaceConfigDO[] queryInterfaceFspf(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey, @WebParam(name = "vsanId", partName = "vsanId") short vsanId)
    throws WSSnmpException
    {
        try {
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
            return SnmpHelper.queryInterfaceFSPF(sw, vsanId);
        } catch (SnmpException e) {
            logger.error(e.getMessage());
            throw new WSSnmpException(e);
        }
    }

    /**
     * Collects FCIP profiles from every switch in the fabric into one array, in the order the
     * switches come back from SanManager. For example, two switches returning 3 and 2 profiles
     * give an array of 5: the first switch's three, then the second's two.
     */
    @WebMethod(operationName = "getFcipProfiles")
    public @WebResult(name = "result", partName = "result")
    FcipProfileDO[] getFcipProfiles(@WebParam(name = "key", partName = "key") FabricKeyDO key)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        FcipProfileDO[] ret = null;
        try {
            // The check sits inside the try so this fault passes through its own catch. There it
            // is logged and rethrown unchanged rather than wrapped.
            if (key == null) {
                throw new InvalidArgumentException("Invalid fabric key:"+key);
            }

            // A null switch array for the fabric means the fabric is unknown and raises
            // SanNotFoundException. A zero-length array skips the loop and yields an empty result.
            FabricPK pk = new FabricPK(key.getFid());
            SwitchImpl[] sw = SanManager.getInstance().getSwitchesForFabric(pk);
            if ( sw == null) {
                throw new SanNotFoundException("Cannot get switch with the fabric key");
            }
            ArrayList<FcipProfileDO> retList = new ArrayList<FcipProfileDO>();

            // Switches are queried one after another. A failure on any one of them ends the whole
            // call in the Throwable branch, so profiles already gathered from earlier switches are
            // dropped.
            for(int i=0; i < sw.length; i++){
                ArrayList<FcipProfileDO> profiles = SnmpHelper.queryFCIPProfiles(sw[i]);
                retList.addAll(profiles);
            }

            // toArray on an empty list would also give a zero-length array; this early return only
            // makes the empty case explicit.
            if (retList.size() == 0) return new FcipProfileDO[0];
            ret = retList.toArray(new FcipProfileDO[0]);
        } catch(InvalidArgumentException e){
            logger.warn("SanWS caught exception in getFcipProfiles():", e);
            throw e;
        } catch(SanNotFoundException e){
            logger.warn("SanWS caught exception in getFcipProfiles():", e);
            throw e;
        } catch(Throwable e){
            logger.warn("SanWS caught exception in getFcipProfiles():", e);
            throw new SanServiceException("Cannot get FCIP profile information by fabric key:"+key,e);
        }

        return ret;
    }

    /**
     * Single-switch form of getFcipProfiles. Here an unknown switch raises SanNotFoundException;
     * the tunnel and error lookups by switch instead return an empty array. Its log lines use the
     * name getFcipProfiles.
     */
    @WebMethod(operationName = "getFcipProfilesBySwitch")
    public @WebResult(name = "result", partName = "result")
    FcipProfileDO[] getFcipProfilesBySwitch(@WebParam(name = "key", partName = "key") WwnKeyDO key)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException{
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:"+key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null){
                throw new SanNotFoundException("Unable to get fcip profile");
            }
            ArrayList<FcipProfileDO> retList = SnmpHelper.queryFCIPProfiles(sw);

            // Converts the helper's list directly. If the list were null, the resulting exception
            // would reach the Throwable branch and become a SanServiceException.
            return retList.toArray(new FcipProfileDO[0]);
        } catch(InvalidArgumentException e){
            logger.warn("SanWS caught exception in getFcipProfiles():", e);
            throw e;
        } catch(SanNotFoundException e){
            logger.warn("SanWS caught exception in getFcipProfiles():", e);
            throw e;
        } catch(Throwable e){
            logger.warn("SanWS caught exception in getFcipProfiles():", e);
            throw new SanServiceException("Cannot get FCIP profile information by switch key:"+key,e);
        }
    }

    /**
     * Looks up one profile by its entity id on the resolved switch. The helper's result is
     * returned without a null check.
     */
    @WebMethod(operationName = "getFcipProfile")
    public @WebResult(name = "result", partName = "result")
    FcipProfileDO getFcipProfile(@WebParam(name = "key", partName = "key") WwnKeyDO key, @WebParam(name = "entityId", partName = "entityId") int entityId) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        FcipProfileDO ret = null;
        try{
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:"+key);
            }

            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null)  {
                throw new SanNotFoundException("cannot find switch");
            }
            ret = SnmpHelper.queryFCIPProfile(sw, entityId);
        } catch(InvalidArgumentException e){
            logger.warn("SanWS caught exception in getFcipProfile():", e);
            throw e;
        } catch(SanNotFoundException e){
            logger.warn("SanWS caught exception in getFcipProfile():", e);
            throw e;
        } catch(Throwable e){
            logger.warn("SanWS caught exception in getFcipProfile():", e);
            throw new SanServiceException("Cannot get FCIP profile information by switch key:"+key,e);
        }

        return ret;
    }

    /**
     * Fabric-wide tunnel listing, built like getFcipProfiles: a null key is an argument fault, and
     * an unknown fabric is a not-found fault. Per-switch lists are joined in switch order, and any
     * per-switch failure ends the call as SanServiceException.
     */
    @WebMethod(operationName = "getFcipTunnels")
    public @WebResult(name = "result", partName = "result")
    FcipTunnelDO[] getFcipTunnels(@WebParam(name = "key", partName = "key")FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        FcipTunnelDO[] ret = null;

        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fabric key:"+key);
            }

            FabricPK pk = new FabricPK(key.getFid());
            SwitchImpl[] sw = SanManager.getInstance().getSwitchesForFabric(pk);
            if ( sw == null) {
                throw new SanNotFoundException("Cannot get switch for fabric");
            }
            ArrayList<FcipTunnelDO> retList = new ArrayList<FcipTunnelDO>();

            for(int i=0;i<sw.length;i++){
                ArrayList<FcipTunnelDO> tunnels = SnmpHelper.queryFCIPTunnels(sw[i]);
                retList.addAll(tunnels);
            }

            if (retList.size() == 0) return new FcipTunnelDO[0];
            ret = retList.toArray(new FcipTunnelDO[0]);
        }  catch(InvalidArgumentException e){
            logger.warn("SanWS caught exception in getFcipTunnels():", e);
            throw e;
        } catch(SanNotFoundException e){
            logger.warn("SanWS caught exception in getFcipTunnels():", e);
            throw e;
        } catch(Throwable e){
            logger.warn("SanWS caught exception in getFcipTunnels():", e);
            throw new SanServiceException("Cannot get FCIP Tunnel information by fabric key:"+key,e);
        }

        return ret;
    }

    /**
     * Unlike the profile lookup by switch, an unknown switch here yields an empty array instead of
     * SanNotFoundException, so that fault is not declared. The two tunnel lookups below build on
     * this: for them an unknown switch simply means no tunnel matches.
     */
    @WebMethod(operationName = "getFcipTunnelsBySwitch")
    public @WebResult(name = "result", partName = "result")
    FcipTunnelDO[] getFcipTunnelsBySwitch(@WebParam(name = "key", partName = "key")WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        FcipTunnelDO[] ret = null;
        try{
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:"+key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                return new FcipTunnelDO[0];
            }
            else {
                ArrayList<FcipTunnelDO> retList = SnmpHelper.queryFCIPTunnels(sw);
                ret = retList.toArray(new FcipTunnelDO[0]);
            }
        } catch(InvalidArgumentException e){
            logger.warn("SanWS caught exception in getFcipTunnelsBySwitch():", e);
            throw e;
        } catch(Throwable e){
            logger.warn("SanWS caught exception in getFcipTunnelsBySwitch():", e);
            throw new SanServiceException("Cannot get FCIP Tunnel information by fabric key:"+key,e);
        }

        return ret;
    }


    /**
     * Scans the switch's tunnels in the order SnmpHelper returns them, and the first with a
     * matching link index wins. For example, tunnels with link indexes 1, 2 and 5 return the third
     * for linkIndex 5, while linkIndex 3 runs off the end and raises SanNotFoundException.
     */
    @WebMethod(operationName = "getFcipTunnelByLinkIndex")
    public @WebResult(name = "result", partName = "result")
    FcipTunnelDO getFcipTunnelByLinkIndex(@WebParam(name = "key", partName = "key")WwnKeyDO key, @WebParam (name="linkIndex",partName="linkIndex") int linkIndex)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try{
            FcipTunnelDO[] tunnels = getFcipTunnelsBySwitch(key);
            if (tunnels==null) throw new SanNotFoundException("Couldn't get tunnels");
            for(FcipTunnelDO t : tunnels){
                if (t.getLinkIndex() == linkIndex) return t;
            }
            throw new SanNotFoundException("Couldn't get tunnels");
        } catch(SanNotFoundException e){
            logger.warn("Exception caught in getFcipTunnelByLinkIndex(key,linkIndex");
            throw e;
        }  catch(Throwable e){
            logger.warn("Exception caught in getFcipTunnelByLinkIndex(key,linkIndex");
            throw new SanServiceException("Exception caught in getFcipTunnelByLinkIndex(key,linkIndex)");
        }
    }

    /**
     * Same linear search as getFcipTunnelByLinkIndex, matching on the link ifIndex instead. Its
     * log and fault messages repeat the link-index method's name.
     */
    @WebMethod(operationName = "getFcipTunnelByLinkIfIndex")
    public @WebResult(name = "result", partName = "result")
    FcipTunnelDO getFcipTunnelByLinkIfIndex(@WebParam(name = "key", partName = "key")WwnKeyDO key, @WebParam (name="linkIfIndex",partName="linkIfIndex") int linkIfIndex)
    throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try{
            FcipTunnelDO[] tunnels = getFcipTunnelsBySwitch(key);
            if (tunnels==null) throw new SanNotFoundException("Couldn't get tunnels");
            for(FcipTunnelDO t : tunnels){
                if (t.getLinkIfIndex() == linkIfIndex) return t;
            }
            throw new SanNotFoundException("Couldn't get tunnels");
        } catch(SanNotFoundException e){
            logger.warn("Exception caught in getFcipTunnelByLinkIndex(key,linkIfndex");
            throw e;
        }  catch(Throwable e){
            logger.warn("Exception caught in getFcipTunnelByLinkIndex(key,linkIfndex");
            throw new SanServiceException("Exception caught in getFcipTunnelByLinkIndex(key,linkIfndex)");
        }
    }

    /**
     * Fabric-wide error listing, built like getFcipProfiles. It returns the tunnel error records
     * of every switch in the fabric, joined in switch order.
     */
    @WebMethod(operationName = "getFcipTunnelErrors")
    public @WebResult(name = "result", partName = "result")
    FcipTunnelErrorDO[] getFcipTunnelErrors(@WebParam(name = "key", partName = "key") FabricKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        FcipTunnelErrorDO[] ret = null;
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid fabric key:"+key);
            }
            FabricPK pk = new FabricPK(key.getFid());
            SwitchImpl[] sw = SanManager.getInstance().getSwitchesForFabric(pk);
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch");
            }
            ArrayList<FcipTunnelErrorDO> retList = new ArrayList<FcipTunnelErrorDO>();

            for(int i=0; i < sw.length; i++){
                ArrayList<FcipTunnelErrorDO> errors = SnmpHelper.queryFCIPTunnelErrors(sw[i]);
                retList.addAll(errors);
            }

            if (retList.size() == 0) return new FcipTunnelErrorDO[0];
            ret = retList.toArray(new FcipTunnelErrorDO[0]);
        } catch(InvalidArgumentException e){
            logger.warn("SanWS caught exception in getFcipTunnelErrors():", e);
            throw e;
        } catch(SanNotFoundException e){
            logger.warn("SanWS caught exception in getFcipTunnelErrors():", e);
            throw e;
        } catch(Throwable e){
            logger.warn("SanWS caught exception in getFcipTunnelErrors():", e);
            throw new SanServiceException("Cannot get FCIP Tunnel Error information by fabric key:"+key,e);
        }

        return ret;
    }

    /**
     * An unknown switch gives an empty array rather than a fault, matching getFcipTunnelsBySwitch.
     * Only a null key or a failing query produces an exception.
     */
    @WebMethod(operationName = "getFcipTunnelErrorsBySwitch")
    public @WebResult(name = "result", partName = "result")
    FcipTunnelErrorDO[] getFcipTunnelErrorsBySwitch(@WebParam(name = "key", partName = "key") WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        FcipTunnelErrorDO[] ret = null;
        try {
            ArrayList<FcipTunnelErrorDO> retList = null;
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:"+key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw != null) {
                retList = SnmpHelper.queryFCIPTunnelErrors(sw);
                ret = retList.toArray(new FcipTunnelErrorDO[0]);
            } else {
                ret = new FcipTunnelErrorDO[0];
            }
        } catch(InvalidArgumentException e){
            logger.warn("SanWS caught exception in getFcipTunnelErrors():", e);
            throw e;
        } catch(Throwable e){
            logger.warn("SanWS caught exception in getFcipTunnelErrors():", e);
            throw new SanServiceException("Cannot get FCIP Tunnel Error information by fabric key:"+key,e);
        }

        return ret;
    }

    /**
     * IP settings are fetched once for the whole switch, then copied into one entry per FCIP port.
     * For example, a switch with three FCIP ports yields three entries that share the same
     * time-to-live, fragmentation timeout and forwarding flag. If the switch-wide query returns
     * null, the result is empty even when FCIP ports exist.
     */
    @WebMethod(operationName = "getIpSettingsBySwitch")
    public @WebResult(name = "result", partName = "result")
    IPSettingsDO[] getIpSettingsBySwitch(@WebParam(name = "key", partName = "key") WwnKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch wwn:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch by switch wwn");
            }
            ArrayList<IPSettingsDO> retList = new ArrayList<IPSettingsDO>();
            IPSettingsDO ipsetting = SnmpHelper.queryIPSettings(sw);
            if (ipsetting != null) {
                List<FcPortBase> fcipPorts = sw.findFcipPorts();
                for (FcPortBase fcb : fcipPorts) {
                    // Each entry starts from its port through the IPSettingsDO constructor and
                    // then takes the three switch-wide values. So port-specific fields come from
                    // the port and these three come from the single SNMP query.
                    IPSettingsDO ips = new IPSettingsDO(fcb);
                    ips.setDefaultTimeToLive(ipsetting.getDefaultTimeToLive());
                    ips.setFragmentationTimeout(ipsetting.getFragmentationTimeout());
                    ips.setEnableForwarding(ipsetting.isEnableForwarding());
                    retList.add(ips);
                }
            }
            // An empty list, from a null query result or a switch with no FCIP ports, returns a
            // zero-length array.
            if (retList.size() == 0) return new IPSettingsDO[0];
            return retList.toArray(new IPSettingsDO[0]);
        } catch(InvalidArgumentException e){
            logger.warn("SanWS caught exception in getIpSettingsBySwitch():", e);
            throw e;
        } catch(SanNotFoundException e){
            logger.warn("SanWS caught exception in getIpSettingsBySwitch():", e);
            throw e;
        } catch(Throwable e){
            logger.warn("SanWS caught exception in getIpSettingsBySwitch:", e);
            throw new SanServiceException("Cannot get fcip ports by switch wwn:" + key, e);
        }
    }


    /**
     * The switch part of the port key selects the switch, and the index part selects the port. The
     * switch-wide IP settings are queried, the port is checked to exist, and the caller's port key
     * is stamped on the settings object before it is returned. A null settings result and an
     * unknown port index both end in SanNotFoundException.
     */
    @WebMethod(operationName = "getIpSettings")
    public @WebResult(name = "result", partName = "result")
    IPSettingsDO getIpSettings(@WebParam(name = "portKey", partName = "portKey") SwitchIntKeyDO fcipPortKey) throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (fcipPortKey == null) {
                throw new InvalidArgumentException("Invalid switch interface key:" + fcipPortKey);
            }
            // The switch WWN is built from the key's switch field. Any exception raised while
            // building it falls to the Throwable branch and comes back as SanServiceException.
            WwnKey wwnKey = new WwnKey(new Wwn(fcipPortKey.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                logger.warn("Cannot find switch by switch wwn:"+wwnKey);
                throw new SanNotFoundException("Cannot Find Switch");
            }
            IPSettingsDO ips = SnmpHelper.queryIPSettings(sw);
            if (ips != null) {
                // The port is only checked for existence; the returned object carries the caller's
                // key and the switch-wide values, not data read from the port.
                FcPortBase fpb = sw.findPort(fcipPortKey.getIndex());
                if (fpb != null) {
                    ips.setPortKey(fcipPortKey);
                    return ips;
                }
            }
            throw new SanNotFoundException("Cannot find IpSettings");
        } catch(InvalidArgumentException e){
            logger.warn("SanWS caught exception in getIpSettings():", e);
            throw e;
        } catch(SanNotFoundException e){
            logger.warn("SanWS caught exception in getIpSettings():", e);
            throw e;
        } catch(Throwable e){
            logger.warn("SanWS caught exception in getIpSettings():", e);
            throw new SanServiceException("Cannot get FCIP port by key:" + fcipPortKey, e);
        }
    }

    /**
     * No SNMP query is made here. One TCPSettingsDO is built from each FCIP port in the switch's
     * port model, so a switch without FCIP ports gives an empty array.
     */
    @WebMethod(operationName = "getTcpSettingsBySwitch")
    public @WebResult(name = "result", partName = "result")
    TCPSettingsDO[] getTcpSettingsBySwitch(@WebParam(name = "key", partName = "key") WwnKeyDO key) throws SanServiceException, InvalidArgumentException, SanNotFoundException {

        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch wwn:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch by switch wwn");
            }

            List<FcPortBase> fcipPorts = sw.findFcipPorts();
            ArrayList<TCPSettingsDO> retList = new ArrayList<TCPSettingsDO>();
            for (FcPortBase fcb : fcipPorts) {
                TCPSettingsDO tcps = new TCPSettingsDO(fcb);
                retList.add(tcps);
            }
            if (retList.size() == 0) return new TCPSettingsDO[0];
            return retList.toArray(new TCPSettingsDO[0]);
        } catch(InvalidArgumentException e){
            logger.warn("SanWS caught exception in getTcpSettingsBySwitch():", e);
            throw e;
        } catch(SanNotFoundException e){
            logger.warn("SanWS caught exception in getTcpSettingsBySwitch():", e);
            throw e;
        } catch(Throwable e){
            logger.warn("SanWS caught exception in getTcpSettingsBySwitch:", e);
            throw new SanServiceException("Cannot get fcip ports by switch wwn:" + key, e);
        }
    }

    /**
     * Resolves the switch the same way as getIpSettings, then builds the TCP settings from the
     * port found at the key's index. No switch-wide query is involved.
     */
    @WebMethod(operationName = "getTcpSettings")
    public @WebResult(name = "result", partName = "result")
    TCPSettingsDO getTcpSettings(@WebParam(name = "portKey", partName = "portKey") SwitchIntKeyDO fcipPortKey) throws SanServiceException, InvalidArgumentException, SanNotFoundException {

        try {
            if (fcipPortKey == null) {
                throw new InvalidArgumentException("Invalid switch interface key:" + fcipPortKey);
            }
            WwnKey wwnKey = new WwnKey(new Wwn(fcipPortKey.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                logger.warn("Cannot find switch by switch wwn:"+wwnKey);
                throw new SanNotFoundException("Cannot find switch");
            }

            TCPSettingsDO tcps=null;
            FcPortBase fpb = sw.findPort(fcipPortKey.getIndex());
            if (fpb != null) {
                tcps = new TCPSettingsDO(fpb);
            }
            // tcps stays null only when the port index is not found on the switch, and that case
            // becomes SanNotFoundException.
            if (tcps == null) throw new SanNotFoundException("Exception caught in getTcpSettings");
            return tcps;
        } catch(InvalidArgumentException e){
            logger.warn("SanWS caught exception in getTcpSettings():", e);
            throw e;
        } catch(SanNotFoundException e){
            logger.warn("SanWS caught exception in getTcpSettings():", e);
            throw e;
        } catch(Throwable e){
            logger.warn("SanWS caught exception in getTcpSettings():", e);
            throw new SanServiceException("Cannot get FCIP port by key:" + fcipPortKey, e);
        }
    }
}
