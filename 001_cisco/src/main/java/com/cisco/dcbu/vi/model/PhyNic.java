/*
 * Models one physical network interface as a managed entity, holding a key, a device name and a
 * MAC address set at construction, plus the key of a host; only setting that host key marks the
 * entity modified.
 */
package com.cisco.dcbu.vi.model;

import com.cisco.dcbu.sm.common.type.NameKey;

public class PhyNic extends ManagedEntity
{
	private String _key; 
	private String _device; 
	private String _mac;

	protected NameKey _vhostPK; 

	public PhyNic(String key, String device, String mac)
	{
		_key = key;
		_device = device;
		_mac = mac; 
	}

	public String getKey()
	{
		return _key;
	}
	public String getDevice()
	{
		return _device; 
	}

	public String getMac()
	{
		return _mac;
	}

	public void setKey(String key)
	{
		_key = key;
	}
	public void setDevice(String device)
	{
		_device = device;
	}

	public void setMac(String mac)
	{
		_mac = mac;
	}

	public void setVhostPK(NameKey vhostPK)
	{
		setModified(true);
		_vhostPK = vhostPK;
	}
	
	public NameKey getVhostPK()
	{		
		return _vhostPK;
	}
}
