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
 * This class represents a J2eeWebModule instance in the 
 * repository.
 *
 * This generated class is based on version 2.8.0 of the CIM Schema.
 */

public class J2eeWebModule 

        extends CIMBase

        implements CIM_J2eeWebModule {

    /**
     * The version of this class
     */
    private static final String mClassVersion = "2.8.0";
    /**
     * This field represents the keys for this class
     */
    private static final String[] mKeys = { "Name", "SystemCreationClassName", "SystemName", "CreationClassName" };

    /**
     * The property name of Name
     */
    private static final String CPN_NAME = "Name";

    /**
     * The property name of DeploymentDescriptor
     */
    private static final String CPN_DEPLOYMENTDESCRIPTOR = "DeploymentDescriptor";

    /**
     * The property name of SystemCreationClassName
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";

    /**
     * The property name of SystemName
     */
    private static final String CPN_SYSTEMNAME = "SystemName";

    /**
     * The property name of CreationClassName
     */
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";

    /**
     * The property name of PrimaryOwnerName
     */
    private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";

    /**
     * The property name of PrimaryOwnerContact
     */
    private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";

    /**
     * The property name of StartMode
     */
    private static final String CPN_STARTMODE = "StartMode";

    /**
     * The property name of Started
     */
    private static final String CPN_STARTED = "Started";

    /**
     * The property name of EnabledState
     */
    private static final String CPN_ENABLEDSTATE = "EnabledState";

    /**
     * The property name of OtherEnabledState
     */
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";

    /**
     * The property name of RequestedState
     */
    private static final String CPN_REQUESTEDSTATE = "RequestedState";

    /**
     * The property name of EnabledDefault
     */
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";

    /**
     * The property name of TimeOfLastStateChange
     */
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";

    /**
     * The property name of InstallDate
     */
    private static final String CPN_INSTALLDATE = "InstallDate";

    /**
     * The property name of OperationalStatus
     */
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";

    /**
     * The property name of StatusDescriptions
     */
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";

    /**
     * The property name of Status
     */
    private static final String CPN_STATUS = "Status";

    /**
     * The property name of HealthState
     */
    private static final String CPN_HEALTHSTATE = "HealthState";

    /**
     * The property name of InstanceID
     */
    private static final String CPN_INSTANCEID = "InstanceID";

    /**
     * The property name of Caption
     */
    private static final String CPN_CAPTION = "Caption";

    /**
     * The property name of Description
     */
    private static final String CPN_DESCRIPTION = "Description";

    /**
     * The property name of ElementName
     */
    private static final String CPN_ELEMENTNAME = "ElementName";




    /**
     * The constructor.
     *
     * @param pWBEMClient The WBEMClient to use when communicating with the CIM server
     * @param pCIMInstance The actual CIMInstance that represents this instance
     */
    public J2eeWebModule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {

        // The superclass constructor runs first, as Java requires. The instance stored by
        // setCIMInstance or typeConversion afterwards is the one every getter and setter reads
        // from.
        super(pWBEMClient, pCIMInstance);
		// The client type is chosen only by its toString text. Any other client stores the
		// instance unchanged, with values kept in whatever types the client delivered.
		if(pWBEMClient.toString().contains("WSManClient")) {
		  typeConversion(pCIMInstance);
		} else {
          setCIMInstance(pCIMInstance);
		}

    }


    public String getClassVersion() {

        return mClassVersion;

    }


    /**
     * Returns the shared static key array itself. Callers must not modify it, because a change
     * would affect every instance of this class.
     */
    public String[] getKeyPropertyNames() {

        return mKeys;

    }


 	
    /**
     * Sets the Name property of this instance.
     *
     * @param pName The Name value
     */
    public void setName(String pName) throws IllegalArgumentException {
	// Every setter rejects null with IllegalArgumentException, so a property cannot be cleared
	// through a setter.
	if (pName == null)
            throw new IllegalArgumentException();

        // The CIM data type passed here must match the type the getter casts to. A mismatch would
        // make the getter throw ClassCastException.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    
    /**
     * Gets the Name property of this instance.
     *
     * @return The Name value
     */
    public String getName()  {

        // Returns null when the property is absent from the stored instance. It throws
        // ClassCastException when the stored value is not a String.
        return (String)mCimInstance.getPropertyValue(CPN_NAME);

    }
 	
    /**
     * Sets the DeploymentDescriptor property of this instance.
     *
     * @param pDeploymentDescriptor The DeploymentDescriptor value
     */
    public void setDeploymentDescriptor(String pDeploymentDescriptor) throws IllegalArgumentException {
	if (pDeploymentDescriptor == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DEPLOYMENTDESCRIPTOR, CIMDataType.STRING_T, pDeploymentDescriptor);
    }

    
    /**
     * Gets the DeploymentDescriptor property of this instance.
     *
     * @return The DeploymentDescriptor value
     */
    public String getDeploymentDescriptor()  {

        return (String)mCimInstance.getPropertyValue(CPN_DEPLOYMENTDESCRIPTOR);

    }
 	
    /**
     * Sets the SystemCreationClassName property of this instance.
     *
     * @param pSystemCreationClassName The SystemCreationClassName value
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
	if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    
    /**
     * Gets the SystemCreationClassName property of this instance.
     *
     * @return The SystemCreationClassName value
     */
    public String getSystemCreationClassName()  {

        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);

    }
 	
    /**
     * Sets the SystemName property of this instance.
     *
     * @param pSystemName The SystemName value
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
	if (pSystemName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    
    /**
     * Gets the SystemName property of this instance.
     *
     * @return The SystemName value
     */
    public String getSystemName()  {

        return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);

    }
 	
    /**
     * Sets the CreationClassName property of this instance.
     *
     * @param pCreationClassName The CreationClassName value
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
	if (pCreationClassName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    
    /**
     * Gets the CreationClassName property of this instance.
     *
     * @return The CreationClassName value
     */
    public String getCreationClassName()  {

        return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);

    }
 	
    /**
     * Sets the PrimaryOwnerName property of this instance.
     *
     * @param pPrimaryOwnerName The PrimaryOwnerName value
     */
    public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
	if (pPrimaryOwnerName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
    }

    
    /**
     * Gets the PrimaryOwnerName property of this instance.
     *
     * @return The PrimaryOwnerName value
     */
    public String getPrimaryOwnerName()  {

        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);

    }
 	
    /**
     * Sets the PrimaryOwnerContact property of this instance.
     *
     * @param pPrimaryOwnerContact The PrimaryOwnerContact value
     */
    public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
	if (pPrimaryOwnerContact == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
    }

    
    /**
     * Gets the PrimaryOwnerContact property of this instance.
     *
     * @return The PrimaryOwnerContact value
     */
    public String getPrimaryOwnerContact()  {

        return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);

    }
 	
    /**
     * Sets the StartMode property of this instance.
     *
     * @param pStartMode The StartMode value
     */
    public void setStartMode(String pStartMode) throws IllegalArgumentException {
	if (pStartMode == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
    }

    
    /**
     * Gets the StartMode property of this instance.
     *
     * @return The StartMode value
     */
    public String getStartMode()  {

        return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);

    }
 	
    /**
     * Sets the Started property of this instance.
     *
     * @param pStarted The Started value
     */
    public void setStarted(Boolean pStarted) throws IllegalArgumentException {
	if (pStarted == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
    }

    
    /**
     * Gets the Started property of this instance.
     *
     * @return The Started value
     */
    public Boolean getStarted()  {

        // Returns null when Started is absent. After WS-Man conversion, a present Started with a
        // null value also reads as null.
        return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);

    }
 	
    /**
     * Sets the EnabledState property of this instance.
     *
     * @param pEnabledState The EnabledState value
     */
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
	if (pEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    
    /**
     * Gets the EnabledState property of this instance.
     *
     * @return The EnabledState value
     */
    public UnsignedInteger16 getEnabledState()  {

        // After WS-Man conversion, an absent, non-numeric or out-of-range value reads as null
        // here.
        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);

    }
 	
    /**
     * Sets the OtherEnabledState property of this instance.
     *
     * @param pOtherEnabledState The OtherEnabledState value
     */
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
	if (pOtherEnabledState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    
    /**
     * Gets the OtherEnabledState property of this instance.
     *
     * @return The OtherEnabledState value
     */
    public String getOtherEnabledState()  {

        return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);

    }
 	
    /**
     * Sets the RequestedState property of this instance.
     *
     * @param pRequestedState The RequestedState value
     */
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
	if (pRequestedState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    
    /**
     * Gets the RequestedState property of this instance.
     *
     * @return The RequestedState value
     */
    public UnsignedInteger16 getRequestedState()  {

        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);

    }
 	
    /**
     * Sets the EnabledDefault property of this instance.
     *
     * @param pEnabledDefault The EnabledDefault value
     */
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
	if (pEnabledDefault == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    
    /**
     * Gets the EnabledDefault property of this instance.
     *
     * @return The EnabledDefault value
     */
    public UnsignedInteger16 getEnabledDefault()  {

        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);

    }
 	
    /**
     * Sets the TimeOfLastStateChange property of this instance.
     *
     * @param pTimeOfLastStateChange The TimeOfLastStateChange value
     */
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
	if (pTimeOfLastStateChange == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    
    /**
     * Gets the TimeOfLastStateChange property of this instance.
     *
     * @return The TimeOfLastStateChange value
     */
    public CIMDateTime getTimeOfLastStateChange()  {

        // After WS-Man conversion, the value is a CIMDateTimeAbsolute, or null if the text did not
        // parse.
        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);

    }
 	
    /**
     * Sets the InstallDate property of this instance.
     *
     * @param pInstallDate The InstallDate value
     */
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
	if (pInstallDate == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    
    /**
     * Gets the InstallDate property of this instance.
     *
     * @return The InstallDate value
     */
    public CIMDateTime getInstallDate()  {

        return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);

    }
 	
    /**
     * Sets the OperationalStatus property of this instance.
     *
     * @param pOperationalStatus The OperationalStatus value
     */
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
	if (pOperationalStatus == null)
            throw new IllegalArgumentException();

        // The array is passed as given; the shown code makes no copy of it.
        setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    
    /**
     * Gets the OperationalStatus property of this instance.
     *
     * @return The OperationalStatus value
     */
    public UnsignedInteger16[] getOperationalStatus()  {

        // After WS-Man conversion, this array is null when some entries did not
        // parse.
        return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);

    }
 	
    /**
     * Sets the StatusDescriptions property of this instance.
     *
     * @param pStatusDescriptions The StatusDescriptions value
     */
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
	if (pStatusDescriptions == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    
    /**
     * Gets the StatusDescriptions property of this instance.
     *
     * @return The StatusDescriptions value
     */
    public String[] getStatusDescriptions()  {

        return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);

    }
 	
    /**
     * Sets the Status property of this instance.
     *
     * @param pStatus The Status value
     */
    public void setStatus(String pStatus) throws IllegalArgumentException {
	if (pStatus == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    
    /**
     * Gets the Status property of this instance.
     *
     * @return The Status value
     */
    public String getStatus()  {

        return (String)mCimInstance.getPropertyValue(CPN_STATUS);

    }
 	
    /**
     * Sets the HealthState property of this instance.
     *
     * @param pHealthState The HealthState value
     */
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
	if (pHealthState == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    
    /**
     * Gets the HealthState property of this instance.
     *
     * @return The HealthState value
     */
    public UnsignedInteger16 getHealthState()  {

        return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);

    }
 	
    /**
     * Sets the InstanceID property of this instance.
     *
     * @param pInstanceID The InstanceID value
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
	if (pInstanceID == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    
    /**
     * Gets the InstanceID property of this instance.
     *
     * @return The InstanceID value
     */
    public String getInstanceID()  {

        return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);

    }
 	
    /**
     * Sets the Caption property of this instance.
     *
     * @param pCaption The Caption value
     */
    public void setCaption(String pCaption) throws IllegalArgumentException {
	if (pCaption == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    
    /**
     * Gets the Caption property of this instance.
     *
     * @return The Caption value
     */
    public String getCaption()  {

        return (String)mCimInstance.getPropertyValue(CPN_CAPTION);

    }
 	
    /**
     * Sets the Description property of this instance.
     *
     * @param pDescription The Description value
     */
    public void setDescription(String pDescription) throws IllegalArgumentException {
	if (pDescription == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    
    /**
     * Gets the Description property of this instance.
     *
     * @return The Description value
     */
    public String getDescription()  {

        return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);

    }
 	
    /**
     * Sets the ElementName property of this instance.
     *
     * @param pElementName The ElementName value
     */
    public void setElementName(String pElementName) throws IllegalArgumentException {
	if (pElementName == null)
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    
    /**
     * Gets the ElementName property of this instance.
     *
     * @return The ElementName value
     */
    public String getElementName()  {

        return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);

    }

    

	  
	
          /**
          * Initialisation (does nothing in this class).
          *
          * @param pHandle The ProviderHandle to use
          * @exception WBEMException
          */
	  public void initialize(ProviderHandle pHandle) throws WBEMException {
	  }

	 	/**
	 	 * Rebuilds the instance for clients whose string form contains "WSManClient". The eight
	 	 * non-string properties are re-created with their declared CIM types, and the object path
	 	 * is rebuilt from the four key properties. A typed getter casts the stored value directly,
	 	 * so any non-string property missing from this list would keep its raw value, and its
	 	 * getter would throw ClassCastException when that value is a String.
	 	 */
	 	private void typeConversion(CIMInstance pInstance) {
    	    // Create a Dummy instance with only complex & embedded fields
    	    CIMProperty<?>[] propList = { 
				 												 new CIMProperty("Started", CIMDataType.BOOLEAN_T,
 		                           getBooleanValue(pInstance, "Started")),
          												 new CIMProperty("EnabledState", CIMDataType.UINT16_T,
 		                           getUnsignedInteger16Value(pInstance, "EnabledState")),
          												 new CIMProperty("RequestedState", CIMDataType.UINT16_T,
 		                           getUnsignedInteger16Value(pInstance, "RequestedState")),
          												 new CIMProperty("EnabledDefault", CIMDataType.UINT16_T,
 		                           getUnsignedInteger16Value(pInstance, "EnabledDefault")),
          												 new CIMProperty("TimeOfLastStateChange", CIMDataType.DATETIME_T,
 		                           getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
          												 new CIMProperty("InstallDate", CIMDataType.DATETIME_T,
 		                           getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
          												 new CIMProperty("OperationalStatus", CIMDataType.UINT16_ARRAY_T,
 		                           getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
          												 new CIMProperty("HealthState", CIMDataType.UINT16_T,
 		                           getUnsignedInteger16Value(pInstance, "HealthState")),
          												 new CIMProperty("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions"))
		    };
    	    // The derived instance carries the retyped values for these property names. The object
    	    // path is replaced in a second step below.
    	    CIMInstance tempInst = pInstance.deriveInstance(propList);
		    
    	    // Create Dummy instance with Key Field
		 	CIMProperty<?>[] keyProps = {
								 new CIMProperty("Name", CIMDataType.STRING_T,
								  getStringValue(pInstance, "Name")),
								 new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T,
								  getStringValue(pInstance, "SystemCreationClassName")),
								 new CIMProperty("SystemName", CIMDataType.STRING_T,
								  getStringValue(pInstance, "SystemName")),
								 new CIMProperty("CreationClassName", CIMDataType.STRING_T,
								  getStringValue(pInstance, "CreationClassName"))
		 	};
		 	
		 	CIMObjectPath op = pInstance.getObjectPath();
		 	// Scheme, host, port, namespace, class name and XML schema name are copied from the
		 	// incoming path. Only the key set is replaced, using the same four names and order as
		 	// mKeys.
		 	CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), 
		 			op.getHost(), 
		 			op.getPort(), 
		 			op.getNamespace(), 
		 			op.getObjectName(), 
		 			keyProps,  
		 			op.getXmlSchemaName());
		 	
		    // The retyped properties and the rebuilt path are combined in one instance.
		    // startService, stopService and requestStateChange invoke methods on this instance's
		    // object path.
		    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
      
    	/**
    	 * An absent property, or a value that cannot be cast to String, yields null. The key
    	 * values gathered with this method may therefore be null in the rebuilt object path.
    	 */
    	private String getStringValue (CIMInstance pInstance, String pPropName) {
		 	String propertyValue = null;
		 	CIMProperty<?> property = pInstance.getProperty(pPropName);	
			if(null != property) {
				try{
						propertyValue = (String)property.getValue();
				} catch(Throwable th) {
					// TODO throw proper exception
					th.printStackTrace();
				}
			}
		 	return propertyValue;
		}
    	/**
    	 * An absent property gives null. A Boolean value is returned as is, and any other value is
    	 * cast to String and read by the Boolean(String) constructor. That constructor is true
    	 * only for "true" in any letter case, so "TRUE" gives true while "1" or "yes" give false.
    	 */
    	private Boolean getBooleanValue (CIMInstance pInstance, String pPropName) {
		 	Boolean propertyValue = null;
		 	CIMProperty<?> property = pInstance.getProperty(pPropName);	
			if(null != property) {
				if(property.getValue() instanceof Boolean) {
						propertyValue = (Boolean)property.getValue();
				} else {
				  try {
				    String strValue = (String)property.getValue();
				    // A present property with a null value reaches this line as a null String. It
				    // gives null, so an unset Started reads as absent after conversion.
				    propertyValue = (null == strValue) ? null : new Boolean(strValue);					  
				  } catch(Throwable th) {
						// TODO throw proper exception
						th.printStackTrace();
					}
				}
			}
		 	return propertyValue;
		}

    	/**
    	 * An absent property gives null. An UnsignedInteger16 value is returned as is, and any
    	 * other value is cast to String and parsed. Text that is not a number, text outside 0 to
    	 * 65535 such as "70000", a null value, or a value that is not a String is caught and
    	 * yields null.
    	 */
    	private UnsignedInteger16 getUnsignedInteger16Value (CIMInstance pInstance, String pPropName) {
		     UnsignedInteger16 propertyValue = null;
             CIMProperty<?> property = pInstance.getProperty(pPropName);	
             if(null != property) {
                if(property.getValue() instanceof UnsignedInteger16) {
                    propertyValue = (UnsignedInteger16)property.getValue();
                } else {
                    try {
                        String strValue = (String)property.getValue();
                        propertyValue = new UnsignedInteger16(strValue);					  
                    } catch(Throwable th) {
            			// TODO throw proper exception
                        th.printStackTrace();
                    }
                }
            }
    	    return propertyValue;
    	}

    	/**
    	 * An absent property gives null. A CIMDateTimeAbsolute is returned as is, and any other
    	 * value is cast to String and parsed as an absolute CIM datetime. Text that does not
    	 * parse, a null value, or a non-string value is caught and yields null.
    	 */
    	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue (CIMInstance pInstance, String pPropName) {
		 	CIMDateTimeAbsolute propertyValue = null;
 
		 	CIMProperty<?> property = pInstance.getProperty(pPropName);	
			if(null != property) {
				if(property.getValue() instanceof CIMDateTimeAbsolute) {
					propertyValue = (CIMDateTimeAbsolute)property.getValue();
				} else {
					try{
						String strValue = (String)property.getValue();
						propertyValue = new CIMDateTimeAbsolute(strValue);					  
					} catch(Throwable th) {
						// TODO throw proper exception
						th.printStackTrace();
					}
				}
			}
    	    return propertyValue;
    	}

    	/**
    	 * Accepts three shapes. An UnsignedInteger16[] is returned as is, a String[] is parsed
    	 * element by element, and a single String becomes a one-element array, so "2" gives [2].
    	 * An absent property gives null.
    	 */
    	private UnsignedInteger16[] getUnsignedInteger16ArrValue (CIMInstance pInstance, String pPropName) {
    		 UnsignedInteger16[] propertyValue = null;
             CIMProperty<?> property = pInstance.getProperty(pPropName);	
             if(null != property) {
                if(property.getValue() instanceof UnsignedInteger16[]) {
                    propertyValue = (UnsignedInteger16[])property.getValue();
                } else {
                    try{
                        if(property.getValue() instanceof String[]) {
                            String strValueArr[] = (String[])property.getValue();
                            if(strValueArr != null) {
                                // A bad element stops the loop and gives null, so {"2", "x"} yields null. An
                                // empty String[] yields an empty array.
                                propertyValue = new UnsignedInteger16[strValueArr.length];
                                for(int ndx =0; ndx < propertyValue.length; ndx++) {
                                    propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                                }
                            }
                        }  else {
                            String strValue = (String)property.getValue();
                            // A present property whose value is null, or text that is not a number, yields
                            // null.
                            propertyValue = new UnsignedInteger16[1];
                            propertyValue[0] = new UnsignedInteger16(strValue);                        
                        }
                    } catch(Throwable th) {
            			// TODO throw proper exception
                        th.printStackTrace();
                        propertyValue = null;
                    }
                }
            }
    	    return propertyValue;
    	}
	 	
		/**
		 * Invokes StartService on the object path of the stored instance. The result is cast to
		 * UnsignedInteger32, and any Throwable is reported only as a WBEMException with
		 * CIM_ERR_FAILED. That includes a failed cast.
		 */
		public javax.cim.UnsignedInteger32 startService() throws javax.wbem.WBEMException {
			try {
			  
			  CIMArgument[] inParams = null;
			  CIMArgument[] outParams = null;
			  Object obj = null;
			  
			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
			  return (UnsignedInteger32)obj;
			} catch(Throwable t) {
			  throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
	  }
	  
	  
	  
		/**
		 * Invokes StopService on the object path of the stored instance. Results and failures are
		 * handled as in startService.
		 */
		public javax.cim.UnsignedInteger32 stopService() throws javax.wbem.WBEMException {
			try {
			  
			  CIMArgument[] inParams = null;
			  CIMArgument[] outParams = null;
			  Object obj = null;
			  
			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
			  return (UnsignedInteger32)obj;
			} catch(Throwable t) {
			  throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
	  }
	  
	  
	  
		/**
		 * Invokes RequestStateChange on the object path of the stored instance. Any Throwable is
		 * reported only as a WBEMException with CIM_ERR_FAILED.
		 */
		public javax.cim.UnsignedInteger32 requestStateChange(javax.cim.UnsignedInteger16 pRequestedState, javax.cim.CIMObjectPath pJob, javax.cim.CIMDateTime pTimeoutPeriod)
	  throws javax.wbem.WBEMException {
			try {
			  
			  CIMArgument[] inParams = {
			  	new CIMArgument("RequestedState", CIMDataType.UINT16_T, pRequestedState),
			  	new CIMArgument("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			  };
			  CIMArgument[] outParams = null;
			  Object obj = null;
			  
			  obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			  return (UnsignedInteger32)obj;
			} catch(Throwable t) {
			  throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
	  }
	  
	  
}
