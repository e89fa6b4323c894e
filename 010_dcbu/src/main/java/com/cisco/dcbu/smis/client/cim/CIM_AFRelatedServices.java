/*
 * Declares an association contract with two CIMObjectPath references, AFLowerDropPrecedence and
 * AFHigherDropPrecedence, each with a setter and getter, plus class version and key-name lookup.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_AFRelatedServices extends CIMBaseInterface {
	public String getClassVersion();

	public String[] getKeyPropertyNames();

	public void setAFLowerDropPrecedence(CIMObjectPath pAFLowerDropPrecedence) throws IllegalArgumentException;

	public CIMObjectPath getAFLowerDropPrecedence();

	public void setAFHigherDropPrecedence(CIMObjectPath pAFHigherDropPrecedence) throws IllegalArgumentException;

	public CIMObjectPath getAFHigherDropPrecedence();

}
