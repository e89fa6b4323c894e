/*
 * Wraps one CIM instance describing a dynamic forwarding entry keyed by MAC address, and offers
 * typed getters and setters over its properties. The constructor picks one of two paths: for a
 * client whose toString contains "WSManClient", typeConversion rebuilds the instance so that
 * values which may have arrived as text get their CIM types; otherwise the instance is kept as
 * given. Each setter rejects null, then passes the property name, its CIM data type and the value
 * to the inherited setPropertyValue. Each getter reads mCimInstance and casts, so the value stored
 * there must already have the Java type that the getter expects. The private helpers at the end
 * turn raw property values into typed ones, and they return null instead of throwing when a value
 * can't be read.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Implementation of CIM_DynamicForwardingEntry CIM Class.
 */
public class DynamicForwardingEntry extends CIMBase implements CIM_DynamicForwardingEntry
{
    /**
     * Fixed version string that getClassVersion returns for every instance.
     */
    private static final String mClassVersion = "2.7.0";
    /**
     * The six key property names, in the same order as keyProps in typeConversion;
     * getKeyPropertyNames hands out this same static array to every caller.
     */
    private static final String[] mKeys = new String[] {
       "SystemCreationClassName",
       "SystemName",
       "ServiceCreationClassName",
       "ServiceName",
       "CreationClassName",
       "MACAddress" };

    /**
     * Property name constants; the first six repeat the key names in mKeys, and the rest name
     * non-key properties that typeConversion or the accessors use.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_SERVICECREATIONCLASSNAME = "ServiceCreationClassName";
    private static final String CPN_SERVICENAME = "ServiceName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_MACADDRESS = "MACAddress";
    private static final String CPN_DYNAMICSTATUS = "DynamicStatus";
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

    /**
     * Constructor.
     * @param pWBEMClient the WBEM Client
     * @param pCIMInstance the Instance to represent
     */
    public DynamicForwardingEntry( WBEMClient pWBEMClient, CIMInstance pCIMInstance )
    {
        // CIMBase receives the raw instance first; both branches below then end in setCIMInstance,
        // which sets the instance the getters read.
        super(pWBEMClient,pCIMInstance);
        // The protocol is detected only from the client's toString text, so pWBEMClient must be
        // non-null, and any client whose string contains "WSManClient" takes the conversion path.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion derives the retyped instance from pCIMInstance and stores it itself
            // through setCIMInstance.
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * @{inheritDoc}
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * @{inheritDoc}
     */
    public String[] getKeyPropertyNames()
    {
        // The returned array is the shared static one, so writing into it would change the key
        // names seen by every instance.
        return mKeys;
    }

    /**
     * @{inheritDoc}
     */
    public void setSystemCreationClassName( String pSystemCreationClassName ) throws IllegalArgumentException
    {
        // Every setter here throws on null, so a property can't be cleared through these methods.
        if (pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        // Each string property is written with STRING_T, the same type typeConversion gives the
        // key properties.
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * @{inheritDoc}
     */
    public String getSystemCreationClassName()
    {
        // The cast assumes a String value; on the WSMan path the six key properties are rebuilt as
        // String, or as null when their raw value was not a String.
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * @{inheritDoc}
     */
    public void setSystemName( String pSystemName ) throws IllegalArgumentException
    {
        if (pSystemName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * @{inheritDoc}
     */
    public String getSystemName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * @{inheritDoc}
     */
    public void setServiceCreationClassName( String pServiceCreationClassName ) throws IllegalArgumentException
    {
        if (pServiceCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, pServiceCreationClassName);
    }

    /**
     * @{inheritDoc}
     */
    public String getServiceCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SERVICECREATIONCLASSNAME);
    }

    /**
     * @{inheritDoc}
     */
    public void setServiceName( String pServiceName ) throws IllegalArgumentException
    {
        if (pServiceName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);
    }

    /**
     * @{inheritDoc}
     */
    public String getServiceName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_SERVICENAME);
    }

    /**
     * @{inheritDoc}
     */
    public void setCreationClassName( String pCreationClassName ) throws IllegalArgumentException
    {
        if (pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * @{inheritDoc}
     */
    public String getCreationClassName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * @{inheritDoc}
     */
    public void setMACAddress( String pMACAddress ) throws IllegalArgumentException
    {
        if (pMACAddress == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_MACADDRESS, CIMDataType.STRING_T, pMACAddress);
    }

    /**
     * @{inheritDoc}
     */
    public String getMACAddress()
    {
        return (String)mCimInstance.getPropertyValue(CPN_MACADDRESS);
    }

    /**
     * @{inheritDoc}
     */
    public void setDynamicStatus( UnsignedInteger16 pDynamicStatus ) throws IllegalArgumentException
    {
        if (pDynamicStatus == null)
        {
            throw new IllegalArgumentException();
        }

        // UINT16_T matches the type typeConversion gives DynamicStatus, so values set here and
        // values converted on the WSMan path look alike.
        setPropertyValue(CPN_DYNAMICSTATUS, CIMDataType.UINT16_T, pDynamicStatus);
    }

    /**
     * @{inheritDoc}
     */
    public UnsignedInteger16 getDynamicStatus()
    {
        // On the WSMan path this is null when DynamicStatus was absent or its text could not be
        // parsed, because getUnsignedInteger16Value returns null in both cases.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DYNAMICSTATUS);
    }

    /**
     * @{inheritDoc}
     */
    public void setInstallDate( CIMDateTime pInstallDate ) throws IllegalArgumentException
    {
        if (pInstallDate == null)
        {
            throw new IllegalArgumentException();
        }

        // Any CIMDateTime subclass is accepted here, while typeConversion only ever stores a
        // CIMDateTimeAbsolute or null.
        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * @{inheritDoc}
     */
    public CIMDateTime getInstallDate()
    {
        // Declared as the CIMDateTime supertype; after WSMan conversion the value is a
        // CIMDateTimeAbsolute or null.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * @{inheritDoc}
     */
    public void setName( String pName ) throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * @{inheritDoc}
     */
    public String getName()
    {
        return (String)mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * @{inheritDoc}
     */
    public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus ) throws IllegalArgumentException
    {
        if (pOperationalStatus == null)
        {
            throw new IllegalArgumentException();
        }

        // The whole array is stored under UINT16_ARRAY_T, the same type typeConversion uses for
        // OperationalStatus.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * @{inheritDoc}
     */
    public UnsignedInteger16[] getOperationalStatus()
    {
        // Under a WSManClient the array is null when an element failed to parse.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * @{inheritDoc}
     */
    public void setStatusDescriptions( String[] pStatusDescriptions ) throws IllegalArgumentException
    {
        if (pStatusDescriptions == null)
        {
            throw new IllegalArgumentException();
        }

        // STRING_ARRAY_T matches the type that typeConversion gives StatusDescriptions.
        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * @{inheritDoc}
     */
    public String[] getStatusDescriptions()
    {
        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * @{inheritDoc}
     */
    public void setStatus( String pStatus ) throws IllegalArgumentException
    {
        if (pStatus == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * @{inheritDoc}
     */
    public String getStatus()
    {
        return (String)mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * @{inheritDoc}
     */
    public void setHealthState( UnsignedInteger16 pHealthState ) throws IllegalArgumentException
    {
        if (pHealthState == null)
        {
            throw new IllegalArgumentException();
        }

        // HealthState is handled like DynamicStatus, both here and in typeConversion.
        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * @{inheritDoc}
     */
    public UnsignedInteger16 getHealthState()
    {
        // On the WSMan path a missing or unparsable HealthState reads back as null.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * @{inheritDoc}
     */
    public void setInstanceID( String pInstanceID ) throws IllegalArgumentException
    {
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * @{inheritDoc}
     */
    public String getInstanceID()
    {
        // InstanceID is not one of the six keys, so typeConversion leaves its value and type as
        // they arrived.
        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * @{inheritDoc}
     */
    public void setCaption( String pCaption ) throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * @{inheritDoc}
     */
    public String getCaption()
    {
        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * @{inheritDoc}
     */
    public void setDescription( String pDescription ) throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * @{inheritDoc}
     */
    public String getDescription()
    {
        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * @{inheritDoc}
     */
    public void setElementName( String pElementName ) throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * @{inheritDoc}
     */
    public String getElementName()
    {
        // Like Caption and Description, ElementName is read straight from the instance with no
        // conversion on either path.
        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Initialize the CIM_DynamicForwardingEntry Management Interface.
     * @param pHandle The ProviderHandle
     * @throws WBEMException when an error occurs during initialization
     */
    public void initialize( ProviderHandle pHandle ) throws WBEMException
    {
    }

    // Type conversion
    
    private void typeConversion (CIMInstance pInstance) {
        // build properties
        CIMProperty<?> props[] = new CIMProperty[5];
        // Only these four non-string properties and StatusDescriptions are retyped. Other string
        // properties keep the values and types they arrived with in the derived instance.
        props[0] = new CIMProperty<UnsignedInteger16>(CPN_DYNAMICSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_DYNAMICSTATUS));
        // InstallDate text must be in a form the CIMDateTimeAbsolute constructor accepts;
        // otherwise the property is rebuilt with a null value.
        props[1] = new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INSTALLDATE));
        // OperationalStatus may arrive as a typed array, a string array or one string;
        // getUnsignedInteger16ArrValue turns all three into UnsignedInteger16[] or null.
        props[2] = new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_OPERATIONALSTATUS));
        // HealthState goes through the same single-value parse as DynamicStatus.
        props[3] = new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_HEALTHSTATE));
        // StatusDescriptions is declared again as STRING_ARRAY_T so that getStatusDescriptions can
        // cast it to String[].
        props[4] = new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance,CPN_STATUSDESCRIPTIONS));

        // derive an instance with the new properties
        CIMInstance tempInst = pInstance.deriveInstance(props);

        // build key properties
        CIMProperty<?> keyProps[] = new CIMProperty[6];
        // Key values are read again from pInstance, not from tempInst, and are placed in the new
        // object path; a key whose raw value isn't a String ends up null there.
        keyProps[0] = new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME));
        keyProps[1] = new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SYSTEMNAME));
        keyProps[2] = new CIMProperty<String>(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SERVICECREATIONCLASSNAME));
        keyProps[3] = new CIMProperty<String>(CPN_SERVICENAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_SERVICENAME));
        keyProps[4] = new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance,CPN_CREATIONCLASSNAME));
        // MACAddress is the last key, matching the order of mKeys.
        keyProps[5] = new CIMProperty<String>(CPN_MACADDRESS, CIMDataType.STRING_T, getStringValue(pInstance,CPN_MACADDRESS));

        // objectpath of the original instance
        CIMObjectPath op = pInstance.getObjectPath();

        // derive a new objectpath with the key properties
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        // derive new instance with the new objectpath
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the value when it is a String; returns null when the property is absent, and also
     * when the value has another type, because the ClassCastException is caught and only printed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                // A null value passes the cast, so an existing property with no value also gives
                // null.
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Keeps a value that is already UnsignedInteger16; otherwise treats it as text and parses it,
     * so "12" gives 12, while "70000", which is above the 0 to 65535 range, or "abc" makes the
     * constructor throw, the error is printed, and the result is null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            // This test decides which branch runs: typed values are kept as they are, and all
            // other values go to the text parse below.
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // Any Throwable from the cast or the parse is caught, so a bad value never
                    // stops construction of the wrapper.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Same pattern as the UnsignedInteger16 helper: a CIMDateTimeAbsolute is kept, and any other
     * value is cast to String and parsed, with null when the property is absent or the parse
     * fails.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    // The string must be in the datetime text form that the CIMDateTimeAbsolute
                    // constructor parses; anything else is caught below.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Accepts three shapes: an UnsignedInteger16[] is returned as is, a String[] is parsed element
     * by element, and a single String becomes a one-element array, so "3" gives {3} and {"2","5"}
     * gives {2,5}.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger16[]) {
                // A typed array is returned as the same object, with no parsing.
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
            	try {
            	    if (property.getValue() instanceof String[]) {
            	    	String[] strValueArr = (String[]) property.getValue();
            	        if(strValueArr!=null){
	            	    	// If an element fails, the catch sets the result to null, so
	            	    	// {"2","x","5"} gives null.
	            	    	propertyValue = new UnsignedInteger16[strValueArr.length];
	
	            	    	// The result has the same length as the input, so an empty String[]
	            	    	// gives an empty array, not null.
	            	    	for(int ndx = 0; ndx < propertyValue.length; ndx++) {
	            	    		propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
	            	    	}
            	        }
            	    } else {
            	        // Values of any other type reach this cast, and its ClassCastException is
            	        // caught below, giving null.
            	        String strValue = (String) property.getValue();
            	        // One scalar value is wrapped so that callers always get an array type for
            	        // OperationalStatus.
            	        propertyValue = new UnsignedInteger16[1];
            	        propertyValue[0] = new UnsignedInteger16(strValue);
            	    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    // Setting null here drops a partly filled array, so callers get a complete
                    // array or nothing.
                    propertyValue = null;
                }
            }
        }
        // null covers every failure: a missing property, an unexpected type or bad text.
        return propertyValue;
    }
}
