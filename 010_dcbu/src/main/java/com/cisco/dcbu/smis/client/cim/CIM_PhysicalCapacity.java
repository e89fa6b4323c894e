/*
 * Declares only String properties, Name, InstanceID, Caption, Description and ElementName, each
 * with a getter and setter, plus a read-only class version. No javax.cim value types or operations
 * appear, so callers face only the unchecked IllegalArgumentException that setters declare.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_PhysicalCapacity extends CIMBaseInterface
{

    public String getClassVersion();
    /******************* START PROPERTIES *******************/
    public void setName(String name)
        throws IllegalArgumentException;
    public String getName();

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String caption)
        throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String description)
        throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String elementName)
        throws IllegalArgumentException;
    public String getElementName();
    /******************* END PROPERTIES ********************/
}
