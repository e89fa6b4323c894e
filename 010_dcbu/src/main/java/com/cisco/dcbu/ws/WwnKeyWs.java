/*
 * Holds the raw bytes of a WwnKey's Wwn for serialization; toBase rebuilds a WwnKey around a new
 * Wwn made from those bytes.
 */
package com.cisco.dcbu.ws;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

public class WwnKeyWs implements Serializable {

	private static final long serialVersionUID = 1L;
	byte[] _value;
	
	public WwnKeyWs (){
	}
	
	public void fromBase(WwnKey base){
		_value = base._wwn.getValue();
	}
	
	public WwnKey toBase(){
		return new WwnKey(new Wwn(_value));
	}
}
