/*
 * Declares the typed property and method surface of a CIM storage capabilities object. Each CIM
 * property appears as a setter and getter pair over javax.cim value types, and two operations
 * return an UnsignedInteger32 result while declaring WBEMException. The interface fixes no call
 * order and holds no shared state between its members.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_StorageCapabilities extends CIMBaseInterface  {
	/**
	 * Class version and key property names are read-only here, since no setter is declared for
	 * either.
	 */
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	/**
	 * Every setter declares IllegalArgumentException, so rejecting an unacceptable value is left
	 * to the implementation. UnsignedInteger16 carries values from 0 to 65535, a range that Java's
	 * signed short cannot hold.
	 */
	public void setElementType(UnsignedInteger16 elementType) throws IllegalArgumentException;
	public UnsignedInteger16 getElementType();
	
	public void setNoSinglePointOfFailure(Boolean noSinglePointOfFailure) throws IllegalArgumentException;
	public Boolean getNoSinglePointOfFailure();
	
	public void setNoSinglePointOfFailureDefault(Boolean noSinglePointOfFailureDefault) throws IllegalArgumentException;
	public Boolean getNoSinglePointOfFailureDefault();
	
	/**
	 * Max, Min and Default redundancy are three independent properties. Nothing in this interface
	 * requires Min to be at most Max, or Default to lie between them.
	 */
	public void setDataRedundancyMax(UnsignedInteger16 dataRedundancyMax) throws IllegalArgumentException;
	public UnsignedInteger16 getDataRedundancyMax();
	
	public void setDataRedundancyMin(UnsignedInteger16 dataRedundancyMin) throws IllegalArgumentException;
	public UnsignedInteger16 getDataRedundancyMin();
	
	public void setDataRedundancyDefault(UnsignedInteger16 dataRedundancyDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getDataRedundancyDefault();
	
	public void setPackageRedundancyMax(UnsignedInteger16 packageRedundancyMax) throws IllegalArgumentException;
	public UnsignedInteger16 getPackageRedundancyMax();
	
	public void setPackageRedundancyMin(UnsignedInteger16 packageRedundancyMin) throws IllegalArgumentException;
	public UnsignedInteger16 getPackageRedundancyMin();
	
	public void setPackageRedundancyDefault(UnsignedInteger16 packageRedundancyDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getPackageRedundancyDefault();
	
	public void setDeltaReservationMax(UnsignedInteger16 deltaReservationMax) throws IllegalArgumentException;
	public UnsignedInteger16 getDeltaReservationMax();
	
	public void setDeltaReservationMin(UnsignedInteger16 deltaReservationMin) throws IllegalArgumentException;
	public UnsignedInteger16 getDeltaReservationMin();
	
	public void setDeltaReservationDefault(UnsignedInteger16 deltaReservationDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getDeltaReservationDefault();
	
	public void setExtentStripeLengthDefault(UnsignedInteger16 extentStripeLengthDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getExtentStripeLengthDefault();
	
	public void setParityLayoutDefault(UnsignedInteger16 parityLayoutDefault) throws IllegalArgumentException;
	public UnsignedInteger16 getParityLayoutDefault();
	
	/**
	 * Stripe depth uses UnsignedInteger64, so values up to 2^64 minus 1 fit, which is beyond the
	 * 2^63 minus 1 limit of a Java long.
	 */
	public void setUserDataStripeDepthDefault(UnsignedInteger64 userDataStripeDepthDefault) throws IllegalArgumentException;
	public UnsignedInteger64 getUserDataStripeDepthDefault();
	
	public void setInstanceID(String instanceID) throws IllegalArgumentException;
	public String getInstanceID();
	
	public void setElementName(String elementName) throws IllegalArgumentException;
	public String getElementName();
	
	public void setCaption(String caption) throws IllegalArgumentException;
	public String getCaption();
	
	public void setDescription(String description) throws IllegalArgumentException;
	public String getDescription();
	
	/**
	 * Takes a setting type code and a goal object path and returns an UnsignedInteger32 result,
	 * while a WBEMException signals a failed WBEM operation.
	 */
	public UnsignedInteger32 createSetting(UnsignedInteger16 settingType, CIMObjectPath goal)
		throws WBEMException;
	
	/**
	 * The caller-supplied array is passed by reference, so an implementation can read or write its
	 * elements alongside the returned code.
	 */
	public UnsignedInteger32 getSupportedParityLayouts(UnsignedInteger16[] parityLayouts)
		throws WBEMException;

}
