/*
 * Wraps one clustering service access point CIM instance with typed getters and setters for its
 * properties, plus one extrinsic method call. The constructor takes one of two paths. For a WS-Man
 * client, typeConversion uses the private value helpers to turn string property values into
 * UnsignedInteger16, CIMDateTimeAbsolute and array values, and rebuilds the object path from the
 * four key properties. For any other client, the instance is stored as given. Every getter reads
 * the inherited mCimInstance, so typed values for WS-Man clients depend on that conversion having
 * run; requestStateChange invokes its method on the same instance's object path through
 * mWBEMClient.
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
 * Java Class for the CIM Class 'ClusteringSAP', which represents the
 * communication end-point of the Clustering Service.
 * <p>
 * CIM Class Version: 2.6.0<br>
 */
public class ClusteringSAP extends CIMBase implements CIM_ClusteringSAP
{
	/**
	 * Constant class version handed back unchanged by getClassVersion, independent of what the
	 * server instance reports.
	 */
	private static final String mClassVersion =  "2.6.0";
	
	/**
	 * Property names exactly as the CIM instance spells them; each getter and setter pair and
	 * typeConversion look values up by these strings, so a misspelling here breaks the lookup by
	 * name.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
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
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 * The four key properties, in the same order typeConversion uses to build the object path
	 * keys; the same array object is returned on every call, so a caller writing into it changes
	 * the key list seen by all instances.
	 */
	private static final String[] mKeys = {	
				CPN_SYSTEMCREATIONCLASSNAME,           
				CPN_SYSTEMNAME,                         
				CPN_CREATIONCLASSNAME,                  
				CPN_NAME                              
	};
	
	/**
	 * Constructor to create a cluster sap
	 * 
	 * @param pWBEMClient
	 * @param pCIMInstance
	 */
	public ClusteringSAP( WBEMClient pWBEMClient, CIMInstance pCIMInstance ) {
		// The superclass receives the raw instance first, as Java requires; the branch below then
		// decides which instance is actually stored.
		super ( pWBEMClient, pCIMInstance );
		// WS-Man clients deliver property values as strings; convert them to CIM types
		if ( pWBEMClient.toString().contains( "WSManClient" ) ) {
			// typeConversion ends by calling setCIMInstance itself with the derived instance, so
			// both branches leave a stored instance.
			typeConversion( pCIMInstance );
		} else {
			this.setCIMInstance( pCIMInstance );
		}
	}
	 
	/** 
	 * Get Version of CIM Class.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}
	
	/**
	 * Returns String array of Key property names.
	 */
	public String[] getKeyPropertyNames() {
		// Callers get the shared mKeys array, not a copy made here.
		return mKeys;
	}
	
	/**
	 * Sets property SystemCreationClassName.
	 */
	public void setSystemCreationClassName ( String pSystemCreationClassName )  throws IllegalArgumentException {
		// Each setter rejects null with IllegalArgumentException before touching the instance, so
		// no property can be cleared to null through these methods; the CIMDataType passed with
		// the value is chosen to match the parameter's Java type, STRING_T here.
		if (pSystemCreationClassName == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName );
	}
	
	/**
	 * Gets property SystemCreationClassName.
	 */
	public String getSystemCreationClassName ( )  {
		// Each getter casts whatever object the instance holds under this name; a null value
		// passes through the cast as null, while a value of another Java type would throw
		// ClassCastException.
		return (String) mCimInstance.getPropertyValue( CPN_SYSTEMCREATIONCLASSNAME );
	}
	
	/**
	 * Sets property SystemName.
	 */
	public void setSystemName ( String pSystemName )  throws IllegalArgumentException {
		if (pSystemName == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName );
	}
	
	/**
	 * Gets property SystemName.
	 */
	public String getSystemName ( )  {
		return (String) mCimInstance.getPropertyValue( CPN_SYSTEMNAME );
	}
	
	/**
	 * Sets property CreationClassName.
	 */
	public void setCreationClassName ( String pCreationClassName )  throws IllegalArgumentException {
		if (pCreationClassName == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName );
	}
	
	/**
	 * Gets property CreationClassName.
	 */
	public String getCreationClassName ( )  {
		return (String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );
	}
	
	/**
	 * Sets property Name.
	 */
	public void setName ( String pName )  throws IllegalArgumentException {
		if (pName == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName );
	}
	
	/**
	 * Gets property Name.
	 */
	public String getName ( )  {
		return (String) mCimInstance.getPropertyValue( CPN_NAME );
	}
	
	/**
	 * Sets property EnabledState.
	 */
	public void setEnabledState ( UnsignedInteger16 pEnabledState )  throws IllegalArgumentException {
		if (pEnabledState == null)  
			throw new IllegalArgumentException();
		// UINT16_T matches the UnsignedInteger16 parameter, the same type typeConversion produces
		// for this property on WS-Man instances.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState );
	}
	
	/**
	 * Gets property EnabledState.
	 */
	public UnsignedInteger16 getEnabledState ( )  {
		// For a WS-Man client this cast only holds because typeConversion replaced the delivered
		// string with an UnsignedInteger16, or with null when parsing failed.
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDSTATE );
	}
	
	/**
	 * Sets property OtherEnabledState.
	 */
	public void setOtherEnabledState ( String pOtherEnabledState )  throws IllegalArgumentException {
		if (pOtherEnabledState == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState );
	}
	
	/**
	 * Gets property OtherEnabledState.
	 */
	public String getOtherEnabledState ( )  {
		return (String) mCimInstance.getPropertyValue( CPN_OTHERENABLEDSTATE );
	}
	
	/**
	 * Sets property RequestedState.
	 */
	public void setRequestedState ( UnsignedInteger16 pRequestedState )  throws IllegalArgumentException {
		if (pRequestedState == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState );
	}
	
	/**
	 * Gets property RequestedState.
	 */
	public UnsignedInteger16 getRequestedState ( )  {
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_REQUESTEDSTATE );
	}
	
	/**
	 * Sets property EnabledDefault.
	 */
	public void setEnabledDefault ( UnsignedInteger16 pEnabledDefault )  throws IllegalArgumentException {
		if (pEnabledDefault == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault );
	}
	
	/**
	 * Gets property EnabledDefault.
	 */
	public UnsignedInteger16 getEnabledDefault ( )  {
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_ENABLEDDEFAULT );
	}
	
	/**
	 * Sets property TimeOfLastStateChange.
	 */
	public void setTimeOfLastStateChange ( CIMDateTime pTimeOfLastStateChange )  throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null)  
			throw new IllegalArgumentException();
		// DATETIME_T accepts any CIMDateTime, whether an absolute time or an interval.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange );
	}
	
	/**
	 * Gets property TimeOfLastStateChange.
	 */
	public CIMDateTime getTimeOfLastStateChange ( )  {
		// On WS-Man instances typeConversion stores a CIMDateTimeAbsolute, which is a CIMDateTime,
		// so this cast holds for converted values too.
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_TIMEOFLASTSTATECHANGE );
	}
	
	/**
	 * Sets property InstallDate.
	 */
	public void setInstallDate ( CIMDateTime pInstallDate )  throws IllegalArgumentException {
		if (pInstallDate == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate );
	}
	
	/**
	 * Gets property InstallDate.
	 */
	public CIMDateTime getInstallDate ( )  {
		return (CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE );
	}
	
	/**
	 * Sets property OperationalStatus.
	 */
	public void setOperationalStatus ( UnsignedInteger16[] pOperationalStatus )  throws IllegalArgumentException {
		if (pOperationalStatus == null)  
			throw new IllegalArgumentException();
		// The whole array is stored as one UINT16_ARRAY_T value; an empty array is accepted, only
		// null is rejected.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus );
	}
	
	/**
	 * Gets property OperationalStatus.
	 */
	public UnsignedInteger16[] getOperationalStatus ( )  {
		// For WS-Man instances this array comes from getUnsignedInteger16ArrValue, so a single
		// delivered string shows up here as a one-element array.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );
	}
	
	/**
	 * Sets property StatusDescriptions.
	 */
	public void setStatusDescriptions ( String[] pStatusDescriptions )  throws IllegalArgumentException {
		if (pStatusDescriptions == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions );
	}
	
	/**
	 * Gets property StatusDescriptions.
	 */
	public String[] getStatusDescriptions ( )  {
		// StatusDescriptions is rebuilt as a STRING_ARRAY_T property in typeConversion, so WS-Man
		// instances return an array here too.
		return (String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );
	}
	
	/**
	 * Sets property Status.
	 */
	public void setStatus ( String pStatus )  throws IllegalArgumentException {
		if (pStatus == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus );
	}
	
	/**
	 * Gets property Status.
	 */
	public String getStatus ( )  {
		// Status is a plain string and is not in the conversion list, so its value is returned as
		// delivered for both client kinds.
		return (String) mCimInstance.getPropertyValue( CPN_STATUS );
	}
	
	/**
	 * Sets property HealthState.
	 */
	public void setHealthState ( UnsignedInteger16 pHealthState )  throws IllegalArgumentException {
		if (pHealthState == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState );
	}
	
	/**
	 * Gets property HealthState.
	 */
	public UnsignedInteger16 getHealthState ( )  {
		// HealthState is among the properties converted from string to UnsignedInteger16 for
		// WS-Man clients.
		return (UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE );
	}
	
	/**
	 * Sets property InstanceID.
	 */
	public void setInstanceID ( String pInstanceID )  throws IllegalArgumentException {
		if (pInstanceID == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}
	
	/**
	 * Gets property InstanceID.
	 */
	public String getInstanceID ( )  {
		// InstanceID, Caption, Description and ElementName are strings outside the conversion
		// list, so they keep whatever value the instance arrived with.
		return (String) mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}
	
	/**
	 * Sets property Caption.
	 */
	public void setCaption ( String pCaption )  throws IllegalArgumentException {
		if (pCaption == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}
	
	/**
	 * Gets property Caption.
	 */
	public String getCaption ( )  {
		return (String) mCimInstance.getPropertyValue( CPN_CAPTION );
	}
	
	/**
	 * Sets property Description.
	 */
	public void setDescription ( String pDescription )  throws IllegalArgumentException {
		if (pDescription == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}
	
	/**
	 * Gets property Description.
	 */
	public String getDescription ( )  {
		return (String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}
	
	/**
	 * Sets property ElementName.
	 */
	public void setElementName ( String pElementName )  throws IllegalArgumentException {
		if (pElementName == null)  
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}
	
	/**
	 * Gets property ElementName.
	 */
	public String getElementName ( )  {
		return (String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}
	
	
	
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Initialize method for CIM provider. Does nothing here.
	 */
	public void initialize( ProviderHandle pHandle ) throws WBEMException {
	}
	
	/**
	 * Builds the instance this wrapper keeps when the client is WS-Man. The listed non-string and
	 * string-array properties are replaced by typed values, and the object path is rebuilt with the
	 * four key properties. Any property that cannot be converted ends up with a null value instead
	 * of failing the constructor.
	 */
	private void typeConversion ( CIMInstance pInstance ) {
		/*
		 *create the property array to pass to the new instance
		 *to convert to the correct class types
		 */			
		CIMProperty[] propList = new CIMProperty[]{				
				new CIMProperty("EnabledState",CIMDataType.UINT16_T ,getUnsignedInteger16Value(pInstance, "EnabledState")),
				new CIMProperty("RequestedState",CIMDataType.UINT16_T ,getUnsignedInteger16Value(pInstance, "RequestedState")),
				new CIMProperty("EnabledDefault",CIMDataType.UINT16_T ,getUnsignedInteger16Value(pInstance, "EnabledDefault")),
				new CIMProperty("TimeOfLastStateChange",CIMDataType.DATETIME_T ,getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
				new CIMProperty("InstallDate",CIMDataType.DATETIME_T ,getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
				new CIMProperty("OperationalStatus",CIMDataType.UINT16_ARRAY_T ,getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
				
				new CIMProperty("HealthState",CIMDataType.UINT16_T ,getUnsignedInteger16Value(pInstance, "HealthState")),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
				
		};
		
		// The first derivation replaces only the listed properties with their converted values,
		// leaving the rest of the delivered instance in place.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are re-read as strings in the same order as mKeys; a key that is missing or
		// not a String becomes a null-valued key property rather than stopping the constructor.
		CIMProperty[] keyProps = new CIMProperty[] {		
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_NAME,CIMDataType.STRING_T,getStringValue(pInstance, CPN_NAME))
		};
		
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// delivered path; only the key set is replaced by the four properties built above.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());	

		// Deriving from tempInst rather than pInstance keeps the converted properties while
		// attaching the rebuilt object path, and that combined instance is the one stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns null when the property is absent, and also when its value is not a String, because
	 * the ClassCastException is caught and only printed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {		
		String propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);

		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch( Throwable th ) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}
	
	/**
	 * A value that is already an UnsignedInteger16 is returned as is; a string such as "2" becomes
	 * UnsignedInteger16 2. If the cast or the constructor throws, for example on a non-numeric
	 * string, the exception is printed and null is returned.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {		
		UnsignedInteger16 propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);

		if (null != property) {
			if ( property.getValue() instanceof UnsignedInteger16 ) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();	
					propertyValue = new UnsignedInteger16(strValue);
				} catch( Throwable th ) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Same pattern for datetimes: an existing CIMDateTimeAbsolute passes through, a string is
	 * parsed by the CIMDateTimeAbsolute constructor, and any throwable leaves the result null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (CIMInstance pInstance, String pPropName) {		
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);

		if (null != property) {
			if ( property.getValue() instanceof CIMDateTimeAbsolute ) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();	
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch( Throwable th ) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}
	
	/**
	 * Accepts three shapes of value. An UnsignedInteger16 array passes through; a String array is
	 * parsed element by element, so {"2","5"} gives [2, 5]; and a single String such as "3" gives
	 * the one-element array [3].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {		
		UnsignedInteger16[] propertyValue = null;
		CIMProperty property = pInstance.getProperty(pPropName);

		if (null != property) {
			if ( property.getValue() instanceof UnsignedInteger16[] ) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					if ( property.getValue() instanceof String[] ) {
						String[] strValueArr = (String[])property.getValue();
						if ( strValueArr != null ) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for ( int ndx = 0; ndx < propertyValue.length; ndx++ ) {
								// One unparsable element throws out of this loop, which is why the
								// catch below resets the already allocated array.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}					
					} else {
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch( Throwable th ) {
					th.printStackTrace();
					// Resetting here makes a partial failure return null instead of an array whose
					// later slots are still null.
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	
	
	////////////////////////////////////////////////////////////////////////////////
	/**
	 * Requests a state change 
	 * 
	 * @param pRequestedState - The requested state 
	 * @param pJob - Reference to the job 
	 * @param pTimeoutPeriod - A timeout for the state change 
	 * @return the return code of the method
	 * @throws WBEMException 
	 */
	public UnsignedInteger32 requestStateChange( UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod ) 
																													throws WBEMException 
	{
		// Stays null only if invokeMethod itself returns null; every failure leaves through the
		// catch below instead.
		UnsignedInteger32 rc = null;
		
		try{
			// Only RequestedState and TimeoutPeriod are sent as input arguments, typed UINT16_T
			// and DATETIME_T to match the method parameters.
			CIMArgument[] inParams = {
				new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument[] outParams = null;
			
			Object obj = null;
			// Targets the stored instance's object path, which for WS-Man clients is the path
			// rebuilt by typeConversion; the returned object is cast to UnsignedInteger32 as the
			// method's return code.
			obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams );
			rc = (UnsignedInteger32)obj;
		}catch(Throwable t){
			// Every failure, whether a server-side WBEMException or a ClassCastException on the
			// return value, surfaces as CIM_ERR_FAILED, so callers cannot tell failures apart by
			// error code.
			throw new WBEMException( WBEMException.CIM_ERR_FAILED );
		}
		
		return rc;
	}

}  // class ClusteringSAP
