/*
 * Declares a CIM aggregation whose GroupComponent and PartComponent ends are CIMObjectPath
 * references, each with a setter and a getter, plus getters for class version and key property
 * names.
 */
package com.cisco.dcbu.smis.client.cim;

import javax.cim.CIMObjectPath;

public interface CIM_RoutingProtocolDomainInAS extends com.cisco.dcbu.smis.client.CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setGroupComponent(CIMObjectPath inst) throws IllegalArgumentException;

    public CIMObjectPath getGroupComponent();

    public void setPartComponent(CIMObjectPath inst) throws IllegalArgumentException;

    public CIMObjectPath getPartComponent();

}
