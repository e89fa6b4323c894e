/*
 * Declares get and set pairs for the strings InstanceID, Caption, Description and ElementName,
 * plus a class version with no setter, but unlike most interfaces here no getKeyPropertyNames.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_ManagedElement extends CIMBaseInterface
{
	public String getClassVersion() ;
	public void setInstanceID(String instanceID) throws IllegalArgumentException ;
	public String getInstanceID() ;
	public void setCaption(String caption) throws IllegalArgumentException ;
	public String getCaption() ;
	public void setDescription(String description) throws IllegalArgumentException ;
	public String getDescription() ;
	public void setElementName(String elementName) throws IllegalArgumentException ;
	public String getElementName() ;
}
