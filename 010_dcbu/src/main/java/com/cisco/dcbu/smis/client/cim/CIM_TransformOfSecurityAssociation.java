/*
 * Declares typed access to a CIM association that links a setting-data reference to a
 * managed-element reference and carries three unsigned 16-bit indicators. Each indicator is read
 * and written through a getter and a setter, and every setter is declared to throw
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_TransformOfSecurityAssociation extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    // Property methods
    public void setSettingData(CIMObjectPath newVal) throws IllegalArgumentException;
    public CIMObjectPath getSettingData();
    public void setManagedElement(CIMObjectPath newVal) throws IllegalArgumentException;
    public CIMObjectPath getManagedElement();
    /**
     * IsDefault, IsCurrent and IsNext are UnsignedInteger16 rather than Boolean, so each can hold
     * any value from 0 to 65535.
     */
    public void setIsDefault(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getIsDefault();
    public void setIsCurrent(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getIsCurrent();
    public void setIsNext(UnsignedInteger16 newVal) throws IllegalArgumentException;
    public UnsignedInteger16 getIsNext();
}
