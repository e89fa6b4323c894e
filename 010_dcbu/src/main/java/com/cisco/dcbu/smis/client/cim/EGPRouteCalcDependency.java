/*
 * Wraps one CIM instance that links two route-calculation services by object path and carries an
 * IGP injection code, a dependency type code and a restart flag. All reads and writes go through
 * the instance held by CIMBase. The constructor decides how that instance is stored. If the
 * client's toString contains "WSManClient", typeConversion rebuilds it with typed values through
 * the three value helpers; otherwise the instance is stored as given. Each setter rejects null,
 * then passes the property name, its CIM type and the value to the inherited setPropertyValue.
 * Each getter casts what the held instance returns for that name.
 */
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
 * The Class EGPRouteCalcDependency.
 */
public class EGPRouteCalcDependency extends CIMBase implements CIM_EGPRouteCalcDependency
{
    /** Class version */
    private static final String mClassVersion = "2.6.0";
    
    /**
     * Key names returned by getKeyPropertyNames; typeConversion builds the object path's keys from
     * these same two properties.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};
    
    /**
     * Property names shared by the setters, getters and typeConversion, so one constant covers all
     * three uses of a name.
     */
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_IGPINJECTION = "IGPInjection";
    private static final String CPN_TYPEOFDEPENDENCY = "TypeOfDependency";
    private static final String CPN_RESTARTSERVICE = "RestartService";
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#CIMBase(javax.wbem.client.WBEMClient, javax.cim.CIMInstance)
     */
    public EGPRouteCalcDependency(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base constructor runs first with the raw instance; the branch below then chooses
        // which instance is stored, so on the WS-Man route the stored one is the rebuilt copy.
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected only from its string form: a client whose toString contains
        // "WSManClient" gets the conversion, any other is stored unchanged. A null client throws
        // NullPointerException here.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        }
        else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     **/
    @Override
    public String getClassVersion()
    {
        // Returns the same fixed version string for every instance.
        return mClassVersion;
    }
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        // Returns the same static array on every call, not a copy.
        return mKeys;
    }
    
    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_EGPRouteCalcDependency#setAntecedent(javax.cim.CIMObjectPath)
     **/
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        if (pAntecedent == null)
        {
            // Null is refused before any write, so this method never hands a null Antecedent to
            // setPropertyValue.
            throw new IllegalArgumentException();
        }
    
        // The type is a reference to CIM_RouteCalculationService, the same type typeConversion
        // gives this property.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_RouteCalculationService"), pAntecedent);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_EGPRouteCalcDependency#getAntecedent()
     **/
    @Override
    public CIMObjectPath getAntecedent()
    {
        // The cast expects a CIMObjectPath. A stored value of another Java type, such as a raw
        // String, would make it throw ClassCastException.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_EGPRouteCalcDependency#setDependent(javax.cim.CIMObjectPath)
     **/
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if (pDependent == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Uses the same referenced class as Antecedent, so both ends of the link are
        // route-calculation service paths.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_RouteCalculationService"), pDependent);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_EGPRouteCalcDependency#getDependent()
     **/
    @Override
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_EGPRouteCalcDependency#setIGPInjection(javax.cim.UnsignedInteger16)
     **/
    @Override
    public void setIGPInjection(UnsignedInteger16 pIGPInjection) throws IllegalArgumentException
    {
        if (pIGPInjection == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Stored as uint16. The UnsignedInteger16 argument already limits the value to 0 through
        // 65535.
        setPropertyValue(CPN_IGPINJECTION, CIMDataType.UINT16_T, pIGPInjection);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_EGPRouteCalcDependency#getIGPInjection()
     **/
    @Override
    public UnsignedInteger16 getIGPInjection()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_IGPINJECTION);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_EGPRouteCalcDependency#setTypeOfDependency(javax.cim.UnsignedInteger16)
     **/
    @Override
    public void setTypeOfDependency(UnsignedInteger16 pTypeOfDependency) throws IllegalArgumentException
    {
        if (pTypeOfDependency == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Same uint16 type as IGPInjection; only null is checked, not which code is passed.
        setPropertyValue(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, pTypeOfDependency);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_EGPRouteCalcDependency#getTypeOfDependency()
     **/
    @Override
    public UnsignedInteger16 getTypeOfDependency()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TYPEOFDEPENDENCY);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_EGPRouteCalcDependency#setRestartService(java.lang.Boolean)
     **/
    @Override
    public void setRestartService(Boolean pRestartService) throws IllegalArgumentException
    {
        if (pRestartService == null)
        {
            throw new IllegalArgumentException();
        }
    
        // Boxed Boolean, so null is the only value this check can reject.
        setPropertyValue(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T, pRestartService);
    }

    /**
     * {@inheritDoc}
     * @see com.cisco.dcbu.smis.client.cim.CIM_EGPRouteCalcDependency#getRestartService()
     **/
    @Override
    public Boolean getRestartService()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_RESTARTSERVICE);
    }
    
    /**
     * Provider initialization; nothing to do.
     * @param pHandle Provider handle
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {}
    
    /**
     * Perform type conversions to support WS-Man clients
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        //Recreate the CIMInstance entirely since we can't modify the properties
        CIMProperty<?>[] propList =
            {
                new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_RouteCalculationService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_RouteCalculationService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)), 
                new CIMProperty<UnsignedInteger16>(CPN_IGPINJECTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_IGPINJECTION)), 
                new CIMProperty<UnsignedInteger16>(CPN_TYPEOFDEPENDENCY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TYPEOFDEPENDENCY)), 
                new CIMProperty<Boolean>(CPN_RESTARTSERVICE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_RESTARTSERVICE))
            };

        // Derives a new instance from pInstance carrying the five typed properties. The original
        // object path is still attached at this point.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Keys are converted again from pInstance, the same way as above, so the path's key values
        // agree with the typed properties.
        CIMProperty<?>[] keyProps =
            {
                new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_RouteCalculationService"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)), 
                new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_RouteCalculationService"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
            };
        
        CIMObjectPath op = pInstance.getObjectPath();
        // Copies scheme, host, port, namespace, class name and XML schema name from the original
        // path and replaces only the key list.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // The second derivation attaches the new path, and only this final instance is stored.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Return CIMObjectPath for specified property.
     * @param pInstance CIM Instance
     * @param pPropName Property name
     * @return Value
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null!= property)
        {
            // A value that is already a CIMObjectPath is returned unchanged. A missing property
            // skips both branches and gives null.
            if(property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath)property.getValue();
            }
            else
            {
                try {
                    // A value of any non-String type makes this cast throw ClassCastException. The
                    // catch below prints it and the result stays null.
                    String strValue = (String)property.getValue();
                    // Parses the textual form of an object path. A parse failure likewise ends in
                    // a printed stack trace and null.
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
    
    /**
     * Return UnsignedInteger16 for specified property.
     * @param pInstance CIM Instance
     * @param pPropName Property name
     * @return Value
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null!= property)
        {
            // Values that are already typed pass through; anything else is treated as text to
            // parse.
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
        
            }
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // For example "65535" parses, while "65536", "-1" or "abc" throw
                    // NumberFormatException. That exception is caught, so the property becomes
                    // null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /**
     * Return Boolean for specified property.
     * @param pInstance CIM Instance
     * @param pPropName Property name
     * @return Value
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        // A missing property gives null, not FALSE.
        if (null!= property)
        {
            if(property.getValue() instanceof Boolean)
            {
                propertyValue = (Boolean)property.getValue();
            }
            else
            {
                try {
                    String strValue = (String)property.getValue();
                    // Boolean parsing never throws. Only "true" in any letter case gives TRUE, so
                    // "yes" or "1" give FALSE rather than null; a null value gives null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }
}
