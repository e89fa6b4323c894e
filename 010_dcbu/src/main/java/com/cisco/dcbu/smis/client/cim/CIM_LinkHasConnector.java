/*
 * Models a CIM aggregation with two object-path references: GroupComponent for the containing side
 * and PartComponent for the contained one. Each has a getter and a setter that declares
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;

public interface CIM_LinkHasConnector
        extends CIMBaseInterface {

    public abstract java.lang.String getClassVersion();

    public abstract java.lang.String[] getKeyPropertyNames();

    public abstract void setGroupComponent( CIMObjectPath groupComponent )
            throws IllegalArgumentException;

    public abstract CIMObjectPath getGroupComponent();

    public abstract void setPartComponent( CIMObjectPath partComponent )
            throws IllegalArgumentException;

    public abstract CIMObjectPath getPartComponent();

}
