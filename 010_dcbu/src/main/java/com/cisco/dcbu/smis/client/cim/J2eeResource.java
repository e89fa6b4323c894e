/*
 * Wraps a CIM instance of a J2EE resource and exposes each of its properties through a typed
 * getter and setter, plus the RequestStateChange method. The constructor decides how the instance
 * is stored. For a client whose string form names WSManClient, it first rebuilds the instance so
 * that string values of numeric, boolean, date-time and array properties become their CIM Java
 * types, and the object path is rebuilt with an InstanceID key. Instances from other clients are
 * stored as received. Getters then cast stored values directly, while setters and the method call
 * go through members inherited from CIMBase.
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

/**
 * Holds no state of its own beyond constants; the wrapped instance and client are reached through
 * the inherited mCimInstance and mWBEMClient.
 */
public class J2eeResource extends CIMBase implements
		CIM_J2eeResource {

	private static final String mClassVersion = "2.19.0";
	/**
	 * InstanceID is the only key property; typeConversion builds the derived object path from this
	 * same property, so the two must stay in step.
	 */
	private static final String[] mKeys = { "InstanceID" };

	/**
	 * Each CPN_ name is used both by the accessors and by typeConversion, so changing one alters
	 * the read, write and conversion paths together.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";

	private static final String CPN_NAME = "Name";

	private static final String CPN_SHAREABLE = "Shareable";

	private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";

	private static final String CPN_ENABLEDSTATE = "EnabledState";

	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

	private static final String CPN_REQUESTEDSTATE = "RequestedState";

	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";

	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

	private static final String CPN_INSTALLDATE = "InstallDate";

	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

	private static final String CPN_STATUS = "Status";

	private static final String CPN_HEALTHSTATE = "HealthState";

	private static final String CPN_CAPTION = "Caption";

	private static final String CPN_DESCRIPTION = "Description";

	private static final String CPN_ELEMENTNAME = "ElementName";

	/*
	 * All methods declared in CIM_J2eeResource interface must be implemented by
	 * this class; property access goes through CIMBase.
	 */

	public J2eeResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
        // The client kind is detected only from its toString text, so any client whose string form
        // contains WSManClient takes the conversion path; for example, an EnabledState delivered
        // as the string "5" becomes an UnsignedInteger16 of 5.
        if (pWBEMClient.toString().contains("WSManClient")) {
            this.typeConversion(pCIMInstance);
        } else {
            // On this branch values are stored exactly as the client delivered them, so the
            // getters cast whatever types that client supplied.
            this.setCIMInstance(pCIMInstance);
        }
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void setInstanceID(String pInstanceID)
			throws java.lang.IllegalArgumentException {
		// Every setter rejects null with IllegalArgumentException before storing, so none of these
		// properties can be cleared to null through this class; the CIMDataType passed alongside
		// names the CIM type of the value.
		if (pInstanceID == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		// Getters cast the stored value without checking it, so a ClassCastException results if
		// the instance holds another type, such as a string from a source that skipped conversion.
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setName(String pName) throws java.lang.IllegalArgumentException {
		if (pName == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setShareable(Boolean pShareable)
			throws java.lang.IllegalArgumentException {
		if (pShareable == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, pShareable);
	}

	public Boolean getShareable() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_SHAREABLE);
	}

	public void setImplementationInfo(UnsignedInteger16 pImplementationInfo)
			throws java.lang.IllegalArgumentException {
		if (pImplementationInfo == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, pImplementationInfo);
	}

	public UnsignedInteger16 getImplementationInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_IMPLEMENTATIONINFO);
	}

	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws java.lang.IllegalArgumentException {
		if (pEnabledState == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
			throws java.lang.IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws java.lang.IllegalArgumentException {
		if (pRequestedState == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws java.lang.IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws java.lang.IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * After conversion the stored value is a CIMDateTimeAbsolute, which this cast accepts as a
	 * subclass of CIMDateTime.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
			throws java.lang.IllegalArgumentException {
		if (pInstallDate == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws java.lang.IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws java.lang.IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus)
			throws java.lang.IllegalArgumentException {
		if (pStatus == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws java.lang.IllegalArgumentException {
		if (pHealthState == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setCaption(String pCaption)
			throws java.lang.IllegalArgumentException {
		if (pCaption == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws java.lang.IllegalArgumentException {
		if (pDescription == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws java.lang.IllegalArgumentException {
		if (pElementName == null) {
			throw new java.lang.IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Returns immediately without using the handle, so calling it changes nothing on this object.
	 */
	public void initialize(ProviderHandle pHandle)
			throws javax.wbem.WBEMException {
		return;
	}
    
    /**
     * Called only from the constructor for WS-Management clients; the instance passed in is not
     * modified, and the rebuilt copy becomes the stored instance.
     */
    private void typeConversion(final CIMInstance pInstance) {
        // Only these ten non-key properties are converted; string-typed properties such as Name,
        // Caption and Status keep the values the client delivered. A converter that fails returns
        // null, so that property ends up with a null value rather than aborting construction.
        CIMProperty<?>[] propList = { 
          new CIMProperty(J2eeResource.CPN_SHAREABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, J2eeResource.CPN_SHAREABLE)),
          new CIMProperty(J2eeResource.CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, J2eeResource.CPN_IMPLEMENTATIONINFO)),
          new CIMProperty(J2eeResource.CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, J2eeResource.CPN_ENABLEDSTATE)),
          new CIMProperty(J2eeResource.CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, J2eeResource.CPN_REQUESTEDSTATE)),
          new CIMProperty(J2eeResource.CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, J2eeResource.CPN_ENABLEDDEFAULT)),
          new CIMProperty(J2eeResource.CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, J2eeResource.CPN_TIMEOFLASTSTATECHANGE)),
          new CIMProperty(J2eeResource.CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, J2eeResource.CPN_INSTALLDATE)),
          new CIMProperty(J2eeResource.CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, J2eeResource.CPN_OPERATIONALSTATUS)),
          new CIMProperty(J2eeResource.CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, J2eeResource.CPN_HEALTHSTATE)),
          new CIMProperty(J2eeResource.CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, J2eeResource.CPN_STATUSDESCRIPTIONS)) };

        // deriveInstance returns a new instance in which each listed property's value is replaced
        // (or added), leaving pInstance itself unchanged.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The key is rebuilt as a STRING_T property so the object path carries a typed InstanceID;
        // if InstanceID is missing or not a string, its value is null.
        CIMProperty<?>[] keyProps = {
          new CIMProperty(J2eeResource.CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, J2eeResource.CPN_INSTANCEID))
        };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and schema name are copied from the original
        // path; only the key list is replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty<CIMObjectPath>[]) keyProps, op.getXmlSchemaName());
        
        // The path is applied in a second derivation because the property derivation above keeps
        // the path received from the client; storing tempInst directly would keep the original
        // key.
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns null when the property is absent, holds null or is not a String; a cast failure is
     * printed rather than thrown.
     */
    private String getStringValue(final CIMInstance pInstance, final String pPropName) {
      String propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
        try {
            propertyValue = (String) property.getValue();
        } catch (Throwable th) {
            th.printStackTrace();
        }
      }
      return propertyValue;
    }
    
    /**
     * Accepts a real Boolean or a string. Boolean(String) yields true only for "true" in any
     * letter case, so "TRUE" gives true while "yes" or "1" give false. A null string gives null,
     * and a value of another type fails the cast, is printed and gives null.
     */
    private Boolean getBooleanValue(final CIMInstance pInstance, final String pPropName) {
      Boolean propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
        if (property.getValue() instanceof Boolean) {
          propertyValue = (Boolean) property.getValue();
        } else {
          try {
            final String strValue = (String) property.getValue();
            propertyValue = (null == strValue) ? null : new Boolean(strValue);
          } catch (Throwable th) {
            th.printStackTrace();
          }
        }
      }
      return propertyValue;
    }
    
    /**
     * String values are parsed as decimal, so "7" gives 7. "70000" lies outside the 0 to 65535
     * range of UnsignedInteger16 and, like a non-numeric string or a value of another type, is
     * caught and gives null.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(final CIMInstance pInstance, final String pPropName) {
      UnsignedInteger16 propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
        if (property.getValue() instanceof UnsignedInteger16) {
          propertyValue = (UnsignedInteger16) property.getValue();
        } else {
          try {
            final String strValue = (String) property.getValue();
            propertyValue = new UnsignedInteger16(strValue);
          } catch (Throwable th) {
            th.printStackTrace();
          }
        }
      }
      return propertyValue;
    }
    
    /**
     * A string must be in the CIM absolute date-time form for CIMDateTimeAbsolute to parse it; any
     * parse or cast failure is printed and gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(final CIMInstance pInstance, final String pPropName) {
      CIMDateTimeAbsolute propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
        if (property.getValue() instanceof CIMDateTimeAbsolute) {
          propertyValue = (CIMDateTimeAbsolute) property.getValue();
        } else {
          try {
            final String strValue = (String) property.getValue();
            propertyValue = new CIMDateTimeAbsolute(strValue);
          } catch (Throwable th) {
            th.printStackTrace();
          }
        }
      }
      return propertyValue;
    }
    
    /**
     * Handles three shapes: a typed array is returned as is, a String array is parsed element by
     * element ({"2","5"} gives [2, 5]), and a single string becomes a one-element array ("2" gives
     * [2]).
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(final CIMInstance pInstance, final String pPropName) {
      UnsignedInteger16[] propertyValue = null;
      CIMProperty<?> property = pInstance.getProperty(pPropName);
      if (null != property) {
        if (property.getValue() instanceof UnsignedInteger16[]) {
          propertyValue = (UnsignedInteger16[]) property.getValue();
        } else {
          try {
            if (property.getValue() instanceof String[]) {
              final String[] strValueArr = (String[]) property.getValue();
              if (strValueArr != null) {
                propertyValue = new UnsignedInteger16[strValueArr.length];
                for (int ndx=0; ndx<propertyValue.length; ndx++) 
                  propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
              }
            } else {
                final String strValue = (String)property.getValue();
                propertyValue = new UnsignedInteger16[1];
                propertyValue[0] = new UnsignedInteger16(strValue);
            }
          } catch (Throwable th) {
            th.printStackTrace();
            // Reset so that a failure part way through the loop, such as {"2","x"}, returns null
            // rather than an array whose later slots were never filled.
            propertyValue = null;
          }
        }
      }
      return propertyValue;
    }
    /**
     * Invokes RequestStateChange on the server for this instance's object path, sending
     * RequestedState and TimeoutPeriod as inputs, and returns the method's result cast to
     * UnsignedInteger32.
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
                                                CIMObjectPath pJob,
                                                CIMDateTime pTimeoutPeriod) throws WBEMException {

      try {
        CIMArgument<?>[] inParams = {
            new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
            new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
        };
        // No output array is supplied, so any output parameters the server returns are not
        // collected here.
        CIMArgument<?>[] outParams = null;
        Object obj = null;
        
        // After WS-Management conversion, this path carries the rebuilt InstanceID key from
        // typeConversion rather than the key received from the client.
        obj = this.mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
        return (UnsignedInteger32)obj;
      } catch(Throwable t){
        throw new WBEMException (WBEMException.CIM_ERR_FAILED);
      }
      
    }
}
