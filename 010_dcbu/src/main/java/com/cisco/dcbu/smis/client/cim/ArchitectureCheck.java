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
 * Typed accessors over one CIM_ArchitectureCheck instance. Each setter refuses null, and each
 * getter casts the stored value to the type its setter writes.
 */
public class ArchitectureCheck extends CIMBase implements
		CIM_ArchitectureCheck 
{

	/***************************************************************************
	 *
	 * CLASS CONSTANTS
	 *
	 **************************************************************************/
	private static final String mClassVersion = "2.19.0";
	/**
	 * Key property names, in the same order as the keyProps array built in typeConversion.
	 * getKeyPropertyNames returns this same array on every call, so all instances share it.
	 */
	private static final String[] mKeys = {"Name", "Version", "SoftwareElementState", "SoftwareElementID", "TargetOperatingSystem", "CheckID"
	};
	/**
	 * Both the accessors and typeConversion look properties up by these names, so each must match
	 * the property name the CIM server uses.
	 */
	private static final String CPN_ARCHITECTURETYPE = "ArchitectureType";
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

	/***************************************************************************
	 *
	 * PUBLIC METHODS
	 *
	 **************************************************************************/
	/**
	 * Constructor
	 */
	public ArchitectureCheck(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass receives the raw instance first. The branch below then stores the
		// instance this wrapper actually works on.
		super(pWBEMClient, pCIMInstance);
		// Clients are told apart only by the text of toString(). A client whose string contains
		// "WSManClient" has its string-valued properties converted to typed values; any other
		// client's instance is stored as given.
		if (pWBEMClient.toString().contains("WSManClient")) {
		    typeConversion(pCIMInstance);
		} else {
		    setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Get the version of this class instance.
	 * 
	 * @return the class version
	 */
	public String getClassVersion() {
		return (mClassVersion);
	}

	/**
	 * Returns the names of the key properties in this CIMInstance.
	 * 
	 * @return the names of the key properties
	 */
	public String[] getKeyPropertyNames() {
		return (mKeys);
	}

	/**
	 * Set the ArchitectureType property.
	 * 
	 * @param pArchitectureType
	 *            The ArchitectureType to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pArchitectureType is null
	 */
	public void setArchitectureType(UnsignedInteger16 pArchitectureType)
			throws IllegalArgumentException {
		// Null is refused before anything is written, so these setters never store a null value.
		if (pArchitectureType == null) {
			throw (new IllegalArgumentException());
		}
		// UINT16_T here must agree with the type typeConversion gives this property. Otherwise the
		// two paths would store differently typed values for the same name.
		setPropertyValue(CPN_ARCHITECTURETYPE, CIMDataType.UINT16_T,
				pArchitectureType);
	}

	/**
	 * Get the ArchitectureType property.
	 * 
	 * 
	 * @return the ArchitectureType
	 */
	public UnsignedInteger16 getArchitectureType() {
		// The cast assumes an UnsignedInteger16 is stored, as setArchitectureType and
		// typeConversion both store it.
		return ((UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ARCHITECTURETYPE));
	}

	/**
	 * Set the Name property, a key property.
	 * 
	 * @param pName
	 *            The Name to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pName is null
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Get the Name property.
	 * 
	 * 
	 * @return the Name
	 */
	public String getName() {
		return ((String) mCimInstance.getPropertyValue(CPN_NAME));
	}

	/**
	 * Set the Version property, a key property.
	 * 
	 * @param pVersion
	 *            The Version to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pVersion is null
	 */
	public void setVersion(String pVersion) throws IllegalArgumentException {
		if (pVersion == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}

	/**
	 * Get the Version property.
	 * 
	 * 
	 * @return the Version
	 */
	public String getVersion() {
		return ((String) mCimInstance.getPropertyValue(CPN_VERSION));
	}

	/**
	 * Set the SoftwareElementState property, a key property.
	 * 
	 * @param pSoftwareElementState
	 *            The SoftwareElementState to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pSoftwareElementState is null
	 */
	public void setSoftwareElementState(
			UnsignedInteger16 pSoftwareElementState)
			throws IllegalArgumentException {
		if (pSoftwareElementState == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T,
				pSoftwareElementState);
	}

	/**
	 * Get the SoftwareElementState property.
	 * 
	 * 
	 * @return the SoftwareElementState
	 */
	public UnsignedInteger16 getSoftwareElementState() {
		return ((UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_SOFTWAREELEMENTSTATE));
	}

	/**
	 * Set the SoftwareElementID property, a key property.
	 * 
	 * @param pSoftwareElementID
	 *            The SoftwareElementID to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pSoftwareElementID is null
	 */
	public void setSoftwareElementID(String pSoftwareElementID)
			throws IllegalArgumentException {
		if (pSoftwareElementID == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T,
				pSoftwareElementID);
	}

	/**
	 * Get the SoftwareElementID property.
	 * 
	 * 
	 * @return the SoftwareElementID
	 */
	public String getSoftwareElementID() {
		return ((String) mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID));
	}

	/**
	 * Set the TargetOperatingSystem property, a key property.
	 * 
	 * @param pTargetOperatingSystem
	 *            The TargetOperatingSystem to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pTargetOperatingSystem is null
	 */
	public void setTargetOperatingSystem(
			UnsignedInteger16 pTargetOperatingSystem)
			throws IllegalArgumentException {
		if (pTargetOperatingSystem == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T,
				pTargetOperatingSystem);
	}

	/**
	 * Get the TargetOperatingSystem property.
	 * 
	 * 
	 * @return the TargetOperatingSystem
	 */
	public UnsignedInteger16 getTargetOperatingSystem() {
		return ((UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_TARGETOPERATINGSYSTEM));
	}

	/**
	 * A scalar string that uniquely identifies the Check.
	 * 
	 * @param pCheckID
	 *            The CheckID to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pCheckID is null
	 */
	public void setCheckID(String pCheckID) throws IllegalArgumentException {
		if (pCheckID == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_CHECKID, CIMDataType.STRING_T, pCheckID);
	}

	/**
	 * Get the CheckID property.
	 * 
	 * 
	 * @return the CheckID
	 */
	public String getCheckID() {
		return ((String) mCimInstance.getPropertyValue(CPN_CHECKID));
	}

	/**
	 * Set the CheckMode property.
	 * 
	 * @param pCheckMode
	 *            The CheckMode to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pCheckMode is null
	 */
	public void setCheckMode(Boolean pCheckMode)
			throws IllegalArgumentException {
		if (pCheckMode == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, pCheckMode);
	}

	/**
	 * Get the CheckMode property.
	 * 
	 * 
	 * @return the CheckMode
	 */
	public Boolean getCheckMode() {
		return ((Boolean) mCimInstance.getPropertyValue(CPN_CHECKMODE));
	}

	/**
	 * Set the InstanceID property.
	 * 
	 * @param pInstanceID
	 *            The InstanceID to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pInstanceID is null
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Get the InstanceID property.
	 * 
	 * 
	 * @return the InstanceID
	 */
	public String getInstanceID() {
		return ((String) mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	/**
	 * The Caption property is a short textual description (one- line string) of
	 * the object.
	 * 
	 * @param pCaption
	 *            The Caption to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pCaption is null
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Get the Caption property.
	 * 
	 * 
	 * @return the Caption
	 */
	public String getCaption() {
		return ((String) mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	/**
	 * The Description property provides a textual description of the object.
	 * 
	 * @param pDescription
	 *            The Description to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pDescription is null
	 */
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Get the Description property.
	 * 
	 * 
	 * @return the Description
	 */
	public String getDescription() {
		return ((String) mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	/**
	 * Set the ElementName property, the user-friendly name of this instance.
	 * 
	 * @param pElementName
	 *            The ElementName to set
	 * 
	 * 
	 * @throws IllegalArgumentException
	 *             if pElementName is null
	 */
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw (new IllegalArgumentException());
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Get the ElementName property.
	 * 
	 * 
	 * @return the ElementName
	 */
	public String getElementName() {
		return ((String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/**
	 * Provider handle initialization; currently does nothing.
	 * 
	 * @param pHandle
	 *            The ProviderHandle.
	 * 
	 * @throws WBEMException
	 *             Thrown if there are problems.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance with typed property values and key properties,
	 * for clients that deliver property values as strings.
	 */
	private void typeConversion(CIMInstance pInstance) {
	   
	  // Only the non-string properties are rebuilt, since string values are usable as delivered.
	  // SoftwareElementState and TargetOperatingSystem also appear among the keys below, because
	  // they are both keys and unsigned integers.
	  javax.cim.CIMProperty<?>[] propList = new javax.cim.CIMProperty<?>[]{
	      new CIMProperty<UnsignedInteger16>(CPN_ARCHITECTURETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ARCHITECTURETYPE)),
	      new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
	      new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
	      new CIMProperty<Boolean>(CPN_CHECKMODE, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CHECKMODE)),
	      
	  };
	  
	  // deriveInstance gives a new instance with these four properties replaced by their typed
	  // forms.
	  CIMInstance tempInst = pInstance.deriveInstance(propList);
	  // The keys follow the order of mKeys, and each is re-read from pInstance and given its CIM
	  // type. A key property that is missing or unparsable becomes a key with a null value.
	  javax.cim.CIMProperty<?>[] keyProps = new javax.cim.CIMProperty<?>[]{      
	      new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
	      new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
	      new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
	      new CIMProperty<String>(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),
	      new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
	      new CIMProperty<String>(CPN_CHECKID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CHECKID)),
	      
	  };
	  
	  CIMObjectPath op = pInstance.getObjectPath();
	  // Only the key list changes. Scheme, host, port, namespace, class name and XML schema name
	  // are copied from the original path.
	  CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
	  
	  // The object path is swapped last, so the stored instance carries both the typed properties
	  // and the typed keys.
	  setCIMInstance(tempInst.deriveInstance(derivedOP));

	}

	/**
	 * Returns null when the property is absent or its value cannot be read as a 16-bit unsigned
	 * number. For example "3" gives 3, while "-1", "70000" or "abc" give null after the failure is
	 * printed.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
	  UnsignedInteger16 propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
	    if(property.getValue() instanceof UnsignedInteger16){
	      propertyValue = (UnsignedInteger16) property.getValue();
	    } else {
	      try {
	        // A value that is neither an UnsignedInteger16 nor a String fails this cast. It is
	        // caught like a parse failure and yields null.
	        String strValue = (String)property.getValue();
	        propertyValue = new UnsignedInteger16(strValue);
	      } catch(Throwable th){
	        th.printStackTrace();
	      }
	    }
	  }
	  return propertyValue;
	}
	
	/**
	 * Returns null when the property is absent or its value is not a String. The failed cast is
	 * printed, not thrown.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
	  String propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
	    try {
	      propertyValue = (String)property.getValue();
	    } catch(Throwable th){
	      th.printStackTrace();
	    }
	  }
	  return propertyValue;
	}
	
	/**
	 * Returns null when the property is absent or its value is neither a Boolean nor a String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
	  Boolean propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);
	  if(null != property){
	    if(property.getValue() instanceof Boolean){
	      propertyValue = (Boolean) property.getValue();
	    } else {
	      try {
	        String strValue = (String)property.getValue();
	        // Boolean(String) yields true only for "true" in any letter case. "yes" and "1"
	        // give false; a null value gives null.
	        propertyValue = (null == strValue) ? null : new Boolean(strValue);
	      } catch(Throwable th){
	        th.printStackTrace();
	      }
	    }
	  }
	  return propertyValue;
	}

	/**
	 * Invokes the "Invoke" method on this instance.
	 * 
	 * @return the method's return value
	 * 
	 * @throws WBEMException
	 */
	  public UnsignedInteger32 invoke() throws WBEMException{
	      // Calls the extrinsic method with no input or output arguments. Any failure, including a
	      // return value that is not an UnsignedInteger32, is rethrown as a WBEMException with
	      // CIM_ERR_FAILED, and the original cause is not attached.
	      try
	      {
	         CIMArgument<?>[] inParams = null;
	         CIMArgument<?>[] outParams = null;
	         Object obj = null;
	         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
	         return((UnsignedInteger32)obj);
	      } catch (Throwable t)
	      {
	          throw ( new WBEMException(WBEMException.CIM_ERR_FAILED));
	      }
	  }

	/**
	 * Invokes the "InvokeOnSystem" method on this instance.
	 * 
	 * @param pTargetSystem
	 *            the target system
	 * 
	 * @return the method's return value
	 * 
	 * @throws WBEMException
	 */
	  public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem)
	      throws WBEMException{
	      // Uses the same call pattern as invoke(), but sends TargetSystem; every failure
	      // becomes CIM_ERR_FAILED.
	      try
	      {
	         CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
	         CIMArgument<?>[] outParams = null;
	         Object obj = null;
	         obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);
	         return((UnsignedInteger32)obj);
	      } catch (Throwable t)
	      {
	          throw ( new WBEMException(WBEMException.CIM_ERR_FAILED));
	      }
	  }

}
