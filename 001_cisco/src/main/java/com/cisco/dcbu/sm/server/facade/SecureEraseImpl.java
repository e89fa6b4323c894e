/*
 * Finds storage enclosures a host can reach, locates qualifying modules on switches in the
 * session's manageable fabrics, and drives erase jobs, sessions and log retrieval on a chosen
 * module. Each module call builds a request PDU and opens an SEMediator to the switch management
 * address plus a module address found by an SNMP table walk. It sends the PDU with a numeric code
 * and turns a nonzero reply status into an SEException. The session and its user supply manageable
 * fabrics and per-fabric SNMP credentials, so init or the session constructor must run first.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.se.SEAlgoInfo;
import com.cisco.dcbu.sm.common.model.se.SEDppVi;
import com.cisco.dcbu.sm.common.model.se.SEJob;
import com.cisco.dcbu.sm.common.model.se.SELun;
import com.cisco.dcbu.sm.common.model.se.SESession;
import com.cisco.dcbu.sm.common.model.se.SESwitch;
import com.cisco.dcbu.sm.common.model.se.SETarget;
import com.cisco.dcbu.sm.common.rif.DMMException;
import com.cisco.dcbu.sm.common.rif.SEException;
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.dmm.DMMHelper;
import com.cisco.dcbu.sm.server.dmm.Mediator;
import com.cisco.dcbu.sm.server.dmm.MediatorFactory;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.se.SEMediator;
import com.cisco.dcbu.sm.server.se.SESshMediator;
import com.cisco.dcbu.sm.server.se.SESshMediatorPdu;
import com.cisco.dcbu.sm.server.se.SESshMediatorReqPdu;
import com.cisco.dcbu.sm.server.se.SESshMediatorRespPdu;
import com.cisco.dcbu.sm.server.se.pdu.SeActiveJobCountReq;
import com.cisco.dcbu.sm.server.se.pdu.SeActiveJobCountResp;
import com.cisco.dcbu.sm.server.se.pdu.SeAlgoData;
import com.cisco.dcbu.sm.server.se.pdu.SeAlgoListReq;
import com.cisco.dcbu.sm.server.se.pdu.SeAlgoListResp;
import com.cisco.dcbu.sm.server.se.pdu.SeCreateJobReq;
import com.cisco.dcbu.sm.server.se.pdu.SeCreateJobResp;
import com.cisco.dcbu.sm.server.se.pdu.SeCreateSessionReq;
import com.cisco.dcbu.sm.server.se.pdu.SeCreateSessionResp;
import com.cisco.dcbu.sm.server.se.pdu.SeDeleteJobReq;
import com.cisco.dcbu.sm.server.se.pdu.SeDeleteJobResp;
import com.cisco.dcbu.sm.server.se.pdu.SeDiscoveryReq;
import com.cisco.dcbu.sm.server.se.pdu.SeDiscoveryResp;
import com.cisco.dcbu.sm.server.se.pdu.SeGetJobListReq;
import com.cisco.dcbu.sm.server.se.pdu.SeGetJobListResp;
import com.cisco.dcbu.sm.server.se.pdu.SeGetVIListReq;
import com.cisco.dcbu.sm.server.se.pdu.SeGetVIListResp;
import com.cisco.dcbu.sm.server.se.pdu.SeJobActionReq;
import com.cisco.dcbu.sm.server.se.pdu.SeJobActionResp;
import com.cisco.dcbu.sm.server.se.pdu.SeJobData;
import com.cisco.dcbu.sm.server.se.pdu.SeJobSessionData;
import com.cisco.dcbu.sm.server.se.pdu.SeJobStatusReq;
import com.cisco.dcbu.sm.server.se.pdu.SeJobStatusResp;
import com.cisco.dcbu.sm.server.se.pdu.SeLunDiscoveryData;
import com.cisco.dcbu.sm.server.se.pdu.SeSessionData;
import com.cisco.dcbu.sm.server.se.pdu.SeTLV;
import com.cisco.dcbu.sm.server.se.pdu.SeTarget;
import com.cisco.dcbu.sm.server.se.pdu.SeTargetDiscoveryData;
import com.cisco.dcbu.sm.server.se.pdu.SeVi;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Only _session and _user are serialized; the transient helper is fetched again by init.
 */
public class SecureEraseImpl implements SecureEraseRif, Serializable 
{	
	/**
	 * Boolean.getBoolean reads the system property fm.standalone and yields true only when it
	 * equals "true", ignoring case.
	 */
	public static boolean _FmStandalone = Boolean.getBoolean("fm.standalone");

	public static final String SE_MIN_VERSION = "5.0(0)";
	
	static boolean _Simulation = true;
	/**
	 * Used by every method for error and debug output under the logger name "se", and by SETask
	 * through the outer instance.
	 */
	transient Logger _logger = LogManager.getLogger("se");
	private SessionRif _session;
	private FMUser _user;
	/**
	 * Singleton set by the SessionRif constructor and by init; the boolean constructor leaves it
	 * null, while findAllStoragePortsByHost, getEndPorts and getAllStorage dereference it.
	 */
	private transient DMMHelper _helper;
	private transient ExecutorService _executor = Executors.newFixedThreadPool(1);
	private transient boolean _jobDestroyed = false;

	/**
	 * Creates an instance without a user; the session is set later through init.
	 * @param sessionB
	 * @throws RemoteException
	 */
    public SecureEraseImpl(boolean sessionB) throws RemoteException 
	{
		// Session and helper stay null here, so init must be called before any remote method that
		// reads _session, _user or _helper.
		_user = null;
	}
    
    /**
     * called just for simulation
     * @throws RemoteException
     */
    protected SecureEraseImpl() throws RemoteException 
	{
    	// Only the helper is set; with no session or user, methods that read credentials or
    	// manageable fabrics cannot run on this instance.
    	_helper = DMMHelper.getInstance();
	}

	/**
	 * Creates an instance bound to the given session and its user.
	 * @throws RemoteException
	 */
    public SecureEraseImpl(SessionRif session) throws RemoteException 
	{
		// The user is read from the session at once, so a session whose getUser fails makes
		// construction fail.
		_session = session;
		_user = _session.getUser();
		_helper = DMMHelper.getInstance();
	}

    /**
     * Sets the session and user unless they are already set.
     */
	@Override
	public void init(SessionRif session)
        throws RemoteException {
		// Values already present win, so a second init with another session keeps the first
		// session and user; only _helper is fetched every time.
		if (_session == null)
			_session = session;
		if (_user == null)
			_user = _session.getUser();
		_helper = DMMHelper.getInstance();
	}
	
	/**
	 * @param hostPort
	 * @param sameVsan : specifies whether all  storage ports found should be in the same vsan as the host port or not
	 * @param all : if true all storage ports will be returned. If false only the same-vsan (sameVsan) or non-zoned ones will be returned.
	 */
	@Override
	public EnclosureBase[] findAllStoragePortsByHost(EnclosureBase hostPort, boolean sameVsan, boolean all)
        throws RemoteException {
		// With a host given, the fabric comes from the switch of the host's first end port. Every
		// storage enclosure of that fabric that has a present end port, is marked present and
		// storage, and is not internal is then filtered by the all and sameVsan flags. Results are
		// sorted by EnclosureBase ordering, and an empty array is returned instead of null.
		SanManager sanManager = SanManager.getInstance();

		// Without a host the search covers all storage in the manageable fabrics, and sameVsan is
		// passed as getAllStorage's first argument.
		if (hostPort == null) {
			return getAllStorage(sameVsan, all);
		}
		EnclosureImpl encImpl = sanManager.findEnclosureByPK(hostPort.getEnclosurePK());
		List<EndPortImpl> list = encImpl.getEndPorts();
		if (list == null || list.size() == 0)
			throw new SEException("host enclosure does not have endPoints");
		// Only the first end port decides the switch and fabric; a null first entry yields an
		// empty array, while an empty or null list raises SEException.
		EndPortImpl port = list.get(0);
		if (port == null)
			return new EnclosureBase[0];
		
		SwitchImpl switcher = sanManager.findSwitch( port.getSwitchPK(),port.getFabricPK());
		// A missing switch while any fabric is being discovered is raised as an error, which keeps
		// it apart from an empty result when no discovery is running.
		if(switcher == null && isInDiscovery())
				throw new SEException("fabric is being discovered");
		else if(switcher == null)
					return new EnclosureBase[0];
		FabricImpl fabric = sanManager.findFabricBySwitchPK(switcher.getSwitchPK(), port.getFabricPK());

		List<EnclosureBase> ret = new ArrayList<EnclosureBase>();

		EnclosureImpl[] storage = fabric.getEnclosures(2);
		for (int i = 0; i < storage.length; i++) {
			// Enclosures whose end ports are all absent are skipped before their base object is
			// examined.
			if (!isEnclosurePresent(storage[i]))
				continue;
			EnclosureBase base = (EnclosureBase) storage[i].getBaseObject();
			if(base.isPresent() && base.isStorage() && ! isInternal(base)){
				if (all) {
					ret.add(base);
				} else {
					if(sameVsan){
						// With sameVsan, this storage and the host must share a VSAN in this
						// fabric, reported as a positive id; zero or below excludes it.
						if (_helper.findCommonVsanId(base,hostPort,fabric.getPK()) > 0){
							ret.add(base);
						}
					}
					else{
						// Without all and without sameVsan, only storage that isStorageZoned
						// reports as not zoned in this fabric is kept.
						if (! _helper.isStorageZoned(fabric,storage[i])){
							ret.add(base);
						}
					}
				}
			}
		}
		Collections.sort(ret);
		if(ret.size() > 0 )
			return ret.toArray(new EnclosureBase[ret.size()]);
		return new EnclosureBase[0];

	}
	
	/**
	 * returns the end ports of the enclosure in the manageable fabrics
	 * 
	 * @param encl
	 * @return EndPortBase[]
	 * @throws RemoteException
	 */
	@Override
	public EndPortBase[] getEndPorts(EnclosureBase encl)
			throws RemoteException {
		// Limits the lookup to fabrics the session may manage; the two-argument overload below
		// lets the caller pick the fabrics instead.
		return _helper.getEndPort(encl, _session.getManageableFabrics()) ;
	}
	
    /**
	 * returns the end ports of the enclosure in the given fabrics
	 * 
	 * @param encl
	 * @return EndPortBase[]
	 * @throws RemoteException
	 */
	public EndPortBase[] getEndPorts(EnclosureBase encl, FabricPK[] fabrics)
			throws RemoteException {
		return _helper.getEndPort(encl, fabrics) ;
	}

	/**
	 * Concatenates the per-VI results in list order without removing duplicates, so two VIs in the
	 * same fabric and VSAN each add the same target WWNs.
	 */
	@Override
	public List<Wwn> getAllZoneMember(SEJob job, List<SEDppVi> viList) throws RemoteException {
		List<Wwn> ret = new ArrayList<Wwn>();
		for(SEDppVi vi:viList)
			ret.addAll(getAllZoneMember(job, vi));
		return ret;
	}
	
	/**
	 * returns a list of Wwn(s) that are the zone members of the vi: the initiating vi
	 * and the job's target ports in the vi's fabric and vsan
	 * @param job the job which has to use the vi
	 * @param vi - the vi to be used
	 * @return List of wwn that are in the same zone
	 * @throws RemoteException
	 */
	public List<Wwn> getAllZoneMember(SEJob job, SEDppVi vi) throws RemoteException {
		// The result holds one VI port WWN followed by the job's target port WWNs in the fabric
		// and VSAN of vi. Any exception, including an empty DPP VI list on the job, is printed,
		// and the WWNs gathered so far are returned.
		List<Wwn> ret = new ArrayList<Wwn>();
		// The fabric is found through the management IP of the switch that holds the job's module,
		// not through vi.
		SwitchImpl sw = SanManager.getInstance().findSwitchByPK((WwnKey)job.getModule().getSwitchPK());
		String ipAddress = sw.getIpAddress();
		try{
			FabricImpl fabricImpl = SanManager.getInstance().findFabric(ipAddress);
			FabricPK fabricPK = fabricImpl.getPK();
			//zonemember only needs to consider dppVi that functioned as initiator
			//so first, figure out which vi is the initiator -- "is the other dppVi(if exists)
			//exactly the same as the one passed? if yes, then the other one was the initiator;
			//otherwise, this vi was the initiator.
			List<SEDppVi> dppVi = job.getDppVis();
			// Trace with job VIs [A, B]: passing B matches element 1 and adds B; passing A fails
			// that match and adds element 0, which is A. With a single VI, element 0 is added
			// whatever vi is; only a null element 0 falls back to vi itself.
			if(dppVi.size()>1&&dppVi.get(1)!=null && dppVi.get(1).getViPort().getPortWwn().equals(
					(vi.getViPort().getPortWwn()))) {
				ret.add(dppVi.get(1).getViPort().getPortWwn());
			}else if(dppVi.get(0)!=null)
				ret.add(dppVi.get(0).getViPort().getPortWwn());
			else
				ret.add(vi.getViPort().getPortWwn());
			
			// A target counts only when its fabric key equals the module's fabric and its VSAN
			// equals the VI's VSAN id; null ports are skipped.
			List<EndPortBase> ports = job.getTargetPorts();
			for(EndPortBase port:ports){
				if(port != null && port.getFabricPK().equals(fabricPK) 
				   && port.getVsan() == vi.getVsanId())
					ret.add(port.getPortWwn());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Assigns the job id, builds the create-job PDU, resolves credentials and the module address,
	 * sends code 1 over a new mediator and checks the reply status. The same job object is
	 * returned carrying its new id; any failure surfaces as an SEException from wrapAndRethrow.
	 */
	@Override
	public SEJob createJob(final SEJob job) throws RemoteException {
		try {
			List<SEDppVi> dppVis = job.getDppVis();
			// Without a first DPP VI nothing is sent, and the job comes back unchanged with no id
			// assigned.
			if(dppVis == null || dppVis.size() ==0)
				return job;
			SEDppVi seDPPVi = dppVis.get(0);
			if(seDPPVi == null)
				return job;
			// The id is the current time in whole seconds cast to int; for example 5,250 ms gives
			// 5. Two jobs created within the same second therefore share an id.
			int id = (int) (System.currentTimeMillis()/1000);
			job.setId(id);
			SeCreateJobReq req = createJobPdu(job) ;
		    SwitchImpl sw = SanManager.getInstance().findSwitchByPK((WwnKey)job.getModule().getSwitchPK());
			String ipAddress = sw.getIpAddress();
			FabricImpl fabricImpl = SanManager.getInstance().findFabric(ipAddress);
			// Credentials are per fabric; when no fabric matches the switch address, null is
			// passed as the fabric key.
			SnmpUser snmpUser = _user.getSnmpUser(fabricImpl==null?null:fabricImpl.getPK());
			if (snmpUser == null) {
				throw new SEException("No SNMP user credentials found for switch: "+sw);
			}
			
			// A null or empty address means the SNMP walk found no row for the module's slot, so
			// the job cannot be sent.
			String ssmIpAddress = getSsmIpAddress(ipAddress, job.getModule(), snmpUser);
			if (ssmIpAddress == null || ssmIpAddress.equals("")) {
				throw new SEException("No IP Address found for SSM:"+sw);
			}
			// Security model 3 uses the USM user name and auth password; any other model uses the
			// community string with a null password, which requires the user to be a
			// CommunityUser.
			SEMediator mediator =  MediatorFactory.getSEMediator((short) 1, ipAddress, snmpUser.getSecurityModel() == 3 ? ((UsmUser)snmpUser).getUserName() : ((CommunityUser)snmpUser).getCommunity(), snmpUser.getSecurityModel() == 3 ? ((UsmUser)snmpUser).getAuthPassword() : null);
			mediator.setUp(ipAddress, ssmIpAddress, false);
			SeCreateJobResp resp = (SeCreateJobResp)mediator.sendRecv((short) 1, req);
			// A null response passes; only a nonzero header status raises, with the prefix
			// followed directly by the trimmed reason text.
			checkRespPdu("Cannot create job", resp);
		} catch (IOException ex) {
			// Each catch rethrows through wrapAndRethrow, so the return below is reached only on
			// success.
			wrapAndRethrow(ex);
		} catch (InterruptedException ex) {
			wrapAndRethrow(ex);
		} catch (Exception e) {
			e.printStackTrace();
			wrapAndRethrow(e);
		}
		return job;		
	}
	
	/**
	 * Adds one TLV of type 0 per target port and one of type 1 per DPP VI, each wrapping a
	 * one-element list. For each TLV, the pdu length adds its own serialized size plus its
	 * declared value length: a TLV serializing to 8 bytes around a 20-byte SeTarget adds 28.
	 */
	private SeCreateJobReq createJobPdu(SEJob job) throws SEException, IOException {
		SeCreateJobReq pdu = new SeCreateJobReq();
		pdu.setJobId(job.getId());
		pdu.setJobName(job.getJobName());
		// The job VSAN is taken from the first target port, so the job needs at least one target
		// port.
		pdu.setVsanId(job.getTargetPorts().get(0).getVsan());
		List<SeTLV> tlvList = new ArrayList<SeTLV>();
		List<EndPortBase> targetPortList = job.getTargetPorts();
		int targetTLVLen = 0;
		for(EndPortBase targetPort : targetPortList){
			List<SeTarget> seTargetList = new ArrayList<SeTarget>();
			SeTarget seTarget = new SeTarget();
			seTarget.setNodeWwn(targetPort.getNodeWwn());
			seTarget.setPortWwn(targetPort.getPortWwn());
			seTarget.setVsanId(targetPort.getVsan());
			seTargetList.add(seTarget);
			SeTLV targetTLV = new SeTLV();
			targetTLV.setType(0);
			targetTLV.setValue(seTargetList);
			targetTLV.setLength(seTarget.toByteArray().length);
			tlvList.add(targetTLV);
			targetTLVLen += targetTLV.toByteArray().length + targetTLV.getLength();
		}
		List<SEDppVi> viList = job.getDppVis();
		int viTLVLen = 0;
		for(SEDppVi vi : viList){
			List<SeVi> seVIList = new ArrayList<SeVi>();
			SeVi seVI = new SeVi();
			seVI.setNodeWwn(vi.getViPort().getNodeWwn());
			seVI.setPortWwn(vi.getViPort().getPortWwn());
			seVI.setOutstandingJobs(vi.getNumberOfOutstandingJobs());
			seVIList.add(seVI);
			SeTLV viTLV = new SeTLV();
			viTLV.setType(1);
			viTLV.setValue(seVIList);
			viTLV.setLength(seVI.toByteArray().length);
			tlvList.add(viTLV);
			viTLVLen += viTLV.toByteArray().length + viTLV.getLength();
		}
		pdu.setTlvList(tlvList);
		pdu.setLength(targetTLVLen + viTLVLen);
		// The header is made from the finished pdu, after its TLV list and length are set.
		pdu.setPduHdr(SESshMediator.getHeader((byte) 1,pdu));
		return pdu;

	}
	
	/**
	 * Blocks on the task's monitor until SETask.run marks it done and calls notifyAll; the loop
	 * checks isDone again, so a spurious wakeup does not end the wait. getResp throws the error
	 * stored by the task; otherwise a nonzero status becomes an SEException.
	 */
	private void checkResponse(SETask task, String prefix) throws InterruptedException, IOException, SEException {
		synchronized (task) {
			while (!task.isDone()) {
				task.wait();
			}
			SeCreateJobResp resp = (SeCreateJobResp)task.getResp();
			checkRespPdu(prefix, resp);
		}
	}

	/**
	 * Shared status check for every module reply: status 0 passes, null passes, and anything else
	 * throws an SEException built from the prefix and the trimmed reason string.
	 */
	private void checkRespPdu(String prefix, SESshMediatorRespPdu resp) throws SEException {
		if (resp!=null && resp.getPduHdr().getStatus()!=0) {
			throw new SEException(prefix+resp.getPduHdr().getReasonStr().trim());				
		}
	}
	
	/**
	 * gets the dpp vis associated with a ssm/module for the given set of vsan ids
	 * @param module - one module with the given set of virtual initiators
	 * @param vsanIds - all DPP vi's should be common to these vsans. 
	 * @return a List of DPPVis
	 */
	@Override
	public List<SEDppVi> getDPPVIsForModule(Card module, List<Integer> vsanIds) throws RemoteException{
		// Runs the VI query on a ViQueryThread, sleeps 15 seconds, then joins. Unless the sleep is
		// interrupted, each call lasts at least 15 seconds even when the module answers at once;
		// an interruption is swallowed and also skips the join. An exception captured by the
		// thread is logged and rethrown as an SEException; otherwise its VI list is returned.
		List<SEDppVi> allVis = new ArrayList<SEDppVi>();
		try{
			ViQueryThread th = new ViQueryThread(module,vsanIds);
			th.start();
			try{
				Thread.sleep(15000);
				th.join();
			}catch(Exception e){}
			// After a completed join, the exception and VI list written by the query thread are
			// visible to this thread.
			Exception e = th.getException();
			if(e != null)
					throw e;
			List<SEDppVi> viList = th.getVIs();
			allVis.addAll(viList);
			
		}catch(Exception ex){
			_logger.error("Actual exception from getAllVisPerSSM",ex);
			wrapAndRethrow(ex);
		}
		return allVis;
	}

	/**
	 * Sends one discovery request (code 4, flags 1) per target port and keeps, per reply, only the
	 * first discovered target with its LUNs of positive capacity. A failure on any port aborts the
	 * whole call, and a null mediator quietly skips the port.
	 */
	@Override
	public List<SETarget> getLunMap(SEJob job) throws RemoteException {
		List<SETarget> allLuns = new ArrayList<SETarget>();
		List<EndPortBase> tPorts = job.getTargetPorts();
		for(EndPortBase port:tPorts){
			try {
				SeDiscoveryReq req = new SeDiscoveryReq();
				req.setJobId(job.getId());
				req.setFlags((byte) 1);
				List<SeTarget> targets = new ArrayList<SeTarget>();
				targets.add(convert(port));
				req.setSeTarget(targets);
				req.setTargetCount(targets.size());
				req.setPduHdr(SESshMediator.getHeader((byte) 4,req));
				SEMediator seMediator = getMediator(job.getModule());
				if (seMediator != null) {
					SeDiscoveryResp resp = (SeDiscoveryResp) seMediator.sendRecv((short) 4, req);
					checkRespPdu("Lun map error", resp);

					List targetList = resp.getData();
					Iterator targetIterator = targetList.iterator();
					// only the first discovered target is used
					if (targetIterator.hasNext()) {
						Object target = targetIterator.next();
						SeTargetDiscoveryData t = (SeTargetDiscoveryData) target;
						SeTarget targ = t.getTarget();

						List luns = t.getLunList();
						List<SELun> seLUNs = new ArrayList<SELun>();
						for (Object lun:luns) {
							SeLunDiscoveryData l = (SeLunDiscoveryData) lun;
							SELun seLun = new SELun(l.getLunNumber(),l.getLastLba(),l.getBlkLen(),l.getVendorId(),l.getProductId());
							// SELun derives its capacity from the constructor values; LUNs
							// reporting zero or less are left out of the target's list.
							if(seLun.getCapacity() > 0)
							         seLUNs.add(seLun);
						}
						SETarget itl = new SETarget();
						itl.setTarget(convert(targ));
						itl.setLuns(seLUNs);
						allLuns.add(itl);
					}
				}
			} catch (Exception ex) {
				_logger.error("Actual exception from getLunMap", ex);
				wrapAndRethrow(ex);
			}
		}
		return allLuns;
	}
	
	/**
	 * server-side call to the module to get the list of algorithms it supports
	 * 
	 */
	@Override
	public List<SEAlgoInfo> getAlgoList(SEJob job) throws RemoteException {
		List<SEAlgoInfo> algoList = new ArrayList<SEAlgoInfo>(); 
		// A null job gives an empty list without contacting any module; otherwise the job only
		// selects the module, since the request carries no job data.
		if (job == null) return algoList;
		
		try {
			SeAlgoListReq req = new SeAlgoListReq();
			req.setPduHdr(SESshMediator.getHeader((byte) 6,req));
			SEMediator seMediator = getMediator(job.getModule());
			if (seMediator != null) {
				SeAlgoListResp resp = (SeAlgoListResp) seMediator.sendRecv((short) 6, req);
				checkRespPdu("Get Algo list", resp);
				
				List l = resp.getAlgoList();
				for (Object algo:l) {
					SeAlgoData data = (SeAlgoData)algo;
					// Names and descriptions are trimmed of padding before being wrapped in
					// SEAlgoInfo.
					algoList.add(new SEAlgoInfo(data.getAlgoType(),data.getAlgoName().trim(),data.getAlgoDesc().trim()));
				}
			}
		} catch (Exception ex) {
			_logger.error("Actual exception from getAlgoList", ex);
			wrapAndRethrow(ex);
		}
		return algoList;
	}
	
	/**
	 * Sends code 9 to each module in turn and maps the card to the reported count; the map keys
	 * rely on Card's equals and hashCode. The first failing module aborts the call, and modules
	 * whose mediator is null get no entry.
	 */
	@Override
	public Map<Card,Integer> getActiveJobCount(List<Card> modules) throws RemoteException {
		Map<Card,Integer> jobCounts = new HashMap<Card,Integer>();
		
		for(Card module:modules) {
			try {		
				SeActiveJobCountReq req = new SeActiveJobCountReq();
				req.setPduHdr(SESshMediator.getHeader((byte) 9,req));
				SEMediator seMediator = getMediator(module);
				if (seMediator != null) {
					SeActiveJobCountResp resp = (SeActiveJobCountResp) seMediator.sendRecv((short) 9, req);
					checkRespPdu("Get active job count", resp);
					
					jobCounts.put(module,resp.getJobCount());
				}
			} catch (Exception ex) {
				_logger.error("Actual exception from getActiveJobCount", ex);
				wrapAndRethrow(ex);
			}
		}
		return jobCounts;
	}

	/**
	 * Queries with code 7 every module found by findAllSEEnabledSwitch across all manageable
	 * fabrics. Each job is tagged with its SESwitch, so getSessionList, jobAction and deleteJob
	 * can reach the module through getSsm().getSsmCard(). A failing module is logged at debug
	 * level and skipped, so the list can be partial.
	 */
	@Override
	public List<SEJob> getJobList() throws RemoteException {
		List<SEJob> jobList = new ArrayList<SEJob>(); 
		SESwitch[] allMDS = findAllSEEnabledSwitch(null, false, false);
		if(allMDS == null)
			return null;
		HashMap<Integer, SEJob> jobsMap = new HashMap<Integer, SEJob>();
		jobsMap.clear();
		for (int i = 0; i < allMDS.length; i++) {
			SESwitch sw = allMDS[i];
			try {
				SeGetJobListReq req = new SeGetJobListReq();
				req.setPduHdr(SESshMediator.getHeader((byte) 7,req));
				SEMediator seMediator = getMediator(sw.getSsmCard());
				if (seMediator != null) {
					SeGetJobListResp resp = (SeGetJobListResp) seMediator.sendRecv((short) 7, req);
					checkRespPdu("Get Job list", resp);
					
					List l = resp.getJobList();
					for (Object item:l) {
						SeJobData data = (SeJobData)item;
						SEJob job = new SEJob(data.getJobId(),data.getJobName().trim(),data.getJobStatus(),data.getJobStartTime().trim());
						job.setSsm(sw);
						jobList.add(job);
					}
				}
			} catch (Exception ex) {
				_logger.debug("Actual exception from getJobList", ex);
			}
		}
		return jobList;
	}

	/**
	 * With fpk null every manageable fabric is searched; otherwise only fpk, and an unmanageable
	 * or unknown fpk gives an empty array. Fabrics without credentials are skipped. SNMP model 2
	 * credentials skip the fabric or, when okToThrowFabricV2Error is set, stop the search with an
	 * SEException. Each qualifying card adds its own SESwitch, so a switch with two such cards
	 * appears twice; the result is sorted.
	 */
	public SESwitch[] findAllSEEnabledSwitch(FabricPK fpk, boolean retrieveJobCount, boolean okToThrowFabricV2Error)
		      throws RemoteException  {
		SanManager sanManager = SanManager.getInstance();
		FabricImpl[] allFabrics = null;
		if(fpk == null){
			FabricPK[] pks =_session.getManageableFabrics();
			// The array is sized to all keys, and fabrics the SanManager does not know leave null
			// slots at the end, which the loop below skips.
			allFabrics = new FabricImpl[pks.length];
			int index =0;
			for(FabricPK nextPk : pks ){
				FabricImpl next = sanManager.findFabric(nextPk);
				if(next != null)
					allFabrics[index++] = next;
			}
		}else{
			FabricImpl fab = sanManager.findFabric(fpk); 
			if(! _session.isManageable(fpk) || fab == null){
				return new SESwitch[0];
			}
			allFabrics = new FabricImpl[] {fab};
		}
		 
		List<SESwitch> list = new ArrayList<SESwitch>(); 
		for(FabricImpl nextFab : allFabrics ){
			if(nextFab != null){
				// get SnmpUser for this fabric. SNMPv2 credentials are not usable here
				SnmpUser snmpUserForFabric =_user.getSnmpUser(nextFab.getPK());
				if (snmpUserForFabric == null) {
					continue;
				}
				if(snmpUserForFabric.getSecurityModel() == 2) {
					if (okToThrowFabricV2Error) {
						String msg = "Error searching fabric "+"\""+fpk+"\""+" for DMM enabled switches" + ",\nuser login credentials for this fabric are SNMPv2, however SNMPv3 is required for DMM requests." ;  
						_logger.info(msg);
						throw new SEException(msg);
					} else { 
						_logger.info("Skip searching fabric "+ fpk + " for DMM Enabled switches as user login credentials for this fabric are SNMPv2, must be SNMPv3 for DMM Queries");
						continue;
					}
				}
				
				SwitchImpl[] allSwitches = nextFab.getSwitches();
				for(SwitchImpl nextSwitch : allSwitches){ 
					
					// Applies only when fpk is given; a switch with a null fabric key is still
					// included.
					if(fpk != null && nextSwitch.getFabricPK() != null && !nextSwitch.getFabricPK().equals(fpk)){
						continue;
					}
					// fabric level SnmpUser is used for every switch
					if(nextSwitch.isMDS()){
						// A switch is searched when manageable, or when not manageable but timed
						// out.
						if ((nextSwitch.isManageable()) || 
							  (! nextSwitch.isManageable() && nextSwitch.isManageTimeOut())) {
									findSSMCardBySwitch(nextSwitch,list, retrieveJobCount);
						}
					}
				}
			} 
		}
		Collections.sort(list);
		if(list.size() != 0) 
			return list.toArray(new SESwitch[list.size()]);
		return new SESwitch[0];
	}

     /**
      * Resolves the module address for the card's slot through DMMHelper after opening the shared
      * SnmpSession. slotIpMap is new on each call, so the lookup starts empty and each call walks
      * SNMP; the value returned is read back from the map that DMMHelper's result was stored in.
      */
     static String getSsmIpAddress(String mgmtIp, Card card, SnmpUser user) 
                                            throws SEException, IOException, SnmpException {
		String ret = null;
		int slotId = card.getSlotId();
		HashMap<Integer,String> slotIpMap = new HashMap<Integer,String>();;

		ret = slotIpMap.get(new Integer(slotId));
		if (ret == null || ret.length() == 0) {
			SnmpSession snmpSession = SnmpSession.getInstance();
			snmpSession.open();
			SnmpPeer peer =  getSnmpPeer(InetAddress.getByName(mgmtIp), user, snmpSession);
			ret = DMMHelper.getSsmIpAddress(peer, card, slotIpMap);
			slotIpMap.put(new Integer(slotId), ret);
		}
		ret = slotIpMap.get(new Integer(slotId));
		return ret;
	}

	/**
	 **Creates a SnmpPeer AFTER getting the user information
	 **/
	static SnmpPeer getSnmpPeer(InetAddress mgmtIp, SnmpUser user, SnmpSession snmpSession) throws SnmpException, UnknownHostException {
		// Model 3 builds a USM peer with auth and privacy settings; every other model is cast to
		// CommunityUser and uses its community string.
		SnmpPeer peer = null;
				
		if (user.getSecurityModel() == 3) {
			UsmUser usmUser = (UsmUser) user;
			peer = new SnmpPeer(mgmtIp, snmpSession, usmUser.getUserName(), usmUser.getAuthPassword(),
							usmUser.getAuthProtocol(), usmUser.getPrivacyPassword(), usmUser.getPrivacyProtocol());
		} else {
			peer = new SnmpPeer(mgmtIp, snmpSession, ((CommunityUser)user).getCommunity(), null);
		}
		return peer;
	}
	
	/**
	 * The card's own slot is tried first; only when that yields "" and the card sits in the
	 * switch's active supervisor slot is slot 32 tried. Example: a card in slot 5 with active
	 * supervisor slot 5 and no row for 5 leads to a lookup for 32, while a card in slot 3 with no
	 * row returns "".
	 */
	static String getSsmIpAddress(SnmpPeer peer, Card card, Map<Integer,String> map) 
		throws SEException {
		//first try from the slotId
		String result = "";
		result = getSsmIpAddressSlotId(peer, card.getSlotId(),  map);
		if(result.equals("")){
			//if not found and the card is in the active supervisor slot, look up slot 32
			SwitchImpl sw = SanManager.getInstance().findSwitchByIP(peer.getAddress());
			int supSlot = sw.getActiveSupSlot();
			if(card.getSlotId() ==  supSlot)
				result = getSsmIpAddressSlotId(peer, 32,  map);
		}
		return result;
	}
	
	/**
	 * Walks the table under ciiIPIfAddressPrefixLength with SNMP get-next until a returned OID
	 * leaves that subtree. It returns the address of the last row whose full ifIndex equals
	 * cardPhyIndex, or "" when none does; SnmpException is rethrown as SEException.
	 */
	static String getSsmIpAddressPhysicalIndex(SnmpPeer peer, int cardPhyIndex, Map<Integer,String> map) 
											throws SEException{
		String ret = "";
		
		VarBindList vbl = new VarBindList();
		
	SnmpOID root = new SnmpOID(MibNode.get("ciiIPIfAddressPrefixLength").getOid());
        int rootLength = root.getValue().length;
        
        try{
            vbl.add(new SnmpVarBind(root));

            // The first get-next from the root only supplies the starting OID; the loop then asks
            // for the row after the last one returned.
            SnmpPDU resp = SnmpFetch.next(peer, vbl);

            while(true){
                
                VarBindList invbl = new VarBindList();
                invbl.add( new SnmpVarBind( resp.getOid(0) ) );
                
                resp = SnmpFetch.next(peer, invbl);
                
                if( ! resp.getOid(0).startsWith( root ) ) { // There are no more entry.
                	return ret;
                }

                int[] lookupValue = resp.getOid(0).getValue();
                int  ifIndex = lookupValue[rootLength];

                // Rows count only when these low 12 bits equal 1 and IfIndexUtil.getType returns
                // 8. Worked ifIndex 0x00180001: the low 12 bits give 1.
                int vsan = ifIndex & 0x00000FFF ;
 
                if(vsan == 1 && 8 == IfIndexUtil.getType(ifIndex)) {
                    // Bits 19 to 23 plus one: for 0x00180001, shifting right by 19 gives 3, so
                    // card is 4.
                    int    card = (ifIndex >> 19 & 0x0000001F) + 1;
                    
                    StringBuffer buf = new StringBuffer(new Integer(lookupValue[rootLength + 3]).toString() );
                    for(int j = rootLength + 4; j < lookupValue.length; j++)
                    {
                        buf.append('.');
                        buf.append(lookupValue[j]);
                    }
                    if(ifIndex == cardPhyIndex)
                    	ret =  buf.toString();
                    // The map is only updated for slots that already hold a non-null entry, and
                    // only when the address text is longer than 3 characters, so new slots are
                    // never added here.
                    if(map != null && buf.length() > 3){
                    	if(map.get(new Integer(card)) != null)
                    			map.put(new Integer(card), buf.toString());
                    }
                }
            }
        }catch(SnmpException ex){
        	wrapAndRethrow(ex);
        }
        return ret;
	}
	
	
	/**
	 * Same walk as getSsmIpAddressPhysicalIndex, but rows are matched by derived card number
	 * against slotId. The last matching row wins, and "" means no row matched.
	 */
	static String getSsmIpAddressSlotId(SnmpPeer peer, int slotId, Map<Integer,String> map) 
		throws SEException{
		
		String ret = "";
		
	SnmpOID root = new SnmpOID(MibNode.get("ciiIPIfAddressPrefixLength").getOid());
        int rootLength = root.getValue().length;
        
        try{
            SnmpPDU resp = null;

            while(true){
                
                VarBindList invbl = new VarBindList();
                // resp is null only on the first pass, so the walk starts at the root and
                // afterwards follows the last returned OID.
                invbl.add( new SnmpVarBind( resp == null ? root : resp.getOid(0) ) );
                
                resp = SnmpFetch.next(peer, invbl);
                
                if( ! resp.getOid(0).startsWith( root ) ) { // There are no more entry.
                	return ret;
                }

                int[] lookupValue = resp.getOid(0).getValue();
                int  ifIndex = lookupValue[rootLength];

                int vsan = ifIndex & 0x00000FFF ;
 
                if(vsan == 1 && 8 == IfIndexUtil.getType(ifIndex)) {
                    int card = (ifIndex >> 19 & 0x0000001F) + 1;
                    
                    StringBuffer buf = new StringBuffer(new Integer(lookupValue[rootLength + 3]).toString() );
                    for(int j = rootLength + 4; j < lookupValue.length; j++)
                    {
                        buf.append('.');
                        buf.append(lookupValue[j]);
                    }
                    // Example: slotId 4 matches a row with ifIndex 0x00180001, whose card number
                    // works out to 4.
                    if(card == slotId)
                    	ret =  buf.toString();
                    
                    if(map != null && buf.length() > 3){
                    	if(map.get(new Integer(card)) != null)
                    			map.put(new Integer(card), buf.toString());
                    }
                }
            }
        }catch(SnmpException ex){
        	wrapAndRethrow(ex);
        }
        return ret;
     }

	
	/**
	 * Adds one SESwitch per card of type 39 or 41 whose power operational status is 2. Each one
	 * copies the switch base object and carries the card and the base of the switch's fabric.
	 */
	private void findSSMCardBySwitch(SwitchImpl sw, List<SESwitch> list, boolean retrieveJobCount) throws SEException {
		InventoryManager invManager = InventoryManager.getInstance();

		List<Card> cards = invManager.findCards(sw.getSwitchPK());
		for(Card card : cards){
			if((card.getType() == 39 || card.getType() == 41) 
				  && card.getPowerOperStatus() == 2){
				SESwitch seSwitch = new SESwitch(((SwitchBase)sw.getBaseObject()));
				seSwitch.setSsmCard(card);
				seSwitch.setFabric(sw.getFabric().getFabricBase(null));
				list.add(seSwitch);
			}
		}
	}

	/**
	 * Sends code 5 with the job id to the module recorded in job.getSsm(), so the job must come
	 * from getJobList or otherwise have its SESwitch set. Failures are only logged, and the list
	 * built so far, possibly empty, is returned; the algorithm name is trimmed.
	 */
	@Override
	public List<SESession> getSessionList(SEJob job) throws RemoteException {
		List<SESession> sessionList = new ArrayList<SESession>(); 
		try {
			SeJobStatusReq req = new SeJobStatusReq();
			req.setPduHdr(SESshMediator.getHeader((byte) 5,req));
			req.setJobId(job.getId());
			SEMediator seMediator = getMediator(job.getSsm().getSsmCard());
			if (seMediator != null) {
				SeJobStatusResp resp = (SeJobStatusResp) seMediator.sendRecv((short) 5, req);
				checkRespPdu("Get Sessions list", resp);
				List l = resp.getSessionList();
				for (Object item:l) {
					SeJobSessionData data = (SeJobSessionData)item;
					sessionList.add(new SESession(data.getVsanId(),data.getSessionId(), data.getTargetPwwn(),data.getViPwwn(),data.getLunId(), 
												data.getLunSize(), data.getPercentComplete(), data.getSpeed(), data.getStatus(),data.getAlgorithm().trim()));				
				}
			}
		} catch (Exception ex) {
			_logger.error("Actual exception from getLunMap", ex);
		}
		return sessionList;		
	}

	/**
	 * Builds one type-2 TLV per LUN across all targets and sends them with code 3 to
	 * job.getModule(); for example, 2 targets with 3 and 1 LUNs give 4 TLVs. Each LUN must carry
	 * an algorithm, whose type is copied, and the length sum follows the same rule as
	 * createJobPdu.
	 */
	@Override
	public void createSessions(SEJob job, List<SETarget> map) throws RemoteException {
		try {
			
			SeCreateSessionReq pdu = new SeCreateSessionReq();
			pdu.setJobId(job.getId());
			int length = 0;
			List<SeTLV> tlvList = new ArrayList<SeTLV>();
			for(SETarget target:map){
				for(SELun lun:target.getLuns()){			
					List<SeSessionData> sessionList = new ArrayList<SeSessionData>();
					SeSessionData session = new SeSessionData();
					session.setAlgoType(lun.getAlgorithm().getType());
					session.setLunNumber(lun.getLunNumber());
					session.setTarget(convert(target.getTarget()));
					sessionList.add(session);
					SeTLV sessionTLV = new SeTLV();
					sessionTLV.setType(2);
					sessionTLV.setValue(sessionList);
					sessionTLV.setLength(session.toByteArray().length);
					tlvList.add(sessionTLV);
					length += sessionTLV.toByteArray().length + sessionTLV.getLength();
				}
			}
			pdu.setTlvList(tlvList);
			pdu.setLength(length);
			pdu.setPduHdr(SESshMediator.getHeader((byte) 3,pdu));
			SEMediator seMediator = getMediator(job.getModule());
			if (seMediator != null) {
				SeCreateSessionResp resp = (SeCreateSessionResp) seMediator.sendRecv((short) 3, pdu);
				checkRespPdu("Create sessions", resp);
			}
		} catch (Exception ex) {
			_logger.error("Actual exception from createSessions", ex);
			wrapAndRethrow(ex);
		}
		
	}
	
	/**
	 * A completed job has its log fetched before the delete request; because getJobLog returns
	 * errors as text, a failed download does not stop the deletion. The module falls back to the
	 * SESwitch's card when the job has none, which covers jobs built by getJobList.
	 */
	@Override
	public void deleteJob(SEJob job) throws RemoteException {
		try {
			if(job.getStatus() == SEJob.COMPLETED)
			{
				getJobLog(job);
			}
			SeDeleteJobReq req = new SeDeleteJobReq();
			req.setPduHdr(SESshMediator.getHeader((byte) 8,req));
			req.setJobId(job.getId());
			Card module = job.getModule();
			if(module == null)
				module = job.getSsm().getSsmCard();
			SEMediator seMediator = getMediator(module);
			if (seMediator != null) {
				SeDeleteJobResp resp = (SeDeleteJobResp) seMediator.sendRecv((short) 8, req);
				checkRespPdu("Delete job ", resp);
			}
		} catch (Exception ex) {
				_logger.error("Actual exception from delete job", ex);
				wrapAndRethrow(ex);
		}		
	}
	
	/**
	 * Downloads the job log the same way getJobLog does but returns nothing; a failure is logged
	 * and rethrown as an SEException.
	 */
	public void getCertificate(SEJob job) throws RemoteException{
		String ret = "";
		try {			
			//
			// Download the job log from the module
			//
			getJobLogFromSsm(job,job.getSsm(),"_1.log", false, ret);
			}
			 catch (Exception ex) {
				_logger.error("Actual exception from delete job", ex);
				wrapAndRethrow(ex);
			}		
	}
	

	/**
	 * The returned text is "SSM1:\n" followed by what getJobLogFromSsm hands back, which is the
	 * ret argument it was given; the log itself is written as a file. Without an SESwitch the
	 * empty string is returned, and any exception comes back as its toString instead of being
	 * thrown.
	 */
	@Override
	public String getJobLog(SEJob job) throws RemoteException{
		
		String ret = "";
		try {			
			//
			// Download the job log from the module
			//
			if(job.getSsm() != null){
				ret = "SSM1:\n"+getJobLogFromSsm(job,job.getSsm(),"_1.log", false, ret);
			}
			}catch (Exception t) {
				return t.toString();
			}
			return ret;
	}
	
	/**
	 * Downloads only when <jobId>_1.html is absent from the download/se directory under the
	 * install location, so an existing file is reused whatever fileNameAppender is.
	 */
	private String getJobLogFromSsm(SEJob job, SESwitch ssm, String fileNameAppender, boolean retrieveError,
								String ret)
	 throws RemoteException, SEException, IOException
	{
		Mediator mediator = null;
		try{
			//
			//First determine if the log in the local download path exists or not 
			//and determine if to download or not..
			//
			String browserLocalPath = ClientCache.getInstallLocation() + "download" + File.separator + "se";
			String filename = job.getId()+"_1.html";
			
			File f = new File(browserLocalPath+File.separator+filename);
			if(!f.exists())
			{
				getExecutionLog(ssm, job.getId(), fileNameAppender);
			}
		}
		finally
		{
			if (mediator != null)
			  mediator.disconnect();
			
		}
		return ret;
	}

	
	/**
	 * Fetches se_certificate_job<jobId>.log from the module's flash over TFTP and turns it into
	 * <jobId>_1.html in the download/se directory. Any failure before the move becomes a
	 * RemoteException carrying the cause's message and stack trace; a missing downloaded file is
	 * reported as a certificate not yet available.
	 */
	public void getExecutionLog(SESwitch ssm, long jobId, String fileNameAppender)
		throws RemoteException
	{
		TFTP tftpSrvr=null;
		SnmpPeer peer=null;
		String seDir="";
		String pathOnServer = ClientCache.getInstallLocation() + "download" + File.separator + "se";

		try
		{         
			String mgmtIp = ssm.getSwitch().getInetAddress().getHostAddress();
			String tftpServerAddr = NetUtil.getLocalServerHostAddress();

			if (tftpServerAddr == null)
				throw new Exception("DMM cannot get local server ip address");

			tftpSrvr = TFTP.getInstance();
			String swAddr = ssm.getSwitch().getInetAddress().getHostAddress();
			// The switch address is granted access in the TFTP server before the server starts, so
			// the switch can push the file.
			tftpSrvr.addIpAccess(swAddr, "true", "true", "true");
			tftpSrvr.startServer(SnmpSession.isTrace());
			String remotePath = "modflash://" + ssm.getSsmCard().getSlotId() +
						"-1/se_certificate_job" + jobId + ".log";
			seDir = tftpSrvr.getRoot() +  File.separator + "se";
			File dir = new File(seDir);
			// mkdir creates one level only, so download is made before download/se, and the TFTP
			// root must already exist for its se folder.
			if(!dir.exists()) dir.mkdir();
			dir = new File(ClientCache.getInstallLocation() + "download");
			if(!dir.exists()) dir.mkdir();
			dir = new File(pathOnServer);
			if(!dir.exists()) dir.mkdir();
		    // The switch writes to <TFTP root>/se/<jobId><fileNameAppender>, the same file read
		    // back from seDir below.
		    String localPath = "tftp://" + tftpServerAddr + "/se/" + jobId +
		    							fileNameAppender;
		    FabricImpl fabricImpl = SanManager.getInstance().findFabric(ssm.getSwitch().getFabricPK());
		    SnmpUser snmpUser = _user.getSnmpUser(fabricImpl==null?null:fabricImpl.getPK());
	        if (snmpUser == null) {
	            throw new Exception("No SNMP credential");
	        }
	        // Uses the fabric's SNMP user; a fabric that is not found gives a null key to
	        // getSnmpUser, and no credential aborts the download.
	        peer =  getSnmpPeer(InetAddress.getByName(mgmtIp),snmpUser, SnmpSession.getInstance());
	        if (_logger.isDebugEnabled()) _logger.debug("tftp " + localPath + "  " + remotePath);
	        DMMHelper.getInstance().getRemoteFile(peer, swAddr, remotePath, tftpServerAddr, localPath, tftpSrvr);
		}
		catch(Exception ex)
		{
			if (_logger.isDebugEnabled()) _logger.debug("can not get execution log ", ex);
			RemoteException exc = new RemoteException("can not get execution log (" + ex.getMessage() + ") ");
			exc.setStackTrace(ex.getStackTrace());
			throw exc;
		}

		// Example: job 42 with "_1.log" moves seDir/42_1.log to download/se/42_1.html.
		File file = new File(seDir+File.separator+jobId+fileNameAppender);		
		File newFile = new File(pathOnServer+File.separator+jobId+"_1.html");
		try{
			move(file, newFile);
		}catch(FileNotFoundException e){
			_logger.error("Actual exception from getExecutionLog",e);
			throw new SEException("Certificate not available yet. Please retry.");
		}catch(IOException e){
			_logger.error("Actual exception from getExecutionLog",e);
			wrapAndRethrow(e);
		}
	}
	
	 /**
	  * Copies the file with line breaks turned into <br>, then deletes the source; this method
	  * locks the instance, while copy locks the class.
	  */
	 public synchronized void move(File src, File dest)
    throws FileNotFoundException, IOException {
		 copy(src,dest);
		 src.delete();			
  }
	 
     /**
      * Reads 1024-byte chunks, decodes each with the platform default charset, replaces line
      * breaks with <br> and writes the re-encoded bytes. Example: "a\r\nb" becomes "a<br>b",
      * because \r\n is tried before \r and \n alone.
      */
     public static synchronized void copy(File src, File dest) 
				throws IOException{
				InputStream in = new FileInputStream(src);
				OutputStream out = new FileOutputStream(dest);
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {				
					String s = new String(buf, 0, len);
					// Here replacing newline chars with <br> tags
					s = s.replaceAll("(\r\n|\r|\n|\n\r)", "<br>");
					byte[] converted = s.getBytes();
					out.write(converted, 0, converted.length);
				}
				in.close();
				out.close();
	}

	
	/**
	 * Sends code 2 with the job id and the caller's action code to the module of job.getSsm(); the
	 * action value is passed through unchecked.
	 */
	@Override
	public void jobAction(SEJob job, int action) throws RemoteException {
		try {
			SeJobActionReq req = new SeJobActionReq();
			req.setJobId(job.getId());
			req.setActionId(action);
			req.setPduHdr(SESshMediator.getHeader((byte) 2,req));
			SEMediator seMediator = getMediator(job.getSsm().getSsmCard());
			if (seMediator != null) {
				SeJobActionResp resp = (SeJobActionResp) seMediator.sendRecv((short) 2, req);
				checkRespPdu("Job action ", resp);
			}
		} catch (Exception ex) {
			_logger.error("Actual exception from jobAction", ex);
			wrapAndRethrow(ex);
		}
	}
	
	/**
	 * Builds the same create-session PDU that createSessions assembles inline: one type-2 TLV per
	 * LUN, the length summed as in createJobPdu, and the header added last.
	 */
	private SeCreateSessionReq createSessionPdu(SEJob job, List<SETarget> map) throws SEException, IOException {
		SeCreateSessionReq pdu = new SeCreateSessionReq();
		pdu.setJobId(job.getId());
		int length = 0;
		List<SeTLV> tlvList = new ArrayList<SeTLV>();
		for(SETarget target:map){
			for(SELun lun:target.getLuns()){			
				List<SeSessionData> sessionList = new ArrayList<SeSessionData>();
				SeSessionData session = new SeSessionData();
				session.setAlgoType(lun.getAlgorithm().getType());
				session.setLunNumber(lun.getLunNumber());
				session.setTarget(convert(target.getTarget()));
				sessionList.add(session);
				SeTLV sessionTLV = new SeTLV();
				sessionTLV.setType(2);
				sessionTLV.setValue(sessionList);
				sessionTLV.setLength(session.toByteArray().length);
				tlvList.add(sessionTLV);
				length += sessionTLV.toByteArray().length + sessionTLV.getLength();
			}
		}
		pdu.setTlvList(tlvList);
		pdu.setLength(length);
		pdu.setPduHdr(SESshMediator.getHeader((byte) 3,pdu));
		return pdu;
	}
	
	/**
	 * Always throws; the SEException carries the original exception as its protocol exception, so
	 * a caller's code after the call runs only when nothing was thrown.
	 */
	private static void wrapAndRethrow(Exception ex) throws SEException {
		SEException e = new SEException();
		e.setProtocolException(ex);
		throw e;
	}
	
	/**
	 * Copies node WWN, port WWN and VSAN into the PDU target form used by discovery and job
	 * requests.
	 */
	private SeTarget convert(EndPortBase port) {
		SeTarget target = new SeTarget();
		target.setNodeWwn(port.getNodeWwn());
		target.setPortWwn(port.getPortWwn());
		target.setVsanId(port.getVsan());
		return target;
	}

	/**
	 * The port WWN must be known to SanManager, since the lookup result is dereferenced directly.
	 */
	private EndPortBase convert(SeTarget t) {
		EndPortBase port = (EndPortBase) SanManager.getInstance().findEndPortByWwn(t.getPortWwn()).getBaseObject();
		return port;
	}
		
	/**
	 * Collects storage enclosures, excluding type "Tape", that are connected to at least one
	 * manageable fabric. With all set and a non-empty end-port key list, any non-internal one is
	 * taken; otherwise one is taken only when zoned in one of its connected fabrics. The result is
	 * sorted and is never null.
	 */
	public EnclosureBase[] getAllStorage(boolean zoned,boolean all) throws RemoteException{
		SanManager sanManager = SanManager.getInstance(); 
		EnclosureImpl[]	storage = sanManager.getEnclosures();
		List<EnclosureBase> ret = new ArrayList<EnclosureBase>();
		for(int i = 0;i < storage.length; i++){
			EnclosureImpl impl = storage[i];
			EnclosureBase base = (EnclosureBase)impl.getBaseObject();
			String devTypeName =  base.getTypeName();
			if(!base.isStorage() || (devTypeName != null && devTypeName.equals("Tape")))
				continue;
			//get only the storage in the manageable fabric list
			
			FabricPK[] pks = _session.getManageableFabrics();
			// With no manageable fabrics every enclosure is skipped, giving an empty array.
			if(pks == null || pks.length == 0)
				continue;
			boolean found = false;
			List fpk = impl.getConnectedFabrics();
			
			// An enclosure with no connected-fabric list is skipped.
			if(fpk != null){
				for(int k = 0; k < pks.length; k++){
					if(fpk.contains(pks[k]))
						found = true;
				}
				if(!found) 
					continue;
				//with all, take any non-internal storage having end ports; otherwise only zoned storage
				if(all && base.getEndPortPKs() != null &&
					 base.getEndPortPKs().size() != 0){
					// An enclosure without end-port keys falls to the zoned branch below even when
					// all is set.
					if(!isInternal(base))
						ret.add(base);
				}
				else{
					List list = storage[i].getConnectedFabrics();
					if(list != null){
						for(int k = 0; k < list.size(); k++){
							FabricPK fabricPK = (FabricPK)list.get(k);
							if(fabricPK != null){ 
								FabricImpl fabric = sanManager.findFabric(fabricPK);
								if(fabric != null && _helper.isStorageZoned(fabric,storage[i])){
									if(!isInternal(base))
										ret.add(base);
									// Stops at the first fabric where the storage is zoned, so an
									// enclosure is added at most once.
									break;
								}
							}
						}
					}
				}
			}
		}
		Collections.sort(ret);
		if(ret.size() != 0) 
			return ret.toArray(new EnclosureBase[ret.size()]);
		return new EnclosureBase[0];
	}
	
	/**
	 * Returns true as soon as any known fabric reports that it is discovering.
	 */
	private boolean isInDiscovery(){
		SanManager san = SanManager.getInstance();
		FabricImpl[] fabs = san.getFabrics();
		boolean ret =false;
		for(int i = 0; i < fabs.length; i++){
			if(fabs[i].isDiscovering())
				return true;
		}
		return ret;
	}

	/**
	 * Starts as internal and turns external once an end port is found in SanManager with a base
	 * object and either a key WWN not matched by WwnDictionary or a base not flagged internal. A
	 * null key list counts as internal; null keys and ports not found only get a debug message.
	 * Example: port P1 flagged internal with a matched WWN, plus P2 not flagged, gives false.
	 */
	private boolean isInternal(EnclosureBase base) {
		boolean ret = true;
		List<WwnKey> keys = base.getEndPortPKs();
		if(keys == null)
			return ret;
		
		SanManager sanManager = SanManager.getInstance();
		
		for(WwnKey key : keys){
			if (key == null) {
				if (_logger.isDebugEnabled()) {
					_logger.debug("one of the keys from the enclosure is null : " + base);
				}
				
			} else {
				
				EndPortImpl port = sanManager.findEndPortByPK(key);
				if(port != null && port.getBaseObject() != null &&
						        (
									(key._wwn != null && 
							  		!WwnDictionary.isCiscoWwn(key._wwn.getValue()) ) ||
							  		!((EndPortBase)port.getBaseObject()).isInternal()
									)
					   )
						ret = false;
				else {
					if (_logger.isDebugEnabled()) {
						_logger.debug("isInternal check: port in the enclosure (" + base + ") was skipped " +
									  	  "for internal check because a necessary value was null - " +
										  "port: " + port + " portbase : " + (port == null ? null : port.getBaseObject()) +
										  " key._wwn : " + key._wwn);
					}
				}
					
			}
		}
		return ret;
	}
	
	/**
	 * Present only when the base lists end-port keys and at least one EndPortImpl reports
	 * isPresent; an empty key list returns false before the ports are read.
	 */
	private boolean isEnclosurePresent(EnclosureImpl encl){
		
		boolean ret = false;
		EnclosureBase base = (EnclosureBase)encl.getBaseObject();
		List<WwnKey> pks = base.getEndPortPKs();
		if(pks == null || pks.size() == 0)
			return false;
		List ports = encl.getEndPorts();
		for(int i = 0; i < ports.size(); i++){
			EndPortImpl endPort = (EndPortImpl)ports.get(i);
			if(endPort.isPresent())
				ret = true;
		}
		return ret;
	}
	
	/**
	 * Builds a new mediator for the card's module from its switch's fabric credentials and the
	 * SNMP-derived module address. A null card gives a null mediator, which every caller here
	 * treats as a reason to skip sending. Any other exception, including missing credentials or
	 * address, is rethrown as an SEException holding only the message.
	 */
	private SEMediator getMediator(Card card) throws SEException {
		
		SEMediator mediator = null;
		try {
			if (card != null) {
				SwitchImpl sw = SanManager.getInstance().findSwitchByPK((WwnKey)card.getSwitchPK());
				String ipAddress = sw.getIpAddress();
				FabricImpl fabricImpl = SanManager.getInstance().findFabric(ipAddress);
				SnmpUser snmpUser = _user.getSnmpUser(fabricImpl==null?null:fabricImpl.getPK());
				if (snmpUser == null) {
					throw new SEException("No SNMP user credentials found for switch: "+sw);
				}
			
				String ssmIpAddress = getSsmIpAddress(ipAddress, card, snmpUser);
				if (ssmIpAddress == null || ssmIpAddress.equals("")) {
					throw new SEException("No IP Address found for SSM "+sw+":"+card);
				}
				mediator =  MediatorFactory.getSEMediator((short) 1, ipAddress, snmpUser.getSecurityModel() == 3 ? ((UsmUser)snmpUser).getUserName() : ((CommunityUser)snmpUser).getCommunity(), snmpUser.getSecurityModel() == 3 ? ((UsmUser)snmpUser).getAuthPassword() : null);
				mediator.setUp(ipAddress, ssmIpAddress, false);
			}
		} catch (Exception e) {
			throw new SEException(e.getMessage());
		}
		if (mediator == null)
			_logger.error("NULL MEDIATOR");
		return mediator;
	}

	/**
	 * Performs the VI-list query (code 0) on its own thread; getDPPVIsForModule reads getVIs and
	 * getException after joining. Any exception, including an empty VI reply, is stored rather
	 * than thrown, since run cannot throw checked exceptions.
	 */
	class ViQueryThread extends Thread{
		private Card _module;
		private List<SEDppVi> _vi = null;
		private List<Integer>  _vsanId = null;

		private Exception _exception = null;
		
		public ViQueryThread(Card c, List<Integer> vsanId){
			_module = c;
			_vi = new ArrayList<SEDppVi>();
			_vsanId = vsanId; 
		}
		
		@Override
		public void run(){
			SwitchImpl sw = SanManager.getInstance().findSwitchByPK((WwnKey)_module.getSwitchPK());
			String ipAddress = sw.getIpAddress();
			try{
				FabricImpl fabricImpl = SanManager.getInstance().findFabric(ipAddress);
				SnmpUser snmpUser = _user.getSnmpUser(fabricImpl==null?null:fabricImpl.getPK());
	            if (snmpUser == null) {
	                throw new SEException("No SNMP user credentials found for switch: "+sw);
	            }
	            // Inside this inner class the call resolves to the outer static getSsmIpAddress.
	            String ssmIpAddress = getSsmIpAddress(ipAddress, _module, snmpUser);
	            if (ssmIpAddress == null || ssmIpAddress.equals("")) {
	                throw new SEException("No IP Address found for SSM:"+sw);
	            }
	            SEMediator mediator =  MediatorFactory.getSEMediator((short) 1, ipAddress , snmpUser.getSecurityModel() == 3 ? ((UsmUser)snmpUser).getUserName() : ((CommunityUser)snmpUser).getCommunity(), snmpUser.getSecurityModel() == 3 ? ((UsmUser)snmpUser).getAuthPassword() : null);
				mediator.setUp(ipAddress, ssmIpAddress, false);
				SeGetVIListReq req = new SeGetVIListReq();
				req.setVsanCount(_vsanId.size());
				req.setVsanId(_vsanId);
				req.setPduHdr(SESshMediator.getHeader((byte) 0,req));
				SeGetVIListResp resp = (SeGetVIListResp)mediator.sendRecv((short) 0, req);
				// Reads the first getViCount entries of the reply list and converts each into an
				// SEDppVi with its outstanding job count.
				for(int k = 0; k < resp.getViCount(); k++){
						SeVi seVI = (SeVi)resp.getViList().get(k);
						SEDppVi vi = new SEDppVi(seVI.getNodeWwn(),seVI.getPortWwn(),seVI.getOutstandingJobs());
						_vi.add(vi);
				}
				if(_vi.isEmpty()) {
					throw new SEException("No VI's returned from switch:"+sw);
				}
			}catch(Exception t){
				_exception = t;
			}
		}
		
		public  List<SEDppVi> getVIs(){
			return _vi;
		}
		
		public Exception getException(){
			return _exception;
		}
	}
	
 /**
  * Callable form of the VI query that keeps its mediator in a field, so an IOException can be
  * retried: it waits 5 seconds, reconnects and resends the same request once, storing an
  * IOException from the retry. Other throwables are printed, and call returns the VIs collected.
  */
 class QueryTask implements Callable{
		private Card _module;
		private List<SEDppVi> _vi = null;
		private List<Integer>  _vsanId = null;
	
		private Exception _exception = null;
		private SEMediator _mediator;
		
		public QueryTask(Card c, List<Integer> vsanId){
			_module = c;
			_vi = new ArrayList<SEDppVi>();
			_vsanId = vsanId; 
		}
		
		@Override
		public List<SEDppVi> call(){
			SwitchImpl sw = SanManager.getInstance().findSwitchByPK((WwnKey)_module.getSwitchPK());
			String ipAddress = sw.getIpAddress();
			SeGetVIListReq req = null;
			SeGetVIListResp resp = null;
			
			try{
				FabricImpl fabricImpl = SanManager.getInstance().findFabric(ipAddress);
				SnmpUser snmpUser = _user.getSnmpUser(fabricImpl==null?null:fabricImpl.getPK());
	            if (snmpUser == null) {
	                throw new SEException("No SNMP user credentials found for switch: "+sw);
	            }
	            // Here getSsmIpAddress resolves to this task's own caching method, not the outer
	            // static one.
	            String ssmIpAddress = getSsmIpAddress(ipAddress, _module, snmpUser);
	            if (ssmIpAddress == null || ssmIpAddress.equals("")) {
	                throw new SEException("No IP Address found for SSM:"+sw);
	            }
	            _mediator =  MediatorFactory.getSEMediator((short) 1, ipAddress , snmpUser.getSecurityModel() == 3 ? ((UsmUser)snmpUser).getUserName() : ((CommunityUser)snmpUser).getCommunity(), snmpUser.getSecurityModel() == 3 ? ((UsmUser)snmpUser).getAuthPassword() : null);
				_mediator.setUp(ipAddress, ssmIpAddress, false);
				req = new SeGetVIListReq();
				req.setVsanCount(_vsanId.size());
				req.setVsanId(_vsanId);
				req.setPduHdr(SESshMediator.getHeader((byte) 0,req));
				resp = (SeGetVIListResp)_mediator.sendRecv((short) 0, req);
				for(int k = 0; k < resp.getViCount(); k++){
						SeVi seVI = (SeVi)resp.getViList().get(k);
						SEDppVi vi = new SEDppVi(seVI.getNodeWwn(),seVI.getPortWwn(),seVI.getOutstandingJobs());
						_vi.add(vi);
				}
				if(_vi.isEmpty()) {
					throw new SEException("No VI's returned from switch:"+sw);
				}
			}catch(IOException ex){
			   try{
			   // An interruption of the pause is ignored, so the reconnect always follows.
			   try{Thread.sleep(5000);}catch(InterruptedException ie){}
				_mediator.reconnect();
				resp = (SeGetVIListResp)_mediator.sendRecv((short) 0, req);

			   }catch(IOException e){
				   _exception = e;
			   }
			}catch(Throwable t){
				t.printStackTrace();
			}
			return _vi;
		}

		/**
		 * Per-task cache from management IP to a map of slot number to module address; it lives
		 * only as long as this task object.
		 */
		Map s_ssmIpMap = new HashMap();

	    /**
	      * Looks up the SSM ip address of the card's slot, caching it per management ip.
	      */
	    String getSsmIpAddress(String mgmtIp, Card card, SnmpUser user) throws SEException, IOException, SnmpException {
			String ret = null;
			// The first lookup for a management IP creates its empty slot map. Example: a second
			// call for the same IP and slot 4 finds the stored address and skips the SNMP walk.
			if (s_ssmIpMap.get(mgmtIp)== null){
				Map slotIpMap = new HashMap();
				s_ssmIpMap.put(mgmtIp, slotIpMap);
			}
			int slotId = card.getSlotId();
			HashMap slotIpMap = (HashMap)s_ssmIpMap.get(mgmtIp);

			ret = (String)slotIpMap.get(new Integer(slotId));
			// An empty stored address counts as absent, so a slot that resolved to "" is walked
			// again on the next call.
			if (ret == null || ret.length() == 0) {
				SnmpSession snmpSession = SnmpSession.getInstance();
				snmpSession.open();
				SnmpPeer peer =  getSnmpPeer(InetAddress.getByName(mgmtIp), user, snmpSession);
				try{
					// DMMException is converted to an SEException with the same message.
					ret = DMMHelper.getSsmIpAddress(peer, card, slotIpMap);
				}catch(DMMException ex){
					throw new SEException(ex.getMessage());
				}
				slotIpMap.put(new Integer(slotId), ret);
			}
			ret = (String)slotIpMap.get(new Integer(slotId));
			return ret;
	} // getSsmIpAddress


		public  List<SEDppVi> getVIs(){
			return _vi;
		}
		
		public Exception getException(){
			return _exception;
		}
	} //class QueryTask

   /**
    * Sends one request with code 1 while holding its own monitor, and on an IOException retries
    * once after 5 seconds with a reconnect. It records a failed status as a RemoteException, then
    * sets _done and wakes waiters. checkResponse waits on the same monitor, so it cannot see _done
    * before run has finished.
    */
   class SETask implements Runnable {
	   SESshMediatorReqPdu _req;
	   SEMediator _mediator;
	   SESshMediatorRespPdu _resp;
	   /**
	    * Holds the retry's IOException or the failed-status RemoteException, which getResp throws
	    * in place of the response; RemoteException is a subclass of IOException.
	    */
	   IOException _ex;
	   boolean _done = false;
	   SecureEraseImpl _callerInstance;
	   public SETask(SEMediator mediator, SESshMediatorReqPdu req, SecureEraseImpl callerInstance){
		   _req = req;
		   _mediator = mediator;
		   _callerInstance = callerInstance;
	   }
	   
	   public SESshMediatorPdu getResp() throws IOException{
		   if (_ex != null) 
			   throw _ex;
		   return _resp;
	   }

	public boolean isDone() {
		return _done;
	}

	@Override
	public void run() {
		synchronized(this) {
		try {
			_resp = (SESshMediatorRespPdu)_mediator.sendRecv((short) 1, _req);  
		} catch (IOException ex) {
		   SecureEraseImpl.this._logger.error("CREATE JOB Failed...retrying ",ex);
		   try{
			   try{Thread.sleep(5000);}catch(InterruptedException ie){}
				_mediator.reconnect();
				_resp = (SESshMediatorRespPdu)_mediator.sendRecv((short) 1, _req);
			   }catch(IOException e){
				   _ex = e;
			   }
		}catch(Throwable t){
			t.printStackTrace();
		}
		if (_resp.getPduHdr().getStatus() != 0) {
			_ex = new RemoteException("Create job failed on switch: "+_resp.getPduHdr().getReasonStr());
		}
		// Set and notified inside the synchronized block, which is what lets checkResponse's wait
		// loop observe it.
		_done = true;
		notifyAll();
		}
    }

   }
 
}
