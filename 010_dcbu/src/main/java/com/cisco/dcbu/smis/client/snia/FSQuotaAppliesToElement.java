package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
  * Association between a configured quota entry (Dependent,
  * SNIA_FSQuotaConfigEntry) and the managed element it applies
  * to (Antecedent, CIM_ManagedElement).
  * <p>
  * Implementation of FSQuotaAppliesToElement.
  *
  *  @externalName SNIA_FSQuotaAppliesToElement
  *  @implements SNIA_FSQuotaAppliesToElement
  *
  */
public class FSQuotaAppliesToElement
    extends CIMBase implements SNIA_FSQuotaAppliesToElement {

    /**
     * The version string containing major and minor numbers
     */
    private static final String mClassVersion =
        "2." + "14" + "." + "0";

    /**
     * The static array list of the key property names
     */
    private static final String[] mKeys = {
    	
        FSQuotaAppliesToElement.CPN_ANTECEDENT,
        FSQuotaAppliesToElement.CPN_DEPENDENT
        	};

	/**
     * The static string stating the Antecedent property name
     */
    private static final String CPN_ANTECEDENT = "Antecedent";

	/**
     * The static string stating the Dependent property name
     */
    private static final String CPN_DEPENDENT = "Dependent";

    /**
     * Constructor
     * @param pWBEMClient  WBEMClient
     * @param pCIMInstance CIMInstance
     */
    public FSQuotaAppliesToElement(WBEMClient pWBEMClient,
        CIMInstance pCIMInstance) {
        super(pWBEMClient,pCIMInstance);
        // A client whose toString contains "WSManClient" may deliver references as strings, so the
        // instance is rebuilt with typed CIMObjectPath values. Any other client's instance is
        // stored unchanged. A null client fails here.
        if (pWBEMClient.toString().contains("WSManClient")) {
            typeConversion(pCIMInstance);
        } else {
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Gets the class version string
     * @return class version string in the form "9.8.7"
     */
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames() {
        // This returns the shared static array itself, in the order Antecedent, Dependent, so
        // callers must not modify it.
        return mKeys;
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_FSQuotaAppliesToElement#setAntecedent(javax.cim.CIMObjectPath)
     */
    @Override
    public void setAntecedent( CIMObjectPath pAntecedent )
        throws IllegalArgumentException {
        // Null is rejected before anything is stored, so the earlier value stays.
        if (pAntecedent == null) {
             throw new IllegalArgumentException();
         }
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"),
            pAntecedent);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_FSQuotaAppliesToElement#getAntecedent()
     */
    @Override
    public CIMObjectPath getAntecedent() {
         // This throws ClassCastException if the stored value is not a CIMObjectPath.
         return (CIMObjectPath)
             mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_FSQuotaAppliesToElement#setDependent(javax.cim.CIMObjectPath)
     */
    @Override
    public void setDependent( CIMObjectPath pDependent )
        throws IllegalArgumentException {
        if (pDependent == null) {
             throw new IllegalArgumentException();
         }
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("SNIA_FSQuotaConfigEntry"),
            pDependent);
    }

    /* (non-Javadoc)
     * @see com.cisco.dcbu.smis.client.snia.SNIA_FSQuotaAppliesToElement#getDependent()
     */
    @Override
    public CIMObjectPath getDependent() {
         return (CIMObjectPath)
             mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }


    /**
     * Performs no initialization.
     *
     * @param pHandle provider handle
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException{
    }
    
    /**
     * Rebuilds the instance with the reference properties typed as
     * CIMObjectPath values, for instances received through a WS-Man client
     * 
     * @param pInstance instance containing the properties
     */
    private void typeConversion(CIMInstance pInstance) {
        // Each reference is parsed again for the key list below, so one unparsable string prints
        // two stack traces. An absent or unreadable reference becomes null in both places.
        CIMProperty<?>[] propList = {
                new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("SNIA_FSQuotaConfigEntry"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

        CIMInstance tempInst = pInstance.deriveInstance(propList);
        CIMProperty<?>[] keyProps = {
                new CIMProperty<Object>(CPN_ANTECEDENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
                new CIMProperty<Object>(CPN_DEPENDENT, new CIMDataType("SNIA_FSQuotaConfigEntry"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)) };

        CIMObjectPath op = pInstance.getObjectPath();
        // Scheme, host, port, namespace, class name and XML schema name come from the received
        // path. Only the keys change to the typed references, so the path and the properties
        // agree.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Helper method - Attempts to extract a CIMObjectPath type property value from a CIMInstance
     * 
     * @param pInstance reference to CIMinstance containing the property
     * @param pPropName property name that is to be retrieved
     * @return property value as a CIMObjectPath object
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        CIMObjectPath propertyValue = null;
        // An absent property yields null.
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof javax.cim.CIMObjectPath) {
                propertyValue = (CIMObjectPath) property.getValue();
            } else {
                // Any value that is not already a reference is read as the string form of an
                // object path.
                try {
                    String strValue = (String) property.getValue();
                    propertyValue = new CIMObjectPath(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

}
