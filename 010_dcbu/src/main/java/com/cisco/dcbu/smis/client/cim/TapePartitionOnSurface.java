/*
 * Wraps a CIM instance of the tape-partition-on-surface association and exposes its two key
 * references (Antecedent, Dependent) and three numeric properties through typed getters and
 * setters. The constructor inspects the client's toString: for a WS-Management client, property
 * values that may arrive as strings are converted to CIMObjectPath, UnsignedInteger64 and
 * UnsignedInteger16, and the instance is rebuilt with an object path keyed by the two converted
 * references. Otherwise the instance is stored as given. Setters reject null and write through
 * CIMBase.setPropertyValue, while getters read mCimInstance and cast, so they rely on the stored
 * values already being in typed form.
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
 * Wrapper for the CIM_TapePartitionOnSurface class.
 */
public class TapePartitionOnSurface extends CIMBase implements CIM_TapePartitionOnSurface {

    private static final String mClassVersion = "2.6.0";
    /**
     * These two names are the same references used to rebuild the object path's keys in
     * typeConversion.
     */
    private static final String[] mKeys = {"Antecedent", "Dependent"};

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_STARTINGADDRESS = "StartingAddress";
    private static final String CPN_ENDINGADDRESS = "EndingAddress";
    private static final String CPN_ORDERINDEX = "OrderIndex";

    /**
     * Constructor
     */
    public TapePartitionOnSurface(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        // The base constructor runs first, then either branch below replaces the stored instance
        // through setCIMInstance.
        super(pWBEMClient, pCIMInstance);

        // typecast the CIM Instance for smis
        // check if this is a wsman client. call type conversion if true.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            // Detection is only by the substring "WSManClient" in the client's toString, so any
            // other client skips conversion; a null client fails here with NullPointerException.
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @see CIMBase.getClassVersion
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * @see CIMBase.getKeyPropertyNames
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        if(pAntecedent == null) { throw(new IllegalArgumentException()); }

        // The reference data type names CIM_StorageExtent, marking the value as an object path to
        // that class.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), pAntecedent);
    }

    @Override
    public CIMObjectPath getAntecedent() {
        // The cast throws ClassCastException if the stored value is not a CIMObjectPath, for
        // example a string left in an instance that was never converted.
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if(pDependent == null) { throw(new IllegalArgumentException()); }

        // The reference type here names CIM_TapePartition, matching the Dependent side of the
        // association.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_TapePartition"), pDependent);
    }

    @Override
    public CIMObjectPath getDependent() {
        return (CIMObjectPath)mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    @Override
    public void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException
    {
        if(pStartingAddress == null) { throw(new IllegalArgumentException()); }

        // UINT64_T matches the UnsignedInteger64 argument, so the property's declared type and
        // value agree.
        setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
    }

    @Override
    public UnsignedInteger64 getStartingAddress() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
    }

    @Override
    public void setEndingAddress(UnsignedInteger64 pEndingAddress) throws IllegalArgumentException
    {
        if(pEndingAddress == null) { throw(new IllegalArgumentException()); }

        setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
    }

    @Override
    public UnsignedInteger64 getEndingAddress() {
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
    }

    @Override
    public void setOrderIndex(UnsignedInteger16 pOrderIndex) throws IllegalArgumentException
    {
        if(pOrderIndex == null) { throw(new IllegalArgumentException()); }

        // UINT16_T pairs with the UnsignedInteger16 argument, whose range is 0 to 65535.
        setPropertyValue(CPN_ORDERINDEX, CIMDataType.UINT16_T, pOrderIndex);
    }

    @Override
    public UnsignedInteger16 getOrderIndex() {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ORDERINDEX);
    }

    /**
     * The provider handle is ignored; no setup depends on it.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
        // Do nothing here.
    }

    /**
     * Casts property types for fields in the WSMAN CIM_TapePartitionOnSurface instance
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Each entry re-reads pInstance. A property that is missing or fails to convert still gets
        // its declared type but carries a null value.
        CIMProperty<?> propList[] = {
                new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_TapePartition"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
                new CIMProperty<Object>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
                new CIMProperty<Object>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),
                new CIMProperty<Object>(CPN_ORDERINDEX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ORDERINDEX)),
        };

        // Deriving from pInstance yields an instance whose properties carry the typed values built
        // above.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The keys are rebuilt separately so that the object path holds typed references instead
        // of whatever forms the original path carried.
        CIMProperty<?> keyProps[] = {
                new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_StorageExtent"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("CIM_TapePartition"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))
        };

        CIMObjectPath op = pInstance.getObjectPath();

        // Scheme, host, port, namespace, class name and schema name are copied from the original
        // path; only the key properties change.
        CIMObjectPath derivedOP = new CIMObjectPath(
                op.getScheme(), 
                op.getHost(), 
                op.getPort(), 
                op.getNamespace(), 
                op.getObjectName(),
                keyProps, 
                op.getXmlSchemaName() 
                );                                           

        // The new path is attached in a second derivation, and the result becomes the instance all
        // getters read.
        setCIMInstance(tempInst.deriveInstance(derivedOP));    
    }

    /*
     * Returns CIM object path data type
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        // An absent property leaves the result null.
        if(null != property)
        {
            // Values already in typed form pass through unchanged.
            if(property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {
                try
                {
                    // A value that is neither a path nor a string makes this cast throw
                    // ClassCastException, which is caught below, as is a failing parse.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch(Throwable th)
                {
                    // Every Throwable is swallowed after printing its stack trace, so a bad value
                    // never aborts the constructor and simply becomes null.
                    th.printStackTrace();
                }
            }
        }

        return propertyValue;
    }

    /*
     * Returns UINT64 data type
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
                    // For example, "4096" becomes the unsigned value 4096, while a non-numeric or
                    // out-of-range string throws and leaves null.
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

    /*
     * Returns UINT16 data type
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
                    // For example, "70000" exceeds 65535 and throws, so OrderIndex ends up null
                    // instead of stopping the conversion.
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
