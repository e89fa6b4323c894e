/*
 * Wraps one CIM instance holding BGP statistics, giving typed getters and setters for its
 * counters, timers, keys and descriptive strings. The constructor picks the path: if the client's
 * text form contains "WSManClient", typeConversion rebuilds the instance, turning string-valued
 * numbers into unsigned CIM types and rebuilding the object path from the key properties;
 * otherwise the instance is passed to setCIMInstance unchanged. Getters read the inherited
 * mCimInstance and cast to the type the matching setter writes. Setters reject null and write
 * through the inherited setPropertyValue with an explicit CIM data type.
 */
package com.cisco.dcbu.smis.client.cim;

public class BGPStatistics extends com.cisco.dcbu.smis.client.CIMBase implements
		com.cisco.dcbu.smis.client.cim.CIM_BGPStatistics {

	/**
	 * Class version string, returned by getClassVersion.
	 */
	private static final String mClassVersion = "2.7.0";
	/**
	 * The six key property names. typeConversion builds the derived object path's keys from these
	 * same six names, so the two lists must change together. getKeyPropertyNames returns this
	 * shared static array itself, so any change a caller makes to it is seen by every instance.
	 */
	private static final String[] mKeys = {
			"SystemCreationClassName", 
			"SystemName", 
			"ServiceCreationClassName", 
			"ServiceName", 
			"CreationClassName", 
			"Name",
	};

	/**
	 * Property names shared by the accessors and typeConversion. The first eight are numeric and
	 * are retyped during conversion, and the next six are the keys. InstanceID, Caption,
	 * Description and ElementName are not in either conversion list, so they keep whatever type
	 * the source instance had.
	 */
	private static final String CPN_INUPDATES 					= "InUpdates";
	private static final String CPN_OUTUPDATES 					= "OutUpdates";
	private static final String CPN_INTOTALMESSAGES 			= "InTotalMessages";
	private static final String CPN_OUTTOTALMESSAGES 			= "OutTotalMessages";
	private static final String CPN_LASTERROR 					= "LastError";
	private static final String CPN_FSMESTABLISHEDTRANSITIONS 	= "FsmEstablishedTransitions";
	private static final String CPN_FSMESTABLISHEDTIME 			= "FsmEstablishedTime";
	private static final String CPN_INUPDATEELAPSEDTIME 		= "InUpdateElapsedTime";
	private static final String CPN_SYSTEMCREATIONCLASSNAME 	= "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME 					= "SystemName";
	private static final String CPN_SERVICECREATIONCLASSNAME 	= "ServiceCreationClassName";
	private static final String CPN_SERVICENAME 				= "ServiceName";
	private static final String CPN_CREATIONCLASSNAME 			= "CreationClassName";
	private static final String CPN_NAME 						= "Name";
	private static final String CPN_INSTANCEID 					= "InstanceID";
	private static final String CPN_CAPTION 					= "Caption";
	private static final String CPN_DESCRIPTION 				= "Description";
	private static final String CPN_ELEMENTNAME 				= "ElementName";

	/**
	 * The client is detected only by searching its toString text. For a matching client, numbers
	 * may arrive as strings, which the helper methods below parse; for any other client no
	 * conversion is done.
	 */
	public BGPStatistics(javax.wbem.client.WBEMClient pWBEMClient, javax.cim.CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else{
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}
	
    public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/*
	 * Properties
	 */
	public void setInUpdates (javax.cim.UnsignedInteger32 pInUpdates) throws IllegalArgumentException {
		// Null is rejected before any write, so a setter can never clear a property. Every setter
		// in this class follows this pattern, using a CIM type that matches the cast in its
		// getter.
		if (pInUpdates == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue (CPN_INUPDATES, javax.cim.CIMDataType.UINT32_T, pInUpdates);
	}	

	public javax.cim.UnsignedInteger32 getInUpdates() {
		// The cast assumes the stored value is an UnsignedInteger32; on the WSMan path
		// typeConversion makes sure of this, or leaves null where parsing failed.
		return (javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INUPDATES);
	}	

	public void setOutUpdates (javax.cim.UnsignedInteger32 pOutUpdates) throws IllegalArgumentException {
		if (pOutUpdates == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue (CPN_OUTUPDATES, javax.cim.CIMDataType.UINT32_T, pOutUpdates);
	}	

	public javax.cim.UnsignedInteger32 getOutUpdates() {
		return (javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(CPN_OUTUPDATES);
	}	

	public void setInTotalMessages (javax.cim.UnsignedInteger32 pInTotalMessages) throws IllegalArgumentException {
		if (pInTotalMessages == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue (CPN_INTOTALMESSAGES, javax.cim.CIMDataType.UINT32_T, pInTotalMessages);
	}	

	public javax.cim.UnsignedInteger32 getInTotalMessages() {
		return (javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INTOTALMESSAGES);
	}	

	public void setOutTotalMessages (javax.cim.UnsignedInteger32 pOutTotalMessages) throws IllegalArgumentException {
		if (pOutTotalMessages == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue (CPN_OUTTOTALMESSAGES, javax.cim.CIMDataType.UINT32_T, pOutTotalMessages);
	}	

	public javax.cim.UnsignedInteger32 getOutTotalMessages() {
		return (javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(CPN_OUTTOTALMESSAGES);
	}	

	/**
	 * LastError is the only array property and is written with the uint8 array type, not a scalar
	 * type.
	 */
	public void setLastError ( javax.cim.UnsignedInteger8[] pLastError ) throws IllegalArgumentException {		
		if ( pLastError == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_LASTERROR, javax.cim.CIMDataType.UINT8_ARRAY_T, pLastError );
	}
	
	public javax.cim.UnsignedInteger8[] getLastError() {
		// The array stored in the instance is returned, not a copy built here.
		return (javax.cim.UnsignedInteger8[])mCimInstance.getPropertyValue(CPN_LASTERROR);
	}

	public void setFsmEstablishedTransitions (javax.cim.UnsignedInteger32 pFsmEstablishedTransitions) throws IllegalArgumentException {
		if (pFsmEstablishedTransitions == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue (CPN_FSMESTABLISHEDTRANSITIONS, javax.cim.CIMDataType.UINT32_T, pFsmEstablishedTransitions);
	}	

	public javax.cim.UnsignedInteger32 getFsmEstablishedTransitions() {
		return (javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FSMESTABLISHEDTRANSITIONS);
	}	

	public void setFsmEstablishedTime (javax.cim.UnsignedInteger32 pFsmEstablishedTime) throws IllegalArgumentException {
		if (pFsmEstablishedTime == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue (CPN_FSMESTABLISHEDTIME, javax.cim.CIMDataType.UINT32_T, pFsmEstablishedTime);
	}	

	public javax.cim.UnsignedInteger32 getFsmEstablishedTime() {
		return (javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(CPN_FSMESTABLISHEDTIME);
	}	

	public void setInUpdateElapsedTime (javax.cim.UnsignedInteger32 pInUpdateElapsedTime) throws IllegalArgumentException {
		if (pInUpdateElapsedTime == null) {
			throw new IllegalArgumentException();
		}		
		setPropertyValue (CPN_INUPDATEELAPSEDTIME, javax.cim.CIMDataType.UINT32_T, pInUpdateElapsedTime);
	}	

	public javax.cim.UnsignedInteger32 getInUpdateElapsedTime() {
		return (javax.cim.UnsignedInteger32)mCimInstance.getPropertyValue(CPN_INUPDATEELAPSEDTIME);
	}	

	/**
	 * The six setters from here through setName write key properties listed in mKeys;
	 * typeConversion also copies these into the object path's keys.
	 */
	public void setSystemCreationClassName ( String pSystemCreationClassName ) throws IllegalArgumentException {		
		if ( pSystemCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_SYSTEMCREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T,  pSystemCreationClassName);
	}
	
	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName ( String pSystemName ) throws IllegalArgumentException {		
		if ( pSystemName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_SYSTEMNAME, javax.cim.CIMDataType.STRING_T,  pSystemName);
	}
	
	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setServiceCreationClassName ( String pServiceCreationClassName ) throws IllegalArgumentException {		
		if ( pServiceCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_SERVICECREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T,  pServiceCreationClassName);
	}
	
	public String getServiceCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SERVICECREATIONCLASSNAME);
	}

	public void setServiceName ( String pServiceName ) throws IllegalArgumentException {		
		if ( pServiceName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_SERVICENAME, javax.cim.CIMDataType.STRING_T,  pServiceName);
	}
	
	public String getServiceName() {
		return (String)mCimInstance.getPropertyValue(CPN_SERVICENAME);
	}

	public void setCreationClassName ( String pCreationClassName ) throws IllegalArgumentException {		
		if ( pCreationClassName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_CREATIONCLASSNAME, javax.cim.CIMDataType.STRING_T,  pCreationClassName);
	}
	
	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setName ( String pName ) throws IllegalArgumentException {		
		if ( pName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_NAME, javax.cim.CIMDataType.STRING_T,  pName);
	}
	
	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * InstanceID is not a key here and is not touched by typeConversion.
	 */
	public void setInstanceID ( String pInstanceID ) throws IllegalArgumentException {		
		if ( pInstanceID == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_INSTANCEID, javax.cim.CIMDataType.STRING_T,  pInstanceID);
	}
	
	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption ( String pCaption ) throws IllegalArgumentException {		
		if ( pCaption == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_CAPTION, javax.cim.CIMDataType.STRING_T,  pCaption);
	}
	
	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription ( String pDescription ) throws IllegalArgumentException {		
		if ( pDescription == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_DESCRIPTION, javax.cim.CIMDataType.STRING_T,  pDescription);
	}
	
	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName ( String pElementName ) throws IllegalArgumentException {		
		if ( pElementName == null ) {
			throw new IllegalArgumentException();
		}
		setPropertyValue (CPN_ELEMENTNAME, javax.cim.CIMDataType.STRING_T,  pElementName);
	}
	
	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	
    /**
     * Does nothing with the provider handle; no setup is needed before the accessors are used.
     */
    public void initialize(javax.wbem.provider.ProviderHandle handle) throws javax.wbem.WBEMException {
    }

	/**
	 * Builds the stored instance in two steps: first it derives an instance from pInstance
	 * carrying the eight retyped numeric properties, then it derives again from that result with a
	 * rebuilt object path. If a value can't be read or parsed, the matching property is created
	 * with a null value and the conversion still finishes.
	 */
	private void typeConversion ( javax.cim.CIMInstance pInstance ) {
		// Each entry keeps the original name but forces the CIM type the getters cast to, using
		// the helpers below to turn strings into unsigned integers.
		javax.cim.CIMProperty<?> [] propList = new javax.cim.CIMProperty [] {			
				 new javax.cim.CIMProperty<javax.cim.UnsignedInteger32>( new String( CPN_INUPDATES ), javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value ( pInstance, CPN_INUPDATES )),
				 new javax.cim.CIMProperty<javax.cim.UnsignedInteger32>( new String( CPN_OUTUPDATES ), javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value ( pInstance, CPN_OUTUPDATES )),
				 new javax.cim.CIMProperty<javax.cim.UnsignedInteger32>( new String( CPN_INTOTALMESSAGES ), javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value ( pInstance, CPN_INTOTALMESSAGES )),
				 new javax.cim.CIMProperty<javax.cim.UnsignedInteger32>( new String( CPN_OUTTOTALMESSAGES ), javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value ( pInstance, CPN_OUTTOTALMESSAGES )),
				 new javax.cim.CIMProperty<javax.cim.UnsignedInteger8 []>( new String( CPN_LASTERROR ), javax.cim.CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue ( pInstance, CPN_LASTERROR )),
				 new javax.cim.CIMProperty<javax.cim.UnsignedInteger32>( new String( CPN_FSMESTABLISHEDTRANSITIONS ), javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value ( pInstance, CPN_FSMESTABLISHEDTRANSITIONS )),
				 new javax.cim.CIMProperty<javax.cim.UnsignedInteger32>( new String( CPN_FSMESTABLISHEDTIME ), javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value ( pInstance, CPN_FSMESTABLISHEDTIME )),
				 new javax.cim.CIMProperty<javax.cim.UnsignedInteger32>( new String( CPN_INUPDATEELAPSEDTIME ), javax.cim.CIMDataType.UINT32_T, getUnsignedInteger32Value ( pInstance, CPN_INUPDATEELAPSEDTIME )),
		};
		// tempInst is an intermediate result: it still has the original object path, which the
		// second step replaces.
		javax.cim.CIMInstance tempInst = pInstance.deriveInstance( propList );
		// deriv using key props
		propList = new javax.cim.CIMProperty [] {			
				new javax.cim.CIMProperty<String>( new String( CPN_SYSTEMCREATIONCLASSNAME ), javax.cim.CIMDataType.STRING_T, getStringValue ( pInstance, CPN_SYSTEMCREATIONCLASSNAME )),
				new javax.cim.CIMProperty<String>( new String( CPN_SYSTEMNAME ), javax.cim.CIMDataType.STRING_T, getStringValue ( pInstance, CPN_SYSTEMNAME )),
				new javax.cim.CIMProperty<String>( new String( CPN_SERVICECREATIONCLASSNAME ), javax.cim.CIMDataType.STRING_T, getStringValue ( pInstance, CPN_SERVICECREATIONCLASSNAME )),
				new javax.cim.CIMProperty<String>( new String( CPN_SERVICENAME ), javax.cim.CIMDataType.STRING_T, getStringValue ( pInstance, CPN_SERVICENAME )),
				new javax.cim.CIMProperty<String>( new String( CPN_CREATIONCLASSNAME ), javax.cim.CIMDataType.STRING_T, getStringValue ( pInstance, CPN_CREATIONCLASSNAME )),
				new javax.cim.CIMProperty<String>( new String( CPN_NAME ), javax.cim.CIMDataType.STRING_T, getStringValue ( pInstance, CPN_NAME )),
		};

		// The new path copies scheme, host, port, namespace, class name and XML schema name from
		// the original path. Its keys come from the instance's property values, not from the
		// original path's keys; a key missing from the properties becomes a null-valued key.
		javax.cim.CIMObjectPath op = pInstance.getObjectPath();
		 javax.cim.CIMObjectPath derivedOP = new javax.cim.CIMObjectPath(op.getScheme(), op.getHost(),
				 op.getPort(), op.getNamespace(), op.getObjectName(), propList, op.getXmlSchemaName());
		 // The final instance is derived from tempInst, so the retyped numeric properties and the
		 // new path are both kept.
		 setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the value as is when it is already an UnsignedInteger32; otherwise it treats the
	 * value as a string and parses it. Example: "42" gives 42. A value outside 0 to 4294967295,
	 * text that is not a number, or a value that is not a string makes the cast or constructor
	 * throw; this is caught and null is returned.
	 */
	private javax.cim.UnsignedInteger32 getUnsignedInteger32Value (javax.cim.CIMInstance pInstance, String pPropName) {
		javax.cim.UnsignedInteger32 propertyValue = null;
		javax.cim.CIMProperty<?> property = pInstance.getProperty(pPropName);
		// A property absent from the instance yields null without any parsing attempt.
		if ( null != property ) {
			if (property.getValue() instanceof javax.cim.UnsignedInteger32) {
				propertyValue = (javax.cim.UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new javax.cim.UnsignedInteger32(strValue);
				} catch (Throwable th) {
					// Failures are printed and swallowed so that one bad property does not stop
					// the whole conversion.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Accepts three shapes: an UnsignedInteger8 array is returned as is; a String array is parsed
	 * element by element, so {"1","255"} gives two elements; a single String becomes a one-element
	 * array, so "7" gives [7]. Each element must fall within 0 to 255.
	 */
	private javax.cim.UnsignedInteger8[] getUnsignedInteger8ArrValue(javax.cim.CIMInstance pInstance, String pPropName) {
		javax.cim.UnsignedInteger8[] propertyValue = null;
		javax.cim.CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			if (property.getValue() instanceof javax.cim.UnsignedInteger8[]) {
				propertyValue = (javax.cim.UnsignedInteger8[]) property.getValue();
			} else {
				try {
					// Checked before the single-string branch, because casting a String array to
					// String would throw and lose the value.
					if(property.getValue() instanceof String[]) {
						String [] strValueArr = (String[]) property.getValue();
						if(strValueArr != null) {
							propertyValue = new javax.cim.UnsignedInteger8[strValueArr.length];
							for ( int ndx=0; ndx < propertyValue.length; ndx++ ) {
								propertyValue[ndx] = new javax.cim.UnsignedInteger8(strValueArr[ndx]);
							}
						}
					} else {
						// Any value that is neither array type reaches this cast; a non-string
						// throws ClassCastException, which the catch below handles, leaving the
						// result null.
						String strValue = (String) property.getValue();
						propertyValue = new javax.cim.UnsignedInteger8[1];
						propertyValue[0] = new javax.cim.UnsignedInteger8 ( strValue );
					}
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Used for the key properties in typeConversion. A value that is not a String makes the cast
	 * throw; the exception is printed and null is returned, as it is for a missing property.
	 */
	private String getStringValue (javax.cim.CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		javax.cim.CIMProperty<?> property = pInstance.getProperty(pPropName);
		if ( null != property ) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return propertyValue;
	}

}
