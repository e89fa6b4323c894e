package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Java representation of CIM Class: IPsecAction<br>
 * Version: 2.8.0<br>
 * <p>  The CIM_IPsecAction class represents the properties of an PolicyAction.<br>
 */

public class IPsecAction extends CIMBase implements CIM_IPsecAction {
    // Class version.
    private final static String mClassVersion = "2.8.0";
    // Names of key properties.
    private final static String[] mKeys = new String[] {
        "SystemCreationClassName",
        "SystemName",
        "PolicyRuleCreationClassName",
        "PolicyRuleName",
        "CreationClassName",
        "PolicyActionName"
    };
    // Names of the class properties.
    private final static String CPN_USEPFS = "UsePFS";
    private final static String CPN_USEPHASE1GROUP = "UsePhase1Group";
    private final static String CPN_GROUPID = "GroupId";
    private final static String CPN_VENDORID = "VendorID";
    private final static String CPN_GRANULARITY = "Granularity";
    private final static String CPN_OTHERGRANULARITY = "OtherGranularity";
    private final static String CPN_MINLIFETIMESECONDS = "MinLifetimeSeconds";
    private final static String CPN_IDLEDURATIONSECONDS = "IdleDurationSeconds";
    private final static String CPN_MINLIFETIMEKILOBYTES = "MinLifetimeKilobytes";
    private final static String CPN_DOPACKETLOGGING = "DoPacketLogging";
    private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private final static String CPN_SYSTEMNAME = "SystemName";
    private final static String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
    private final static String CPN_POLICYRULENAME = "PolicyRuleName";
    private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
    private final static String CPN_POLICYACTIONNAME = "PolicyActionName";
    private final static String CPN_DOACTIONLOGGING = "DoActionLogging";
    private final static String CPN_COMMONNAME = "CommonName";
    private final static String CPN_POLICYKEYWORDS = "PolicyKeywords";
    private final static String CPN_INSTANCEID = "InstanceID";
    private final static String CPN_CAPTION = "Caption";
    private final static String CPN_DESCRIPTION = "Description";
    private final static String CPN_ELEMENTNAME = "ElementName";

    /**
     * This constructor creates an instance of IPsecAction class.
     * @param pWBEMClient - The WBEMClient interface.
     * @param pCIMInstance - The CIMInstance instance.
     */
    public IPsecAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The instance is passed to the base class here and set again just below, so the instance
        // set below is the one the getters read.
        super(pWBEMClient, pCIMInstance);
        
        // The client kind is told apart only by its toString text: any client whose string
        // contains "WSManClient" gets its values converted, and every other client's instance is
        // kept as given.
        if(pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }

    /** 
     * This method returns the version of this class.
     * @return The class version.
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    // Property getters and setters
    
    /** 
     * This method returns names of the key properties
     * @return The array of key property names
     */
    public String[] getKeyPropertyNames() {
        // The same static array is returned on every call, so a change made by a caller is seen by
        // every instance of this class.
        return (mKeys);
    }

    /**
     * This method sets <i>UsePFS</i>.<br>
     * @param pUsePFS property value
     */
    public void setUsePFS(Boolean pUsePFS)
                throws IllegalArgumentException {
        // Null is rejected, so none of these setters can clear a property. Each setter passes the
        // CIM type that matches what the getter casts to.
        if (pUsePFS == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_USEPFS, CIMDataType.BOOLEAN_T, pUsePFS);
    }

    /**
     * This method returns <i>UsePFS</i>.<br>
     * <p>
     * Description of the property: If true, the phase 2 SA's should use perfect 
     * forward secrecy (PFS) and so encrypt the phase 2 exchange with a separate 
     * Diffie-Hellman algorithm. If false, perfect forward secrecy SHOULD NOT be 
     * used. In addition, if this property is false, the values of the properties, 
     * GroupId and UsePhase1Group, are ignored. Changing this property's value from 
     * false to true enables PFS.<br>
     * @return property value
     */
    public Boolean getUsePFS() {
        // The cast expects a Boolean. On the WS-Man path typeConversion has already turned string
        // values into Booleans. The getter returns null when the property is absent.
        return (Boolean)mCimInstance.getPropertyValue(CPN_USEPFS);
    }

    /**
     * This method sets <i>UsePhase1Group</i>.<br>
     * @param pUsePhase1Group property value
     */
    public void setUsePhase1Group(Boolean pUsePhase1Group)
                throws IllegalArgumentException {
        if (pUsePhase1Group == null) {
            throw new IllegalArgumentException();
        }
        
        setPropertyValue(CPN_USEPHASE1GROUP, CIMDataType.BOOLEAN_T, pUsePhase1Group);
    }

    /**
     * This method returns <i>UsePhase1Group</i>.<br>
     * <p>
     * Description of the property: The UsePhase1Group property is used to decide 
     * which Diffie-Hellman profile to use for the phase 2 Perfect Forward Secrecy. 
     * If the value of this property is true, then the Diffie-Hellman group from 
     * the phase 1 negotiation SHOULD also be used in phase 2. If the value of this 
     * property is false, the group specified in the GroupId property will be used instead.<br>
     * @return property value
     */
    public Boolean getUsePhase1Group() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_USEPHASE1GROUP);
    }

    /**
     * This method sets <i>GroupId</i>.<br>
     * @param pGroupId property value
     */
    public void setGroupId(UnsignedInteger16 pGroupId)
                throws IllegalArgumentException {
        if (pGroupId == null) {
            throw new IllegalArgumentException();
        }

        // GroupId is stored as a 16-bit unsigned CIM value, so it must fit 0 to 65535.
        setPropertyValue(CPN_GROUPID, CIMDataType.UINT16_T, pGroupId);
    }

    /**
     * This method returns <i>GroupId</i>.<br>
     * <p>Description of the property: The GroupId property specifies the Diffie-Hellman 
     * group to use for the PFS.
     * @return property value
     */
    public UnsignedInteger16 getGroupId() {
        // The cast expects an UnsignedInteger16. This holds for WS-Man instances once
        // typeConversion has run.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_GROUPID);
    }

    /**
     * This method sets <i>VendorID</i>.<br>
     * @param pVendorID property value
     */
    public void setVendorID(String pVendorID)
                throws IllegalArgumentException {
        if (pVendorID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
    }

    /**
     * This method returns <i>VendorID</i>.<br>
     * @return property value
     */
    public String getVendorID() {
        return (String)mCimInstance.getPropertyValue(CPN_VENDORID);
    }

    /**
     * This method sets <i>Granularity</i>.<br>
     * @param pGranularity property value
     */
    public void setGranularity(UnsignedInteger16 pGranularity)
                throws IllegalArgumentException {
        if (pGranularity == null) {
            throw new IllegalArgumentException();
        }
        // Granularity is stored as a 16-bit unsigned CIM value, the same type typeConversion
        // produces for WS-Man instances.
        setPropertyValue(CPN_GRANULARITY, CIMDataType.UINT16_T, pGranularity);
    }

    /**
     * This method returns <i>Granularity</i>.<br>
     * <p>
     * Description of the property: The granularity of the security association. 
     * A value of Other is further described by the OtherGranularity property.
     * @return property value
     */
    public UnsignedInteger16 getGranularity() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_GRANULARITY);
    }

    /**
     * This method sets <i>OtherGranularity</i>.<br>
     * @param pOtherGranularity property value
     */
    public void setOtherGranularity(String pOtherGranularity)
                throws IllegalArgumentException {
        if (pOtherGranularity == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_OTHERGRANULARITY, CIMDataType.STRING_T, pOtherGranularity);
    }

    /**
     * This method returns <i>OtherGranularity</i>.<br>
     * @return property value
     */
    public String getOtherGranularity() {
        return (String)mCimInstance.getPropertyValue(CPN_OTHERGRANULARITY);
    }

    /**
     * This method sets <i>MinLifetimeSeconds</i>.<br>
     * @param pMinLifetimeSeconds property value
     */
    public void setMinLifetimeSeconds(UnsignedInteger64 pMinLifetimeSeconds)
                throws IllegalArgumentException {
        if (pMinLifetimeSeconds == null) {
            throw new IllegalArgumentException();
        }
        // The lifetime and idle values are stored as 64-bit unsigned CIM values, matching the
        // UnsignedInteger64 casts in the getters.
        setPropertyValue(CPN_MINLIFETIMESECONDS, CIMDataType.UINT64_T, pMinLifetimeSeconds);
    }

    /**
     * This method returns <i>MinLifetimeSeconds</i>.<br>
     * <p>
     * Description of the property: For SAs based on this action, this represents the 
     * lower threshold (in seconds) before requesting new IPsec SA keys.
     * @return property value
     */
    public UnsignedInteger64 getMinLifetimeSeconds() {
        // Returns null when the property is absent. The value is in seconds, as the property
        // description states.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MINLIFETIMESECONDS);
    }

    /**
     * This method sets <i>IdleDurationSeconds</i>.<br>
     * @param pIdleDurationSeconds property value
     */
    public void setIdleDurationSeconds(UnsignedInteger64 pIdleDurationSeconds)
                throws IllegalArgumentException {
        if (pIdleDurationSeconds == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, pIdleDurationSeconds);
    }

    /**
     * This method returns <i>IdleDurationSeconds</i>.<br>
     * <p>
     * Description of the property: If there is no subsequent traffic to trigger a 
     * rekey by this period (in seconds), then the current SA will be removed.
     * @return property value
     */
    public UnsignedInteger64 getIdleDurationSeconds() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_IDLEDURATIONSECONDS);
    }

    /**
     * This method sets <i>MinLifetimeKilobytes</i>.<br>
     * @param pMinLifetimeKilobytes property value
     */
    public void setMinLifetimeKilobytes(UnsignedInteger64 pMinLifetimeKilobytes)
                throws IllegalArgumentException {
        if (pMinLifetimeKilobytes == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MINLIFETIMEKILOBYTES, CIMDataType.UINT64_T, pMinLifetimeKilobytes);
    }

    /**
     * This method returns <i>MinLifetimeKilobytes</i>.<br>
     * <p>
     * Description of the property: For SAs based on this action, this represents the 
     * traffic (in Kilobytes) that may pass before the IPsec SA keys are requested again.
     * @return property value
     */
    public UnsignedInteger64 getMinLifetimeKilobytes() {
        // The value is in kilobytes, not bytes. A value of 1024 stands for 1048576 bytes.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MINLIFETIMEKILOBYTES);
    }

    /**
     * This method sets <i>DoPacketLogging</i>.<br>
     * @param pDoPacketLogging property value
     */
    public void setDoPacketLogging(Boolean pDoPacketLogging)
                throws IllegalArgumentException {
        if (pDoPacketLogging == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, pDoPacketLogging);
    }

    /**
     * This method returns <i>DoPacketLogging</i>.<br>
     * <p>
     * Description of the property: Indicates whether packet logging is enabled, or 
     * disabled
     * @return property value
     */
    public Boolean getDoPacketLogging() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_DOPACKETLOGGING);
    }

    /**
     * This method sets <i>SystemCreationClassName</i>.<br>
     * @param pSystemCreationClassName property value
     */
    public void setSystemCreationClassName(String pSystemCreationClassName)
                throws IllegalArgumentException {
        if (pSystemCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        // SystemCreationClassName is one of the six key properties listed in mKeys. Changing it
        // here updates the property value only, and this setter does not rebuild the object path.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * This method returns <i>SystemCreationClassName</i>.<br>
     * @return property value
     */
    public String getSystemCreationClassName() {
        // On the WS-Man path this value is read from the instance unconverted, so it is whatever
        // string the client delivered.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * This method sets <i>SystemName</i>.<br>
     * @param pSystemName property value
     */
    public void setSystemName(String pSystemName)
                throws IllegalArgumentException {
        if (pSystemName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * This method returns <i>SystemName</i>.<br>
     * @return property value
     */
    public String getSystemName() {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * This method sets <i>PolicyRuleCreationClassName</i>.<br>
     * @param pPolicyRuleCreationClassName property value
     */
    public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName)
                throws IllegalArgumentException {
        if (pPolicyRuleCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
    }

    /**
     * This method returns <i>PolicyRuleCreationClassName</i>.<br>
     * @return property value
     */
    public String getPolicyRuleCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
    }

    /**
     * This method sets <i>PolicyRuleName</i>.<br>
     * @param pPolicyRuleName property value
     */
    public void setPolicyRuleName(String pPolicyRuleName)
                throws IllegalArgumentException {
        if (pPolicyRuleName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
    }

    /**
     * This method returns <i>PolicyRuleName</i>.<br>
     * @return property value
     */
    public String getPolicyRuleName() {
        return (String)mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
    }

    /**
     * This method sets <i>CreationClassName</i>.<br>
     * @param pCreationClassName property value
     */
    public void setCreationClassName(String pCreationClassName)
                throws IllegalArgumentException {
        if (pCreationClassName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * This method returns <i>CreationClassName</i>.<br>
     * @return property value
     */
    public String getCreationClassName() {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * This method sets <i>PolicyActionName</i>.<br>
     * @param pPolicyActionName property value
     */
    public void setPolicyActionName(String pPolicyActionName)
                throws IllegalArgumentException {
        if (pPolicyActionName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, pPolicyActionName);
    }

    /**
     * This method returns <i>PolicyActionName</i>.<br>
     * <p>
     * Description of the property: The policy name of the PA.
     * @return property value
     */
    public String getPolicyActionName() {
        return (String)mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME);
    }

    /**
     * This method sets <i>DoActionLogging</i>.<br>
     * @param pDoActionLogging property value
     */
    public void setDoActionLogging(Boolean pDoActionLogging)
                throws IllegalArgumentException {
        if (pDoActionLogging == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, pDoActionLogging);
    }

    /**
     * This method returns <i>DoActionLogging</i>.<br>
     * <p>
     * Description of the property: DoActionLogging specifies whether a log entry should 
     * be made when this action is taken.
     * @return property value
     */
    public Boolean getDoActionLogging() {
        return (Boolean)mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING);
    }

    /**
     * This method sets <i>CommonName</i>.<br>
     * @param pCommonName property value
     */
    public void setCommonName(String pCommonName)
                throws IllegalArgumentException {
        if (pCommonName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }

    /**
     * This method returns <i>CommonName</i>.<br>
     * <p>
     * Description of the property: The commonName of the PA.
     * @return property value
     */
    public String getCommonName() {
        return (String)mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }

    /**
     * This method sets <i>PolicyKeywords</i>.<br>
     * @param pPolicyKeywords property value
     */
    public void setPolicyKeywords(String[] pPolicyKeywords)
                throws IllegalArgumentException {
        if (pPolicyKeywords == null) {
            throw new IllegalArgumentException();
        }
        // PolicyKeywords is written as a string array.
        setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
    }

    /**
     * This method returns <i>PolicyKeywords</i>.<br>
     * <p>
     * Description of the property: The keywords that can be used to query the policy.
     * @return property value
     */
    public String[] getPolicyKeywords() {
        // The cast expects a String[]. The getter returns null when the property is absent.
        return (String[])mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }

    /**
     * This method sets <i>InstanceID</i>.<br>
     * @param pInstanceID property value
     */
    public void setInstanceID(String pInstanceID)
                throws IllegalArgumentException {
        if (pInstanceID == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * This method returns <i>InstanceID</i>.<br>
     * <p>
     * Description of the property: InstanceID is an opaque, unique id of an instance.
     * @return property value
     */
    public String getInstanceID() {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * This method sets <i>Caption</i>.<br>
     * @param pCaption property value
     */
    public void setCaption(String pCaption)
                throws IllegalArgumentException {
        if (pCaption == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * This method returns <i>Caption</i>.<br>
     * <p>
     * Description of the property: The Caption property is a short textual description (one- 
     * line string) of the object.
     * @return property value
     */
    public String getCaption() {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * This method sets <i>Description</i>.<br>
     * @param pDescription property value
     */
    public void setDescription(String pDescription)
                throws IllegalArgumentException {
        if (pDescription == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * This method returns <i>Description</i>.<br>
     * <p>
     * Description of the property: The Description property provides a friendly description 
     * of the object.
     * @return property value
     */
    public String getDescription() {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * This method sets <i>ElementName</i>.<br>
     * @param pElementName property value
     */
    public void setElementName(String pElementName)
                throws IllegalArgumentException {
        if (pElementName == null) {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * This method returns <i>ElementName</i>.<br>
     * <p>
     * Description of the property: A user-friendly name for the object. This property 
     * allows each instance to define a user-friendly name in addition to its key properties, 
     * identity data, and description information.<p> Note that the Name property 
     * of ManagedSystemElement is also defined as a user-friendly name. But, 
     * it is often subclassed to be a Key. It is not reasonable that the same 
     * property can convey both identity and a user-friendly name, without 
     * introducing unnecessary semantic conflict. Therefore, this property is 
     * introduced to provide a single property for conveying a user-friendly name
     * (that is not used in Key formation).
     * @return property value
     */
    public String getElementName() {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Nothing is set up here. The instance is fully prepared by the constructor.
     */
    @SuppressWarnings("unchecked")
	public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    // Rebuilds the instance with properly typed values, as WS-Man clients deliver them as strings.
    private void typeConversion(CIMInstance pInstance) {
    	// Only the Boolean, unsigned integer and string-array properties are listed, because these
    	// are the ones a WS-Man client may hand over as strings. A property that is missing or
    	// cannot be parsed goes in with a null value rather than stopping the build.
    	CIMProperty<?>[] propList = new CIMProperty[] {
    			new CIMProperty<Boolean>(CPN_USEPFS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_USEPFS)),
    			new CIMProperty<Boolean>(CPN_USEPHASE1GROUP, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_USEPHASE1GROUP)),
    			new CIMProperty<UnsignedInteger16>(CPN_GROUPID, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_GROUPID)),
    			new CIMProperty<UnsignedInteger16>(CPN_GRANULARITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_GRANULARITY)),
    			new CIMProperty<UnsignedInteger64>(CPN_MINLIFETIMESECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINLIFETIMESECONDS)),
    			new CIMProperty<UnsignedInteger64>(CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_IDLEDURATIONSECONDS)),
    			new CIMProperty<UnsignedInteger64>(CPN_MINLIFETIMEKILOBYTES, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINLIFETIMEKILOBYTES)),
    			new CIMProperty<Boolean>(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOPACKETLOGGING)),
    			new CIMProperty<Boolean>(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DOACTIONLOGGING)),
    			new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))
    		};
        
        // The converted values go into a new instance. The object path of pInstance is left alone
        // here, so its keys are rebuilt separately below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // These six entries follow the same names and order as mKeys. If a key property is added
        // or renamed, both lists must change together.
        CIMProperty<?>[] keyProps = new CIMProperty[] {
        		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
        		new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
        		new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
        		new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME)),
        		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
        		new CIMProperty<String>(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYACTIONNAME))
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // received path, and only the key properties are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The instance stored for the getters is the one with the converted values and the rebuilt
        // path. pInstance itself is never stored on this path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null when the property is absent. A Boolean value is returned as is, and any other
     * value is taken to be a string.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property) {
			if(property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
    			    String strValue = (String)property.getValue();
    			    // Boolean(String) gives true only for "true" in any letter case. "TRUE" becomes
    			    // true, while "yes" and "1" become false, and a null string gives null.
    			    propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					// A value that is neither Boolean nor String fails the cast. The trace is
					// printed and null is returned, so the instance is still built.
					th.printStackTrace();
				}
    		}
		}
        return propertyValue;
    }
    
    /**
     * Returns null when the property is absent. An UnsignedInteger16 value is returned as is, and
     * any other value is parsed as a decimal string.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property) {
			if(property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
    			    String strValue = (String)property.getValue();
    			    // Only 0 to 65535 is accepted. "65536", "-1", non-numeric text or a null
    			    // string throws, and that lands in the catch below.
    			    propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					// On any parse or cast failure the trace is printed and null is returned, so
					// one bad value does not stop the conversion of the rest.
					th.printStackTrace();
				}
    		}
		}
        return propertyValue;
    }
    
    /**
     * Returns null when the property is absent. An UnsignedInteger64 value is returned as is, and
     * any other value is parsed as a decimal string.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
    	UnsignedInteger64 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property) {
			if(property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				try {
    			    String strValue = (String)property.getValue();
    			    // Only 0 to 18446744073709551615 is accepted. "-1" or a 21-digit value throws
    			    // and ends in the catch below with a null result.
    			    propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
    		}
		}
        return propertyValue;
    }
    
    /**
     * Returns the value only when it is a String. A value of any other type fails the cast, is
     * printed, and gives null instead of its text form.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
    	String propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if(null != property) {
		    try {
    		    propertyValue = (String)property.getValue();
    		} catch(Throwable th) {
				th.printStackTrace();
			}
		}
        return propertyValue;
    }
}
