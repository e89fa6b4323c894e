/*
 * Wraps one CIM_CopyFileAction instance, obtained through a WBEMClient, behind typed getters and
 * setters, and forwards its two extrinsic methods to the server. The constructor decides which
 * instance is kept: for a client whose string form contains "WSManClient" it first runs
 * typeConversion, which turns string-valued Boolean and 16-bit unsigned properties into those CIM
 * types and rebuilds the object path from the six key properties; for any other client the
 * instance is kept as given. Each getter reads from the inherited mCimInstance, and each setter
 * rejects null before calling the inherited setPropertyValue, so that instance is the state every
 * member shares. invoke and invokeOnSystem address the server by that instance's object path.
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

/**
 * Typed view of a CIM_CopyFileAction instance; the property name constants below must match the
 * CIM property names exactly, since every lookup and update is made by that string.
 */
public class CopyFileAction extends CIMBase implements CIM_CopyFileAction {

	/* CIM_CopyFileAction class version. */
	private static final String mClassVersion = "2.6.0";

	/* Key property names of CopyFileAction class. */
	private static final String[] mKeys = {"Name", "Version","SoftwareElementState", "SoftwareElementID", "TargetOperatingSystem", "ActionID", };

	/* Property names of CopyFileAction class. */
	private static final String CPN_SOURCE = "Source";
	private static final String CPN_DESTINATION = "Destination";
	/**
	 * DeleteAfterCopy is the only Boolean property, and typeConversion parses it from text when
	 * needed.
	 */
	private static final String CPN_DELETEAFTERCOPY = "DeleteAfterCopy";
	/**
	 * Name through ActionID are the same six keys as mKeys, in the same order typeConversion uses
	 * to rebuild the object path.
	 */
	private static final String CPN_NAME = "Name";
	private static final String CPN_VERSION = "Version";
	/**
	 * SoftwareElementState, TargetOperatingSystem and Direction are the uint16 properties that
	 * typeConversion parses; the first two are also keys, Direction is not.
	 */
	private static final String CPN_SOFTWAREELEMENTSTATE = "SoftwareElementState";
	private static final String CPN_SOFTWAREELEMENTID = "SoftwareElementID";
	private static final String CPN_TARGETOPERATINGSYSTEM = "TargetOperatingSystem";
	private static final String CPN_ACTIONID = "ActionID";
	private static final String CPN_DIRECTION = "Direction";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";


	/**
	 * Constructor of CopyFileAction object. 
	 * 
	 * @param pWBEMClient the WBEMClient object
	 * @param pCIMInstance the CIMInstance object
	 */
	public CopyFileAction(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The branch below then sets the instance this object works on, either the converted copy
		// or the instance as passed.
		super(pWBEMClient, pCIMInstance);

		// The client kind is detected from its toString text; a client matching "WSManClient" is
		// treated as delivering values as strings, which the getters' casts to Boolean and
		// UnsignedInteger16 could not use without conversion.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			this.setCIMInstance(pCIMInstance);
		}
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getClassVersion()
	 */
	public String getClassVersion() {
		return mClassVersion;
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames() {
		// Returns the shared static array itself, so a caller that writes into it changes the key
		// list seen by every instance.
		return mKeys;
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setSource(java.lang.String)
	 */
	public void setSource(String pSource) throws IllegalArgumentException {
		// Null is refused here as in every setter, so no setter can clear a property; an empty
		// string is accepted.
		if(pSource == null) {
			throw new IllegalArgumentException();
		}

		// Properties are written with an explicit CIM type so that the stored value matches the
		// type the getter casts to.
		this.setPropertyValue(CPN_SOURCE, CIMDataType.STRING_T, pSource);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getSource()
	 */
	public String getSource() {
		// The cast throws ClassCastException if the stored value has any type other than String.
		return (String)this.mCimInstance.getPropertyValue(CPN_SOURCE);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setDestination(java.lang.String)
	 */
	public void setDestination(String pDestination) throws IllegalArgumentException {
		if(pDestination == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_DESTINATION, CIMDataType.STRING_T, pDestination);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getDestination()
	 */
	public String getDestination() {
		return (String)this.mCimInstance.getPropertyValue(CPN_DESTINATION);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setDeleteAfterCopy(java.lang.Boolean)
	 */
	public void setDeleteAfterCopy(Boolean pDeleteAfterCopy) throws IllegalArgumentException {
		if(pDeleteAfterCopy == null) {
			throw new IllegalArgumentException();
		}

		// Stored as BOOLEAN_T, the same type typeConversion produces, so getDeleteAfterCopy's cast
		// holds for values from either constructor path.
		this.setPropertyValue(CPN_DELETEAFTERCOPY, CIMDataType.BOOLEAN_T, pDeleteAfterCopy);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getDeleteAfterCopy()
	 */
	public Boolean getDeleteAfterCopy() {
		return (Boolean)this.mCimInstance.getPropertyValue(CPN_DELETEAFTERCOPY);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setName(java.lang.String)
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if(pName == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getName()
	 */
	public String getName() {
		return (String)this.mCimInstance.getPropertyValue(CPN_NAME);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setVersion(java.lang.String)
	 */
	public void setVersion(String pVersion) throws IllegalArgumentException {
		if(pVersion == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_VERSION, CIMDataType.STRING_T, pVersion);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getVersion()
	 */
	public String getVersion() {
		return (String)this.mCimInstance.getPropertyValue(CPN_VERSION);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setSoftwareElementState(UnsignedInteger16)
	 */
	public void setSoftwareElementState(UnsignedInteger16 pSoftwareElementState) throws IllegalArgumentException {
		if(pSoftwareElementState == null) {
			throw new IllegalArgumentException();
		}

		// UINT16_T keeps this key in step with typeConversion, which also yields UnsignedInteger16
		// for it.
		this.setPropertyValue(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, pSoftwareElementState);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getSoftwareElementState()
	 */
	public UnsignedInteger16 getSoftwareElementState() {
		return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTSTATE);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setSoftwareElementID(java.lang.String)
	 */
	public void setSoftwareElementID(String pSoftwareElementID) throws IllegalArgumentException {
		if(pSoftwareElementID == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, pSoftwareElementID);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getSoftwareElementID()
	 */
	public String getSoftwareElementID() {
		return (String)this.mCimInstance.getPropertyValue(CPN_SOFTWAREELEMENTID);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setTargetOperatingSystem(UnsignedInteger16)
	 */
	public void setTargetOperatingSystem(UnsignedInteger16 pTargetOperatingSystem) throws IllegalArgumentException {
		if(pTargetOperatingSystem == null) {
			throw new IllegalArgumentException();
		}

		// Same uint16 typing as SoftwareElementState, since this key is rebuilt the same way in
		// typeConversion.
		this.setPropertyValue(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, pTargetOperatingSystem);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getTargetOperatingSystem()
	 */
	public UnsignedInteger16 getTargetOperatingSystem() {
		return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_TARGETOPERATINGSYSTEM);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setActionID(java.lang.String)
	 */
	public void setActionID(String pActionID) throws IllegalArgumentException {
		if(pActionID == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_ACTIONID, CIMDataType.STRING_T, pActionID);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getActionID()
	 */
	public String getActionID() {
		return (String)this.mCimInstance.getPropertyValue(CPN_ACTIONID);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setDirection(UnsignedInteger16)
	 */
	public void setDirection(UnsignedInteger16 pDirection) throws IllegalArgumentException {
		if(pDirection == null) {
			throw new IllegalArgumentException();
		}

		// Direction is not a key, so it is converted in typeConversion's property list but left
		// out of the rebuilt object path.
		this.setPropertyValue(CPN_DIRECTION, CIMDataType.UINT16_T, pDirection);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getDirection()
	 */
	public UnsignedInteger16 getDirection() {
		return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_DIRECTION);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setInstanceID(java.lang.String)
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getInstanceID()
	 */
	public String getInstanceID() {
		return (String)this.mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setCaption(java.lang.String)
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if(pCaption == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getCaption()
	 */
	public String getCaption() {
		return (String)this.mCimInstance.getPropertyValue(CPN_CAPTION);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setDescription(java.lang.String)
	 */
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if(pDescription == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getDescription()
	 */
	public String getDescription() {
		return (String)this.mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#setElementName(java.lang.String)
	 */
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if(pElementName == null) {
			throw new IllegalArgumentException();
		}

		this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#getElementName()
	 */
	public String getElementName() {
		return (String)this.mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}




	/*
	 * No initialization is needed.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}




	/*
	 * Converts the type of the properties.
	 * 
	 * @param pInstance the CIM instance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only the four non-string properties are converted; String properties stay as the WS-Man
		// instance holds them. Each helper returns null for an absent or unparsable value, so such
		// a property becomes a typed property with a null value.
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty<Boolean>(CPN_DELETEAFTERCOPY, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_DELETEAFTERCOPY)),
				new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
				new CIMProperty<UnsignedInteger16>(CPN_DIRECTION, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DIRECTION))
		};

		// Set another CIMInstance
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Rebuild ObjectPath and set for CIMInstance
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
				new CIMProperty<String>(CPN_VERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_VERSION)),
				new CIMProperty<UnsignedInteger16>(CPN_SOFTWAREELEMENTSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SOFTWAREELEMENTSTATE)),
				new CIMProperty<String>(CPN_SOFTWAREELEMENTID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SOFTWAREELEMENTID)),
				new CIMProperty<UnsignedInteger16>(CPN_TARGETOPERATINGSYSTEM, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_TARGETOPERATINGSYSTEM)),
				new CIMProperty<String>(CPN_ACTIONID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_ACTIONID))
		};

		// The path is rebuilt so that its keys carry the same typed values as the converted
		// properties; scheme, host, port, namespace, class name and XML schema name are copied
		// unchanged, and only the key list is replaced with the six keys built above from the
		// original instance.
		CIMObjectPath op = pInstance.getObjectPath();		
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The properties are replaced first and the new path is attached to that result; only this
		// final instance is stored, never pInstance itself.
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}




	/*
	 * A convenience method to get Boolean value of a property by the property name.
	 * 
	 * @param pInstance the CIM instance
	 * @param pPropName the property name
	 * 
	 * @return the Boolean value of a property; null in case the value is null
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {

		// Stays null when the property is absent, its value is null, or the value is neither a
		// Boolean nor a String.
		Boolean propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {

			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue(); 
					// new Boolean(String) yields true only for "true" in any letter case, so
					// "TRUE" gives true while "yes" or "1" gives false.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th){ 
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}




	/*
	 * A convenience method to get String value of a property by the property name.
	 * 
	 * @param pInstance the CIM instance
	 * @param pPropName the property name
	 * 
	 * @return the String value of a property; null in case the value is null
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {

		String propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				// A non-String value raises ClassCastException here, which is printed and yields
				// null; a null value passes the cast and is returned as null.
				propertyValue = (String) property.getValue();
			} catch (Throwable th){ 
				th.printStackTrace();
			}
		}

		return propertyValue;
	}




	/*
	 * A convenience method to get UnsignedInteger16 value of a property by the property name.
	 * 
	 * @param pInstance the CIM instance
	 * @param pPropName the property name
	 * 
	 * @return the UnsignedInteger16 value of a property; null in case the value is null
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {

		UnsignedInteger16 propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {

			// Values already of the right type, as from a client other than WS-Man, are kept as
			// they are.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue(); 
					// The string is parsed as a decimal number in 0..65535, so "3" becomes 3,
					// while "70000" or "abc" throw and end as a null result.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th){ 
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}




	/////////////////////////
	// Methods
	/////////////////////////

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#invoke()
	 */
	public UnsignedInteger32 invoke() throws WBEMException {
		try {
			// Invoke takes no input arguments, so null is passed for both argument arrays and no
			// output arguments are collected.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call targets this instance's object path, so on a WS-Man client it uses the path
			// rebuilt by typeConversion.
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
					"Invoke", inParams, outParams);
			// The method result is expected to be an UnsignedInteger32; any other type raises
			// ClassCastException, which the catch below turns into the same generic failure.
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {
			// Every Throwable, including a WBEMException from the server, is replaced by a new
			// CIM_ERR_FAILED exception without the original cause, so callers see CIM_ERR_FAILED
			// whatever went wrong.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}




	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.CIM_CopyFileAction#invokeOnSystem(javax.cim.CIMObjectPath)
	 */
	public UnsignedInteger32 invokeOnSystem(CIMObjectPath pTargetSystem) throws WBEMException {
		try {
			// The single TargetSystem argument is typed as a reference to the target path's own
			// class name; a null pTargetSystem throws NullPointerException here and is reported as
			// CIM_ERR_FAILED.
			CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("TargetSystem", new CIMDataType(pTargetSystem.getObjectName()), pTargetSystem) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(),
					"InvokeOnSystem", inParams, outParams);
			// As in invoke, a result of any type other than UnsignedInteger32 fails the cast and
			// is reported through the catch below.
			return (UnsignedInteger32) obj;
		} catch(Throwable t) {
			// Same wrapping as invoke, so server errors and local errors both surface as
			// CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


}
