package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This is a client wrapper class for the CIM_PolicyRule class.
 *
 */
public class PolicyRule extends CIMBase implements CIM_PolicyRule 
{

    private static final String mClassVersion="2.7.0";

    /**
     * These must be the same names as the four key CPN_ constants below. typeConversion builds the
     * object path keys in this same order.
     */
    private static final String[] mKeys=new String[] {"SystemCreationClassName","SystemName","CreationClassName","PolicyRuleName"};

    /**
     * The CIM property name of the SystemCreationClassName property.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME="SystemCreationClassName";

    /**
     * The CIM property name of the SystemName property.
     */
    private static final String CPN_SYSTEMNAME="SystemName";

    /**
     * The CIM property name of the CreationClassName property.
     */
    private static final String CPN_CREATIONCLASSNAME="CreationClassName";

    /**
     * The CIM property name of the PolicyRuleName property.
     */
    private static final String CPN_POLICYRULENAME="PolicyRuleName";

    /**
     * The CIM property name of the ConditionListType property.
     */
    private static final String CPN_CONDITIONLISTTYPE="ConditionListType";

    /**
     * The CIM property name of the RuleUsage property.
     */
    private static final String CPN_RULEUSAGE="RuleUsage";

    /**
     * The CIM property name of the Priority property.
     */
    private static final String CPN_PRIORITY="Priority";

    /**
     * The CIM property name of the Mandatory property.
     */
    private static final String CPN_MANDATORY="Mandatory";

    /**
     * The CIM property name of the SequencedActions property.
     */
    private static final String CPN_SEQUENCEDACTIONS="SequencedActions";

    /**
     * The CIM property name of the ExecutionStrategy property.
     */
    private static final String CPN_EXECUTIONSTRATEGY="ExecutionStrategy";

    /**
     * The CIM property name of the PolicyDecisionStrategy property.
     */
    private static final String CPN_POLICYDECISIONSTRATEGY="PolicyDecisionStrategy";

    /**
     * The CIM property name of the PolicyRoles property.
     */
    private static final String CPN_POLICYROLES="PolicyRoles";

    /**
     * The CIM property name of the Enabled property.
     */
    private static final String CPN_ENABLED="Enabled";

    /**
     * The CIM property name of the CommonName property.
     */
    private static final String CPN_COMMONNAME="CommonName";

    /**
     * The CIM property name of the PolicyKeywords property.
     */
    private static final String CPN_POLICYKEYWORDS="PolicyKeywords";

    /**
     * The CIM property name of the InstanceID property.
     */
    private static final String CPN_INSTANCEID="InstanceID";

    /**
     * The CIM property name of the Caption property.
     */
    private static final String CPN_CAPTION="Caption";

    /**
     * The CIM property name of the Description property.
     */
    private static final String CPN_DESCRIPTION="Description";

    /**
     * The CIM property name of the ElementName property.
     */
    private static final String CPN_ELEMENTNAME="ElementName";


    /**
     * Constructor using a CIMInstance.
     *
     * @param pWBEMClient A reference to the WBEMClient.
     * @param pCIMInstance The CIMINstance.
     */
    public PolicyRule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
    {
        // The client kind is recognised only by the case-sensitive text "WSManClient" in its
        // toString(). Any other client's instance is stored unchanged by the else branch. Either
        // way the getters then read whatever setCIMInstance stored.
        super(pWBEMClient, pCIMInstance);
        // If the client is a WsManClient the instance properties are converted
        // to the proper types. Otherwise, just use the instance as is.

        if (pWBEMClient.toString().contains("WSManClient")) 
        {
            // Note that the conversion puts the instance in mCimInstance
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getClassVersion()
     */
    @Override
    public String getClassVersion() 
    {
        // A fixed schema version string; it is not read from the instance or the server.
        return mClassVersion;
    }

    @Override
    public String[] getKeyPropertyNames() 
    {
        // Returns the shared static array itself, so a caller that writes into it changes the key
        // list for every PolicyRule.
        return mKeys;
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setSystemCreationClassName(java.lang.String)
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        // Every setter rejects null before touching the instance, so none of them can store a null
        // value.
        if (pSystemCreationClassName == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getSystemCreationClassName()
     */
    @Override
    public String getSystemCreationClassName() 
    {
        // A property that is absent or null reads as null. A value of another type raises
        // ClassCastException in the cast.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setSystemName(java.lang.String)
     */
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (pSystemName == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getSystemName()
     */
    @Override
    public String getSystemName() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setCreationClassName(java.lang.String)
     */
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (pCreationClassName == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getCreationClassName()
     */
    @Override
    public String getCreationClassName() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setPolicyRuleName(java.lang.String)
     */
    @Override
    public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException {
        if (pPolicyRuleName == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getPolicyRuleName()
     */
    @Override
    public String getPolicyRuleName() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setConditionListType(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setConditionListType(UnsignedInteger16 pConditionListType) throws IllegalArgumentException {
        if (pConditionListType == null) 
        {
            throw new IllegalArgumentException();
        }
        // UINT16_T is the same type typeConversion gives this property, so set and converted
        // values carry one type.
        setPropertyValue(CPN_CONDITIONLISTTYPE, CIMDataType.UINT16_T, pConditionListType);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getConditionListType()
     */
    @Override
    public UnsignedInteger16 getConditionListType() 
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CONDITIONLISTTYPE);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setRuleUsage(java.lang.String)
     */
    @Override
    public void setRuleUsage(String pRuleUsage) throws IllegalArgumentException {
        if (pRuleUsage == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_RULEUSAGE, CIMDataType.STRING_T, pRuleUsage);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getRuleUsage()
     */
    @Override
    public String getRuleUsage() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_RULEUSAGE);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setPriority(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setPriority(UnsignedInteger16 pPriority) throws IllegalArgumentException {
        if (pPriority == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRIORITY, CIMDataType.UINT16_T, pPriority);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getPriority()
     */
    @Override
    public UnsignedInteger16 getPriority() 
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PRIORITY);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setMandatory(java.lang.Boolean)
     */
    @Override
    public void setMandatory(Boolean pMandatory) throws IllegalArgumentException {
        if (pMandatory == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_MANDATORY, CIMDataType.BOOLEAN_T, pMandatory);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getMandatory()
     */
    @Override
    public Boolean getMandatory() 
    {
        // Under WS-Man conversion, a Mandatory that arrived as unrecognised text reads here as
        // false, not null.
        return (Boolean) mCimInstance.getPropertyValue(CPN_MANDATORY);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setSequencedActions(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setSequencedActions(UnsignedInteger16 pSequencedActions) throws IllegalArgumentException {
        if (pSequencedActions == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_SEQUENCEDACTIONS, CIMDataType.UINT16_T, pSequencedActions);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getSequencedActions()
     */
    @Override
    public UnsignedInteger16 getSequencedActions() 
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SEQUENCEDACTIONS);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setExecutionStrategy(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setExecutionStrategy(UnsignedInteger16 pExecutionStrategy) throws IllegalArgumentException {
        if (pExecutionStrategy == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_EXECUTIONSTRATEGY, CIMDataType.UINT16_T, pExecutionStrategy);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getExecutionStrategy()
     */
    @Override
    public UnsignedInteger16 getExecutionStrategy() 
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_EXECUTIONSTRATEGY);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setPolicyDecisionStrategy(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setPolicyDecisionStrategy(UnsignedInteger16 pPolicyDecisionStrategy) throws IllegalArgumentException {
        if (pPolicyDecisionStrategy == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POLICYDECISIONSTRATEGY, CIMDataType.UINT16_T, pPolicyDecisionStrategy);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getPolicyDecisionStrategy()
     */
    @Override
    public UnsignedInteger16 getPolicyDecisionStrategy() 
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_POLICYDECISIONSTRATEGY);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setPolicyRoles(java.lang.String[])
     */
    @Override
    public void setPolicyRoles(String[] pPolicyRoles) throws IllegalArgumentException {
        if (pPolicyRoles == null) 
        {
            throw new IllegalArgumentException();
        }
        // An empty array passes this check; only a null array is rejected.
        setPropertyValue(CPN_POLICYROLES, CIMDataType.STRING_ARRAY_T, pPolicyRoles);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getPolicyRoles()
     */
    @Override
    public String[] getPolicyRoles() 
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_POLICYROLES);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setEnabled(javax.cim.UnsignedInteger16)
     */
    @Override
    public void setEnabled(UnsignedInteger16 pEnabled) throws IllegalArgumentException {
        if (pEnabled == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ENABLED, CIMDataType.UINT16_T, pEnabled);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getEnabled()
     */
    @Override
    public UnsignedInteger16 getEnabled() 
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLED);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setCommonName(java.lang.String)
     */
    @Override
    public void setCommonName(String pCommonName) throws IllegalArgumentException {
        if (pCommonName == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getCommonName()
     */
    @Override
    public String getCommonName() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setPolicyKeywords(java.lang.String[])
     */
    @Override
    public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException {
        if (pPolicyKeywords == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getPolicyKeywords()
     */
    @Override
    public String[] getPolicyKeywords() 
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setInstanceID(java.lang.String)
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getInstanceID()
     */
    @Override
    public String getInstanceID() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setCaption(java.lang.String)
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getCaption()
     */
    @Override
    public String getCaption() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setDescription(java.lang.String)
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getDescription()
     */
    @Override
    public String getDescription() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#setElementName(java.lang.String)
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) 
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /*
     * (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.cim.CIM_PolicyRule#getElementName()
     */
    @Override
    public String getElementName() 
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }


    /**
     * No setup is taken from the provider handle; the constructor fully prepares the instance.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException 
    {
    }

    // The CIMInstance provided by a WsManClient does not carry any
    // type information, so its properties are converted here.

    /**
     * Convert properties of pInstance to correct types for Policy Rule
     * @param pInstance the untyped instance received from the client
     */
    private void typeConversion(CIMInstance pInstance) 
    {
        // Only the seven numeric and boolean properties below, the arrays PolicyRoles and
        // PolicyKeywords, and the four keys are rebuilt. String properties such as Caption keep
        // the form the client delivered, and their getters cast that form directly. A listed
        // property that is absent or fails to parse goes in with a null value; it is not left out.
        // The cast from CIMProperty<?>[] to CIMProperty<Object>[] is unchecked and only changes
        // the compile-time type.
        CIMInstance tempInst;

        // Create property list with the corrected property-types
        @SuppressWarnings("unchecked") CIMProperty<Object>[] propList = (CIMProperty<Object>[])new CIMProperty<?>[]
                {
                new CIMProperty<UnsignedInteger16>(CPN_CONDITIONLISTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CONDITIONLISTTYPE)),
                new CIMProperty<UnsignedInteger16>(CPN_PRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PRIORITY)),
                new CIMProperty<Boolean>(CPN_MANDATORY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_MANDATORY)),
                new CIMProperty<UnsignedInteger16>(CPN_SEQUENCEDACTIONS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SEQUENCEDACTIONS)),
                new CIMProperty<UnsignedInteger16>(CPN_EXECUTIONSTRATEGY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_EXECUTIONSTRATEGY)),
                new CIMProperty<UnsignedInteger16>(CPN_POLICYDECISIONSTRATEGY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_POLICYDECISIONSTRATEGY)),
                new CIMProperty<UnsignedInteger16>(CPN_ENABLED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLED)),
                new CIMProperty<String[]>(CPN_POLICYROLES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYROLES)),
                new CIMProperty<String[]>(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS))
                };

        // Derive a replacement instance with the desired property types
        tempInst = pInstance.deriveInstance(propList);

        // Derive the key list from the the specified CIM Instance
        CIMProperty<?>[] keyProps = new CIMProperty<?>[]
                {
                new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<String>(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME))
                };

        // The rebuilt path keeps scheme, host, port, namespace, class name and XML schema name
        // from the incoming path. Only the key properties are replaced, in the same order as
        // mKeys. A key missing from pInstance becomes a key with a null value.
        CIMObjectPath op = pInstance.getObjectPath();

        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(),
                op.getHost(),
                op.getPort(),
                op.getNamespace(),
                op.getObjectName(),
                keyProps,
                op.getXmlSchemaName());

        // Set the CIM instance with the converted properties and ObjectPath.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent or its value is null. It also returns null when the
     * value is not a String: the ClassCastException is caught, printed to standard error and
     * dropped.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) 
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) 
        {
            try 
            {
                propertyValue = (String) property.getValue();
            } 
            catch (Throwable th) 
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    // Returns the value as-is if already typed, otherwise parses it from its string form
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) 
    {
        // UnsignedInteger16(String) accepts 0 to 65535. "5" becomes 5, while "70000", "-1" or
        // "abc" land in the catch and the method returns null. A value that is neither
        // UnsignedInteger16 nor String fails the cast and also gives null.
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) 
        {
            if (property.getValue() instanceof UnsignedInteger16) 
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try 
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th) 
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    // Returns the value as-is if already typed, otherwise parses it from its string form
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) 
    {
        // new Boolean(String) never throws. It gives true only for "true" in any letter case, so
        // "TRUE" is true while "1", "yes" or "on" are false. Only a missing property, a null value,
        // or a value of another type that fails the String cast, yields null.
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) 
        {
            if (property.getValue() instanceof Boolean) 
            {
                propertyValue = (Boolean) property.getValue();
            }
            else
            {
                try 
                {
                    String strValue = (String) property.getValue();
                    // If the property is present but its value is null, the cast gives a null
                    // string and the result is null, as in the numeric helper.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                }
                catch (Throwable th) 
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
