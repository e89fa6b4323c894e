package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Client-side wrapper for one CIM_NextHopRouting instance. Setters reject null with
 * IllegalArgumentException, so a property can be changed through them but never cleared. Getters
 * cast the stored value to the Java type of the property.
 */
public class NextHopRouting
    extends CIMBase
    implements CIM_NextHopRouting
{

// ---------------------------------------------------------------------------
// File:        NextHopRouting.java
//
// Summary:     Java client representation of CIM_NextHopRouting
//
// Description: Java client representation of CIM_NextHopRouting.
//              This file contains methods to get, set and modify instances of
//              CIM_NextHopRouting.
// ---------------------------------------------------------------------------

    //////////////////////////////////////////////////////////////////////
    // C O N S T A N T S
    //////////////////////////////////////////////////////////////////////
    private static final String mClassVersion = "2.7.0";

    private static final String CPN_DESTINATIONADDRESS = "DestinationAddress";
    private static final String CPN_DESTINATIONMASK = "DestinationMask";
    private static final String CPN_NEXTHOP = "NextHop";
    private static final String CPN_ISSTATIC = "IsStatic";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    //////////////////////////////////////////////////////////////////////
    // C O N S T R U C T O R S
    //////////////////////////////////////////////////////////////////////
    public NextHopRouting(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The client type is chosen by its toString text. Only a client whose text contains
        // "WSManClient" has its instance rebuilt by typeConversion, because the helpers below also
        // accept values that arrive as strings. Any other client keeps the instance exactly as
        // passed in.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Get the class version
     */
    public String  getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Set the property value of DestinationAddress
     */
    public void  setDestinationAddress(String pDestinationAddress ) throws IllegalArgumentException
    {
        // Null is refused rather than stored. The same rule applies to every setter in this class.
        if (pDestinationAddress == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESTINATIONADDRESS, CIMDataType.STRING_T, pDestinationAddress);

    }

    /**
     * Get the property value of DestinationAddress
     */
    public String getDestinationAddress()
    {
        // The cast throws ClassCastException if the stored value has another type, such as a
        // string that was never converted.
        return (String)mCimInstance.getPropertyValue(CPN_DESTINATIONADDRESS);
    }

    /**
     * Set the property value of DestinationMask
     */
    public void  setDestinationMask(String pDestinationMask ) throws IllegalArgumentException
    {
        if (pDestinationMask == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESTINATIONMASK, CIMDataType.STRING_T, pDestinationMask);

    }

    /**
     * Get the property value of DestinationMask
     */
    public String getDestinationMask()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESTINATIONMASK);
    }

    /**
     * Set the property value of NextHop
     */
    public void  setNextHop(String pNextHop ) throws IllegalArgumentException
    {
        if (pNextHop == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NEXTHOP, CIMDataType.STRING_T, pNextHop);

    }

    /**
     * Get the property value of NextHop
     */
    public String getNextHop()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NEXTHOP);
    }

    /**
     * Set the property value of IsStatic
     */
    public void  setIsStatic(Boolean pIsStatic ) throws IllegalArgumentException
    {
        if (pIsStatic == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ISSTATIC, CIMDataType.BOOLEAN_T, pIsStatic);

    }

    /**
     * Get the property value of IsStatic
     */
    public Boolean getIsStatic()
    {
        return (Boolean)mCimInstance.getPropertyValue(CPN_ISSTATIC);
    }

    /**
     * Set the property value of InstallDate
     */
    public void  setInstallDate(CIMDateTime pInstallDate ) throws IllegalArgumentException
    {
        if (pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);

    }

    /**
     * Get the property value of InstallDate
     */
    public CIMDateTime getInstallDate()
    {
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Set the property value of Name
     */
    public void  setName(String pName ) throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);

    }

    /**
     * Get the property value of Name
     */
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Set the property value of OperationalStatus
     */
    public void  setOperationalStatus(UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException
    {
        // Only null is refused. An empty array is accepted and stored as it is.
        if (pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);

    }

    /**
     * Get the property value of OperationalStatus
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Set the property value of StatusDescriptions
     */
    public void  setStatusDescriptions(String[] pStatusDescriptions ) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);

    }

    /**
     * Get the property value of StatusDescriptions
     */
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Set the property value of Status
     */
    public void  setStatus(String pStatus ) throws IllegalArgumentException
    {
        if (pStatus == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);

    }

    /**
     * Get the property value of Status
     */
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Set the property value of HealthState
     */
    public void  setHealthState(UnsignedInteger16 pHealthState ) throws IllegalArgumentException
    {
        if (pHealthState == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);

    }

    /**
     * Get the property value of HealthState
     */
    public UnsignedInteger16 getHealthState()
    {
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Set the property value of InstanceID
     */
    public void  setInstanceID(String pInstanceID ) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);

    }

    /**
     * Get the property value of InstanceID
     */
    public String getInstanceID()
    {
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the property value of Caption
     */
    public void  setCaption(String pCaption ) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);

    }

    /**
     * Get the property value of Caption
     */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the property value of Description
     */
    public void  setDescription(String pDescription ) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);

    }

    /**
     * Get the property value of Description
     */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Set the property value of ElementName
     */
    public void  setElementName(String pElementName ) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);

    }

    /**
     * Get the property value of ElementName
     */
    public String getElementName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Intentionally empty; this wrapper needs no provider setup.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException
    {
    }

    private void typeConversion(CIMInstance pInstance) {
        // Only the four non-string properties and StatusDescriptions are rebuilt; scalar string
        // properties stay as they came. If a helper cannot produce a value, that property is set
        // with a null value instead of being left out.
        CIMProperty<?>[] propList = new CIMProperty[] {
                new CIMProperty<Boolean>(CPN_ISSTATIC,CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISSTATIC)),
                new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))};
    
        // deriveInstance replaces or adds the listed properties and keeps every other property of
        // pInstance.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
    
        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name, keys and schema name are copied from the
        // original path.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),op.getObjectName(), op.getKeys(), op.getXmlSchemaName());
    
        // The path is attached after the properties are converted, so the stored instance carries
        // both.
        tempInst = tempInst.deriveInstance(derivedOP);
        setCIMInstance(tempInst);
    }

    /**
     * Returns null if the property is absent or its value is null. A Boolean value is returned as
     * it is. A string is parsed with new Boolean(String), so "TRUE" or "true" gives true and "yes"
     * or "1" gives false. Any other value type fails the cast; the error is printed and null is
     * returned.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
    
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if (null != property) {
            if (property.getValue() instanceof Boolean) {
                propertyValue = (Boolean)property.getValue();
            } else {
                //string
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns null if the property is absent. An absolute datetime value is returned as it is. A
     * string is parsed into CIMDateTimeAbsolute. A string it cannot parse, or a value of another
     * type, is printed and yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
    
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                //string
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes of value: an UnsignedInteger16[] is returned unchanged, a String[] is
     * converted element by element, and a single String is wrapped in a one-element array, so "2"
     * gives [2]. Each element must be a number from 0 to 65535. A conversion error is printed
     * rather than thrown.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
    
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                //string
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Returns null if the property is absent. A string must hold a number from 0 to 65535, so "5"
     * gives 5. A string such as "70000" or "OK" throws inside the try; the error is printed and
     * null is returned.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
    
        CIMProperty<?> property = pInstance.getProperty(pPropName);
    
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                //string
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
