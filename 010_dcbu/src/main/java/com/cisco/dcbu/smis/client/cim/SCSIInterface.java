/*
 * Wraps one CIM instance from a WBEM client as a typed object. Each setter rejects null and passes
 * the property name, a fixed CIM data type and the value to the inherited setPropertyValue. Each
 * getter reads the named property from mCimInstance and casts it to the matching Java type. The
 * constructor chooses its path from the client's toString text: if it contains "WSManClient",
 * typeConversion first rebuilds the instance, turning string-valued properties into typed ones and
 * rebuilding the object path's two keys. Otherwise the instance is stored unchanged. The five
 * private readers serve only typeConversion, and they return null rather than throw when a value
 * cannot be converted.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Every getter casts without checking. A property whose stored value has a different Java type
 * therefore raises ClassCastException at the getter call. On the WS-Man path, the properties that
 * typeConversion rebuilt hold the exact types these casts expect.
 */
public class SCSIInterface extends CIMBase implements CIM_SCSIInterface
{
    /**
     * Returned as-is by getClassVersion. Nothing in this class compares it against the instance it
     * wraps.
     */
    private static final String mClassVersion  = "2.10.0";
    //The key properties.
    private static final String mKeys[] = { "Antecedent", "Dependent" };
   
    //Property names.
    private static final String CPN_ANTECEDENT = "Antecedent";
    /**
     * These names are used by the setters, the getters and typeConversion alike. A rename must
     * keep all three in step, or a getter would read a property that the rebuild never typed.
     */
    private static final String CPN_SCSITIMEOUTS = "SCSITimeouts";
    private static final String CPN_SCSIRETRIES = "SCSIRetries";
    private static final String CPN_INITIATORID = "InitiatorId";
    private static final String CPN_TARGETID = "TargetId";
    private static final String CPN_TARGETLUN = "TargetLUN";
    private static final String CPN_SCSIRESERVATION = "SCSIReservation";
    private static final String CPN_SCSISIGNAL = "SCSISignal";
    private static final String CPN_MAXQUEUEDEPTH = "MaxQueueDepth";
    private static final String CPN_QUEUEDEPTHLIMIT = "QueueDepthLimit";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_ACCESSSTATE = "AccessState";
    private static final String CPN_TIMEOFDEVICERESET = "TimeOfDeviceReset";
    private static final String CPN_NUMBEROFHARDRESETS = "NumberOfHardResets";
    private static final String CPN_NUMBEROFSOFTRESETS = "NumberOfSoftResets";
    private static final String CPN_DEVICENUMBER = "DeviceNumber";
    private static final String CPN_ACCESSMODE = "AccessMode";
    private static final String CPN_ACCESSPRIORITY = "AccessPriority";
    private static final String CPN_NEGOTIATEDSPEED = "NegotiatedSpeed";
    private static final String CPN_NEGOTIATEDDATAWIDTH = "NegotiatedDataWidth";
    
    /**
     * The base constructor receives the raw instance first. The branch below then either replaces
     * it with a rebuilt instance or sets it again unchanged, so the base class holds the raw
     * instance until that branch runs.
     */
    public SCSIInterface(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);

        //hack to convert object into WSMan compaible type
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            // Rebuild path: string values become typed values before the instance is stored. For
            // example, a TargetId delivered as the string "5" becomes UnsignedInteger32 5.
            typeConversion(pCIMInstance);
        }
        else
        {
            // For any other client the instance is stored as received, and its property values are
            // not type-checked here.
            setCIMInstance(pCIMInstance);
        }
    }
    
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    /**
     * Returns the shared static array itself rather than a copy. A caller that writes into it
     * therefore changes the keys that every instance of this class reports.
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
    
    /**
     * Null is rejected before anything is changed. The value is typed as a reference to
     * CIM_SCSIController, which is the same type typeConversion gives this key.
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        if (pAntecedent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_SCSIController"), pAntecedent);
    }
    
    /**
     * This reads directly from mCimInstance. A path still held as a string would throw
     * ClassCastException here, and for WS-Man clients typeConversion converts it to a
     * CIMObjectPath beforehand.
     */
    @Override
    public CIMObjectPath getAntecedent()
    {
       return ((CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT));
    }
    
    /**
     * Timeouts are stored as UINT32, so the value must be an UnsignedInteger32 (0 to 4294967295).
     * A null argument throws before setPropertyValue is reached.
     */
    @Override
    public void setSCSITimeouts(UnsignedInteger32 pSCSITimeouts) throws IllegalArgumentException
    {
        if (pSCSITimeouts == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SCSITIMEOUTS, CIMDataType.UINT32_T, pSCSITimeouts);
    }
    
    @Override
    public UnsignedInteger32 getSCSITimeouts()
    {
       return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SCSITIMEOUTS));
    }
    
    @Override
    public void setSCSIRetries(UnsignedInteger32 pSCSIRetries) throws IllegalArgumentException
    {
        if (pSCSIRetries == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SCSIRETRIES, CIMDataType.UINT32_T, pSCSIRetries);
    }
    
    @Override
    public UnsignedInteger32 getSCSIRetries()
    {
       return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SCSIRETRIES));
    }
    
    @Override
    public void setInitiatorId(UnsignedInteger32 pInitiatorId) throws IllegalArgumentException
    {
        if (pInitiatorId == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INITIATORID, CIMDataType.UINT32_T, pInitiatorId);
    }
    
    /**
     * If the property is absent or holds a non-UnsignedInteger32 value, the result depends on
     * getPropertyValue and the cast, not on any check in this class.
     */
    @Override
    public UnsignedInteger32 getInitiatorId()
    {
       return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_INITIATORID));
    }
    
    @Override
    public void setTargetId(UnsignedInteger32 pTargetId) throws IllegalArgumentException
    {
        if (pTargetId == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TARGETID, CIMDataType.UINT32_T, pTargetId);
    }
    
    @Override
    public UnsignedInteger32 getTargetId()
    {
       return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TARGETID));
    }
    
    /**
     * TargetLUN is the only addressing value that uses 64 bits, so both its setter and getter use
     * UnsignedInteger64 and UINT64_T. An UnsignedInteger32 argument is rejected at compile time.
     */
    @Override
    public void setTargetLUN(UnsignedInteger64 pTargetLUN) throws IllegalArgumentException
    {
        if (pTargetLUN == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TARGETLUN, CIMDataType.UINT64_T, pTargetLUN);
    }
    
    @Override
    public UnsignedInteger64 getTargetLUN()
    {
       return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TARGETLUN));
    }

    /**
     * Reservation is a 16-bit value, so an UnsignedInteger16 (0 to 65535) is required.
     */
    @Override
    public void setSCSIReservation(UnsignedInteger16 pSCSIReservation) throws IllegalArgumentException
    {
        if (pSCSIReservation == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SCSIRESERVATION, CIMDataType.UINT16_T, pSCSIReservation);
    }
    
    @Override
    public UnsignedInteger16 getSCSIReservation()
    {
       return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SCSIRESERVATION));
    }
    
    @Override
    public void setSCSISignal(UnsignedInteger16 pSCSISignal) throws IllegalArgumentException
    {
        if (pSCSISignal == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SCSISIGNAL, CIMDataType.UINT16_T, pSCSISignal);
    }
    
    @Override
    public UnsignedInteger16 getSCSISignal()
    {
       return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SCSISIGNAL));
    }
    
    @Override
    public void setMaxQueueDepth(UnsignedInteger32 pMaxQueueDepth) throws IllegalArgumentException
    {
        if (pMaxQueueDepth == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_MAXQUEUEDEPTH, CIMDataType.UINT32_T, pMaxQueueDepth);
    }
    
    @Override
    public UnsignedInteger32 getMaxQueueDepth()
    {
       return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXQUEUEDEPTH));
    }
    
    @Override
    public void setQueueDepthLimit(UnsignedInteger32 pQueueDepthLimit) throws IllegalArgumentException
    {
        if (pQueueDepthLimit == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_QUEUEDEPTHLIMIT, CIMDataType.UINT32_T, pQueueDepthLimit);
    }
    
    @Override
    public UnsignedInteger32 getQueueDepthLimit()
    {
       return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_QUEUEDEPTHLIMIT));
    }
    
    /**
     * Dependent is typed as a reference to CIM_LogicalDevice, which matches the type the key is
     * given in typeConversion's keyProps.
     */
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if (pDependent == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), pDependent);
    }
    
    @Override
    public CIMObjectPath getDependent()
    {
       return ((CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT));
    }
    
    @Override
    public void setAccessState(UnsignedInteger16 pAccessState) throws IllegalArgumentException
    {
        if (pAccessState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ACCESSSTATE, CIMDataType.UINT16_T, pAccessState);
    }
    
    @Override
    public UnsignedInteger16 getAccessState()
    {
       return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSSTATE));
    }
    
    /**
     * Any CIMDateTime is accepted, whether absolute or interval. By contrast, typeConversion only
     * ever produces a CIMDateTimeAbsolute for this property.
     */
    @Override
    public void setTimeOfDeviceReset(CIMDateTime pTimeOfDeviceReset) throws IllegalArgumentException
    {
        if (pTimeOfDeviceReset == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TIMEOFDEVICERESET, CIMDataType.DATETIME_T, pTimeOfDeviceReset);
    }
    
    @Override
    public CIMDateTime getTimeOfDeviceReset()
    {
       return ((CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFDEVICERESET));
    }
    
    @Override
    public void setNumberOfHardResets(UnsignedInteger32 pNumberOfHardResets) throws IllegalArgumentException
    {
        if (pNumberOfHardResets == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NUMBEROFHARDRESETS, CIMDataType.UINT32_T, pNumberOfHardResets);
    }
    
    @Override
    public UnsignedInteger32 getNumberOfHardResets()
    {
       return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFHARDRESETS));
    }
    
    @Override
    public void setNumberOfSoftResets(UnsignedInteger32 pNumberOfSoftResets) throws IllegalArgumentException
    {
        if (pNumberOfSoftResets == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NUMBEROFSOFTRESETS, CIMDataType.UINT32_T, pNumberOfSoftResets);
    }
    
    @Override
    public UnsignedInteger32 getNumberOfSoftResets()
    {
       return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NUMBEROFSOFTRESETS));
    }
    
    /**
     * DeviceNumber is the only String property. It is not among the properties typeConversion
     * rebuilds, and its getter casts to String, so a string-valued property needs no conversion.
     */
    @Override
    public void setDeviceNumber(String pDeviceNumber) throws IllegalArgumentException
    {
        if (pDeviceNumber == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DEVICENUMBER, CIMDataType.STRING_T, pDeviceNumber);
    }
    
    @Override
    public String getDeviceNumber()
    {
       return ((String) mCimInstance.getPropertyValue(CPN_DEVICENUMBER));
    }
    
    @Override
    public void setAccessMode(UnsignedInteger16 pAccessMode) throws IllegalArgumentException
    {
        if (pAccessMode == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ACCESSMODE, CIMDataType.UINT16_T, pAccessMode);
    }
    
    @Override
    public UnsignedInteger16 getAccessMode()
    {
       return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSMODE));
    }
    
    @Override
    public void setAccessPriority(UnsignedInteger16 pAccessPriority) throws IllegalArgumentException
    {
        if (pAccessPriority == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T, pAccessPriority);
    }
    
    @Override
    public UnsignedInteger16 getAccessPriority()
    {
       return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ACCESSPRIORITY));
    }
    
    /**
     * Speed is held as UINT64, so values above 4294967295 fit here, unlike in the 32-bit fields.
     */
    @Override
    public void setNegotiatedSpeed(UnsignedInteger64 pNegotiatedSpeed) throws IllegalArgumentException
    {
        if (pNegotiatedSpeed == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NEGOTIATEDSPEED, CIMDataType.UINT64_T, pNegotiatedSpeed);
    }
    
    @Override
    public UnsignedInteger64 getNegotiatedSpeed()
    {
       return ((UnsignedInteger64) mCimInstance.getPropertyValue(CPN_NEGOTIATEDSPEED));
    }
    
    /**
     * Data width uses the same UINT32 typing as the queue-depth fields.
     */
    @Override
    public void setNegotiatedDataWidth(UnsignedInteger32 pNegotiatedDataWidth) throws IllegalArgumentException
    {
        if (pNegotiatedDataWidth == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_NEGOTIATEDDATAWIDTH, CIMDataType.UINT32_T, pNegotiatedDataWidth);
    }
    
    @Override
    public UnsignedInteger32 getNegotiatedDataWidth()
    {
       return ((UnsignedInteger32) mCimInstance.getPropertyValue(CPN_NEGOTIATEDDATAWIDTH));
    }

    /**
     * This method is invoked to initialize the Provider instance.
     */
    public void initialize(ProviderHandle pProviderHandle) throws WBEMException
    {

    }

    /**
     * Works in two derivations. First, the property list replaces the instance's properties with
     * typed copies. Then the object path is rebuilt with typed keys, and only that final instance
     * is passed to setCIMInstance. Each reader returns null for a missing or unconvertible value,
     * so the matching property is built with a null value instead of failing the constructor. The
     * list holds nineteen properties and leaves out DeviceNumber.
     */
    private void typeConversion(CIMInstance pInstance)
    {
        //reconstruct instance with properties correctly defined
        @SuppressWarnings("unchecked")
        CIMProperty<?>[] propList =
        {
            new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_SCSIController"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
            new CIMProperty(CPN_SCSITIMEOUTS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SCSITIMEOUTS)),
            new CIMProperty(CPN_SCSIRETRIES, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_SCSIRETRIES)),
            new CIMProperty(CPN_INITIATORID, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_INITIATORID)),
            new CIMProperty(CPN_TARGETID, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_TARGETID)),
            new CIMProperty(CPN_TARGETLUN, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TARGETLUN)),
            new CIMProperty(CPN_SCSIRESERVATION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SCSIRESERVATION)),
            new CIMProperty(CPN_SCSISIGNAL, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SCSISIGNAL)),
            new CIMProperty(CPN_MAXQUEUEDEPTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXQUEUEDEPTH)),
            new CIMProperty(CPN_QUEUEDEPTHLIMIT, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_QUEUEDEPTHLIMIT)),
            new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
            new CIMProperty(CPN_ACCESSSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSSTATE)),
            new CIMProperty(CPN_TIMEOFDEVICERESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFDEVICERESET)),
            new CIMProperty(CPN_NUMBEROFHARDRESETS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFHARDRESETS)),
            new CIMProperty(CPN_NUMBEROFSOFTRESETS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NUMBEROFSOFTRESETS)),
            new CIMProperty(CPN_ACCESSMODE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSMODE)),
            new CIMProperty(CPN_ACCESSPRIORITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ACCESSPRIORITY)),
            new CIMProperty(CPN_NEGOTIATEDSPEED, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_NEGOTIATEDSPEED)),
            new CIMProperty(CPN_NEGOTIATEDDATAWIDTH, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_NEGOTIATEDDATAWIDTH)),
        };
        
        // This intermediate instance has the typed properties but still carries the received
        // object path, whose keys may be strings.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        //compute key property list (set instance with key properties correctly defined)
        @SuppressWarnings("unchecked")
        CIMProperty<?>[] keyProps =
        {
            new CIMProperty("Antecedent", new CIMDataType("CIM_SCSIController"), getCIMObjectPathValue(pInstance, "Antecedent")),
            new CIMProperty("Dependent", new CIMDataType("CIM_LogicalDevice"), getCIMObjectPathValue(pInstance, "Dependent")),
        };
        // Everything except the keys is copied from the received path, so the scheme, host, port,
        // namespace, class name and XML schema name stay as they arrived.
        CIMObjectPath op = pInstance.getObjectPath();
        // Path keys are separate from instance properties, so Antecedent and Dependent are read
        // and converted a second time for keyProps. These are the same two names listed in mKeys.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
        
        //derive the instance
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * A value that is already a CIMObjectPath is returned as-is. A string is parsed by the
     * CIMObjectPath string constructor, and a missing property gives null.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,  String pPropName)
    {
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            // instanceof is false for a null value, so a property that is present but null goes to
            // the string branch.
            if (property.getValue() instanceof CIMObjectPath)
            {
                propertyValue = (CIMObjectPath) property.getValue();
            }
            else
            {
                try
                {
                    // The String cast is inside the try. A value of any other type therefore fails
                    // here with ClassCastException, is caught, has its stack trace printed, and
                    // leaves the result null.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                }
                catch (Throwable th)   //leave the value null
                {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
    
    /**
     * Same pattern as the object-path reader, for UINT32. For example, "300" gives
     * UnsignedInteger32 300, while "-1", "4294967296" or "abc" throws inside the try and yields
     * null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,  String pPropName)
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if (property.getValue() instanceof UnsignedInteger32)
            {
                propertyValue = (UnsignedInteger32) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    // Any failure from this constructor is caught below, so the caller cannot tell
                    // a missing property from an unparsable one: both give null.
                    propertyValue = new UnsignedInteger32(strValue);
                }
                catch (Throwable th)   //leave the value null
                {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * UINT64 variant: the accepted text range is 0 to 18446744073709551615. For example,
     * "18446744073709551615" converts, while "18446744073709551616" fails and yields null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,  String pPropName)
    {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if (property.getValue() instanceof UnsignedInteger64)
            {
                propertyValue = (UnsignedInteger64) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    // Parsing a string into UnsignedInteger64 lets values beyond the signed long
                    // range be carried, as long as they stay within 64 unsigned bits.
                    propertyValue = new UnsignedInteger64(strValue);
                }
                catch (Throwable th)   //leave the value null
                {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * UINT16 variant: the accepted text range is 0 to 65535. For example, "65535" converts, while
     * "70000" fails inside the try and yields null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,  String pPropName)
    {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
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
                    // A failed parse is caught, so an out-of-range 16-bit value leaves the rebuilt
                    // property null instead of stopping the constructor.
                    propertyValue = new UnsignedInteger16(strValue);
                }
                catch (Throwable th)   //leave the value null
                {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Produces only the absolute datetime form. A value that is already a CIMDateTimeAbsolute is
     * kept, and a string is parsed by the CIMDateTimeAbsolute constructor.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,  String pPropName)
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if(null != property)
        {
            if (property.getValue() instanceof CIMDateTimeAbsolute)
            {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            }
            else
            {
                try
                {
                    String strValue = (String) property.getValue();
                    // Any string this constructor rejects is caught below, and the
                    // TimeOfDeviceReset property is then built with a null value.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th)   //leave the value null
                {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }
}
