/*
 * Declares a CIM_SchedulingElement with a String InstanceID, a boxed Boolean WorkConserving flag
 * and three descriptive Strings, each through a getter and setter pair.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_SchedulingElement extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();
    public void setInstanceID(String v) throws IllegalArgumentException;
    public String getInstanceID();
    /**
     * The boxed Boolean lets the signature carry null besides true and false.
     */
    public void setWorkConserving(Boolean v) throws IllegalArgumentException;
    public Boolean getWorkConserving();
    public void setCaption(String v) throws IllegalArgumentException;
    public String getCaption();
    public void setDescription(String v) throws IllegalArgumentException;
    public String getDescription();
    public void setElementName(String v) throws IllegalArgumentException;
    public String getElementName();
}
