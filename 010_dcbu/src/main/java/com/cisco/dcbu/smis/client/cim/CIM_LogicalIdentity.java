/*
 * Links two objects by CIMObjectPath, naming its ends system element and same element rather than
 * antecedent and dependent, so code written for those links does not fit.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_LogicalIdentity extends CIMBaseInterface {
	String getClassVersion();

	String[] getKeyPropertyNames();

	void setSystemElement(CIMObjectPath systemElement)
			throws IllegalArgumentException;

	CIMObjectPath getSystemElement();

	void setSameElement(CIMObjectPath sameElement)
			throws IllegalArgumentException;

	CIMObjectPath getSameElement();
}
