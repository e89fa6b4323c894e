/*
 * Transfer object with setters only. With FIELD access, JAXB reads the protected fields directly,
 * so each value set appears in the BackupStatus XML type even though no getter exists.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One run of a configuration backup job, from BACKUP_JOB_HISTORY, as the web services hand it
 * out.
 */
@XmlType(name = "BackupStatus")
@XmlAccessorType(XmlAccessType.FIELD)
public class BackupStatusDO implements Serializable
{
	private static final long serialVersionUID = 1L;
	protected String jobName;
	protected String user;
	protected String deviceGroup;
	protected String hostAddress;
	protected String protocol;
	protected String dcnmServer;
	/**
	 * executionTime is carried as text, so its format is whatever the caller puts in.
	 */
	protected String executionTime;
	protected String jobStatus;
	/**
	 * Any field left null is omitted from the element, which is JAXB's default for null values.
	 */
	protected String errorCause;

	/**
	 * JAXB needs a no-argument constructor to create instances when it unmarshals.
	 */
	public BackupStatusDO()
	{
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setDeviceGroup(String deviceGroup) {
		this.deviceGroup = deviceGroup;
	}

	public void setHostAddress(String hostAddress) {
		this.hostAddress = hostAddress;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setDcnmServer(String dcnmServer) {
		this.dcnmServer = dcnmServer;
	}

	public void setExecutionTime(String executionTime) {
		this.executionTime = executionTime;
	}

	public void setJobStatus(String jobStatus) {
		this.jobStatus = jobStatus;
	}

	public void setErrorCause(String errorCause) {
		this.errorCause = errorCause;
	}
}
