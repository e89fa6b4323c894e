/*
 * Describes an installed product entirely through String-valued setter and getter pairs, with no
 * CIMObjectPath references and no invocations. The product identity fields sit alongside a system
 * ID, a collection ID and general naming fields.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_InstalledProduct extends CIMBaseInterface {
	String getClassVersion();
	/**
	 * Returns the names of the key properties; which of the String properties below they are is
	 * left to implementations.
	 */
	String[] getKeyPropertyNames();
	void setProductIdentifyingNumber(String productIdentifyingNumber) throws IllegalArgumentException;
	String getProductIdentifyingNumber();
	void setProductName(String productName) throws IllegalArgumentException;
	String getProductName();
	void setProductVendor(String productVendor) throws IllegalArgumentException;
	String getProductVendor();
	void setProductVersion(String productVersion) throws IllegalArgumentException;
	String getProductVersion();
	/**
	 * SystemID and CollectionID are free Strings, not CIMObjectPath references, so this interface
	 * does not check that they point at existing objects.
	 */
	void setSystemID(String systemID) throws IllegalArgumentException;
	String getSystemID();
	void setCollectionID(String collectionID) throws IllegalArgumentException;
	String getCollectionID();
	void setName(String name) throws IllegalArgumentException;
	String getName();
	void setInstanceID(String instanceID) throws IllegalArgumentException;
	String getInstanceID();
	void setCaption(String caption) throws IllegalArgumentException;
	String getCaption();
	void setDescription(String description) throws IllegalArgumentException;
	String getDescription();
	void setElementName(String elementName) throws IllegalArgumentException;
	String getElementName();
}
