/*
 * Wraps one CIM alert indication instance, with a typed setter and a casting getter for each
 * property name held in the CPN_ constants. The constructor decides which instance is stored. If
 * the client's toString contains "WSManClient", typeConversion first rebuilds the instance: it
 * parses string-valued uint16 and datetime properties into CIM types and drops the keys from the
 * object path. For any other client the instance is kept as received. Setters write through the
 * inherited setPropertyValue and getters read the inherited mCimInstance, so both act on whatever
 * instance the constructor last stored.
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * The class implementation. Extends the abstract CIMBase class. 
 *
 */

public class AlertInstIndication extends CIMBase implements CIM_AlertInstIndication
{
    /**
     * Returned unchanged by getClassVersion; nothing else in this class reads it.
     */
    private static final String mClassVersion = "2.6.0";
    
	/**
	 * These names are shared by the accessor pairs and by typeConversion. A misspelled name makes
	 * typeConversion look up a property that is not there, so it builds that property with a null
	 * value and raises no error.
	 */
	private static final String CPN_ALERTTYPE = "AlertType";
	private static final String CPN_INDOBJECT = "IndObject";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ALERTINGMANAGEDELEMENT = "AlertingManagedElement";
	private static final String CPN_ALERTINGELEMENTFORMAT = "AlertingElementFormat";
	private static final String CPN_OTHERALERTINGELEMENTFORMAT = "OtherAlertingElementFormat";
	private static final String CPN_OTHERALERTTYPE = "OtherAlertType";
	private static final String CPN_PERCEIVEDSEVERITY = "PerceivedSeverity";
	private static final String CPN_PROBABLECAUSE = "ProbableCause";
	private static final String CPN_PROBABLECAUSEDESCRIPTION = "ProbableCauseDescription";
	private static final String CPN_TRENDING = "Trending";
	private static final String CPN_RECOMMENDEDACTIONS = "RecommendedActions";
	private static final String CPN_EVENTID = "EventID";
	private static final String CPN_EVENTTIME = "EventTime";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_PROVIDERNAME = "ProviderName";
	private static final String CPN_INDICATIONIDENTIFIER = "IndicationIdentifier";
	private static final String CPN_CORRELATEDINDICATIONS = "CorrelatedIndications";
	private static final String CPN_INDICATIONTIME = "IndicationTime";
	private static final String CPN_OTHERSEVERITY = "OtherSeverity";
	
	/**
	 * The client must be non-null, because its toString is called to pick the branch. super
	 * receives the raw instance, and each branch then passes an instance on through
	 * setCIMInstance, either retyped or as received.
	 */
	public AlertInstIndication(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        
        // Workaround for type issue in WSMAN.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }
    
    public String getClassVersion() {
		return mClassVersion;
	}
    
		/**
		 * Every setter follows this pattern. Null is rejected with IllegalArgumentException before
		 * anything is written, so no property can be cleared through these methods. The value then
		 * goes to setPropertyValue together with the CIM type this class declares for it, UINT16_T
		 * here.
		 */
		public void setAlertType(UnsignedInteger16 pAlertType) throws IllegalArgumentException
		{
			if ( pAlertType == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_ALERTTYPE, CIMDataType.UINT16_T, pAlertType);
		}
		
		/**
		 * @return The value of CIM Property AlertType
		 */
		
		public UnsignedInteger16 getAlertType()
		{
			// Every getter casts whatever the wrapped instance holds for the name. On the WSMan
			// path typeConversion has already parsed this property, so the cast holds for a
			// converted value, and a value that failed conversion comes back null.
			return (UnsignedInteger16)mCimInstance.getPropertyValue ( CPN_ALERTTYPE );
		}
		
		public void setIndObject(String pIndObject) throws IllegalArgumentException
		{
			if ( pIndObject == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_INDOBJECT, CIMDataType.STRING_T, pIndObject);
		}
		
		/**
		 * @return The value of CIM Property IndObject
		 */
		
		public String getIndObject()
		{
			// typeConversion never retypes scalar string properties, so on either path this
			// returns exactly what arrived.
			return (String)mCimInstance.getPropertyValue ( CPN_INDOBJECT );
		}
		
		public void setDescription(String pDescription) throws IllegalArgumentException
		{
			if ( pDescription == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
		}
		
		/**
		 * @return The value of CIM Property Description
		 */
		
		public String getDescription()
		{
			return (String)mCimInstance.getPropertyValue ( CPN_DESCRIPTION );
		}
		
		public void setAlertingManagedElement(String pAlertingManagedElement) throws IllegalArgumentException
		{
			if ( pAlertingManagedElement == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_ALERTINGMANAGEDELEMENT, CIMDataType.STRING_T, pAlertingManagedElement);
		}
		
		/**
		 * @return The value of CIM Property AlertingManagedElement
		 */
		
		public String getAlertingManagedElement()
		{
			return (String)mCimInstance.getPropertyValue ( CPN_ALERTINGMANAGEDELEMENT );
		}
		
		/**
		 * AlertingElementFormat, PerceivedSeverity, ProbableCause and Trending follow the same
		 * uint16 pattern as AlertType. Together these five are the properties that typeConversion
		 * parses with getUnsignedInteger16Value.
		 */
		public void setAlertingElementFormat(UnsignedInteger16 pAlertingElementFormat) throws IllegalArgumentException
		{
			if ( pAlertingElementFormat == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_ALERTINGELEMENTFORMAT, CIMDataType.UINT16_T, pAlertingElementFormat);
		}
		
		/**
		 * @return The value of CIM Property AlertingElementFormat
		 */
		
		public UnsignedInteger16 getAlertingElementFormat()
		{
			return (UnsignedInteger16)mCimInstance.getPropertyValue ( CPN_ALERTINGELEMENTFORMAT );
		}
		
		public void setOtherAlertingElementFormat(String pOtherAlertingElementFormat) throws IllegalArgumentException
		{
			if ( pOtherAlertingElementFormat == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_OTHERALERTINGELEMENTFORMAT, CIMDataType.STRING_T, pOtherAlertingElementFormat);
		}
		
		/**
		 * @return The value of CIM Property OtherAlertingElementFormat
		 */
		
		public String getOtherAlertingElementFormat()
		{
			return (String)mCimInstance.getPropertyValue ( CPN_OTHERALERTINGELEMENTFORMAT );
		}
		
		public void setOtherAlertType(String pOtherAlertType) throws IllegalArgumentException
		{
			if ( pOtherAlertType == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_OTHERALERTTYPE, CIMDataType.STRING_T, pOtherAlertType);
		}
		
		/**
		 * @return The value of CIM Property OtherAlertType
		 */
		
		public String getOtherAlertType()
		{
			return (String)mCimInstance.getPropertyValue ( CPN_OTHERALERTTYPE );
		}
		
		public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity) throws IllegalArgumentException
		{
			if ( pPerceivedSeverity == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);
		}
		
		/**
		 * @return The value of CIM Property PerceivedSeverity
		 */
		
		public UnsignedInteger16 getPerceivedSeverity()
		{
			return (UnsignedInteger16)mCimInstance.getPropertyValue ( CPN_PERCEIVEDSEVERITY );
		}
		
		public void setProbableCause(UnsignedInteger16 pProbableCause) throws IllegalArgumentException
		{
			if ( pProbableCause == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_PROBABLECAUSE, CIMDataType.UINT16_T, pProbableCause);
		}
		
		/**
		 * @return The value of CIM Property ProbableCause
		 */
		
		public UnsignedInteger16 getProbableCause()
		{
			return (UnsignedInteger16)mCimInstance.getPropertyValue ( CPN_PROBABLECAUSE );
		}
		
		public void setProbableCauseDescription(String pProbableCauseDescription) throws IllegalArgumentException
		{
			if ( pProbableCauseDescription == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_PROBABLECAUSEDESCRIPTION, CIMDataType.STRING_T, pProbableCauseDescription);
		}
		
		/**
		 * @return The value of CIM Property ProbableCauseDescription
		 */
		
		public String getProbableCauseDescription()
		{
			return (String)mCimInstance.getPropertyValue ( CPN_PROBABLECAUSEDESCRIPTION );
		}
		
		public void setTrending(UnsignedInteger16 pTrending) throws IllegalArgumentException
		{
			if ( pTrending == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_TRENDING, CIMDataType.UINT16_T, pTrending);
		}
		
		/**
		 * @return The value of CIM Property Trending
		 */
		
		public UnsignedInteger16 getTrending()
		{
			return (UnsignedInteger16)mCimInstance.getPropertyValue ( CPN_TRENDING );
		}
		
		/**
		 * Array setters keep the same null rule; an empty array is not rejected here.
		 */
		public void setRecommendedActions(String[] pRecommendedActions) throws IllegalArgumentException
		{
			if ( pRecommendedActions == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_RECOMMENDEDACTIONS, CIMDataType.STRING_ARRAY_T, pRecommendedActions);
		}
		
		/**
		 * @return The value of CIM Property RecommendedActions
		 */
		
		public String[] getRecommendedActions()
		{
			return (String[])mCimInstance.getPropertyValue ( CPN_RECOMMENDEDACTIONS );
		}
		
		public void setEventID(String pEventID) throws IllegalArgumentException
		{
			if ( pEventID == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_EVENTID, CIMDataType.STRING_T, pEventID);
		}
		
		/**
		 * @return The value of CIM Property EventID
		 */
		
		public String getEventID()
		{
			return (String)mCimInstance.getPropertyValue ( CPN_EVENTID );
		}
		
		/**
		 * The parameter has the CIMDateTime supertype, so this setter accepts an interval value.
		 * typeConversion, by contrast, only ever stores absolute values.
		 */
		public void setEventTime(CIMDateTime pEventTime) throws IllegalArgumentException
		{
			if ( pEventTime == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_EVENTTIME, CIMDataType.DATETIME_T, pEventTime);
		}
		
		/**
		 * @return The value of CIM Property EventTime
		 */
		
		public CIMDateTime getEventTime()
		{
			// On the WSMan path this cast succeeds for the CIMDateTimeAbsolute values that
			// typeConversion stores, since that class is a subclass of CIMDateTime.
			return (CIMDateTime)mCimInstance.getPropertyValue ( CPN_EVENTTIME );
		}
		
		public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException
		{
			if ( pSystemCreationClassName == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
		}
		
		/**
		 * @return The value of CIM Property SystemCreationClassName
		 */
		
		public String getSystemCreationClassName()
		{
			return (String)mCimInstance.getPropertyValue ( CPN_SYSTEMCREATIONCLASSNAME );
		}
		
		public void setSystemName(String pSystemName) throws IllegalArgumentException
		{
			if ( pSystemName == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
		}
		
		/**
		 * @return The value of CIM Property SystemName
		 */
		
		public String getSystemName()
		{
			return (String)mCimInstance.getPropertyValue ( CPN_SYSTEMNAME );
		}
		
		public void setProviderName(String pProviderName) throws IllegalArgumentException
		{
			if ( pProviderName == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_PROVIDERNAME, CIMDataType.STRING_T, pProviderName);
		}
		
		/**
		 * @return The value of CIM Property ProviderName
		 */
		
		public String getProviderName()
		{
			return (String)mCimInstance.getPropertyValue ( CPN_PROVIDERNAME );
		}
		
		public void setIndicationIdentifier(String pIndicationIdentifier) throws IllegalArgumentException
		{
			if ( pIndicationIdentifier == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);
		}
		
		/**
		 * @return The value of CIM Property IndicationIdentifier
		 */
		
		public String getIndicationIdentifier()
		{
			return (String)mCimInstance.getPropertyValue ( CPN_INDICATIONIDENTIFIER );
		}
		
		public void setCorrelatedIndications(String[] pCorrelatedIndications) throws IllegalArgumentException
		{
			if ( pCorrelatedIndications == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
		}
		
		/**
		 * @return The value of CIM Property CorrelatedIndications
		 */
		
		public String[] getCorrelatedIndications()
		{
			return (String[])mCimInstance.getPropertyValue ( CPN_CORRELATEDINDICATIONS );
		}
		
		public void setIndicationTime(CIMDateTime pIndicationTime) throws IllegalArgumentException
		{
			if ( pIndicationTime == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);
		}
		
		/**
		 * @return The value of CIM Property IndicationTime
		 */
		
		public CIMDateTime getIndicationTime()
		{
			return (CIMDateTime)mCimInstance.getPropertyValue ( CPN_INDICATIONTIME );
		}
		
		public void setOtherSeverity(String pOtherSeverity) throws IllegalArgumentException
		{
			if ( pOtherSeverity == null )
			  throw new IllegalArgumentException();
			setPropertyValue ( CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
		}
		
		/**
		 * @return The value of CIM Property OtherSeverity
		 */
		
		public String getOtherSeverity()
		{
			return (String)mCimInstance.getPropertyValue ( CPN_OTHERSEVERITY );
		}
		
		
    /**
     * Empty body: the wrapper needs no provider setup, so the handle is ignored.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
	/**
	 * Converts the uint16 and datetime properties of the given instance from their
	 * String form to CIM types and sets the resulting instance, with an object path
	 * that has no key properties. Values that can not be converted are set to null.
	 * 
	 * @param pInstance the instance whose properties are converted
	 */
	private void typeConversion(CIMInstance pInstance) {
	    // Only the five uint16, two datetime and two string-array properties are retyped. Scalar
	    // string properties keep the values they arrived with. Each helper returns null for an
	    // absent or unconvertible property, so that property is still listed, with a null value.
	    CIMProperty<?> [] propList = 
	    	new CIMProperty<?> [] 
              {
	    		new CIMProperty<UnsignedInteger16>(CPN_ALERTTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ALERTTYPE)),
	    		new CIMProperty<UnsignedInteger16>(CPN_ALERTINGELEMENTFORMAT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_ALERTINGELEMENTFORMAT)),
	    		new CIMProperty<UnsignedInteger16>(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_PERCEIVEDSEVERITY)),
	    		new CIMProperty<UnsignedInteger16>(CPN_PROBABLECAUSE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_PROBABLECAUSE)),
	    		new CIMProperty<UnsignedInteger16>(CPN_TRENDING, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_TRENDING)),
	    		new CIMProperty<CIMDateTimeAbsolute>(CPN_EVENTTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_EVENTTIME)),
	    		new CIMProperty<CIMDateTimeAbsolute>(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,CPN_INDICATIONTIME)),
	    		new CIMProperty<String[]>(CPN_RECOMMENDEDACTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_RECOMMENDEDACTIONS)),
	    		new CIMProperty<String[]>(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS)),
                };
	    
	    // The property values are replaced first, and the object path is swapped only afterwards,
	    // on this intermediate result.
	    CIMInstance tempInst = pInstance.deriveInstance(propList);
	    
        // With zero keys, the rebuilt path still names the class and its location but carries no
        // key values to single out one instance.
        CIMProperty<?> [] keyProps = new CIMProperty<?> [0];

        CIMObjectPath op = pInstance.getObjectPath();
        // Every part of the original path except its keys is copied: scheme, host, port,
        // namespace, class name and XML schema name.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),op.getNamespace(), op.getObjectName(),keyProps, op.getXmlSchemaName());
        // The new path is applied to tempInst rather than pInstance, so the retyped properties
        // from the first derivation are kept. setCIMInstance then makes this the instance that the
        // getters read.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
  
     
	}
	
	/**
	 * Returns null when the property is absent. A value already typed UnsignedInteger16 is
	 * returned as is. Any other value is cast to String and parsed: for example "5" gives 5, while
	 * "70000" or "-1" falls outside 0..65535, throws, and yields null after the stack trace is
	 * printed.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, final String pPropName) {
	    UnsignedInteger16 propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if( null != property) {
	        // A value that the other client path would already have typed passes straight through,
	        // so calling this on an already converted instance leaves its values unchanged.
	        if(property.getValue() instanceof UnsignedInteger16) {
	            propertyValue = (UnsignedInteger16) property.getValue();
	        }
	        else {
	        	try {
	            String strValue = (String) property.getValue();
                propertyValue =  new UnsignedInteger16(strValue);
	        	} catch(Throwable th) {
	        		th.printStackTrace();
	        	}
	        }
	       
	    }
	    return propertyValue;
	}
	
	/**
	 * Uses the same lookup and fallback rule as the uint16 helper. The string must be in the DMTF
	 * datetime form that CIMDateTimeAbsolute(String) parses: fourteen digits, a dot, six digits, a
	 * sign and a three-digit UTC offset in minutes. A value held as CIMDateTimeInterval is not a
	 * CIMDateTimeAbsolute, so it fails the cast to String and becomes null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, final String pPropName) {
	    CIMDateTimeAbsolute propertyValue = null;
	    CIMProperty<?> property = pInstance.getProperty(pPropName);
	    if(null != property) {
		    if(property.getValue() instanceof CIMDateTimeAbsolute) {
		        propertyValue = (CIMDateTimeAbsolute)property.getValue();
		    }
		    else {
		    	// Any value that is neither a CIMDateTimeAbsolute nor a parsable string, including
		    	// a string of the wrong length or with bad digits, ends in the catch below and
		    	// leaves propertyValue null.
		    	try {
		        String strValue = (String) property.getValue();
		        propertyValue = new CIMDateTimeAbsolute(strValue);
		    	}catch(Throwable th) {
		    		th.printStackTrace();
		    	}
		    }
	    }
		return propertyValue;
	}
	
}
