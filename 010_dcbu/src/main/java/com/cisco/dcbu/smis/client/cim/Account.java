/*
 * Wraps one CIM account instance and exposes its properties through typed getters and setters,
 * plus one call to the server's RequestStateChange method. The constructor chooses the path: for a
 * client whose toString contains "WSManClient", the instance first goes through typeConversion,
 * which rebuilds numeric, datetime and array properties from string values and rebuilds the object
 * path keys. Otherwise the instance is stored as received. Getters read the stored mCimInstance
 * and cast, so they rely on the stored values already having the Java types they expect. Setters
 * reject null and hand each value, with its CIM data type, to setPropertyValue. requestStateChange
 * sends its call to the stored instance's object path through mWBEMClient.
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
 * The inherited fields mWBEMClient and mCimInstance carry all state; every accessor and the method
 * call read mCimInstance as it was last set.
 */
public class Account extends CIMBase implements CIM_Account {

    /**
     * Constructor for Account; WS-Man instances get their property types converted first.
     */
    public Account(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // Java requires the super call first, so the base class receives the raw instance before
        // either branch below replaces it with setCIMInstance.
        super(pWBEMClient, pCIMInstance);
        // The client kind is detected by text in its toString, so a client whose string lacks
        // "WSManClient" takes the else branch and keeps any string-typed values unconverted.
        if(pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            // Stores the instance unchanged; the typed getters then work only if the server
            // already delivered values of the matching Java types.
            setCIMInstance(pCIMInstance);
        }
    }
    
    /**
     * Constant text returned by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.19.1";
    
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * The same four names are used in typeConversion to rebuild the object path keys, so a change
     * here has to be matched there.
     */
    private static final String[] mKeys =
    {
        "SystemCreationClassName",
        "SystemName",
        "CreationClassName",
        "Name",
    };
    
    /**
     * Returns the shared static array itself, so every instance and every caller see the same
     * array object.
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * Each constant is the CIM property name used by one getter/setter pair and, for the converted
     * ones, by typeConversion.
     */
    private final static String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private final static String CPN_SYSTEMNAME = "SystemName";
    private final static String CPN_CREATIONCLASSNAME = "CreationClassName";
    private final static String CPN_NAME = "Name";
    private final static String CPN_USERID = "UserID";
    private final static String CPN_OBJECTCLASS = "ObjectClass";
    private final static String CPN_DESCRIPTIONS = "Descriptions";
    private final static String CPN_HOST = "Host";
    private final static String CPN_LOCALITYNAME = "LocalityName";
    private final static String CPN_ORGANIZATIONNAME = "OrganizationName";
    private final static String CPN_OU = "OU";
    private final static String CPN_SEEALSO = "SeeAlso";
    private final static String CPN_USERCERTIFICATE = "UserCertificate";
    private final static String CPN_USERPASSWORD = "UserPassword";
    private final static String CPN_USERPASSWORDENCRYPTIONALGORITHM = "UserPasswordEncryptionAlgorithm";
    private final static String CPN_OTHERUSERPASSWORDENCRYPTIONALGORITHM = "OtherUserPasswordEncryptionAlgorithm";
    private final static String CPN_ENABLEDSTATE = "EnabledState";
    private final static String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private final static String CPN_REQUESTEDSTATE = "RequestedState";
    private final static String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private final static String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private final static String CPN_INSTALLDATE = "InstallDate";
    private final static String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private final static String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private final static String CPN_STATUS = "Status";
    private final static String CPN_HEALTHSTATE = "HealthState";
    private final static String CPN_INSTANCEID = "InstanceID";
    private final static String CPN_CAPTION = "Caption";
    private final static String CPN_DESCRIPTION = "Description";
    private final static String CPN_ELEMENTNAME = "ElementName";
    

    /**
     * Every setter has this shape: null is refused with an IllegalArgumentException before
     * anything changes, so a property can't be cleared through these methods. Otherwise the value
     * is passed on with the CIM type that matches the getter's cast.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if ( pSystemCreationClassName == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

	/**
	 * Every getter has this shape: the raw value is cast to the declared type. A missing property
	 * gives null, and a value stored with another Java type, such as a string from an unconverted
	 * WS-Man instance, throws ClassCastException here.
	 */
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if ( pSystemName == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if ( pCreationClassName == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

    public void setName(String pName) throws IllegalArgumentException {
        if ( pName == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

    public void setUserID(String pUserID) throws IllegalArgumentException {
        if ( pUserID == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_USERID, CIMDataType.STRING_T, pUserID);
    }

	public String getUserID() {
		return (String) mCimInstance.getPropertyValue(CPN_USERID);
	}

    /**
     * String-array properties are sent as STRING_ARRAY_T; an empty array passes the null check and
     * is stored as given.
     */
    public void setObjectClass(String[] pObjectClass) throws IllegalArgumentException {
        if ( pObjectClass == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OBJECTCLASS, CIMDataType.STRING_ARRAY_T, pObjectClass);
    }

	public String[] getObjectClass() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OBJECTCLASS);
	}

    public void setDescriptions(String[] pDescriptions) throws IllegalArgumentException {
        if ( pDescriptions == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pDescriptions);
    }

	public String[] getDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_DESCRIPTIONS);
	}

    public void setHost(String[] pHost) throws IllegalArgumentException {
        if ( pHost == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HOST, CIMDataType.STRING_ARRAY_T, pHost);
    }

	public String[] getHost() {
		return (String[]) mCimInstance.getPropertyValue(CPN_HOST);
	}

    public void setLocalityName(String[] pLocalityName) throws IllegalArgumentException {
        if ( pLocalityName == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_LOCALITYNAME, CIMDataType.STRING_ARRAY_T, pLocalityName);
    }

	public String[] getLocalityName() {
		return (String[]) mCimInstance.getPropertyValue(CPN_LOCALITYNAME);
	}

    public void setOrganizationName(String[] pOrganizationName) throws IllegalArgumentException {
        if ( pOrganizationName == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ORGANIZATIONNAME, CIMDataType.STRING_ARRAY_T, pOrganizationName);
    }

	public String[] getOrganizationName() {
		return (String[]) mCimInstance.getPropertyValue(CPN_ORGANIZATIONNAME);
	}

    public void setOU(String[] pOU) throws IllegalArgumentException {
        if ( pOU == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OU, CIMDataType.STRING_ARRAY_T, pOU);
    }

	public String[] getOU() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OU);
	}

    public void setSeeAlso(String[] pSeeAlso) throws IllegalArgumentException {
        if ( pSeeAlso == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_SEEALSO, CIMDataType.STRING_ARRAY_T, pSeeAlso);
    }

	public String[] getSeeAlso() {
		return (String[]) mCimInstance.getPropertyValue(CPN_SEEALSO);
	}

    public void setUserCertificate(String[] pUserCertificate) throws IllegalArgumentException {
        if ( pUserCertificate == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_USERCERTIFICATE, CIMDataType.STRING_ARRAY_T, pUserCertificate);
    }

	public String[] getUserCertificate() {
		return (String[]) mCimInstance.getPropertyValue(CPN_USERCERTIFICATE);
	}

    public void setUserPassword(String[] pUserPassword) throws IllegalArgumentException {
        if ( pUserPassword == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_USERPASSWORD, CIMDataType.STRING_ARRAY_T, pUserPassword);
    }

	public String[] getUserPassword() {
		return (String[]) mCimInstance.getPropertyValue(CPN_USERPASSWORD);
	}

    /**
     * Numeric enumerations travel as UINT16_T, matching the UnsignedInteger16 values that
     * typeConversion builds from strings.
     */
    public void setUserPasswordEncryptionAlgorithm(UnsignedInteger16 pUserPasswordEncryptionAlgorithm) throws IllegalArgumentException {
        if ( pUserPasswordEncryptionAlgorithm == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_USERPASSWORDENCRYPTIONALGORITHM, CIMDataType.UINT16_T, pUserPasswordEncryptionAlgorithm);
    }

	public UnsignedInteger16 getUserPasswordEncryptionAlgorithm() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_USERPASSWORDENCRYPTIONALGORITHM);
	}

    public void setOtherUserPasswordEncryptionAlgorithm(String pOtherUserPasswordEncryptionAlgorithm) throws IllegalArgumentException {
        if ( pOtherUserPasswordEncryptionAlgorithm == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERUSERPASSWORDENCRYPTIONALGORITHM, CIMDataType.STRING_T, pOtherUserPasswordEncryptionAlgorithm);
    }

	public String getOtherUserPasswordEncryptionAlgorithm() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERUSERPASSWORDENCRYPTIONALGORITHM);
	}

    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if ( pEnabledState == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if ( pOtherEnabledState == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if ( pRequestedState == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if ( pEnabledDefault == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

    /**
     * Any CIMDateTime subtype is accepted here; after typeConversion the stored value for this
     * property is a CIMDateTimeAbsolute or null.
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if ( pTimeOfLastStateChange == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

	/**
	 * The cast to CIMDateTime accepts the CIMDateTimeAbsolute values produced by
	 * getCIMDateTimeAbsoluteValue.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if ( pInstallDate == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

    /**
     * Stored as UINT16_ARRAY_T; typeConversion produces the same type from a string array or a
     * single string.
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if ( pOperationalStatus == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if ( pStatusDescriptions == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

    public void setStatus(String pStatus) throws IllegalArgumentException {
        if ( pStatus == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if ( pHealthState == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if ( pInstanceID == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

    public void setCaption(String pCaption) throws IllegalArgumentException {
        if ( pCaption == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

    public void setDescription(String pDescription) throws IllegalArgumentException {
        if ( pDescription == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

    public void setElementName(String pElementName) throws IllegalArgumentException {
        if ( pElementName == null ) {
        	throw new IllegalArgumentException();
        }

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}



    public void initialize(ProviderHandle pHandle) throws WBEMException {
        // Does nothing
    }

     /**
      * Builds a typed copy of a WS-Man instance in two steps: first the non-string properties are
      * replaced, then the object path is rebuilt with string-typed keys. The result is stored with
      * setCIMInstance. The unchecked warning comes from building raw CIMProperty objects.
      */
     @SuppressWarnings("unchecked")
    private void typeConversion (CIMInstance pInstance) {

        // Each helper returns null when the property is absent or can't be converted, so the
        // matching entry is built with a null value rather than left out.
        CIMProperty<?>[] propList = new CIMProperty[] {
                   new CIMProperty("UserPasswordEncryptionAlgorithm",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, "UserPasswordEncryptionAlgorithm")),
                   new CIMProperty("EnabledState",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, "EnabledState")),
                   new CIMProperty("RequestedState",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, "RequestedState")),
                   new CIMProperty("EnabledDefault",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, "EnabledDefault")),
                   new CIMProperty("TimeOfLastStateChange",CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
                   new CIMProperty("InstallDate",CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
                   new CIMProperty("OperationalStatus",CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
                   new CIMProperty("HealthState",CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, "HealthState")),
                   new CIMProperty(CPN_OBJECTCLASS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OBJECTCLASS)),
                   new CIMProperty(CPN_DESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DESCRIPTIONS)),
                   new CIMProperty(CPN_HOST, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_HOST)),
                   new CIMProperty(CPN_LOCALITYNAME, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_LOCALITYNAME)),
                   new CIMProperty(CPN_ORGANIZATIONNAME, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ORGANIZATIONNAME)),
                   new CIMProperty(CPN_OU, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OU)),
                   new CIMProperty(CPN_SEEALSO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SEEALSO)),
                   new CIMProperty(CPN_USERCERTIFICATE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_USERCERTIFICATE)),
                   new CIMProperty(CPN_USERPASSWORD, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_USERPASSWORD)),
                   new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),
         };

         // Replaces the listed properties with their typed versions; the scalar string properties
         // are kept as received.
         CIMInstance tempInst = pInstance.deriveInstance(propList);

         // Key values are read from the input instance; they match tempInst because the scalar
         // string properties were not replaced.
         CIMProperty<?> [] keyProps = new CIMProperty[] {
                   new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
                   new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMNAME)),
                   new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
                   new CIMProperty(CPN_NAME, CIMDataType.STRING_T,getStringValue(pInstance, CPN_NAME)),
         };
         // Scheme, host, port, namespace, class name and schema name are copied from the received
         // path, so only the key list differs.
         CIMObjectPath op = pInstance.getObjectPath();        
         // The new keys are typed STRING_T with the instance's own values, so the stored path used
         // by requestStateChange carries the four keys listed in mKeys.
         CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
        		                                     op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
         // Both changes are kept only because the path is applied to tempInst, which already holds
         // the typed properties.
         setCIMInstance(tempInst.deriveInstance(derivedOP));
   }

    /**
     * Returns null for an absent property. A value that is not a String makes the cast throw; the
     * exception is printed and null is returned.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
         String propertyValue = null;
         CIMProperty<?> property = pInstance.getProperty(pPropName);
         if(null != property){
             try{
            	 propertyValue = (String)property.getValue();
             }catch(Throwable th) {
                 th.printStackTrace();
             }
          }
         return propertyValue;
     }

    /**
     * Returns the value directly when it is already an UnsignedInteger16; otherwise it parses it
     * as a string, for example "5" gives 5.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
         UnsignedInteger16 propertyValue = null;
         CIMProperty<?> property = pInstance.getProperty(pPropName);
         if(null != property){
             if(property.getValue() instanceof UnsignedInteger16){
            	 propertyValue = (UnsignedInteger16)property.getValue();
             } else {
                 // A value that is neither an UnsignedInteger16 nor a String fails the cast, and
                 // text that isn't a number in 0 to 65535 (such as "70000" or "abc") fails in the
                 // constructor. Either exception is printed and null is returned.
                 try{
                      String strValue = (String)property.getValue();
                      propertyValue = new UnsignedInteger16(strValue);
                 } catch(Throwable th) {
                      th.printStackTrace();
                 }
              }
         }
         return propertyValue;
     }

    /**
     * Same pattern as the UnsignedInteger16 helper: an existing CIMDateTimeAbsolute is kept and
     * anything else is treated as CIM datetime text.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
         CIMDateTimeAbsolute propertyValue = null;
         CIMProperty<?> property = pInstance.getProperty(pPropName);
         if(null != property){
             if(property.getValue() instanceof CIMDateTimeAbsolute){
            	 propertyValue = (CIMDateTimeAbsolute)property.getValue();
             } else {
                 // Text that the CIMDateTimeAbsolute constructor rejects, or a value that is not a
                 // String (for example an interval datetime object), is caught here and leaves the
                 // result null.
                 try{
                      String strValue = (String)property.getValue();
                      propertyValue = new CIMDateTimeAbsolute(strValue);
                 } catch(Throwable th) {
                      th.printStackTrace();
                 }
              }
         }
         return propertyValue;
     }

    /**
     * Accepts three shapes: an UnsignedInteger16 array is returned as is, a String array is parsed
     * element by element, and a single String becomes a one-element array.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
         UnsignedInteger16[] propertyValue = null;
         CIMProperty<?> property = pInstance.getProperty(pPropName);
         if(null != property) {
             if(property.getValue() instanceof UnsignedInteger16[]) {
            	 propertyValue = (UnsignedInteger16[])property.getValue();
             } else {
                 try {
                      // For example, {"2", "5"} gives UnsignedInteger16 values {2, 5} in the same
                      // order; an empty string array gives an empty result array.
                      if(property.getValue() instanceof String[]) {
                           String[] strValueArr = (String[])property.getValue();
                           if( strValueArr != null) {
                               propertyValue = new UnsignedInteger16[strValueArr.length];
                               for(int ndx = 0; ndx <propertyValue.length; ndx++) {
                                    propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                               }
                           }
                      } else {
                           // A lone value such as "2" becomes the array {2}, so the getter's array
                           // cast still works when the server sends a single item.
                           String strValue = (String)property.getValue();
                           propertyValue = new UnsignedInteger16[1];
                           propertyValue[0] = new UnsignedInteger16(strValue);
                      }
                  } catch(Throwable th) {
                       th.printStackTrace();
                       // Resetting to null discards a partly filled array, so {"2", "x"} yields
                       // null rather than {2, null}.
                       propertyValue = null;
                  }
              }
         }
         return propertyValue;
     }
    
    /**
     * Invokes RequestStateChange on the stored instance's object path and returns the server's
     * return value as an UnsignedInteger32. Only RequestedState and TimeoutPeriod are sent; pJob
     * is not used.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException  {
        try {

            // Null arguments are passed through unchecked, unlike the property setters.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            // A null array is handed to invokeMethod, so no output parameters are collected by
            // this method.
            CIMArgument<?>[] outParams = null;

            Object obj = null;		
            // The target path comes from mCimInstance; for WS-Man clients it is the path rebuilt
            // in typeConversion.
            obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );

            // The return value is cast inside the try, so a result of any other type ends in the
            // catch below.
            return ( UnsignedInteger32 )obj;
        } catch(Throwable t) {
            // Every failure, including a WBEMException from the client, a ClassCastException from
            // the result or a failure in building the arguments, becomes a new WBEMException with
            // CIM_ERR_FAILED. The original error code and cause are not carried along.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
}
