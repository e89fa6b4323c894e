/*
 * Turns network-model change notifications into performance-monitoring events. It is registered
 * once through start() as a listener on the SAN and LAN model managers, and it reacts only to
 * member additions and member changes; all other callbacks are empty. For each added or
 * state-changed ISL, end port, Ethernet ISL or Ethernet port that the shared event definition
 * reports as monitored, it builds a PmConfig and wraps it in a PmEvent with a numeric type code.
 * The PmConfig holds an .rrd file name, a polling address, counter OIDs and optional error/discard
 * counters, and the event goes to the configured consumer. The definition and the consumer sit in
 * static fields, so setEventDef must run before events arrive and setEventConsumer before any
 * events are to be delivered.
 */
package com.cisco.dcbu.sm.server.pm.pmutil;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.pm.PmConfig;
import com.cisco.dcbu.sm.common.pm.PmErrorDiscardConfig;
import com.cisco.dcbu.sm.common.pm.PmEvent;
import com.cisco.dcbu.sm.common.pm.PmEventDef;
import com.cisco.dcbu.sm.common.rif.PMEventConsumerRif;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKeyIf;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.model.AbstractModelObjectImpl;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.EthIslImpl;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.ModelEventListenerIf;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.pm.PM;
import com.cisco.dcbu.sm.server.pm.PmCollect;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.net.InetAddress;

/**
 * Singleton listener whose state is all static, so every caller of getInstance shares the same
 * definition, consumer and started flag.
 */
public class PmEventDispatcher implements ModelEventListenerIf
{

	/**
	 * Created lazily by getInstance; start registers this same object as the listener.
	 */
	static PmEventDispatcher _Instance		= null;
	/**
	 * Decides which fabric and LAN objects are monitored; every isMonitoring overload dereferences
	 * it, so it must be set before start lets model events in.
	 */
	static PmEventDef _Def					= null;
	/**
	 * Receiver of built events; while it is null, sendEvent(PmEvent) drops events without any
	 * error.
	 */
	static PMEventConsumerRif _Consumer		= null;
	/**
	 * Guards start so the listener is added to each manager at most once.
	 */
	static boolean _started					= false;
	
	
	private PmEventDispatcher()
	{
	}
	
	/**
	 * The only way to obtain the instance, since the constructor is private.
	 */
	public static PmEventDispatcher getInstance()
	{
		if (_Instance == null)
			_Instance = new PmEventDispatcher();
		return _Instance;
	}

	public void setEventDef(PmEventDef def)
	{
		_Def = def;
	}
	
	public void setEventConsumer(PMEventConsumerRif consumer)
	{
		_Consumer = consumer;
	}
	
	/**
	 * Registers the shared instance with both SanManager and DCManager; further calls do nothing
	 * once _started is true.
	 */
	public void start()
	{
		if (!_started)
		{
			SanManager.addListener(_Instance);
            DCManager.getInstance().addListener(_Instance);
			_started = true;
		}
	}
	
	/**
	 * Delivers on the caller's thread; an exception from the consumer is logged as a warning and
	 * swallowed, so a failing consumer does not abort the model callback that triggered it.
	 */
	public void sendEvent(PmEvent event)
	{
		try
		{
			if (_Consumer != null)
			{
				_Consumer.consume(event);
			}
		}
		catch (Exception ex)
		{
			PM._Logger.warn("PmEventDispatch:sendEvent error", ex);
		}
	}
	//
	//	ModelEventListenerIf
	//
	@Override
	public void fabricOpened(FabricImpl fImpl) {}
	
	@Override
	public void fabricDiscovered(FabricImpl fabric) {}
	
	@Override
	public void fabricRemoved(FabricImpl fabric) {}
	
	@Override
	public void fabricClosed(FabricImpl fImpl) {}
	
	@Override
	public void fabricClosed(FabricPK fpk) {}
	
	@Override
	public void fabricMerged(FabricImpl mergerFabric, FabricPK mergeePK) {}
	
	@Override
	public void fabricSplit(FabricImpl origFabric, FabricImpl newFabric) {}
	
	@Override
	public void fabricRediscovered(FabricImpl fabric) {}
	
	@Override
	public void fabricEmptied(FabricImpl fabric) {}
	
	@Override
	public void membersMoved(FabricImpl fImpl, MovedModelObject[] o) {}
	
	@Override
	public void membersRemoved(FabricImpl fImpl, PKIf[] o) {}
	
	@Override
	public void memberPurged(FabricImpl fImpl, PKIf[] o) {}
	
	/**
	 * Added ISLs give type 1, and added end ports give type 7 for targets or 4 otherwise; other
	 * object kinds are ignored. Only monitored objects reach sendEvent, which applies further
	 * switch checks.
	 */
	@Override
	public void membersAdded(FabricImpl fImpl, AbstractModelObjectImpl[] o) 
	{
		for (int i = 0; i < o.length; i++)
		{
			if (o[i] instanceof IslImpl)
			{
				int type;
				IslImpl isl = (IslImpl) o[i];
				type = 1;
				if (isMonitoring(fImpl, isl)) 
				{
					sendEvent(isl, type);
				}
			}
			else if (o[i] instanceof EndPortImpl)
			{
				EndPortImpl ep = (EndPortImpl) o[i];
				int type = ep.isTarget() ? 7 : 4;
				if (isMonitoring(fImpl, ep))
				{
					sendEvent(ep, type);
				}
			}
		}
	}

	/**
	 * Each changed entry carries a property id whose high byte selects the object kind and whose
	 * full value selects the property; only the ISL and end-port kinds produce events.
	 */
	@Override
	public void membersChanged(FabricImpl fImpl, ChangedModelObject[] o) 
	{
		for (int i = 0; i < o.length; i++)
		{
			// Null entries in the array are skipped.
			if (o[i] == null)
				continue;
			PKIf pkey = o[i].getPK();
			short propId = o[i]._propId;
			// Example: 1281 & 0xFF00 gives 1280, which selects the ISL branch, and the inner
			// switch then matches 1281 itself.
			short attrType = (short)(propId & 0xFF00);

			switch (attrType)
			{
			case 1280:
			{
				// The ISL is looked up by the first switch key of its primary key; if it is gone,
				// continue skips to the next array entry, because continue acts on the for loop
				// and not on the switch.
				IslImpl isl = fImpl.findIsl(((IslPK) pkey).getSwitchIntKey1());
				if (isl == null)
					continue;
				if (isMonitoring(fImpl, isl))
				{
					switch (propId)
					{
						case 1281:
						{
							// A null new value sends nothing; true gives type 2 and false gives
							// type 3.
							if ((Boolean) o[i].getNewValue() != null)
							{
								int type;
								if ((Boolean) o[i].getNewValue())
								{
									type = 2;
								}
								else
								{
									type = 3;
								}
								sendEvent(isl, type);
							}
							break;
						}
						default:
							break;
					}
				}
				break;
			}
			case 1536:
			{
				// End ports are found by WWN within this fabric, and their switch must also be
				// manageable and MDS on top of being monitored.
				EndPortImpl ep = SanManager.getInstance().findEndPort((WwnKey) pkey, fImpl.getPK());
				if (ep == null || ep.getSwitch() == null)
					continue;
				if(ep.getSwitch().isManageable() && ep.getSwitch().isMDS() && isMonitoring(fImpl, ep))
				{
					switch (propId)
					{
					case 1537:
					{
						int type;
						// True gives 8 for targets or 5 otherwise; false gives 9 or 6.
						if ((Boolean) o[i].getNewValue())
						{
							type = ep.isTarget() ? 8 : 5;
						}
						else
						{
							type = ep.isTarget() ? 9 : 6;
						}
						sendEvent(ep, type);
						break;
					}
					default:
						break;
					}
				}
			}
			default:
				break;
			}
		}
	}
	
	@Override
	public void modelObjectCreated(AbstractModelObjectImpl mo) {}
	
	@Override
	public void modelObjectRemoved(AbstractModelObjectImpl mo) {}
	
	@Override
	public void cdpSeedAdded(CdpSeedImpl cdpSeed) {}
	
	@Override
	public void cdpSeedRemoved(CdpSeedImpl cdpSeed) {}
	
	@Override
	public void lanOpened(LanImpl lan) {}
	
	@Override
	public void lanRemoved(CdpSeedImpl cdpSeed, LanImpl lan) {}
	
	@Override
	public void lanClosed(LanImpl lan) {}
	
	@Override
	public void lanDiscovered(LanImpl lan) {}
	
	@Override
	public void lanRediscovered(LanImpl lan) {}
	
	/**
	 * LAN counterpart of the fabric handler: Ethernet ISLs give type 10 and Ethernet ports give
	 * type 13, each only if monitored.
	 */
	@Override
	public void membersAdded(LanImpl lan, AbstractModelObjectImpl[] o) 
	{
		for (int i = 0; i < o.length; i++)
		{
			if (o[i] instanceof EthIslImpl)
			{
				int type = 10;
				EthIslImpl isl = (EthIslImpl) o[i];

				if (isMonitoring(lan, isl))
				{
					sendEvent(isl, type);
				}
			}
			else if (o[i] instanceof EthPortImpl)
			{
				EthPortImpl ep = (EthPortImpl) o[i];
				int type = 13;
				if (isMonitoring(lan, ep))
				{
					sendEvent(ep, type);
				}
			}
		}
	}
	

	@Override
	public void membersRemoved(LanImpl lan, PKIf[] pks) {}
	
	/**
	 * Uses the same property-id decoding as the fabric handler. For kind 1280 (Ethernet ISLs), a
	 * change of 1281 gives type 11 for true, 12 for false and nothing for null. For kind 2048
	 * (Ethernet ports), a change of 2049 gives 14 for true and 15 for false.
	 */
	@Override
	public void membersChanged(LanImpl lan, ChangedModelObject[] o) 
	{
		for (int i = 0; i < o.length; i++)
		{
			if (o[i] == null)
				continue;
			PKIf pkey = o[i].getPK();
			short propId = o[i]._propId;

			short attrType = (short)(propId & 0xFF00); 
			
			switch (attrType)
			{
			case 1280:
			{
				EthIslImpl isl = lan.findEthIsl((EthIslPK) pkey);
				if (isl == null)
					continue;
				if (isMonitoring(lan, isl))
				{
					switch (propId)
					{
						case 1281:
						{
							if ((Boolean) o[i].getNewValue() != null)
							{
								int type;
								if ((Boolean) o[i].getNewValue())
								{
									type = 11;
								}
								else
								{
									type = 12;
								}
								sendEvent(isl, type);
							}
							break;
						}
						default:
							break;
					}
				}
				break;
			}
			case 2048:
			{
				// The port is looked up in the LAN held by DCManager rather than in the lan
				// argument, and its switch must be manageable.
				EthPortImpl ep = DCManager.getInstance().getLan().findEthPort((SwitchIntKeyIf) pkey);
				if (ep == null || ep.getSwitch() == null)
					continue;
				
				if (ep.getSwitch().isManageable() && isMonitoring(lan, ep))
				{
					switch (propId)
					{
					case 2049:
					{
						int type;
						if ((Boolean) o[i].getNewValue())
						{
							type = 14;
						}
						else
						{
							type = 15;
						}
						sendEvent(ep, type);
						break;
					}
					default:
						break;
					}
				}
				break;
			}
			default:
				break;
			}
		}
	}

	
	@Override
	public void membersMoved(LanImpl lan, MovedModelObject[] mos) {}
	
	@Override
	public void memberPurged(LanImpl lan, PKIf[] pks) {}

    @Override
    public void dbObjectPurged(long dbid){}

    //
	// Event creation
	//

	boolean isMonitoring(FabricImpl fImpl, IslImpl isl)
	{
		// All four overloads delegate to _Def and throw NullPointerException if it was never set.
		return _Def.isMonitoring(fImpl, isl);
	}
	
	boolean isMonitoring(FabricImpl fImpl, EndPortImpl ep)
	{
		return _Def.isMonitoring(fImpl, ep);
	}

	boolean isMonitoring(LanImpl lan, EthIslImpl isl)
	{
		return _Def.isMonitoring(lan, isl);
	}
	
	boolean isMonitoring(LanImpl lan, EthPortImpl ep)
	{
		return _Def.isMonitoring(lan, ep);
	}

	/**
	 * Looks up the switch's assigned SAN license by database id and reports whether it is
	 * licensed.
	 */
	private boolean isSanSwitchLicensed(long switchId) {
		SwitchAssignedLicenseInfo sLicense=  FileLicensingHelper.getInstance().getSanLicenseInfoSwitchAssignment(switchId);
		return sLicense.isLicensed();
	}
	
	/**
	 * Builds a traffic config for a fabric ISL. Each of the three checks needs only one end to
	 * pass, and not necessarily the same end: if sw1 is manageable but not MDS and sw2 is MDS but
	 * not manageable, the ISL passes both of the first two checks.
	 */
	void sendEvent(IslImpl isl, int type)
	{
        SwitchImpl sw1 = isl.getSwitch1();
        int ifIndex1 = isl.getIfIndex1();
        SwitchImpl sw2 = isl.getSwitch2();
        int ifIndex2 = isl.getIfIndex2();

        if (!sw1.isManageable() && !sw2.isManageable()){
            return;//we won't send any events, at least one of the switch needs to be manageble.
        }
        if (!sw1.isMDS() && !sw2.isMDS()){
            return;//we won't send any events, at least one of the switch needs to be mds.
        }
        if (!isSanSwitchLicensed(sw1.getDBID()) && !isSanSwitchLicensed(sw2.getDBID())){
            return; //we won't send any events, at least one of the switch needs to be licensed.
        }
        //pick the ifIndex from switch that's manageable and not brocade.
        //if both are manageable and not brocade pick the ifindex from sw1.
        int ifIndex = sw1.isManageable() && !sw1.isBrocade() ? ifIndex1 : ifIndex2;
        
        // WwnDictionary settings are global static state, so they are saved, switched off while
        // both WWNs are turned into strings, and restored straight after.
        boolean savedEnabled = WwnDictionary.isEnabled(); // get current; must save settings
        boolean savedPrepend = WwnDictionary.isPrepend();
        WwnDictionary.setEnabled(false); // settings for .rrd file-name
		WwnDictionary.setPrepend(false);
        // The name is both WWNs with colons removed, each followed by its own interface index,
        // whichever side is polled, so the name follows the ISL's fixed switch order.
        String rrd = sw1.getWwn().toString().replaceAll(":", "") + "_" + ifIndex1 + "_" + sw2.getWwn().toString().replaceAll(":", "") + "_" + ifIndex2 + ".rrd";
        WwnDictionary.setEnabled(savedEnabled); // restore settings
		WwnDictionary.setPrepend(savedPrepend);
        // The polling address follows the same sw1-or-sw2 rule as ifIndex, so the OIDs and the
        // polled device match; the two OIDs are two counter bases with the interface index
        // appended.
        PmConfig pc = new PmConfig( 
        		rrd, 
        		sw1.isManageable() && !sw1.isBrocade() ? sw1.getInetAddress().getHostAddress() : sw2.getInetAddress().getHostAddress(),  
        		sw1.getName() + " " + IfIndexUtil.ifIndexToName(ifIndex1) + " - " + sw2.getName() + " " + IfIndexUtil.ifIndexToName(ifIndex2) +" Traffic",
        		"Rx,Tx Bytes/sec",  
        		new String[] { "1.3.6.1.2.1.31.1.1.1.6." + ifIndex, "1.3.6.1.2.1.31.1.1.1.10."+ ifIndex },
        		 PmConfig.LABELS, 
        		String.valueOf(isl.getSpeed()),
        		0,
        		1
        	);

    	// %s>=%d%% is left as format specifiers because nothing formats the string here, so %%
    	// must stay doubled to yield one percent sign when it is formatted; the Port field repeats
    	// the first interface name.
    	String msgStr = "ISL:" + sw1.getName() + " " + IfIndexUtil.ifIndexToName(ifIndex1) + " - " + sw2.getName() + " " + IfIndexUtil.ifIndexToName(ifIndex2) + ""
    				+  ",  " + IfIndexUtil.ifIndexToName(ifIndex1) + ", Port: " + IfIndexUtil.ifIndexToName(ifIndex1)
    				+   ", VSAN: "
    				+ isl.getVsansAsString() + ", %s>=%d%%, Speed :"
    				+ DisplayUtil.formatSpeed(isl.getSpeed());
    	
    	pc.setMsgString(msgStr);
    	pc.setIfname(IfIndexUtil.ifIndexToName(ifIndex1));
    	pc.setEntity(sw1.getName() + " " + IfIndexUtil.ifIndexToName(ifIndex1) + " - " + sw2.getName() + " " + IfIndexUtil.ifIndexToName(ifIndex2));
    	
    	// Adds optional error and discard counters: each joins two OIDs for the polled interface
    	// with a plus sign inside a single string, giving one config labelled Discard and one
    	// labelled Error.
    	if (PmCollect._CollectErrorDiscard)
    	{	
			PmErrorDiscardConfig edconf = new PmErrorDiscardConfig( 
					"Total Counts",  
					new String[] { "1.3.6.1.2.1.2.2.1.13." +  ifIndex + "+" + "1.3.6.1.2.1.2.2.1.19." + ifIndex  },
					new String[] { "Discard" }
				);
			pc.addErrorDiscardConfig(edconf);

			edconf = new PmErrorDiscardConfig( 
				"Total Counts",  
				new String[] { "1.3.6.1.2.1.2.2.1.14." +  ifIndex + "+" + "1.3.6.1.2.1.2.2.1.20." + ifIndex  },
				new String[] { "Error" }
			);
			pc.addErrorDiscardConfig(edconf);
    	}

    	PmEvent pe = new PmEvent(pc, type);

    	sendEvent(pe);
    	

	}
	
	/**
	 * Falls back to the address's string form, with any "//" removed, when sysName is null or
	 * empty.
	 */
	String getName(InetAddress ip, String sysName)
		{
			if( (sysName == null) || (sysName.length() <= 0) )
			{
				return ip.toString().replaceAll("//", "");
			}
			else
			{
				return sysName;
			}
		}
	
	/**
	 * Builds a traffic config for an Ethernet ISL, first deciding which end to poll from the
	 * interface names.
	 */
	void sendEvent(EthIslImpl isl, int type)
	{
		EthSwitchImpl sw1 = isl.getSwitch1();
		EthSwitchImpl sw2 = isl.getSwitch2();
		
		int ifIndex1 = isl.getIfIndex1();

        InetAddress ip1 = sw1.getInetAddress();
        long   		speed1  = isl.getSpeed();
        String 		sname1  = sw1.getName();
		
        InetAddress ip2 = sw2.getInetAddress();
        int	  ifIndex2 = isl.getIfIndex2();
        String sname2  = sw2.getName();

        // When one end's interface name starts with "up", the other end is polled. Both addresses
        // become that other switch's address, and its index and name move into the first slot.
        // Example: if port1 starts with "up", ip1 and ip2 become sw2's address, ifIndex1 becomes
        // port2's index and ifIndex2 becomes port1's. Port2 is tested first, so if both ports
        // match, only the port2 branch runs.
        if (isl.getPort2().getIfname().startsWith("up"))
        {
            ip2 = sw1.getInetAddress();
        }
        else if (isl.getPort1().getIfname().startsWith("up"))
        {
            ip1 = sw2.getInetAddress();

            ifIndex1 = isl.getIfIndex2();
            ip2 = ip1;
            ifIndex2 = isl.getIfIndex1();
            
            sname2	= sw1.getName();
            sname1 	= sw2.getName();

        }

        // The polled interface is whichever index sits first after the swap.
        int ifIndex = ifIndex1;

        if (!sw1.isManageable() && !sw2.isManageable()){
            return;
        }
        
        // At least one of the two switches must have LAN PM collection enabled in GlobalDCManager.
        if(!GlobalDCManager.getInstance().isLanSwitchPmCollect(sw1.getDBID()) && !GlobalDCManager.getInstance().isLanSwitchPmCollect(sw2.getDBID()))
        {
            return;//we won't send any events, pmcollect is disabled.
        }

        // Dots in each address are replaced by X, so after a swap both halves of the name can
        // carry the same address.
        String rrd = ip1.getHostAddress().replace(".", "X") + "_" + ifIndex1 + "_" + ip2.getHostAddress().replace(".", "X") + "_" + ifIndex2 + ".rrd";
        
		String switchIpToUse=ip1.getHostAddress();
		
		// Polls ip1, which after the swap belongs to the non-"up" side; display names fall back to
		// the address when a switch name is empty.
		PmConfig pc = new PmConfig( 
				rrd,
				switchIpToUse,  
				getName(ip1,sname1)  + " " + IfIndexUtil.ifIndexToName(ifIndex1) + " - " + getName(ip2,sname2) + " " + IfIndexUtil.ifIndexToName(ifIndex2) +" Traffic",
				"Rx,Tx Bytes/sec",  
				new String[] { "1.3.6.1.2.1.31.1.1.1.6." + ifIndex, "1.3.6.1.2.1.31.1.1.1.10." + ifIndex },
				PmConfig.LABELS, 
				String.valueOf(speed1),
				0,
				10
			);
		
		PM._Logger.debug("found isl "+getName(ip1,sname1) + " " + IfIndexUtil.ifIndexToName(ifIndex1) + " - " + getName(ip2,sname2) + " " + IfIndexUtil.ifIndexToName(ifIndex2));
		
		// LAN error counters are gated by the metadata flag rather than by the SAN-side
		// _CollectErrorDiscard.
		if (PmCollect.getMetaData()._collectLanError)
		{
				PmErrorDiscardConfig edconf = new PmErrorDiscardConfig( 
						"Total Counts",  
						new String[] { "1.3.6.1.2.1.2.2.1.13." +  ifIndex + "+" + "1.3.6.1.2.1.2.2.1.19." + ifIndex  },
						new String[] { "Discard" }
					);
				pc.addErrorDiscardConfig(edconf);
				
				edconf = new PmErrorDiscardConfig( 
						"Total Counts",  
						new String[] { "1.3.6.1.2.1.2.2.1.14." +  ifIndex + "+" + "1.3.6.1.2.1.2.2.1.20." + ifIndex  },
						new String[] { "Error" }
					);
				pc.addErrorDiscardConfig(edconf);
		}


    	PmEvent pe = new PmEvent(pc, type);

    	sendEvent(pe);
	}
	
	/**
	 * Skips ports with no switch, on a non-MDS switch, with interface index 0, or whose switch has
	 * no SAN license.
	 */
	void sendEvent(EndPortImpl ep, int type)
	{
		SwitchImpl sw = ep.getSwitch();
		
		if (sw == null || !sw.isMDS() || ep.getIfIndex() == 0) 
			return;
        if(!isSanSwitchLicensed(sw.getDBID()))
        {
        	return;//dont send any events, needs to be licensed for sending events.
        }

        // Here the WWN settings stay off for the whole config build and are restored only after
        // the error/discard configs are added.
        boolean savedEnabled = WwnDictionary.isEnabled(); // get current; must save settings
        boolean savedPrepend = WwnDictionary.isPrepend();
        WwnDictionary.setEnabled(false); // settings for .rrd file-name
		WwnDictionary.setPrepend(false);
        int ifIndex = ep.getIfIndex();
        // The file name is the port WWN without colons; the last argument is 4 for targets and 3
        // otherwise.
        PmConfig pc = new PmConfig( 
        		ep.getPortWwn().toString().replaceAll(":","") + ".rrd", 
        		sw.getInetAddress().getHostAddress(), 
        		ep.getName(), 
        		"Rx,Tx Bytes/sec",  
        		new String[] { "1.3.6.1.2.1.31.1.1.1.6." + ep.getIfIndex(), "1.3.6.1.2.1.31.1.1.1.10."+ ep.getIfIndex() },
        		PmConfig.LABELS, 
        		String.valueOf(ep.getSpeed()),
        		0,
        		ep.isTarget() ? 4 : 3
        	);
        
    	// The prefix is Storage for targets and Host otherwise, with the same unformatted %s and
    	// %d placeholders as the ISL message.
    	String msgStr = (ep.isTarget() ? "Storage:" : "Host:")
    				+ ep.getName() + ", Port:" + IfIndexUtil.ifIndexToName(ifIndex)
    				+ ", VSAN:"
    				+ ep.getVsan() + ", %s>=%d%%, Speed:"
    				+ DisplayUtil.formatSpeed(ep.getSpeed());
    	
    	pc.setMsgString(msgStr);
    	pc.setEntity(ep.getName());
	    pc.setIfname(IfIndexUtil.ifIndexToName(ifIndex));

	    if (PmCollect._CollectErrorDiscard)
	    {	
			PmErrorDiscardConfig edconf = new PmErrorDiscardConfig( 
					"Total Counts",  
					new String[] { "1.3.6.1.2.1.2.2.1.13." +  ifIndex + "+" + "1.3.6.1.2.1.2.2.1.19." + ifIndex  },
					new String[] { "Discard" }
				);
			pc.addErrorDiscardConfig(edconf);

			edconf = new PmErrorDiscardConfig( 
				"Total Counts",  
				new String[] { "1.3.6.1.2.1.2.2.1.14." +  ifIndex + "+" + "1.3.6.1.2.1.2.2.1.20." + ifIndex  },
				new String[] { "Error" }
			);
			pc.addErrorDiscardConfig(edconf);
    	}
        WwnDictionary.setEnabled(savedEnabled); // restore settings
		WwnDictionary.setPrepend(savedPrepend);

    	PmEvent pe = new PmEvent(pc, type);

    	sendEvent(pe);
	}
	
	/**
	 * Needs a manageable switch, a nonzero interface index and LAN PM collection enabled for that
	 * switch. The file name is the address with dots as X, then the index and a fixed ethintf
	 * suffix, which differs in form from the two-address Ethernet ISL names.
	 */
	void sendEvent(EthPortImpl ep, int type)
	{
		EthSwitchImpl sw = ep.getSwitch();
		
		if (sw == null || !sw.isManageable() || ep.getIfIndex() == 0)
			return;
        if(!GlobalDCManager.getInstance().isLanSwitchPmCollect(sw.getDBID())){
            return; //don't send any events, pmcollect is disabled.
        }

        InetAddress ip = sw.getInetAddress();

        int ifIndex = ep.getIfIndex();
        String rrd = ip.getHostAddress().replace(".", "X") + "_" + ifIndex + "_" + "ethintf" + ".rrd";
        String name = ep.getIfname();


        // Speed comes from the port's getIfSpeed rather than the getSpeed used for ISLs.
        long   		speed  = ep.getIfSpeed();

        PmConfig pc = new PmConfig( 
				rrd,  
				ip.getHostAddress(), 
				name,
				"Rx,Tx Bytes/sec",  
				new String[] { "1.3.6.1.2.1.31.1.1.1.6." + ifIndex, "1.3.6.1.2.1.31.1.1.1.10."+ ifIndex }, 
				PmConfig.LABELS, 
				String.valueOf(speed),
				0,
				11
			);
        // The same LAN metadata flag used for Ethernet ISLs gates the two error/discard configs
        // here.
        if (PmCollect.getMetaData()._collectLanError)
        {	
		PmErrorDiscardConfig edconf = new PmErrorDiscardConfig( 
				"Total Counts",  
				new String[] { "1.3.6.1.2.1.2.2.1.13." +  ifIndex + "+" + "1.3.6.1.2.1.2.2.1.19." + ifIndex  },
				new String[] { "Discard" }
			);
		pc.addErrorDiscardConfig(edconf);

		edconf = new PmErrorDiscardConfig( 
			"Total Counts",  
			new String[] { "1.3.6.1.2.1.2.2.1.14." +  ifIndex + "+" + "1.3.6.1.2.1.2.2.1.20." + ifIndex  },
			new String[] { "Error" }
		);
		pc.addErrorDiscardConfig(edconf);
    	}
		
		PmEvent pe = new PmEvent(pc, type);

		sendEvent(pe);
	}
}
