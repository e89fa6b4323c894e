/*
 * Declares typed access to a CIM association that links a provided service and its user through
 * two CIMObjectPath references. It adds two numeric properties for the estimated duration and its
 * qualifier, and invokes no CIM methods.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

/**
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_AvailableDiagnosticService.
 */
public abstract interface CIM_AvailableDiagnosticService
    extends CIMBaseInterface
{

    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    public abstract void setServiceProvided(CIMObjectPath newVal)
        throws IllegalArgumentException;
    public abstract CIMObjectPath getServiceProvided();
    public abstract void setEstimatedDurationOfService(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getEstimatedDurationOfService();
    /**
     * The duration is an UnsignedInteger16 (0 to 65535) while its qualifier is an
     * UnsignedInteger32 (0 to 4294967295), so the two values need different types when handled
     * together.
     */
    public abstract void setEstimatedDurationQualifier(UnsignedInteger32 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger32 getEstimatedDurationQualifier();
    public abstract void setUserOfService(CIMObjectPath newVal)
        throws IllegalArgumentException;
    public abstract CIMObjectPath getUserOfService();

}
