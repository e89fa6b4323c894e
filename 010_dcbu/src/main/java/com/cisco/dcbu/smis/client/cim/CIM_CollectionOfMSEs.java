/*
 * Declares a contract made only of String properties, each with a setter declared to throw
 * IllegalArgumentException and a matching getter. A CollectionID property is added to the same
 * identifying and descriptive strings used by CIM_Collection.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_CollectionOfMSEs extends CIMBaseInterface {

	public String getClassVersion();

	public void setCollectionID(String value) throws IllegalArgumentException;

	public String getCollectionID();

	public void setInstanceID(String value) throws IllegalArgumentException;

	public String getInstanceID();

	public void setCaption(String value) throws IllegalArgumentException;

	public String getCaption();

	public void setDescription(String value) throws IllegalArgumentException;

	public String getDescription();

	public void setElementName(String value) throws IllegalArgumentException;

	public String getElementName();

}
