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
 * SystemStatistics object representing CIM_SystemStatistics class.
 */
public class SystemStatistics
    extends CIMBase
    implements CIM_SystemStatistics
{
    /**
     * Version of the represented CIM class.
     */
    private static final String mClassVersion="2.6.0";

    /**
     * List of key property names for the represented CIM class.
     */
    private static final String[] mKeys = {
       "Stats",
       "Element"
    };

    /**
     * Convenient constant for accessing CIM Property Stats.
     */
    private static final String CPN_STATS= "Stats";

    /**
     * Convenient constant for accessing CIM Property Element.
     */
    private static final String CPN_ELEMENT= "Element";

    /**
     * Creates a object SystemStatistics representing a CIM_SystemStatistics
     * instance.
     * @param pWBEMClient - client to access this object
     * @param pCIMInstance - the CIM instance to represent
     */
    public SystemStatistics(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
    {
		super(pWBEMClient, pCIMInstance);
		// Check if it is WSMANClient.
		if(pWBEMClient.toString().contains("WSManClient")) {
			// For WS-Management clients the reference properties are converted to CIMObjectPath
			// values, both in the instance and in its object path.
			typeConversion(pCIMInstance);	
		} else {
			setCIMInstance(pCIMInstance);
		}
    } //SystemStatistics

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
     * Sets input value for CIM property Stats of type reference.
     * @param pStats CIMObjectPath value to assign parameter Stats.
     * @throws IllegalArgumentException when supplied input value is not allowed for this property.
     * Parameter Stats may not be null.
     */
    @Override
    public void setStats(CIMObjectPath pStats)
               throws IllegalArgumentException
    {
        if (pStats == null)
        {
            throw new IllegalArgumentException();
        } //if

        // The reference type names CIM_SystemStatisticalInformation, the same type typeConversion
        // uses for Stats.
        setPropertyValue(CPN_STATS, new CIMDataType("CIM_SystemStatisticalInformation"), pStats);
    } //setStats

    /**
     * Obtains value of CIM property Stats of type reference.
     * @return CIMObjectPath value of parameter Stats.
     */
    @Override
    public CIMObjectPath getStats()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_STATS);
    } //getStats

    /**
     * Sets input value for CIM property Element of type reference.
     * @param pElement CIMObjectPath value to assign parameter Element.
     * @throws IllegalArgumentException when supplied input value is not allowed for this property.
     * Parameter Element may not be null.
     */
    @Override
    public void setElement(CIMObjectPath pElement)
                throws IllegalArgumentException
    {
        if (pElement == null)
        {
            throw new IllegalArgumentException();
        } //if

        // The reference type names CIM_System, the same type typeConversion uses for Element.
        setPropertyValue(CPN_ELEMENT, new CIMDataType("CIM_System"), pElement);
    } //setElement

    /**
     * Obtains value of CIM property Element of type reference.
     * @return CIMObjectPath value of parameter Element.
     */
    @Override
    public CIMObjectPath getElement()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ELEMENT);
    } //getElement

    /**
     * This method is here to maintain compatibility with SMI-S
     * provider package.  Do nothing.
     */
    public void initialize(ProviderHandle pHandle)
                    throws WBEMException
    {
    } //initialize

    /**
     * Setup CIMInstance based on the how property value is stored in WSMANClient.
     */
	 private void typeConversion(CIMInstance pInstance) {

		// The converted references replace the property values in the derived instance, so
		// getStats and getElement can cast them to CIMObjectPath.
		CIMProperty<?>[] propList = {
			new CIMProperty<CIMObjectPath>(CPN_STATS, new CIMDataType("CIM_SystemStatisticalInformation"),
					getCIMObjectPathValue(pInstance, CPN_STATS)),
			new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType("CIM_System"),
           		 	getCIMObjectPathValue(pInstance, CPN_ELEMENT))
        };
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// This list is identical to propList but is built again, so each property value is
		// converted twice.
		CIMProperty<?>[] keyProps = {
			new CIMProperty<CIMObjectPath>(CPN_STATS, new CIMDataType("CIM_SystemStatisticalInformation"),
					getCIMObjectPathValue(pInstance, CPN_STATS)),
			new CIMProperty<CIMObjectPath>(CPN_ELEMENT, new CIMDataType("CIM_System"),
           		 	getCIMObjectPathValue(pInstance, CPN_ELEMENT))
        };
		
		CIMObjectPath op = pInstance.getObjectPath();
        

        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
												  op.getHost(),
												  op.getPort(),
												  op.getNamespace(),
												  op.getObjectName(),
												  keyProps,
												  op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
    
	/**
     * Get the String value of the property and construct a CIMObjectPath and return it.
     * @param pInstance - the instance containing the property
     * @param pPropName - the property name
     * @return the value of the property
     */
	 private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			// Check the returned value which could be either a object path or a
			// string representation of it.
			if(property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath) property.getValue();
			} else {
				try {
					// A value that is neither a path nor a String fails this cast. A string the
					// constructor cannot parse also fails. Both failures end in the catch below
					// and yield null.
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
} //SystemStatistics
