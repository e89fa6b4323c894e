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
 * Implementation of the CIM_MetricDefinition interface.
 */
public class MetricDefinition extends CIMBase implements CIM_MetricDefinition
{
    private static final String mClassVersion = "2.7.0";
    /**
     * Id is the only key. typeConversion builds the object path from Id alone, so InstanceID plays
     * no part in the path even though the text calls it unique.
     */
    private static final String[] mKeys =
    {
        "Id"
    };

    private static final String CPN_ID = "Id";
    private static final String CPN_VALIDITY = "Validity";
    private static final String CPN_NAME = "Name";
    private static final String CPN_DATATYPE = "DataType";
    private static final String CPN_CALCULABLE = "Calculable";
    private static final String CPN_UNITS = "Units";
    private static final String CPN_BREAKDOWNDIMENSIONS = "BreakdownDimensions";
    private static final String CPN_ISCONTINUOUS = "IsContinuous";
    private static final String CPN_CHANGETYPE = "ChangeType";
    private static final String CPN_TIMESCOPE = "TimeScope";
    private static final String CPN_GATHERINGTYPE = "GatheringType";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    /**
     * Only a WS-Man client triggers conversion of string-form numbers and booleans. With other
     * clients the getters' casts rely on the server sending typed values.
     */
    public MetricDefinition(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        // If WS-Man protocol, do type conversion.

        if (pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else
        {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Returns the version of this class.
     * 
     * @return The version of this class.
     */

    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Retrieves the name of the key properties.
     * 
     * @return Array of the names of the key properties.
     */

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }

    /**
     * Sets the value of the Id property.
     * <P>
     * An ID that identifies the Metric
     * 
     * @param pId
     *            The new value of the Id property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pId</var> is <b>null</b>.
     */

    public void setId(String pId) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pId == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ID, CIMDataType.STRING_T, pId);
    }

    /**
     * Gets the value of the Id property.
     * <P>
     * An ID that identifies the Metric
     * 
     * @return The value of the Id property.
     */

    public String getId()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ID);
    }

    /**
     * Sets the value of the Validity property.
     * <P>
     * Validity of metric, explaining if it has errors. If 0 (Success), then the
     * metric does not have errors. If 1 (Undefined), then the metric validity
     * is unknown. If 2(Not valid), then the definition or the implementation of
     * the metric has errors. If 3 (Not temporally valid), then the metric was
     * valid in the recent past only. There are many reasons why a metric can
     * become invalid in time. One of them is that concrete values of a metric
     * may not be available due to a faulty (or missing) metric source
     * implementation.
     * 
     * @param pValidity
     *            The new value of the Validity property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pValidity</var> is <b>null</b>.
     */

    public void setValidity(UnsignedInteger16 pValidity) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pValidity == null)
        {
            throw new IllegalArgumentException();
        }

        // Any UnsignedInteger16 is stored; the value is not checked against the codes 0 to 3
        // described above.
        setPropertyValue(CPN_VALIDITY, CIMDataType.UINT16_T, pValidity);
    }

    /**
     * Gets the value of the Validity property.
     * <P>
     * Validity of metric, explaining if it has errors. If 0 (Success), then the
     * metric does not have errors. If 1 (Undefined), then the metric validity
     * is unknown. If 2(Not valid), then the definition or the implementation of
     * the metric has errors. If 3 (Not temporally valid), then the metric was
     * valid in the recent past only. There are many reasons why a metric can
     * become invalid in time. One of them is that concrete values of a metric
     * may not be available due to a faulty (or missing) metric source
     * implementation.
     * 
     * @return The value of the Validity property.
     */

    public UnsignedInteger16 getValidity()
    {
        // For an instance stored without conversion, a String value here throws
        // ClassCastException. The same holds for the other UnsignedInteger16 and Boolean getters.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_VALIDITY);
    }

    /**
     * Sets the value of the Name property.
     * <P>
     * Human readable name of the metric
     * 
     * @param pName
     *            The new value of the Name property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pName</var> is <b>null</b>.
     */

    public void setName(String pName) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Gets the value of the Name property.
     * <P>
     * Human readable name of the metric
     * 
     * @return The value of the Name property.
     */

    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Sets the value of the DataType property.
     * <P>
     * If 0 (Uint16), then the numeric values associated with this metric are of
     * type UnsignedInteger16. If 1 (Uint32), then the numeric values associated
     * with this metric are of type UnsignedInteger32. If 2 (Uint64), then the
     * numeric values associated with this metric are of type
     * UnsignedInteger64. If 3 (Uint8), then the numeric values associated with
     * this metric are of type UnsignedInteger8. If 4 (Sint16), then the numeric
     * values associated with this metric are of type SignedInteger16. If 5
     * (Sint32), then the numeric values associated with this metric are of type
     * SignedInteger32. If 6 (Sint64), then the numeric values associated with
     * this metric are of type SignedInteger64. If 7 (Sint8), then the numeric
     * values associated with this metric are of type SignedInteger8. If 8
     * (Real32), then the numeric values associated with this metric are of type
     * Real32. If 9 (Real64), then the numeric values associated with this
     * metric are of type Real64. If 99 (Unknown), then the data type of the
     * individual values in the array cannot be determined. If neither value 100
     * (Array) is present nor values 999 (String), 8(Real32), 9(Real64),
     * 0(Uint16), 1(Uint32), 2(Uint64), 3(Uint8), 4(Sint16), 5(Sint32),
     * 6(Sint64) or 7(Sint8), then the data type of the values is undefined.
     * 
     * @param pDataType
     *            The new value of the DataType property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pDataType</var> is <b>null</b>.
     */

    public void setDataType(UnsignedInteger16 pDataType) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pDataType == null)
        {
            throw new IllegalArgumentException();
        }

        // Not checked against the listed codes, which cover 0 to 9, 99, 100 and 999; any 16-bit
        // unsigned value is stored.
        setPropertyValue(CPN_DATATYPE, CIMDataType.UINT16_T, pDataType);
    }

    /**
     * Gets the value of the DataType property.
     * <P>
     * If 0 (Uint16), then the numeric values associated with this metric are of
     * type UnsignedInteger16. If 1 (Uint32), then the numeric values associated
     * with this metric are of type UnsignedInteger32. If 2 (Uint64), then the
     * numeric values associated with this metric are of type
     * UnsignedInteger64. If 3 (Uint8), then the numeric values associated with
     * this metric are of type UnsignedInteger8. If 4 (Sint16), then the numeric
     * values associated with this metric are of type SignedInteger16. If 5
     * (Sint32), then the numeric values associated with this metric are of type
     * SignedInteger32. If 6 (Sint64), then the numeric values associated with
     * this metric are of type SignedInteger64. If 7 (Sint8), then the numeric
     * values associated with this metric are of type SignedInteger8. If 8
     * (Real32), then the numeric values associated with this metric are of type
     * Real32. If 9 (Real64), then the numeric values associated with this
     * metric are of type Real64. If 99 (Unknown), then the data type of the
     * individual values in the array cannot be determined. If neither value 100
     * (Array) is present nor values 999 (String), 8(Real32), 9(Real64),
     * 0(Uint16), 1(Uint32), 2(Uint64), 3(Uint8), 4(Sint16), 5(Sint32),
     * 6(Sint64) or 7(Sint8), then the data type of the values is undefined.
     * 
     * @return The value of the DataType property.
     */

    public UnsignedInteger16 getDataType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_DATATYPE);
    }

    /**
     * Sets the value of the Calculable property.
     * <P>
     * Explains if the values of the metric can be calculated using formula.
     * 
     * @param pCalculable
     *            The new value of the Calculable property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pCalculable</var> is <b>null</b>.
     */

    public void setCalculable(UnsignedInteger16 pCalculable) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pCalculable == null)
        {
            throw new IllegalArgumentException();
        }

        // Any 16-bit unsigned value is stored unchecked.
        setPropertyValue(CPN_CALCULABLE, CIMDataType.UINT16_T, pCalculable);
    }

    /**
     * Gets the value of the Calculable property.
     * <P>
     * Explains if the values of the metric can be calculated using formula.
     * 
     * @return The value of the Calculable property.
     */

    public UnsignedInteger16 getCalculable()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CALCULABLE);
    }

    /**
     * Sets the value of the Units property.
     * <P>
     * Units used to express metrics values.
     * 
     * @param pUnits
     *            The new value of the Units property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pUnits</var> is <b>null</b>.
     */

    public void setUnits(String pUnits) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pUnits == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_UNITS, CIMDataType.STRING_T, pUnits);
    }

    /**
     * Gets the value of the Units property.
     * <P>
     * Units used to express metrics values.
     * 
     * @return The value of the Units property.
     */

    public String getUnits()
    {
        return (String) mCimInstance.getPropertyValue(CPN_UNITS);
    }

    /**
     * Sets the value of the BreakdownDimensions property.
     * <P>
     * List of the dimensions / aspect / context identifiers for which the
     * metric can be broken down.
     * 
     * @param pBreakdownDimensions
     *            The new value of the BreakdownDimensions property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pBreakdownDimensions</var> is <b>null</b>.
     */

    public void setBreakdownDimensions(String[] pBreakdownDimensions) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pBreakdownDimensions == null)
        {
            throw new IllegalArgumentException();
        }

        // An empty array is accepted; only null is rejected.
        setPropertyValue(CPN_BREAKDOWNDIMENSIONS, CIMDataType.STRING_ARRAY_T, pBreakdownDimensions);
    }

    /**
     * Gets the value of the BreakdownDimensions property.
     * <P>
     * List of the dimensions / aspect / context identifiers for which the
     * metric can be broken down.
     * 
     * @return The value of the BreakdownDimensions property.
     */

    public String[] getBreakdownDimensions()
    {
        return (String[]) mCimInstance.getPropertyValue(CPN_BREAKDOWNDIMENSIONS);
    }

    /**
     * Sets the value of the IsContinuous property.
     * <P>
     * The metric values are either contiguous (continuous=true) or discrete
     * (continuous=false)
     * 
     * @param pIsContinuous
     *            The new value of the IsContinuous property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pIsContinuous</var> is <b>null</b>.
     */

    public void setIsContinuous(Boolean pIsContinuous) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pIsContinuous == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ISCONTINUOUS, CIMDataType.BOOLEAN_T, pIsContinuous);
    }

    /**
     * Gets the value of the IsContinuous property.
     * <P>
     * The metric values are either contiguous (continuous=true) or discrete
     * (continuous=false)
     * 
     * @return The value of the IsContinuous property.
     */

    public Boolean getIsContinuous()
    {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISCONTINUOUS);
    }

    /**
     * Sets the value of the ChangeType property.
     * <P>
     * If 0 (Continuous), then the values of the metric change continuously over
     * time. If 1 (Periodically continuous), then the values of the metric
     * change continuously over time; however the value update may be triggered
     * only periodically by the source of the values. If 2 (Periodically
     * discrete), then the values of the metric do not change continuously over
     * time; however the update of values may be still triggered periodically by
     * the source of the values. If 3 (Discrete), then the continuous
     * appropriateness of the values of the metric is unknown.
     * 
     * @param pChangeType
     *            The new value of the ChangeType property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pChangeType</var> is <b>null</b>.
     */

    public void setChangeType(UnsignedInteger16 pChangeType) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pChangeType == null)
        {
            throw new IllegalArgumentException();
        }

        // The codes 0 to 3 described above are not enforced; any UnsignedInteger16 is stored.
        setPropertyValue(CPN_CHANGETYPE, CIMDataType.UINT16_T, pChangeType);
    }

    /**
     * Gets the value of the ChangeType property.
     * <P>
     * If 0 (Continuous), then the values of the metric change continuously over
     * time. If 1 (Periodically continuous), then the values of the metric
     * change continuously over time; however the value update may be triggered
     * only periodically by the source of the values. If 2 (Periodically
     * discrete), then the values of the metric do not change continuously over
     * time; however the update of values may be still triggered periodically by
     * the source of the values. If 3 (Discrete), then the continuous
     * appropriateness of the values of the metric is unknown.
     * 
     * @return The value of the ChangeType property.
     */

    public UnsignedInteger16 getChangeType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CHANGETYPE);
    }

    /**
     * Sets the value of the TimeScope property.
     * <P>
     * Explains the scope of the metric. If 0 (Current), then the metric is
     * layerable only to the current time (be it 'now' or whatever is specified
     * in the very concrete values). If 1 (Historical), then the metric is
     * layerable only to some historical time. If 2 (Aggregated), then the
     * metric contains aggregated values. If 3 (Future), then the metric usable
     * for time points in the future (for example - planning metric, or forecast
     * metric).
     * 
     * @param pTimeScope
     *            The new value of the TimeScope property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pTimeScope</var> is <b>null</b>.
     */

    public void setTimeScope(UnsignedInteger16 pTimeScope) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pTimeScope == null)
        {
            throw new IllegalArgumentException();
        }

        // The codes 0 to 3 described above are not enforced.
        setPropertyValue(CPN_TIMESCOPE, CIMDataType.UINT16_T, pTimeScope);
    }

    /**
     * Gets the value of the TimeScope property.
     * <P>
     * Explains the scope of the metric. If 0 (Current), then the metric is
     * layerable only to the current time (be it 'now' or whatever is specified
     * in the very concrete values). If 1 (Historical), then the metric is
     * layerable only to some historical time. If 2 (Aggregated), then the
     * metric contains aggregated values. If 3 (Future), then the metric usable
     * for time points in the future (for example - planning metric, or forecast
     * metric).
     * 
     * @return The value of the TimeScope property.
     */

    public UnsignedInteger16 getTimeScope()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TIMESCOPE);
    }

    /**
     * Sets the value of the GatheringType property.
     * <P>
     * How is the metric gathered - has it a measured character, or the metric
     * values came results of calculations (external results of calculation). If
     * 0 (Measured), then the values of the metric result from the direct data
     * gathering by the sensor. If 1 (Calculated) then the values of the metric
     * result from the calculation of external data accessible iside the
     * instance (so a Metric Definition that can be calculable from locally
     * available Metrics). If 3 (Supplied), then the metric values are supplied
     * from outside of the instance.
     * 
     * @param pGatheringType
     *            The new value of the GatheringType property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pGatheringType</var> is <b>null</b>.
     */

    public void setGatheringType(UnsignedInteger16 pGatheringType) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pGatheringType == null)
        {
            throw new IllegalArgumentException();
        }

        // The text lists the codes 0, 1 and 3; no value is rejected here.
        setPropertyValue(CPN_GATHERINGTYPE, CIMDataType.UINT16_T, pGatheringType);
    }

    /**
     * Gets the value of the GatheringType property.
     * <P>
     * How is the metric gathered - has it a measured character, or the metric
     * values came results of calculations (external results of calculation). If
     * 0 (Measured), then the values of the metric result from the direct data
     * gathering by the sensor. If 1 (Calculated) then the values of the metric
     * result from the calculation of external data accessible iside the
     * instance (so a Metric Definition that can be calculable from locally
     * available Metrics). If 3 (Supplied), then the metric values are supplied
     * from outside of the instance.
     * 
     * @return The value of the GatheringType property.
     */

    public UnsignedInteger16 getGatheringType()
    {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_GATHERINGTYPE);
    }

    /**
     * Sets the value of the InstanceID property.
     * <P>
     * An opaque unique identifier for this CIM_BaseMetricDefinition
     * 
     * @param pInstanceID
     *            The new value of the InstanceID property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pInstanceID</var> is <b>null</b>.
     */

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets the value of the InstanceID property.
     * <P>
     * An opaque unique identifier for this CIM_BaseMetricDefinition
     * 
     * @return The value of the InstanceID property.
     */

    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Sets the value of the Caption property.
     * <P>
     * A short textual description (one-line string*) of the object.
     * 
     * @param pCaption
     *            The new value of the Caption property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pCaption</var> is <b>null</b>.
     */

    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets the value of the Caption property.
     * <P>
     * A short textual description (one-line string*) of the object.
     * 
     * @return The value of the Caption property.
     */

    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Sets the value of the Description property.
     * <P>
     * A description of the object.
     * 
     * @param pDescription
     *            The new value of the Description property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pDescription</var> is <b>null</b>.
     */

    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the value of the Description property.
     * <P>
     * A description of the object.
     * 
     * @return The value of the Description property.
     */

    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Sets the value of the ElementName property.
     * <P>
     * The user-friendly name for this instance of CIM_BaseMetricDefinition.
     * 
     * @param pElementName
     *            The new value of the ElementName property.
     * 
     * @exception IllegalArgumentException
     *                Thrown if <var>pElementName</var> is <b>null</b>.
     */

    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        // Make sure value is not null.

        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets the value of the ElementName property.
     * <P>
     * The user-friendly name for this instance of CIM_BaseMetricDefinition.
     * 
     * @return The value of the ElementName property.
     */

    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Called when the provider is initialized; does nothing.
     * 
     * @param pHandle
     *            A reference back to the WBEM Server and other utilities.
     * 
     * @exception WBEMException
     *                Declared by the interface; not thrown here.
     */

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    /**
     * The six uint16 properties, IsContinuous and BreakdownDimensions are rebuilt with proper CIM
     * types from either typed or string values. String properties such as Name and Units are left
     * as received. The key Id is re-read as a string and becomes the only key of the new object
     * path.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        // Convert unsigned integer and boolean properties.

        CIMProperty<?> propList[] =
        {
            new CIMProperty<>(CPN_VALIDITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_VALIDITY)),
            new CIMProperty<>(CPN_DATATYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DATATYPE)),
            new CIMProperty<>(CPN_CALCULABLE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                    CPN_CALCULABLE)),
            new CIMProperty<>(CPN_ISCONTINUOUS, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISCONTINUOUS)),
            new CIMProperty<>(CPN_CHANGETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_CHANGETYPE)),
            new CIMProperty<>(CPN_TIMESCOPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TIMESCOPE)),
            new CIMProperty<>(CPN_GATHERINGTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
                    CPN_GATHERINGTYPE)),
            new CIMProperty<String[]>(CPN_BREAKDOWNDIMENSIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_BREAKDOWNDIMENSIONS))
        };

        // A converted entry whose source property is absent or unparseable carries a null value in
        // tempInst.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Convert the keys if necessary.

        CIMProperty<?> keyProps[] =
        {
                new CIMProperty<String>(CPN_ID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ID))
        };

        // Derive a new CIMObjectPath with the new key values.

        CIMObjectPath op = pInstance.getObjectPath();

        // Only the key list differs from the original path; every other part is copied.
        CIMObjectPath derivedOP =
                new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                        op.getObjectName(), keyProps, op.getXmlSchemaName());

        // Derive a new CIMInstance from tempInst with the new object path.

        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /*
     * String Property Adapter
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
        // Returns null for an absent property. A value that is not a String throws
        // ClassCastException inside the try, is printed, and gives null. For the key Id, that
        // yields a key property with a null value.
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

    /*
     * Adapter for UnsignedInteger16
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
        // An UnsignedInteger16 value is returned as is; any other value is cast to String and
        // parsed. For example, "42" gives 42. A non-number such as "abc", or a value outside 0 to
        // 65535 such as "70000" or "-1", throws. The error is printed to standard error and the
        // result is null.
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

    /*
     * Adapter for Boolean
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
        // A Boolean value is returned as is. Any other value is cast to String, and
        // Boolean(String) gives TRUE only for "true" in any letter case. For example, "TRUE" gives
        // TRUE, while "yes", "1" and "" all give FALSE, not null. A present property whose value
        // is null gives null, as does an absent property or a value that is neither Boolean nor
        // String.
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
