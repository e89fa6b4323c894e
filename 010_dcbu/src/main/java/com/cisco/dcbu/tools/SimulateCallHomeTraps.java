/*
 * Fabricates SNMPv2 notification PDUs that describe port, switch, module, power-supply, fan and
 * temperature faults for one switch, and feeds them straight into the call-home event handler, so
 * that handler's processing can be exercised without real hardware failures. sendAllEmcTraps polls
 * the inventory for the switch and records its address in dest. It then picks at most one
 * component of each kind and calls the matching send method for it. Each send method builds a
 * VarBindList whose first two bindings are uptime and trap OID, and hands it to sendPDU. sendPDU
 * shares one output buffer and one request-id counter across all calls, and relies on dest having
 * been set by sendAllEmcTraps first.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpOutputStream;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.event.SnmpTrapEntry;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.server.event.EmcCallHomeHandler;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.net.InetAddress;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SimulateCallHomeTraps 
{
  /**
   * Standard sysUpTime.0 and snmpTrapOID.0 instances; every send method puts them first and second
   * in its binding list, the order SNMPv2 notifications use.
   */
  final static int _SnmpTrapOID[] = {1,3,6,1,6,3,1,1,4,1,0};
  final static int _SysUpTime[] = {1,3,6,1,2,1,1,3,0};

  /**
   * Column OIDs from the interfaces table; sendPortFailure binds them as they stand, with no
   * instance index appended.
   */
  final static int _IfIndex[] = {1,3,6,1,2,1,2,2,1,1};
  final static int _IfAdminStatus[] = {1,3,6,1,2,1,2,2,1,7};
  final static int _IfOperStatus[] = {1,3,6,1,2,1,2,2,1,8};
  final static int _FcIfOperStatusCause[] = {1,3,6,1,4,1,9,9,289,1,1,2,1,7} ;
  
  /**
   * Unlike the literal arrays around it, this OID is resolved by name through MibNode when the
   * class is initialised.
   */
  final static int _ConnUnitStatusChange[] = MibNode.get("connUnitStatusChange").getOid();
  final static int _ConnUnitStatus[] = {1,3,6,1,3,94,1,6,1,6};
  final static int _ConnUnitState[]  = {1,3,6,1,3,94,1,6,1,5};
  
  final static int _CefcPowerStatusChange[] = {1,3,6,1,4,1,9,9,117,2,0,2}; //cefcPowerStatusNotif
  final static int _CefcFRUPowerAdminStatus[] = {1,3,6,1,4,1,9,9,117,1,1,2,1,1};  //cefcFRUPowerAdminStatus
  final static int _CefcFRUPowerOperStatus[] = {1,3,6,1,4,1,9,9,117,1,1,2,1,2};  //cefcFRUPowerOperStatus

  final static int _CefcModuleStatusChange[] = {1,3,6,1,4,1,9,9,117,2,0,1}; //cefcModuleStatusNotif
  final static int _CefcModuleOperStatus[] = {1,3,6,1,4,1,9,9,117,1,2,1,1,2}; //cefcModuleOperStatus
  final static int _CefcModuleStatusLastChangeTime[] = {1,3,6,1,4,1,9,9,117,1,2,1,1,4}; //cefcModuleStatusLastChangeTime
  final static int _CefcFRURemoved[] = {1,3,6,1,4,1,9,9,117,2,0,4}; //cefcFRURemoved
  final static int _CefcFRUInserted[] = {1,3,6,1,4,1,9,9,117,2,0,3}; //cefcFRUInserted
  final static int _CefcFanTrayStatusChange[] = {1,3,6,1,4,1,9,9,117,2,0,6}; //cefcFanTrayStatusChange
  final static int _CefcFanTrayOperStatus[] = {1,3,6,1,4,1,9,9,117,1,4,1,1,1}; //cefcFanTrayOperStatus
  
  final static int _EntSensorThresholdNotification[] = {1,3,6,1,4,1,9,9,91,2,0,1}; //entSensorThresholdNotification
  final static int _EntSensorThresholdValue[] = {1,3,6,1,4,1,9,9,91,1,2,1,1,4}; 
  final static int _EntSensorValue[] = {1,3,6,1,4,1,9,9,91,1,1,1,1,4};
  final static int _EntPhysicalContainedIn[] = {1,3,6,1,2,1,47,1,1,1,1,4};
	  
  
  final static boolean _Trace = true;
  final static int BUF_SIZE = 8000;
  /**
   * Captured once at class initialisation; each uptime value is (now - _StartTime)/10, hundredths
   * of a second since then, so 2,500 ms later yields 250 ticks.
   */
  final static long _StartTime = System.currentTimeMillis();

  /**
   * Destination written into every PDU; it stays null until sendAllEmcTraps copies the switch
   * address in, and the individual send methods never set it themselves.
   */
  private InetAddress dest = null ;
  /**
   * One buffer reused for every encode; sendPDU resets it before each PDU, so its contents only
   * reflect the latest trap.
   */
  private SnmpOutputStream _outBuf ; 
  /**
   * Incremented before each PDU is built, so the first trap carries request id 1, the next 2, and
   * so on for the life of the instance.
   */
  private int _reqId;
  private EndPortImpl []ports;
  private Card []card;
  private HwInventoryComponent []fan ;
  private PowerSupply []ps ;
  
  static public InventoryManager _Im;
  static public SimulateCallHomeTraps _Instance;
  
  /**
   * Creates the shared instance on first call and returns that same one afterwards; the public
   * constructor still allows separate instances, each with its own buffer and request counter.
   */
  static public SimulateCallHomeTraps getInstance()
  {
	  if(_Instance == null)
		  _Instance = new SimulateCallHomeTraps();
	  return _Instance;
  }
  
  public SimulateCallHomeTraps()
  {
    _outBuf = new SnmpOutputStream(BUF_SIZE);
  }
  
  /**
   * Sends a fixed sequence: one port link-down, one switch failure, three module traps, five
   * power-supply traps, then two fan traps, each group for only the first matching component.
   * Returns before any trap is sent if the inventory yields no cards.
   */
  public void sendAllEmcTraps(SwitchImpl sw)
  {
	  // Recorded before anything else because sendPDU reads dest for every PDU built below.
	  this.dest = sw.getInetAddress();
	  _Im = InventoryManager.getInstance();
	  // Polled before the lookups below, which read the inventory for this switch's key.
	  _Im.poll(sw.getSwitchPK());
	  List<Card> cards = _Im.findCards(sw.getPK());	  
	  Collection<HwInventoryComponent> fanComps = _Im.findFans(sw.getPK()); 
	  Collection<PowerSupply> powerComps = _Im.findPowerSupplies(sw.getPK());
	  // An empty card list is taken as an incomplete inventory; the method stops here, so no trap
	  // is sent at all, not even the port or switch ones.
	  if(cards.size() < 1)
	  {
		  trace("Cannot read switch components... inventory of this swich may not be complete. try again..");
		  return ;
	  }
	  // Only the first end port reporting isPresent gets a link-down trap; with none present, no
	  // port trap is sent and processing goes on to the switch trap.
	  List l = SanManager.getInstance().findAttachedEndPorts(sw);
	  trace("sending port failure Trap");
	  if(l.size() > 0)
	  {
		  for(Iterator it = l.iterator(); it.hasNext();)
		  {
			  EndPortImpl port = (EndPortImpl)it.next();
			  if(port.isPresent())
			  {
				  sendPortFailure(port.getIfIndex());
				  break;
			  }
		  }
	  }
	  
	  trace("sending Switch Failure trap : " + sw.getName());

	  sendSwitchFailure();
	  
	  if(cards.size() > 0)
	  {
		  for(Iterator c = cards.iterator(); c.hasNext();)
		  {
			  Card card = (Card)c.next(); 
			  int slot = card.getSlotId();
			  // Cards with no supervisor, no Ethernet ports and no mixed type are skipped; the
			  // first card matching any of the three gets diagnostic, module-status and inserted
			  // traps, and the break ends the loop.
			  if(card.hasSup() ||
				 card.hasEthernetPorts() || 
				 card.isMixedCard())
			  {
				  trace("sending Diagnostic Failure trap for module { " + card.getName() + 
						" } in Slot : " + slot + " on Switch " + sw.getIpAddress());
                  				  
				  sendDiagFailure(card.getPhysicalIndex());

				  trace("sending Port Blade failure trap for module { " + card.getName() + 
							" } in Slot : " + slot + " on Switch " + sw.getIpAddress());
	                				  
				  sendPortBladeFailure(card.getPhysicalIndex());
				  
				  trace("sending Port Card Inserted trap for module { " + card.getName() + 
						" } in Slot : " + slot + " on Switch " + sw.getIpAddress());
              
				  // The card's slot id becomes the entPhysicalContainedIn value bound for the
				  // card's physical index.
				  sendXXXInserted(card.getPhysicalIndex(), slot);
				  
				  break;
			  }
		  }
	  }
	  
	  if(powerComps.size() > 0)
	  {
		  // The loop body ends in break, so only the first power supply the collection returns is
		  // used, in whatever order that collection iterates.
		  for(Iterator p = powerComps.iterator(); p.hasNext();)
		  {
			  PowerSupply ps = (PowerSupply)p.next();
			  int slot = ps.getSlotId();
			  trace("sending Power Supply Failed trap for module { " + ps.getName() + 
					" } in slot : " + slot + " on Switch " + sw.getIpAddress());

			  sendPowerSupFailure(ps.getPhysicalIndex());

			  trace("sending AC Source Failed trap for module { " + ps.getName() + 
					" } in slot : " + slot + " on Switch " + sw.getIpAddress());

			  sendACSourceFailure(ps.getPhysicalIndex());

			  trace("sending RemovedPS trap for module { " + ps.getName() + 
					" } in slot : " + slot + " on Switch " + sw.getIpAddress());

			  sendRemovedPS(ps.getPhysicalIndex(), slot);
			  
			  trace("sending Over Temperature trap for module { " + ps.getName() + 
					" } in slot : " + slot + " on Switch " + sw.getIpAddress());

			  sendOverTemp(ps.getPhysicalIndex());
			  
			  trace("sending Power Supply Inserted trap for module { " + ps.getName() + 
						" } in slot : " + slot + " on Switch " + sw.getIpAddress());

				  // The same inserted trap as for cards, here carrying the power supply's physical
				  // index and slot.
				  sendXXXInserted(ps.getPhysicalIndex(), slot);

			  break;
		  }
	  }

	  if(fanComps.size() > 0)
	  {
		  for(Iterator f = fanComps.iterator(); f.hasNext();)
		  {
			  HwInventoryComponent fan = (HwInventoryComponent)f.next();
			  int slot = fan.getSlotId();
			  trace("sending Fan Removed trap for module { " + fan.getName() + 
					"} in slot : " + slot + " on Switch " + sw.getIpAddress());

			  // The fan trap carries the slot id plus one, so a fan in slot 0 is reported with
			  // value 1; only the first fan is used because of the break below.
			  sendFanRemoved(fan.getPhysicalIndex(), fan.getSlotId() + 1);

			  trace("sending Fan Failure trap for module { " + fan.getName() + 
					" } in slot : " + slot + " on Switch " + sw.getIpAddress());

			  sendFanFailure(fan.getPhysicalIndex());
			  break;
		  }
	  }
  }
  
  /**
   * Builds a cefcFRUInserted notification whose third binding pairs entPhysicalContainedIn for
   * physical index pi with slot si; sendAllEmcTraps uses it for both cards and power supplies.
   */
  public void sendXXXInserted(int pi, int si)
  {
	  VarBindList vbl = new VarBindList(3);
	  vbl.add(new SnmpVarBind(new SnmpOID(_SysUpTime), 
      		new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTrapOID),
			    new SnmpOID(_CefcFRUInserted)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_EntPhysicalContainedIn, pi), 
			  			  new SnmpInt(si)));
	  sendPDU(vbl);
  }
  
  /**
   * Module status-change notification for physical index pi with operational status 8, followed by
   * a last-change-time binding that carries the current uptime.
   */
  public void sendPortBladeFailure(int pi)
  {
	  VarBindList vbl = new VarBindList(4) ;
	  vbl.add(new SnmpVarBind(new SnmpOID(_SysUpTime), 
      		new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
      vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTrapOID),
      					    new SnmpOID(_CefcModuleStatusChange)));
      vbl.add(new SnmpVarBind(new SnmpOID(_CefcModuleOperStatus, pi),
      					  new SnmpInt(8)));
      vbl.add(new SnmpVarBind(new SnmpOID(_CefcModuleStatusLastChangeTime), 
    		  				  new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
      sendPDU(vbl);
  }
  
  /**
   * Fan-tray status notification with operational status 4 for the fan's physical index.
   */
  public void sendFanFailure(int pi)
  {
	  VarBindList vbl = new VarBindList(3);
	  vbl.add(new SnmpVarBind(new SnmpOID(_SysUpTime), 
      		new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTrapOID),
  			    new SnmpOID(_CefcFanTrayStatusChange)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_CefcFanTrayOperStatus, pi), 
			  			  new SnmpInt(4)));
	  sendPDU(vbl);
  }

  /**
   * Threshold notification with a threshold value of 4 and a sensor value of 121, both bound under
   * the same physical index.
   */
  public void sendOverTemp(int pi)
  {
	  VarBindList vbl = new VarBindList(4);
	  vbl.add(new SnmpVarBind(new SnmpOID(_SysUpTime), 
      		new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTrapOID), 
			  				new SnmpOID(_EntSensorThresholdNotification)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_EntSensorThresholdValue, pi), new SnmpInt(4)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_EntSensorValue, pi), new SnmpInt(121)));
	  sendPDU(vbl);
  }

  
  /**
   * FRU-removed notification that binds si under the FRU power operational status column for index
   * pi; sendAllEmcTraps passes the fan's slot id plus one here.
   */
  public void sendFanRemoved(int pi, int si)
  {
	  VarBindList vbl = new VarBindList(3);
	  vbl.add(new SnmpVarBind(new SnmpOID(_SysUpTime), 
      		new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTrapOID),
			    new SnmpOID(_CefcFRURemoved)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_CefcFRUPowerOperStatus, pi), 
			  			  new SnmpInt(si)));
	  sendPDU(vbl);
  }
  
  /**
   * Same FRU-removed notification as sendFanRemoved, but the slot is bound under
   * entPhysicalContainedIn, matching the binding sendXXXInserted uses.
   */
  public void sendRemovedPS(int pi, int si)
  {
	  VarBindList vbl = new VarBindList(3);
	  vbl.add(new SnmpVarBind(new SnmpOID(_SysUpTime), 
      		new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTrapOID),
			    new SnmpOID(_CefcFRURemoved)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_EntPhysicalContainedIn, pi), 
			  			  new SnmpInt(si)));
	  sendPDU(vbl);
  }
  
  
  /**
   * Power status-change notification with operational status 4 and admin status 2 for the supply's
   * physical index; it differs from sendPowerSupFailure only in the operational value.
   */
  public void sendACSourceFailure(int physicalIndex)
  {
      VarBindList vbl = new VarBindList(4) ;
      vbl.add(new SnmpVarBind(new SnmpOID(_SysUpTime), 
      		new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
      vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTrapOID),
      					    new SnmpOID(_CefcPowerStatusChange)));
      vbl.add(new SnmpVarBind(new SnmpOID(_CefcFRUPowerOperStatus, physicalIndex),
      					  new SnmpInt(4)));
      vbl.add(new SnmpVarBind(new SnmpOID(_CefcFRUPowerAdminStatus, physicalIndex),
				  new SnmpInt(2)));
      sendPDU(vbl);
  }
  
  /**
   * Same notification and admin status as sendACSourceFailure, with operational status 7 in place
   * of 4.
   */
  public void sendPowerSupFailure(int physicalIndex)
  {
      VarBindList vbl = new VarBindList(4) ;
      vbl.add(new SnmpVarBind(new SnmpOID(_SysUpTime), 
      		new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
      vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTrapOID),
      					    new SnmpOID(_CefcPowerStatusChange)));
      vbl.add(new SnmpVarBind(new SnmpOID(_CefcFRUPowerOperStatus, physicalIndex),
      					  new SnmpInt(7)));
      vbl.add(new SnmpVarBind(new SnmpOID(_CefcFRUPowerAdminStatus, physicalIndex),
				  new SnmpInt(2)));
      sendPDU(vbl);
  }
  
  /**
   * Module status-change notification with operational status 4; unlike sendPortBladeFailure, the
   * last-change-time binding here is also keyed by the physical index.
   */
  public void sendDiagFailure(int physicalIndex)
  {
      VarBindList vbl = new VarBindList(4);
      vbl.add(new SnmpVarBind(new SnmpOID(_SysUpTime), 
      		new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
      vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTrapOID),
      					    new SnmpOID(_CefcModuleStatusChange)));
      vbl.add(new SnmpVarBind(new SnmpOID(_CefcModuleOperStatus, physicalIndex),
      					  new SnmpInt(4)));
      vbl.add(new SnmpVarBind(new SnmpOID(_CefcModuleStatusLastChangeTime, physicalIndex), 
				  				  new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
      sendPDU(vbl);
  }
 
  /**
   * Takes no component index: the connUnit status and state bindings use the column OIDs as
   * defined, with values 5 and 2.
   */
  public void sendSwitchFailure() 
  {
	  VarBindList vbl = new VarBindList(4) ;
	  vbl.add(new SnmpVarBind(new SnmpOID(_SysUpTime), 
			new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTrapOID),
	  					    new SnmpOID(_ConnUnitStatusChange)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_ConnUnitStatus), 
	  					  new SnmpInt(5)));
	  vbl.add(new SnmpVarBind(new SnmpOID(_ConnUnitState), 
			  new SnmpInt(2)));
	  sendPDU(vbl);
	  
  }
  
  /**
   * Six bindings: uptime, the linkDown trap OID, the interface index as a value, admin and oper
   * status both 2, and an operational-status cause of 10.
   */
  public void sendPortFailure(int ifIndex) 
  {
      VarBindList vbl = new VarBindList(6) ;
      vbl.add(new SnmpVarBind(new SnmpOID(_SysUpTime), 
      		new SnmpTimeticks((System.currentTimeMillis() - _StartTime)/10)));
      vbl.add(new SnmpVarBind(new SnmpOID(_SnmpTrapOID),
      					    new SnmpOID(MibNode.get("linkDown").getOid())));
      vbl.add(new SnmpVarBind(new SnmpOID(_IfIndex), 
    		  				new SnmpInt(ifIndex)));
      vbl.add(new SnmpVarBind(new SnmpOID(_IfAdminStatus),
      					  new SnmpInt(2)));
      vbl.add(new SnmpVarBind(new SnmpOID(_IfOperStatus), 
				  new SnmpInt(2)));
      vbl.add(new SnmpVarBind(new SnmpOID(_FcIfOperStatusCause), new SnmpInt(10)));
      sendPDU(vbl);
  }

  /**
   * Wraps the bindings in a trap PDU, encodes it and passes it in-process to EmcCallHomeHandler;
   * no socket send happens here. Any exception is printed and swallowed, so within sendAllEmcTraps
   * a failing trap does not stop the ones after it.
   */
  public void sendPDU(VarBindList vbl) 
  {
      try 
      {
        _outBuf.reset(); // Cleans the buf
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.TRP2_REQ_MSG);
        pdu.setVersion(1);
        pdu.setReqid(++_reqId);
        pdu.setAddress(dest);
        pdu.setCommunity("public");
        pdu.setVariables(vbl);
        // The PDU is printed before encoding, so its text appears even when encode throws.
        System.out.println(pdu);
        pdu.encode(_outBuf);
        EmcCallHomeHandler h = EmcCallHomeHandler.getInstance();
        // The handler receives the PDU object wrapped in an SnmpTrapEntry, not the encoded bytes
        // left in _outBuf.
        h.trapReceived(new SnmpTrapEntry(pdu));
      } 
      catch (Exception ex) 
      {
         ex.printStackTrace();
    	 System.out.println(ex);
      }
  }
  
  /**
   * Prints progress messages to standard output, one line per call.
   */
  private void trace(String msg)
  {
	  System.out.println(msg);
  }
}
