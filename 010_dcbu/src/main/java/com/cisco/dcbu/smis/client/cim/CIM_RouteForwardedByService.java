/*
 * Declares the typed view of a CIM association that links two instances by CIMObjectPath,
 * Antecedent and Dependent, and carries two unsigned 16-bit values of its own, AdminDistance and
 * PathMetric.
 */
package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_RouteForwardedByService extends com.cisco.dcbu.smis.client.CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setAntecedent(CIMObjectPath inst) throws IllegalArgumentException;

    public CIMObjectPath getAntecedent();

    public void setDependent(CIMObjectPath inst) throws IllegalArgumentException;

    public CIMObjectPath getDependent();

    /**
     * Both values are UnsignedInteger16, so each ranges from 0 to 65535.
     */
    public void setAdminDistance(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getAdminDistance();

    public void setPathMetric(UnsignedInteger16 inst) throws IllegalArgumentException;

    public UnsignedInteger16 getPathMetric();

}
