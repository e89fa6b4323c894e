package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * A LabelReaderStatInfo represents the statistics for the LabelReader interface.
 *
 * @version 2.6.0
 */
public class LabelReaderStatInfo extends CIMBase implements CIM_LabelReaderStatInfo
{
	// This class version.
	private static final String mClassVersion = "2.6.0";

	/**
	 * These names must match the instance's property names exactly. The six listed in mKeys must
	 * stay in step with the key properties rebuilt in typeConversion.
	 */
	private static final String CPN_SCANSUCCESSES = "ScanSuccesses";
	private static final String CPN_SCANFAILURES = "ScanFailures";
	private static final String CPN_SCANRETRIES = "ScanRetries";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_DEVICECREATIONCLASSNAME = "DeviceCreationClassName";
	private static final String CPN_DEVICEID = "DeviceID";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	// Create an array and add the names of key properties.
	private static final String[] mKeys = new String[] {CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME, CPN_DEVICECREATIONCLASSNAME, CPN_DEVICEID, CPN_CREATIONCLASSNAME, CPN_NAME};

	/**
	 * Create a LabelReaderStatInfo from a CIMInstance.
	 */
	public LabelReaderStatInfo(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Getters read the instance passed to setCIMInstance below. For a WS-Management client
		// that is the converted copy, not pCIMInstance itself.
		super(pWBEMClient, pCIMInstance);

		//With a WS-Management client, property values may arrive as "String"
		//instead of their CIM types, hence they are converted into the
		//declared CIM types before the instance is stored.
		if(pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}


	/**
	 * Return the version of this class.
	 */
	public String getClassVersion()
	{
		return mClassVersion;
	}


	/**
	 * Return a list of names of key properties.
	 */
	public String[] getKeyPropertyNames()
	{
		// The shared static array is returned directly, so a caller writing into it changes the
		// key names seen by every instance.
		return mKeys;
	}


	/**
	 * Set the ScanSuccesses property.
	 */
	public void setScanSuccesses( UnsignedInteger64 pScanSuccesses)
		throws IllegalArgumentException
	{
		// Every setter refuses null, so no property can be cleared through a setter, only replaced
		// by another value.
		if (pScanSuccesses == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_SCANSUCCESSES, CIMDataType.UINT64_T, pScanSuccesses);
	}


	/**
	 * Return the value of the ScanSuccesses property.
	 */
	public UnsignedInteger64 getScanSuccesses()
	{
		// The cast expects an UnsignedInteger64. For WS-Management instances typeConversion has
		// already turned text into that type or into null.
		return (UnsignedInteger64)mCimInstance.
		getPropertyValue(CPN_SCANSUCCESSES);
	}


	/**
	 * Set the ScanFailures property.
	 */
	public void setScanFailures( UnsignedInteger64 pScanFailures)
		throws IllegalArgumentException
	{
		if (pScanFailures == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_SCANFAILURES, CIMDataType.UINT64_T, pScanFailures);
	}


	/**
	 * Return the value of the ScanFailures property.
	 */
	public UnsignedInteger64 getScanFailures()
	{
		return (UnsignedInteger64)mCimInstance.
		getPropertyValue(CPN_SCANFAILURES);
	}


	/**
	 * Set the ScanRetries property.
	 */
	public void setScanRetries( UnsignedInteger64 pScanRetries)
		throws IllegalArgumentException
	{
		if (pScanRetries == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_SCANRETRIES, CIMDataType.UINT64_T, pScanRetries);
	}


	/**
	 * Return the value of the ScanRetries property.
	 */
	public UnsignedInteger64 getScanRetries()
	{
		return (UnsignedInteger64)mCimInstance.
		getPropertyValue(CPN_SCANRETRIES);
	}


	/**
	 * Set the SystemCreationClassName property.
	 */
	public void setSystemCreationClassName( String pSystemCreationClassName)
		throws IllegalArgumentException
	{
		if (pSystemCreationClassName == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}


	/**
	 * Return the value of the SystemCreationClassName property.
	 */
	public String getSystemCreationClassName()
	{
		return (String)mCimInstance.
		getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}


	/**
	 * Set the SystemName property.
	 */
	public void setSystemName( String pSystemName)
		throws IllegalArgumentException
	{
		if (pSystemName == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}


	/**
	 * Return the value of the SystemName property.
	 */
	public String getSystemName()
	{
		return (String)mCimInstance.
		getPropertyValue(CPN_SYSTEMNAME);
	}


	/**
	 * Set the DeviceCreationClassName property.
	 */
	public void setDeviceCreationClassName( String pDeviceCreationClassName)
		throws IllegalArgumentException
	{
		if (pDeviceCreationClassName == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T, pDeviceCreationClassName);
	}


	/**
	 * Return the value of the DeviceCreationClassName property.
	 */
	public String getDeviceCreationClassName()
	{
		return (String)mCimInstance.
		getPropertyValue(CPN_DEVICECREATIONCLASSNAME);
	}


	/**
	 * Set the DeviceID property.
	 */
	public void setDeviceID( String pDeviceID)
		throws IllegalArgumentException
	{
		if (pDeviceID == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}


	/**
	 * Return the value of the DeviceID property.
	 */
	public String getDeviceID()
	{
		return (String)mCimInstance.
		getPropertyValue(CPN_DEVICEID);
	}


	/**
	 * Set the CreationClassName property.
	 */
	public void setCreationClassName( String pCreationClassName)
		throws IllegalArgumentException
	{
		if (pCreationClassName == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}


	/**
	 * Return the value of the CreationClassName property.
	 */
	public String getCreationClassName()
	{
		return (String)mCimInstance.
		getPropertyValue(CPN_CREATIONCLASSNAME);
	}


	/**
	 * Set the Name property.
	 */
	public void setName( String pName)
		throws IllegalArgumentException
	{
		if (pName == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}


	/**
	 * Return the value of the Name property.
	 */
	public String getName()
	{
		return (String)mCimInstance.
		getPropertyValue(CPN_NAME);
	}


	/**
	 * Set the InstanceID property.
	 */
	public void setInstanceID( String pInstanceID)
		throws IllegalArgumentException
	{
		if (pInstanceID == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}


	/**
	 * Return the value of the InstanceID property.
	 */
	public String getInstanceID()
	{
		return (String)mCimInstance.
		getPropertyValue(CPN_INSTANCEID);
	}


	/**
	 * Set the Caption property.
	 */
	public void setCaption( String pCaption)
		throws IllegalArgumentException
	{
		if (pCaption == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}


	/**
	 * Return the value of the Caption property.
	 */
	public String getCaption()
	{
		return (String)mCimInstance.
		getPropertyValue(CPN_CAPTION);
	}


	/**
	 * Set the Description property.
	 */
	public void setDescription( String pDescription)
		throws IllegalArgumentException
	{
		if (pDescription == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}


	/**
	 * Return the value of the Description property.
	 */
	public String getDescription()
	{
		return (String)mCimInstance.
		getPropertyValue(CPN_DESCRIPTION);
	}


	/**
	 * Set the ElementName property.
	 */
	public void setElementName( String pElementName)
		throws IllegalArgumentException
	{
		if (pElementName == null)
		throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}


	/**
	 * Return the value of the ElementName property.
	 */
	public String getElementName()
	{
		return (String)mCimInstance.
		getPropertyValue(CPN_ELEMENTNAME);
	}


	/**
	 * Provider initialization hook; does nothing in this class.
	 */
	public void initialize(ProviderHandle pProviderHandle)
		throws WBEMException
	{

	}

	/*
	 * utility function used when typeConversion is needed
	 */
	private void typeConversion(CIMInstance pInstance)
	{

		//Properties converted to their CIM types
		CIMProperty<?>[]propList = new CIMProperty[]{
				new CIMProperty(CPN_SCANSUCCESSES, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance,CPN_SCANSUCCESSES)
						),
						new CIMProperty(CPN_SCANFAILURES, CIMDataType.UINT64_T,
								getUnsignedInteger64Value(pInstance,CPN_SCANFAILURES)
								),
								new CIMProperty(CPN_SCANRETRIES, CIMDataType.UINT64_T,
										getUnsignedInteger64Value(pInstance,CPN_SCANRETRIES)
										),
		};
		// deriveInstance replaces the same-named properties, so only the three counters change
		// type. The string properties, keys included, keep the values they arrived with. A counter
		// that is absent or unparsable becomes a property with a null value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key values are read again from pInstance, not from tempInst, in the same order as
		// mKeys.
		CIMProperty<?>[]keyProps = new CIMProperty[]{
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance,CPN_SYSTEMCREATIONCLASSNAME)),
						new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
								getStringValue(pInstance,CPN_SYSTEMNAME)),
								new CIMProperty<String>(CPN_DEVICECREATIONCLASSNAME, CIMDataType.STRING_T,
										getStringValue(pInstance,CPN_DEVICECREATIONCLASSNAME)),
										new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T,
												getStringValue(pInstance,CPN_DEVICEID)),
												new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
														getStringValue(pInstance,CPN_CREATIONCLASSNAME)),
														new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T,
																getStringValue(pInstance,CPN_NAME))
		};

		CIMObjectPath op = pInstance.getObjectPath();
		// The new path keeps the scheme, host, port, namespace and class name of the original, and
		// replaces only its keys.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(), keyProps, op.getXmlSchemaName());

		// The path is derived onto tempInst rather than pInstance, so the converted counters
		// survive into the stored instance.
		setCIMInstance( tempInst.deriveInstance(derivedOP));
	}


	/**
	 * Reads a uint64 property that holds either an UnsignedInteger64 or its decimal text. It
	 * returns null when the property is absent or the text is out of range
	 * 0..18446744073709551615, for example "-1" or "18446744073709551616".
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){

		UnsignedInteger64 propertyValue = null;

		CIMProperty<?>property = pInstance.getProperty(pPropName);

		if(null != property){
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else{
				try{
					// A value that is neither UnsignedInteger64 nor String fails this cast, and
					// the failure is handled by the same catch as a parse error.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch(Throwable th){
					// Any failure is printed to standard error and ends as a null result, so
					// construction of the object still completes.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}


	/**
	 * Reads a string property. It returns null when the property is absent or holds a non-String
	 * value; the failed cast is printed, not thrown.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){

		String propertyValue = null;

		CIMProperty<?>property = pInstance.getProperty(pPropName);

		if(null != property){
			try{
				propertyValue = (String)property.getValue();
			}
			catch(Throwable th){
				th.printStackTrace();
			}
		}
		return propertyValue;
	}


	/**
	 * Invokes the ResetCounter method on the server, passing the selected
	 * counter as the SelectedCounter input parameter.
	 * 
	 * @param pSelectedCounter value indicating which counter to be reset
	 * @return UnsignedInteger32 result returned by the server
	 * @throws WBEMException if the invocation fails
	 */
	@Override
	public UnsignedInteger32 resetCounter(UnsignedInteger16 pSelectedCounter) throws WBEMException 
	{
		// The selected counter is the only input parameter; the output argument array is null, so
		// no output parameters are collected.
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("SelectedCounter", CIMDataType.UINT16_T, pSelectedCounter)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "ResetCounter",inParams,outParams);
			// A null result passes the cast and is returned as null.
			return ((UnsignedInteger32)(obj));
		}
		catch (Throwable t) {
			// Every failure, including a result that is not an UnsignedInteger32, is rethrown as
			// CIM_ERR_FAILED without the original cause or status code.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}
