/*
 * Handles incoming SNMP traps for the LAN held by DCManager, matching the trap OID against cold
 * start, warm start, link up and link down. A link trap updates the matching port of an imported
 * switch, persists that port and pushes a status-change message through BlazeEventBroker. A start
 * trap from an address listed in an IP-list seed task launches a CDP discovery of that single
 * address. Nothing is done when the trap is empty or no LAN is managed.
 */
package com.cisco.dcbu.sm.server.event;

import com.cisco.dcbu.blazeds.BlazeEventBroker;
import com.cisco.dcbu.blazeds.MessageObject;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.event.SnmpTrapEntry;
import com.cisco.dcbu.sm.server.db.LanPersistentManager;
import com.cisco.dcbu.sm.server.discovery.CdpWorker;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;

import java.net.InetAddress;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class VinciTrapHandler {

    private static final String TOPIC_FM = "topic/vinciTopic";

	public static final String VinciSnmpTrapProperty = "server.snmp-trap.vinci.disable";
	/**
	 * Read once when the class loads: true only when the JVM system property named above is set to
	 * "true", ignoring case.
	 */
	public static final Boolean VinciSnmpTrapDisabled = Boolean.getBoolean(VinciSnmpTrapProperty);
	
	private static volatile VinciTrapHandler _instance;
	
	/**
	 * Row order matches the byte constants below, so the index of the matching row is the trap
	 * number passed to processTrap.
	 */
	static final int _AffectVinciTrapOids[][] = {
			MibNode.get("coldStart").getOid(),
			MibNode.get("warmStart").getOid(),
			MibNode.get("linkUp").getOid(),
			MibNode.get("linkDown").getOid()
	};
	
	static final byte COLD_START = 0;
	static final byte WARM_START = 1;
	static final byte LINK_UP = 2;
	static final byte LINK_DOWN = 3;
		
	/**
	 * Indexed by the same trap numbers as the OID table.
	 */
	static final String[] trapNames = {"Cold Start", "Warm Start", "Link Up", "Link Down"};
	
	static Logger _Logger = LogManager.getLogger("snmp.trap");

	private VinciTrapHandler() {
	}
	
	/**
	 * Single instance of this class
	 * @return the shared handler
	 */
	public static VinciTrapHandler getInstance() {
		// Created lazily on the first call.
		if(_instance == null)
			_instance = new VinciTrapHandler();
		return _instance;
	}
	
	/**
	 * Dispatches a SNMP trap to the matching handler
	 */
	void trapReceived(SnmpTrapEntry trapEntry) {
		if(trapEntry.getLength() == 0 || trapEntry.getVarBindList() == null)
			return;
		// A server that manages no LAN has imported no device.
		if(DCManager.getInstance().getLan() == null)
			return;
		
		InetAddress ipAddr = trapEntry.getAddr();
		_Logger.debug("###VinciTrapHandler: Received SNMP trap "+trapEntry);
		
		// Binding 1 holds the trap OID, which is prefix-matched against each row in turn, and the
		// first match wins; for example, a linkDown OID fails rows 0 to 2 and dispatches trap
		// number 3.
		SnmpOID trapOid = (SnmpOID)trapEntry.getVar(1);
		for(int i=0; i < _AffectVinciTrapOids.length; i++) {
			if(trapOid.startsWith(_AffectVinciTrapOids[i])) {
				processTrap(ipAddr, i, trapEntry.getVarBindList());
				break;
			}
		}
	}
	
	/**
	 * Process Vinci Trap 
	 * @param ipAddr
	 * @param trapNo
	 * @param vbl
	 */
	private void processTrap(InetAddress ipAddr, int trapNo, VarBindList vbl) {
		if(trapNo >=0 &&  trapNo <= LINK_UP)
			_Logger.info("Received trap "+trapNames[trapNo]+" from device IP="+ipAddr );
		
		switch(trapNo ) {
		case COLD_START:
		case WARM_START:
			onDeviceStartTrap(ipAddr, vbl);
			break;
		
		case LINK_UP:
			// The third argument is used only in the handler's debug log text.
			onLinkStateChangeTrap(ipAddr, vbl, 0);
			break;
			
		case LINK_DOWN:
			onLinkStateChangeTrap(ipAddr, vbl, 1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Get called when a link up or link down notification is received
	 * @param ipAddr
	 * @param vbl
	 * @param linkState
	 */
	private void onLinkStateChangeTrap(InetAddress ipAddr, VarBindList vbl, int linkState) {
		// In the standard link trap layout, bindings 0 and 1 hold uptime and trap OID, so bindings
		// 2 to 4 are ifIndex, admin status and oper status.
		int ifIndex = vbl.intValue(2);
		int ifAdminStatus = vbl.intValue(3);
		int ifOperStatus = vbl.intValue(4);
		
		LanImpl lan = DCManager.getInstance().getLan();
		EthSwitchImpl sw = lan.findEthSwitchByIp(ipAddr);
		
		// Traps from switches not in the LAN, or naming an unknown ifIndex, are dropped after a
		// debug log.
		if(sw == null) {
			_Logger.debug("Vinci Notificaion: device not imported: "+ipAddr);
			return;
		}
		
		EthPortImpl port = sw.findEthPort(ifIndex);
		if(port == null) {
			_Logger.debug("Vinci Notificaion: port not found: "+ipAddr+"/"+ifIndex);
			return;
		}
		// The in-memory port is changed before the write, so if persisting throws SQLException the
		// change stays in memory and no message is sent.
		port.setIfOperMode(ifOperStatus);
		port.setIfAdminStatus((short)ifAdminStatus);
		
		try {
			_Logger.debug("Going to persist device port with OP status change for "+ipAddr+"/"+ ifIndex+": link state="+linkState);
			LanPersistentManager.getInstance().persistLanEthPortOnly(lan, port);
			
			// The message identifies the port by switch and interface name and carries the new
			// oper status as text.
			MessageObject msgBody = new MessageObject(sw.getName(),
					port.getIfname(),
					MessageObject.ObjectType.PORT, 
					MessageObject.EventType.STATUS_CHANGED, 
					"" + port.getIfOperMode());


			BlazeEventBroker.getInstance().sendMessage(msgBody);
		} catch (SQLException e) {
			_Logger.warn("Error in updating database with port state change: "+e.getLocalizedMessage());
		}

	}
	
	/**
	 * Get called when a device starts notification is received
	 * @param ipAddr
	 * @param vbl
	 */
	private void onDeviceStartTrap(InetAddress ipAddr, VarBindList vbl) {
		//Only handle devices listed in an IP-list seed task
		boolean found = false;
		LanImpl lan = DCManager.getInstance().getLan();
		// Only IP-list tasks with a seed list are checked, and the first one containing the
		// sender's address ends the scan.
		for(CdpSeedImpl task: lan.getCdpSeeds()) {
			if(task.getBase().isIPListTask() && task.getSeedIPs() != null) {
				if(task.getSeedIPs().contains(ipAddr)) {
					found = true;
					break;
				}
			}
		}
		
		if(!found) 
			return;
	
		//Start a new discovery job
		try {
			// Discovery is limited to the sending address and uses the LAN's poll interval; any
			// exception is printed and otherwise ignored.
			CdpWorker worker = new CdpWorker(lan, lan.getPollInterval());
			List<InetAddress> ipList = new ArrayList<InetAddress>();
			ipList.add(ipAddr);
			worker.discover(ipList);
		} catch(Exception ex) {
			ex.printStackTrace();
		}		
	}

	/**
	 * Holds a trap's source address, trap index and variable bindings
	 */
	public static class EventObject {
		public InetAddress ipAddr;
		public int trapIndex;
		public VarBindList vbl;
		
		public EventObject(InetAddress ip, int index, VarBindList vbl) {
			this.ipAddr = ip;
			this.trapIndex = index;
			this.vbl = vbl;
		}
	}
}
