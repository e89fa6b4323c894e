/*
 * Carries a membership setting as setter and getter pairs: a numeric ConnectivityMemberType, a
 * free-text alternative to it, a member ID string, and identifying text. Setters declare the
 * unchecked IllegalArgumentException, so callers are not forced to catch it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_ConnectivityMembershipSettingData extends CIMBaseInterface {

    String getClassVersion();

    String[] getKeyPropertyNames();

	void setConnectivityMemberType(UnsignedInteger16 value) throws IllegalArgumentException;

	UnsignedInteger16 getConnectivityMemberType();

	/**
	 * This free-text type sits beside the numeric ConnectivityMemberType, but nothing in the
	 * interface links the two, so keeping them consistent is left to whoever sets them.
	 */
	void setOtherConnectivityMemberType(String value) throws IllegalArgumentException;

	String getOtherConnectivityMemberType();

	void setConnectivityMemberID(String value) throws IllegalArgumentException;

	String getConnectivityMemberID();

	void setInstanceID(String value) throws IllegalArgumentException;

	String getInstanceID();

	void setElementName(String value) throws IllegalArgumentException;

	String getElementName();

	void setCaption(String value) throws IllegalArgumentException;

	String getCaption();

	void setDescription(String value) throws IllegalArgumentException;

	String getDescription();

}
