package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Description: Public key certificate for an asymmetric key
 */
public class PublicKeyCertificate
    extends
        CIMBase
    implements
        CIM_PublicKeyCertificate {
    /**
     * ClassVer: 2.16.0
     */
    private static final String mClassVersion = "2.16.0";

    /**
     * These are the five keys, in the order keyProps is built in typeConversion. Each must match
     * its CPN_ constant. The same static array is returned to every caller, so callers must not
     * modify it.
     */
    private static final String[] mKeys = { "SystemCreationClassName", //$NON-NLS-1$
                                   "SystemName", //$NON-NLS-1$
                                   "ServiceCreationClassName", //$NON-NLS-1$
                                   "ServiceName", //$NON-NLS-1$
                                   "Subject"         }; //$NON-NLS-1$

    /* Property names */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName"; //$NON-NLS-1$
    private static final String CPN_SYSTEMNAME = "SystemName"; //$NON-NLS-1$
    private static final String CPN_SERVICECREATIONCLASSNAME = "ServiceCreationClassName"; //$NON-NLS-1$
    private static final String CPN_SERVICENAME = "ServiceName"; //$NON-NLS-1$
    private static final String CPN_SUBJECT = "Subject"; //$NON-NLS-1$
    /**
     * Non-key properties start here. Of these, only PublicKey, Issued and Expires are rebuilt by
     * typeConversion.
     */
    private static final String CPN_ALTSUBJECT = "AltSubject"; //$NON-NLS-1$
    private static final String CPN_PUBLICKEY = "PublicKey"; //$NON-NLS-1$
    private static final String CPN_ISSUED = "Issued"; //$NON-NLS-1$
    private static final String CPN_EXPIRES = "Expires"; //$NON-NLS-1$
    private static final String CPN_INSTANCEID = "InstanceID"; //$NON-NLS-1$
    private static final String CPN_CAPTION = "Caption"; //$NON-NLS-1$
    private static final String CPN_DESCRIPTION = "Description"; //$NON-NLS-1$
    private static final String CPN_ELEMENTNAME = "ElementName"; //$NON-NLS-1$

    /**
     * Constructor for the PublicKeyCertificate class. The constructor stores a
     * reference to the Source CIMInstance passed as a parameter as well as to
     * the Source CIMObjectPath that is contained in the Source CIMInstance.
     * 
     * @param pWbemClient
     *            the Source WBEMClient to be used.
     * @param pCimInstance
     *            this is the Source CimInstance for which to create a User
     *            Friendly Class.
     */
    public PublicKeyCertificate(WBEMClient pWbemClient, CIMInstance pCimInstance) {

        super(pWbemClient, pCimInstance);
        // The conversion path is chosen only by whether the client's toString text contains
        // "WSManClient". Any other client stores pCimInstance unchanged.
        if (pWbemClient.toString().contains("WSManClient")) { //$NON-NLS-1$
            // Convert data to type which is assignable to deriveInstance()
            this.typeConversion(pCimInstance);
        } else {
            // Copy the CIMInstance
            this.setCIMInstance(pCimInstance);
        }
    } // Constructor

    /**
     * Method that returns the Class Version.
     * 
     * @return the Class Version
     */
    @Override
    public String getClassVersion() {

        return mClassVersion;

    } // getClassVersion

    /**
     * Method that returns the Key Property Names.
     * 
     * @return the Key Property Names
     */
    @Override
    public String[] getKeyPropertyNames() {

        return mKeys;

    } // getKeyPropertyNames

    /**
     * Sets the systemCreationClassName value for this instance of
     * CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Creation name of the containing Scoping System
     * 
     * @param pSystemCreationClassName
     *            The new systemCreationClassName value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName)
        throws IllegalArgumentException {

        // Only null is rejected. An empty string is accepted and passed on as the key value.
        if (pSystemCreationClassName == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
            pSystemCreationClassName);

    } // setSystemCreationClassName

    /**
     * Returns the systemCreationClassName value for this instance of
     * CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Creation name of the containing Scoping System
     * 
     * @return The systemCreationClassName property value.
     */
    @Override
    public String getSystemCreationClassName() {

        // Return the getter
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);

    } // getSystemCreationClassName

    /**
     * Sets the systemName value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Name of the containing Scoping System.
     * 
     * @param pSystemName
     *            The new systemName value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {

        if (pSystemName == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);

    } // setSystemName

    /**
     * Returns the systemName value for this instance of CIM_PublicKeyCertificate.
     * <BR>
     * 
     * Description: Name of the containing Scoping System.
     * 
     * @return The systemName property value.
     */
    @Override
    public String getSystemName() {

        // Return the getter
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);

    } // getSystemName

    /**
     * Sets the serviceCreationClassName value for this instance of
     * CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Creation name of the Service providing this credential
     * 
     * @param pServiceCreationClassName
     *            The new serviceCreationClassName value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setServiceCreationClassName(String pServiceCreationClassName)
        throws IllegalArgumentException {

        if (pServiceCreationClassName == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T,
            pServiceCreationClassName);

    } // setServiceCreationClassName

    /**
     * Returns the serviceCreationClassName value for this instance of
     * CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Creation name of the Service providing this credential
     * 
     * @return The serviceCreationClassName property value.
     */
    @Override
    public String getServiceCreationClassName() {

        // Return the getter
        return (String) mCimInstance.getPropertyValue(CPN_SERVICECREATIONCLASSNAME);

    } // getServiceCreationClassName

    /**
     * Sets the serviceName value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Name of the Service providing this credential.
     * 
     * @param pServiceName
     *            The new serviceName value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setServiceName(String pServiceName) throws IllegalArgumentException {

        if (pServiceName == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);

    } // setServiceName

    /**
     * Returns the serviceName value for this instance of CIM_PublicKeyCertificate.
     * <BR>
     * 
     * Description: Name of the Service providing this credential.
     * 
     * @return The serviceName property value.
     */
    @Override
    public String getServiceName() {

        // Return the getter
        return (String) mCimInstance.getPropertyValue(CPN_SERVICENAME);

    } // getServiceName

    /**
     * Sets the subject value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Scoping object for the certificate
     * 
     * @param pSubject
     *            The new subject value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setSubject(String pSubject) throws IllegalArgumentException {

        // Subject is the last of the five keys. As with the other key setters, only null is
        // rejected.
        if (pSubject == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_SUBJECT, CIMDataType.STRING_T, pSubject);

    } // setSubject

    /**
     * Returns the subject value for this instance of CIM_PublicKeyCertificate.
     * <BR>
     * 
     * Description: Scoping object for the certificate
     * 
     * @return The subject property value.
     */
    @Override
    public String getSubject() {

        // Return the getter
        return (String) mCimInstance.getPropertyValue(CPN_SUBJECT);

    } // getSubject

    /**
     * Sets the altSubject value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Additional scoping object for the certificate
     * 
     * @param pAltSubject
     *            The new altSubject value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setAltSubject(String pAltSubject) throws IllegalArgumentException {

        if (pAltSubject == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_ALTSUBJECT, CIMDataType.STRING_T, pAltSubject);

    } // setAltSubject

    /**
     * Returns the altSubject value for this instance of CIM_PublicKeyCertificate.
     * <BR>
     * 
     * Description: Additional scoping object for the certificate
     * 
     * @return The altSubject property value.
     */
    @Override
    public String getAltSubject() {

        // Return the getter
        return (String) mCimInstance.getPropertyValue(CPN_ALTSUBJECT);

    } // getAltSubject

    /**
     * Sets the publicKey value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Public key of the certificate
     * 
     * @param pPublicKey
     *            The new publicKey value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setPublicKey(UnsignedInteger8[] pPublicKey)
        throws IllegalArgumentException {

        // Only a null array is rejected. An empty array, or one holding null elements, is passed
        // on as it is.
        if (pPublicKey == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_PUBLICKEY, CIMDataType.UINT8_ARRAY_T, pPublicKey);

    } // setPublicKey

    /**
     * Returns the publicKey value for this instance of CIM_PublicKeyCertificate.
     * <BR>
     * 
     * Description: Public key of the certificate
     * 
     * @return The publicKey property value.
     */
    @Override
    public UnsignedInteger8[] getPublicKey() {

        // Return the getter
        return (UnsignedInteger8[]) mCimInstance
            .getPropertyValue(CPN_PUBLICKEY);

    } // getPublicKey

    /**
     * Sets the issued value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Time the certificate was issued
     * 
     * @param pIssued
     *            The new issued value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setIssued(CIMDateTime pIssued) throws IllegalArgumentException {

        // Any CIMDateTime is accepted here, interval as well as absolute. typeConversion, by
        // contrast, only produces CIMDateTimeAbsolute values.
        if (pIssued == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_ISSUED, CIMDataType.DATETIME_T, pIssued);

    } // setIssued

    /**
     * Returns the issued value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Time the certificate was issued
     * 
     * @return The issued property value.
     */
    @Override
    public CIMDateTime getIssued() {

        // Return the getter
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_ISSUED);

    } // getIssued

    /**
     * Sets the expires value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Time the certificate expires
     * 
     * @param pExpires
     *            The new expires value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setExpires(CIMDateTime pExpires) throws IllegalArgumentException {

        // Expires is not checked against Issued, and either may be set first.
        if (pExpires == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_EXPIRES, CIMDataType.DATETIME_T, pExpires);

    } // setExpires

    /**
     * Returns the expires value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Time the certificate expires
     * 
     * @return The expires property value.
     */
    @Override
    public CIMDateTime getExpires() {

        // Return the getter
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_EXPIRES);

    } // getExpires

    /**
     * Sets the instanceID value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Instance ID for the certificate
     * 
     * @param pInstanceID
     *            The new instanceID value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {

        if (pInstanceID == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);

    } // setInstanceID

    /**
     * Returns the instanceID value for this instance of CIM_PublicKeyCertificate.
     * <BR>
     * 
     * Description: Instance ID for the certificate
     * 
     * @return The instanceID property value.
     */
    @Override
    public String getInstanceID() {

        // Return the getter
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);

    } // getInstanceID

    /**
     * Sets the caption value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Certificate caption
     * 
     * @param pCaption
     *            The new caption value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {

        if (pCaption == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);

    } // setCaption

    /**
     * Returns the caption value for this instance of CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Certificate caption
     * 
     * @return The caption property value.
     */
    @Override
    public String getCaption() {

        // Return the getter
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);

    } // getCaption

    /**
     * Sets the description value for this instance of CIM_PublicKeyCertificate.
     * <BR>
     * 
     * Description: Certificate description
     * 
     * @param pDescription
     *            The new description value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {

        if (pDescription == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);

    } // setDescription

    /**
     * Returns the description value for this instance of
     * CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Certificate description
     * 
     * @return The description property value.
     */
    @Override
    public String getDescription() {

        // Return the getter
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);

    } // getDescription

    /**
     * Sets the elementName value for this instance of CIM_PublicKeyCertificate.
     * <BR>
     * 
     * Description: Certificate name
     * 
     * @param pElementName
     *            The new elementName value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {

        if (pElementName == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);

    } // setElementName

    /**
     * Returns the elementName value for this instance of
     * CIM_PublicKeyCertificate. <BR>
     * 
     * Description: Certificate name
     * 
     * @return The elementName property value.
     */
    @Override
    public String getElementName() {

        // Return the getter
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);

    } // getElementName

    /**
     * No setup is done for this class. pHandle is ignored and nothing is thrown.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {

        // Does nothing

    } // initialize

    /**
     * Method that does type conversion of passed in CIMInstance to type
     * CIMInstance so that it can be used by deriveInstance() API. The result of
     * the type conversion is set to mCimInstance.
     * 
     * @param pInstance
     *            the instance to convert
     */
    private void typeConversion(CIMInstance pInstance) {

        /** Begin creation of property attributes **/
        // Create list of properties
        CIMProperty<?>[] propList = new CIMProperty[3];

        // populate property list with supported non key properties
        propList[0] = new CIMProperty(CPN_PUBLICKEY, CIMDataType.UINT8_ARRAY_T,
                            getUnsignedInteger8ArrValue(pInstance, CPN_PUBLICKEY));
        // Issued and Expires are kept only as absolute datetimes. A value in any other form
        // becomes null here.
        propList[1] = new CIMProperty(CPN_ISSUED, CIMDataType.DATETIME_T,
                            getCIMDateTimeAbsoluteValue(pInstance, CPN_ISSUED));
        // The key strings are not in propList. They are applied only through the object path built
        // below.
        propList[2] = new CIMProperty(CPN_EXPIRES, CIMDataType.DATETIME_T,
                            getCIMDateTimeAbsoluteValue(pInstance, CPN_EXPIRES));
        /** End creation of property attributes **/

        // Obtain a temp CIMInstance with non key attributes
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        /** Begin creation of key properties **/
        // Create list of properties
        CIMProperty<?>[] keyProps = new CIMProperty[5];

        // populate property list with key properties
        keyProps[0] = new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,
                          CIMDataType.STRING_T,
                          getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
        // Each key is read with getStringValue. A key that is absent or not a String therefore
        // enters the path with a null value instead of stopping the conversion.
        keyProps[1] = new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,
                          getStringValue(pInstance, CPN_SYSTEMNAME));
        keyProps[2] = new CIMProperty(CPN_SERVICECREATIONCLASSNAME,
                          CIMDataType.STRING_T,
                          getStringValue(pInstance, CPN_SERVICECREATIONCLASSNAME));
        keyProps[3] = new CIMProperty(CPN_SERVICENAME, CIMDataType.STRING_T,
                          getStringValue(pInstance, CPN_SERVICENAME));
        keyProps[4] = new CIMProperty(CPN_SUBJECT, CIMDataType.STRING_T,
                          getStringValue(pInstance, CPN_SUBJECT));
        /** End creation of key properties **/

        // Obtain path of the passed in CIMInstance. this path has all the
        // required key properties
        CIMObjectPath op = pInstance.getObjectPath();

        // build the target object path with the key properties
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op
                .getPort(), op.getNamespace(), op.getObjectName(), keyProps, op
                .getXmlSchemaName());

        // Update the destination instance with the key details and set it into
        // mCimInstance
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Reads a property as a String. Returns null when the property is absent, its value is null,
     * or the value is of another type. The ClassCastException in that last case is printed and
     * swallowed.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {

        String propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
        if (null != property) {
            try {
                propertyValue = (String) property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }

        }

        return propertyValue;
    }

    /**
     * Accepts a uint8 array in three forms: an UnsignedInteger8[], a String[] with one number per
     * element, or a single String that becomes a one-element array. Returns null when the property
     * is absent or the value fits none of these forms.
     */
    private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance,
                                                           String pPropName) {

        UnsignedInteger8[] propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof UnsignedInteger8[]) {
                propertyValue = (UnsignedInteger8[]) property
                    .getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        // Each element must parse as a number in 0..255. For example, {"1", "200"}
                        // gives [1, 200].
                        String[] strValueArr = (String[]) property.getValue();
                        if (strValueArr != null) {
                            // A bad element midway makes the result null. For example, {"1", "x",
                            // "3"} gives null.
                            propertyValue = new UnsignedInteger8[strValueArr.length];
                            for (int ndx = 0; ndx < propertyValue.length; ndx++) {
                                propertyValue[ndx] = new UnsignedInteger8(
                                    strValueArr[ndx]);
                            }
                        }
                    } else {

                        // A single String such as "7" becomes the array [7]. A value of any other
                        // type fails this cast and leaves the result null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger8[1];
                        propertyValue[0] = new UnsignedInteger8(strValue);
                    }
                } catch (Throwable th) {
                    // A failure in either branch gives null.
                    th.printStackTrace();
                    propertyValue = null;
                }

            }
        }

        return propertyValue;
    }

    /**
     * Accepts only absolute datetimes, either as a CIMDateTimeAbsolute or in its string form. An
     * interval, a malformed string or an absent property yields null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
                                                            String pPropName) {

        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
        if (null != property) {
            // An object already of the right class is taken as it is. Anything else is treated as
            // a string below.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try {
                    // Both a failed cast and a failed parse are printed by the catch and not
                    // rethrown.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }

            }
        }

        return propertyValue;
    }

} // PublicKeyCertificate
