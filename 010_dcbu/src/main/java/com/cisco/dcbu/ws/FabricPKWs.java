/*
 * Mirrors a FabricPK as a serializable bean holding its numeric id and its name. fromBase copies
 * both out of a FabricPK, and toBase builds a new FabricPK from the id and then sets the name.
 */
package com.cisco.dcbu.ws;

import com.cisco.dcbu.sm.common.type.FabricPK;

import java.io.Serializable;

public class FabricPKWs implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public int _fid;
	private String _name;	
	
	public FabricPKWs(){		
	}

	public FabricPK toBase(){
		FabricPK ret = new FabricPK(_fid);
		ret.setName(_name);
		return ret;
	}
	
	public void fromBase( FabricPK base ){
		_fid = base.get_fid();
		_name = base.getName();
	}
	
    public int getFid() {
        return this._fid;
    }

    public void setFid(int fid) {
        this._fid = fid;
    }

    public String getName() {
        return this._name;
    }

    public void setName(String name) {
        this._name = name;
    }

	
	
}
