/*
 * Carries an enclosure's fields as a serializable bean with a no-argument constructor and
 * getter/setter pairs, so it can travel over the SOAP service. fromBase copies the enclosure's
 * fields out of an EnclosureBase, nesting the key in a NameKeyWS, and toBase builds a new
 * EnclosureBase from the stored values. The key must be set, by fromBase or setPkey, before toBase
 * is called.
 */
package com.cisco.dcbu.ws;

import com.cisco.dcbu.sm.common.model.EnclosureBase;

import java.io.Serializable;

// A webservice wrapper for Model.EnclosureBase.
public class EnclosureWs implements Serializable {

	private static final long serialVersionUID = 1L;

	// the entries in the base class
	protected NameKeyWS _pkey;
	protected int       _type;
	protected String    _ipAddress;
	protected String    _vendor;
	protected String    _model;
	protected String    _version;
	protected String    _osInfo;
	protected String    _dmPath;
	protected boolean   _isVirtual;	
	
	public EnclosureWs(){
		
	}
	
	public EnclosureBase toBase(){
		// The key is turned back into a NameKey and passed to the constructor in its string form,
		// along with the address and virtual flag; a null _pkey throws a NullPointerException
		// here.
		EnclosureBase ret = new EnclosureBase(_pkey.toBase().toString(), _ipAddress, _isVirtual);
		
		ret.setDMPath(_dmPath);
		ret.setModel(_model);
		ret.setOSInfo(_osInfo);
		ret.setType(_type);
		ret.setVersion(_version);
		
		return ret;
	}
	
	public void fromBase(EnclosureBase base){
		// A fresh NameKeyWS is made on each call, so a key object that a caller got earlier from
		// getPkey is not altered.
		_pkey = new NameKeyWS();
		_pkey.fromBase(base.getEnclosurePK());
		_type = base.getType();
		_ipAddress = base.getIpAddress();
		_vendor = base.getVendor();
		_model = base.getModel();
		_version = base.getVersion();
		_osInfo = base.getOSInfo();
		_dmPath = base.getDMPath();
		_isVirtual = base.isVirtual();
	}
	
    public String getDmPath() {
        return this._dmPath;
    }

    public void setDmPath(String dmPath) {
        this._dmPath = dmPath;
    }

    public String getIpAddress() {
        return this._ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this._ipAddress = ipAddress;
    }
    public boolean getIsVirtual() {
        return this._isVirtual;
    }

    public void setVirtual(boolean isVirtual) {
        this._isVirtual = isVirtual;
    }

    public String getModel() {
        return this._model;
    }

    public void setModel(String model) {
        this._model = model;
    }

    public String getOsInfo() {
        return this._osInfo;
    }

    public void setOsInfo(String osInfo) {
        this._osInfo = osInfo;
    }

    public int getType() {
        return this._type;
    }

    public void setType(int type) {
        this._type = type;
    }

    public String getVendor() {
        return this._vendor;
    }

    public void setVendor(String vendor) {
        this._vendor = vendor;
    }

    public String getVersion() {
        return this._version;
    }

    public void setVersion(String version) {
        this._version = version;
    }

    public NameKeyWS getPkey() {
        return this._pkey;
    }

    public void setPkey(NameKeyWS pkey) {
        this._pkey = pkey;
    }

	
	
}
