/*
 * Holds connection and status data for one VirtualCenter server: its address, credentials, server
 * id, discovery and manage flags, update and scan times, and a status text. Both constructors take
 * the key, address and credentials, and the five-argument one also sets the discovery flag.
 * Everything else is filled in afterwards through plain setters, none of which marks the object
 * modified.
 */
package com.cisco.dcbu.vi.model;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VcenterPK;

import java.net.InetAddress;

/**
 * A VirtualCenter is identified in the model by its IP address;
 * the VcenterPK is kept separately and returned by getVcPK().
 */
public class VirtualCenterBase extends BaseModelObject
{
	static final long serialVersionUID = 1L;
	protected long _vcLastScanTime; 

	protected VcenterPK _vcPK;
	
	protected InetAddress _vcIp;
	protected int _serverId;
	protected String _username;
	protected String _passwd;
	/**
	 * Discovery starts on unless the five-argument constructor passes false. Manage state starts
	 * off, the update time at 0 and the status text empty, while the server id and scan time keep
	 * Java's default of 0.
	 */
	protected boolean _discovery = true;
	protected boolean _state = false;
	protected long _lastUpdateTime = 0;
	protected String _statusDescription = "";

	public VirtualCenterBase(VcenterPK vcPK, InetAddress vcIp, String username, String passwd)
	{
		_vcPK = vcPK; 
		_vcIp = vcIp;
		_username = username;
		_passwd = passwd;
	}

	public VirtualCenterBase(VcenterPK vcPK, InetAddress vcIp, String username, String passwd, boolean discovery)
	{
		_vcPK = vcPK; 
		_vcIp = vcIp;
		_username = username;
		_passwd = passwd;
		_discovery = discovery;
	}

	@Override
	public PKIf getPK()
	{
		return new NameKey(_vcIp.toString());
	}
	
	public PKIf getVcPK()
	{
		return _vcPK;
	}
	
	public InetAddress getVcIP()
	{
		return _vcIp;
	}

	public void setVcIP(InetAddress vcIp)
	{
		_vcIp = vcIp;
	}

	public int getServerId()
	{
		return _serverId;
	}

	public void setServerId(int _serverId)
	{
		this._serverId = _serverId;
	}

	public String getUserName()
	{
		return _username;
	}

	public void setUserName(String newName)
	{
		_username = newName;
	}

	public String getPassword()
	{
		return _passwd;
	}

	public void setPassword(String passwd)
	{
		_passwd = passwd;
	}

	public boolean getDiscovery()
	{
		return _discovery;
	}

	public void setDiscovery(boolean discovery)
	{
		_discovery = discovery;
	}

	public boolean getManageState()
	{
		return _state;
	}

	public void setManageState(boolean state)
	{
		_state = state;
	}

	public void setLastUpdateTime(long time)
	{
		_lastUpdateTime = time;
	}
	
	public long getLastUpdateTime()
	{
		return _lastUpdateTime;
	}

	public void setStatusDescription(String description)
	{
		_statusDescription = description;
	}
	
	public String getStatusDescription()
	{
		return _statusDescription;
	}

	public long getVcLastScanTime()
	{
		return _vcLastScanTime;
	}

	public void setVcLastScanTime(long _vcLastScanTime)
	{
		this._vcLastScanTime = _vcLastScanTime;
	}

}
