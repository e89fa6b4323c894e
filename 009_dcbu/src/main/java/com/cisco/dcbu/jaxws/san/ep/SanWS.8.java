package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.helper.SnmpHelper;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.FcSwitchCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.HbaDO;
import com.cisco.dcbu.jaxws.san.wo.PhyInterfaceDO;
import com.cisco.dcbu.jaxws.san.wo.PortChannelDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchIntKeyDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDomainCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.VsanDomainDO;
import com.cisco.dcbu.jaxws.san.wo.VsanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import java.util.ArrayList;
import java.util.Iterator;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

/**
 * RPC/literal binding: each parameter and the result travel as named parts, matching the partName
 * values below.
 */
@SOAPBinding(style=SOAPBinding.Style.RPC, use=SOAPBinding.Use.LITERAL)
@HandlerChain(file="../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot="/SanWSService", urlPattern="/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@WebService(name="San",
        serviceName="SanService",
        endpointInterface="com.cisco.dcbu.jaxws.san.ep.SanSEI")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class SanWS
        implements SanSEI
{
    /**
     * All endpoint methods log caught faults at warn level under the "fms.ws" category before
     * rethrowing or wrapping them.
     */
    static Logger logger = LogManager.getLogger("fms.ws");

    @Override
    @WebMethod(operationName="getFcSwitchCapabilitiesByFabric")
    @WebResult(name="result", partName="result")
    public FcSwitchCapabilitiesDO[] getFcSwitchCapabilitiesByFabric(
            @WebParam(name="key", partName="key") FabricKeyDO key
    ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if (key == null)
            {
                throw new InvalidArgumentException("Invalid fabric key:" + key);
            }
            FcSwitchCapabilitiesDO[] ret = null;
            FabricPK pk = new FabricPK(key.getFid());
            SwitchImpl[] sw = SanManager.getInstance().getSwitchesForFabric(pk);
            // A null switch array means the fabric is unknown. An empty array is a success that
            // yields an empty result.
            if (sw == null)
            {
                throw new SanNotFoundException("Cannot find switch by fabric key");
            }
            // One capabilities object per switch, in the order getSwitchesForFabric returns them.
            ret = new FcSwitchCapabilitiesDO[sw.length];
            for(int i = 0; i < sw.length; i++)
            {
                ret[i] = new FcSwitchCapabilitiesDO(sw[i]);
            }
            return ret!=null?ret:new FcSwitchCapabilitiesDO[0];
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilitiesByFabric():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilitiesByFabric():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilitiesByFabric():", e);
            throw new SanServiceException("Cannot get switches by fabric key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName="getFcSwitchCapabilities")
    @WebResult(name="result", partName="result")
    public FcSwitchCapabilitiesDO getFcSwitchCapabilities(
            @WebParam(name="wwnKey", partName="wwnKey") WwnKeyDO key
    ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if (key == null)
            {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            key.toWwnKey();
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null)
            {
                throw new SanNotFoundException("Cannot find switch by switch key");
            }
            FcSwitchCapabilitiesDO ret = new FcSwitchCapabilitiesDO(sw);
            return ret;
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilities():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilities():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getFcSwitchCapabilities():", e);
            throw new SanServiceException("Cannot get switch by switch key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName="getHbasByVsan")
    @WebResult(name="result", partName="result")
    public HbaDO[] getHbasByVsan(
        @WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey
        ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if(vsanKey == null)
            {
                 throw new InvalidArgumentException("Invalid Vsan key:" + vsanKey);
            }

            VsanImpl vsan = SanManager.getInstance().findVsan(vsanKey.toVsanPK());
            if(vsan == null)
            {
                throw new SanNotFoundException("Cannot find vsan");
            }

            ArrayList<EnclosureImpl> encls = vsan.getHostEnclosures();
            // A null enclosure list is reported as not found. An empty list gives an empty array.
            if(encls == null)
            {
                throw new SanNotFoundException("Cannot find host enclosure by vsan");
            }
            ArrayList<HbaDO> ret = new ArrayList<HbaDO>();
            Hba[] hbas;
            for(EnclosureImpl enc : encls)
            {
                hbas = enc.getHbas();
                if(hbas != null)
                {
                    for(Hba hba : hbas)
                    {
                        // HBAs without a serial number are left out of the result.
                        if(hba != null && hba.getSerialNumber() != null)
                            ret.add(new HbaDO(hba));
                    }
                }
            }
            // An empty result is sent as a zero-length array, never null.
            return ret.size()==0?new HbaDO[0]:ret.toArray(new HbaDO[0]);
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw new SanServiceException("Cannot get hbas by vsan key:" + vsanKey, e);
        }
    }

    @Override
    @WebMethod(operationName="getHba")
    @WebResult(name="result", partName="result")
    public HbaDO getHba(
        @WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey,
        @WebParam(name="wwn", partName="wwn") WwnDO wwn
        ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if(vsanKey == null)
            {
                 throw new InvalidArgumentException("Invalid Vsan key:" + vsanKey);
            }
            if(wwn == null)
            {
                 throw new InvalidArgumentException("Invalid hba key:" + wwn);
            }
            // The end port is resolved first, so an unknown WWN is reported as not found before
            // the VSAN key is looked at.
            EndPortImpl emImpl = SanManager.getInstance().findEndPort(wwn.toWwn());
            if(emImpl == null)
                throw new SanNotFoundException("cannot find endport");
            VsanImpl vsan = SanManager.getInstance().findVsan(vsanKey.toVsanPK());
            if(vsan == null)
            {
                throw new SanNotFoundException("cannot find vsan by vsan key");
            }

            ArrayList<EnclosureImpl> encls = vsan.getHostEnclosures();
            if (encls == null)
            {
                throw new SanNotFoundException("cannot find host enclosure by vsan");
            }
            Hba[] hbas;
            for (EnclosureImpl enc : encls)
            {
                // Only enclosures that hold the end port found above are searched. The first HBA
                // whose WWN compares equal to the requested one is returned.
                if(enc.hasEndPort(emImpl))
                {

                    hbas = enc.getHbas();
                    if (hbas != null)
                    {
                        for (Hba hba : hbas)
                        {
                            if (0 == hba.getHbaWwn().compareTo(wwn.toWwn()))
                                return new HbaDO(hba);
                        }
                    }
                }
            }
            // Reached when no enclosure in the VSAN has an HBA with this WWN.
            throw new SanNotFoundException();
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getHbasByVsan():", e);
            throw new SanServiceException("Cannot get hbas by vsan key:" + vsanKey, e);
        }
    }

    @Override
    @WebMethod(operationName="getPortChannelsbySwitch")
    @WebResult(name="result", partName="result")
    public PortChannelDO[] getPortChannelsbySwitch(
        @WebParam(name="key", partName="key") WwnKeyDO key
    ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch by switch key");
            }
            ArrayList<PortChannelDO> retList = new ArrayList<PortChannelDO>();
            ArrayList<PortChannelDO> pcs = SnmpHelper.queryPortChannels(sw);
            for (PortChannelDO pc : pcs) {
                // Trunked port channels keep whatever VSAN id SNMP reported. Non-trunked ones take
                // the first VSAN in the membership of the matching local port, and only when that
                // port's getIfType() is 56. Any further memberships are ignored.
                if(!pc.isTrunked())
                {
                    FcPortBase fpb = sw.findPort(pc.getIfIndex());
                    if(fpb != null && fpb.getIfType() == 56)
                    {
                        short[] vsans = fpb.getVsanMembership();
                        if(vsans != null && vsans.length > 0)
                            pc.setVsanId(vsans[0]);
                    }
                }
                // Every port channel is returned, whether or not a VSAN id could be filled in.
                retList.add(pc);
            }
            // As elsewhere, no port channels gives a zero-length array rather than null.
            return retList.size()==0?new PortChannelDO[0]:retList.toArray(new PortChannelDO[0]);
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getPortChannelsbySwitch():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getPortChannelsbySwitch():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getPortChannelsbySwitch():", e);
            throw new SanServiceException("Cannot get PortChannels information by switch key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName="getPortChannels")
    @WebResult(name="result", partName="result")
    public PortChannelDO[] getPortChannels(
        @WebParam(name="key", partName="key") FabricKeyDO key
    ) throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        // Declared outside the try so the catch block can name the switch whose query failed. That
        // catch ends the scan instead of rethrowing, so one unreachable switch does not fail the
        // whole fabric.
        int i=0;
        ArrayList<PortChannelDO> retList = null;
        SwitchImpl[] sw = null;
        try
        {
            if(key == null)
            {
                throw new InvalidArgumentException("Invalid fabric key:" + key);
            }
            FabricPK pk = new FabricPK(key.getFid());
            sw = SanManager.getInstance().getSwitchesForFabric(pk);
            if(sw == null)
            {
                throw new SanNotFoundException("Cannot get switch with fabric key");
            }
            retList = new ArrayList<PortChannelDO>();
            for(i = 0; i < sw.length; i++)
            {
                // Each switch is queried over SNMP in turn. A failure here stops the loop at
                // sw[i].
                ArrayList<PortChannelDO> pcs = SnmpHelper.queryPortChannels(sw[i]);
                for (PortChannelDO pc : pcs) {
                    if(!pc.isTrunked())
                    {
                        FcPortBase fpb = sw[i].findPort(pc.getIfIndex());
                        if(fpb != null && fpb.getIfType() == 56)
                        {
                            short[] vsans = fpb.getVsanMembership();
                            if(vsans != null && vsans.length > 0)
                                pc.setVsanId(vsans[0]);
                        }
                    }
                    retList.add(pc);
                }


            }
            return retList.size()==0?new PortChannelDO[0]:retList.toArray(new PortChannelDO[0]);
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getPortChannels():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getPortChannels():", e);
            throw e;
        }
        catch (Throwable e)
        {
            // a failing switch ends the scan; the port channels gathered so far are returned
            logger.warn("SanWS caught exception in getPortChannels() for :" + sw[i], e);
        }
        return retList.toArray(new PortChannelDO[0]);
    }

    @Override
    @WebMethod(operationName="getPortChannel")
    @WebResult(name="result", partName="result")
    public PortChannelDO getPortChannel(
        @WebParam(name="portKey", partName="portKey") SwitchIntKeyDO portKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if(portKey == null)
            {
                 throw new InvalidArgumentException("Invalid switch interface key:" + portKey);
            }
            // The switch key is parsed into a WWN once. The same key is used for both the fabric
            // lookup and the switch lookup.
            WwnKey wwnKey = new WwnKey(new Wwn(portKey.getSwKey()));
            FabricPK fPK = SanHelper.findFabricBySwitch(wwnKey);
            // The switch's fabric must be known before the switch itself is looked up. If it is
            // not, the call fails as not found.
            FabricImpl fabric = SanManager.getInstance().findFabric(fPK);
            if(fabric == null)
            {
                throw new SanNotFoundException("Cannot find fabric by fabric key");
            }
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if(sw == null)
            {
                logger.warn("Cannot find switch by switch wwn:" + wwnKey);
                throw new SanNotFoundException("cannot find switch");
            }
            ArrayList<PortChannelDO> pcs = SnmpHelper.queryPortChannels(sw);
            PortChannelDO pc;
            // Port channels are matched on ifIndex, and the first match wins. The VSAN fill-in
            // below is done only for that one entry.
            for(Iterator iterator = pcs.iterator(); iterator.hasNext();)
            {
                pc = (PortChannelDO) iterator.next();
                if(pc.getIfIndex() == portKey.getIndex())
                {
                    if(!pc.isTrunked())
                    {
                        FcPortBase fpb = sw.findPort(pc.getIfIndex());
                        if(fpb != null && fpb.getIfType() == 56)
                        {
                            short[] vsans = fpb.getVsanMembership();
                            if(vsans != null && vsans.length > 0)
                                pc.setVsanId(vsans[0]);
                        }
                    }
                    return pc;
                }
            }
            throw new SanNotFoundException();
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getPortChannes():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getPortChannes():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getPortChannes():", e);
            throw new SanServiceException("Cannot get getPortChannel by key:" + portKey, e);
        }
    }

    @Override
    @WebMethod(operationName="getVsanDomain")
    @WebResult(name="result", partName="result")
    public VsanDomainDO getVsanDomain(
        @WebParam(name="wwnKey", partName="wwnKey") WwnKeyDO wwnKey,
        @WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if(wwnKey == null)
            {
                throw new InvalidArgumentException("Invalid switch key:" + wwnKey);
            }
            VsanDomainDO retDomain = null;
            SwitchImpl sw = SanManager.getInstance().findSwitch(wwnKey.toWwnKey(), null);
            if(sw != null)
            {
                // The VSAN id is narrowed to a short. Values above 32767 wrap, so 70000 becomes
                // 70000 - 65536 = 4464.
                VsanDomain domain = sw.getVsanDomain(new Integer(vsanKey.getVsanID()).shortValue());
                if(domain != null)
                    retDomain = new VsanDomainDO(domain);
            }
            // A missing switch and a switch without a domain for this VSAN both end here as the
            // same not-found fault.
            if(retDomain == null)
            {
                throw new SanNotFoundException("Cannot fetch Vsan Domains");
            }
            return retDomain;
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getVsanDomain():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getVsanDomain():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getVsanDomain():", e);
            throw new SanServiceException("Cannot get VSAN IP:" + wwnKey, e);
        }
    }

    @Override
    @WebMethod(operationName="getVsanDomainCapabilities")
    @WebResult(name="result", partName="result")
    public VsanDomainCapabilitiesDO getVsanDomainCapabilities(
        @WebParam(name="wwnKey", partName="wwnKey") WwnKeyDO wwnKey,
        @WebParam(name="vsanKey", partName="vsanKey") VsanKeyDO vsanKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException
    {
        try
        {
            if(wwnKey == null)
            {
                throw new InvalidArgumentException("Invalid switch key:" + wwnKey);
            }
            VsanDomainCapabilitiesDO retDomain = null;
            SwitchImpl sw = SanManager.getInstance().findSwitch(wwnKey.toWwnKey(), null);
            if(sw != null)
            {
                // Same short narrowing as in getVsanDomain. For example, 40000 becomes 40000 -
                // 65536 = -25536.
                VsanDomain domain = sw.getVsanDomain(new Integer(vsanKey.getVsanID()).shortValue());
                if(domain != null)
                    retDomain = new VsanDomainCapabilitiesDO(sw.getBase(), domain);
            }
            if(retDomain == null)
            {
                throw new SanNotFoundException("Cannot find vsan domain capabilities");
            }
            return retDomain;
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception in getVsanDomainCapabilities():", e);
            throw e;
        }
        catch (SanNotFoundException e)
        {
            logger.warn("SanWS caught exception in getVsanDomainCapabilities():", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception in getVsanDomainCapabilities():", e);
            throw new SanServiceException("Cannot get VSAN Doamin:" + wwnKey, e);
        }
    }

    @Override
    @WebMethod(operationName="getPhysicalInterfaces")
    @WebResult(name="result", partName="result")
    public PhyInterfaceDO[] getPhysicalInterfaces(
            @WebParam(name="key", partName="key") WwnKeyDO key
    ) throws SanServiceException, InvalidArgumentException
    {
        try
        {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            WwnKey swkey = key.toWwnKey();
            return getSwitchPortsBySwitch(swkey);
        }
        catch (InvalidArgumentException e)
        {
            logger.warn("SanWS caught exception:", e);
            throw e;
        }
        catch (Throwable e)
        {
            logger.warn("SanWS caught exception:", e);
            throw new SanServiceException("Cannot get switch's cards", e);
        }
    }

    /**
     * Rejections are returned as a CallResultDO with status 1 rather than thrown. Only exceptions
     * raised while comparing, checking or setting the name become SanServiceException.
     */
    @Override
    @WebMethod(operationName = "setFabricName")
    @WebResult(name = "result", partName = "result")
    public CallResultDO setFabricName(
        FabricKeyDO key,
        String newName) throws SanServiceException
    {
        if (newName == null)
        {
            return new CallResultDO(1, "Fabric name can not be blank");
        }
        FabricPK pk = new FabricPK(key.getFid());
        if (pk == null)
        {
            return new CallResultDO(1, "fabric doesn't exist");
        }
        FabricImpl fabric = SanManager.getInstance().findFabric(pk);
        if (fabric == null)
        {
            return new CallResultDO(1, "fabric doesn't exist");
        }
        try
        {
            // Renaming a fabric to its current name succeeds at once. Otherwise the duplicate-name
            // check below would reject the fabric's own name.
            if (fabric.getFabricName().equals(newName))
            {
                return new CallResultDO();
            }
            // Uniqueness is checked before the name is set, so a clash leaves the fabric
            // unchanged.
            boolean alreadyExists = SanManager.getInstance().checkIfFabricNameExists(newName);
            if (alreadyExists)
            {
                return new CallResultDO(1, "A fabric already exist with that name.");
            }
            fabric.setFabricName(newName);
        }
        catch (Exception ex)
        {
            throw new SanServiceException(ex.getMessage(), ex);
        }
        return new CallResultDO();
    }

    /**
     * Sets the fabric's SNMP credentials, then manages the fabric; the error
     * messages of both steps are joined into one result.
     */
    @Override
    @WebMethod(operationName = "setFabricCredentialsAndManage")
    @WebResult(name="result", partName="result")
    public CallResultDO setFabricCredentialsAndManage(FabricKeyDO key, SnmpCredentialDO userCredential, String persistent)
            throws SanServiceException, InvalidArgumentException
    {
        logger.info("SanWS setFabricCredentialsAndManage...  key/persistent=" + key + '/' + persistent);
        // Both steps always run. The fabric is managed even when setting the credentials failed.
        CallResultDO result1 = setFabricCredentials(key, userCredential);
        CallResultDO result2 = manageFabric(key, persistent);
        StringBuffer sb = new StringBuffer();
        boolean isErr = false;
        if (result1.getResultStatus() != 0)
        {
            logger.info("SanWS setFabricCredentialsAndManage...  setCredentials failed, result=" + result1.getResultMessage());
            sb.append(result1.getResultMessage());
            isErr = true;
        }
        if (result2.getResultStatus() != 0)
        {
            logger.info("SanWS setFabricCredentialsAndManage...  manageFabric failed, result=" + result2.getResultMessage());
            // Messages are joined with a newline. Failures "A" and "B" give status 1 with "A\nB",
            // and a single failure gives just its own message.
            if (sb.length() > 0)
                sb.append("\n");
            sb.append(result2.getResultMessage());
            isErr = true;
        }
        // Status 1 if either step failed. Status 0 only when both succeeded.
        if (isErr)
        {
            logger.info("SanWS setFabricCredentialsAndManage...  DONE, failed err=" + sb.toString());
            return new CallResultDO(1, sb.toString());
        }
        logger.info("SanWS setFabricCredentialsAndManage...  DONE, succeed");
        return new CallResultDO();
    }
}
