/*
 * Declares accessors for an association whose Stats and RelatedStats ends are CIMObjectPath
 * references to other instances, plus a free-text Description; setters declare
 * IllegalArgumentException for rejected values.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_RelatedStatisticalData extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    void setStats(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getStats();

    void setRelatedStats(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getRelatedStats();

    void setDescription(String v)
        throws IllegalArgumentException;

    String getDescription();

}
