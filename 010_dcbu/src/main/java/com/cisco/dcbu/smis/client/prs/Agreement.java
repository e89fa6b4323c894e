/*
 * Wraps a CIM instance of a PRS agreement record and reads and writes its properties by name
 * through typed getters and setters on the inherited instance. The constructor decides what gets
 * stored. When the client's text form names a WSManClient, typeConversion turns DirtyFlag into an
 * UnsignedInteger8 and rebuilds the object path with PRSUniqueName as its only key before storing
 * it. Otherwise the instance is stored as received. Each setter refuses null before writing, and
 * each getter casts the stored value to its Java type.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Agreement class which implements the PRS_Agreement interface.
 */
public class Agreement extends CIMBase implements PRS_Agreement
{	
	/**
	 *  Holds class version from the MOF
	 */
	private static final String mClassVersion = "2.6.0";
	
	/**
	 * These names are used for reading the instance and, in typeConversion, for naming the rebuilt
	 * properties and key, so they must match the CIM property names exactly or lookups find no
	 * property.
	 */
	private static final String CPN_CONTRACTID = "ContractID";
	private static final String CPN_AGREEMENTTYPE = "AgreementType";
	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 *  Holds keys from the MOF
	 */
	private static final String[] mKeys = {CPN_PRSUNIQUENAME};
	
	
	public Agreement(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base constructor gets the raw instance first; the branch below then calls
		// setCIMInstance with either that instance or a converted copy.
		super(pWBEMClient, pCIMInstance); 
        
		/*
		 * Instances from a WSManClient need their property types converted;
		 * all other clients use the instance as it is.
		 */
		boolean WBEM_Response = (pWBEMClient.toString().contains("WSManClient")) ? false : true;
		
		// WBEM_Response is false only when the client's toString text contains "WSManClient"; a
		// null client throws NullPointerException at that call.
		if (!WBEM_Response) typeConversion(pCIMInstance);
		else setCIMInstance(pCIMInstance); 
	}
    
	public String getClassVersion()
	{
		return mClassVersion;
	}
     
	public String[] getKeyPropertyNames()
	{
		// Returns the shared static array itself, so a caller that changes an element changes the
		// key list seen by every Agreement.
		return mKeys;
	}
    
	public void setContractID(String pContractID) throws IllegalArgumentException
	{
		// Every setter follows this pattern: null is rejected with a message-less
		// IllegalArgumentException before anything is written.
		if(pContractID == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_CONTRACTID, CIMDataType.STRING_T, pContractID);
	}
	
	public String getContractID()
	{
		// The cast throws ClassCastException if the stored value has another type; typeConversion
		// leaves string properties untouched, so they keep whatever type the client supplied.
		return (String)mCimInstance.getPropertyValue(CPN_CONTRACTID);
	}
	
	public void setAgreementType(String pAgreementType) throws IllegalArgumentException
	{
		if(pAgreementType == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_AGREEMENTTYPE, CIMDataType.STRING_T, pAgreementType);
	}
	
	public String getAgreementType()
	{
		return (String)mCimInstance.getPropertyValue(CPN_AGREEMENTTYPE);
	}
	
	public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException
	{
		if(pPRSUniqueName == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
	}
	
	public String getPRSUniqueName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
	}
	
	public void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException
	{
		if(pDirtyFlag == null)
			throw new IllegalArgumentException();		
		// DirtyFlag is written as UINT8, the type typeConversion also gives it, so the cast in
		// getDirtyFlag holds whichever way the value arrived.
		setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
	}
	
	public UnsignedInteger8 getDirtyFlag()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
	}
	
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if(pInstanceID == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	} 
	
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
    
	/**
	 * The body is empty, so calling this changes nothing.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
	}

	/**
	 * Converts properties that may arrive as strings into their CIM data types
	 * and rebuilds the object path from the key properties.
	 */
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty<?>[] propList;
		CIMInstance tempInst;

		// If DirtyFlag is missing or cannot be parsed, getUnsignedInteger8Value returns null and
		// the property is still built, with a null value.
		propList = new CIMProperty<?>[] { new CIMProperty<UnsignedInteger8>(
				Agreement.CPN_DIRTYFLAG, CIMDataType.UINT8_T,
				getUnsignedInteger8Value(pInstance, Agreement.CPN_DIRTYFLAG)) };

		// The property replacement comes first so that the final instance, derived from tempInst,
		// keeps the typed DirtyFlag.
		tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps;
		keyProps = new CIMProperty<?>[] {
				new CIMProperty<String>(Agreement.CPN_PRSUNIQUENAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								Agreement.CPN_PRSUNIQUENAME)) };

		// The new path copies every part of the received path except its keys, which become only
		// the typed PRSUniqueName from keyProps.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);		
		if (null != property) {
			try{
				// A non-String value makes this cast throw; the catch prints the trace and null is
				// returned, as it is when the property is absent.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
             // A value already of type UnsignedInteger8, as other clients deliver it, is used
             // unchanged; getValue is called a second time for the cast.
             if(property.getValue() instanceof UnsignedInteger8){
            	 propertyValue = (UnsignedInteger8) property.getValue();
             }else{
				 try {
                        String strValue = (String) property.getValue();
					// Example: "1" yields UnsignedInteger8 1, while "300" lies outside 0 to 255,
					// so the constructor throws, the trace is printed and null is returned.
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

}
