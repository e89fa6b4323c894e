/*
 * Serves the SOAP operations for LAN discovery, deep discovery and LAN licensing. Most calls check
 * their arguments, then hand the work to the DCManager singleton, which holds the LAN, its CDP
 * seed tasks and their states. The discover entry points build an SnmpUserOpt and a DiscAttrsDO
 * and pass them through the private discoverLan, which resolves the addresses and starts a task
 * owned by the current web user. Deep discovery notifications change a task's DiscStateType and
 * deep status, then store it through LanPersistentManager. License queries go to FMServerImpl and
 * FileLicensingHelper, and table and deep-discovery requests go to static SanWS helpers. Failures
 * are logged and either rethrown as DiscoveryException or returned as a CallResultDO with code 1.
 */
package com.cisco.dcbu.jaxws.discv.ep;

import com.cisco.dcbu.jaxws.discv.wo.AuthPrivacyTypeDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscAttrsDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscFlagTypeDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscStatusDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscTaskKeyDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscTaskTypeDO;
import com.cisco.dcbu.jaxws.discv.wo.LanObjectDO;
import com.cisco.dcbu.jaxws.ep.DiscoveryException;
import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.handler.SecurityHandler;
import com.cisco.dcbu.jaxws.san.ep.SanWS;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchLicenseStateDO;
import com.cisco.dcbu.jaxws.wo.DBEntryAdvDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowAdvDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.sm.common.dto.LicenseInfoFlex;
import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.common.type.DiscStatusType;
import com.cisco.dcbu.sm.common.type.DiscTaskType;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.LanPersistentManager;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.pm.PM;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

/**
 * LAN Discovery related APIs
 */
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/DiscoveryWSService", urlPattern = "/DiscoveryWS")
@WebService(endpointInterface = "com.cisco.dcbu.jaxws.discv.ep.DiscoverySEI", name = "Discovery", serviceName = "DiscoveryService")
@Stateless
public class DiscoveryWS implements DiscoverySEI {
    /**
     * Static logger on the "fms.ws" log4j category, shared by every operation. Failures are logged
     * at warn level, and notification payloads are logged at info level only when isTraceable() is
     * true.
     */
    final static TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.ws"), false, false, false, false);

    /**
     * SNMPv3 entry point that returns the key of the new task. Null user, pwd or authPrivacy is
     * rejected here, but empty strings pass and are rejected later in discoverLan, which requires
     * a username and password of length at least 1.
     */
    @Override
    @WebMethod
    @WebResult(name = "result")
    public DiscTaskKeyDO discoverLANByUser(@WebParam(name = "user") String user, @WebParam(name = "pwd") String pwd,
            @WebParam(name = "authPrivacy") AuthPrivacyTypeDO authPrivacy,
            @WebParam(name = "enablePwd") String enablePwd, @WebParam(name = "discAttrs") DiscAttrsDO discAttrs)
            throws DiscoveryException, InvalidArgumentException {
        if ((user == null) || (pwd == null) || (authPrivacy == null))
            throw new InvalidArgumentException("Invalid user credential");
        // Builds the credential with a null community, the numeric code of authPrivacy and a
        // trailing true. discoverLANByCommunity fills the same slots the other way round: null
        // user and password, a community string and false.
        SnmpUserOpt snmpUser = new SnmpUserOpt(user, pwd, null, authPrivacy.value(), true);

        // Only this caller checks for a non-empty IP array. discoverLan reads swIPs[0] and
        // swIPs.length without checking them again.
        if ((discAttrs == null) || (discAttrs.getSwIPs() == null) || (discAttrs.getSwIPs().length == 0)) {
            throw new InvalidArgumentException("Invalid discovery attributes");
        }

        // Whatever discoverLan throws reaches the SOAP client unchanged: InvalidArgumentException
        // for bad credentials or addresses, DiscoveryException when the task cannot be created.
        return discoverLan(snmpUser, enablePwd, discAttrs);
    }

    /**
     * SNMPv2 entry point. Only a null community is rejected, so an empty string passes both this
     * check and the non-v3 check in discoverLan.
     */
    @Override
    @WebMethod
    @WebResult(name = "result")
    public DiscTaskKeyDO discoverLANByCommunity(@WebParam(name = "commnityString") String communityString,
            @WebParam(name = "discAttrs") DiscAttrsDO discAttrs) throws DiscoveryException, InvalidArgumentException {
        if ((communityString == null)) {
            throw new InvalidArgumentException("Invalid user credential");
        }

        // Passes 1 in the auth-privacy slot and false in the last slot, so discoverLan takes its
        // community branch.
        SnmpUserOpt snmpUser = new SnmpUserOpt(null, null, communityString, 1, false);

        if ((discAttrs == null) || (discAttrs.getSwIPs() == null) || (discAttrs.getSwIPs().length == 0)) {
            throw new InvalidArgumentException("Invalid discovery attributes");
        }

        // The enable password is always null on this path.
        return discoverLan(snmpUser, null, discAttrs);
    }

    /**
     * Starts a hop-limited discovery from one seed and reports the outcome as a CallResultDO
     * rather than a task key. A null credential or seed throws before the try block. Any exception
     * from discoverLan, including InvalidArgumentException, becomes CallResultDO(1, "Failed to
     * discover LAN: " + message).
     */
    @Override
    @WebMethod
    @WebResult(name = "result")
    public CallResultDO discoverLanByMaxHop(@WebParam(name = "seedIp") String seedIp,
            @WebParam(name = "userCredential") SnmpCredentialDO userCredential, @WebParam(name = "maxHop") int maxHop,
            @WebParam(name = "enablePwd") String enablePwd, @WebParam(name = "groupDbId") long groupDbId,
            @WebParam(name = "serverIpaddress") String serverIpaddress) {

        if ((userCredential == null)) {
            throw new InvalidArgumentException("Invalid user credential");
        }

        // The SnmpCredentialDO decides for itself whether the result is v3 or community based.
        // discoverLan then checks the fields that match that choice.
        SnmpUserOpt snmpUser = userCredential.toUserOpt();
        // This check runs after toUserOpt, so a null credential has already been rejected at this
        // point.
        if (seedIp == null) {
            throw new InvalidArgumentException("Invalid seed:" + seedIp);
        }

        // discoverLan reads the seed back through getSwIPs()[0] and the hop limit through
        // getMaxHop(). The LAN_MAXHOP code is what sends it into the hop branch.
        DiscAttrsDO discAttrs = new DiscAttrsDO(DiscTaskType.LAN_MAXHOP.value(), maxHop, seedIp, groupDbId, null);
        try {
            discoverLan(snmpUser, enablePwd, discAttrs);
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to discover LAN", ex);
            return new CallResultDO(1, "Failed to discover LAN: " + ex.getMessage());
        }
        // The task key returned by discoverLan is dropped, so success here only means a task was
        // created.
        return new CallResultDO();
    }

    /**
     * IP-list variant with the same split: a null credential or null array throws, and discovery
     * failures are returned as code 1. An empty array passes the null check, resolves to no
     * addresses in discoverLan and comes back as CallResultDO(1, "Failed to discover LAN: Invalid
     * seed ip addresses: []").
     */
    @Override
    @WebMethod
    @WebResult(name = "result")
    public CallResultDO discoverLanByIPs(@WebParam(name = "seedIps") String[] seedIps,
            @WebParam(name = "userCredential") SnmpCredentialDO userCredential,
            @WebParam(name = "enablePwd") String enablePwd, @WebParam(name = "groupDbId") long groupDbId,
            @WebParam(name = "serverIpaddress") String serverIpaddress) {

        if ((userCredential == null)) {
            throw new InvalidArgumentException("Invalid user credential");
        }

        SnmpUserOpt snmpUser = userCredential.toUserOpt();
        if (seedIps == null) {
            throw new InvalidArgumentException("Invalid seeds:" + seedIps);
        }
        // The hop value 1 is stored but never read, because only the LAN_MAXHOP branch of
        // discoverLan uses maxHop.
        DiscAttrsDO discAttrs = new DiscAttrsDO(DiscTaskType.LAN_IPLIST.value(), 1, seedIps, groupDbId, null);
        try {
            discoverLan(snmpUser, enablePwd, discAttrs);
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to discover LAN", ex);
            return new CallResultDO(1, "Failed to discover LAN: " + ex.getMessage());
        }
        return new CallResultDO();
    }

    /**
     * Shared core of the discover operations. It checks the credential fields for the SNMP version
     * in use, branches on the task type, turns strings into InetAddress values and asks DCManager
     * to create a CdpSeedImpl owned by getCurrentUsername(). The result is a DiscTaskKeyDO holding
     * the task id, task name and task type code. The DCManager cause is only logged; the
     * DiscoveryException it throws carries the switch list, not the cause.
     */
    private DiscTaskKeyDO discoverLan(SnmpUserOpt snmpUser, String enablePwd, DiscAttrsDO discAttrs)
            throws DiscoveryException, InvalidArgumentException {

        DCManager dcm = DCManager.getInstance();

        DiscTaskTypeDO discType = discAttrs.getTaskType();
        String[] swIPs = discAttrs.getSwIPs();
        int maxHop = discAttrs.getMaxHop();
        long groupId = discAttrs.getGroupId();

        // Validate user credential
        if (snmpUser.isV3()) {
            // For v3 the username and password must both be non-null and non-empty. The rejection
            // message includes the offending value.
            if ((snmpUser.getUsername() == null) || (snmpUser.getUsername().length() < 1))
                throw new InvalidArgumentException("Invalid username: " + snmpUser.getUsername());
            if ((snmpUser.getPassword() == null) || (snmpUser.getPassword().length() < 1))
                throw new InvalidArgumentException("Invalid password: " + snmpUser.getPassword());
        } else {
            // For community credentials only null is rejected; an empty community is accepted.
            if ((snmpUser.getCommunity() == null))
                throw new InvalidArgumentException("Invalid community: " + snmpUser.getCommunity());
        }

        // Only swIPs[0] is used as the seed, and any further entries are ignored.
        if (discType == DiscTaskTypeDO.LAN_MAXHOP) {
            InetAddress seedIp = null;
            String ipAddr = null;
            // The try block also catches an empty or null array. For an empty array, swIPs[0]
            // throws before ipAddr is set, so the message reads "Invalid seed ip address: null".
            // getByName accepts literal addresses and host names, and a name that cannot be
            // resolved ends up here as well.
            try {
                ipAddr = swIPs[0];
                seedIp = InetAddress.getByName(ipAddr);
            } catch (Exception ex) {
                throw new InvalidArgumentException("Invalid seed ip address: " + ipAddr);
            }
            try {
                String dcnmUser = getCurrentUsername();
                // The task is created under the web user, so its owner is "admin" when no security
                // token is present.
                CdpSeedImpl task = dcm.discoverLan(seedIp, maxHop, snmpUser, enablePwd, groupId, dcnmUser, true);
                DiscTaskKeyDO taskKey = new DiscTaskKeyDO(task.getTaskKey().getId(), task.getTaskKey().getName(),
                        task.getBase().getTaskType().value());
                return taskKey;
            } catch (Exception ex) {
                _Tracer.warn("DiscoveryWS failed to discover LAN task with switches:" + Arrays.toString(swIPs), ex);
                throw new DiscoveryException("Cannot create LAN task with switches:" + Arrays.toString(swIPs));
            }
        } else if (discType == DiscTaskTypeDO.LAN_IPLIST) {
            // Entries that cannot be resolved are logged and skipped instead of failing the call.
            // For example, with three entries of which one fails to resolve, the task is started
            // with the other two addresses.
            List<InetAddress> swList = new ArrayList<InetAddress>(swIPs.length);
            for (String ip : swIPs) {
                try {
                    swList.add(InetAddress.getByName(ip));
                } catch (Exception ex) {
                    _Tracer.warn("DiscoveryWS failed to discover LAN task for ip:" + ip);
                }
            }

            // Fails only when none of the entries resolved. Every given string then appears in the
            // message.
            if (swList.size() == 0) {
                throw new InvalidArgumentException("Invalid seed ip addresses: " + Arrays.toString(swIPs));
            }
            try {
                String dcnmUser = getCurrentUsername();
                CdpSeedImpl task = dcm.discoverLan(swList, snmpUser, enablePwd, groupId, dcnmUser, true);
                DiscTaskKeyDO taskKey = new DiscTaskKeyDO(task.getTaskKey().getId(), task.getTaskKey().getName(),
                        task.getBase().getTaskType().value());
                return taskKey;
            } catch (Exception ex) {
                _Tracer.warn("DiscoveryWS failed to discover LAN task with switches:" + Arrays.toString(swIPs), ex);
                throw new DiscoveryException("Cannot create LAN task  with switches:" + Arrays.toString(swIPs));
            }
        } else {
            // Reached for any task type other than LAN_MAXHOP or LAN_IPLIST, including a null
            // type, since the comparisons above are reference checks and never dereference
            // discType.
            _Tracer.warn("DiscoveryWS failed to discover LAN task with type:" + discType);
            throw new DiscoveryException("Cannot create LAN task with type:" + discType);
        }
    }

    /**
     * Starts a rediscovery of the whole LAN through DCManager. Unlike the flag variant, it does
     * not first return when no LAN exists.
     */
    @Override
    @WebMethod
    public void rediscoverLAN() throws DiscoveryException {
        DCManager dcm = DCManager.getInstance();
        try {
            dcm.rediscoverLan();
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to rediscover LAN", ex);
            throw new DiscoveryException("Failed to rediscover LAN:" + ex.getMessage());
        }
    }

    @Override
    @WebMethod
    public void rediscoverLANByFlag(@WebParam(name = "discFlag") DiscFlagTypeDO discFlag) throws DiscoveryException,
            InvalidArgumentException {
        // Both null and UNKNOWN are refused before DCManager is touched.
        if ((discFlag == null) || (discFlag == DiscFlagTypeDO.UNKNOWN))
            throw new InvalidArgumentException("Invalid discovery flag:" + discFlag);

        DCManager dcm = DCManager.getInstance();
        // With no LAN loaded the call returns quietly and no error reaches the client.
        if (dcm.getLan() == null)
            return;

        try {
            // FULL behaves like rediscoverLAN and returns from inside the try block.
            if (discFlag == DiscFlagTypeDO.FULL) {
                dcm.rediscoverLan();
                return;
            } else if ((discFlag == DiscFlagTypeDO.DEEP) || (discFlag == DiscFlagTypeDO.DEEPFAILED)) {
                // Walks the CDP seed tasks of the LAN and skips any whose base reports no deep
                // task.
                List<CdpSeedImpl> tasks = dcm.getLan().getCdpSeeds();
                for (CdpSeedImpl task : tasks) {
                    if (!task.getBase().haveDeepTask()) {
                        continue;
                    }
                    // Key of the seed's deep task, built from its deep task id with no name and
                    // the LAN_DEEP type code.
                    DiscTaskKeyDO taskKey = new DiscTaskKeyDO(task.getDeepTaskId(), null, DiscTaskType.LAN_DEEP.value());
                    List<EthSwitchImpl> sws = task.getDiscoveredEthSwitches();
                    List<String> ipList = new ArrayList<String>();
                    List<Boolean> licList = new ArrayList<Boolean>();
                    for (EthSwitchImpl sw : sws) {
                        // A switch is counted only if it has an IP address and its base allows
                        // deep discovery. Both lists grow together, so lics[i] is the license flag
                        // of the switch at swIPs[i].
                        if ((sw.getIpAddress() != null) && sw.getBase().allowDeepDiscovery()) {
                            ipList.add(sw.getIpAddress());
                            licList.add(sw.getBase().isLicensed());
                        }
                    }

                    String[] swIPs = new String[ipList.size()];
                    ipList.toArray(swIPs);
                    boolean[] lics = new boolean[licList.size()];
                    for (int i = 0; i < licList.size(); i++) {
                        lics[i] = licList.get(i).booleanValue();
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure inside the block is logged with its cause, but the exception thrown to
            // the client carries only the flag.
            _Tracer.warn("DiscoveryWS failed to rediscover LAN", ex);
            throw new DiscoveryException("Failed to rediscover LAN with flag:" + discFlag);
        }
        _Tracer.warn("DiscoveryWS failed to rediscover LAN with flag:" + discFlag);
        throw new DiscoveryException("Failed to rediscover LAN with flag:" + discFlag);
    }

    @Override
    @WebMethod
    public void rediscoverLANByTask(@WebParam(name = "taskKey") DiscTaskKeyDO taskKey,
            @WebParam(name = "discFlag") DiscFlagTypeDO discFlag) throws DiscoveryException, InvalidArgumentException {
        // Checks the task key before the flag, so a call with both arguments null reports the
        // task.
        if (taskKey == null)
            throw new InvalidArgumentException("Invalid discovery task:" + taskKey);

        if ((discFlag == null) || (discFlag == DiscFlagTypeDO.UNKNOWN))
            throw new InvalidArgumentException("Invalid discovery flag:" + discFlag);

        DCManager dcm = DCManager.getInstance();
        try {
            // Looks up the seed by its deep task id, unlike setLANManaged, which looks up by seed
            // key. There is no LAN check here, so a missing LAN shows up as an exception inside
            // the try block and is reported as DiscoveryException with its cause.
            CdpSeedImpl task = dcm.getLan().findTaskByDeepTask(taskKey.getTaskId());
            // An unknown deep task id ends the call quietly with no error.
            if (task == null) {
                // task not found.
                return;
            }
            if ((discFlag == DiscFlagTypeDO.DEEP) || (discFlag == DiscFlagTypeDO.DEEPFAILED)) {
                List<EthSwitchImpl> sws = task.getDiscoveredEthSwitches();
                List<String> ipList = new ArrayList<String>();
                List<Boolean> licList = new ArrayList<Boolean>();
                for (EthSwitchImpl sw : sws) {
                    // Same filter as the flag variant: only switches with an IP that allow deep
                    // discovery. The IP and license arrays keep matching indexes.
                    if ((sw.getIpAddress() != null) && sw.getBase().allowDeepDiscovery()) {
                        ipList.add(sw.getIpAddress());
                        licList.add(sw.getBase().isLicensed());
                    }
                }

                String[] swIPs = new String[ipList.size()];
                ipList.toArray(swIPs);
                boolean[] lics = new boolean[licList.size()];
                for (int i = 0; i < licList.size(); i++) {
                    lics[i] = licList.get(i).booleanValue();
                }
            }
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to rediscover LAN", ex);
            // This wrapper keeps the original exception as its cause, while most other operations
            // in this class pass only its message.
            throw new DiscoveryException("Failed to rediscover LAN", ex);
        }
        _Tracer.warn("DiscoveryWS failed to rediscover LAN with task:" + taskKey + ", and flag:" + discFlag);
        throw new DiscoveryException("Failed to rediscover LAN with task:" + taskKey + ", and flag:" + discFlag);
    }

    @Override
    @WebMethod
    public void removeLAN(@WebParam(name = "lanTaskKey") DiscTaskKeyDO lanTaskKey) throws DiscoveryException,
            InvalidArgumentException {
        if (lanTaskKey == null) {
            throw new InvalidArgumentException("Invalid discovery task:" + lanTaskKey);
        }

        DCManager dcm = DCManager.getInstance();
        try {
            // The client's task id is wrapped in a server-side TaskKey before DCManager removes
            // the task.
            TaskKey taskKey = new TaskKey(lanTaskKey.getTaskId());
            dcm.removeTask(taskKey, true);
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to remove LAN task:" + ex.getMessage(), ex);
            throw new DiscoveryException("Failed to remove LAN task:" + ex.getMessage());
        }
    }

    @Override
    @WebMethod
    public void cleanLAN() throws DiscoveryException {
        DCManager dcm = DCManager.getInstance();
        try {
            // Removes the whole LAN through DCManager in a single call. Any failure is logged and
            // its message is returned inside a DiscoveryException.
            dcm.removeLan(null, true, true);
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to clean LAN:" + ex.getMessage(), ex);
            throw new DiscoveryException("Failed to clean LAN:" + ex.getMessage());
        }
    }

    @Override
    @WebResult(name = "result")
    @WebMethod
    public DiscStatusDO[] getLANTaskStatus() throws DiscoveryException, InvalidArgumentException {
        DCManager dcm = DCManager.getInstance();
        try {
            // Builds one DiscStatusDO per task, in the order getTasks returns them, holding the
            // task key, type and status. With no tasks the result is an empty array rather than
            // null.
            List<CdpSeedImpl> tasks = dcm.getTasks();
            DiscStatusDO[] statusAry = new DiscStatusDO[tasks.size()];
            for (int i = 0; i < tasks.size(); i++) {
                CdpSeedImpl task = tasks.get(i);
                statusAry[i] = new DiscStatusDO(task.getTaskKey(), task.getBase().getTaskType(), task.getDiscStatus());
            }
            return statusAry;
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to get LAN task status:" + ex.getMessage(), ex);
            throw new DiscoveryException("Failed to get LAN task status:" + ex.getMessage());
        }
    }

    @Override
    @WebMethod
    @WebResult(name = "result")
    public DiscStatusDO getLANDiscoveryStatus() throws DiscoveryException {
        DCManager dcm = DCManager.getInstance();
        try {
            // Wraps the overall LAN discovery status that DCManager reports in a single
            // DiscStatusDO.
            return new DiscStatusDO(dcm.getLanDiscoveryStatus());
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to get LAN discovery status:" + ex.getMessage(), ex);
            throw new DiscoveryException("Failed to get LAN discovery status:" + ex.getMessage());
        }
    }

    /**
     * Sets whether one CDP seed task can be managed. A null key throws InvalidArgumentException,
     * and the call returns quietly when no LAN exists.
     */
    @Override
    public void setLANManaged(@WebParam(name = "lanTaskKey") DiscTaskKeyDO lanTaskKey,
            @WebParam(name = "managed") boolean managed) throws DiscoveryException {
        DCManager dcm = DCManager.getInstance();
        if (lanTaskKey == null) {
            throw new InvalidArgumentException("Invalid discovery task:" + lanTaskKey);
        }
        if (dcm.getLan() == null)
            return;

        try {
            TaskKey taskKey = new TaskKey(lanTaskKey.getTaskId());
            // Looks the task up by its seed key, the DB id the client was given.
            CdpSeedImpl task = dcm.getLan().findCdpSeedBySeedPK(taskKey);
            if (task == null) {
                // This exception is thrown inside the try block, so the catch wraps it again. The
                // client sees "Failed to change LAN task manageability:Cannot find the task by
                // key:" followed by the key.
                throw new DiscoveryException("Cannot find the task by key:" + lanTaskKey);
            }
            task.setManageable(managed);
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to change LAN task manageability:" + ex.getMessage(), ex);
            throw new DiscoveryException("Failed to change LAN task manageability:" + ex.getMessage());
        }
    }

    @Override
    @WebMethod
    public void manageLAN() throws DiscoveryException {
        DCManager dcm = DCManager.getInstance();
        // Returns quietly when no LAN is loaded, so calling this with no LAN is not an error.
        if (dcm.getLan() == null)
            return;
        try {
            dcm.manageLan();
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to manage LAN:" + ex.getMessage(), ex);
            throw new DiscoveryException("Failed to manage LAN:" + ex.getMessage());
        }
    }

    @Override
    @WebMethod
    public void unmanageLAN() throws DiscoveryException {
        DCManager dcm = DCManager.getInstance();
        // Same quiet return as manageLAN when there is no LAN.
        if (dcm.getLan() == null)
            return;
        try {
            dcm.unmanageLan();
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to unmanage LAN:" + ex.getMessage(), ex);
            throw new DiscoveryException("Failed to unmanage LAN:" + ex.getMessage());
        }
    }

    @Override
    @WebMethod
    public void changeLANCredentialsByUser(@WebParam(name = "lanTaskKey") DiscTaskKeyDO lanTaskKey,
            @WebParam(name = "user") String user, @WebParam(name = "pwd") String pwd,
            @WebParam(name = "authPrivacy") AuthPrivacyTypeDO authPrivacy,
            @WebParam(name = "enablePwd") String enablePwd, @WebParam(name = "forceSet") boolean forceSet)
            throws DiscoveryException, InvalidArgumentException {
        // The task key is checked before the credentials, so a call with both null reports the
        // task.
        if (lanTaskKey == null) {
            throw new InvalidArgumentException("Invalid discovery task:" + lanTaskKey);
        }

        // Empty strings pass this check. No length check like the one in discoverLan runs on this
        // path.
        if ((user == null) || (pwd == null) || (authPrivacy == null)) {
            throw new InvalidArgumentException("Invalid user credential info");
        }
        DCManager dcm = DCManager.getInstance();
        try {
            // Arguments follow the v3 layout used when building SnmpUserOpt: user, password, null
            // community, auth-privacy code and true, then the enable password and forceSet.
            dcm.changeTaskCredentials(lanTaskKey.toBase(), user, pwd, null, authPrivacy.value(), true, enablePwd,
                    forceSet);
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to change credential:" + ex.getMessage(), ex);
            throw new DiscoveryException("DiscoveryWS failed to change credential:" + ex.getMessage(), ex);
        }
    }

    @Override
    @WebMethod
    public void changeLANCredentialsByCommunity(@WebParam(name = "lanTaskKey") DiscTaskKeyDO lanTaskKey,
            @WebParam(name = "commnityString") String communityString, @WebParam(name = "forceSet") boolean forceSet)
            throws DiscoveryException, InvalidArgumentException {
        if (lanTaskKey == null) {
            throw new InvalidArgumentException("Invalid discovery task:" + lanTaskKey);
        }

        if ((communityString == null)) {
            throw new InvalidArgumentException("Invalid user credential info");
        }

        DCManager dcm = DCManager.getInstance();
        try {
            // Community layout: null user and password, the community string, auth-privacy code 0,
            // false, and no enable password.
            dcm.changeTaskCredentials(lanTaskKey.toBase(), null, null, communityString, 0, false, null, forceSet);
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to change credential:" + ex.getMessage(), ex);
            throw new DiscoveryException("DiscoveryWS failed to change credential:" + ex.getMessage(), ex);
        }
    }

    /**
     * Update deep discovery task status
     * 
     * @param discStatus
     * @throws DiscoveryException
     * @throws InvalidArgumentException
     */
    @Override
    @WebMethod
    public void notifyDeepLANTaskStatus(@WebParam(name = "discStatus") DiscStatusDO discStatus)
            throws DiscoveryException, InvalidArgumentException {
        // Receives a status report for a deep discovery task and updates the matching CDP seed
        // task. If no task matches, nothing changes and no error is raised.
        if (discStatus == null) {
            throw new InvalidArgumentException("Invalid deep discovery task status:" + discStatus);
        }

        // The inner null check always passes, because a null discStatus was already rejected
        // above. getTaskKey() is dereferenced only while tracing is on.
        if (_Tracer.isTraceable()) {
            _Tracer.info("Inside DiscoveryWS -> notifyDeepLANTaskStatus()");
            if (discStatus != null) {
                _Tracer.info("LAN discStatus.getTaskKey().getTaskId() ==> " + discStatus.getTaskKey().getTaskId());
                _Tracer.info("LAN discStatus.getStatus() ==> " + discStatus.getStatus());
                _Tracer.info("LAN discStatus.getStatusBase() ==> " + discStatus.getStatusBase());
            }
        }

        DCManager dcm = DCManager.getInstance();
        try {
            // Matches the reported id against each task's own DB id, whereas notifyDeepTaskRemoved
            // matches it against each task's deep task id.
            long deepTaskId = discStatus.getTaskKey().getTaskId();
            for (CdpSeedImpl task : dcm.getTasks()) {
                if (task.getDBID() == deepTaskId) {
                    // The state is read once before any change, so each if below tests the
                    // original value. The transitions come in pairs with different starting
                    // values, so at most one of them applies.
                    DiscStateType discState = task.getDiscState();
                    DiscStatusDO.StatusType deepStatus = discStatus.getStatus();
                    // STARTED leaves the task untouched and returns before anything is stored.
                    if (deepStatus == DiscStatusDO.StatusType.STARTED) {
                        // do not update. the cdp task will keep successful.
                        return;
                    } else if ((deepStatus != DiscStatusDO.StatusType.NONEXIST)
                            && (deepStatus != DiscStatusDO.StatusType.UNMANAGED)) {
                        // Any other status except NONEXIST and UNMANAGED adds deep management.
                        // CDPMANAGE becomes FULLMANAGE and UNMANAGE becomes DEEPMANAGE, and other
                        // states stay as they are.
                        if (discState == DiscStateType.CDPMANAGE) {
                            task.setDiscState(DiscStateType.FULLMANAGE);
                        }
                        if (discState == DiscStateType.UNMANAGE) {
                            task.setDiscState(DiscStateType.DEEPMANAGE);
                        }
                    } else {
                        // NONEXIST also clears the deep task id to -1. For both NONEXIST and
                        // UNMANAGED, deep management is removed: FULLMANAGE becomes CDPMANAGE and
                        // DEEPMANAGE becomes UNMANAGE.
                        if (deepStatus == DiscStatusDO.StatusType.NONEXIST) {
                            task.setDeepTaskId(-1L);
                        }
                        if (discState == DiscStateType.FULLMANAGE) {
                            task.setDiscState(DiscStateType.CDPMANAGE);
                        }
                        if (discState == DiscStateType.DEEPMANAGE) {
                            task.setDiscState(DiscStateType.UNMANAGE);
                        }
                    }

                    // The reported status and its details are copied onto the task base before the
                    // task is stored. The break after storing means only the first matching task
                    // is updated.
                    task.getBase().setDeepDiscStatus(discStatus.getStatusBase());
                    task.getBase().setDeepDiscDescription(discStatus.getStatusDetails());
                    LanPersistentManager.getInstance().updateCdpTaskStatus(task);
                    break;
                }
            }
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed update deep discovery status:" + ex.getMessage(), ex);
            throw new DiscoveryException("DiscoveryWS failed to deep discovery status:" + ex.getMessage(), ex);
        }
    }

    @Override
    @WebMethod
    public void notifyDeepTaskRemoved(@WebParam(name = "deepTaskKey") DiscTaskKeyDO deepTaskKey)
            throws DiscoveryException, InvalidArgumentException {

        // Handles removal of a deep discovery task. Only a null key is rejected; an id that
        // matches no task is ignored.
        if (deepTaskKey == null) {
            throw new InvalidArgumentException("Invalid deep discovery task key:" + deepTaskKey);
        }

        if (_Tracer.isTraceable())

        {
            _Tracer.info("Inside DiscoveryWS -> notifyDeepTaskRemoved()");
            _Tracer.info("deepTaskKey ==> " + deepTaskKey);
        }

        DCManager dcm = DCManager.getInstance();
        try {
            // Matches on the task's deep task id rather than its DB id.
            long deepTaskId = deepTaskKey.getTaskId();
            for (CdpSeedImpl task : dcm.getTasks()) {
                if (task.getDeepTaskId() == deepTaskId) {
                    DiscStateType discState = task.getDiscState();
                    // Clears the deep task id to -1 first. The state transitions below use the
                    // value read just before, with the same downgrade rules as the NONEXIST case
                    // in notifyDeepLANTaskStatus.
                    task.getBase().setDeepTaskId(-1L);
                    if (discState == DiscStateType.FULLMANAGE) {
                        task.setDiscState(DiscStateType.CDPMANAGE);
                    }
                    if (discState == DiscStateType.DEEPMANAGE) {
                        task.setDiscState(DiscStateType.UNMANAGE);
                    }

                    // Marks the deep status NONEXIST and sets the deep update time to the current
                    // epoch milliseconds.
                    task.getBase().setDeepDiscStatus(DiscStatusType.NONEXIST);
                    task.setDeepUpdateTime(System.currentTimeMillis());

                    List<EthSwitchImpl> sws = task.getDiscoveredEthSwitches();
                    for (EthSwitchImpl sw : sws) {
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            _Tracer.warn("DiscoveryWS failed to update deep discovery task remove status:" + ex.getMessage(), ex);
            throw new DiscoveryException("DiscoveryWS failed to update deep discovery task remove status:"
                    + ex.getMessage(), ex);
        }
    }

    @Override
    @WebMethod
    public void notifyDeepLANMemberChanged(@WebParam(name = "deepTaskKey") DiscTaskKeyDO deepTaskKey,
            @WebParam(name = "lanObject") LanObjectDO lanObject, @WebParam(name = "attributeName") String attributeName,
            @WebParam(name = "oldValue") String oldValue, @WebParam(name = "newValue") String newValue)
            throws DiscoveryException {
        // Only while tracing is on is deepTaskKey dereferenced.
        if (_Tracer.isTraceable())

        {
            _Tracer.info("Inside DiscoveryWS -> notifyDeepLANMemberChanged()");
            _Tracer.info("TaskId from LAN  ==> " + deepTaskKey.getTaskId());
        }

        // Only lanObject is passed on; the handler singleton decides what the change means.
        LanNotifyMessageHandler.getInstance().handleLANMemberChangeMsg(lanObject);
    }

    /*
     * LAN License API's
     */

    /**
     * Returns true if at least one LAN license file is installed or not.
     * 
     * @return boolean true or false
     */
    @Override
    @WebMethod(operationName = "hasAtLeastOneLANLicenseFileInstalled")
    @WebResult(name = "result", partName = "result")
    public boolean hasAtLeastOneLANLicenseFileInstalled() {
        // Returns true as soon as it finds a license whose feature maps to product type 2 and
        // which isValid reports as valid. A matching license that is not valid does not end the
        // loop.
        try {
            // look for file licenses
            FMServerRif fmServerRif = FMServerImpl.getInstance();
            List<LicenseInfoFlex> licenseFiles = fmServerRif.getFileLicenseInfo();
            for (LicenseInfoFlex nextLic : licenseFiles) {
                String strFeatureName = nextLic.getFeatureName();
                List<Integer> licProductTypes = FileLicensingHelper.getProductTypes(strFeatureName);

                // if LAN file license is found we're done return true
                if (licProductTypes.contains(2)) {
                    if (nextLic.isValid()) // is it valid not expired
                        return true;
                }
            }
            return false; // no LAN file licenses installed
        } catch (Throwable e) {
            _Tracer.warn("DbAdminWS caught exception in hasAtLeastOneLANLicenseFileInstalled():", e);
            return false;
        }
    } // hasAtLeastOneLANLicenseFileInstalled

    /**
     * Returns the List of LAN Switch License(state).
     * 
     * @return SwitchLicenseStateDO[] swStates
     */
    @Override
    @WebMethod(operationName = "getLANSwitchesLicenseState")
    @WebResult(name = "result", partName = "result")
    public SwitchLicenseStateDO[] getLANSwitchesLicenseState() {
        try {
            List<SwitchAssignedLicenseInfo> swLicenses = FileLicensingHelper.getInstance()
                    .getLanLicenseInfoSwitchAssignment();
            List<SwitchLicenseStateDO> ret = new ArrayList<SwitchLicenseStateDO>();

            // Entries that survive the filter keep their original order in the result.
            for (int i = 0; i < swLicenses.size(); i++) {
                SwitchAssignedLicenseInfo nextSw = swLicenses.get(i);
                // filter out entries without a switch type or switch key
                if ((nextSw.getSwitchType() == -1) || (nextSw.getSwitchKey() == null))
                    continue;
                SwitchLicenseStateDO dto = new SwitchLicenseStateDO(nextSw.getSwitchKey(), nextSw.isLicensed());

                ret.add(dto);
            }
            return ret.toArray(new SwitchLicenseStateDO[ret.size()]);
        } catch (Throwable e) {
            _Tracer.warn("DbAdminWS caught exception in getLanSwitchLicenseState():", e);
            return new SwitchLicenseStateDO[0];
        }

    } // getLANSwitchesLicenseState()

    /**
     * Returns the LanSwitch License(state).
     * 
     * @return boolean swState
     */
    @Override
    @WebMethod(operationName = "getLANSwitchLicenseState")
    @WebResult(name = "result", partName = "result")
    public boolean getLANSwitchLicenseState(String serialNumber) {
        // The switch counts as licensed if any switch on the same chassis as serialNumber is
        // licensed. With no matches it returns false. There is no try block, so helper exceptions
        // reach the client.
        List<SwitchAssignedLicenseInfo> swLicenses = FileLicensingHelper.getInstance()
                .getAllLanSwitchesWithSameChassis(serialNumber);

        for (SwitchAssignedLicenseInfo nextSw : swLicenses) {
            if (nextSw.isLicensed()) {
                return true;
            }
        }
        return false;
    } // getLANSwitchLicenseState()

    /**
     * API to get the LAN with its cdp seed switches from the DB.
     * 
     * @return
     * @throws Exception
     */
    @Override
    @WebMethod(operationName = "getLanWithCdpSeedSwitches_fromDB")
    @WebResult(name = "result", partName = "result")
    public DBEntryAdvDO getLanWithCdpSeedSwitches_fromDB() throws Exception {
        // Copies the column header as is, then copies each row's entry into a DBRowAdvDO, one to
        // one and in order.
        DBEntryDO resp = SanWS.getLanWithCdpSeedSwitches_fromDB_detail();

        DBEntryAdvDO dto = new DBEntryAdvDO();
        dto.setColumn(resp.getColumn());
        List<DBRowAdvDO> rlist = new ArrayList<DBRowAdvDO>();

        for (DBRowDO row : resp.getRows()) {
            DBRowAdvDO newRow = new DBRowAdvDO();
            newRow.setEntry(row.getEntry());
            rlist.add(newRow);
        }
        // Passing a zero-length array lets toArray allocate an array of the right size.
        dto.setRow(rlist.toArray(new DBRowAdvDO[0]));
        return dto;
    }

    /**
     * API to get all the LAN members those are part of the given cdp seed.
     * 
     * @param lanTaskKey
     * @param isFWSM
     * @return
     * @throws Exception
     */
    @Override
    @WebMethod(operationName = "getEthSwitchByCdpSeedDbId")
    @WebResult(name = "result", partName = "result")
    public DBEntryAdvDO getEthSwitchByCdpSeedDbId(long lanTaskKey, boolean isFWSM) throws Exception {

        // Fixed at 0, so every switch of the seed is fetched whether or not it has been deep
        // discovered.
        int deepDiscoveredOption = 0; // 0:fetch all,1: fetch deep discovery switches only,2: fetch non-deep discovered
                                      // switch only

        DBEntryDO resp = SanWS.getEthSwitchByCdpSeedDbId_detail(lanTaskKey, isFWSM, deepDiscoveredOption);
        DBEntryAdvDO dto = new DBEntryAdvDO();
        dto.setColumn(resp.getColumn());
        List<DBRowAdvDO> rlist = new ArrayList<DBRowAdvDO>();

        for (DBRowDO row : resp.getRows()) {
            DBRowAdvDO newRow = new DBRowAdvDO();
            newRow.setEntry(row.getEntry());
            rlist.add(newRow);
        }
        dto.setRow(rlist.toArray(new DBRowAdvDO[0]));
        return dto;
    }

    /**
     * Starts deep discovery for chosen switches of one task. Failures in the V3 check or the
     * candidate check become CallResultDO(1, message). The final SanWS call is outside the try
     * block, so its exceptions reach the caller.
     */
    @Override
    public CallResultDO deepDiscoverForSelectedLanMembers(DiscTaskKeyDO lanTaskKey, String[] ethSwDbIdList)
            throws Exception {
        try {
            if (!SanWS.isTaskV3(lanTaskKey.getTaskId())) {
                return new CallResultDO(1, "LAN task " + lanTaskKey.getTaskId() + " not V3");
            }
            // check that each selected switch is a candidate for deep discovery
            String[] failSwList = SanWS.checkDiscoveryEthSwCandidates4List(ethSwDbIdList);
            // If there is any failed switch, we must reject the request
            if (failSwList.length > 0) {
                // Joins the rejected ids with commas and no spaces. For example, rejected ids 12
                // and 15 produce "not candidate for fresh deep discovery: 12,15".
                StringBuffer sb = new StringBuffer();
                for (String eth : failSwList) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(eth);
                }
                return new CallResultDO(1, "not candidate for fresh deep discovery: " + sb.toString());
            }
        } catch (Exception ex) {
            return new CallResultDO(1, ex.getMessage());
        }
        // Both of the first two arguments are the task id written as a decimal string.
        return SanWS.setEthSw4DeepDiscovery_detail(Long.toString(lanTaskKey.getTaskId()),
                Long.toString(lanTaskKey.getTaskId()), ethSwDbIdList, null);
    }

    @Override
    public CallResultDO deepDiscoverForTask(DiscTaskKeyDO lanTaskKey) throws Exception {
        // Has no try block, so any exception from SanWS reaches the caller, unlike the checks in
        // deepDiscoverForSelectedLanMembers.
        if (!SanWS.isTaskV3(lanTaskKey.getTaskId())) {
            return new CallResultDO(1, "LAN task " + lanTaskKey.getTaskId() + " not V3");
        }
        String cdpSeedDbId = Long.toString(lanTaskKey.getTaskId());
        // SanWS picks the candidate switches for the whole task, instead of the client choosing
        // them.
        String[] ethSwDbIdList = SanWS.getDeepDiscoveryEthSwCandidates4Task(Long.parseLong(cdpSeedDbId));
        // No candidates, whether null or empty, counts as success and starts nothing.
        if (ethSwDbIdList == null || ethSwDbIdList.length == 0) {
            return new CallResultDO(); // nothing to do
        }
        return SanWS.setEthSw4DeepDiscovery_detail(Long.toString(lanTaskKey.getTaskId()), cdpSeedDbId, ethSwDbIdList,
                null);
    }

    /**
     * API to rediscover LAN task.
     * 
     * @param lanTaskKey
     * @return
     */
    @Override
    public CallResultDO deepRediscoverForTask(DiscTaskKeyDO lanTaskKey) {
        // Uses the task id as a decimal string and passes null for the second argument. The key
        // must not be null.
        return SanWS.rediscoverLanTask_detail(Long.toString(lanTaskKey.getTaskId()), null);
    }

    /**
     * API to rediscover LAN switch.
     * 
     * @param lanTaskKey
     * @param ethSwIP
     * @param ethSwId
     * @return
     */
    @Override
    public CallResultDO deepRediscoverForSelectedLanMembers(DiscTaskKeyDO lanTaskKey, String ethSwIP, Long ethSwId) {
        // Hands the task id string, the switch IP and the switch id to SanWS, which performs the
        // rediscovery.
        return SanWS.rediscoverEthSw_detail(Long.toString(lanTaskKey.getTaskId()), ethSwIP, ethSwId);
    }

    /**
     * Supplies the owner for tasks created by discoverLan. It reads the web-service token from
     * SecurityHandler and asks IdentityManager for the user name in it. Without a token it logs a
     * warning and falls back to "admin".
     */
    private String getCurrentUsername() {
        String token = SecurityHandler.getToken();
        if (token != null) {
            return IdentityManager.getInstance().extractToken(token).getUsername();
        } else {
            PM._Logger.warn("Unable to get logged in Username, returning default username Admin!!!!");
            return "admin";
        }
    }
}
