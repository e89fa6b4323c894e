/*
 * Wraps a CIM instance describing a TCP protocol endpoint and exposes its properties as typed
 * getters and setters, plus a call to the RequestStateChange method. The constructor either stores
 * the given instance as it is, or, for a client whose toString contains "WSManClient", first runs
 * typeConversion, which parses string-valued properties into CIM types and rebuilds the object
 * path from the four key properties. Every setter rejects null, then passes the property name, CIM
 * type and value to the inherited setPropertyValue. Getters read the inherited mCimInstance and
 * cast the value. requestStateChange sends its request to that instance's object path through the
 * inherited mWBEMClient, so it relies on the path the constructor stored.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class TCPProtocolEndpoint extends CIMBase implements CIM_TCPProtocolEndpoint 
{
  /**
   * Version string returned unchanged by getClassVersion.
   */
  private static final String mClassVersion = "2.8.0";
  /**
   * Key property names, in the same order typeConversion uses to build the key properties of the
   * rebuilt object path.
   */
  private static final String[] mKeys = {"Name","SystemCreationClassName","SystemName","CreationClassName"}; 

  /**
   * Property names used for every lookup by name, both in the accessors and in typeConversion;
   * each must match the CIM property name exactly, or the lookup will not find the value.
   */
  private static final String CPN_PORTNUMBER= "PortNumber";
  private static final String CPN_PROTOCOLIFTYPE= "ProtocolIFType";
  private static final String CPN_DESCRIPTION= "Description";
  private static final String CPN_OPERATIONALSTATUS= "OperationalStatus";
  private static final String CPN_ENABLEDSTATE= "EnabledState";
  private static final String CPN_TIMEOFLASTSTATECHANGE= "TimeOfLastStateChange";
  private static final String CPN_NAME= "Name";
  private static final String CPN_NAMEFORMAT= "NameFormat";
  private static final String CPN_PROTOCOLTYPE= "ProtocolType";
  private static final String CPN_OTHERTYPEDESCRIPTION= "OtherTypeDescription";
  private static final String CPN_SYSTEMCREATIONCLASSNAME= "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME= "SystemName";
  private static final String CPN_CREATIONCLASSNAME= "CreationClassName";
  private static final String CPN_OTHERENABLEDSTATE= "OtherEnabledState";
  private static final String CPN_REQUESTEDSTATE= "RequestedState";
  private static final String CPN_ENABLEDDEFAULT= "EnabledDefault";
  private static final String CPN_INSTALLDATE= "InstallDate";
  private static final String CPN_STATUSDESCRIPTIONS= "StatusDescriptions";
  private static final String CPN_STATUS= "Status";
  private static final String CPN_HEALTHSTATE= "HealthState";
  private static final String CPN_INSTANCEID= "InstanceID";
  private static final String CPN_CAPTION= "Caption";
  private static final String CPN_ELEMENTNAME= "ElementName";

	/**
	 * The superclass receives the raw instance first; one of the two branches below then stores
	 * the instance the accessors will read, so changing the order would leave the unconverted one
	 * in place.
	 */
	public TCPProtocolEndpoint(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
   	// The choice rests only on the client's toString text: for example, a client that prints as
   	// "...WSManClient@1a2b" takes the conversion branch, and any other client keeps the instance
   	// as received.
   	if (pWBEMClient.toString().contains("WSManClient")) {
   		typeConversion(pCIMInstance);
   	} else {
   		setCIMInstance(pCIMInstance);
   	}
  }

  public String getClassVersion()
  {
    return mClassVersion;
  }

  public String[] getKeyPropertyNames()
  {
    return (mKeys);
  }

  /**
   * A null argument throws IllegalArgumentException before the instance is touched; the UINT32_T
   * type given here must agree with the cast in getPortNumber.
   */
  public void setPortNumber(UnsignedInteger32 pPortNumber) throws IllegalArgumentException
  {
    if (pPortNumber == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PORTNUMBER, CIMDataType.UINT32_T, pPortNumber);
  }

  public UnsignedInteger32 getPortNumber()
  {
    // The cast throws ClassCastException if the stored value has another Java type, such as a
    // String.
    return (UnsignedInteger32)mCimInstance.getPropertyValue(CPN_PORTNUMBER);
  }

  public void setProtocolIFType(UnsignedInteger16 pProtocolIFType) throws IllegalArgumentException
  {
    if (pProtocolIFType == null)
    {
      throw new IllegalArgumentException();
    }
    // Stored as UINT16_T, matching the UnsignedInteger16 cast in the getter and the type
    // typeConversion produces for this property.
    setPropertyValue(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType);
  }

  public UnsignedInteger16 getProtocolIFType()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLIFTYPE);
  }

  public void setDescription(String pDescription) throws IllegalArgumentException
  {
    if (pDescription == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  public String getDescription()
  {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  public void setOperationalStatus(UnsignedInteger16 [] pOperationalStatus) throws IllegalArgumentException
  {
    if (pOperationalStatus == null)
    {
      throw new IllegalArgumentException();
    }
    // Stored as a UINT16 array, which is the shape getUnsignedInteger16ArrValue also produces
    // during conversion.
    setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
  }

  public UnsignedInteger16 [] getOperationalStatus()
  {
    return (UnsignedInteger16 [] )mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
  }

  public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException
  {
    if (pEnabledState == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
  }

  public UnsignedInteger16 getEnabledState()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
  }

  public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException
  {
    if (pTimeOfLastStateChange == null)
    {
      throw new IllegalArgumentException();
    }
    // Any CIMDateTime is accepted here, while typeConversion produces only the absolute form for
    // this property.
    setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
  }

  public CIMDateTime getTimeOfLastStateChange()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
  }

  public void setName(String pName) throws IllegalArgumentException
  {
    if (pName == null)
    {
      throw new IllegalArgumentException();
    }
    // Name is one of the four key names in mKeys, as are SystemCreationClassName, SystemName and
    // CreationClassName.
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  public String getName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }

  public void setNameFormat(String pNameFormat) throws IllegalArgumentException
  {
    if (pNameFormat == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat);
  }

  public String getNameFormat()
  {
    return (String)mCimInstance.getPropertyValue(CPN_NAMEFORMAT);
  }

  public void setProtocolType(UnsignedInteger16 pProtocolType) throws IllegalArgumentException
  {
    if (pProtocolType == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType);
  }

  public UnsignedInteger16 getProtocolType()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_PROTOCOLTYPE);
  }

  public void setOtherTypeDescription(String pOtherTypeDescription) throws IllegalArgumentException
  {
    if (pOtherTypeDescription == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription);
  }

  public String getOtherTypeDescription()
  {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERTYPEDESCRIPTION);
  }

  public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
  {
    if (pSystemCreationClassName == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
  }

  public String getSystemCreationClassName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
  }

  public void setSystemName(String pSystemName) throws IllegalArgumentException
  {
    if (pSystemName == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
  }

  public String getSystemName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
  }

  public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException
  {
    if (pCreationClassName == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
  }

  public String getCreationClassName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
  }

  public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException
  {
    if (pOtherEnabledState == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
  }

  public String getOtherEnabledState()
  {
    return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
  }

  public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException
  {
    if (pRequestedState == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
  }

  public UnsignedInteger16 getRequestedState()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
  }

  public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException
  {
    if (pEnabledDefault == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
  }

  public UnsignedInteger16 getEnabledDefault()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
  }

  public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException
  {
    if (pInstallDate == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
  }

  public CIMDateTime getInstallDate()
  {
    return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
  }

  public void setStatusDescriptions(String [] pStatusDescriptions) throws IllegalArgumentException
  {
    if (pStatusDescriptions == null)
    {
      throw new IllegalArgumentException();
    }
    // Stored as a string array; typeConversion reads this property with getStringArrValue.
    setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
  }

  public String [] getStatusDescriptions()
  {
    return (String [] )mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
  }

  public void setStatus(String pStatus) throws IllegalArgumentException
  {
    if (pStatus == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
  }

  public String getStatus()
  {
    return (String)mCimInstance.getPropertyValue(CPN_STATUS);
  }

  public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException
  {
    if (pHealthState == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
  }

  public UnsignedInteger16 getHealthState()
  {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
  }

  public void setInstanceID(String pInstanceID) throws IllegalArgumentException
  {
    if (pInstanceID == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  public String getInstanceID()
  {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  public void setCaption(String pCaption) throws IllegalArgumentException
  {
    if (pCaption == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  public String getCaption()
  {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  public void setElementName(String pElementName) throws IllegalArgumentException
  {
    if (pElementName == null)
    {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  public String getElementName()
  {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  public void initialize(ProviderHandle pHandle) throws WBEMException
  {

  }

	// Rebuilds the instance with typed property values and key properties, for clients that deliver them as strings
	private void typeConversion(CIMInstance pInstance) {
        // Only the numeric, datetime and string-array properties are rebuilt here; plain string
        // properties such as Description or Caption keep whatever the source instance held. A
        // helper returns null when the property is missing or cannot be parsed, so the rebuilt
        // property then carries a null value.
        CIMProperty [] propList = {
          new CIMProperty(CPN_PORTNUMBER, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_PORTNUMBER)),
          new CIMProperty(CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLIFTYPE)),
          new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
          new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
          new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
          new CIMProperty(CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLTYPE)),
          new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
          new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
          new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
          new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
          new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
        };
        
        // deriveInstance returns a new instance with these properties, leaving pInstance as it
        // was; the new instance still carries the original object path.
        CIMInstance tempInst = pInstance.deriveInstance(propList);      	
        
        // Key values are copied without parsing; a key whose value is not a String becomes null
        // here, because getStringValue catches the failed cast.
        CIMProperty [] keyProps = {
                new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
                new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
                new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
        };
        
        // The new path keeps scheme, host, port, namespace, class name and XML schema name from
        // the original and replaces only the key properties, so later method calls are addressed
        // using these key values.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(),keyProps,op.getXmlSchemaName());
        // The path is applied to tempInst, not pInstance, so the stored instance has both the
        // typed properties and the rebuilt keys.
        setCIMInstance(tempInst.deriveInstance(derivedOP));    	      	
        
    }

	/**
	 * Returns an existing UnsignedInteger32 unchanged; otherwise treats the value as a String and
	 * parses it. For example, "5988" gives 5988, while "abc", "-1" or a value outside
	 * 0..4294967295 makes the constructor throw, and a non-String value fails the cast; each
	 * failure prints a stack trace and returns null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        // When the instance has no such property, the method returns null without parsing.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if ( null != property) {
            if ( property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32) property.getValue();
            } else {
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } 
        return propertyValue;
	}

	/**
	 * Same scheme for 16-bit values, range 0..65535: "2" gives 2, and "70000" or "x" prints a
	 * stack trace and returns null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if ( null != property) {
            if ( property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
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

	/**
	 * Accepts three shapes: a typed array is returned as it is, a String array is parsed element
	 * by element into an array of the same length, and any other value is cast to a single String
	 * and wrapped, so "2" gives a one-element array holding 2.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if ( null != property) {
            if ( property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try {
                	if ( property.getValue() instanceof String[] ) {
            	    	String[] strValueArr = (String[]) property.getValue();
            			if ( null != strValueArr ) {
            				// If one element fails, the catch below makes the result null. For
            				// example, {"2","x","5"} gives null.
            				propertyValue = new UnsignedInteger16[strValueArr.length]; 
            	        	for(int ndx=0; ndx < propertyValue.length; ndx++) {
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
                    // Unlike the scalar helpers, propertyValue may already hold a partly filled
                    // array when parsing fails, so it is reset here to keep half-converted arrays
                    // out of the result.
                    propertyValue = null;
                }
            }
        } 
        return propertyValue;
	}

	/**
	 * Returns an existing absolute datetime unchanged; otherwise treats the value as a String and
	 * parses it as an absolute datetime. Any string the constructor rejects, and any value that is
	 * not a String, prints a stack trace and yields null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if ( null != property) {
            if ( property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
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
	 * Performs no parsing, only a cast; a value of another type, such as an UnsignedInteger16,
	 * fails the cast and yields null after the stack trace is printed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        
        if ( null != property) {
           try {
                propertyValue  = (String) property.getValue();
           } catch (Throwable th) {
                th.printStackTrace();
           }
        } 
        return propertyValue;
	}

	//RequestStateChange
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			                                        CIMObjectPath pJob, 
					                                    CIMDateTime pTimeoutPeriod) throws WBEMException {
		// The request goes to the object path of the stored instance, which on the WS-Man branch
		// is the path rebuilt by typeConversion.
		try {
    	// Two inputs are sent; a null pTimeoutPeriod is still sent as an argument whose value is
    	// null.
    	final CIMArgument<?>[] inParams = {
    	    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
    	    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod),
    	};
      // Because null is passed as the output array, the method's out parameters are not returned
      // to the caller; only the return value is.
      final CIMArgument<?>[] outParams = null;
       Object obj = null;
       obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"RequestStateChange",inParams,outParams);
       
       // The method's return value must be an UnsignedInteger32, or this cast throws
       // ClassCastException.
       return (UnsignedInteger32)obj;
       
      }	catch ( Throwable t) {
      	// Every failure, including a WBEMException from the client or a failed cast of the result,
      	// is replaced by a new WBEMException with CIM_ERR_FAILED, and the original exception is
      	// not attached to it.
      	throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
	}
}
