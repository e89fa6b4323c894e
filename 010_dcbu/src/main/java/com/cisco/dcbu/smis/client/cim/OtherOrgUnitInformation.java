/*
 * Wraps one CIM instance and exposes each of its properties through a typed getter and setter pair
 * keyed by the CPN_ name constants. The constructor stores the instance as received unless the
 * client's string form contains "WSManClient". In that case typeConversion first derives a copy in
 * which every string-array property has passed through getStringArrValue and the object path
 * carries the two key properties as plain strings. Setters reject null and pass name, CIM data
 * type and value to the inherited setPropertyValue. Getters read the same name back from
 * mCimInstance and cast it, so each property's setter type and getter cast must agree.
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
 * All property state lives in the wrapped mCimInstance held by CIMBase. The class declares only
 * static constants, so two wrappers never share values unless they share an instance.
 */
public class OtherOrgUnitInformation extends CIMBase implements CIM_OtherOrgUnitInformation {

	/**
	 * getClassVersion returns this fixed string unchanged; it is not read from the instance or the
	 * server.
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * Key property names, in the same order as the keyProps array built in typeConversion.
	 * getKeyPropertyNames hands out this array itself rather than a copy, so every instance shares
	 * it.
	 */
	private static final String[] mKeys = { "CreationClassName", "Name" };

	/**
	 * Each CPN_ string is the exact property name used by the setter to write, by the getter to
	 * read and, for the array ones, by typeConversion. A misspelled name makes reads find no
	 * property.
	 */
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	private static final String CPN_NAME = "Name";
	private static final String CPN_OBJECTCLASS = "ObjectClass";
	private static final String CPN_BUSINESSCATEGORY = "BusinessCategory";
	private static final String CPN_DESCRIPTIONS = "Descriptions";
	private static final String CPN_DESTINATIONINDICATOR = "DestinationIndicator";
	private static final String CPN_FACSIMILETELEPHONENUMBER = "FacsimileTelephoneNumber";
	private static final String CPN_INTERNATIONALISDNNUMBER = "InternationaliSDNNumber";
	private static final String CPN_LOCALITYNAME = "LocalityName";
	private static final String CPN_OU = "OU";
	private static final String CPN_PHYSICALDELIVERYOFFICENAME = "PhysicalDeliveryOfficeName";
	private static final String CPN_POSTALADDRESS = "PostalAddress";
	private static final String CPN_POSTALCODE = "PostalCode";
	private static final String CPN_POSTOFFICEBOX = "PostOfficeBox";
	private static final String CPN_PREFERREDDELIVERYMETHOD = "PreferredDeliveryMethod";
	private static final String CPN_SEARCHGUIDE = "SearchGuide";
	private static final String CPN_SEEALSO = "SeeAlso";
	private static final String CPN_STATEORPROVINCE = "StateOrProvince";
	private static final String CPN_STREET = "Street";
	private static final String CPN_TELEPHONENUMBER = "TelephoneNumber";
	private static final String CPN_TELETEXTERMINALIDENTIFIER = "TeletexTerminalIdentifier";
	private static final String CPN_TELEXNUMBER = "TelexNumber";
	private static final String CPN_USERPASSWORD = "UserPassword";
	private static final String CPN_X121ADDRESS = "X121Address";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * super receives the raw instance first, as Java requires; the branch below then decides which
	 * form of it is finally stored. pWBEMClient must not be null, because its toString is called.
	 */
	public OtherOrgUnitInformation(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);

		//
		// WSMan clients get an instance rebuilt from its string key properties.
		//
		if (pWBEMClient.toString().contains("WSManClient")) {
			// The converted copy becomes the stored instance. pInstance itself is only read, so
			// callers holding it still see the received values.
			typeConversion(pCIMInstance);
		} else {
			// Instances from any other client are stored as delivered, so their array values reach
			// the getters without passing through getStringArrValue.
			setCIMInstance(pCIMInstance);
		}
	}

	//
	// CIMBase overridden methods
	//

	/**
	 * Get this class's version number
	 *
	 * @return a String representing the version of this class
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Because the shared static array is returned, changing its contents changes the key names
	 * reported by every instance of this class.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	//
	// CIM_OtherOrgUnitInformation interface methods
	//

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		// Null is refused before anything is written, so these setters can never clear a property.
		// Any non-null value, including an empty string, is passed on.
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		// STRING_T must match the String cast in getCreationClassName. If the two disagree, the
		// value written here makes the getter throw ClassCastException.
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		// Yields null when the instance has no such property. A value of any other type would
		// throw ClassCastException at this cast.
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Name is the second entry of mKeys and is set the same way as any other single string.
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Array setters take the whole array as one value. An empty array is accepted; only a null
	 * reference is refused.
	 */
	public void setObjectClass(String[] pObjectClass) throws IllegalArgumentException {
		if (pObjectClass == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OBJECTCLASS, CIMDataType.STRING_ARRAY_T, pObjectClass);
	}

	public String[] getObjectClass() {
		// On WSMan clients this value came through getStringArrValue in typeConversion. On other
		// clients it is whatever the client delivered, and it must already be a String[] for this
		// cast to succeed.
		return (String[])mCimInstance.getPropertyValue(CPN_OBJECTCLASS);
	}

	public void setBusinessCategory(String[] pBusinessCategory) throws IllegalArgumentException {
		if (pBusinessCategory == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_BUSINESSCATEGORY, CIMDataType.STRING_ARRAY_T, pBusinessCategory);
	}

	public String[] getBusinessCategory() {
		return (String[])mCimInstance.getPropertyValue(CPN_BUSINESSCATEGORY);
	}

	/**
	 * Descriptions is a String[] property and is distinct from the single-string Description
	 * further down. Each has its own constant, type and getter cast.
	 */
	public void setDescriptions(String[] pDescriptions) throws IllegalArgumentException {
		if (pDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pDescriptions);
	}

	public String[] getDescriptions() {
		return (String[])mCimInstance.getPropertyValue(CPN_DESCRIPTIONS);
	}

	public void setDestinationIndicator(String[] pDestinationIndicator) throws IllegalArgumentException {
		if (pDestinationIndicator == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESTINATIONINDICATOR, CIMDataType.STRING_ARRAY_T, pDestinationIndicator);
	}

	public String[] getDestinationIndicator() {
		return (String[])mCimInstance.getPropertyValue(CPN_DESTINATIONINDICATOR);
	}

	public void setFacsimileTelephoneNumber(String[] pFacsimileTelephoneNumber) throws IllegalArgumentException {
		if (pFacsimileTelephoneNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_FACSIMILETELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, pFacsimileTelephoneNumber);
	}

	public String[] getFacsimileTelephoneNumber() {
		return (String[])mCimInstance.getPropertyValue(CPN_FACSIMILETELEPHONENUMBER);
	}

	public void setInternationaliSDNNumber(String[] pInternationaliSDNNumber) throws IllegalArgumentException {
		if (pInternationaliSDNNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INTERNATIONALISDNNUMBER, CIMDataType.STRING_ARRAY_T, pInternationaliSDNNumber);
	}

	public String[] getInternationaliSDNNumber() {
		return (String[])mCimInstance.getPropertyValue(CPN_INTERNATIONALISDNNUMBER);
	}

	public void setLocalityName(String[] pLocalityName) throws IllegalArgumentException {
		if (pLocalityName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LOCALITYNAME, CIMDataType.STRING_ARRAY_T, pLocalityName);
	}

	public String[] getLocalityName() {
		return (String[])mCimInstance.getPropertyValue(CPN_LOCALITYNAME);
	}

	public void setOU(String[] pOU) throws IllegalArgumentException {
		if (pOU == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OU, CIMDataType.STRING_ARRAY_T, pOU);
	}

	public String[] getOU() {
		return (String[])mCimInstance.getPropertyValue(CPN_OU);
	}

	public void setPhysicalDeliveryOfficeName(String[] pPhysicalDeliveryOfficeName) throws IllegalArgumentException {
		if (pPhysicalDeliveryOfficeName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PHYSICALDELIVERYOFFICENAME, CIMDataType.STRING_ARRAY_T, pPhysicalDeliveryOfficeName);
	}

	public String[] getPhysicalDeliveryOfficeName() {
		return (String[])mCimInstance.getPropertyValue(CPN_PHYSICALDELIVERYOFFICENAME);
	}

	public void setPostalAddress(String[] pPostalAddress) throws IllegalArgumentException {
		if (pPostalAddress == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POSTALADDRESS, CIMDataType.STRING_ARRAY_T, pPostalAddress);
	}

	public String[] getPostalAddress() {
		return (String[])mCimInstance.getPropertyValue(CPN_POSTALADDRESS);
	}

	public void setPostalCode(String[] pPostalCode) throws IllegalArgumentException {
		if (pPostalCode == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POSTALCODE, CIMDataType.STRING_ARRAY_T, pPostalCode);
	}

	public String[] getPostalCode() {
		return (String[])mCimInstance.getPropertyValue(CPN_POSTALCODE);
	}

	public void setPostOfficeBox(String[] pPostOfficeBox) throws IllegalArgumentException {
		if (pPostOfficeBox == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POSTOFFICEBOX, CIMDataType.STRING_ARRAY_T, pPostOfficeBox);
	}

	public String[] getPostOfficeBox() {
		return (String[])mCimInstance.getPropertyValue(CPN_POSTOFFICEBOX);
	}

	/**
	 * Unlike its array-valued neighbours, PreferredDeliveryMethod is a single String written with
	 * STRING_T. It is therefore not among the arrays rebuilt in typeConversion, and its getter
	 * casts to String.
	 */
	public void setPreferredDeliveryMethod(String pPreferredDeliveryMethod) throws IllegalArgumentException {
		if (pPreferredDeliveryMethod == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PREFERREDDELIVERYMETHOD, CIMDataType.STRING_T, pPreferredDeliveryMethod);
	}

	public String getPreferredDeliveryMethod() {
		return (String)mCimInstance.getPropertyValue(CPN_PREFERREDDELIVERYMETHOD);
	}

	public void setSearchGuide(String[] pSearchGuide) throws IllegalArgumentException {
		if (pSearchGuide == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SEARCHGUIDE, CIMDataType.STRING_ARRAY_T, pSearchGuide);
	}

	public String[] getSearchGuide() {
		return (String[])mCimInstance.getPropertyValue(CPN_SEARCHGUIDE);
	}

	public void setSeeAlso(String[] pSeeAlso) throws IllegalArgumentException {
		if (pSeeAlso == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SEEALSO, CIMDataType.STRING_ARRAY_T, pSeeAlso);
	}

	public String[] getSeeAlso() {
		return (String[])mCimInstance.getPropertyValue(CPN_SEEALSO);
	}

	public void setStateOrProvince(String[] pStateOrProvince) throws IllegalArgumentException {
		if (pStateOrProvince == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATEORPROVINCE, CIMDataType.STRING_ARRAY_T, pStateOrProvince);
	}

	public String[] getStateOrProvince() {
		return (String[])mCimInstance.getPropertyValue(CPN_STATEORPROVINCE);
	}

	public void setStreet(String[] pStreet) throws IllegalArgumentException {
		if (pStreet == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STREET, CIMDataType.STRING_ARRAY_T, pStreet);
	}

	public String[] getStreet() {
		return (String[])mCimInstance.getPropertyValue(CPN_STREET);
	}

	public void setTelephoneNumber(String[] pTelephoneNumber) throws IllegalArgumentException {
		if (pTelephoneNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, pTelephoneNumber);
	}

	public String[] getTelephoneNumber() {
		return (String[])mCimInstance.getPropertyValue(CPN_TELEPHONENUMBER);
	}

	public void setTeletexTerminalIdentifier(String[] pTeletexTerminalIdentifier) throws IllegalArgumentException {
		if (pTeletexTerminalIdentifier == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TELETEXTERMINALIDENTIFIER, CIMDataType.STRING_ARRAY_T, pTeletexTerminalIdentifier);
	}

	public String[] getTeletexTerminalIdentifier() {
		return (String[])mCimInstance.getPropertyValue(CPN_TELETEXTERMINALIDENTIFIER);
	}

	public void setTelexNumber(String[] pTelexNumber) throws IllegalArgumentException {
		if (pTelexNumber == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TELEXNUMBER, CIMDataType.STRING_ARRAY_T, pTelexNumber);
	}

	public String[] getTelexNumber() {
		return (String[])mCimInstance.getPropertyValue(CPN_TELEXNUMBER);
	}

	public void setUserPassword(String[] pUserPassword) throws IllegalArgumentException {
		if (pUserPassword == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_USERPASSWORD, CIMDataType.STRING_ARRAY_T, pUserPassword);
	}

	public String[] getUserPassword() {
		return (String[])mCimInstance.getPropertyValue(CPN_USERPASSWORD);
	}

	public void setX121Address(String[] pX121Address) throws IllegalArgumentException {
		if (pX121Address == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_X121ADDRESS, CIMDataType.STRING_ARRAY_T, pX121Address);
	}

	public String[] getX121Address() {
		return (String[])mCimInstance.getPropertyValue(CPN_X121ADDRESS);
	}

	/**
	 * InstanceID, Caption, Description and ElementName are single strings like the key properties.
	 * None of them passes through typeConversion, so their values keep the form the client
	 * delivered.
	 */
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	//
	// Private methods
	//

	/**
	 * Rebuilds the instance with its string arrays converted, keyed by string-typed copies of the
	 * key properties.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private void typeConversion(CIMInstance pInstance) {
		// deriveInstance replaces the listed string arrays with their converted values.
		CIMProperty[] propList = {
			new CIMProperty(CPN_OBJECTCLASS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OBJECTCLASS)),
			new CIMProperty(CPN_BUSINESSCATEGORY, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_BUSINESSCATEGORY)),
			new CIMProperty(CPN_DESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DESCRIPTIONS)),
			new CIMProperty(CPN_DESTINATIONINDICATOR, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_DESTINATIONINDICATOR)),
			new CIMProperty(CPN_FACSIMILETELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_FACSIMILETELEPHONENUMBER)),
			new CIMProperty(CPN_INTERNATIONALISDNNUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_INTERNATIONALISDNNUMBER)),
			new CIMProperty(CPN_LOCALITYNAME, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_LOCALITYNAME)),
			new CIMProperty(CPN_OU, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OU)),
			new CIMProperty(CPN_PHYSICALDELIVERYOFFICENAME, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_PHYSICALDELIVERYOFFICENAME)),
			new CIMProperty(CPN_POSTALADDRESS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSTALADDRESS)),
			new CIMProperty(CPN_POSTALCODE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSTALCODE)),
			new CIMProperty(CPN_POSTOFFICEBOX, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSTOFFICEBOX)),
			new CIMProperty(CPN_SEARCHGUIDE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SEARCHGUIDE)),
			new CIMProperty(CPN_SEEALSO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_SEEALSO)),
			new CIMProperty(CPN_STATEORPROVINCE, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATEORPROVINCE)),
			new CIMProperty(CPN_STREET, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STREET)),
			new CIMProperty(CPN_TELEPHONENUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TELEPHONENUMBER)),
			new CIMProperty(CPN_TELETEXTERMINALIDENTIFIER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TELETEXTERMINALIDENTIFIER)),
			new CIMProperty(CPN_TELEXNUMBER, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_TELEXNUMBER)),
			new CIMProperty(CPN_USERPASSWORD, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_USERPASSWORD)),
			new CIMProperty(CPN_X121ADDRESS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_X121ADDRESS)),
		};
		// tempInst is a new instance; pInstance stays unchanged and is still read below for the
		// key values and the object path. propList holds all 21 properties that have String[]
		// setters. Scalar properties such as PreferredDeliveryMethod or Caption are not listed and
		// keep the type they arrived with.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Key values are taken from the instance's properties, not from the received path, and
		// typed STRING_T. If either property is missing or cannot be cast to String,
		// getStringValue yields null and that key is built with a null value. These literal names
		// must stay equal to mKeys.
		CIMProperty[] keyProps = {
			new CIMProperty("CreationClassName", CIMDataType.STRING_T, getStringValue(pInstance, "CreationClassName")),
			new CIMProperty("Name", CIMDataType.STRING_T, getStringValue(pInstance, "Name")),
		};

		// Only the keys change. Scheme, host, port, namespace, class name and XML schema name are
		// copied from the received path, so the rebuilt path names the same class in the same
		// place.
		CIMObjectPath op = pInstance.getObjectPath();
		// The key array replaces whatever key bindings the original path held. For example, a path
		// with any other key set ends up with exactly CreationClassName and Name.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Deriving from tempInst rather than pInstance keeps the converted arrays. This second
		// derivation only attaches the new path, and only its result is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns the named property's value as a String. The result is null when the property is
	 * absent, when its value is null, or when the value is not a String.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		// A missing property skips the cast entirely and leaves propertyValue at null.
		if (null != property) {
			try {
				// A null value casts without error. A value of any other class throws here and is
				// caught below, so the caller receives null rather than an exception.
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				// The failure is only printed to standard error. typeConversion carries on and
				// builds that key with null.
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
}
