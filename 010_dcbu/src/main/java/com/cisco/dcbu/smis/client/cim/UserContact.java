/*
 * Wraps a CIM instance describing a user contact (name parts, mail, user ID, postal details,
 * telephone number and descriptive text), keyed by CreationClassName and Name. The constructor
 * chooses the storage path by the client's string form. When it contains WSManClient,
 * typeConversion rewrites PostalAddress as a string array and rebuilds the object path with string
 * keys read through getStringValue; otherwise the instance is stored as received. Each setter
 * rejects null and writes through the inherited setPropertyValue with the string or string-array
 * type, and each getter casts the value mCimInstance holds.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <p>This is an implementation of a CIM class.</p>
 */
public class UserContact extends CIMBase
	implements CIM_UserContact {
	private static final String mClassVersion = "2.8.0";
	/**
	 * Key property names, the same two that typeConversion writes into the rebuilt path;
	 * getKeyPropertyNames returns this shared array itself.
	 */
	private static final String mKeys[] = {"CreationClassName", "Name" };

	/**
	 * Property names passed to setPropertyValue and getPropertyValue; the first two are the keys
	 * listed in mKeys.
	 */
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_GIVENNAME = "GivenName";
	private static final String CPN_SURNAME = "Surname";
	private static final String CPN_MAIL = "Mail";
	private static final String CPN_USERID = "UserID";
	private static final String CPN_LOCALITYNAME = "LocalityName";
	/**
	 * The only array-valued property, and the only one typeConversion rewrites in the instance
	 * body.
	 */
	private static final String CPN_POSTALADDRESS = "PostalAddress";
	private static final String CPN_STATEORPROVINCE = "StateOrProvince";
	private static final String CPN_POSTALCODE = "PostalCode";
	private static final String CPN_TELEPHONENUMBER = "TelephoneNumber";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
  
   /**
    * Constructor.
    */
	public UserContact(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance)
	{
	    super(pWBEMClient, pCIMInstance );
		// A client whose toString contains WSManClient, e.g. one printing as WSManClient@5a, has
		// its instance converted; for any other client the instance goes to setCIMInstance
		// unchanged.
		if(pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion(){
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Like every setter in this class, rejects null with IllegalArgumentException before writing,
	 * so no property can be cleared through these methods; CreationClassName is stored with the
	 * string type.
	 */
	@Override
	public void setCreationClassName(final String pCreationClassName) throws IllegalArgumentException {
		if(pCreationClassName==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getCreationClassName(){
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Name is the second key, yet it is written through the same setPropertyValue call as the
	 * non-key properties.
	 */
	@Override
	public void setName(final String pName) throws IllegalArgumentException {
		if(pName==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getName(){
		// Reads the key from the instance's properties, not from its object path.
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setGivenName(final String pGivenName) throws IllegalArgumentException {
		if(pGivenName==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_GIVENNAME,CIMDataType.STRING_T,pGivenName);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getGivenName(){
		return (String)mCimInstance.getPropertyValue(CPN_GIVENNAME);
	}

	@Override
	public void setSurname(final String pSurname) throws IllegalArgumentException {
		if(pSurname==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SURNAME,CIMDataType.STRING_T,pSurname);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getSurname(){
		return (String)mCimInstance.getPropertyValue(CPN_SURNAME);
	}

	@Override
	public void setMail(final String pMail) throws IllegalArgumentException {
		if(pMail==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAIL,CIMDataType.STRING_T,pMail);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getMail(){
		return (String)mCimInstance.getPropertyValue(CPN_MAIL);
	}

	@Override
	public void setUserID(final String pUserID) throws IllegalArgumentException {
		if(pUserID==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_USERID,CIMDataType.STRING_T,pUserID);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getUserID(){
		return (String)mCimInstance.getPropertyValue(CPN_USERID);
	}

	@Override
	public void setLocalityName(final String pLocalityName) throws IllegalArgumentException {
		if(pLocalityName==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOCALITYNAME,CIMDataType.STRING_T,pLocalityName);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getLocalityName(){
		return (String)mCimInstance.getPropertyValue(CPN_LOCALITYNAME);
	}

	/**
	 * The only setter taking an array; the whole array goes to setPropertyValue with the
	 * string-array type, and an empty array passes the null check.
	 */
	@Override
	public void setPostalAddress(final String[] pPostalAddress) throws IllegalArgumentException {
		if(pPostalAddress==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POSTALADDRESS,CIMDataType.STRING_ARRAY_T,pPostalAddress);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String[] 
	 */
	@Override
	public String[] getPostalAddress(){
		// The cast expects a String[]; for WS-Man instances typeConversion has stored this
		// property with the string-array type.
		return (String[])mCimInstance.getPropertyValue(CPN_POSTALADDRESS);
	}

	@Override
	public void setStateOrProvince(final String pStateOrProvince) throws IllegalArgumentException {
		if(pStateOrProvince==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATEORPROVINCE,CIMDataType.STRING_T,pStateOrProvince);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getStateOrProvince(){
		return (String)mCimInstance.getPropertyValue(CPN_STATEORPROVINCE);
	}

	@Override
	public void setPostalCode(final String pPostalCode) throws IllegalArgumentException {
		if(pPostalCode==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POSTALCODE,CIMDataType.STRING_T,pPostalCode);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getPostalCode(){
		return (String)mCimInstance.getPropertyValue(CPN_POSTALCODE);
	}

	@Override
	public void setTelephoneNumber(final String pTelephoneNumber) throws IllegalArgumentException {
		if(pTelephoneNumber==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TELEPHONENUMBER,CIMDataType.STRING_T,pTelephoneNumber);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getTelephoneNumber(){
		return (String)mCimInstance.getPropertyValue(CPN_TELEPHONENUMBER);
	}

	@Override
	public void setInstanceID(final String pInstanceID) throws IllegalArgumentException {
		if(pInstanceID==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getInstanceID(){
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(final String pCaption) throws IllegalArgumentException {
		if(pCaption==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getCaption(){
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(final String pDescription) throws IllegalArgumentException {
		if(pDescription==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getDescription(){
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(final String pElementName) throws IllegalArgumentException {
		if(pElementName==null){
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
	}

	/**
	 * Get the value of the property.
    *
	 * @return String 
	 */
	@Override
	public String getElementName(){
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Has an empty body, so the provider handle is ignored.
	 */
	public void initialize(final ProviderHandle pHandle) throws WBEMException{
	}
	
	// WS-Man clients: rebuild the key path with string-typed key properties
	private void typeConversion(final CIMInstance pInstance){
		
		// Only PostalAddress is given, so the derived instance keeps every other property value
		// as received. Apart from it, only the object path is changed below.
		CIMProperty<?>[] propList= {
								 new CIMProperty<String[]>(CPN_POSTALADDRESS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSTALADDRESS)),
								 };
		    
		    // The derived instance still carries the received object path; the final step replaces
		    // it with one built from keyProps.
		    CIMInstance tempInst = pInstance.deriveInstance(propList);
		    
		    // Key values come from the instance's own CreationClassName and Name properties, not
		    // from the received path's keys, and a key is null when its property is absent or not
		    // a String.
		    CIMProperty<?>[] keyProps= {
									        new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
									        new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
		    									};
		        
		    final CIMObjectPath op     = pInstance.getObjectPath();
		    // The new path copies scheme, host, port, namespace, class name and XML schema name
		    // from the received one, so only its keys differ.
		    final CIMObjectPath derivedOP = new CIMObjectPath( op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		        
		    // Deriving from tempInst keeps the rewritten PostalAddress while attaching the new
		    // path.
		    setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	

	
	/**
	 * Returns null when the property is missing. Otherwise its value is cast to String: a String
	 * or null value is returned as is, while a value of another type, such as a String[], fails
	 * the cast, prints a stack trace and yields null.
	 */
	private String getStringValue(final CIMInstance pInstance, final String pPropName) {
		    String propertyValue = null;
		    CIMProperty<?> property = pInstance.getProperty(pPropName);
		    if (null != property) {
		        try {
		        	propertyValue = (String) property.getValue();
		        } catch (final Throwable th) {
		                th.printStackTrace();
		        }
		    }
		    return propertyValue;
	}	
}
