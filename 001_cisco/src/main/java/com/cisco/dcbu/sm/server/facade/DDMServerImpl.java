/*
 * Serves client requests for migration jobs that run on switch service modules, plus the switch
 * setup those jobs need. Job calls resolve each module of a job (SSM1, SSM2, data mover), open a
 * mediator connection with the user's SNMP credential for that fabric, send request PDUs, check
 * the reply status and disconnect. Lookup calls filter the in-memory SAN model and hand VSAN and
 * zone matching to the shared DMMHelper. Several batch setup calls start one thread per target,
 * join them all and return only the failures. Session, user and helper must be set by init or the
 * session constructor before any other call.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;
import com.cisco.dcbu.sm.common.dto.DMMPeerCfg;
import com.cisco.dcbu.sm.common.dto.SSHConfigInfo;
import com.cisco.dcbu.sm.common.dto.SSHConfigKey;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.ddm.DDMDppVi;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMSession;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.DMMException;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.ServerRefFactory;
import com.cisco.dcbu.sm.server.bean.SessionHelper;
import com.cisco.dcbu.sm.server.dmm.DMMHelper;
import com.cisco.dcbu.sm.server.dmm.Mediator;
import com.cisco.dcbu.sm.server.dmm.MediatorFactory;
import com.cisco.dcbu.sm.server.dmm.SshMediator;
import com.cisco.dcbu.sm.server.dmm.SshMediatorRespPdu;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobActionReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobActionResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobInfraCreateReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobInfraCreateResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobModifyReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobQueryReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobQueryResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSchedReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionQueryReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSessionQueryResp;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 *
 *         The implementation of DDM (Data Migration) Server interface
 *
 */

public class DDMServerImpl implements DDMServerRif, Serializable
{

    /**
     * Read once at class load; Boolean.getBoolean is true only when the system property
     * fm.standalone exists and equals "true", ignoring case. When true, createJob does not
     * register its DDMCreationImpl with SessionHelper.
     */
    public static boolean _FmStandalone = Boolean.getBoolean("fm.standalone");

    /**
     * Each OID below is looked up by MIB object name once at class load; callers append an
     * instance suffix, such as .0 for a scalar or a hand-built table index, when they build an
     * SnmpOID.
     */
    final static int[] _CssServiceActivationOid = MibNode.get(
        "cssServiceActivation").getOid();
    /**
     * Column walked by getSSHConfig and set to 1024 by constructSSHKeyPDU; the last OID element of
     * a row is the key protocol number, such as SSH_RSA_PROTOCOL.
     */
    final static int[] _CssKeyNBitsOid = MibNode.get("cssKeyNBits").getOid();
    final static int[] _CssKeyRowStatusOid = MibNode.get("cssKeyRowStatus")
        .getOid();

    /**
     * Columns indexed by ifIndex, address type, address length and the address bytes;
     * assignIpAddress builds that index and getIpAddressForIfIndex decodes it.
     */
    final static int[] _CiiIPIfAddressPrefixLengthOid = MibNode.get(
        "ciiIPIfAddressPrefixLength").getOid();
    final static int[] _CiiIPIfAddressStatusOid = MibNode.get(
        "ciiIPIfAddressStatus").getOid();
    /**
     * Row status of the virtual interface table; doVsanIf writes it with the index from
     * getInsertIndex.
     */
    final static int[] _VirtualNwIfRowStatusOid = MibNode.get(
        "virtualNwIfRowStatus").getOid();

    /**
     * Scalar written as ipForwarding.0 = 1 by constructEnableIpv4RoutingPdu.
     */
    final static int[] _IpForwardingOid = MibNode.get("ipForwarding").getOid();

    /**
     * Route table columns used by the route methods below, each with a table index assembled
     * element by element from a leading pair, a destination, a prefix length, a next-hop address
     * type and the next-hop bytes.
     */
    final static int[] _CInetCidrRouteNextHopTypeOid = MibNode.get(
        "cInetCidrRouteNextHopType").getOid();
    final static int[] _CInetCidrRouteNextHopOid = MibNode.get(
        "cInetCidrRouteNextHop").getOid();
    final static int[] _CInetCidrRouteIfIndexOid = MibNode.get(
        "cInetCidrRouteIfIndex").getOid();
    final static int[] _CInetCidrRouteTypeOid = MibNode.get(
        "cInetCidrRouteType").getOid();
    final static int[] _CInetCidrRouteMetric1Oid = MibNode.get(
        "cInetCidrRouteMetric1").getOid();
    final static int[] _CInetCidrRouteStatusOid = MibNode.get(
        "cInetCidrRouteStatus").getOid();

    /**
     * Read by getWwnForIfIndex, which returns the raw bytes as a hex string.
     */
    final static int[] _IfPhysAddressOid = MibNode.get("ifPhysAddress")
        .getOid();
    final static int[] _EntPhysicalIndex = MibNode.get("entPhysicalIndex")
        .getOid();

    final static int[] _SsmSsnProvFeatureStartNode = MibNode.get(
        "ssmSsnProvFeatureStartNode").getOid();
    final static int[] _SsmSsnProvFeatureEndNode = MibNode.get(
        "ssmSsnProvFeatureEndNode").getOid();
    final static int[] _SsmSsnProvFeatureName = MibNode.get(
        "ssmSsnProvFeatureName").getOid();
    /**
     * Written by setFeatureEnabledDmmSeMSMCard with index module id, start, end, name length and
     * name bytes.
     */
    final static int[] _SsmSsnProvFeatureRowStatus = MibNode.get(
        "ssmSsnProvFeatureRowStatus").getOid();
    /**
     * Written by setFeatureEnabledDmmSSMCard with index start port ifIndex, end port ifIndex, name
     * length and name bytes.
     */
    final static int[] _SsmProvFeatureIfRowStatus = MibNode.get(
        "ssmProvFeatureIfRowStatus").getOid();
    /**
     * Set to ADMIN_STATUS_ENABLE by setAdminStatusForInterface once assignIpAddress has created an
     * address row.
     */
    final static int[] _ifAdminStatusOid = MibNode.get("ifAdminStatus")
        .getOid();

    /**
     * Values written to ifAdminStatus; in the IF-MIB 1 is up and 2 is down.
     */
    public static final int ADMIN_STATUS_ENABLE = 1;
    public static final int ADMIN_STATUS_DISABLE = 2;

    /**
     * Last index element of the SSH key rows; constructSSHKeyPDU creates only the SSH_RSA_PROTOCOL
     * row.
     */
    final static int SSH_RSA_PROTOCOL = 1;
    final static int SSH_DSA_PROTOCOL = 3;

    /**
     * SMIv2 RowStatus createAndGo; this one value object is placed in every SSH key PDU, while the
     * other row creations below build a new SnmpInt(4) each time.
     */
    static final SnmpInt CREATE_AND_GO = new SnmpInt(4);
    /**
     * Matches the literal that findAllDDMEnabledSwitch passes to isVersionGreaterThanEqual when it
     * decides whether a switch is searched for cards.
     */
    public static final String DMM_MIN_VERSION = "6.2(1)";

    static byte DMM_PDU_VERSION = 1;

    static boolean _Simulation = true;

    // setup SM logging channel
    transient Logger _logger = null;

    //
    // Instance Data
    //

    private SessionRif _session;
    /**
     * Holder of per-fabric SNMP credentials; every device call below looks its credential up here
     * and fails with "No SNMP credential" when none exists.
     */
    private FMUser _user;

    /**
     * Replaced by an empty map in init and in the session constructor.
     */
    private HashMap _jobs;

    /**
     * Transient like _logger, so after deserialization both stay null until init runs again.
     */
    private transient DMMHelper _helper;

    private int _reqId = 1;

    /**
     * Constructor for subclasses. The state of the object is set up later
     * by init().
     * 
     * @throws RemoteException
     */
    public DDMServerImpl(boolean withSession)
        throws RemoteException
    {
        // convenience
        _user = null;
    }

    /**
     * Init method to be called by subclasses to initialize the state of the
     * object.
     * 
     * @param session
     * @throws RemoteException
     */
    @Override
    public void init(SessionRif session)
        throws RemoteException
    {
        // setup SM logging channel
        _logger = LogManager.getLogger("dmm");

        // A session set earlier is kept; only a null session is taken from the argument, so a
        // repeated init does not switch sessions.
        if (_session == null)
        {
            _session = session;
        }

        // convenience
        if (_user == null)
        {
            // _user is likewise read from the session only while still unset, which keeps it in
            // step with the session kept above.
            _user = _session.getUser();
        }

        // Each init discards any previous jobs map.
        _jobs = new HashMap();

        // Shared helper singleton used for end-port, VSAN and zone lookups.
        _helper = DMMHelper.getInstance();
    }

    /**
     * Gathers hosts that suit the job from the fabric of SSM1's switch and, when the job has SSM2,
     * from SSM2's fabric too. Both maps are keyed by the host enclosure, so a host found in both
     * fabrics ends up once; hosts {A, B} and {B, C} give three entries.
     */
    private EnclosureBase[] getServerHostsForStorage(DDMJob job)
        throws RemoteException
    {
        Map host1 = getServerHosts(job, job.getSsm1().getSwitch()
            .getFabricPK());
        if (job.getSsm2() != null)
        {
            Map host2 = getServerHosts(job, job.getSsm2().getSwitch()
                .getFabricPK());
            // host1 is a new map built by getServerHosts, so merging into it changes no shared
            // state.
            host1.putAll(host2);
        }

        Collection values = host1.values();
        // Array order follows HashMap iteration and is not stable between runs.
        EnclosureBase[] ret = new EnclosureBase[values.size()];
        int i = 0;
        for (Iterator iter = values.iterator(); iter.hasNext(); i++)
        {
            ret[i] = (EnclosureBase) iter.next();
        }
        return ret;
    }

    /**
     * Constructor
     * 
     * @param session Session needed to pass fabric info
     */
    public DDMServerImpl(SessionRif session)
        throws RemoteException
    {
        // setup SM logging channel
        _logger = LogManager.getLogger("FM");

        // save arguments
        _session = session;

        // convenience
        _user = _session.getUser();

        // Unlike init, this constructor logs to the "FM" channel and always takes the given
        // session and its user; both paths end with an empty jobs map and the shared helper.
        _jobs = new HashMap();
        _helper = DMMHelper.getInstance();
    }

    /**
     * gets a list of endports
     * 
     * @param encl Enclosure reference
     * @return array of EndPortBase objects
     * @throws RemoteException
     * 
     */
    @Override
    public EndPortBase[] getEndPorts(EnclosureBase encl)
        throws RemoteException
    {
        // Only the session's manageable fabrics are searched.
        return _helper.getEndPort(encl, _session.getManageableFabrics());

    }

    /**
     * gets a list of endports for a arbitrary fabric list
     * 
     * @param encl Enclosure reference
     * @return array of EndPortBase objects
     * @throws RemoteException
     * 
     */
    @Override
    public EndPortBase[] getEndPorts(EnclosureBase encl, FabricPK[] fabrics)
        throws RemoteException
    {
        // Searches exactly the fabrics passed in; no check against the session's manageable
        // fabrics is made here.
        return _helper.getEndPort(encl, fabrics);
    }

    /**
     * Checks if the host and storage ports are members of the same zone and
     * returns the matching VSAN id.
     * 
     * @param fPk Fabric to be queried for the common vsan
     * @param hostPorts host port that will have migration
     * @param storagePorts storage port to be moved
     * @return the common vsan id
     */
    @Override
    public int getVsanIfHostTargetInSameZoneMember(FabricPK fPk,
                                                   EndPortBase[] hostPorts,
                                                   EndPortBase[] storagePorts,
                                                   List<Integer> vsanIds)
        throws RemoteException
    {

        SanManager sanManager = SanManager.getInstance();
        // The helper gets whatever findFabric returns for the key, including null for an unknown
        // key.
        FabricImpl fabric = sanManager.findFabric(fPk);

        return _helper.getVsanIfHostTargetInSameZoneMember(fabric, hostPorts,
            storagePorts, vsanIds);
    }

    /**
     * Pulls the method and both storage port lists out of the job for the public overload.
     */
    private Map getServerHosts(DDMJob job, FabricPK fPk)
        throws RemoteException
    {
        return getServerHosts(job.getMethod(), job.getExisitingStoragesEndPorts(),
            job.getNewStoragesEndPorts(), fPk);
    }

    /**
     * finds a list of compatiable servers
     * 
     * @param methodType migration method
     * @param existingStorage existing storage ports
     * @param newStorage new storage ports
     * @param fPk fabric to search
     * @return map of matching host enclosures
     * @throws RemoteException
     */
    @Override
    public Map getServerHosts(byte methodType, EndPortBase[] existingStorage,
                              EndPortBase[] newStorage, FabricPK fPk)
        throws RemoteException
    {
        // Scans every enclosure in the SAN model. A host is kept when it is not storage,
        // isInternal is false, it is connected to fPk, its end port in fPk is present, the common
        // VSAN list is non-empty and the helper confirms a shared zone with the existing storage.
        // Key and value are the same enclosure, so the map works as a set.
        SanManager sanManager = SanManager.getInstance();

        EnclosureImpl[] hosts = sanManager.getEnclosures();

        HashMap ret = new HashMap();
        for (int i = 0; i < hosts.length; i++)
        {
            EnclosureBase base = (EnclosureBase) hosts[i].getBaseObject();
            // Storage enclosures and those judged internal are never offered as hosts.
            if (!base.isStorage() && !isInternal(base))
            {
                List list = hosts[i].getConnectedFabrics();
                if (list != null)
                {
                    for (int k = 0; k < list.size(); k++)
                    {
                        FabricPK fabricPK = (FabricPK) list.get(k);
                        // Only the requested fabric is considered; if the connected list held that
                        // fabric twice, the same key is simply put again.
                        if (fabricPK != null && fabricPK.equals(fPk))
                        {
                            FabricImpl fabric = sanManager
                                .findFabric(fabricPK);
                            EndPortBase[] endPort = _helper
                                .getEndPort((EnclosureBase) hosts[i]
                                    .getBaseObject(), fabricPK);
                            // isEndPortUp decides on the first end port found in this fabric.
                            if (isEndPortUp(endPort, fabricPK))
                            {
                                List<Integer> vsanId = null;
                                // For method value -35 VSANs are matched against the existing
                                // storage ports alone; every other method also brings in the new
                                // storage ports.
                                if (methodType != -35)
                                {
                                    vsanId = _helper.findCommonVsanId(endPort,
                                        existingStorage, newStorage, fPk);
                                }
                                else
                                {
                                    vsanId = _helper.findCommonVsanIds(
                                        endPort, existingStorage, fPk);
                                }
                                // The null check on fabric runs first, so the zone query never
                                // receives a null fabric.
                                if (fabric != null
                                    && vsanId.size() > 0
                                    && _helper
                                        .isHostTargetInSameZoneMember(
                                            fabric,
                                            (EnclosureBase) hosts[i]
                                                .getBaseObject(),
                                            existingStorage, vsanId))
                                {
                                    if (_logger.isDebugEnabled())
                                    {
                                        _logger.debug("getServerHosts: "
                                            + vsanId + " "
                                            + (EnclosureBase) hosts[i]
                                                .getBaseObject()
                                            + " Fabric PK:" + fPk);
                                    }
                                    ret.put(
                                        (EnclosureBase) hosts[i].getBaseObject(),
                                        (EnclosureBase) hosts[i].getBaseObject());

                                }

                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Returns the present flag of the first end port whose fabric equals fpk; false when no port
     * matches or the array is empty. Example: ports [fabric 2 absent, fabric 1 present] give true
     * for fabric 1 and false for fabric 3.
     */
    boolean isEndPortUp(EndPortBase[] endports, FabricPK fpk)
    {
        boolean ret = false;
        for (int i = 0; i < endports.length; i++)
        {
            if (endports[i].getFabricPK().equals(fpk))
            {
                if (endports[i].isPresent())
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
        return ret;
    }

    /**
     * Creates a migration job. Creates and registers a stub on client
     * 
     * @param job - DDMJob object that describes the job to be created.
     * @return user error message if failed
     * 
     */
    @Override
    public DDMCreationRif createJob(DDMJob job)
        throws RemoteException
    {

        DDMCreationRif rif = null;
        // End-port details of the job are filled from the session's manageable fabrics before any
        // later step reads them.
        DMMHelper.getInstance().fillEndPort(job, _session.getManageableFabrics());

        // Only job type -69 gets the host list, built from the fabrics of both modules by
        // getServerHostsForStorage.
        if (job.getType() == -69)
        {
            job.setServerHostsForStorage(getServerHostsForStorage(job));
        }
        // The returned reference comes from ServerRefFactory; a separate DDMCreationImpl with the
        // same session, job and user is set up just below for SessionHelper.
        rif = ServerRefFactory.getInstance()
            .getDDMCreation(_session, job, _user, this, true);

        DDMCreationImpl impl = new DDMCreationImpl();
        impl.setContext(_session, job, _user, true);
        // Skipped when fm.standalone is true, so in that mode SessionHelper never receives the
        // object.
        if (!_FmStandalone) SessionHelper.getInstance().register(impl);
        return rif;
    }

    /**
     * modifies a job
     */
    @Override
    public void modifyJob(DDMJob job)
        throws RemoteException
    {
        // Modules are updated in order SSM1, SSM2, data mover; the first failure throws and later
        // modules are not contacted.
        modifyJob(job, job.getSsm1());
        if (job.getSsm2() != null)
        {
            modifyJob(job, job.getSsm2());
        }
        if (job.getMethod3DataMoverSSM() != null)
        {
            modifyJob(job, job.getMethod3DataMoverSSM());
        }
    }

    /**
     * Verifies a job.
     */
    @Override
    public void verifyJob(DDMJob job)
        throws DMMException
    {
        // Sessions are fetched from the modules only when the job carries none, and are stored on
        // the job so later calls reuse them.
        DDMSession[] sessions = job.getSessions();
        if (sessions == null)
        {
            sessions = findAllSessionByJobId(job);
            job.setSessions(sessions);
        }

        // For methods other than -35 only modules holding sessions are verified. A session tagged
        // 1 counts for SSM1 and any other tag for the second module. Example: tags 1, 1, 2 verify
        // both; tags all 1 verify SSM1 only; no sessions verify nothing.
        if (job.getMethod() != -35)
        {
            boolean anyFirst = false;
            boolean anySecond = false;

            for (DDMSession nextSession : sessions)
            {
                if (nextSession.getOnSSM() == 1)
                {
                    anyFirst = true;
                }
                else
                {
                    anySecond = true;
                }

                // Once both flags are set the remaining sessions cannot change the outcome.
                if (anyFirst && anySecond)
                {
                    break;
                }
            }

            if (anyFirst)
            {
                verifyJob(job, job.getSsm1());
            }

            if (job.getSsm2() != null && anySecond)
            {
                verifyJob(job, job.getSsm2());
            }
        }
        else
        {
            // Method -35 verifies on the data mover module only.
            verifyJob(job, job.getMethod3DataMoverSSM());
        }
    }

    /**
     * modifies the rate of a job. Return status related error message to GUI
     */
    public void modifyJob(DDMJob job, DDMSwitch ssm)
        throws DMMException
    {
        // Sends one modify PDU to one module and turns any failure, including a non-zero status,
        // into DMMException; the mediator is disconnected in every case where one was opened.
        Mediator mediator = null;
        try
        {
            mediator = getMediatorFromJob(job, ssm);

            // Attribute bitmap 256 goes with the job rate; job id and name identify the job on the
            // module.
            DmmJobModifyReq reqPdu = new DmmJobModifyReq();
            reqPdu.setJobId(job.getId());
            reqPdu.setJobName(job.getName());
            reqPdu.setAttrBitMap((short) 256);
            reqPdu.setJobRate(job.getRate());

            // Header built for message type 50, the same code passed to sendRecv below.
            reqPdu.setPduHdr(SshMediator.getHeader((byte) 50, reqPdu));
            // The length field is twice the byte count of the PDU serialized with its header
            // attached; the action, modify, session and infra PDUs in this class are sized the
            // same way, while the query PDUs leave it unset.
            reqPdu.getPduHdr()
                .setLength((short) (reqPdu.toByteArray().length * 2));

            // The reply is cast to DmmJobInfraCreateResp; a reply of another type fails the cast
            // and is wrapped by the handler below.
            DmmJobInfraCreateResp resp = (DmmJobInfraCreateResp) mediator
                .sendRecv((short) 50, reqPdu);

            // Status 0 means success.
            if (resp.getStatus() == 0) return;

            // The DMMException thrown here is caught by the handler below and rewrapped from its
            // toString.
            checkRespPdu(ssm + ":" + "Failed to modify job : ", resp);
        }
        catch (Exception t)
        {
            throw new DMMException(t.toString());
        }
        finally
        {
            if (mediator != null)
            {
                // mediator is null when getMediatorFromJob failed, so nothing is disconnected in
                // that case.
                mediator.disconnect();
            }
        }
    }

    /**
     * verifies a job. Return status related error message to GUI
     */
    public void verifyJob(DDMJob job, DDMSwitch ssm)
        throws DMMException
    {
        Mediator mediator = null;
        try
        {
            mediator = getMediatorFromJob(job, ssm);

            // Same exchange as modifyJob but with a DmmJobActionReq carrying action -86 and
            // message type 21.
            DmmJobActionReq reqPdu = new DmmJobActionReq();
            reqPdu.setJobId(job.getId());
            reqPdu.setAction((byte) -86);
            reqPdu.setPduHdr(SshMediator.getHeader((byte) 21, reqPdu));
            reqPdu.getPduHdr()
                .setLength((short) (reqPdu.toByteArray().length * 2));

            DmmJobActionResp resp = (DmmJobActionResp) mediator.sendRecv(
                (short) 21, reqPdu);

            if (resp.getStatus() == 0) return;

            checkRespPdu(ssm + ":" + "Failed to verify job : ", resp);
        }
        catch (Exception t)
        {
            throw new DMMException(t.toString());
        }
        finally
        {
            if (mediator != null)
            {
                mediator.disconnect();
            }
        }
    }

    /**
     * Gets the job log
     * 
     * @throws DMMException
     * 
     */
    @Override
    public String getJobLog(DDMJob job)
        throws DMMException
    {
        // The public entry point always asks for the log text with retrieveError true.
        return getJobLog(job, true);
    }

    /**
     * Gets the job log
     * 
     * @param retrieveError
     * @throws DMMException
     * 
     */
    public String getJobLog(DDMJob job, boolean retrieveError)
        throws DMMException
    {
        // Concatenates one section per module the job has, headed "SSM1:", "SSM2:" and "Data Mover
        // SSM:". Each section first copies that module's execution log file to the local transfer
        // directory, with file suffix _1.log, _2.log or _DataMover.log. With retrieveError false
        // no query is sent and getJobLogFromSsm hands back the text passed to it; cutOffJob and
        // cutOverJob call it that way to get the files copied.
        String ret = "";
        try
        {
            if (job.getSsm1() != null)
            {
                ret = "SSM1:\n" + getJobLogFromSsm(job, job.getSsm1(), "_1.log", retrieveError, ret);
            }

            if (job.getSsm2() != null)
            {
                ret += "\nSSM2: \n" + getJobLogFromSsm(job, job.getSsm2(), "_2.log", retrieveError, ret);
            }

            if (job.getMethod3DataMoverSSM() != null)
            {
                ret += "\nData Mover SSM: \n" + getJobLogFromSsm(job, job.getMethod3DataMoverSSM(), "_DataMover.log", retrieveError, ret);
            }

            return ret;
        }
        catch (Exception t)
        {
            // Any exception is logged and its toString becomes the returned text, so callers get a
            // string rather than an exception.
            _logger.error("unable to get job log", t);
            return t.toString();
        }
    }

    /**
     * Copies the execution log file first; a failure there propagates as RemoteException before
     * any mediator is opened. When retrieveError is true it queries this single job with attribute
     * bitmap 8192 and returns the log text of the first job in the reply; otherwise it returns ret
     * unchanged. The mediator is disconnected in the finally block.
     */
    private String getJobLogFromSsm(DDMJob job, DDMSwitch ssm,
            String fileNameAppender, boolean retrieveError, String ret)
            throws RemoteException, DMMException, IOException
    {
        Mediator mediator = null;

        try
        {
            getExecutionLog(ssm, job.getId(), fileNameAppender);

            mediator = getMediatorFromJob(job, ssm);

            DmmJobQueryReq req = new DmmJobQueryReq();
            req.setAttrBitMap((short) 8192);
            List jobList = new ArrayList();
            if (retrieveError)
            {
                // One job id in the request, so numJob is 1.
                jobList.add(new Long(job.getId()));
                req.setJobId(jobList);
                req.setNumJob((byte) jobList.size());

                // Query PDUs are sent without a length field, unlike the action PDUs.
                req.setPduHdr(SshMediator.getHeader((byte) 1, req));

                DmmJobQueryResp resp = (DmmJobQueryResp) mediator.sendRecv((short) 1, req);

                // get(0) throws IndexOutOfBoundsException when the reply lists no jobs, and
                // getJobLog turns that into returned text.
                DDMJob dJob = _helper.toDDMJob((DmmJobInfo) resp.getJobs()
                    .get(0), ssm);

                ret = dJob.getLog();
            }
        }
        finally
        {
            if (mediator != null)
            {
                mediator.disconnect();
            }
        }

        return ret;
    }

    /**
     * gets the execution log for job
     * 
     * @param ssm ssm that gets the log from
     * @param jobId job id
     * @param fileNameAppender append to the file so it is $SSMIP_1.log or
     *            $SSMIP_2.log
     * @throws RemoteException
     */
    public void getExecutionLog(DDMSwitch ssm, long jobId,
                                String fileNameAppender)
        throws RemoteException
    {
        // Has the switch copy a job's log file from the module's flash to this server, by TFTP by
        // default or by SFTP when fully configured. Every failure is rethrown as RemoteException
        // with the message in parentheses and the caught exception's stack trace.
        TFTP tftpSrvr = null;
        SnmpPeer peer = null;
        try
        {
            // Boolean.valueOf is true only for "true" in any letter case, so any other value keeps
            // TFTP.
            boolean useSFTP = Boolean.valueOf(
                System.getProperty("server.sftp.enabled", "false"))
                .booleanValue();

            String sftpRoot = null;
            String sftpUserName = null;
            String sftpPassword = null;

            if (useSFTP)
            {
                sftpRoot = System.getProperty("server.sftp.rootdir", null);

                sftpUserName = System.getProperty("server.sftp.username", null);

                // if password starts with '#', assume it is encrypted
                String pass = System.getProperty("server.sftp.password", null);
                // A leading '#' marks an encrypted value: the rest is decrypted by the imported
                // encrypter, and a decryption failure is replaced by an exception with a fixed
                // message. Without '#' the value is used as is.
                if (pass != null)
                {
                    if (pass.startsWith("#"))
                    {
                        try
                        {
                            sftpPassword = JBoss_4_2Encrypter.decrypt(pass
                                .substring(1));
                        }
                        catch (Exception ex)
                        {
                            throw new Exception(
                                "can not decrypt SFTP password");
                        }
                    }
                    else
                    {
                        sftpPassword = pass;
                    }
                }

                // A missing root, user name or password quietly falls back to TFTP instead of
                // failing.
                if (sftpRoot == null || sftpUserName == null
                    || sftpPassword == null)
                {
                    useSFTP = false;
                }
            }

            String mgmtIp = ssm.getSwitch().getInetAddress().getHostAddress();
            // The local server address is where the switch sends the file; null stops the copy
            // here.
            String ipAddr = NetUtil.getLocalServerHostAddress();
            if (ipAddr == null)
                throw new Exception("DMM cannot get local server ip address");

            FabricImpl fabricImpl = SanManager.getInstance().findFabric(
                ssm.getSwitch().getFabricPK());
            SnmpUser snmpUser = _user.getSnmpUser((fabricImpl == null) ? null
                : fabricImpl.getPK());
            // Same credential rule as getMediatorFromJob: the user's credential for the switch's
            // fabric.
            if (snmpUser == null) throw new Exception("No SNMP credential");
            peer = getSnmpPeer(InetAddress.getByName(mgmtIp), snmpUser,
                SnmpSession.getInstance());

            // Same value as mgmtIp; it is the address allowed on the TFTP server and the switch
            // address passed to the copy helpers.
            String swAddr = ssm.getSwitch().getInetAddress().getHostAddress();

            String ftpStr;
            if (!useSFTP)
            {
                // TFTP path: the switch address is granted access with three "true" flags, the
                // shared server is started with the SNMP trace flag, and a dmm subdirectory is
                // made under its root. mkdir creates only one level and its result is not checked.
                tftpSrvr = TFTP.getInstance();
                tftpSrvr.addIpAccess(swAddr, "true", "true", "true");
                tftpSrvr.startServer(SnmpSession.isTrace());
                String tftpDmmRoot = tftpSrvr.getRoot() + File.separator + "dmm";

                File dir = new File(tftpDmmRoot);
                if (!dir.exists()) dir.mkdir();

                ftpStr = "tftp://";
            }
            else
            {
                // SFTP path: a dmm subdirectory under the configured root, and a URL prefix
                // carrying the SFTP user name.
                String sftpDmmRoot = sftpRoot + File.separator + "dmm";

                File dir = new File(sftpDmmRoot);
                if (!dir.exists()) dir.mkdir();

                ftpStr = "sftp://" + sftpUserName + "@";
            }

            String remotePath = "modflash://" + ssm.getSsmCard().getSlotId()
                + "-1/DMM_Job_" + jobId + ".log";
            String localPath = ftpStr + ipAddr + "/dmm/" + jobId
                + fileNameAppender;

            if (_logger.isDebugEnabled())
            {
                _logger.debug(ftpStr + " " + localPath + "  " + remotePath);
            }

            if (!useSFTP)
            {
                // The TFTP copy gets the started server instance; the SFTP copy gets the decrypted
                // password instead.
                DMMHelper.getInstance().getRemoteFile(peer, swAddr, remotePath,
                    ipAddr, localPath, tftpSrvr);
            }
            else
            {
                DMMHelper.getInstance().getRemoteFileViaSftp(peer, swAddr,
                    remotePath, ipAddr, localPath, sftpPassword);
            }
        }
        catch (Exception ex)
        {
            if (_logger.isDebugEnabled())
            {
                _logger.debug("can not get execution log ", ex);
            }
            // The caught exception is not chained as a cause; only its message and stack trace are
            // carried over.
            RemoteException exc = new RemoteException(
                "can not get execution log (" + ex.getMessage() + ") ");
            exc.setStackTrace(ex.getStackTrace());
            throw exc;
        }
    }

    /**
     * reschedules a job. GUI will need to create a new job, if the status has
     * chnaged to ERROR
     * 
     * @throws DMMException
     * 
     */
    @Override
    public void rescheduleJob(DDMJob job, byte actioncode, Calendar cal)
        throws RemoteException
    {
        // Reschedules the job on each of its modules in order SSM1, SSM2, data mover; the first
        // failure stops the remaining modules. All opened mediators are disconnected in the
        // finally block.
        Mediator mediator1 = null;
        Mediator mediator2 = null;
        Mediator mediator3 = null;

        DDMCreationImpl impl = null;
        // Status 8 rebuilds the job first: a fresh DDMCreationImpl sets up mediators, recreates
        // the infrastructure and validates, all before the try block, and its mediators are then
        // reused for the schedule.
        if (job.getStatus() == 8)
        {
            impl = new DDMCreationImpl(_session, job, _user, this, false);
            impl.setupMediator();
            impl.createInfra(job);
            impl.validate();
        }

        try
        {
            // With a rebuild, the creation object's mediators are used; otherwise a new mediator
            // is opened per module.
            if (impl != null)
            {
                mediator1 = impl.getMediator1();
            }
            else
            {
                mediator1 = getMediatorFromJob(job, job.getSsm1());
            }
            rescheduleJob(job, actioncode, cal, mediator1);

            if (job.getSsm2() != null)
            {
                if (impl != null)
                {
                    mediator2 = impl.getMediator2();
                }
                else
                {
                    mediator2 = getMediatorFromJob(job, job.getSsm2());
                }
                rescheduleJob(job, actioncode, cal, mediator2);
            }

            if (job.getMethod3DataMoverSSM() != null)
            {
                if (impl != null)
                {
                    mediator3 = impl.getMethod3Mediator();
                }
                else
                {
                    mediator3 = getMediatorFromJob(job, job.getMethod3DataMoverSSM());
                }
                rescheduleJob(job, actioncode, cal, mediator3);
            }
        }
        finally
        {
            if (mediator1 != null)
            {
                mediator1.disconnect();
            }
            if (mediator2 != null)
            {
                mediator2.disconnect();
            }
            if (mediator3 != null)
            {
                mediator3.disconnect();
            }
            // The creation object is destroyed only after its mediators were disconnected above.
            if (impl != null)
            {
                impl.destroy();
            }
        }
    }
    /**
     * reschedules and restarts a job
     */
    private void rescheduleJob(DDMJob job, byte actioncode, Calendar cal,
                               Mediator mediator)
        throws DMMException
    {
        // Sends two PDUs on one mediator: a schedule request (message type 7) and then action 0xBB
        // (message type 21). Both replies are checked only after both were sent, schedule first,
        // so the action request goes out even when the schedule reply carries an error status.
        DmmJobInfraCreateResp scheResp;
        DmmJobActionResp resp;

        try
        {

            DmmJobSchedReq pdu = new DmmJobSchedReq();
            
           
            // With a calendar the schedule PDU is built from it; without one it is built from the
            // current time with the year set to 0.
            if (cal != null)
            {
                pdu = DDMCreationImpl.getSchedulePdu(job.getId(), cal);
               
            }
            else
            {

                pdu = DDMCreationImpl.getSchedulePdu(job.getId(), Calendar
                    .getInstance());
                pdu.setYear((short) 0);
            }

            // The action code comes from the caller; restartJob passes -69.
            pdu.setAction(actioncode);

            scheResp = (DmmJobInfraCreateResp) mediator.sendRecv(
                (short) 7, pdu);

            // set job to active
            DmmJobActionReq reqPdu = new DmmJobActionReq();
            reqPdu.setJobId(job.getId());
            reqPdu.setAction((byte) 0xBB);
            reqPdu.setPduHdr(SshMediator.getHeader((byte) 21, reqPdu));
            reqPdu.getPduHdr()
                .setLength((short) (reqPdu.toByteArray().length * 2));

            resp = (DmmJobActionResp) mediator.sendRecv((short) 21, reqPdu);
        }
        catch (Exception t)
        {
            // Transport and cast failures are wrapped here, before any status is looked at.
            throw new DMMException(t.toString());
        }

        if (scheResp.getStatus() != 0)
        {
            throw new DMMException("Can not reschedule job", scheResp.getReason());
        }

        if (resp.getStatus() != 0)
        {
            throw new DMMException("Can not restart job", resp.getReason());
        }
    }

    /**
     * restarts a job
     * 
     * @throws DMMException
     * 
     */
    @Override
    public void restartJob(DDMJob job)
        throws RemoteException
    {
        // A restart is a reschedule with action -69 and no calendar, so on status 8 it also
        // rebuilds the job infrastructure first.
        rescheduleJob(job, (byte) -69, null);
    }

    /**
     * finds a list of all sessions belonging to all SSM by job id
     */
    @Override
    public DDMSession[] findAllSessionByJobId(DDMJob job)
        throws DMMException
    {
        // Gathers sessions from SSM1, then SSM2, then the data mover; a failure on any module
        // throws and no partial result is returned.
        List list = new ArrayList();
        // The list from the per-module call replaces the empty one, and the later modules'
        // sessions are appended to it.
        list = findAllSessionByJobId(job, job.getSsm1());
        if (job.getSsm2() != null)
        {
            list.addAll(findAllSessionByJobId(job, job.getSsm2()));
        }
        if (job.getMethod3DataMoverSSM() != null)
        {
            list.addAll(findAllSessionByJobId(job, job.getMethod3DataMoverSSM()));
        }

        // An empty array, never null, when no module reports a session.
        return list.size() != 0 ? (DDMSession[]) list
            .toArray(new DDMSession[list.size()]) : new DDMSession[0];
    }

    /**
     * finds a list of all sessions belonging to a job id on a SSM
     */
    public List findAllSessionByJobId(DDMJob job, DDMSwitch ssm)
        throws DMMException
    {
        // Queries one module for the sessions of the job and tags each with the module it came
        // from.
        List list = new ArrayList();
        try
        {
            Mediator mediator = getMediatorFromJob(job, ssm);

            DmmJobSessionQueryReq reqPdu = new DmmJobSessionQueryReq();
            reqPdu.setJobId(job.getId());
            // All attribute bits are set and no session ids are listed in the request.
            reqPdu.setAttrBitMap((short) 0xFFFF);
            reqPdu.setNumSessions(0);
            reqPdu.setPduHdr(SshMediator.getHeader((byte) 32, reqPdu));
            reqPdu.getPduHdr()
                .setLength((short) (reqPdu.toByteArray().length * 2));

            DmmJobSessionQueryResp sessionresp = (DmmJobSessionQueryResp) mediator
                .sendRecv((short) 32, reqPdu);

            int onSSM = 0;

            DDMSwitch switch1 = job.getSsm1();
            DDMSwitch switch2 = job.getSsm2();
            // Tag 3 when the job's SSM1 is the data mover, whatever module is queried; else 1 when
            // the queried module equals SSM1; else 2. Example: a job without the data-mover flag
            // queried on SSM2 gives tag 2. verifyJob and cutOverJob treat tag 1 as the first
            // module and every other tag as the second.
            if (job.isSSM1DataMoverSSM())
                onSSM = 3;
            else if (switch1 != null && switch1.equals(ssm))
                onSSM = 1;
            else
                onSSM = 2;
            // Bounded by the count in the reply rather than the size of the session list.
            for (int i = 0; i < sessionresp.getNumSessions(); i++)
            {
                Object session = sessionresp.getSessions().get(i);
                DDMSession sessionObj = DMMHelper.getInstance().toDDMSession(
                    (DmmJobSessionInfo) session, ssm);

                // Existing and new LUN sets of each session are bound to the queried module.
                sessionObj.getExistingLuns().setSwitch(ssm);
                sessionObj.getNewLuns().setSwitch(ssm);

                sessionObj.setOnSSM(onSSM);
                list.add(sessionObj);
            }
            mediator.disconnect();
        }
        catch (Exception t)
        {
            // Failures are printed to standard error and rethrown with the exception text.
            t.printStackTrace();
            throw new DMMException(t.toString());
        }

        return list;
    }

    /**
     * Opens a mediator to one module: finds the switch's fabric, takes the user's credential for
     * it, creates the mediator with either the USM user name and auth password (security model 3)
     * or the community string with no password, then sets it up with the switch management IP and
     * the module IP from getSsmIpAddress. Every failure becomes DMMException carrying only the
     * message. The caller owns the mediator and must disconnect it.
     */
    private Mediator getMediatorFromJob(DDMJob job, DDMSwitch ssm)
        throws DMMException
    {
        SwitchBase switch1 = ssm.getSwitch();
        String ipAddress = switch1.getIpAddress();
        FabricImpl fabricImpl = null;
        try
        {
            fabricImpl = SanManager.getInstance().findFabric(
                switch1.getFabricPK());
        }
        catch (Exception e)
        {
            throw new DMMException(e.getMessage());
        }
        SnmpUser snmpUser = _user.getSnmpUser((fabricImpl == null) ? null
            : fabricImpl.getPK());
        if (snmpUser == null) throw new DMMException("No SNMP credential");
        int slot1 = ssm.getSsmCard().getSlotId();

        Mediator mediator = null;
        try
        {
            mediator = MediatorFactory.getMediator((short) 1,
                ipAddress, (snmpUser.getSecurityModel() == 3) ? ((UsmUser) snmpUser)
                    .getUserName()
                    : ((CommunityUser) snmpUser).getCommunity(),
                (snmpUser.getSecurityModel() == 3) ? ((UsmUser) snmpUser)
                    .getAuthPassword() : null);

            // The module IP comes from the per-instance cache, so only the first call for a switch
            // and slot asks the device over SNMP.
            mediator.setUp(ipAddress, getSsmIpAddress(ipAddress, ssm
                .getSsmCard(), snmpUser), false);
        }
        catch (Exception ex)
        {
            throw new DMMException(ex.getMessage());
        }
        return mediator;
    }

    /**
     * stops a job
     * 
     * @throws DMMException
     * 
     */
    @Override
    public void stopJob(DDMJob job)
        throws DMMException
    {
        // Stops on SSM1, SSM2 and the data mover in order, disconnecting each; the first failure
        // throws and the remaining modules are not contacted.
        stopJob(job, job.getSsm1(), true);
        if (job.getSsm2() != null)
        {
            stopJob(job, job.getSsm2(), true);
        }
        if (job.getMethod3DataMoverSSM() != null)
        {
            stopJob(job, job.getMethod3DataMoverSSM(), true);
        }

    }

    /**
     * stops a job
     * 
     * @return return mediator if it is needed for other actions
     * @throws DMMException
     * 
     */
    private Mediator stopJob(DDMJob job, DDMSwitch ssm, boolean disconnect)
        throws DMMException
    {
        // Sends action -52 (message type 21) to one module. With disconnect false the mediator
        // stays open and is returned so cutOffJob can send its next PDU on the same connection;
        // the caller then owns it.
        Mediator mediator = null;
        DmmJobActionResp resp;
        try
        {
            mediator = getMediatorFromJob(job, ssm);

            DmmJobActionReq reqPdu = new DmmJobActionReq();
            reqPdu.setJobId(job.getId());
            reqPdu.setAction((byte) -52);
            reqPdu.setPduHdr(SshMediator.getHeader((byte) 21, reqPdu));
            reqPdu.getPduHdr()
                .setLength((short) (reqPdu.toByteArray().length * 2));

            resp = (DmmJobActionResp) mediator.sendRecv((short) 21, reqPdu);

        }
        catch (Exception t)
        {
            throw new DMMException(t.toString());
        }
        finally
        {
            if (disconnect && mediator != null)
            {
                mediator.disconnect();
            }
        }
        // Checked after the finally block, so with disconnect true the mediator is already closed
        // when the status error is thrown.
        if (resp.getStatus() != 0)
        {
            throw new DMMException(ssm + ":" + "Can not stop job", resp
                .getReason());
        }
        return mediator;
    }

    /**
     * cut off a job
     * 
     * @throws DMMException
     * 
     */
    @Override
    public void cutOffJob(DDMJob job)
        throws DMMException
    {
        // Unlike stopJob, every module is tried even after an earlier one failed, then execution
        // logs are copied, and all errors are joined into one DMMException. Example: job 42
        // failing with "x" on SSM1 and "y" on SSM2 gives "Error: 42 on Switch <switch1> : x, on
        // Switch <switch2> : y".
        DMMException firstExcep = null;
        DMMException secondExcep = null;
        DMMException thirdExcep = null;
        DMMException fourthExcep = null;

        try
        {
            cutOffJob(job, job.getSsm1());
        }
        catch (DMMException ddme)
        {
            firstExcep = ddme;
        }

        try
        {
            if (job.getSsm2() != null)
            {
                cutOffJob(job, job.getSsm2());
            }
        }
        catch (DMMException ddme)
        {
            secondExcep = ddme;
        }

        try
        {
            if (job.getMethod3DataMoverSSM() != null)
            {
                cutOffJob(job, job.getMethod3DataMoverSSM());
            }
        }
        catch (DMMException ddme)
        {
            thirdExcep = ddme;
        }

        try
        {
            // Runs whether or not the modules succeeded, so the log files are copied either way.
            getJobLog(job, false);
        }
        catch (DMMException ddme)
        {
            fourthExcep = ddme;
        }

        if ((firstExcep == null) && (secondExcep == null) &&
                (thirdExcep == null) && (fourthExcep == null))
        {
            return;
        }

        StringBuilder errorMsg = new StringBuilder("Error: ");
        errorMsg.append(job.getId());

        // Set after the first appended error so each later one is preceded by a comma.
        boolean moreThenOne = false;

        if (firstExcep != null)
        {
            errorMsg.append(" on Switch ").append(job.getSsm1().getSwitch())
            .append(" : ").append(firstExcep.getMessage());

            moreThenOne = true;
        }

        if (secondExcep != null)
        {
            if (moreThenOne)
            {
                errorMsg.append(",");
            }

            errorMsg.append(" on Switch ").append(job.getSsm2().getSwitch())
            .append(" : ").append(secondExcep.getMessage());

            moreThenOne = true;
        }

        if (thirdExcep != null)
        {
            if (moreThenOne)
            {
                errorMsg.append(",");
            }

            errorMsg.append(" on Switch ").
            append(job.getMethod3DataMoverSSM().getSwitch())
            .append(" : ").append(thirdExcep.getMessage());

            moreThenOne = true;
        }

        if (fourthExcep != null)
        {
            if (moreThenOne)
            {
                errorMsg.append(",");
            }

            errorMsg.append(" getting job log ").append(" : ")
            .append(fourthExcep.getMessage());
        }

        throw new DMMException(errorMsg.toString());
    }

    /**
     * cut off a job
     */
    private void cutOffJob(DDMJob job, DDMSwitch ssm)
        throws DMMException
    {
        // Stops the job, then on the same still-open mediator sends a type 9 request with the job
        // id; the mediator is disconnected in the finally block and a non-zero status throws "Can
        // not delete job".
        Mediator mediator = null;
        DmmJobInfraCreateResp resp;
        try
        {
            // stopJob throws its own DMMException on a non-zero stop status, which the handler
            // below rewraps with the module prefix.
            mediator = stopJob(job, ssm, false); // no disconnect as there is
            // another command need to be
            // sent
            DmmJobInfraCreateReq reqPdu = new DmmJobInfraCreateReq();
            reqPdu.setJobId(job.getId());
            reqPdu.setPduHdr(SshMediator.getHeader((byte) 9, reqPdu));
            reqPdu.getPduHdr()
                .setLength((short) (reqPdu.toByteArray().length * 2));

            resp = (DmmJobInfraCreateResp) mediator.sendRecv((short) 9, reqPdu);

        }
        catch (Exception t)
        {
            t.printStackTrace();
            throw new DMMException(ssm + ":" + t.toString());
        }
        finally
        {
            if (mediator != null)
            {
                mediator.disconnect();
            }
        }

        if (resp.getStatus() != 0)
        {
            throw new DMMException(ssm + ":" + "Can not delete job", resp
                .getReason());
        }
    }

    /**
     * cut over a job
     * 
     * @throws DMMException
     * 
     */
    @Override
    public void cutOverJob(DDMJob job)
        throws DMMException
    {
        // Allowed only on asynchronous jobs; a synchronous job fails before any module is
        // contacted.
        if (!job.isJobAsychJob())
        {
            throw new DMMException("Action not allowed on Sync jobs");
        }
        DMMException firstExcep = null;
        DMMException secondExcep = null;
        DMMException thirdExcep = null;
        DMMException fourthExcep = null;

        // Methods other than -35 pick modules from the session tags as verifyJob does. SSM1 is cut
        // over and then the execution logs are copied; SSM2 is cut over with no log copy of its
        // own.
        if (job.getMethod() != -35)
        {
            DDMSession[] sessions = job.getSessions();
            if (sessions == null)
            {
                sessions = findAllSessionByJobId(job);
                job.setSessions(sessions);
            }
            boolean anyFirst = false;
            boolean anySecond = false;

            for (DDMSession nextSession : sessions)
            {
                if (nextSession.getOnSSM() == 1)
                {
                    anyFirst = true;
                }
                else
                {
                    anySecond = true;
                }

                if (anyFirst && anySecond)
                {
                    break;
                }
            }

            try
            {
                if (anyFirst)
                {
                    cutOverJob(job, job.getSsm1());
                    // Inside the same try, so the logs are copied only after SSM1's cutover
                    // succeeded.
                    getJobLog(job, false);
                }
            }
            catch (DMMException ddme)
            {
                firstExcep = ddme;
            }

            try
            {
                if (job.getSsm2() != null && anySecond)
                {
                    cutOverJob(job, job.getSsm2());
                }
            }
            catch (DMMException ddme)
            {
                secondExcep = ddme;
            }
        }
        else
        {
            // Method -35 cuts over on the data mover alone and then copies the logs in a separate
            // step, so a cutover error does not prevent the copy.
            try
            {
                if (job.getMethod3DataMoverSSM() != null)
                {
                    cutOverJob(job, job.getMethod3DataMoverSSM());
                }
            }
            catch (DMMException ddme)
            {
                thirdExcep = ddme;
            }
            try
            {
                getJobLog(job, false);
            }
            catch (DMMException ddme)
            {
                fourthExcep = ddme;
            }
        }

        if ((firstExcep == null) && (secondExcep == null) &&
                (thirdExcep == null) && (fourthExcep == null))
        {
            return;
        }
        // The message layout matches cutOffJob.
        StringBuilder errorMsg = new StringBuilder("Error: ");
        errorMsg.append(job.getId());

        boolean moreThenOne = false;

        if (firstExcep != null)
        {
            errorMsg.append(" on Switch ").append(job.getSsm1().getSwitch())
            .append(" : ").append(firstExcep.getMessage());

            moreThenOne = true;
        }

        if (secondExcep != null)
        {
            if (moreThenOne)
            {
                errorMsg.append(",");
            }

            errorMsg.append(" on Switch ").append(job.getSsm2().getSwitch())
            .append(" : ").append(secondExcep.getMessage());

            moreThenOne = true;
        }

        if (thirdExcep != null)
        {
            if (moreThenOne)
            {
                errorMsg.append(",");
            }

            errorMsg.append(" on Switch ").
            append(job.getMethod3DataMoverSSM().getSwitch())
            .append(" : ").append(thirdExcep.getMessage());

            moreThenOne = true;
        }

        if (fourthExcep != null)
        {
            if (moreThenOne)
            {
                errorMsg.append(",");
            }

            errorMsg.append(" getting job log ").append(" : ")
            .append(fourthExcep.getMessage());
        }

        throw new DMMException(errorMsg.toString());

    }

    /**
     * cut over a job on one SSM
     */
    private void cutOverJob(DDMJob job, DDMSwitch ssm)
        throws DMMException
    {
        // Sends action -35 (message type 21) to one module, disconnects, and throws "Can not
        // cutover job" with the reason when the status is non-zero.
        Mediator mediator = null;
        DmmJobActionResp resp;
        try
        {
            mediator = getMediatorFromJob(job, ssm);

            DmmJobActionReq reqPdu = new DmmJobActionReq();
            reqPdu.setJobId(job.getId());
            reqPdu.setAction((byte) -35);
            reqPdu.setPduHdr(SshMediator.getHeader((byte) 21, reqPdu));

            reqPdu.getPduHdr()
                .setLength((short) (reqPdu.toByteArray().length * 2));

            resp = (DmmJobActionResp) mediator.sendRecv((short) 21, reqPdu);

        }
        catch (Exception t)
        {
            t.printStackTrace();
            throw new DMMException(t.toString());
        }
        finally
        {
            if (mediator != null)
            {
                mediator.disconnect();
            }
        }

        if (resp.getStatus() != 0)
        {
            throw new DMMException(ssm + ":" + "Can not cutover job", resp
                .getReason());
        }
    }

    /**
     * Per-instance cache: management IP maps to a map from slot number to module IP address.
     * Filled by getSsmIpAddress and not cleared anywhere in this class.
     */
    Map s_ssmIpMap = new HashMap(); /* Map[<String><Map[<Integer><String>]> */

    String getSsmIpAddress(String mgmtIp, Card ssmCard, SnmpUser user)
        throws DMMException, IOException, SnmpException
    {
        // Looks up the module IP for a switch and slot, asking the device only on a miss. Example:
        // the first call for a switch and slot 3 queries over SNMP and caches the answer; the next
        // call returns it without any SNMP traffic.
        String ret = null;
        int slotId = ssmCard.getSlotId();
        // The first use of a management IP adds an empty slot map for it.
        if ((HashMap) s_ssmIpMap.get(mgmtIp) == null)
        {
            Map slotIpMap = new HashMap();
            s_ssmIpMap.put(mgmtIp, slotIpMap);
        }

        HashMap slotIpMap = (HashMap) s_ssmIpMap.get(mgmtIp);
        ret = (String) slotIpMap.get(new Integer(slotId));

        // An empty cached string counts as a miss, so an empty answer is queried again on the next
        // call.
        if (ret == null || ret.length() == 0)
        {
            SnmpSession snmpSession = SnmpSession.getInstance();
            // The shared SNMP session is opened before the peer is built.
            snmpSession.open();

            SnmpPeer peer = getSnmpPeer(InetAddress.getByName(mgmtIp), user,
                snmpSession);

            // The helper also receives the slot map for that switch.
            ret = DMMHelper.getSsmIpAddress(peer, ssmCard, slotIpMap);
            slotIpMap.put(new Integer(slotId), ret);
        }
        ret = (String) slotIpMap.get(new Integer(slotId));
        return ret;
    }

    /**
     * Builds an SNMP peer for a switch with the user's credential for its fabric; no credential
     * throws a plain Exception.
     */
    protected SnmpPeer getPeer(SwitchImpl swImpl)
        throws Exception
    {
        FabricPK fabricPK = swImpl.getFabricPK();
        SnmpUser snmpUser = _user.getSnmpUser(fabricPK);
        if (snmpUser == null) throw new Exception("No SNMP credential");

        return getSnmpPeer(swImpl.getInetAddress(), snmpUser,
            SnmpSession.getInstance());
    }

    /**
     * Thin wrapper over SnmpPeer.getSnmpPeer with the arguments reordered.
     */
    static SnmpPeer getSnmpPeer(InetAddress mgmtIp, SnmpUser user,
                                SnmpSession snmpSession)
        throws SnmpException, UnknownHostException
    {
        return SnmpPeer.getSnmpPeer(mgmtIp, snmpSession, user);
    }

    /**
     * finds a list of all jobs. It also sets the sessions inside in
     * Asynchronous jobs
     */
    @Override
    public DDMJob[] findAllJobs()
        throws RemoteException
    {
        // setup timing vars
        StopWatch overAllTimer = new StopWatch();
        // Collects jobs from every module the user can reach, merges reports of the same job id
        // from different modules into one DDMJob, and loads sessions for jobs in certain states.
        StopWatch timer = new StopWatch();

        // if debugging setup and start timers
        if (_logger.isDebugEnabled())
        {
            // Timers run only when debug logging is on; otherwise they are created but never
            // started.
            overAllTimer.start();
            timer.start();
        }

        // load up all MDS wiht DDM support capabilities under login user's
        // control, don't throw an error for SNMPv2 fabrics
        DDMSwitch[] allMDS = findAllDDMEnabledSwitch(null, false,
            (byte) -18, false);

        // record time to find all MDS
        if (_logger.isDebugEnabled())
        {
            long timeTo = timer.stop();
            _logger.debug("findAllJobs - Time to find all dmm enable "
                + "switches - " + timeTo);
        }

        // if no MDS DDM enabled
        if (allMDS == null) { return null; }

        // Keyed by job id; the first report of an id is the object later reports are merged into.
        HashMap<Long, DDMJob> allJobs = new HashMap<Long, DDMJob>();
        List<DDMJob> ret = new ArrayList<DDMJob>();

        allJobs.clear();

        // One QueryThread per module, all started before any join; a failed join is ignored and
        // that thread's list is still appended. The merge below treats SSM1 of each reported job
        // as the module that reported it.
        List<QueryThread> threadlist = new ArrayList<QueryThread>();
        for (int i = 0; i < allMDS.length; i++)
        {
            QueryThread th = new QueryThread(allMDS[i], this);
            th.start();
            threadlist.add(th);
        }
        for (QueryThread th : threadlist)
        {
            try
            {
                th.join();
            }
            catch (Exception ex)
            {
                // ignore
            }
            ret.addAll(th.getList());
        }

        DDMJob matchingJob = null;
        DDMJob job = null;

        // record time to gather all jobs from MDS
        if (_logger.isDebugEnabled())
        {
            long timeTo = timer.stop();
            _logger.debug("findAllJobs - Time to find get all jobs from " + "switch - " + timeTo);
        }


        // merge the jobs reported by the different SSMs by job id
        for (Iterator iter = ret.iterator(); iter.hasNext();)
        {
            // A later report of a known id is folded into the stored job instead of being added.
            job = (DDMJob) iter.next();
            matchingJob = allJobs.get(new Long(job.getId()));
            if (matchingJob != null)
            {
                // Example for methods other than -35: job 7 reported by A with status 3 and then
                // by B with status 10 ends with SSM1 A, SSM2 B, status 10 and B's scheduled start
                // time.
                if (job.getMethod() != -35)
                {
                    matchingJob.setSsm2(job.getSsm1());
                    if (job.getStatus() > matchingJob.getStatus())
                    {
                        updateJobStatus(matchingJob, job);
                        matchingJob.setScheduledStartingTime(job
                            .getScheduledStartingTime(true));
                    }
                    else
                    {
                        updateJobStatus(matchingJob, job);
                    }
                }
                else
                {
                    // For method -35 the data-mover flag on SSM1 decides where each reporting
                    // module goes. Here the stored job already has its data mover placed, so the
                    // reporter becomes SSM2.
                    if (matchingJob.isSSM1DataMoverSSM() &&
                            matchingJob.getMethod3DataMoverSSM() != null)
                    {
                        /*
                         * Got another SSM which is not a data mover. Just
                         * update the SSM2.
                         */
                        matchingJob.setSsm2(job.getSsm1());
                        if (job.getStatus() > matchingJob.getStatus())
                        {
                            updateJobStatus(matchingJob, job);
                            matchingJob.setScheduledStartingTime(job
                                    .getScheduledStartingTime(true));
                        }
                    }
                    else if (matchingJob.isSSM1DataMoverSSM())
                    {
                        /*
                         * Matching SSM1 becomes the data mover SSM and job
                         * SSM1 becomes SSM1
                         */
                        matchingJob.setMethod3DataMoverSSM(matchingJob.getSsm1());
                        matchingJob.setSsm1(job.getSsm1());

                        if (job.getStatus() > matchingJob.getStatus())
                        {
                            updateJobStatus(matchingJob, job);
                            matchingJob.setScheduledStartingTime(job.
                                    getScheduledStartingTime(true));
                        }
                        // no need to add anything to AllJobs
                    }
                    else if (job.isSSM1DataMoverSSM())
                    {
                        /*
                         * The new SSM is a data mover. The job takes SSM1 and
                         * SSM2 from the matching job and replaces it.
                         */
                        job.setMethod3DataMoverSSM(job.getSsm1());
                        job.setSsm1(matchingJob.getSsm1());
                        job.setSsm2(matchingJob.getSsm2());

                        if (matchingJob.getStatus() > job.getStatus())
                        {
                            updateJobStatus(job, matchingJob);
                            job
                                .setScheduledStartingTime(matchingJob
                                    .getScheduledStartingTime(true));
                        }
                        // The reporter's object replaces the stored one under the same id,
                        // carrying over the stored SSM1 and SSM2.
                        allJobs.put(new Long(job.getId()), job);
                    }
                    else
                    {
                        // Neither side carries the flag: the first extra reporter becomes SSM2; a
                        // further one moves the stored SSM1 into the data-mover slot and takes
                        // SSM1 itself.
                        if (matchingJob.getSsm2() == null)
                        {
                            matchingJob.setSsm2(job.getSsm1());
                        }
                        else
                        {
                            matchingJob
                                    .setMethod3DataMoverSSM(matchingJob.getSsm1());
                            matchingJob.setSsm1(job.getSsm1());
                        }

                        if (job.getStatus() > matchingJob.getStatus())
                        {
                            updateJobStatus(matchingJob, job);
                            matchingJob.setScheduledStartingTime(job.
                                    getScheduledStartingTime(true));
                        }
                    }
                }
            }
            else
            {
                allJobs.put(new Long(job.getId()), job);
            }
        }

        // Sessions are loaded only for jobs in status 3, 10, 11 or 12, one query per module of
        // each such job; a failure there throws out of findAllJobs.
        for (DDMJob nextJob : allJobs.values())
        {
            if (nextJob.getStatus() == 3
                    || nextJob.getStatus() == 10
                    || nextJob.getStatus() == 11
                    || nextJob.getStatus() == 12)
            {
                nextJob.setSessions(findAllSessionByJobId(nextJob));
            }
        }

        // record time to correlate the jobs
        if (_logger.isDebugEnabled())
        {
            long timeTo = timer.stop();
            _logger.debug("findAllJobs - Time to correlate all the jobs to "
                + "send back - " + timeTo);
        }

        // get job collection
        Collection<DDMJob> result = allJobs.values();

        // record overall time
        if (_logger.isDebugEnabled())
        {
            long timeTo = overAllTimer.stop();
            _logger.debug("findAllJobs - Time to - Find all jobs (all tasks) - " + timeTo);
        }

        // return job array
        return (result.size() != 0 ? result
            .toArray(new DDMJob[result.size()]) : new DDMJob[0]);

    }

    /**
     * && binds tighter than ||, so the first branch is status 4 paired with 11 in either order,
     * and then both jobs get 4 although 11 is larger. Otherwise the stored job takes the larger
     * status. Example: stored 11 and new 4 gives both 4; stored 3 and new 10 gives 10; stored 10
     * and new 3 stays 10.
     */
    private void updateJobStatus(DDMJob matchingJob, DDMJob job)
    {
        if (job.getStatus() == 4 &&
                matchingJob.getStatus() == 11 ||
                matchingJob.getStatus() == 4 &&
                        job.getStatus() == 11)
        {
            job.setStatus(4);
            matchingJob.setStatus(4);
        }
        else if (job.getStatus() > matchingJob.getStatus())
        {
            matchingJob.setStatus(job.getStatus());
        }
    }

    /**
     * finds a list of switches that is DDM enabled and connected to the fabrics
     */
    @Override
    public DDMSwitch[] findAllDDMEnabledSwitch(FabricPK fpk)
        throws RemoteException
    {
        // Job counts are fetched, method -18 is used and an SNMPv2 fabric raises an error.
        return findAllDDMEnabledSwitch(fpk, true, (byte) -18, true);
    }

    /**
     * call overloaded method to determine capable switches.
     * 
     * @param retrieveJobCount
     * @param method
     */
    @Override
    public DDMSwitch[] findAllDDMEnabledSwitch(FabricPK fpk,
                                               boolean retrieveJobCount,
                                               byte method)
        throws RemoteException
    {

        // call overloaded method
        return findAllDDMEnabledSwitch(fpk, retrieveJobCount, method, true);
    }

    /**
     * finds a list of switches that is DDM enabled and connected to the fabrics
     * 
     * @param retrieveJobCount if true will retrieve the current number of
     *            jobs for each switch
     * @param method requested migration method
     */
    public DDMSwitch[] findAllDDMEnabledSwitch(FabricPK fpk,
                                               boolean retrieveJobCount,
                                               byte method,
                                               boolean okToThrowFabricV2Error)
        throws RemoteException
    {
        // get sanmanager
        SanManager sanManager = SanManager.getInstance();

        // get all relevant fabrics
        FabricImpl[] allFabrics = null;
        // Null means every fabric the session may manage. Unknown fabrics leave null slots at the
        // end of the array, which the loop below skips; three keys with the middle one unknown
        // give [f1, f3, null].
        if (fpk == null)
        {
            // get all manageable fabrics
            FabricPK[] pks = _session.getManageableFabrics();

            // prepare array to hold all manageable fabrics
            allFabrics = new FabricImpl[pks.length];

            // index into all fabric array
            int index = 0;

            // add all fabrics to collection
            for (FabricPK nextPk : pks)
            {
                // get fabric based on pk
                FabricImpl next = sanManager.findFabric(nextPk);

                // if fabric is valid add to array
                if (next != null)
                    allFabrics[index++] = next;
            }
        }
        else
        {
            FabricImpl fab = sanManager.findFabric(fpk);
            // A named fabric that is not manageable or not in the model gives an empty array, not
            // an error.
            if (!_session.isManageable(fpk) || fab == null)
                return (new DDMSwitch[0]);
            else
                allFabrics = new FabricImpl[] { fab };
        }

        // prep list to return
        List<DDMSwitch> list = new ArrayList<DDMSwitch>();

        // for each fabric
        for (FabricImpl nextFab : allFabrics)
        {
            if (nextFab != null)
            {

                // A fabric with no credential for this user is skipped with an info log.
                SnmpUser snmpUserForFabric = _user.getSnmpUser(nextFab.getPK());
                if (snmpUserForFabric == null)
                {
                    _logger.info("Skip searching fabric " + nextFab.getPK()
                        + " for DMM Enabled switches as user has no SNMP "
                        + "credential for this fabric");
                    continue;
                }

                // Security model 2 (SNMPv2c) either aborts the whole search or skips the fabric,
                // per okToThrowFabricV2Error; only other models get their switches searched.
                if (snmpUserForFabric.getSecurityModel() == 2)
                {
                    if (okToThrowFabricV2Error)
                    {
                        String msg = "Error searching fabric \"" +
                        fpk + "\" for DMM enabled switches,\nuser login " +
                        "credentials for this fabric are SNMPv2, however " +
                        "SNMPv3 is required for DMM requests.";
                        _logger.info(msg);
                        throw new DMMException(msg);
                    }
                    // ignore this fabric if it is not SNMP v3
                    _logger.info("Skip searching fabric " +
                            fpk + " for DMM Enabled switches as user login " +
                            "credentials for this fabric are SNMPv2, " +
                            "must be SNMPv3 for DMM Queries");
                }
                else
                {
                    // get all switches on the fabric
                    SwitchImpl[] allSwitches = nextFab.getSwitches();
                    // A switch is skipped when its fabric differs from a requested one, when the
                    // switch type check fails, or when it is neither manageable nor timed out; the
                    // last test reduces to !isManageable() && !isManageTimeOut(). Switches that
                    // pass are searched for cards only when their version is at least "6.2(1)".
                    for (SwitchImpl nextSwitch : allSwitches)
                    {
                        // ignore the switch if its fabric does not match the
                        // requested fabric, it is not an MDS, or it is not
                        // manageable and has not yet timed out
                        if ((fpk != null && nextSwitch.getFabricPK() != null && !nextSwitch
                            .getFabricPK().equals(fpk))
                            || !nextSwitch.isMDS()
                            || (!(nextSwitch.isManageable() || !nextSwitch
                                .isManageable() && nextSwitch.isManageTimeOut())))
                        {
                            continue;
                        }

                        // If switch is recent enough add  valid DMM cards.
                        if (nextSwitch.isVersionGreaterThanEqual("6.2(1)"))
                        {
                            // find and add all  valid DMM instances for switch
                            // based on INV card status and POWER status
                            findSSMCardBySwitch(nextSwitch, list,
                                retrieveJobCount);
                        }
                    }
                }
            }
        }

        // sort and return
        Collections.sort(list);
        // Sorted by DDMSwitch's natural ordering; the result is never null.
        return (list.size() != 0 ? list.toArray(new DDMSwitch[list
            .size()]) : new DDMSwitch[0]);
    }

    /**
     * finds the SSM card that is powered and OK, SvcDesc is SSM
     */
    private void findSSMCardBySwitch(SwitchImpl sw, List<DDMSwitch> list,
            boolean retrieveJobCount)
            throws DMMException
    {
        // Adds one DDMSwitch per qualifying card: card type 5, 20, 39, 41 or 68, DMM state 1 or 2,
        // power status 2. A switch with two such cards is listed twice, each entry bound to its
        // card. When retrieveJobCount is true only state 1 cards are listed, each after its job
        // count is fetched; otherwise both states are listed without counts.
        InventoryManager invManager = InventoryManager.getInstance();

        List<Card> cards = invManager.findCards(sw.getSwitchPK());

        for (Card card : cards)
        {
            if (card.getType() == 5
                    || card.getType() == 20
                    || card.getType() == 39
                    || card.getType() == 41
                    || card.getType() == 68)
            {
                int dmmState = card.getDmmState();
                if ((dmmState == 1 || dmmState == 2)
                        && card
                                .getPowerOperStatus() == 2)
                {
                    DDMSwitch ddmSwitch = new DDMSwitch((SwitchBase) sw
                            .getBaseObject());

                    ddmSwitch.setSsmCard(card);

                    // getFabricBase receives null here.
                    ddmSwitch.setFabric(sw.getFabric().getFabricBase(null));
                    if (retrieveJobCount)
                    {
                        if (dmmState == 1)
                        {
                            getActiveNumJobForSwitch(ddmSwitch, retrieveJobCount);

                            list.add(ddmSwitch);
                        }
                    }
                    else
                    {
                        list.add(ddmSwitch);
                    }

                }
            }
        }
    }

    /**
     * Fills in the number of jobs on the module; any failure, including an Error, leaves the count
     * at 0 rather than throwing, apart from a missing credential, which throws first.
     */
    protected void getActiveNumJobForSwitch(DDMSwitch ddmSwitch,
                                            boolean retrieveJobCount)
            throws DMMException
    {

        SnmpUser snmpUser = _user
                .getSnmpUser((ddmSwitch.getFabric() == null) ? null
                        : ddmSwitch.getFabric().getPK());
        if (snmpUser == null)
            throw new DMMException("No SNMP credential");

        Mediator mediator = null;

        try
        {
            // Same credential choice as getMediatorFromJob; the mediator is created before the
            // module IP is known and is disconnected even if setUp never runs.
            mediator = MediatorFactory
                    .getMediator(
                        (short) 1,
                        ddmSwitch.getSwitch().getIpAddress(),
                        (snmpUser.getSecurityModel() == 3) ? ((UsmUser) snmpUser)
                                .getUserName()
                                : ((CommunityUser) snmpUser).getCommunity(),
                        (snmpUser.getSecurityModel() == 3) ? ((UsmUser) snmpUser)
                                .getAuthPassword()
                                : null);

            String ssmIp = getSsmIpAddress(ddmSwitch.getSwitch()
                    .getIpAddress(), ddmSwitch.getSsmCard(), snmpUser);

            // No module IP means no query and a count of 0.
            if (ssmIp == null || ssmIp.trim().equals(""))
            {
                ddmSwitch.setNumJob(0);
            }
            else
            {
                mediator.setUp(ddmSwitch.getSwitch().getIpAddress(), ssmIp,
                        false);

                DmmJobQueryReq req = new DmmJobQueryReq();
                // Attribute bitmap 24575 with an empty id list and numJob 0.
                req.setAttrBitMap((short) 24575);
                req.setJobId(new ArrayList());
                req.setNumJob((byte) 0);

                req.setPduHdr(SshMediator.getHeader((byte) 1, req));

                DmmJobQueryResp resp = (DmmJobQueryResp) mediator
                        .sendRecv((short) 1, req);

                ddmSwitch.setNumJob(resp.getNumJob());
            }
        }
        catch (Throwable ex)
        {
            // if we can not access the SSM, report no jobs
            ddmSwitch.setNumJob(0);
            return;

        }
        finally
        {
            if (mediator != null)
            {
                mediator.disconnect();
            }
        }

    }

    @Override
    public FabricPK[] findAllFabricForEnclosure(EnclosureBase encl)
        throws RemoteException
    {
        // Fabrics reached by the enclosure's end ports and present in the session; throws
        // DMMException when the enclosure has no end ports. Array order follows HashMap key order.
        Map map = findFabricByEnclosure(encl);
        Set ret = map.keySet();
        return (FabricPK[]) (ret.size() != 0 ? ret.toArray(new FabricPK[ret
            .size()]) : new FabricPK[0]);
    }

    @Override
    public Integer[] findCommonVsanMembership(EndPortBase[] encl1,
                                              EndPortBase[] encl2, FabricPK fpk)
        throws DMMException
    {
        // Delegates to the helper with the two port arrays.
        return DMMHelper.getInstance()
            .findCommonVsanMembership(encl1, encl2, fpk);
    }

    @Override
    public Integer[] findCommonVsanMembership(EnclosureBase encl1,
                                              EnclosureBase encl2, FabricPK fpk)
        throws DMMException
    {
        return DMMHelper.getInstance()
            .findCommonVsanMembership(encl1, encl2, fpk);
    }

    private Map findFabricByEnclosure(EnclosureBase encl)
        throws RemoteException
    {
        // Key and value are the same FabricPK, so the map works as a set of fabrics.
        HashMap map = new HashMap();
        SanManager sanManager = SanManager.getInstance();
        EnclosureImpl ecnImpl = sanManager.findEnclosureByPK(encl
            .getEnclosurePK());
        List list = ecnImpl.getEndPorts();
        // An enclosure with no end ports is an error, not an empty result.
        if (list == null || list.size() == 0) { throw new DMMException(
            "enclosure does not have endPoints"); }
        for (int i = 0; i < list.size(); i++)
        {
            EndPortImpl port = (EndPortImpl) list.get(i);
            if (port != null && port.getFabricPK() != null
                && isFabricInSession(port.getFabricPK()))
            {
                map.put(port.getFabricPK(), port.getFabricPK());
            }
        }

        return map;
    }

    @Override
    public FabricPK[] findAllFabricForEnclosures(EnclosureBase encl1,
                                                 EnclosureBase encl2)
        throws RemoteException
    {
        // Both enclosures must have end ports; the helper combines the two fabric maps and the
        // keys of its result are returned.
        Map map1 = findFabricByEnclosure(encl1);
        Map map2 = findFabricByEnclosure(encl2);

        Map map = DMMHelper.getInstance().intersect(map1, map2);
        Set ret = map.keySet();
        return (FabricPK[]) (ret.size() != 0 ? ret.toArray(new FabricPK[ret
            .size()]) : new FabricPK[0]);

    }

    private boolean isFabricInSession(FabricPK in)
        throws RemoteException
    {
        // Linear search over the session's manageable fabrics; null or empty gives false.
        FabricPK[] pks = _session.getManageableFabrics();
        if (pks == null || pks.length == 0) { return false; }

        boolean found = false;
        for (int k = 0; k < pks.length; k++)
        {
            if (pks[k].equals(in)) { return true; }
        }
        return false;
    }

    public EnclosureBase[] getAllStorage(boolean zoned, boolean all)
        throws RemoteException
    {
        // Lists storage enclosures the session can see: not tape, connected to at least one
        // manageable fabric and not internal. With all set and end-port keys present every such
        // enclosure is kept; otherwise only those zoned in at least one of their known fabrics.
        // Sorted by natural order.
        SanManager sanManager = SanManager.getInstance();
        EnclosureImpl[] storage = sanManager.getEnclosures();
        List ret = new ArrayList();
        for (int i = 0; i < storage.length; i++)
        {
            EnclosureImpl impl = storage[i];
            EnclosureBase base = (EnclosureBase) impl.getBaseObject();

            String devTypeName = base.getTypeName();

            // filter out tapes
            if (!base.isStorage()
                || (devTypeName != null && devTypeName.equals("Tape"))) { continue; }

            // The manageable list is fetched for each enclosure; an empty list excludes every
            // enclosure.
            FabricPK[] pks = _session.getManageableFabrics();
            if (pks == null || pks.length == 0)
            {
                continue;
            }

            boolean found = false;
            List fpk = impl.getConnectedFabrics();
            if (fpk == null)
            {
                continue;
            }

            // found stays true once any manageable fabric matches.
            for (int k = 0; k < pks.length; k++)
                if (fpk.contains(pks[k]))
                {
                    found = true;
                }

            if (!found)
            {
                continue;
            }

            // An enclosure without end-port keys falls to the zoned test even when all is true.
            if (all && base.getEndPortPKs() != null &&
                base.getEndPortPKs().size() != 0)
            {
                if (!isInternal(base))
                {
                    ret.add(base);
                }
            }
            else
            {
                List list = storage[i].getConnectedFabrics();
                if (list == null)
                {
                    continue;
                }

                for (int k = 0; k < list.size(); k++)
                {
                    FabricPK fabricPK = (FabricPK) list.get(k);
                    if (fabricPK == null)
                    {
                        continue;
                    }

                    FabricImpl fabric = sanManager
                        .findFabric(fabricPK);
                    if (fabric == null)
                    {
                        continue;
                    }

                    if (_helper.isStorageZoned(fabric,
                        storage[i]))
                    {
                        if (!isInternal(base))
                        {
                            ret.add(base);
                        }
                        // Stops at the first zoned fabric so an enclosure is added at most once.
                        break;
                    }
                }
            }
        }
        // sort the result
        Collections.sort(ret);
        return (EnclosureBase[]) (ret.size() != 0 ? ret
            .toArray(new EnclosureBase[ret.size()]) : new EnclosureBase[0]);
    }

    /**
     * Treats an enclosure as internal unless one of its ports proves otherwise; an enclosure
     * unknown to the model, a null port list and an empty port list all count as internal.
     */
    private boolean isInternal(EnclosureBase base)
    {
        boolean ret = true;
        /*
         * First let's find any port exist in the enclosure that is not internal
         */
        SanManager sanManager = SanManager.getInstance();

        /*
         * find the ports by enclosure PK
         */
        EnclosureImpl encImpl = sanManager.findEnclosureByPK(base
            .getEnclosurePK());
        if (encImpl == null) return true;

        List<EndPortImpl> ports = encImpl.getEndPorts();
        if (ports == null) return ret;

        for (EndPortImpl port : ports)
        {
            if (port != null)
            {
                WwnKey key = port.getEndPortPK();
                // && binds tighter than ||: a port with a base object marks the enclosure not
                // internal when its WWN is non-null and the WWN dictionary check is false, or when
                // the port base says it is not internal. Example: a port whose base says not
                // internal makes the result false whatever its WWN.
                if (port != null && port.getBaseObject() != null &&
                        (key._wwn != null && !WwnDictionary
                            .isCiscoWwn(key._wwn.getValue())
                        || !((EndPortBase) port.getBaseObject()).isInternal()))
                {
                    ret = false;
                    continue;
                }

                // Logged for every port that did not pass the test above.
                if (_logger.isDebugEnabled()) _logger.debug("isInternal check: port in the " +
                                "enclosure (" + base +
                                ") was skipped for internal check " +
                                "because a necessary value was null - " +
                                "port: " + port + " portbase : " +
                                (port == null ? null : port.getBaseObject()) +
                                " key._wwn : " + key._wwn);
                continue;
            }
            else if (_logger.isDebugEnabled())
            {
                _logger.debug("one of the keys from the enclosure is null : "
                    + base);
            }
        }

        return ret;
    }

    @Override
    public EnclosureBase[] findAllStoragePortsByHost(EnclosureBase hostPort,
                                                     boolean sameVsan,
                                                     boolean all)
        throws RemoteException
    {
        // With no host this returns getAllStorage(sameVsan, all).
        SanManager sanManager = SanManager.getInstance();
        if (hostPort == null) { return getAllStorage(sameVsan, all); }

        List list = hostPort.getEndPortPKs();
        if (list == null || list.size() == 0) { throw new DMMException(
            "host enclosure does not have endPoints"); }

        // Only the host's first end port is used to choose the switch and fabric.
        WwnKey epWwn = (WwnKey) list.get(0);

        EndPortImpl port = sanManager.findEndPort(epWwn);
        if (port == null) return new EnclosureBase[0];

        SwitchImpl switcher = sanManager.findSwitch(port.getSwitchPK(), port.getFabricPK());
        // A missing switch is reported as discovery in progress if any fabric is discovering,
        // otherwise as an empty result.
        if (switcher == null && isInDiscovery()) { throw new DMMException(
            "fabric is being discovered"); }

        if (switcher == null) { return new EnclosureBase[0]; }

        FabricImpl fabric = sanManager.findFabric(port
            .getFabricPK());
        List ret = new ArrayList();
        // Candidates are the fabric's enclosures returned for argument 2, filtered below to
        // present, non-internal storage.
        EnclosureImpl[] storage = fabric
            .getEnclosures(2);
        for (int i = 0; i < storage.length; i++)
        {
            if (!isEnclosurePresent(storage[i])) continue;
            EnclosureBase base = (EnclosureBase) storage[i].getBaseObject();
            if (!base.isPresent() || !base.isStorage())
                continue;
            if (isInternal(base))
                continue;

            // all keeps every candidate; sameVsan keeps those sharing a VSAN id greater than 0
            // with the host; otherwise only storage that is not zoned is kept.
            if (all)
            {
                ret.add(base);
            }
            else
            {
                if (sameVsan)
                {
                    if (_helper.findCommonVsanId(base, hostPort, fabric
                        .getPK()) > 0)
                    {
                        ret.add(base);
                    }
                }
                else
                {
                    // only storage that is not zoned
                    if (!_helper.isStorageZoned(fabric, storage[i]))
                    {
                        ret.add(base);
                    }
                }
            }
        }
        // sort the result
        Collections.sort(ret);

        return (EnclosureBase[]) (ret.size() > 0 ? ret
            .toArray(new EnclosureBase[ret.size()]) : new EnclosureBase[0]);
    }

    @Override
    public EnclosureBase[] findAllStoragePortsByHostZone(EnclosureBase hostPort,
                                                         boolean zoned, boolean all)
                throws RemoteException
    {
        SanManager sanManager = SanManager.getInstance();
        // Same shape as findAllStoragePortsByHost, but without the isEnclosurePresent test and
        // with zoned meaning the host and storage share a zone.
        if (hostPort == null) { return getAllStorage(zoned, all); }

        List list = hostPort.getEndPortPKs();
        if (list == null || list.size() == 0) { throw new DMMException(
            "host enclosure does not have endPoints"); }

        WwnKey epWwn = (WwnKey) list.get(0);

        EndPortImpl port = sanManager.findEndPort(epWwn);
        if (port == null) return new EnclosureBase[0];

        SwitchImpl switcher = sanManager.findSwitch(port.getSwitchPK(), port
            .getFabricPK());
        if (switcher == null && isInDiscovery()) { throw new DMMException(
            "fabric is being discovered"); }

        if (switcher == null) { return new EnclosureBase[0]; }

        FabricImpl fabric = sanManager.findFabric(port
            .getFabricPK());
        List ret = new ArrayList();
        EnclosureImpl[] storage = fabric
            .getEnclosures(2);
        for (int i = 0; i < storage.length; i++)
        {
            EnclosureBase base = (EnclosureBase) storage[i].getBaseObject();
            // let's check for internal
            if (isInternal(base))
            {
                continue;
            }
            if (!base.isPresent())
            {
                continue;
            }

            if (!base.isStorage()) { continue; }

            if (all)
            {
                ret.add(base);
            }
            else
            {
                if (zoned)
                {
                    // Zone membership is checked between the host enclosure and this storage
                    // enclosure.
                    if (_helper.isHostTargetInSameZoneMember(fabric,
                        hostPort, (EnclosureBase) storage[i]
                            .getBaseObject()))
                    {
                        ret.add(base);
                    }
                }
                else
                {
                    // only storage that is not zoned
                    if (!_helper.isStorageZoned(fabric, storage[i]))
                    {
                        ret.add(base);
                    }
                }
            }
        }
        // sort the result
        Collections.sort(ret);

        return (EnclosureBase[]) (ret.size() > 0 ? ret
            .toArray(new EnclosureBase[ret.size()]) : new EnclosureBase[0]);
    }

    private boolean isInDiscovery()
    {
        // True as soon as any fabric in the model is being discovered.
        SanManager san = SanManager.getInstance();
        FabricImpl[] fabs = san.getFabrics();
        boolean ret = false;

        for (int i = 0; i < fabs.length; i++)
        {
            if (fabs[i].isDiscovering()) return true;
        }
        return ret;
    }

    @Override
    public EnclosureBase[] findAllHosts()
        throws RemoteException
    {
        // Lists host enclosures connected to at least one fabric the session manages, present and
        // not internal, sorted. Returns null only when the model has no enclosure array; otherwise
        // an empty array at worst.
        List ret = new ArrayList();
        SanManager sanManager = SanManager.getInstance();
        EnclosureImpl[] enclosures = sanManager
            .getEnclosures();

        if (enclosures == null) return null;

        for (int i = 0; i < enclosures.length; i++)
        {
            List fpk = enclosures[i].getConnectedFabrics();
            if (fpk == null || fpk.size() == 0)
            {
                continue;
            }

            // Fetched per enclosure, as in getAllStorage.
            FabricPK[] pks = _session.getManageableFabrics();
            if (pks == null || pks.length == 0)
            {
                continue;
            }

            boolean found = false;
            for (int k = 0; k < pks.length; k++)
                if (fpk.contains(pks[k]))
                {
                    found = true;
                }

            if (!found)
            {
                continue;
            }

            if (enclosures[i].isHost())
            {
                EnclosureBase base = (EnclosureBase) enclosures[i]
                    .getBaseObject();
                if (isEnclosurePresent(enclosures[i])
                    && !isInternal(base))
                {
                    ret.add(base);
                }
            }
        }

        // sort the result
        Collections.sort(ret);

        return (EnclosureBase[]) (ret.size() != 0 ? ret
            .toArray(new EnclosureBase[ret.size()]) : new EnclosureBase[0]);
    }

    /**
     * Present when the base lists end-port keys and at least one EndPortImpl reports present; with
     * no keys the result is false even if ports exist. The loop checks every port rather than
     * stopping at the first present one.
     */
    private boolean isEnclosurePresent(EnclosureImpl encl)
    {
        // check if encl is present. Have one endPort present.
        boolean ret = false;
        EnclosureBase base = (EnclosureBase) encl.getBaseObject();
        List<WwnKey> pks = base.getEndPortPKs();
        if (pks != null && pks.size() != 0)
        {
            List ports = encl.getEndPorts();
            for (int i = 0; i < ports.size(); i++)
            {
                EndPortImpl endPort = (EndPortImpl) ports.get(i);
                if (endPort.isPresent())
                {
                    ret = true;
                }
            }
            return ret;
        }
        else
        {
            return false;
        }

    }

    public FMUser getUser()
    {
        return (_user);
    }

    /**
     * A null reply is ignored; a non-zero status throws with the prefix, the trimmed reason text
     * and the reason code.
     */
    private void checkRespPdu(String prefix, SshMediatorRespPdu resp)
        throws DMMException
    {
        if (resp != null)
        {
            if (resp.getStatus() != 0) { throw new DMMException(prefix
                + resp.getReasonStr().trim(), resp.getReason()); }
        }
    }

    @Override
    public Map<DDMSwitch, List<DDMDppVi>> getAllVIsPerSSM(
                                                           List<DDMSwitch> sws)
        throws DMMException
    {
        // Starts one ViQueryThread per switch, then joins them in list order. The first thread in
        // that order with an exception aborts the call: it is logged and wrapped by
        // wrapAndRethrow, threads after it are not joined, and the partial map is dropped.
        Map<DDMSwitch, List<DDMDppVi>> allVis = new HashMap<DDMSwitch, List<DDMDppVi>>();
        Exception e = null;

        try
        {
            List<ViQueryThread> threadlist = new ArrayList<ViQueryThread>();
            for (DDMSwitch nextSw : sws)
            {
                ViQueryThread th = new ViQueryThread(nextSw, this, null);
                th.start();
                threadlist.add(th);
            }
            for (ViQueryThread th : threadlist)
            {
                try
                {
                    th.join();
                }
                catch (Exception ex)
                {
                    // ignore
                }

                e = th.getException();
                if (e != null)
                    throw e;

                // Keyed by the switch the thread reports.
                allVis.put(th.getSwitch(), th.getVIs());
            }
        }
        catch (Exception ex)
        {
            _logger.error("Actual exception from getAllVisPerSSM", ex);
            wrapAndRethrow(ex);
        }

        return allVis;
    }

    /**
     * The exception is attached with setProtocolException; the new DMMException carries no message
     * of its own.
     */
    private static void wrapAndRethrow(Exception ex)
        throws DMMException
    {
        DMMException e = new DMMException();
        e.setProtocolException(ex);
        throw e;
    }

    @Override
    public Map<SwitchBase, SSHConfigInfo> getSSHConfig(List<SwitchBase> swBases)
        throws RemoteException
    {
        // Switches are queried one after another; the first failure aborts the whole call.
        Map<SwitchBase, SSHConfigInfo> results = new HashMap<SwitchBase, SSHConfigInfo>();
        for (SwitchBase next : swBases)
            results.put(next, getSSHConfig(next));
        return results;
    }

    public SSHConfigInfo getSSHConfig(SwitchBase swBase)
        throws RemoteException
    {
        SwitchImpl swImpl;
        SanManager sanMan = SanManager.getInstance();
        // The switch is found by WWN and fabric.
        swImpl = sanMan.findSwitch(swBase.getWwn(), swBase
            .getFabricPK());

        try
        {
            SnmpPeer peer = getPeer(swImpl);

            // cssKeyNBits
            VarBindList vbl = new VarBindList(1);
            // GETBULK starting at the cssKeyNBits column.
            vbl.add(new SnmpVarBind(new SnmpOID(_CssKeyNBitsOid), null));

            SnmpPDU rspPdu = SnmpFetch.getBulk(peer, vbl);
            VarBindList resp;
            resp = rspPdu.getVariables();

            List<SSHConfigKey> results = new ArrayList<SSHConfigKey>();
            for (int i = 0; i < resp.size(); i++)
            {
                int[] oid = resp.getVb(i).getOid().getValue();
                // Protocol type is the last OID element and key size the value; a row ending in 1
                // with value 1024 gives SSHConfigKey(1, 1024).
                int protocolType = oid[oid.length - 1];
                long numbits = resp.longValue(i);

                SSHConfigKey dto = new SSHConfigKey(protocolType, numbits);
                results.add(dto);
            }

            // check if ssh is already enabled
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
            // GET of cssServiceActivation.0. A value of 1 means SSH is on.
            pdu.addNull(new SnmpOID(_CssServiceActivationOid, 0));
            resp = peer.send(pdu).getVariables();
            boolean sshEnabled = (resp.intValue(0) == 1);

            SSHConfigInfo config = new SSHConfigInfo(swBase, sshEnabled,
                results);
            return config;
        }
        catch (Exception ex)
        {
            // The error message is prefixed with the switch name.
            RemoteException exc = new RemoteException(swImpl.getName()
                + ": " + ex.getMessage());
            exc.setStackTrace(ex.getStackTrace());
            throw exc;
        }
    }

    /**
     * create SSH keys on switches. create only RSA keys for now
     */
    @Override
    public HashMap<SwitchBase, Exception> createSSHKeys(List<SwitchBase> switches)
                    throws RemoteException
    {
        // A new PDU is built for each switch and handed to its own RunPDUSetThread; all threads
        // start before any join. Only switches whose thread reports an exception appear in the
        // result, so an empty map means every SET succeeded.
        HashMap<SwitchBase, Exception> failures = new HashMap<SwitchBase, Exception>();
        List<RunPDUSetThread> threadlist = new ArrayList<RunPDUSetThread>();
        for (SwitchBase nextSw : switches)
        {
            SnmpPDU pdu = constructSSHKeyPDU();

            RunPDUSetThread th = new RunPDUSetThread(nextSw, pdu, this);
            th.start();
            threadlist.add(th);
        }
        for (RunPDUSetThread th : threadlist)
        {
            try
            {
                th.join();
            }
            catch (Exception ex)
            {
                // ignore.
            }

            // A failed join is ignored and the thread's exception is still read.
            Exception e = th.getException();
            if (e != null)
                failures.put(th.getSwitch(), e);

        }

        return failures;

    }

    private SnmpPDU constructSSHKeyPDU()
    {
        // SET PDU with retries off. It creates the RSA key row and sets its size to
        // 1024 bits in one request.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setIgnoreSetCount(true);
        pdu.setRetries(0);
        // cssKeyRowStatus.SSH_RSA_PROTOCOL - createAndGo(4)
        pdu.addVar(new SnmpOID(_CssKeyRowStatusOid, SSH_RSA_PROTOCOL),
            CREATE_AND_GO);
        // cssKeyNBits
        pdu.addVar(new SnmpOID(_CssKeyNBitsOid, SSH_RSA_PROTOCOL),
            new SnmpInt(1024));
        return pdu;
    }

    /**
     * enables SSH on switches
     */
    @Override
    public HashMap<SwitchBase, Exception> enableSSH(List<SwitchBase> switches)
                    throws RemoteException
    {
        // Same thread pattern as createSSHKeys, with the SET built by constructEnableSSHPdu.
        HashMap<SwitchBase, Exception> failures = new HashMap<SwitchBase, Exception>();
        List<RunPDUSetThread> threadlist = new ArrayList<RunPDUSetThread>();
        for (SwitchBase nextSw : switches)
        {
            SnmpPDU pdu = constructEnableSSHPdu();

            RunPDUSetThread th = new RunPDUSetThread(nextSw, pdu, this);
            th.start();
            threadlist.add(th);
        }
        for (RunPDUSetThread th : threadlist)
        {
            try
            {
                th.join();
            }
            catch (Exception ex)
            {
                // ignore.
            }

            Exception e = th.getException();
            if (e != null)
                failures.put(th.getSwitch(), e);

        }

        return failures;

    }

    @Override
    public Map<SwitchBase, Exception> setIpv4RoutingEnabled(List<SwitchBase> switches)
                    throws RemoteException
    {
        // Same thread pattern as createSSHKeys, with the SET built by
        // constructEnableIpv4RoutingPdu.
        HashMap<SwitchBase, Exception> failures = new HashMap<SwitchBase, Exception>();
        List<RunPDUSetThread> threadlist = new ArrayList<RunPDUSetThread>();
        for (SwitchBase nextSw : switches)
        {
            SnmpPDU pdu = constructEnableIpv4RoutingPdu();

            RunPDUSetThread th = new RunPDUSetThread(nextSw, pdu, this);
            th.start();
            threadlist.add(th);
        }
        for (RunPDUSetThread th : threadlist)
        {
            try
            {
                th.join();
            }
            catch (Exception ex)
            {
                // ignore.
            }

            Exception e = th.getException();
            if (e != null)
                failures.put(th.getSwitch(), e);
        }

        return failures;
    }

    @Override
    public Map<SwitchBase, List<String>> getVSanIpAddress(
                                                          List<SwitchBase> swBases)
        throws RemoteException
    {
        // Sequential; the first switch that fails aborts the call.
        Map<SwitchBase, List<String>> results = new HashMap<SwitchBase, List<String>>();
        for (SwitchBase next : swBases)
            results.put(next, getVSanIpAddress(next));
        return results;
    }

    public List<String> getVSanIpAddress(SwitchBase swBase)
        throws RemoteException
    {
        SwitchImpl swImpl;
        SanManager sanMan = SanManager.getInstance();
        swImpl = sanMan.findSwitch(swBase.getWwn(), swBase
            .getFabricPK());

        try
        {
            SnmpPeer peer = getPeer(swImpl);

            // Always VSAN 1; the interface index comes from IfIndexUtil.
            int vsanId = 1;
            int ifIndex = IfIndexUtil.getVsanIfIndex(vsanId);
            // Returns IPv4 entries only, each as address/prefix.
            return getIpAddressForIfIndex(peer, ifIndex);

        }
        catch (Exception ex)
        {
            RemoteException exc = new RemoteException(swImpl
                .getName()
                + ": " + ex.getMessage());
            exc.setStackTrace(ex.getStackTrace());
            throw exc;
        }
    }

    @Override
    public Map<Card, List<String>> getCppIpAddress(List<Card> cards)
        throws RemoteException
    {
        // Sequential; the first card that fails aborts the call.
        Map<Card, List<String>> results = new HashMap<Card, List<String>>();
        for (Card nextCard : cards)
            results.put(nextCard, getCppIpAddress(nextCard));
        return results;
    }

    public List<String> getCppIpAddress(Card card)
        throws RemoteException
    {
        SwitchImpl swImpl;
        SanManager sanMan = SanManager.getInstance();

        // A card whose switch key is not a WwnKey is rejected before any SNMP work, with a message
        // naming the module.
        if (!(card.getSwitchPK() instanceof WwnKey))
            throw new RemoteException("Invalid card for DDM:"
                + cardToString(card));
        swImpl = sanMan.findSwitchByPK((WwnKey) card
            .getSwitchPK());

        try
        {
            SnmpPeer peer = getPeer(swImpl);

            int vsanId = 1;
            // Interface index from the card slot, 1 and VSAN 1.
            int ifIndex = IfIndexUtil.getCppIfIndex(card.getSlotId(), 1,
                vsanId);
            return getIpAddressForIfIndex(peer, ifIndex);

        }
        catch (Exception ex)
        {
            RemoteException exc = new RemoteException(swImpl
                .getName()
                + ", " + cardToString(card) + ": " + ex.getMessage());
            exc.setStackTrace(ex.getStackTrace());
            throw exc;
        }
    }

    @Override
    public Map<SwitchBase, String> getVsan1Wwn(List<SwitchBase> switches)
        throws RemoteException
    {
        // Sequential; the first switch that fails aborts the call.
        Map<SwitchBase, String> results = new HashMap<SwitchBase, String>();
        for (SwitchBase nextSw : switches)
            results.put(nextSw, getVsan1Wwn(nextSw));
        return results;
    }

    public String getVsan1Wwn(SwitchBase sw)
        throws RemoteException
    {

        SanManager sanMan = SanManager.getInstance();
        // Looked up by switch key and fabric, while the IP and SSH methods use the WWN.
        SwitchImpl swImpl = sanMan.findSwitch(sw
            .getSwitchPK(), sw.getFabricPK());
        try
        {
            SnmpPeer peer = getPeer(swImpl);
            int vsanId = 1;
            // ifPhysAddress of the VSAN 1 interface is read as the WWN.
            int ifIndex = IfIndexUtil.getVsanIfIndex(vsanId);

            // getWWN
            return getWwnForIfIndex(peer, ifIndex);

        }
        catch (Exception ex)
        {
            RemoteException exc = new RemoteException(swImpl
                .getName()
                + ": " + ex.getMessage());
            exc.setStackTrace(ex.getStackTrace());
            throw exc;
        }
    }

    @Override
    public Map<Card, String> getCppWwn(List<Card> cards)
        throws RemoteException
    {
        // Sequential; the first card that fails aborts the call.
        Map<Card, String> results = new HashMap<Card, String>();
        for (Card nextCard : cards)
        {
            results.put(nextCard, getCppWwn(nextCard));
        }
        return results;
    }

    public String getCppWwn(Card card)
        throws RemoteException
    {
        SwitchImpl swImpl;
        SanManager sanMan = SanManager.getInstance();

        if (!(card.getSwitchPK() instanceof WwnKey))
            throw new RemoteException("Invalid card for DDM:"
                + cardToString(card));
        swImpl = sanMan.findSwitchByPK((WwnKey) card
            .getSwitchPK());

        try
        {
            SnmpPeer peer = getPeer(swImpl);

            int vsanId = 1;
            // Same interface index as getCppIpAddress.
            int ifIndex = IfIndexUtil.getCppIfIndex(card.getSlotId(), 1,
                vsanId);

            // get Wwn
            return getWwnForIfIndex(peer, ifIndex);

        }
        catch (Exception ex)
        {
            RemoteException exc = new RemoteException(swImpl
                .getName()
                + ", " + cardToString(card) + ": " + ex.getMessage());
            exc.setStackTrace(ex.getStackTrace());
            throw exc;
        }
    }

    private String getWwnForIfIndex(SnmpPeer peer, int ifIndex)
        throws Exception
    {
        // Single GET of ifPhysAddress.ifIndex; the bytes of the first varbind are turned into a
        // hex string.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.addVar(new SnmpOID(_IfPhysAddressOid, ifIndex), null);

        VarBindList resp = peer.send(pdu).getVariables();

        byte[] b = resp.byteValue(0);
        String wwn = SnmpString.toHexString(b);
        return wwn;
    }

    private List<String> getIpAddressForIfIndex(SnmpPeer peer, int ifIndex)
        throws Exception
    {
        // ciiIPIfAddressPrefixLength
        int[] ipIndex = new int[2];
        ipIndex[0] = ifIndex;
        ipIndex[1] = 1;

        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(
            new SnmpOID(_CiiIPIfAddressPrefixLengthOid, ipIndex), null));
        SnmpPDU rspPdu = SnmpFetch.getBulk(peer, vbl);
        VarBindList resp;
        resp = rspPdu.getVariables();

        // read the prefix and addr and extract only the IPv4 address prefix
        List<String> results = new ArrayList<String>();
        for (int i = 0; i < resp.size(); i++)
        {
            SnmpVarBind vb = resp.getVb(i);
            int[] index = getIndexForVb(vb,
                _CiiIPIfAddressPrefixLengthOid);
            int prefix = resp.intValue(i);

            int indexPos = 1; // skip interface index
            // Rows of type 2 or any other type are skipped.
            if (index[indexPos] == 1) // ipv4
            {
                indexPos++;
                int length = index[indexPos++];
                byte[] ipAddr = new byte[length];
                for (int k = 0; k < length; k++)
                {
                    // Each index element holds one address byte and is narrowed back to a byte.
                    ipAddr[k] = (new Integer(index[indexPos++])).byteValue();
                }

                StringBuilder nextAddrPrefix = new StringBuilder();
                nextAddrPrefix.append(SnmpIpAddress.toString(ipAddr));
                nextAddrPrefix.append("/");
                nextAddrPrefix.append(prefix);
                results.add(nextAddrPrefix.toString());
            }
        }
        return results;
    }

    /**
     * Returns the trailing OID elements after the column prefix; a column OID of 12 elements and a
     * varbind OID of 19 give the last 7. The varbind OID is taken to start with mibnode; nothing
     * checks it.
     */
    public int[] getIndexForVb(SnmpVarBind vb, int[] mibnode)
    {

        int[] oid = vb.getOid().getValue();

        int[] index = new int[oid.length - mibnode.length];
        System.arraycopy(oid, oid.length - index.length, index, 0,
            index.length);

        return index;
    }

    @Override
    public Map<Card, Boolean> doesCppRouteToVsan1Exist(List<Card> cards,
                                                       byte[][] vsanIpAddresses)
        throws RemoteException
    {
        // Addresses pair with cards by position, so the array needs at least as many entries as
        // there are cards. Each check runs in turn on this thread.
        Map<Card, Boolean> results = new HashMap<Card, Boolean>();

        int index = 0;
        for (Card nextCard : cards)
        {
            byte[] nextAddress = vsanIpAddresses[index++];
            results.put(nextCard, doesCppRouteToVsan1Exist(nextCard,
                nextAddress));
        }

        return results;
    }

    /**
     * sets the VSAN 1 IP address on switches
     */
    @Override
    public HashMap<SwitchBase, Exception> setVSANIpAddr(List<SwitchBase> switches,
                                                        byte[][] ipAddrs,
                                                        List<Integer> prefixes)
        throws RemoteException
    {
        // Switches, addresses and prefixes pair by position, so the array and the list must each
        // be at least as long as the switch list; the threads follow the pattern of createSSHKeys.
        HashMap<SwitchBase, Exception> failures = new HashMap<SwitchBase, Exception>();
        List<SetVSANIPAddressThread> threadlist = new ArrayList<SetVSANIPAddressThread>();

        int index = 0;
        for (SwitchBase nextSw : switches)
        {
            byte[] nextIpAddr = ipAddrs[index];
            int nextPrefix = prefixes.get(index).intValue();

            // next index
            index++;

            SetVSANIPAddressThread th = new SetVSANIPAddressThread(nextSw,
                nextIpAddr, nextPrefix, this);
            th.start();
            threadlist.add(th);
        }
        for (SetVSANIPAddressThread th : threadlist)
        {
            try
            {
                th.join();
            }
            catch (Exception ex)
            {
                // ignore.
            }

            Exception e = th.getException();
            if (e != null)
                failures.put(th.getSwitch(), e);

        }

        return failures;

    }

    public void setVSANIpAddr(SwitchBase sw,
                              byte[] ipAddr,
                              int prefix)
        throws RemoteException
    {
        // Creates the VSAN 1 interface on the active supervisor's module processor, then assigns
        // the address. An "already exists" on either step is logged and tolerated; any other
        // address failure destroys the interface row (RowStatus 6) and rethrows. All failures
        // leave as RemoteException.
        try
        {
            int vsanId = 1;

            SanManager sanMan = SanManager.getInstance();
            SwitchImpl swImpl = sanMan.findSwitch(sw.getWwn(),
                sw.getFabricPK());
            SnmpPeer peer = getPeer(swImpl);

            int ifIndex = IfIndexUtil.getVsanIfIndex(vsanId);

            // VSAN ID
            // support for active sup
            int card = sw.getActiveSupSlot();
            // Slots are 1-based and getModuleProcessorId takes slot - 1; an active supervisor in
            // slot 5 uses index 4.
            int moduleId = sw.getModuleProcessorId(card - 1);
            try
            {

                // RowStatus 4 is createAndGo.
                doVsanIf(peer, moduleId, vsanId, 4);
            }
            catch (Exception ex)
            {
                // A create error other than "already exists" is rethrown at once, before any
                // address work.
                if (!ex.getMessage().contains("already exists")) throw ex;
                if (_logger.isDebugEnabled())
                {
                    _logger.debug("recieved already exists for creating "
                        + "virtualNwIfRowStatus entry for switch - " + sw);
                }
            }

            try
            {
                // vsan IP address
                assignIpAddress(peer, ipAddr, prefix, ifIndex);
            }
            catch (Exception ex)
            {
                if (!ex.getMessage().contains("already exists"))
                {
                    // roll back
                    try
                    {
                        // A failure of the rollback itself is ignored so the address error is the
                        // one thrown.
                        doVsanIf(peer, moduleId, vsanId, 6);
                    }
                    catch (SnmpException ignore)
                    {}
                    throw ex;
                }
                if (_logger.isDebugEnabled())
                {
                    _logger.debug("recieved already exists for creating "
                        + "vsan IP entry for switch - " + sw);
                }
            }

        }
        catch (Exception ex)
        {
            RemoteException exc = new RemoteException(ex.getMessage());
            exc.setStackTrace(ex.getStackTrace());
            throw exc;
        }
    }

    /**
     * sets the CPP IP address on cards
     */
    @Override
    public HashMap<Card, Exception> setCppIpAddr(List<Card> cards,
                                                 byte[][] ipAddrs,
                                                 List<Integer> prefixes)
        throws RemoteException
    {
        // Cards, addresses and prefixes pair by position; one SetCppIPAddressThread per card, with
        // failures keyed by card.
        HashMap<Card, Exception> failures = new HashMap<Card, Exception>();
        List<SetCppIPAddressThread> threadlist = new ArrayList<SetCppIPAddressThread>();

        int index = 0;
        for (Card nextCard : cards)
        {
            byte[] nextIpAddr = ipAddrs[index];
            int nextPrefix = prefixes.get(index).intValue();

            // next index
            index++;

            SetCppIPAddressThread th = new SetCppIPAddressThread(nextCard,
                nextIpAddr, nextPrefix, this);
            th.start();
            threadlist.add(th);
        }
        for (SetCppIPAddressThread th : threadlist)
        {
            try
            {
                th.join();
            }
            catch (Exception ex)
            {
                // ignore.
            }

            Exception e = th.getException();
            if (e != null)
            {
                failures.put(th.getCard(), e);
            }
        }

        return failures;

    }

    @Override
    public HashMap<Card, Exception> setCppRouteToVsan1(List<Card> cards,
                                                       byte[][] vsan1IpAddrs)
        throws RemoteException
    {
        // Cards and gateway addresses pair by position; one thread per card, with failures keyed
        // by card.
        HashMap<Card, Exception> failures = new HashMap<Card, Exception>();
        List<setCppRouteToVsan1Thread> threadlist = new ArrayList<setCppRouteToVsan1Thread>();

        int index = 0;
        for (Card nextCard : cards)
        {
            byte[] nextIpAddr = vsan1IpAddrs[index];

            // next index
            index++;

            setCppRouteToVsan1Thread th = new setCppRouteToVsan1Thread(
                nextCard, nextIpAddr, this);
            th.start();
            threadlist.add(th);
        }
        for (setCppRouteToVsan1Thread th : threadlist)
        {
            try
            {
                th.join();
            }
            catch (Exception ex)
            {
                // ignore.
            }

            Exception e = th.getException();
            if (e != null)
            {
                failures.put(th.getCard(), e);
            }
        }

        return failures;
    }

    @Override
    public HashMap<DMMPeerCfg, Exception> createPeerRoutes(List<DMMPeerCfg> peerCfgs)
        throws RemoteException
    {
        // One thread per peer config, with failures keyed by that config.
        HashMap<DMMPeerCfg, Exception> failures = new HashMap<DMMPeerCfg, Exception>();
        List<createPeerRoutesThread> threadlist = new ArrayList<createPeerRoutesThread>();

        for (DMMPeerCfg next : peerCfgs)
        {
            createPeerRoutesThread th = new createPeerRoutesThread(next, this);
            th.start();
            threadlist.add(th);
        }
        for (createPeerRoutesThread th : threadlist)
        {
            try
            {
                th.join();
            }
            catch (Exception ex)
            {
                // ignore.
            }

            Exception e = th.getException();
            if (e != null)
            {
                failures.put(th.getPeerCfg(), e);
            }
        }

        return failures;

    }

    public void setCppIpAddr(Card card,
                             byte[] ipAddr,
                             int prefix)
        throws RemoteException
    {
        // Creates the VSAN 1 interface row for the card's module processor, then assigns the
        // address and enables the interface; an address failure destroys the row again (RowStatus
        // 6) before rethrowing. Any exception whose message contains "already exists", from either
        // step, is only logged at debug.
        try
        {
            int vsanId = 1;

            SwitchImpl swImpl;
            SanManager sanMan = SanManager.getInstance();

            if (!(card.getSwitchPK() instanceof WwnKey))
                throw new RemoteException("Invalid card for DDM:"
                    + cardToString(card));
            swImpl = sanMan.findSwitchByPK((WwnKey) card
                .getSwitchPK());
            SnmpPeer peer = getPeer(swImpl);
            int ifIndex = IfIndexUtil.getCppIfIndex(card.getSlotId(), 1,
                vsanId);
            SwitchBase sw = (SwitchBase) swImpl.getBaseObject();

            int module = card.getSlotId();
            // Same slot - 1 lookup as setVSANIpAddr, but for the card's own slot.
            int moduleId = sw.getModuleProcessorId(module - 1);
            doVsanIf(peer, moduleId, vsanId, 4);

            try
            {
                assignIpAddress(peer, ipAddr, prefix, ifIndex);
            }
            catch (Exception ex)
            {
                // roll back
                try
                {
                    doVsanIf(peer, moduleId, vsanId, 6);
                }
                catch (SnmpException ignore)
                {}
                throw ex;
            }
        }
        catch (Exception ex)
        {
            // we ignore already exists exception. Save us unnecessary retries
            if (!ex.getMessage().contains("already exists"))
            {
                RemoteException exc = new RemoteException(ex.getMessage());
                exc.setStackTrace(ex.getStackTrace());
                throw exc;
            }
            if (_logger.isDebugEnabled())
            {
                _logger.debug("recieved already exists for creating cpp "
                    + "IP address entry for card - " + card);
            }
        }
    }

    public void assignIpAddress(SnmpPeer peer,
                                byte[] ipAddr,
                                int prefix,
                                int ifIndex)
        throws SnmpException
    {
        SnmpPDU pdu;

        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

        // Index is ifIndex, address type (2 for 16 bytes, else 1), length and the bytes. Example:
        // IPv4 a.b.c.d on ifIndex N gives [N, 1, 4, a, b, c, d].
        int[] ipIndex = new int[ipAddr.length + 3];
        ipIndex[0] = ifIndex;
        ipIndex[1] = (ipAddr.length == 16) ? 2
            : 1;
        ipIndex[2] = ipAddr.length;
        // Masking turns signed bytes into 0 to 255, so byte -56 becomes 200.
        for (int i = 0, j = 3; i < ipAddr.length; i++, j++)
            ipIndex[j] = ipAddr[i] & 0x000000FF;

        // default mask is /24 for IPv4 and /64 for IPv6
        int defaultMask = (ipAddr.length == 16) ? 64
                : 24;
        // Row status 4 and prefix length go in one SET; prefix 0 falls back to the default mask.
        pdu.addVar(new SnmpOID(_CiiIPIfAddressStatusOid, ipIndex),
            new SnmpInt(4));
        pdu.addVar(
            new SnmpOID(_CiiIPIfAddressPrefixLengthOid, ipIndex),
            new SnmpUnsignedInt(prefix == 0 ? (long) defaultMask : prefix));
        peer.set(pdu);

        // The interface is brought up in a second SET only after the address SET succeeded.
        setAdminStatusForInterface(peer, ADMIN_STATUS_ENABLE,
            ifIndex);
    }

    /**
     * Single SET of ifAdminStatus.ifIndex to the given value.
     */
    public void setAdminStatusForInterface(SnmpPeer peer,
                                           int status,
                                           int ifIndex)
        throws SnmpException
    {   VarBindList varList = new VarBindList();
        varList.add(_ifAdminStatusOid, ifIndex, new SnmpInt(status));
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
        pdu.setIgnoreSetCount(true);
        peer.set(pdu);
    }

    public boolean doesCppRouteToVsan1Exist(Card card,
                                            byte[] vsanIpAddress)
        throws RemoteException
    {
        boolean exists = false;
        SwitchImpl swImpl;
        SanManager sanMan = SanManager.getInstance();

        if (!(card.getSwitchPK() instanceof WwnKey))
            throw new RemoteException("Invalid card for DDM:"
                + cardToString(card));
        swImpl = sanMan.findSwitchByPK((WwnKey) card
            .getSwitchPK());
        try
        {
            byte[] dest =
            { 0, 0, 0, 0 };
            int vsanId = 1;
            int metric = 0;

            SnmpPeer peer = getPeer(swImpl);
            int ifIndex = IfIndexUtil.getCppIfIndex(card.getSlotId(), 1,
                vsanId);

            SnmpPDU pdu;
            pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

            int[] index = new int[vsanIpAddress.length + dest.length + 4];
            int j = 0;
            index[j++] = card.getSlotId();
            index[j++] = 1;
            for (int i = 0; i < dest.length; i++)
            {
                index[j++] = dest[i] & 0x000000FF;
            }

            index[j++] = 0; // prefix
            index[j++] = (vsanIpAddress.length == 16) ? 2
                    : 1;
            for (int i = 0; i < vsanIpAddress.length; i++)
                index[j++] = vsanIpAddress[i] & 0x000000FF;

            pdu.addVar(new SnmpOID(_CInetCidrRouteIfIndexOid, index), null);

            VarBindList resp = peer.send(pdu).getVariables();
            int response = resp.get(0).intValue();
            if (response == ifIndex) exists = true;
        }
        catch (Exception ex)
        {
            RemoteException exc = new RemoteException(
                "Unable to find default gateway to VSAN 1 IP "
                    + swImpl.getName() + ',' + cardToString(card)
                    + ": received error (" + ex.getMessage() + ") ");

            exc.setStackTrace(ex.getStackTrace());
            if (_logger.isDebugEnabled()) _logger.debug(exc);
            exists = false;
        }
        return exists;
    }

    public void setCppRouteToVsan1(Card card,
                                   byte[] vsanIpAddress)
        throws RemoteException
    {
        // Creates that same route row in one SET: row status 4, the card's interface index and
        // metric 0. "already exists" is logged and tolerated; other errors, including the
        // invalid-card check, leave as RemoteException.
        try
        {
            byte[] dest =
            { 0, 0, 0, 0 };
            int vsanId = 1;
            int metric = 0;

            SwitchImpl swImpl;
            SanManager sanMan = SanManager.getInstance();

            if (!(card.getSwitchPK() instanceof WwnKey))
                throw new RemoteException("Invalid card for DDM:"
                    + cardToString(card));
            swImpl = sanMan.findSwitchByPK((WwnKey) card
                .getSwitchPK());
            SnmpPeer peer = getPeer(swImpl);
            int ifIndex = IfIndexUtil.getCppIfIndex(card.getSlotId(), 1,
                vsanId);

            SnmpPDU pdu;
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

            int[] index = new int[vsanIpAddress.length + dest.length + 4];
            int j = 0;
            index[j++] = card.getSlotId();
            index[j++] = 1;
            for (int i = 0; i < dest.length; i++)
            {
                index[j++] = dest[i] & 0x000000FF;
            }

            index[j++] = 0; // prefix
            index[j++] = (vsanIpAddress.length == 16) ? 2
                    : 1;
            for (int i = 0; i < vsanIpAddress.length; i++)
                index[j++] = vsanIpAddress[i] & 0x000000FF;
            pdu.addVar(new SnmpOID(_CInetCidrRouteStatusOid, index),
                new SnmpInt(4));

            // assign interface and metric
            pdu.addVar(new SnmpOID(_CInetCidrRouteIfIndexOid, index),
                new SnmpInt(ifIndex));
            pdu.addVar(
                new SnmpOID(_CInetCidrRouteMetric1Oid, index),
                new SnmpInt(metric));

            peer.set(pdu);
        }
        catch (Exception ex)
        {
            // we ignore already exists exception. Save us unnecessary retries
            if (!ex.getMessage().contains("already exists"))
            {
                RemoteException exc = new RemoteException(ex.getMessage());
                exc.setStackTrace(ex.getStackTrace());
                throw exc;
            }
            if (_logger.isDebugEnabled())
            {
                _logger.debug("recieved already exists for creating "
                    + "default-gateway entry for card - " + card);
            }
        }
    }

    public void createPeerRoutes(Card sourceCard,
                                 byte[] sourceIp,
                                 int sourceMask,
                                 Card peerCard,
                                 byte[] peerIp,
                                 int peermask)
        throws RemoteException
    {
        // Creates two mirrored static routes, each through the other switch's management address
        // on mgmt0: on the source switch to peerIp/peermask, and on the peer switch to
        // sourceIp/sourceMask. Each side tolerates "already exists"; a failure on the first side
        // throws before the second is tried.
        SanManager sanMan = SanManager.getInstance();
        SwitchImpl swImpl;
        SwitchImpl peerswImpl;

        if (!(sourceCard.getSwitchPK() instanceof WwnKey))
            throw new RemoteException("Invalid card for DDM:"
                + cardToString(sourceCard));
        if (!(peerCard.getSwitchPK() instanceof WwnKey))
            throw new RemoteException("Invalid card for DDM:"
                + cardToString(peerCard));
        swImpl = sanMan.findSwitchByPK((WwnKey) sourceCard
            .getSwitchPK());
        peerswImpl = sanMan.findSwitchByPK((WwnKey) peerCard
            .getSwitchPK());

        try
        {
            int metric = 0;

            SnmpPeer cardSnmpPeer = getPeer(swImpl);
            int ifIndex = IfIndexUtil.name2IfIndex("mgmt0");
            byte[] peerSwIp = SnmpIpAddress.parse(peerswImpl
                .getIpAddress());

            SnmpPDU pdu;
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

            // Index is 0, 1, destination bytes, prefix length, next-hop type and next-hop bytes.
            // Example: peer a.b.c.d/24 through IPv4 switch address w.x.y.z gives [0, 1, a, b, c,
            // d, 24, 1, w, x, y, z].
            int[] index = new int[peerSwIp.length + peerIp.length + 4];
            int j = 0;
            index[j++] = 0;
            index[j++] = 1;
            for (int i = 0; i < peerIp.length; i++)
            {
                index[j++] = peerIp[i] & 0x000000FF;
            }

            index[j++] = peermask; // prefix
            // The address type follows the next-hop length, not the destination length.
            index[j++] = (peerSwIp.length == 16) ? 2
                    : 1;
            for (int i = 0; i < peerSwIp.length; i++)
                index[j++] = peerSwIp[i] & 0x000000FF;
            pdu.addVar(new SnmpOID(_CInetCidrRouteStatusOid, index),
                new SnmpInt(4));

            // assign interface and metric
            pdu.addVar(new SnmpOID(_CInetCidrRouteIfIndexOid, index),
                new SnmpInt(ifIndex));
            pdu.addVar(
                new SnmpOID(_CInetCidrRouteMetric1Oid, index),
                new SnmpInt(metric));
            cardSnmpPeer.set(pdu);
        }
        catch (Exception ex)
        {
            // we ignore already exists exception. Save us unnecessary retries
            if (!ex.getMessage().contains("already exists"))
            {
                RemoteException exc = new RemoteException(
                    "Unable to create route on module to peer ip:"
                        + ex.getMessage());
                exc.setStackTrace(ex.getStackTrace());
                throw exc;
            }
            if (_logger.isDebugEnabled())
            {
                _logger.debug("received already exists for creating "
                    + "peer entry for card - " + sourceCard);
            }
        }

        // second Peer
        try
        {
            int metric = 0;

            // The second route is the mirror image, set through the peer switch's own SNMP peer.
            SnmpPeer peerSnmpPeer = getPeer(peerswImpl);
            int ifIndex = IfIndexUtil.name2IfIndex("mgmt0");
            byte[] sourceMgmtIp = SnmpIpAddress.parse(swImpl.getIpAddress());

            SnmpPDU pdu;
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

            int[] index = new int[sourceMgmtIp.length + sourceIp.length + 4];
            int j = 0;
            index[j++] = 0;
            index[j++] = 1;
            for (int i = 0; i < sourceIp.length; i++)
                index[j++] = sourceIp[i] & 0x000000FF;

            index[j++] = sourceMask; // prefix
            index[j++] = (sourceMgmtIp.length == 16) ? 2
                    : 1;
            for (int i = 0; i < sourceMgmtIp.length; i++)
                index[j++] = sourceMgmtIp[i] & 0x000000FF;
            pdu.addVar(new SnmpOID(_CInetCidrRouteStatusOid, index),
                new SnmpInt(4));

            // assign interface and metric
            pdu.addVar(new SnmpOID(_CInetCidrRouteIfIndexOid, index),
                new SnmpInt(ifIndex));
            pdu.addVar(
                new SnmpOID(_CInetCidrRouteMetric1Oid, index),
                new SnmpInt(metric));
            peerSnmpPeer.set(pdu);
        }
        catch (Exception ex)
        {
            // we ignore already exists exception. Save us unnecessary retries
            if (!ex.getMessage().contains("already exists"))
            {
                RemoteException exc = new RemoteException(
                    "Unable to create route on peer to module IP:"
                        + ex.getMessage());
                exc.setStackTrace(ex.getStackTrace());
                throw exc;
            }
            if (_logger.isDebugEnabled())
            {
                _logger.debug("received already exists for creating "
                    + "peer entry for card - " + peerCard);
            }
        }
    }

    @Override
    public Map<Card, Exception> setFeatureEnabledDmmSe(List<Card> cards,
                                                        String featureName)
        throws RemoteException
    {
        try
        {
            // Each card is handled on its own and its failure recorded, so one bad card does not
            // stop the rest; the result holds only failures. The feature name must trim to "se" or
            // "dmm", checked per card.
            Map<Card, Exception> failures = new HashMap<Card, Exception>();

            for (Card nextCard : cards)
            {
                try
                {
                    int cardtype = nextCard.getType();
                    int startPort = -1;
                    int endPort = -1;

                    if (!featureName.trim().equals("se") && !featureName.trim().equals("dmm")) { throw new Exception(
                        "Feature name provided is not supported by this method, feature name - "
                            + featureName); }

                    // Card types 5 and 20 use the fc<slot>/1 to fc<slot>/<numPorts> port range as
                    // interface indexes; slot 3 with 32 ports gives the indexes of "fc3/1" and
                    // "fc3/32".
                    if (cardtype == 5
                        || cardtype == 20)
                    {
                        startPort = IfIndexUtil.name2IfIndex("fc"
                            + nextCard.getSlotId() + '/' + 1);
                        endPort = IfIndexUtil.name2IfIndex("fc"
                            + nextCard.getSlotId() + '/'
                            + nextCard.getNumPorts());
                        setFeatureEnabledDmmSSMCard(nextCard, featureName, startPort, endPort); 
                    }
                    else if (cardtype == 44)
                    {
                        // Type 44 uses node range 1 to 4 in the other feature table, and every
                        // remaining type uses 1 to 1.
                        setFeatureEnabledDmmSeMSMCard(nextCard, featureName, 1, 4);
                    }
                    else
                    {
                        setFeatureEnabledDmmSeMSMCard(nextCard, featureName, 1, 1);
                    }
                }
                catch (Exception e)
                {
                    failures.put(nextCard, e);
                }
            }

            return failures;
        }
        catch (Exception ex)
        {
            // Reached only by failures outside the per-card handler.
            RemoteException exc = new RemoteException(ex.getMessage());
            exc.setStackTrace(ex.getStackTrace());
            throw exc;
        }
    }

    public void setFeatureEnabledDmmSSMCard(Card card,
                                            String featureName, 
                                            int startPort,
                                            int endPort)
        throws Exception
    {
        // Creates one feature row keyed by port range and name, with row status 4. "already
        // exists" is tolerated; other SNMP errors become RemoteException.
        SwitchImpl swImpl;
        SanManager sanMan = SanManager.getInstance();

        if (!(card.getSwitchPK() instanceof WwnKey))
            throw new RemoteException("Invalid card for DDM:"
                + cardToString(card));
        swImpl = sanMan.findSwitchByPK((WwnKey) card
            .getSwitchPK());
        SnmpPeer peer = getPeer(swImpl);

        byte[] featureNameByte = new SnmpString(featureName).getValue();

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

        // Example: "dmm" gives [start, end, 3] followed by the three character codes.
        int[] index = new int[3 + featureNameByte.length];
        int j = 0;
       
        index[j++] = startPort;
        index[j++] = endPort;
        index[j++] = featureNameByte.length;
        for (byte nextByte : featureNameByte)
        {
            // Bytes are widened with their sign, so only byte values 0 to 127 keep their unsigned
            // value.
            index[j++] = (int) nextByte;
        }
        pdu.addVar(new SnmpOID(_SsmProvFeatureIfRowStatus, index),
                new SnmpInt(4));

        try
        {
            peer.set(pdu);
        }
        catch (SnmpException se)
        {
            if (!se.getMessage().contains("already exists"))
            {
                RemoteException exc = new RemoteException(se.getMessage());
                exc.setStackTrace(se.getStackTrace());
                throw exc;
            }
            if (_logger.isDebugEnabled())
            {
                _logger.debug("received already exists for creating "
                    + "dmm feature entry for card - " + card);
            }
        }
    }

    public void setFeatureEnabledDmmSeMSMCard(Card card,
                                              String featureName,
                                              int startNodeOrPort,
                                              int endNodeOrPort)
        throws Exception
    {
        // The module id here is slot plus the switch's module index offset, not the slot - 1
        // lookup used for the interface rows. Index is module id, start, end, name length and name
        // bytes; SNMP errors other than "already exists" are rethrown unchanged.
        SwitchImpl swImpl;
        SanManager sanMan = SanManager.getInstance();

        if (!(card.getSwitchPK() instanceof WwnKey))
            throw new RemoteException("Invalid card for DDM:"
                + cardToString(card));
        swImpl = sanMan.findSwitchByPK((WwnKey) card
            .getSwitchPK());
        SnmpPeer peer = getPeer(swImpl);

        int vsanId = 1;

        byte[] featureNameByte = new SnmpString(featureName).getValue();

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

        int[] index = new int[4 + featureNameByte.length];
        int j = 0;
        SwitchBase sw = (SwitchBase) swImpl.getBaseObject();

        int module = card.getSlotId();
        int moduleId = module + sw.getModuleIndexOffset();
        index[j++] = moduleId;
        index[j++] = startNodeOrPort;
        index[j++] = endNodeOrPort;
        index[j++] = featureNameByte.length;
        for (byte nextByte : featureNameByte)
        {
            index[j++] = (int) nextByte;
        }
        pdu.addVar(new SnmpOID(_SsmSsnProvFeatureRowStatus, index),
            new SnmpInt(4));
        try
        {
            peer.set(pdu);
        }
        catch (SnmpException se)
        {
            if (!se.getMessage().contains("already exists")) throw se;
            if (_logger.isDebugEnabled())
            {
                _logger.debug("received already exists for creating "
                    + "dmm feature entry for card - " + card);
            }
        }
    }

    /**
     * Example: module id m and VSAN 1 give [m, 1, 1].
     */
    protected int[] getInsertIndex(int vsanId, int moduleId)
    {
        int[] index =
        { moduleId, // module ProcessorId instance
            1, // always
            vsanId, // vsanID
        };
        return index;
    }

    /**
     * operation is the RowStatus to write: callers pass 4 to create and 6 to roll back.
     */
    public void doVsanIf(SnmpPeer peer, int moduleId, int vsanId, int operation)
        throws SnmpException
    {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        SnmpInt oper = new SnmpInt(operation);

        int[] index = getInsertIndex(vsanId, moduleId);

        pdu.addVar(new SnmpOID(_VirtualNwIfRowStatusOid, index), oper);
        peer.set(pdu);
    }

    private SnmpPDU constructEnableSSHPdu()
    {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setIgnoreSetCount(true);
        pdu.setRetries(0);
        // cssServiceActivation
        pdu.addVar(new SnmpOID(_CssServiceActivationOid, 0), new SnmpInt(1));
        return pdu;
    }

    /**
     * Sets ipForwarding.0 to 1, which in the IP-MIB means forwarding.
     */
    private SnmpPDU constructEnableIpv4RoutingPdu()
    {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

        pdu.setIgnoreSetCount(true);
        pdu.setRetries(0);

        pdu.addVar(new SnmpOID(_IpForwardingOid, 0), new SnmpInt(1));
        return pdu;
    }

    /**
     * Index 0 keeps each OID as given with a null value; any other index is appended through the
     * one-argument SnmpVarBind constructor. Two OIDs with index 5 give two varbinds ending in .5.
     */
    protected static VarBindList buildVbl(int[][] oid, int index)
    {
        VarBindList vbl = new VarBindList(oid.length);

        for (int i = 0; i < oid.length; i++)
        {
            if (index == 0)
            {
                vbl.add(new SnmpVarBind(new SnmpOID(oid[i]), null));
            }
            else
            {
                vbl.add(new SnmpVarBind(new SnmpOID(oid[i], index)));
            }
        }
        return (vbl);
    }

    /**
     * Example: slot 3 gives "Module 3(" followed by the model name and ")".
     */
    private String cardToString(Card card)
    {
        return new StringBuffer("Module ").append(card.getSlotId()).append(
            "(").append(card.getModelName()).append(")").toString();
    }

}
