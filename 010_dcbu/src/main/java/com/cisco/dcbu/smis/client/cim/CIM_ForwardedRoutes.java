/*
 * Models an association between two instances, referenced through the Antecedent and Dependent
 * object paths. It also carries two 16-bit values, AdminDistance and PathMetric, each with paired
 * accessors.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ForwardedRoutes extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/* Properties */
	public void setAntecedent(CIMObjectPath Antecedent)
			throws IllegalArgumentException;

	public CIMObjectPath getAntecedent();

	public void setDependent(CIMObjectPath Dependent)
			throws IllegalArgumentException;

	public CIMObjectPath getDependent();

	/**
	 * AdminDistance and PathMetric are both UnsignedInteger16, so each holds 0 to 65535.
	 */
	public void setAdminDistance(UnsignedInteger16 AdminDistance)
			throws IllegalArgumentException;

	public UnsignedInteger16 getAdminDistance();

	public void setPathMetric(UnsignedInteger16 PathMetric)
			throws IllegalArgumentException;

	public UnsignedInteger16 getPathMetric();

}
