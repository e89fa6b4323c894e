package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMObjectPath;

/**
 * Java wrapper interface for CIMClass CIM_CardInSlot.
 */ 
public interface CIM_CardInSlot  extends com.cisco.dcbu.smis.client.CIMBaseInterface {

	/**
	 * Get the ClassVersion value.
	 * @return Returns the value of ClassVersion, or null if not set.
	 */
	String getClassVersion();

	/**
	 * Get the keyPropertyNames associated with this instance.
	 * @return Returns the names of the key properties.
	 */
	String [] getKeyPropertyNames();

	/**
	 * Set the Antecedent value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setAntecedent(CIMObjectPath value) throws IllegalArgumentException;

	/**
	 * Get the Antecedent value.
	 * @return Returns the value of Antecedent, or null if not set.
	 */
	CIMObjectPath getAntecedent();

	/**
	 * Set the Dependent value.
	 * @param value Property value.
	 * @throws IllegalArgumentException Thrown if the property value is marked as read-only.
	 */
	void setDependent(CIMObjectPath value) throws IllegalArgumentException;

	/**
	 * Get the Dependent value.
	 * @return Returns the value of Dependent, or null if not set.
	 */
	CIMObjectPath getDependent();

}
