/*
 * Wraps one CIM instance and exposes each of its properties through a typed getter and setter
 * pair, all working on the inherited mCimInstance. Setters reject null with
 * IllegalArgumentException, then pass the property name, its CIM data type and the value to the
 * inherited setPropertyValue. Getters read the value back from mCimInstance and cast it to the
 * expected Java type. When the client's string form contains "WSManClient", the constructor first
 * runs typeConversion. That step parses the listed string-valued properties into typed values and
 * rebuilds the object path from the four keys, so the getters' casts hold for instances received
 * that way.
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class Hdr8021Filter extends CIMBase implements CIM_Hdr8021Filter
{
    /**
     * Returned unchanged by getClassVersion; nothing else here reads it.
     */
    private static final String mClassVersion = "2.7.0";
    /**
     * The four key property names, in the same order as the key properties that typeConversion
     * puts into the rebuilt object path; getKeyPropertyNames hands out this array.
     */
    private static final String[] mKeys =
    {
        "SystemCreationClassName", "SystemName", "CreationClassName", "Name"
    };
  
    // properties
    private static final String CPN_HDRSRCMACADDR8021               = "HdrSrcMACAddr8021";
    private static final String CPN_HDRSRCMACMASK8021               = "HdrSrcMACMask8021";
    private static final String CPN_HDRDESTMACADDR8021              = "HdrDestMACAddr8021";
    private static final String CPN_HDRDESTMACMASK8021              = "HdrDestMACMask8021";
    private static final String CPN_HDRPROTOCOLID8021               = "HdrProtocolID8021";
    private static final String CPN_HDRPRIORITYVALUE8021            = "HdrPriorityValue8021";
    private static final String CPN_HDRVLANID8021                   = "HdrVLANID8021";
    /**
     * These four names repeat the entries of mKeys. typeConversion reads them as plain strings
     * from the received instance to build the object path keys, instead of listing them in
     * propList.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME         = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME                      = "SystemName";
    private static final String CPN_CREATIONCLASSNAME               = "CreationClassName";
    private static final String CPN_NAME                            = "Name";
    private static final String CPN_ISNEGATED                       = "IsNegated";
    private static final String CPN_INSTALLDATE                     = "InstallDate";
    private static final String CPN_OPERATIONALSTATUS               = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS              = "StatusDescriptions";
    private static final String CPN_STATUS                          = "Status";
    private static final String CPN_HEALTHSTATE                     = "HealthState";
    private static final String CPN_INSTANCEID                      = "InstanceID";
    private static final String CPN_CAPTION                         = "Caption";
    private static final String CPN_DESCRIPTION                     = "Description";
    private static final String CPN_ELEMENTNAME                     = "ElementName";
    
    /**
     * Whatever the superclass does with pCIMInstance, the instance kept afterwards is the one
     * given to setCIMInstance. On the WS-Man branch that is the converted copy, and on the other
     * branch it is the received instance.
     */
    public Hdr8021Filter(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // The branch depends only on the client's toString text. A client whose string form
        // contains "WSManClient" gets its properties parsed. Every other client keeps the received
        // values unchanged, and the getters' casts then depend on those values already having the
        // expected Java types.
        if(pWBEMClient.toString().contains("WSManClient"))
        {
            typeConversion(pCIMInstance);
        }
        else{
            setCIMInstance(pCIMInstance);
        }
    }

    public String getClassVersion()
    {
        return(mClassVersion);
    }

    /**
     * The same static array is returned on every call without a copy, so a caller that writes into
     * it changes the key list seen by every instance.
     */
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
    
    /**
     * Same pattern as every setter below. A null argument throws IllegalArgumentException before
     * anything is written, so no property can be cleared through these setters. The value goes to
     * setPropertyValue tagged UINT8_ARRAY_T, which matches the type typeConversion gives this
     * property.
     */
    public void setHdrSrcMACAddr8021(UnsignedInteger8[] pHdrSrcMACAddr8021)throws IllegalArgumentException 
    {
    	if(pHdrSrcMACAddr8021 == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_HDRSRCMACADDR8021,
                         CIMDataType.UINT8_ARRAY_T, 
                         pHdrSrcMACAddr8021);
    }

    public
    UnsignedInteger8[] getHdrSrcMACAddr8021()
    {
    	// A property that failed to parse in typeConversion is stored with a null value, so this
    	// returns null rather than throwing. The cast throws ClassCastException only if the
    	// instance holds some other type.
    	return((UnsignedInteger8[])
    			mCimInstance.getPropertyValue(CPN_HDRSRCMACADDR8021));
    }
    
 
    
    /**
     * Tagged UINT8_ARRAY_T like the source address, and converted on the WS-Man path by the same
     * array helper.
     */
    public void setHdrSrcMACMask8021(UnsignedInteger8[] pHdrSrcMACMask8021)throws IllegalArgumentException 
    {
    	if(pHdrSrcMACMask8021 == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_HDRSRCMACMASK8021,
                         CIMDataType.UINT8_ARRAY_T, 
                         pHdrSrcMACMask8021);
    }

    public
    UnsignedInteger8[] getHdrSrcMACMask8021()
    {
    	return((UnsignedInteger8[])
    			mCimInstance.getPropertyValue(CPN_HDRSRCMACMASK8021));
    }
    
    

    public void setHdrDestMACAddr8021(UnsignedInteger8[] pHdrDestMACAddr8021)throws IllegalArgumentException 
    {
    	if(pHdrDestMACAddr8021 == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_HDRDESTMACADDR8021,
                         CIMDataType.UINT8_ARRAY_T, 
                         pHdrDestMACAddr8021);
    }

    public
    UnsignedInteger8[] getHdrDestMACAddr8021()
    {
    	return((UnsignedInteger8[])
    			mCimInstance.getPropertyValue(CPN_HDRDESTMACADDR8021));
    }
    
   
    
    public void setHdrDestMACMask8021(UnsignedInteger8[] pHdrDestMACMask8021)throws IllegalArgumentException 
    {
    	if(pHdrDestMACMask8021 == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_HDRDESTMACMASK8021,
                         CIMDataType.UINT8_ARRAY_T, 
                         pHdrDestMACMask8021);
    }

    public
    UnsignedInteger8[] getHdrDestMACMask8021()
    {
    	return((UnsignedInteger8[])
    			mCimInstance.getPropertyValue(CPN_HDRDESTMACMASK8021));
    }
    
    
    
    /**
     * Tagged UINT16_T, so the value must lie in 0 to 65535, which UnsignedInteger16 enforces when
     * it is built. On the WS-Man path a string such as "2048" is parsed by
     * getUnsignedInteger16Value.
     */
    public void setHdrProtocolID8021(UnsignedInteger16 pHdrProtocolID8021)throws IllegalArgumentException 
    {
    	if(pHdrProtocolID8021 == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_HDRPROTOCOLID8021,
                         CIMDataType.UINT16_T, 
                         pHdrProtocolID8021);
    }

    public
    UnsignedInteger16 getHdrProtocolID8021()
    {
    	// Returns null when conversion of this property failed, since typeConversion then stores
    	// null for it.
    	return((UnsignedInteger16)
    			mCimInstance.getPropertyValue(CPN_HDRPROTOCOLID8021));
    }
    
    /**
     * A single UINT8_T, so only 0 to 255 fits. On the WS-Man path, getUnsignedInteger8Value parses
     * the received string form.
     */
    public void setHdrPriorityValue8021(UnsignedInteger8 pHdrPriorityValue8021)throws IllegalArgumentException 
    {
    	if(pHdrPriorityValue8021 == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_HDRPRIORITYVALUE8021,
                         CIMDataType.UINT8_T, 
                         pHdrPriorityValue8021);
    }

    public
    UnsignedInteger8 getHdrPriorityValue8021()
    {
    	return((UnsignedInteger8)
    			mCimInstance.getPropertyValue(CPN_HDRPRIORITYVALUE8021));
    }
    
    
    /**
     * Stored as UINT32_T, wider than the other numeric fields. typeConversion parses it with
     * getUnsignedInteger32Value, which accepts 0 to 4294967295.
     */
    public void setHdrVLANID8021(UnsignedInteger32 pHdrVLANID8021)throws IllegalArgumentException 
    {
    	if(pHdrVLANID8021 == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_HDRVLANID8021,
                         CIMDataType.UINT32_T, 
                         pHdrVLANID8021);
    }

    public
    UnsignedInteger32 getHdrVLANID8021()
    {
    	return((UnsignedInteger32)
    			mCimInstance.getPropertyValue(CPN_HDRVLANID8021));
    }
    
    
    
    
    
    /**
     * First of the four key properties listed in mKeys. On the WS-Man path its received string is
     * also placed in the rebuilt object path.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName)throws IllegalArgumentException 
    {
    	if(pSystemCreationClassName == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,
                         CIMDataType.STRING_T, 
                         pSystemCreationClassName);
    }

    public
    String getSystemCreationClassName()
    {
    	return((String)
    			mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME));
    }
    
    
    /**
     * Second key in mKeys; typeConversion copies it into the object path through getStringValue.
     */
    public void setSystemName(String pSystemName)throws IllegalArgumentException 
    {
    	if(pSystemName == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_SYSTEMNAME,
                         CIMDataType.STRING_T, 
                         pSystemName);
    }

    public
    String getSystemName()
    {
    	return((String)
    			mCimInstance.getPropertyValue(CPN_SYSTEMNAME));
    }
    
    
    /**
     * Third key in mKeys, handled the same way as the two before it.
     */
    public void setCreationClassName(String pCreationClassName)throws IllegalArgumentException 
    {
    	if(pCreationClassName == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_CREATIONCLASSNAME,
                         CIMDataType.STRING_T, 
                         pCreationClassName);
    }

    public
    String getCreationClassName()
    {
    	return((String)
    			mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME));
    }
    
    
    /**
     * Last of the four keys in mKeys.
     */
    public void setName(String pName)throws IllegalArgumentException 
    {
    	if(pName == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_NAME,
                         CIMDataType.STRING_T, 
                         pName);
    }

    public
    String getName()
    {
    	return((String)
    			mCimInstance.getPropertyValue(CPN_NAME));
    }
    
    
    /**
     * Tagged BOOLEAN_T. On the WS-Man path, getBooleanValue turns the received text into a
     * Boolean.
     */
    public void setIsNegated(Boolean pIsNegated)throws IllegalArgumentException 
    {
    	if(pIsNegated == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_ISNEGATED,
                         CIMDataType.BOOLEAN_T, 
                         pIsNegated);
    }

    public
    Boolean getIsNegated()
    {
    	return((Boolean)
    			mCimInstance.getPropertyValue(CPN_ISNEGATED));
    }
    
    
    
    /**
     * Accepts any CIMDateTime, while typeConversion only ever stores a CIMDateTimeAbsolute here.
     * getInstallDate can therefore return either kind, depending on how the value was set.
     */
    public void setInstallDate(CIMDateTime pInstallDate)throws IllegalArgumentException 
    {
    	if(pInstallDate == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTALLDATE,
                         CIMDataType.DATETIME_T, 
                         pInstallDate);
    }

    public
    CIMDateTime getInstallDate()
    {
    	return((CIMDateTime)
    			mCimInstance.getPropertyValue(CPN_INSTALLDATE));
    }
    
    
    /**
     * An array of UINT16 values. getUnsignedInteger16ArrValue also accepts a lone string here and
     * wraps it, so a single received status "2" becomes a one-element array.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)throws IllegalArgumentException 
    {
    	if(pOperationalStatus == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_OPERATIONALSTATUS,
                         CIMDataType.UINT16_ARRAY_T, 
                         pOperationalStatus);
    }

    public
    UnsignedInteger16[] getOperationalStatus()
    {
    	return((UnsignedInteger16[])
    			mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS));
    }
    
    
    /**
     * An empty array passes the null check; only a null reference is rejected.
     */
    public void setStatusDescriptions(String[] pStatusDescriptions)throws IllegalArgumentException 
    {
    	if(pStatusDescriptions == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUSDESCRIPTIONS,
                         CIMDataType.STRING_ARRAY_T, 
                         pStatusDescriptions);
    }

    public
    String[] getStatusDescriptions()
    {
    	return((String[])
    			mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS));
    }
    
    
    /**
     * Not in propList, so on the WS-Man path this string keeps whatever value was received.
     */
    public void setStatus(String pStatus)throws IllegalArgumentException 
    {
    	if(pStatus == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_STATUS,
                         CIMDataType.STRING_T, 
                         pStatus);
    }

    public
    String getStatus()
    {
    	return((String)
    			mCimInstance.getPropertyValue(CPN_STATUS));
    }
    
    
    /**
     * A single UINT16_T, parsed on the WS-Man path by the same helper as HdrProtocolID8021.
     */
    public void setHealthState(UnsignedInteger16 pHealthState)throws IllegalArgumentException 
    {
    	if(pHealthState == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_HEALTHSTATE,
                         CIMDataType.UINT16_T, 
                         pHealthState);
    }

    public
    UnsignedInteger16 getHealthState()
    {
    	return((UnsignedInteger16)
    			mCimInstance.getPropertyValue(CPN_HEALTHSTATE));
    }
    
    
    /**
     * A plain string that mKeys does not list, so it never becomes part of the rebuilt object
     * path.
     */
    public void setInstanceID(String pInstanceID)throws IllegalArgumentException 
    {
    	if(pInstanceID == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_INSTANCEID,
                         CIMDataType.STRING_T, 
                         pInstanceID);
    }

    public
    String getInstanceID()
    {
    	return((String)
    			mCimInstance.getPropertyValue(CPN_INSTANCEID));
    }
    
    
    public void setCaption(String pCaption)throws IllegalArgumentException 
    {
    	if(pCaption == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_CAPTION,
                         CIMDataType.STRING_T, 
                         pCaption);
    }

    public
    String getCaption()
    {
    	return((String)
    			mCimInstance.getPropertyValue(CPN_CAPTION));
    }
    
    
    public void setDescription(String pDescription)throws IllegalArgumentException 
    {
    	if(pDescription == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_DESCRIPTION,
                         CIMDataType.STRING_T, 
                         pDescription);
    }

    public
    String getDescription()
    {
    	return((String)
    			mCimInstance.getPropertyValue(CPN_DESCRIPTION));
    }
    
    
    public void setElementName(String pElementName)throws IllegalArgumentException 
    {
    	if(pElementName == null)
    		throw new IllegalArgumentException();
        setPropertyValue(CPN_ELEMENTNAME,
                         CIMDataType.STRING_T, 
                         pElementName);
    }

    public
    String getElementName()
    {
    	return((String)
    			mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
    }
    

    
    
    /**
     * Ignores pHandle and leaves the wrapped instance as it is.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
     /*
     **************************************************************************
     ********************* WINRM WORKAROUND: convert property types ***********
     */
	private void typeConversion(CIMInstance pInstance)
    {
        // The two steps must run in this order. Typed properties are derived into tempInst first,
        // then the key path is applied to that result, so the final instance carries both.
        // Deriving the path from pInstance instead would drop the conversions. Keys are read from
        // pInstance, which holds the same key values because propList does not touch them.
        CIMProperty<?>[] propList;
        {
            //Type Conversion for PropertyValues
            propList = new CIMProperty[] 
            {
            		new CIMProperty(CPN_HDRSRCMACADDR8021, CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance, CPN_HDRSRCMACADDR8021)),
                    new CIMProperty(CPN_HDRSRCMACMASK8021, CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance, CPN_HDRSRCMACMASK8021)),
                    new CIMProperty(CPN_HDRDESTMACADDR8021, CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance, CPN_HDRDESTMACADDR8021)),
                    new CIMProperty(CPN_HDRDESTMACMASK8021, CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pInstance, CPN_HDRDESTMACMASK8021)),
                    new CIMProperty(CPN_HDRPROTOCOLID8021, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HDRPROTOCOLID8021)),
                    new CIMProperty(CPN_HDRPRIORITYVALUE8021, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_HDRPRIORITYVALUE8021)),
                    new CIMProperty(CPN_HDRVLANID8021, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_HDRVLANID8021)),
                    new CIMProperty(CPN_ISNEGATED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ISNEGATED)),
                    new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
                    new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
                    new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
                    new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
            };
        }

        // deriveInstance replaces the listed properties and keeps the others as received, so
        // Caption, Description, ElementName, Status and InstanceID pass through without
        // conversion. A listed property that is missing or fails to convert is given a null value
        // here rather than its original string.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        {
            //Type Conversion for Keys
            // This will instantiate Keys of the Object
            CIMProperty<?>[] keyProps =
            {
                new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
                
            };

            //Create CIMObjectPath with all the Keys
            CIMObjectPath op = pInstance.getObjectPath();
            // Every part of the received path is kept except the key list, which keyProps
            // replaces. A missing key property yields a key with a null value here rather than an
            // exception.
            CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

            //Create CIMInstance with the converted properties and keys
            setCIMInstance(tempInst.deriveInstance(derivedOP));
        }
    }

    /**
     * Accepts a value that is already an UnsignedInteger8 array, a String array converted element
     * by element, or a single String wrapped as a one-element array. For example, {"0", "255"}
     * becomes [0, 255] and "7" becomes [7]. "256" is outside 0 to 255 and fails. A failure prints
     * the stack trace and gives null.
     */
    private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance, String pPropName) 
    {
        UnsignedInteger8[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A value already of the target array type is used as it is, with no copy.
            if (property.getValue() instanceof UnsignedInteger8[])
            {
                propertyValue = (UnsignedInteger8[]) property.getValue();
            }
            else 
            {
                try 
                {
                    // A String[] is parsed element by element. Any other value, including null,
                    // falls to the single-String branch below.
                    if(property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) 
                        {
                            // A mid-loop failure sets the result back to null in the catch.
                            propertyValue = new UnsignedInteger8[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) 
                            {
                                propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
                            }
                        }
                    }
                    else
                    {
                         // A value that is neither String[] nor String makes this cast throw
                         // ClassCastException, which the catch turns into null.
                         String strValue = (String) property.getValue();
                         propertyValue = new UnsignedInteger8[1];
                         propertyValue[0] = new UnsignedInteger8(strValue);
                    }
                } 
                catch (Throwable th) 
                {
                    // Catching Throwable means both parse errors and cast errors end here; the
                    // stack trace goes to standard error.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Keeps an existing UnsignedInteger16; otherwise it parses the value as a string. "80" gives
     * 80, while "65536" or "-1" throws, is caught, and leaves null. An absent property also gives
     * null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) 
    {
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
                    // No reset to null is needed, because propertyValue is only assigned after the
                    // constructor succeeds.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Same steps as getUnsignedInteger16Value with range 0 to 255: "7" gives 7, while "256" leaves
     * null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) 
    {
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            if (property.getValue() instanceof UnsignedInteger8)
            {
                propertyValue = (UnsignedInteger8) property.getValue();
            }
            else 
            {
                try 
                {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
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
     * Same pattern with range 0 to 4294967295, so "4294967295" parses and "4294967296" leaves
     * null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) 
    {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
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
	 * Only casts and never parses. A String or null value comes back as it is. Any other type
	 * throws in the cast, which is caught, and gives null. These results become the key values of
	 * the rebuilt object path.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
    {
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

    /**
     * new Boolean(String) is true only for "true" in any letter case. "TRUE" gives true, while
     * "yes" or "1" give false, and a present but null IsNegated gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) 
    {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // A value already typed as Boolean is kept without parsing.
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
                    // A value that is neither Boolean nor String fails the cast above and leaves
                    // null.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    
    /**
     * Keeps an existing CIMDateTimeAbsolute. Otherwise the string must follow the CIM absolute
     * datetime form (date and time digits, a dot, microseconds, then a signed UTC offset), or the
     * constructor throws and the result stays null. A CIMDateTimeInterval value also fails the
     * String cast and gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) 
    {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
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
                    propertyValue = new CIMDateTimeAbsolute(strValue);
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
     * Same three accepted forms as getUnsignedInteger8ArrValue, with range 0 to 65535. {"2",
     * "65535"} becomes [2, 65535]. A failed element makes the result null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) 
    {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property)
        {
            // Typed arrays pass through without a copy, as in the UINT8 variant.
            if (property.getValue() instanceof UnsignedInteger16[])
            {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            }
            else 
            {
                try 
                {
                    if(property.getValue() instanceof String[])
                    {
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) 
                        {
                            // Each element must fit 0 to 65535. {"2", "70000"} fails on the second
                            // element, and the catch replaces the partly filled array with null.
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) 
                            {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    }
                    else 
                    {
                        // As in the UINT8 variant, a lone string becomes a one-element array, and
                        // a non-String value fails this cast.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } 
                catch (Throwable th) 
                {
                    th.printStackTrace();
                    // Needed here, unlike in the scalar helpers, because propertyValue already
                    // holds a partly filled array when an element fails.
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }
}
