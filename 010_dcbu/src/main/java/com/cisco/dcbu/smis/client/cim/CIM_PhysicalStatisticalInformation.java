/*
 * Declares setter/getter pairs for a statistical-information instance whose properties are all
 * Strings: physicalCreationClassName and tag, plus creationClassName, name, instanceID, caption,
 * description and elementName. There are no numeric or date properties and no CIM methods.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_PhysicalStatisticalInformation extends CIMBaseInterface  {
	
	public String getClassVersion();

	public String[] getKeyPropertyNames();
	
    
    /* get/set physicalCreationClassName */
    public void setPhysicalCreationClassName(String inArg)
        throws IllegalArgumentException;	    
    /**
     * physicalCreationClassName and creationClassName are separate pairs. No declaration ties one
     * to the other, so setting one leaves the other as it was set.
     */
    public String getPhysicalCreationClassName();

    /* get/set tag */
    public void setTag(String inArg)
        throws IllegalArgumentException;	    
    public String getTag();

    /* get/set creationClassName */
    public void setCreationClassName(String inArg)
        throws IllegalArgumentException;	    
    public String getCreationClassName();

    /* get/set name */
    public void setName(String inArg)
        throws IllegalArgumentException;	    
    public String getName();

    /* get/set instanceID */
    public void setInstanceID(String inArg)
        throws IllegalArgumentException;	    
    public String getInstanceID();

    /* get/set caption */
    public void setCaption(String inArg)
        throws IllegalArgumentException;	    
    public String getCaption();

    /* get/set description */
    public void setDescription(String inArg)
        throws IllegalArgumentException;	    
    public String getDescription();

    /* get/set elementName */
    public void setElementName(String inArg)
        throws IllegalArgumentException;	    
    public String getElementName();

}
