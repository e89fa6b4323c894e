package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.EnclosureDO;
import com.cisco.dcbu.jaxws.san.wo.EndPortDO;
import com.cisco.dcbu.jaxws.san.wo.FabricKeyDO;
import com.cisco.dcbu.jaxws.san.wo.NameKeyDO;
import com.cisco.dcbu.jaxws.san.wo.VmDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.jaxws.san.wo.ZoneMemUnitDO;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.IndexUtil;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.ZoneMemUnit;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.inventory.EndDeviceHandler;
import com.cisco.dcbu.sm.server.web.inventory.SearchHandler;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

/**
 * This is a stateless SOAP endpoint served at /SanWSService/SanWS. Every method logs its failure
 * and then either rethrows the declared exception or wraps anything else in SanServiceException,
 * so clients only ever see the declared faults.
 */
@WebService(serviceName = "SanService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.SanSEI", name = "San")
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@Stateless
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@EndpointConfig(configName = "Standard WSSecurity Endpoint")
@WebContext(contextRoot = "/SanWSService", urlPattern = "/SanWS")
public class SanWS implements SanSEI {

    /**
     * All web service endpoints log under the shared "fms.ws" category.
     */
    static Logger logger = LogManager.getLogger("fms.ws");

    @Override
    @WebMethod
    public CallResultDO moveLanTask(String taskKey, FabricKeyDO key, boolean isRemove, boolean isManaged,
        String newServerIpaddress) throws SanServiceException, InvalidArgumentException {
        logger.info("moveLanTask,  taskKey/key/isRemove/newServerIpAddress = " + taskKey + "/" + key + "/" + isRemove +
                "/" + newServerIpaddress);
        // The key is parsed outside the try, so a non-numeric taskKey reaches the caller as a raw
        // NumberFormatException rather than a SanServiceException or a CallResultDO.
        TaskKey pk = new TaskKey(Long.parseLong(taskKey));
        try {
            // unhost this task
            if (isRemove) {
                // The target server is looked up only to check that it is reachable, and the
                // result is never used. The check must run before unhostTask so that the task is
                // not released when no server at newServerIpaddress can take it.
                try {
                    FMServerRif fmServer = null;
                    fmServer = ClusterProcessor.getInstance().getFmsByIp(newServerIpaddress);
                    if (fmServer == null) {
                        logger.warn("SanWS moveLanTask() getFmsByIp() null");
                        throw new SanServiceException("Cannot move LAN Task by key " + pk + " : failed to reach " +
                                newServerIpaddress + " ,null");
                    }
                } catch (Exception ex) {
                    logger.warn("SanWS moveLanTask() caught exception in getFmsByIp(), ex :", ex);
                    throw new SanServiceException("Cannot move LAN Task by key " + pk + " : failed to reach " +
                            newServerIpaddress + ", " + ex.getMessage());
                }
                logger.info("SanWS moveLanTask, calling DCManager unhostTask()...");
                DCManager.getInstance().unhostTask(pk);
            } else {
                // When not removing, the task is hosted on this server, and newServerIpaddress
                // plays no part.
                logger.info("SanWS moveLanTask, calling DCManager hostTask...");
                DCManager.getInstance().hostTask(pk);
            }
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in moveLanTask():" + pk + " " + key + " " + e);
            throw new SanServiceException("Cannot move LAN Task by key " + pk + " :" + e.getMessage());
        } catch (Exception ex) {
            logger.warn("SanWS caught exception in moveLanTask():" + pk + " " + key + " " + ex);
            return new CallResultDO(1, pk + " Cannot move LAN Task: " + ex.getMessage());
        }
        logger.info("moveLanTask DONE,  taskKey/key/isRemove/newServerIpAddress = " + taskKey + "/" + key + "/" +
                isRemove + "/" + newServerIpaddress);
        // The no-argument CallResultDO is the success result.
        return new CallResultDO();
    }

    @Override
    @WebMethod
    @Deprecated
    public EndPortDO[] getEndports() throws SanServiceException, SanNotFoundException {
        try {
            EndPortImpl[] endports = SanManager.getInstance().getEndPorts();
            // An empty or null store is "not found". If end ports exist but none has a fabric, an
            // empty array is returned instead.
            if (endports == null || endports.length < 1) {
                throw new SanNotFoundException("Could get end ports");
            }
            ArrayList<EndPortDO> retEP = new ArrayList<EndPortDO>();
            for (int i = 0; i < endports.length; i++) {
                // End ports without a fabric key are skipped, and their switch interface key is
                // never read.
                if (endports[i].getFabricPK() != null) {
                    FcPortBase fcp = SanHelper.getSwitchPort(endports[i].getSwitchIntKey()._swPK,
                            endports[i].getSwitchIntKey()._index);
                    retEP.add(new EndPortDO(endports[i], fcp));
                }
            }
            if (retEP.size() == 0) {
                return new EndPortDO[0];
            }
            return retEP.toArray(new EndPortDO[0]);
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw new SanServiceException("Cannot get all endports in san", e);
        }
    }

    @Override
    @WebMethod
    public EndPortDO[] getEndportbyNwwn(WwnDO nWwn, boolean isHost, boolean isTarget) throws SanServiceException,
            InvalidArgumentException, SanNotFoundException {
        try {
            // InvalidArgumentException has no handler of its own in this method. The Throwable
            // handler below catches it, so it reaches the caller wrapped in a SanServiceException.
            if (nWwn == null) {
                throw new InvalidArgumentException("Invalid nWwn:" + nWwn);
            }
            EndPortImpl[] endports = SanManager.getInstance().getEndPorts();
            if (endports == null || endports.length < 1) {
                throw new SanNotFoundException("Cannot get end ports by NWWN");
            }
            ArrayList<EndPortDO> retEP = new ArrayList<EndPortDO>();
            for (int i = 0; i < endports.length; i++) {
                if (endports[i].getFabricPK() != null) {
                    // The switch port is looked up for every end port that has a fabric, before
                    // the WWN is compared.
                    FcPortBase fcp = SanHelper.getSwitchPort(endports[i].getSwitchIntKey()._swPK,
                            endports[i].getSwitchIntKey()._index);
                    // nWwn must be in exactly the form SnmpString.toHexString produces, since the
                    // match is a plain string equality. A null value in nWwn gives a
                    // NullPointerException, which is reported as SanServiceException.
                    if (nWwn.getValue().equals(SnmpString.toHexString(endports[i].getNodeWwn().getValue()))) {
                        // A port that is both host and target is reported as two separate entries
                        EndPortDO endPort = new EndPortDO(endports[i], fcp);
                        if (endPort.isHost() && endPort.isTarget()) {
                            endPort.setTarget(false);
                            EndPortDO strgEndPort = new EndPortDO(endports[i], fcp);
                            strgEndPort.setHost(false);
                            strgEndPort.setTarget(true);
                            // The flags only filter ports that are both host and target. If both
                            // flags are true or both are false, both entries are returned. A port
                            // with a single role is added whatever the flags say.
                            if (isHost && !isTarget) {
                                retEP.add(endPort);
                            } else if (!isHost && isTarget) {
                                retEP.add(strgEndPort);
                            } else {
                                retEP.add(endPort);
                                retEP.add(strgEndPort);
                            }
                        } else {
                            retEP.add(endPort);
                        }
                    }
                }
            }
            if (retEP.size() == 0) {
                return new EndPortDO[0];
            }
            return retEP.toArray(new EndPortDO[0]);
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw new SanServiceException("Cannot get all endports in san", e);
        }

    }

    @Override
    @WebMethod
    @Deprecated
    public EndPortDO[] getHostEndports() throws SanServiceException, SanNotFoundException {
        try {
            EndPortImpl[] endports = SanManager.getInstance().getEndPorts();
            if (endports == null || endports.length < 1) {
                throw new SanNotFoundException("Cannot get HostEndports");
            }
            ArrayList<EndPortDO> retEP = new ArrayList<EndPortDO>();
            for (int i = 0; i < endports.length; i++) {
                // Only ports that are attached to a fabric and report isIntiator are returned.
                if (endports[i].getFabricPK() != null && endports[i].isIntiator()) {
                    FcPortBase fcp = SanHelper.getSwitchPort(endports[i].getSwitchIntKey()._swPK,
                            endports[i].getSwitchIntKey()._index);
                    retEP.add(new EndPortDO(endports[i], fcp));
                }
            }
            if (retEP.size() == 0) {
                return new EndPortDO[0];
            }
            return retEP.toArray(new EndPortDO[0]);
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndports():", e);
            throw new SanServiceException("Cannot get all endports in san", e);
        }
    }

    /**
     * A null key is rejected, a missing end port is reported as not found, and the port's switch
     * port is resolved from its switch interface key.
     */
    @Override
    @WebMethod
    public EndPortDO getEndPortByKey(WwnKeyDO key) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid endport key:" + key);
            }
            EndPortImpl ep = SanManager.getInstance().findEndPortByPK(key.toWwnKey());
            if (ep == null) {
                throw new SanNotFoundException("Unable to get endport by switchkey");
            }
            FcPortBase fcp = SanHelper.getSwitchPort(ep.getSwitchIntKey()._swPK, ep.getSwitchIntKey()._index);
            return new EndPortDO(ep, fcp);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEndPortByKey():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEndPortByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndPortByKey():", e);
            throw new SanServiceException("Cannot get endports by endport key:" + key, e);
        }
    }

    @Override
    @WebMethod
    public EndPortDO getEndPortByDbId(long dbId) throws SanServiceException, InvalidArgumentException {
        try {
            ArrayList<EndPortDO> endPortList = EndDeviceHandler.getInstance().getEndDeviceList(dbId);
            // An empty list gives IndexOutOfBoundsException and a null list gives
            // NullPointerException, and both surface as SanServiceException. When several entries
            // come back, only the first is returned.
            return endPortList.get(0);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEndPortByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndPortByKey():", e);
            throw new SanServiceException("Cannot get endports by endport id:", e);
        }
    }

    @Override
    @WebMethod
    public EndPortDO[] getEndPortAttachedToSw(WwnKeyDO swKey) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        // A null key gives InvalidArgumentException and an unknown switch gives
        // SanNotFoundException. Both are rethrown unchanged.
        try {
            if (swKey == null) {
                throw new InvalidArgumentException("Invalid switch key:" + swKey);
            }
            SwitchImpl impl = SanHelper.findSwitch(swKey.toWwnKey());
            if (impl == null) {
                throw new SanNotFoundException("Cannot get endports attached to switch");
            }
            List<EndPortImpl> eps = SanManager.getInstance().findAttachedEndPorts(impl);
            // If the switch exists but the manager returns null, the result is an empty array, not
            // "not found".
            if (eps != null) {
                return EndPortDO.clone(eps);
            } else {
                return new EndPortDO[0];
            }
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEndPortAttachedToSw():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEndPortAttachedToSw():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEndPortAttachedToSw():", e);
            throw new SanServiceException("Cannot get endports by switch key:" + swKey, e);
        }
    }

    @Override
    @WebMethod
    public ZoneMemUnitDO getZoneMemberByName(String zoneMemName, boolean isivr) throws SanServiceException,
            InvalidArgumentException {
        try {
            if (zoneMemName == null) {
                throw new InvalidArgumentException("Invalid zoneMemName");
            }
            ZoneMemUnit zoneMem = IndexUtil.getInstance().getZoneMemberByName(zoneMemName, isivr);
            if (zoneMem == null) {
                // The Throwable handler below catches this too, so the caller sees "Cannot run
                // getZoneMemberByName" with this exception as its cause.
                throw new SanServiceException("Cannot find zone member by name: " + zoneMemName);
            }
            return new ZoneMemUnitDO(zoneMem);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getZoneMemberByName():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getZoneMemberByName():", e);
            throw new SanServiceException("Cannot run getZoneMemberByName", e);
        }
    }

    @Override
    @WebMethod
    public void updateEndportEnclosure(WwnKeyDO endportKey, NameKeyDO enclosureKey) throws SanServiceException,
            InvalidArgumentException {
        try {
            if (endportKey == null || enclosureKey == null) {
                throw new InvalidArgumentException("Invalid enclosure update keys:" + endportKey + "," + enclosureKey);
            }
            SanManager.getInstance()
                    .updateEndPortEnclosure(endportKey.toWwnKey(), enclosureKey.toDomain());
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in updateEndportEnclosure():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in updateEndportEnclosure():", e);
            throw new SanServiceException("Cannot update enclosures by keys:" + endportKey + "," + enclosureKey, e);
        }
    }

    @Override
    @WebMethod
    @Deprecated
    public EnclosureDO[] getEnclosures() throws SanServiceException, SanNotFoundException {
        try {
            EnclosureImpl[] ens = SanManager.getInstance().getEnclosures();
            // Only a null array counts as not found. An empty array is returned as it is.
            if (ens == null) {
                throw new SanNotFoundException("Couldn't get Enclosures");
            }
            EnclosureDO[] ret = new EnclosureDO[ens.length];
            for (int i = 0; i < ens.length; i++) {
                ret[i] = new EnclosureDO(ens[i]);
            }
            if (ret.length == 0) {
                return new EnclosureDO[0];
            } else {
                return ret;
            }
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEnclosures():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEnclosures():", e);
            throw new SanServiceException("Cannot get all enclosures", e);
        }
    }

    @Override
    @WebMethod
    @Deprecated
    public EnclosureDO getEnclosureByName(String name) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            if (name == null) {
                throw new InvalidArgumentException("Invalid enclosure name:" + name);
            }
            // The name is trimmed before lookup, so surrounding whitespace is ignored. A blank
            // name is searched as an empty string.
            EnclosureImpl en = SanManager.getInstance().findEnclosureByName(name.trim());
            if (en == null) {
                throw new SanNotFoundException("Unable to get enclosure by name");
            }
            return new EnclosureDO(en);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEnclosureByName():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEnclosureByName():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEnclosureByName():", e);
            throw new SanServiceException("Cannot get enclosure by name:" + name, e);
        }
    }

    @Override
    @WebMethod
    public EnclosureDO getEnclosureByDbId(long dbId) throws SanServiceException, InvalidArgumentException {
        try {
            // Zero is accepted and only negative ids are rejected. A null result from the search
            // is returned to the caller as it is, without a not-found fault.
            if (dbId < 0) {
                throw new InvalidArgumentException("Invalid enclosure db id :" + dbId);
            }
            EnclosureDO en = SearchHandler.getInstance().getEnclosureByDbId(dbId);
            return en;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEnclosureByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEnclosureByDbId():", e);
            throw new SanServiceException("Cannot get enclosure by dbId:" + dbId, e);
        }
    }

    @Override
    @WebMethod
    public VmDO getVmByDbId(long dbId) throws SanServiceException, InvalidArgumentException {
        try {
            // Zero is accepted and only negative ids are rejected. A null VM from the search is
            // returned as it is.
            if (dbId < 0) {
                throw new InvalidArgumentException("Invalid Vm db id :" + dbId);
            }
            VmDO en = SearchHandler.getInstance().getVmByDbId(dbId);
            return en;
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getVmByDbId():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getVmByDbId():", e);
            throw new SanServiceException("Cannot get vm by dbId:" + dbId, e);
        }
    }

    @Override
    @WebMethod
    public EnclosureDO getEnclosureByKey(NameKeyDO key) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            if (key == null) {
                throw new InvalidArgumentException("Invalid enclosure key:" + key);
            }
            // Only the name is taken from the key to build the lookup key.
            EnclosureImpl en = SanManager.getInstance().findEnclosureByPK(new NameKey(key.getName()));
            if (en == null) {
                throw new SanNotFoundException("Could not get enclosure by key");
            }
            return new EnclosureDO(en);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEnclosureByKey():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEnclosureByKey():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEnclosureByKey():", e);
            throw new SanServiceException("Cannot get enclosure by key:" + key, e);
        }
    }

    @Override
    @WebMethod
    public EnclosureDO getEnclosureByPWwn(WwnDO wwn) throws SanServiceException, InvalidArgumentException,
            SanNotFoundException {
        try {
            // A WwnDO with no value is rejected here, before toWwn is called.
            if (wwn == null || wwn.getValue() == null) {
                throw new InvalidArgumentException("Invalid enclosure pwwn:" + wwn);
            }
            EnclosureImpl en = SanManager.getInstance().findEnclosureByPortWwn(wwn.toWwn());
            if (en == null) {
                throw new SanNotFoundException("Couldn't get enclosure by PWWN");
            }
            return new EnclosureDO(en);
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in getEnclosureByPWwn():", e);
            throw e;
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getEnclosureByPWwn():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getEnclosureByPWwn():", e);
            throw new SanServiceException("Cannot get enclosure by pwwn:" + wwn, e);
        }
    }

    @Override
    @WebMethod
    public void updateEnclosure(EnclosureDO value) throws SanServiceException, InvalidArgumentException {
        try {
            // Only the object and its key are checked. A null type makes value.getType().value()
            // throw, and that is reported as SanServiceException.
            if (value == null || value.getKey() == null) {
                throw new InvalidArgumentException("Invalid enclosure vaule:" + value);
            }
            NameKeyDO key = value.getKey();
            // The key supplies both the domain key and the name passed to the manager.
            SanManager.getInstance()
                    .updateEnclosure(key.toDomain(), key.getName(), value.getIpAddress(), value.getDmPath(),
                            value.getType().value(), value.getVendor(), value.getModel(), value.getVersion());
        } catch (InvalidArgumentException e) {
            logger.warn("SanWS caught exception in updateEnclosure():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in updateEnclosure():", e);
            throw new SanServiceException("Cannot update enclosure with:" + value, e);
        }
    }

    @Override
    @WebMethod
    @Deprecated
    public EnclosureDO[] getHosts() throws SanServiceException, SanNotFoundException {
        try {
            FabricImpl[] fabrics = SanManager.getInstance().getFabrics();
            if (fabrics == null) {
                throw new SanNotFoundException("Couldn't get fabrics");
            }
            ArrayList<EnclosureDO> retList = new ArrayList<EnclosureDO>();
            // Enclosures are not de-duplicated across fabrics. One returned by two fabrics appears
            // twice in the result.
            for (FabricImpl fabric : fabrics) {
                // enclosure type 1: hosts
                EnclosureImpl[] encls = fabric.getEnclosures(1);
                if (encls != null) {
                    for (EnclosureImpl encl : encls) {
                        retList.add(new EnclosureDO(encl));
                    }
                }
            }
            if (retList.size() == 0) {
                return new EnclosureDO[0];
            }
            return retList.toArray(new EnclosureDO[0]);
        } catch (SanNotFoundException e) {
            logger.warn("SanWS caught exception in getHosts():", e);
            throw e;
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getHosts():", e);
            throw new SanServiceException("Cannot get all hosts", e);
        }
    }
}
