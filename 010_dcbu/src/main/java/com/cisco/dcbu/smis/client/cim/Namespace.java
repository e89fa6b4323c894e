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
 * This class is the Common Information Model (CIM) for the CIM_Namespace class.
 * 
 */

public class Namespace extends CIMBase implements CIM_Namespace{
	
	/**
	 * Returned unchanged by getClassVersion. Nothing in this class parses or compares it.
	 */
	private static final String mClassVersion = "2.8.0";
    /**
     * Key names in the same order as the keyProps array built in typeConversion. A change to one
     * needs the same change to the other.
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "ObjectManagerCreationClassName", "ObjectManagerName", "CreationClassName", "Name"};      

    /**
     * The accessors look up properties by these exact names, so each must match the CIM property
     * name exactly.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_OBJECTMANAGERCREATIONCLASSNAME = "ObjectManagerCreationClassName";
    private static final String CPN_OBJECTMANAGERNAME = "ObjectManagerName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_NAME = "Name";
    private static final String CPN_CLASSINFO = "ClassInfo";
    private static final String CPN_DESCRIPTIONOFCLASSINFO = "DescriptionOfClassInfo";
    private static final String CPN_CLASSTYPE = "ClassType";
    private static final String CPN_CLASSTYPEVERSION = "ClassTypeVersion";
    private static final String CPN_DESCRIPTIONOFCLASSTYPE = "DescriptionOfClassType";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";


    /**
     * Constructor for CIM_Namespace Object
     * @param pWBEMClient 	The WBEMClient object representing a connection with the smis agent.
     * @param pCIMInstance 	The CIM Instance object that represents the remote Namespace management object
     */
    public Namespace(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass gets the instance as received. The branch below decides which instance
        // the accessors will read.
        super(pWBEMClient, pCIMInstance);
        // The WS-Management client is detected only by its toString text. Every other client skips
        // conversion. The client must not be null, because toString is called on it.
        if(pWBEMClient.toString().contains("WSManClient")){
            // Converts text values into the types that the typed getters cast to.
            typeConversion(pCIMInstance);
        }else{
            // Used without conversion. The values must already match the getter casts.
            setCIMInstance(pCIMInstance);
        }
    }

    /**
     * Gets the version of the class. This version corresponds to the version of Storage Management Initiative Specification (SMI-S) document.
     * @return The class version 
     */
    public String getClassVersion() {
        return mClassVersion;
    }
    
    /**
     * Gets the names of the key properties.
     * @return An array containing the key property names.
     */
    public String[] getKeyPropertyNames() {
        // The shared static array is returned, not a copy. Changes made by a caller affect all
        // instances.
        return mKeys;
    }

    /**
     * Sets the SystemCreationClassName property.
     * @param pSystemCreationClassName The SystemCreationClassName property.
     * @throws IllegalArgumentException if pSystemCreationClassName is null.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException{
       // Null is always rejected, so a property cannot be cleared through these setters.
       if (pSystemCreationClassName == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Gets the SystemCreationClassName property.
     * @return The SystemCreationClassName property, null if the property does not exist.
     */
    public String getSystemCreationClassName() {
        // Null when the property is missing. ClassCastException if the stored value is not a
        // String.
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }


    /**
     * Sets the SystemName property.
     * @param pSystemName The SystemName property.
     * @throws IllegalArgumentException if pSystemName is null.
     */
    public void setSystemName(String pSystemName) throws IllegalArgumentException{
       if (pSystemName == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Gets the SystemName property.
     * @return The SystemName property, null if the property does not exist.
     */
    public String getSystemName() {
        return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }


    /**
     * Sets the ObjectManagerCreationClassName property.
     * @param pObjectManagerCreationClassName The ObjectManagerCreationClassName property.
     * @throws IllegalArgumentException if pObjectManagerCreationClassName is null.
     */
    public void setObjectManagerCreationClassName(String pObjectManagerCreationClassName) throws IllegalArgumentException{
       if (pObjectManagerCreationClassName == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_OBJECTMANAGERCREATIONCLASSNAME, CIMDataType.STRING_T, pObjectManagerCreationClassName);
    }

    /**
     * Gets the ObjectManagerCreationClassName property.
     * @return The ObjectManagerCreationClassName property, null if the property does not exist.
     */
    public String getObjectManagerCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_OBJECTMANAGERCREATIONCLASSNAME);
    }


    /**
     * Sets the ObjectManagerName property.
     * @param pObjectManagerName The ObjectManagerName property.
     * @throws IllegalArgumentException if pObjectManagerName is null.
     */
    public void setObjectManagerName(String pObjectManagerName) throws IllegalArgumentException{
       if (pObjectManagerName == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_OBJECTMANAGERNAME, CIMDataType.STRING_T, pObjectManagerName);
    }

    /**
     * Gets the ObjectManagerName property.
     * @return The ObjectManagerName property, null if the property does not exist.
     */
    public String getObjectManagerName() {
        return (String) mCimInstance.getPropertyValue(CPN_OBJECTMANAGERNAME);
    }


    /**
     * Sets the CreationClassName property.
     * @param pCreationClassName The CreationClassName property.
     * @throws IllegalArgumentException if pCreationClassName is null.
     */
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException{
       if (pCreationClassName == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Gets the CreationClassName property.
     * @return The CreationClassName property, null if the property does not exist.
     */
    public String getCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }


    /**
     * Sets the Name property.
     * @param pName The Name property.
     * @throws IllegalArgumentException if pName is null.
     */
    public void setName(String pName) throws IllegalArgumentException{
       if (pName == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Gets the Name property.
     * @return The Name property, null if the property does not exist.
     */
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }


    /**
     * Sets the ClassInfo property.
     * @param pClassInfo The ClassInfo property.
     * @throws IllegalArgumentException if pClassInfo is null.
     */
    public void setClassInfo(UnsignedInteger16 pClassInfo) throws IllegalArgumentException{
       // ClassInfo and ClassType are uint16. The other properties of this class are strings.
       if (pClassInfo == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_CLASSINFO, CIMDataType.UINT16_T, pClassInfo);
    }

    /**
     * Gets the ClassInfo property.
     * @return The ClassInfo property, null if the property does not exist.
     */
    public UnsignedInteger16 getClassInfo() {
        // For WS-Management instances this cast only holds because typeConversion replaced the
        // text value.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CLASSINFO);
    }


    /**
     * Sets the DescriptionOfClassInfo property.
     * @param pDescriptionOfClassInfo The DescriptionOfClassInfo property.
     * @throws IllegalArgumentException if pDescriptionOfClassInfo is null.
     */
    public void setDescriptionOfClassInfo(String pDescriptionOfClassInfo) throws IllegalArgumentException{
       if (pDescriptionOfClassInfo == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_DESCRIPTIONOFCLASSINFO, CIMDataType.STRING_T, pDescriptionOfClassInfo);
    }

    /**
     * Gets the DescriptionOfClassInfo property.
     * @return The DescriptionOfClassInfo property, null if the property does not exist.
     */
    public String getDescriptionOfClassInfo() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTIONOFCLASSINFO);
    }


    /**
     * Sets the ClassType property.
     * @param pClassType The ClassType property.
     * @throws IllegalArgumentException if pClassType is null.
     */
    public void setClassType(UnsignedInteger16 pClassType) throws IllegalArgumentException{
       if (pClassType == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_CLASSTYPE, CIMDataType.UINT16_T, pClassType);
    }

    /**
     * Gets the ClassType property.
     * @return The ClassType property, null if the property does not exist.
     */
    public UnsignedInteger16 getClassType() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_CLASSTYPE);
    }


    /**
     * Sets the ClassTypeVersion property.
     * @param pClassTypeVersion The ClassTypeVersion property.
     * @throws IllegalArgumentException if pClassTypeVersion is null.
     */
    public void setClassTypeVersion(String pClassTypeVersion) throws IllegalArgumentException{
       if (pClassTypeVersion == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_CLASSTYPEVERSION, CIMDataType.STRING_T, pClassTypeVersion);
    }

    /**
     * Gets the ClassTypeVersion property.
     * @return The ClassTypeVersion property, null if the property does not exist.
     */
    public String getClassTypeVersion() {
        return (String) mCimInstance.getPropertyValue(CPN_CLASSTYPEVERSION);
    }


    /**
     * Sets the DescriptionOfClassType property.
     * @param pDescriptionOfClassType The DescriptionOfClassType property.
     * @throws IllegalArgumentException if pDescriptionOfClassType is null.
     */
    public void setDescriptionOfClassType(String pDescriptionOfClassType) throws IllegalArgumentException{
       if (pDescriptionOfClassType == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_DESCRIPTIONOFCLASSTYPE, CIMDataType.STRING_T, pDescriptionOfClassType);
    }

    /**
     * Gets the DescriptionOfClassType property.
     * @return The DescriptionOfClassType property, null if the property does not exist.
     */
    public String getDescriptionOfClassType() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTIONOFCLASSTYPE);
    }


    /**
     * Sets the InstanceID property.
     * @param pInstanceID The InstanceID property.
     * @throws IllegalArgumentException if pInstanceID is null.
     */
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException{
       if (pInstanceID == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Gets the InstanceID property.
     * @return The InstanceID property, null if the property does not exist.
     */
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }


    /**
     * Sets the Caption property.
     * @param pCaption The Caption property.
     * @throws IllegalArgumentException if pCaption is null.
     */
    public void setCaption(String pCaption) throws IllegalArgumentException{
       if (pCaption == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Gets the Caption property.
     * @return The Caption property, null if the property does not exist.
     */
    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }


    /**
     * Sets the Description property.
     * @param pDescription The Description property.
     * @throws IllegalArgumentException if pDescription is null.
     */
    public void setDescription(String pDescription) throws IllegalArgumentException{
       if (pDescription == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Gets the Description property.
     * @return The Description property, null if the property does not exist.
     */
    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }


    /**
     * Sets the ElementName property.
     * @param pElementName The ElementName property.
     * @throws IllegalArgumentException if pElementName is null.
     */
    public void setElementName(String pElementName) throws IllegalArgumentException{
       if (pElementName == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Gets the ElementName property.
     * @return The ElementName property, null if the property does not exist.
     */
    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    
    /**
     * Provider initialization hook; this class does nothing here.
     * @param pHandle The ProviderHandle that is passed to a provider.
     * @throws WBEMException declared for providers; not thrown here.
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException{
    }
    
    /**
     * Type conversion between the WSManClient return type and the type defined in the SMIS model.
     * @param pInstance - the CIMInstance retrieved from the wsman agent that needs type conversion
     */
    private void typeConversion(CIMInstance pInstance) {

        // Only the two uint16 properties need conversion. A value that cannot be parsed becomes
        // null rather than failing construction.
        CIMProperty<?>[] propList = {
        				new CIMProperty("ClassInfo", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"ClassInfo")),
                        new CIMProperty("ClassType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"ClassType")),
                        
                    };
        
        // Builds a new instance with these properties replaced. pInstance is left as it was.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        
        // All keys here are strings, so the path values are copied, not converted. A key whose
        // value is not a String ends up null in the path. Order follows mKeys.
        CIMProperty<?>[] keyProps = {
                new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T,getStringValue(pInstance, "SystemCreationClassName")),
                new CIMProperty("SystemName", CIMDataType.STRING_T,getStringValue(pInstance, "SystemName")),
                new CIMProperty("ObjectManagerCreationClassName", CIMDataType.STRING_T,getStringValue(pInstance, "ObjectManagerCreationClassName")),
                new CIMProperty("ObjectManagerName", CIMDataType.STRING_T,getStringValue(pInstance, "ObjectManagerName")),
                new CIMProperty("CreationClassName", CIMDataType.STRING_T,getStringValue(pInstance, "CreationClassName")),
                new CIMProperty("Name", CIMDataType.STRING_T,getStringValue(pInstance, "Name")),
                
        };
        
        // Scheme, host, port, namespace, class name and XML schema name are carried over from the
        // incoming path. Only the keys are replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
        // From here on, the accessors work on this converted instance, not on pInstance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns the Java String value of the given property name  
     * @param pInstance The CIMInstance object containing propName  
     * @param pPropName The Name of the Property
     * @return String value of the given property name
     */
    private String getStringValue(CIMInstance pInstance, String pPropName){
        
        // Stays null when the property is absent or its value is not a String.
        String propertyValue = null;

        CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
        
        if(null != property){
            try{
                // A value of another type throws ClassCastException here.
                propertyValue = (String) property.getValue();
            } catch (Throwable th){
                // The failure is only printed. The caller gets null and construction continues.
                th.printStackTrace();
            }
        }
        return propertyValue;       
    }

    /**
     * Returns the Java UnsignedInteger16 value of the given property name  
     * @param pInstance The CIMInstance object containing propName 
     * @param pPropName The Name of the Property
     * @return Java UnsignedInteger16 value of the given property name
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
        
        UnsignedInteger16 propertyValue = null;

        CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
        
        if(null != property){
            // A value that already has the target type is reused directly.
            if (property.getValue() instanceof UnsignedInteger16) {
                    propertyValue = (UnsignedInteger16) property.getValue();
        } else {
                try{
                    // Any other value is assumed to be text. A non-String fails this cast and is
                    // caught below.
                    String strValue = (String) property.getValue();
                    // Decimal text is parsed, so "3" becomes UnsignedInteger16 3. Text outside
                    // 0..65535, or text that is not a number, fails and leaves null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th){
                    // Failures are swallowed after printing, so the property is stored as null.
                    th.printStackTrace();
                }
            }
        }
        // Null for an absent property, a null value, or a failed conversion.
        return propertyValue;       
    }

}
