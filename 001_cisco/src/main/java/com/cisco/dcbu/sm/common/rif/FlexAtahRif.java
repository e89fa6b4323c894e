/*
 * Declares remote calls for reading and writing per-switch FlexAtah settings and virtual port
 * WWNs, and for replacing, moving or checking an attachment between ports and switches. Batch
 * readers take a list of SwitchBase objects with a list of SNMP credentials and return a map keyed
 * by those switches, while single-switch readers take one switch and one credential. Writers and
 * the replace, move and verify calls return a long and accept an untyped userObj.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseGlobal;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseVPWWN;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseVsans;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public interface FlexAtahRif extends Remote {
	public Map<SwitchBase, FlexAtahSwBaseCfg> getFlexAtahCfg(List<SwitchBase> switches, List<SnmpUserOpt> v3Creds) throws RemoteException;
	public Map<SwitchBase, FlexAtahSwBaseGlobal> getFlexAtahIsAuto(List<SwitchBase> switches, List<SnmpUserOpt> v3Creds) throws RemoteException;
	public List<FlexAtahCfg> getFlexAtahCfg(SwitchBase aSw, SnmpUserOpt v3Cred) throws RemoteException;
	public Wwn getFlexAtahIfVPWWN(SwitchBase aSw, SnmpUserOpt v3cred, int ifindex) throws RemoteException;
	/**
	 * Configuration goes in as a list of lists next to the switch list, with the same element type
	 * that the single-switch getFlexAtahCfg returns as a list.
	 */
	public long setFlexAtahCfg(List<SwitchBase> switches, List<List<FlexAtahCfg>> flexAtahCfgs, List<SnmpUserOpt> v3Creds, Object userObj) throws RemoteException;
	
	public Map<SwitchBase, FlexAtahSwBaseVPWWN> getFlexAtahVPWWN(List<SwitchBase> switches, List<SnmpUserOpt> v3Creds) throws RemoteException;
	public List<FlexAtahVPWWN> getFlexAtahVPWWN(SwitchBase aSw, SnmpUserOpt v3cred) throws RemoteException;
	public long setFlexAtahVPWWN(List<SwitchBase> switches, List<List<FlexAtahVPWWN>> vPWWNs, List<SnmpUserOpt> v3Creds, Object userObj) throws RemoteException;
	
	public long verifyFlexAtahReplaceSamePort(SwitchBase swBase, int ifIndex, Wwn oldVpwwn, Wwn newVpwwn, SnmpUserOpt v3Creds, Object userObj) throws RemoteException;
	/**
	 * Takes an old and a new switch with an ifIndex for each, two VPWWNs, a flag for moving the
	 * port WWN, and separate credentials for the current and old switch.
	 */
	public long replaceFlexAtahToSpare(SwitchBase oldSwBase, int oldIfIndex, SwitchBase newSwBase, int newIfIndex, Wwn currentAtahVPWWN, Wwn oldAtahVPWWN, boolean movePWWNToSpareSwitch, SnmpUserOpt currentV3Creds, SnmpUserOpt oldV3Creds, Object userObj) throws RemoteException;
	public long moveFlexAttachToEmptyPort(SwitchBase oldSwBase, int oldIfIndex, SwitchBase newSwBase, int newIfIndex, Wwn newAtahVPWWN, SnmpUserOpt currentV3Creds, SnmpUserOpt newV3Creds, Object userObj) throws RemoteException;
	
	public long verifyFlexAttachUp(SwitchBase oldSwBase, int oldIfIndex, Wwn newAtahVPWWN, SnmpUserOpt currentV3Creds, Object userObj) throws RemoteException;
	
	public Map<SwitchBase, FlexAtahSwBaseVsans> getVsanList(List<SwitchBase> switches, List<SnmpUserOpt> v3Creds) throws RemoteException;
	
	public void destroyPtoPQueue(Object ptopQueue) throws RemoteException;

}
