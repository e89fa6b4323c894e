/*
 * Declares a typed client view of a redundancy set: getters and setters for status, set types,
 * member limits, vendor information, load balancing and descriptive text, plus a failover
 * operation. getKeyPropertyNames reports the identifying properties, and failover is the only
 * method here that declares the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_RedundancySet extends CIMBaseInterface {
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setRedundancyStatus(UnsignedInteger16 redundancyStatus)
            throws IllegalArgumentException;

    UnsignedInteger16 getRedundancyStatus();

    /**
     * TypeOfSet is an array of codes and OtherTypeOfSet is a string array, so several set types
     * can be given at once.
     */
    void setTypeOfSet(UnsignedInteger16[] typeOfSet) throws IllegalArgumentException;

    UnsignedInteger16[] getTypeOfSet();

    /**
     * Both member limits are UnsignedInteger32, which reaches 4294967295, well beyond
     * Integer.MAX_VALUE of 2147483647.
     */
    void setMinNumberNeeded(UnsignedInteger32 minNumberNeeded) throws IllegalArgumentException;

    UnsignedInteger32 getMinNumberNeeded();

    void setMaxNumberSupported(UnsignedInteger32 maxNumberSupported)
            throws IllegalArgumentException;

    UnsignedInteger32 getMaxNumberSupported();

    void setVendorIdentifyingInfo(String vendorIdentifyingInfo)
            throws IllegalArgumentException;

    String getVendorIdentifyingInfo();

    void setOtherTypeOfSet(String[] otherTypeOfSet) throws IllegalArgumentException;

    String[] getOtherTypeOfSet();

    void setLoadBalanceAlgorithm(UnsignedInteger16 loadBalanceAlgorithm)
            throws IllegalArgumentException;

    UnsignedInteger16 getLoadBalanceAlgorithm();

    void setOtherLoadBalanceAlgorithm(String otherLoadBalanceAlgorithm)
            throws IllegalArgumentException;

    String getOtherLoadBalanceAlgorithm();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    void setCaption(String caption) throws IllegalArgumentException;

    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;

    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;

    String getElementName();

    /**
     * failover takes source and target as CIMObjectPath references and returns an
     * UnsignedInteger32 result.
     */
    UnsignedInteger32 failover(CIMObjectPath source, CIMObjectPath target) throws WBEMException;
}
