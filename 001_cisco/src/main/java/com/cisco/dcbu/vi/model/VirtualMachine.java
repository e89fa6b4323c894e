/*
 * Models one virtual machine as a managed entity: its identity, sizing, guest OS, network
 * addresses, power state, disk averages, datastore, guest and host NICs, and the keys of its host
 * and datastore. Each argument constructor stores the given moRef in the inherited _moRef field
 * and registers it as the entity's NameKey, so the moRef serves as the identity. toString walks
 * the scalar fields and then both NIC arrays, joining them into one line of text.
 */
package com.cisco.dcbu.vi.model;

import com.cisco.dcbu.sm.common.type.NameKey;

import java.util.ArrayList;
import java.util.Date;

public class VirtualMachine extends ManagedEntity
{
	static final long serialVersionUID = 1L;
	protected NameKey _pkey;

	private String _name;
	private String _fullName; 
	private long _memorySize;
	private int _cpuCount;
	private long _hostId;
	private String _ostype = "";
	private String _dnsname; 
	private String _ipaddress;
	private int _powerState;
	private String _guestHeartbeatStatus; 
	private GuestNic[] _vnic;
	private PhyNic[] _pnic;

	protected NameKey _vhostPK; 
	
	protected NameKey _dataStorePK; 
	
	protected String _dataStore; 
	
	protected double _diskReadAvg;
	protected double _diskWriteAvg;
	protected long _lastUpdateTime;

	/**
	 * Printed by toString in place of a NIC list when that array is null or empty.
	 */
	public static final String VALUE_NA = "n/a";
	
	public VirtualMachine()
	{}

	/**
	 * The short form copies name into fullName, and fields it does not take keep their defaults,
	 * e.g. hostId 0 and powerState 0.
	 */
	public VirtualMachine(String name, String moRef, long memorySize, int cpuCount, String ostype)
	{
		_name = name;
		_fullName = name;
		_memorySize = memorySize;
		_cpuCount = cpuCount;
		_ostype = ostype;
		_moRef = moRef;
		setNameKey(new NameKey(moRef));
	}

	public VirtualMachine(String name, String fullName, String moRef, long memorySize, int cpuCount, String ostype)
	{
		_name = name;
		_fullName = fullName;
		_memorySize = memorySize;
		_cpuCount = cpuCount;
		_ostype = ostype;
		_moRef = moRef;
		setNameKey(new NameKey(moRef));
	}

	/**
	 * Only this constructor sets the host id, IP address and power state.
	 */
	public VirtualMachine(String name, String fullName, String moRef, long memorySize, int cpuCount, long hostId, String ostype, String ipaddr,
			int powerState)
	{
		_name = name;
		_fullName = fullName;
		_memorySize = memorySize;
		_cpuCount = cpuCount;
		_hostId = hostId;
		_ostype = ostype;
		_ipaddress = ipaddr;
		_powerState = powerState;
		_moRef = moRef;
		setNameKey(new NameKey(moRef));
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}

	public String getFullName()
	{
		return _fullName;
	}

	public void setFullName(String _fullName)
	{
		this._fullName = _fullName;
	}

	public long getMemorySize()
	{
		return _memorySize;
	}

	public void setMemorySize(long memorySize)
	{
		_memorySize = memorySize;
	}

	public int getCpuCount()
	{
		return _cpuCount;
	}

	public void setCpuCount(int cpuCount)
	{
		_cpuCount = cpuCount;
	}

	public int getPowerState()
	{
		return _powerState;
	}
	
	public void setPowerState(int powerState)
	{
		_powerState = powerState;
	}
	
	public double getDiskReadAvg()
	{
		return _diskReadAvg;
	}
	
	public void setDiskReadAvg(double diskReadAvg)
	{
		_diskReadAvg = diskReadAvg;
	}
	
	public double getDiskWriteAvg()
	{
		return _diskWriteAvg;
	}
	
	public void setDiskWriteAvg(double diskWriteAvg)
	{
		_diskWriteAvg = diskWriteAvg;
	}
	public String getOstype()
	{
		return _ostype;
	}

	public void setOstype(String ostype)
	{
		_ostype = ostype;
	}

	public String getIpAddress()
	{
		return _ipaddress;
	}

	public void setIpAddress(String ipaddress)
	{
		_ipaddress = ipaddress;
	}

	public String getDnsName()
	{
		return _dnsname;
	}

	public void setDnsName(String dnsname)
	{
		_dnsname = dnsname;
	}
	
	public GuestNic[] getVnic()
	{
		return _vnic;
	}

	public void setVnic(GuestNic[] vnic)
	{
		_vnic = vnic;
	}

	/**
	 * Returns null, not an empty list, when no physical NIC array is set. Otherwise it returns one
	 * key per array element in array order, so an empty array gives an empty list.
	 */
	public ArrayList<String> getPnicKeys()
	{
		if (_pnic == null)
			return null; 
		
		ArrayList<String> resultList = new ArrayList<String>();
		for (int i=0; i<_pnic.length; i++)
		{
			resultList.add(_pnic[i].getKey());
		}
		
		return resultList;
	}

	public PhyNic[] getPnic()
	{
		return _pnic;
	}

	public void setPnic(PhyNic[] pnic)
	{
		_pnic = pnic;
	}

	public long getLastUpdateTime()
	{
		return _lastUpdateTime;
	}
	
	public void setLastUpdateTime(long lastUpdateTime)
	{
		_lastUpdateTime = lastUpdateTime;
	}
	
	public long getHostId()
	{
		return _hostId;
	}

	public void setHostId(long hostId)
	{
		_hostId = hostId;
	}
	
	/**
	 * Setting the host or datastore key flags the entity modified; the other setters here,
	 * including setDataStore, do not.
	 */
	public void setVhostPK(NameKey vhostPK)
	{
		setModified(true);
		_vhostPK = vhostPK;
	}
	
	public NameKey getVhostPK()
	{		
		return _vhostPK;
	}
	
	public void setDataStorePK(NameKey dataStorePK)
	{
		setModified(true);
		_dataStorePK = dataStorePK;
	}

	public NameKey getDataStorePK()
	{		
		return _dataStorePK;
	}
	
	public String getDataStore()
	{		
		return _dataStore;
	}
	
	public void setDataStore(String dataStore)
	{		
		_dataStore = dataStore;
	}
		
	public String getGuestHeartbeatStatus()
	{
		return _guestHeartbeatStatus;
	}

	public void setGuestHeartbeatStatus(String guestHeartbeatStatus)
	{
		this._guestHeartbeatStatus = guestHeartbeatStatus;
	}
	
	@Override
	public String toString()
	{
		// An unset lastUpdateTime of 0 prints as the start of the epoch in the default time zone,
		// since it is passed to new Date.
		StringBuilder sb = new StringBuilder();
		sb.append("name=").append(_name).append(", fullName=").append(_fullName).append(
				", memorySize=").append(_memorySize).append(", cpuCount=").append(_cpuCount).append(
				", hostId=").append(_hostId).append(", osType=").append(_ostype).append(
				", dnsName=").append(_dnsname).append(", ipAddress=").append(_ipaddress).append(
				", guestHeartbeatStatus=").append(_guestHeartbeatStatus).append(
				", powerState=").append(_powerState).append(
				", dataStore=").append(_dataStore).append(
				", diskReadAvg=").append(_diskReadAvg).append(
				", diskWriteAvg=").append(_diskWriteAvg).append(
				", lastUpdateTime=").append(new Date(_lastUpdateTime));

		// No separator comes before these section headers, so each follows the previous value
		// directly, and each NIC entry starts with its own comma. For example, one NIC on net1
		// with addresses a and b renders as "Virtual NICs: , network=net1,
		// macAddress=...ipAddresses: a,b,".
		sb.append("Virtual NICs: ");
		
		GuestNic[] vnics = getVnic() ;
		if( vnics != null && vnics.length != 0 )
		{
			for(int i=0; i<vnics.length; i++)
			{
				if (vnics[i] != null)
				{
					sb.append(", network=").append(vnics[i].getNetwork()).append(", macAddress=")
					.append(vnics[i].getMacAddress()).append("ipAddresses: ");
					String[] ipAddresses = vnics[i].getIpAddress();
					// A null address array prints nothing, and each address is followed by a
					// comma, including the last.
					for (int j=0; (ipAddresses != null && j<ipAddresses.length); j++)
					{
						sb.append(ipAddresses[j]).append(",");                        
					}
				}
			}
		}
		else
			sb.append(VALUE_NA);
		
		sb.append("Host Physical NICs: ");
		
		PhyNic[] pnics = getPnic() ;
		if (pnics != null && pnics.length != 0)
		{
			for (int i=0; i<pnics.length; i++)
			{
				// Null elements are skipped silently, so an array holding only nulls prints the
				// header with nothing after it rather than n/a.
				if (pnics[i] != null)
				{
					sb.append(", device=").append(pnics[i].getDevice()).append(", key=").append(pnics[i].getKey()).append(
						", macAddress=").append(pnics[i].getMac());
				}
			}
			
		}
		else
			sb.append(VALUE_NA);

		return sb.toString();
	}

	/**
	 * Entry i is a newline followed by i tabs, for i from 0 to 4.
	 */
	static final String[] LIL = new String[] { "\n", "\n\t", "\n\t\t", "\n\t\t\t",
		"\n\t\t\t\t", };
}
