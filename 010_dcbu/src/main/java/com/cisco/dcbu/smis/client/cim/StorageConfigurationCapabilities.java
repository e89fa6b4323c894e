/*
 * Wraps one CIM storage configuration capabilities instance obtained through a WBEMClient and
 * exposes six uint16 array properties, one scalar uint16 property and four string properties
 * through typed get and set methods. The constructor passes the client and instance to CIMBase and
 * then hands setCIMInstance either the instance unchanged or, for a client whose toString contains
 * "WSManClient", a copy rebuilt by typeConversion. The rebuilt copy converts string values for all
 * seven uint16 properties and keeps only InstanceID as the object path key. Getters cast values
 * from the inherited mCimInstance. Setters reject null and pass each value with its CIM data type
 * to the inherited setPropertyValue.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class StorageConfigurationCapabilities extends CIMBase
implements CIM_StorageConfigurationCapabilities 
{
	//
	//	Tag to identify the version of this class:
	//
	private static final String mClassVersion	= "2.8.0";

	//
	//	Holds the list of "key" properties for this class.
	//
	private static final String mKeys[] =
	{
	    "InstanceID"        
	};

	//
	//	List of supported properties in this class.
	//
	private static final String CPN_SUPPORTEDASYNCHRONOUSACTIONS = "SupportedAsynchronousActions";
	private static final String CPN_SUPPORTEDSYNCHRONOUSACTIONS = "SupportedSynchronousActions";
	private static final String CPN_SUPPORTEDSTORAGEELEMENTTYPES = "SupportedStorageElementTypes";
	private static final String CPN_SUPPORTEDSTORAGEPOOLFEATURES = "SupportedStoragePoolFeatures";
	
	private static final String CPN_SUPPORTEDSTORAGEELEMENTFEATURES = "SupportedStorageElementFeatures";
	private static final String CPN_SUPPORTEDCOPYTYPES = "SupportedCopyTypes";	
	/**
	 * This is the class's only scalar uint16 property, so its setter, getter and conversion use
	 * UnsignedInteger16 instead of an array.
	 */
	private static final String CPN_INITIALREPLICATIONSTATE = "InitialReplicationState";
    
	/**
	 * InstanceID is the single entry in mKeys and the only key typeConversion puts into the
	 * rebuilt object path.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";

	//
	//	Standard constructor that provided cloned entry.
	//
	public StorageConfigurationCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Both branches below finish with setCIMInstance, so the instance the getters read is the
		// converted copy for WSMan clients and pInstance for any other client.
		super(pWBEMClient, pCIMInstance);
		
		//	For WS-Client - always do the type conversion
		if(pWBEMClient.toString().contains("WSManClient")){
			// The client type is recognised only from its toString text. Other clients keep their
			// values as delivered, so the getters' casts depend on those values already being
			// UnsignedInteger16 types.
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
	    }
	}


	//
	//	Returns the version of the MOF class that corresponds to this file.
	//
	public String getClassVersion()
	{
		return( mClassVersion );
	}


	//
	//	Returns the properties that make up the array of keys.
	//
	public String[] getKeyPropertyNames()
	{
		// The same static array is returned to every caller, so changing one of its elements
		// alters the keys reported for all instances.
		return( mKeys );
	}

	
	//
	//	"Method-like" APIs to change local values:
	//
	public void setSupportedAsynchronousActions(UnsignedInteger16[] pSupportedAsynchronousActions) throws IllegalArgumentException
	{
		// Every setter here refuses null, so these methods cannot clear a property; an empty array
		// passes the check.
		if (pSupportedAsynchronousActions == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT16_ARRAY_T matches the UnsignedInteger16[] cast in the paired getter. The same
		// pairing holds for each array property below, so a value set here reads back without a
		// ClassCastException.
		setPropertyValue(CPN_SUPPORTEDASYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, pSupportedAsynchronousActions);
	}

	
	public UnsignedInteger16[] getSupportedAsynchronousActions()
	{
		// The cast holds only if the stored value is an UnsignedInteger16[] or null. For WSMan
		// clients typeConversion ensures this, storing null where parsing failed.
		return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDASYNCHRONOUSACTIONS));
	}

	
	public void setSupportedSynchronousActions(UnsignedInteger16[] pSupportedSynchronousActions) throws IllegalArgumentException
	{
		if (pSupportedSynchronousActions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDSYNCHRONOUSACTIONS, CIMDataType.UINT16_ARRAY_T, pSupportedSynchronousActions);
	}

	
	public UnsignedInteger16[] getSupportedSynchronousActions()
	{
		return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDSYNCHRONOUSACTIONS));
	}

	
	public void setSupportedStorageElementTypes(UnsignedInteger16[] pSupportedStorageElementTypes) throws IllegalArgumentException
	{
		if (pSupportedStorageElementTypes == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTTYPES, CIMDataType.UINT16_ARRAY_T, pSupportedStorageElementTypes);
	}

	
	public UnsignedInteger16[] getSupportedStorageElementTypes()
	{
		return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTTYPES));
	}


	public void setSupportedStoragePoolFeatures(UnsignedInteger16[] pSupportedStoragePoolFeatures) throws IllegalArgumentException
	{
		if (pSupportedStoragePoolFeatures == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDSTORAGEPOOLFEATURES, CIMDataType.UINT16_ARRAY_T, pSupportedStoragePoolFeatures);
	}


	public UnsignedInteger16[] getSupportedStoragePoolFeatures()
	{
		return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDSTORAGEPOOLFEATURES));
	}


	public void setSupportedStorageElementFeatures(UnsignedInteger16[] pSupportedStorageElementFeatures) throws IllegalArgumentException
	{
		if (pSupportedStorageElementFeatures == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTFEATURES, CIMDataType.UINT16_ARRAY_T, pSupportedStorageElementFeatures);
	}


	public UnsignedInteger16[] getSupportedStorageElementFeatures()
	{
		return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_SUPPORTEDSTORAGEELEMENTFEATURES));
	}


	public void setSupportedCopyTypes(UnsignedInteger16[] pSupportedCopyTypes) throws IllegalArgumentException
	{
		if (pSupportedCopyTypes == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUPPORTEDCOPYTYPES, CIMDataType.UINT16_ARRAY_T, pSupportedCopyTypes);
	}


	public UnsignedInteger16[] getSupportedCopyTypes()
	{
		return((UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_SUPPORTEDCOPYTYPES));
	}


	/**
	 * Unlike the array setters, this takes a single UnsignedInteger16 and declares it as UINT16_T,
	 * matching the scalar cast in getInitialReplicationState.
	 */
	public void setInitialReplicationState(UnsignedInteger16 pInitialReplicationState) throws IllegalArgumentException
	{
		if (pInitialReplicationState == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INITIALREPLICATIONSTATE, CIMDataType.UINT16_T, pInitialReplicationState);
	}

	public UnsignedInteger16 getInitialReplicationState()
	{
		// For WSMan clients this reads the value made by getUnsignedInteger16Value, which is null
		// if the received string did not parse.
		return( (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_INITIALREPLICATIONSTATE) );
	}


    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if (pInstanceID == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		return( (String) mCimInstance.getPropertyValue(CPN_INSTANCEID) );
	}    


	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if (pElementName == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}


	public String getElementName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}
    
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if (pCaption == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}


	public String getCaption()
	{
		return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if (pDescription == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}


	public String getDescription()
	{
		return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

    
	//
	//	Provider initialization hook; nothing to do here.
	//
	public void initialize(ProviderHandle pHandle)
	throws WBEMException
	{
	}


	/**
	 * Convert String properties and put them back with the correct
	 *  data type (WSMan clients)
	 * 
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		// All seven uint16 properties are retyped here, in the same order as the field constants.
		// InstanceID, ElementName, Caption and Description are not listed and keep the values
		// received.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDASYNCHRONOUSACTIONS,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_SUPPORTEDASYNCHRONOUSACTIONS)),
			new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDSYNCHRONOUSACTIONS,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_SUPPORTEDSYNCHRONOUSACTIONS)),
			new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDSTORAGEELEMENTTYPES,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_SUPPORTEDSTORAGEELEMENTTYPES)),
			new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDSTORAGEPOOLFEATURES,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_SUPPORTEDSTORAGEPOOLFEATURES)),
			new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDSTORAGEELEMENTFEATURES,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_SUPPORTEDSTORAGEELEMENTFEATURES)),
			new CIMProperty<UnsignedInteger16[]>(CPN_SUPPORTEDCOPYTYPES,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_SUPPORTEDCOPYTYPES)),
			new CIMProperty<UnsignedInteger16>(CPN_INITIALREPLICATIONSTATE,CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_INITIALREPLICATIONSTATE)),
		};
		// The derived copy holds the converted values, and the object path is replaced in a second
		// step below.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The new key list holds only InstanceID, taken from the instance's own property, so any
		// other keys on the incoming path are dropped.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
				new CIMProperty<String>(CPN_INSTANCEID,CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID)),
			};
		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the incoming path except its keys is copied, so the instance keeps its
		// namespace, host and class name.
		CIMObjectPath derivedOP =  new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// The new path is attached to the copy that already holds the converted properties, and
		// this result becomes the instance every getter reads.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent. For example, the String[] {"4","5"} becomes [4,
	 * 5], and a single String "7" becomes the one-element array [7].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				// A value that does not parse, or lies outside 0..65535, is logged and swallowed,
				// and the result is null.
				try {
					// Each element is parsed in order. One bad element makes the whole result
					// null, not a partly filled array.
					if (property.getValue() instanceof String[]){
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null){
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0; ndx < propertyValue.length; ++ndx ){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else{
						// A value that is neither array type is cast to String. Any other type
						// raises ClassCastException, and the catch below turns it into a null
						// result.
						String strValue = (String) property.getValue();
						propertyValue =  new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * This is the scalar counterpart of getUnsignedInteger16ArrValue. For example, the String "3"
	 * becomes UnsignedInteger16 3, and an absent property gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof UnsignedInteger16){
				propertyValue =  (UnsignedInteger16) property.getValue();
			} else {
				// A non-String value, or a string that does not parse or is outside 0..65535,
				// throws before propertyValue is assigned. The error is printed and swallowed, and
				// null is returned.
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
	 * Returns null when the property is absent or its value is not a String. In the latter case
	 * the ClassCastException is printed and swallowed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

}
