/*
 * Gives access to a role collection's PolicyRole string and descriptive fields. It adds two
 * operations, activatePolicySet and deactivatePolicySet, that each take a policy set object path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_PolicyRoleCollection extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();
    void setPolicyRole(String policyRole) throws IllegalArgumentException;
    String getPolicyRole();
    void setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();
    void setCaption(String caption) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String description) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();
    /**
     * Both operations return an UnsignedInteger32 and declare WBEMException, so unlike the setters
     * they signal failure through a checked exception that callers must catch or rethrow.
     */
    UnsignedInteger32 activatePolicySet(CIMObjectPath policySet) throws WBEMException;
    UnsignedInteger32 deactivatePolicySet(CIMObjectPath policySet) throws WBEMException;
}
