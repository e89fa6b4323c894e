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
 *
 * Wrapper for a CIM_BlockStatisticsCapabilities instance.
 *
 */
public class BlockStatisticsCapabilities extends CIMBase implements CIM_BlockStatisticsCapabilities
{
    private static final    String      mClassVersion       = "2.10.0";

    /**
     * InstanceID is the only key. typeConversion builds the object path from this same single
     * property.
     */
    private static final    String[]    mKeys               = { BlockStatisticsCapabilities.CPN_INSTANCEID };

    /**
     * These names are looked up in the CIM instance by exact text and must match the property
     * names the server uses.
     */
    private static final    String CPN_ELEMENTTYPESSUPPORTED = "ElementTypesSupported";
    private static final    String CPN_SYNCHRONOUSMETHODSSUPPORTED = "SynchronousMethodsSupported";
    private static final    String CPN_ASYNCHRONOUSMETHODSSUPPORTED = "AsynchronousMethodsSupported";
    private static final    String CPN_CLOCKTICKINTERVAL       = "ClockTickInterval";
    private static final    String CPN_INSTANCEID               = "InstanceID";
    private static final    String CPN_ELEMENTNAME              = "ElementName";
    private static final    String CPN_CAPTION                  = "Caption";
    private static final    String CPN_DESCRIPTION              = "Description";

    /**
     * Constructor for the BlockStatisticsCapabilities class
     * @param  pWBEMClient - WBEMClient created and associated with this instance of CIM_BlockStatisticsCapabilities
     * @param  pCIMInstance - CIMInstance created and associated with this instance of CIM_BlockStatisticsCapabilities
     */
    public BlockStatisticsCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Only a client whose toString text contains "WSManClient" gets its values converted. Any
        // other client's instance is used as received.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            this.setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Return the version of this class associated with this instance of BlockStatisticsCapabilities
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
        // The shared static array is returned itself, so writing into it changes the key list for
        // every instance.
        return mKeys;
    }

    /**
     * Set the ElementTypesSupported property of this class
     * @param   pElementTypesSupported -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setElementTypesSupported(UnsignedInteger16[] pElementTypesSupported) throws IllegalArgumentException
    {

        if ( pElementTypesSupported == null)
        {
            throw new IllegalArgumentException();
        }

        // Null is always rejected, so no setter in this class can clear a property.
        this.setPropertyValue(CPN_ELEMENTTYPESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pElementTypesSupported);
    }

    /**
     * Get the ElementTypesSupported property of this class
     * @return  the ElementTypesSupported property for this instance of BlockStatisticsCapabilities
     */
    @Override
    public UnsignedInteger16[] getElementTypesSupported()
    {

        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ELEMENTTYPESSUPPORTED);
    }

    /**
     * Set the SynchronousMethodsSupported property of this class
     * @param   pSynchronousMethodsSupported -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setSynchronousMethodsSupported(UnsignedInteger16[] pSynchronousMethodsSupported) throws IllegalArgumentException
    {

        if ( pSynchronousMethodsSupported == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_SYNCHRONOUSMETHODSSUPPORTED, CIMDataType.UINT16_ARRAY_T, pSynchronousMethodsSupported);
    }

    /**
     * Get the SynchronousMethodsSupported property of this class
     * @return  the SynchronousMethodsSupported property for this instance of BlockStatisticsCapabilities
     */
    @Override
    public UnsignedInteger16[] getSynchronousMethodsSupported()
    {

        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SYNCHRONOUSMETHODSSUPPORTED);
    }

    /**
     * Set the AsynchronousMethodsSupported property of this class
     * @param   pAsynchronousMethodsSupported -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setAsynchronousMethodsSupported(UnsignedInteger16[] pAsynchronousMethodsSupported) throws IllegalArgumentException
    {

        if ( pAsynchronousMethodsSupported == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_ASYNCHRONOUSMETHODSSUPPORTED, CIMDataType.UINT16_ARRAY_T, pAsynchronousMethodsSupported);
    }

    /**
     * Get the AsynchronousMethodsSupported property of this class
     * @return  the AsynchronousMethodsSupported property for this instance of BlockStatisticsCapabilities
     */
    @Override
    public UnsignedInteger16[] getAsynchronousMethodsSupported()
    {

        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ASYNCHRONOUSMETHODSSUPPORTED);
    }

    /**
     * Set the ClockTickInterval property of this class
     * @param   pClockTickInterval -
     * @exception   IllegalArgumentException
     */
    @Override
    public void setClockTickInterval(UnsignedInteger64 pClockTickInterval) throws IllegalArgumentException
    {

        if ( pClockTickInterval == null)
        {
            throw new IllegalArgumentException();
        }

        this.setPropertyValue(CPN_CLOCKTICKINTERVAL, CIMDataType.UINT64_T, pClockTickInterval);
    }

    /**
     * Get the ClockTickInterval property of this class
     * @return  the ClockTickInterval property for this instance of BlockStatisticsCapabilities
     */
    @Override
    public UnsignedInteger64 getClockTickInterval()
    {

        // Returns null when the property is absent or its WS-Man text could not be parsed as an
        // unsigned 64-bit value.
        return (UnsignedInteger64)mCimInstance.getPropertyValue(CPN_CLOCKTICKINTERVAL);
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
     * @return  the InstanceID property for this instance of BlockStatisticsCapabilities
     */
    @Override
    public String getInstanceID()
    {

        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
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
     * @return  the ElementName property for this instance of BlockStatisticsCapabilities
     */
    @Override
    public String getElementName()
    {

        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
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
     * @return  the Caption property for this instance of BlockStatisticsCapabilities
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
     * @return  the Description property for this instance of BlockStatisticsCapabilities
     */
    @Override
    public String getDescription()
    {

        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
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
        // The three method and element lists and ClockTickInterval need typed values; the string
        // properties are left as delivered. A conversion failure leaves the property present but
        // null.
        CIMProperty[] propList = {
            new CIMProperty(CPN_ELEMENTTYPESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ELEMENTTYPESSUPPORTED)),
            new CIMProperty(CPN_SYNCHRONOUSMETHODSSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_SYNCHRONOUSMETHODSSUPPORTED)),
            new CIMProperty(CPN_ASYNCHRONOUSMETHODSSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ASYNCHRONOUSMETHODSSUPPORTED)),
            new CIMProperty(CPN_CLOCKTICKINTERVAL, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_CLOCKTICKINTERVAL)),
        };

        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // The key value comes from the InstanceID property, not from the original path. If the
        // property is missing, the path gets a null key value.
        CIMProperty[] keyProps = new CIMProperty[] {
            new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID)),
            };
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // The path is attached after the typed properties are derived, so the stored instance
        // carries both.
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Converts a property to an UnsignedInteger16 array. A typed array is returned as is. A String
     * array is parsed element by element, so {"2","5"} gives [2, 5]. Any other value is read as
     * one string, so "7" gives a one-element array [7]. An absent property gives null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue();
                        if (strValueArr != null) {
                            // Parsing stops at the first failure and the result is null, so
                            // {"1","x","3"} gives null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A value that is neither an array nor a String fails this cast and ends
                        // with a null result.
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    // unconvertible value: logged, result null
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same rules as the 16-bit conversion, but the parsed text must lie between 0 and 2^64-1, so
     * "1000" gives 1000. Negative or non-numeric text gives null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    // unconvertible value: logged, result stays null
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns the value only when it is a String. A missing property or a value of another type
     * gives null.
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
