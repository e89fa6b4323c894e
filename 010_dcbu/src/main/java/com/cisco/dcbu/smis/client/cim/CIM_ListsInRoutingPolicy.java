/*
 * Models a CIM aggregation that places a list in a routing policy. The list is referenced by the
 * GroupComponent and PartComponent object paths and ordered by ListSequence.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;

public interface CIM_ListsInRoutingPolicy
        extends CIMBaseInterface {

    public abstract java.lang.String getClassVersion();

    public abstract java.lang.String[] getKeyPropertyNames();

    public abstract void setGroupComponent( CIMObjectPath groupComponent )
            throws IllegalArgumentException;

    public abstract CIMObjectPath getGroupComponent();

    public abstract void setPartComponent( CIMObjectPath partComponent )
            throws IllegalArgumentException;

    public abstract CIMObjectPath getPartComponent();

    /**
     * ListSequence is an UnsignedInteger16, 0 to 65535, giving this list's position relative to
     * the other lists in the same policy.
     */
    public abstract void setListSequence( UnsignedInteger16 listSequence )
            throws IllegalArgumentException;

    public abstract UnsignedInteger16 getListSequence();

}
