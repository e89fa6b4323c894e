/*
 * Declares a two-ended link whose antecedent and dependent are CIMObjectPath references, each
 * settable and readable, plus read-only version and key names.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_LogicalElementPerformsUoW extends CIMBaseInterface {
	String getClassVersion();

	String[] getKeyPropertyNames();

	void setAntecedent(CIMObjectPath antecedent)
			throws IllegalArgumentException;

	CIMObjectPath getAntecedent();

	void setDependent(CIMObjectPath dependent) throws IllegalArgumentException;

	CIMObjectPath getDependent();
}
