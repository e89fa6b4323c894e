package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * Client view of a filter on the IP Security Option. MatchConditionType decides which of the
 * classification and authority properties take part in matching.
 */
public interface CIM_IPSOFilterEntry extends CIMBaseInterface {
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /** Indicates the type of matching used in the Filter.
     */
    public void setMatchConditionType(UnsignedInteger16 newValue) throws IllegalArgumentException;

    /**
     * This numeric code selects whether matching uses the classification level, the authorities,
     * or both. It decides which of the properties below are read.
     */
    public UnsignedInteger16 getMatchConditionType();

    /** If MatchConditionType is Classification or ClassandAUthority then this property indicates the IPSO 
     * (IP Security Option) classification level that is matched.
     */
    public void setClassificationLevel(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getClassificationLevel();

    public void setOtherClassificationLevel(String newValue) throws IllegalArgumentException;

    /**
     * This text is meant for the case where ClassificationLevel is set to its "Other" value.
     */
    public String getOtherClassificationLevel();

    /** If MatchConditionType is MultiAuthority or ClassandAUthority then these properties indicates the IPSO 
     * (IP Security Option) authorities that is matched.
     */
    public void setProtectionAuthorities(UnsignedInteger16[] newValue) throws IllegalArgumentException;

    /**
     * This is an array, so several authorities can be matched at once.
     */
    public UnsignedInteger16[] getProtectionAuthorities();

    public void setOtherProtectionAuthorities(String[] newValue) throws IllegalArgumentException;

    /**
     * These strings describe entries in ProtectionAuthorities that use the "Other" value.
     */
    public String[] getOtherProtectionAuthorities();

    /** The CreationClassName, SystemName and Name keys, and inherited key of Name from FilterEntryBase, are 
     * used to identify the Filter.
     */
    public void setSystemCreationClassName(String newValue) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String newValue) throws IllegalArgumentException;

    public String getSystemName();

    /** Indicates the name of the class or the subclass used in the creation of an instance. When used with 
     * the other key properties of this class, this property allows all instances of this class and its subclasses 
     * to be uniquely identified.
     */
    public void setCreationClassName(String newValue) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(String newValue) throws IllegalArgumentException;

    public String getName();

    /** Indicates whether the Filter is negated, that is, excludes the data identified in the Filter.
     */
    public void setIsNegated(Boolean newValue) throws IllegalArgumentException;

    /**
     * This uses Boolean, not boolean, so null is possible. When it is true, the filter excludes
     * the traffic it describes instead of selecting it.
     */
    public Boolean getIsNegated();

    public void setInstallDate(CIMDateTime newValue) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16[] newValue) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] newValue) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    /** A string indicating the current status of the object. Various operational and non-operational statuses 
     * can be defined. Operational statuses are: ""OK"", ""Degraded"" and ""Pred Fail"". ""Pred Fail"" (an abbreviation 
     * for ""Predictive Failure"") indicates that an element is functioning nominally but predicting a failure 
     * in the near future. Non-operational statuses indicate that the element is not functioning. These statuses 
     * can be: ""Error"", ""Starting"", ""Stopping"", and ""Service"". ""Starting"" and ""Stopping"" indicate a 
     * temporary state during intialization and deinitialization, respectively, and cannot be considered in 
     * error. If the element status is unknown, use an empty string ("").
     */
    public void setStatus(String newValue) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 newValue) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    /** Within the scope of the instantiating Namespace, InstanceID opaquely and uniquely identifies an instance 
     * of this class. To ensure uniqueness within the NameSpace, the value of InstanceID should be constructured 
     * using the following 'preferred' algorithm: <OrgID>:<LocalID> Where <OrgID> and <LocalID> are separated 
     * by a colon ':', and where <OrgID> must include a copyrighted, trademarked or otherwise unique name that 
     * is owned by the business entity creating/defining the InstanceID, or is a registered ID that is asigned 
     * to the business entity by a recognized global authority (This is similiar to the <Schema Name>_<Class 
     * Name> structure of Schema class names.) In addition, to ensure uniqueness <OrgID> must not contain a 
     * colon (':'). When using this algorithm, the first colon to appear in InstanceID must appear between <OrgId> 
     * and <LocalID>. <LocalID> is chosen by the business entity and should not be re-used to identify different 
     * underlying (real-world) elements. If the above 'preferred' algorithm is not used, the defining entity 
     * must assure that the resultant InstanceID is not re-used across any InstanceIDs produced by this or other 
     * providers for the NameSpace of this instance. For DMTF defined instances, the 'preferred' algorithm must 
     * be used with the <OrgID> set to 'CIMClass'.
     */
    public void setInstanceID(String newValue) throws IllegalArgumentException;

    /**
     * Only the first colon splits OrgID from LocalID, so "Org:ipso:2" has OrgID "Org".
     */
    public String getInstanceID();

    public void setCaption(String newValue) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String newValue) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String newValue) throws IllegalArgumentException;

    public String getElementName();

}
