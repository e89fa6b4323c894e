/*
 * Wraps a CIM instance describing a replication group and exposes its properties through typed
 * getters and setters. The constructor checks whether the client's toString text contains
 * "WSManClient". If so, it rebuilds the instance with Boolean and UnsignedInteger64 values and a
 * key path carrying InstanceID, since values from that client may arrive as strings; otherwise it
 * stores the instance unchanged. Setters reject null and write through setPropertyValue with a
 * fixed CIM data type. Getters read mCimInstance and cast, so they rely on the stored value
 * already having the matching Java type.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class ReplicationGroup extends CIMBase implements SNIA_ReplicationGroup {

	//***************************************************************************************************************
	//************************************************ Constants ****************************************************
	//***************************************************************************************************************

	private final static String mClassVersion = "2.18.0";

	private final static String CPN_CONSISTENTPOINTINTIME = "ConsistentPointInTime";
	private final static String CPN_DELETEONEMPTYELEMENT = "DeleteOnEmptyElement";
	private final static String CPN_DELETEONUNASSOCIATED = "DeleteOnUnassociated";
	private final static String CPN_PERSISTENT = "Persistent";
	private final static String CPN_INSTANCEID = "InstanceID";
	private final static String CPN_CAPTION = "Caption";
	private final static String CPN_DESCRIPTION = "Description";
	private final static String CPN_ELEMENTNAME = "ElementName";
	private final static String CPN_GENERATION = "Generation";

	/**
	 * Holds the single key property; typeConversion sizes its key array from this length and fills
	 * index 0 with InstanceID, so adding a key means extending that code too.
	 */
	private final static String[] mKeys = { 
		CPN_INSTANCEID 
		};

	//***************************************************************************************************************
	//******************************************* Class Constructors ************************************************
	//***************************************************************************************************************

	public ReplicationGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// check if the clientHandle for the instance is a WSManClient
		if ( pWBEMClient.toString().contains( "WSManClient" ) ) {
			// Property values from this client type are converted before storing, so the getters'
			// Boolean and UnsignedInteger64 casts work on them.
			typeConversion( pCIMInstance );
		} else {
			// Other clients are taken to deliver correctly typed values, so the instance is stored
			// as received.
			setCIMInstance( pCIMInstance ); 
		}		
	}

	//***************************************************************************************************************
	//******************************************* CIMInstance Methods ***********************************************
	//***************************************************************************************************************

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Each setter follows the same pattern: null raises IllegalArgumentException before anything
	 * changes, and a non-null value is stored under its property name with the CIM type matching
	 * the getter's cast.
	 */
	@Override
	public void setConsistentPointInTime(Boolean pConsistentPointInTime) throws IllegalArgumentException {
		
		// validate the fields
		if ( pConsistentPointInTime == null ) {		
			throw new IllegalArgumentException();		
		}	
		
		setPropertyValue( CPN_CONSISTENTPOINTINTIME, CIMDataType.BOOLEAN_T, pConsistentPointInTime );
	}
	@Override
	public Boolean getConsistentPointInTime() {
		// Each getter casts the raw property value, so a value of another Java type, such as a
		// string left unconverted, raises ClassCastException here.
		return  (Boolean)mCimInstance.getPropertyValue( CPN_CONSISTENTPOINTINTIME );
	}
	@Override
	public void setDeleteOnEmptyElement(Boolean pDeleteOnEmptyElement) throws IllegalArgumentException {
		
		// validate the fields
		if ( pDeleteOnEmptyElement == null ) {		
			throw new IllegalArgumentException();		
		}	
		
		setPropertyValue( CPN_DELETEONEMPTYELEMENT, CIMDataType.BOOLEAN_T, pDeleteOnEmptyElement );
	}
	@Override
	public Boolean getDeleteOnEmptyElement() {
		return  (Boolean)mCimInstance.getPropertyValue( CPN_DELETEONEMPTYELEMENT );
	}
	@Override
	public void setDeleteOnUnassociated(Boolean pDeleteOnUnassociated) throws IllegalArgumentException {
		
		// validate the fields
		if ( pDeleteOnUnassociated == null ) {		
			throw new IllegalArgumentException();		
		}	
		
		setPropertyValue( CPN_DELETEONUNASSOCIATED, CIMDataType.BOOLEAN_T, pDeleteOnUnassociated );
	}
	@Override
	public Boolean getDeleteOnUnassociated() {
		return  (Boolean)mCimInstance.getPropertyValue( CPN_DELETEONUNASSOCIATED );
	}
	@Override
	public void setPersistent(Boolean pPersistent) throws IllegalArgumentException {
		
		// validate the fields
		if ( pPersistent == null ) {		
			throw new IllegalArgumentException();		
		}	
		
		setPropertyValue( CPN_PERSISTENT, CIMDataType.BOOLEAN_T, pPersistent );
	}
	@Override
	public Boolean getPersistent() {
		return  (Boolean)mCimInstance.getPropertyValue( CPN_PERSISTENT );
	}
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		
		// validate the fields
		if ( pInstanceID == null ) {		
			throw new IllegalArgumentException();		
		}	
		
		setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID );
	}
	@Override
	public String getInstanceID() {
		return  (String)mCimInstance.getPropertyValue( CPN_INSTANCEID );
	}
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		
		// validate the fields
		if ( pCaption == null ) {		
			throw new IllegalArgumentException();		
		}	
		
		setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, pCaption );
	}
	@Override
	public String getCaption() {
		return  (String)mCimInstance.getPropertyValue( CPN_CAPTION );
	}
	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		
		// validate the fields
		if ( pDescription == null ) {		
			throw new IllegalArgumentException();		
		}	
		
		setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription );
	}
	@Override
	public String getDescription() {
		return  (String)mCimInstance.getPropertyValue( CPN_DESCRIPTION );
	}
	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		
		// validate the fields
		if ( pElementName == null ) {		
			throw new IllegalArgumentException();		
		}	
		
		setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName );
	}
	@Override
	public String getElementName() {
		return  (String)mCimInstance.getPropertyValue( CPN_ELEMENTNAME );
	}
	@Override
	public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException {
		
		// validate the fields
		if ( pGeneration == null ) {		
			throw new IllegalArgumentException();		
		}	
		
		setPropertyValue( CPN_GENERATION, CIMDataType.UINT64_T, pGeneration );
	}
	@Override
	public UnsignedInteger64 getGeneration() {
		return  (UnsignedInteger64)mCimInstance.getPropertyValue( CPN_GENERATION );
	}

	/**
	 * The body is empty, so calling it leaves the wrapped instance unchanged.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {}

	//***************************************************************************************************************
	//************************************************** Helpers ****************************************************
	//***************************************************************************************************************

	private void typeConversion( CIMInstance pInstance ) {

		// set the simple property values
		CIMProperty<?>[] propList = new CIMProperty<?> [] {
							   
			new CIMProperty<Boolean>( CPN_CONSISTENTPOINTINTIME, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_CONSISTENTPOINTINTIME ) ),					
			new CIMProperty<Boolean>( CPN_DELETEONEMPTYELEMENT, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_DELETEONEMPTYELEMENT ) ),					
			new CIMProperty<Boolean>( CPN_DELETEONUNASSOCIATED, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_DELETEONUNASSOCIATED ) ),					
			new CIMProperty<Boolean>( CPN_PERSISTENT, CIMDataType.BOOLEAN_T, getBooleanValue( pInstance, CPN_PERSISTENT ) ),					
			new CIMProperty<UnsignedInteger64>( CPN_GENERATION, CIMDataType.UINT64_T, getUnsignedInteger64Value( pInstance, CPN_GENERATION ) ),							   
		};

		
		// The converted values go into a new instance derived from the input; pInstance itself is
		// not altered.
		CIMInstance tempInst = pInstance.deriveInstance( propList );
		// now set the key property values
		CIMProperty<?>[] keyProps = new CIMProperty<?>[mKeys.length];
		
		
		// Fixed index 0 matches the single entry in mKeys; a missing or non-string InstanceID
		// yields a null key value.
		keyProps[0] = new CIMProperty<String>( CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue( pInstance, CPN_INSTANCEID ) );

		CIMObjectPath op = pInstance.getObjectPath();
		// Copies every part of the original path except its keys, which are replaced by the
		// converted InstanceID.
		CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName() );

		// The stored instance combines the converted properties from tempInst with the rebuilt
		// path.
		setCIMInstance( tempInst.deriveInstance( derivedOP ) );
	}
	
	/**
	 * Returns null when the property is absent, its value is null, or it is neither a Boolean nor a
	 * String. A String becomes true only for "true" in any letter case, so "1" or "yes" gives
	 * false.
	 */
	private Boolean getBooleanValue( CIMInstance pInstance, String pPropName ) {
		
		// declare the return type
		Boolean propertyValue = null;
		
		// get the property from the cimInstance
		CIMProperty<?> property = pInstance.getProperty( pPropName );
	
		if( null != property ) {
			
			// A null value fails instanceof, so it falls through to the string branch.
			if( property.getValue() instanceof Boolean ) {
				
				propertyValue = (Boolean) property.getValue();
			} else{
				
				// A value that is neither Boolean nor String, for example an Integer, fails the
				// cast; the exception is printed and null is returned.
				try{
					// cast to a String and create the boolean
					String strValue = (String) property.getValue();
					// A present property whose value is null reaches this line too and yields null.
					propertyValue = (null == strValue) ? null : new Boolean( strValue );	
				} catch( Throwable th ) {				
					th.printStackTrace();					
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Returns the value only when it is a String. An absent property or a null value gives null,
	 * and any other type fails the cast, prints the stack trace and also gives null.
	 */
	private String getStringValue( CIMInstance pInstance, String pPropName ) {
		
		// declare the return type
		String propertyValue = null;
		
		// get the property from the cimInstance
		CIMProperty<?> property = pInstance.getProperty( pPropName );
	
		if( null != property ) {
			
			try{
				propertyValue = (String) property.getValue();
			} catch( Throwable th ) {				
				th.printStackTrace();								
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Returns an UnsignedInteger64 value unchanged and otherwise treats the value as decimal text,
	 * so "42" becomes 42. A string that does not parse, or a value of any other type, is caught,
	 * printed and leaves null; an absent property also returns null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value( CIMInstance pInstance, String pPropName ) {
		
		// declare the return type
		UnsignedInteger64 propertyValue = null;
		
		// get the property from the cimInstance
		CIMProperty<?> property = pInstance.getProperty( pPropName );
	
		if( null != property ) {
			
			if( property.getValue() instanceof UnsignedInteger64 ) {
				
				propertyValue = (UnsignedInteger64) property.getValue();
			} else{
				
				try{
					// cast to a String and create the UnsignedInteger64
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64( strValue );	
				} catch( Throwable th ) {				
					th.printStackTrace();					
				}
			}
		}
		
		return propertyValue;
	}
}
