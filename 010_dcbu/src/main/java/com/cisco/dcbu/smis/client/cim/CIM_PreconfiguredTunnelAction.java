/*
 * Declares a typed client view of a preconfigured tunnel action CIM instance. It has the same
 * properties as the SA and transport action interfaces plus a DFHandling value, and it shares only
 * CIMBaseInterface with them. It declares only property accessors and no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Silences IDE inspections about the redundant throws clauses for the unchecked
 * IllegalArgumentException and about unused members.
 */
@SuppressWarnings({"RedundantThrows", "UnusedDeclaration"})
public interface CIM_PreconfiguredTunnelAction extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();


    // DFHandling is an UnsignedInteger16 (0 to 65535) and is the only member this interface adds
    // beyond the properties of the other preconfigured actions; the parameter name is capitalised
    // as the property is.
    public void setDFHandling(UnsignedInteger16 DFHandling) throws IllegalArgumentException;

    public UnsignedInteger16 getDFHandling();

    // Lifetime limits are UnsignedInteger64, which is wider than long, so converting a value above
    // 9223372036854775807 to a long overflows.
    public void setLifetimeKilobytes(UnsignedInteger64 lifetimeKilobytes) throws IllegalArgumentException;

    public UnsignedInteger64 getLifetimeKilobytes();

    public void setLifetimeSeconds(UnsignedInteger64 lifetimeSeconds) throws IllegalArgumentException;

    public UnsignedInteger64 getLifetimeSeconds();

    // DoPacketLogging and DoActionLogging are separate nullable Boolean properties; setting one
    // leaves the other unchanged.
    public void setDoPacketLogging(Boolean doPacketLogging) throws IllegalArgumentException;

    public Boolean getDoPacketLogging();

    public void setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String systemName) throws IllegalArgumentException;

    public String getSystemName();

    public void setPolicyRuleCreationClassName(String policyRuleCreationClassName)
        throws IllegalArgumentException;

    public String getPolicyRuleCreationClassName();

    public void setPolicyRuleName(String policyRuleName) throws IllegalArgumentException;

    public String getPolicyRuleName();

    public void setCreationClassName(String creationClassName) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setPolicyActionName(String policyActionName) throws IllegalArgumentException;

    public String getPolicyActionName();

    public void setDoActionLogging(Boolean doActionLogging) throws IllegalArgumentException;

    public Boolean getDoActionLogging();

    public void setCommonName(String commonName) throws IllegalArgumentException;

    public String getCommonName();

    // A null keyword array and an empty one are different arguments to this setter.
    public void setPolicyKeywords(String[] policyKeywords) throws IllegalArgumentException;

    public String[] getPolicyKeywords();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String elementName) throws IllegalArgumentException;

    public String getElementName();
}
