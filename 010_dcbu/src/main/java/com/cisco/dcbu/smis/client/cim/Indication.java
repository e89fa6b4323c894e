/*
 * Wraps a CIM indication instance, an event record holding an identifier, correlated indications
 * as strings, a time stamp, a numeric severity and a free-text severity, with typed getters and
 * null-rejecting setters. The constructor runs typeConversion only for a client whose string form
 * contains "WSManClient", and otherwise stores the instance unchanged. The conversion turns the
 * time into a CIMDateTimeAbsolute, the severity into an UnsignedInteger16 and the correlations
 * into a string array. It then rebuilds the object path with an empty key array. The getters cast
 * values read from mCimInstance, so they depend on those types being in place.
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

public class Indication extends CIMBase implements CIM_Indication 
{
	//	Version string for this CIM class 

	private static final String mClassVersion = "2.7.0";	
	
	//	Define all property names for this CIM class
	
	private static final String CPN_INDICATIONIDENTIFIER 	= "IndicationIdentifier";
	/**
	 * No mKeys array is declared here, and typeConversion gives the object path an empty key
	 * array.
	 */
	private static final String CPN_CORRELATEDINDICATIONS 	= "CorrelatedIndications";
	private static final String CPN_INDICATIONTIME 			= "IndicationTime";
	private static final String CPN_PERCEIVEDSEVERITY 		= "PerceivedSeverity";
	private static final String CPN_OTHERSEVERITY 			= "OtherSeverity";

	
	//	Constructors:
	public Indication(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		super(pWBEMClient, pCIMInstance);
		// setCIMInstance is called after super on both branches, so the instance kept is whatever
		// it receives here: converted for WS-Man clients, the original otherwise.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}
	
	//	Inherited Method implementations:
	@Override	
	public String getClassVersion()
	{
		return mClassVersion;
	}
	
	//	Property accessor methods:

	/** Identifier for this event */
	@Override
	public void setIndicationIdentifier(String pIndicationIdentifier) throws IllegalArgumentException
	{
	   	if(pIndicationIdentifier == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_INDICATIONIDENTIFIER, CIMDataType.STRING_T, pIndicationIdentifier);
	}

	@Override
	public String getIndicationIdentifier()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_INDICATIONIDENTIFIER);
	}

	/** Reference to Indication used to assign correlations */
	@Override
	public void setCorrelatedIndications(String[] pCorrelatedIndications) throws IllegalArgumentException
	{
	   	// Null is refused but an empty array is accepted and stored as a zero-length string array.
	   	if(pCorrelatedIndications == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, pCorrelatedIndications);
	}

	@Override
	public String[] getCorrelatedIndications()
	{
	   	return (String[]) mCimInstance.getPropertyValue(CPN_CORRELATEDINDICATIONS);
	}

	/** Time that event was discovered or created*/
	@Override
	public void setIndicationTime(CIMDateTime pIndicationTime) throws IllegalArgumentException
	{
	   	if(pIndicationTime == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	// DATETIME_T accepts any CIMDateTime, so a caller may store an interval, while the WS-Man
	   	// conversion only ever produces absolute times.
	   	setPropertyValue(CPN_INDICATIONTIME, CIMDataType.DATETIME_T, pIndicationTime);
	}

	@Override
	public CIMDateTime getIndicationTime()
	{
	   	return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INDICATIONTIME);
	}

	/** Perceived Severity of the Indication */
	@Override
	public void setPerceivedSeverity(UnsignedInteger16 pPerceivedSeverity) throws IllegalArgumentException
	{
	   	if(pPerceivedSeverity == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	// UnsignedInteger16 holds values from 0 to 65535, so the range is enforced when the caller
	   	// builds the object, not by this setter.
	   	setPropertyValue(CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T, pPerceivedSeverity);
	}

	@Override
	public UnsignedInteger16 getPerceivedSeverity()
	{
	   	// After typeConversion this is an UnsignedInteger16 or null; a value kept in another form
	   	// would make this cast throw ClassCastException.
	   	return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PERCEIVEDSEVERITY);
	}

	/** String describing Perceived Severity */
	@Override
	public void setOtherSeverity(String pOtherSeverity) throws IllegalArgumentException
	{
	   	if(pOtherSeverity == null)
	   	{
	   	  	throw new IllegalArgumentException();
	   	}
	   	setPropertyValue(CPN_OTHERSEVERITY, CIMDataType.STRING_T, pOtherSeverity);
	}

	@Override
	public String getOtherSeverity()
	{
	   	return (String) mCimInstance.getPropertyValue(CPN_OTHERSEVERITY);
	}

	//	Provider support methods:
	
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException
	{
	}


	//	Rebuilds the instance with typed property values; this class has no key properties
	private void typeConversion(CIMInstance pInstance)
	{
		// Only IndicationTime, PerceivedSeverity and CorrelatedIndications are converted; the
		// string properties keep their values and types as delivered.
		@SuppressWarnings("unchecked")
		CIMProperty<?> propList[] = new CIMProperty[] {
				new CIMProperty(	CPN_INDICATIONTIME, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_INDICATIONTIME)),
				new CIMProperty(	CPN_PERCEIVEDSEVERITY, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_PERCEIVEDSEVERITY)),
				new CIMProperty(CPN_CORRELATEDINDICATIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CORRELATEDINDICATIONS)),
						};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// An empty key array gives the derived path no key bindings, whatever keys the delivered
		// path carried.
		CIMProperty<?>[] keyProps = new CIMProperty[] {};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(), 
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());
		
		//Derive the instance with object path
		CIMInstance instance = tempInst.deriveInstance(derivedOP);
		
		//Update the CIM Instance in CIM Base.
		setCIMInstance(instance);
	}
	
	/**
	 * A CIMDateTimeAbsolute value is returned unchanged; anything else is taken as a CIM datetime
	 * string and parsed, and an absent property gives null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,String pPropName)
	{
    	CIMDateTimeAbsolute propertyValue = null;
    	@SuppressWarnings("unchecked")
		CIMProperty<CIMDateTimeAbsolute> p = (CIMProperty<CIMDateTimeAbsolute>) 
				pInstance.getProperty(pPropName);
    	if (null != p )
    		if (p.getValue() instanceof CIMDateTimeAbsolute)
    			propertyValue = p.getValue();
    		else
    		{
    			// A malformed datetime string or a non-string value makes this block throw; the
    			// trace is printed and null is returned, so IndicationTime ends up null instead of
    			// the constructor failing.
    			try {
					String strValue = (String) (Object) p.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable t) {
					t.printStackTrace();
				}
    		}
		return propertyValue;
	}
	
	/**
	 * Converts a severity delivered as decimal text, so "5" becomes an UnsignedInteger16 of 5,
	 * while a value that is already an UnsignedInteger16 passes through unchanged.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
	{
    	UnsignedInteger16 propertyValue = null;
    	@SuppressWarnings("unchecked")
		CIMProperty<UnsignedInteger16> p = (CIMProperty<UnsignedInteger16>) 
				pInstance.getProperty(pPropName);
    	if (null != p )
    		if (p.getValue() instanceof UnsignedInteger16)
    			propertyValue = p.getValue();
    		else
    		{
    			// Text outside 0 to 65535, such as "70000", or non-numeric text makes the
    			// constructor throw; the error is printed and the severity is left null.
    			try {
					String strValue = (String) (Object) p.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable t) {
					t.printStackTrace();
				}
    		}
		return propertyValue;
	}
	
}
