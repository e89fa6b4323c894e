/*
 * Holds one device's vPC state: a global settings object, port-channel settings keyed by vPC id, a
 * primary flag and a count of resolved entries. Every method except the constructor locks this
 * object's monitor. The map is created on the first add and set back to null by clean, so the
 * getters may return null.
 */
package com.cisco.dcbu.sm.server.model;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class VpcSettings {

	/**
	 * Timeout used for the cache of VpcSetting.
	 */
	public static final Integer CACHE_TIMEOUT = Integer.getInteger("VPC_SETTING_CACHE_TIMEOUT", 4);
	static{
		System.out.println("CACHE_TIMEOUT" + CACHE_TIMEOUT);
	}
	private Logger _Log = Logger.getLogger("fms.vpc");
	private boolean isPrimary=false;
	VpcGlobalSettings vpcGlobalSettings = null;
	Integer consistentVpcCount = new Integer(0);
	HashMap<Integer, VpcPortchannelSettings> vPCPortChannelSettingMap = null;
	
	
	
	public VpcSettings(){
	}
	
	public synchronized void addVpcGlobalSettings (VpcGlobalSettings vpcGlobalSettings){
		this.vpcGlobalSettings=vpcGlobalSettings;	
		
	}
	
	public synchronized void addVpcPortChannelSetting (VpcPortchannelSettings vpcPortchannelSettings){
		if(vPCPortChannelSettingMap ==null){
			vPCPortChannelSettingMap = new HashMap<Integer, VpcPortchannelSettings>();
		}
		if(vpcPortchannelSettings!=null){
			// The entry is keyed by its vPC id, so a later entry with the same id replaces the
			// earlier one; a null argument still leaves an empty map behind.
			vPCPortChannelSettingMap.put(vpcPortchannelSettings.getVpcId(), vpcPortchannelSettings);
		}
	}
	
	public synchronized void removeVpcPortChannelSetting(int vpcId){
		if(vPCPortChannelSettingMap !=null)
			vPCPortChannelSettingMap.remove(vpcId);
				
	}
	
	public synchronized VpcGlobalSettings getVpcGlobalSettings(){
		return vpcGlobalSettings;
	}
	
	public synchronized VpcPortchannelSettings getVpcPortchannelSettings(int vpcId){
		if(vPCPortChannelSettingMap !=null)
			return vPCPortChannelSettingMap.get(vpcId);
		else
			return null;
	}
	
	public synchronized HashMap<Integer, VpcPortchannelSettings> getVpcInconsistencyParameters() {
		// Returns the field itself, so callers see later adds and removes, and get null before any
		// add or after clean.
		return vPCPortChannelSettingMap;
	}
	
	public synchronized void setRole(boolean isPrimary){
		this.isPrimary = isPrimary;
	}
	
	public synchronized boolean getRole(){
		return this.isPrimary;
	}
	
	public synchronized void clean(){
		this.vpcGlobalSettings = null;
		this.vPCPortChannelSettingMap = null;
	}
	
	public void incrementRelsolvedVpcCount(){
		synchronized (this) {
			this.consistentVpcCount ++;
		}
	}
	
	public boolean isAllInconsistencyResolved(){
		synchronized (this) {
			// The boxed counter is unboxed and compared with the map size; on a match the counter
			// is reset to 0, so the next round of resolutions counts from zero.
			if( consistentVpcCount==vPCPortChannelSettingMap.size()){		
				consistentVpcCount = 0 ;
				return true;
			}
			return false;
		}
	}
	

}
