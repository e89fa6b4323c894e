/*
 * Accessors for one CIM_NextHopIPRoute instance, with route identity, destination, metric and
 * descriptive properties in getter and setter pairs. Every setter is declared to throw
 * IllegalArgumentException, and there are no remote operations. Addresses and masks are plain
 * Strings, while codes and metrics use unsigned javax.cim types. Nothing in the signatures keeps
 * related values, such as the mask and the prefix length, consistent with each other.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger8;

/**
 * Property accessors of the CIM_NextHopIPRoute class.
 */
public interface CIM_NextHopIPRoute extends CIMBaseInterface 
{
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setRouteDerivation(UnsignedInteger16 routeDerivation) throws IllegalArgumentException;
    
    UnsignedInteger16 getRouteDerivation();
    
    void setOtherDerivation(String otherDerivation) throws IllegalArgumentException;

    String getOtherDerivation();

    /**
     * The mask is a plain String with no format enforced by the signature.
     */
    void setDestinationMask(String destinationMask) throws IllegalArgumentException;

    String getDestinationMask();
    
    /**
     * UnsignedInteger8 holds only 0 through 255, so larger numbers cannot be represented here.
     */
    void setPrefixLength(UnsignedInteger8 prefixLength) throws IllegalArgumentException;

    UnsignedInteger8 getPrefixLength();

    void setAddressType(UnsignedInteger16 addressType) throws IllegalArgumentException;

    UnsignedInteger16 getAddressType();
    
    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    void setDestinationAddress(String destinationAddress) throws IllegalArgumentException;

    String getDestinationAddress();

    /**
     * The admin distance and route metric are UnsignedInteger16, each limited to 0 through 65535.
     */
    void setAdminDistance(UnsignedInteger16 adminDistance) throws IllegalArgumentException;

    UnsignedInteger16 getAdminDistance();

    void setRouteMetric(UnsignedInteger16 routeMetric) throws IllegalArgumentException;

    UnsignedInteger16 getRouteMetric();

    /**
     * A boxed Boolean, so null is accepted at the type level, and unboxing a null result throws
     * NullPointerException.
     */
    void setIsStatic(Boolean isStatic) throws IllegalArgumentException;

    Boolean getIsStatic();

    void setTypeOfRoute(UnsignedInteger16 typeOfRoute) throws IllegalArgumentException;

    UnsignedInteger16 getTypeOfRoute();

    void setCaption(String caption) throws IllegalArgumentException;

    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;

    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;

    String getElementName();
}
