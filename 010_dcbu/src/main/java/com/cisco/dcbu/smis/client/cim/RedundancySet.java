package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class RedundancySet extends CIMBase implements CIM_RedundancySet
{
    /* Class and Key information */
    private final static String mClassVersion = "2.18.0";
    /**
     * The key name is qualified with the class name, so it can be used here before it is declared
     * below. It is a compile-time constant, so this array never holds null.
     */
    private final static String[] mKeys = new String[] { RedundancySet.CPN_INSTANCEID };
    
    /* Property names */
    private final static String CPN_REDUNDANCYSTATUS = "RedundancyStatus";
    private final static String CPN_TYPEOFSET = "TypeOfSet";
    private final static String CPN_MINNUMBERNEEDED = "MinNumberNeeded";
    private final static String CPN_MAXNUMBERSUPPORTED = "MaxNumberSupported";
    private final static String CPN_VENDORIDENTIFYINGINFO = "VendorIdentifyingInfo";
    private final static String CPN_OTHERTYPEOFSET = "OtherTypeOfSet";
    private final static String CPN_LOADBALANCEALGORITHM = "LoadBalanceAlgorithm";
    private final static String CPN_OTHERLOADBALANCEALGORITHM = "OtherLoadBalanceAlgorithm";
    private final static String CPN_INSTANCEID = "InstanceID";
    private final static String CPN_CAPTION = "Caption";
    private final static String CPN_DESCRIPTION = "Description";
    private final static String CPN_ELEMENTNAME = "ElementName";
    
    /**
     * Constructor
     *
     * @param pWBEMClient The reference to a wbem client to be used for communication 
     *                    with the cim server
     * @param pCIMInstance The sub-classed cim instance.
     */
    public RedundancySet(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        
        // A client whose string form contains "WSManClient" delivers property values in string
        // form, so the instance is rebuilt with CIM types. An instance from any other client is
        // kept as delivered.
        if (pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            // Properties keep whatever types the server delivered. The getters cast directly, so a
            // value of another type raises ClassCastException when it is read.
            setCIMInstance(pCIMInstance);
        }
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
    
    /**
     * @param pRedundancyStatus The RedundancyStatus to set.
     */
    @Override
    public void setRedundancyStatus(UnsignedInteger16 pRedundancyStatus) throws IllegalArgumentException
    {
        // Null is rejected before anything is written, so these setters cannot clear a property.
        // An empty string or empty array is accepted.
        if (pRedundancyStatus == null) { throw new IllegalArgumentException(); }

        // UINT16_T matches the type typeConversion gives this property, so instances from both
        // client kinds carry the same type.
        setPropertyValue(CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T, pRedundancyStatus);
    }

    /**
     * @return Returns the RedundancyStatus.
     */
    @Override
    public UnsignedInteger16 getRedundancyStatus() { return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REDUNDANCYSTATUS); }
    
    /**
     * @param pTypeOfSet The TypeOfSet to set.
     */
    @Override
    public void setTypeOfSet(UnsignedInteger16 [] pTypeOfSet) throws IllegalArgumentException
    {
        if (pTypeOfSet == null) { throw new IllegalArgumentException(); }

        setPropertyValue(CPN_TYPEOFSET, CIMDataType.UINT16_ARRAY_T, pTypeOfSet);
    }

    /**
     * @return Returns the TypeOfSet.
     */
    @Override
    public UnsignedInteger16 [] getTypeOfSet() { return (UnsignedInteger16 []) mCimInstance.getPropertyValue(CPN_TYPEOFSET); }
    
    /**
     * @param pMinNumberNeeded The MinNumberNeeded to set.
     */
    @Override
    public void setMinNumberNeeded(UnsignedInteger32 pMinNumberNeeded) throws IllegalArgumentException
    {
        if (pMinNumberNeeded == null) { throw new IllegalArgumentException(); }

        setPropertyValue(CPN_MINNUMBERNEEDED, CIMDataType.UINT32_T, pMinNumberNeeded);
    }

    /**
     * @return Returns the MinNumberNeeded.
     */
    @Override
    public UnsignedInteger32 getMinNumberNeeded() { return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MINNUMBERNEEDED); }
    
    /**
     * @param pMaxNumberSupported The MaxNumberSupported to set.
     */
    @Override
    public void setMaxNumberSupported(UnsignedInteger32 pMaxNumberSupported) throws IllegalArgumentException
    {
        if (pMaxNumberSupported == null) { throw new IllegalArgumentException(); }

        setPropertyValue(CPN_MAXNUMBERSUPPORTED, CIMDataType.UINT32_T, pMaxNumberSupported);
    }

    /**
     * @return Returns the MaxNumberSupported.
     */
    @Override
    public UnsignedInteger32 getMaxNumberSupported() { return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXNUMBERSUPPORTED); }
    
    /**
     * @param pVendorIdentifyingInfo The VendorIdentifyingInfo to set.
     */
    @Override
    public void setVendorIdentifyingInfo(String pVendorIdentifyingInfo) throws IllegalArgumentException
    {
        if (pVendorIdentifyingInfo == null) { throw new IllegalArgumentException(); }

        setPropertyValue(CPN_VENDORIDENTIFYINGINFO, CIMDataType.STRING_T, pVendorIdentifyingInfo);
    }

    /**
     * @return Returns the VendorIdentifyingInfo.
     */
    @Override
    public String getVendorIdentifyingInfo() { return (String) mCimInstance.getPropertyValue(CPN_VENDORIDENTIFYINGINFO); }
    
    /**
     * @param pOtherTypeOfSet The OtherTypeOfSet to set.
     */
    @Override
    public void setOtherTypeOfSet(String [] pOtherTypeOfSet) throws IllegalArgumentException
    {
        if (pOtherTypeOfSet == null) { throw new IllegalArgumentException(); }

        setPropertyValue(CPN_OTHERTYPEOFSET, CIMDataType.STRING_ARRAY_T, pOtherTypeOfSet);
    }

    /**
     * @return Returns the OtherTypeOfSet.
     */
    @Override
    public String [] getOtherTypeOfSet() { return (String []) mCimInstance.getPropertyValue(CPN_OTHERTYPEOFSET); }
    
    /**
     * @param pLoadBalanceAlgorithm The LoadBalanceAlgorithm to set.
     */
    @Override
    public void setLoadBalanceAlgorithm(UnsignedInteger16 pLoadBalanceAlgorithm) throws IllegalArgumentException
    {
        if (pLoadBalanceAlgorithm == null) { throw new IllegalArgumentException(); }

        setPropertyValue(CPN_LOADBALANCEALGORITHM, CIMDataType.UINT16_T, pLoadBalanceAlgorithm);
    }

    /**
     * @return Returns the LoadBalanceAlgorithm.
     */
    @Override
    public UnsignedInteger16 getLoadBalanceAlgorithm() { return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LOADBALANCEALGORITHM); }
    
    /**
     * @param pOtherLoadBalanceAlgorithm The OtherLoadBalanceAlgorithm to set.
     */
    @Override
    public void setOtherLoadBalanceAlgorithm(String pOtherLoadBalanceAlgorithm) throws IllegalArgumentException
    {
        if (pOtherLoadBalanceAlgorithm == null) { throw new IllegalArgumentException(); }

        setPropertyValue(CPN_OTHERLOADBALANCEALGORITHM, CIMDataType.STRING_T, pOtherLoadBalanceAlgorithm);
    }

    /**
     * @return Returns the OtherLoadBalanceAlgorithm.
     */
    @Override
    public String getOtherLoadBalanceAlgorithm() { return (String) mCimInstance.getPropertyValue(CPN_OTHERLOADBALANCEALGORITHM); }
    
    /**
     * @param pInstanceID The InstanceID to set.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if (pInstanceID == null) { throw new IllegalArgumentException(); }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * @return Returns the InstanceID.
     */
    @Override
    public String getInstanceID() { return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID); }
    
    /**
     * @param pCaption The Caption to set.
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if (pCaption == null) { throw new IllegalArgumentException(); }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * @return Returns the Caption.
     */
    @Override
    public String getCaption() { return (String) mCimInstance.getPropertyValue(CPN_CAPTION); }
    
    /**
     * @param pDescription The Description to set.
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if (pDescription == null) { throw new IllegalArgumentException(); }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * @return Returns the Description.
     */
    @Override
    public String getDescription() { return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION); }
    
    /**
     * @param pElementName The ElementName to set.
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if (pElementName == null) { throw new IllegalArgumentException(); }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * @return Returns the ElementName.
     */
    @Override
    public String getElementName() { return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME); }
    
    /**
     * Does nothing for this class.
     * 
     * @param pHandle Provider handle of the smis server
     * @throws WBEMException
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }
    
    /**
     * Rebuilds the instance with the non-string properties delivered by WSManClient
     * converted to their CIM types, and the object path keyed by InstanceID.
     * 
     * @param pInstance The cim instance with component types
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Only the non-string and string-array properties are listed. deriveInstance replaces them
        // by name, and scalar string properties such as Caption keep the values as delivered. An
        // absent or unparseable value becomes a property whose value is null.
        CIMProperty [] propList = new CIMProperty[] {

                new CIMProperty(RedundancySet.CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T, 
                                getUnsignedInteger16Value(pInstance, RedundancySet.CPN_REDUNDANCYSTATUS)),                          
                new CIMProperty(RedundancySet.CPN_TYPEOFSET, CIMDataType.UINT16_ARRAY_T, 
                                getUnsignedInteger16ArrValue(pInstance, RedundancySet.CPN_TYPEOFSET)),                          
                new CIMProperty(RedundancySet.CPN_MINNUMBERNEEDED, CIMDataType.UINT32_T, 
                                getUnsignedInteger32Value(pInstance, RedundancySet.CPN_MINNUMBERNEEDED)),                          
                new CIMProperty(RedundancySet.CPN_MAXNUMBERSUPPORTED, CIMDataType.UINT32_T, 
                                getUnsignedInteger32Value(pInstance, RedundancySet.CPN_MAXNUMBERSUPPORTED)),                          
                new CIMProperty(RedundancySet.CPN_LOADBALANCEALGORITHM, CIMDataType.UINT16_T, 
                                getUnsignedInteger16Value(pInstance, RedundancySet.CPN_LOADBALANCEALGORITHM)),                          
                new CIMProperty(RedundancySet.CPN_OTHERTYPEOFSET, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, RedundancySet.CPN_OTHERTYPEOFSET)),
        };
        
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // InstanceID is the only key, so it alone forms the keys of the rebuilt path. It is read
        // from the delivered instance because it needs no conversion.
        CIMProperty [] keyProps = new CIMProperty[] {
                                                     
                new CIMProperty(RedundancySet.CPN_INSTANCEID, CIMDataType.STRING_T, 
                                getStringValue(pInstance, RedundancySet.CPN_INSTANCEID)),                          
        };
        
        CIMObjectPath op = pInstance.getObjectPath();
        
        // Scheme, host, port, namespace, class name and schema name are copied from the delivered
        // path; only the keys are replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                                                    op.getNamespace(), 
                                                    op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The rebuilt path is attached as the last step, so the stored instance carries the
        // converted properties and the new keys together.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Retrieves property value from pInstance with pPropName.
     * 
     * @param pInstance Instance to get property value from
     * @param pPropName Property name to get value from
     * @return The property value 
     */
    private  UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        // Returns null when the property is absent. A value already typed UnsignedInteger16 is
        // returned as is, and anything else is treated as a decimal string.
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16)
            {
                propertyValue = (UnsignedInteger16)property.getValue();
            }
            else
            {
                try
                {
                    // A null value passes this cast and fails in the constructor instead. That
                    // failure, a non-string value, or a number outside 0..65535 is caught and
                    // printed, and the result stays null. For example "5" gives 5, while "70000"
                    // gives null.
                    String strValue = (String)property.getValue();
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

    /**
     * Retrieves property value from pInstance with pPropName.
     * 
     * @param pInstance Instance to get property value from
     * @param pPropName Property name to get value from
     * @return The property value 
     */
    private  UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[])property.getValue();
            }
            else
            {
                try
                {
                    // A String[] is converted element by element, and a lone String becomes a
                    // one-element array.
                    if (property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null)
                        {
                            // If an element fails to parse, the catch below makes the result null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx=0; ndx < propertyValue.length; ndx++)
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                        String strValue = (String)property.getValue();
                        // A null or unparseable single value also gives null.
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Retrieves property value from pInstance with pPropName.
     * 
     * @param pInstance Instance to get property value from
     * @param pPropName Property name to get value from
     * @return The property value 
     */
    private  UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
        // Same rules as the 16-bit version, with the range 0..4294967295. For example "4294967296"
        // leaves the result null.
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32)property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch (Throwable th)
                {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Retrieves property value from pInstance with pPropName.
     * 
     * @param pInstance Instance to get property value from
     * @param pPropName Property name to get value from
     * @return The property value 
     */
    private  String getStringValue(CIMInstance pInstance, String pPropName)
    {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            try
            {
                // A value that is not a String throws ClassCastException here. It is caught and
                // printed, and the result stays null.
                propertyValue = (String)property.getValue();
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    
    /**
     * Invokes the Failover method on this instance.
     */
    @Override
    public UnsignedInteger32 failover(CIMObjectPath pFailoverFrom, CIMObjectPath pFailoverTo) throws WBEMException  
    {
        try
        {
            CIMArgument<?>[] inParams = {
                new CIMArgument<CIMObjectPath>("FailoverFrom", new CIMDataType(pFailoverFrom.getObjectName()), pFailoverFrom),
                new CIMArgument<CIMObjectPath>("FailoverTo", new CIMDataType(pFailoverTo.getObjectName()), pFailoverTo)
            };
            CIMArgument<?>[] outParams = null;
            
            Object returnValue = null;
            returnValue = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                                                   "Failover", inParams, outParams);
            
            // A null return value casts to null and is returned as null.
            return (UnsignedInteger32)returnValue;
        }
        catch (Throwable t)
        {
            // Any failure, including a return value that is not UnsignedInteger32, surfaces as
            // WBEMException with code 1, and the original exception is not attached.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
