/*
 * Wraps one CIM packet filter condition instance, held by the base class, with typed getters and
 * setters addressed by the property-name constants. The constructor either stores the given
 * instance as is or, when the client's string form contains "WSManClient", rebuilds it so that
 * PolicyKeywords and the six key properties carry explicit string types, including inside its
 * object path. Each setter rejects null and then hands the name, CIM type and value to the base
 * class's setPropertyValue. Each getter reads mCimInstance and casts the value to String or
 * String[].
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class PacketFilterCondition extends CIMBase implements CIM_PacketFilterCondition
{
    /**
    * Class version
    */
    private static final String mClassVersion = "2.8.0";

    /**
    * Properties
    */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
    private static final String CPN_POLICYRULENAME = "PolicyRuleName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_POLICYCONDITIONNAME = "PolicyConditionName";
    private static final String CPN_COMMONNAME = "CommonName";
    /**
     * PolicyKeywords is the only array-valued property here: it is written with STRING_ARRAY_T,
     * read back as String[], and is the one non-key property rebuilt by typeConversion.
     */
    private static final String CPN_POLICYKEYWORDS = "PolicyKeywords";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
    * Key fields
    */
    private static final String[] mKeys =
    {
        CPN_SYSTEMCREATIONCLASSNAME,
        CPN_SYSTEMNAME,
        CPN_POLICYRULECREATIONCLASSNAME,
        CPN_POLICYRULENAME,
        CPN_CREATIONCLASSNAME,
        CPN_POLICYCONDITIONNAME
    };

    public PacketFilterCondition(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // Both branches below call setCIMInstance afterwards, so the instance stored last is the
        // raw one on non-WSMan clients and the rebuilt one on WSMan clients.
        super(pWBEMClient, pCIMInstance);

        //NOTE: CIM type conversion applies only to WSMan
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            // The client is recognised only by the text of its toString, so a WSMan client whose
            // string form lacks "WSManClient" takes the else branch.
            typeConversion(pCIMInstance);
        }
        else
        {
            // Without conversion the key values keep whatever types the client delivered, and the
            // String casts in the getters depend on those types.
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion() { return mClassVersion; }
    /**
     * Returns the shared static array itself, not a copy, so a change made by a caller is seen by
     * every PacketFilterCondition; its order matches keyProps in typeConversion.
     */
    public String[] getKeyPropertyNames() { return mKeys; }

    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {
        // Null is rejected before the instance is touched; every setter in this class has the same
        // check, so none of them can clear a property to null.
        if(null == pSystemCreationClassName) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }
    public String getSystemCreationClassName()
    {
        // The cast throws ClassCastException if the stored value is not a String, and a null value
        // is returned as null.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {
        if(null == pSystemName) throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }
    public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException
    {
        if(null == pPolicyRuleCreationClassName) throw new IllegalArgumentException();
        setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
    }
    public String getPolicyRuleCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
    }
    public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException
    {
        if(null == pPolicyRuleName) throw new IllegalArgumentException();
        setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
    }
    public String getPolicyRuleName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
    }
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {
        if(null == pCreationClassName) throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }
    public void setPolicyConditionName(String pPolicyConditionName) throws IllegalArgumentException
    {
        if(null == pPolicyConditionName) throw new IllegalArgumentException();
        setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, pPolicyConditionName);
    }
    public String getPolicyConditionName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
    }
    public void setCommonName(String pCommonName) throws IllegalArgumentException
    {
        if(null == pCommonName) throw new IllegalArgumentException();
        setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }
    public String getCommonName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }
    public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException
    {
        if(null == pPolicyKeywords) throw new IllegalArgumentException();
        // An empty array passes the null check and is stored as a zero-length string array.
        setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
    }
    public String[] getPolicyKeywords()
    {
        // Cast to String[], so a value of another array type throws ClassCastException here.
        return (String[])mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if(null == pInstanceID) throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if(null == pCaption) throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if(null == pDescription) throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if(null == pElementName) throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    /**
     * Empty, so nothing is set up from the provider handle.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    //**************************************************************************
    // Private interface


    /**
     * Rebuilds the instance with its key properties explicitly typed as String.
     *
     * @param pInstance the CIM instance.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Deriving starts from the incoming instance with PolicyKeywords converted. Its object path
        // is replaced below.
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)),
            };
        // The first derive keeps every other property of pInstance and swaps in the PolicyKeywords
        // value returned by getStringArrValue.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // Key values are read from the original pInstance, not from tempInst. A key that is absent
        // or not a String becomes null here through getStringValue, so the new path still has all
        // six keys, some of them null-valued.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
                new CIMProperty<Object>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty<Object>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty<Object>(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
                new CIMProperty<Object>(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME)),
                new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty<Object>(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYCONDITIONNAME))
                };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name are copied unchanged from
        // the incoming path. Only the key list is replaced, in the same order as mKeys.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                                                        op.getPort(), op.getNamespace(),
                                                        op.getObjectName(), keyProps,
                                                        op.getXmlSchemaName());

        // The second derive replaces only the object path and keeps the properties already set by
        // the first derive.
        tempInst = tempInst.deriveInstance(derivedOP);
        // From here on the getters read the converted instance rather than pInstance.
        setCIMInstance(tempInst);
    }

    /**
     * Gets a CIMProperty from the CIMInstance, and converts the value to String.
     *
     * @param pInstance the CIM instance.
     * @param pPropName the CIM property name.
     * @return String the CIM property value as a String.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        // An absent property yields null without reaching the cast.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                // A non-String value, for example an Integer key of 5, makes this cast throw
                // ClassCastException.
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th)
            {
                // Any Throwable, including that ClassCastException, is only printed to standard
                // error. The method then falls through and returns null instead of propagating the
                // error.
                th.printStackTrace();
            }
        }

        // Null for an absent, null-valued or non-String property. Otherwise it is the same String
        // object the property held.
        return propertyValue;
    }

}
