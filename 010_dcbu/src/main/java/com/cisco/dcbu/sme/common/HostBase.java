package com.cisco.dcbu.sme.common;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Fields shared by the host views: the host name and the cluster it belongs to.
 */
public class HostBase implements Serializable
{
	private static final long serialVersionUID = 1L;

	static Logger _Logger = Logger.getLogger("SME");

	private String hostName;
	private String clusterName;

	public String getHostName()
	{
		return hostName;
	}

	public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}

	public String getClusterName()
	{
		return clusterName;
	}

	public void setClusterName(String clusterName)
	{
		this.clusterName = clusterName;
	}

	/**
	 * Logs the fields at warn level.
	 */
	public void print()
	{
		_Logger.warn("HostName: " + hostName);
		_Logger.warn("ClusterName: " + clusterName);
	}
}
