/*
 * Holds the identity shared by every cluster record: ID, name, status, master switch address and
 * source. It is a serializable bean whose natural order is by cluster name. ClusterInfo and
 * ClusterRecoveryInfo extend it. print writes the identity fields to the shared SME logger.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class ClusterBase implements Serializable, Comparable<ClusterBase>
{
	private static final long serialVersionUID = 1L;

	private String clusterId;
	private String clusterName;
	private ClusterStatusEnum status;
	private String masterIPAddr;
	private ClusterSourceEnum source;

	/**
	 * log4j logger named SME; ClusterInfo declares its own field under the same logger name.
	 */
	static Logger _Logger = Logger.getLogger ("SME");

	public ClusterBase ()
	{
	}

	public String getMasterIPAddr ()
	{
		return masterIPAddr;
	}

	public void setMasterIPAddr (String masterIPAddr)
	{
		this.masterIPAddr = masterIPAddr;
	}

	public ClusterStatusEnum getStatus ()
	{
		return status;
	}

	public void setStatus (ClusterStatusEnum status)
	{
		this.status = status;
	}

	public String getClusterId ()
	{
		return clusterId;
	}

	public void setClusterId (String clusterId)
	{
		this.clusterId = clusterId;
	}

	public String getClusterName ()
	{
		return clusterName;
	}

	public void setClusterName (String clusterName)
	{
		this.clusterName = clusterName;
	}

	/**
	 * Logs ID, name and master address at WARN level but leaves out status and source.
	 * ClusterInfo.print calls this first and then appends its own lines.
	 */
	public void print ()
	{
		ClusterBase._Logger.warn ("Cluster ID: " + this.clusterId);
		ClusterBase._Logger.warn ("Cluster NAME: " + this.clusterName);
		ClusterBase._Logger.warn ("IP Address of Master Switch" + this.masterIPAddr);
	}

	/**
	 * Uses String.compareTo, so the order is case-sensitive and a null name on either side throws
	 * NullPointerException. Two clusters with equal names compare as 0 even when their IDs differ.
	 */
	@Override
	public int compareTo (ClusterBase o)
	{
		// compare by name
		return this.clusterName.compareTo (o.getClusterName ());
	}

	public ClusterSourceEnum getSource ()
	{
		return source;
	}

	public void setSource (ClusterSourceEnum source)
	{
		this.source = source;
	}

}
