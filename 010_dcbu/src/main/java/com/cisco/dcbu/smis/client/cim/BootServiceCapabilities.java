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

/**
 * Wraps a CIM instance of boot service capabilities. InstanceID is the only key.
 */
public class BootServiceCapabilities extends CIMBase implements CIM_BootServiceCapabilities
{

	
	///////////////////////////////////////////////////////////////////////////////////////
	// CONSTANT AREA
	///////////////////////////////////////////////////////////////////////////////////////
	private static final String  mClassVersion = "2.19.0";
	private static final String[]  mKeys = new String[] { "InstanceID", };

	/** Class parameter names */
	private static final String CPN_BOOTCONFIGCAPABILITIES = "BootConfigCapabilities";
	private static final String CPN_OTHERBOOTCONFIGCAPABILITIES = "OtherBootConfigCapabilities";
	private static final String CPN_BOOTSTRINGSSUPPORTED = "BootStringsSupported";
	private static final String CPN_BOOTCAPABILITIESSUPPORTED = "BootCapabilitiesSupported";
	private static final String CPN_OTHERBOOTCAPABILITIESSUPPORTED = "OtherBootCapabilitiesSupported";
	private static final String CPN_ELEMENTNAMEEDITSUPPORTED = "ElementNameEditSupported";
	private static final String CPN_MAXELEMENTNAMELEN = "MaxElementNameLen";
	private static final String CPN_REQUESTEDSTATESSUPPORTED = "RequestedStatesSupported";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_ELEMENTNAME = "ElementName";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	

	/**
	* returns CIM inheritance model string representation (Class version)
	* @return String (Class version)
	*/
	
	public String getClassVersion() {return mClassVersion;}
	
	
	/**
	* returns array of Key property names
	* @return String[]
	*/
	
	public String[] getKeyPropertyNames() {return mKeys;}
	

	///////////////////////////////////////////////////////////////////////////////////////
	// CLASS INITIALIZATION
	///////////////////////////////////////////////////////////////////////////////////////

	public BootServiceCapabilities(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// Only a client whose toString contains "WSManClient" has its instance rebuilt with typed
		// values. Any other client's instance is stored unchanged.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}else{
			setCIMInstance(pCIMInstance);
		}
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException	{	}
	
	

	//////////////////////////////////////////////////////////////////////////////////////////////////
	//  -= MAIN AREA =- 
	//////////////////////////////////////////////////////////////////////////////////////////////////

	
	
	/** Specifies the boot configurations that are supported */
	public void setBootConfigCapabilities(UnsignedInteger16[] pBootConfigCapabilities) throws IllegalArgumentException{
		// Every setter in this class rejects null, so a property cannot be cleared through these
		// methods.
		if (pBootConfigCapabilities == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_BOOTCONFIGCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pBootConfigCapabilities);
	}
	
	
	/** Specifies the boot configurations that are supported */
	public UnsignedInteger16[] getBootConfigCapabilities(){
		return  (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_BOOTCONFIGCAPABILITIES);
	}
	

	/** An array that identifies "Other" boot configurations that are supported */
	public void setOtherBootConfigCapabilities(String[] pOtherBootConfigCapabilities) throws IllegalArgumentException{
		if (pOtherBootConfigCapabilities == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERBOOTCONFIGCAPABILITIES, CIMDataType.STRING_ARRAY_T, pOtherBootConfigCapabilities);
	}

	
	/** An array that identifies "Other" boot configurations that are supported */
	public String[] getOtherBootConfigCapabilities(){
		return  (String[])mCimInstance.getPropertyValue(CPN_OTHERBOOTCONFIGCAPABILITIES);
	}
	

	/** An array specifying the additional information that may be added to a 
	  set of entries in the boot list that describe an instance of AssignedBoot */
	public void setBootStringsSupported(UnsignedInteger16[] pBootStringsSupported) throws IllegalArgumentException{
		if (pBootStringsSupported == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_BOOTSTRINGSSUPPORTED, CIMDataType.UINT16_ARRAY_T, pBootStringsSupported);
	}
	
	
	/** An array specifying the additional information that may be added to a 
	  set of entries in the boot list that describe an instance of AssignedBoot */
	public UnsignedInteger16[] getBootStringsSupported(){
		return  (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_BOOTSTRINGSSUPPORTED);
	}
	

	/** Specifies the type of boot capabilities that are supported */
	public void setBootCapabilitiesSupported(UnsignedInteger16[] pBootCapabilitiesSupported) throws IllegalArgumentException{
		if (pBootCapabilitiesSupported == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_BOOTCAPABILITIESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pBootCapabilitiesSupported);
	}

	
	/** Specifies the type of boot capabilities that are supported */
	public UnsignedInteger16[] getBootCapabilitiesSupported(){
		return  (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_BOOTCAPABILITIESSUPPORTED);
	}
	

	/** An array of strings identifying any "Other" boot capabilities that are supported */
	public void setOtherBootCapabilitiesSupported(String[] pOtherBootCapabilitiesSupported) throws IllegalArgumentException{
		if (pOtherBootCapabilitiesSupported == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_OTHERBOOTCAPABILITIESSUPPORTED, CIMDataType.STRING_ARRAY_T, pOtherBootCapabilitiesSupported);
	}

	
	/** An array of strings identifying any "Other" boot capabilities that are supported */
	public String[] getOtherBootCapabilitiesSupported(){
		return  (String[])mCimInstance.getPropertyValue(CPN_OTHERBOOTCAPABILITIESSUPPORTED);
	}
	

	/** If true, the ElementName property value can be modified. If false, 
	  ElementName can only be viewed */
	public void setElementNameEditSupported(Boolean pElementNameEditSupported) throws IllegalArgumentException{
		if (pElementNameEditSupported == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED, CIMDataType.BOOLEAN_T, pElementNameEditSupported);
	}

	
	/** If true, the ElementName property value can be modified. If false, 
	  ElementName can only be viewed */
	public Boolean getElementNameEditSupported(){
		return  (Boolean)mCimInstance.getPropertyValue(CPN_ELEMENTNAMEEDITSUPPORTED);
	}
	

	/** The maximum size that can be specified for the ElementName property */
	public void setMaxElementNameLen(UnsignedInteger16 pMaxElementNameLen) throws IllegalArgumentException{
		if (pMaxElementNameLen == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_MAXELEMENTNAMELEN, CIMDataType.UINT16_T, pMaxElementNameLen);
	}

	
	/** The maximum size that can be specified for the ElementName property */
	public UnsignedInteger16 getMaxElementNameLen(){
		return  (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_MAXELEMENTNAMELEN);
	}
	

	/** RequestedStatesSupported array specifies the states to which the boot 
	  service element can be requested */
	public void setRequestedStatesSupported(UnsignedInteger16[] pRequestedStatesSupported) throws IllegalArgumentException{
		if (pRequestedStatesSupported == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_REQUESTEDSTATESSUPPORTED, CIMDataType.UINT16_ARRAY_T, pRequestedStatesSupported);
	}

	
	/** RequestedStatesSupported array specifies the states to which the boot 
	  service element can be requested */
	public UnsignedInteger16[] getRequestedStatesSupported(){
		return  (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_REQUESTEDSTATESSUPPORTED);
	}
	

	/** The unique identifier of the element */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
		if (pInstanceID == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	
	/** The unique identifier of the element */
	public String getInstanceID(){
		return  (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	

	/** A user-friendly name. It can be set by a client when overriding this 
	  property */
	public void setElementName(String pElementName) throws IllegalArgumentException{
		if (pElementName == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	
	/** A user-friendly name. It can be set by a client when overriding this 
	  property */
	public String getElementName(){
		return  (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
	

	/** The Caption property is a short textual description (one-line string) of 
	  the object */
	public void setCaption(String pCaption) throws IllegalArgumentException{
		if (pCaption == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	
	/** The Caption property is a short textual description (one-line string) of 
	  the object */
	public String getCaption(){
		return  (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	

	/** The Description property provides a textual description of the object */
	public void setDescription(String pDescription) throws IllegalArgumentException{
		if (pDescription == null)
			throw new IllegalArgumentException();

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	
	/** The Description property provides a textual description of the object */
	public String getDescription(){
		return  (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	/**
	 * Only the six non-string properties and the two Other arrays are rebuilt with CIM types here.
	 * The string properties, such as ElementName, Caption and Description, are not in this list.
	 */
	private void typeConversion(CIMInstance pInstance){
		CIMProperty<?>[] propList ={
				
				new CIMProperty<UnsignedInteger16[]>("BootConfigCapabilities", CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue( pInstance,CPN_BOOTCONFIGCAPABILITIES)),
				new CIMProperty<UnsignedInteger16[]>("BootStringsSupported", CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue( pInstance,CPN_BOOTSTRINGSSUPPORTED)),
				new CIMProperty<UnsignedInteger16[]>("BootCapabilitiesSupported", CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue( pInstance,CPN_BOOTCAPABILITIESSUPPORTED)),
				new CIMProperty<Boolean>("ElementNameEditSupported",CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ELEMENTNAMEEDITSUPPORTED)),
				new CIMProperty<UnsignedInteger16>("MaxElementNameLen", CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance,CPN_MAXELEMENTNAMELEN)),
				new CIMProperty<UnsignedInteger16[]>("RequestedStatesSupported", CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue( pInstance,CPN_REQUESTEDSTATESSUPPORTED)),
				new CIMProperty<String[]>(CPN_OTHERBOOTCONFIGCAPABILITIES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERBOOTCONFIGCAPABILITIES)),
				new CIMProperty<String[]>(CPN_OTHERBOOTCAPABILITIESSUPPORTED, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERBOOTCAPABILITIESSUPPORTED))
				
		};
		CIMInstance tempInst=pInstance.deriveInstance(propList);
		// The single key is InstanceID, read as a string. If it is absent or not a String, the key
		// value is null.
		CIMProperty<?>[] keyProps = new CIMProperty[]{
				new CIMProperty<String>("InstanceID", CIMDataType.STRING_T, getStringValue( pInstance,CPN_INSTANCEID)),

			};
		CIMObjectPath op= pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are kept from the incoming
		// path; only the keys are replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Accepts three shapes of value: an UnsignedInteger16[] as is, a String[] converted element by
	 * element, or a single String wrapped in a one-element array. For example, {"2","5"} gives [2,
	 * 5] and "3" gives [3]. An absent property gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName )
	{
		UnsignedInteger16[] propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		
		if(null!=property){
			if ( property.getValue() instanceof UnsignedInteger16[] ) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					
					
					if(property.getValue() instanceof String[]){

						String[] strValueArr = (String[])property.getValue();	
						if(strValueArr!=null){
							// If an element is non-numeric or outside 0..65535, the caught
							// exception leaves the result null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for(int ndx = 0;ndx < propertyValue.length; ndx++){
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{
						String strValue = (String)property.getValue();				
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16( strValue );
					}
				} catch ( Throwable th ) {
					
					th.printStackTrace();
					propertyValue = null;
					// fall through to method exit
				}
			}
		}
		return propertyValue;
	}

	
	/**
	 * A Boolean value is returned as is. A String is read with new Boolean(String), so only "true"
	 * in any letter case gives true. Every other string gives false. A null value, or any other
	 * type, which fails the cast, gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if(null != property){
			if ( property.getValue() instanceof Boolean ) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean( strValue );
				} catch ( Throwable th ) {
					
					th.printStackTrace();
					// fall through to method exit
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * A String value is parsed. Non-numeric text or a number outside 0..65535 is caught, printed,
	 * and gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName)
	{
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if(null != property){
			if ( property.getValue() instanceof UnsignedInteger16 ) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16( strValue );
				} catch ( Throwable th ) {
					
					th.printStackTrace();
					// fall through to method exit
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Only a String value is returned. Any other type fails the cast, is printed, and gives null.
	 * An absent property also gives null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;	
		CIMProperty<?> property = pInstance.getProperty( pPropName );
		if(null != property){
			try {
				propertyValue = (String) property.getValue();
			} catch ( Throwable th ) {
				
				th.printStackTrace();
				// fall through to method exit
			}
		}
		return propertyValue;
	}
}
