/*
 * Serves remote clients that manage ioa sites, clusters, cluster nodes, cluster interfaces,
 * interface statistics and flows on fabrics held in the SanManager model. Almost every public
 * method finds the fabric in SanManager and takes the session user's SNMP credential for it. It
 * then either exchanges XML with a switch or issues SNMP get and set requests through getPeer. For
 * XML, a ClusterMessage or FlowMessage builds the request, IOAXmlHandler sends it, and the message
 * object parses the reply and checks it with analyzeResponse. init must run first, because it sets
 * the logger, session and user that the other methods read. Read methods merge switch replies with
 * model data such as switches, clusters, end ports, zones, cards and licenses, while several write
 * methods change the switch first and touch the model only after the switch accepts the change.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.ClusterInterfBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.common.model.ioa.Cluster;
import com.cisco.dcbu.sm.common.model.ioa.EndDevice;
import com.cisco.dcbu.sm.common.model.ioa.Flow;
import com.cisco.dcbu.sm.common.model.ioa.FlowCandidateSet;
import com.cisco.dcbu.sm.common.model.ioa.IOAInterface;
import com.cisco.dcbu.sm.common.model.ioa.InterfaceStats;
import com.cisco.dcbu.sm.common.model.ioa.IvrEndPort;
import com.cisco.dcbu.sm.common.model.ioa.Site;
import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.discovery.SnmpAdapter;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.ioa.comm.IOAXmlHandler;
import com.cisco.dcbu.sm.server.ioa.common.IOAContext;
import com.cisco.dcbu.sm.server.ioa.common.IOAHelper;
import com.cisco.dcbu.sm.server.ioa.common.Limits;
import com.cisco.dcbu.sm.server.ioa.exception.IOAException;
import com.cisco.dcbu.sm.server.ioa.exception.IOAInvalidMessageException;
import com.cisco.dcbu.sm.server.ioa.exception.IOAProcessingException;
import com.cisco.dcbu.sm.server.ioa.exception.IOASwitchCommunicationException;
import com.cisco.dcbu.sm.server.ioa.message.ClusterMessage;
import com.cisco.dcbu.sm.server.ioa.message.FlowMessage;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterInterfaceObject;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterNodeObject;
import com.cisco.dcbu.sm.server.ioa.xml.IOAFlowObject;
import com.cisco.dcbu.sm.server.ioa.xml.IOAInterfaceObject;
import com.cisco.dcbu.sm.server.ioa.xml.IOAMessage;
import com.cisco.dcbu.sm.server.ioa.xml.IOAOpcodeEnum;
import com.cisco.dcbu.sm.server.ioa.xml.ITNexusStatusEnum;
import com.cisco.dcbu.sm.server.ioa.xml.InterfaceStatistics;
import com.cisco.dcbu.sm.server.ioa.xml.InterfaceStatusEnum;
import com.cisco.dcbu.sm.server.ioa.xml.InterfaceStatusReasonEnum;
import com.cisco.dcbu.sm.server.ioa.xml.OperationEnum;
import com.cisco.dcbu.sm.server.ioa.xml.Path;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.security.FMUser;
import com.cisco.dcbu.sm.server.zone.ZoneService;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * RMI service side implementation class.
 */
public class IOAImpl implements IOARif, Serializable {
    private static final long serialVersionUID = 1L;

    private static final int IOA_TYPE = 33;

    /**
     * Base value for every ioa interface index built by getIfIndexIOA, and getStatsForInterface
     * rejects any index below it. Its bits add nothing to the slot and port fields that
     * getIfNameIOA masks out, so decoding an index built from it gives back the original slot and
     * port.
     */
    private static final int IOA_IFINDEX = 0x21000000;

    /**
     * Number of one-second read-back polls setInterfaceIOAStatus makes after an admin-status set
     * before it gives up.
     */
    private static final int MAX_TRAP_ENTRIES = 10;

    /**
     * Model singleton taken in the constructor; every fabric, switch, cluster and end-port lookup
     * in this class goes through it.
     */
    private SanManager _sanManager;
    
    /**
     * Transient and null until init runs, so it is also null after this object is deserialized
     * until init is called again.
     */
    transient Logger _Logger = null;
    /**
     * Filled only by the first init call that finds it null; later init calls keep that first
     * session.
     */
    private SessionRif _session;

    /**
     * Session user whose per-fabric SNMP credential supplies both the user name and password for
     * the XML exchanges and the settings of the SNMP peers built in getPeer.
     */
    private FMUser _user;
    
    public IOAImpl() throws RemoteException {
        _sanManager = SanManager.getInstance();
    }
    
    /**
     * Replaces the logger on every call but fills session and user only while they are still null.
     * The user is read from the stored session, not from the argument, so a second init with
     * another session changes nothing but the logger.
     */
    public void init(SessionRif session) throws RemoteException {
        _Logger = LogManager.getLogger("IOA_SRV");
        if (_session == null) _session = session;
        if (_user == null) _user = _session.getUser();
    }

    /**
     * Copies SanManager's fabric keys into a new list in array order. A null array gives an empty
     * list. Any exception while reading the keys is logged and rethrown as RemoteException with a
     * fixed message telling the user to relaunch the client.
     */
    public ArrayList<FabricPK> getFabrics() throws RemoteException {
    	ArrayList<FabricPK> fabricList = new ArrayList<FabricPK>();
        FabricPK[] fabrics = null;
        
        try {
            // Only this lookup is guarded; the copy loop below runs outside the try block.
            fabrics = _sanManager.getFabricPKs();
            if(fabrics == null){
            	return fabricList;
            }
        } catch (Exception ex) {
            String logMsg = "An unrecoverable error has occurred, please relaunch IOA Manager and try again";
            _Logger.warn(logMsg);
            throw new RemoteException(logMsg, ex);
        }
        for (int i = 0; i < fabrics.length; i++) {
        	fabricList.add(fabrics[i]);
        }
        return fabricList;
    }
    
    /**
     * Groups the fabric's switches for which isMDS() is true into Site objects keyed by site name.
     * For switches with the ioa feature enabled, the site label stored on the switch is read with
     * getIOASite. When that label is non-empty and differs from sysLocation, it replaces
     * sysLocation both on the switch through an SNMP set and in the model. Switches with no site
     * name are left out; getUnassignedSwitchList returns those. An unknown fabric or a null switch
     * array gives an empty list.
     */
    public ArrayList<Site> getSiteList(FabricPK pk) throws RemoteException {
    	ArrayList<Site> siteList = new ArrayList<Site>();

    	FabricImpl fabricImpl = _sanManager.findFabric(pk);
        if (fabricImpl == null) {
            return siteList;
        }

        SwitchImpl[] switchImplList = fabricImpl.getSwitches();
        if(switchImplList == null){
        	return siteList;
        }
        	
        for (int i = 0; i < switchImplList.length; i++) {
        	SwitchImpl swImpl = switchImplList[i];
        	
        	if(!swImpl.isMDS()){
        		continue;
        	}
        	
        	SwitchBase swBase = (SwitchBase) swImpl.getBaseObject();
        	String sysLocation = swBase.getSysLocation();
        	String ioaSiteName = null;
        	try {
        		// The switch is asked for its label only when the model shows the ioa feature
        		// enabled; otherwise sysLocation alone decides the site.
        		if(swImpl.isFeatureEnabled(AbstractSwitchBase.Feature.IOA.flag())){
                	ioaSiteName = getIOASite(pk, swImpl);
        		}
        		// Example: sysLocation "B" and switch label "A" put the switch under "A" and write
        		// "A" to sysLocation. If the SNMP set fails, the model keeps "B" while this call
        		// still reports the switch under "A", because the local sysLocation was reassigned
        		// before the set.
        		if(ioaSiteName != null && ioaSiteName.length() > 0 && !ioaSiteName.equals(sysLocation)){
        			sysLocation = ioaSiteName;
    	        	try {
    	        		// update Model
    	        		snmpChangeValue(swImpl, "sysLocation", ioaSiteName);
    	        		swImpl.setLocation(ioaSiteName);
    	        	} catch (SnmpException e) {
    	        		_Logger.error("Non-fatal error: Snmp-set failed for sysLocation on " + swImpl.getName(), e);
    	        	}
        		}
			} catch (IOASwitchCommunicationException e) {
				// A communication error from getIOASite is only logged, and the switch falls back
				// to its current sysLocation.
				_Logger.error("Non-fatal error: Exception in getIOASite for " + swImpl.getName(), e);
			}
        	
        	// Sites are found by exact name in the list, and a new Site is added only when none
        	// matches, so names stay unique. Example: switches at "A", "B", "A" give two sites,
        	// the first holding two switch entries.
        	if(sysLocation != null && sysLocation.length() > 0){
            	Site site = null;
                for(Site x : siteList){
                	if(x.getName().equals(sysLocation)){
                		site = x;
                	}
                }
                if(site == null){
                    site = new Site(sysLocation, null);
                    siteList.add(site);                	
                }
                // The entry's WWN is the hex string from toHexString(true), the same form that
                // addSwitchToSite and removeSwitchFromSite compare against.
                Switch s = new Switch(pk._fid, swBase.getSysName(), 
									  swBase.getWwn().toHexString(true));
            	s.setIpAddress(swBase.getIpAddress());
            	s.setVersion(swBase.getVersion());
            	s.setSiteName(sysLocation);
           	
				// Licenses come from the inventory for each listed switch; see getIOALicenses.
				s.setLicenseList(getIOALicenses(swImpl));
            	site.getMemberList().add(s);
        	}
        }
        return siteList;
	}
    
    /**
     * Reads the ioa site label configured on one switch through a site-get XML exchange addressed
     * to the switch's IP address. Every failure, from missing credentials to a well-formed reply
     * without site data, becomes IOASwitchCommunicationException, so getSiteList can log it and go
     * on.
     */
    private String getIOASite(FabricPK fabric, SwitchImpl swImpl) throws IOASwitchCommunicationException{
        SnmpUser snmpUser = _user.getSnmpUser(fabric);
        if (snmpUser == null) {
            throw new IOASwitchCommunicationException("getIOASite: No login credential for fabic " + fabric);
        } 
        String username = null;
        String password = null;
        // USM credentials supply a user name and an auth password. Any other security model is
        // treated as a community credential, whose string becomes the user name with a null
        // password. The same extraction recurs throughout the class.
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }
		
		ClusterMessage clusterMessage = new ClusterMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler("", swImpl.getIpAddress(),
				username, password);
		String msgOut = clusterMessage.prepareSiteGetReq("");
		String msgIn = null;
		try {
			// Any IOAException while sending is wrapped, keeping only its message text.
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			throw new IOASwitchCommunicationException("Message send failed: " + se.getMessage());
		}
		if (msgIn == null) {
			throw new IOASwitchCommunicationException("Message send failed Unable to communicate with switch.");
		}
		// The reply string is turned into bytes with the platform default charset before it is
		// parsed.
		IOAMessage message = clusterMessage
				.parseClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));

		try {
			if (clusterMessage.analyzeResponse(message)) {
				// Each level of the nested reply may be absent, so the chain checks for null at
				// every step before reading the site name.
				if (message.getTable_Data() != null
						&& message.getTable_Data().getSite_Get_Resp() != null
						&& message.getTable_Data().getSite_Get_Resp()
								.getSite() != null
						&& message.getTable_Data().getSite_Get_Resp().getSite()
								.getIndex() != null) {
					return message.getTable_Data().getSite_Get_Resp()
							.getSite().getIndex().getSite_Name();
				}
			} else {
				// analyzeResponse false means the switch answered with an error status, whose
				// description goes into the exception.
				throw new IOASwitchCommunicationException("Request failed: " + message.getMsg_Header().getResponse_Status_Desc());
			}
		} catch (IOAInvalidMessageException se) {
			throw new IOASwitchCommunicationException(
					"Failed to request the Site label on switch "
							+ swImpl.getIpAddress() + ". Error: "
							+ se.getMessage());
		} catch (IOAException se) {
			throw new IOASwitchCommunicationException(
					"Failed to request the Site label on switch "
							+ swImpl.getIpAddress() + ". Error: "
							+ se.getMessage());
		}
		// Reached only when analyzeResponse accepted the reply but it carried no site index.
		throw new IOASwitchCommunicationException(
				"Failed to request the Site label on switch "
						+ swImpl.getIpAddress() + " Unknown error");
    }
    
    /**
     * Removes the ioa site label from a switch, naming it by the switch's current sysLocation from
     * the model. A missing credential fails before the feature check. A switch without the ioa
     * feature returns without being contacted. Every failure is logged and rethrown as
     * IOASwitchCommunicationException.
     */
    private void deleteIOASite(FabricPK fabric, SwitchImpl swImpl) throws IOASwitchCommunicationException{
        SnmpUser snmpUser = _user.getSnmpUser(fabric);
        if (snmpUser == null) {
			_Logger.error("Remove ioa site-local failed: No login credential for fabic " + fabric);
            throw new IOASwitchCommunicationException("Remove ioa site-local failed: No login credential for fabic " + fabric);
        } 
        if(!swImpl.isFeatureEnabled(AbstractSwitchBase.Feature.IOA.flag())){
        	return;
        }

        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        ClusterMessage clusterMessage = new ClusterMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler("",
				swImpl.getIpAddress(), username, password);
		
		SwitchBase base = (SwitchBase)swImpl.getBaseObject();
		// The label to delete is read from the model, so this must run before sysLocation is
		// cleared; removeSwitchFromSite keeps that order.
		String siteName = base.getSysLocation();
		
		String msgOut = clusterMessage.prepareSiteDeleteReq(siteName);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			_Logger.error("Remove ioa site-local failed: Failed to send message to switch", se);
			throw new IOASwitchCommunicationException("Remove ioa site-local failed: " + se.getMessage());
		}
		if (msgIn == null) {
			_Logger.error("Remove ioa site-local failed: Unable to communicate with switch " + swImpl.getIpAddress());
			throw new IOASwitchCommunicationException("Remove ioa site-local failed: Unable to communicate with switch " + swImpl.getIpAddress());
		}

		IOAMessage message = clusterMessage
				.parseClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));

		try {
			// A rejected request is logged with the switch's status description and rethrown with
			// the switch address.
			if (!clusterMessage.analyzeResponse(message)) {
				_Logger.error("Remove ioa site-local failed: Failed to send message to switch.  Error: " + message.getMsg_Header().getResponse_Status_Desc());
				throw new IOASwitchCommunicationException("Remove ioa site-local failed: On " + swImpl.getIpAddress() 
						+ ". Error: " +  message.getMsg_Header().getResponse_Status_Desc());
			}
		} catch (IOAInvalidMessageException se) {
			_Logger.error("Remove ioa site-local failed", se);
			throw new IOASwitchCommunicationException("Remove ioa site-local failed: " 
					+ "On " + swImpl.getIpAddress() + " " + se.getMessage());
		} catch (IOAException se) {
			_Logger.error("Remove ioa site-local failed: Failed to send message to switch", se);
			throw new IOASwitchCommunicationException("Remove ioa site-local failed:  " 
					+ swImpl.getIpAddress() + ". Error: " + se.getMessage());
		}
    }
    
    /**
     * Returns the switches with isMDS() true whose sysLocation is null or empty, which is what
     * getSiteList leaves out. getSiteList may write a switch's ioa label into sysLocation, so
     * calling it first can move switches out of this list.
     */
    public ArrayList<Switch> getUnassignedSwitchList(FabricPK pk) throws RemoteException {
    	ArrayList<Switch> switchList = new ArrayList<Switch>();

    	FabricImpl fabricImpl = _sanManager.findFabric(pk);
        if (fabricImpl == null) {
        	return switchList;
        }

        SwitchImpl[] switchImplList = fabricImpl.getSwitches();
        if(switchImplList == null){
        	return switchList;
        }
        	
        for (int i = 0; i < switchImplList.length; i++) {
        	SwitchImpl swImpl = switchImplList[i];
        	
        	if(!swImpl.isMDS()){
        		continue;
        	}
        	
        	SwitchBase swBase = (SwitchBase) swImpl.getBaseObject();
        	String sysLocation = swBase.getSysLocation();
        	// Only location decides membership; the ioa feature and site label are not consulted
        	// here.
        	if(sysLocation == null || sysLocation.length() == 0){
        		Switch s = new Switch(pk._fid, swBase.getSysName(), 
										swBase.getWwn().toHexString(true));
        		s.setIpAddress(swBase.getIpAddress());
        		s.setVersion(swBase.getVersion());
        		switchList.add(s);
        	}
        }
        return switchList;
	}

    /**
     * Builds a Switch entry for the first switch with isMDS() true whose sysName equals name,
     * copying address, version and, when present, sysLocation as site name. It throws
     * IOAProcessingException when the fabric is unknown or nothing matches, instead of returning
     * null.
     */
    private Switch getSwitchByName(FabricPK pk, String name) throws IOAProcessingException {
		FabricImpl fabric = _sanManager.findFabric(pk);
		if(fabric == null){
			throw new IOAProcessingException("getSwitchByName: " + name + " failed, cannot find fabric by " + pk);
		}
		SwitchImpl[] switches = fabric.getSwitches();
		for (int i = 0; i < switches.length; i++) {
			SwitchImpl sw = switches[i];

            if(!sw.isMDS()){
                continue;
            }
            SwitchBase base = (SwitchBase) sw.getBaseObject();
            String swName = base.getSysName();
            if(swName != null && swName.equals(name)){
            	Switch s = new Switch(pk._fid, swName, base.getWwn().toHexString(true));
 				s.setIpAddress(base.getIpAddress());
 				if(base.getSysLocation() != null){
 					s.setSiteName(base.getSysLocation());
 				}
 				s.setVersion(base.getVersion());
 				return s;
            }
		}
		throw new IOAProcessingException("getSwitchByName: " + name + " failed, not found");
	}

    private Switch getSwitchByIp(FabricPK pk, String ip) throws IOAProcessingException {
		FabricImpl fabric = _sanManager.findFabric(pk);
		if(fabric == null){
			throw new IOAProcessingException("getSwitchByIp: " + ip + " failed, fabric not found by " + pk);
		}
		SwitchImpl[] switches = fabric.getSwitches();
		for (int i = 0; i < switches.length; i++) {
			SwitchImpl sw = switches[i];

            if(!sw.isMDS()){
                continue;
            }
            SwitchBase base = (SwitchBase) sw.getBaseObject();
            String ipaddr = base.getIpAddress();
            if(ipaddr != null && ipaddr.charAt(0) == '/'){
            	ipaddr = ipaddr.substring(1);
            }
            if(ipaddr != null && ipaddr.equals(ip)){
            	Switch s = new Switch(pk._fid, base.getSysName(), base.getWwn().toHexString(true));
 				// The entry keeps the stored address string as it is, slash included, even though
 				// the comparison used the stripped form.
 				s.setIpAddress(base.getIpAddress());
 				if(base.getSysLocation() != null){
 					s.setSiteName(base.getSysLocation());
 				}
 				s.setVersion(base.getVersion());
 				return s;
            }
		}
		throw new IOAProcessingException("getSwitchByIp: " + ip + " failed, not found");
	}

    /**
     * Resolves a model SwitchImpl from either its name or one of its management addresses, among
     * switches with isMDS() true. A name match ends the whole scan at once. An address match only
     * leaves the inner loop, so a later switch with the same address would replace it. It fails
     * with IOAProcessingException for an unknown fabric, a null ip or no match.
     */
    private SwitchImpl getSwitchImplByIp(FabricPK pk, String ip) throws IOAProcessingException {
		FabricImpl fabric = _sanManager.findFabric(pk);
		if(fabric == null){
			throw new IOAProcessingException("getSwitchImplByIp: " + ip + " failed, invalid fabric");
		}
        if(ip == null){
            throw new IOAProcessingException("getSwitchImplByIp failed, null ip");
        }
		SwitchImpl[] switches = fabric.getSwitches();
        SwitchImpl swi = null;
		for (int i = 0; i < switches.length; i++) {
			SwitchImpl sw = switches[i];

            if(!sw.isMDS()){
                continue;
            }
            String name = sw.getName();
            if(name != null && name.equals(ip)){
                swi = sw;
                break;
            }
            InetAddress[] ips = sw.getManagementAddresses();
            if(ips != null && ips.length > 0){
                for(int j=0; j<ips.length; j++){
                    if(ips[j] != null && ips[j].toString().equals("/"+ip)){
                        swi = sw;
                        break;
                    }
                }
            }
		}
        if(swi == null){
            throw new IOAProcessingException("getSwitchImplByIp failed, no switch found in model for IP address " + ip);
        }
		return swi;
	}

	/**
	 * Assigns a site to each switch with isMDS() true whose sysName and WWN hex string both equal
	 * the given entry's. For each such switch, siteName is written to sysLocation over SNMP and
	 * then to the model. An SNMP failure stops the loop with RemoteException before that switch's
	 * model changes. No match changes nothing.
	 */
	public void addSwitchToSite(FabricPK pk, Switch sw, String siteName) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(pk);
		if(fabric == null){
			throw new RemoteException("addSwitchToSite: " + sw + " failed, fabric not found by " + pk);
		}
		SwitchImpl[] switches = fabric.getSwitches();
		// The entry must belong to the fabric named by pk; comparing fabric ids rejects an entry
		// taken from another fabric.
		if(pk._fid != sw.getFabricId()){
			throw new RemoteException("Given FabricId does not match switch FabricId");
		}

		for (int i = 0; i < switches.length; i++) {
			SwitchImpl si = switches[i];

            if(!si.isMDS()){
                continue;
            }
        	SwitchBase base = (SwitchBase) si.getBaseObject();
        	if(base.getSysName().equals(sw.getName())
        			&& si.getWwn().toHexString(true).equals(sw.getWwn())){
                	try {
                		snmpChangeValue(si, "sysLocation", siteName);
                	} catch (SnmpException e) {
                		String logMsg = "Unable to set site name on switch";
                		_Logger.error(logMsg, e);
                		throw new RemoteException(logMsg);
                	}
        			si.setLocation(siteName);
        	}
		}
	}

	/**
	 * Unassigns one switch: removes its ioa site label, clears sysLocation over SNMP, then clears
	 * the model, and returns after the first match on sysName and WWN. An unknown fabric returns
	 * silently. Unlike addSwitchToSite, switches are not filtered by isMDS().
	 */
	public void removeSwitchFromSite(FabricPK pk, Switch sw) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(pk);
		if(fabric == null){
			return;
		}
		SwitchImpl[] switches = fabric.getSwitches();
		if(pk._fid != sw.getFabricId()){
			throw new RemoteException("Given FabricId does not match Switches FabricId");
		}
		
		for (int i = 0; i < switches.length; i++) {
			SwitchImpl si = switches[i];
        	SwitchBase base = (SwitchBase) si.getBaseObject();
        	if(base.getSysName().equals(sw.getName())
        			&& si.getWwn().toHexString(true).equals(sw.getWwn())){
    			try {
    				// Runs while sysLocation still holds the old name, because deleteIOASite sends
    				// that name to the switch. A failure here stops the method before sysLocation
    				// is cleared.
    				deleteIOASite(pk, si);
    			} catch (IOASwitchCommunicationException e) {
    				_Logger.error("Remove site label failed", e);
    				throw new RemoteException(e.getMessage());
    			}
            	try {
            		snmpChangeValue(si, "sysLocation", "");
            	} catch (SnmpException e) {
            		String logMsg = "Unable to clear sysLocation on switch";
            		_Logger.error(logMsg, e);
            		throw new RemoteException(logMsg);
            	}
            	// The model is cleared only after both switch-side steps succeed.
            	si.setLocation("");
            	return;
        	}
		}
	}


	/**
	 * Writes an ioa site label to one switch through a site-set XML exchange sent to that switch.
	 * It needs a context with a fabric, a switch with an IP address and a USM credential, and it
	 * turns a null site name into an empty one. The cluster and ioa features are enabled on that
	 * switch before the request, and any failure becomes RemoteException.
	 */
	public void addClusterSite(IOAContext context, String siteName, Switch sw) throws RemoteException {
        String operation = "configure ioa site-local";
		if(context == null){
			throw new RemoteException("Invalid context");
		}
		if(context.fabric == null){
			throw new RemoteException("Invalid context.fabric");
		}
		if(sw == null){
			throw new RemoteException("Invalid switch");
		}
		String ipAddress = sw.getIpAddress();
		if(ipAddress == null){
			throw new RemoteException("Invalid switch ip address");
		}
		if(siteName == null){
			siteName = "";
		}
        
        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	// Unlike most methods here, community credentials are rejected rather than used.
        	throw new RemoteException("Unsupported login to switch " + ipAddress + " for security model on this fabric");
        }

		SwitchImpl swi = null;
		try {
			// The switch must also be known to the model, both for feature enablement and as a
			// check on the address.
			swi = getSwitchImplByIp(context.fabric, ipAddress);
		} catch (IOAProcessingException e) {
			_Logger.error("Unable to set site, invalid switch ip address", e);
            throw new RemoteException("Unable to set site, invalid switch ip address", e);
		}
		// Feature enablement can block for several seconds per feature while snmpCheckEnabled
		// polls the switch.
		this.enableFeatures(swi);

		String clusterName = context.clusterName;
		ClusterMessage clusterMessage = new ClusterMessage();
		// The handler carries context.clusterName, so callers set the context to the relevant
		// cluster first, as getClusterList and getCluster do.
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, ipAddress, username, password);
		String msgOut = null;
		msgOut = clusterMessage.prepareSiteSetReq(siteName);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			_Logger.error("Failed to send message to switch " + ipAddress, se);
			throw new RemoteException("Failed to send message to switch "
							  + ipAddress, se);
		}
		if (msgIn == null) {
			String logMsg = "Failed to update ioa site-local on switch: " + sw.getIpAddress() + ". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}

		IOAMessage message = clusterMessage.parseClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));

		try {
			if (!clusterMessage.analyzeResponse(message)) {
				String logMsg = "Failed to " + operation + " Error: " + message.getMsg_Header().getResponse_Status_Desc();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg);
			}
		} catch (IOAInvalidMessageException se) {
			String logMsg = "Failed to " + operation + " Error: " + se.getMessage();
			_Logger.error("Failed to " + operation, se);
			throw new RemoteException(logMsg, se);
		} catch (IOAException se) {
			String logMsg = "Failed to " + operation + " Error: " + se.getMessage();
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg, se);
		}
	}

	/**
	 * Converts a model ClusterImpl into the Cluster object sent to clients: name, id, state, the
	 * master switch entry, and one IOAInterface per model interface carrying its ifIndex, "ioa
	 * slot/port" name, status and switch entry. A master that cannot be resolved fails the whole
	 * conversion. An interface whose switch cannot be resolved is logged and left out.
	 */
	private Cluster implToModel(ClusterImpl c) throws IOAProcessingException {
		_Logger.debug("Convering FM Model to IOA Model for Cluster " + c.getName());
		Cluster cluster = new Cluster(c.getName(), c.getClusterId());
		cluster.setStatus(c.getState());
		// The stored master address is resolved with getSwitchImplByIp, which accepts either a
		// switch name or a management address.
		SwitchImpl masterSwitch = getSwitchImplByIp(c.getFabricPK(), c.getMasterInetAddr());
        SwitchBase base = (SwitchBase) masterSwitch.getBaseObject();
        Switch s = new Switch(c.getFabricPK()._fid, base.getSysName(), base.getWwn().toHexString(true));
		s.setIpAddress(base.getIpAddress());
		if(base.getSysLocation() != null){
			s.setSiteName(base.getSysLocation());
		}
		s.setVersion(base.getVersion());
		cluster.setMasterSwitch(s);
		
		ClusterInterfBase[] interfaces = c.getClusterInterfs();
		if(interfaces != null){
			for (ClusterInterfBase interf : interfaces) {
				try {
					IOAInterface i = new IOAInterface();
					i.setIfIndex(interf.getIfindex());
					i.setClusterName(c.getName());
					// The interface name is derived from the ifIndex; see getIfNameIOA for a
					// worked example.
					i.setInterfaceId(getIfNameIOA(interf.getIfindex()));
					i.setStatus(interf.getStatus());
					Switch sw = null;
					try {
						sw = getSwitchByIp(c.getFabricPK(), interf.getSwInetAddrStr());
					} catch (IOAProcessingException e) {
						// do nothing
					}
					// When the stored string is not a known address it is tried as a sysName, and
					// the entry is marked with setSwitchCommUseIp(false).
					if(sw == null){
						sw = getSwitchByName(c.getFabricPK(), interf.getSwInetAddrStr());
						sw.setSwitchCommUseIp(false);
					}
					if(sw == null){
						throw new IOAProcessingException("Unable to find switch " + interf.getSwInetAddrStr());
					}
					i.setSwitchInfo(sw);
					cluster.getInterfaceList().add(i);
					_Logger.debug("Associating interface " + interf.getSwInetAddrStr() + " " + i.getInterfaceId());
				} catch (IOAProcessingException e) {
					_Logger.error("Problem associating cluster " + c.getName()
							+ " and interface " + interf.getSwInetAddrStr()
							+" " + interf.getIfindex(), e);
				}
			}
		}
		return cluster;
	}

	/**
	 * Builds every IOA cluster of the context's fabric in two passes. The first pass runs SNMP IAS
	 * discovery once per distinct master switch. The second pass fetches the cluster list again
	 * and converts each cluster. It gives each one its members from getClusterNodeList, filters it
	 * to the interfaces the switch reports, and reconciles it with switch site names and licenses.
	 * Errors on one cluster are logged and that cluster skipped, except RemoteExceptions from the
	 * XML calls, which end the whole call. context.fabric must name a known fabric;
	 * context.clusterName and context.masterSwitch are overwritten.
	 */
	public ArrayList<Cluster> getClusterList(IOAContext context) throws RemoteException {
		ArrayList<Cluster> clusterList = new ArrayList<Cluster>();

		_Logger.info("getClusterList entry fabric ID: " + context.fabric.id);
		
		ArrayList<SwitchImpl> discoveredList = new ArrayList<SwitchImpl>();
		FabricImpl fabric = _sanManager.findFabric(context.fabric);

		ArrayList<ClusterImpl> clusters = fabric.getClusterList();
		_Logger.info("getClusterList fabric.getClusterList() returned "
					+ clusters.size() + " clusters.");
		for (ClusterImpl c : clusters) {
			if(c.getType() != 2){  // not IOA type
				continue;
			}
			
			SwitchImpl masterSwitch = null;
			
			if(masterSwitch == null){
				// A cluster with no stored master address, or one that getSwitchImplByIp cannot
				// resolve, is logged and skipped in both passes.
				if(c.getMasterInetAddr() == null || c.getMasterInetAddr().length() == 0){
					_Logger.error("Cluster " + c.getName() + " from FM data model doesn't seem to have a valid masterIpAddr, skipping");
					continue;
				} else {
					try {
						masterSwitch = getSwitchImplByIp(context.fabric, c.getMasterInetAddr());
					} catch (IOAProcessingException e1) {
						_Logger.error("Cluster " + c.getName() + " from FM data model doesn't seem to have a valid masterIpAddr, skipping", e1);
						continue;
					}
				}
			}

			String masterIp = masterSwitch.getIpAddress();
			_Logger.info("getClusterList found an IOA Cluster " + c.getName() + " masterIP: " + masterIp + " initiating IAS related discovery.");
			if(masterSwitch != null){
				try {
					// discoveredList keeps a master shared by several clusters from being
					// discovered more than once per call. A discovery error is logged and the pass
					// goes on.
					if(!discoveredList.contains(masterSwitch)){
						SnmpAdapter.discoverIAS(masterSwitch);
						discoveredList.add(masterSwitch);
					}
				} catch (SnmpException e) {
					_Logger.error("Cluster " + c.getName() + " SNMP discovery error", e);
				}
			}
		}

		// Fetched again so that the second pass works on the cluster list as it stands after
		// discovery.
		clusters = fabric.getClusterList();
		for (ClusterImpl c : clusters) {
			if(c.getType() != 2){  // not IOA type
				continue;
			}
			
			SwitchImpl masterSwitch = null;
			
			if(masterSwitch == null){
				if(c.getMasterInetAddr() == null || c.getMasterInetAddr().length() == 0){
					_Logger.error("Cluster " + c.getName() + " from FM data model doesn't seem to have a valid masterIpAddr, skipping");
					continue;
				} else {
					try {
						masterSwitch = getSwitchImplByIp(context.fabric, c.getMasterInetAddr());
					} catch (IOAProcessingException e1) {
						_Logger.error("Cluster " + c.getName() + " from FM data model doesn't seem to have a valid masterIpAddr, skipping", e1);
						continue;
					}
				}
			}

			Cluster cluster = null;
			try {
				// A conversion failure skips only this cluster.
				cluster = implToModel(c);
			} catch (IOAProcessingException e) {
				_Logger.error("Cluster " + c.getName() + " conversion error, skipping", e);
				continue;
			}
			// The shared context is repointed to this cluster, because getClusterNodeList,
			// getClusterInterfaceList and addClusterSite read the cluster name and master from it.
			// After the call it still names the last cluster processed.
			context.clusterName = cluster.getName();
			context.masterSwitch = cluster.getMasterSwitch();
			ArrayList<Switch> members = getClusterNodeList(context);
	        for (Switch s : members) {
	        	// Members whose IP address string equals the master's are flagged as master.
	        	if(s.getIpAddress().equals(context.masterSwitch.getIpAddress())){
	        		s.setMaster(true);
	        	}
			}
	        cluster.getMembers().addAll(members);

	        // merge status info to cluster interface list
	        ArrayList<IOAInterface> clusterIntfList = getClusterInterfaceList(context);
	        // Only model interfaces that the switch also reports survive, and they take the
	        // switch's status and reason. Example: the model has ioa 2/1 and ioa 2/2, and the
	        // switch reports only ioa 2/1 with its status; the cluster ends with ioa 2/1 carrying
	        // that status.
	        ArrayList<IOAInterface> mergedList = new ArrayList<IOAInterface>();
			for (IOAInterface intf : cluster.getInterfaceList()) {
				boolean found = false;
				for (IOAInterface cif : clusterIntfList) {
					if(intf.equals(cif)){
						found = true;
						intf.setStatus(cif.getStatus());
						intf.setStatusReason(cif.getStatusReason());
					}
				}
				if(found){
					mergedList.add(intf);
				}
			}
			cluster.setInterfaceList(mergedList);

			// For each interface and each member, members equal to the master are flagged. The
			// member equal to the interface's switch replaces that switch entry. If their site
			// names differ, the interface switch's site is written to the member over XML through
			// addClusterSite. Licenses are looked up for every member on every interface, so three
			// interfaces and two members make six lookups.
			for (IOAInterface intf : cluster.getInterfaceList()) {
				Switch intfS = intf.getSwitchInfo();
				for (Switch m : members) {
					if(m.equals(cluster.getMasterSwitch())){
						m.setMaster(true);
					}
					if(m.equals(intfS)){
						if(!intf.getSwitchInfo().getSiteName().equals(m.getSiteName())){
							// update cluster member model site name to switch model site name
							m.setSiteName(intfS.getSiteName()); 
							// addClusterSite enables features on the member and can throw
							// RemoteException, which ends the whole getClusterList call.
							addClusterSite(context, intfS.getSiteName(), m);
						}
						intf.setSwitchInfo(m);
					}
					SwitchImpl swi = null;
					try {
						swi = getSwitchImplByIp(context.fabric, m.getIpAddress());
					} catch (IOAProcessingException e) {
						_Logger.error("Error processing interface " + intf.getInterfaceId(), e);
					}
					m.setLicenseList(getIOALicenses(swi));
				}
			}
			clusterList.add(cluster);
		}
		
		return clusterList;
	}

	/**
	 * Builds a single cluster, chosen by context.clusterName among IOA clusters, with the master
	 * taken from context.masterSwitch. It first runs IAS discovery on the master and waits half a
	 * second, ignoring discovery errors and interrupts. It then converts the model cluster, adds
	 * members over XML and reconciles member site names as getClusterList does. It does not merge
	 * interface status or attach licenses. It returns null when no cluster of that name exists.
	 */
	public Cluster getCluster(IOAContext context) throws RemoteException {
		SwitchImpl masterSwitch = null;
		try {
			masterSwitch = getSwitchImplByIp(context.fabric, context.masterSwitch.getIpAddress());
		} catch (IOAProcessingException e1) {
			_Logger.error("Cluster " + context.clusterName + " conversion error, skipping", e1);
			// Unlike getClusterList, an unresolvable master fails the call instead of being
			// skipped.
			throw new RemoteException("Unable to retrieve information for cluster " + context.clusterName, e1);
		}
		
		if(masterSwitch != null){
			// ensure IAS discovery completes before issuing xml requests.
			try {
				SnmpAdapter.discoverIAS(masterSwitch);
				Thread.sleep(500);
			} catch (SnmpException e) { // intentionally empty
			} catch (InterruptedException e) { }
		}
		
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		ArrayList<ClusterImpl> clusters = fabric.getClusterList();
		for (ClusterImpl c : clusters) {
			if(c.getType() != 2){  // not IOA type
				continue;
			}
			// Names are compared exactly, so a name that differs only in letter case does not
			// match.
			if(c.getName().equals(context.clusterName)){
				Cluster cluster = null;
				try {
					cluster = implToModel(c);
				} catch (IOAProcessingException e) {
					_Logger.error("Cluster " + context.clusterName + " conversion error", e);
					throw new RemoteException("Unable to retrieve information for cluster " + context.clusterName, e);
				}
				
				ArrayList<Switch> members = getClusterNodeList(context);
				cluster.getMembers().addAll(members);
				for (IOAInterface intf : cluster.getInterfaceList()) {
					Switch intfS = intf.getSwitchInfo();
					for (Switch m : members) {
						if(m.equals(cluster.getMasterSwitch())){
							m.setMaster(true);
						}
						if(m.equals(intfS)){
							if(!intf.getSwitchInfo().getSiteName().equals(m.getSiteName())){
								// update cluster member model site name to switch model site name
								m.setSiteName(intfS.getSiteName()); 
								// May change the member switch's site label over XML as a side
								// effect of this read.
								addClusterSite(context, intfS.getSiteName(), m);
							}
							intf.setSwitchInfo(m);
						}
					}
				}
				return cluster;
			}
		}
		
		return null;
	}


	/**
	 * Lists the ioa ports of every switch with isMDS() true whose sysLocation equals siteName,
	 * using each port's ifIndex, name, key and ioa state. Switch entries here use the model switch
	 * name, not sysName. An unknown fabric gives an empty list, and a null siteName matches no
	 * switch.
	 */
	public ArrayList<IOAInterface> getInterfacesForSite(FabricPK pk, String siteName) throws RemoteException {

		ArrayList<IOAInterface> interfaceList = new ArrayList<IOAInterface>();
		FabricImpl fabric = _sanManager.findFabric(pk);
		if(fabric == null){
			return interfaceList;
		}
		SwitchImpl[] switches = fabric.getSwitches();

		for (int i = 0; i < switches.length; i++) {
			SwitchImpl sw = switches[i];
            if(!sw.isMDS()){
                continue;
            }
        	SwitchBase base = (SwitchBase) sw.getBaseObject();
            String location = base.getSysLocation();
            if(location != null && location.equals(siteName)){
            	List<FcPortBase> ports = sw.findIOAPorts();
            	for (FcPortBase p : ports) {
            		IOAInterface intf = new IOAInterface();
					intf.setIfIndex(p.getIfIndex());
					intf.setInterfaceId(p.getIfname());
					intf.setKey(p.getSwitchPK());
					intf.setStatus(p.getIOAState());
					Switch swInfo = new Switch(pk._fid, sw.getName(), sw.getWwn().toHexString(true));
					swInfo.setIpAddress(sw.getIpAddress());
					swInfo.setSiteName(location);
					intf.setSwitchInfo(swInfo);
					interfaceList.add(intf);
				}
            }
        }
		
		return interfaceList;
	}

	/**
	 * Builds the list of interfaces that could be added to a cluster. Candidates come from
	 * getSupportingInterfaces for each switch with isMDS() true, and those already used by any
	 * cluster of the fabric are removed. Each remaining entry then receives its switch's licenses
	 * and, where a model ioa port has the same ifIndex, that port's state and key. An unknown
	 * fabric gives an empty list.
	 */
	public ArrayList<IOAInterface> getCandidateInterfacesForCluster(
			IOAContext context) throws RemoteException {

		ArrayList<IOAInterface> interfaceList = new ArrayList<IOAInterface>();
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			return interfaceList;
		}
		SwitchImpl[] switches = fabric.getSwitches();
		for (int i = 0; i < switches.length; i++) {
			SwitchImpl swi = switches[i];
            if(!swi.isMDS()){
                continue;
            }
            ArrayList<IOAInterface> ifl = getSupportingInterfaces(swi);
            interfaceList.addAll(ifl);
        }
		
		// Interfaces of all clusters are collected whatever the cluster type, so a port used by
		// any cluster is excluded.
		ArrayList<ClusterInterfBase> baseList = new ArrayList<ClusterInterfBase>();
		ArrayList<ClusterImpl> clusterList = fabric.getClusterList();
		for (ClusterImpl cImpl: clusterList) {
			ClusterInterfBase[] intfList = cImpl.getClusterInterfs();
			if (intfList != null) {
				baseList.addAll(Arrays.asList(intfList));
			}
		}

		// A raw Iterator is used so entries can be removed while the list is walked.
		Iterator iter = interfaceList.iterator();
		while (iter.hasNext()) {
			IOAInterface intf = (IOAInterface) iter.next();
			int ifIndex = intf.getIfIndex();
			for (ClusterInterfBase ifBase : baseList) {
				// An interface is in use when some cluster interface has the same ifIndex and
				// names the same switch by IP address or by name. The ifIndex alone is not enough,
				// because getIfIndexIOA gives the same value for the same slot and port on every
				// switch.
				if (ifBase.getIfindex() == ifIndex) {
					String addr = ifBase.getSwInetAddrStr();
					Switch isw = intf.getSwitchInfo();
					if (addr.equals(isw.getIpAddress())
							|| addr.equals(isw.getName())) {
						iter.remove();
						break;
					}
				}
			}
		}

		// This pass walks all switches, not only those with isMDS() true, and compares each
		// address with a leading '/' dropped. Switches without an address are skipped.
		for (int i = 0; i < switches.length; i++) {
			SwitchImpl swi = switches[i];
			String ipaddr = swi.getIpAddress();
			if (ipaddr == null || ipaddr.length() == 0) {
				continue;
			}
			if (ipaddr.charAt(0) == '/') {
				ipaddr = ipaddr.substring(1);
			}
			ArrayList<LicenseInfo> licenseList = getIOALicenses(swi);
			List<FcPortBase> ports = swi.findIOAPorts();
			for (IOAInterface intf : interfaceList) {
				if (intf.getSwitchInfo().getIpAddress().equals(ipaddr)) {
					intf.getSwitchInfo().setLicenseList(licenseList);
					if (ports != null && ports.size() > 0) {
						for (FcPortBase port : ports) {
							// The first model port with the same ifIndex supplies the state and
							// key, overriding the status set by getSupportingInterfaces.
							if (intf.getIfIndex() == port.getIfIndex()) {
								intf.setStatus(port.getIOAState());
								intf.setKey(port.getSwitchPK());
								break;
							}
						}
					}
				}
			}
		}

		return interfaceList;
	}

	/**
	 * Fetches statistics for one ioa interface with a single XML get on the given switch. The
	 * ifIndex must be at least IOA_IFINDEX. Apart from an unknown fabric or bad arguments,
	 * failures are only logged. The returned object then keeps just the address, interface name
	 * and index, plus the host name once the switch is found.
	 */
	public InterfaceStats getStatsForInterface(IOAContext context, String ipAddress, int ifIndex) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to get Interface Statistics, invalid fabric");
		}
		if (ipAddress == null || ifIndex < IOA_IFINDEX) {
			throw new RemoteException("Incomplete interface information");
		}
		// Example: ifIndex 0x21082000 becomes "ioa 2/3"; see getIfNameIOA.
		String ifName = getIfNameIOA(ifIndex);

		_Logger.warn("getStatsForInterface switch: " + ipAddress + " intf:" + ifName);

		InterfaceStats stats = new InterfaceStats();
		stats.setIpAddress(ipAddress);
		stats.setIfName(ifName);
		stats.setIfIndex(ifIndex);

		SwitchImpl swi = null;
		try {
			swi = getSwitchImplByIp(context.fabric, ipAddress);
		} catch (IOAProcessingException e) {
			_Logger.error("Unable to get Interface Statistics, invalid switch ip address: " + ipAddress + " for interface " + ifIndex, e);
			return stats;
		}
		stats.setHostname(swi.getName());
		
		SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
		if (snmpUser == null) {
			_Logger.warn("No login credential for fabic " + context.fabric);
			return stats;
		} 
		String username = null;
		String password = null;
		if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
			username = ((UsmUser)snmpUser).getUserName();
			password = ((UsmUser)snmpUser).getAuthPassword();
		} else {
			// A community credential is used with a null password, as in most methods here.
			username = ((CommunityUser)snmpUser).getCommunity();
		}

		String clusterName = context.clusterName;
		ClusterMessage clusterMessage = new ClusterMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, ipAddress, username, password);

		String msgOut = clusterMessage.prepareGetInterfaceStatsGetReq(ifName, OperationEnum.BASE___SVC___OP___GET, Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			_Logger.warn("Failed to send message to switch " + se.getMessage());
			return stats;
		}
		if (msgIn == null) {
			_Logger.warn("Error sending message to switch: null response");
			return stats;
		}
		IOAMessage message = clusterMessage
				.parseClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));

		try {
			if (clusterMessage.analyzeResponse(message)) {
				List interfaceObjects = message
						.getTable_Data().getGlobal_Get_Resp()
						.getInterface();
				Iterator it = interfaceObjects.iterator();
				// Only the first interface object in the reply is used.
				if (it.hasNext()) {
					IOAInterfaceObject io = (IOAInterfaceObject) it.next();
					InterfaceStatistics statistics = io.getStats();
					IOAHelper.setStatistics(stats, statistics);
					return stats;
				}
				_Logger.warn("Interface statistics not available");
				
			} else {
				return stats;
			}
		} catch (IOAException se) {
			_Logger.warn("Exception in getClusterInterfaceInfoList " + se.getMessage());
		}

		return stats;
	}

	/**
	 * Fetches statistics for every ioa interface on one switch with a get-next request that names
	 * no interface. It adds one InterfaceStats per interface object in the reply, each tagged with
	 * the switch address and name. Send failures and null replies become RemoteException. A
	 * failure status adds nothing, and parse errors are only logged.
	 */
	public ArrayList<InterfaceStats> getStatsForInterfacesSwitch(IOAContext context, Switch sw) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to get Interface Statistics, invalid fabric");
		}
		ArrayList<InterfaceStats> statsList = new ArrayList<InterfaceStats>();

		SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
		if (snmpUser == null) {
			throw new RemoteException("No login credential for fabic");
		} 
		String username = null;
		String password = null;
		if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
			username = ((UsmUser)snmpUser).getUserName();
			password = ((UsmUser)snmpUser).getAuthPassword();
		} else {
			username = ((CommunityUser)snmpUser).getCommunity();
		}

		String clusterName = context.clusterName;
		String inetAddr = sw.getIpAddress();

		ClusterMessage clusterMessage = new ClusterMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, inetAddr, username, password);
		int receivedCount = 0;
		do {
			receivedCount = 0;
			String msgOut = clusterMessage.prepareGetInterfaceStatsGetReq(null, OperationEnum.BASE___SVC___OP___GET___NEXT, Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
			String msgIn = null;
			try {
				msgIn = xmlHandler.sendReceive(msgOut);
			} catch (IOAException se) {
                _Logger.error("Failed to send message to switch " + se.getMessage(), se);
				throw new RemoteException("Error sending message to switch: null response", se);
			}
			if (msgIn == null) {
				throw new RemoteException("Error sending message to switch: null response");
			}
			IOAMessage message = clusterMessage.parseClusterResponse(new ByteArrayInputStream(	msgIn.getBytes()));

			try {
				if (clusterMessage.analyzeResponse(message)) {
					List interfaceObjects = message
							.getTable_Data().getGlobal_Get_Resp()
							.getInterface();
					Iterator it = interfaceObjects.iterator();
					while (it.hasNext()) {
						InterfaceStats stats = new InterfaceStats();
						IOAInterfaceObject io = (IOAInterfaceObject) it.next();
						InterfaceStatistics statistics = io.getStats();
						stats.setIpAddress(inetAddr);
						stats.setHostname(sw.getName());
						// The interface name comes from the reply's own index rather than from an
						// ifIndex.
						stats.setIfName(io.getInterface().getIndex().getIf_Index());
						IOAHelper.setStatistics(stats, statistics);
						statsList.add(stats);
					}
				}
			} catch (IOAException se) {
				_Logger.warn("Exception in getClusterInterfaceInfoList " + se.getMessage());
			}
		} while(receivedCount == Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);

		return statsList;
	}


	/**
	 * Creates a cluster on context.masterSwitch and then in the model. The master must already
	 * have a site name in sysLocation, and the cluster and ioa features are then enabled on it.
	 * The model cluster is created only after the switch accepts the request and only if no
	 * cluster with the same key exists; it is then linked back to the fabric.
	 */
	public void createCluster(IOAContext context) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to create cluster, invalid fabric");
		}
		if(context.masterSwitch == null){
			throw new RemoteException("Unable to create cluster, invalid switch");
		}
		
		SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
		if (snmpUser == null) {
			throw new RemoteException("No login credential for fabic");
		} 
		String username = null;
		String password = null;
		if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
			username = ((UsmUser)snmpUser).getUserName();
			password = ((UsmUser)snmpUser).getAuthPassword();
		} else {
			username = ((CommunityUser)snmpUser).getCommunity();
		}

		String clusterName = context.clusterName;
		short type = 2; // IOA type;
		short state = 4;
		short masterInetAddrType = 16;
		// The master address is also the key for getSwitchImplByIp, so it must match a switch name
		// or a management address in the model.
		String masterInetAddr = context.masterSwitch.getIpAddress();

		SwitchImpl swi = null;
		try {
			swi = getSwitchImplByIp(context.fabric, masterInetAddr);
		} catch (IOAProcessingException e) {
			_Logger.error("Unable to create cluster, invalid switch ip address", e);
            throw new RemoteException("Unable to create cluster, invalid switch ip address", e);
		}
		
		SwitchBase base = (SwitchBase)swi.getBaseObject();
		String location = base.getSysLocation();
		// A missing site name stops the call before any feature is enabled or request sent.
		if(location == null || location.length() == 0){
			throw new RemoteException("Must set site name first");
		} else {
			this.enableFeatures(swi);
		}

		ClusterMessage clusterMessage = new ClusterMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr, username, password);
		String msgOut = clusterMessage.prepareCreateClusterSetReq(clusterName);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			String logMsg = "Failed to create cluster " + clusterName;
			_Logger.warn(logMsg  + ". Error: " + se.getMessage());
			throw new RemoteException(logMsg);
		}
		if (msgIn != null) {
			IOAMessage message = clusterMessage.parseClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if (!clusterMessage.analyzeResponse(message)) {
					String logMsg = "Failed to create cluster " + clusterName
							+ ". Error: " + message.getMsg_Header().getResponse_Status_Desc();
					_Logger.warn(logMsg);
					throw new RemoteException(logMsg);
				}
			} catch (IOAInvalidMessageException se) {
				String logMsg = "Failed to Create Cluster: " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg);
			} catch (IOAException se) {
				String logMsg = "Failed to Create Cluster : " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg);
			}
		} else {
			String logMsg = "Failed to update the Cluster " + clusterName + ". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}

		// update model
		ClusterImpl cluster = null;
		// Model clusters are keyed by the cluster name twice plus type 2. deleteCluster builds the
		// same key to find what this method created.
		ClusterPK cKey = new ClusterPK(clusterName, clusterName, 2);
		if((cluster = fabric.findCluster(cKey)) == null){
			cluster = fabric.createCluster(cKey, type, state, masterInetAddrType, masterInetAddr, swi);
			if(cluster != null){
				cluster.setFabric(fabric);
			}
		}
	}

	/**
	 * Deletes a cluster on the master named by context.masterSwitch, then removes it from the
	 * model if it is present. The model is left unchanged when the switch rejects the request or
	 * cannot be reached. context.masterSwitch must be set, because its address chooses the switch.
	 */
	public void deleteCluster(IOAContext context) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to delete cluster, invalid fabric");
		}

        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
        String masterInetAddr = context.masterSwitch.getIpAddress();
		ClusterMessage clusterMessage = new ClusterMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr,
				username, password);
		String msgOut = clusterMessage.prepareDeleteClusterSetReq(clusterName);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			String logMsg = "Failed to delete cluster " + clusterName;
			_Logger.error(logMsg  + ". Error: " + se.getMessage(), se);
			throw new RemoteException(logMsg, se);
		}
		if (msgIn != null) {
			IOAMessage message = clusterMessage
					.parseClusterResponse(new ByteArrayInputStream(msgIn
							.getBytes()));
			try {
				if (!clusterMessage.analyzeResponse(message)) {
					String logMsg = "Failed to delete cluster " + clusterName
							+ ". Error: " + message.getMsg_Header().getResponse_Status_Desc();
					_Logger.warn(logMsg);
					throw new RemoteException(logMsg);
				}
			} catch (IOAInvalidMessageException se) {
				String logMsg = "Failed to Delete Cluster: " + clusterName + ". Error: " + se.getMessage();
				_Logger.error(logMsg, se);
				throw new RemoteException(logMsg, se);
			} catch (IOAException se) {
				String logMsg = "Failed to Delete Cluster : " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg, se);
				throw new RemoteException(logMsg, se);
			}
		} else {
			String logMsg = "Failed to Delete the Cluster " + clusterName + ". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}

		// update model
		ClusterImpl cluster = null;
		ClusterPK cKey = new ClusterPK(clusterName, clusterName, 2);
		// A cluster that is not in the model is not an error; the switch-side delete has already
		// succeeded.
		if((cluster = fabric.findCluster(cKey)) != null){
			fabric.removeCluster(cluster);
		}
	}
	
	/**
	 * Adds a switch as a cluster node. The node must be found in the model, the cluster and ioa
	 * features are enabled on it, and the update request carrying the cluster name, site name and
	 * node goes to the master. Only the switch is changed; the model is not updated here.
	 */
	public void addClusterNode(IOAContext context, Switch node, String siteName) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to add cluster node, invalid fabric");
		}

        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
        String masterInetAddr = context.masterSwitch.getIpAddress();

		SwitchImpl nodeSwi = null;
		try {
			nodeSwi = getSwitchImplByIp(context.fabric, node.getIpAddress());
		} catch (IOAProcessingException e) {
			_Logger.error("Unable to add cluster node, invalid switch ip address", e);
			throw new RemoteException("Unable to add cluster node, invalid switch ip address", e);
		}
        // Features are enabled on the node being added, while the master receives the request.
        this.enableFeatures(nodeSwi);

        ClusterMessage clusterMessage = new ClusterMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr,
				username, password);
		String msgOut = clusterMessage.prepareUpdateClusterNodeSetReq(clusterName, siteName, node);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			String logMsg = "Failed to add cluster node " + clusterName;
			_Logger.warn(logMsg + ". Error: " + se.getMessage());
			throw new RemoteException(logMsg, se);
		}
		if (msgIn != null) {
			IOAMessage message = clusterMessage.parseClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if (!clusterMessage.analyzeResponse(message)) {
					String logMsg = "Failed to add cluster node " + clusterName
							+ ". Error: " + message.getMsg_Header().getResponse_Status_Desc();
					_Logger.warn(logMsg);
					throw new RemoteException(logMsg);
				}
			} catch (IOAInvalidMessageException se) {
				String logMsg = "Failed to add cluster node: " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg, se);
			} catch (IOAException se) {
				String logMsg = "Failed to add cluster node : " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg, se);

			}
		} else {
			String logMsg = "Failed to add cluster node " + clusterName + ". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}
	}

	/**
	 * Removes a node from a cluster by sending the request to the master. Before that it checks
	 * that some switch with isMDS() true has a management address printing as "/" + master
	 * address; the last such switch wins. Rejections and parse errors are rethrown carrying only
	 * the switch's status text or the exception message, while the log gets the longer text with
	 * the cluster name.
	 */
	public void deleteClusterNode(IOAContext context, Switch node) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to remove cluster node, invalid fabric");
		}

        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
        String masterInetAddr = context.masterSwitch.getIpAddress();

		SwitchImpl[] switches = fabric.getSwitches();
		SwitchImpl swi = null;
		for (int i = 0; i < switches.length; i++) {
			SwitchImpl sw = switches[i];
            if(!sw.isMDS()){
                continue;
            }
            InetAddress[] ips = sw.getManagementAddresses();
            for(int j=0; j<ips.length; j++){
            	// Matches on the master's address, not the node's, and does not skip null entries
            	// the way getSwitchImplByIp does.
            	if(ips[j].toString().equals("/"+masterInetAddr)){
            		swi = sw;
            	}
            }
        }
		
		if(swi == null){
			throw new RemoteException("Unable to remove cluster node, invalid switch ip address");
		}

        ClusterMessage clusterMessage = new ClusterMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr,
				username, password);
		String msgOut = clusterMessage.prepareDeleteClusterNodeSetReq(clusterName, node);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			String logMsg = "Failed to remove cluster node " + clusterName;
			_Logger.warn(logMsg + ". Error: " + se.getMessage());
			throw new RemoteException(logMsg);
		}
		if (msgIn != null) {
			IOAMessage message = clusterMessage.parseClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if (!clusterMessage.analyzeResponse(message)) {
					String logMsg = "Failed to remove cluster node " + clusterName
							+ ". Error: " + message.getMsg_Header().getResponse_Status_Desc();
					_Logger.warn(logMsg);
					throw new RemoteException(message.getMsg_Header().getResponse_Status_Desc());
				}
			} catch (IOAInvalidMessageException se) {
				String logMsg = "Failed to remove cluster node: " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(se.getMessage());
			} catch (IOAException se) {
				String logMsg = "Failed to remove cluster node : " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(se.getMessage());
			}
		} else {
			String logMsg = "Failed to remove cluster node " + clusterName + ". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}
	}

	/**
	 * Lists the cluster's nodes as reported by the master through get-next requests. Nodes of
	 * other clusters are ignored. Each node name is resolved as an IP address, then as a sysName,
	 * which marks the entry with setSwitchCommUseIp(false); unresolved nodes are dropped. Each
	 * entry's site name comes from the node data. A send error is rethrown, while a null reply or
	 * failure status returns what was gathered so far.
	 */
	public ArrayList<Switch> getClusterNodeList(IOAContext context) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to get cluster nodes, invalid fabric");
		}

        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
        String masterInetAddr = context.masterSwitch.getIpAddress();

		ArrayList<Switch> nodeList = new ArrayList<Switch>();
		int receivedCount = 0;

		ClusterMessage clusterMessage = new ClusterMessage();

		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr,
				username, password);

		do {
			receivedCount = 0;
			String msgOut = clusterMessage.prepareClusterNodeGetReq(
					clusterName, null,
					OperationEnum.BASE___SVC___OP___GET___NEXT,
					Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
			String msgIn = null;
			try {
				msgIn = xmlHandler.sendReceive(msgOut);
			} catch (IOAException se) {
				_Logger.warn("Failed to send message to switch " + se.getMessage());
				throw new RemoteException("Failed to send message to switch", se);
			}
			if (msgIn == null) {
				return nodeList;
			}
			IOAMessage message = clusterMessage
					.parseClusterResponse(new ByteArrayInputStream(msgIn
							.getBytes()));

			try {
				if (clusterMessage.analyzeResponse(message)) {
					List<ClusterNodeObject> nodes = message.getTable_Data()
							.getCluster_Get_Resp().getNode();
					for (ClusterNodeObject cno : nodes) {
						String cname = cno.getIndex().getCluster_Name();
						// Rows without a cluster name are skipped and not counted.
						if(cname != null){
							if(cname.equals(clusterName)){
			        			String identifier = cno.getIndex().getNode_Name();
			        			Switch sw = null;
								try {
									sw = getSwitchByIp(context.fabric, identifier);
								} catch (IOAProcessingException e) {
									// do nothing
								}
								if(sw == null){
									try {
										sw = getSwitchByName(context.fabric, identifier);
										sw.setSwitchCommUseIp(false);
									} catch (IOAProcessingException e) {
										// do nothing
									}
								}
								if(sw != null){
		        					sw.setSiteName(cno.getData().getSite());
				        			nodeList.add(sw);
								}
								// Counts this cluster's nodes in the reply, resolved or not; the
								// loop asks again only when that count equals the per-request
								// limit.
								receivedCount++;
							}
						}
					}
				}
				else {
					return nodeList;
				}
			} catch (IOAException se) {
				_Logger.warn("Exception in getClusterNodeList " + se.getMessage());
			}
		} while(receivedCount == Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
		return nodeList;
	}

	/**
	 * Adds an interface to a cluster in two steps. First the port is prepared over SNMP on its own
	 * switch. Then an XML update naming "ioa slot/port" on that switch goes to the master. Status
	 * 0, the value getSupportingInterfaces gives unconfigured ports, creates the interface. Any
	 * status other than 0 or 4 triggers a no shut whose failure is only logged. Status 4 skips the
	 * SNMP step.
	 */
	public void addClusterInterface(IOAContext context, IOAInterface intf) throws RemoteException {
		_Logger.info("addClusterInterface - cluster: " + context.clusterName + " interface: " + intf.getInterfaceId());

		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			String logMsg = "Unable to add cluster interface, invalid fabric";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}

        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
		SwitchImpl swi = null;
		try {
			swi = getSwitchImplByIp(context.fabric, intf.getSwitchInfo().getIpAddress());
		} catch (IOAProcessingException e) {
			_Logger.error("Unable to add cluster interface, invalid switch ip address", e);
            throw new RemoteException("Unable to add cluster interface, invalid switch ip address", e);
		}
		if(intf.getStatus() == 0){
			try {
				// Creation failure is fatal, unlike the no shut below, so no XML request is sent
				// for a port that could not be created.
				this.createInterfaceIOA(swi, intf.getSlot(), intf.getPort());
			} catch (SnmpException e) {
				String logMsg = "Error adding interface : " + e.getMessage();
				_Logger.error(logMsg, e);
				throw new RemoteException(logMsg, e);
			}
		} else if(intf.getStatus() != 4){
			_Logger.info("interface status is: " + intf.getStatusString() + " attempting to no shut.");
			try {
				this.setInterfaceIOAStatus(swi, intf.getIfIndex(), false); // no shut
			} catch (SnmpException e) {
				_Logger.warn("Non-fatal error: interface no shut failed - user can no shut manually");
			}
		}

		String masterInetAddr = context.masterSwitch.getIpAddress();
		ClusterMessage clusterMessage = new ClusterMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr,
				username, password);
		// The name is rebuilt from slot and port instead of taken from getInterfaceId, because an
		// unconfigured candidate's id reads "unconfigured slot/port".
		String msgOut = clusterMessage.prepareUpdateClusterInterfaceSetReq(clusterName, intf.getSwitchInfo(), "ioa " + intf.getSlot() + "/" + intf.getPort(), false, false);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			String logMsg = "Failed to add cluster interface " + clusterName;
			_Logger.warn(logMsg + ". Error: " + se.getMessage());
			throw new RemoteException(logMsg, se);
		}

		if (msgIn != null) {
			IOAMessage message = clusterMessage.parseClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));

			try {
				if (!clusterMessage.analyzeResponse(message)) {
					String logMsg = "Failed to add cluster interface " + clusterName
							+ ". Error: " + message.getMsg_Header().getResponse_Status_Desc();
					_Logger.warn(logMsg);
					throw new RemoteException(logMsg);
				}
			} catch (IOAInvalidMessageException se) {
				String logMsg = "Failed to add cluster interface: " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg, se);
			} catch (IOAException se) {
				String logMsg = "Failed to add cluster interface : " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg, se);

			}
		} else {
			String logMsg = "Failed to add cluster interface " + clusterName + ". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}
	}

	/**
	 * Removes an interface from a cluster by sending its id, for example "ioa 2/1", and its switch
	 * to the master. The interface is not shut or deleted on its own switch, and the model is not
	 * changed.
	 */
	public void deleteClusterInterface(IOAContext context, IOAInterface intf) throws RemoteException {
		if(context.masterSwitch == null){
			throw new RemoteException("Request failed, invalid switch parameter");
		}
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to remove cluster interface, invalid fabric");
		}

        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
        String masterInetAddr = context.masterSwitch.getIpAddress();

        ClusterMessage clusterMessage = new ClusterMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr,
				username, password);
		String msgOut = clusterMessage.prepareDeleteClusterInterfaceSetReq(clusterName, intf.getSwitchInfo(), intf.getInterfaceId());
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			String logMsg = "Failed to remove cluster interface " + clusterName;
			_Logger.warn(logMsg + ". Error: " + se.getMessage());
			throw new RemoteException(logMsg, se);
		}
		if (msgIn != null) {
			IOAMessage message = clusterMessage.parseClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if (!clusterMessage.analyzeResponse(message)) {
					String logMsg = "Failed to remove cluster interface " + clusterName
							+ ". Error: " + message.getMsg_Header().getResponse_Status_Desc();
					_Logger.warn(logMsg);
					throw new RemoteException(logMsg);
				}
			} catch (IOAInvalidMessageException se) {
				String logMsg = "Failed to remove cluster interface: " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg, se);
			} catch (IOAException se) {
				String logMsg = "Failed to remove cluster interface : " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg, se);
			}
		} else {
			String logMsg = "Failed to remove cluster interface " + clusterName + ". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}
	}

	/**
	 * Shuts an ioa interface through setInterfaceIOAStatus, which sets ifAdminStatus and waits
	 * until the switch reports it down. Any SNMP failure, including a verification timeout,
	 * becomes RemoteException.
	 */
	public void ioaInterfaceAdminShut(IOAContext context, IOAInterface intf) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to shut interface, invalid fabric");
		}

		SwitchImpl swi = null;
		try {
			swi = getSwitchImplByIp(context.fabric, intf.getSwitchInfo().getIpAddress());
		} catch (IOAProcessingException e) {
			_Logger.error("Unable to shut interface, invalid switch ip address", e);
            throw new RemoteException("Unable to shut interface, invalid switch ip address", e);
		}
		try {
			this.setInterfaceIOAStatus(swi, intf.getIfIndex(), true); // shut
		} catch (SnmpException e) {
			_Logger.error("Error shutting interface", e);
			throw new RemoteException("Error shutting interface : " + e.getMessage());
		}
	}

	/**
	 * Brings an ioa interface up the same way, waiting until the switch reports ifAdminStatus up.
	 */
	public void ioaInterfaceAdminNoShut(IOAContext context, IOAInterface intf) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to no shut interface, invalid fabric");
		}

		SwitchImpl swi = null;
		try {
			swi = getSwitchImplByIp(context.fabric, intf.getSwitchInfo().getIpAddress());
		} catch (IOAProcessingException e) {
			_Logger.error("Unable to no shut interface, invalid switch ip address", e);
            throw new RemoteException("Unable to no shut interface, invalid switch ip address", e);
		}
		try {
			this.setInterfaceIOAStatus(swi, intf.getIfIndex(), false); // no shut
		} catch (SnmpException e) {
			_Logger.error("Error no-shutting interface : " + e.getMessage(), e);
			throw new RemoteException("Error no-shutting interface : " + e.getMessage(), e);
		}
	}

	/**
	 * Lists the cluster's interfaces as reported by the master, paging with get-next. The cluster
	 * name, node name and interface id of the last row read become the cursor for the next
	 * request. Rows from other clusters are skipped by comparing with context.clusterName. Each
	 * kept row carries a status and reason converted by IOAHelper and a switch entry found by
	 * address or by name. A send error, null reply or failure status returns what was collected.
	 */
	public ArrayList<IOAInterface> getClusterInterfaceList(
			IOAContext context) throws RemoteException {

		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to get cluster interfaces, invalid fabric");
		}

        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
        String masterInetAddr = context.masterSwitch.getIpAddress();

        ArrayList<IOAInterface> clusterInterfaceList = new ArrayList<IOAInterface>();
		ClusterMessage clusterMessage = new ClusterMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr,
				username, password);
		int receivedCount = 0;
		String nodeName = null;
		String interfaceId = null;
		do {
			receivedCount = 0;
			String msgOut = clusterMessage
					.prepareClusterInterfaceGetReq(
							clusterName,
							nodeName,
							interfaceId,
							OperationEnum.BASE___SVC___OP___GET___NEXT,
							Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
			String msgIn = null;
			try {
				msgIn = xmlHandler.sendReceive(msgOut);
			} catch (IOAException se) {
				// The send error is only logged; msgIn stays null, so the next check returns the
				// partial list.
				_Logger.warn("Failed to send message to switch " + se.getMessage());
			}
			if (msgIn == null) {
				return clusterInterfaceList;
			}
			IOAMessage message = clusterMessage
					.parseClusterResponse(new ByteArrayInputStream(msgIn
							.getBytes()));

			try {
				if (clusterMessage.analyzeResponse(message)) {
					List<ClusterInterfaceObject> cifl = message.getTable_Data()
							.getCluster_Get_Resp().getInterface();
					for (ClusterInterfaceObject cio : cifl) {
						// These locals become the get-next cursor. clusterName is overwritten with
						// the row's value, which is why the filter compares with
						// context.clusterName.
						interfaceId = cio.getIndex().getIf_Index();
						clusterName = cio.getIndex().getCluster_Name(); 
						nodeName = cio.getIndex().getNode_Name();
						if (context.clusterName.equals(clusterName)) {
							IOAInterface intf = new IOAInterface();
							intf.setClusterName(clusterName);
			        		String ifValue = cio.getIndex().getIf_Index();
			        		if(ifValue != null){
			            		intf.setInterfaceId(ifValue);
			            		// The ifIndex is rebuilt from the name's slot and port with
			            		// getIfIndexIOA; see getIfSlotFromName for how the name is split.
			            		int ifIndex = getIfIndexIOA(getIfSlotFromName(ifValue), getIfPortFromName(ifValue));
			            		intf.setIfIndex(ifIndex);
			        		}
			        		InterfaceStatusEnum stat = cio.getData().getStatus();
			        		InterfaceStatusReasonEnum statReason = cio.getData().getStatus_Reason();
							intf.setStatus(IOAHelper.InterfaceStatusEnum2int(stat));
							intf.setStatusReason(IOAHelper.InterfaceStatusReasonEnum2String(stat, statReason));
			        		String identifier = cio.getIndex().getNode_Name();
		        			Switch sw = null;
							try {
								sw = getSwitchByIp(context.fabric, identifier);
							} catch (IOAProcessingException e) {
								// do nothing
							}
							if(sw == null){
								sw = getSwitchByName(context.fabric, identifier);
								sw.setSwitchCommUseIp(false);
							}
							if(sw == null){
								receivedCount++;
	        					continue;
							} else {
								intf.setSwitchInfo(sw);
					        	clusterInterfaceList.add(intf);
							}
						}
						// Every row in the reply counts toward the page size, whatever its
						// cluster, so paging goes on while full pages arrive.
						receivedCount++;
					}
				} else {
					return clusterInterfaceList;
				}
			} catch (IOAException se) {
				_Logger.warn("Exception in getClusterInterfaceList " + se.getMessage());
			}
		} while(receivedCount == Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);

		return clusterInterfaceList;
	}

	/**
	 * Lists the cluster's flows from the master, paging with get-next; the last flow's
	 * initiator/target path and flow group are the cursor. Each flow becomes a Flow with initiator
	 * and target EndDevices enriched from the model end port of the same WWN. It also gets a VSAN
	 * id, compression, TA and WA flags, a flow group, and an ONLINE, FAILURE or OFFLINE status.
	 * Bad flows are skipped, up to three per call.
	 */
	public ArrayList<Flow> getFlowsForCluster(IOAContext context)
			throws RemoteException {
		ArrayList<Flow> flowList = new ArrayList<Flow>();
		
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to get flows for cluster, invalid fabric");
		}

        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
        String masterInetAddr = context.masterSwitch.getIpAddress();

		SwitchImpl swi = null;
		try {
			// The master is resolved here because its WWN is the fallback VSAN key for devices not
			// found in the model.
			swi = getSwitchImplByIp(context.fabric, masterInetAddr);
		} catch (IOAProcessingException e) {
			_Logger.error("Unable to get flows for cluster, invalid switch ip address", e);
            throw new RemoteException("Unable to get flows for cluster, invalid switch ip address", e);
		}
		FlowMessage flowMessage = new FlowMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr, username, password);
		int receivedCount = 0;
		Path path = null;
		String flowGroupName = null;
		
		int exceptionCnt = 0;
		do {
			receivedCount = 0;
			String msgOut = flowMessage.prepareClusterFlowGetReq(clusterName,
					path, flowGroupName,
					OperationEnum.BASE___SVC___OP___GET___NEXT,
					Limits.MAX_CLUSTER_FLOWS_IN_REQUEST);
			String msgIn = null;
			try {
				msgIn = xmlHandler.sendReceive(msgOut);
			} catch (IOAException se) {
				_Logger.warn("Failed to send message to switch " + se.getMessage());
			}
			if (msgIn == null) {
				return flowList;
			}
			IOAMessage message = flowMessage
					.parseFlowResponse(new ByteArrayInputStream(msgIn.getBytes()));

			try {
				if (flowMessage.analyzeResponse(message)) {
					List<IOAFlowObject> flows = message.getTable_Data()
							.getFlow_Get_Resp().getFlows();
					Iterator flowIterator = flows.iterator();
					while (flowIterator.hasNext()) {
						IOAFlowObject flow = (IOAFlowObject) flowIterator.next();
						receivedCount++;
						try {
							EndDevice i = new EndDevice();
							i.setClusterName(clusterName);
							i.setWwn(flow.getIndex().getI_T_Nexus_Path().getInitiator());
							EndDevice t = new EndDevice();
							t.setClusterName(clusterName);
							t.setWwn(flow.getIndex().getI_T_Nexus_Path().getTarget());
	
							// The path is rebuilt from each flow so the next request continues
							// after the last one read.
							path = new Path();
							path.setFabric("");
							path.setInitiator(i.getWwnBrief());
							path.setTarget(t.getWwnBrief());
							flowGroupName = flow.getData().getFlowGroup();

							int initiatorVsan = flow.getData().getHost_VSAN();
							int targetVsan = flow.getData().getTarget_VSAN();
							
							Flow f = new Flow();
							f.setInitiator(i);
	
							// A device is linked to its model end port by WWN. When the port is
							// present and its switch has a WWN for the device's VSAN, the VSAN key
							// uses that WWN and the device's site comes from that switch.
							// Otherwise the key falls back to the master's WWN and the device is
							// marked offline.
							EndPortImpl iep = _sanManager.findEndPortByWwn(new Wwn(i.getWwnBrief()));
							if(iep != null){
								i.setAlias(iep.getAlias());
								Wwn iwwn = null;
								if(iep.isPresent()){
									SwitchImpl iswi = iep.getSwitch();
									if(iswi != null){
										SwitchBase isb = (SwitchBase)iswi.getBaseObject();
										if(isb != null){
											i.setSiteName(isb.getSysLocation());
										}
										iwwn = iswi.getVsanWwn((short)initiatorVsan);
									}
								}
								if(iwwn != null){
									VsanPK initiatorVsanPK = new VsanPK(initiatorVsan, iwwn);
									i.setVsan(initiatorVsanPK);
								} else {
									VsanPK initiatorVsanPK = new VsanPK(initiatorVsan, swi.getWwn());
									i.setVsan(initiatorVsanPK);
									i.setOffline(true);
								}
							} else {
								VsanPK initiatorVsanPK = new VsanPK(initiatorVsan, swi.getWwn());
								i.setVsan(initiatorVsanPK);
								i.setOffline(true);
							}

							f.setTarget(t);
							EndPortImpl tep = _sanManager.findEndPortByWwn(new Wwn(t.getWwnBrief()));
							if(tep != null){
								t.setAlias(tep.getAlias());
								Wwn twwn = null;
								if(tep.isPresent()){
									SwitchImpl tswi = tep.getSwitch();
									if(tswi != null){
										SwitchBase tsb = (SwitchBase)tswi.getBaseObject();
										if(tsb != null){
											t.setSiteName(tsb.getSysLocation());
										}
										twwn = tswi.getVsanWwn((short)targetVsan);
									}
								}
								if(twwn != null){
									VsanPK targetVsanPK = new VsanPK(targetVsan, twwn);
									t.setVsan(targetVsanPK);
								} else {
									VsanPK targetVsanPK = new VsanPK(targetVsan, swi.getWwn());
									t.setVsan(targetVsanPK);
									t.setOffline(true);
								}
							} else {
								VsanPK targetVsanPK = new VsanPK(targetVsan, swi.getWwn());
								t.setVsan(targetVsanPK);
								t.setOffline(true);
							}
							// A flow whose host and target VSANs differ gets VSAN id -1. Example:
							// 10 and 10 give 10; 10 and 20 give -1.
							if(initiatorVsan == targetVsan){
								f.setVsanId(targetVsan);
							} else {
								f.setVsanId(-1);
							}
							f.setUseCompression(flow.getData().isCompression());
							f.setUseTA(flow.getData().isTA());
							f.setUseWA(flow.getData().isWA());
							f.setFlowGroupName(flow.getData().getFlowGroup());
							// Any status other than the online and failure values is shown as
							// OFFLINE, and the switch's status description is kept as the reason.
							if (flow.getData().getI_T_Nexus_Data().getStatus()
									.equals(ITNexusStatusEnum.BASE___SVC___I___T___NEXUS___ONLINE)) {
								f.setStatus("ONLINE");
							} else if (flow
									.getData()
									.getI_T_Nexus_Data()
									.getStatus()
									.equals(ITNexusStatusEnum.BASE___SVC___I___T___NEXUS___FAILURE)) {
								f.setStatus("FAILURE");
							} else {
								f.setStatus("OFFLINE");
							}
							f.setStatusReason(flow.getData()
									.getI_T_Nexus_Data().getStatus_Desc());
							flowList.add(f);
						} catch (Exception e) {
							// The counter spans all pages. The first three bad flows are skipped
							// silently, and the fourth is logged and ends the call with the flows
							// gathered so far.
							if(++exceptionCnt > 3){
								_Logger.error("Multiple errors parsing flows", e);
								return flowList;
							}
						}
					}
				} else {
					return flowList;
				}
			} catch (IOAException se) {
				_Logger.warn("Exception in getFlowsForCluster " + se.getMessage());
			}
		} while(receivedCount == Limits.MAX_CLUSTER_FLOWS_IN_REQUEST);
		
		return flowList;
	}

	/**
	 * Creates a flow. The master must exist in the model. Next, the sites of the initiator and the
	 * target are pushed to the master with setEndPortSite, each in a separate XML exchange. Only
	 * then is the create-flow request sent. A failure in any step throws RemoteException, so no
	 * create request goes out after a failed site update.
	 */
	public void manageFlow(IOAContext context, Flow flowCandidate)
			throws RemoteException {
		
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to manage flow, invalid fabric");
		}

        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
        String masterInetAddr = context.masterSwitch.getIpAddress();

		SwitchImpl swi = null;
		try {
			swi = getSwitchImplByIp(context.fabric, masterInetAddr);
		} catch (IOAProcessingException e) {
			_Logger.error("Unable to manage flows, invalid switch ip address", e);
            throw new RemoteException("Unable to manage flows, invalid switch ip address", e);
		}
		FlowMessage flowMessage = new FlowMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr, username, password);
		
		// update endport site names
		this.setEndPortSite(context, flowCandidate.getInitiator());
		this.setEndPortSite(context, flowCandidate.getTarget());

		String msgOut = flowMessage.prepareClusterFlowSetReq(clusterName, flowCandidate, IOAOpcodeEnum.CREATE___FLOW);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			String logMsg = "Failed to manage flow " + clusterName;
			_Logger.warn(logMsg + ". Error: " + se.getMessage());
			throw new RemoteException(logMsg);
		}
		if (msgIn != null) {
			IOAMessage message = flowMessage.parseFlowResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if (!flowMessage.analyzeResponse(message)) {
					String logMsg = "Failed to manage flow from " + clusterName
							+ ". Error: " + message.getMsg_Header().getResponse_Status_Desc();
					_Logger.warn(logMsg);
					throw new RemoteException(logMsg);
				}
			} catch (IOAInvalidMessageException se) {
				String logMsg = "Failed to manage flow from " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg);
			} catch (IOAException se) {
				String logMsg = "Failed to manage flow from " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg);
			}
		} else {
			String logMsg = "Failed to modify flow from " + clusterName + ". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}
	}

	/**
	 * Sends one end device's details to the master with an n-port set request. It fails with
	 * RemoteException on send errors, null replies or a failure status, using the same flow
	 * wording as manageFlow, its only caller.
	 */
	private void setEndPortSite(IOAContext context, EndDevice dev) throws RemoteException{
        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
        String masterInetAddr = context.masterSwitch.getIpAddress();

		FlowMessage flowMessage = new FlowMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr, username, password);
		String msgOut = flowMessage.prepareNportSetReq(clusterName, dev);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			String logMsg = "Failed to manage flow " + clusterName;
			_Logger.warn(logMsg + ". Error: " + se.getMessage());
			throw new RemoteException(logMsg);
		}
		if (msgIn != null) {
			IOAMessage message = flowMessage.parseFlowResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if (!flowMessage.analyzeResponse(message)) {
					String logMsg = "Failed to manage flow from " + clusterName
							+ ". Error: " + message.getMsg_Header().getResponse_Status_Desc();
					_Logger.warn(logMsg);
					throw new RemoteException(logMsg);
				}
			} catch (IOAInvalidMessageException se) {
				String logMsg = "Failed to manage flow from " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg);
			} catch (IOAException se) {
				String logMsg = "Failed to manage flow from " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg);
			}
		} else {
			String logMsg = "Failed to modify flow from " + clusterName + ". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}
	}


	/**
	 * Updates an existing flow with an update-flow request to the master. Unlike manageFlow, it
	 * neither checks the master in the model nor refreshes end-device sites.
	 */
	public void modifyFlow(IOAContext context, Flow flow) throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to modify flow, invalid fabric");
		}

        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
        String masterInetAddr = context.masterSwitch.getIpAddress();

		FlowMessage flowMessage = new FlowMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr, username, password);
		String msgOut = flowMessage.prepareClusterFlowSetReq(clusterName, flow, IOAOpcodeEnum.UPDATE___FLOW);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			String logMsg = "Failed to modify flow " + clusterName;
			_Logger.warn(logMsg + ". Error: " + se.getMessage());
			throw new RemoteException(logMsg);
		}
		if (msgIn != null) {
			IOAMessage message = flowMessage.parseFlowResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if (!flowMessage.analyzeResponse(message)) {
					String logMsg = "Failed to modify flow from " + clusterName
							+ ". Error: " + message.getMsg_Header().getResponse_Status_Desc();
					_Logger.warn(logMsg);
					throw new RemoteException(logMsg);
				}
			} catch (IOAInvalidMessageException se) {
				String logMsg = "Failed to modify flow from " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg);
			} catch (IOAException se) {
				String logMsg = "Failed to modify flow from " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg);
			}
		} else {
			String logMsg = "Failed to modify flow from " + clusterName + ". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}
	}

	/**
	 * Removes a flow with a delete request to the master; the model is not touched.
	 */
	public void removeFlow(IOAContext context, Flow flow)
			throws RemoteException {
		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to remove flow, invalid fabric");
		}

        SnmpUser snmpUser = _user.getSnmpUser(context.fabric);
        if (snmpUser == null) {
            throw new RemoteException("No login credential for fabic");
        } 
        String username = null;
        String password = null;
        if(snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM){
        	username = ((UsmUser)snmpUser).getUserName();
        	password = ((UsmUser)snmpUser).getAuthPassword();
        } else {
        	username = ((CommunityUser)snmpUser).getCommunity();
        }

        String clusterName = context.clusterName;
        String masterInetAddr = context.masterSwitch.getIpAddress();

		FlowMessage flowMessage = new FlowMessage();
		IOAXmlHandler xmlHandler = new IOAXmlHandler(clusterName, masterInetAddr, username, password);
		String msgOut = flowMessage.prepareDeleteFlowSetReq(clusterName, flow);
		String msgIn = null;
		try {
			msgIn = xmlHandler.sendReceive(msgOut);
		} catch (IOAException se) {
			String logMsg = "Failed to remove flow " + clusterName;
			_Logger.warn(logMsg + ". Error: " + se.getMessage());
			throw new RemoteException(logMsg);
		}
		if (msgIn != null) {
			IOAMessage message = flowMessage.parseFlowResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if (!flowMessage.analyzeResponse(message)) {
					String logMsg = "Failed to remove flow from " + clusterName
							+ ". Error: " + message.getMsg_Header().getResponse_Status_Desc();
					_Logger.warn(logMsg);
					throw new RemoteException(logMsg);
				}
			} catch (IOAInvalidMessageException se) {
				String logMsg = "Failed to remove flow from " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg);
			} catch (IOAException se) {
				String logMsg = "Failed to remove flow from " + clusterName + ". Error: " + se.getMessage();
				_Logger.warn(logMsg);
				throw new RemoteException(logMsg);
			}
		} else {
			String logMsg = "Failed to remove flow from " + clusterName + ". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			throw new RemoteException(logMsg);
		}
	}

	/**
	 * Splits the fabric's present end ports into devices for siteA and for siteB, by the
	 * sysLocation of each port's switch. Each device carries the cluster name, fabric, VSAN key,
	 * WWN, device alias and initiator/target flags. Ports without a switch, switch base or site
	 * name are skipped. When siteA equals siteB, only the first list receives devices.
	 */
	public FlowCandidateSet getFlowCandidateEndDeviceSet(IOAContext context, String siteA, String siteB) throws RemoteException {
		ArrayList<EndDevice> s1deviceList = new ArrayList<EndDevice>();
		ArrayList<EndDevice> s2deviceList = new ArrayList<EndDevice>();
		FlowCandidateSet fcs = new FlowCandidateSet(siteA, s1deviceList, siteB, s2deviceList);

		FabricImpl fabric = _sanManager.findFabric(context.fabric);
		if (fabric == null) {
			throw new RemoteException("Unable to get flow candidates, invalid fabric");
		}

		EndPortImpl[] allEpArray = fabric.getEndPorts();
		if (allEpArray == null || allEpArray.length == 0) {
			// With no end ports the set is returned with both lists empty.
			return fcs;
		}

		for (EndPortImpl ep: allEpArray) {
			if (ep == null || !ep.isPresent()) {
				continue;
			}
			SwitchImpl swi = ep.getSwitch();
			if (swi == null) {
				continue;
			}
            SwitchBase base = (SwitchBase)swi.getBaseObject();
        	if (base == null) {
        		continue;
        	}
			String location = base.getSysLocation();
			if (location == null || location.length() <= 0) {
				continue;
			}
			if (location.equals(siteA)) {
                EndPortBase ib = (EndPortBase)ep.getBaseObject();
                WwnKey iKey = ib.getEndPortPK();
				EndDevice i = new EndDevice();
				i.setClusterName(context.clusterName);
				i.setFabric(context.fabric);
				i.setSiteName(siteA);
				i.setVsan(ib.getVsanPK(ib.getVsan()));
				i.setWwn(iKey._wwn.toHexString(true));
				i.setAlias(ep.getDeviceAlias());
				i.setInitiator(ib.isIntiator());
				i.setTarget(ib.isTarget());
				s1deviceList.add(i);
			} else if (location.equals(siteB)) {
                EndPortBase ib = (EndPortBase)ep.getBaseObject();
                WwnKey iKey = ib.getEndPortPK();
				EndDevice i = new EndDevice();
				i.setClusterName(context.clusterName);
				i.setFabric(context.fabric);
				i.setSiteName(siteB);
				i.setVsan(ib.getVsanPK(ib.getVsan()));
				i.setWwn(iKey._wwn.toHexString(true));
				i.setAlias(ep.getDeviceAlias());
				i.setInitiator(ib.isIntiator());
				i.setTarget(ib.isTarget());
				s2deviceList.add(i);
			}
		}

		return fcs;
	}
	
	/**
	 * Resolves a zone member to one port WWN. Member types fall into two groups. For the first,
	 * ZoneService.getEndPort returns a single end port. For the second,
	 * ZoneService.getAttachedEndPorts returns a list and the first non-null entry is used. Other
	 * types, or no end port found, give null.
	 */
	private Wwn getZoneMemberWwn(ZoneMemberBase mem, VsanBase vsan, FabricBase fa){
        EndPortBase epb;

    	switch (mem.getType()) 
    	{
    	    case 1:
    	    case 3:
    	    case 5:
    	    case 10:
    	    case 11:
    	    case 12:
    		epb =  ZoneService.getEndPort(mem.getType(),
    					      mem.getId(),
    					      vsan,
    					      fa);
    		if (epb !=null) {
    		    Wwn epbWwn = epb.getPortWwn();
    		    return epbWwn;
    		}
    		break;
    	    case 2:
    	    case 4:
    	    case 6:
    	    case 7:
    	    case 8:
    	    case 9:
    		ArrayList endportList = 
    		    ZoneService.getAttachedEndPorts(fa,
    						   mem.getType(),
    						   mem.getId(),
    						   vsan);	
    		if (endportList !=null) {
    		    for (int i=0; i<endportList.size(); i++) {
    			epb = (EndPortBase)endportList.get(i);
    			if (epb != null) {
    			    Wwn epbWwn = epb.getPortWwn();
    			    return epbWwn;
    			}
    		    }
    		}
    		break;
    	    default:
    	}
    	return null;
    }
    	
    
    /**
     * Picks getAllCandidateFlows, which also pairs zone members regardless of role, when
     * getAllPairs is true, and the role-aware getCandidateFlows otherwise.
     */
    public ArrayList<Flow> getCandidateFlows(IOAContext context, String siteA, String siteB, boolean getAllPairs) 
    	throws RemoteException {
    	
    	if(getAllPairs){
    		return getAllCandidateFlows(context, siteA, siteB);
    	}
    	return getCandidateFlows(context, siteA, siteB);
    	
	}

    /**
     * Returns the role-aware candidates from getCandidateFlows plus two further sets. The first
     * is, per VSAN, every pairing of a zone member at siteA with a member at siteB in the same
     * enforced zone. The second is every such pairing inside IVR enforced zones. A new pair is
     * added only when neither orientation is already in the list.
     */
    public ArrayList<Flow> getAllCandidateFlows(IOAContext context, String siteA, String siteB) 
		throws RemoteException {

    	ArrayList<Flow> flowList = new ArrayList<Flow>();
    	FabricImpl fabric = _sanManager.findFabric(context.fabric);
		
		if (fabric == null) {
			throw new RemoteException("Unable to get candidate flows, invalid fabric");
		}
		
    	// Fabric-wide data used with each VSAN to resolve zone members into WWNs.
    	FabricBase fabricBase = fabric.getFabricBase(new short[0]);
    	
    	flowList.addAll(this.getCandidateFlows(context, siteA, siteB));
        VsanImpl [] vsans = fabric.getVsans();

	    // process zones
	    for (VsanImpl vsan : vsans) {
			VsanBase vsanBase = (VsanBase)vsan.getBaseObject();
		ZoneBase[] zoneBases = vsan.getEnforcedZones(); 
		List<EndPortImpl> allEndPorts = vsan.getEndPorts();
		
		_Logger.debug("getCandidateFlows:  vsan " + vsan.getId()
				+ " with " + allEndPorts.size() + " endPorts");

		// Present end ports of this VSAN are indexed by WWN per site, so each zone member is
		// placed in a site with a single lookup.
		Hashtable<Wwn, EndPortImpl> hashSiteA = new Hashtable<Wwn, EndPortImpl>();
		Hashtable<Wwn, EndPortImpl> hashSiteB = new Hashtable<Wwn, EndPortImpl>();

		for (EndPortImpl ep : allEndPorts) {
			if (ep == null || !ep.isPresent()) {
				continue;
			}
			SwitchImpl swi = ep.getSwitch();
			if (swi == null) {
				continue;
			}
            SwitchBase base = (SwitchBase)swi.getBaseObject();
            if (base == null) {
                continue;
            }
			String location = base.getSysLocation();
			if (location != null && location.length() > 0) {
				if (location.equals(siteA)) {
                    EndPortBase epb = (EndPortBase) ep.getBaseObject();
                    if (epb == null)
				continue;
                    WwnKey key = epb.getEndPortPK();
                    if (key == null) {
				continue;
			}
                    hashSiteA.put(key._wwn, ep);
				} else if (location.equals(siteB)) {
                    EndPortBase epb = (EndPortBase) ep.getBaseObject();
                    if (epb == null)
				continue;
                    WwnKey key = epb.getEndPortPK();
                    if (key == null) {
				continue;
			}
                    hashSiteB.put(key._wwn, ep);
				}
			}
		}

		_Logger.debug("getCandidateFlows: site "
				+ siteA + " with " + hashSiteA.size());
		_Logger.debug("getCandidateFlows: site "
				+ siteB + " with " + hashSiteB.size());
				
		if(zoneBases != null){
			for (int j=0; j<zoneBases.length; j++) {
				ZoneBase zone = zoneBases[j];
				Array members = zone.getMembers();
				_Logger.debug("getCandidateFlows: zone " + zone.getName() + " with "
								+ (members != null ? members.size() : 0) + " members");
				// Zones with fewer than two members cannot form a pair and are skipped.
				if (members != null && members.getData() != null && members.size() > 1) {
					List<EndPortImpl> listSiteA = new ArrayList<EndPortImpl>();
					List<EndPortImpl> listSiteB = new ArrayList<EndPortImpl>();
		        	Object[] allMembers = members.getData();
        	for (int k = 0 ; k < members.size(); k++) {
						ZoneMemberBase mem = (ZoneMemberBase) allMembers[k];
		    	Wwn memWwn = this.getZoneMemberWwn( mem , vsanBase, fabricBase);
		    	if(memWwn != null){
					// siteA is checked first; members found in neither map belong to other sites
					// or VSANs and are ignored.
					EndPortImpl epi = hashSiteA.get(memWwn);
					if (epi != null) {
						listSiteA.add(epi);
	    				} else {
						epi = hashSiteB.get(memWwn);
						if (epi != null) {
							listSiteB.add(epi);
	    					}
	    				}
	    			}
						}
					if (listSiteA.size() > 0 && listSiteB.size() > 0) { 
		    	
						_Logger.debug("getCandidateFlows: in " + siteA + " = " + listSiteA.size() 
														+ ", in " + siteB + " = " + listSiteB.size());

						for (EndPortImpl iPort : listSiteA) {
	    				EndPortBase ib = (EndPortBase) iPort.getBaseObject();
                    WwnKey iKey = ib.getEndPortPK();
							for (EndPortImpl tPort : listSiteB) {
	    					EndPortBase tb = (EndPortBase) tPort.getBaseObject();
                    WwnKey tKey = tb.getEndPortPK();			

								Flow f = new Flow();

						EndDevice i = new EndDevice();
						i.setClusterName(context.clusterName);
			                    i.setFabric(context.fabric);
			                    i.setSiteName(siteA);
						i.setVsan(vsan.getVsanPK());
			                    i.setWwn(iKey._wwn.toHexString(true));
								i.setAlias(iPort.getDeviceAlias());
								i.setInitiator(ib.isIntiator());
								i.setTarget(ib.isTarget());

						EndDevice t = new EndDevice();
						t.setClusterName(context.clusterName);
			                    t.setFabric(context.fabric);
			                    t.setSiteName(siteB);
						t.setVsan(vsan.getVsanPK());
			                    t.setWwn(tKey._wwn.toHexString(true));
								t.setAlias(tPort.getDeviceAlias());
								t.setInitiator(tb.isIntiator());
								t.setTarget(tb.isTarget());
								
								// The pair keeps its order if the siteA device is an initiator or
								// the siteB device a target; otherwise it is flipped. Example: a
								// target-only siteA device and an initiator-only siteB device give
								// a flow whose initiator is the siteB device.
								if (i.isInitiator() || t.isTarget()){
	    				f.setInitiator(i);
								f.setTarget(t);
	    			} else {
	    				f.setInitiator(t);
								f.setTarget(i);
	    			}
								
					f.setVsanId(vsan.getId());

								// Both orientations are checked against every flow gathered so
								// far, so each new pair costs a scan of the whole list.
								boolean found = false;
								for (Flow fl : flowList) {
									if (i.equals(fl.getInitiator()) && t.equals(fl.getTarget())) {
										found = true;
									} else if (t.equals(fl.getInitiator()) && i.equals(fl.getTarget())) {
										found = true;
									}
								}
								if(!found){
								flowList.add(f);
								}
							}
						}
					}
				}
				}
			}
			}
        
		// process IVR zones
		ZoneBase[] ivrZoneBases = fabric.getIvrEnforcedZones(); 
		if(ivrZoneBases != null){
			for (ZoneBase zone : ivrZoneBases) {
				ArrayList<IvrEndPort> memberList = new ArrayList<IvrEndPort>();
				Array members = zone.getMembers();
				if (members != null && members.getData() != null && members.size() > 0) {
		        	Object[] allMembers = members.getData();
		        	for (int k = 0 ; k < members.size(); k++){
		        		ZoneMemberBase mem = (ZoneMemberBase) allMembers[k];
						// An IVR member names its own VSAN. It is matched to a fabric VSAN by id,
						// and members whose VSAN is not in the fabric are skipped.
						VsanBase vsanBase = null;
						for (VsanImpl vsan : vsans) {
		        			VsanBase vBase = (VsanBase) vsan.getBaseObject();
							if(vBase.getId() == mem.getIvrVsanId()) {
								vsanBase = vBase;
	    			}
						}
						if (vsanBase == null) {
						continue;
						}
		    			Wwn memWwn = this.getZoneMemberWwn( mem , vsanBase, fabricBase);
						if (memWwn == null) {
		    					continue;
							}
						// The end port is looked up through SanManager by WWN rather than within
						// this fabric's VSAN.
						EndPortImpl ep = _sanManager.findEndPortByWwn(memWwn);
						if (ep == null || !ep.isPresent()) {
							continue;
						}
						SwitchImpl swi = ep.getSwitch();
						if (swi == null) {
							continue;
						}
                        EndPortBase epb = (EndPortBase) ep.getBaseObject();
						if (epb == null) {
							continue;
						}
                        WwnKey key = epb.getEndPortPK();
						if (key == null) {
					continue;
				}
						IvrEndPort iep = new IvrEndPort(vsanBase, ep);
						memberList.add(iep);
	    			}
				}
				List<IvrEndPort> listSiteA = new ArrayList<IvrEndPort>();
				List<IvrEndPort> listSiteB = new ArrayList<IvrEndPort>();
				for ( IvrEndPort iep : memberList) {
	    			SwitchImpl swi = iep.getEp().getSwitch();
					if (swi == null || swi.getBaseObject() == null) {
					continue;
					}
		            SwitchBase base = (SwitchBase)swi.getBaseObject();
					String location = base.getSysLocation();
					if (location != null && location.length() > 0) {
						if (location.equals(siteA)) {
		    			listSiteA.add(iep);
						} else if (location.equals(siteB)) {
		    			listSiteB.add(iep);
		    		}	
		    	}
		    	}
		    	
				for (IvrEndPort iPort : listSiteA) {
					EndPortBase ib = (EndPortBase) iPort.getEp().getBaseObject();
                        	WwnKey iKey = ib.getEndPortPK();
					for (IvrEndPort tPort : listSiteB) {
						EndPortBase tb = (EndPortBase) tPort.getEp().getBaseObject();
                        WwnKey tKey = tb.getEndPortPK();
                
		    			Flow f = new Flow();	
						EndDevice i = new EndDevice();
						i.setClusterName(context.clusterName);
			                    i.setFabric(context.fabric);
			                    i.setSiteName(siteA);
						i.setVsan(iPort.getVsan().getVsanPK());
			                    i.setWwn(iKey._wwn.toHexString(true));
						i.setAlias(iPort.getEp().getDeviceAlias());

						EndDevice t = new EndDevice();
						t.setClusterName(context.clusterName);
			                    t.setFabric(context.fabric);
			                    t.setSiteName(siteB);
						t.setVsan(tPort.getVsan().getVsanPK());
			                    t.setWwn(tKey._wwn.toHexString(true));	
						t.setAlias(tPort.getEp().getDeviceAlias());

						if (i.isInitiator() || t.isTarget()){
                        f.setInitiator(i);
						f.setTarget(t);
                    } else {
                        f.setInitiator(t);
						f.setTarget(i);
                    }
                    // IVR pairs may join devices in different VSANs, so the flow carries no single
                    // VSAN id.
                    f.setVsanId(-1);

				boolean found = false;
				for (Flow f1 : flowList) {
					if (i.equals(f1.getInitiator()) && t.equals(f1.getTarget())) {
						found = true;
					} else if (t.equals(f1.getInitiator()) && i.equals(f1.getTarget())) {
						found = true;
					}
				}
				if (!found) {
					flowList.add(f);
				}
			}
		}

		}
			}
	
		return flowList;
    }

    /**
     * Builds role-aware candidate flows between siteA and siteB. For each VSAN, present end ports
     * are indexed by WWN into initiator and target maps per site. For each enforced zone, the
     * members are sorted into those four lists. Every siteA initiator is paired with every siteB
     * target, and every siteB initiator with every siteA target. IVR enforced zones follow, with
     * roles taken from whether the port's enclosure is a host or storage, and VSAN id -1.
     */
    public ArrayList<Flow> getCandidateFlows(IOAContext context, String siteA, String siteB) throws RemoteException {

        ArrayList<Flow> flowList = new ArrayList<Flow>();
        FabricImpl fabric = _sanManager.findFabric(context.fabric);
		
        if (fabric == null) {
            throw new RemoteException("Unable to get candidate flows, invalid fabric");
        }
		
        FabricBase fabricBase = fabric.getFabricBase(new short[0]);
    	
        VsanImpl [] vsans = fabric.getVsans();

        // process zones
        for (VsanImpl vsan : vsans) {
            VsanBase vsanBase = (VsanBase)vsan.getBaseObject();
            ZoneBase[] zoneBases = vsan.getEnforcedZones(); 
            List<EndPortImpl> allEndPorts = vsan.getEndPorts();
		
            _Logger.debug("getCandidateFlows:  vsan " + vsan.getId()	+ " with " + allEndPorts.size() + " endPorts");

            Hashtable<Wwn, EndPortImpl> iHashSiteA = new Hashtable<Wwn, EndPortImpl>();
            Hashtable<Wwn, EndPortImpl> tHashSiteA = new Hashtable<Wwn, EndPortImpl>();
            Hashtable<Wwn, EndPortImpl> iHashSiteB = new Hashtable<Wwn, EndPortImpl>();
            Hashtable<Wwn, EndPortImpl> tHashSiteB = new Hashtable<Wwn, EndPortImpl>();

            for (EndPortImpl ep : allEndPorts) {
                // Ports that are absent or lack a base object, key or switch are skipped before
                // indexing.
                if (ep == null || !ep.isPresent() || ep.getBaseObject() == null) {
                    continue;
                }
                EndPortBase epbase = (EndPortBase)ep.getBaseObject();
                WwnKey basekey = epbase.getEndPortPK();
                if (basekey == null) {
                    continue;
                }
                SwitchImpl epSwi = ep.getSwitch();
                if (epSwi == null || epSwi.getBaseObject() == null) {
                    continue;
                }
                SwitchBase base = (SwitchBase)epSwi.getBaseObject();
                String location = base.getSysLocation();
                // A port that is both initiator and target lands in both maps of its site.
                // Example: such a port at siteA is a candidate initiator for siteB targets and a
                // candidate target for siteB initiators.
                if(ep.isIntiator() && (location != null && location.length() > 0)){
                    if (location.equals(siteA)) {
                        iHashSiteA.put(basekey._wwn, ep);
                    } else if (location.equals(siteB)) {
                        iHashSiteB.put(basekey._wwn, ep);
                    }
                }
                if(ep.isTarget() && (location != null && location.length() > 0)){
                    if (location.equals(siteA)) {
                        tHashSiteA.put(basekey._wwn, ep);
                    } else if (location.equals(siteB)) {
                        tHashSiteB.put(basekey._wwn, ep);
                    }
                }
            }

            _Logger.debug("getCandidateFlows: site "
                    + siteA + " with I=" + iHashSiteA.size() + ", T="
                    + tHashSiteA.size());
            _Logger.debug("getCandidateFlows: site "
                    + siteB + " with I=" + iHashSiteB.size() + ", T="
                    + tHashSiteB.size());
                
            if(zoneBases != null){
                for (int j=0; j<zoneBases.length; j++) {
                    ZoneBase zone = zoneBases[j];
                    Array members = zone.getMembers();
                    _Logger.debug("getCandidateFlows: zone " + zone.getName() + " with "
                            + (members != null ? members.size() : 0) + " members");
                    // Zones with fewer than two members cannot form a pair and are skipped.
                    if (members != null && members.getData() != null && members.size() > 1) {
                        List<EndPortImpl> iListSiteA = new ArrayList<EndPortImpl>();
                        List<EndPortImpl> tListSiteA = new ArrayList<EndPortImpl>();
                        List<EndPortImpl> iListSiteB = new ArrayList<EndPortImpl>();
                        List<EndPortImpl> tListSiteB = new ArrayList<EndPortImpl>();
                        Object[] allMembers = members.getData();
                        for (int k = 0 ; k < members.size(); k++) {
                            ZoneMemberBase mem = (ZoneMemberBase) allMembers[k];
                            Wwn memWwn = this.getZoneMemberWwn( mem , vsanBase, fabricBase);
                            if(memWwn != null){
                                EndPortImpl epi = iHashSiteA.get(memWwn);
                                if (epi != null) {
                                    iListSiteA.add(epi);
                                    _Logger.trace("Added " + siteA + " i=" + memWwn.toHexString(true));
                                }
                                epi = iHashSiteB.get(memWwn);
                                if (epi != null) {
                                    iListSiteB.add(epi);
                                    _Logger.trace("Added " + siteB + " i=" + memWwn.toHexString(true));
                                }
                                epi = tHashSiteA.get(memWwn);
                                if (epi != null) {
                                    tListSiteA.add(epi);
                                    _Logger.trace("Added " + siteA + " t=" + memWwn.toHexString(true));
                                }
                                epi = tHashSiteB.get(memWwn);
                                if (epi != null) {
                                    tListSiteB.add(epi);
                                    _Logger.trace("Added " + siteB + " t=" + memWwn.toHexString(true));
                                }
                            }
                        }
                        // First direction: siteA initiators with siteB targets.
                        if (iListSiteA.size() > 0 && tListSiteB.size() > 0) { 
                            _Logger.trace("getCandidateFlows: I in " + siteA + " = " + iListSiteA.size() 
                                    + ", T in " + siteB + " = " + tListSiteB.size());

                            for (EndPortImpl iPort : iListSiteA) {
                                EndPortBase ib = (EndPortBase) iPort.getBaseObject();
                                WwnKey iKey = ib.getEndPortPK();
                                for (EndPortImpl tPort : tListSiteB) {
                                    EndPortBase tb = (EndPortBase) tPort.getBaseObject();
                                    WwnKey tKey = tb.getEndPortPK();			

                                    Flow f = new Flow();

                                    EndDevice i = new EndDevice();
                                    i.setClusterName(context.clusterName);
                                    i.setFabric(context.fabric);
                                    i.setSiteName(siteA);
                                    i.setVsan(vsan.getVsanPK());
                                    i.setWwn(iKey._wwn.toHexString(true));
                                    i.setAlias(iPort.getDeviceAlias());
                                    i.setInitiator(ib.isIntiator());
                                    i.setTarget(ib.isTarget());

                                    EndDevice t = new EndDevice();
                                    t.setClusterName(context.clusterName);
                                    t.setFabric(context.fabric);
                                    t.setSiteName(siteB);
                                    t.setVsan(vsan.getVsanPK());
                                    t.setWwn(tKey._wwn.toHexString(true));
                                    t.setAlias(tPort.getDeviceAlias());
                                    t.setInitiator(tb.isIntiator());
                                    t.setTarget(tb.isTarget());

                                    f.setInitiator(i);
                                    f.setTarget(t);
					
                                    f.setVsanId(vsan.getId());

                                    // Duplicates are dropped through Flow equality, because the
                                    // same pair is met once per zone containing both ends.
                                    if(!flowList.contains(f)){
                                        _Logger.trace("Added candidate i=" + i.getWwn() + " t=" + t.getWwn());
                                        flowList.add(f);
                                    }
                                }
                            }
                        }
                        // Second direction: siteB initiators with siteA targets.
                        if (iListSiteB.size() > 0 && tListSiteA.size() > 0) { 
                            _Logger.trace("getCandidateFlows: I in " + siteB + " = " + iListSiteB.size() 
                                    + ", T in " + siteA + " = " + tListSiteA.size());

                            for (EndPortImpl iPort : iListSiteB) {
                                EndPortBase ib = (EndPortBase) iPort.getBaseObject();
                                WwnKey iKey = ib.getEndPortPK();
                                for (EndPortImpl tPort : tListSiteA) {
                                    EndPortBase tb = (EndPortBase) tPort.getBaseObject();
                                    WwnKey tKey = tb.getEndPortPK();

                                    // When both ends are initiator and target, the first direction
                                    // has already produced the pair with the siteA port as
                                    // initiator, so it is skipped here. Example: dual-role ports X
                                    // at siteA and Y at siteB in one zone give only X to Y.
                                    if(ib.isInitiatorAndTarget() && tb.isInitiatorAndTarget()){
                                        continue;
                                    }

                                    Flow f = new Flow();

                                    EndDevice i = new EndDevice();
                                    i.setClusterName(context.clusterName);
                                    i.setFabric(context.fabric);
                                    i.setSiteName(siteB);
                                    i.setVsan(vsan.getVsanPK());
                                    i.setWwn(iKey._wwn.toHexString(true));
                                    i.setAlias(iPort.getDeviceAlias());
                                    i.setInitiator(ib.isIntiator());
                                    i.setTarget(ib.isTarget());

                                    EndDevice t = new EndDevice();
                                    t.setClusterName(context.clusterName);
                                    t.setFabric(context.fabric);
                                    t.setSiteName(siteA);
                                    t.setVsan(vsan.getVsanPK());
                                    t.setWwn(tKey._wwn.toHexString(true));
                                    t.setAlias(tPort.getDeviceAlias());
                                    t.setInitiator(tb.isIntiator());
                                    t.setTarget(tb.isTarget());

                                    f.setInitiator(i);
                                    f.setTarget(t);

                                    f.setVsanId(vsan.getId());

                                    if(!flowList.contains(f)){
                                        flowList.add(f);
                                        _Logger.trace("Added candidate i=" + i.getWwn() + " t=" + t.getWwn());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // process IVR zones
        ZoneBase[] ivrZoneBases = fabric.getIvrEnforcedZones(); 
        if(ivrZoneBases != null){
            for (ZoneBase zone : ivrZoneBases) {
                // Members are turned into IvrEndPort pairs of VSAN base and present end port;
                // unresolvable members are dropped.
                ArrayList<IvrEndPort> memberList = new ArrayList<IvrEndPort>();
                Array members = zone.getMembers();
                if (members != null && members.getData() != null && members.size() > 0) {
                    Object[] allMembers = members.getData();
                    for (int k = 0 ; k < members.size(); k++){
                        ZoneMemberBase mem = (ZoneMemberBase) allMembers[k];
                        VsanBase vsanBase = null;
                        for (VsanImpl vsan : vsans) {
                            VsanBase vBase = (VsanBase) vsan.getBaseObject();
                            if(vBase.getId() == mem.getIvrVsanId()) {
                                vsanBase = vBase;
                            }
                        }
                        if (vsanBase != null) {
                            Wwn memWwn = this.getZoneMemberWwn( mem , vsanBase, fabricBase);
                            if (memWwn != null) {
                                EndPortImpl ep = _sanManager.findEndPortByWwn(memWwn);
                                if (ep != null && ep.isPresent()) {
                                    SwitchImpl swi = ep.getSwitch();
                                    if (swi != null) {
                                        EndPortBase epb = (EndPortBase) ep.getBaseObject();
                                        if (epb != null) {
                                            WwnKey key = epb.getEndPortPK();
                                            if (key != null) {
                                                IvrEndPort iep = new IvrEndPort(vsanBase, ep);
                                                memberList.add(iep);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                List<IvrEndPort> iListSiteA = new ArrayList<IvrEndPort>();
                List<IvrEndPort> tListSiteA = new ArrayList<IvrEndPort>();
                List<IvrEndPort> iListSiteB = new ArrayList<IvrEndPort>();
                List<IvrEndPort> tListSiteB = new ArrayList<IvrEndPort>();
                for ( IvrEndPort iep : memberList) {
                    SwitchImpl swi = iep.getEp().getSwitch();
                    if (swi != null && swi.getBaseObject() != null) {
                        SwitchBase base = (SwitchBase)swi.getBaseObject();
                        String location = base.getSysLocation();
                        // Role comes from the enclosure: host ports become initiators, storage
                        // ports targets, and ports that are neither are dropped.
                        if(iep.getEp().getEnclosure().isHost()){
                            if (location != null && location.length() > 0) {
                                if (location.equals(siteA)) {
                                    iListSiteA.add(iep);
                                } else if (location.equals(siteB)) {
                                    iListSiteB.add(iep);
                                }	
                            }
                        } else {
                            if(iep.getEp().getEnclosure().isStorage()){
                                if (location != null && location.length() > 0) {
                                    if (location.equals(siteA)) {
                                        tListSiteA.add(iep);
                                    } else if (location.equals(siteB)) {
                                        tListSiteB.add(iep);
                                    }	
                                }
                            }
                        }
                    }
                }

                // Pairs from IVR zones are appended directly, with no duplicate test.
                for (IvrEndPort iPort : iListSiteA) {
                    EndPortBase ib = (EndPortBase) iPort.getEp().getBaseObject();
                    WwnKey iKey = ib.getEndPortPK();
                    for (IvrEndPort tPort : tListSiteB) {
                        EndPortBase tb = (EndPortBase) tPort.getEp().getBaseObject();
                        WwnKey tKey = tb.getEndPortPK();

                        Flow f = new Flow();

                        EndDevice i = new EndDevice();
                        i.setClusterName(context.clusterName);
                        i.setFabric(context.fabric);
                        i.setSiteName(siteA);
                        i.setVsan(iPort.getVsan().getVsanPK());
                        i.setWwn(iKey._wwn.toHexString(true));
                        i.setAlias(iPort.getEp().getDeviceAlias());

                        EndDevice t = new EndDevice();
                        t.setClusterName(context.clusterName);
                        t.setFabric(context.fabric);
                        t.setSiteName(siteB);
                        t.setVsan(tPort.getVsan().getVsanPK());
                        t.setWwn(tKey._wwn.toHexString(true));
                        t.setAlias(tPort.getEp().getDeviceAlias());

                        f.setInitiator(i);
                        f.setTarget(t);
                        f.setVsanId(-1);

                        flowList.add(f);
                    }
                }
                for (IvrEndPort iPort : iListSiteB) {
                    EndPortBase ib = (EndPortBase) iPort.getEp().getBaseObject();
                    WwnKey iKey = ib.getEndPortPK();
                    for (IvrEndPort tPort : tListSiteA) {
                        EndPortBase tb = (EndPortBase) tPort.getEp().getBaseObject();
                        WwnKey tKey = tb.getEndPortPK();
                        // Same dual-role skip as in the zone case, for the same reason.
                        if(ib.isInitiatorAndTarget() && tb.isInitiatorAndTarget()){
                            continue;
                        }
                        Flow f = new Flow();

                        EndDevice i = new EndDevice();
                        i.setClusterName(context.clusterName);
                        i.setFabric(context.fabric);
                        i.setSiteName(siteB);
                        i.setVsan(iPort.getVsan().getVsanPK());
                        i.setWwn(iKey._wwn.toHexString(true));
                        i.setAlias(iPort.getEp().getDeviceAlias());

                        EndDevice t = new EndDevice();
                        t.setClusterName(context.clusterName);
                        t.setFabric(context.fabric);
                        t.setSiteName(siteA);
                        t.setVsan(tPort.getVsan().getVsanPK());
                        t.setWwn(tKey._wwn.toHexString(true));
                        t.setAlias(tPort.getEp().getDeviceAlias());

                        f.setInitiator(i);
                        f.setTarget(t);
                        f.setVsanId(-1);

                        flowList.add(f);
                    }
                }
            }
        }
        _Logger.debug("getCandidateFlows: returning " + flowList.size() + " candidates");
        return flowList;
    }

	
    /**
     * Collects the ioa-related licenses that the inventory records for a switch, by looking up
     * four fixed license names. A switch without a key, or with none of these licenses, gives an
     * empty list.
     */
    private ArrayList<LicenseInfo> getIOALicenses(SwitchImpl swi)
    {
    	_Logger.info("getIOALicenses sw: " + swi.getIpAddress());
        ArrayList<LicenseInfo> licenseList = new ArrayList<LicenseInfo>();
        String[] licenses = {"IOA_184", "IOA_9222i", "IOA_SSN16", "IOA_9250" };
        
        WwnKey key = swi.getSwitchPK();
        if (key == null) {
        	_Logger.info("getIOALicenses no WwwKey for switch, returning");
            return licenseList;
        }
        
        InventoryManager im = InventoryManager.getInstance();
        List<LicenseInfo> licInfo = findLicense(im, key, licenses);
        if (licInfo == null || licInfo.size() == 0) {
        	_Logger.info("getIOALicenses no license found, returning");
            return licenseList;
        }
        
        for (LicenseInfo l : licInfo) {
            licenseList.add(l);
        }
        return licenseList;
    }

    /**
     * Finds all License info objects for the specified key.
     *
     * @return A list of License objects for the specified switch
     */
    private List<LicenseInfo> findLicense(InventoryManager imInst, WwnKey key, String[] licenses) {
        ArrayList<LicenseInfo> licInfo = new ArrayList<LicenseInfo>();
        if(imInst == null){
            imInst = InventoryManager.getInstance();
        }

        for (String licStr : licenses){
            LicenseInfo nextlicInfo = imInst.findLicense(key, licStr);
            if(nextlicInfo != null) licInfo.add(nextlicInfo);
        }

        return licInfo;
    }

    /**
     * Encodes slot and port into an ioa ifIndex: (slot - 1) shifted left 19 bits, plus (port - 1)
     * shifted left 12 bits, added to IOA_IFINDEX. Both numbers start at 1. Example: slot 2, port 3
     * gives 0x21000000 + 0x80000 + 0x2000 = 0x21082000.
     */
    private int getIfIndexIOA(int slot, int port)
    {
        final int viewOffset = slot - 1;
        final int portOffset = (port - 1) << 12;
        return IOA_IFINDEX + (viewOffset << 19) + portOffset;
    }
    
    /**
     * Inverse of getIfIndexIOA: shift, add one, then keep 5 bits for the slot and 7 for the port.
     * Example: 0x21082000 >> 19 = 0x421, +1 = 0x422, & 0x1f = 2; 0x21082000 >> 12 = 0x21082, +1 =
     * 0x21083, & 0x7f = 3, giving "ioa 2/3".
     */
    private String getIfNameIOA(int ifIndex)
    {
    	final int slot = (1 + (ifIndex >> 19)) & 0x1f;
    	final int port = (1 + (ifIndex >> 12)) & 0x7f;
    	return "ioa " + slot + "/" + port;
    }
    
    /**
     * For a name starting with "ioa", drops the first three characters, splits the rest on '/',
     * and parses the first part with Integer.valueOf. Example: "ioa2/1" gives 2. Names of another
     * form, or with other than one '/', give 0.
     */
    private int getIfSlotFromName(String name){
    	if(name.startsWith("ioa")){
    		name = name.substring(3);
    		String[] pair = name.split("/");
    		if(pair.length == 2){
    			return Integer.valueOf(pair[0]);
    		}
    	}
    	return 0;
    }
    
    /**
     * Same parsing as getIfSlotFromName, returning the second part. Example: "ioa2/1" gives 1.
     */
    private int getIfPortFromName(String name){
    	if(name.startsWith("ioa")){
    		name = name.substring(3);
    		String[] pair = name.split("/");
    		if(pair.length == 2){
    			return Integer.valueOf(pair[1]);
    		}
    	}
    	return 0;
    }
    
    /**
     * Enables the cluster feature and then the ioa feature. For each one, an SNMP enable is sent
     * only when the model shows it disabled, and the model is marked once the set succeeds. The
     * switch is then polled with snmpCheckEnabled whether or not a set was sent. Any SNMP failure
     * or polling timeout becomes RemoteException; the two polls together can take about 27
     * seconds.
     */
    private void enableFeatures(SwitchImpl swi) throws RemoteException{
		if(!swi.isFeatureEnabled(AbstractSwitchBase.Feature.CLUSTER.flag())){
			try {
				this.snmpEnableFeature(swi, AbstractSwitchBase.Feature.CLUSTER.flag());
				swi.setFeatureEnabled(AbstractSwitchBase.Feature.CLUSTER.flag(), true);
			} catch (SnmpException e) {
				throw new RemoteException("Failed to enable feature cluster on switch");
			}
		}
		try {
			if(!this.snmpCheckEnabled(swi, AbstractSwitchBase.Feature.CLUSTER.flag())){
				throw new RemoteException("Timeout waiting for feature cluster to enable, please try again");
			}
		} catch (SnmpException e) {
			throw new RemoteException("Failure waiting for feature cluster to enable on switch");
		}
		if(!swi.isFeatureEnabled(AbstractSwitchBase.Feature.IOA.flag())){
			try {
				this.snmpEnableFeature(swi, AbstractSwitchBase.Feature.IOA.flag());
				swi.setFeatureEnabled(AbstractSwitchBase.Feature.IOA.flag(), true);
			} catch (SnmpException e) {
				throw new RemoteException("Failed to enable feature ioa on switch");
			}
		}
		try {
			if(!this.snmpCheckEnabled(swi, AbstractSwitchBase.Feature.IOA.flag())){
				throw new RemoteException("Timeout waiting for feature ioa to enable, please try again");
			}
		} catch (SnmpException e) {
			throw new RemoteException("Failure waiting for feature ioa to enable on switch");
		}
    }

	/**
	 * Builds an SnmpPeer for a switch from the session user's credential for the switch's fabric
	 * and the shared SnmpSession. A missing credential or an unresolvable address becomes
	 * SnmpException.
	 */
	private SnmpPeer getPeer(SwitchImpl swImpl) throws SnmpException {
        FabricPK fabricPK = swImpl.getFabricPK();

		SnmpUser snmpUser = _user.getSnmpUser(fabricPK);
        _Logger.debug("getPeer: for switch " + swImpl.getIpAddress());
		if (snmpUser == null) {
            _Logger.warn("getPeer(): No SNMP credential, throwing SnmpException");
			throw new SnmpException("No SNMP credential");
		}
		try {
            if (snmpUser.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM) {
                _Logger.debug("calling getSnmpPeer: SecurityModel is SECURITY_MODEL_USM");
            } else {
                _Logger.debug("calling getSnmpPeer: SecurityModel not SECURITY_MODEL_USM");
            }
            SnmpPeer peer = getSnmpPeer(swImpl.getInetAddress(), snmpUser, SnmpSession.getInstance());
            _Logger.debug("getPeer: retrieved auth for " + peer.getUserName());
            return peer;
        } catch (UnknownHostException e) {
            _Logger.warn("getPeer(): UnknownHostException: " + e.getMessage());
			throw new SnmpException(e.getMessage());
		}
	}
	
    /**
     * USM credentials give a peer with user name, auth and privacy settings; anything else is
     * treated as a community credential.
     */
    static SnmpPeer getSnmpPeer(InetAddress mgmtIp, SnmpUser user, SnmpSession snmpSession)
			throws SnmpException, UnknownHostException {
		SnmpPeer peer = null;
		if (user.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM) {
			UsmUser usmUser = (UsmUser) user;
			peer = new SnmpPeer(mgmtIp, snmpSession,
					usmUser.getUserName(), usmUser.getAuthPassword(),
					usmUser.getAuthProtocol(), usmUser.getPrivacyPassword(),
					usmUser.getPrivacyProtocol());
		} else {
			peer = new SnmpPeer(mgmtIp, snmpSession,
					((CommunityUser) user).getCommunity(), null);
		}
		return peer;
	}

	/**
	 * Looks up the numeric OID of a MIB object by name through MibNode; a null OID becomes
	 * SnmpException.
	 */
	private int[] getMibOid(String mibName) throws SnmpException{
		int[] oid = MibNode.get(mibName).getOid();
		if(oid == null){
			_Logger.warn("SnmpException: getMibOid unknown mib " + mibName);
			throw new SnmpException("unknown mib: " + mibName);
		}
		return oid;
	}
	
	/**
	 * Sends one SET with the string value at instance 0 of the named object. Example: setting
	 * sysLocation to "A" writes sysLocation.0 = "A".
	 */
	public void snmpChangeValue(SwitchImpl sw, String mibName, String value) throws SnmpException {
		_Logger.info("snmpChangeValue sw: " + sw.getIpAddress() + " mib: " + mibName + " value: " + value);
		int[] oid = getMibOid(mibName);
        SnmpPeer node = this.getPeer(sw);
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setAddress(node.getAddress());
		pdu.addVar(new SnmpOID(oid, 0), new SnmpString(value));
		node.set(pdu);
	}

	/**
	 * Writes integer 2 to cfcFeatureCtrlAction at instance featureIndex + 1. Example: feature flag
	 * 5 writes instance 6.
	 */
	public void snmpEnableFeature(SwitchImpl sw, int featureIndex) throws SnmpException {
		_Logger.info("snmpEnableFeature sw: " + sw.getIpAddress() + " feature: " + featureIndex);
		int[] oid = getMibOid("cfcFeatureCtrlAction");
        SnmpPeer node = this.getPeer(sw);
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setAddress(node.getAddress());
		pdu.addVar(new SnmpOID(oid, featureIndex+1), new SnmpInt(2));
		node.set(pdu);
	}

	/**
	 * Reads cfcFeatureCtrlOpStatus at instance featureIndex + 1 up to six times, sleeping 1000,
	 * 1500, 2000, 2500, 3000 and 3500 ms before the reads, 13.5 s in all. It returns true as soon
	 * as an integer 2 comes back. Interrupts during sleep are ignored. The reads go through a peer
	 * from sw.createPeer(), while the credential peer built here only supplies the address.
	 */
	private boolean snmpCheckEnabled(SwitchImpl sw, int featureIndex) throws SnmpException {
		_Logger.info("snmpCheckEnabled sw: " + sw.getIpAddress() + " feature: " + featureIndex);
		int[] _FeatureOid = getMibOid("cfcFeatureCtrlOpStatus");
        SnmpPeer node = this.getPeer(sw);
        VarBindList vbl = new VarBindList(1);
        vbl.add(_FeatureOid, featureIndex+1);
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
        pdu.setAddress(node.getAddress());
        for(int i=0; i<6; i++){
    		try { Thread.sleep(1000 + 500 * i); } catch(InterruptedException e) { }
            SnmpPDU pduRes = sw.createPeer().send(pdu);
            VarBindList vblRes = pduRes.getVariables();
            SnmpVarBind vb = vblRes.get(0);
            SnmpVar var = vb.getVar();
            if(var.getType() == SnmpVar.INTEGER) {
                if(((SnmpInt) var).getValue() == 2){
            		_Logger.info("snmpCheckEnabled sw: " + sw.getIpAddress() + " feature: " + featureIndex 
            				+ " returning true on try: " + i);
                	return true;
                }
            }
        }
		_Logger.info("snmpCheckEnabled sw: " + sw.getIpAddress() + " feature: " + featureIndex 
				+ " returning false after 5 failed reads.");
        return false;
	}


	/**
	 * One port of one card, equal to another when the cards are equal and the port numbers match.
	 * getSupportingInterfaces keeps these in a list and relies on this equals when it removes
	 * matches with ArrayList.remove and removeAll.
	 */
	public class IOACardPort {
		private Card card;
		private int port;
		public Card getCard() {
			return card;
		}
		public int getPort() {
			return port;
		}
		public void setCard(Card c) {
			card = c;
		}
		public void setPort(int p) {
			this.port = p;
		}
		public boolean equals(Object o){
			if(o instanceof IOACardPort){
				IOACardPort ipc = (IOACardPort) o;
				if(ipc.card.equals(this.card) && ipc.port == this.port){
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Lists the ioa interfaces and free candidate ports of one switch. Switches below version
	 * 4.2(1), or without ioa-capable cards, give an empty list. Every card/port pair starts as a
	 * candidate. SNMP walks then remove ports used by fcip, whole cards with iscsi enabled, ports
	 * in sme interfaces, and any port range under ssmSsnProvFeatureRowStatus. Ranges provisioned
	 * for "ioa" are added as existing interfaces with status 1, and leftover pairs as
	 * "unconfigured slot/port" with status 0. A failed walk is logged and its removal step
	 * skipped.
	 */
	private ArrayList<IOAInterface> getSupportingInterfaces(SwitchImpl sw) {
		_Logger.info("getSupportingInterfaces sw: " + sw.getIpAddress());
		ArrayList<IOAInterface> interfaceList = new ArrayList<IOAInterface>();
		
		InventoryManager im = InventoryManager.getInstance();
		
		SwitchVersion requiredVersion = new SwitchVersion("4.2(1)");
		SwitchVersion thisVersion = new SwitchVersion(sw.getVersion());
		if(thisVersion.lessThan(requiredVersion)){
			_Logger.info("getSupportingInterfaces running " + sw.getVersion() + " need 4.2(1), skipping");
			return interfaceList;
		}
		List<Card> ioaCapableCards = im.findIOACapableCards(sw.getSwitchPK());
		if (ioaCapableCards.size() == 0) {
			_Logger.info("getSupportingInterfaces: Looking for IOA capable cards, found none, returning");
			return interfaceList;
		}
		_Logger.info("getSupportingInterfaces: Looking for IOA capable cards, found " + ioaCapableCards.size());
	
		ArrayList<IOACardPort> ioaIfList = new ArrayList<IOACardPort>();
		for (Card c : ioaCapableCards) {
			// Cards of type 44 give ports 1 through 4; every other card gives port 1.
			if(c.getType() == 44){
				for (int i=1; i<=4; i++) {
					IOACardPort icp = new IOACardPort();
					icp.setCard(c);
					icp.setPort(i);
					ioaIfList.add(icp);
				}
			} else {
				IOACardPort icp = new IOACardPort();
				icp.setCard(c);
				icp.setPort(1);
				ioaIfList.add(icp);
			}
		}

        // One Switch entry is shared by every interface this call returns.
        SwitchBase base = (SwitchBase)sw.getBaseObject();
        String location = base.getSysLocation();
        Switch s = new Switch(sw.getFabricPK()._fid, base.getSysName(), base.getWwn().toHexString(true));
		s.setIpAddress(base.getIpAddress());
		s.setSiteName(location);

        VarBindList vbl = new VarBindList(1);
		SnmpPDU rspPdu = null;

		_Logger.info("getSupportingInterfaces: checking cards in use by fcip");
        SnmpOID _FcipVar = new SnmpOID(MibNode.get("cfmFcipLinkExtEthIfIndex").getOid());
        vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_FcipVar));
		try {
            // Each walk is a single get-bulk with 24 repetitions starting at the column OID.
            rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl, 24);
            VarBindList respVbl = rspPdu.getVariables();
            for(int i=0; i<respVbl.size(); i++) {
                SnmpVarBind vb = respVbl.get(i);
                SnmpVar var = vb.getVar();
                if(var.getType() == SnmpVar.INTEGER) {
        			int ifIndex = ((SnmpInt) var).getValue();
        			// A zero ifIndex names no port and is skipped.
        			if(ifIndex == 0){
        				continue;
        			}
        			// Decodes slot and port by masking first and then adding one. Example:
        			// 0x21082000 gives slot 2 and port 3.
        			int maskslot = (ifIndex >> 19) & 0x1f;
        			int slot = maskslot + 1;
        			int maskport = (ifIndex >> 12) & 0x7f;
        			int port = maskport + 1;
            		_Logger.info("snmpCheckEnabled sw: " + sw.getIpAddress() + " found fcip on: " 
            				+ slot + " / " + port);
        			Card card = im.findCard(sw.getSwitchPK(), slot);
        			if(card != null){
        				IOACardPort icp = new IOACardPort();
        				icp.setCard(card);
        				if(card.getType() == 44){
        					// On type 44 cards, fcip ports fold onto the four candidate ports in
        					// groups of four: ports 1 to 4 map to 1 and ports 5 to 8 to 2.
        					// Example: port 6 gives 1 + 5/4 = 2.
        					icp.setPort(1 + ((port-1)/4));
        				} else {
        					icp.setPort(port);
        				}
        				ioaIfList.remove(icp);
        			}
        		}
        	}
        } catch (SnmpException e) {
        	_Logger.error("getSupportingInterfaces fcip check exception", e);
        }

		_Logger.info("getSupportingInterfaces: checking cards in use by iscsi");
        SnmpOID _IscsiVar = new SnmpOID(MibNode.get("iscsiModuleEnableAdmin").getOid());
        vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_IscsiVar));
		try {
            rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl, 24);
            VarBindList respVbl = rspPdu.getVariables();
            for(int i=0; i<respVbl.size(); i++) {
                SnmpVarBind vb = respVbl.get(i);
                SnmpVar var = vb.getVar();
                if(var.getType() == SnmpVar.INTEGER) {
        			int value = ((SnmpInt) var).getValue();
        			// Only rows with value 1 cause a card's ports to be removed.
        			if (value != 1){
        				continue;
        			}
        			int oidOffset = _IscsiVar.getValue().length;
        			int stopOid [] = null;
        			int [] oid = vb.getOid().getValue();
        			if(java.util.Arrays.equals(oid, stopOid)){
        				break;
        			}
        			// The first index component after the column OID, minus 21, is taken as the
        			// slot. Example: index 23 gives slot 2. Every candidate port of that card is
        			// then removed.
        			int maskslot = oid[oidOffset];
        			int slot = maskslot - 21;
        			_Logger.info("snmpCheckEnabled sw: " + sw.getIpAddress() 
        					+ " found iscsi on: " + slot);
        			Card card = im.findCard(sw.getSwitchPK(), slot);
        			if(card != null){
            			ArrayList<IOACardPort> remList = new ArrayList<IOACardPort>();
        				for(IOACardPort cp : ioaIfList){
        					if(cp.card.equals(card)){
        						remList.add(cp);
        					}
        				}
        				ioaIfList.removeAll(remList);
        			}
        		}
        	}
        } catch (SnmpException e) {
        	_Logger.error("getSupportingInterfaces iscsi check exception", e);
        }

		_Logger.info("getSupportingInterfaces: checking cards in use by sme");
        SnmpOID _SmeVar = new SnmpOID(MibNode.get("cSmeInterfaceState").getOid());
        vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_SmeVar));
		try {
            rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl, 24);
            VarBindList respVbl = rspPdu.getVariables();
            for(int i=0; i<respVbl.size(); i++) {
                SnmpVarBind vb = respVbl.get(i);
                SnmpVar var = vb.getVar();
                if(var.getType() == SnmpVar.INTEGER) {
        			int oidOffset = _IscsiVar.getValue().length;
        			int stopOid [] = null;
        			int [] oid = vb.getOid().getValue();
        			if(java.util.Arrays.equals(oid, stopOid)){
        				break;
        			}
        			// The row index is read as an ifIndex and decoded as in the fcip walk before
        			// the matching pair is removed.
        			int ifIndex = oid[oidOffset];
        			int maskslot = (ifIndex >> 19) & 0x1f;
        			int slot = maskslot + 1;
        			int maskport = (ifIndex >> 12) & 0x7f;
        			int port = maskport + 1;
        			_Logger.info("snmpCheckEnabled sw: " + sw.getIpAddress() 
        					+ " found sme on: " + slot + " / " + port);
        			Card card = im.findCard(sw.getSwitchPK(), slot);
					IOACardPort icp = new IOACardPort();
					icp.setCard(card);
					icp.setPort(port);
					ioaIfList.remove(icp);
        		}
        	}
        } catch (SnmpException e) {
        	_Logger.error("getSupportingInterfaces sme check exception", e);
        }

		_Logger.info("getSupportingInterfaces: checking cards under ssmSsnProvFeatureRowStatus");
        SnmpOID _SsmSsnFeatureVar = new SnmpOID(MibNode.get("ssmSsnProvFeatureRowStatus").getOid());
        vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(_SsmSsnFeatureVar));
		try {
            rspPdu = SnmpFetch.getBulk(sw.createPeer(), vbl, 24);
            vbl = rspPdu.getVariables();
			// Each row index holds a physical index, a start port and an end port, then one
			// further component, then the feature name as a string. A row with too few components
			// ends the walk. The slot is the physical index minus 21.
			int oidOffset = _SsmSsnFeatureVar.getValue().length;
			int stopOid [] = null;
            for(int i=0; i<vbl.size(); i++) {
    			int [] oid = vbl.getVb(i).getOid().getValue();
    			if(java.util.Arrays.equals(oid, stopOid)){
    				break;
    			}
    			if(oidOffset+4 >= oid.length){
    				break;
    			}
				int physicalIndex = oid[oidOffset];
				int startPort = oid[oidOffset+1];
				int endPort = oid[oidOffset+2];
				String featureName = SnmpString.toString(oid, oidOffset+4, oid.length);
				int slot = physicalIndex - 21;
				
				if(featureName != null){
					_Logger.info("getSupportingInterfaces: found card for feature " + 
						featureName + " at " + slot + " / " + startPort + "-" + endPort);
				} else {
					_Logger.info("getSupportingInterfaces: found card with no assigned feature at " + 
						slot + " / " + startPort + "-" + endPort);
				}
			
				Card card = im.findCard(sw.getSwitchPK(), slot);
				if(card != null){
					// The whole provisioned range, both ends included, is removed from the free
					// candidates. Example: ports 1 to 4 remove four pairs.
					for(int j=startPort; j<=endPort; j++){
						IOACardPort ipc = new IOACardPort();
						ipc.setCard(card);
						ipc.setPort(j);
						ioaIfList.remove(ipc);
					}
				}
				// Ranges provisioned for "ioa" become existing interfaces, one per port, each with
				// its ifIndex from getIfIndexIOA and status 1.
				if(featureName != null && featureName.equals("ioa")){
					for(int j=startPort; j<=endPort; j++){
						IOAInterface ioaIf = new IOAInterface();
						ioaIf.setIfIndex(getIfIndexIOA(slot, j));
						ioaIf.setSwitchInfo(s);
						ioaIf.setInterfaceId("ioa "+ioaIf.getSlot()+"/"+ioaIf.getPort());
						ioaIf.setStatus(1);
		            	interfaceList.add(ioaIf);
		    			_Logger.info("getSupportingInterfaces: added card to candiates list: " + 
								ioaIf.getInterfaceId() + " ifIndex: " + ioaIf.getIfIndex());
					}
				}
			} 
        } catch (SnmpException e) {
        	_Logger.error("getSupportingInterfaces exception", e);
        }

		// What remains was claimed by no walk. These pairs are offered as unconfigured with status
		// 0, which addClusterInterface takes as a request to create the interface.
		for (IOACardPort icp : ioaIfList) {
			int slot = icp.card.getSlotId();
			int port = icp.port;

			IOAInterface ioaIf = new IOAInterface();
			ioaIf.setIfIndex(getIfIndexIOA(slot, port));
			ioaIf.setSwitchInfo(s);
			ioaIf.setInterfaceId("unconfigured " + slot + "/" + port);
			ioaIf.setStatus(0);
        	interfaceList.add(ioaIf);
			_Logger.info("getSupportingInterfaces: added card to candiates list: " +
							ioaIf.getInterfaceId() + " ifIndex: " + ioaIf.getIfIndex());
		}
		return interfaceList;
	}
	
	/**
	 * Creates an ioa interface in one SNMP SET carrying two values for the same ifIndex: its row
	 * status set to 4 (createAndGo) and ifAdminStatus set to 1 (up). Example: slot 2, port 3 uses
	 * index 0x21082000.
	 */
	private void createInterfaceIOA(SwitchImpl swi, int slot, int port) throws SnmpException {
		int ifindex = getIfIndexIOA(slot, port);
		_Logger.info("createInterfaceIOA sw: " + swi.getIpAddress() + " ifIndex: " + ifindex
						+ " slot: " + slot + " port: " + port);
		int[] oid = getMibOid("cSanBaseSvcInterfaceRowStatus");
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		pdu.addVar(new SnmpOID(oid, ifindex), new SnmpInt(4));
		oid = getMibOid("ifAdminStatus");
		pdu.addVar(new SnmpOID(oid, ifindex), new SnmpInt(1));
        SnmpPeer node = this.getPeer(swi);
		node.set(pdu);
	}

	/**
	 * Sets ifAdminStatus to 2 (down) for shut or 1 (up) otherwise. It then reads the value back
	 * once a second, up to MAX_TRAP_ENTRIES times, until it matches. A set error whose message
	 * contains "noSuchName" after its first character is reported as a state mismatch, and any
	 * other as a general error. No match in time throws SnmpException.
	 */
	private void setInterfaceIOAStatus(SwitchImpl swi, int ifIndex, boolean doShut) throws SnmpException {
		_Logger.info("setInterfaceIOAStatus sw: " + swi.getIpAddress() 
				+ " interface : " + getIfNameIOA(ifIndex) + " doShut: " + doShut);

		int[] oid = getMibOid("ifAdminStatus");
		SnmpOID sOid = new SnmpOID(oid, ifIndex);
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		if(doShut){
			pdu.addVar(sOid, new SnmpInt(2));
		} else {
			pdu.addVar(sOid, new SnmpInt(1));
		}
        SnmpPeer node = this.getPeer(swi);
        try {
        	node.set(pdu);
        } catch (SnmpException e){
        	if(e.getMessage() != null && e.getMessage().indexOf("noSuchName") > 0){
        		throw new SnmpException("Switch state mismatch.  Verify the status of the interface on the switch and refresh.", e);
        	} else {
        		throw new SnmpException("An error occured, verify the interface status on the switch and refresh", e);
        	}
        }
        
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(sOid));
        SnmpPDU pduReq = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
        
		boolean success = false;
		for(int i=0; i<MAX_TRAP_ENTRIES; i++){
    		// An interrupted sleep skips that attempt, which still counts toward the limit.
    		try { Thread.sleep(1000); } catch(InterruptedException e) { continue; }
            SnmpPDU pduRes = node.send(pduReq);
            VarBindList vblRes = pduRes.getVariables();
            SnmpVarBind vb = vblRes.get(0);
            SnmpVar var = vb.getVar();
            // A missing or non-integer value counts as a failed attempt.
            if (var == null || var.getType() != SnmpVar.INTEGER) {
            	continue;
            }
            int received = ((SnmpInt) var).getValue();
    		if(doShut){
                if (received == 2){
                	success = true;
                	break;
                }
        		_Logger.warn("try #" + i + " interface " + getIfNameIOA(ifIndex) 
        				+ " set request verification failed.  expected=" 
        				+ 2 + " received=" + received);
    		} else {
                if (received == 1){
                	success = true;
                	break;
                }
        		_Logger.warn("try #" + i + " interface " + getIfNameIOA(ifIndex) 
        				+ " set request verification failed.  expected=" 
        				+ 1 + " received=" + received);
    		}
		}
		if(!success){
			throw new SnmpException("Interface " + getIfNameIOA(ifIndex) 
					+ " set request validation timeout.  Refresh view and validate status.");
		}
		if(doShut){
			_Logger.info("Interface " + getIfNameIOA(ifIndex) + " shut set request verified.");
		} else {
			_Logger.info("Interface " + getIfNameIOA(ifIndex) + " no shut set request verified.");
		}
	}

	/**
	 * Callback for asynchronous SNMP requests. It is created with a lock and the number of
	 * requests, keeps each successful reply PDU, counts every callback down, and notifies all
	 * waiters on the lock when the count reaches zero. Timed-out and error replies are logged and
	 * not kept.
	 */
	class SnmpCb implements SnmpCallbackIf {
		Object _lock;
		ArrayList _results;
		int _requests;
		SnmpCb(Object lock, int requests) {
			_lock = lock;
			_results = new ArrayList();
			_requests = requests;
		}
		/**
		 * Uses <= 0 so that extra callbacks past the expected count still read as done.
		 */
		boolean done() {
			return (_requests <= 0);
		}
		ArrayList getResults() {
			return _results;
		}
		public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
				boolean timedOut) {
			int state = -1;
			boolean b = false;
			if (timedOut) {
				InetAddress addr = pdu.getAddress();
				state = 0;
				_Logger.info("SNMP Timeout " + addr);
			} else if (pdu.getError() != 0) {
				state = 0;
				_Logger.info("Error checking syslog srcs " + SnmpException.toError(pdu.getError())
						+ " from " + pdu.getAddress());
			} else {
				_results.add(pdu);
			}
			_requests--;
			// Notification happens once, when the count reaches exactly zero; a waiter rechecks
			// done() after waking.
			if (_requests == 0) {
				synchronized (_lock) {
					_lock.notifyAll();
				}
			}
		}
	}	
}
