/*
 * Wraps a FabricBase for the web service as its fabric key and the key of its seed switch, each
 * held in its own wrapper. toBase needs both keys set.
 */
package com.cisco.dcbu.ws;

import com.cisco.dcbu.sm.common.model.FabricBase;

import java.io.Serializable;

public class FabricWs implements Serializable {
	private static final long serialVersionUID = 1L;

	public FabricPKWs _pkey;
	public WwnKeyWs _seedSwPK;
	
	public void fromBase( FabricBase base ){
		_pkey = new FabricPKWs();
		_pkey.fromBase(base.getPK());
		_seedSwPK = new WwnKeyWs();		
		_seedSwPK.fromBase(base.getSeedSwitchPK());
	}
	public FabricBase toBase(){
		FabricBase base = new FabricBase(_pkey.toBase());
		base.setSeedSwitchPK(_seedSwPK.toBase());			
		return base;
	}	
}
