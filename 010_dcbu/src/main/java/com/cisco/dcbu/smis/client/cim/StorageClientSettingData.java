/*
 * Wraps one CIM storage client setting data instance obtained through a WBEMClient and exposes its
 * properties through typed get and set methods. The constructor passes the client and instance to
 * CIMBase and then hands setCIMInstance either the instance as received or, when the client's
 * toString contains "WSManClient", a copy retyped by typeConversion. Getters read the inherited
 * mCimInstance and cast each value to its expected Java type. Setters reject null and pass the
 * value with its CIM data type to the inherited setPropertyValue. The private helpers turn string
 * values into the types the getters cast to, so the casts also hold for WSMan clients.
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

public class StorageClientSettingData extends CIMBase
implements CIM_StorageClientSettingData 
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
	private static final String CPN_CLIENTTYPES = "ClientTypes";
	private static final String CPN_OTHERCLIENTTYPEDESCRIPTIONS = "OtherClientTypeDescriptions";
    /**
     * InstanceID is also the only entry in mKeys, and typeConversion uses its value as the sole
     * key of the rebuilt object path.
     */
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";


	//
	//	Standard constructor that provided cloned entry.
	//
	public StorageClientSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// Both branches below end in setCIMInstance, so the getters read whatever that call
		// receives: the converted copy for WSMan clients, or pInstance otherwise.
		super(pWBEMClient, pCIMInstance);

		//	For WS-Client - always do the type conversion
		if(pWBEMClient.toString().contains("WSManClient")){
			// The client is recognised only by its toString text. Any other client takes the else
			// branch, its values are kept as delivered, and the getters' casts then rely on that
			// client returning native CIM types.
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
		// Every caller gets the same static array, so changing an element changes the keys
		// reported for all instances.
		return( mKeys );
	}

	
	//
	//	"Method-like" APIs to change local values:
	//
	public void setClientTypes(UnsignedInteger16[] pClientTypes) throws IllegalArgumentException
	{
		// Every setter in this class refuses null, so none of them can clear a property; an empty
		// array is still accepted here.
		if (pClientTypes == null)
		{
			throw new IllegalArgumentException();
		}
		// UINT16_ARRAY_T matches the UnsignedInteger16[] cast in getClientTypes, so a value set
		// here can be read back without a ClassCastException.
		setPropertyValue(CPN_CLIENTTYPES, CIMDataType.UINT16_ARRAY_T, pClientTypes);
	}

	
	public UnsignedInteger16[] getClientTypes()
	{
		// The cast holds only if the stored value is an UnsignedInteger16[] or null. For WSMan
		// clients, typeConversion ensures this, and a value that failed to parse is stored as
		// null.
		return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_CLIENTTYPES));
	}

	
	public void setOtherClientTypeDescriptions(String[] pOtherClientTypeDescriptions) throws IllegalArgumentException
	{
		if (pOtherClientTypeDescriptions == null)
		{
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERCLIENTTYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pOtherClientTypeDescriptions);
	}

	
	public String[] getOtherClientTypeDescriptions()
	{
		// For WSMan clients this is the String[] that getStringArrValue produced during
		// construction.
		return((String[])mCimInstance.getPropertyValue(CPN_OTHERCLIENTTYPEDESCRIPTIONS));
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
		return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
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
		// Only ClientTypes and OtherClientTypeDescriptions need re-typing in this class.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<UnsignedInteger16[]>(CPN_CLIENTTYPES,CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance,CPN_CLIENTTYPES)),
			new CIMProperty<String[]>(CPN_OTHERCLIENTTYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERCLIENTTYPEDESCRIPTIONS)),
		};
		// The derived copy carries the two retyped properties. Properties not listed, such as
		// ElementName, Caption and Description, keep the values received.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The key list holds only InstanceID, read from the instance's own property, so the
		// rebuilt path has exactly one key, whatever keys the incoming path had.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[]{
				new CIMProperty<String>(CPN_INSTANCEID,CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID)),
			};
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// incoming path; only the keys differ.
		CIMObjectPath derivedOP =  new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(),keyProps,op.getXmlSchemaName());
		// The path is attached to the copy that already holds the converted properties, and this
		// combined result becomes the instance the getters read.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent. For example, the String[] {"2","3"} becomes [2,
	 * 3], and a single String "5" becomes the one-element array [5].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			// A value already typed as UnsignedInteger16[] is returned as is, without parsing.
			if (property.getValue() instanceof UnsignedInteger16[]){
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				// A value that does not parse, or lies outside 0..65535, is logged and swallowed,
				// and the result is null.
				try {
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
						// throws ClassCastException, which the catch below turns into a null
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
