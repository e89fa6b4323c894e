/*
 * Turns fabric and LAN model callbacks into log events and accounting entries. The service
 * registers itself as a model listener when it is constructed. It sorts each added, removed or
 * changed object by its runtime type, its key class or the property id of the change. It then
 * builds a LogEvent with a severity, a description, fabric and switch database ids and, for ports,
 * a source port id with its port group ids. logEvent queues each event for forwarding, publishes
 * it through the event controller and hands it to the alert notifier, while port-up events pass
 * through dispatchEvent and are dropped unless a system property is set. Fabric discovery and
 * purges produce syslog accounting entries instead, and switch and end port changes also drive
 * SMIS notifications when those are enabled.
 */
package com.cisco.dcbu.sm.server.event;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.event.SyslogEntry;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.em.AlertNotifier;
import com.cisco.dcbu.sm.server.model.AbstractModelObjectImpl;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.ModelEventListenerIf;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.web.util.AppGroupUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class EventLoggerService 
extends AbstractService
implements ModelEventListenerIf {    
	final static String EVENT_PATTERN   = "event.pattern";
	final static String EVENT_LIMIT     = "event.limit";
	final static String EVENT_COUNT     = "event.count";
	final static String EVENT_APPEND    = "event.append";		

	final static String EVENT_ALL_LOG     = "events.log.all";		
	
	/**
	 * One static logger for the "fms.em" category, shared by every instance.
	 */
	static Logger _Logger = LogManager.getLogger("fms.em");
	
	/**
	 * Alert notifier singleton; logEvent passes every event to it last.
	 */
	private AlertNotifier    _efh;
	/**
	 * Forwarder singleton; logEvent queues events on it first, and stopImpl stops it.
	 */
	private EventForwarder   _efd;
	
	/**
	 * Both singletons are assigned before the listener registrations, so any callback that arrives
	 * after registration finds them set.
	 */
	public EventLoggerService() {
		super();
		
		//set service name
		this.setName("Event Logger Service");
		
		//Event filter / alert handler
		_efh = AlertNotifier.getInstance();
		//set up event dispatcher
		_efd = EventForwarder.getInstance();
		
		//add ourselves as a listener to the SanManager model - for model events
		SanManager.addListener(this, true);
		// Registering with both managers means callbacks from either one reach this instance.
		DCManager.getInstance().addListener(this);
	}
	
	/*
	 * Log event: queue it for forwarding, publish it to the event controller
	 * and hand it to the alert notifier.
	 */
	public void logEvent(LogEvent event) {
        //queue event for forwarding
        try {
            // Each of the three steps has its own catch, so a failed queue still lets publishing
            // and alerting run.
            _efd.queue(event);
        } catch (Exception ex) {
    		_Logger.warn(ex.getMessage(), ex);
        }
        
        //Publish event to subscribers
        try {
        	// The controller is looked up by name on every call; if the lookup yields nothing, the
        	// resulting exception is caught and logged here.
        	EventControllerService ecs = (EventControllerService)ServiceConfig.findService("Event Controller Service");
    		ecs.publishEvent(event);
    	} catch (Exception ex) {
    		_Logger.warn(ex.getMessage(),ex);
    	}
        
        //handle as alert
        try {
            _efh.forwardEvent(event);
        } catch (Exception ex) {
            _Logger.warn(ex.getMessage(), ex);
        }
    }
	
	/*
	 * Logs the event only when the events.log.all system property is set
	 */
	public void dispatchEvent(LogEvent event) {
		// Boolean.getBoolean is true only when the system property exists and equals "true",
		// ignoring case; for example, -Devents.log.all=true enables it, and an unset property
		// drops the event silently.
		if(Boolean.getBoolean(EVENT_ALL_LOG))
			logEvent(event);
	}
	
	/**
	 * Unlike logEvent, nothing is caught here, so a failed lookup or publish reaches the caller.
	 */
	public void logAccounting(SyslogEntry se) {
		EventControllerService ecs = (EventControllerService)ServiceConfig.findService("Event Controller Service");
		ecs.publishAccounting(se);
	}

	@Override
	public void fabricOpened(FabricImpl fImpl) {
	}
	
	@Override
	public void fabricDiscovered(FabricImpl fImpl) {
		if(fImpl == null)
			return;

		// Only fabrics that have a seed produce an accounting entry.
		if(fImpl.getSeed()!=null){
			String username = fImpl.getFmUser();
			InetAddress clientIp = null;

			try{
				// Without a stored client address the local host is used; if resolution fails,
				// clientIp stays null and the entry is still built.
				if(fImpl.getClientIp() != null)
				    clientIp = InetAddress.getByName(fImpl.getClientIp());
				else
					clientIp = InetAddress.getLocalHost();
			} catch ( UnknownHostException e ) {
				_Logger.debug("Failed to get client IP address '"+fImpl.getClientIp()+ ". "+e.getMessage());
			}

			// A null or whitespace-only user name ends the method with no entry.
			if(username == null || username.trim().equals(""))
				return;
			
			SyslogEntry se = new SyslogEntry(fImpl.getPK(), clientIp,
					fImpl.getDBID(), "DCNM-SAN",
					LogEventType.FABRIC.toString(),
					username, "Fabric '"+fImpl.getPK().toString()+"' discovered", Severity.INFO.getValue(), 0);

			logAccounting(se);
		}
	}

	@Override
	public void fabricRemoved(FabricImpl fImpl) {	
	}

	@Override
	public void fabricClosed(FabricPK fpk) {
	}

	@Override
	public void fabricClosed(FabricImpl fImpl) {		
	}
	
	@Override
	public void fabricRediscovered(FabricImpl fImpl) {		
	}

	
	@Override
	public void fabricEmptied(FabricImpl fabric) {		
	}	

	@Override
	public void fabricMerged(FabricImpl mergerFabric, FabricPK mergeePK) {
	}

	@Override
	public void fabricSplit(FabricImpl origFabric, FabricImpl newFabric) {
	}

	@Override
	public void membersAdded(FabricImpl fImpl, AbstractModelObjectImpl[] o) {
		// All per-object values are reset on each pass, so nothing carries over from one member to
		// the next.
		for(int i=0; i<o.length; i++) {
			long switchDbId = 0;
			String source = fImpl.getPK().toString();
			String descr=null;
			LogEventType type = null;
			WwnKey switchPK = null;
			String enclosure = null;
			long srcId = 0;
			Severity severity = null;
			if(o[i] instanceof VsanImpl) {
				severity = Severity.INFO;
				VsanImpl v = (VsanImpl)o[i];
				switchDbId = v.getPrincipalSwitchId();
				//check is VSAN is segmented
				VsanImpl[] vsans = fImpl.findVsan(v.getId());
				boolean segmented=false;
				if(vsans!=null){
					for(int j=0;j<vsans.length;j++){
						// A VSAN counts as segmented when another present VsanImpl has the same
						// id; for example, two objects for VSAN 10 with the other one present give
						// segmented=true.
						segmented = segmented || (vsans[j].isPresent() && v!=vsans[j]);
					}
				}
				//dont log segmented VSAN action
				if(!segmented) type = LogEventType.VSAN;
				descr = "VSAN added: "+fImpl.getPK().toString()+ "/VSAN"+v.getId();
			} else if(o[i] instanceof SwitchImpl) {
				type = LogEventType.SWITCH_MANAGEABILITY;
				severity = Severity.INFO;
				SwitchImpl s = (SwitchImpl)o[i];
				switchDbId = s.getDBID();
				descr = "Switch added: "+s.getName();
				// The switch branch is the only one that sets switchPK; every other event carries
				// null.
				switchPK = s.getSwitchPK();
			} else if(o[i] instanceof IslImpl) {
				type = LogEventType.PORT_UP;
				severity = Severity.INFO;
				IslImpl isl = (IslImpl)o[i];
				if (isl.getSwitch1()!=null){
					// Without a first switch, switchDbId stays 0, and the port lookup below uses
					// that 0.
					switchDbId = isl.getSwitch1().getDBID();
				}
				try {
					descr = isl.getEventDesc(type);
					
					PKIf pkey = isl.getPK();
					if (((IslPK)pkey).getSwitchIntKey1()!=null){
						try {
							srcId = FcPortImpl.getSwitchPort(switchDbId, ((IslPK)pkey).getSwitchIntKey1()._index);
						} catch (SQLException e) {}
					}
				} catch(Exception e) {
					// A failure while building the description clears the type, which drops the
					// event.
					type = null;
					_Logger.debug("Port up logging error: ",e);
				}				
			} else if(o[i] instanceof EndPortImpl) {
				type = LogEventType.PORT_UP;
				severity = Severity.INFO;
				EndPortImpl ep = (EndPortImpl)o[i];
				if (ep.getSwitch()!=null){
					switchDbId = ep.getSwitch().getDBID();
				}
				try {
					descr = ep.getEventDesc(type);
					srcId = ep.getIfDbId();
				} catch(Exception e) {
					type = null;
					_Logger.debug("Port up logging error: ",e);
				}
				if (ep.getEnclosure()!=null){
					enclosure = ep.getEnclosure().getName();
				}
				if(SMISNotifications.isSmisEnable()){
					// The second argument is 0 here and in modelObjectCreated, and 1 on removal
					// paths.
					SMISNotifications.getInstance().SMISNotif(o[i], 0);					
				}				
			} else if(o[i] instanceof EnclosureImpl) {
				type = LogEventType.OTHER;
				severity = Severity.INFO;
				descr += ", Enclosure Added";
			} else {
				// Member types not listed above produce no event.
				type = null;
				severity = null;
			}
			if(type != null) {
				LogEvent e = new LogEvent(fImpl.getPK(),type,severity,source,descr,fImpl.getDBID(), switchDbId, switchPK);
				if(enclosure!=null)
					e.setEnclosure(enclosure);
				e.setSrcId(srcId);
				// Port group ids are looked up only when a source port id was resolved.
				if(srcId !=0){
					Set<Integer> pgIds  =  AppGroupUtil.getInstance().getPortGroupId(srcId, switchDbId, 3);
					e.set_pgGroupIds(pgIds);
				}				
				// Additions of ISLs and end ports are PORT_UP, so they go through the property
				// gate; VSAN, switch and other events are always logged.
				if(type == LogEventType.PORT_UP)//only logged when events.log.all is set
					dispatchEvent(e);
				else
					logEvent(e);
			}
		}
	}


	@Override
	public void membersRemoved(FabricImpl fImpl, PKIf[] o) {
		// Removed members arrive as keys only and are told apart by key class: VsanPK, NameKey or
		// WwnKey.
		for(int i=0; i<o.length; i++) {			
			LogEventType type = null ;
			String source = fImpl.getPK().toString();
			String descr = null;
			String enclosure = null;
			long switchDbId = 0;
			long srcId = 0;
			WwnKey switchPK = null;
			Severity severity = null;
			if(o[i] instanceof VsanPK) {
				type = LogEventType.VSAN;
				severity = Severity.WARNING;
				//check is VSAN is segmented
				int vsanId = ((VsanPK)o[i])._id;
				VsanImpl[] vsans = fImpl.findVsan(vsanId);
				boolean vsanRemoved=true;
				if(vsans!=null){
					for(int j=0;j<vsans.length;j++){
						// One present instance of the same VSAN id means the VSAN is only
						// segmented, not gone.
						if(vsans[j].isPresent()) {
							vsanRemoved = false;
							break;
						}
					}
				}
				//dont log switch-remove for segmented VSAN				
				if(!vsanRemoved)
					continue;

				VsanPK vsanpk = (VsanPK)o[i];
				VsanImpl vsan =  fImpl.findVsan(vsanpk);
				if(vsan!=null){
					// If the VSAN can no longer be found, switchDbId stays 0.
					switchDbId =  vsan.getPrincipalSwitchId();
				} 
				descr = "VSAN Unreachable: "+fImpl.getPK().toString()+ "/VSAN"+((VsanPK)o[i])._id;
			} else if(o[i] instanceof NameKey) {
				type = LogEventType.OTHER;
				severity = Severity.WARNING;
				descr = "Enclosure removed: "+o[i].toString();
				// The enclosure name is resolved from the global manager, because the key alone
				// gives no name.
				EnclosureImpl enc = SanManager.getInstance().findEnclosureByPK((NameKey)o[i]);
				if(enc!=null)
					enclosure = enc.getEnclosureName();
			}else if(o[i] instanceof WwnKey) {				
				type = LogEventType.PORT_DOWN;
				severity = Severity.INFO;
				// The end port is looked up globally by WWN; the switch id, port id and
				// description are filled only when the port and its switch are found.
				EndPortImpl ep = SanManager.getInstance().findEndPortByPK((WwnKey)o[i]);
				if (ep!=null && ep.getSwitch()!=null){					
					switchDbId = ep.getSwitch().getDBID();
					if (ep.getSwitchIntKey()!=null){
						try { 
							srcId  = FcPortImpl.getSwitchPort(switchDbId, ep.getSwitchIntKey()._index);
						} catch (SQLException e) {}
					}
					try {
						descr = ep.getEventDesc(type);
					} catch(Exception e) {
						type = null;
						_Logger.debug("Port down logging error: ",e);
					}
					if(SMISNotifications.isSmisEnable()){						
						SMISNotifications.getInstance().SMISNotif(ep, 1);
					} 
				}				
			} else {
				type = null;
				severity = null;
				descr = null;
			}
			if(type != null) {
				LogEvent e= new LogEvent(fImpl.getPK(),type,severity,source,descr, fImpl.getDBID(), switchDbId, switchPK);
				// Empty enclosure names are not set on the event.
				if(enclosure!=null && enclosure.length() != 0)
					e.setEnclosure(enclosure);
				e.setSrcId(srcId);
				if(srcId !=0){
					Set<Integer> pgIds  =  AppGroupUtil.getInstance().getPortGroupId(srcId, switchDbId, 3);
					e.set_pgGroupIds(pgIds);
				}				
				// Every removal event, port-down included, goes straight to logEvent with no
				// property gate.
				logEvent(e);
			}
		}
	}

	@Override
	public void membersChanged(FabricImpl fImpl, ChangedModelObject[] o) {
		for(int i=0; i<o.length; i++) 
		{
			// Null entries in the change array are skipped.
			if(o[i] == null)
				continue;

			LogEventType type = null;
			Severity severity = null;
			StringBuffer sb = new StringBuffer();
			PKIf pkey = o[i].getPK();
			
			short propId = o[i]._propId;
			// The high byte of the property id selects the object kind; for example, 783 (0x30F)
			// masks to 768 (0x300), so it is a VSAN change, and 1041 (0x411) masks to 1024, a
			// switch change.
			short attrType = (short) (propId & 0xff00);
			long switchDbId =0;
			
			String source = fImpl.getPK().toString();
			WwnKey switchPk = null;
			String enclosure=null;
			long srcId=0;
			switch(attrType) 
			{
			case 768: //VSAN
				sb.append(source).append("/").append("VSAN").append(((VsanPK)pkey)._id);
				VsanImpl vsan = fImpl.findVsan((VsanPK)pkey);
				
				// continue skips the change when the VSAN is not in this fabric.
				if(vsan==null) 
					continue;
				
				switchDbId =  vsan.getPrincipalSwitchId();
				
				switch(propId) 
				{		
				// Activation and deactivation of a zone set are logged as zone events.
				case 783: //zone set
					// Only an old value of "" is skipped. For example, old "zs1" with new null
					// gives "<fabric>/VSAN10 zs1 deactivated on <now>" at WARNING. Old null with
					// new "zs2" gives "... zs2 activated on <time>" at INFO.
					String old = (String)o[i].getOldValue();
					//skip when the old zone set is empty
					if(old == null || old.length() != 0) 
					{
						String zoneset = null;
						type = LogEventType.ZONE;
						zoneset = (String)o[i].getNewValue();
						sb.append(" ");
						//FIXME Zone activation time is from the host
						if(zoneset == null) 
						{
							// Deactivation is stamped with the current server time, while
							// activation uses the VSAN's enforced activation time.
							sb.append(o[i].getOldValue()).append(" deactivated on ").append(new Date());
							severity = Severity.WARNING ;
						} else 
						{
							sb.append(zoneset).append(" activated on ");
							long time = vsan.getEnforcedZoneSetActivateTime();
							sb.append(new Date(time));
							severity = Severity.INFO ;
						}
					}
					break;
				case 772: //VSAN state
					// A new value of 1 means up and any other byte means down; a null value leaves
					// type null, so no event.
					if(((Byte)o[i].getNewValue()) != null) {
						if(((Byte)o[i].getNewValue()).byteValue() == 1) {
							type = LogEventType.VSAN;
							severity = Severity.INFO ;
							// The prefix is inserted before the text already built, giving " VSAN
							// up: <fabric>/VSAN10".
							sb.insert(0," VSAN up: ");
						} else {
							type = LogEventType.VSAN;
							severity = Severity.WARNING ;
							sb.insert(0," VSAN down: ");
						}
					}
					break;
				case 779: //segmentation
					if(vsan!=null){
						severity = Severity.WARNING ;
						// The direction comes from the VSAN's current segmented state, not from
						// the change values.
						if(vsan.isSegmented()) {
							type = LogEventType.VSAN;
							sb.insert(0,"VSAN segmented: ");
						} else {
							type = LogEventType.VSAN;
							sb.insert(0,"VSAN merged: ");
						}
					}
					
					break;
				default:
					;
				}
				break;
			case 1024: //switch
				SwitchImpl sw = SanManager.getInstance().findSwitch((WwnKey)pkey, fImpl.getPK());
				
				// continue skips changes for switches not found in this fabric.
				if(sw == null) 
					continue;
				
				switchDbId = sw.getDBID();
				switchPk = sw.getSwitchPK();
				
				sb.append(sw.getName()).append(" ");
				switch(propId) 
				{
				case 1041: //management address
					type = LogEventType.SWITCH_MANAGEABILITY;
					severity = Severity.WARNING ;
					sb.append("Switch IP changed: Management address old: ");
					// A null old or new address prints as "none".
					if(o[i].getOldValue() != null)
						sb.append(((InetAddress)o[i].getOldValue()).getHostAddress()).append(" ");
					else
						sb.append("none");
					sb.append(" new: ");
					if(o[i].getNewValue() != null)
						sb.append(((InetAddress)o[i].getNewValue()).getHostAddress()).append(" ");
					else
						sb.append("none");
					break;
				case 1047: //VSAN domains
					// No type is set in this case, so it never logs an event; it only sends an
					// SMIS notification, using the new domain when present and the old one
					// otherwise.
					VsanDomain oldDomain = (VsanDomain)o[i].getOldValue();
					VsanDomain newDomain = (VsanDomain)o[i].getNewValue();
					
					//true reports the new domain, false the old one
					if(SMISNotifications.isSmisEnable()&&newDomain!=null){
						SMISNotifications.getInstance().VsanSMISNotif(fImpl.getPK(), true, switchPk, newDomain);
					} else if (SMISNotifications.isSmisEnable()&&oldDomain!=null){
						SMISNotifications.getInstance().VsanSMISNotif(fImpl.getPK(), false, switchPk, oldDomain);
					}					
					break;
				case 1038: //managed
					// A null new value leaves type null, so no event is logged.
					if(((Boolean)o[i].getNewValue()) != null) {
						if((Boolean)o[i].getNewValue()) {
							type = LogEventType.SWITCH_MANAGEABILITY;
							severity = Severity.INFO ;
							sb.insert(0,"Switch manageable: ");
						} else {
							type = LogEventType.SWITCH_MANAGEABILITY;
							severity = Severity.WARNING;
							sb.insert(0,"Switch Unmanageable: ");
						}
					}
					break;
				case 1025: //up
					if(((Boolean)o[i].getNewValue()) != null) {
						if((Boolean)o[i].getNewValue()) {
							type = LogEventType.SWITCH_MANAGEABILITY;
							severity = Severity.INFO;
							sb.insert(0,"Switch discovered: ");
						} else {
							type = LogEventType.SWITCH_MANAGEABILITY;
							severity = Severity.WARNING ;
							sb.insert(0,"Switch Unreachable: ");
						}
					}						
					break;
				case 1046: //supported features
					// For example, with old flags [true,false] and new [true,true], the loop
					// appends feature 1 with " enabled ", and the text becomes "Feature: <switch>
					// <feature> enabled ".
					if(o[i].getOldValue() != null && o[i].getNewValue() != null) {
						boolean display = false;
						boolean[] oldFlags = (boolean[])o[i].getOldValue();
						boolean[] newFlags = (boolean[])o[i].getNewValue();
						boolean blnResult = Arrays.equals(oldFlags, newFlags);
						if(!blnResult)
						{
						
						for(int ii=0; ii<SwitchBase.NUM_FEATURES; ii++) {
							if(oldFlags[ii] != newFlags[ii]) {
								sb.append(AbstractSwitchBase.Feature.getFeatureByFlag(ii).toString()).append(newFlags[ii] ? " enabled " : " disabled ");
								display = true;
							}
						}
						// display stays false when no flag differs, so no event.
						if(display) {
							type = LogEventType.OTHER;
							severity = Severity.INFO ;
							sb.insert(0,"Feature: ");
						}
						
						}
					}
					break;
				default:
					;
				}
				break;
			case 1280: //ISL
				switch(propId) 
				{
				case 1281: //ISL state
					// A null new value leaves type null, but the description is still built below.
					if(o[i].getNewValue() != null) {
						if((Boolean)o[i].getNewValue()) {
							type = LogEventType.PORT_UP;
							severity = Severity.INFO;
						} else {
							type = LogEventType.PORT_DOWN;
							severity = Severity.WARNING ;
						}
					}
					
					// The ISL is found by its first switch-interface key.
					IslImpl isl = fImpl.findIsl(((IslPK)pkey).getSwitchIntKey1());
					
					try {
						// When the ISL object is missing, the description comes from the key, and
						// the switch is found through the fabric that the key resolves to.
						if(isl == null){
							sb.append(IslImpl.getEventIslDesc((IslPK)pkey, type));
							
							//ISL object not found: resolve the switch DB id from the key
							FabricPK fpk =SanManager.getInstance().findFabricPK((IslPK)pkey);							
							SwitchImpl sw1 =  SanManager.getInstance().findSwitch(((IslPK)pkey).getSwitchIntKey1()._swPK, fpk);							
							
							if (sw1!=null){
								switchDbId = sw1.getDBID();
								
								if (((IslPK)pkey).getSwitchIntKey1()!=null){
									try {
										srcId = FcPortImpl.getSwitchPort(switchDbId, ((IslPK)pkey).getSwitchIntKey1()._index);
									} catch (SQLException e) {}
								}								
							}
							
							// This break leaves the inner switch, so the found-ISL path below is
							// skipped.
							break;
						}
						
						sb.append(isl.getEventDesc(type));
						if (isl.getSwitch1()!=null){
							switchDbId = isl.getSwitch1().getDBID();
						}
						
						if (((IslPK)pkey).getSwitchIntKey1()!=null){
							try {
								srcId = FcPortImpl.getSwitchPort(switchDbId, ((IslPK)pkey).getSwitchIntKey1()._index);
							} catch (SQLException e) {}
						}						
					} catch(Exception e) {
						// Any failure while building the text drops the event.
						type = null;
						_Logger.debug("logging error for event: " +e.getMessage());
					}
					break;
				default:
					;
				}
				break;
			case 1536: //end port
				switch(propId) 
				{
				case 1537: //port state
					// The end port and its switch supply the switch id, the switch key and,
					// through the interface index, the source port id.
					EndPortImpl ep = SanManager.getInstance().findEndPortByPK((WwnKey)pkey);
					if(ep!=null && ep.getSwitch()!=null){
						switchDbId = ep.getSwitch().getDBID();
						switchPk  = ep.getSwitch().getSwitchPK();
						
						if (ep.getSwitchIntKey()!=null){
							try {
								srcId = FcPortImpl.getSwitchPort(switchDbId, ep.getSwitchIntKey()._index);
							} catch (SQLException e) {}
						}						
					}
					
					if(ep!=null && ep.getEnclosure()!=null)						
						enclosure= ep.getEnclosure().getName();
					
					if(o[i].getNewValue() != null) 
					{
						if((Boolean)o[i].getNewValue()) 
						{
							type = LogEventType.PORT_UP;
							severity = Severity.INFO ;
						} 
						else 
						{
							//check if port is in switch delay link event, in that case do not log event here
							if(ep != null && ep.getSwitch() != null && !ep.getSwitch().isDelayLinkEnabled()) 
							{
								type = LogEventType.PORT_DOWN;
								severity = Severity.WARNING ;
							}
						}
						if(ep!=null)
						{
							// A null or "unknown" interface name adds no text, so sb stays empty
							// and the final check drops the event.
							if(ep.getIfName() != null && !ep.getIfName().equals("unknown"))
							{
								try {
									sb.append(ep.getEventDesc(type));
								} catch(Exception e) {
									type = null;
									_Logger.debug(e.getMessage());
								}
							}
						} 
						else 
						{
							//end port not found: describe it by its key
							String desc = pkey.toString();
							// A key string of three characters or fewer drops the event.
							if(desc != null && desc.length()>3) {
								try {
									sb.append(EventBuilder.formatString(EventFormatType.OTHER, desc, "","", "", "", type));
								} catch(Exception e) {
									type = null;
									_Logger.debug(desc, e);
								}
							}
							else
								type = null;
						}
					}
					break;
				default:
					;
				}
				break;
			case 3072: //NPV link
				switch(propId) 
				{
				case 3073: //link state
					if(o[i].getNewValue() != null) {
						if((Boolean)o[i].getNewValue()) {
							type = LogEventType.PORT_UP;
							severity = Severity.INFO;
						} else {
							type = LogEventType.PORT_DOWN;
							severity = Severity.WARNING ;
						}
						
						// The link is found by its switch-interface key; if it is missing, the
						// event is dropped and the key is logged at debug level.
						NpvLinkImpl npvl = fImpl.findNpvLink((SwitchIntKey)pkey);
						if(npvl != null) {
							try {
								sb.append(npvl.getEventDesc(type));
								if(npvl.getCoreSwitch()!=null){
									// The switch id and port id come from the core switch side of
									// the link.
									switchDbId = npvl.getCoreSwitch().getDBID();
									
									if ((SwitchIntKey)pkey!=null){
										try {
											srcId = FcPortImpl.getSwitchPort(switchDbId, ((SwitchIntKey)pkey)._index);
										} catch (SQLException e) {}
									}									
									
								}								
							} catch(Exception e) {
								type = null;
								_Logger.debug("Logging error in NP Link event: " +e.getMessage());
							}
						} else {
							type = null;
							_Logger.debug("Can not find the NPVLink Object, Logging error in NP Link event: " +((SwitchIntKey)pkey).toString());
						}
					}
					break;
				default:
					;
				}
				break;
			default:
				;
			}
			// An event needs both a type and some text; cases that set only one produce nothing.
			if(type != null && sb.length() != 0) {
				LogEvent e = new LogEvent(fImpl.getPK(),type,severity,source,sb.toString(), fImpl.getDBID() , switchDbId, switchPk);
				if(enclosure!=null)
					e.setEnclosure(enclosure);  				
				e.setSrcId(srcId);				
				if(srcId !=0){
					Set<Integer> pgIds  =  AppGroupUtil.getInstance().getPortGroupId(srcId, switchDbId, 3);
					e.set_pgGroupIds(pgIds);
				}				
				
				// As in membersAdded, port-up changes are gated by the system property.
				if(type == LogEventType.PORT_UP)//only logged when events.log.all is set
					dispatchEvent(e);
				else
					logEvent(e);
			}
		}
	}

	@Override
	public void membersMoved(FabricImpl fabric, MovedModelObject[] o) {

	}

	@Override
	public void memberPurged(FabricImpl fImpl, PKIf[] o) {		
		// A null fabric or key array returns with no entry.
		if(fImpl == null || o == null)
			return;

		if(fImpl.getSeed()!=null){
			// Unlike fabricDiscovered, the entry names the current request's user and client
			// address rather than values stored on the fabric.
			SyslogEntry se = new SyslogEntry(fImpl.getPK(), IdentityManager.getInstance().getClientAddress(),
					fImpl.getDBID(), "DCNM-SAN",
					LogEventType.FABRIC.toString(),
					IdentityManager.getInstance().getCurrentUsername(), "Fabric '"+fImpl.getPK().toString()+"' purged all members", Severity.INFO.getValue(), 0);

			logAccounting(se);
		}
	}

	@Override
	public void modelObjectCreated(AbstractModelObjectImpl mo) {
		// Only switches and end ports produce notifications: 0 on creation, 1 on removal.
		if(SMISNotifications.isSmisEnable() && (mo instanceof SwitchImpl || mo instanceof EndPortImpl))
			SMISNotifications.getInstance().SMISNotif(mo, 0);
	}

	@Override
	public void modelObjectRemoved(AbstractModelObjectImpl mo) {
		if(SMISNotifications.isSmisEnable() && (mo instanceof SwitchImpl || mo instanceof EndPortImpl))
			SMISNotifications.getInstance().SMISNotif(mo, 1);
	}


	@Override
	public void cdpSeedAdded(CdpSeedImpl cdpSeed) {
	}

	@Override
	public void cdpSeedRemoved(CdpSeedImpl cdpSeed) {
	}

	@Override
	public void lanOpened(LanImpl lan) {		
	}

	@Override
	public void lanClosed(LanImpl lan) {
	}

	@Override
	public void lanRemoved(CdpSeedImpl cdpSeed, LanImpl lan) {
	}
	
	@Override
	public void lanDiscovered(LanImpl lan) {
	}

	@Override
	public void lanRediscovered(LanImpl lan) {		
	}

	@Override
	public void membersAdded(LanImpl lan, AbstractModelObjectImpl[] mos) {	

	}

	@Override
	public void membersRemoved(LanImpl lan, PKIf[] pks) {
		
	}

	@Override
	public void membersChanged(LanImpl lan, ChangedModelObject[] mos) {
		// Handles only switch "managed" and ISL state changes; the LAN event carries no fabric or
		// switch database ids.
		for(int i=0; i<mos.length; i++) {
			if(mos[i] == null)
				continue;

			LogEventType type = null;
			Severity severity = null;
			StringBuffer sb = new StringBuffer();
			PKIf pkey = mos[i].getPK();
			short propId = mos[i]._propId;
			short attrType = (short) (propId & 0xff00);
			String source = lan.getPK().toString();

			// The Ethernet switch is looked up for every change; a missing switch or one with
			// database id 0 skips the change.
			EthSwitchImpl sw = lan.findEthSwitchByPK(pkey);
			if(sw == null || sw.getDBID()==0) 
				continue;

			switch(attrType) {			
			case 1024: //switch
				sb.append(sw.getName()).append(" ");
				switch(propId) {			
				case 1038: //managed
					if(((Boolean)mos[i].getNewValue()) != null) {
						if((Boolean)mos[i].getNewValue()) {
							type = LogEventType.SWITCH_MANAGEABILITY;
							severity = Severity.INFO ;
							sb.insert(0,"Switch manageable: ");
						} else {
							type = LogEventType.SWITCH_MANAGEABILITY;
							severity = Severity.WARNING ;
							sb.insert(0,"Switch Unmanageable: ");
						}
					}
					break;
				default:
					;
				}
				break;
			case 1280: //ISL
				switch(propId) {
				case 1281: //ISL state
					if(mos[i].getNewValue() != null) {
						if((Boolean)mos[i].getNewValue()) {
							type = LogEventType.PORT_UP;
							severity = Severity.INFO ;
							// The ISL case appends no switch name, so the whole text is "Link Up:
							// " or "Link Down: ".
							sb.insert(0,"Link Up: ");
						} else {
							type = LogEventType.PORT_DOWN;
							severity = Severity.WARNING ;
							sb.insert(0,"Link Down: ");
						}
					}
					break;
				default:
					;
				}
				break;
			default:
				;
			}
			if(type != null && sb.length() !=0) {
				// This constructor takes the current time, the switch's address and 1, instead of
				// the fabric and switch ids used by the fabric events.
				LogEvent e = new LogEvent(lan.getPK(),type,severity,source,sb.toString(), System.currentTimeMillis(),
						sw.getInetAddress(), 1 );
				if(type == LogEventType.PORT_UP)//only logged when events.log.all is set
					dispatchEvent(e);
				else
					logEvent(e);
			}
		}
	}

	@Override
	public void membersMoved(LanImpl lan, MovedModelObject[] o) {

	}
	

	@Override
	public void memberPurged(LanImpl lan, PKIf[] o) {		
	}
	

	@Override
	public void dbObjectPurged(long dbid) {
		/* not used for this class */
	}

	@Override
	protected void stopImpl() {
		// Stopping the service stops the forwarder that logEvent queues onto.
		_efd.stop();		
	}

}
