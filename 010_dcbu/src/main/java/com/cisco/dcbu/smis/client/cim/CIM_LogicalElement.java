/*
 * Declares get/set pairs for the common descriptive properties (name, status values, health state,
 * instance ID, caption, description, element name, install date) plus a read-only getClassVersion.
 * Unlike the disk, file, module and link interfaces beside it, it declares no getKeyPropertyNames.
 * CIM_LogicalDisk, CIM_LogicalFile and CIM_LogicalModule repeat these same accessors instead of
 * extending it, so code typed to this interface cannot accept their instances.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_LogicalElement extends CIMBaseInterface {
	String getClassVersion();

	void setInstallDate(CIMDateTime installDate)
			throws IllegalArgumentException;

	CIMDateTime getInstallDate();

	void setName(String name) throws IllegalArgumentException;

	String getName();

	void setOperationalStatus(UnsignedInteger16[] operationalStatus)
			throws IllegalArgumentException;

	UnsignedInteger16[] getOperationalStatus();

	void setStatusDescriptions(String[] statusDescriptions)
			throws IllegalArgumentException;

	String[] getStatusDescriptions();

	void setStatus(String status) throws IllegalArgumentException;

	String getStatus();

	void setHealthState(UnsignedInteger16 healthState)
			throws IllegalArgumentException;

	UnsignedInteger16 getHealthState();

	void setInstanceID(String instanceID) throws IllegalArgumentException;

	String getInstanceID();

	void setCaption(String caption) throws IllegalArgumentException;

	String getCaption();

	void setDescription(String description) throws IllegalArgumentException;

	String getDescription();

	void setElementName(String elementName) throws IllegalArgumentException;

	String getElementName();
}
