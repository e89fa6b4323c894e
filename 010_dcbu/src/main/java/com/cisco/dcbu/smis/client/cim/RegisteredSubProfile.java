/*
 * Wraps a CIMInstance of the RegisteredSubProfile class with typed getters and setters over ten
 * named properties, with InstanceID as the only key. When the WBEMClient's toString contains
 * "WSManClient", the constructor runs typeConversion. That method turns string-valued
 * RegisteredOrganization and AdvertiseTypes into UnsignedInteger16 and UnsignedInteger16[], reads
 * AdvertiseTypeDescriptions through getStringArrValue, and rebuilds the object path with
 * InstanceID as its key. With any other client the instance is stored as received. Getters cast
 * values straight from mCimInstance, and setters refuse null and pass the value with its
 * CIMDataType to setPropertyValue.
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

public class RegisteredSubProfile extends CIMBase implements CIM_RegisteredSubProfile
{
	/**
	 * Returned unchanged by getClassVersion for every instance; it is not read from the wrapped
	 * CIM instance.
	 */
	private static final String mClassVersion = "2.8.0";
	/**
	 * Single key, InstanceID, which typeConversion also uses as the only key of the rebuilt object
	 * path; getKeyPropertyNames hands out this same array object on every call.
	 */
	private static final String[] mKeys = { "InstanceID" };

	/**
	 * These names serve both as lookup keys in mCimInstance and as names of the converted
	 * properties; CIMInstance.getPropertyValue gives null for a name the instance does not hold,
	 * so a mistyped name makes its getter return null rather than fail.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_REGISTEREDORGANIZATION = "RegisteredOrganization";
	private static final String CPN_OTHERREGISTEREDORGANIZATION = "OtherRegisteredOrganization";
	private static final String CPN_REGISTEREDNAME = "RegisteredName";
	private static final String CPN_REGISTEREDVERSION = "RegisteredVersion";
	private static final String CPN_ADVERTISETYPES = "AdvertiseTypes";
	private static final String CPN_ADVERTISETYPEDESCRIPTIONS = "AdvertiseTypeDescriptions";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	public RegisteredSubProfile(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
	
		// The client kind is decided only from its toString text, so any client whose string
		// contains WSManClient takes the conversion path and every other client keeps the instance
		// as received.
		if ( pWBEMClient.toString().contains("WSManClient") ) {
			// typeConversion ends by calling setCIMInstance itself, so each branch stores exactly
			// one instance.
			typeConversion(pCIMInstance);
		}
		else {
			setCIMInstance(pCIMInstance);
		}
	}
	
	public String getClassVersion()
	{
		return(mClassVersion);
	}

	public String[] getKeyPropertyNames()
	{
		return(mKeys);
	}

	// System properties
	public void setInstanceID(String pInstanceID)
		throws IllegalArgumentException
	{
		// Every setter rejects null the same way, so a property cannot be cleared through these
		// methods; the value reaches setPropertyValue only after the check.
		if ( pInstanceID == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID()
	{
		// A plain cast with no conversion: a missing property gives null, and a value of another
		// Java type throws ClassCastException to the caller.
		return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID));
	}

	// Properties
	public void setRegisteredOrganization(UnsignedInteger16 pRegisteredOrganization)
		throws IllegalArgumentException
	{
		if ( pRegisteredOrganization == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_REGISTEREDORGANIZATION, CIMDataType.UINT16_T, pRegisteredOrganization);
	}

	public UnsignedInteger16 getRegisteredOrganization()
	{
		// Holds an UnsignedInteger16 or null after typeConversion has run; on the other client
		// path the cast depends on the received instance already carrying that type.
		return((UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REGISTEREDORGANIZATION));
	}

	public void setOtherRegisteredOrganization(String pOtherRegisteredOrganization)
		throws IllegalArgumentException
	{
		if ( pOtherRegisteredOrganization == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERREGISTEREDORGANIZATION, CIMDataType.STRING_T, pOtherRegisteredOrganization);
	}

	public String getOtherRegisteredOrganization()
	{
		return((String)mCimInstance.getPropertyValue(CPN_OTHERREGISTEREDORGANIZATION));
	}

	public void setRegisteredName(String pRegisteredName)
		throws IllegalArgumentException
	{
		if ( pRegisteredName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_REGISTEREDNAME, CIMDataType.STRING_T, pRegisteredName);
	}

	public String getRegisteredName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_REGISTEREDNAME));
	}

	public void setRegisteredVersion(String pRegisteredVersion)
		throws IllegalArgumentException
	{
		if ( pRegisteredVersion == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_REGISTEREDVERSION, CIMDataType.STRING_T, pRegisteredVersion);
	}

	public String getRegisteredVersion()
	{
		return((String)mCimInstance.getPropertyValue(CPN_REGISTEREDVERSION));
	}

	public void setAdvertiseTypes(UnsignedInteger16[] pAdvertiseTypes)
		throws IllegalArgumentException
	{
		if ( pAdvertiseTypes == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_ADVERTISETYPES, CIMDataType.UINT16_ARRAY_T, pAdvertiseTypes);
	}

	public UnsignedInteger16[] getAdvertiseTypes()
	{
		return((UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_ADVERTISETYPES));
	}

	public void setAdvertiseTypeDescriptions(String[] pAdvertiseTypeDescriptions)
		throws IllegalArgumentException
	{
		if ( pAdvertiseTypeDescriptions == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_ADVERTISETYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pAdvertiseTypeDescriptions);
	}

	public String[] getAdvertiseTypeDescriptions()
	{
		return((String[])mCimInstance.getPropertyValue(CPN_ADVERTISETYPEDESCRIPTIONS));
	}

	public void setCaption(String pCaption)
		throws IllegalArgumentException
	{
		if ( pCaption == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption()
	{
		return((String)mCimInstance.getPropertyValue(CPN_CAPTION));
	}

	public void setDescription(String pDescription)
		throws IllegalArgumentException
	{
		if ( pDescription == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription()
	{
		return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION));
	}

	public void setElementName(String pElementName)
		throws IllegalArgumentException
	{
		if ( pElementName == null ) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName()
	{
		return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME));
	}

	/*
	 * =========================================================
	 * Custom methods.
	 * =========================================================
	 */
	public void initialize(ProviderHandle pHandle)
		throws WBEMException
	{
	}

	/*
	 * =========================================================
	 * Internal methods.
	 * =========================================================
	 */
	/*
	 * Translate the EPR instance to its CIM counter part, the
	 * CIM_RegisteredSubProfile instance.
	 */
	private void typeConversion(CIMInstance pInstance)
	{
	    // create the RegisteredSubProfile instance
	    CIMProperty<?>[] propList = {
			new CIMProperty<UnsignedInteger16>(CPN_REGISTEREDORGANIZATION,
		    	CIMDataType.UINT16_T, 
		    	getUnsignedInteger16Value(pInstance, CPN_REGISTEREDORGANIZATION)),
		    new CIMProperty<UnsignedInteger16[]>(CPN_ADVERTISETYPES, 
		    	CIMDataType.UINT16_ARRAY_T,
		    	getUnsignedInteger16ArrValue(pInstance, CPN_ADVERTISETYPES)),
		    new CIMProperty<String[]>(CPN_ADVERTISETYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_ADVERTISETYPEDESCRIPTIONS))
	    };
	    // Only RegisteredOrganization, AdvertiseTypes and AdvertiseTypeDescriptions are retyped
	    // here, and every other property keeps the value and type pInstance carried. A property
	    // that is missing or fails to convert is set with a null value.
	    CIMInstance tempInst = pInstance.deriveInstance( propList );

	    // set the Instance object path
	    CIMProperty<?>[] keyProps = {
	    	new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T,
		    	getStringValue(pInstance, CPN_INSTANCEID))
	    };
		// Scheme, host, port, namespace, class name and XML schema name carry over from the
		// received path; only the key list is replaced.
		CIMObjectPath op = pInstance.getObjectPath();
		// The rebuilt path has InstanceID as its one key, valued by getStringValue, so a missing
		// or non-String InstanceID leaves a key with a null value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
			op.getPort(), op.getNamespace(), op.getObjectName(), 
			keyProps, op.getXmlSchemaName());
	    
	    // Attaching derivedOP to tempInst, not to pInstance, keeps the three retyped properties in
	    // the stored instance.
	    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/*
	 * Get the CIM instance property (String) value.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName)
	{
		String propertyValue = null;

		// getProperty returns null when the instance has no property of that name, which skips
		// straight to returning null.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
	    
	    // string value
	    if ( null != property ) {
			try {
			    // Only a String or null value survives the cast; an UnsignedInteger16 or an array
			    // throws ClassCastException, which is printed below, leaving null as the result.
			    propertyValue = (String)property.getValue();
	    	}
	    	catch(Throwable th) {
	    		th.printStackTrace();
	    	}
	    }
	    
	    // Callers get null both for an absent property and for one of the wrong type, and cannot
	    // tell the two apart.
	    return propertyValue;
	}
	
	/*
	 * Get the CIM instance property (UnsignedInteger16) value.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		
	  	CIMProperty<?> property = pInstance.getProperty(pPropName);
	  		  	
   	    if ( null != property ) {
	    	// safe to cast to UnsignedInteger16? Then do it!
	    	if ( property.getValue() instanceof UnsignedInteger16 ) {
	    		// A value already of the target type passes through unchanged.
	    		propertyValue = (UnsignedInteger16)property.getValue();
	    	}
	    	else {
	    		try {
			    	// string to UnsignedInteger16
					String strValue = (String)property.getValue();
				    // Parses the text as a decimal number, so "11" gives 11; a non-number or a
				    // value outside 0 to 65535 throws NumberFormatException, and a non-String
				    // value fails the cast, both ending in the catch with null returned.
				    propertyValue = new UnsignedInteger16(strValue);
			    }
			    catch(Throwable th) {
			    	th.printStackTrace();
			    }
	    	}
	    }
	    
	    return propertyValue;
	}
	
	/*
	 * Get the CIM instance property (UnsignedInteger16[]) value.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16[] propertyValue = null;
		
	  	CIMProperty<?> property = pInstance.getProperty(pPropName);
	  		  	
   	    if ( null != property ) {
	    	// safe to cast to UnsignedInteger16[]? Then do it!
	    	if ( property.getValue() instanceof UnsignedInteger16[] ) {
	    		// A value that is already UnsignedInteger16[] is returned as the same array
	    		// object.
	    		propertyValue = (UnsignedInteger16[])property.getValue();
	    	}
	    	else {
	    		try {
			    	// string to UnsignedInteger16 or UnsignedInteger16[]
			    	if ( property.getValue() instanceof String[] ) {
						String[] strValueArr = (String[])property.getValue();
						if ( strValueArr != null ) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for( int ndx = 0; ndx < propertyValue.length; ndx++) {
								// Parses each element in turn, so {"2", "3"} gives [2, 3]; an
								// empty String[] gives an empty array rather than null.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
			    	}
			    	else {
						String strValue = (String)property.getValue();
					    // A lone String becomes a one-element array, so "5" gives [5].
					    propertyValue = new UnsignedInteger16[1];
					    propertyValue[0] = new UnsignedInteger16(strValue);
				    }
			    }
	    		catch(Throwable th) {
			    	th.printStackTrace();
			    	// Clears any partly filled array, so if one element such as "abc" fails, the
			    	// whole result is null rather than an array with null slots.
			    	propertyValue = null;
			    }
	    	}
	    }
	    
	    return propertyValue;
	}
}
