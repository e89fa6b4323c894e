/*
 * Declares typed accessors for reading and writing the properties of an IPX connectivity network
 * instance, on top of the shared CIMBaseInterface. Each of its six properties pairs a setter that
 * may throw IllegalArgumentException with a getter.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_IPXConnectivityNetwork extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /** Indicates the IPX network number for this association.
     */
    public void setNetworkNumber(String newValue) throws IllegalArgumentException;

    public String getNetworkNumber();

    /**
     * The status is a CIM unsigned 16-bit value, so callers pass an UnsignedInteger16 rather than
     * a Java int.
     */
    public void setConnectivityStatus(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getConnectivityStatus();

    public void setInstanceID(String newValue) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String newValue) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String newValue) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String newValue) throws IllegalArgumentException;

    public String getElementName();

}
