/*
 * Remote interface for FCoE setup on switches, addressed by PKIf keys and grouped by LanBase or
 * LanPK. It has check and enable pairs for FCoE and NPIV, and a check for NPV. It also covers
 * VLAN-to-VSAN mapping, batch configuration that returns StatusMsg results, and per-switch SNMP
 * credentials held in a cache that clearCache empties.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.util.fcoe.StatusMsg;
import com.cisco.dcbu.sm.common.model.EthIslBase;
import com.cisco.dcbu.sm.common.model.FCoEConfigObj;
import com.cisco.dcbu.sm.common.model.LanBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public interface FCoEConfigurationRif extends Remote {

	/**
	 * Takes the session, because none of the other methods carries a session argument.
	 */
	void init(SessionRif createSession) throws RemoteException;

	EthIslBase[] getEthISLs(LanBase lan)throws RemoteException;

	boolean isNPVEnabled(PKIf switchPK)throws RemoteException;

	boolean isFCoEEnabled(PKIf switchPK)throws RemoteException;

	void enableFCoE(PKIf switchPK)throws RemoteException;

	boolean isNPIVEnabled(PKIf switchPK)throws RemoteException;

	void enableNPIV(PKIf switchPK)throws RemoteException;

	StatusMsg[] configureFCoE(FCoEConfigObj[] configObjs)throws RemoteException;

	ArrayList<Integer> getVsans(PKIf switchPK)throws RemoteException;

	Object[] getVLANVSANMappings(PKIf switchPK)throws RemoteException;

	/**
	 * The mappings map holds VLAN integers as keys and VSAN integers as values, for the one switch
	 * given.
	 */
	void createVLANVSANMappings(PKIf switchRif,HashMap<Integer,Integer> vlanVsanMappings)throws RemoteException;

	/**
	 * Returns a boolean verdict and also takes a caller-supplied list of reason strings as a
	 * separate argument.
	 */
	boolean checkDeviceConfiguration(FCoEConfigObj obj,List<String> reasonsList)throws RemoteException;

	Vector<PKIf> getNPVSwitchList(LanPK lanPK)throws RemoteException;

	/**
	 * Unlike the one-argument form, this overload takes an explicit list of switch keys in
	 * addition to the LAN key.
	 */
	Vector<PKIf> getNPVSwitchList(LanPK lanPK,ArrayList<PKIf> lanSwitchNodes)throws RemoteException;

	/**
	 * The result maps each switch key to a set of integers, and the caller supplies the switch
	 * list.
	 */
	Hashtable<PKIf,HashSet<Integer>> getVEFCoESwitchList(LanPK lanPK,ArrayList<PKIf> swithcesList)throws RemoteException;

	Hashtable<PKIf,HashSet<Integer>> getVEFCoESwitchList(LanPK lanPK)throws RemoteException;

	ArrayList<PKIf> checkUserCredentials(PKIf switchPK,PKIf lan)throws RemoteException;

	/**
	 * Credentials are supplied as a map from switch key to SnmpUserOpt.
	 */
	void setUserCredentials(HashMap<PKIf,SnmpUserOpt> cachedOptions)throws RemoteException;

	void clearCache()throws RemoteException;

}
