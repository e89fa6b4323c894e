/*
 * Declares accessors for an association between two instances referenced by CIMObjectPath, Stats
 * and RelatedStats, with no further properties; setters may reject a value with
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_RelatedStatistics extends CIMBaseInterface
{
    String getClassVersion();

    String []getKeyPropertyNames();

    void setStats(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getStats();

    void setRelatedStats(CIMObjectPath v)
        throws IllegalArgumentException;

    CIMObjectPath getRelatedStats();

}
