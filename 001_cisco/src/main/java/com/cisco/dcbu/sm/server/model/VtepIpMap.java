/*
 * Pairs an interface name with a VTEP IP string; both fields stay mutable through setters.
 */
package com.cisco.dcbu.sm.server.model;

public class VtepIpMap {

	private String _ifName=null;
	private String _vtepIp=null;
	public VtepIpMap(String ifName, String vtepIp){
		_ifName = ifName;
		_vtepIp = vtepIp;
	}
	public void setIfName(String name){
		_ifName = name;
	}
	public String getIfName(){
		return _ifName;
	}
	public void setVtepIp(String ip){
		_vtepIp = ip;
	}
	public String getVtepIp(){
		return _vtepIp;
	}
	
	/**
	 * This is an overload, not an override of Object.equals; it is true only when all four strings
	 * are non-null and both pairs match.
	 */
	public boolean equals(VtepIpMap vmap){
		if(vmap._ifName != null && vmap._vtepIp != null && _ifName != null && _vtepIp != null){
			if(vmap._ifName.equals(_ifName) && vmap._vtepIp.equals(_vtepIp)){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public String toString(){
		return "IFname:"+_ifName+"VTEPIP:"+_vtepIp;
	}
	
}
