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
 *
 * Wrapper for a CIM_BiometricAuthentication instance.
 *
 */
public class BiometricAuthentication extends CIMBase implements CIM_BiometricAuthentication
{
    private static final    String      mClassVersion   = "2.8.0";

    /**
     * The six key properties that identify an instance. typeConversion builds its object path keys
     * from the same six names, so a key added or removed here must be changed there too.
     */
    private static final    String[]    mKeys           =
                            {   BiometricAuthentication.CPN_SYSTEMCREATIONCLASSNAME,    BiometricAuthentication.CPN_SYSTEMNAME,
                                BiometricAuthentication.CPN_POLICYRULECREATIONCLASSNAME,BiometricAuthentication.CPN_POLICYRULENAME,
                                BiometricAuthentication.CPN_CREATIONCLASSNAME,          BiometricAuthentication.CPN_POLICYCONDITIONNAME

                            };

    /**
     * These names are looked up in the CIM instance by exact text, so each must match the property
     * name the server uses.
     */
    private static final    String CPN_TYPEOFBIOMETRIC          = "TypeOfBiometric";
    private static final    String CPN_OTHERBIOMETRIC           = "OtherBiometric";
    private static final    String CPN_PERSONALIDENTIFIER       = "PersonalIdentifier";
    private static final    String CPN_SYSTEMCREATIONCLASSNAME  = "SystemCreationClassName";
    private static final    String CPN_SYSTEMNAME               = "SystemName";
    private static final    String CPN_POLICYRULECREATIONCLASSNAME = "PolicyRuleCreationClassName";
    private static final    String CPN_POLICYRULENAME           = "PolicyRuleName";
    private static final    String CPN_CREATIONCLASSNAME        = "CreationClassName";
    private static final    String CPN_POLICYCONDITIONNAME      = "PolicyConditionName";
    private static final    String CPN_COMMONNAME               = "CommonName";
    private static final    String CPN_POLICYKEYWORDS           = "PolicyKeywords";
    private static final    String CPN_INSTANCEID               = "InstanceID";
    private static final    String CPN_CAPTION                  = "Caption";
    private static final    String CPN_DESCRIPTION              = "Description";
    private static final    String CPN_ELEMENTNAME              = "ElementName";

    /**
     * Constructor for the BiometricAuthentication class
     * @param  pWBEMClient - WBEMClient created and associated with this instance of CIM_BiometricAuthentication
     * @param  pCIMInstance - CIMInstance created and associated with this instance of CIM_BiometricAuthentication
     */
    public BiometricAuthentication(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base class receives the raw instance first. Both branches below then set the
        // instance this wrapper actually works on.
        super(pWBEMClient, pCIMInstance);

        // The client type is detected only from its toString text. Any client whose text lacks
        // "WSManClient" keeps the instance exactly as received, with no conversion.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            this.setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Return the version of this class associated with this instance of BiometricAuthentication
     * @return  the class version for this class
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Return the key property names for this class
     * @return  the key property names associated with this class
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        // The shared static array is returned itself, so a caller that writes into it changes the
        // key list for every instance.
        return mKeys;
    }

    /**
     * Set the TypeOfBiometric property of this class
     * @param   pTypeOfBiometric -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setTypeOfBiometric(UnsignedInteger16 pTypeOfBiometric) throws IllegalArgumentException
    {

        // Null is always rejected, so these setters cannot clear a property. The same rule holds
        // for every setter in this class.
        if ( pTypeOfBiometric == null)
        {
            throw new IllegalArgumentException();
        }

        // The CIM type given here must agree with the getter's cast, or reading the value back
        // throws ClassCastException.
        this.setPropertyValue(CPN_TYPEOFBIOMETRIC, CIMDataType.UINT16_T, pTypeOfBiometric);
    }

    /**
     * Get the TypeOfBiometric property of this class
     * @return  the TypeOfBiometric property for this instance of BiometricAuthentication
     */
    @Override
    public UnsignedInteger16 getTypeOfBiometric()
    {

        // Returns null when the property is absent or its WS-Man value could not be converted. A
        // value of any other type makes the cast throw ClassCastException.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TYPEOFBIOMETRIC);
    }

    /**
     * Set the OtherBiometric property of this class
     * @param   pOtherBiometric -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setOtherBiometric(String pOtherBiometric) throws IllegalArgumentException
    {

        if ( pOtherBiometric == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_OTHERBIOMETRIC, CIMDataType.STRING_T, pOtherBiometric);
    }

    /**
     * Get the OtherBiometric property of this class
     * @return  the OtherBiometric property for this instance of BiometricAuthentication
     */
    @Override
    public String getOtherBiometric()
    {

        // typeConversion does not convert this property, so on a WS-Man client the cast relies on
        // the value already being a String.
        return (String)mCimInstance.getPropertyValue(CPN_OTHERBIOMETRIC);
    }

    /**
     * Set the PersonalIdentifier property of this class
     * @param   pPersonalIdentifier -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setPersonalIdentifier(String pPersonalIdentifier) throws IllegalArgumentException
    {

        if ( pPersonalIdentifier == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_PERSONALIDENTIFIER, CIMDataType.STRING_T, pPersonalIdentifier);
    }

    /**
     * Get the PersonalIdentifier property of this class
     * @return  the PersonalIdentifier property for this instance of BiometricAuthentication
     */
    @Override
    public String getPersonalIdentifier()
    {

        return (String)mCimInstance.getPropertyValue(CPN_PERSONALIDENTIFIER);
    }

    /**
     * Set the SystemCreationClassName property of this class
     * @param   pSystemCreationClassName -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
    {

        if ( pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Get the SystemCreationClassName property of this class
     * @return  the SystemCreationClassName property for this instance of BiometricAuthentication
     */
    @Override
    public String getSystemCreationClassName()
    {

        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Set the SystemName property of this class
     * @param   pSystemName -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException
    {

        if ( pSystemName == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Get the SystemName property of this class
     * @return  the SystemName property for this instance of BiometricAuthentication
     */
    @Override
    public String getSystemName()
    {

        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Set the PolicyRuleCreationClassName property of this class
     * @param   pPolicyRuleCreationClassName -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setPolicyRuleCreationClassName(String pPolicyRuleCreationClassName) throws IllegalArgumentException
    {

        if ( pPolicyRuleCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, pPolicyRuleCreationClassName);
    }

    /**
     * Get the PolicyRuleCreationClassName property of this class
     * @return  the PolicyRuleCreationClassName property for this instance of BiometricAuthentication
     */
    @Override
    public String getPolicyRuleCreationClassName()
    {

        return (String)mCimInstance.getPropertyValue(CPN_POLICYRULECREATIONCLASSNAME);
    }

    /**
     * Set the PolicyRuleName property of this class
     * @param   pPolicyRuleName -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setPolicyRuleName(String pPolicyRuleName) throws IllegalArgumentException
    {

        if ( pPolicyRuleName == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_POLICYRULENAME, CIMDataType.STRING_T, pPolicyRuleName);
    }

    /**
     * Get the PolicyRuleName property of this class
     * @return  the PolicyRuleName property for this instance of BiometricAuthentication
     */
    @Override
    public String getPolicyRuleName()
    {

        return (String)mCimInstance.getPropertyValue(CPN_POLICYRULENAME);
    }

    /**
     * Set the CreationClassName property of this class
     * @param   pCreationClassName -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
    {

        if ( pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Get the CreationClassName property of this class
     * @return  the CreationClassName property for this instance of BiometricAuthentication
     */
    @Override
    public String getCreationClassName()
    {

        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Set the PolicyConditionName property of this class
     * @param   pPolicyConditionName -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setPolicyConditionName(String pPolicyConditionName) throws IllegalArgumentException
    {

        if ( pPolicyConditionName == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, pPolicyConditionName);
    }

    /**
     * Get the PolicyConditionName property of this class
     * @return  the PolicyConditionName property for this instance of BiometricAuthentication
     */
    @Override
    public String getPolicyConditionName()
    {

        return (String)mCimInstance.getPropertyValue(CPN_POLICYCONDITIONNAME);
    }

    /**
     * Set the CommonName property of this class
     * @param   pCommonName -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setCommonName(String pCommonName) throws IllegalArgumentException
    {

        if ( pCommonName == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_COMMONNAME, CIMDataType.STRING_T, pCommonName);
    }

    /**
     * Get the CommonName property of this class
     * @return  the CommonName property for this instance of BiometricAuthentication
     */
    @Override
    public String getCommonName()
    {

        return (String)mCimInstance.getPropertyValue(CPN_COMMONNAME);
    }

    /**
     * Set the PolicyKeywords property of this class
     * @param   pPolicyKeywords -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setPolicyKeywords(String[] pPolicyKeywords) throws IllegalArgumentException
    {

        if ( pPolicyKeywords == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, pPolicyKeywords);
    }

    /**
     * Get the PolicyKeywords property of this class
     * @return  the PolicyKeywords property for this instance of BiometricAuthentication
     */
    @Override
    public String[] getPolicyKeywords()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_POLICYKEYWORDS);
    }

    /**
     * Set the InstanceID property of this class
     * @param   pInstanceID -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {

        if ( pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get the InstanceID property of this class
     * @return  the InstanceID property for this instance of BiometricAuthentication
     */
    @Override
    public String getInstanceID()
    {

        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the Caption property of this class
     * @param   pCaption -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {

        if ( pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get the Caption property of this class
     * @return  the Caption property for this instance of BiometricAuthentication
     */
    @Override
    public String getCaption()
    {

        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the Description property of this class
     * @param   pDescription -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {

        if ( pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get the Description property of this class
     * @return  the Description property for this instance of BiometricAuthentication
     */
    @Override
    public String getDescription()
    {

        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Set the ElementName property of this class
     * @param   pElementName -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {

        if ( pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Get the ElementName property of this class
     * @return  the ElementName property for this instance of BiometricAuthentication
     */
    @Override
    public String getElementName()
    {

        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Provider initialization hook; does nothing for this class
     * @param   pHandle - provider handle
     * @exception   WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    // WS-Man delivers values as strings; rebuild the instance with typed values and key properties
    private void typeConversion(CIMInstance pInstance) {
        // Only TypeOfBiometric and the PolicyKeywords string array need a typed value; the scalar
        // string properties are left as delivered. If the text cannot be parsed, the property is
        // still set but with a null value, so getTypeOfBiometric then returns null.
        CIMProperty[] propList = {
            new CIMProperty(CPN_TYPEOFBIOMETRIC, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TYPEOFBIOMETRIC)),
            new CIMProperty(CPN_POLICYKEYWORDS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POLICYKEYWORDS)),
        };

        // deriveInstance returns a new instance with these properties replaced and leaves pInstance
        // unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Key values are read from the instance's properties, not from its original path. A key
        // property the instance lacks becomes a null key value in the new path rather than an
        // error.
        CIMProperty[] keyProps = new CIMProperty[] {
            new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty(CPN_POLICYRULECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULECREATIONCLASSNAME)),
            new CIMProperty(CPN_POLICYRULENAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYRULENAME)),
            new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty(CPN_POLICYCONDITIONNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_POLICYCONDITIONNAME)),
            };
        CIMObjectPath op = pInstance.getObjectPath();

        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path; only the key list is replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is attached in a second derive step, after the typed properties, so the stored
        // instance carries both.
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Converts a property value to UnsignedInteger16. A value already of that type is returned as
     * is; otherwise it is read as text and parsed, so "3" gives 3. An absent property gives null.
     * Text outside 0 to 65535, such as "70000", also gives null, as does text that is not a
     * number.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    // A value that is neither UnsignedInteger16 nor String fails this cast. The
                    // catch below turns that into a null result too.
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    // unconvertible value: logged, result stays null
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Returns the value only when it is a String. A missing property gives null, and a value of
     * another type fails the cast and also gives null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                // unconvertible value: logged, result stays null
                th.printStackTrace();
            }
        }

        return propertyValue;
    }
}
