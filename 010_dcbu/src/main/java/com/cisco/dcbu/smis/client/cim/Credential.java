package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Wraps one credential instance with its Issued and Expires datetimes and the common descriptive
 * properties.
 */
public class Credential extends CIMBase implements CIM_Credential {

	private static final String mClassVersion = "2.8.0";


	private static final String CPN_ISSUED = "Issued";
	private static final String CPN_EXPIRES = "Expires";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	public Credential (WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		// As in the other wrappers, only a client whose toString contains "WSManClient" has its
		// instance converted. Any other client's instance is stored as given.
		if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			setCIMInstance(pCIMInstance);
		}
	
	}

	public String getClassVersion() { return mClassVersion; }

	// Property: Issued
	/**
	 * Sets the Issued Property
	 * @param pIssued - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setIssued ( CIMDateTime pIssued ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pIssued == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ISSUED, CIMDataType.DATETIME_T, pIssued);
	
	}
	
	/**
	 * Returns the value of the Issued Property
	 * @return The value of the Issued Property
	 */
	public CIMDateTime getIssued (  )
	{
		// Returns null when Issued is not set. Once typeConversion has run, an unconvertible value
		// also reads back as null.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_ISSUED);
	}
		 
	// Property: Expires
	/**
	 * Sets the Expires Property
	 * @param pExpires - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setExpires ( CIMDateTime pExpires ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pExpires == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_EXPIRES, CIMDataType.DATETIME_T, pExpires);
	
	}
	
	/**
	 * Returns the value of the Expires Property
	 * @return The value of the Expires Property
	 */
	public CIMDateTime getExpires (  )
	{
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_EXPIRES);
	}
		 
	// Property: InstanceID
	/**
	 * Sets the InstanceID Property
	 * @param pInstanceID - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setInstanceID ( String pInstanceID ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	
	}
	
	/**
	 * Returns the value of the InstanceID Property
	 * @return The value of the InstanceID Property
	 */
	public String getInstanceID (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
		 
	// Property: Caption
	/**
	 * Sets the Caption Property
	 * @param pCaption - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setCaption ( String pCaption ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	
	}
	
	/**
	 * Returns the value of the Caption Property
	 * @return The value of the Caption Property
	 */
	public String getCaption (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}
		 
	// Property: Description
	/**
	 * Sets the Description Property
	 * @param pDescription - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setDescription ( String pDescription ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	
	}
	
	/**
	 * Returns the value of the Description Property
	 * @return The value of the Description Property
	 */
	public String getDescription (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
		 
	// Property: ElementName
	/**
	 * Sets the ElementName Property
	 * @param pElementName - The value to set
	 * @throws IllegalArgumentException
	 */
	public void setElementName ( String pElementName ) throws IllegalArgumentException
	{
	
		// none of the parms can be null
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}

		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	
	}
	
	/**
	 * Returns the value of the ElementName Property
	 * @return The value of the ElementName Property
	 */
	public String getElementName (  )
	{
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
		 

	/**
	 * Performs no initialization for this class.
	 * @param  handle  handle to provider environment
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle handle) throws WBEMException
	{
		
	}
	
		
	/**
	 * Replaces Issued and Expires with CIMDateTimeAbsolute values, since WS-Man may deliver them
	 * as datetime strings. A missing or unconvertible value becomes a null property, and all other
	 * properties are kept.
	 */
	private void typeConversion( CIMInstance pInstance )
	{
		CIMInstance tempInst = null;
		CIMProperty<?>[] propList = new CIMProperty[]{
		
			new CIMProperty(CPN_ISSUED, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_ISSUED)), 
		
			new CIMProperty(CPN_EXPIRES, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_EXPIRES))};
		tempInst = pInstance.deriveInstance(propList);
	
		CIMObjectPath op = pInstance.getObjectPath();
		// Every part of the object path, keys included, comes from the incoming path unchanged.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), op.getKeys(), op.getXmlSchemaName());
		tempInst = tempInst.deriveInstance(derivedOP);
		setCIMInstance(tempInst);
	}
	
	/**
	 * Returns null when the property is absent or its value can't be turned into an absolute
	 * datetime.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue( CIMInstance pInstance, String pPropName )
	{
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			if(property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else{
				// The text must be in the CIM absolute datetime form, yyyymmddhhmmss.mmmmmm
				// followed by a sign and a UTC offset in minutes. An interval value, a non-string
				// value or malformed text throws here, and that is caught, printed and turned into
				// null.
				try
				{
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}
				catch (Throwable th)
				{
					th.printStackTrace();
				}
				
			}
		
		}
		
		return propertyValue;
	}

 
}
