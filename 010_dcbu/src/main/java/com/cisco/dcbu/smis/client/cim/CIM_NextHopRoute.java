/*
 * Accessors for one CIM_NextHopRoute instance: an identifier, destination address, admin distance,
 * metric, static flag, route type and descriptive strings. All are set through setters declared to
 * throw IllegalArgumentException, and there are no remote operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * Property accessors of the CIM_NextHopRoute class.
 */
public interface CIM_NextHopRoute extends CIMBaseInterface 
{
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    void setDestinationAddress(String destinationAddress) throws IllegalArgumentException;

    String getDestinationAddress();

    /**
     * UnsignedInteger16, so the distance ranges from 0 to 65535. The same holds for the route
     * metric below.
     */
    void setAdminDistance(UnsignedInteger16 adminDistance) throws IllegalArgumentException;

    UnsignedInteger16 getAdminDistance();

    void setRouteMetric(UnsignedInteger16 routeMetric) throws IllegalArgumentException;

    UnsignedInteger16 getRouteMetric();

    /**
     * The Boolean is boxed, so null can be passed or returned, and unboxing a null result throws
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
