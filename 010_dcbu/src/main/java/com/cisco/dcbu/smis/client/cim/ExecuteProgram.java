/*
 * Wraps one CIM_ExecuteProgram instance for a WBEM client. Typed setters and getters read and
 * write named properties on the held instance, and two methods call the provider's Invoke and
 * InvokeOnSystem extrinsic methods on that instance's object path. The constructor decides which
 * instance is held. For a client whose toString mentions WSManClient, it first rebuilds the
 * instance through typeConversion, so numeric properties become UnsignedInteger16 and the object
 * path carries typed key values. For any other client, the instance is kept as given. Every getter
 * and both invocations read mCimInstance, so they see whichever instance the constructor stored.
 */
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

public class ExecuteProgram extends CIMBase implements CIM_ExecuteProgram {
  private static final String mClassVersion = "2.6.0";
  /**
   * Six key property names, matching the keys rebuilt in typeConversion; getKeyPropertyNames hands
   * out this same array, so callers share it.
   */
  private static final String[] mKeys = {
  		"Name", 
		"Version", 
		"SoftwareElementState", 
		"SoftwareElementID", 
		"TargetOperatingSystem", 
		"ActionID",
  	};

  private static final String CPN_PROGRAMPATH = "ProgramPath";
  private static final String CPN_COMMANDLINE = "CommandLine";
  private static final String CPN_NAME = "Name";
  private static final String CPN_VERSION = "Version";
  private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
  private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
  private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
  private static final String CPN_ACTIONID = "ActionID";
  private static final String CPN_DIRECTION = "Direction";
  private static final String CPN_INSTANCEID = "InstanceID";
  private static final String CPN_CAPTION = "Caption";
  private static final String CPN_DESCRIPTION = "Description";
  private static final String CPN_ELEMENTNAME = "ElementName";

  /** Constructor. */
  public ExecuteProgram(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
    // Get everything setup
    super(pWBEMClient, pCIMInstance);
    
    // Check for WSManClient
    if (pWBEMClient.toString().contains("WSManClient")) {
    	// On the WS-Management path, the instance stored by the superclass constructor is replaced
    	// with one whose key and numeric properties carry their CIM types.
    	typeConversion(pCIMInstance);
    } else {
    	// Other clients' instances are stored unchanged, with whatever value types they arrived
    	// with.
    	setCIMInstance(pCIMInstance);
    }
  } // end ctor

  @Override
  public String getClassVersion() {
    return mClassVersion;
  }

  @Override
  public String[] getKeyPropertyNames() {
    return mKeys;
  }

  // ProgramPath
  @Override
  public void setProgramPath(String pProgramPath) throws IllegalArgumentException {
    // Like every setter in this class, this rejects null before the instance is touched, so a
    // property can't be cleared through these methods.
    if(pProgramPath == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_PROGRAMPATH, CIMDataType.STRING_T, pProgramPath);
  }

  @Override
  public String getProgramPath() {
    // getPropertyValue gives null when the property is absent; a value of another type fails the
    // cast with ClassCastException.
    return (String)mCimInstance.getPropertyValue(CPN_PROGRAMPATH);
  }

  // CommandLine
  @Override
  public void setCommandLine(String pCommandLine) throws IllegalArgumentException {
    if(pCommandLine == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_COMMANDLINE, CIMDataType.STRING_T, pCommandLine);
  }

  @Override
  public String getCommandLine() {
    return (String)mCimInstance.getPropertyValue(CPN_COMMANDLINE);
  }

  // Name
  @Override
  public void setName(String pName) throws IllegalArgumentException {
    if(pName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
  }

  @Override
  public String getName() {
    return (String)mCimInstance.getPropertyValue(CPN_NAME);
  }

  // Version
  @Override
  public void setVersion(String pVersion) throws IllegalArgumentException {
    if(pVersion == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
  }

  @Override
  public String getVersion() {
    return (String)mCimInstance.getPropertyValue(CPN_VERSION);
  }

  // SoftwareElementState
  @Override
  public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState) throws IllegalArgumentException {
    if(pSoftwareElementState == null) {
      throw new IllegalArgumentException();
    }
    // Numeric properties are written as UINT16 to match the UnsignedInteger16 the getters cast to.
    setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
  }

  @Override
  public UnsignedInteger16 getSoftwareElementState() {
    // On WS-Management clients this cast relies on typeConversion having already turned a string
    // value into UnsignedInteger16.
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
  }

  // SoftwareElementID
  @Override
  public void setSoftwareElementID(String pSoftwareElementID) throws IllegalArgumentException {
    if(pSoftwareElementID == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
  }

  @Override
  public String getSoftwareElementID() {
    return (String)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
  }

  // TargetOperatingSystem
  @Override
  public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem) throws IllegalArgumentException {
    if(pTargetOperatingSystem == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
  }

  @Override
  public UnsignedInteger16 getTargetOperatingSystem() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
  }

  // ActionID
  @Override
  public void setActionID(String pActionID) throws IllegalArgumentException {
    if(pActionID == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ACTIONID, CIMDataType.STRING_T, pActionID);
  }

  @Override
  public String getActionID() {
    return (String)mCimInstance.getPropertyValue(CPN_ACTIONID);
  }

  // Direction
  @Override
  public void setDirection(UnsignedInteger16 pDirection) throws IllegalArgumentException {
    if(pDirection == null) {
      throw new IllegalArgumentException();
    }
    // Direction is not a key, so typeConversion retypes it in the property list but leaves it out
    // of the object path.
    setPropertyValue(CPN_DIRECTION, CIMDataType.UINT16_T, pDirection);
  }

  @Override
  public UnsignedInteger16 getDirection() {
    return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DIRECTION);
  }

  // InstanceID
  @Override
  public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
    if(pInstanceID == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
  }

  @Override
  public String getInstanceID() {
    return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
  }

  // Caption
  @Override
  public void setCaption(String pCaption) throws IllegalArgumentException {
    if(pCaption == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
  }

  @Override
  public String getCaption() {
    return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
  }

  // Description
  @Override
  public void setDescription(String pDescription) throws IllegalArgumentException {
    if(pDescription == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
  }

  @Override
  public String getDescription() {
    return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
  }

  // ElementName
  @Override
  public void setElementName(String pElementName) throws IllegalArgumentException {
    if(pElementName == null) {
      throw new IllegalArgumentException();
    }
    setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
  }

  @Override
  public String getElementName() {
    return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
  }

  /**
   * Empty; no setup is performed.
   */
  public void initialize(ProviderHandle pHandle) throws WBEMException {
  }

	/***
	 * WS management has issues with keys, so fix them as necessary
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// First the property list
		CIMProperty<?>[] propList = {
				new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
				new CIMProperty<UnsignedInteger16>(CPN_DIRECTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DIRECTION)),
		};

		// Properties are retyped first: SoftwareElementState, TargetOperatingSystem and Direction
		// are rebuilt as UINT16 in a derived copy, and a property that is missing or fails to
		// convert is given a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Then the Key list
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
				new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
				new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
				new CIMProperty<String>(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),
				new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
				new CIMProperty<String>(CPN_ACTIONID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ACTIONID)),
		};
		CIMObjectPath op = pInstance.getObjectPath();
		// The new path keeps the original scheme, host, port, namespace, class name and XML schema
		// but swaps in the six typed keys. Key values are read from pInstance, which yields the
		// same results as tempInst because the same converters run on the same input.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The typed path is applied last, to the already retyped copy, so the stored instance has
		// both typed properties and typed keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		// A missing property gives null. A value that is not a String fails the cast, is printed
		// as a stack trace, and also gives null.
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

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Values already typed pass through. Otherwise the value is read as a decimal string,
			// so "3" becomes UnsignedInteger16 3. A non-String, non-numeric text or a number
			// outside 0..65535 such as "70000" throws, is printed, and leaves null.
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
		return propertyValue;
	}

  /**
   * Invoke the method
   */
  @Override
  public UnsignedInteger32 invoke() throws WBEMException {
    try {
      // In/out params
      CIMArgument<?>[] inParams = null;
      CIMArgument<?>[] outParams = null;
      Object obj = null;
  
      // Let her rip
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Invoke", inParams, outParams);
      // The method's return value is cast to UnsignedInteger32; any other type fails the cast
      // inside the try.
      return (UnsignedInteger32) obj;
    }
    catch(Throwable t) {
      // Any failure, from the client call or the cast, surfaces as a WBEMException with
      // CIM_ERR_FAILED, and the original exception is not attached.
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  /**
   * Invoke the method
   */
  @Override
  public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem) throws WBEMException  {
    // Calls "InvokeOnSystem" on this instance's object path with TargetSystem as input and no
    // output arguments.
    try {
      // In/out params
      CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
      CIMArgument<?>[] outParams = null;
      Object obj = null;
  
      // Let her rip
      obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "InvokeOnSystem", inParams, outParams);
      // As in invoke, the result is cast to UnsignedInteger32. Any failure becomes CIM_ERR_FAILED,
      // including a null pTargetSystem while the TargetSystem argument is built, since its
      // reference type is taken from the target's class name.
      return (UnsignedInteger32) obj;
    }
    catch(Throwable t) {
      throw new WBEMException(WBEMException.CIM_ERR_FAILED);
    }
  }

  
}
