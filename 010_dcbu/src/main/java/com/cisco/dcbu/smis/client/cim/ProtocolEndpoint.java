/*
 * Wraps one CIM protocol endpoint instance so callers can read and write its properties as typed
 * Java values and invoke its RequestStateChange method. The constructor decides what gets stored.
 * When the client's string form contains "WSManClient", typeConversion first rebuilds the numeric,
 * datetime and array properties and the object path keys from data that may arrive as strings. For
 * any other client the received instance is stored unchanged. Every getter reads the stored
 * mCimInstance and casts the value to its declared type, and every setter rejects null before
 * writing through the base class's setPropertyValue.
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

public class ProtocolEndpoint extends CIMBase implements CIM_ProtocolEndpoint {
 
  /**
   * Returned unchanged by getClassVersion; nothing else in this class reads it.
   */
  private static final String mClassVersion = "2.15.0";
  
  /**
   * Names of the four key properties, returned as-is by getKeyPropertyNames. typeConversion
   * rebuilds the object path keys from these same four names, so the two lists have to change
   * together.
   */
  private static final String[] mKeys = {
    	"Name",
    	"SystemCreationClassName",
    	"SystemName",
    	"CreationClassName",
    	};
  
  /**
   * Each constant is the exact CIM property name used for lookup and update, so a spelling change
   * here makes the matching getter return null and the setter write a differently named property.
   */
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
  private static final String CPN_ENABLEDSTATE = "EnabledState";
  private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
  private static final String CPN_NAME = "Name";
  private static final String CPN_NAMEFORMAT = "NameFormat";
  private static final String CPN_PROTOCOLTYPE = "ProtocolType";
  private static final String CPN_PROTOCOLIFTYPE = "ProtocolIFType";
  private static final String CPN_OTHERTYPEDESCRIPTION = "OtherTypeDescription";
  private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
  private static final String CPN_SYSTEMNAME = "SystemName";
  private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
  private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
  private static final String CPN_REQUESTEDSTATE = "RequestedState";
  private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
  private static final String CPN_INSTALLDATE = "InstallDate";
  private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
  private static final String CPN_STATUS = "Status";
  private static final String CPN_HEALTHSTATE = "HealthState";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_ELEMENTNAME = "ElementName";
  
  /**
   * The base constructor runs first with the raw instance. The branch below then replaces what is
   * stored, either with a converted copy or with the same instance. Client type is detected only
   * from the toString text of the client object.
   */
  public ProtocolEndpoint( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
    super( pWBEMClient, pCIMInstance );
    String mClientClass = pWBEMClient.toString();
    if(mClientClass.contains("WSManClient")) {
      // From here on the stored instance carries typed values for the listed properties, which is
      // what lets the getters' casts succeed on this path.
      typeConversion(pCIMInstance);
    }
    else {
      // Other clients keep the received instance, so the value types the getters cast come
      // straight from what that client produced.
      setCIMInstance(pCIMInstance);
    } 
  }
  
  public String getClassVersion() {
    return mClassVersion;
  }
  
  public String[] getKeyPropertyNames() {
    return mKeys;
  }
  
  /**
   * All setters follow this pattern. A null argument raises IllegalArgumentException before
   * anything is written, so no property can be cleared to null through them. Otherwise the value
   * is written under the CIM data type named in the call.
   */
  public void setDescription( String pDescription )
      throws IllegalArgumentException {
  	if( pDescription == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
  }
  
  /**
   * All getters follow this pattern: read the stored instance and cast to the declared Java type.
   * The cast assumes the stored value already has that type, which typeConversion ensures for the
   * numeric, datetime and array properties on the WS-Management path.
   */
  public String getDescription() {
    return (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
  }
  
  public void setOperationalStatus( UnsignedInteger16[] pOperationalStatus )
      throws IllegalArgumentException {
  	if( pOperationalStatus == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
  }
  
  public UnsignedInteger16[] getOperationalStatus() {
    return (UnsignedInteger16[])mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
  }
  
  public void setEnabledState( UnsignedInteger16 pEnabledState )
      throws IllegalArgumentException {
  	if( pEnabledState == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
  }
  
  public UnsignedInteger16 getEnabledState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
  }
  
  /**
   * Accepts any CIMDateTime, absolute or interval. On the WS-Management path, however,
   * typeConversion only ever yields an absolute value or null for this property.
   */
  public void setTimeOfLastStateChange( CIMDateTime pTimeOfLastStateChange )
      throws IllegalArgumentException {
  	if( pTimeOfLastStateChange == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
  }
  
  public CIMDateTime getTimeOfLastStateChange() {
    return (CIMDateTime)mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
  }
  
  public void setName( String pName )
      throws IllegalArgumentException {
  	if( pName == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_NAME, CIMDataType.STRING_T, pName );
  }
  
  public String getName() {
    return (String)mCimInstance.getPropertyValue( CPN_NAME );
  }
  
  public void setNameFormat( String pNameFormat )
      throws IllegalArgumentException {
  	if( pNameFormat == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_NAMEFORMAT, CIMDataType.STRING_T, pNameFormat );
  }
  
  public String getNameFormat() {
    return (String)mCimInstance.getPropertyValue( CPN_NAMEFORMAT );
  }
  
  public void setProtocolType( UnsignedInteger16 pProtocolType )
      throws IllegalArgumentException {
  	if( pProtocolType == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_PROTOCOLTYPE, CIMDataType.UINT16_T, pProtocolType );
  }
  
  public UnsignedInteger16 getProtocolType() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PROTOCOLTYPE );
  }
  
  public void setProtocolIFType( UnsignedInteger16 pProtocolIFType )
      throws IllegalArgumentException {
  	if( pProtocolIFType == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_PROTOCOLIFTYPE, CIMDataType.UINT16_T, pProtocolIFType );
  }
  
  public UnsignedInteger16 getProtocolIFType() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_PROTOCOLIFTYPE );
  }
  
  public void setOtherTypeDescription( String pOtherTypeDescription )
      throws IllegalArgumentException {
  	if( pOtherTypeDescription == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_OTHERTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherTypeDescription );
  }
  
  public String getOtherTypeDescription() {
    return (String)mCimInstance.getPropertyValue( CPN_OTHERTYPEDESCRIPTION );
  }
  
  public void setSystemCreationClassName( String pSystemCreationClassName )
      throws IllegalArgumentException {
  	if( pSystemCreationClassName == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
  }
  
  public String getSystemCreationClassName() {
    return (String)mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
  }
  
  public void setSystemName( String pSystemName )
      throws IllegalArgumentException {
  	if( pSystemName == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
  }
  
  public String getSystemName() {
    return (String)mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
  }
  
  public void setCreationClassName( String pCreationClassName )
      throws IllegalArgumentException {
  	if( pCreationClassName == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
  }
  
  public String getCreationClassName() {
    return (String)mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
  }
  
  public void setOtherEnabledState( String pOtherEnabledState )
      throws IllegalArgumentException {
  	if( pOtherEnabledState == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
  }
  
  public String getOtherEnabledState() {
    return (String)mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
  }
  
  public void setRequestedState( UnsignedInteger16 pRequestedState )
      throws IllegalArgumentException {
  	if( pRequestedState == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
  }
  
  public UnsignedInteger16 getRequestedState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
  }
  
  public void setEnabledDefault( UnsignedInteger16 pEnabledDefault )
      throws IllegalArgumentException {
  	if( pEnabledDefault == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
  }
  
  public UnsignedInteger16 getEnabledDefault() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
  }
  
  public void setInstallDate( CIMDateTime pInstallDate )
      throws IllegalArgumentException {
  	if( pInstallDate == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
  }
  
  public CIMDateTime getInstallDate() {
    return (CIMDateTime)mCimInstance.getPropertyValue( CPN_INSTALLDATE );
  }
  
  public void setStatusDescriptions( String[] pStatusDescriptions )
      throws IllegalArgumentException {
  	if( pStatusDescriptions == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
  }
  
  public String[] getStatusDescriptions() {
    return (String[])mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
  }
  
  public void setStatus( String pStatus )
      throws IllegalArgumentException {
  	if( pStatus == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, pStatus );
  }
  
  public String getStatus() {
    return (String)mCimInstance.getPropertyValue( CPN_STATUS );
  }
  
  public void setHealthState( UnsignedInteger16 pHealthState )
      throws IllegalArgumentException {
  	if( pHealthState == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
  }
  
  public UnsignedInteger16 getHealthState() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
  }
  
  public void setInstanceID( String pInstanceID )
      throws IllegalArgumentException {
  	if( pInstanceID == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
  }
  
  public String getInstanceID() {
    return (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
  }
  
  public void setCaption( String pCaption )
      throws IllegalArgumentException {
  	if( pCaption == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
  }
  
  public String getCaption() {
    return (String)mCimInstance.getPropertyValue( CPN_CAPTION );
  }
  
  public void setElementName( String pElementName )
      throws IllegalArgumentException {
  	if( pElementName == null ) {
  	  throw new IllegalArgumentException();
  	}
    setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
  }
  
  public String getElementName() {
    return (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
  }
  
  /**
   * Has an empty body; the handle is ignored and nothing is prepared.
   */
  public void initialize( ProviderHandle pHandle )  
      throws WBEMException {
  }
  
  /**
   * Rebuilds the instance with typed values for the WS-Management path, where numbers and
   * datetimes can arrive as strings. A property that is absent or fails to convert gets a null
   * value of its declared type instead of failing construction. Scalar string properties are not in
   * the list and stay as received.
   */
  private void typeConversion(CIMInstance pInstance) { 
    //Soften typing for preventing class cast exceptions
    CIMProperty[] propList = new CIMProperty[] {
        new CIMProperty("OperationalStatus", CIMDataType.UINT16_ARRAY_T,
            getUnsignedInteger16ArrValue(pInstance,"OperationalStatus")),
        new CIMProperty("EnabledState", CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,"EnabledState")),
        new CIMProperty("TimeOfLastStateChange", CIMDataType.DATETIME_T,
            getCIMDateTimeAbsoluteValue(pInstance,"TimeOfLastStateChange")),
        new CIMProperty("ProtocolType", CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,"ProtocolType")),
        new CIMProperty("ProtocolIFType", CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,"ProtocolIFType")),
        new CIMProperty("RequestedState", CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,"RequestedState")),
        new CIMProperty("EnabledDefault", CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,"EnabledDefault")),
        new CIMProperty("InstallDate", CIMDataType.DATETIME_T,
            getCIMDateTimeAbsoluteValue(pInstance,"InstallDate")),
        new CIMProperty("HealthState", CIMDataType.UINT16_T,
            getUnsignedInteger16Value(pInstance,"HealthState")),     
        new CIMProperty("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions")),
    };
    // This derived copy holds the typed values; the second deriveInstance call at the end attaches
    // the rebuilt path to it. Both steps are needed so that the stored instance has typed
    // properties and typed keys.
    CIMInstance tempInst = pInstance.deriveInstance(propList);
    //Build a new key properties list
    CIMProperty[] keyProps = new CIMProperty[] {
        new CIMProperty("Name", CIMDataType.STRING_T, 
            getStringValue(pInstance,"Name")),
        new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T,
            getStringValue(pInstance,"SystemCreationClassName")),
        new CIMProperty("SystemName", CIMDataType.STRING_T,
            getStringValue(pInstance,"SystemName")),
        new CIMProperty("CreationClassName", CIMDataType.STRING_T,
            getStringValue(pInstance,"CreationClassName")),
    };
    // Only the key list is replaced. Scheme, host, port, namespace, class name and XML schema name
    // come from the received path, so the new path names the same object. Key values come from
    // getStringValue, so a missing or non-String key becomes a null key value instead of stopping
    // construction.
    CIMObjectPath op = pInstance.getObjectPath();
    //Derive new object path with new key properties
    CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),
        op.getPort(),op.getNamespace(),op.getObjectName(),
        keyProps,op.getXmlSchemaName());
    //Set the CIM Instance
    setCIMInstance(tempInst.deriveInstance(derivedOP));
  }
  
  /**
   * Returns the property as a uint16 array, accepting three shapes. An UnsignedInteger16[] is used
   * as is. A String[] is converted element by element, so {"2","5"} becomes [2, 5]. Any other
   * value is cast to String and wrapped, so "2" becomes [2]. The result is null when the property
   * is absent or any step throws.
   */
  private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
    String pPropName) {
    UnsignedInteger16[] propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property) {
    	if(property.getValue() instanceof UnsignedInteger16[]) {
        propertyValue = (UnsignedInteger16[]) property.getValue();
      }
      else {
        try {
            /**
             * The information for arrays of UnsignedInteger16s is returned
             * as an array of strings. The individual strings must be converted to
             * UnsignedInteger16s and then assembled into an array of UnsignedInteger16s.
             */
         	if (property.getValue() instanceof String[]) {
        		String[] strValueArr = (String[])property.getValue();
         		if(strValueArr != null ) {
         			propertyValue = new UnsignedInteger16[strValueArr.length];
         			// One bad element, such as {"2","x"}, throws inside this loop. The catch then
         			// discards the partly filled array rather than returning it.
         			for(int ndx=0;  ndx < propertyValue.length; ndx++)
         				propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
         		}	
           }
         	// In some cases, the information is returned as a single string.
           else {
           // A value that is neither a String nor an array fails this cast, and a string outside
           // the uint16 range 0 to 65535 is rejected by the constructor below; both cases end in
           // the catch.
           String strValue = (String) property.getValue();
           propertyValue = new UnsignedInteger16[1];
           propertyValue[0] = new UnsignedInteger16(strValue);
          }
        } catch (Throwable th) {
        //ignore since it may not be a String
           th.printStackTrace();
           // Resetting matters only for the String[] branch, where propertyValue may already point
           // at a partly filled array when an element fails.
           propertyValue = null;
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * Scalar counterpart of the array reader. An UnsignedInteger16 is returned as is and a String
   * such as "5" is parsed to 5. Anything else, such as an array, a non-numeric string or an
   * out-of-range number, prints a stack trace and leaves the result null.
   */
  private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
        String pPropName) {
    UnsignedInteger16 propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property) {
      if(property.getValue() instanceof UnsignedInteger16) {
        propertyValue = (UnsignedInteger16) property.getValue();
      }
      else {
        try {
          String strValue = (String) property.getValue();
          propertyValue = new UnsignedInteger16(strValue);
        } catch (Throwable th) {
        //ignore since it may not be a String
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * An absolute datetime is returned as is, and a String is parsed as a CIM datetime. Any other
   * value, including an interval datetime, fails the String cast, and so does text that does not
   * parse; either way the result stays null.
   */
  private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
        String pPropName) {
    CIMDateTimeAbsolute propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if (null != property) {
      if(property.getValue() instanceof CIMDateTimeAbsolute) {
        propertyValue = (CIMDateTimeAbsolute) property.getValue();
      }
      else {
        try {
          String strValue = (String) property.getValue();
          propertyValue = new CIMDateTimeAbsolute(strValue);
        } catch (Throwable th) {
        //ignore since it may not be a String
          th.printStackTrace();
        }
      }
    }
    return propertyValue;
  }
  
  /**
   * Used for the four key properties. A value that is not a String fails the cast and yields null,
   * and the rebuilt object path then carries that null as the key value.
   */
  private String getStringValue(CIMInstance pInstance,String pPropName) {
      String propertyValue = null;
    CIMProperty property = pInstance.getProperty(pPropName);
    if(null != property) {
      try {
          propertyValue = (String)property.getValue();
      }
      catch(Throwable th) {
      //ignore since it may not be a String
          th.printStackTrace();
      }
    }
    return propertyValue;
  }
  	//Methods	
  public UnsignedInteger32 requestStateChange(
  		UnsignedInteger16 RequestedState,
  		CIMObjectPath Job,
  		CIMDateTime TimeoutPeriod) throws WBEMException {

	  // Sends RequestedState and TimeoutPeriod as the input arguments of RequestStateChange on
	  // this instance's object path, then casts the returned value to UnsignedInteger32. Any
	  // throwable, whether a WBEMException from the call or a failed cast, is replaced by a new
	  // WBEMException with CIM_ERR_FAILED. The server's own error code therefore does not reach
	  // the caller.
	  try {	
    	CIMArgument[] inParams = {
    	    new CIMArgument("RequestedState", CIMDataType.UINT16_T, RequestedState),
    	    new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, TimeoutPeriod)
    	};
    	CIMArgument[] outParams = null;
    	Object obj = null;

    	obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange",
        inParams, outParams);
    	// A null return from invokeMethod passes through the cast and comes back as null.
    	return (UnsignedInteger32) obj;		
    }
    catch(Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }
}
