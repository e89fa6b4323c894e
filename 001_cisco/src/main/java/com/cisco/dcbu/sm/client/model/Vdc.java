/*
 * Models a virtual device context as an Ethernet switch that keeps its VdcBase alongside the base
 * passed to EthSwitch. Its ID and MAC address are read from the VdcPK key, while the parent MAC
 * and FCoE state are delegated to the base.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.sm.common.model.VdcBase;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.VdcPK;

public class Vdc extends EthSwitch
{
	protected VdcBase	_vdcBase;

	public Vdc(VdcBase _vdcBase, Lan lan) {
		super(_vdcBase, lan);
		this._vdcBase = _vdcBase;
	}

	public VdcBase getVdcBase()
	{
		return _vdcBase;
	}	
	public MacAddress getParentMacAddress()
	{
		return _vdcBase.getParentMacAddress();
	}
	public int getID()
	{
		return ((VdcPK)_vdcBase.getPK())._id;
	}
	@Override
	public int getVdcId()
	{
		return getID();
	}
	public MacAddress getMacAddress()
	{
		return ((VdcPK)_vdcBase.getPK())._macAddr;
	}
	public boolean isFcoeEnabled()
	{
		return _vdcBase.isFcoeEnabled();
	}
	public void setFCoECapability(short capability)
	{
		_vdcBase.setFCoECapability(capability);		
	}				
}
