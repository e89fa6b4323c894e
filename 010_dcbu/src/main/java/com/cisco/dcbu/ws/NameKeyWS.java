/*
 * Holds the name of a NameKey so it can be serialized; each conversion copies the name across.
 */
package com.cisco.dcbu.ws;

import com.cisco.dcbu.sm.common.type.NameKey;

import java.io.Serializable;

/**
 * WebService wrapper of the NameKey
 */
public class NameKeyWS implements Serializable {
	private static final long serialVersionUID = 1L;
	public String _name;
	
	public NameKeyWS(){
	}
	
	public void fromBase(NameKey base){
		_name = base._name;
	}
	
	public NameKey toBase(){
		return new NameKey(_name);
	}
}
