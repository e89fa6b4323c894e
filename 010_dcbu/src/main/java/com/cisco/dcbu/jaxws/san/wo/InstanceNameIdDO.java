/*
 * Pairs a class id with an instance name in a serializable holder with plain accessors. The
 * two-argument constructor sets both values, while the no-argument one leaves the id at 0 and the
 * name null.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

/**
 * POJO to store ClassId and Instance Name of PM/Device objects.
 */

public class InstanceNameIdDO implements Serializable {

	protected int instanceClassId;
	
	protected String instanceName;
	
	public int getInstanceClassId() {
		return instanceClassId;
	}

	public String getInstanceName() {
		return instanceName;
	}
	
	public InstanceNameIdDO(int instanceClassId, String instanceName) {
		this.instanceClassId = instanceClassId;
		this.instanceName = instanceName;
	}

	public InstanceNameIdDO() {
		
	}

	public void setInstanceClassId(int instanceClassId) {
		this.instanceClassId = instanceClassId;
	}

	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
}
