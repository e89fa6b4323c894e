/*
 * Serializable key holding one setting name, equal to another key and hashed by that name alone.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;

public class SettingsPK implements Serializable {
	
	private String name;
	
	public SettingsPK() {
		
	}
	
	public SettingsPK(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public boolean equals(Object obj) {
		
		if (obj == this){
			return true;
		}
		
		if (!(obj instanceof SettingsPK)){ 
			return false;
		}
		
		SettingsPK pk = (SettingsPK)obj;
		// The name must be set; a null name throws NullPointerException here and in hashCode.
		if (!name.equals(pk.name))
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
