/*
 * Serializable holder for a disk's signature state: status, encryption algorithm, cluster name, a
 * GUID and a clone GUID. It has no logic of its own; every field starts null and each setter
 * stores exactly what it is given.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class DiskSignatureInfo implements Serializable
{
	public DiskSignatureInfo()
	{
	}

	/*
	 * @return DiskStatusEnum
	 */
	public DiskStatusEnum getStatus()
	{
		return status;
	}

	/*
	 * @param status
	 */
	public void setStatus(DiskStatusEnum status)
	{
		this.status = status;
	}

	/*
	 * @return EncryptionAlgorithmEnum
	 */
	public EncryptionAlgorithmEnum getAlgorithm()
	{
		return algorithm;
	}

	/*
	 * @param algorithm
	 */
	public void setAlgorithm(EncryptionAlgorithmEnum algorithm)
	{
		this.algorithm = algorithm;
	}

	/*
	 * @return String
	 */
	public String getClusterName()
	{
		return clusterName;
	}

	/*
	 * @param clusterName
	 */
	public void setClusterName(String clusterName)
	{
		this.clusterName = clusterName;
	}

	/*
	 * @return String
	 */
	public String getGUID()
	{
		return GUID;
	}

	/*
	 * @param gUID
	 */
	public void setGUID(String gUID)
	{
		// The parameter is spelled gUID, so the plain assignment reaches the field GUID without
		// needing this.
		GUID = gUID;
	}

	/*
	 * @return String
	 */
	public String getCloneGUID()
	{
		return cloneGUID;
	}

	/*
	 * @param cloneGUID
	 */
	public void setCloneGUID(String cloneGUID)
	{
		this.cloneGUID = cloneGUID;
	}

	private static final long serialVersionUID = 1L;
	private DiskStatusEnum status;
	private EncryptionAlgorithmEnum algorithm;
	private String clusterName;
	/**
	 * GUID and cloneGUID are plain strings; no format is checked anywhere in this class.
	 */
	private String GUID;
	private String cloneGUID;

}
