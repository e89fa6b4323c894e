/*
 * Declares a Boolean FRUInfoSupported alongside the common InstanceID, ElementName, Caption and
 * Description strings. All are exposed as same-typed getter and setter pairs, and no operations
 * are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_PhysicalAssetCapabilities extends CIMBaseInterface
{
    public String getClassVersion();
    /******************* START PROPERTIES *******************/
    public void setFRUInfoSupported(Boolean FRUInfoSupported)
        throws IllegalArgumentException;
    /**
     * Boolean wrapper, so it can be null as well as true or false. Unboxing it into a boolean
     * without checking would throw NullPointerException on null.
     */
    public Boolean getFRUInfoSupported();

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;
    public String getInstanceID();

    public void setElementName(String elementName)
        throws IllegalArgumentException;
    public String getElementName();

    public void setCaption(String caption)
        throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String description)
        throws IllegalArgumentException;
    public String getDescription();

    public String[] getKeyPropertyNames();
    /******************* END PROPERTIES ********************/

}
