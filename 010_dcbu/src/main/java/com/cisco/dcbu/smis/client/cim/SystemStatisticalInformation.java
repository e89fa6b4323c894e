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
 * SystemStatisticalInformation object representing CIM_SystemStatisticalInformation
 * class.
 */
public class SystemStatisticalInformation
    extends CIMBase
    implements CIM_SystemStatisticalInformation
{
    /**
     * Version of the represented CIM class.
     */
    private static final String mClassVersion="2.6.0";

    /**
     * List of key property names for the represented CIM class.
     */
    private static final String[] mKeys = {
       "SystemCreationClassName",
       "SystemName",
       "CreationClassName",
       "Name"
    };

    /**
     * Convenient constant for accessing CIM Property SystemCreationClassName.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME= "SystemCreationClassName";

    /**
     * Convenient constant for accessing CIM Property SystemName.
     */
    private static final String CPN_SYSTEMNAME= "SystemName";

    /**
     * Convenient constant for accessing CIM Property CreationClassName.
     */
    private static final String CPN_CREATIONCLASSNAME= "CreationClassName";

    /**
     * Convenient constant for accessing CIM Property Name.
     */
    private static final String CPN_NAME= "Name";

    /**
     * Convenient constant for accessing CIM Property InstanceID.
     */
    private static final String CPN_INSTANCEID= "InstanceID";

    /**
     * Convenient constant for accessing CIM Property Caption.
     */
    private static final String CPN_CAPTION= "Caption";

    /**
     * Convenient constant for accessing CIM Property Description.
     */
    private static final String CPN_DESCRIPTION= "Description";

    /**
     * Convenient constant for accessing CIM Property ElementName.
     */
    private static final String CPN_ELEMENTNAME= "ElementName";

    /**
     * Creates a object SystemStatisticalInformation representing a CIM_SystemStatisticalInformation
     * instance.
     * @param pWBEMClient - client to access this object
     * @param pCIMInstance - the CIM instance to represent
     */
    public SystemStatisticalInformation(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
		// Check if it is WSMANClient.
		if(pWBEMClient.toString().contains("WSManClient")) {
			// For WS-Management clients the instance is rebuilt so its object path carries typed
			// String key properties.
			typeConversion(pCIMInstance);	
		} else {
			setCIMInstance(pCIMInstance);
		}
    } //SystemStatisticalInformation

    /**
     * Obtains the class version for this class.
     * @return class version.
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    } //getClassVersion

    /**
     * @see CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames()
    {
        return mKeys;
    } //getKeyPropertyNames

    /**
     * Sets input value for CIM property SystemCreationClassName of type string.
     * @param pSystemCreationClassName String value to assign parameter SystemCreationClassName.
     * @throws IllegalArgumentException when supplied input value is not allowed for this property.
     * Parameter SystemCreationClassName may not be null.
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName)
                                      throws IllegalArgumentException
    {
        // Null is rejected before any property is touched, so a failed call leaves the instance as
        // it was.
        if (pSystemCreationClassName == null)
        {
            throw new IllegalArgumentException();
        } //if

        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    } //setSystemCreationClassName

    /**
     * Obtains value of CIM property SystemCreationClassName of type string.
     * @return String value of parameter SystemCreationClassName.
     */
    @Override
    public String getSystemCreationClassName()
    {
        // The value is cast to String, so a value of any other type stored under this name raises
        // ClassCastException here.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    } //getSystemCreationClassName

    /**
     * Sets input value for CIM property SystemName of type string.
     * @param pSystemName String value to assign parameter SystemName.
     * @throws IllegalArgumentException when supplied input value is not allowed for this property.
     * Parameter SystemName may not be null.
     */
    @Override
    public void setSystemName(String pSystemName)
                          throws IllegalArgumentException
    {
        if (pSystemName == null)
        {
            throw new IllegalArgumentException();
        } //if

        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    } //setSystemName

    /**
     * Obtains value of CIM property SystemName of type string.
     * @return String value of parameter SystemName.
     */
    @Override
    public String getSystemName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    } //getSystemName

    /**
     * Sets input value for CIM property CreationClassName of type string.
     * @param pCreationClassName String value to assign parameter CreationClassName.
     * @throws IllegalArgumentException when supplied input value is not allowed for this property.
     * Parameter CreationClassName may not be null.
     */
    @Override
    public void setCreationClassName(String pCreationClassName)
                              throws IllegalArgumentException
    {
        if (pCreationClassName == null)
        {
            throw new IllegalArgumentException();
        } //if

        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    } //setCreationClassName

    /**
     * Obtains value of CIM property CreationClassName of type string.
     * @return String value of parameter CreationClassName.
     */
    @Override
    public String getCreationClassName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    } //getCreationClassName

    /**
     * Sets input value for CIM property Name of type string.
     * @param pName String value to assign parameter Name.
     * @throws IllegalArgumentException when supplied input value is not allowed for this property.
     * Parameter Name may not be null.
     */
    @Override
    public void setName(String pName)
                 throws IllegalArgumentException
    {
        if (pName == null)
        {
            throw new IllegalArgumentException();
        } //if

        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    } //setName

    /**
     * Obtains value of CIM property Name of type string.
     * @return String value of parameter Name.
     */
    @Override
    public String getName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    } //getName

    /**
     * Sets input value for CIM property InstanceID of type string.
     * @param pInstanceID String value to assign parameter InstanceID.
     * @throws IllegalArgumentException when supplied input value is not allowed for this property.
     * Parameter InstanceID may not be null.
     */
    @Override
    public void setInstanceID(String pInstanceID)
                       throws IllegalArgumentException
    {
        // InstanceID is not part of mKeys, so setting it does not change the key set of this
        // object.
        if (pInstanceID == null)
        {
            throw new IllegalArgumentException();
        } //if

        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    } //setInstanceID

    /**
     * Obtains value of CIM property InstanceID of type string.
     * @return String value of parameter InstanceID.
     */
    @Override
    public String getInstanceID()
    {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    } //getInstanceID

    /**
     * Sets input value for CIM property Caption of type string.
     * @param pCaption String value to assign parameter Caption.
     * @throws IllegalArgumentException when supplied input value is not allowed for this property.
     * Parameter Caption may not be null.
     */
    @Override
    public void setCaption(String pCaption)
                    throws IllegalArgumentException
    {
        if (pCaption == null)
        {
            throw new IllegalArgumentException();
        } //if

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    } //setCaption

    /**
     * Obtains value of CIM property Caption of type string.
     * @return String value of parameter Caption.
     */
    @Override
    public String getCaption()
    {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    } //getCaption

    /**
     * Sets input value for CIM property Description of type string.
     * @param pDescription String value to assign parameter Description.
     * @throws IllegalArgumentException when supplied input value is not allowed for this property.
     * Parameter Description may not be null.
     */
    @Override
    public void setDescription(String pDescription)
                        throws IllegalArgumentException
    {
        if (pDescription == null)
        {
            throw new IllegalArgumentException();
        } //if

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    } //setDescription

    /**
     * Obtains value of CIM property Description of type string.
     * @return String value of parameter Description.
     */
    @Override
    public String getDescription()
    {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    } //getDescription

    /**
     * Sets input value for CIM property ElementName of type string.
     * @param pElementName String value to assign parameter ElementName.
     * @throws IllegalArgumentException when supplied input value is not allowed for this property.
     * Parameter ElementName may not be null.
     */
    @Override
    public void setElementName(String pElementName)
                        throws IllegalArgumentException
    {
        if (pElementName == null)
        {
            throw new IllegalArgumentException();
        } //if

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    } //setElementName

    /**
     * Obtains value of CIM property ElementName of type string.
     * @return String value of parameter ElementName.
     */
    @Override
    public String getElementName()
    {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    } //getElementName

    /**
     * This method is here to maintain compatibility with SMI-S provider package.
     * Do nothing.
     */
    public void initialize(ProviderHandle pHandle)
                    throws WBEMException
    {
    } //initialize

    /**
     * Setup CIMInstance based on the how property value is stored in WSMANClient.
     */
	 private void typeConversion(CIMInstance pInstance) {
	 
		// Unlike SystemStatistics, no property values are supplied here; the string keys are only
		// rebuilt into the object path below.
		CIMProperty<?>[] propList = new CIMProperty<?>[0];
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The keys follow the order of mKeys. Each value is null when the source instance lacks
		// the property or its value is not a String.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_SYSTEMNAME)),
			new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
			new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, 
				getStringValue(pInstance, CPN_NAME))
        };
	 
		// Scheme, host, port, namespace, class name and XML schema name are carried over from the
		// source path; only the key properties are replaced.
		CIMObjectPath op = pInstance.getObjectPath();
        

        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
												  op.getHost(),
												  op.getPort(),
												  op.getNamespace(),
												  op.getObjectName(),
												  keyProps,
												  op.getXmlSchemaName());
		// The instance stored is derived from tempInst, so it gets the rebuilt path rather than
		// the one the client returned.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
    
	/**
     * Get the String value of the property.
     * @param pInstance - the instance containing the property
     * @param pPropName - the property name
     * @return the value of the property
     */
	 private String getStringValue(CIMInstance pInstance, String pPropName) {
		// Returns null for a missing property as well as for a failed conversion; callers cannot
		// tell these cases apart.
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			// A non-String value fails the cast and is caught here. The stack trace is printed and
			// null is returned instead of propagating the error.
			try {
				// The value class is String with WSMANClient.
				propertyValue = (String) property.getValue();
				
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
} //SystemStatisticalInformation
