/*
 * Remote interface for deep LAN discovery. One call starts a discovery from a seed address with
 * credentials and returns a DiscTaskKey; other calls use that key type to rediscover, read status
 * or discovered LanObjects, change credentials or remove the task. The notify methods carry task
 * status and member add, change and remove events, each keyed by DiscTaskKey. Every method
 * declares both RemoteException and DiscoveryException, so callers handle transport failures apart
 * from discovery errors.
 */
package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Module for exposing Deep Discovery methods.<br>
 *
 */
public interface DeepDiscvWS extends Remote {

	/**
	 * Returns a DiscTaskKey that identifies the task in the key-based calls below, and also takes
	 * a DiscTaskKey as taskId.
	 */
	public DiscTaskKey deepDiscoverLAN(java.lang.String seedIp, java.lang.String user, java.lang.String passwd, java.lang.String[] fcImportIps, boolean[] ipisips, DiscTaskKey taskId) throws RemoteException, DiscoveryException;
	
	/**
	 * The rediscovery variants differ by scope: this one takes only a DiscFlagType, the next also
	 * takes a task key, and the all-members variant takes neither.
	 */
	public void deepRediscoverLANMembers(DiscFlagType flag) throws RemoteException, DiscoveryException;
	
	public void deepRediscoverTaskLANMembers(DiscTaskKey taskId, DiscFlagType flag) throws RemoteException, DiscoveryException ;
	
	public void deepRediscoverAllLANMembers() throws RemoteException, DiscoveryException ;
	
	public void removeDeepLAN(DiscTaskKey taskId) throws RemoteException, DiscoveryException ;
	
	public void removeDeepLANDevices(java.lang.String[] addresses) throws RemoteException, DiscoveryException ;
	
	public void changeDeepLANCredentials(DiscTaskKey taskId, java.lang.String vmuser, java.lang.String vmpasswd, java.lang.String enablePasswd) throws RemoteException, DiscoveryException ;
	
	public DiscStatus getDeepTaskStatus(DiscTaskKey taskId) throws RemoteException, DiscoveryException ;
	
	public LanObject[] getDeepLANObjects(DiscTaskKey taskId) throws RemoteException, DiscoveryException;
	
	public void notifyLANTaskStatus(DiscTaskKey taskKey, DiscStatus status) throws RemoteException, DiscoveryException;
	
	public void notifyLANTaskMembersAdded(DiscTaskKey taskKey, LanObject[] lanObjects) throws RemoteException, DiscoveryException;
	
	public void notifyLANTaskMembersRemoved(DiscTaskKey taskKey, LanObject[] lanObjects) throws RemoteException, DiscoveryException;
	
	public void notifyLANTaskRemoved(DiscTaskKey taskKey) throws RemoteException, DiscoveryException;
	
	public void notifyLANMemberAdded(DiscTaskKey taskKey, LanObject lanObject) throws RemoteException, DiscoveryException;
	
	/**
	 * Unlike the other notify methods, this one also carries user, password and enable password
	 * for the changed member.
	 */
	public void notifyLANMemberChanged(DiscTaskKey taskKey, LanObject lanObject, java.lang.String user, java.lang.String passwd, java.lang.String enablePasswd) throws RemoteException, DiscoveryException;
	
	public void notifyLANMemberRemoved(DiscTaskKey taskKey, LanObject lanObject) throws RemoteException, DiscoveryException;
	
	public void deepRediscoverSelectedLanMembers(DiscTaskKey taskKey, LanObject[] lanObjects, java.lang.String user, java.lang.String passwd, java.lang.String enablePasswd) throws RemoteException, DiscoveryException;
	
	public void deepRediscoverForSelectedLanMembers(DiscTaskKey taskKey, LanObject[] lanObjects) throws RemoteException, DiscoveryException;

	public void deepRediscoverTask(DiscTaskKey taskId, DiscFlagType flag, java.lang.String user, java.lang.String passwd, java.lang.String enablePasswd, java.lang.String[] fcImportIps, boolean[] ipisips) throws RemoteException, DiscoveryException;
	
}
