/*
 * Declares a typed link that pairs a Stats and a RelatedStats CIMObjectPath with a Description
 * string. Every member is an accessor, and none declares WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_J2eeJCAConnectionPools extends CIMBaseInterface {

	public String getClassVersion();
	
	public String[] getKeyPropertyNames();

	public void setStats(CIMObjectPath stats)
	throws IllegalArgumentException;

	public CIMObjectPath getStats();

	public void setRelatedStats(CIMObjectPath relatedStats)
	throws IllegalArgumentException;

	public CIMObjectPath getRelatedStats();

	public void setDescription(String description)
	throws IllegalArgumentException;

	public String getDescription();

}
