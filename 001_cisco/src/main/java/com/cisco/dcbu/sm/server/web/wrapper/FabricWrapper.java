/*
 * Holds one fabric's settings, mostly as strings with preset defaults, for display. toStringArray
 * flattens eight of them into a fixed-order row with nulls shown as empty strings. The last-update
 * time is kept as epoch milliseconds and only formatted when read. Two wrappers count as equal by
 * primary key, or by fid when there is no key.
 */
package com.cisco.dcbu.sm.server.web.wrapper;

import com.cisco.dcbu.sm.common.type.FabricPK;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  Holds the display settings of a fabric.
 */
public class FabricWrapper
{

	private String name;

	private String seedSwitch = null;

	private InetAddress seedSwitchAddress = null;

	private String monitored = "false";

	private String user = null;

	private String role = null;

	private String fid = null;
	
	/**
	 * Epoch milliseconds; 0 means no update time is set.
	 */
	private long lastUpdate = 0;

	private String useDeviceAlias = "false";
	
	private String useFcAlias = "unknown";
	
	private String licensed;
	
	private String useSnmpV3 = "false";
	
    private FabricPK pk = null;
    
    private String server = null;

	public String[] toStringArray() throws Exception
	{
		// Column order is fixed: name, monitored, useFcAlias, user, role, licensed, useSnmpV3,
		// lastUpdate.
		String[] fields = new String[8];
		
		fields[0] = name != null?getName():"";
		fields[1] = monitored != null?getMonitored():"";
		fields[2] = useFcAlias != null?getUseFcAlias():"";
		fields[3] = user != null?getUser():"";
		fields[4] = role != null?getRole():"";
		fields[5] = licensed != null?getLicensed():"";
		// No null check here, so this entry is null if setUseSnmpV3(null) was called.
		fields[6] = getUseSnmpV3();
		fields[7] = lastUpdate != 0?getLastUpdate():"";
		
		return fields;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getSeedSwitch()
	{
		return seedSwitch;
	}

	public void setSeedSwitch(String seedSwitch)
	{
		this.seedSwitch = seedSwitch;
	}
	
	public String getUseFcAlias()
	{
		return useFcAlias;
	}

	public void setUseFcAlias(String useFcAlias)
	{
		this.useFcAlias = useFcAlias;
	}

	public InetAddress getSeedSwitchAddress()
	{
		return seedSwitchAddress;
	}

	public void setSeedSwitchAddress(InetAddress seedSwitchAddress)
	{
		this.seedSwitchAddress = seedSwitchAddress;
	}

	public String getMonitored()
	{
		return monitored;
	}

	public void setMonitored(String monitored)
	{
		this.monitored = monitored;
	}

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public String getRole()
	{
		return role;
	}

	public void setRole(String role)
	{
		this.role = role;
	}

	public String getFid()
	{
		return fid;
	}

	public void setFid(String fid)
	{
		this.fid = fid;
	}

	public String getLastUpdate()
	{
		if(lastUpdate != 0)
		{
			// A new formatter is built on each call because SimpleDateFormat must not be shared
			// across threads. It formats as month/day/year with a 24-hour clock in the JVM's
			// default time zone.
			SimpleDateFormat sdf=new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			return sdf.format(new Date(lastUpdate));
		}
		return "";
	}

	public void setLastUpdate(Date lastUpdate)
	{
		// A null date is stored as 0, so getLastUpdate and toStringArray then return "".
		this.lastUpdate = lastUpdate != null?lastUpdate.getTime():0;
	}
	
	public String getUseDeviceAlias()
	{
		return useDeviceAlias;
	}

	public void setUseDeviceAlias(String useDeviceAlias)
	{
		this.useDeviceAlias = useDeviceAlias;
	}
	
	/**
	 * @return the licensed
	 */
	public String getLicensed()
	{
		return licensed;
	}
	/**
	 * @param licensed the licensed to set
	 */
	public void setLicensed(String licensed)
	{
		this.licensed = licensed;
	}

	public String getUseSnmpV3()
	{
		return useSnmpV3;
	}

	public void setUseSnmpV3(String useSnmpV3)
	{
		this.useSnmpV3 = useSnmpV3;
	}

	public FabricPK getPk()
	{
		return pk;
	}

	public void setPk(FabricPK pk)
	{
		this.pk = pk;
	}

	public String getServer()
	{
		return server;
	}

	public void setServer(String server)
	{
		this.server = server;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj == null || !(obj instanceof FabricWrapper))
		{
			return false;
		}
		FabricWrapper w = (FabricWrapper)obj;
		// When pk is set, only pk decides and fid is ignored. Without pk, the result is false
		// whenever this fid is null, even when comparing an object with itself.
		if(pk != null)
		{
			return pk.equals(w.getPk());
		}
		else
		{
			return fid != null && fid.equals(w.getFid());
		}
	}


}
