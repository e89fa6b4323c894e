package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Are OS installations running in the data center correct for the version of VTA being installed? This setting of the Check needs to be performed
 * upon the installation software and once before it applies the software to the managed system. The OS versions may vary based on pre-requisite requirements
 * to install or run certain VTA's.
 * 
 */
public class OSVersionCheck extends CIMBase implements CIM_OSVersionCheck {

	// The following field should be updated to the CIM Schema version that
	// corresponds best to this class
	private static final String mClassVersion = "2.6.0";

	/********************************************************
	 * 
	 * Property property name constants
	 * 
	 ********************************************************/

	private static final String CPN_MINIMUMVERSION = "MinimumVersion";
    private static final String CPN_MAXIMUMVERSION = "MaximumVersion";
	private static final String CPN_NAME = "Name";
	private static final String CPN_VERSION = "Version";
	private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
	private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
	private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
	private static final String CPN_CHECKID = "CheckID";
	private static final String CPN_CHECKMODE = "CheckMode";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * These six keys identify an instance; typeConversion rebuilds the object path from exactly
	 * these, in this order.
	 */
	private static final String[] mKeys = { CPN_NAME, CPN_VERSION, CPN_SOFTWAREELEMENTSTATE, CPN_SOFTWAREELEMENTID,
			CPN_TARGETOPERATINGSYSTEM, CPN_CHECKID };

 
	/**
	 *  Constructs a CIM_OSVersionCheck instance using WBEM client and CIM instance objects.
	 *  
	 * @param pWBEMClient WBEM client object
	 * @param pCIMInstance CIM instance object
	 */
 public OSVersionCheck(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// WSMan clients get their values and key path retyped; any other client's instance is
		// stored as given.
		if (pWBEMClient.toString().contains("WSManClient")) {
			/*
			 * WSMan clients deliver property values in raw form, so they are
			 * converted to their CIM types here.
			 */
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/********************************************************
	 * 
	 * Methods from CIMBase
	 * 
	 ********************************************************/

	/**
	 * Returns the class version corresponding to this class.
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns an array of keys that the instances of this class may have.
	 */
	@Override
	public String[] getKeyPropertyNames() {
		// The same shared array is returned on every call.
		return mKeys;
	}

	/********************************************************
	 * 
	 * Property getter and setter methods
	 * 
	 ********************************************************/

	 /**
    * Set the minimum OS version needed to perform the operation.
    * 
    * @param - String minimum OS version
*/
   @Override
   public void setMinimumVersion(String pMinimumVersion) throws IllegalArgumentException {
      // Every setter in this class rejects null, so no property can be cleared through them.
      if (pMinimumVersion == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_MINIMUMVERSION, CIMDataType.STRING_T, pMinimumVersion);
   }

   /**
    * Get minimum Operating System version needed to perform the operation
    * 
    * @return Type = String
    */
   @Override
   public String getMinimumVersion() {
      return ((String) mCimInstance.getPropertyValue(CPN_MINIMUMVERSION));
   }
   
/**
    * Set the maximum OS version you can perform the operation.
    * 
    * @param - String maximum OS version
*/
   @Override
   public void setMaximumVersion(String pMaximumVersion) throws IllegalArgumentException {
      if (pMaximumVersion == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_MAXIMUMVERSION, CIMDataType.STRING_T, pMaximumVersion);
   }

   /**
    * Get maximum Operating System version needed to perform the operation
    * 
    * @return Type = String
    */
   @Override
   public String getMaximumVersion() {
      return ((String) mCimInstance.getPropertyValue(CPN_MAXIMUMVERSION));
   }
   
	/**
	 * Sets Name of the software element against which the OSVersionCheck is run  .
	 * 
	 * @param pName
	 *            pName
	 */
	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Gets Name of the software element against which the OSVersionCheck is run  .
	 * 
	 * @return Type = String
	 */
	@Override
	public String getName() {
		return ((String) mCimInstance.getPropertyValue(CPN_NAME));
	}

	/**
	 * Sets Version string for the SoftwareElement.
	 * 
	 * @param pVersion
	 *            pVersion
	 */
	@Override
	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}

	/**
	 * Gets Version string for the SoftwareElement.
	 * 
	 * @return Type = String
	 */
	@Override
	public String getVersion() {
		return ((String) mCimInstance.getPropertyValue(CPN_VERSION));
	}

	/**
	 * Sets State of this SoftwareElement.
	 * 
	 * @param pSoftwareElementState
	 *            pSoftwareElementState
	 */
	@Override
	public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState) throws IllegalArgumentException {
		if (pSoftwareElementState == null)
			throw new IllegalArgumentException();
		// Stored as UINT16, so only values from 0 to 65535 can be represented.
		setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
	}

	/**
	 * Gets State of this SoftwareElement.
	 * 
	 * @return Type = UnsignedInteger16
	 */
	@Override
	public UnsignedInteger16 getSoftwareElementState() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE));
	}

	/**
	 * Sets Identifier for the SoftwareElement.
	 * 
	 * @param pSoftwareElementID
	 *            pSoftwareElementID
	 */
	@Override
	public void setSoftwareElementID(String pSoftwareElementID) throws IllegalArgumentException {
		if (pSoftwareElementID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
	}

	/**
	 * Gets Identifier for the SoftwareElement.
	 * 
	 * @return Type = String
	 */
	@Override
	public String getSoftwareElementID() {
		return ((String) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID));
	}

	/**
	 * Sets TargetOperatingSystem of this Check   .
	 * 
	 * @param pTargetOperatingSystem
	 *            pTargetOperatingSystem
	 */
	@Override
	public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem) throws IllegalArgumentException {
		if (pTargetOperatingSystem == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
	}

	/**
	 * Gets TargetOperatingSystem of this Check   .
	 * 
	 * @return Type = UnsignedInteger16
	 */
	@Override
	public UnsignedInteger16 getTargetOperatingSystem() {
		return ((UnsignedInteger16) mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM));
	}

	/**
	 * Sets * An Interop Check MIGHT give a semantic name for peculiar checks its
	 * * performing - this allows a smarter, Solution-specific, optional
	 * execution * of the Invoke-method. For example, a VC Check that is
	 * required to * run a VMotion Solution. * * Just because this field is
	 * defined, a Provider is NOT allowed to * create instance of the
	 * CheckClass with the same CheckID. Instead, a * Provider can share a
	 * CheckID - and differentiate it based on a unique * SoftwareElementID.  .
	 * 
	 * @param pCheckID
	 *            pCheckID
	 */
	@Override
	public void setCheckID(String pCheckID) throws IllegalArgumentException {
		if (pCheckID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CHECKID, CIMDataType.STRING_T, pCheckID);
	}

	/**
	 * Gets * An Interop Check MIGHT give a semantic name for peculiar checks its
	 * * performing - this allows a smarter, Solution-specific, optional
	 * execution * of the Invoke-method. For example, a VC Check that is
	 * required to * run a VMotion Solution. * * Just because this field is
	 * defined, a Provider is NOT allowed to * create instance of the
	 * CheckClass with the same CheckID. Instead, a * Provider can share a
	 * CheckID - and differentiate it based on a unique * SoftwareElementID.  .
	 * 
	 * @return Type = String
	 */
	@Override
	public String getCheckID() {
		return ((String) mCimInstance.getPropertyValue(CPN_CHECKID));
	}

	/**
	 * Sets * This boolean determines whether the InvokeCheck() must only be used
	 * * to Check, or to Check AND Apply a possible missing state. * * In some
	 * Solutions, the Client may only be allowed a set number of * Thunks (or
	 * the User may require approval before changes are * performed), so this
	 * CheckClass allows for a single implementation * to address BOTH modes of
	 * execution.  .
	 * 
	 * @param pCheckMode
	 *            pCheckMode
	 */
	@Override
	public void setCheckMode(Boolean pCheckMode) throws IllegalArgumentException {
		if (pCheckMode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, pCheckMode);
	}

	/**
	 * Gets * This boolean determines whether the InvokeCheck() must only be used
	 * * to Check, or to Check AND Apply a possible missing state. * * In some
	 * Solutions, the Client may only be allowed a set number of * Thunks (or
	 * the User may require approval before changes are * performed), so this
	 * CheckClass allows for a single implementation * to address BOTH modes of
	 * execution.  .
	 * 
	 * @return Type = Boolean
	 */
	@Override
	public Boolean getCheckMode() {
		return ((Boolean) mCimInstance.getPropertyValue(CPN_CHECKMODE));
	}

	/**
	 * Sets The InstanceID, must be of the format <Org>:<LocalID> with a colon 
	 * between the Org and LocalID. The LocalID should be constructed in a way that it is self
	 * unique and the uniqueness can be determined within its Org.  .
	 * 
	 * @param pInstanceID
	 *            pInstanceID
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Gets The InstanceID, must be of the format <Org>:<LocalID> with a colon 
	 * between the Org and LocalID. The LocalID should be constructed in a way that it is self
	 * unique and the uniqueness can be determined within its Org.  .
	 * 
	 * @return Type = String
	 */
	@Override
	public String getInstanceID() {
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	/**
	 * Sets The Caption or label for this instance. This is a brief, "human
	 * readable" description, with an optimum length of 65 characters or less.
	 * If using this as a key attribute, this will be the same as the corresponding
	 * manifested instance.  .
	 * 
	 * @param pCaption
	 *            pCaption
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Gets The Caption or label for this instance. This is a brief, "human
	 * readable" description, with an optimum length of 65 characters or less.
	 * If using this as a key attribute, this will be the same as the corresponding
	 * manifested instance.  .
	 * 
	 * @return Type = String
	 */
	@Override
	public String getCaption() {
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	/**
	 * Sets The Description property provides additional annotation related to
	 * this instance. A description should always be provided. If using this
	 * as a key attribute, this will be the same as the corresponding
	 * manifested instance.  .
	 * 
	 * @param pDescription
	 *            pDescription
	 */
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Gets The Description property provides additional annotation related to
	 * this instance. A description should always be provided. If using this
	 * as a key attribute, this will be the same as the corresponding
	 * manifested instance.  .
	 * 
	 * @return Type = String
	 */
	@Override
	public String getDescription() {
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	/**
	 * Sets The user-friendly name of the instance..
	 * 
	 * @param pElementName
	 *            pElementName
	 */
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Gets The user-friendly name of the instance..
	 * 
	 * @return Type = String
	 */
	@Override
	public String getElementName() {
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/********************************************************
	 * 
	 * Other
	 * 
	 ********************************************************/

	public void initialize(ProviderHandle pHandle) throws WBEMException {
		// TODO - Perform additional/customized initialization as required
	}
	

   /**
    * Only SoftwareElementState, TargetOperatingSystem and CheckMode are retyped in the instance
    * body. String properties such as MinimumVersion and MaximumVersion keep the values they
    * arrived with.
    */
   private void typeConversion(CIMInstance pInstance) {

      CIMProperty<?>[] propList =
         {
               new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),

               new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),

               new CIMProperty(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CHECKMODE))
         };

      CIMInstance tempInst = pInstance.deriveInstance(propList);

      // Key values are read again from pInstance, not from tempInst. They still match propList
      // because the same helper methods produce them.
      CIMProperty<?>[] keyProps = 
         {

               new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),

               new CIMProperty(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),

               new CIMProperty(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),

               new CIMProperty(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),

               new CIMProperty(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),

               new CIMProperty(CPN_CHECKID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CHECKID))
         };

      CIMObjectPath op = pInstance.getObjectPath();
      // Scheme, host, port, namespace, class name and schema name are copied from the incoming
      // path; only the six keys are replaced.
      CIMObjectPath derivedOP =
            new CIMObjectPath(
                  op.getScheme(),
                  op.getHost(),
                  op.getPort(),
                  op.getNamespace(),
                  op.getObjectName(),
                  keyProps,
                  op.getXmlSchemaName());

      // The path is applied after the property conversion, so the stored instance carries both
      // typed values and typed keys.
      setCIMInstance(tempInst.deriveInstance(derivedOP));
   }



	/*
	 * This method is used to extract the string property value from the
	 * instance object
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {

		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A non-String value fails this cast and gives null, so that key ends up null in
				// the rebuilt path.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return (propertyValue);
	}

	/*
	 * This method is used to extract the UnsignedInteger16 property value
	 * from the instance object
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Already typed values pass through unchanged. Anything else must be a decimal string
			// from 0 to 65535: "2" gives 2, while "70000", "-1" or "abc" print a stack trace and
			// give null.
			if (property.getValue() instanceof UnsignedInteger16) {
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

		return (propertyValue);
	}


	/*
	 * This method is used to extract the Boolean property value from the
	 * instance object
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) 
    {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) 
		{
			if (property.getValue() instanceof Boolean)
			{
				propertyValue = (Boolean) property.getValue();
			} 
			else
			{
				try
				{
					String strValue = (String) property.getValue();
					// new Boolean(String) gives true only for "true" in any letter case; "yes" and
					// "1" give false. A missing property or a present property with a null value
					// yields null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} 
				catch (Throwable th)
				{
					th.printStackTrace();
				}
			}
		}

		return (propertyValue);
	}




    // Additional generated functions for method support

   @Override
   public UnsignedInteger32 invoke() throws WBEMException {



      try
      {
         // No input arguments are sent and no array receives output parameters, so only the
         // method's return value reaches the caller.
         CIMArgument<?>[] inParams = null;
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         // Runs against the stored instance's path, which for WSMan clients is the path rebuilt in
         // typeConversion.
         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);


         // A return value that is not an UnsignedInteger32 fails this cast, and the caller sees
         // CIM_ERR_FAILED.
         return((UnsignedInteger32)obj);
      }
      catch(Throwable t)
      {
         // Every failure, including a WBEMException raised by the server, is rethrown as a plain
         // CIM_ERR_FAILED. The original error code and cause are dropped.
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

   /**
    * The call matches invoke() except for the method name "InvokeOnSystem" and pTargetSystem, which
    * is sent as the TargetSystem argument.
    */
   @Override
   public UnsignedInteger32 invokeOnSystem(javax.cim.CIMObjectPath pTargetSystem) throws WBEMException {

      try
      {
         CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
         CIMArgument<?>[] outParams = null;
         Object obj = null;

         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);

         return((UnsignedInteger32)obj);
      }
      catch(Throwable t)
      {
         throw new WBEMException(WBEMException.CIM_ERR_FAILED);
      }
   }

}
