/*
 * Reads and writes Fibre Channel security associations and per-link ESP settings on fabric
 * switches over SNMP, acting as the session's user. init must run first, because getPeer takes
 * that user's per-fabric SNMP credential for every query. The single-switch and single-ISL reads
 * build SNMP requests directly and turn any failure into a RemoteException. The list reads start
 * one worker thread per item and join them in list order. The write, save and queue-teardown calls
 * hand the user and a channel or queue object to the ESPManager singleton.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.dto.ESPDto;
import com.cisco.dcbu.sm.common.dto.SecurityAssociationDto;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.ESPRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.esp.ESPManager;
import com.cisco.dcbu.sm.server.model.ChannelMemberIsl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.FMUser;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ESPImpl implements ESPRif {

    /**
     * Version threshold for port channel ISLs: a switch at or above it is queried on the port
     * channel's own ifIndex, and an older one through a member link.
     */
    public final static String BOGOTA_VERSION = "5.0(0)";
    
    /**
     * Column OIDs are resolved once, when the class loads, from MIB node names. The ESP columns
     * get the ifIndex appended per request; the SA columns are walked in bulk.
     */
    static final int[] _CfcspSPIOid        = MibNode.get("cfcspSPI").getOid();
    static final int[] _CfcspSaltOid       = MibNode.get("cfcspSalt").getOid();
    static final int[] _CfcspKeyOid        = MibNode.get("cfcspKey").getOid();
    static final int[] _CfcspESPModeOid 	 = MibNode.get("cfcspESPMode").getOid();
    static final int[] _CfcspIngressSA1Oid = MibNode.get("cfcspIngressSA1").getOid();
    static final int[] _CfcspIngressSA2Oid = MibNode.get("cfcspIngressSA2").getOid();
    static final int[] _CfcspEgressSAOid   = MibNode.get("cfcspEgressSA").getOid();
    static final int[] _CfcspEspSAMethod   = MibNode.get("cfcspEspSAMethod").getOid();
    
    /**
     * Column set for the bulk SA read. The order matters: getFcspSA expects the salt at offset 0
     * and the key at offset 1 of each pair in the response.
     */
    static int[][] _FcspSaVbl = new int[2][];
    
    static {
    	_FcspSaVbl[0] = _CfcspSaltOid;
    	_FcspSaVbl[1] = _CfcspKeyOid;
    }
    
    /**
     * Stays null until init assigns it.
     */
    transient Logger _logger = null;
    private SessionRif _session;
    private FMUser _user = null;  
    
    public ESPImpl() throws RemoteException {
    }
    
    /**
     * Only the first session is kept, and the user is read from it once; later calls leave both
     * unchanged but reassign the logger.
     */
    public void init(SessionRif session) throws RemoteException {
         this._logger = LogManager.getLogger("fms.esp");

         if (_session == null){
         	_session = session;
         }
         
         if (_user == null){
         	_user = _session.getUser();
         }
    }
    
    public List<SecurityAssociationDto> getFcspSA(SwitchBase sw) throws RemoteException {
        SanManager sanMan = SanManager.getInstance();
        SwitchImpl swImpl = sanMan.findSwitch(sw.getWwn(), 
                                                          sw.getFabricPK());

        try {
            SnmpPeer peer = getPeer(swImpl);

            // buildVbl with index 0 sends bare column OIDs. The loop then reads the response as
            // consecutive salt/key pairs and takes each SPI from the last component of the salt
            // varbind's OID. For example, 6 varbinds give 3 SAs, read at i = 0, 2 and 4.
            SnmpPDU rspPdu = SnmpFetch.getBulk(peer, buildVbl(_FcspSaVbl, 0));
            VarBindList resp = rspPdu.getVariables();
            
            List<SecurityAssociationDto> results = new ArrayList<SecurityAssociationDto>();

            for (int i=0;i<resp.size();i+=_FcspSaVbl.length) {
                int[] oid = resp.getVb(i).getOid().getValue();
                int spi = oid[oid.length-1];
                long salt = resp.longValue(i);
                byte[] key = resp.byteValue(i+1);
                String keyStr = SnmpString.toHexString(key, 0, key.length, false);
                SecurityAssociationDto dto = new SecurityAssociationDto(spi, salt, keyStr);
                results.add(dto);
            }
            return results;
        } catch (Exception ex) {
            // The new exception carries only the message and the copied stack trace; the original
            // exception is not attached as the cause.
            RemoteException exc = new RemoteException("Unable to retrieve Security Associations for switch " + sw + ": received " +
            		"error (" + ex.getMessage() + ") ");
            exc.setStackTrace(ex.getStackTrace());
            throw exc;
        }
    }
    
    /**
     * All threads start before any join, so the switches are queried in parallel. Joins happen in
     * list order, and a failed join is ignored. The first thread in list order that holds an
     * exception aborts the call: results collected so far are dropped, and later threads are not
     * waited for. An empty list returns an empty map.
     */
    public Map<SwitchBase, List<SecurityAssociationDto>> getFcspSA(List<SwitchBase> switches) throws RemoteException {
    	Map<SwitchBase, List<SecurityAssociationDto>> results = new HashMap<SwitchBase, List<SecurityAssociationDto>>();
    	List<QuerySAThread> threadlist = new ArrayList<QuerySAThread>();
    	
    	for (Iterator<SwitchBase> i = switches.iterator(); i.hasNext(); ){
    		SwitchBase nextSwitch = i.next();
    		QuerySAThread th = new QuerySAThread(nextSwitch);
    		th.start();
    		threadlist.add(th);
    	}
    	
    	for (Iterator<QuerySAThread> i = threadlist.iterator(); i.hasNext(); ){
    		QuerySAThread th = i.next();
    		try{
    			th.join();
    		}catch (Exception ex){
    		}
    		RemoteException e = th.getException();
    		if(e != null)
    			throw e;
    		
    		results.put(th._switch, th.getList());
    	}
		
		return results;
    	
    	
    }
    
    
    /**
     * Any failure in the manager is rethrown as a RemoteException with the original as its cause;
     * on success the manager's long result is returned as is.
     */
    public long setFcspSa(Map<SwitchBase, List<SecurityAssociationDto>> swSa, Object channelOrQueue) throws RemoteException{
        try{
            return ESPManager.getInstance().setFcspSa(swSa, _user, channelOrQueue);
        }catch(Exception e){
            throw new RemoteException("Error while setting SA on Switches " , e);
        }
    }

    public List<ESPDto> getFcspEsp(IslBase isl) throws RemoteException {
    	List<ESPDto> results = new ArrayList<ESPDto>();
    	
    	// Each side of the ISL is resolved on its own. An older switch is queried through the
    	// first member link, on whichever of that link's two ifIndexes belongs to the same switch.
    	// The returned DTO then gets the port channel's ifIndex, so callers always see the
    	// channel's index.
    	if (isl.isPortChannel()) {
    		//Switches at or above the Bogota version are queried on the port channel itself;
    		// older ones are queried through the first member link of the port channel.
            SanManager sanMan = SanManager.getInstance();
            FabricPK fpk = isl.getFabricPK();
            SwitchImpl sw1 = sanMan.findSwitch(isl.getSwitch1PK(), fpk);
            
            if (sw1.isVersionGreaterThanEqual(BOGOTA_VERSION)) {
            	results.add(getFcspEsp(isl.getSwitch1PK(), isl.getIfIndex1()));
            	
            } else {
            	IslImpl islImpl = sw1.getFabric().findIsl(isl.getIslPK().getSwitchIntKey1());
            	List<ChannelMemberIsl> pcIsls = islImpl.getPCMemberLinks();
            	if (pcIsls.size() > 0) {
            		ChannelMemberIsl firstPcIsl = pcIsls.get(0);
            		IslBase fpcIslBase = (IslBase)firstPcIsl.getBaseObject();
            		
            		ESPDto dto;
            		// Example: if the member link's switch1 is this ISL's switch1, its ifIndex1 is
            		// used; otherwise that switch is on the member's far end, so ifIndex2 is used.
            		if (fpcIslBase.getSwitch1PK().equals(isl.getSwitch1PK())) {
            			dto = getFcspEsp(isl.getSwitch1PK(), fpcIslBase.getIfIndex1());
            		} else {
            			dto = getFcspEsp(isl.getSwitch1PK(), fpcIslBase.getIfIndex2());
            		}
            		
            		if (dto != null) dto.setIfIndex(isl.getIfIndex1());
            		results.add(dto);
            	} else {
            		// With no member links there is no interface to query, so the whole call fails
            		// rather than returning one side.
            		throw new RemoteException("Unable to retrieve ESP for port channel ISL "+isl+" as the port channel member list was empty.");
            	}
            	
            }
            
            // Mirror of the switch1 handling. It uses switch2's key, and its member-link test
            // matches against switch2.
            SwitchImpl sw2 = sanMan.findSwitch(isl.getSwitch2PK(), fpk);
            
            if (sw2.isVersionGreaterThanEqual(BOGOTA_VERSION)) {
            	results.add(getFcspEsp(isl.getSwitch2PK(), isl.getIfIndex2()));
            } else {
            	IslImpl islImpl = sw2.getFabric().findIsl(isl.getIslPK().getSwitchIntKey2());
            	
            	List<ChannelMemberIsl> pcIsls = islImpl.getPCMemberLinks();
            	if (pcIsls.size() > 0) {
            		ChannelMemberIsl firstPcIsl = pcIsls.get(0);
            		IslBase fpcIslBase = (IslBase)firstPcIsl.getBaseObject();
            		
            		ESPDto dto;
            		if (fpcIslBase.getSwitch1PK().equals(isl.getSwitch2PK())) {
            			dto = getFcspEsp(isl.getSwitch2PK(), fpcIslBase.getIfIndex1());
            		} else {
            			dto = getFcspEsp(isl.getSwitch2PK(), fpcIslBase.getIfIndex2());
            		}

            		if (dto != null) dto.setIfIndex(isl.getIfIndex2());
            		results.add(dto);
            	} else {
            		throw new RemoteException("Unable to retrieve ESP for port channel ISL "+isl+" as the port channel member list was empty.");
            	}
             	
            }
    	} else {
    		// In every branch the list holds the switch1-side entry first and the switch2-side
    		// entry second.
    		results.add(getFcspEsp(isl.getSwitch1PK(), isl.getIfIndex1()));
    		results.add(getFcspEsp(isl.getSwitch2PK(), isl.getIfIndex2()));
    	}
		
		return results;
    }
    
    /**
     * Same fan-out and join pattern as the SA list read: the first failing thread in list order
     * aborts the call, and a failed join is ignored.
     */
    public Map<IslBase, List<ESPDto>> getFcspEsp(List<IslBase> isls) throws RemoteException {
    	Map<IslBase, List<ESPDto>> results = new HashMap<IslBase, List<ESPDto>>();
    	List<QueryISLESPThread> threadlist = new ArrayList<QueryISLESPThread>();
    	
    	for (Iterator<IslBase> i = isls.iterator(); i.hasNext(); ){
    		IslBase nextIsl = i.next();
    		QueryISLESPThread th = new QueryISLESPThread(nextIsl);
    		th.start();
    		threadlist.add(th);
    	}
    	
    	for (Iterator<QueryISLESPThread> i = threadlist.iterator(); i.hasNext(); ){
    		QueryISLESPThread th = i.next();
    		try{
    			th.join();
    		}catch (Exception ex){
    		}
    		RemoteException e = th.getException();
    		if(e != null)
    			throw e;
    		
    		results.put(th._isl, th.getList());
    	}
		
		return results;
    	
    	
    }
    
    /**
     * Failures are wrapped with the cause attached; the manager's long result is returned
     * unchanged.
     */
    public long setFcspESP(Map<IslBase, ESPDto> isls, Object channelOrQueue) throws RemoteException{
        try{
            return ESPManager.getInstance().setFcspESP(isls, _user, channelOrQueue);
        }catch(Exception e){
            throw new RemoteException("Error while setting ESP on ISLs " , e);
        }
    }
    
    /**
     * Delegates to the manager, acting as the session user; any failure becomes a RemoteException
     * with the cause attached.
     */
    public long saveRunningConfigOnSwitch (List<SwitchBase> switches, Object channelOrQueue) throws RemoteException {
        try{
            return ESPManager.getInstance().saveRunningConfigOnSwitch (switches, _user, channelOrQueue);
        } catch (Exception e) {
            throw new RemoteException ("Error while saving running config", e);
        }
    }
    
    /**
     * Sends a single GET for five columns at the same ifIndex instance. The response is read by
     * position 0 to 4, so the order of the addNull calls must match the intValue indices.
     */
    private ESPDto getFcspEsp(WwnKey sw, int ifIndex) throws RemoteException {
        SanManager sanMan = SanManager.getInstance();
        SwitchImpl swImpl = sanMan.findSwitchByPK(sw);

        try {
            SnmpPeer peer = getPeer(swImpl);
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(5));
            
            pdu.addNull(new SnmpOID(_CfcspESPModeOid, ifIndex));
            pdu.addNull(new SnmpOID(_CfcspIngressSA1Oid, ifIndex));
            pdu.addNull(new SnmpOID(_CfcspIngressSA2Oid, ifIndex));
            pdu.addNull(new SnmpOID(_CfcspEgressSAOid, ifIndex));
            pdu.addNull(new SnmpOID(_CfcspEspSAMethod, ifIndex));
            
            SnmpPDU rspPdu = peer.send(pdu);
            VarBindList resp = rspPdu.getVariables();
            int espMode = resp.intValue(0);
            int ingressSa1 = resp.intValue(1);
            int ingressSa2 = resp.intValue(2);
            int egressSa = resp.intValue(3);
            int keyGenMethod = resp.intValue(4);
            
            // The switch's base object is cast to SwitchBase for the DTO, and the queried ifIndex
            // is recorded; the port channel caller may overwrite it.
            return new ESPDto((SwitchBase)swImpl.getBaseObject(), espMode, ingressSa1, ingressSa2, egressSa, ifIndex, keyGenMethod);
        } catch (Exception ex) {
            RemoteException exc = new RemoteException("Unable to retrieve ESP for switch " + swImpl + ": received " +
            		"error (" + ex.getMessage() + ") ");
            exc.setStackTrace(ex.getStackTrace());
            throw exc;
        }
        
    }

    /**
     * Teardown also goes through the manager; any failure is rethrown with its cause.
     */
    public void destroyPtoPQueue(Object channelOrQueue) throws RemoteException{
        
    	try{
            ESPManager.getInstance().destroyPtoPQueue(channelOrQueue);
        }catch(Exception e){
            throw new RemoteException("Error while destroying point to point queue " , e);
        }
    }
    
    /**
     * Index 0 yields bare column OIDs with null values, which serve as the starting points for
     * getBulk. Any other index is appended as the instance suffix, so instance 0 itself cannot be
     * addressed here.
     */
    protected static VarBindList buildVbl(int[][] oid, int index) {
        VarBindList vbl = new VarBindList(oid.length);
        for (int i=0;i<oid.length;i++) {
            if (index == 0)
                vbl.add(new SnmpVarBind(new SnmpOID(oid[i]), null));
            else
                vbl.add(new SnmpVarBind(new SnmpOID(oid[i], index)));
        }
        return vbl;
    }
    
    /**
     * The credential is looked up per fabric for the session user, so init must have set _user. If
     * no credential exists, a plain Exception is thrown, which the public callers convert to a
     * RemoteException.
     */
    private SnmpPeer getPeer(SwitchImpl swImpl) throws Exception {
        FabricPK fabricPK = swImpl.getFabricPK();
        SnmpUser snmpUser =  _user.getSnmpUser(fabricPK);    

        if(snmpUser == null)
            throw new Exception("No SNMP credential");

        return SnmpPeer.getSnmpPeer(swImpl.getInetAddress(), SnmpSession.getInstance(), snmpUser);
      
    }
    
    /**
     * Inner thread that calls the enclosing instance's getFcspSA, so it uses the same user's
     * credentials. It stores either the list or the exception, and both fields should only be read
     * after join.
     */
    class QuerySAThread extends Thread {
    	
        private SwitchBase _switch;
    	private RemoteException _ex = null;
    	/**
    	 * Stays null when the query fails; in that case _ex holds the error.
    	 */
    	List<SecurityAssociationDto> _swSa = null;
    	
    	public QuerySAThread(SwitchBase sw){
    		_switch = sw;
       
    	}
    	
    	public void run(){
    		try{
				_swSa = getFcspSA(_switch);
			} catch (RemoteException e) {
				_ex = e;
			}
    	}
    	
    	public RemoteException getException(){
    		return _ex;
    	}
    	
    	public List<SecurityAssociationDto> getList(){
    		return _swSa;
    	}
    	
    }
    
    
    /**
     * Per-ISL worker for the list ESP read. It calls getFcspEsp(IslBase) on the enclosing instance
     * and keeps the result list or the RemoteException, to be read after join.
     */
    class QueryISLESPThread extends Thread {
    	
        private IslBase _isl;
    	private RemoteException _ex = null;
    	/**
    	 * Stays null when the query throws.
    	 */
    	List<ESPDto> _islEsp = null;
    	
    	public QueryISLESPThread(IslBase isl){
    		_isl = isl;
       
    	}
    	
    	public void run(){
    		try{
    			_islEsp = getFcspEsp(_isl);
			} catch (RemoteException e) {
				_ex = e;
			}
    	}
    	
    	public RemoteException getException(){
    		return _ex;
    	}
    	
    	public List<ESPDto> getList(){
    		return _islEsp;
    	}
    	
    }

    
}
