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
 * @generated
 */
public class J2eeJTAResource extends CIMBase implements CIM_J2eeJTAResource {

   private static final String mClassVersion = "2.8.0";

   private static final String[] mKeys = {J2eeJTAResource.CPN_INSTANCEID, };

   /**
    * Construct a J2eeJTAResource from the given CIM instance.
    */
   public J2eeJTAResource(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
      super(pWBEMClient, pCIMInstance);
      if ( pWBEMClient.toString().contains("WSManClient")){
    	  typeConversion( pCIMInstance );
      } else {
    	  setCIMInstance(pCIMInstance);
      }
   }

   /**
    * @generated
    */
   public String getClassVersion() {
      return mClassVersion;
   }

   /**
    * @generated
    */
   public String[] getKeyPropertyNames() {
      return mKeys;
   }

// Property "InstanceID"
   /**
    * @generated
    */
   private static final String CPN_INSTANCEID = "InstanceID";

   /**
    * @generated
    */
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * @generated
    */
   public String getInstanceID() {
      return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }

// Property "Name"
   /**
    * @generated
    */
   private static final String CPN_NAME = "Name";

   /**
    * @generated
    */
   public void setName(String pName) throws IllegalArgumentException {
      if (pName == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }

   /**
    * @generated
    */
   public String getName() {
      return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }

// Property "Shareable"
   /**
    * @generated
    */
   private static final String CPN_SHAREABLE = "Shareable";

   /**
    * @generated
    */
   public void setShareable(java.lang.Boolean pShareable) throws IllegalArgumentException {
      if (pShareable == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, pShareable);
   }

   /**
    * @generated
    */
   public java.lang.Boolean getShareable() {
      return (java.lang.Boolean)mCimInstance.getPropertyValue(CPN_SHAREABLE);
   }

// Property "ImplementationInfo"
   /**
    * @generated
    */
   private static final String CPN_IMPLEMENTATIONINFO = "ImplementationInfo";

   /**
    * @generated
    */
   public void setImplementationInfo(UnsignedInteger16 pImplementationInfo) throws IllegalArgumentException {
      if (pImplementationInfo == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, pImplementationInfo);
   }

   /**
    * @generated
    */
   public UnsignedInteger16 getImplementationInfo() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_IMPLEMENTATIONINFO);
   }

// Property "EnabledState"
   /**
    * @generated
    */
   private static final String CPN_ENABLEDSTATE = "EnabledState";

   /**
    * @generated
    */
   public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
      if (pEnabledState == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }

   /**
    * @generated
    */
   public UnsignedInteger16 getEnabledState() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }

// Property "OtherEnabledState"
   /**
    * @generated
    */
   private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

   /**
    * @generated
    */
   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
      if (pOtherEnabledState == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }

   /**
    * @generated
    */
   public String getOtherEnabledState() {
      return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }

// Property "RequestedState"
   /**
    * @generated
    */
   private static final String CPN_REQUESTEDSTATE = "RequestedState";

   /**
    * @generated
    */
   public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
      if (pRequestedState == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }

   /**
    * @generated
    */
   public UnsignedInteger16 getRequestedState() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }

// Property "EnabledDefault"
   /**
    * @generated
    */
   private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";

   /**
    * @generated
    */
   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
      if (pEnabledDefault == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }

   /**
    * @generated
    */
   public UnsignedInteger16 getEnabledDefault() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }

// Property "TimeOfLastStateChange"
   /**
    * @generated
    */
   private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

   /**
    * @generated
    */
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
      if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }

   /**
    * @generated
    */
   public CIMDateTime getTimeOfLastStateChange() {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }

// Property "InstallDate"
   /**
    * @generated
    */
   private static final String CPN_INSTALLDATE = "InstallDate";

   /**
    * @generated
    */
   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
      if (pInstallDate == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }

   /**
    * @generated
    */
   public CIMDateTime getInstallDate() {
      return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }

// Property "OperationalStatus"
   /**
    * @generated
    */
   private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

   /**
    * @generated
    */
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
      if (pOperationalStatus == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }

   /**
    * @generated
    */
   public UnsignedInteger16[] getOperationalStatus() {
      return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }

// Property "StatusDescriptions"
   /**
    * @generated
    */
   private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

   /**
    * @generated
    */
   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
      if (pStatusDescriptions == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }

   /**
    * @generated
    */
   public String[] getStatusDescriptions() {
      return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }

// Property "Status"
   /**
    * @generated
    */
   private static final String CPN_STATUS = "Status";

   /**
    * @generated
    */
   public void setStatus(String pStatus) throws IllegalArgumentException {
      if (pStatus == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }

   /**
    * @generated
    */
   public String getStatus() {
      return (String)mCimInstance.getPropertyValue(CPN_STATUS);
   }

// Property "HealthState"
   /**
    * @generated
    */
   private static final String CPN_HEALTHSTATE = "HealthState";

   /**
    * @generated
    */
   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
      if (pHealthState == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }

   /**
    * @generated
    */
   public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }

// Property "Caption"
   /**
    * @generated
    */
   private static final String CPN_CAPTION = "Caption";

   /**
    * @generated
    */
   public void setCaption(String pCaption) throws IllegalArgumentException {
      if (pCaption == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * @generated
    */
   public String getCaption() {
      return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }

// Property "Description"
   /**
    * @generated
    */
   private static final String CPN_DESCRIPTION = "Description";

   /**
    * @generated
    */
   public void setDescription(String pDescription) throws IllegalArgumentException {
      if (pDescription == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * @generated
    */
   public String getDescription() {
      return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }

// Property "ElementName"
   /**
    * @generated
    */
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    * @generated
    */
   public void setElementName(String pElementName) throws IllegalArgumentException {
      if (pElementName == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * @generated
    */
   public String getElementName() {
      return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   /**
    * @generated
    */
   public void initialize(ProviderHandle pHandle) throws WBEMException {
   }
   
   public UnsignedInteger32 requestStateChange (
      javax.cim.UnsignedInteger16 pRequestedState,
      javax.cim.CIMObjectPath pJob,
      javax.cim.CIMDateTime pTimeoutPeriod
   ) throws WBEMException {
	   try {
	      CIMArgument<?>[] inParams = {
	      	new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	      	new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	      };	
	      CIMArgument<?>[] outParams = null;

	      Object obj = null;
	      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange",
		            inParams, outParams);
	      return (UnsignedInteger32)obj;
	      
	   } catch (Throwable t) {
		   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	   }
   }
   
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = {
				new CIMProperty<Boolean>(CPN_SHAREABLE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SHAREABLE)),
				new CIMProperty<UnsignedInteger16>(CPN_IMPLEMENTATIONINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_IMPLEMENTATIONINFO)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[] >(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),	
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Rebuild the object path with the converted key property
		CIMProperty<?>[] keyProps = {new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_INSTANCEID))};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
						   							op.getHost(), 
						   							op.getPort(), 
						   							op.getNamespace(), 
						   							op.getObjectName(), 
						   							keyProps, 
						   							op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private String getStringValue(CIMInstance pInstance, String pPropName ){
		String propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			try{
				propertyValue = (String)property.getValue();
			} catch (Throwable th ){
				// class cast, not as expected
				th.printStackTrace();
			}
		}
		return propertyValue;		
	}

	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName ){
		Boolean propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof Boolean ){
				propertyValue = (Boolean)property.getValue(); 
			} else {
				try{
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue); 

				} catch (Throwable th ){
					// class cast, not as expected
					th.printStackTrace();
				}
			}
		}
		return propertyValue;		
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName ){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger16 ){
				propertyValue = (UnsignedInteger16)property.getValue(); 
			} else {
				try{
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue); 

				} catch (Throwable th ){
					// class cast, not as expected
					th.printStackTrace();
				}
			}
		}
		return propertyValue;		
	}

	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName ){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof CIMDateTimeAbsolute ){
				propertyValue = (CIMDateTimeAbsolute)property.getValue(); 
			} else {
				try{
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue); 

				} catch (Throwable th ){
					// class cast, not as expected
					th.printStackTrace();
				}
			}
		}
		return propertyValue;		
	}
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName ){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?>  property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if ( property.getValue() instanceof UnsignedInteger16[] ){
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try{
					// the value may arrive as a String[] which needs to be converted back to an UnsignedInteger16 array
					if ( property.getValue() instanceof String[] ){
						String[] strValueArr = (String[])property.getValue();
						if ( strValueArr != null ) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for ( int ndx = 0; ndx < propertyValue.length; ndx++ ){
								propertyValue[ndx] = new UnsignedInteger16( strValueArr[ndx] );
							}
						}
		            } else {
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
		            }

				} catch (Throwable th ){
					// class cast, not as expected
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;		
	}
}
