/*
 * Wraps one CIM instance of an extra-capacity group and exposes its properties through typed
 * getters and setters. The constructor chooses how the instance is stored. When the client's
 * toString contains WSManClient, the instance is rebuilt first: string-encoded values become
 * unsigned integers, booleans, datetimes and arrays, and the two key properties are copied into a
 * fresh object path. Otherwise the instance is stored unchanged. Getters read the inherited
 * mCimInstance and cast to the expected type, while setters reject null and pass the name, CIM
 * data type and value to the inherited setPropertyValue. The private converters share one pattern:
 * keep a value already of the target type, otherwise parse it as a string, and on any failure
 * print the stack trace and yield null.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Every accessor below works on the one inherited mCimInstance, so each getter sees whichever
 * instance the constructor chose to store.
 */
public class ExtraCapacityGroup extends CIMBase implements
		CIM_ExtraCapacityGroup {

	/**
	 * Constructor for the class
	 * @param wbemclient
	 * @param instance
	 */
	public ExtraCapacityGroup(WBEMClient wbemclient, CIMInstance instance) {
		// The superclass receives the raw instance first, and the branch below then stores either
		// the converted copy or the original as the instance the getters read.
		super(wbemclient, instance);
		// Only the text of toString is tested, so any client whose string form contains
		// WSManClient takes the conversion path. For other clients the getters assume typed
		// values, and a value that arrived as a String would make a getter such as getHealthState
		// throw ClassCastException.
		if(wbemclient.toString().contains("WSManClient"))
			typeConversion(instance);
		else
			setCIMInstance(instance);		
	}

	// CIM constants
	private static final String mClassVersion = "2.8.1000";

	/**
	 * These are the same two names typeConversion copies into the rebuilt object path, so changing
	 * one list means changing the other.
	 */
	private static final String[] mKeys = {
		"CreationClassName",
			"Name"
	};

	/**
	 * Version of this class
	 * @return  version of this class as a String
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 *  array of properties names that compose the primary/composite key for this CIM Class.
	 */
	public String[] getKeyPropertyNames() {
		// The shared static array itself is returned, so a caller that writes into it changes the
		// key names seen by every instance.
		return mKeys;
	}
	
	
	// CIM property names 
	private static final String CPN_MINNUMBERNEEDED = "MinNumberNeeded";
	/**
	 * Each constant must match the CIM property name exactly, because getters, setters and
	 * typeConversion all look properties up by these strings.
	 */
	private static final String CPN_LOADBALANCEDGROUP = "LoadBalancedGroup";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_REDUNDANCYSTATUS = "RedundancyStatus";
	private static final String CPN_INSTALLDATE = "InstallDate";
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	private static final String CPN_STATUS = "Status";
	private static final String CPN_HEALTHSTATE = "HealthState";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	public void setMinNumberNeeded(UnsignedInteger32 pMinNumberNeeded)
			throws IllegalArgumentException {
		// As in every setter here, a null argument throws IllegalArgumentException before anything
		// is written, so these methods can set a property but never clear it to null.
		if (pMinNumberNeeded == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_MINNUMBERNEEDED, CIMDataType.UINT32_T,
					pMinNumberNeeded);
	}

	public UnsignedInteger32 getMinNumberNeeded() {
		// The cast holds on the WSManClient path because typeConversion stored either an
		// UnsignedInteger32 or null under this name.
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_MINNUMBERNEEDED);
	}

	public void setLoadBalancedGroup(Boolean pLoadBalancedGroup)
			throws IllegalArgumentException {
		if (pLoadBalancedGroup == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_LOADBALANCEDGROUP, CIMDataType.BOOLEAN_T,
					pLoadBalancedGroup);
	}

	public Boolean getLoadBalancedGroup() {
		// On the conversion path a stored null here can mean either a missing property or text
		// that failed to convert.
		return (Boolean) mCimInstance
				.getPropertyValue(CPN_LOADBALANCEDGROUP);
	}

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
					pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setRedundancyStatus(UnsignedInteger16 pRedundancyStatus)
			throws IllegalArgumentException {
		if (pRedundancyStatus == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T,
					pRedundancyStatus);
	}

	public UnsignedInteger16 getRedundancyStatus() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_REDUNDANCYSTATUS);
	}

	/**
	 * Any CIMDateTime is accepted here, although typeConversion only ever produces the absolute
	 * form for this property.
	 */
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
					pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
					pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_STATUSDESCRIPTIONS,
					CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
					pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		else
			setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}	 	


	 	 /*-------------------------------------------------------
	 	 |  Provider Management methods
	 	 --------------------------------------------------------*/

	 	 /**
	 	  * Nothing need be done here
	 	  *
	 	  * @param myHandle - Handle provided by the WBEM services
	 	  */
	 	 public void initialize(ProviderHandle myHandle) throws WBEMException {}
	 	 
	 	/**
		 * Type conversion from Java one to WSMan Java
		 * @param pInstance  CIMInstance information
		 */
		private void typeConversion(CIMInstance pInstance) {
								
			// Only these seven non-key properties are rebuilt with typed values. String properties
			// such as Caption or Status are not listed, so they keep whatever the source instance
			// held.
			CIMProperty<?>[] propList = {
					new CIMProperty( CPN_MINNUMBERNEEDED, CIMDataType.UINT32_T, getUnsignedInteger32Value( pInstance, CPN_MINNUMBERNEEDED )),
					new CIMProperty( CPN_LOADBALANCEDGROUP, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_LOADBALANCEDGROUP )),
					new CIMProperty( CPN_REDUNDANCYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_REDUNDANCYSTATUS )),
					new CIMProperty( CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue( pInstance, CPN_INSTALLDATE )),
					new CIMProperty( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS )),
					new CIMProperty( CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value( pInstance, CPN_HEALTHSTATE )),
					new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
			}; 																							

			// A new instance is derived from pInstance with these seven typed properties in place
			// of the string-valued ones. The converters pass null for any property the source
			// lacks.
			CIMInstance tempInst = pInstance.deriveInstance( propList );

			// Keys are rebuilt as typed string properties so the object path carries exactly the
			// two names in mKeys, and any other key on the original path is not carried over.
			CIMProperty<?>[] keyProps = {
					new CIMProperty( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME )),
					new CIMProperty( CPN_NAME, CIMDataType.STRING_T, getStringValue( pInstance, CPN_NAME ))};

			CIMObjectPath op = pInstance.getObjectPath();

			// Scheme, host, port, namespace, class name and XML schema name are copied unchanged,
			// so only the key list differs from the original path.
			CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),    											
					op.getObjectName(), keyProps, op.getXmlSchemaName());  											

			// The path is attached to tempInst rather than to pInstance, because deriving from
			// pInstance again here would discard the typed properties built above.
			tempInst = tempInst.deriveInstance( derivedOP );							

			// Only the converted copy is stored, since deriveInstance returns new instances and
			// leaves the caller's pInstance as it was.
			setCIMInstance(tempInst);				
		}
		
		/**
		 * Returns "UnsignedInteger32" property value from class property
		 * @param pInstance   CIMInstance information
		 * @param pPropName   property name
		 * @return  "UnsignedInteger32" property value
		 */
		private UnsignedInteger32 getUnsignedInteger32Value( CIMInstance pInstance, String pPropName) {
			
			// Null is returned both for a missing property and for any failed conversion, so
			// callers cannot tell the two apart.
			UnsignedInteger32 propertyValue = null;
			
			CIMProperty< ? > property = pInstance.getProperty( pPropName );

			if( null != property ) {
				// A value already typed by the transport passes through unchanged, with no
				// parsing.
				if (property.getValue() instanceof UnsignedInteger32) {
					propertyValue = (UnsignedInteger32)property.getValue();
				} else {
					try {  
						// A value that is neither UnsignedInteger32 nor String fails this cast
						// with ClassCastException, which the catch below absorbs like a parse
						// error.
						String strValue = (String)property.getValue(); 
						// The text must be a decimal from 0 to 4294967295, so "4294967296" or
						// "12a" throws NumberFormatException and the result stays null.
						propertyValue = new UnsignedInteger32(strValue);
					} catch (Throwable th) {
						// The error is only printed to standard error, and typeConversion goes on
						// building the remaining properties.
						th.printStackTrace();
					}				
				}
			}
			
			return( propertyValue );
		}
	
		/**
		 * Returns "Boolean" property value from class property
		 * @param pInstance    CIMInstance information
		 * @param pPropName    property name
		 * @return   "Boolean" property value
		 */
		private Boolean getBooleanValue( CIMInstance pInstance, String pPropName) {
			
			Boolean propertyValue = null;
			
			CIMProperty< ? > property = pInstance.getProperty( pPropName );

			if( null != property ) {
				// This covers a Boolean value already typed by the transport, so it is kept as is.
				if (property.getValue() instanceof Boolean) {
					propertyValue = (Boolean)property.getValue();
				} else {
					try {  
						String strValue = (String)property.getValue(); 
						// Any text other than "true" (in any letter case) becomes FALSE here, and a
						// present property whose value is null gives null.
						propertyValue = (null == strValue) ? null : new Boolean(strValue);
					} catch (Throwable th) {
						th.printStackTrace();
					}				
				}
			}
			
			return( propertyValue );
		}
		
		
		/**
		 * Returns "String" property value from class property
		 * @param pInstance    CIMInstance information
		 * @param pPropName   property name
		 * @return  "String" property value
		 */
		private String getStringValue( CIMInstance pInstance, String pPropName) {
			
			String propertyValue = null;
			
			CIMProperty< ? > property = pInstance.getProperty( pPropName );

			if( null != property ) {
				try {			
				   // Nothing is parsed here, so a non-String value such as an UnsignedInteger32
				   // fails the cast and that key becomes null in the rebuilt path.
				   propertyValue = (String)property.getValue();		   
				} catch (Throwable th) {
					th.printStackTrace();
				}				
			}
			
			return( propertyValue );
		}
		
		/**
		 * Returns "UnsignedInteger16"  property value from class property
		 * @param pInstance     CIMInstance information
		 * @param pPropName     property name
		 * @return   "UnsignedInteger16"  property value
		 */
		private UnsignedInteger16 getUnsignedInteger16Value( CIMInstance pInstance, String pPropName) {
			
			UnsignedInteger16 propertyValue = null;
			
			CIMProperty< ? > property = pInstance.getProperty( pPropName );

			if( null != property ) {
				if (property.getValue() instanceof UnsignedInteger16) {
					// Typed values pass straight through; only text is converted below.
					propertyValue = (UnsignedInteger16)property.getValue();
				} else {
					try {  
						String strValue = (String)property.getValue(); 
						// The accepted range is 0 to 65535, so "65536" fails and HealthState or
						// RedundancyStatus ends up null.
						propertyValue = new UnsignedInteger16(strValue);
					} catch (Throwable th) {
						th.printStackTrace();
					}				
				}
			}
			
			return( propertyValue );
		}

		/**
		 * Returns  CIMDateTimeAbsolute property value from class property
		 * @param pInstance   CIMInstance information
		 * @param pPropName    property name
		 * @return CIMDateTimeAbsolute property value
		 */
		private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName) {

			CIMDateTimeAbsolute propertyValue = null;
			
			CIMProperty< ? > property = pInstance.getProperty( pPropName );

			if( null != property ) {
				if (property.getValue() instanceof CIMDateTimeAbsolute) {
					propertyValue = (CIMDateTimeAbsolute)property.getValue();
				} else {
					try {  
						String strValue = (String)property.getValue(); 
						// The string must follow the CIM absolute datetime format; text that
						// cannot be parsed is caught and InstallDate becomes null.
						propertyValue = new CIMDateTimeAbsolute(strValue);
					} catch (Throwable th) {
						th.printStackTrace();
					}				
				}
			}
			
			return( propertyValue );
		}
		
		
		/**
		 * Returns "UnsignedInteger16"  array of property values from class property
		 * @param pInstance      CIMInstance information
		 * @param pPropName      property name
		 * @return   "UnsignedInteger16"  array of property values
		 */
		private UnsignedInteger16[] getUnsignedInteger16ArrValue( CIMInstance pInstance, String pPropName) {
			
			UnsignedInteger16[] propertyValue = null;
			
			CIMProperty< ? > property = pInstance.getProperty( pPropName );

			if( null != property ) {
				// The element class must be UnsignedInteger16 exactly. An Integer[] value is not a
				// String[] either, so it reaches the String cast below, fails, and yields null.
				if (property.getValue() instanceof UnsignedInteger16[]) {
					propertyValue = (UnsignedInteger16[])property.getValue();
				} else {
					try {  
						// A String[] such as {"2","5"} is converted element by element into {2,
						// 5}.
						if(property.getValue() instanceof String[]) {
							String[] strValueArr = (String[])property.getValue();
							//extract its elements
							if(strValueArr !=null){
								// If element 1 of {"2","x","5"} fails, the caught error leaves null
								// as the result.
								propertyValue = new UnsignedInteger16[strValueArr.length];
								for(int ndx=0; ndx<propertyValue.length; ndx++)
									propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}								
						} else {
							// A lone string is wrapped into a one-element array, so "2" yields
							// {2}.
							String strValue = (String)property.getValue();						
							propertyValue = new UnsignedInteger16[1];
							propertyValue[0] = new UnsignedInteger16(strValue);
						}
					} catch (Throwable th) {
						th.printStackTrace();
						// This reset is needed because, unlike the scalar helpers, propertyValue
						// may already point at a partly filled array when a later element fails.
						propertyValue = null;
					}				
				}
			}
			
			// The result is null, an array as long as the source array, or a one-element array for
			// a single string.
			return( propertyValue );
		}
}
