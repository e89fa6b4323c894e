/*
 * Carries a switch's key, fabric key, management address and system details as a bean with
 * getter/setter pairs for the web service. fromBase fills the fields from a SwitchBase, nesting
 * the switch key in a WwnKeyWs and the fabric key in a FabricPKWs. The class has no conversion
 * back, so data flows only from the model out.
 */
package com.cisco.dcbu.ws;

import com.cisco.dcbu.sm.common.model.SwitchBase;

// A webservice wrapper for Model.SwitchBase
public class SwitchWs {

	// the entries in the base class
	protected WwnKeyWs _pkey;
	protected FabricPKWs _fabricPK;	
	protected boolean _isManageable;
	protected String _mgmtAddrInUse;
	protected boolean _isMDS;
	protected int _type;
	protected String _sysName;
	protected String _sysDescr;	
	protected String _sysContact;
	protected String _sysLocation;
	protected String _modelName;
	protected String _version;
	protected String _serialNum;
	protected String _vendorId;
	
	public SwitchWs(){		
	}
	/**
	 * Each call replaces both nested key objects with new ones rather than updating those already
	 * held, so a key returned earlier by getPkey or getFabricPK keeps its old values.
	 */
	public void fromBase(SwitchBase base){
		_pkey = new WwnKeyWs();
		_pkey.fromBase(base.getSwitchPK());
		
		_fabricPK = new FabricPKWs();
		_fabricPK.fromBase(base.getFabricPK());
		
		_isManageable = base.isManageable();
		// The address object is stored through its toString form, so a null address from the
		// SwitchBase throws a NullPointerException here and the whole conversion fails.
		_mgmtAddrInUse = base.getInetAddress().toString();
		_isMDS = base.isMDS();
		// The numeric type comes from the model type of the base.
		_type = base.getModelType();
		_sysName = base.getSysName();
		_sysDescr = base.getSysDescr();
		_modelName = base.getModelName();
		_version = base.getVersion();
		_serialNum = base.getSerialNumber();
		_vendorId = base.getVendor();
	}
	
	
	public FabricPKWs getFabricPK() {
		return _fabricPK;
	}
	public void setFabricPK(FabricPKWs fabricPK) {
		this._fabricPK = fabricPK;
	}
	public boolean getIsManageable() {
		return this._isManageable;
	}
	public void setManageable(boolean isManageable) {
		this._isManageable = isManageable;
	}
	public boolean getIsMDS() {
		return _isMDS;
	}
	public void setMDS(boolean isMDS) {
		this._isMDS = isMDS;
	}
	public String getMgmtAddrInUse() {
		return this._mgmtAddrInUse;
	}
	public void setMgmtAddrInUse(String mgmtAddrInUse) {
		this._mgmtAddrInUse = mgmtAddrInUse;
	}
	public String getModelName() {
		return this._modelName;
	}
	public void setModelName(String modelName) {
		this._modelName = modelName;
	}
	public WwnKeyWs getPkey() {
		return this._pkey;
	}
	public void setPkey(WwnKeyWs pkey) {
		this._pkey = pkey;
	}
	public String getSerialNum() {
		return this._serialNum;
	}
	public void setSerialNum(String serialNum) {
		this._serialNum = serialNum;
	}
	public String getSysContact() {
		return _sysContact;
	}
	public void setSysContact(String sysContact) {
		this._sysContact = sysContact;
	}
	public String getSysDescr() {
		return this._sysDescr;
	}
	public void setSysDescr(String sysDescr) {
		this._sysDescr = sysDescr;
	}
	public String getSysLocation() {
		return this._sysLocation;
	}
	public void setSysLocation(String sysLocation) {
		this._sysLocation = sysLocation;
	}
	public String getSysName() {
		return this._sysName;
	}
	public void setSysName(String sysName) {
		this._sysName = sysName;
	}
	public int getType() {
		return this._type;
	}
	public void setType(int type) {
		this._type = type;
	}
	public String getVendorId() {
		return this._vendorId;
	}
	public void setVendorId(String vendorId) {
		this._vendorId = vendorId;
	}
	public String getVersion() {
		return this._version;
	}
	public void setVersion(String version) {
		this._version = version;
	}
}
