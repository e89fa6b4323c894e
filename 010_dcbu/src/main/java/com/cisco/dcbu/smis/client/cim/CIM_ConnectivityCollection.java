/*
 * Holds a connectivity collection's status and identifying text, each through a setter and getter
 * pair. ConnectivityStatus is an UnsignedInteger16, so it ranges from 0 to 65535, and every setter
 * declares IllegalArgumentException as its way to refuse a value.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_ConnectivityCollection extends CIMBaseInterface {

    String getClassVersion();

    String[] getKeyPropertyNames();

	void setConnectivityStatus(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getConnectivityStatus();

	void setInstanceID(String value) throws IllegalArgumentException;

	String getInstanceID();

	void setCaption(String value) throws IllegalArgumentException;

	String getCaption();

	void setDescription(String value) throws IllegalArgumentException;

	String getDescription();

	void setElementName(String value) throws IllegalArgumentException;

	String getElementName();

}
