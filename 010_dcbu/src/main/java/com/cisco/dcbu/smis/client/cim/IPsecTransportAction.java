/*
 * Wraps one CIM instance of an IPsec transport action and exposes each of its properties through
 * typed getters and setters. The constructor takes a WBEM client and an instance. When the
 * client's string form names a WS-Management client, it rebuilds the instance so that
 * string-encoded values become Boolean, unsigned-integer or string-array values, and it places the
 * six key properties on a fresh object path. Otherwise it stores the instance as given. Getters
 * read the inherited mCimInstance and cast to the declared type, while setters reject null and
 * hand the name, CIM type tag and value to the inherited setPropertyValue. The private get...Value
 * helpers feed typeConversion, and each returns null when a property is missing or cannot be
 * converted.
 */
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
 * Builds on CIMBase, which supplies the mCimInstance field and the setCIMInstance and
 * setPropertyValue methods used throughout this class.
 */
public class IPsecTransportAction extends CIMBase implements CIM_IPsecTransportAction 
{
	/**
	 * Fixed string handed back unchanged by getClassVersion; nothing in this class compares or
	 * parses it.
	 */
	private static final String mClassVersion = "2.8.0";
	
	
	// Keys
	private static final String[] mKeys = {"SystemCreationClassName", "SystemName", 
		"PolicyRuleCreationClassName", "PolicyRuleName", "CreationClassName", "PolicyActionName"};
	
	// Property names:
	private static final String CPN_USEPFS                            = "UsePFS";
	/**
	 * Each constant is the exact property name looked up in the CIM instance, so a spelling change
	 * here silently makes the matching getter return null and the matching setter write a
	 * different property.
	 */
	private static final String CPN_USEPHASE1GROUP                    = "UsePhase1Group";
	private static final String CPN_GROUPID                           = "GroupId";
	private static final String CPN_VENDORID                          = "VendorID";
	private static final String CPN_GRANULARITY                       = "Granularity";
	private static final String CPN_OTHERGRANULARITY                  = "OtherGranularity";
	private static final String CPN_MINLIFETIMESECONDS                = "MinLifetimeSeconds";
	private static final String CPN_IDLEDURATIONSECONDS               = "IdleDurationSeconds";
	private static final String CPN_MINLIFETIMEKILOBYTES              = "MinLifetimeKilobytes";
	private static final String CPN_DOPACKETLOGGING                   = "DoPacketLogging";
	/**
	 * The six names from here through PolicyActionName repeat the entries of mKeys in the same
	 * order; typeConversion copies exactly these onto the rebuilt object path.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME           = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME                        = "SystemName";
	private static final String CPN_POLICYRULECREATIONCLASSNAME        = "PolicyRuleCreationClassName";
	private static final String CPN_POLICYRULENAME                    = "PolicyRuleName";
	private static final String CPN_CREATIONCLASSNAME                 = "CreationClassName";
	private static final String CPN_POLICYACTIONNAME                  = "PolicyActionName";
	/**
	 * From here on the names are non-key properties again.
	 */
	private static final String CPN_DOACTIONLOGGING                   = "DoActionLogging";
	private static final String CPN_COMMONNAME                        = "CommonName";
	private static final String CPN_POLICYKEYWORDS                    = "PolicyKeywords";
	private static final String CPN_INSTANCEID                        = "InstanceID";
	private static final String CPN_CAPTION                           = "Caption";
	private static final String CPN_DESCRIPTION                       = "Description";
	private static final String CPN_ELEMENTNAME                       = "ElementName";





	//
	// Constructor
	//
	public IPsecTransportAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
	{
		// The superclass is given the raw instance first; the branch below then replaces or sets
		// the stored instance, so after construction mCimInstance holds the converted copy on the
		// WS-Man path.
		super(pWBEMClient, pCIMInstance);
		// Detection rests only on the client's toString text containing "WSManClient"; any client
		// whose text lacks it takes the else branch and keeps values exactly as delivered.
		if (pWBEMClient.toString().contains("WSManClient"))
			{
			// typeConversion ends with its own setCIMInstance call, so this branch stores nothing
			// further here.
			typeConversion(pCIMInstance);
			}
		else
			{
			setCIMInstance(pCIMInstance);
			}
	}

	
	//
	//*************************************************
	//   Public Methods inherited from CIMBase
	//*************************************************
	//
	public String getClassVersion()
	{
		return(mClassVersion);
	}
	
	/**
	 * The same static array is returned on every call, for every instance, rather than a fresh
	 * copy.
	 */
	public String[] getKeyPropertyNames()
	{
		return(mKeys);
	}
	
	//
	//*************************************************
	//   Public Methods inherited from CIM_IPsecTransportAction
	//*************************************************
	//
	public void setUsePFS(Boolean pUsePFS) throws IllegalArgumentException 
	{
		// Every setter in this class checks for null before delegating, so no property can be
		// cleared to null through these methods. An absent value can only come from the source
		// instance.
		if(pUsePFS==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_USEPFS, CIMDataType.BOOLEAN_T, pUsePFS);
	}

	public Boolean getUsePFS() 
	{
		// getPropertyValue yields null when the instance lacks the property. On the WS-Man path,
		// typeConversion has already turned a string such as "true" into a Boolean, so the cast
		// holds there.
		return((Boolean)mCimInstance.getPropertyValue(CPN_USEPFS));
	}

	public void setUsePhase1Group(Boolean pUsePhase1Group) throws IllegalArgumentException 
	{
		if(pUsePhase1Group==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_USEPHASE1GROUP, CIMDataType.BOOLEAN_T, pUsePhase1Group);
	}

	public Boolean getUsePhase1Group() 
	{
		return((Boolean)mCimInstance.getPropertyValue(CPN_USEPHASE1GROUP));
	}

	public void setGroupId(UnsignedInteger16 pGroupId) throws IllegalArgumentException 
	{
		if(pGroupId==null)throw new IllegalArgumentException();
		// The CIM type tag passed here must agree with the Java type of the value; GroupId and
		// Granularity use the 16-bit unsigned tag with UnsignedInteger16.
		setPropertyValue(CPN_GROUPID, CIMDataType.UINT16_T, pGroupId);
	}

	public UnsignedInteger16 getGroupId() 
	{
		// Returns null if the property is absent, or if typeConversion could not parse the
		// delivered text.
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_GROUPID));
	}

	public void setVendorID(String pVendorID) throws IllegalArgumentException 
	{
		if(pVendorID==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
	}

	public String getVendorID() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_VENDORID));
	}

	public void setGranularity(UnsignedInteger16 pGranularity) throws IllegalArgumentException 
	{
		if(pGranularity==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_GRANULARITY, CIMDataType.UINT16_T, pGranularity);
	}

	public UnsignedInteger16 getGranularity() 
	{
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_GRANULARITY));
	}

	public void setOtherGranularity(String pOtherGranularity) throws IllegalArgumentException 
	{
		if(pOtherGranularity==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERGRANULARITY, CIMDataType.STRING_T, pOtherGranularity);
	}

	public String getOtherGranularity() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_OTHERGRANULARITY));
	}

	public void setMinLifetimeSeconds(UnsignedInteger64 pMinLifetimeSeconds) throws IllegalArgumentException 
	{
		if(pMinLifetimeSeconds==null)throw new IllegalArgumentException();
		// The three lifetime and idle values use the 64-bit unsigned tag, matching
		// UnsignedInteger64 arguments.
		setPropertyValue(CPN_MINLIFETIMESECONDS, CIMDataType.UINT64_T, pMinLifetimeSeconds);
	}

	public UnsignedInteger64 getMinLifetimeSeconds() 
	{
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MINLIFETIMESECONDS));
	}

	public void setIdleDurationSeconds(UnsignedInteger64 pIdleDurationSeconds) throws IllegalArgumentException 
	{
		if(pIdleDurationSeconds==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_IDLEDURATIONSECONDS, CIMDataType.UINT64_T, pIdleDurationSeconds);
	}

	public UnsignedInteger64 getIdleDurationSeconds() 
	{
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_IDLEDURATIONSECONDS));
	}

	public void setMinLifetimeKilobytes(UnsignedInteger64 pMinLifetimeKilobytes) throws IllegalArgumentException 
	{
		if(pMinLifetimeKilobytes==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_MINLIFETIMEKILOBYTES, CIMDataType.UINT64_T, pMinLifetimeKilobytes);
	}

	public UnsignedInteger64 getMinLifetimeKilobytes() 
	{
		return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_MINLIFETIMEKILOBYTES));
	}

	public void setDoPacketLogging(Boolean pDoPacketLogging) throws IllegalArgumentException 
	{
		if(pDoPacketLogging==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_DOPACKETLOGGING, CIMDataType.BOOLEAN_T, pDoPacketLogging);
	}

	public Boolean getDoPacketLogging() 
	{
		return((Boolean)mCimInstance.getPropertyValue(CPN_DOPACKETLOGGING));
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException 
	{
		if(pSystemCreationClassName==null)throw new IllegalArgumentException();
		// This is one of the six key properties listed in mKeys. Like the others, it is written
		// only through setPropertyValue.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException 
	{
		if(pSystemName==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
	}

	public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException 
	{
		if(pPolicyRuleCreationClassName==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
	}

	public String getPolicyRuleCreationClassName() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME));
	}

	public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException 
	{
		if(pPolicyRuleName==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
	}

	public String getPolicyRuleName() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_POLICYRULENAME));
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException 
	{
		if(pCreationClassName==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
	}

	public void setPolicyActionName(String pPolicyActionName) throws IllegalArgumentException 
	{
		if(pPolicyActionName==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, pPolicyActionName);
	}

	public String getPolicyActionName() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_POLICYACTIONNAME));
	}

	public void setDoActionLogging(Boolean pDoActionLogging) throws IllegalArgumentException 
	{
		if(pDoActionLogging==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_DOACTIONLOGGING, CIMDataType.BOOLEAN_T, pDoActionLogging);
	}

	public Boolean getDoActionLogging() 
	{
		return((Boolean)mCimInstance.getPropertyValue(CPN_DOACTIONLOGGING));
	}

	public void setCommonName(String pCommonName) throws IllegalArgumentException 
	{
		if(pCommonName==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
	}

	public String getCommonName() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_COMMONNAME));
	}

	public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException 
	{
		if(pPolicyKeywords==null)throw new IllegalArgumentException();
		// Only the array reference is checked for null; the elements are passed on as they are,
		// and an empty array is accepted.
		setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
	}

	public String[] getPolicyKeywords() 
	{
		// On the WS-Man path, typeConversion has already produced a String array through
		// getStringArrValue.
		return((String[])mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS));
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException 
	{
		if(pInstanceID==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	public void setCaption(String pCaption) throws IllegalArgumentException 
	{
		if(pCaption==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription) throws IllegalArgumentException 
	{
		if(pDescription==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setElementName(String pElementName) throws IllegalArgumentException 
	{
		if(pElementName==null)throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() 
	{
		return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}
	

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

   

    // WS-Man may deliver typed values as strings; rebuild the instance with proper CIM types
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the Boolean, unsigned-integer and string-array properties are listed. String-valued
        // non-key properties such as VendorID or CommonName get no conversion here. A property
        // absent from the source is rebuilt with a null value rather than omitted.
        CIMProperty<?>[] propList =
        {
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

        // Set all properties
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Set all of the key properties
        CIMProperty<?>[] keyProps =
        {
            new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<String>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME)),
            new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_POLICYACTIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYACTIONNAME))
        };

        // Set the key properties back on the derived object
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and XML schema name from the original
        // path but substitutes keyProps. A key absent from the source therefore appears on the new
        // path with a null value.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The properties are derived first and the path second, so the stored instance carries
        // both the converted values and the rebuilt keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Handles three cases in turn. It returns null when the property is missing, returns the value
     * itself when it is already a Boolean, and otherwise reads the value as text. For example,
     * "TRUE" yields Boolean.TRUE.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                try {
                    // A value that is neither Boolean nor String makes this cast throw
                    // ClassCastException. The catch below absorbs it, and propertyValue stays
                    // null.
                    String strValue = (String)property.getValue();
                    // Boolean(String) gives true only for "true" in any letter case; "yes", "1" or
                    // an empty string all give false. A property that is present but holds a null
                    // value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch(Throwable th) {
                    // The trace goes to standard error and the method still returns normally, so
                    // construction carries on with a null for this property.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Follows the same three-way pattern as getBooleanValue. For example, a delivered string "4"
     * becomes UnsignedInteger16 4, while "65536" exceeds the range 0 to 65535 and ends as null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // The constructor parses the text and throws for non-numeric input such as
                    // "abc" or out-of-range input such as "-1". Either failure is caught below and
                    // leaves the result null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th) {
                    // After the failure is printed, the method falls through to return the null
                    // set at the start.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Used for the lifetime and idle properties. For example, "3600" becomes UnsignedInteger64
     * 3600; a negative string such as "-5", or any value above 18446744073709551615, fails to
     * parse and yields null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            if(property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // Any parse failure here is caught below, so one bad value never stops the
                    // rest of typeConversion.
                    propertyValue = new UnsignedInteger64(strValue);
                } catch(Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Unlike the other helpers, this one does no parsing; it only casts. The key properties are
     * read through it.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property) {
            try {
                // A non-String value makes this cast throw. The catch leaves null, so the
                // corresponding key would appear on the rebuilt path with a null value.
                propertyValue = (String)property.getValue();
            } catch(Throwable th) {
                th.printStackTrace();
            }
        }
        // Returns null both for a missing property and for a present property whose value is null;
        // callers cannot tell the two cases apart.
        return propertyValue;
    }
}
