/*
 * Describes one initiator-to-target pairing seen in a fabric: host and HBA names, initiator and
 * target strings, target and port names, the VSAN name and id, and an SME interface name. Equality
 * uses only hostName, targetName, vsanId and fabricName. Pairs that differ in initiator, target,
 * port, HBA name, VSAN name or interface therefore still compare equal.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class HostTargetPairInfo implements Serializable
{
	/*
	 * @return String
	 */
	public String getFabricName()
	{
		return fabricName;
	}

	/*
	 * @param fabricName
	 */
	public void setFabricName(String fabricName)
	{
		this.fabricName = fabricName;
	}

	/*
	 * @return String
	 */
	public String getInitiator()
	{
		return initiator;
	}

	/*
	 * @param initiator
	 */
	public void setInitiator(String initiator)
	{
		this.initiator = initiator;
	}

	public String getTarget()
	{
		return target;
	}

	public void setTarget(String target)
	{
		this.target = target;
	}

	/**
	 * String fields start null and vsanId starts at 0 until set.
	 */
	public HostTargetPairInfo()
	{
	}

	public String getHostHBAName()
	{
		return hostHBAName;
	}

	public void setHostHBAName(String hostHBAName)
	{
		this.hostHBAName = hostHBAName;
	}

	public String getHostName()
	{
		return hostName;
	}

	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	public String getTargetName()
	{
		return targetName;
	}

	public void setTargetName(String targetName)
	{
		this.targetName = targetName;
	}

	public String getTargetPortName()
	{
		return targetPortName;
	}

	public void setTargetPortName(String targetPortName)
	{
		this.targetPortName = targetPortName;
	}

	public String getVsanName() 
	{
		return vsanName;
	}

	public void setVsanName(String vsanName)
	{
		this.vsanName = vsanName;
	}

	public int getVsanId() 
	{
		return vsanId;
	}

	public void setVsanId(int vsanId)
	{
		this.vsanId = vsanId;
	}	
	public String getSmeInterface()
	{
		return smeInterface;
	}

	public void setSmeInterface(String smeInterface)
	{
		this.smeInterface = smeInterface;
	}

	private String vsanName;
	private int vsanId;
	private String smeInterface;
	private String fabricName;
	private String initiator;
	private String target;
	private String hostName; 
	private String hostHBAName;
	private String targetName;
	private String targetPortName;

	/**
	 * Checks run in this order: hostName, targetName, vsanId, fabricName. This object's three
	 * names must be non-null, since equals is called on them, while a null name on the other
	 * object just yields false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof HostTargetPairInfo))
			return false;
		
		if (!hostName.equals(((HostTargetPairInfo)obj).getHostName()))
			return false;

		if (!targetName.equals(((HostTargetPairInfo)obj).getTargetName()))
			return false;

		if (!(vsanId == ((HostTargetPairInfo)obj).getVsanId()))
			return false;

		if (!(fabricName.equals(((HostTargetPairInfo)obj).getFabricName())))
			return false; 
		return true;
	}
}
