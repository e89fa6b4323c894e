/*
 * Configures FCoE virtual interfaces between a pair of switches, using SNMP and, for some
 * switches, a CLI command object. It also answers related queries: VLAN-VSAN mappings, enabled
 * features, and which switches or ports can take a VE link. Each switch call first resolves a key
 * to an EthSwitchImpl through the DCManager cache, then looks up the SNMP peer in snmpPeerMap,
 * which setUserCredentials fills and clearCache empties, so most operations expect
 * setUserCredentials to have run for the switches involved. Per-switch work in configureFCoE,
 * getNPVSwitchList and getVEFCoESwitchList runs on one new thread per item, and the caller blocks
 * until a shared counter reaches zero or every thread is joined.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.zm.VsanOb;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.IntPair;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationCommandsFactory;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationHelper;
import com.cisco.dcbu.lib.util.fcoe.StatusMsg;
import com.cisco.dcbu.lib.util.vsif.VSifObj;
import com.cisco.dcbu.sm.common.model.EthIslBase;
import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.FCoEConfigObj;
import com.cisco.dcbu.sm.common.model.LanBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthIslImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;

import java.io.IOException;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FCoEConfigurationImpl implements FCoEConfigurationRif {

	/**
	 * MIB column OIDs are resolved once at class load from their MIB node names. The oper-state
	 * column is the root that getVLANVSANMappings walks, and the row-status column gets a
	 * per-mapping index appended in createVLANVSANMappings.
	 */
	static final int[] _cfcoeVlanOperStateOid = MibNode
			.get("cfcoeVLANOperState").getOid();
	static final int[] _cfcoeVlanRowStatusOid = MibNode
			.get("cfcoeVLANRowStatus").getOid();
	static Logger _logger = LogManager.getLogger("fms.fcoe");

	private SessionRif _session;
	/**
	 * Per-switch SNMP peers built from user-supplied credentials, keyed by switch key. Only
	 * setUserCredentials fills this map; it and clearCache empty it. The configure, check and
	 * query methods read it and pass whatever it holds, null included, down to the helpers.
	 */
	private HashMap<PKIf, SnmpPeer> snmpPeerMap = new HashMap<PKIf, SnmpPeer>();
	
	/**
	 * Card types that can carry FCoE, copied once from FRUConstants by the static block below;
	 * getFilteredPortChannels tests each slot's card type against this list with contains.
	 */
	public static List<Integer> fcoeCardTypes = new ArrayList<Integer>();
	static 	{
		int[] fcoeAllowedCardTypes = FRUConstants.getAllFCoECapableCardTypes();
		for(int i=0;i<fcoeAllowedCardTypes.length;i++) {
			fcoeCardTypes.add(fcoeAllowedCardTypes[i]);
		}
	}
		
	/**
	 * @see com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif#init(com.cisco.dcbu.sm.common.rif.SessionRif)
	 */
	@Override
	public void init(SessionRif session) throws RemoteException {
		// Only the first non-null session passed in is stored; later calls leave it unchanged.
		if (_session == null)
			_session = session;
	}
	
	/**
	 * @see com.cisco.dcbu.sm.common.rif.FCoEConfigurationRif#configureFCoE(com.cisco.dcbu.sm.common.model.FCoEConfigObj[])
	 */
	@Override
	public StatusMsg[] configureFCoE(FCoEConfigObj[] swConfigObjects)
			throws RemoteException {
		if (_logger.isDebugEnabled())
			_logger.debug("FCoEConfigurationImpl: configureFCoE(), Trying to configure VE FCoE");
		
		// The two switches for the whole batch come from the first config object's
		// switch-to-interface map, and every object in the array is configured on this same pair.
		// Which switch counts as the first follows the map's key iteration order.
		PKIf[] swPKs = swConfigObjects[0]
				.getSwitchObj().keySet()
				.toArray(new PKIf[2]);
		PKIf sw1 = swPKs[0];
		PKIf sw2 = swPKs[1];
		
		EthSwitchImpl sw1Impl;
		try {
			sw1Impl = findSwitch(sw1);
		} catch (UnknownHostException e1) {
			_logger.error("FCoEConfigurationImpl: configureFCoE(), Failed to find Switch "+sw1, e1);
			throw new RemoteException(e1.getMessage());
		}

		EthSwitchImpl sw2Impl;
		try {
			sw2Impl = findSwitch(sw2);
		} catch (UnknownHostException e1) {
			_logger.error("FCoEConfigurationImpl: configureFCoE(), Failed to find Switch "+sw2, e1);
			throw new RemoteException(e1.getMessage());
		}
		
		// These sets hold the vfc ids already present on each switch. They are read to pick free
		// ids and grow as ids are handed out below, so two objects in one batch do not get the
		// same id.
		TreeSet<Integer> vfcIDsSw1;
		TreeSet<Integer> vfcIDsSw2;
		try {
			//Get the vsif Ids from device and build a sorted tree.
			vfcIDsSw1 = buildExistingViglessVifIdsSet(sw1Impl.getBase(), snmpPeerMap.get(sw1Impl.getPK()));
			vfcIDsSw2 = buildExistingViglessVifIdsSet(sw2Impl.getBase(), snmpPeerMap.get(sw2Impl.getPK()));
		} catch (SnmpException ex) {
			_logger.error("FCoEConfigurationImpl: configureFCoE(), Failed to build vfc ids list.", ex);
			throw new RemoteException("Failed to get available vsif id.\nError: "+ex.getMessage());
		}

		// A command object is made for each switch up front and shared by all worker threads of
		// this call; the finally block below disconnects both after the wait loop ends or throws.
		FCoEConfigCommandsIf fcoeCmdObj1 = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(null, snmpPeerMap.get(sw1Impl.getPK()), sw1Impl.getBase());
		FCoEConfigCommandsIf fcoeCmdObj2 = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(null, snmpPeerMap.get(sw2Impl.getPK()), sw2Impl.getBase());
		
		try {
			//Get a CLI object on switch1, if it is not CLI enabled, then use SNMP to configure the switch
			if (sw1Impl.getBase().isNuovaFamily()) // NX-OS Family
				fcoeCmdObj1.connect();
		} catch (Exception ex) {
			_logger.error("FCoEConfigurationImpl: configureFCoE(), Failed to get terminal connection on "+sw1Impl.getBase().getSysName(), ex);
			throw new RemoteException("Failed to get CLI connection to the switch "+sw1Impl.getBase().getSysName()+". Reason :"+ex.getMessage());
		}
		try {
			//Get a CLI object on switch2, if it is not CLI enabled, then use SNMP to configure the switch
			if (sw2Impl.getBase().isNuovaFamily()) // NX-OS Family
				fcoeCmdObj2.connect();
		} catch (Exception ex) {
			_logger.error("FCoEConfigurationImpl: configureFCoE(), Failed to get terminal connection on "+sw2Impl.getBase().getSysName(), ex);
			throw new RemoteException("Failed to get CLI connection to the switch "+sw2Impl.getBase().getSysName()+". Reason :"+ex.getMessage());
		}
		
		StatusMsg[] statusMsgs;
		try {
			statusMsgs = new StatusMsg[swConfigObjects.length];
			// Counts workers still running. The lock is held while threads are started and while
			// waiting, and each worker decrements and notifies before it ends, so the wait loop
			// returns only after every started worker has finished.
			SyncedInt pendingConfigs = new SyncedInt(0);
			synchronized (pendingConfigs.getLock()) {
				for(int i=0;i<swConfigObjects.length;i++) {
					int pVsifId1 = 0;
					int pVsifId2 = 0;
					int vfcIfIndex1 = 0;
					int vfcIfIndex2 = 0;
					boolean isImplicitBindingSw1 = false;
					boolean isImplicitBindingSw2 = false;
					
					// Non-empty vsif indexes mean the caller already chose the vfc ifIndexes,
					// first for switch one and second for switch two. They are only converted to
					// vfc ids and checked against ids in use; a clash on either switch sets a
					// status 2 message for this entry and skips it without starting a worker.
					if (swConfigObjects[i].getVsifIndexes().size() > 0) {
						ArrayList<Integer> vsifIndexes = swConfigObjects[i].getVsifIndexes();
						
						pVsifId1 = IfIndexUtil.ifindexToVfcIndex(vsifIndexes.get(0));
						pVsifId2 = IfIndexUtil.ifindexToVfcIndex(vsifIndexes.get(1));
						
						if (vfcIDsSw1.contains(pVsifId1)) {
							statusMsgs[i] = new StatusMsg(2, "<html>VFC Id " +
                                       pVsifId1 + " already used on switch " +
                                       sw1Impl.getBase().getSysName() + ".</html>");
							continue;
						} else if (vfcIDsSw2.contains(pVsifId2)) {
							statusMsgs[i] = new StatusMsg(2, "<html>VFC Id " +
                                       pVsifId2 +
                                       " already used on switch " +
                                       sw2Impl.getBase().getSysName() + ".</html>");
							continue;
						}
					} else { 
						// Empty indexes mean ids are picked here. A switch that supports implicit
						// binding derives its vfc name from its own interface name; any other
						// switch takes the next free id on that switch alone, unless neither
						// switch supports implicit binding.
						isImplicitBindingSw1 = FCoEConfigurationHelper.isVfcImplicitBindingSupported(sw1Impl.getBase());
						isImplicitBindingSw2 = FCoEConfigurationHelper.isVfcImplicitBindingSupported(sw2Impl.getBase());
						//Get the vfc id from the free ids of the sorted tree, or derive the vfc name
						//from the interface name if the switch supports implicit binding.
						String interfaceName;
						String vfcNameStr;
						// getLastId returns the end of the run of ids starting at 1, so for an
						// explicit-binding switch with ids {1,2,3,7} the new id is 4, and with
						// {2,3} it is 1.
						if (isImplicitBindingSw1 || isImplicitBindingSw2) {
							if (!isImplicitBindingSw1)	{
								//explicit binding
								pVsifId1 = getLastId(vfcIDsSw1)+1;
								vfcNameStr = "vfc"+pVsifId1;
								vfcIfIndex1 = sw1Impl.getBase().nameToIfIndex(vfcNameStr);
							} else {
								//implicit binding
								interfaceName = swConfigObjects[i].getInterfaceForSwitch(sw1Impl.getPK());
								vfcNameStr = IfIndexUtil.generateVFCNameFromInterfaceName(interfaceName);
								vfcIfIndex1 = sw1Impl.getBase().nameToIfIndex(vfcNameStr);
								pVsifId1 = IfIndexUtil.ifindexToVfcIndex(vfcIfIndex1);
							}
							if (!isImplicitBindingSw2) {
								//explicit binding
								pVsifId2 = getLastId(vfcIDsSw2)+1;
								vfcNameStr = "vfc"+pVsifId2;
								vfcIfIndex2 = sw2Impl.getBase().nameToIfIndex(vfcNameStr);	
							} else {
								//implicit binding
								interfaceName = swConfigObjects[i].getInterfaceForSwitch(sw2Impl.getPK());
								vfcNameStr = IfIndexUtil.generateVFCNameFromInterfaceName(interfaceName);
								vfcIfIndex2 = sw2Impl.getBase().nameToIfIndex(vfcNameStr);
								pVsifId2 = IfIndexUtil.ifindexToVfcIndex(vfcIfIndex2);
							}
						}
						else {
							//Get the new vfc Id as last common Id + 1, use the same id for both sw.
							pVsifId1 = getLastCommonId(vfcIDsSw1, vfcIDsSw2)+1;
							pVsifId2 = pVsifId1;
							vfcNameStr = "vfc" + pVsifId1;
							vfcIfIndex1 = sw1Impl.getBase().nameToIfIndex(vfcNameStr); 
							vfcIfIndex2 = vfcIfIndex1;
						}
					
						// The chosen ifIndexes are stored back on the config object, first switch
						// then second, because the worker reads them from there and not from these
						// locals.
						ArrayList<Integer> vsifIndexes = new ArrayList<Integer>();
						vsifIndexes.add(vfcIfIndex1);
						vsifIndexes.add(vfcIfIndex2);
						swConfigObjects[i].setVsifIndexes(vsifIndexes);
					}
						
					// The counter is raised before the worker starts, so the worker's later
					// decrement always has a matching increment.
					pendingConfigs.increment();
					getFCoEConfigThread(sw1Impl, sw2Impl, statusMsgs, swConfigObjects[i], fcoeCmdObj1,  
							fcoeCmdObj2, isImplicitBindingSw1, isImplicitBindingSw2, 
							sw1, sw2, i, pendingConfigs).start();
					
					// Ids are recorded before the worker has configured them, so later objects in
					// this loop skip them whether or not this configuration succeeds.
					vfcIDsSw1.add(pVsifId1);
					vfcIDsSw2.add(pVsifId2);
				}
		
				// The loop re-checks the count after each wake-up and leaves only when every
				// started worker has decremented it.
				while (pendingConfigs.get() > 0) {
					pendingConfigs.wait();
				}
			}
		} catch (Exception ex) {
			_logger.error("FCoEConfigurationImpl: configureFCoE(), Failed to configure vfc interfaces.", ex);
			throw new RemoteException("Failed to configure FCoE.\n Error:"+ex.getMessage());
		}finally {
			// Both command objects are disconnected whether configuration succeeded or threw,
			// including a switch whose connect step was skipped because it is not in the Nuova
			// family.
			fcoeCmdObj1.disconnect();
			fcoeCmdObj2.disconnect();
		}
		// One entry per input object, in input order. Entries skipped for an id clash carry status
		// 2, and an entry stays null only if its worker hit an unexpected exception.
		return statusMsgs;
	}

	/**
	 * Get the runnable thread 
	 * @param sw1Impl
	 * @param sw2Impl
	 * @param statusMsgs
	 * @param swConfigObject
	 * @param fcoeCmdObj1
	 * @param fcoeCmdObj2
	 * @param isImplicitBindingSw1
	 * @param isImplicitBindingSw2
	 * @param sw1PK
	 * @param sw2PK
	 * @param index
	 * @param pendingConfigs
	 */
	private Thread getFCoEConfigThread(final EthSwitchImpl sw1Impl, 
			final EthSwitchImpl sw2Impl, 
			final StatusMsg[] statusMsgs, 
			final FCoEConfigObj swConfigObject, 
			final FCoEConfigCommandsIf fcoeCmdObj1, 
			final FCoEConfigCommandsIf fcoeCmdObj2,
			final boolean isImplicitBindingSw1, 
			final boolean isImplicitBindingSw2, 
			final PKIf sw1PK, 
			final PKIf sw2PK, 
			final int index,
			final SyncedInt pendingConfigs) {
		// The worker configures the first switch, then the second, then checks the Ethernet
		// configuration on both. It writes one StatusMsg at its index before decrementing the
		// counter on every path except the outer catch.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					StringBuilder sw1StatusStr = new StringBuilder();
					StringBuilder sw2StatusStr = new StringBuilder();
					int pVsifIndex1 = 0;
					int pVsifIndex2 = 0;
					
					//Get the vsif ids for interfaces
					ArrayList<Integer> vsifIndexes = swConfigObject.getVsifIndexes();
					// configureFCoE stores the indexes before the thread starts, so this branch
					// normally runs; with an empty list both stay 0, and the names are looked up
					// for ifIndex 0.
					if (vsifIndexes.size() > 0) {
						pVsifIndex1 = vsifIndexes.get(0);
						pVsifIndex2 = vsifIndexes.get(1);
					}
					
					//Get the interface names from ifIndex
					String vfcNameStr1 = sw1Impl.ifIndexToName(pVsifIndex1);
					String vfcNameStr2 = sw2Impl.ifIndexToName(pVsifIndex2);

					//Build the vsan and vlan lists from the (vlan, vsan) mappings; they are used to find if a vlan
					//is added to trunk port and to configure interconnect port
					List<String> vsans = new ArrayList<String>();
					List<String> vlans = new ArrayList<String>();
					HashMap<Integer, Integer> mappings = swConfigObject.getMappings();
					Integer[] vsanArr = mappings.values().toArray(new Integer[mappings.size()]);
					for (int j=0;j<vsanArr.length;j++)	{
						vsans.add(Integer.toString(vsanArr[j]));
					}
					Integer[] vlanArr = mappings.keySet().toArray(new Integer[mappings.size()]);
					for (int j=0;j<vlanArr.length;j++)	{
						vlans.add(Integer.toString(vlanArr[j]));
					}
				
					//Configure and enable the intern connect interface
					String interfaceSw1 = swConfigObject.getSwitchObj().get(sw1PK);
					String interfaceSw2 = swConfigObject.getSwitchObj().get(sw2PK);
					//First configure the first switch
					//Next configure the second switch
					try {
						// A failure on the first switch stops the worker before the second switch
						// is touched, and the status carries only the error text.
						configureFCoE(sw1Impl.getBase(), snmpPeerMap.get(sw1Impl.getPK()), interfaceSw1, vsans, vfcNameStr1, pVsifIndex1, isImplicitBindingSw1, swConfigObject.getVFCModeForSwitch(sw1PK));
					} catch (Exception ex) {
						statusMsgs[index] = new StatusMsg(2, "<html>"+ex.getMessage()+"</html>");
						pendingConfigs.decrement();
						synchronized (pendingConfigs) {
							pendingConfigs.notifyAll();
						}
						return;
					}
					
					sw1StatusStr.append(vfcNameStr1+" created, bound and enabled on switch "+ sw1Impl.getBase().getSysName()+". ");
					
					try {
						// If the second switch fails, the message keeps the first switch's success
						// text, so the user can see that the first vfc exists while the second
						// does not.
						configureFCoE(sw2Impl.getBase(), snmpPeerMap.get(sw2Impl.getPK()), interfaceSw2, vsans, vfcNameStr2, pVsifIndex2, isImplicitBindingSw2, swConfigObject.getVFCModeForSwitch(sw2PK));
					} catch (Exception ex) {
						sw1StatusStr.append("<br>"+ex.getMessage());
						statusMsgs[index] = new StatusMsg(2, "<html> "+sw1StatusStr.toString()+"</html>");
						pendingConfigs.decrement();
						synchronized (pendingConfigs) {
							pendingConfigs.notifyAll();
						}
						return;
					}

					sw2StatusStr.append(vfcNameStr2+" created, bound and enabled on switch "+ sw2Impl.getBase().getSysName()+".");
					
					//Check the ethernet configuration
					boolean sw1EthConfig = false;
					boolean sw2EthConfig = false;
					// The Ethernet checks run only after both vfcs exist and never fail the entry.
					// An exception leaves the flag false and adds a "missing ethernet
					// configuration" note, which turns the status from 1 into 3.
					try {
						sw1EthConfig = FCoEConfigurationHelper.checkDeviceConfiguration(sw1Impl.getBase(), snmpPeerMap.get(sw1Impl.getPK()), fcoeCmdObj1, interfaceSw1, vlans, false, null);
					} catch (IOException e) {
						_logger.error("FCoEConfigurationImpl: getFCoEConfigThread(), failed to check/configure ethernet interface "+interfaceSw1+" on switch "+sw1Impl.getName()+" .", e);
						sw1StatusStr.append("Missing ethernet configuration on switch "+sw1Impl.getBase().getSysName()+"." );
					} catch (Exception e) {
						_logger.error("FCoEConfigurationImpl: getFCoEConfigThread(), failed to check/configure ethernet interface "+interfaceSw1+" on switch "+sw1Impl.getName()+" .", e);
						sw1StatusStr.append("Missing ethernet configuration on switch "+sw1Impl.getBase().getSysName()+". Error :"+e.getMessage());
					}
					try {
						sw2EthConfig = FCoEConfigurationHelper.checkDeviceConfiguration(sw2Impl.getBase(), snmpPeerMap.get(sw2Impl.getPK()), fcoeCmdObj2, interfaceSw2, vlans, false, null);
					} catch (IOException e) {
						_logger.error("FCoEConfigurationImpl: getFCoEConfigThread(), failed to check/configure ethernet interface "+interfaceSw2+" on switch "+sw2Impl.getName()+" .", e);
						sw2StatusStr.append("Missing ethernet configuration on switch "+sw2Impl.getBase().getSysName()+"." );
					} catch (Exception e) {
						_logger.error("FCoEConfigurationImpl: getFCoEConfigThread(), failed to check/configure ethernet interface "+interfaceSw2+" on switch "+sw2Impl.getName()+" .", e);
						sw2StatusStr.append("Missing ethernet configuration on switch "+sw2Impl.getBase().getSysName()+". Error :"+e.getMessage());
					}
					//1 when both ethernet configurations are fine, otherwise 3
					int status = 1;
					if (!sw1EthConfig || !sw2EthConfig)
						status = 3;
					
					statusMsgs[index] = new StatusMsg(status, "<html>" + sw1StatusStr.toString() +
                                    "<br>" + sw2StatusStr.toString() +
                                    "</html>");
							
					pendingConfigs.decrement();
					synchronized (pendingConfigs) {
						pendingConfigs.notifyAll();
					}
				} catch (Exception e) {
					// An unexpected exception still releases the waiting caller, but no StatusMsg
					// is written, so the caller's array holds null at this index.
					_logger.error("FCoEConfigurationImpl: getFCoEConfigThread(), Unexpected exception occurred while configuring FCoE.", e);
					pendingConfigs.decrement();
					synchronized (pendingConfigs) {
						pendingConfigs.notifyAll();
					}
				}
			}
		};
		
		// The thread is returned unstarted; configureFCoE starts it only after incrementing the
		// counter.
		Thread retThread = new Thread(runnable);
		
		return retThread;
	}
	
	/**
	 * Applies one side of the link: the helper creates and binds the vfc, then its admin state is
	 * set with the given mode and the first VSAN. Each step rethrows its SnmpException as a plain
	 * Exception whose message names the failed step, and the worker copies that message into the
	 * status text. vsans must be non-empty, or vsans.get(0) throws before the admin-state set.
	 */
	private void configureFCoE(SwitchAttrIf selectedSwitch, SnmpPeer peer, String interfaceName, List<String> vsans, String vfcNameStr, int pVsifIndex, boolean isImplicitBinding, int mode) throws Exception {
	
		if (_logger.isDebugEnabled()) _logger.debug("FCoEConfigurationImpl: configureFCoE(), Configuring VE FCoE " + vfcNameStr + "  on switch " + selectedSwitch.getName());
	
		try {
			//Create VFC interface, bind it to the interface and then enable it.
			FCoEConfigurationHelper.cretaeFCoE(selectedSwitch, peer, interfaceName, vsans, vfcNameStr, pVsifIndex, isImplicitBinding);
		} catch (SnmpException e) {
			_logger.error("Failed to configure "+vfcNameStr+" on switch "+selectedSwitch.getName()
				+" Reason : ", e);
			throw new Exception("vfc creation/binding failed on switch "+selectedSwitch.getName()
				+". Reason : "+e.getMessage());
		}
		
		if (_logger.isDebugEnabled())
			_logger.debug("FCoEConfigurationImpl: configureFCoE(), Setting the VFC Admin mode to E on switch "+selectedSwitch.getName());
			
		try {
			//Enable the VFC
			FCoEConfigurationHelper.sendSetAdminStatePdu(selectedSwitch, peer, mode, vfcNameStr, pVsifIndex, vsans.get(0));
		} catch (SnmpException e) {
			_logger.error("Failed to change admin mode for "+vfcNameStr+" on switch "+selectedSwitch.getName()
					+" Reason : ", e);
			throw new Exception(vfcNameStr+" created and bound on switch "+selectedSwitch.getName()
				+", vfc failed to enable. Reason : "+e.getMessage());
		}
	}

	/**
	 * Get the list of vfc ids from switch, create a set of integers and return
	 * @param selectedSwitch
	 * @param peer
	 * @return the sorted set of existing vfc ids
	 * @throws SnmpException 
	 */
	private TreeSet<Integer> buildExistingViglessVifIdsSet(IfIndexIf selectedSwitch,
			SnmpPeer peer) throws SnmpException {
		// Reads the switch's virtual-interface table through the given peer and returns the vfc
		// ids it reports as a sorted set, which the id pickers walk in ascending order.
		VSifObj lVSifObj =
			VSifObj.get(peer, selectedSwitch, (byte) 6);
		
		return lVSifObj.getVFCIdsSet();
	}
	
	/**
	 * Merge idsSet2 into idsSet1 and find the last id of the consecutive run starting at 1,
	 * the next free common vfc id is this value + 1
	 * @param idsSet1 
	 * @param idsSet2 
	 * @return
	 */
	private int getLastCommonId(TreeSet<Integer> idsSet1, TreeSet<Integer> idsSet2) {
		// nextIndex is the smallest id not yet seen in the run 1, 2, 3 and so on, and the first id
		// above it ends the scan. With {1,2,4} and {3,6} the union {1,2,3,4,6} stops at 6 with
		// nextIndex 5, so 4 is returned. An empty union returns 0.
		int nextIndex = 1;
		
		// addAll changes idsSet1 in place, so afterwards the first switch's set in configureFCoE
		// also holds the second switch's ids, and later picks for it skip them.
		idsSet1.addAll(idsSet2);
		
		Iterator<Integer> it = idsSet1.iterator();
		while (it.hasNext()) {
			int id = (int)it.next();
			if (id > nextIndex)
				break;
			
			nextIndex++;
		}

		return nextIndex-1;
	}

	
	/**
	 * Same scan as getLastCommonId on a single set, without merging; a null or empty set returns
	 * 0, so the next id is 1.
	 */
	private int getLastId(TreeSet<Integer> idsSet) {
		int nextIndex = 1;

		if (idsSet != null) {
			Iterator<Integer> it = idsSet.iterator();
			while (it.hasNext()) {
				int id = (int)it.next();
				if (id > nextIndex)
					break;
				
				nextIndex++;
			}
		}
		
		return nextIndex-1;
	}
/**
	 * Create a VlanVsan Mapping
	 * @param sw
	 * @param mappings
	 */
	@Override
	public void createVLANVSANMappings(PKIf sw, HashMap<Integer, Integer> mappings) throws RemoteException {

		
		EthSwitchImpl swImpl;
		try {
			swImpl = findSwitch(sw);
		} catch (UnknownHostException e1) {
			_logger.error("FCoEConfigurationImpl: createVLANVSANMappings(), Switch "+sw+" not found.", e1);
			throw new RemoteException(e1.getMessage());
		}

		SnmpPeer peer = snmpPeerMap.get(swImpl.getPK());
		
		FCoEConfigCommandsIf fcoeCmd = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(null, snmpPeerMap.get(swImpl.getPK()), swImpl.getBase());
		
		// Missing VLANs are created through the command object and missing VSANs through SNMP
		// before any mapping is written. The first creation failure aborts the whole call, so no
		// mapping row is set.
		try {
			fcoeCmd.connect();

			//Get all vlans
			TreeSet<Integer> configuredVlans = (TreeSet<Integer>)fcoeCmd.getAllVlans();
			ArrayList<Integer> configuredVsans = getVsans(sw);
 		
			//Find if a vsan/vlan exists on device and if not create one
			Integer[] vlanKeys = mappings.keySet().toArray(new Integer[mappings.size()]);
			for (int i=0;i<vlanKeys.length;i++) {
				int vlan = vlanKeys[i];
				int vsan = mappings.get(vlan);
				
				if (!configuredVlans.contains(vlan)) {
					if (_logger.isDebugEnabled()) _logger.debug("FCoEConfigurationImpl: createVLANVSANMappings(), Creating VLAN "+vlan+" on switch "+swImpl.getBase().getSysName());
					//Create the vlan on device
					try {
						fcoeCmd.createVlan(Integer.toString(vlan));
					} catch (Exception ex) {
						throw new Exception("Failed to provision vlan "+vlan+". Details: "+ex.getMessage());
					}
				}
				
				if (!configuredVsans.contains(vsan)) {
					if (_logger.isDebugEnabled()) _logger.debug("FCoEConfigurationImpl: createVLANVSANMappings(), Creating VSAN "+vsan+" on switch "+swImpl.getBase().getSysName());
					//Create vsan on device	
					try {
						FCoEConfigurationHelper.createVsan(peer, vsan);
					} catch (Exception ex) {
						throw new Exception("Failed to provision vsan "+vsan+". Details: "+ex.getMessage());
					}
				}
				
				if(_logger.isDebugEnabled()) _logger.debug("FCoEConfigurationImpl: createVLANVSANMappings(), Creating Mapping VLAN-VSAN("+vlan+"-"+vsan+") on switch "+swImpl.getBase().getSysName());
			}
			
			//Creating Mapping
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
					new VarBindList());
			for (int i=0;i<vlanKeys.length;i++) {
				int vlan = vlanKeys[i];
				int vsan = mappings.get(vlan);
				int[] index = IfIndexUtil.getVsanVlanMappingIndex(vsan, vlan);
				pdu.addVar(new SnmpOID(_cfcoeVlanRowStatusOid, index),
						new SnmpInt(4));
			}
			
			peer.send(pdu);

		} catch (Exception ex) {
			_logger.error("FCoEConfigurationImpl: createVLANVSANMappings(), Failed to create VLAN-VSAN Mappings.", ex);
			throw new RemoteException(ex.getMessage());
		} finally {
			// The command connection is closed even when creation or the SET fails.
			fcoeCmd.disconnect();
		}
	}

	/**
	 * Find the switch from lookup
	 * @param swPK
	 * @return
	 * @throws UnknownHostException
	 */
	private EthSwitchImpl findSwitch(PKIf swPK) throws UnknownHostException {
		// Resolves a key through the DCManager cache. A missing switch is reported as
		// UnknownHostException, which each caller turns into a RemoteException or a false result.
		EthSwitchImpl swImpl = DCManager.getInstance().findEthSwitchBySwPK(
				swPK);
		if (swImpl == null)
			throw new UnknownHostException("Failed to find switch in server cache.");
		
		return swImpl;
	}

	/**
	 * Enable FCoE feature on switch
	 * @param sw
	 * @throws RemoteException 
	 */
	@Override
	public void enableFCoE(PKIf sw) throws RemoteException {
		EthSwitchImpl swImpl;
		try {
			swImpl = findSwitch(sw);
		} catch (UnknownHostException e1) {
			_logger.error("FCoEConfigurationImpl: enableFCoE(), Switch "+sw+" not found.", e1);
			throw new RemoteException(e1.getMessage());
		}
		
		try {
			// The peer is looked up with the caller's key; a switch without stored credentials
			// passes null to the helper.
			FCoEConfigurationHelper.enableFCoE(swImpl.getBase(), snmpPeerMap.get(sw));
		} catch (Exception e) {
			_logger.error("FCoEConfigurationImpl: enableFCoE(), Failed to enable FCoE on switch "+swImpl.getBase().getSysName()+".", e);
			throw new RemoteException(e.getMessage());
		}
	}
	
	/**
	 * Enable NPIV feature on switch
	 * @param sw
	 * @throws RemoteException 
	 */
	@Override
	public void enableNPIV(PKIf sw) throws RemoteException {
		EthSwitchImpl swImpl;
		try {
			swImpl = findSwitch(sw);
		} catch (UnknownHostException e1) {
			_logger.error("FCoEConfigurationImpl: enableNPIV(), Switch "+sw+" not found.", e1);
			throw new RemoteException(e1.getMessage());
		}
		
		try {
			FCoEConfigurationHelper.enableNPIV(swImpl.getBase(), snmpPeerMap.get(sw));
		} catch (Exception e) {
			_logger.error("FCoEConfigurationImpl: enableNPIV(), Failed to enable NPIV on switch "+swImpl.getBase().getSysName()+".", e);
			throw new RemoteException(e.getMessage());
		}
	}

	@Override
	public EthIslBase[] getEthISLs(LanBase lan) throws RemoteException {
		
		// Returns the LAN object's own ISL collection as an array; no switch is contacted.
		Collection<EthIslBase> isls = lan.getEthIsls();
		
		return isls.toArray(new EthIslBase[0]);
	}

	@Override
	public Object[] getVLANVSANMappings(PKIf sw) throws RemoteException {

		EthSwitchImpl swImpl;
		try {
			swImpl = findSwitch(sw);
		} catch (UnknownHostException e1) {
			_logger.error("FCoEConfigurationImpl: getVLANVSANMappings(), Switch "+sw+" not found.", e1);
			throw new RemoteException(e1.getMessage());
		}
		
		SnmpPeer peer = snmpPeerMap.get(swImpl.getPK());
		if (_logger.isDebugEnabled())
			_logger.debug("FCoEConfigurationImpl: getVLANVSANMappings(), Getting VLAN VSAN mappings from the switch "+swImpl.getBase().getSysName());
		
		
		VarBindList var = new VarBindList();
		SnmpOID mappingOID = new SnmpOID(_cfcoeVlanOperStateOid);
		SnmpVarBind vb = new SnmpVarBind(mappingOID);
		var.add(vb);
		
		try {
			// One bulk request rooted at the oper-state column. Entries whose OID lies outside
			// that column are left null, so the array has the response's length and callers must
			// skip null entries.
			SnmpPDU resp = SnmpFetch.getBulk(peer, var);

			VarBindList rspVbl = resp.getVariables();
			Object[] returnArr = new Object[rspVbl.size()];
			for (int i=0;i<rspVbl.size();i++) {
				if(rspVbl.getVb(i).getOid().startsWith(mappingOID)) {
					returnArr[i] = rspVbl.getVb(i);
				}
			}
			
			return returnArr;
			
		} catch (Exception ex) {
			_logger.error("FCoEConfigurationImpl: getVLANVSANMappings(), Exception occurred while getting VLAN-VSAN mappings.", ex);
			throw new RemoteException("Failed to get VLAN VSAN Mappings from switch "+
					swImpl.getBase().getSysName()+". Reason :" + ex.getMessage());
		}
	}

	/**
	 * check if feature NPV is enabled on a switch
	 */
	@Override
	public boolean isNPVEnabled(PKIf sw) throws RemoteException {
		EthSwitchImpl swImpl = null;
		try {
			swImpl = findSwitch(sw);
			// Unlike the configure paths, these queries fall back to the switch's own peer when no
			// credentials were stored for it. The catches turn a missing switch or any other error
			// into false instead of a RemoteException.
			SnmpPeer peer = snmpPeerMap.get(sw) != null ? snmpPeerMap.get(sw) : swImpl.getPeer();
			return FCoEConfigurationHelper.isNPVorFCoENPVEnabled(swImpl.getBase(), peer);
		} catch (UnknownHostException e1) {
			_logger.error("FCoEConfigurationImpl: isNPVEnabled(), Switch "+sw+" not found.", e1);
			return false;
		} catch (Exception ex) {
			_logger.error("FCoEConfigurationImpl: isNPVEnabled(), Exception occurred while checking NPV feature status on switch "+swImpl.getBase().getSysName(), ex);
			return false;
		}
	}
	
	/**
	 * check if feature fcoe is enabled on a switch
	 */
	@Override
	public boolean isFCoEEnabled(PKIf sw) throws RemoteException {
		EthSwitchImpl swImpl = null;
		try {
			swImpl = findSwitch(sw);
			SnmpPeer peer = snmpPeerMap.get(sw) != null ? snmpPeerMap.get(sw) : swImpl.getPeer();
			return FCoEConfigurationHelper.isFCoEEnabled(swImpl.getBase(), peer);
		} catch (UnknownHostException e1) {
			_logger.error("FCoEConfigurationImpl: isFCoEEnabled(), Switch "+sw+" not found.", e1);
			return false;
		} catch (Exception ex) {
			_logger.error("FCoEConfigurationImpl: isFCoEEnabled(), Exception occurred while checking FCoE feature status on switch "+swImpl.getBase().getSysName(), ex);
			return false;
		}
	}
	
	/**
	 * check if feature NPIV is enabled on a switch
	 */
	@Override
	public boolean isNPIVEnabled(PKIf sw) throws RemoteException {
		EthSwitchImpl swImpl = null;
		try {
			swImpl = findSwitch(sw);
			SnmpPeer peer = snmpPeerMap.get(sw) != null ? snmpPeerMap.get(sw) : swImpl.getPeer();
			return FCoEConfigurationHelper.isNPIVEnabled(swImpl.getBase(), peer);
		} catch (UnknownHostException e1) {
			_logger.error("FCoEConfigurationImpl: isNPIVEnabled(), Switch "+sw+" not found.", e1);
			return false;
		} catch (Exception ex) {
			_logger.error("FCoEConfigurationImpl: isNPIVEnabled(), Exception occurred while checking NPIV feature status on switch "+swImpl.getBase().getSysName(), ex);
			return false;
		}
	}

	/**
	 * get the vsans on a switch
	 */
	@Override
	public ArrayList<Integer> getVsans(PKIf sw) throws RemoteException {
		try {
			ArrayList<Integer> vsanIds = new ArrayList<Integer>();
			
			// The peer comes straight from snmpPeerMap, with no fallback to the switch's own peer.
			SnmpPeer node = snmpPeerMap.get(sw);
			@SuppressWarnings("unchecked")
			ArrayList<VsanOb> vsans = (ArrayList<VsanOb>)VsanOb.discoverVsans(node);
			
			VsanOb obj = null;
			for(int i=0;i<vsans.size();i++)
			{
				obj = vsans.get(i);
				vsanIds.add(obj.getVsanId());
			}
			return vsanIds;
		} catch (SnmpException ex) {
			_logger.error("FCoEConfigurationImpl: getVsans(), Exception occurred while getting the vsan list ", ex);
			throw new RemoteException(ex.getMessage());
		}	
	}
	
	/**
	 * check if the device is properly configured,
	 * basically if the vlans are on the ethernet interface
	 */
	@Override
	public boolean checkDeviceConfiguration(FCoEConfigObj swConfigObj, List<String> vlanNo) throws RemoteException {
		// Uses the same two-key extraction as configureFCoE. A switch missing from the cache, a
		// false check on either side, or any exception gives false rather than an error.
		PKIf[] swPKs = swConfigObj
		.getSwitchObj().keySet()
		.toArray(new PKIf[2]);
		PKIf sw1PK = swPKs[0];
		PKIf sw2PK = swPKs[1];
		String sw1Interface = swConfigObj
		.getSwitchObj().get(sw1PK);
		String sw2Interface = swConfigObj
		.getSwitchObj().get(sw2PK);
	
		EthSwitchImpl sw1Impl;
		try {
			sw1Impl = findSwitch(sw1PK);
		} catch (UnknownHostException e1) {
			_logger.error("FCoEConfigurationImpl: getVLANVSANMappings(), Switch "+sw1PK+" not found.", e1);
			return false;
		}

		EthSwitchImpl sw2Impl;
		try {
			sw2Impl = findSwitch(sw2PK);
		} catch (UnknownHostException e1) {
			_logger.error("FCoEConfigurationImpl: getVLANVSANMappings(), Switch "+sw2PK+" not found.", e1);
			return false;
		}

		try {
			//Check Device1
			boolean sw1Configured = checkDeviceConfig(sw1Impl.getBase(), snmpPeerMap.get(sw1Impl.getPK()), sw1Interface, vlanNo);
			//Check Device2
			boolean sw2Configured = checkDeviceConfig(sw2Impl.getBase(), snmpPeerMap.get(sw2Impl.getPK()), sw2Interface, vlanNo);
			if (!sw1Configured || !sw2Configured)
				return false;
		} catch (Exception ex) {
			return false;
		}
		
		return true;
	}

	/**
	 * @param switchAttrIf
	 * @param peer
	 * @param interfaceName
	 * @param vlans
	 * @throws Exception 
	 */
	private boolean checkDeviceConfig(SwitchAttrIf switchAttrIf,
			SnmpPeer peer, String interfaceName, List<String> vlans) throws Exception {
		// Opens and closes its own command connection for each check, separate from any connection
		// configureFCoE holds; an exception during connect or the check returns false.
		FCoEConfigCommandsIf fcoeCmd = FCoEConfigurationCommandsFactory.getInstance().getFCoEConfigurationCommands(null, peer, switchAttrIf);
		boolean deviceEthConfigStatus = false;
		try {
			fcoeCmd.connect();
			deviceEthConfigStatus = FCoEConfigurationHelper.checkDeviceConfiguration(switchAttrIf, peer, fcoeCmd, interfaceName, vlans, false, null);
		} catch (Exception ex) {
			_logger.error("FCoEConfigurationImpl: checkDeviceConfig(), Exception occurred while checking eth port status on switch "+switchAttrIf.getName()+" ", ex);
			return deviceEthConfigStatus;
		} finally {
			fcoeCmd.disconnect();
		}
		return deviceEthConfigStatus;
	}

	/**
	 * Find NPV enabled switches.
	 * get a list of NPV switches on the given lan.
	 */
	@Override
	public Vector<PKIf> getNPVSwitchList(LanPK lanPK) throws RemoteException {
		// A null list means every switch of the LAN is considered.
		return getNPVSwitchList(lanPK, null);
	}

	/**
	 * Find NPV enabled switches.
	 * get a list of NPV switches from the given list if provided, else for the whole set of switches in the lan.  
	 * @param switches
	 * @return
	 * @throws RemoteException
	 */
	@Override
	public Vector<PKIf> getNPVSwitchList(LanPK lanPK, ArrayList<PKIf> switches)
			throws RemoteException {
		try {
			LanImpl lan = DCManager.getInstance().findLan(lanPK);
			
			List<EthSwitchImpl> lanSwitches = lan.getEthSwitches();
			
			Vector<PKIf> npvSwitches = new Vector<PKIf>();
			ArrayList<Thread> switchThreads = new ArrayList<Thread>();
			// Only manageable switches of the Nuova family are queried, each on its own thread.
			// The result is a Vector, whose methods are synchronized, so the threads can add to it
			// concurrently.
			for(EthSwitchImpl ethSwitch:lanSwitches) {
				if (switches != null)
					if (!switches.contains(ethSwitch.getPK()))
						continue;
				
				if (ethSwitch.getBase() == null || 
						!ethSwitch.getBase().isManageable() ||
						!ethSwitch.getBase().isNuovaFamily())
					continue;

				 //Check if the feature NPV Enabled in the switch?
				//If the snmp command is not successful, then skip adding the switch to list. We will consider it as not a NPVEnabled switch
				SnmpPeer peer = ethSwitch.getPeer();
				
				Thread swThread = getNPVStatusThread(peer, ethSwitch, npvSwitches);
				
				switchThreads.add(swThread);
				swThread.start();
			}
			
			// join waits for every worker. A switch whose query threw is simply absent, and list
			// order follows the order in which the threads added their switches.
			for (Thread t : switchThreads) {
				t.join();
			}
			return npvSwitches;
		} catch(Exception ex) {
			_logger.error("FCoEConfigurationImpl: getNPVSwitchList(), Exception occurred while getting NPV switch list ", ex);
			throw new RemoteException(ex.getMessage());
		}
	}
	
	/**
	 * Gets the NPV feature status and adds to a list of NPV enabled switches of a lan.
	 * @param peer
	 * @param ethSwitch
	 * @param switchList
	 * @return
	 */
	private Thread getNPVStatusThread(
			final SnmpPeer peer, 
			final EthSwitchImpl ethSwitch,
			final Vector<PKIf> switchList 
			) {
		
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				try {
					boolean featureStatus=FCoEConfigurationHelper.isNPVorFCoENPVEnabled(ethSwitch.getBase(), peer);
					if(featureStatus) {
						switchList.add(ethSwitch.getPK());
					}
				} catch(Exception ex) {
					_logger.error("FCoEConfigurationImpl: getVEFCoESwitchList(), Exception occurred while getting VE capable switch list for switch "+ethSwitch.getBase().getSysName(), ex);
				}
			}
				
		};
		
		Thread retThread = new Thread(runnable);
		
		return retThread;
	
	}	
	

	/**
	 * Find switches where VE ethernet interface can be configured.
	 * This is done by checking which switches are part of lan.
	 * @param lanPK
	 * @return
	 * @throws RemoteException
	 */
	@Override
	public Hashtable<PKIf, HashSet<Integer>> getVEFCoESwitchList(LanPK lanPK)
			throws RemoteException {
		// A null list means no switch is excluded by key.
		return getVEFCoESwitchList(lanPK, null);
	}

	/**
	 * Gets the ethernet ports with vfc information of a switch and puts them into the result map,
	 * then signals the pending switch counter.
	 * @param peer
	 * @param ethSwitch
	 * @param retSwitchMap
	 * @param filteredPortChannelsMap
	 * @param pendingSwitches
	 * @return
	 */
	private Thread getVFCInformationThread(final SnmpPeer peer, 
			final EthSwitchImpl ethSwitch, 
			final Hashtable<PKIf, HashSet<Integer>> retSwitchMap,
			final HashMap<PKIf, HashSet<Integer>> filteredPortChannelsMap,
			final SyncedInt pendingSwitches				
			) {
		
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				try {
					// Only the key set of the returned map is kept, as this switch's port ifIndex
					// set.
					VSifObj lVSifObj =
							VSifObj.get(peer, ethSwitch.getBase(), (byte) 6
									, (byte) 4);
					
					TreeMap<Integer, IntArray> ethPortIfIndexToVSifIfIndicesMap = 
							lVSifObj.getEthPortIfIndexToVSifIfIndicesMap();		
					
					HashSet<Integer> ethIndices =
						new HashSet<Integer>(ethPortIfIndexToVSifIfIndicesMap.keySet());
					
					//add the filtered port channels of this switch
					
					if(filteredPortChannelsMap != null && !filteredPortChannelsMap.isEmpty()) {
						HashSet<Integer> filteredPorts = filteredPortChannelsMap.get(
								ethSwitch.getBase().getPK());
						if(filteredPorts!= null) {
							ethIndices.addAll(filteredPorts);
						}				
						
					}
				
					// Hashtable methods are synchronized, so workers can put concurrently; a
					// switch whose read failed gets no entry.
					retSwitchMap.put(ethSwitch.getPK(), ethIndices);
					
				} catch(Exception ex) {
					_logger.error("FCoEConfigurationImpl: getVEFCoESwitchList(), Exception occurred while getting VE capable switch list for switch "+ethSwitch.getBase().getSysName(), ex);
				} finally {
					// The decrement and notify run in finally under the counter's lock, so the
					// caller is released even when the SNMP read throws.
					synchronized (pendingSwitches.getLock()) {
						pendingSwitches.decrement();
						pendingSwitches.notifyAll(); 
					}
				}
			}
		};
		Thread retThread = new Thread(runnable);
		
		return retThread;
	}

	/**
	 * Find switches where VE ethernet interface can be configured
	 * This is done by getting a list of switches from a give set else get the complete list of switches.
	 * @param switchList
	 * @return
	 * @throws RemoteException
	 */

	@Override
	public Hashtable<PKIf, HashSet<Integer>> getVEFCoESwitchList(
			LanPK lanPK, ArrayList<PKIf> switchList) throws RemoteException {
		try {
			LanImpl lan = DCManager.getInstance().findLan(lanPK);
			List<EthSwitchImpl> lanSwitches = lan.getEthSwitches();
					
			//get the Port channels from lan to filter
			HashMap<PKIf, HashSet<Integer>> filteredPortChannelsMap=getFilteredPortChannels(lan, switchList);
			
			// filterSwitches removes unsuitable entries from lanSwitches through its iterator, so
			// the loop below sees only the remaining switches.
			filterSwitches(lanSwitches);			
			
			Hashtable<PKIf, HashSet<Integer>> retSwitchMap = new Hashtable<PKIf, HashSet<Integer>>();
			if (lanSwitches.size() > 0) {
				
				Iterator<EthSwitchImpl> it = lanSwitches.iterator();
				
				SyncedInt pendingSwitches = new SyncedInt(0); 
				
				while(it.hasNext()) {
					EthSwitchImpl ethSwitch = it.next();
					if(switchList != null) {
						PKIf swPK = ethSwitch.getPK();
						if(!switchList.contains(swPK)) {
							continue;
						}
					}
					
					if(!ethSwitch.getBase().isManageable()) {
						continue;
					}
					
					SnmpPeer peer = ethSwitch.getPeer();
					if (peer == null)
						continue;	
		
					
					// The counter is raised under the lock before the worker starts, so each
					// worker's locked decrement in its finally block always matches an increment.
					synchronized (pendingSwitches.getLock()) {
						pendingSwitches.increment();
						getVFCInformationThread(peer, ethSwitch, retSwitchMap, filteredPortChannelsMap, pendingSwitches).start();
					}
				}
				
				// Waits until every started worker has decremented; skipped switches never touch
				// the counter. If the LAN has no switches left after filtering, an empty table is
				// returned.
				synchronized (pendingSwitches.getLock()) {
					while (pendingSwitches.get() > 0) {
						pendingSwitches.wait();
					}
				}
			}
			return retSwitchMap;
			
		} catch (Exception e) {
			_logger.error("FCoEConfigurationImpl: getVEFCoESwitchList(), Exception occurred while getting VE capable switch list ", e);
			throw new RemoteException(e.getMessage());
		}
	}


	/**
	 * Filter out incapable switches
	 * @param switches
	 */
	private void filterSwitches(List<EthSwitchImpl> switches) {
		Iterator<EthSwitchImpl> it = switches.iterator();
		while(it.hasNext()) {
			
			EthSwitchImpl ethSwitch = it.next();
			EthSwitchBase swBase = ethSwitch.getBase();
			
			// The null base is tested first so the later checks can call swBase methods.
			if (swBase == null || !swBase.isManageable()) {
				_logger.info("FCoEConfigurationImpl: filterSwitches(), Filtering out switch "+ethSwitch.getIpAddress()+". Switch is not managable.");
				it.remove();
				continue;
			}
			
			//Filter out UCS switches because they block SNMP write-access
			if (swBase.isUCS()) {
				_logger.info("FCoEConfigurationImpl: filterSwitches(), Filtering out UCS switch "+swBase.getSysName()+". UCS switches currently block SNMP write-access.");
				it.remove();
				continue;
			}
			
			//Filter out switches having version not supportive of VE
			if (!FCoEConfigurationHelper.isVeSupported(swBase)) {
				_logger.info("FCoEConfigurationImpl: filterSwitches(), Filtering out switch "+swBase.getSysName()+". Switch version does not support VE.");
				it.remove();
				continue;
			}
			
			//Filter out switches if it is not FCoE capable switch
			if (!swBase.isFCoECapable() || (swBase.isN5K() && swBase.getModelType() == 936)) {
				_logger.info("FCoEConfigurationImpl: filterSwitches(), Filtering out switch "+swBase.getSysName()+". Switch is not FCoE capable.");
				it.remove();
				continue;
			}
		}
	}
	
	/**
	 * Collects, per switch, the port-channel ifIndexes of ISLs that have a member port on a card
	 * type missing from fcoeCardTypes. Only port-channel ISLs whose two switches are both
	 * manageable and FCoE capable are examined, and with a non-null switchList at least one end
	 * must be listed. Each recorded ISL is removed through the ISL iterator.
	 */
	public HashMap<PKIf,HashSet<Integer>> getFilteredPortChannels(LanImpl lan, ArrayList<PKIf> switchList) throws RemoteException {
		
		try {
			HashMap<PKIf,HashSet<Integer>> filteredPortChanneMap=new HashMap<PKIf,HashSet<Integer>>() ;
			Iterator<EthIslImpl> islIter= lan.getEthIsls().iterator();
			while (islIter.hasNext()) {
				EthIslImpl isl = islIter.next();
				if (isl.isPortChannel()) {
					List<IntPair> memberPorts = isl.getChildrenPairs();
					EthSwitchImpl sw1=isl.getSwitch1();
					EthSwitchImpl sw2=isl.getSwitch2();
					final EthSwitchBase sw1Base = sw1.getBase();
					final EthSwitchBase sw2Base = sw2.getBase();
					if (sw1Base != null && sw1Base.isManageable() && 
							sw2Base != null && sw2Base.isManageable() &&
							sw1Base.isFCoECapable() && sw2Base.isFCoECapable()) {
					
						if(switchList != null) {
							PKIf sw1PK = sw1.getPK();
							PKIf sw2PK = sw2.getPK();
							if(!(switchList.contains(sw1PK)  || switchList.contains(sw2PK) )) {
								continue;
							}
						}
					
						int[] cardTypesSw1 =  sw1Base.getCardTypeInSlots();
						int[] cardTypesSw2 = sw2Base.getCardTypeInSlots();
					
						// In each member pair, index 0 is the port on switch one and index 1 the
						// port on switch two. The first member with a card that cannot carry FCoE
						// decides: only that side's port-channel ifIndex is recorded and the scan
						// ends. If switch one's card is fine but switch two's is not, ifIndex2
						// goes under switch two; a null card-type array skips that side.
						for (IntPair ifIndexPair : memberPorts) {
							int slot =sw1Base.ifIndex2Card(ifIndexPair._pair[0]);
                        
							if(cardTypesSw1 != null && 
									!fcoeCardTypes.contains(cardTypesSw1[slot])) {
								HashSet<Integer> portChannels = filteredPortChanneMap.get(sw1.getPK());
								if(portChannels == null) {
									portChannels= new HashSet<Integer>();
									filteredPortChanneMap.put(sw1.getPK(), portChannels);
								}
								portChannels.add(isl.getIfIndex1());
								islIter.remove();
								break;
							}
							slot =sw2Base.ifIndex2Card(ifIndexPair._pair[1]);
						
							if(cardTypesSw2 != null && 
									!fcoeCardTypes.contains(cardTypesSw2[slot])) {
								HashSet<Integer> portChannels = filteredPortChanneMap.get(sw2.getPK());
								if(portChannels == null) {
									portChannels= new HashSet<Integer>();
									filteredPortChanneMap.put(sw2.getPK(), portChannels);
								}
								portChannels.add(isl.getIfIndex2());
								islIter.remove();
								break;
							}
						
						}
					}
				}
			
			}
			return filteredPortChanneMap;
		} catch(Exception ex) {
			_logger.error("FCoEConfigurationImpl: getFilteredPortChannels(), Failed to get the Port channel map from switch ", ex);
			throw new RemoteException(ex.getMessage());
		}
	}

	@Override
	public ArrayList<PKIf> checkUserCredentials(PKIf sw1, PKIf sw2)
			throws RemoteException {
		
		ArrayList<PKIf> switchUsers = new ArrayList<PKIf>();
		
		// Returns the keys with no stored peer, so an empty list means both switches have
		// credentials; the same key passed twice is listed twice if its peer is missing.
		if (snmpPeerMap.get(sw1) == null)
			switchUsers.add(sw1);
		if (snmpPeerMap.get(sw2) == null)
			switchUsers.add(sw2);
		
		return switchUsers;
	}

	@Override
	public void setUserCredentials(
			HashMap<PKIf, SnmpUserOpt> userCredentials)
			throws RemoteException {
		// Existing peers are dropped before the new ones are built. If one switch fails, the call
		// throws; peers already built for earlier keys stay in the map and later keys are skipped,
		// with the order following the key set's iteration.
		snmpPeerMap.clear();
		
		PKIf[] swPKs = userCredentials.keySet().toArray(new PKIf[userCredentials.size()]);
		for (PKIf sw : swPKs) {
			EthSwitchImpl swImpl = null;
			try {
				swImpl = findSwitch(sw);
				// Each peer is built from the switch's address, the shared SnmpSession instance
				// and the supplied user options.
				SnmpPeer peer = SnmpPeer.getSnmpPeer(swImpl.getInetAddress(), SnmpSession.getInstance(), userCredentials.get(sw));
				snmpPeerMap.put(sw, peer);
			} catch (UnknownHostException e1) {
				_logger.error("FCoEConfigurationImpl: setUserCredentials(), Switch "+sw+" not found.", e1);
				throw new RemoteException(e1.getMessage());
			} catch (Exception e) {
				_logger.error("FCoEConfigurationImpl: setUserCredentials(), Failed to create peer for switch "+swImpl.getBase().getSysName()+".", e);
				throw new RemoteException("Failed to authenticate switch "+swImpl.getBase().getSysName()+". Reason :"+e.getMessage());
			}
		}
	}
	
	@Override
	public void clearCache() {
		// Afterwards the configure paths look up null peers until setUserCredentials runs again,
		// while the is...Enabled queries fall back to each switch's own peer.
		snmpPeerMap.clear();
	}

	}
