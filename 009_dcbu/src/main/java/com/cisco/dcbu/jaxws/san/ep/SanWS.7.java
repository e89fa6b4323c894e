package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.ep.WSSnmpException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.helper.SnmpHelper;
import com.cisco.dcbu.jaxws.san.wo.AliasDO;
import com.cisco.dcbu.jaxws.san.wo.EthPortDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.FcPortCapabilitiesDO;
import com.cisco.dcbu.jaxws.san.wo.FcPortDO;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchIntKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import java.util.ArrayList;
import java.util.List;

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
 * Stateless SOAP endpoint (RPC/literal) whose methods run with no container transaction. Every
 * lookup method follows one pattern: InvalidArgumentException and SanNotFoundException are logged
 * and rethrown unchanged, and anything else is logged and wrapped in SanServiceException with the
 * key in the message. The specific catch blocks must stay ahead of the Throwable block, or those
 * fault types would never reach the caller unchanged.
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/SanWSService", urlPattern = "/SanWS")
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@WebService(name = "San", serviceName = "SanService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class SanWS implements SanSEI {
    /**
     * One logger category shared by the web service classes. Its level and output are set by log4j
     * configuration, not here.
     */
    static Logger logger = LogManager.getLogger("fms.ws");

    @Override
    public FcPortDO[] getSwitchPorts(WwnKeyDO key) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            // A null result means the switch is not known. Callers then get SanNotFoundException
            // rather than an empty array.
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot get port by switch key");
            }

            // Collect the switch ports
            ArrayList<FcPortDO> retList = new ArrayList<FcPortDO>();
            // This uses getPorts, so the result holds every port of the switch, not just FC ones.
            // Each DTO is built without the switch, unlike getFcPorts.
            List<FcPortBase> fcplist = sw.getPorts();
            for (FcPortBase fpb : fcplist) {
                FcPortDO fcpDO = new FcPortDO(fpb);
                retList.add(fcpDO);
            }
            // A switch with no ports gives an empty array, never null. The same holds for the
            // other list methods.
            if (retList.size() == 0) {
                return new FcPortDO[0];
            }
            return retList.toArray(new FcPortDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getSwitchPorts():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getSwitchPorts():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getSwitchPorts():", e);
            throw new SanServiceException("Cannot get port by switch key:" + key, e);
        }
    }

    /**
     * True only when the switch model reports IVR enabled. A null key gives
     * InvalidArgumentException, and an unknown switch gives SanServiceException.
     */
    @Override
    public boolean isIVREnabled(WwnKeyDO key) throws SanServiceException, InvalidArgumentException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                // A missing switch is reported as SanServiceException here, not
                // SanNotFoundException. The Throwable block below catches it and wraps it again,
                // so the fault carries the IVR status message with this one as its cause.
                throw new SanServiceException("Cannot find switch key:" + key);
            }
            return sw.isIvrEnabled();
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in isIVREnabled():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in isIVREnabled():", e);
            throw new SanServiceException("Cannot get IVR status for switch key:" + key, e);
        }
    }

    /**
     * Retrieve the switch's current date and time
     */
    @Override
    @WebMethod(operationName = "getSwitchDateAndTime")
    @WebResult(name = "result", partName = "result")
    public String getSwitchDateAndTime(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
                        throws WSSnmpException {
        try {
            // There is no key check here. Only SnmpException is turned into WSSnmpException, and
            // any other exception leaves the method unwrapped.
            SwitchImpl sw = SanHelper.findSwitch(swKey.toWwnKey());
            return SnmpHelper.querySwDateAndTime(sw);
        } catch (SnmpException e) {
            logger.error(e.getMessage());
            throw new WSSnmpException(e);
        }
    }

    /**
     * Get the device alias of a wwn in a fabric
     */
    @Override
    public AliasDO getAlias(@WebParam(name = "fabricKey", partName = "fabricKey") FabricKeyDO fabricKey,
            @WebParam(name = "wwn", partName = "wwn") WwnDO wwn) throws SanServiceException,
            InvalidArgumentException, SanNotFoundException {
        try {
            if (fabricKey == null || wwn == null) {
                throw new InvalidArgumentException("Invalid alias key:" + fabricKey + "-" + wwn);
            }
            // The fabric is looked up by the domain form of the key. An unknown fabric gives null,
            // which is turned into SanNotFoundException below.
            FabricImpl fab = SanManager.getInstance().findFabric(fabricKey.toDomain());
            if (fab == null) {
                logger.warn("Cannot get fabric aliases by fabric key:" + fabricKey);
                throw new SanNotFoundException("Cannot get fabric alias by fabric key");
            }

            // Retrieve the fabric alias
            AliasDO alias = null;
            // The alias is matched by WWN within this one fabric only. The same WWN in another
            // fabric is not considered.
            FcPortAlias faliase = fab.findDeviceAliasByWwn(wwn.toWwn());
            if (faliase != null) {
                alias = new AliasDO(faliase);
            } else {
                logger.warn("Cannot get fabric alias by fabric key:" + fabricKey + " and wwn: " + wwn);
            }

            // Reaching this point with no alias means the WWN has no device alias in the fabric.
            // That case has already been logged above.
            if (alias == null) {
                throw new SanNotFoundException("Cannot get alias");
            }
            return alias;
        } catch (InvalidArgumentException e) {
            // Missing fabric or alias is rethrown as SanServiceException, not
            // SanNotFoundException. Callers of getAlias never see SanNotFoundException even though
            // the method declares it.
            logger.warn("SanWS caught exception in getAliases():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getAliases():", e);
            throw new SanServiceException("Cannot get fabric alias by fabric key:" + fabricKey + " and wwn: " + wwn, e);
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getAliases():", e);
            throw new SanServiceException("Cannot get fabric alias by fabric key:" + fabricKey + " and wwn: " + wwn, e);
        }
    }

    @Override
    public OperationStatusDO saveConfig(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
            throws SanServiceException, InvalidArgumentException {
        OperationStatusDO ret = new OperationStatusDO();
        return ret;
    }

    @Override
    public OperationStatusDO checkSaveConfigStatus(@WebParam(name = "swKey", partName = "swKey") WwnKeyDO swKey)
            throws SanServiceException, InvalidArgumentException {
        OperationStatusDO ret = new OperationStatusDO();
        return ret;
    }

    /**
     * Get all ethernet ports belong to a switch
     */
    @Override
    @WebMethod(operationName = "getEthPorts")
    @WebResult(name = "result", partName = "result")
    public EthPortDO[] getEthPorts(@WebParam(name = "key", partName = "key") WwnKeyDO key)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot get ethernetports by switch key");
            }

            // Collect the ethernet ports
            ArrayList<EthPortDO> retList = new ArrayList<EthPortDO>();
            // The result keeps this order: gigabit, non-IPS, management, vEth, then iSCSI ports.
            // Nothing removes duplicates, so a port returned by two of these finders appears
            // twice.
            List<FcPortBase> ethplist = sw.findGigaEthPorts();
            for (FcPortBase fpb : ethplist) {
                EthPortDO ethpDO = new EthPortDO(fpb);
                retList.add(ethpDO);
            }
            ethplist = sw.findNonIPSEthPorts();
            for (FcPortBase fpb : ethplist) {
                EthPortDO ethpDO = new EthPortDO(fpb);
                retList.add(ethpDO);
            }
            ethplist = sw.findMgmtPorts();
            for (FcPortBase fpb : ethplist) {
                EthPortDO ethpDO = new EthPortDO(fpb);
                retList.add(ethpDO);
            }
            ethplist = sw.findVEthPorts();
            for (FcPortBase fpb : ethplist) {
                EthPortDO ethpDO = new EthPortDO(fpb);
                retList.add(ethpDO);
            }
            ethplist = sw.findIscsiPorts();
            for (FcPortBase fpb : ethplist) {
                EthPortDO ethpDO = new EthPortDO(fpb);
                retList.add(ethpDO);
            }
            if (retList.size() == 0) {
                return new EthPortDO[0];
            }
            return retList.toArray(new EthPortDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEthPorts():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEthPorts():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEthPorts():", e);
            throw new SanServiceException("Cannot get ethernet ports by switch key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName = "getEthPort")
    @WebResult(name = "result", partName = "result")
    public EthPortDO getEthPort(@WebParam(name = "ethPortKey", partName = "ethPortKey") SwitchIntKeyDO ethPortKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (ethPortKey == null) {
                throw new InvalidArgumentException("Invalid switch interface key:" + ethPortKey);
            }
            // The switch key comes from the raw swKey via a new Wwn. If that conversion throws,
            // the caller gets SanServiceException from the Throwable block, not
            // InvalidArgumentException.
            WwnKey wwnKey = new WwnKey(new Wwn(ethPortKey.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                logger.warn("Cannot find switch by switch wwn:" + wwnKey);
                throw new SanNotFoundException("Cannot get ethernetport by key");
            }

            // Look up the port by index and accept only ethernet-like interface types
            EthPortDO ethpDO = null;
            // The lookup uses the index from the key. A missing port gives null, which becomes
            // SanNotFoundException below.
            FcPortBase fpb = sw.findPort(ethPortKey.getIndex());
            // A port found at the index is accepted only if its ifType is one of the listed
            // values, or if the type encoded in its ifIndex is 28. That last test reads the
            // ifIndex, not the ifType. A port of any other type gets the same SanNotFoundException
            // as a missing index.
            if (fpb != null
                    && (fpb.getIfType() == 117
                            || fpb.getIfType() == 6
                            || fpb.getIfType() == 135
                            || fpb.getIfType() == 62 || IfIndexUtil.getType(fpb.getIfIndex()) == 28)) {
                ethpDO = new EthPortDO(fpb);
            }
            if (ethpDO == null) {
                throw new SanNotFoundException("Cannot get ethernetport");
            }
            return ethpDO;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEthPort():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEthPort():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEthPort():", e);
            throw new SanServiceException("Cannot get ethernet port by  key:" + ethPortKey, e);
        }
    }

    @Override
    @WebMethod(operationName = "getFcPorts")
    @WebResult(name = "result", partName = "result")
    public FcPortDO[] getFcPorts(@WebParam(name = "key", partName = "key") WwnKeyDO key)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot get fcport by switch key");
            }

            // Collect the FC ports
            ArrayList<FcPortDO> retList = new ArrayList<FcPortDO>();
            List<FcPortBase> fcplist = sw.findFcPorts();
            for (FcPortBase fpb : fcplist) {
                // The switch is passed with each port so the DTO can use switch-level data.
                // getSwitchPorts and getFcipPorts build theirs from the port alone.
                FcPortDO fcpDO = new FcPortDO(fpb, sw);
                retList.add(fcpDO);
            }
            if (retList.size() == 0) {
                return new FcPortDO[0];
            }
            return retList.toArray(new FcPortDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcPorts():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcPorts():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcPorts():", e);
            throw new SanServiceException("Cannot get FC ports by switch key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName = "getFcipPorts")
    @WebResult(name = "result", partName = "result")
    public FcPortDO[] getFcipPorts(@WebParam(name = "key", partName = "key") WwnKeyDO key)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot get switch with the switch key");
            }

            // Collect the FCIP ports
            ArrayList<FcPortDO> retList = new ArrayList<FcPortDO>();
            // FCIP ports come from their own finder. Their DTOs are built from the port alone.
            List<FcPortBase> fcplist = sw.findFcipPorts();
            for (FcPortBase fpb : fcplist) {
                FcPortDO fcpDO = new FcPortDO(fpb);
                retList.add(fcpDO);
            }
            if (retList.size() == 0) {
                return new FcPortDO[0];
            }
            return retList.toArray(new FcPortDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcipPorts():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcipPorts():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcipPorts():", e);
            throw new SanServiceException("Cannot get FCIP ports by switch key:" + key, e);
        }
    }

    @Override
    @WebMethod(operationName = "getFcPort")
    @WebResult(name = "result", partName = "result")
    public FcPortDO getFcPort(@WebParam(name = "fcPortKey", partName = "fcPortKey") SwitchIntKeyDO fcPortKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (fcPortKey == null) {
                throw new InvalidArgumentException("Invalid switch interface key:" + fcPortKey);
            }
            WwnKey wwnKey = new WwnKey(new Wwn(fcPortKey.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                logger.warn("Cannot find switch by switch wwn:" + wwnKey);
                throw new SanNotFoundException("Cannot find siwtch");
            }

            // Look up the port by index and accept only FC interfaces
            FcPortDO fcpDO = null;
            FcPortBase fpb = sw.findPort(fcPortKey.getIndex());
            // Only ifType 56 is accepted. Any other port at this index is reported as not found.
            if (fpb != null && fpb.getIfType() == 56) {
                // Built with the switch as well as the port, matching getFcPorts.
                fcpDO = new FcPortDO(fpb, sw);
            }
            if (fcpDO == null) {
                throw new SanNotFoundException("Cannot find fcport");
            }
            return fcpDO;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcPort():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcPort():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcPort():", e);
            throw new SanServiceException("Cannot get FC port by key:" + fcPortKey, e);
        }
    }

    @Override
    @WebMethod(operationName = "getFcipPort")
    @WebResult(name = "result", partName = "result")
    public FcPortDO getFcipPort(@WebParam(name = "fcPortKey", partName = "fcPortKey") SwitchIntKeyDO fcPortKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (fcPortKey == null) {
                throw new InvalidArgumentException("Invalid switch interface key:" + fcPortKey);
            }
            WwnKey wwnKey = new WwnKey(new Wwn(fcPortKey.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                logger.warn("Cannot find switch by switch wwn:" + wwnKey);
                throw new SanNotFoundException("Cannot find switch");
            }

            // Look up the port by index and accept only FC interfaces named fcip*
            FcPortDO fcpDO = null;
            FcPortBase fpb = sw.findPort(fcPortKey.getIndex());
            // The type check runs before the name check, so only FC-type ports are tested for the
            // "fcip" prefix. A null interface name would throw and end in SanServiceException.
            if (fpb != null && fpb.getIfType() == 56 && fpb.getIfname().startsWith("fcip")) {
                // Built without the switch, unlike getFcPort, so the DTO gets only what the port
                // itself holds.
                fcpDO = new FcPortDO(fpb);
            }
            if (fcpDO == null) {
                throw new SanNotFoundException("Cannot get fcipports");
            }
            return fcpDO;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcipPort():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcipPort():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcipPort():", e);
            throw new SanServiceException("Cannot get FCIP port by key:" + fcPortKey, e);
        }
    }

    /**
     * Returns one capabilities entry per FC port of the switch, or an empty array when it has
     * none.
     */
    @Override
    @WebMethod(operationName = "getFcPortCapabilitiesBySwitch")
    @WebResult(name = "result", partName = "result")
    public FcPortCapabilitiesDO[] getFcPortCapabilitiesBySwitch(
            @WebParam(name = "key", partName = "key") WwnKeyDO key) throws SanServiceException,
            InvalidArgumentException, SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid switch key:" + key);
            }
            SwitchImpl sw = SanHelper.findSwitch(key.toWwnKey());
            if (sw == null) {
                throw new SanNotFoundException("Cannot find switch");
            }

            // Collect the capabilities of the FC ports
            ArrayList<FcPortCapabilitiesDO> retList = new ArrayList<FcPortCapabilitiesDO>();
            List<FcPortBase> fcplist = sw.findFcPorts();
            for (FcPortBase fpb : fcplist) {
                // Capabilities are built only for the ports findFcPorts returns, with the switch
                // passed alongside each port.
                FcPortCapabilitiesDO fcpDO = new FcPortCapabilitiesDO(fpb, sw);
                retList.add(fcpDO);
            }
            if (retList.size() == 0) {
                return new FcPortCapabilitiesDO[0];
            }
            return retList.toArray(new FcPortCapabilitiesDO[0]);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcPortCapabilitiesBySwitch():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcPortCapabilitiesBySwitch():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcPortCapabilitiesBySwitch():", e);
            throw new SanServiceException("Cannot get FC port capabilities by switch key:" + key, e);
        }
    }

    /**
     * Capabilities of the single port at the key's index on the key's switch.
     */
    @Override
    @WebMethod(operationName = "getFcPortCapabilities")
    @WebResult(name = "result", partName = "result")
    public FcPortCapabilitiesDO getFcPortCapabilities(
            @WebParam(name = "fcPortKey", partName = "fcPortKey") SwitchIntKeyDO fcPortKey)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException {
        try {
            if (fcPortKey == null) {
                throw new InvalidArgumentException("Invalid switch interface key:" + fcPortKey);
            }
            WwnKey wwnKey = new WwnKey(new Wwn(fcPortKey.getSwKey()));
            SwitchImpl sw = SanHelper.findSwitch(wwnKey);
            if (sw == null) {
                logger.warn("Cannot find switch by switch wwn:" + wwnKey);
                throw new SanNotFoundException("Cannot find switch");
            }

            // Look up the port by index
            FcPortCapabilitiesDO fcpDO = null;
            FcPortBase fpb = sw.findPort(fcPortKey.getIndex());
            // No type filter here, unlike getFcPort. Any port at the index gets a capabilities
            // object, and only an unknown index gives SanNotFoundException.
            if (fpb != null) {
                fcpDO = new FcPortCapabilitiesDO(fpb, sw);
            }
            if (fcpDO == null) {
                throw new SanNotFoundException("Cannot get fcport capabilities");
            }
            return fcpDO;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getFcPortCapabilities():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getFcPortCapabilities():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getFcPortCapabilities():", e);
            throw new SanServiceException("Cannot get FC ports capabilities by key:" + fcPortKey, e);
        }
    }
}
