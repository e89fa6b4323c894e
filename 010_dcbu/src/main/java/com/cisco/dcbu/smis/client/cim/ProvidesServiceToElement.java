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
 * Description: Linking of a service with a managed element
 */
public class ProvidesServiceToElement
    extends
        CIMBase
    implements
        CIM_ProvidesServiceToElement {
    /**
     * ClassVer: 2.10.0
     */
    private static final String mClassVersion = "2.10.0";

    /**
     * Order and spelling must match CPN_ANTECEDENT and CPN_DEPENDENT, which name the same two key
     * properties. The same static array is returned to every caller, so callers must not modify
     * it.
     */
    private static final String[] mKeys = { "Antecedent", "Dependent" }; //$NON-NLS-1$ //$NON-NLS-2$

    /* Property names */
    private static final String CPN_ANTECEDENT = "Antecedent"; //$NON-NLS-1$
    private static final String CPN_DEPENDENT = "Dependent"; //$NON-NLS-1$

    /**
     * Constructor for the ProvidesServiceToElement class. The constructor
     * stores a reference to the Source CIMInstance passed as a parameter as
     * well as to the Source CIMObjectPath that is contained in the Source
     * CIMInstance.
     * 
     * @param pWbemClient
     *            the Source WBEMClient to be used.
     * @param pCimInstance
     *            this is the Source CimInstance for which to create a User
     *            Friendly Class.
     */
    public ProvidesServiceToElement(WBEMClient pWbemClient, CIMInstance pCimInstance) {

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
     * Sets the antecedent value for this instance of CIM_ProvidesServiceToElement. <BR>
     * 
     * Description: Reference to the service
     * 
     * @param pAntecedent
     *            The new antecedent value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {

        // Only null is rejected. The path is not checked against the CIM_Service class named in
        // the data type below.
        if (pAntecedent == null)
            throw new IllegalArgumentException();

        this.setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Service"), pAntecedent); //$NON-NLS-1$

    } // setAntecedent

    /**
     * Returns the antecedent value for this instance of CIM_ProvidesServiceToElement.
     * <BR>
     * 
     * Description: Reference to the service
     * 
     * @return The antecedent property value.
     */
    @Override
    public CIMObjectPath getAntecedent() {

        // Return the getter
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);

    } // getAntecedent

    /**
     * Sets the dependent value for this instance of CIM_ProvidesServiceToElement. <BR>
     * 
     * Description: Reference to the ManagedSystemElement that uses the service
     * 
     * @param pDependent
     *            The new dependent value.
     * 
     * 
     * @throws IllegalArgumentException
     *             if an illegal input value is supplied.
     */
    @Override
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {

        if (pDependent == null)
            throw new IllegalArgumentException();

        // As with Antecedent, the reference class CIM_ManagedElement is stated in the data type
        // but is not checked against pDependent.
        this.setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), pDependent); //$NON-NLS-1$

    } // setDependent

    /**
     * Returns the dependent value for this instance of CIM_ProvidesServiceToElement
     * . <BR>
     * 
     * Description: Reference to the ManagedSystemElement that uses the service
     * 
     * @return The dependent property value.
     */
    @Override
    public CIMObjectPath getDependent() {

        // Return the getter
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);

    } // getDependent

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
        CIMProperty<?>[] propList = new CIMProperty[2];

        // populate property list with supported properties
        propList[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Service"), //$NON-NLS-1$
                             getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
        // The same two references are read again for keyProps below, so each is parsed twice. Both
        // reads must stay in step with mKeys.
        propList[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), //$NON-NLS-1$
                             getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
        /** End creation of property attributes **/

        // Obtain a temp CIMInstance with the converted attributes
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        /** Begin creation of key properties **/
        // Create list of properties
        CIMProperty<?>[] keyProps = new CIMProperty[2];

        // populate property list with key properties
        keyProps[0] = new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_Service"), //$NON-NLS-1$
                             getCIMObjectPathValue(pInstance, CPN_ANTECEDENT));
        // These go into the object path, so the converted instance carries the references both as
        // properties and as keys. A reference that reads as null gives a key with a null value.
        keyProps[1] = new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_ManagedElement"), //$NON-NLS-1$
                             getCIMObjectPathValue(pInstance, CPN_DEPENDENT));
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
     * Reads a reference property as a CIMObjectPath, whether it arrives as a path object or as its
     * string form. Returns null when the property is absent or its value cannot be cast or parsed.
     * The failure is only printed, never rethrown.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance,
                                                String pPropName) {

        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                try {
                    // A value that is neither a CIMObjectPath nor a String fails this cast. It
                    // lands in the catch and leaves the result null.
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }

            }
        }

        return propertyValue;
    }

} // ProvidesServiceToElement
