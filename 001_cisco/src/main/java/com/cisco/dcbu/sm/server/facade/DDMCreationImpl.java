/*
 * Drives the setup of a DDM job on up to three SSM modules: SSM 1, an optional SSM 2 and an
 * optional data mover SSM, each reached through its own Mediator that exchanges request and
 * response PDUs. init works out the hosts and the VSAN lists each SSM will use, and initialize
 * opens the SNMP peers and mediators and sends the job-create requests. Later calls validate,
 * create infrastructure, read or push LUN maps, add sessions, and schedule or start the job on
 * every SSM the job names. Some requests go out in parallel through a two-thread executor and are
 * awaited with checkResponse; the rest go to one mediator at a time, and the first failing
 * response ends the step with a DMMException. The lifecycle flags are read and written under the
 * _job monitor, which lets cutOff poll for initialize to finish; destroy, reached from finish,
 * cutOff or unreferenced, disconnects every mediator and shuts the executor down.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ddm.DDMDppVi;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMLun;
import com.cisco.dcbu.sm.common.model.ddm.DDMLunITL;
import com.cisco.dcbu.sm.common.model.ddm.DDMSession;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.DMMException;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.dmm.DMMHelper;
import com.cisco.dcbu.sm.server.dmm.Mediator;
import com.cisco.dcbu.sm.server.dmm.MediatorFactory;
import com.cisco.dcbu.sm.server.dmm.SshMediator;
import com.cisco.dcbu.sm.server.dmm.SshMediatorRespPdu;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmAttrHdr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmFcPortInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmItlInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobActionReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobActionResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobAddPeerReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobConfigValidateReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobConfigValidateResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobCreateReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobInfraCreateReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobInfraCreateResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobLunmapInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobLunmapResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobManualLunmapReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSchedReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobSetViReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobStorageServerAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmPduHdr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmPeerSsmIpAttr;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmSessionAddReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmSessionAddResp;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmSessionInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmStorageJobViReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmStorageJobViResp;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Holds the state of one job-creation session. Fields marked transient are skipped by Java
 * serialization, so a deserialized instance has them null, false or zero until init and
 * setupMediator run again. _sessionId, the VSAN lists and _logger are the fields that are not
 * transient.
 */
public class DDMCreationImpl implements DDMCreationRif, Serializable {
    /**
     * Message prefixes handed to checkResponse. checkResponse puts the task's management IP and
     * module IP in front of them and the switch's reason string after them.
     */
    private static final String INFRA_CREATE_PREFIX = "can not create infra:";

    private static final String JOB_CREATE_PREFIX = "can not create job:";

    private static final String JOB_ADD_PEER_PREFIX = "can not add peer to job:";

    private static final String VI_SET_PREFIX = "can not set job VI:";

    /**
     * Session given to init. Its manageable fabrics are used there to fill in the job's end ports.
     */
    private transient SessionRif _session;

    /**
     * The job being built. Besides supplying every request field, it is the monitor for the
     * lifecycle flags and for the cached LUN map, so all of that locking depends on this one
     * reference staying the same.
     */
    private transient DDMJob _job;

    private transient FMUser _user;

    /**
     * One mediator per SSM: _mediator1 for SSM 1, _mediator2 for SSM 2 and _method3Mediator for
     * the data mover SSM. Each stays null until setupMediator builds it, and is null again after
     * destroy or after the successful part of a failed cutOff. createJob refuses to run while a
     * mediator it needs is null.
     */
    private transient Mediator _mediator1 = null;

    private transient Mediator _mediator2 = null;

    private transient Mediator _method3Mediator = null;

    /**
     * The _host fields hold each SSM switch's management IP and are set in init. The _ssm*Ip
     * fields hold the module's own IP, found over SNMP in setupMediator; toIpInt packs them into
     * the peer fields of the requests.
     */
    private transient String _host1;

    private transient String _ssm1Ip;

    private transient String _host2;

    private transient String _ssm2Ip;

    private transient String _method3Host;

    private transient String _method3SsmIp;

    /**
     * SNMP peers for each SSM switch, built in setupMediator. cutOff passes them to
     * getExecutionLog, which replaces its own copy with a freshly built peer.
     */
    private transient SnmpPeer _peer1;

    private transient SnmpPeer _peer2;

    private transient SnmpPeer _method3Peer;

    /**
     * LUN map read from the switches by the first getLunMap call and reused by later calls. It is
     * read and filled only while the _job lock is held.
     */
    private transient DDMLunITL _luns[] = null;

    /**
     * _lunCreated is set after a createLunMap call from the client succeeds. _infraCreated is set
     * by validate or createInfra and lets getLunMap skip sending the infrastructure request again.
     */
    private transient boolean _lunCreated = false;

    private transient boolean _infraCreated = false;

    private transient DMMHelper _helper;

    /**
     * Two-thread pool built in setupMediator. DmmQueryTask requests are submitted to it and
     * awaited with checkResponse; when three tasks are queued, the third waits until a thread is
     * free.
     */
    private transient ExecutorService _executor;

    /**
     * Lifecycle flags, touched only inside synchronized(_job) blocks through the accessors below.
     * The three job-created flags decide which SSMs cutOff tries to stop and delete.
     */
    private transient boolean _jobDestroyed = false;

    private transient boolean _initized = false;

    private transient boolean _firstJobCreated = false;

    private transient boolean _secondJobCreated = false;

    private transient boolean _method3JobCreated = false;

    /**
     * Next session id for getSessionAddReq, starting at 1. It is a byte, so after 127 it wraps to
     * -128.
     */
    private byte _sessionId = 1;

    /**
     * VSAN ids each SSM's requests are limited to: _vsanId1 for SSM 1 and _vsanId2 for SSM 2. init
     * fills them only for new jobs. The first entry is the one used when setting or asking for a
     * VI.
     */
    private List<Integer> _vsanId1;

    private List<Integer> _vsanId2;

    private List<Integer> _vsanId3; // Method 3 Vsan list

    private Logger _logger = null;

    private static int _TimeOut = 120000;

    /**
     * Counter added to the current second in getGuiLunId. It starts at 2 and grows by one on every
     * call for as long as the class is loaded.
     */
    private static long _guiLunId = 0x02;

    /**
     * Job id taken from the current time in whole seconds since the epoch; init assigns it to new
     * jobs.
     */
    public static long getJobCount() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Returns seconds since the epoch plus the counter, then increments the counter. Example: at
     * second 1000 with the counter at 2, it returns 1002 and the counter becomes 3, so a second
     * call within the same second returns 1003.
     */
    public static long getGuiLunId() {
        return System.currentTimeMillis() / 1000L + _guiLunId++;
    }

    /**
     * Sets up only the helper. setContext must run before any other method, because init fills the
     * job, user and hosts that every request depends on.
     */
    protected DDMCreationImpl() throws RemoteException {
        _helper = DMMHelper.getInstance();
    }

    public void setContext(SessionRif session, DDMJob job, FMUser user, boolean newJob) throws RemoteException {
        init(job, session, user, newJob);
    }

    /**
     * Binds the helper and runs init at once. For a new job the VSAN search therefore runs during
     * construction, and its DMMException is thrown from here.
     */
    public DDMCreationImpl(SessionRif session, DDMJob job, FMUser user, DDMServerRif serverImpl, boolean newJob)
            throws RemoteException {
        _helper = DMMHelper.getInstance();
        init(job, session, user, newJob);
    }

    /**
     * Sets up the mediators and then creates the job on each SSM. If the first setup attempt
     * throws, it pauses five seconds and tries once more; an interrupt during the pause is
     * swallowed and the retry still runs, while a second failure propagates. The finally block
     * marks the object initialized even when creation fails, which is what ends cutOff's wait.
     * Both branches of the type test call createJob.
     */
    @Override
    public DDMJob initialize() throws RemoteException {
        try {
            try {
                setupMediator();
            } catch (Exception e) {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException ie) {
                }
                setupMediator();
            }
            if (_job.getType() == -69) {
                createJob();
            } else {
                createJob();
            }
        } finally {
            setInitialized();
        }
        return _job;
    }

    /**
     * Handles each SSM the job names in turn. For each one it looks up the SNMP credential for the
     * switch's fabric, builds a peer, creates the mediator for the management IP, asks over SNMP
     * for the module's IP, and sets the mediator up with both. SSM 1 is always handled; SSM 2 and
     * the data mover only when present. Any failure is logged and rethrown wrapped, which can
     * leave earlier mediators built and later ones still null.
     */
    void setupMediator() throws DMMException {
        try {
            // The executor is created before any SNMP work, so createInfra and createJob have one
            // as soon as setup gets past this line.
            _executor = Executors.newFixedThreadPool(2);
            SnmpSession snmpSession = SnmpSession.getInstance();
            snmpSession.open();
            SnmpUser snmpUser = _user.getSnmpUser(SanManager.getInstance()
                    .findFabric(_job.getSsm1().getSwitch().getIpAddress()).getPK());
            if (snmpUser == null) {
                throw new DMMException("No SNMP credential");
            }
            // A security model of 3 means the credential is a UsmUser, which supplies a user name
            // and an auth password. Any other model is cast to CommunityUser, whose community
            // string is passed as the user name with no password.
            String userName = (snmpUser.getSecurityModel() == 3) ? ((UsmUser) snmpUser).getUserName()
                    : ((CommunityUser) snmpUser).getCommunity();
            String authPassword = (snmpUser.getSecurityModel() == 3) ? ((UsmUser) snmpUser)
                    .getAuthPassword() : null;
            _peer1 = DDMServerImpl.getSnmpPeer(InetAddress.getByName(_job.getSsm1().getSwitch().getIpAddress()),
                    snmpUser, snmpSession);
            _mediator1 = MediatorFactory.getMediator((short) 1, _host1, userName, authPassword);
            _ssm1Ip = DMMHelper.getSsmIpAddress(_peer1, _job.getSsm1().getSsmCard(), null);
            // A null or empty module IP means the SSM cannot be addressed, so setup fails with an
            // error naming the switch and slot.
            if (_ssm1Ip == null || _ssm1Ip.equals("")) {
                throw new DMMException("Could not find ip address for "
                        + _job.getSsm1().getSwitch().getName() + " Module "
                        + _job.getSsm1().getSsmCard().getSlotId());
            }
            _mediator1.setUp(_host1, _ssm1Ip);

            // SSM 2 and the data mover repeat the same steps with their own switch's fabric
            // credential, so each may use a different SNMP user.
            if (_job.getSsm2() != null) {
                snmpSession = SnmpSession.getInstance();
                snmpSession.open();
                snmpUser = _user.getSnmpUser(SanManager.getInstance()
                        .findFabric(_job.getSsm2().getSwitch().getIpAddress()).getPK());
                if (snmpUser == null) {
                    throw new DMMException("No SNMP credential");
                }
                userName = (snmpUser.getSecurityModel() == 3) ? ((UsmUser) snmpUser).getUserName()
                        : ((CommunityUser) snmpUser).getCommunity();
                authPassword = (snmpUser.getSecurityModel() == 3) ? ((UsmUser) snmpUser)
                        .getAuthPassword() : null;
                _peer2 = DDMServerImpl.getSnmpPeer(InetAddress.getByName(_job.getSsm2().getSwitch()
                        .getIpAddress()), snmpUser, snmpSession);
                _mediator2 = MediatorFactory.getMediator((short) 1, _host2, userName, authPassword);
                _ssm2Ip = DMMHelper.getSsmIpAddress(_peer2, _job.getSsm2().getSsmCard(), null);
                if (_ssm2Ip == null || _ssm2Ip.equals("")) {
                    throw new DMMException("Could not find ip address for "
                            + _job.getSsm2().getSwitch().getName() + " Module "
                            + _job.getSsm2().getSsmCard().getSlotId());
                }
                _mediator2.setUp(_host2, _ssm2Ip);
            }

            if (_job.getMethod3DataMoverSSM() != null) {
                snmpSession = SnmpSession.getInstance();
                snmpSession.open();
                snmpUser = _user.getSnmpUser(SanManager.getInstance()
                        .findFabric(_job.getMethod3DataMoverSSM().getSwitch().getIpAddress()).getPK());
                if (snmpUser == null) {
                    throw new DMMException("No SNMP credential");
                }
                userName = (snmpUser.getSecurityModel() == 3) ? ((UsmUser) snmpUser).getUserName()
                        : ((CommunityUser) snmpUser).getCommunity();
                authPassword = (snmpUser.getSecurityModel() == 3) ? ((UsmUser) snmpUser)
                        .getAuthPassword() : null;
                _method3Peer = DDMServerImpl.getSnmpPeer(InetAddress.getByName(_job
                        .getMethod3DataMoverSSM().getSwitch().getIpAddress()), snmpUser, snmpSession);
                _method3Mediator = MediatorFactory.getMediator((short) 1, _method3Host, userName,
                        authPassword);
                _method3SsmIp = DMMHelper.getSsmIpAddress(_method3Peer, _job.getMethod3DataMoverSSM().getSsmCard(),
                        null);
                if (_method3SsmIp == null || _method3SsmIp.equals("")) {
                    throw new DMMException("Could not find ip address for "
                            + _job.getMethod3DataMoverSSM().getSwitch().getName() + " Module "
                            + _job.getMethod3DataMoverSSM().getSsmCard().getSlotId());
                }
                _method3Mediator.setUp(_method3Host, _method3SsmIp);
            }
        } catch (Exception ex) {
            _logger.error("Actual exception from setupMediator", ex);
            wrapAndRethrow(ex);
        }
    }

    @Override
    public DDMJob getJobObject() throws RemoteException {
        return _job;
    }

    /**
     * Stores the context, fills the job's end ports from the session's fabrics, and records each
     * SSM switch's management IP. For a new job it also assigns a time-based id and computes the
     * VSAN lists, choosing the search by the job method. For an existing job the VSAN lists are
     * left untouched, and getDppVi and createJob then read them as they are.
     */
    private void init(DDMJob job, SessionRif session, FMUser user, boolean newJob) throws RemoteException {
        _logger = LogManager.getLogger("dmm");
        _session = session;
        _job = job;
        _helper.fillEndPort(_job, session.getManageableFabrics());
        if (newJob) {
            _job.setId(DDMCreationImpl.getJobCount());
        }
        _user = user;
        _host1 = job.getSsm1().getSwitch().getIpAddress();
        if (job.getSsm2() != null) {
            _host2 = job.getSsm2().getSwitch().getIpAddress();
        }
        if (job.getMethod3DataMoverSSM() != null) {
            _method3Host = job.getMethod3DataMoverSSM().getSwitch().getIpAddress();
        }
        // Check for matching vsans based on connectivity
        if (newJob) {
            // Method -35 jobs, which also name a data mover SSM, need the three-list search; every
            // other method uses the two-list search.
            if (_job.getMethod() != -35) {
                // If old style job, use old check
                findVsanOneAndTwo();
            } else {
                // If Method 3 job, use new check
                findMethod3VsanOneTwoAndThree();
            }
        }
    }

    /**
     * Cache of module IPs: it maps a management IP to a map from slot number to module IP. It
     * belongs to this instance, so lookups are shared only between calls on the same object.
     */
    Map s_ssmIpMap = new HashMap();

    /**
     * Returns a card's module IP, asking over SNMP only when the cache holds no non-empty entry
     * for that management IP and slot. The looked-up value is stored even when it is null or
     * empty, and such an entry triggers a fresh lookup on the next call. The SNMP user must not be
     * null, because getSnmpPeer reads its security model.
     */
    String getSsmIpAddress(String mgmtIp, Card card, SnmpUser user) throws DMMException, IOException,
            SnmpException {
        String ret = null;
        if (s_ssmIpMap.get(mgmtIp) == null) {
            // map <slotNumber, ip>
            Map slotIpMap = new HashMap();
            s_ssmIpMap.put(mgmtIp, slotIpMap);
        }
        int slotId = card.getSlotId();
        HashMap slotIpMap = (HashMap) s_ssmIpMap.get(mgmtIp);
        ret = (String) slotIpMap.get(new Integer(slotId));
        if (ret == null || ret.length() == 0) {
            SnmpSession snmpSession = SnmpSession.getInstance();
            snmpSession.open();
            SnmpPeer peer = getSnmpPeer(InetAddress.getByName(mgmtIp), user, snmpSession);
            ret = DMMHelper.getSsmIpAddress(peer, card, slotIpMap);
            slotIpMap.put(new Integer(slotId), ret);
        }
        ret = (String) slotIpMap.get(new Integer(slotId));
        return ret;
    }

    /**
     * Builds a peer from the credential. Security model 3 is treated as USM and passes the user
     * name plus the auth and privacy settings; any other model is treated as a community
     * credential. A credential whose class does not match its model fails with a
     * ClassCastException.
     */
    static SnmpPeer getSnmpPeer(InetAddress mgmtIp, SnmpUser user, SnmpSession snmpSession)
            throws SnmpException, UnknownHostException {
        SnmpPeer peer = null;
        if (user.getSecurityModel() == 3) {
            UsmUser usmUser = (UsmUser) user;
            peer = new SnmpPeer(mgmtIp, snmpSession, usmUser.getUserName(), usmUser.getAuthPassword(),
                    usmUser.getAuthProtocol(), usmUser.getPrivacyPassword(), usmUser.getPrivacyProtocol());
        } else {
            peer = new SnmpPeer(mgmtIp, snmpSession, ((CommunityUser) user).getCommunity(), null);
        }
        return peer;
    }

    /**
     * Sends one config-validate request (opcode 3) to each mediator in turn, reusing the same PDU,
     * and stops at the first non-zero status. Success also sets _infraCreated, so a later
     * getLunMap does not send the infrastructure request.
     */
    @Override
    public void validate() throws RemoteException {
        DmmJobConfigValidateReq pdu = new DmmJobConfigValidateReq();
        pdu.setJobId(_job.getId());
        pdu.setPduHdr(DDMCreationImpl.getHeader((byte) 3));
        try {
            // The length is twice the byte count of the PDU as serialized at this point. It must
            // therefore be set after every other field, header included, or fields set later are
            // not counted.
            pdu.getPduHdr().setLength((short) (pdu.toByteArray().length * 2));

            DmmJobConfigValidateResp resp1 = (DmmJobConfigValidateResp) _mediator1.sendRecv(
                    (short) 3, pdu);
            checkRespPdu("job validation failed:", resp1);
            if (_job.getSsm2() != null) {
                DmmJobConfigValidateResp resp2 = (DmmJobConfigValidateResp) _mediator2.sendRecv(
                        (short) 3, pdu);
                checkRespPdu("job validation failed:", resp2);
            }
            if (_job.getMethod3DataMoverSSM() != null) {
                DmmJobConfigValidateResp resp3 = (DmmJobConfigValidateResp) _method3Mediator.sendRecv(
                        (short) 3, pdu);
                checkRespPdu("job validation failed:", resp3);
            }
        } catch (IOException ex) {
            wrapAndRethrow(ex);
        }
        _infraCreated = true;
    }


    /**
     * Sends the infrastructure-create request (opcode 13) to every SSM in parallel through the
     * executor, then waits for the answers in the order SSM 1, SSM 2, data mover. The first
     * failing response throws, and tasks not yet checked are not waited for. The request carries
     * _job's id.
     */
    @Override
    public void createInfra(DDMJob job) throws RemoteException {
        DmmJobInfraCreateReq pdu = new DmmJobInfraCreateReq();
        pdu.setJobId(_job.getId());
        pdu.setPduHdr(DDMCreationImpl.getHeader((byte) 13));
        try {
            pdu.getPduHdr().setLength((short) (pdu.toByteArray().length * 2));

            DmmQueryTask task1 = new DmmQueryTask(_mediator1, pdu, (byte) 13, this);
            _executor.execute(task1);
            DmmQueryTask task2 = null;
            if (_job.getSsm2() != null) {
                task2 = new DmmQueryTask(_mediator2, pdu, (byte) 13, this);
                _executor.execute(task2);
            }
            
            DmmQueryTask task3 = null;
            if (_job.getMethod3DataMoverSSM() != null) {
                task3 = new DmmQueryTask(_method3Mediator, pdu, (byte) 13, this);
                _executor.execute(task3);
            }

            // Waiting starts only after every task has been submitted, so the SSMs work at the
            // same time.
            checkResponse(task1, INFRA_CREATE_PREFIX);
            if (task2 != null) {
                checkResponse(task2, INFRA_CREATE_PREFIX);
            }
            if (task3 != null) {
                checkResponse(task3, INFRA_CREATE_PREFIX);
            }
        } catch (IOException ex) {
            wrapAndRethrow(ex);
        } catch (InterruptedException ex) {
            wrapAndRethrow(ex);
        }
        _infraCreated = true;
    }

    /**
     * Blocks on the task's own monitor until isDone is true, testing again after every wake-up;
     * without a notify on that monitor the wait never ends. The response is cast to
     * DmmJobInfraCreateResp whatever request the task carried. A non-zero status throws with the
     * task's management IP, module IP and the prefix in front of the reason.
     */
    private void checkResponse(DmmQueryTask task1, String prefix) throws InterruptedException, IOException,
            DMMException {
        synchronized (task1) {
            while (!task1.isDone()) {
                task1.wait();
            }
            DmmJobInfraCreateResp resp1 = (DmmJobInfraCreateResp) task1.getResp();
            checkRespPdu(task1.getMgmtIP() + ": " + task1.getSSMCardIP() + ": " + prefix, resp1);
        }
    }

    /**
     * A null response passes the check; only a present response with non-zero status throws,
     * carrying the trimmed reason string and the reason code. A mediator that was skipped, leaving
     * its response null, therefore passes here.
     */
    private void checkRespPdu(String prefix, SshMediatorRespPdu resp) throws DMMException {
        if (resp != null && resp.getStatus() != 0) {
            throw new DMMException(prefix + resp.getReasonStr().trim(), resp.getReason());
        }

    }

    /**
     * Header holding the opcode and a fresh request id from SshMediator. The length is left for
     * the caller to set once the body is complete.
     */
    protected static DmmPduHdr getHeader(byte type) {
        DmmPduHdr hdr = new DmmPduHdr();
        hdr.setOpcode(type);
        hdr.setReqIdentified(SshMediator.getReqId());
        return hdr;
    }

    /**
     * Always throws: the original exception is attached as the protocol exception of a new
     * DMMException, so no code after a call to this method runs.
     */
    private static void wrapAndRethrow(Exception ex) throws DMMException {
        DMMException e = new DMMException();
        e.setProtocolException(ex);
        throw e;
    }


    /**
     * Creates the sessions one at a time in array order. The first failure stops the rest;
     * requests already sent for earlier sessions are not undone.
     */
    @Override
    public void createSessions(DDMSession sessions[]) throws RemoteException {
        for (int i = 0; i < sessions.length; i++) {
            createSession(sessions[i]);
        }
    }

    /**
     * Routes the session to the SSM that owns its existing-storage LUNs. The match is by switch
     * management IP and card slot, tried against SSM 1, SSM 2 and the data mover in that order,
     * and the VI at the same index (0, 1 or 2) is picked when the job has that many. A session on
     * any other module, or one whose existing and new targets sit in different VSANs, is rejected
     * before anything is sent.
     */
    @Override
    public void createSession(DDMSession session) throws RemoteException {
        DDMSwitch target = session.getExistingLuns().getSwitch();
        Mediator mediator = null;
        DDMDppVi ddmDppVi = null;
        DDMDppVi dppVis[] = _job.getDppVis();
        if (target.getSwitch().getIpAddress().equals(_job.getSsm1().getSwitch().getIpAddress())
                && target.getSsmCard().getSlotId() == _job.getSsm1().getSsmCard().getSlotId()) {
            mediator = _mediator1;
            if (dppVis != null && dppVis.length > 0) {
                ddmDppVi = dppVis[0];
            }
        } else if (_job.getSsm2() != null
                && target.getSwitch().getIpAddress().equals(_job.getSsm2().getSwitch().getIpAddress())
                && target.getSsmCard().getSlotId() == _job.getSsm2().getSsmCard().getSlotId()) {
            mediator = _mediator2;
            if (dppVis != null && dppVis.length > 1) {
                ddmDppVi = dppVis[1];
            }
        } else if (_job.getMethod3DataMoverSSM() != null
                && target.getSwitch().getIpAddress().equals(_job.getMethod3DataMoverSSM().getSwitch().getIpAddress())
                && target.getSsmCard().getSlotId() == _job.getMethod3DataMoverSSM().getSsmCard().getSlotId()) {
        	// Use the DataMover SSM Mediator
        	mediator = _method3Mediator;
        	if (dppVis != null && dppVis.length > 2) {
                ddmDppVi = dppVis[2];
            }
        } else {
            throw new DMMException("session SSM not one of the job ssms");
        }
        if (session.getExistingLuns().getTaget().getVsan() != session.getNewLuns().getTaget().getVsan()) {
            throw new DMMException("session new and existing target are not in the same vsan");
        }
        DmmSessionAddResp resp = null;
        try {
            DmmSessionAddReq reqPdu = getSessionAddReq(session, target, ddmDppVi);
            reqPdu.setPduHdr(getHeader((byte) 19));
            reqPdu.getPduHdr().setLength((short) (reqPdu.toByteArray().length * 2));
            resp = (DmmSessionAddResp) mediator.sendRecv((short) 19, reqPdu);
        } catch (IOException ex) {
            wrapAndRethrow(ex);
        }
        checkRespPdu("Can not create session: ", resp);
    }

    /**
     * Builds a one-session add request with the existing and new storage targets and the first LUN
     * of each side. The host is the chosen VI for type -69 jobs, which fail without one, and the
     * new LUNs' initiator for other types. Each call uses up one session id.
     */
    private DmmSessionAddReq getSessionAddReq(DDMSession session, DDMSwitch ssm, DDMDppVi ddmDppVi)
            throws RemoteException {
        DmmSessionAddReq reqPdu = new DmmSessionAddReq();
        reqPdu.setJobId(_job.getId());
        reqPdu.setNumSessions(1);
        List sessionList = new ArrayList();
        DmmSessionInfo sessionPdu = new DmmSessionInfo();
        sessionList.add(sessionPdu);
        sessionPdu.setSessionId(_sessionId++);
        ssm.getFabric().getPK();

        _job.getExisitingStoragesEndPorts();
        sessionPdu.setEs(getDmmFcPortInfo(session.getExistingLuns().getTaget()));
        DDMLun[] lun = session.getExistingLuns().getLuns();
        // Only lun[0] is sent; further LUNs in the group are not part of this session, and an
        // empty array throws ArrayIndexOutOfBoundsException.
        sessionPdu.setEsLun(lun[0].getLunNumber());

        _job.getNewStoragesEndPorts();
        sessionPdu.setNs(getDmmFcPortInfo(session.getNewLuns().getTaget()));
        lun = session.getNewLuns().getLuns();
        sessionPdu.setNsLun(lun[0].getLunNumber());
        if (_job.getType() == -69) {
            if (ddmDppVi == null) {
                throw new DMMException("No DppVi available for this storage based job");
            }
            DmmFcPortInfo dppVi = makeDppVi(ddmDppVi);
            sessionPdu.setHost(dppVi);
        } else {
            sessionPdu.setHost(getDmmFcPortInfo(session.getNewLuns().getInitator()));
        }
        reqPdu.setSessions(sessionList);
        return reqPdu;
    }

    /**
     * Returns the LUN map rows whose target is one of the requested storage side's end ports,
     * merged so each initiator-target pair appears once. Infrastructure is created first if
     * needed, and the switch map is fetched once and cached in _luns. Rows are sorted. An empty
     * result throws, and for jobs whose method is not -35 the result must also pass
     * checkPathMatching.
     */
    @Override
    public DDMLunITL[] getLunMap(boolean existingStorage) throws RemoteException {
        if (!_infraCreated) {
            createInfra(_job);
        }
        List<DDMLunITL> ret = new ArrayList<DDMLunITL>();
        synchronized (_job) {
            if (_luns == null) {
                _luns = getLunMapFromSwitch();
                if (_luns == null) {
                    throw new DMMException("No lun map available");
                }
            }
            for (int i = 0; i < _luns.length; i++) {
                List<WwnKey> endPortPKs = getEndPortPKList(existingStorage);
                // Rows are filtered by target end port key, so rows for the other storage side are
                // skipped.
                if (endPortPKs.contains(_luns[i].getTaget().getEndPortPK())) {
                    boolean match = false;
                    for (int k = 0; k < ret.size(); k++) {
                        DDMLunITL obj = ret.get(k);
                        // A row with the same initiator-target pair as one already kept hands its
                        // single LUN to that row through addLun instead of becoming a new row.
                        // Example: (I1,T1,lun 0), (I1,T1,lun 1) and (I2,T1,lun 0) yield two rows,
                        // the first carrying both LUNs.
                        if (_luns[i].isSameIT(obj)) {
                            match = true;
                            obj.addLun(_luns[i].getLuns()[0]);
                            break;
                        }
                    }
                    if (match == false) {
                        // The cached row itself is added, not a copy, so later addLun calls act on
                        // objects held in _luns.
                        ret.add(_luns[i]);
                    }
                }
            }
            Collections.sort(ret);
            Iterator iter = ret.iterator();
            while (iter.hasNext()) {
                DDMLunITL info = (DDMLunITL) iter.next();
                _logger.debug("getLunMap: existingStorage: " + existingStorage + " : lun: " + info.getLuns().length);
            }
            _logger.debug("getLunMap total port count: existingStorage: " + existingStorage + " return: "
                    + ret.size());
        }
        // Method -35 jobs, whose map comes only from the data mover SSM, skip the path check.
        if (ret.size() != 0) {
        	if (_job.getMethod() != -35) {
        		checkPathMatching(ret, existingStorage);
        	}
            return ret.toArray(new DDMLunITL[ret.size()]);
        } else {
            StringBuilder errorStr = new StringBuilder("No luns found on ");
            if (existingStorage) {
                errorStr.append("exiting storage.");
            } else {
                errorStr.append("new storage.");
            }
            _logger.error(errorStr);
            throw new DMMException(errorStr.toString());
        }
    }
    
    /**
     * True when any row's target equals the port according to equals. Rows with a null target are
     * passed over.
     */
    private boolean containsPort(List<DDMLunITL> luns, EndPortBase port) {
    	for (Iterator<DDMLunITL> it = luns.iterator(); it.hasNext();) {
    		DDMLunITL nextLun = it.next();
    		EndPortBase target = nextLun.getTarget();
    		if (target != null && target.equals(port)) {
    			return true;
    		}
    	}
    	return false;
    }

    // Checks that all storage ports have LUNs and, for storage based jobs, that the VIs in each fabric
    // see the same number of LUNs; otherwise that all paths see the same number of LUNs.
    
    private void checkPathMatching(List<DDMLunITL> luns, boolean existingStorage) throws DMMException {
    	// Null or empty input throws before any counting.
    	if (luns == null || luns.size() == 0) {
    		String errorStr = "No luns found on storage";
    		_logger.error(errorStr);
    		throw new DMMException(errorStr);
    	}
    	
    	// If, for new storage, there are fewer paths than NS end ports
    	if (!existingStorage && luns.size() < _job.getNewStoragesEndPorts().length) {
    		// List the paths that are not represented in the LUNs
    		EndPortBase[] existing = _job.getNewStoragesEndPorts();
    		// Reached only when there are fewer merged rows than new storage end ports; with as
    		// many rows as ports, the missing-port scan is skipped. Every port that no row targets
    		// is listed in the error.
    		ArrayList<EndPortBase> missingList = new ArrayList<EndPortBase>();
    		for (EndPortBase nextPort : existing) {
    			if (!containsPort(luns, nextPort)) {
    				missingList.add(nextPort);
    			}
    		}
    		// Throw an exception.
    		StringBuilder errorStr = new StringBuilder("Lun Mismatch found: not all NS paths found luns, missing luns for ports:\n");
    		for (EndPortBase nextPort : missingList) {
    			errorStr.append(nextPort.toString()).append("\n");
    		}
    		_logger.error(errorStr.toString());
    		throw new DMMException(errorStr.toString());
    	}
    	
    	// If, for existing storage, there are fewer paths than ES end ports
    	else if (existingStorage && luns.size() < _job.getExisitingStoragesEndPorts().length) {
    		// List the paths that are not represented in the LUNs
    		EndPortBase[] existing = _job.getExisitingStoragesEndPorts();
    		// Same scan for the existing storage side, against the job's existing storage end
    		// ports.
    		ArrayList<EndPortBase> missingList = new ArrayList<EndPortBase>();
    		for (EndPortBase nextPort : existing) {
    			if (!containsPort(luns, nextPort)) {
    				missingList.add(nextPort);
    			}
    		}
    		// Throw an exception.
    		StringBuilder errorStr = new StringBuilder("Lun Mismatch found: not all ES paths found luns, missing luns for ports:\n");
    		for (EndPortBase nextPort : missingList) {
    			errorStr.append(nextPort.toString()).append("\n");
    		}
    		_logger.error(errorStr.toString());
    		throw new DMMException(errorStr.toString());
       	}
    	
    	// Type -69 jobs compare VIs instead of paths and return without reaching the per-path
    	// check below. The VI comparison runs only for jobs whose method is not -35 and that have
    	// a second VI. Rows whose initiator is VI 0 or VI 1 are collected, and the first two found
    	// must have equal LUN counts. Example: 4 LUNs on the first and 3 on the second throws; a
    	// single matching row passes.
    	if(_job.getType()==-69){
    		//check all the dppVi
    		DDMDppVi[] dppVi = _job.getDppVis();
    		// dppVi[0] is read without a null test once dppVi[1] exists, so the first VI must be
    		// set whenever the second is.
    		if(_job.getMethod() != -35 && dppVi.length > 1 && dppVi[1] != null){
    			List<DDMLunITL> dppviFromLuns = new ArrayList<DDMLunITL>();
    			for(int i = 0; i < luns.size(); i++){
    				DDMLunITL next = luns.get(i);
    				EndPortBase nextInitator = next.getInitator();
    				if(nextInitator.getPortWwn().equals(dppVi[0].getViPort().getPortWwn()) ||
    						nextInitator.getPortWwn().equals(dppVi[1].getViPort().getPortWwn())){
    					dppviFromLuns.add(next);
    				}
    			}
    			//Only 1 VI is found, no need to check
    			if(dppviFromLuns.size() > 1){
        			int lengthOfFirst = dppviFromLuns.get(0).getLuns().length;
        			int lengthOfSecond = dppviFromLuns.get(1).getLuns().length;
        			if(lengthOfSecond != lengthOfFirst){
        				StringBuffer errorStr = new StringBuffer("Mismatch found: Number of LUNs are different for VIs in each fabric :");
        				errorStr.append(" VI ");
        				errorStr.append(dppviFromLuns.get(0).getInitator().getPortWwn());
        				errorStr.append(" : ");
        				errorStr.append(lengthOfFirst);
        				errorStr.append(" luns\n");
        				errorStr.append(" VI ");
        				errorStr.append(dppviFromLuns.get(1).getInitator().getPortWwn());
        				errorStr.append(":");
        				errorStr.append(lengthOfSecond);
        				errorStr.append(" luns");
        				_logger.error(errorStr);
        				throw new DMMException(errorStr.toString());
        			}
    			}
    		}
        	return;
        }
    	// Do all paths see the same number of LUNs?
    	DDMLunITL first = luns.get(0);
    	// Every row is compared with the first, and every count is appended so the message lists
    	// them all. Example: counts 4, 4, 3 produce a message ending in 4,4,3 and throw; counts 4,
    	// 4, 4 pass.
    	StringBuffer errorStr = new StringBuffer(
    			"Mismatch found: Unequal number of LUNs per path. Number of LUNs per path: ");
    	errorStr.append(first.getLuns().length);
    	boolean misMatch = false;
    	for (int i = 1; i < luns.size(); i++) {
    		errorStr.append(",");
    		errorStr.append(luns.get(i).getLuns().length);
    		if (first.getLuns().length != luns.get(i).getLuns().length) {
    			misMatch = true;
    		}
    	}
    	if (misMatch) {
    		_logger.error(errorStr);
    		throw new DMMException(errorStr.toString());
    	}
    }

    /**
     * Keys of the existing or new storage end ports; a null entry in the job's array would throw
     * here.
     */
    private List<WwnKey> getEndPortPKList(boolean existingStorage) {
        List<WwnKey> endPortPKs = new ArrayList<WwnKey>();
        EndPortBase[] endPorts;
        if (existingStorage) {
            endPorts = _job.getExisitingStoragesEndPorts();
        } else {
            endPorts = _job.getNewStoragesEndPorts();
        }
        for (int i = 0; i < endPorts.length; i++) {
            endPortPKs.add(endPorts[i].getEndPortPK());
        }
        return endPortPKs;
    }

    /**
     * Asks for the LUN map with opcode 15, sent in an infrastructure-create PDU. For jobs whose
     * method is not -35, SSM 1's map comes first and SSM 2's is appended, each read with that
     * SSM's VI. Method -35 jobs read only the data mover's map and require a VI at index 2. The
     * combined list is sorted, and null is returned when it is empty, which getLunMap turns into
     * an error.
     */
    private DDMLunITL[] getLunMapFromSwitch() throws DMMException {
        DmmJobInfraCreateReq pdu = new DmmJobInfraCreateReq();
        pdu.setJobId(_job.getId());
        List ret = new ArrayList();

        pdu.setPduHdr(getHeader((byte) 15));
        try {
            pdu.getPduHdr().setLength((short) (pdu.toByteArray().length * 2));

            if (_job.getMethod() != -35) {
                DmmJobLunmapResp dmmJobLunmapResp = (DmmJobLunmapResp) _mediator1.sendRecv((short) 15, pdu);
                checkRespPdu("Lun map error", dmmJobLunmapResp);
                DDMDppVi dppVis[] = _job.getDppVis();
                DDMDppVi dppVi = null;
                if(dppVis != null && dppVis.length > 0){
                	dppVi = dppVis[0];
                }
                ret = getDDMLunITLFromResp(dmmJobLunmapResp, _job.getSsm1(), dppVi);
                if (_job.getSsm2() != null) {
                    DmmJobLunmapResp dmmJobLunmapResp2 = (DmmJobLunmapResp) _mediator2.sendRecv((short) 15, pdu);
                    checkRespPdu("Lun map error", dmmJobLunmapResp2);
                    if(dppVis != null && dppVis.length > 1){
                    	dppVi = dppVis[1];
                    } else {
                    	dppVi = null;
                    }
                    List ret2 = getDDMLunITLFromResp(dmmJobLunmapResp2, _job.getSsm2(), dppVi);
                    ret.addAll(ret2);
                }
            } else {
            	// DDM 3 requires the Data Mover SSM LUN map
                DmmJobLunmapResp dmmJobLunmapResp = (DmmJobLunmapResp) _method3Mediator.sendRecv(
                        (short) 15, pdu);
                checkRespPdu("Lun map error", dmmJobLunmapResp);
                DDMDppVi dppVis[] = _job.getDppVis();
                DDMDppVi dppVi = null;
                if (dppVis == null || dppVis.length <= 2 || dppVis[2] == null) {
                	throw new DMMException("A VI must be provided for the data moving SSM on a 'Method 3' job.");
                } else {
                    dppVi = dppVis[2];
                }
                ret = getDDMLunITLFromResp(dmmJobLunmapResp, _job.getMethod3DataMoverSSM(), dppVi);
            }
        } catch (IOException ex) {
            wrapAndRethrow(ex);
        }
        Collections.sort(ret);
        return ret.size() != 0 ? (DDMLunITL[]) ret.toArray(new DDMLunITL[ret.size()]) : null;
    }

    /**
     * Expands the response into one row per ITL per LUN, each row holding exactly one LUN.
     * Initiator and target are resolved by WWN in the SSM's fabric, and an unknown WWN throws. An
     * initiator whose WWN equals the VI's gets FC4 features 512, the same value getDppViFromSwitch
     * gives VI ports.
     */
    private List getDDMLunITLFromResp(DmmJobLunmapResp dmmJobLunmapResp, DDMSwitch ssm, DDMDppVi dppVi) throws DMMException {
        List ret = new ArrayList();
        for (int i = 0; i < dmmJobLunmapResp.getNumLuns(); i++) {
            DmmJobLunmapInfo dmmJobLunmapInfo = (DmmJobLunmapInfo) dmmJobLunmapResp.getLuns().get(i);
            for (int jj = 0; jj < dmmJobLunmapInfo.getNumItlInfo(); jj++) {
                DmmItlInfo dmmItlInfo = (DmmItlInfo) dmmJobLunmapInfo.getLuns().get(jj);
                DDMLunITL lunitl = new DDMLunITL();
                lunitl.setSwitch(ssm);

                // Only the upper 32 bits of the token take part in the test below. The shift is
                // arithmetic, so a negative token keeps its sign, which the negative comparison
                // values depend on. Example: an upper half of all ones (-1) masked with ~0xfe
                // gives -255, so the row is classified ASL.
                long tempValue = dmmJobLunmapInfo.getPhyLunToken() >> 32;

                // Classify the lun as ASL based on the high part of its physical lun token
                if ((tempValue & ~0xfeL) != -255L && (tempValue & ~0xfbL) != -252L) {
                    lunitl.setASLClassified(false);
                } else {
                    lunitl.setASLClassified(true);
                }
                DDMLun luns[] = new DDMLun[1];
                luns[0] = new DDMLun();
                EndPortBase init = DMMHelper.getInstance().getEndPortByWwn(dmmItlInfo.getInitiator().getPortWwn(),
                        ssm.getFabric().getPK());
                if (init == null) {
                    throw new DMMException("can not find endport using WWN:" + dmmItlInfo.getInitiator().getPortWwn().toString());
                }
                if(dppVi != null && init.getPortWwn().equals(dppVi.getViPort().getPortWwn())){
                    	init.setFc4Features(512);
                    }
                lunitl.setInitator(init);
                EndPortBase target = DMMHelper.getInstance().getEndPortByWwn(dmmItlInfo.getTarget().getPortWwn(),
                        ssm.getFabric().getPK());
                // The target is stored before its null check, but the throw keeps the row from
                // being added.
                lunitl.setTaget(target);
                if (target == null) {
                    throw new DMMException("can not find endport using WWN:" + dmmItlInfo.getTarget().getPortWwn().toString());
                }
                luns[0].setPhysicalLunToken(Long.toString(dmmJobLunmapInfo.getPhyLunToken()));
                luns[0].setLunNumber(dmmItlInfo.getLun());
                long maxLba = dmmJobLunmapInfo.getMaxLba();
                luns[0].setMaxLba(maxLba);
                // Capacity is (maxLba / 1024) times the block length, with the integer division
                // done first. Example: maxLba 2048 and block length 512 give 1024, while maxLba
                // 1500 gives 512 because 1500/1024 truncates to 1.
                luns[0].setCapacity((maxLba / 1024) * dmmJobLunmapInfo.getBlkLen());
                lunitl.setLuns(luns);
                ret.add(lunitl);
            }
        }
        return ret;
    }

    /**
     * Asks each SSM for its VI and returns the VIs by position. Jobs whose method is not -35 get
     * one or two entries; method -35 jobs get a three-slot array with only slot 2, the data
     * mover's, filled. Each lookup also writes the VI into the job's own array, which must already
     * have room for the index used.
     */
    @Override
    public DDMDppVi[] getDppVi() throws DMMException {
    	if (_job.getMethod() != -35) {
    		DDMDppVi first = getDppViFromSwitch(_job.getSsm1(), _mediator1, _vsanId1, 0);
    		if (_job.getSsm2() == null) {
    			DDMDppVi ret[] = new DDMDppVi[1];
    			ret[0] = first;
    			return ret;
    		} else {
    			DDMDppVi ret[] = new DDMDppVi[2];
    			ret[0] = first;
    			ret[1] = getDppViFromSwitch(_job.getSsm2(), _mediator2, _vsanId2, 1);
    			return ret;
    		}
    	} else{
    		DDMDppVi ret[] = new DDMDppVi[3];
    		ret[2] = getDppViFromSwitch(_job.getMethod3DataMoverSSM(), _method3Mediator, _vsanId3, 2);
    		return ret;
    	}
    }

    /**
     * Requests the VI for the first VSAN in the list (opcode 11); an empty list throws
     * IndexOutOfBoundsException. When the response carries a port, the VSAN object is resolved on
     * the SSM's switch, a VI end port with FC4 features 512 is built, and the result is stored in
     * the job at viIndexToStore. Otherwise an empty DDMDppVi is returned and the job is left
     * unchanged.
     */
    private DDMDppVi getDppViFromSwitch(DDMSwitch ssm, Mediator mediator, List<Integer> _vsanId, int viIndexToStore) throws DMMException {
        DDMDppVi ret = new DDMDppVi();
        try {
            DmmStorageJobViReq reqPdu = new DmmStorageJobViReq();
            reqPdu.setVsanId((short) _vsanId.get(0).intValue());
            reqPdu.setPduHdr(getHeader((byte) 11));
            reqPdu.setJobId(_job.getId());
            reqPdu.getPduHdr().setLength((short) (reqPdu.toByteArray().length * 2));
            DmmStorageJobViResp resp = null;
            resp = (DmmStorageJobViResp) mediator.sendRecv((short) 11, reqPdu);
            checkRespPdu("Can not get DppVi: ", resp);
            DmmFcPortInfo portInfo = resp.getVi();
            if (portInfo != null) {
                SanManager sanManager = SanManager.getInstance();
                VsanPK vsanPK = ssm.getSwitch().getVsanPK(portInfo.getVsanId());
                ret.setVsan((VsanBase) sanManager.findVsan(vsanPK).getBaseObject());
                EndPortBase ep = new EndPortBase(new WwnKey(portInfo.getPortWwn()), portInfo.getNodeWwn(), null,
                        null);
                ep.setFc4Features(512);
                ret.setViPort(ep);
                DDMDppVi jobVis[] = _job.getDppVis();
                jobVis[viIndexToStore] = ret;
            }
        } catch (IOException ex) {
            wrapAndRethrow(ex);
        }
        return ret;
    }

    /**
     * Lists the WWNs for a zone: the VI first, then the existing and new storage ports that lie in
     * the chosen fabric and in the given VI's VSAN. For jobs whose method is not -35, the fabric
     * is SSM 2's when the argument matches the job's second VI and SSM 2 exists, otherwise SSM
     * 1's. Method -35 jobs use the data mover's fabric. The job's own stored VI WWN is used ahead
     * of the argument's when it is set.
     */
    @Override
    public Wwn[] getAllZoneMember(DDMDppVi vi) throws RemoteException {
        List ret = new ArrayList();
        if (_job.getMethod() != -35) {
        	FabricPK fabricPK = _job.getSsm1().getSwitch().getFabricPK();
        	DDMDppVi[] dppVi = _job.getDppVis();
        	// dppVi[1] is read without a length test, so the job's VI array needs at least two
        	// slots here.
        	if(dppVi[1] != null && dppVi[1].getViPort().getPortWwn().equals(vi.getViPort().getPortWwn())){
        		ret.add(dppVi[1].getViPort().getPortWwn());
        		if(_job.getSsm2() != null){
        			fabricPK = _job.getSsm2().getSwitch().getFabricPK();
        		}
        	} else if(dppVi[0] != null) {
        		ret.add(dppVi[0].getViPort().getPortWwn());
        	} else {
        		ret.add(vi.getViPort().getPortWwn()); 
        	}
        	//get the old storage and new storage
        	EndPortBase[] ports = _job.getExisitingStoragesEndPorts();
        	for(int i = 0; i < ports.length; i++){
        		if(ports[i] != null && ports[i].getFabricPK().equals(fabricPK) && ports[i].getVsan() == vi.getVsan().getId()){
        			ret.add(ports[i].getPortWwn());
        		}
        	}
        	ports = _job.getNewStoragesEndPorts();
        	for(int i = 0; i < ports.length; i++){
        		if(ports[i] != null && ports[i].getFabricPK().equals(fabricPK) && ports[i].getVsan() == vi.getVsan().getId()){
        			ret.add(ports[i].getPortWwn());
        		}
        	}
        	 
        } else {
        	FabricPK fabricPK = _job.getMethod3DataMoverSSM().getSwitch().getFabricPK();
        	DDMDppVi[] dppVi = _job.getDppVis();
        	if(dppVi != null && dppVi.length > 2 && dppVi[2] != null){
        		ret.add(dppVi[2].getViPort().getPortWwn());
        	} else {
        		ret.add(vi.getViPort().getPortWwn()); 
        	}
        	EndPortBase[] ports = _job.getExisitingStoragesEndPorts();
        	for(int i = 0; i < ports.length; i++){
        		if(ports[i] != null && ports[i].getFabricPK().equals(fabricPK) && ports[i].getVsan() == vi.getVsan().getId()){
        			ret.add(ports[i].getPortWwn());
        		}
        	}
        	ports = _job.getNewStoragesEndPorts();
        	for(int i = 0; i < ports.length; i++){
        		if(ports[i] != null && ports[i].getFabricPK().equals(fabricPK) && ports[i].getVsan() == vi.getVsan().getId()){
        			ret.add(ports[i].getPortWwn());
        		}
        	}
        	 
        }
        return ret.size() != 0 ? (Wwn[]) ret.toArray(new Wwn[ret.size()]) : null;
    }
    
    /**
     * Pushes every map and marks the LUNs created only when all of them went through.
     */
    @Override
    public void createLunMap(DDMLunITL[] maps) throws RemoteException {
    	createLunMap(maps, true);
    	_lunCreated = true;
    }

    /**
     * One token map is shared by all maps of a call and keyed by LUN position, so the j-th LUN of
     * every map gets the same physical token. Example: maps A and B with two LUNs each produce two
     * tokens, one shared by both first LUNs and one by both second LUNs.
     */
    private void createLunMap(DDMLunITL[] maps, boolean fromClient) throws RemoteException {
        HashMap tokenMap = new HashMap();
        for (int i = 0; i < maps.length; i++) {
            createLunMap(maps[i], tokenMap);
        }
    }

    /**
     * Sends one manual LUN map request per LUN. Maps on SSM 1 go to mediator 1, maps on the data
     * mover SSM go to its mediator, and every other map goes to mediator 2. The map is marked ASL
     * only after every LUN has succeeded.
     */
    private void createLunMap(DDMLunITL map, HashMap tokenMap) throws DMMException {

        // Each LUN is sent as its own request. A failure throws at once, after earlier LUNs were
        // already sent, and the map is then not marked ASL.
        for (int j = 0; j < map.getLuns().length; j++) {
            DmmJobManualLunmapReq reqPdu = new DmmJobManualLunmapReq();
            ArrayList lunList = new ArrayList();
            reqPdu.setJobId(_job.getId());
            add2LunList(map, tokenMap, lunList, j);
            reqPdu.setLuns(lunList);
            reqPdu.setPduHdr(getHeader((byte) 17));
            DmmJobInfraCreateResp resp = null;

            // Send the request to the mediator of the SSM that owns the map
            if (map.getSwitch().equals(_job.getSsm1())) {
                try {
                    reqPdu.getPduHdr().setLength((short) (reqPdu.toByteArray().length * 2));
                    resp = (DmmJobInfraCreateResp) _mediator1.sendRecv((short) 17, reqPdu);
                } catch (IOException ex) {
                    wrapAndRethrow(ex);
                }
            } else {
                try {
                    reqPdu.getPduHdr().setLength((short) (reqPdu.toByteArray().length * 2));
                    Mediator mediator = map.getSwitch().equals(_job.getMethod3DataMoverSSM()) ? _method3Mediator
                            : _mediator2;
                    resp = (DmmJobInfraCreateResp) mediator.sendRecv((short) 17, reqPdu);
                } catch (IOException ex) {
                    wrapAndRethrow(ex);
                }
            }
            checkRespPdu("Can not create lunmap for", resp);
        }
        map.setASLClassified(true);
    }

    /**
     * Builds the lunmap entry for LUN j of the map: one ITL with the map's initiator and target,
     * plus a token that is looked up by j in tokenMap or created once and stored there. Both
     * branches of the switch test build the same ITL.
     */
    private void add2LunList(DDMLunITL map, HashMap tokenMap, ArrayList lunList, int j) {
        DmmJobLunmapInfo lunMapInfo = new DmmJobLunmapInfo();
        ArrayList itlList = new ArrayList();
        DDMLun ddmLun = map.getLuns()[j];
        DmmItlInfo itlInfo = new DmmItlInfo();
        itlInfo.setLun(ddmLun.getLunNumber());
        if (map.getSwitch().equals(_job.getSsm1())) {
            itlInfo.setInitiator(getDmmFcPortInfo(map.getInitator()));
            itlInfo.setTarget(getDmmFcPortInfo(map.getTaget()));
        } else {
            itlInfo.setInitiator(getDmmFcPortInfo(map.getInitator()));
            itlInfo.setTarget(getDmmFcPortInfo(map.getTaget()));
        }
        itlList.add(itlInfo);
        lunMapInfo.setLuns(itlList);
        Long token = (Long) tokenMap.get(new Integer(j));
        if (token == null) {
            // The constant's low 32 bits are zero, so the id from getGuiLunId passes unchanged
            // into the low half while it stays below 2^32, and the high bits come from the
            // constant.
            token = new Long(getGuiLunId() | 0xFFFFFF0400000000L);
            tokenMap.put(new Integer(j), token);
        }
        lunMapInfo.setPhyLunToken(token);
        lunList.add(lunMapInfo);
    }

    /**
     * Copies an end port's node WWN, port WWN and VSAN id into a PDU port record.
     */
    private DmmFcPortInfo getDmmFcPortInfo(EndPortBase portBase) {
        DmmFcPortInfo portInfo = new DmmFcPortInfo();
        portInfo.setNodeWwn(portBase.getNodeWwn());
        portInfo.setPortWwn(portBase.getPortWwn());
        short vsanId = portBase.getVsan();
        portInfo.setVsanId(vsanId);
        return portInfo;
    }

    /**
     * Builds a one-element attribute list of the given type from every end port of the enclosures
     * that lies in the fabric and in one of the VSANs. The list always holds exactly one
     * attribute, with an empty port list when nothing matched.
     */
    ArrayList getSSAttrList(EnclosureBase[] encls, short type, List<Integer> vsanId, FabricPK fabricPK) {
        ArrayList ret = new ArrayList();
        DmmJobStorageServerAttr attr = new DmmJobStorageServerAttr();
        ret.add(attr);
        ArrayList fcPort = new ArrayList();
        for (int k = 0; k < encls.length; k++) {
            EnclosureBase encl = encls[k];
            EndPortBase ports[] = DMMHelper.getInstance().getEndPort(encl, fabricPK);
            for (int i = 0; i < ports.length; i++) {
                if (ports[i].getFabricPK().equals(fabricPK)) {
                    if (vsanId.contains(new Integer(ports[i].getVsan()))) {
                        fcPort.add(getDmmFcPortInfo(ports[i]));
                    }
                }
            }
        }
        DmmAttrHdr attrHdr = new DmmAttrHdr();
        attrHdr.setAttrId((byte) type);
        attr.setAttrHdr(attrHdr);
        attr.setFcPortInfo(fcPort);
        return ret;
    }

    /**
     * Same as getSSAttrList but built from an end port array; null entries are skipped. Callers
     * use type 1 for existing storage, 2 for new storage and 3 for servers.
     */
    ArrayList getSSAttr(EndPortBase[] ports, short type, List<Integer> vsanId, FabricPK fabricPK) {
        ArrayList ret = new ArrayList();
        DmmJobStorageServerAttr attr = new DmmJobStorageServerAttr();
        ret.add(attr);
        ArrayList fcPort = new ArrayList();
        for (int i = 0; i < ports.length; i++) {
            if (ports[i] != null && vsanId.contains(new Integer(ports[i].getVsan()))) {
                if (ports[i].getFabricPK().equals(fabricPK)) {
                    fcPort.add(getDmmFcPortInfo(ports[i]));
                }
            }
        }
        DmmAttrHdr attrHdr = new DmmAttrHdr();
        attrHdr.setAttrId((byte) type);
        attr.setAttrHdr(attrHdr);
        attr.setFcPortInfo(fcPort);
        return ret;
    }

    /**
     * Returns the first non-storage enclosure that has some connected fabric in which
     * isStorageZoned is false, checking enclosures and then their fabrics in order. Fabrics the
     * manager cannot find are passed over, and the result is null when no enclosure qualifies.
     */
    EnclosureBase getServerHosts() {
        SanManager sanManager = SanManager.getInstance();
        EnclosureImpl[] hosts = sanManager.getEnclosures();
        EnclosureBase ret = null;

        for (int i = 0; i < hosts.length; i++) {
            EnclosureBase base = (EnclosureBase) hosts[i].getBaseObject();
            if (base.isStorage() == false) {
                List list = hosts[i].getConnectedFabrics();
                if (list != null) {
                    for (int k = 0; k < list.size(); k++) {
                        FabricPK fabricPK = (FabricPK) list.get(k);
                        if (fabricPK != null) {
                            FabricImpl fabric = sanManager.findFabric(fabricPK);
                            if (fabric != null) {
                                if (DMMHelper.getInstance().isStorageZoned(fabric, hosts[i]) == false) {
                                    return (EnclosureBase) hosts[i].getBaseObject();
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
     * Packs an address's bytes into one int, first byte in the top bits. Java bytes are signed, so
     * a byte read as -56 is raised to 200 before the shift. For an IPv4 address the four bytes
     * fill the int exactly; a name that cannot be resolved throws DMMException.
     */
    private int toIpInt(String ipStr) throws DMMException {
        try {
            int ret = 0;
            byte ip[] = InetAddress.getByName(ipStr).getAddress();
            for (int i = 0; i < ip.length; i++) {
                int value = ip[i];
                if (ip[i] < 0) {
                    value = ip[i] + 256;
                }
                ret = (ret << 8) | value;
            }
            return ret;
        } catch (UnknownHostException ex) {
            throw new DMMException("can not convert ssm ip address to int");
        }
    }

    /**
     * Converts each VI to a port record at the same index. A null VI leaves a null slot, so the
     * result keeps the input's positions.
     */
    private DmmFcPortInfo[] makeDppVi(DDMDppVi dppVis[]) {
        DmmFcPortInfo dppVi[] = new DmmFcPortInfo[dppVis.length];
        for (int i = 0; i < dppVis.length; i++) {
            if (dppVis[i] != null) {
                dppVi[i] = new DmmFcPortInfo();
                dppVi[i].setNodeWwn(dppVis[i].getViPort().getNodeWwn());
                dppVi[i].setPortWwn(dppVis[i].getViPort().getPortWwn());
                dppVi[i].setVsanId(dppVis[i].getVsan().getId());
            }
        }
        return dppVi;
    }

    /**
     * A null VI yields a record with no WWNs set rather than null.
     */
    private DmmFcPortInfo makeDppVi(DDMDppVi dppVis) {
        DmmFcPortInfo dppVi = new DmmFcPortInfo();
        if (dppVis != null) {
            dppVi = new DmmFcPortInfo();
            dppVi.setNodeWwn(dppVis.getViPort().getNodeWwn());
            dppVi.setPortWwn(dppVis.getViPort().getPortWwn());
            dppVi.setVsanId(dppVis.getVsan().getId());
        }
        return dppVi;
    }

    /**
     * Creates the job on each SSM the job names. SSM 1 and SSM 2 each get a create request; for
     * jobs whose method is not -35, each first has its VI set when a VI and a VSAN are known.
     * Method -35 jobs also give the data mover its VI, its own create request and, when SSM 2 is
     * present, an add-peer request naming SSM 2. Responses are awaited only after everything is
     * queued, in order, and the first failure throws.
     */
    private void createJob() throws RemoteException {
        try {
            // A null mediator that the job needs means setup failed or destroy already ran, so
            // nothing is sent.
            if (_mediator1 == null || ((_mediator2 == null) && (_job.getSsm2() != null))
                    || ((_method3Mediator == null) && (_job.getMethod3DataMoverSSM() != null))) {
                throw new DMMException("Creation failed due to failed setup or cancel called.");
            }
            // Assign VIs for mediators, if necessary
            DDMDppVi[] dppVis = _job.getDppVis();
            
            //set vi on the first link if the first link is assigned
            if (_job.getMethod() != -35
            		&& dppVis != null
            		&& dppVis.length > 0
            		&& dppVis[0] != null
            		&& _vsanId1 != null
            		&& _vsanId1.size() > 0) {
            	runSetVI(_job.getSsm1(), dppVis[0], _vsanId1.get(0), _mediator1);
            }
            
            DmmJobCreateReq pdu = createJobPdu(true);

            DmmQueryTask task1 = new DmmQueryTask(_mediator1, pdu, (byte) 5, this);
            _executor.execute(task1);
            DmmQueryTask task2 = null;
            
            // The flag is set once the request is submitted, before its response is known, so
            // cutOff also stops and deletes a job whose creation failed.
            setFirstJobCreated();
            
            if (_job.getSsm2() != null) {
                
                if (_job.getMethod() != -35
                		&& dppVis != null
                		&& dppVis.length > 1
                		&& dppVis[1] != null
                		&& _vsanId2 != null
                		&& _vsanId2.size() > 0) {
                	runSetVI(_job.getSsm2(), dppVis[1], _vsanId2.get(0), _mediator2);
                }
                
                DmmJobCreateReq pdu2 = createJobPdu(false);

                task2 = new DmmQueryTask(_mediator2, pdu2, (byte) 5, this);
                _executor.execute(task2);
                setSecondJobCreated();
            }
            DmmQueryTask task3 = null;
            DmmQueryTask addPeerTask = null;
            if (_job.getMethod() == -35) {
            	//set VIs first if applicable
            	if (dppVis != null
                		&& dppVis.length > 2
                		&& dppVis[2] != null
                		&& _vsanId3 != null
                		&& _vsanId3.size() > 0) {
                	runSetVI(_job.getMethod3DataMoverSSM(), dppVis[2], _vsanId3.get(0), _method3Mediator);
                }
            	
            	DmmJobCreateReq pdu3 = this.createDataMoverJobPdu();
            	task3 = new DmmQueryTask(_method3Mediator, pdu3, (byte) 5, this);
            	_executor.execute(task3);
            	if (_job.getSsm2() != null) {
            		DmmJobAddPeerReq pdu4 = createDataMoverAddPeerPdu();
            		// The add-peer answer is checked only after the data mover's create answer has
            		// passed.
            		addPeerTask = new DmmQueryTask(_method3Mediator, pdu4, (byte) 59, this);
            		_executor.execute(addPeerTask);
            	}
            	setMethod3JobCreated();
            }
            checkResponse(task1, JOB_CREATE_PREFIX);
            if (task2 != null) {
                checkResponse(task2, JOB_CREATE_PREFIX);
            }
            if (task3 != null) {
                checkResponse(task3, JOB_CREATE_PREFIX);
                if (addPeerTask != null) {
                    checkResponse(addPeerTask, JOB_ADD_PEER_PREFIX);
                }
            }
        } catch (IOException ex) {
            wrapAndRethrow(ex);
        } catch (InterruptedException ex) {
            wrapAndRethrow(ex);
        }
    }

    /**
     * Resolves the VSAN object for the id on the SSM's switch and stores it on the VI, changing
     * the job's VI in place. It then sends the set-VI request (opcode 57) and waits for the answer
     * before returning, so the caller's next create request follows an acknowledged VI.
     */
    private void runSetVI(DDMSwitch ssm, DDMDppVi dppVi, Integer vsanId, Mediator med) throws InterruptedException, IOException, DMMException {
		VsanPK vsanPK = ssm.getSwitch().getVsanPK(vsanId.shortValue());
		dppVi.setVsan(
			(VsanBase) SanManager.getInstance()
				.findVsan(vsanPK)
				.getBaseObject());
		DmmJobSetViReq viPdu = createSetViPdu(dppVi);
		viPdu.setPduHdr(
			SshMediator.getHeader((byte) 57, viPdu));
		DmmQueryTask viTask =
			new DmmQueryTask(med, viPdu, (byte) 57, this);
		_executor.execute(viTask);
		checkResponse(viTask, VI_SET_PREFIX);
    }

    /**
     * Carries the job id plus the VI's node WWN, port WWN and VSAN id. The VSAN must already be
     * set on the VI, which runSetVI does first.
     */
    private DmmJobSetViReq createSetViPdu(DDMDppVi vi) {
        DmmJobSetViReq pdu = new DmmJobSetViReq();
        pdu.setJobId(_job.getId());
        pdu.setViNwwn(vi.getViPort().getNodeWwn());
        pdu.setViPwwn(vi.getViPort().getPortWwn());
        pdu.setVsan(vi.getVsan().getId());

        return pdu;
    }

    /**
     * Builds the create request for SSM 1 (isFirst) or SSM 2, using that SSM's fabric and VSAN
     * list. For jobs whose method is not -35 and that have two SSMs, each side names the other
     * module as its peer, so the first request carries SSM 2's module IP and the second carries
     * SSM 1's. Existing, new and server ports are filtered to the fabric and VSANs. Method -35
     * jobs name the data mover module as peer and send no new storage ports.
     */
    private DmmJobCreateReq createJobPdu(boolean isFirst) throws DMMException,
            IOException {        

        FabricPK fabricPK = isFirst ? _job.getSsm1().getSwitch().getFabricPK() : _job
                .getSsm2().getSwitch().getFabricPK();
        
        DmmJobCreateReq pdu = new DmmJobCreateReq();
        pdu.setJobMode(_job.getJobMode());
        pdu.setJobMethod(_job.getMethod());
        pdu.setJobType(_job.getType());
        pdu.setJobId(_job.getId());
        pdu.setJobRate(_job.getRate());
        pdu.setJobName(_job.getName());
        
        if (_job.getMethod() != -35) {
            if ((_job.getSsm2() != null)) {
                pdu.setPeerSsmIp(toIpInt(isFirst ? _ssm2Ip : _ssm1Ip));
            }
            setCreatePduNsEsServer(pdu, fabricPK, isFirst ? _vsanId1 : _vsanId2);
        } else {
        	// Method 3 job, use method 3 job creation message
        	if (_job.getMethod3DataMoverSSM() == null) {
        		throw new DMMException(_job.getMethodAsString() + " job can not be created without specifing a Data Mover SSM.");
        	}
        	// There will always be a Data Mover SSM
            pdu.setPeerSsmIp(toIpInt(_method3SsmIp));
        	setCreateMethod3PduEsServer(pdu, fabricPK, isFirst ? _vsanId1 : _vsanId2);
        }
        // Finished with method specific part of job packet
        pdu.setPduHdr(getHeader((byte) 5));
        pdu.getPduHdr().setLength((short) (pdu.toByteArray().length * 2));

        return pdu;
    }

    /**
     * Create request for the data mover: the peer is SSM 1's module IP, existing and new storage
     * ports are filtered by the data mover's fabric and _vsanId3, and no servers are listed.
     */
    private DmmJobCreateReq createDataMoverJobPdu()
            throws DMMException, IOException {
    	
    	//Only Method 3 knows how to create data mover job!
    	FabricPK fabricPK = _job.getMethod3DataMoverSSM().getSwitch().getFabricPK();
        DmmJobCreateReq pdu = new DmmJobCreateReq();
        pdu.setJobMode(_job.getJobMode());
        pdu.setJobMethod(_job.getMethod());
        pdu.setJobType(_job.getType());
        pdu.setJobId(_job.getId());
        pdu.setJobRate(_job.getRate());
        pdu.setJobName(_job.getName());
        if (_job.getSsm1() != null) {
            pdu.setPeerSsmIp(toIpInt(_ssm1Ip));
        }
        setCreateMethod3PduNsEsNoHost(pdu, fabricPK, _vsanId3);
        pdu.setPduHdr(getHeader((byte) 5));
        pdu.getPduHdr().setLength((short) (pdu.toByteArray().length * 2));
        return pdu;
    }
    
    /**
     * Add-peer request (opcode 59) naming SSM 2's module IP as its single peer. It returns null
     * when there is no SSM 2, a case createJob never asks for.
     */
    private DmmJobAddPeerReq createDataMoverAddPeerPdu()
            throws DMMException, IOException {
    	if (_job.getSsm2() == null) {
    		return null;
    	}
    	DmmJobAddPeerReq pdu = new DmmJobAddPeerReq();
    	pdu.setJobId(_job.getId());
    	pdu.setNumPeers((byte)1);
    	List<DmmPeerSsmIpAttr> peers = new ArrayList<DmmPeerSsmIpAttr>();
    	DmmPeerSsmIpAttr peer = new DmmPeerSsmIpAttr();
    	peer.setPeerSsmIp(toIpInt(_ssm2Ip));
    	peers.add(peer);
    	pdu.setPeerSsmIpList(peers);
    	pdu.setPduHdr(getHeader((byte) 59));
        pdu.getPduHdr().setLength((short) (pdu.toByteArray().length * 2));
        return pdu;
    }
    
    /**
     * Computes the VSAN lists for method -35 jobs. _vsanId1 comes from existing storage and hosts
     * in SSM 1's fabric, and _vsanId3 from existing and new storage in the data mover's fabric.
     * _vsanId2 is either split off from _vsanId1 when SSM 2 shares SSM 1's fabric, or computed
     * from SSM 2's own hosts. Any empty list throws. Where the data mover shares a fabric with an
     * SSM, a zone holding both the host and the new storage in a VSAN common to both lists makes
     * the job fail.
     */
    private void findMethod3VsanOneTwoAndThree() throws RemoteException {
        EndPortBase[] hosts = getServerHostToFindCommonVsan(true);
        
        _vsanId1 = _helper.findCommonVsanIds(_job.getExisitingStoragesEndPorts(), hosts, _job.getSsm1()
                .getSwitch().getFabricPK());
        
        _vsanId3 = _helper.findCommonVsanId(_job.getExisitingStoragesEndPorts(), _job.getNewStoragesEndPorts(), null, _job
                .getMethod3DataMoverSSM().getSwitch().getFabricPK());
        
        if(_vsanId1.size() < 1){
            throw new DMMException("Host and existing storage are not in the same vsan");
        }
        if(_vsanId3.size() < 1){
        	throw new DMMException("Existing and New storage are not in the same vsan as the Data Mover SSM");
        }
        // If DataMover and Host are in the same fabric
        if (_job.getMethod3DataMoverSSM().getSwitch().getFabricPK().equals(_job.getSsm1().getSwitch().getFabricPK())) {
        	List<Integer> commonVsan = new ArrayList<Integer>();
        	for (Integer vsan : _vsanId1) {
        		if (_vsanId3.contains(vsan)) {
        			commonVsan.add(vsan);
        		}
        	}
        	// If there is a common vsan between Host to DataMover and DataMover to Storage
        	if (commonVsan.size() > 0) {
        		FabricImpl fab = SanManager.getInstance().findFabric(_job.getMethod3DataMoverSSM().getSwitch().getFabricPK());
        		// The helper's -1 means no such VSAN was found; any other value is reported as the
        		// shared VSAN.
        		int vsanId = _helper.getVsanIfHostTargetInSameZoneMember(fab, hosts, _job.getNewStoragesEndPorts(), commonVsan);
        		// If there is a common vsan between Host to DataMover and New Storage
        		if(vsanId != -1){
        			throw new DMMException("New storage and host are in the same vsan: " + vsanId);
        			}
        	}
        }
        // If we have a second SSM (for dual pathing)
        if(_job.getSsm2() != null){
        	// If the second SSM is in the same fabric as the first SSM
            if(_job.getSsm2().getSwitch().getFabricPK().equals(_job.getSsm1().getSwitch().getFabricPK())){
                // Same fabric: SSM 1's list is split between the two SSMs. A VSAN that SSM 1's
                // switch lacks (null VsanPK) goes to SSM 2, one that SSM 2's lacks goes to SSM 1,
                // and one both have goes to the shorter list, with ties going to SSM 1. Example:
                // [10, 20, 30] on both switches gives SSM 1 [10, 30] and SSM 2 [20].
                List<Integer> _vsanIds = _vsanId1;
                _vsanId1 = new ArrayList<Integer>();
                _vsanId2 = new ArrayList<Integer>();

                int size = _vsanIds.size();
                for (int i = 0; i < size; i++) {
                    int value = _vsanIds.get(i).intValue();
                    if (_job.getSsm1().getSwitch().getVsanPK((short) value) == null) {
                        _vsanId2.add(new Integer(value));
                    } else if (_job.getSsm2().getSwitch().getVsanPK((short) value) == null) {
                        _vsanId1.add(new Integer(value));
                    } else if (_vsanId1.size() > _vsanId2.size()) {
                        _vsanId2.add(new Integer(value));
                    } else {
                        _vsanId1.add(new Integer(value));
                    }
                }
            } else {
            	// If different fabrics, we need to switch hosts!
            	hosts = getServerHostToFindCommonVsan(false);
            	// hosts is replaced here, so the SSM 2 zone check below uses SSM 2's hosts.
            	_vsanId2 = _helper.findCommonVsanIds(_job.getExisitingStoragesEndPorts(), hosts, _job.getSsm2()
            			.getSwitch().getFabricPK());
            }
            if(_vsanId2.size() < 1){
                throw new DMMException("Host and existing storage are not in the same vsan");
            }
            // If the Data Mover SSM and the second SSM are in the same fabric
            if(_job.getMethod3DataMoverSSM().getSwitch().getFabricPK().equals(_job.getSsm2().getSwitch().getFabricPK())){
            	List<Integer> commonVsan = new ArrayList<Integer>();
            	for (Integer vsan : _vsanId2) {
            		if (_vsanId3.contains(vsan)) {
            			commonVsan.add(vsan);
            		}
            	}
            	if (commonVsan.size() > 0) {
            		FabricImpl fab = SanManager.getInstance().findFabric(_job.getMethod3DataMoverSSM().getSwitch().getFabricPK());
            		int vsanId = _helper.getVsanIfHostTargetInSameZoneMember(fab, hosts, _job.getNewStoragesEndPorts(), commonVsan);
            		if(vsanId != -1){
            			throw new DMMException("New storage and host are in the same vsan: " + vsanId);
            		}
            	}
            }
        }
        
        if (_logger.isDebugEnabled()) {
            _logger.debug("set vsan1 id:" + _vsanId1 + " : vsan2 id: " + _vsanId2);
        }
	}

	/**
	 * Two-list search for jobs whose method is not -35. _vsanId1 holds the VSANs common to
	 * existing storage, new storage and the server ports in SSM 1's fabric. When SSM 2 is in the
	 * same fabric, that list is split as in findMethod3VsanOneTwoAndThree; in another fabric, SSM
	 * 2 gets its own search with its own hosts. An empty list on either side throws.
	 */
	private void findVsanOneAndTwo() throws RemoteException {
        _vsanId1 = _helper.findCommonVsanId(_job.getExisitingStoragesEndPorts(), _job
                .getNewStoragesEndPorts(), getServerHostToFindCommonVsan(true), _job.getSsm1().getSwitch()
                .getFabricPK());
        if(_vsanId1.size() < 1){
            throw new DMMException("Host and storage are not in the same vsan");
        }
        if(_job.getSsm2() != null){
            if(_job.getSsm2().getSwitch().getFabricPK().equals(_job.getSsm1().getSwitch().getFabricPK())){
                List<Integer> _vsanIds = _vsanId1;
                _vsanId1 = new ArrayList<Integer>();
                _vsanId2 = new ArrayList<Integer>();
    
                int size = _vsanIds.size();
                for (int i = 0; i < size; i++) {
                    int value = _vsanIds.get(i).intValue();
                    if (_job.getSsm1().getSwitch().getVsanPK((short) value) == null) {
                        _vsanId2.add(new Integer(value));
                    } else if (_job.getSsm2().getSwitch().getVsanPK((short) value) == null) {
                        _vsanId1.add(new Integer(value));
                    } else if (_vsanId1.size() > _vsanId2.size()) {
                        _vsanId2.add(new Integer(value));
                    } else {
                        _vsanId1.add(new Integer(value));
                    }
                }
            } else {
                _vsanId2 = _helper.findCommonVsanId(_job.getExisitingStoragesEndPorts(), _job
                    .getNewStoragesEndPorts(), getServerHostToFindCommonVsan(false), _job.getSsm2()
                    .getSwitch().getFabricPK());
            }
            if(_vsanId2.size() < 1){
                throw new DMMException("Host and storage are not in the same vsan");
            }
        }
        
        if (_logger.isDebugEnabled()) {
            _logger.debug("set vsan1 id:" + _vsanId1 + " : vsan2 id: " + _vsanId2);
        }
	}

	/**
	 * Server ports in SSM 1's or SSM 2's fabric. For type -69 jobs these are every end port of the
	 * server enclosures there; for other types they are the job's server end ports filtered to the
	 * fabric, which must not come out empty. A type -69 job with no ports in the fabric returns
	 * null. useFirst false needs SSM 2.
	 */
	private EndPortBase[] getServerHostToFindCommonVsan(boolean useFirst) throws RemoteException {
        FabricBase fabric = useFirst ? _job.getSsm1().getFabric() : _job.getSsm2().getFabric();
        List<EndPortBase> ret = new ArrayList<EndPortBase>();
        if (_job.getType() == -69) {
            EnclosureBase[] serverHosts = _job.getServerHostsForStorage();
            for (int i = 0; i < serverHosts.length; i++) {
                EndPortBase port[] = DMMHelper.getInstance().getEndPorts(serverHosts[i], fabric.getPK());
                for (int j = 0; j < port.length; j++) {
                    ret.add(port[j]);
                }
            }
        } else {
            EndPortBase serverHosts[] = _job.getServerEndPorts();
            ret = DMMHelper.getInstance().getEndPort(serverHosts, fabric.getPK());
            if (ret.size() == 0) {
                throw new DMMException("Could not find server endport for storage job in fabirc:"
                        + fabric.getPK().toString());
            }
        }
        return ret.size() != 0 ? ret.toArray(new EndPortBase[ret.size()]) : null;
    }

    /**
     * Fills the existing (1), new (2) and server (3) attributes. Type -69 jobs list servers by
     * enclosure, other types by end port.
     */
    private void setCreatePduNsEsServer(DmmJobCreateReq pdu, FabricPK fabricPK, List<Integer> vsanId) {
        pdu.setEs(getSSAttr(_job.getExisitingStoragesEndPorts(), (short) 1, vsanId,
                fabricPK));
        pdu.setNs(getSSAttr(_job.getNewStoragesEndPorts(), (short) 2, vsanId, fabricPK));
        if (_job.getType() == -69) {
            pdu.setServers(getSSAttrList(_job.getServerHostsForStorage(), (short) 3, vsanId,
                    fabricPK));
        } else {
            pdu.setServers(getSSAttr(_job.getServerEndPorts(), (short) 3, vsanId, fabricPK));
        }
    }
    
    /**
     * Like setCreatePduNsEsServer, but new storage is sent as an empty list; the data mover's
     * request carries it instead.
     */
    private void setCreateMethod3PduEsServer(DmmJobCreateReq pdu, FabricPK fabricPK, List<Integer> vsanId) {
        pdu.setEs(getSSAttr(_job.getExisitingStoragesEndPorts(), (short) 1, vsanId,
                fabricPK));
        pdu.setNs(new ArrayList());
        if (_job.getType() == -69) {
            pdu.setServers(getSSAttrList(_job.getServerHostsForStorage(), (short) 3, vsanId,
                    fabricPK));
        } else {
            pdu.setServers(getSSAttr(_job.getServerEndPorts(), (short) 3, vsanId, fabricPK));
        }
    }
    
    /**
     * Sends existing and new storage only, with an empty server list.
     */
    private void setCreateMethod3PduNsEsNoHost(DmmJobCreateReq pdu, FabricPK fabricPK, List<Integer> vsanId) {
    	pdu.setEs(getSSAttr(_job.getExisitingStoragesEndPorts(), (short) 1, vsanId,
    			fabricPK));
    	pdu.setNs(getSSAttr(_job.getNewStoragesEndPorts(), (short) 2, vsanId, fabricPK));
    	pdu.setServers(new ArrayList());
	}

    /**
     * Sends a schedule request for the given time to every SSM; I/O errors come back as a
     * DMMException.
     */
    @Override
    public void reschedule(Calendar cal) throws RemoteException {
        try {
            schedule(cal);
        } catch (IOException ex) {
            wrapAndRethrow(ex);
        }
    }

    /**
     * A stored start time takes precedence: the job is scheduled for it and also started. Without
     * one, schedule action 1 sends nothing and action 2 starts the job now; any other action is an
     * error. destroy runs only when nothing above threw, so after a failure the mediators stay
     * connected.
     */
    @Override
    public void finish() throws RemoteException {
        try {
            if (_job.getScheduledStartingTime(true) != null) {
                Date dt = _job.getScheduledStartingTime(true);
                // The stored Date is an instant. Wrapping it in a GMT calendar keeps that instant,
                // and getSchedulePdu reads its fields in GMT.
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                cal.setTime(dt);
                schedule(cal);
                start();
            } else if (_job.getScheduleAction() == 1) {
                // do nothing
            } else if (_job.getScheduleAction() == 2) {
                start();
            } else {
                throw new DMMException("schedule action :" + _job.getScheduleAction() + " and schedule data does not match");
            }
        } catch (IOException ex) {
            wrapAndRethrow(ex);
        }
        destroy();
    }

    /**
     * Sends the job-action request with action -69 (opcode 21) to SSM 1, then to SSM 2 and the
     * data mover when present, reusing one PDU. A failure on one SSM stops the later ones. A
     * skipped mediator leaves its response null, which passes the check.
     */
    @Override
    public void start() throws RemoteException {
        DmmJobActionResp resp1 = null;
        DmmJobActionResp resp2 = null;
        DmmJobActionResp resp3 = null;

        DmmJobActionReq reqPdu = new DmmJobActionReq();
        try {
            reqPdu = new DmmJobActionReq();
            reqPdu.setJobId(_job.getId());
            reqPdu.setAction((byte) -69);
            reqPdu.setPduHdr(getHeader((byte) 21));
            reqPdu.getPduHdr().setLength((short) (reqPdu.toByteArray().length * 2));
            resp1 = (DmmJobActionResp) _mediator1.sendRecv((short) 21, reqPdu);

        } catch (IOException ex) {
            wrapAndRethrow(ex);
        }
        checkRespPdu("Can not start job:", resp1);

        try {
            if (_job.getSsm2() != null && _mediator2 != null) {
                resp2 = (DmmJobActionResp) _mediator2.sendRecv((short) 21, reqPdu);
            }
            checkRespPdu("Can not start job:", resp2);
        } catch (IOException ex) {
            wrapAndRethrow(ex);
        }
        try {
            if (_job.getMethod3DataMoverSSM() != null && _method3Mediator != null) {
                resp3 = (DmmJobActionResp) _method3Mediator.sendRecv((short) 21, reqPdu);
            }
            checkRespPdu("Can not start job:", resp3);
        } catch (IOException ex) {
            wrapAndRethrow(ex);
        }
    }

    /**
     * Sends one schedule request carrying the job's schedule action to SSM 1, then to SSM 2 and
     * the data mover when present. The first non-zero status throws.
     */
    private void schedule(Calendar cal) throws IOException {
        DmmJobSchedReq pdu = getSchedulePdu(_job.getId(), cal);
        pdu.setAction(_job.getScheduleAction());

        DmmJobInfraCreateResp scheResp1 = (DmmJobInfraCreateResp) _mediator1.sendRecv((short) 7,
                pdu);
        checkRespPdu("Can not schedule job: ", scheResp1);
        if (_job.getSsm2() != null) {
            DmmJobInfraCreateResp scheResp2 = (DmmJobInfraCreateResp) _mediator2.sendRecv((short) 7,
                    pdu);
            checkRespPdu("Can not schedule job: ", scheResp2);
        }
        if (_job.getMethod3DataMoverSSM() != null) {
            DmmJobInfraCreateResp scheResp3 = (DmmJobInfraCreateResp) _method3Mediator.sendRecv(
                    (short) 7, pdu);
            checkRespPdu("Can not schedule job: ", scheResp3);
        }
    }

    /**
     * Reads day, hour, minute, month and year from the instant in GMT, whatever zone the input
     * calendar uses. Calendar.MONTH starts at 0, hence the +1: a January instant gives month 1.
     * Example: 01:30 local time in a zone one hour ahead of GMT becomes hour 0, minute 30.
     */
    static DmmJobSchedReq getSchedulePdu(long jobId, Calendar localcal) throws IOException {
        DmmJobSchedReq pdu = new DmmJobSchedReq();
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        cal.setTimeInMillis(localcal.getTimeInMillis());

        pdu.setJobId(jobId);
        pdu.setDay((byte) cal.get(Calendar.DATE));
        pdu.setHour((byte) cal.get(Calendar.HOUR_OF_DAY));
        pdu.setMinute((byte) cal.get(Calendar.MINUTE));
        pdu.setMonth((byte) (cal.get(Calendar.MONTH) + 1));
        pdu.setYear((short) cal.get(Calendar.YEAR));
        pdu.setPduHdr(getHeader((byte) 7));
        pdu.getPduHdr().setLength((short) (pdu.toByteArray().length * 2));
        return pdu;
    }

    /**
     * Counts whole-day steps from the start until the date is no longer before the end. Example:
     * an end 36 hours after the start gives 2, and an end equal to or before the start gives 0.
     */
    private static int daysBetween(Calendar startDate, Calendar endDate) {
        Calendar date = (Calendar) startDate.clone();
        int daysBetween = 0;
        while (date.before(endDate)) {
            date.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }
        return daysBetween;
    }

    /**
     * The flag accessors lock on _job, the same monitor getLunMap holds, so a reader sees the
     * latest write made under that lock.
     */
    protected boolean isFirstJobCreated() {
        boolean created;
        synchronized (_job) {
            created = _firstJobCreated;
        }
        return created;
    }

    protected boolean isSecondJobCreated() {
        boolean created;
        synchronized (_job) {
            created = _secondJobCreated;
        }
        return created;
    }
    protected boolean isMethod3JobCreated() {
        boolean created;
        synchronized (_job) {
            created = _method3JobCreated;
        }
        return created;
    }

    private void setFirstJobCreated() {
        synchronized (_job) {
            _firstJobCreated = true;
        }
    }

    private void setSecondJobCreated() {
        synchronized (_job) {
            _secondJobCreated = true;
        }
    }
    private void setMethod3JobCreated() {
        synchronized (_job) {
            _method3JobCreated = true;
        }
    }

    protected boolean isInitialized() {
        boolean initialized;
        synchronized (_job) {
            initialized = _initized;
        }
        return initialized;
    }

    /**
     * Called from initialize's finally block whether or not creation succeeded.
     */
    private void setInitialized() {
        synchronized (_job) {
            _initized = true;
        }
    }

    protected boolean isJobDestroyed() {
        boolean destroyed;
        synchronized (_job) {
            destroyed = _jobDestroyed;
        }
        return destroyed;
    }

    private void setJobDestroyed() {
        synchronized (_job) {
            _jobDestroyed = true;
        }
    }

    /**
     * Marks the job destroyed first, so stopJob and cutOffJob send nothing afterwards. It then
     * disconnects and clears every mediator and asks the executor to shut down, without waiting
     * for queued tasks.
     */
    @Override
    public void destroy() throws RemoteException {
        setJobDestroyed();
        if (_mediator1 != null) {
            _mediator1.disconnect();
            _mediator1 = null;
        }
        if (_mediator2 != null) {
            _mediator2.disconnect();
            _mediator2 = null;
        }
        if (_method3Mediator != null) {
        	_method3Mediator.disconnect();
        	_method3Mediator = null;
        }
        if (_executor != null) {
            _executor.shutdown();
        }
    }

    /**
     * Runs destroy and swallows any failure.
     */
    public void unreferenced() {
        try {
            destroy();
        } catch (Exception ex) {
            /* do nothing, was trying to be good */
        }
    }

    public Mediator getMediator1() {
        return _mediator1;
    }

    public Mediator getMediator2() {
        return _mediator2;
    }
    
    public Mediator getMethod3Mediator() {
    	return _method3Mediator;
    }

    /**
     * Waits up to 60 polls of 300 ms, about 18 s, for initialize to finish. Then, for each SSM
     * whose job was created, it stops and deletes the job and fetches that SSM's execution log.
     * Failures are collected per SSM instead of stopping the others. If every step succeeds,
     * everything is destroyed. Otherwise the mediators that succeeded are disconnected, the
     * failing ones stay connected, and one DMMException names each failing switch with its
     * message.
     */
    @Override
    public void cutOff() throws DMMException {
        int count = 0;
        // count advances only after a full sleep; an interrupt skips the increment, so the wait
        // can run past 18 s.
        while ((isInitialized() == false) && count != 60) {
            try {
                Thread.sleep(300);
                ++count;
            } catch (InterruptedException ie) {
            }
        }
        if (isInitialized() == false) {
            throw new DMMException(
                    "Job can't be canceled as creation hasn't finished.  "
                            + "Please wait a few seconds and try cancel again.\n"
                            + "Note: Since you clicked cancel, clicking setup again will no longer work at this point.");
        }
        DMMException firstExcep = null;
        DMMException secondExcep = null;
        DMMException thirdExcep = null;

        // Stop and delete the job on each SSM, then retrieve its execution log
        try {
            if (this.isFirstJobCreated() == true) {
                cutOffJob(getMediator1());
                getExecutionLog(_job.getSsm1(), _peer1, "_1.log");
            } else {
                _logger.info("execution log was not retrieved because job was not created");
            }
        } catch (DMMException ddme) {
            _logger.error("error deleting dmm job from first ssm:", ddme);
            firstExcep = ddme;
        }
        try {
            if (_job.getSsm2() != null && this.isSecondJobCreated() == true) {
                cutOffJob(getMediator2());
                getExecutionLog(_job.getSsm2(), _peer2, "_2.log");
            } else {
                _logger.info("execution log was not retrieved because job was not created");
            }
        } catch (DMMException ddme) {
            _logger.error("error deleting dmm job from second ssm:", ddme);
            secondExcep = ddme;
        }
        
        try {
        	if (_job.getMethod3DataMoverSSM() != null && this.isMethod3JobCreated() == true) {
        		cutOffJob(_method3Mediator);
                getExecutionLog(_job.getMethod3DataMoverSSM(), _method3Peer, "_DataMover.log");
        	} else {
        		_logger.info("execution log was not retrieved because job was not created");
        	}
        } catch (DMMException ddme) {
        	_logger.error("error deleting dmm job from data mover ssm:", ddme);
        	thirdExcep = ddme;
        }
        
        
        if (firstExcep == null && secondExcep == null && thirdExcep == null) {
            try {
                // Destroy everything on this job
                destroy();
            } catch ( Exception e ) {
                if ( _logger.isDebugEnabled() ) {
                    _logger.debug( "destroy failed on the job in DDMCreationImpl ", e );
                }
            }
            return;
        }
        // At least one of the mediators had a problem; disconnect the ones that succeeded
        StringBuilder errorMsg = new StringBuilder("Error: ");
        // Example message: "Error: 42 on Switch A : reason one, on Switch B : reason two".
        errorMsg.append(_job.getId());
        boolean moreThenOne = false;
        if (firstExcep != null) {
            errorMsg.append(" on Switch ").append(_job.getSsm1().getSwitch())
                    .append(" : ").append(firstExcep.getMessage());
            moreThenOne = true;
        } else {
            if (_mediator1 != null) {
                _mediator1.disconnect();
                _mediator1 = null;
            }
        }

        if (secondExcep != null) {
            if (moreThenOne) {
                errorMsg.append(",");
            }
            errorMsg.append(" on Switch ").append(_job.getSsm2().getSwitch()).append(
                    " : ").append(secondExcep.getMessage());
            moreThenOne = true;
        } else {
            if (_mediator2 != null) {
                _mediator2.disconnect();
                _mediator2 = null;
            }
        }
        
        if (thirdExcep != null) {
            if (moreThenOne) {
                errorMsg.append(",");
            }
            errorMsg.append(" on Switch ").append(_job.getMethod3DataMoverSSM().getSwitch()).append(
                    " : ").append(thirdExcep.getMessage());
        } else {
               if (_method3Mediator != null) {
            	   _method3Mediator.disconnect();
            	   _method3Mediator = null;
               }
           }

        throw new DMMException(errorMsg.toString());
    }

    /**
     * Copies the job's execution log from the module's flash to this server. It uses TFTP, or SFTP
     * when sftp.enabled is true and the root dir, user name and password are all set. The peer
     * argument is replaced by a new peer built from the current user's credential for the switch's
     * fabric. Any failure, including a missing local address or credential, becomes a DMMException
     * carrying the original message and stack trace.
     */
    public void getExecutionLog(DDMSwitch ssm, SnmpPeer peer, String fileNameAppender) throws DMMException {
        TFTP tftpSrvr = null;
        long jobId = _job.getId();

        try {
            // Check if using SFTP
            boolean useSFTP = Boolean.valueOf(System.getProperty("sftp.enabled",
                    "false"));

            String sftpRoot = null;
            String sftpUserName = null;
            String sftpPassword = null;
            if (useSFTP) {
                sftpRoot = System.getProperty("sftp.rootdir", null);
                sftpUserName = System.getProperty("sftp.username", null);

                // A password starting with '#' is encrypted
                String pass = System.getProperty("sftp.password", null);
                if (pass != null) {
                    // A leading '#' marks an encrypted password: the rest is decrypted, and a
                    // decryption failure ends the whole call.
                    if (pass.startsWith("#")) {
                        try {
                            sftpPassword = JBoss_4_2Encrypter
                                    .decrypt(pass.substring(1));
                        } catch (Exception ex) {
                            throw new Exception("can not decrypt SFTP password");
                        }
                    } else {
                        sftpPassword = pass;
                    }
                }

                // Any missing SFTP setting makes the call fall back to TFTP without an error.
                if (sftpRoot == null || sftpUserName == null || sftpPassword == null) {
                    useSFTP = false;
                }
            }

            String mgmtIp = ssm.getSwitch().getInetAddress().getHostAddress();
            String ipAddr = NetUtil.getLocalServerHostAddress();
            if (ipAddr == null) {
                throw new Exception("DMM cannot get local server ip address");
            }

            FabricImpl fabricImpl = SanManager.getInstance().findFabric(ssm.getSwitch().getFabricPK());
            SnmpUser snmpUser = _user.getSnmpUser(fabricImpl == null ? null : fabricImpl.getPK());

            if (snmpUser == null) {
                throw new Exception("No SNMP credential");
            }

            peer = getSnmpPeer(InetAddress.getByName(mgmtIp), snmpUser, SnmpSession.getInstance());

            String swAddr = ssm.getSwitch().getInetAddress().getHostAddress();

            String ftpStr;
            if (!useSFTP) {
                tftpSrvr = TFTP.getInstance();
                // The switch is granted access to the TFTP server before it starts. A dmm folder
                // is created under the server's root if absent, and mkdir creates only that last
                // level.
                tftpSrvr.addIpAccess(swAddr, "true", "true", "true");
                tftpSrvr.startServer(SnmpSession.isTrace());

                String tftpDmmRoot = tftpSrvr.getRoot() + File.separator + "dmm";
                File dir = new File(tftpDmmRoot);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                ftpStr = "tftp://";
            } else {
                String sftpDmmRoot = sftpRoot + File.separator + "dmm";

                File dir = new File(sftpDmmRoot);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                ftpStr = "sftp://" + sftpUserName + "@";
            }

            // The remote file sits on the module's flash under the slot id and "-1", named with
            // the job id in lower-case hex. The local target is the scheme, this server's address,
            // the dmm folder, and the job id in decimal followed by the suffix. Example: job id
            // 255 with suffix _1.log is stored as dmm/255_1.log.
            String remotePath = "modflash://" + ssm.getSsmCard().getSlotId() + "-1/" + "DMM_Job_0x"
                    + SshMediator.toHexString(jobId).toLowerCase() + ".log";

            String localPath = ftpStr + ipAddr + "/dmm/" + jobId + fileNameAppender;

            if (_logger.isDebugEnabled()) {
                _logger.debug(ftpStr + " " + localPath + "  " + remotePath);
            }

            if (!useSFTP) {
                DMMHelper.getInstance().getRemoteFile(peer, swAddr, remotePath, ipAddr, localPath, tftpSrvr);
            } else {
                DMMHelper.getInstance().getRemoteFileViaSftp(peer, swAddr, remotePath, ipAddr, localPath,
                        sftpPassword);
            }

        } catch (Exception ex) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("can not get execution log ", ex);
            }

            DMMException exc = new DMMException("can not get execution log (" + ex.getMessage() + ") ");
            exc.setStackTrace(ex.getStackTrace());
            throw exc;
        }
    }

    /**
     * Sends the job-action request with action -52 (opcode 21) unless the mediator is null or the
     * job is destroyed, in which case it only logs. Send failures are rewrapped with their
     * toString as the message, and a response with non-zero status throws.
     */
    private void stopJob(Mediator mediator) throws DMMException {
        DmmJobActionResp resp = null;
        if (mediator != null && !isJobDestroyed()) {
            try {
                DmmJobActionReq reqPdu = new DmmJobActionReq();
                reqPdu.setJobId(_job.getId());
                reqPdu.setAction((byte) -52);

                reqPdu.setPduHdr(SshMediator.getHeader((byte) 21, reqPdu));
                reqPdu.getPduHdr().setLength((short) (reqPdu.toByteArray().length * 2));

                resp = (DmmJobActionResp) mediator.sendRecv((short) 21, reqPdu);

            } catch (Exception t) {
                throw new DMMException(t.toString());
            }
            if (resp != null) {
                // checkRespPdu will throw if we have an issue stopping the job
                checkRespPdu("Can not stop job: ", resp);
            }
        } else {
            _logger.info("no job to stop as job wasn't created or was destroyed");
        }
    }
    /**
     * Stops the job, then sends the delete request (opcode 9), passing true as the extra sendRecv
     * argument. A failure in stopJob is caught by the same handler and rewrapped, so no delete is
     * sent after a failed stop. For a null mediator or a destroyed job it only logs.
     */
    private void cutOffJob(Mediator mediator) throws DMMException {

        DmmJobInfraCreateResp resp = null;

        if (mediator != null && !isJobDestroyed()) {
            try {
                this.stopJob(mediator);
                
                DmmJobInfraCreateReq reqPdu = new DmmJobInfraCreateReq();
                reqPdu.setJobId(_job.getId());
                reqPdu.setPduHdr(SshMediator.getHeader((byte) 9, reqPdu));
                reqPdu.getPduHdr().setLength((short) (reqPdu.toByteArray().length * 2));

                resp = (DmmJobInfraCreateResp) mediator.sendRecv((short) 9, reqPdu, true);

            } catch (Exception t) {
                throw new DMMException(t.toString());
            }
            if (resp != null) {
                // checkRespPdu will throw if we have an issue deleting the job
                checkRespPdu("Can not delete job:", resp);
            }
        } else {
            _logger.info("no job to cutoff as job wasn't created or was destroyed");
        }
    }
    
    public FMUser getUser() {
        return _user;
    }
}
