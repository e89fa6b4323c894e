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
 * Wrapper for the CIM_PSExtentBasedOnPExtent association.
 */
public class PSExtentBasedOnPExtent extends CIMBase implements CIM_PSExtentBasedOnPExtent {
    private static final String mClassVersion = "2.7.0";
    /**
     * These names must match CPN_ANTECEDENT and CPN_DEPENDENT. typeConversion puts only these two
     * properties into the object path, so the key list and that code must change together.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" };

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_STARTINGADDRESS = "StartingAddress";
    private static final String CPN_ENDINGADDRESS = "EndingAddress";
    private static final String CPN_ORDERINDEX = "OrderIndex";

    /**
     * Wraps the given instance; property types are converted when the client
     * is a WS-Management client.
     * 
     * @param pWBEMClient
     * @param pCIMInstance
     */
    public PSExtentBasedOnPExtent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The instance goes to super and is then set again below. The instance held afterwards is
        // therefore either the converted copy or the original, as chosen here.
        super(pWBEMClient, pCIMInstance);
        
        // The client kind is recognised only by its toString text. A client whose text lacks
        // "WSManClient" keeps the instance unchanged, and the typed getters then rely on it
        // already holding CIMObjectPath and UnsignedInteger values.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the version of the CIM Class.
     * 
     * @return <code>String</code>
     */
    @Override
    public String getClassVersion() {
        return (mClassVersion);
    }

    /**
     * Returns the keys of the CIM Instance
     * 
     * @return <code>String[]</code>
     */
    @Override
    public String[] getKeyPropertyNames() {
        // Returns the shared static array, the same object on every call.
        return (mKeys);
    }

    /**
     * Set the value of Antecedent property.
     * 
     * @param pAntecedent The physical extent.
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
        // Null is rejected, so these setters can never clear a property. The getters can still
        // return null when a property is absent or failed conversion.
        if (pAntecedent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_PhysicalExtent"), pAntecedent);
    }

    /**
     * Get the value of Antecedent property.
     * 
     * @return physicalExtentCOP The physical extent.
     */
    @Override
    public CIMObjectPath getAntecedent() {
        // The cast throws ClassCastException if the stored value has another type, such as a
        // String in an instance that was not converted.
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT));
    }

    /**
     * Set the value of Dependent property.
     * 
     * @param pDependent The protected space extent.
     */
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
        if (pDependent == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ProtectedSpaceExtent"), pDependent);
    }

    /**
     * Get the value of Dependent property.
     * 
     * @return protectedSpaceExtentCOP The protected space extent.
     */
    @Override
    public CIMObjectPath getDependent() {
        return ((CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT));
    }

    /**
     * Set the value of StartingAddress property.
     * 
     * @param pStartingAddress The starting address of this Extent.
     */
    @Override
    public void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException {
        if (pStartingAddress == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
    }

    /**
     * Get the value of StartingAddress property.
     * 
     * @return startingAddress The starting address of this Extent.
     */
    @Override
    public UnsignedInteger64 getStartingAddress() {
        return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_STARTINGADDRESS));
    }

    /**
     * Set the value of EndingAddress property.
     * 
     * @param pEndingAddress The ending address of this Extent.
     */
    @Override
    public void setEndingAddress(UnsignedInteger64 pEndingAddress) throws IllegalArgumentException {
        if (pEndingAddress == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
    }

    /**
     * Get the value of EndingAddress property.
     * 
     * @return endingAddress The ending address of this Extent.
     */
    @Override
    public UnsignedInteger64 getEndingAddress() {
        return ((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ENDINGADDRESS));
    }

    /**
     * Set the value of OrderIndex property.
     * 
     * @param pOrderIndex Link order of the PhysicalExtent within the
     * ProtectedSpaceExtent.
     */
    @Override
    public void setOrderIndex(UnsignedInteger16 pOrderIndex) throws IllegalArgumentException {
        // UnsignedInteger16 already limits the value to 0..65535, so only null is checked here.
        if (pOrderIndex == null) throw new IllegalArgumentException();
        setPropertyValue(CPN_ORDERINDEX, CIMDataType.UINT16_T, pOrderIndex);
    }

    /**
     * Get the value of OrderIndex property.
     * 
     * @return orderIndex Link order of the PhysicalExtent within the
     * ProtectedSpaceExtent.
     */
    @Override
    public UnsignedInteger16 getOrderIndex() {
        return ((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ORDERINDEX));
    }

    /**
     * Initialize the CIM Class
     * 
     * @param pHandle
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Helper method to perform the type conversion
     * @param pInstance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Every property this wrapper exposes is rebuilt with its declared CIM type. A value that
        // cannot be read in that type becomes null rather than stopping construction.
        CIMProperty<?>[] propList = {
                new CIMProperty(CPN_ANTECEDENT, 
                                new CIMDataType("CIM_PhysicalExtent"), 
                                getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT,
                                new CIMDataType("CIM_ProtectedSpaceExtent"), 
                                getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                new CIMProperty(CPN_STARTINGADDRESS,
                                CIMDataType.UINT64_T, 
                                getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
                new CIMProperty(CPN_ENDINGADDRESS, 
                                CIMDataType.UINT64_T, 
                                getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
                new CIMProperty(CPN_ORDERINDEX, 
                                CIMDataType.UINT16_T, 
                                getUnsignedInteger16Value(pInstance, CPN_ORDERINDEX))};
       
        // The typed values go into a derived copy, and pInstance is left as it was.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // The key values are fetched a second time. A String key is therefore parsed twice, and a
        // failure is printed twice.
        CIMProperty<?>[] keyProps = {
                new CIMProperty(CPN_ANTECEDENT, 
                                new CIMDataType("CIM_PhysicalExtent"), 
                                getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty(CPN_DEPENDENT,
                                new CIMDataType("CIM_ProtectedSpaceExtent"), 
                                getCIMObjectPathValue(pInstance, CPN_DEPENDENT))};
        
        // Scheme, host, port, namespace, class name and schema name are carried over. Only the
        // keys are replaced, so the path agrees with the converted Antecedent and Dependent
        // values.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(),
                                                     op.getHost(),
                                                     op.getPort(),
                                                     op.getNamespace(),
                                                     op.getObjectName(),
                                                     keyProps,
                                                     op.getXmlSchemaName());
        
        // Deriving from tempInst rather than pInstance keeps the typed properties together with
        // the new path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Return the <code>CIMObjectPath</code> instance of a property
     * @param pInstance
     * @param pPropName
     * @return {@link CIMObjectPath}
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        // Returns null when the property is absent or its value cannot be turned into a path.
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            // A value that already has the target type is returned as it is.
            if(property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {
                try
                {
                    // A value that is not a String makes this cast throw, and it is caught below
                    // like a parse failure. A null value also ends up in this branch.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch(Throwable th)
                {
                    // Any Throwable, errors included, is printed and swallowed, and the result
                    // stays null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns the <code>UnsignedInteger64</code> instance of a property
     * @param pInstance
     * @param pPropName
     * @return {@link UnsignedInteger64}
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    // A string outside 0..2^64-1, such as "-1", fails to parse and leaves the
                    // address null.
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Returns the <code>UnsignedInteger16</code> instance of a property
     * @param pInstance
     * @param pPropName
     * @return {@link UnsignedInteger16}
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if(null != property)
        {
            if(property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    // The range is 0..65535. "65535" parses, but "65536" fails and OrderIndex ends
                    // up null.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch(Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
}
