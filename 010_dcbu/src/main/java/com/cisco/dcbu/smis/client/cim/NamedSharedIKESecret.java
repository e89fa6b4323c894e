package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class is the Common Information Model (CIM) for the CIM_NamedSharedIKESecret class.
 * 
 */

public class NamedSharedIKESecret extends CIMBase implements CIM_NamedSharedIKESecret{
	
	/**
	 * Returned unchanged by getClassVersion. Nothing in this class parses or compares it.
	 */
	private static final String mClassVersion = "2.16.0";
    /**
     * Key names in the same order as the keyProps array built in typeConversion. Adding or
     * renaming a key means changing both places.
     */
    private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "ServiceCreationClassName", "ServiceName", "LocalIdentity", "LocalIdentityType", "PeerIdentity", "PeerIdentityType"};      

    /**
     * Every getter and setter looks properties up by these exact names, so each must match the CIM
     * property name letter for letter.
     */
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_SERVICECREATIONCLASSNAME = "ServiceCreationClassName";
    private static final String CPN_SERVICENAME = "ServiceName";
    private static final String CPN_LOCALIDENTITY = "LocalIdentity";
    private static final String CPN_LOCALIDENTITYTYPE = "LocalIdentityType";
    private static final String CPN_PEERIDENTITY = "PeerIdentity";
    private static final String CPN_PEERIDENTITYTYPE = "PeerIdentityType";
    private static final String CPN_SHAREDSECRETNAME = "SharedSecretName";
    private static final String CPN_ISSUED = "Issued";
    private static final String CPN_EXPIRES = "Expires";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";


    /**
     * Constructor for CIM_NamedSharedIKESecret Object
     * @param pWBEMClient 	The WBEMClient object representing a connection with the smis agent.
     * @param pCIMInstance 	The CIM Instance object that represents the remote NamedSharedIKESecret management object
     */
    public NamedSharedIKESecret(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The superclass receives the instance as it arrived. The branch below then installs the
        // instance that the getters will actually read.
        super(pWBEMClient, pCIMInstance);
        // The WS-Management client is recognised only by its toString text. Any other client, or
        // one whose text lacks this word, takes the else branch. The client must not be null,
        // because toString is called on it.
        if(pWBEMClient.toString().contains("WSManClient")){
            // Rebuilds the instance so that values arriving as text are converted to the types
            // that the typed getters cast to.
            typeConversion(pCIMInstance);
        }else{
            // No conversion here. The values are expected to already have the types used in the
            // getter casts.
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
        // Returns the shared static array, not a copy. Writing into it changes the key list for
        // every instance of this class.
        return mKeys;
    }

    /**
     * Sets the SystemCreationClassName property.
     * @param pSystemCreationClassName The SystemCreationClassName property.
     * @throws IllegalArgumentException if pSystemCreationClassName is null.
     */
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException{
       // Null is always rejected, so none of these setters can clear or remove a property.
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
        // A missing property gives null. A value of another type throws ClassCastException here.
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
     * Sets the ServiceCreationClassName property.
     * @param pServiceCreationClassName The ServiceCreationClassName property.
     * @throws IllegalArgumentException if pServiceCreationClassName is null.
     */
    public void setServiceCreationClassName(String pServiceCreationClassName) throws IllegalArgumentException{
       if (pServiceCreationClassName == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_SERVICECREATIONCLASSNAME, CIMDataType.STRING_T, pServiceCreationClassName);
    }

    /**
     * Gets the ServiceCreationClassName property.
     * @return The ServiceCreationClassName property, null if the property does not exist.
     */
    public String getServiceCreationClassName() {
        return (String) mCimInstance.getPropertyValue(CPN_SERVICECREATIONCLASSNAME);
    }


    /**
     * Sets the ServiceName property.
     * @param pServiceName The ServiceName property.
     * @throws IllegalArgumentException if pServiceName is null.
     */
    public void setServiceName(String pServiceName) throws IllegalArgumentException{
       if (pServiceName == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_SERVICENAME, CIMDataType.STRING_T, pServiceName);
    }

    /**
     * Gets the ServiceName property.
     * @return The ServiceName property, null if the property does not exist.
     */
    public String getServiceName() {
        return (String) mCimInstance.getPropertyValue(CPN_SERVICENAME);
    }


    /**
     * Sets the LocalIdentity property.
     * @param pLocalIdentity The LocalIdentity property.
     * @throws IllegalArgumentException if pLocalIdentity is null.
     */
    public void setLocalIdentity(String pLocalIdentity) throws IllegalArgumentException{
       if (pLocalIdentity == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_LOCALIDENTITY, CIMDataType.STRING_T, pLocalIdentity);
    }

    /**
     * Gets the LocalIdentity property.
     * @return The LocalIdentity property, null if the property does not exist.
     */
    public String getLocalIdentity() {
        return (String) mCimInstance.getPropertyValue(CPN_LOCALIDENTITY);
    }


    /**
     * Sets the LocalIdentityType property.
     * @param pLocalIdentityType The LocalIdentityType property.
     * @throws IllegalArgumentException if pLocalIdentityType is null.
     */
    public void setLocalIdentityType(UnsignedInteger16 pLocalIdentityType) throws IllegalArgumentException{
       // The key type properties are uint16, not String, in both the setter and the key path built
       // in typeConversion.
       if (pLocalIdentityType == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_LOCALIDENTITYTYPE, CIMDataType.UINT16_T, pLocalIdentityType);
    }

    /**
     * Gets the LocalIdentityType property.
     * @return The LocalIdentityType property, null if the property does not exist.
     */
    public UnsignedInteger16 getLocalIdentityType() {
        // This cast succeeds for WS-Management instances only because typeConversion replaced the
        // text value with an UnsignedInteger16.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_LOCALIDENTITYTYPE);
    }


    /**
     * Sets the PeerIdentity property.
     * @param pPeerIdentity The PeerIdentity property.
     * @throws IllegalArgumentException if pPeerIdentity is null.
     */
    public void setPeerIdentity(String pPeerIdentity) throws IllegalArgumentException{
       if (pPeerIdentity == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_PEERIDENTITY, CIMDataType.STRING_T, pPeerIdentity);
    }

    /**
     * Gets the PeerIdentity property.
     * @return The PeerIdentity property, null if the property does not exist.
     */
    public String getPeerIdentity() {
        return (String) mCimInstance.getPropertyValue(CPN_PEERIDENTITY);
    }


    /**
     * Sets the PeerIdentityType property.
     * @param pPeerIdentityType The PeerIdentityType property.
     * @throws IllegalArgumentException if pPeerIdentityType is null.
     */
    public void setPeerIdentityType(UnsignedInteger16 pPeerIdentityType) throws IllegalArgumentException{
       if (pPeerIdentityType == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_PEERIDENTITYTYPE, CIMDataType.UINT16_T, pPeerIdentityType);
    }

    /**
     * Gets the PeerIdentityType property.
     * @return The PeerIdentityType property, null if the property does not exist.
     */
    public UnsignedInteger16 getPeerIdentityType() {
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_PEERIDENTITYTYPE);
    }


    /**
     * Sets the SharedSecretName property.
     * @param pSharedSecretName The SharedSecretName property.
     * @throws IllegalArgumentException if pSharedSecretName is null.
     */
    public void setSharedSecretName(String pSharedSecretName) throws IllegalArgumentException{
       if (pSharedSecretName == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_SHAREDSECRETNAME, CIMDataType.STRING_T, pSharedSecretName);
    }

    /**
     * Gets the SharedSecretName property.
     * @return The SharedSecretName property, null if the property does not exist.
     */
    public String getSharedSecretName() {
        return (String) mCimInstance.getPropertyValue(CPN_SHAREDSECRETNAME);
    }


    /**
     * Sets the Issued property.
     * @param pIssued The Issued property.
     * @throws IllegalArgumentException if pIssued is null.
     */
    public void setIssued(CIMDateTime pIssued) throws IllegalArgumentException{
       // Any CIMDateTime is accepted here, including an interval. typeConversion, however, only
       // ever produces CIMDateTimeAbsolute.
       if (pIssued == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_ISSUED, CIMDataType.DATETIME_T, pIssued);
    }

    /**
     * Gets the Issued property.
     * @return The Issued property, null if the property does not exist.
     */
    public CIMDateTime getIssued() {
        // Casts to the CIMDateTime base type, so both absolute and interval values can be read
        // back.
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_ISSUED);
    }


    /**
     * Sets the Expires property.
     * @param pExpires The Expires property.
     * @throws IllegalArgumentException if pExpires is null.
     */
    public void setExpires(CIMDateTime pExpires) throws IllegalArgumentException{
       if (pExpires == null){
           throw new IllegalArgumentException();
       }
        setPropertyValue(CPN_EXPIRES, CIMDataType.DATETIME_T, pExpires);
    }

    /**
     * Gets the Expires property.
     * @return The Expires property, null if the property does not exist.
     */
    public CIMDateTime getExpires() {
        return (CIMDateTime) mCimInstance.getPropertyValue(CPN_EXPIRES);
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

        // Only the non-string properties are converted. String properties keep the values they
        // arrived with. A value that cannot be converted becomes null instead of failing the
        // constructor.
        CIMProperty<?>[] propList = {
        				new CIMProperty("LocalIdentityType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"LocalIdentityType")),
                        new CIMProperty("PeerIdentityType", CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,"PeerIdentityType")),
                        new CIMProperty("Issued", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,"Issued")),
                        new CIMProperty("Expires", CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance,"Expires")),
                    };
        
        // Yields a new instance with these four properties replaced. pInstance itself is left as
        // it was.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        
        
        // The object path keys are rebuilt separately, so the two uint16 keys in the path carry
        // UnsignedInteger16 values like the properties do. Values are read from pInstance, and
        // order follows mKeys.
        CIMProperty<?>[] keyProps = {
                new CIMProperty("SystemCreationClassName", CIMDataType.STRING_T,getStringValue(pInstance, "SystemCreationClassName")),
                new CIMProperty("SystemName", CIMDataType.STRING_T,getStringValue(pInstance, "SystemName")),
                new CIMProperty("ServiceCreationClassName", CIMDataType.STRING_T,getStringValue(pInstance, "ServiceCreationClassName")),
                new CIMProperty("ServiceName", CIMDataType.STRING_T,getStringValue(pInstance, "ServiceName")),
                new CIMProperty("LocalIdentity", CIMDataType.STRING_T,getStringValue(pInstance, "LocalIdentity")),
                new CIMProperty("LocalIdentityType", CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, "LocalIdentityType")),
                new CIMProperty("PeerIdentity", CIMDataType.STRING_T,getStringValue(pInstance, "PeerIdentity")),
                new CIMProperty("PeerIdentityType", CIMDataType.UINT16_T,getUnsignedInteger16Value(pInstance, "PeerIdentityType")),
                
        };
        
        // Scheme, host, port, namespace, class name and XML schema name are all copied from the
        // incoming path. Only the key values change.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
                op.getNamespace(), op.getObjectName(), (CIMProperty[]) keyProps, op.getXmlSchemaName());
        // Replaces the instance given to the superclass. All getters and setters work on this
        // converted copy.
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
                // A non-String value throws ClassCastException here.
                propertyValue = (String) property.getValue();
            } catch (Throwable th){
                // The failure is only printed. The caller receives null and construction carries
                // on.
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
            // A value that already has the target type is reused as is, with no parsing.
            if (property.getValue() instanceof UnsignedInteger16) {
                    propertyValue = (UnsignedInteger16) property.getValue();
        } else {
                try{
                    // Any non-UnsignedInteger16 value is assumed to be text. Another type fails
                    // this cast and ends in the catch below.
                    String strValue = (String) property.getValue();
                    // Parses decimal text, for example "42" becomes UnsignedInteger16 42. Text
                    // outside 0..65535, or text that is not a number, fails and leaves null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th){
                    // Parse and cast failures are swallowed after printing, so a bad key type ends
                    // up null in the derived path.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;       
    }

    /**
     * Returns the Java CIMDateTimeAbsolute value of the given property name  
     * @param pInstance The CIMInstance object containing propName 
     * @param pPropName The Name of the Property
     * @return Java CIMDateTimeAbsolute value of the given property name
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
        
        CIMDateTimeAbsolute propertyValue = null;

        CIMProperty<?> property = (CIMProperty<?>) pInstance.getProperty(pPropName);
        
        if(null != property){
            // Only an absolute datetime is passed through directly. An interval value goes to the
            // else branch.
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                    propertyValue = (CIMDateTimeAbsolute) property.getValue();
        } else {
                try{
                    // A value that is not a String fails this cast and is caught below.
                    String strValue = (String) property.getValue();
                    // Accepts only the DMTF absolute datetime text form. Interval text or
                    // malformed text fails here and leaves null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th){
                    th.printStackTrace();
                }
            }
        }
        // Null for an absent property, a null value, or any failed conversion.
        return propertyValue;       
    }

}
