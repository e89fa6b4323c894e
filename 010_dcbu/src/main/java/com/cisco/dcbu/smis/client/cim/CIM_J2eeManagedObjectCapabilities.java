/*
 * Declares accessors for a capabilities record: an identifier, descriptive names and three flags
 * for whether an object is state-manageable, provides statistics and provides events. It declares
 * no operations, so none of its methods declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_J2eeManagedObjectCapabilities extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setInstanceID(String instanceID)
        throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String elementName)
        throws IllegalArgumentException;

    public String getElementName();

    /**
     * The flags are boxed Boolean, so null is a possible value, distinct from false.
     */
    public void setStateManageable(Boolean stateManageable)
        throws IllegalArgumentException;

    public Boolean getStateManageable();

    public void setStatisticsProvider(Boolean statisticsProvider)
        throws IllegalArgumentException;

    public Boolean getStatisticsProvider();

    public void setEventProvider(Boolean eventProvider)
        throws IllegalArgumentException;

    public Boolean getEventProvider();

    public void setCaption(String caption)
        throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description)
        throws IllegalArgumentException;

    public String getDescription();

}
