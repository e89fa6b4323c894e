/*
 * Wraps a CIM action instance identified by six keys (Name, Version, SoftwareElementState,
 * SoftwareElementID, TargetOperatingSystem, ActionID), with typed setters and getters for eleven
 * string and uint16 properties and two remote calls, Invoke and InvokeOnSystem. The constructor
 * either stores the instance as given or, for a client whose toString names WSManClient, runs
 * typeConversion. That step turns the three uint16 properties from strings into UnsignedInteger16
 * and rebuilds the object path from the six keys. Both remote calls address the stored instance's
 * object path.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

public class Action extends com.cisco.dcbu.smis.client.CIMBase implements 
com.cisco.dcbu.smis.client.cim.CIM_Action{
	private static final String mClassVersion="2.17.1";

		/**
		 * The order here matches the keyProps array in typeConversion; keep both lists naming the
		 * same six properties so the rebuilt path carries every key.
		 */
		private static final String mKeys[] = 
			{
				"Name",
				"Version",
				"SoftwareElementState",
				"SoftwareElementID",
				"TargetOperatingSystem",
				"ActionID",
			};

	private static final String 
    CPN_NAME="Name"
    ,
    CPN_VERSION="Version"
    ,
    CPN_SOFTWAREELEMENTSTATE="SoftwareElementState"
    ,
    CPN_SOFTWAREELEMENTID="SoftwareElementID"
    ,
    CPN_TARGETOPERATINGSYSTEM="TargetOperatingSystem"
    ,
    CPN_ACTIONID="ActionID"
    ,
    CPN_DIRECTION="Direction"
    ,
    CPN_INSTANCEID="InstanceID"
    ,
    CPN_CAPTION="Caption"
    ,
    CPN_DESCRIPTION="Description"
    ,
    CPN_ELEMENTNAME="ElementName"
    	;


/**
 * Public Constructor
 **/
public Action(javax.wbem.client.WBEMClient     pWBEMClient, 
              javax.cim.CIMInstance    pCIMInstance)
{
    super(pWBEMClient,pCIMInstance);
   // Detection rests on the client's toString text. If uint16 values arrive as strings from a
   // client that does not match, they are stored unconverted and the typed getters below would
   // fail their casts.
   if (pWBEMClient.toString().contains("WSManClient")) {
        typeConversion(pCIMInstance);
    } else {
        setCIMInstance(pCIMInstance);
    }
}

/**
 * See {@link CIMBase#getClassVersion()}.
 **/
public String getClassVersion()
{
    return mClassVersion;
}


/**
 * See {@link CIMBase#getKeyPropertyNames()}.
 **/
public String[] getKeyPropertyNames()
{
    return mKeys;
}


public void setName(String pName) throws IllegalArgumentException{
	// As in every setter here, null is rejected with IllegalArgumentException before
	// setPropertyValue is reached.
	if (pName==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_NAME,
					javax.cim.CIMDataType.STRING_T,
					pName);
}

public String getName(){
	return (String)mCimInstance.getPropertyValue(CPN_NAME);
}

public void setVersion(String pVersion) throws IllegalArgumentException{
	if (pVersion==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_VERSION,
					javax.cim.CIMDataType.STRING_T,
					pVersion);
}

public String getVersion(){
	return (String)mCimInstance.getPropertyValue(CPN_VERSION);
}

public void setSoftwareElementState(javax.cim.UnsignedInteger16 pSoftwareElementState) throws IllegalArgumentException{
	// uint16 values travel as UnsignedInteger16 and are written with UINT16_T, so the range 0 to
	// 65535 is enforced by that type rather than here.
	if (pSoftwareElementState==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_SOFTWAREELEMENTSTATE,
					javax.cim.CIMDataType.UINT16_T,
					pSoftwareElementState);
}

public javax.cim.UnsignedInteger16 getSoftwareElementState(){
	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
}

public void setSoftwareElementID(String pSoftwareElementID) throws IllegalArgumentException{
	if (pSoftwareElementID==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_SOFTWAREELEMENTID,
					javax.cim.CIMDataType.STRING_T,
					pSoftwareElementID);
}

public String getSoftwareElementID(){
	return (String)mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
}

public void setTargetOperatingSystem(javax.cim.UnsignedInteger16 pTargetOperatingSystem) throws IllegalArgumentException{
	if (pTargetOperatingSystem==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_TARGETOPERATINGSYSTEM,
					javax.cim.CIMDataType.UINT16_T,
					pTargetOperatingSystem);
}

public javax.cim.UnsignedInteger16 getTargetOperatingSystem(){
	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
}

public void setActionID(String pActionID) throws IllegalArgumentException{
	if (pActionID==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_ACTIONID,
					javax.cim.CIMDataType.STRING_T,
					pActionID);
}

public String getActionID(){
	return (String)mCimInstance.getPropertyValue(CPN_ACTIONID);
}

public void setDirection(javax.cim.UnsignedInteger16 pDirection) throws IllegalArgumentException{
	if (pDirection==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_DIRECTION,
					javax.cim.CIMDataType.UINT16_T,
					pDirection);
}

public javax.cim.UnsignedInteger16 getDirection(){
	return (javax.cim.UnsignedInteger16)mCimInstance.getPropertyValue(CPN_DIRECTION);
}

public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
	if (pInstanceID==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_INSTANCEID,
					javax.cim.CIMDataType.STRING_T,
					pInstanceID);
}

public String getInstanceID(){
	return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
}

public void setCaption(String pCaption) throws IllegalArgumentException{
	if (pCaption==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_CAPTION,
					javax.cim.CIMDataType.STRING_T,
					pCaption);
}

public String getCaption(){
	return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
}

public void setDescription(String pDescription) throws IllegalArgumentException{
	if (pDescription==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_DESCRIPTION,
					javax.cim.CIMDataType.STRING_T,
					pDescription);
}

public String getDescription(){
	return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
}

public void setElementName(String pElementName) throws IllegalArgumentException{
	if (pElementName==null) throw new IllegalArgumentException();
	setPropertyValue(
					CPN_ELEMENTNAME,
					javax.cim.CIMDataType.STRING_T,
					pElementName);
}

public String getElementName(){
	return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
}


    /**
     * Called by the WBEM Server when it initializes this MOF Provider.
     **/
    public void initialize(javax.wbem.provider.ProviderHandle pHandle)
        throws javax.wbem.WBEMException
    {
    }

/**
 * Derives the CIMInstance from the existing one for WSMAN clients, converting string property values back to their CIM types.
*/
	private void typeConversion(javax.cim.CIMInstance    pInstance){
		// properties whose values need type conversion
		javax.cim.CIMProperty [] propList =
			{
			new javax.cim.CIMProperty(CPN_SOFTWAREELEMENTSTATE,javax.cim.CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_SOFTWAREELEMENTSTATE)),
			new javax.cim.CIMProperty(CPN_TARGETOPERATINGSYSTEM,javax.cim.CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_TARGETOPERATINGSYSTEM)),
			new javax.cim.CIMProperty(CPN_DIRECTION,javax.cim.CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_DIRECTION)),
			};

		// Only the three uint16 properties are listed for the derived instance; the string
		// properties need no conversion and are left out.
		javax.cim.CIMInstance tempInst = pInstance.deriveInstance(propList);

		
		// SoftwareElementState and TargetOperatingSystem are both keys and uint16, so each is
		// converted twice: once for the instance body and once for the path, with each call
		// reading pInstance afresh.
		javax.cim.CIMProperty [] keyProps =
			{
				new javax.cim.CIMProperty(CPN_NAME,javax.cim.CIMDataType.STRING_T,getStringValue(pInstance,CPN_NAME)),
				new javax.cim.CIMProperty(CPN_VERSION,javax.cim.CIMDataType.STRING_T,getStringValue(pInstance,CPN_VERSION)),
				new javax.cim.CIMProperty(CPN_SOFTWAREELEMENTSTATE,javax.cim.CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_SOFTWAREELEMENTSTATE)),
				new javax.cim.CIMProperty(CPN_SOFTWAREELEMENTID,javax.cim.CIMDataType.STRING_T,getStringValue(pInstance,CPN_SOFTWAREELEMENTID)),
				new javax.cim.CIMProperty(CPN_TARGETOPERATINGSYSTEM,javax.cim.CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance,CPN_TARGETOPERATINGSYSTEM)),
				new javax.cim.CIMProperty(CPN_ACTIONID,javax.cim.CIMDataType.STRING_T,getStringValue(pInstance,CPN_ACTIONID)),
			};
			
		javax.cim.CIMObjectPath op = pInstance.getObjectPath();
		
		// Scheme, host, port, namespace, class name and schema name are copied from the old path;
		// only the key list is replaced by the typed keyProps.
		javax.cim.CIMObjectPath derivedOP = new javax.cim.CIMObjectPath(op.getScheme(),
					op.getHost(),
					op.getPort(),
					op.getNamespace(),
					op.getObjectName(),
					keyProps,
					op.getXmlSchemaName());
	setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	* Returns the String value from the CIMInstance
	**/
	private String getStringValue(javax.cim.CIMInstance pInstance,String pPropName){
		String propertyValue = null;
		javax.cim.CIMProperty property = pInstance.getProperty(pPropName);
		if(property != null){
			try{
				// A non-String value makes the cast throw; the error is printed and null is
				// returned, as for a missing property.
				propertyValue = (String)property.getValue();
			}catch(Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	* Returns the UnsignedInteger16 value from the CIMInstance
	**/
	private javax.cim.UnsignedInteger16 getUnsignedInteger16Value(javax.cim.CIMInstance pInstance,String pPropName){
		javax.cim.UnsignedInteger16 propertyValue = null;
		javax.cim.CIMProperty property = pInstance.getProperty(pPropName);
		if(property != null){
			// An existing UnsignedInteger16 is reused, and a string is parsed: "3" becomes 3,
			// while "70000" lies above 65535, makes the constructor throw, and yields null after
			// the error is printed.
			if (property.getValue() instanceof javax.cim.UnsignedInteger16) 
				propertyValue = (javax.cim.UnsignedInteger16)property.getValue();
			else{
				try{
					String strValue = (String)property.getValue();
                    propertyValue = new javax.cim.UnsignedInteger16(strValue);
				}catch(Throwable th){
					th.printStackTrace();
				}
				
			}
		}
		return propertyValue;
	}

public javax.cim.UnsignedInteger32 invoke() throws javax.wbem.WBEMException{
			try{
				// Invoke takes no inputs, and with outParams null no output arguments are
				// collected; only the return value is used.
				javax.cim.CIMArgument [] inParams = null;
				javax.cim.CIMArgument [] outParams = null;
				Object obj = null;
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"Invoke",inParams,outParams);
				// The return value is cast to UnsignedInteger32; any other type throws
				// ClassCastException, which the catch below turns into CIM_ERR_FAILED.
				return (javax.cim.UnsignedInteger32)obj;
			}catch(Throwable t){
				// Every Throwable, including a WBEMException from invokeMethod, is replaced by a
				// new WBEMException with CIM_ERR_FAILED, so callers see only that code and not the
				// original error.
				throw new javax.wbem.WBEMException(javax.wbem.WBEMException.CIM_ERR_FAILED);
			}
	}

public javax.cim.UnsignedInteger32 invokeOnSystem(javax.cim.CIMObjectPath pTargetSystem) throws javax.wbem.WBEMException{
			try{
				// The argument's data type is a reference to the class named in pTargetSystem. A
				// null pTargetSystem throws here, which also ends as CIM_ERR_FAILED.
				javax.cim.CIMArgument [] inParams = { new javax.cim.CIMArgument("TargetSystem", new javax.cim.CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
				javax.cim.CIMArgument [] outParams = null;
				Object obj = null;
				// Calls "InvokeOnSystem" on this instance's path, with TargetSystem as its input.
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),"InvokeOnSystem",inParams,outParams);
				return (javax.cim.UnsignedInteger32)obj;
			}catch(Throwable t){
				// As in invoke, any failure, whether from building the argument, the remote call
				// or the cast, is reported only as CIM_ERR_FAILED.
				throw new javax.wbem.WBEMException(javax.wbem.WBEMException.CIM_ERR_FAILED);
			}
	}

}
