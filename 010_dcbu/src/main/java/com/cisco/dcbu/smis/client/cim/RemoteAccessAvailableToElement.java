package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * RemoteAccessAvailableToElement is defined in the CIM Schema as: <BR/>
 * This class represents that a RemoteAccessPoint can be used to access an IT
 * resource, Alternate access points can be identified with the OrderOfAccess
 * property. <BR/>
 * @version 2.19.0
 */
public class RemoteAccessAvailableToElement extends CIMBase implements
        CIM_RemoteAccessAvailableToElement {

    /* variables */
    private static final String mClassVersion = "2.19.0";
    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";
    private static final String CPN_ISDEFAULT = "IsDefault";
    private static final String CPN_ORDEROFACCESS = "OrderOfAccess";
    /**
     * Antecedent and Dependent together identify an instance. typeConversion uses the same two
     * names when it builds the object path keys.
     */
    private static final String[] mKeys = {CPN_ANTECEDENT,
            CPN_DEPENDENT, };

    /**
     * The constructor
     * @param pWBEMClient [WBEMClient]
     * @param pCIMInstance [CIMInstance] 
     * <BR/>
     */
    public RemoteAccessAvailableToElement(WBEMClient pWBEMClient,
            CIMInstance pCIMInstance) {
        super(pWBEMClient, pCIMInstance);
        // WS-Man clients are recognised only by "WSManClient" in the client's toString(). Their
        // instances carry property values as strings, so they are rebuilt with typed values.
        // Instances from other clients are stored as they are. This replaces whatever instance the
        // superclass constructor was given.
        if (pWBEMClient.toString().contains("WSManClient"))
            typeConversion(pCIMInstance);
        else
            setCIMInstance(pCIMInstance);
    }

    /**
     * Get the class version
     * @return the class version
     */
    public String getClassVersion() {
        return mClassVersion;
    }

    /**
     * Get all the keys
     * @return the key property names
     */
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

    /**
     * SMIS class property <BR/>
     * <BR/>
     * @param pAntecedent [REF CIM_RemoteServiceAccessPoint]
     * @throws IllegalArgumentException required field is null.
     */
    public void setAntecedent(CIMObjectPath pAntecedent)
            throws IllegalArgumentException {
        // A reference key cannot be cleared through this setter. Null is rejected before the
        // instance is touched.
        if (pAntecedent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType(
                "CIM_RemoteServiceAccessPoint"), pAntecedent);
    }

    /**
     * SMIS class property <BR/>
     * 
     * @return [REF CIM_RemoteServiceAccessPoint]
     */
    public CIMObjectPath getAntecedent() {
        // Reads from the instance chosen in the constructor. Under WS-Man, this is the converted
        // copy.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
    }

    /**
     * SMIS class property <BR/>
     * 
     * @param pDependent [REF CIM_EnabledLogicalElement]
     * @throws IllegalArgumentException required field is null.
     */
    public void setDependent(CIMObjectPath pDependent)
            throws IllegalArgumentException {
        if (pDependent == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_DEPENDENT, new CIMDataType(
                "CIM_EnabledLogicalElement"), pDependent);
    }

    /**
     * SMIS class property <BR/>
     * 
     * @return [REF CIM_EnabledLogicalElement]
     */
    public CIMObjectPath getDependent() {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
    }

    /**
     * SMIS class property <BR/>
     * Use this boolean to indicate that the access point should be considered
     * as the default when accessing an element. Only one instance of this class
     * should have IsDefault set to TRUE. FALSE for all other instances
     * associated with the same element. <BR/>
     * 
     * @param pIsDefault [boolean]
     * @throws IllegalArgumentException required field is null.
     */
    public void setIsDefault(Boolean pIsDefault) throws IllegalArgumentException {
        // Null is rejected, so IsDefault can only be set to true or false here, not unset.
        if (pIsDefault == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ISDEFAULT, CIMDataType.BOOLEAN_T, pIsDefault);
    }

    /**
     * SMIS class property <BR/>
     * Use this boolean to indicate that the access point should be considered
     * as the default when accessing an element. Only one instance of this class
     * should have IsDefault set to TRUE. FALSE for all other instances
     * associated with the same element. <BR/>
     * 
     * @return [boolean]
     */
    public Boolean getIsDefault() {
        return (Boolean) mCimInstance.getPropertyValue(CPN_ISDEFAULT);
    }

    /**
     * SMIS class property <BR/>
     * Provide an order of use for in-band remote access points. If not defined,
     * the method of access is equal. <BR/>
     * 
     * @param pOrderOfAccess [uint16]
     * @throws IllegalArgumentException required field is null.
     */
    public void setOrderOfAccess(UnsignedInteger16 pOrderOfAccess) throws IllegalArgumentException {
        // Null is rejected, so this setter cannot leave OrderOfAccess undefined, which is what
        // marks all access methods as equal.
        if (pOrderOfAccess == null)
            throw new IllegalArgumentException();
        setPropertyValue(CPN_ORDEROFACCESS, CIMDataType.UINT16_T,
                pOrderOfAccess);
    }

    /**
     * SMIS class property <BR/>
     * Provide an order of use for in-band remote access points. If not defined,
     * the method of access is equal. <BR/>
     * 
     * @return [uint16]
     */
    public UnsignedInteger16 getOrderOfAccess() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ORDEROFACCESS);
    }

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * Switch the CIMInstance properties data type from String to its actual data type. 
     * @param pInstance [CIMInstance]
     */
    private void typeConversion(CIMInstance pInstance) {
        // All four properties are rebuilt with their declared CIM types. A property that is
        // missing or cannot be converted ends up with a null value instead of making construction
        // fail.
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
                new CIMProperty<Object>("Antecedent",
                                                 new CIMDataType("CIM_RemoteServiceAccessPoint"),
                                                 getCIMObjectPathValue(pInstance, "Antecedent")),
                new CIMProperty<Object>("Dependent",
                                                 new CIMDataType("CIM_EnabledLogicalElement"),
                                                 getCIMObjectPathValue(pInstance, "Dependent")),
                new CIMProperty<Object>("IsDefault", CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, "IsDefault")),
                new CIMProperty<Object>("OrderOfAccess", CIMDataType.UINT16_T,
                                            getUnsignedInteger16Value(pInstance, "OrderOfAccess"))};
        
        // The derived instance takes the typed values but still has the original object path. The
        // path is rebuilt next.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        // Only the key properties (see mKeys) go into the object path, so the path's keys hold
        // typed references rather than strings.
        propList = new CIMProperty<?>[] {
                                   new CIMProperty<Object>("Antecedent", new CIMDataType("CIM_RemoteServiceAccessPoint"),
                                                            getCIMObjectPathValue(pInstance,"Antecedent")),
                                   new CIMProperty<Object>("Dependent", new CIMDataType("CIM_EnabledLogicalElement"),
                                                            getCIMObjectPathValue(pInstance,"Dependent"))};
        CIMObjectPath op = pInstance.getObjectPath();
        
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path. Only the keys change.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
                op.getObjectName(), propList, op.getXmlSchemaName());
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Get the CIMObjectPath value.
     * Upgrade WBEM protocol to WS-MAN. the properties data type is String.
     * @param pInstance [CIMInstance]. 
     * @param pPropName [String]. The property name.
     * @return [CIMObjectPath].
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
        // Returns null when the property is absent. A value that is neither a path nor a parseable
        // string also yields null, because the failure is printed and swallowed.
        CIMObjectPath propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof CIMObjectPath)
                propertyValue = (CIMObjectPath) property.getValue();
            else try { 
                String strValue = (String) property.getValue();
                propertyValue = new CIMObjectPath(strValue);
            }catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return propertyValue;
    }

    /**
     * Get the Boolean value.
     * Upgrade from WBEM protocol to WS-MAN. the properties data type is String.
     * @param pInstance [CIMInstance]. 
     * @param pPropName [String]. The property name.
     * @return [Boolean].
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
        Boolean propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);
        if (null != property) {
            if (property.getValue() instanceof Boolean)
                propertyValue = (Boolean) property.getValue();
            else try {
                 String strValue = (String) property.getValue();
                 // new Boolean(String) is true only for "true" in any letter case. So "TRUE" gives
                 // true, while "yes" or "1" give false rather than null. A non-String value makes
                 // the cast throw, which is caught and yields null.
                 propertyValue = (null == strValue) ? null : new Boolean(strValue);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return propertyValue;
    }
    
   /**
    * Get the UnsignedInteger16 value.
    * upgrade from WBEM protocol to WS-MAN. the properties data type is String.
    * @param pInstance [CIMInstance]. 
    * @param pPropName [String]. The property name.
    * @return [UnsignedInteger16].
    */
   private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
       UnsignedInteger16 propertyValue = null;
       CIMProperty<?> property = pInstance.getProperty(pPropName);
       if (null != property) {
           if (property.getValue() instanceof UnsignedInteger16)
               propertyValue = (UnsignedInteger16) property.getValue();
           else try {
                String strValue = (String) property.getValue();
                // The string must parse to a number from 0 to 65535. For example, "70000" or "abc"
                // throw, are caught, and give null.
                propertyValue = new UnsignedInteger16(strValue);
           } catch (Throwable th) {
               th.printStackTrace();
           }
       }
       return propertyValue;
   }
}
