/*
 * Wraps an FcPortBase together with the owning switch's key, IP address and system name, and
 * delegates identity to that port. compareTo uses the port's own ordering, while compare, equals
 * and hashCode all use its ifIndex, so objects that compare equal also have equal hash codes.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Switch Interfaces provide the basic information about a switch
 */
 public class SMEPortBase implements Serializable, Comparable<SMEPortBase>, Comparator <SMEPortBase>  
{
	static final long serialVersionUID = 1L;

	protected WwnKey 	_pkey = null;
	protected String	_ipAddr;
	protected String 	_sysName;
	FcPortBase _fcPort = null;
	
	/**
	 * The port must be non-null before toString, comparison, equality or hashing is used, because
	 * each of them dereferences it.
	 */
	public SMEPortBase (FcPortBase fcPort)
	{
		_fcPort = fcPort;
	}

	public FcPortBase getFcPort()
	{
		return _fcPort;
	}

	public void setFcPort(FcPortBase port)
	{
		_fcPort = port;
	}
	
	public WwnKey getSwitchPK()
	{
		return _pkey;
	}

	public void setSwitchPK(WwnKey pkey)
	{
		_pkey = pkey;
	}
	
	public String getIpAddr()
	{
		return _ipAddr;
	}

	public void setIpAddr( String addr )
	{
		this._ipAddr = addr;
	}

	public String getSysName()
	{
		return _sysName;
	}

	public void setSysName( String name )
	{
		this._sysName = name;
	}
	
	@Override
	public String toString()
	{
		return _sysName + _fcPort.toString();
	}

	/** compare two by their FC ports.
	 */
	public int compareTo( SMEPortBase p )
	{
		return _fcPort.compareTo(p._fcPort);
	}

	public int compare(SMEPortBase p1, SMEPortBase p2)
	{
		// Orders by the difference of the ifIndex values. For example, ifIndex 5 against ifIndex 3
		// gives 2, so the first port sorts after the second.
		return p1._fcPort.getIfIndex() - p2._fcPort.getIfIndex();
	}	

	public boolean equals( SMEPortBase p )
	{
		return _fcPort.getIfIndex() == p._fcPort.getIfIndex();
	}

	@Override
	public boolean equals( Object o )
	{
		return o instanceof SMEPortBase && equals( (SMEPortBase) o );
	}

	public int hashCode()
	{
		return _fcPort.getIfIndex();
	}

}
