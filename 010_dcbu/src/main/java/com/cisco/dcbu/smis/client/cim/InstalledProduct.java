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
 * <b>Description:</b><br>
 * An instance of InstalledProduct represents a named collection of 
 * Software components  and/or Software Features. The name of the 
 * InstalledProduct is defined by the vendor of the software, and in a 
 * perfect world, will be properly displayed when listing software. The 
 * version of the InstalledProduct is also defined by the vendor. Install 
 * means the installation of the software on a running system. The 
 * Installed* Association identifies which system on which the software 
 * has been installed.
 * 
 * InstalledProduct Elements may be identified from the data presented in 
 * the Windows Registry. Product information is stored in the Registry at 
 * the key: "HKLM\SOFTWARE\Microsoft\Windows\CurrentVersion\Uninstall". 
 * For each product, there will be a subkey under the above Registry key, 
 * named by the unique ProductIdentifyingNumber. Under the subkey, there 
 * are the following ProductName, ProductVendor, ProductVersion, and 
 * ProductPatchLevel.
 */
public class InstalledProduct extends CIMBase implements CIM_InstalledProduct {

    private static final String mClassVersion = "2.6.0";
    
    ////////////////////////////////////////////////////////////////
    //                       CIM Key Property Name Array          //
    ////////////////////////////////////////////////////////////////

    private static final String [ ] mKeys = {
        InstalledProduct.CPN_PRODUCTIDENTIFYINGNUMBER,
        InstalledProduct.CPN_PRODUCTNAME,
        InstalledProduct.CPN_PRODUCTVENDOR,
        InstalledProduct.CPN_PRODUCTVERSION,
        InstalledProduct.CPN_SYSTEMID,
        InstalledProduct.CPN_COLLECTIONID,
    };
    
    ////////////////////////////////////////////////////////////////
    //                       CIM Class Properties                 //
    ////////////////////////////////////////////////////////////////

    private static final String CPN_PRODUCTIDENTIFYINGNUMBER = "ProductIdentifyingNumber";
    private static final String CPN_PRODUCTNAME = "ProductName";
    private static final String CPN_PRODUCTVENDOR = "ProductVendor";
    private static final String CPN_PRODUCTVERSION = "ProductVersion";
    private static final String CPN_SYSTEMID = "SystemID";
    private static final String CPN_COLLECTIONID = "CollectionID";
    private static final String CPN_NAME = "Name";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

    ////////////////////////////////////////////////////////////////
    //                       Method Declarations                  //
    ////////////////////////////////////////////////////////////////

    /**
     * Constructs a new InstalledProduct instance.
     * @param pWBEMClient    Underlying WBEMClient to use for the CIMObject connection.
     * @param pCIMInstance   CIMInstance to use for the initial contents of this CIMObject.
     */
    public InstalledProduct(
        WBEMClient pWBEMClient, 
        CIMInstance pCIMInstance)
    {
        super(pWBEMClient, pCIMInstance);
        // Only a client whose toString contains "WSManClient" gets its path rebuilt. Other
        // instances, and their object paths, are stored exactly as received.
        if (pWBEMClient.toString().contains("WSManClient")) {
        	typeConversion(pCIMInstance);
        } else {
        	setCIMInstance(pCIMInstance);
        }
    }
    
    /**
     *  Revision version of the Class.
     * 
     * @return  Version of this Class as a String
     */
    @Override
    public String getClassVersion()
    {
        return mClassVersion;
    }
    
    /**
     * @return The list of key property names for this CIMObject.
     */
    @Override
    public String[ ] getKeyPropertyNames()
    {
        // Returns the class-wide array itself. Callers must treat it as read-only, since a write
        // changes the key names for every instance.
        return(mKeys);
    }

    /**
     * <b>Description:</b><br>
     * Product Identifying Number.  The Product Identification Number is the unique number 
     *    or string of numbers that identifies your software product (for example, an installed 
     * program).  Each number is unique to only one software product release, 
     * so a separate number is used for each upgrade or version of that product.
     * 
     * @param  pProductIdentifyingNumber  The new value of the <b>ProductIdentifyingNumber</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setProductIdentifyingNumber(String pProductIdentifyingNumber) throws IllegalArgumentException
    {
        // Null is rejected; an empty string passes. This property is one of the six keys in mKeys,
        // so changing it changes what identifies the instance.
        if((pProductIdentifyingNumber == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRODUCTIDENTIFYINGNUMBER, CIMDataType.STRING_T, pProductIdentifyingNumber);
    }
    
    
    /**
     * <b>Description:</b><br>
     * Product Identifying Number.  The Product Identification Number is the unique number 
     *    or string of numbers that identifies your software product (for example, an installed 
     * program).  Each number is unique to only one software product release, 
     * so a separate number is used for each upgrade or version of that product.
     * 
     * @return  The current value of the <b>ProductIdentifyingNumber</b> property.
     */
    @Override
    public String getProductIdentifyingNumber()
    {
        // Returns null when the property is absent. No conversion is applied to this or any other
        // property here, so the cast holds only when the client delivered a String.
        return(String)mCimInstance.getPropertyValue(CPN_PRODUCTIDENTIFYINGNUMBER);
    }
    
    
    /**
     * <b>Description:</b><br>
     * Product Name.  The Product Name from the DisplayName entry in the Windows Registry.
     * 
     * @param  pProductName  The new value of the <b>ProductName</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setProductName(String pProductName) throws IllegalArgumentException
    {
        if((pProductName == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRODUCTNAME, CIMDataType.STRING_T, pProductName);
    }
    
    
    /**
     * <b>Description:</b><br>
     * Product Name.  The Product Name from the DisplayName entry in the Windows Registry.
     * 
     * @return  The current value of the <b>ProductName</b> property.
     */
    @Override
    public String getProductName()
    {
        return(String)mCimInstance.getPropertyValue(CPN_PRODUCTNAME);
    }
    
    
    /**
     * <b>Description:</b><br>
     * Product Vendor.  The Product Vendor is the name of the publisher of the software.
     * 
     * @param  pProductVendor  The new value of the <b>ProductVendor</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setProductVendor(String pProductVendor) throws IllegalArgumentException
    {
        if((pProductVendor == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_PRODUCTVENDOR, CIMDataType.STRING_T, pProductVendor);
    }
    
    
    /**
     * <b>Description:</b><br>
     * Product Vendor.  The Product Vendor is the name of the publisher of the software.
     * 
     * @return  The current value of the <b>ProductVendor</b> property.
     */
    @Override
    public String getProductVendor()
    {
        return(String)mCimInstance.getPropertyValue(CPN_PRODUCTVENDOR);
    }
    
    
    /**
     * <b>Description:</b><br>
     * Product Version. The Product Version is the VENDOR-DEFINED 4-digit version 
     *    number that identifies the software release. For example, Microsoft 
     * Internet Explorer Version 6 Service Pack 1 is Version 6.0.2800.1106.
     * 
     * @param  pProductVersion  The new value of the <b>ProductVersion</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setProductVersion(String pProductVersion) throws IllegalArgumentException
    {
        if((pProductVersion == null))
        {
            throw new IllegalArgumentException();
        }
        // The version is held as a plain string; nothing checks the four-part form described
        // above.
        setPropertyValue(CPN_PRODUCTVERSION, CIMDataType.STRING_T, pProductVersion);
    }
    
    
    /**
     * <b>Description:</b><br>
     * Product Version. The Product Version is the VENDOR-DEFINED 4-digit version 
     *    number that identifies the software release. For example, Microsoft 
     * Internet Explorer Version 6 Service Pack 1 is Version 6.0.2800.1106.
     * 
     * @return  The current value of the <b>ProductVersion</b> property.
     */
    @Override
    public String getProductVersion()
    {
        return(String)mCimInstance.getPropertyValue(CPN_PRODUCTVERSION);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The name of the ComputerSystem where this InstalledProduct exists.
     * 
     * @param  pSystemID  The new value of the <b>SystemID</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setSystemID(String pSystemID) throws IllegalArgumentException
    {
        if((pSystemID == null))
        {
            throw new IllegalArgumentException();
        }
        // SystemID is a key, as is CollectionID below; only null is refused, and an empty string
        // is accepted.
        setPropertyValue(CPN_SYSTEMID, CIMDataType.STRING_T, pSystemID);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The name of the ComputerSystem where this InstalledProduct exists.
     * 
     * @return  The current value of the <b>SystemID</b> property.
     */
    @Override
    public String getSystemID()
    {
        return(String)mCimInstance.getPropertyValue(CPN_SYSTEMID);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The wwn name of the collection that the associated System provides
     * 
     * @param  pCollectionID  The new value of the <b>CollectionID</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setCollectionID(String pCollectionID) throws IllegalArgumentException
    {
        if((pCollectionID == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_COLLECTIONID, CIMDataType.STRING_T, pCollectionID);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The wwn name of the collection that the associated System provides
     * 
     * @return  The current value of the <b>CollectionID</b> property.
     */
    @Override
    public String getCollectionID()
    {
        // Like every getter here, this returns null when the property is absent from the stored
        // instance.
        return(String)mCimInstance.getPropertyValue(CPN_COLLECTIONID);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The Product Name from the DisplayName entry in the Windows Registry.
     * 
     * @param  pName  The new value of the <b>Name</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setName(String pName) throws IllegalArgumentException
    {
        if((pName == null))
        {
            throw new IllegalArgumentException();
        }
        // Name and ProductName are separate properties, and setting one leaves the other as it
        // was. Unlike ProductName, Name is not among the keys in mKeys.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The Product Name from the DisplayName entry in the Windows Registry.
     * 
     * @return  The current value of the <b>Name</b> property.
     */
    @Override
    public String getName()
    {
        return(String)mCimInstance.getPropertyValue(CPN_NAME);
    }
    
    
    /**
     * <b>Description:</b><br>
     * Within the scope of the instantiating Namespace, InstanceID opaquely 
     *    and uniquely identifies an instance of this class. To ensure uniqueness, 
     * InstanceID SHOULD include the following information in the 
     *    form: <OrgID>:<LocalID>. The use of the colon (':') is required. 
     * OrgID and LocalID shall not contain a colon (':'). 
     * 
     *    OrgID MUST include a copyrighted, trademarked or otherwise unique name 
     * that is owned by the business entity creating or 
     *    defining the InstanceID, or is a registered ID assigned by an industry 
     * standards body. 
     * 
     *    LocalID MUST include your organization's unique identifier. The format 
     * does not have to be consistent within the namespace; 
     * however, 
     *    - if no additional rules are defined, either OrgID OR LocalID 
     *    MAY be enclosed in quotes, but not both. To ensure uniqueness, 
     * OrgID and LocalID MUST be non-NULL and SHOULD be non-empty. 
     * 
     *    -A fully qualified way of viewing an instanceID is as follows: 
     * <OwningEntity>:[<ClassName>:]<LocalID> with the ClassName 
     *    segment required under certain circumstances. When using a fully 
     * qualified InstanceID, the Namespace name is not included. 
     * A class SHALL define additional semantics and variable usage 
     *    if ClassName is present or omitted from the InstanceID. The 
     * following restrictions SHALL be applied. Initialized values 
     *    SHALL be non-Null and SHOULD be non-empty except as allowed for 
     * specific InstanceIDs. 
     * 
     *    - If <LocalID> is the only subfield, non-empty trailing colons MAY 
     * not be used. 
     * 
     *    - If <ClassName> is present, the <OwningEntity> is the MandatoryContent 
     * <OrgID> portion of the InstanceID. 
     * 
     *    - ClassName is defined as the Scoping Namespace; plus "_", plus the leaf 
     * CIM Class Name then a ':' 
     * 
     *    - If <ClassName> is present, the preceding colon MUST be included. If 
     * ClassName is absent, both the colon and ClassName shall be omitted. 
     * ClassName SHALL be prepended to the string "<OrgID>:"
     * 
     *    - If the MandatoryContent and OptionalSubContent structure used by 
     * <LocalID> is present then ClassName shall not be present and the InstanceID 
     * is taken to be in the form <OrgID>:<LocalID>.
     * 
     * @param  pInstanceID  The new value of the <b>InstanceID</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException
    {
        if((pInstanceID == null))
        {
            throw new IllegalArgumentException();
        }
        // InstanceID is not among the keys in mKeys. Only null is checked; the OrgID:LocalID form
        // described above is not enforced.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }
    
    
    /**
     * <b>Description:</b><br>
     * Within the scope of the instantiating Namespace, InstanceID opaquely 
     *    and uniquely identifies an instance of this class. To ensure uniqueness, 
     * InstanceID SHOULD include the following information in the 
     *    form: <OrgID>:<LocalID>. The use of the colon (':') is required. 
     * OrgID and LocalID shall not contain a colon (':'). 
     * 
     *    OrgID MUST include a copyrighted, trademarked or otherwise unique name 
     * that is owned by the business entity creating or 
     *    defining the InstanceID, or is a registered ID assigned by an industry 
     * standards body. 
     * 
     *    LocalID MUST include your organization's unique identifier. The format 
     * does not have to be consistent within the namespace; 
     * however, 
     *    - if no additional rules are defined, either OrgID OR LocalID 
     *    MAY be enclosed in quotes, but not both. To ensure uniqueness, 
     * OrgID and LocalID MUST be non-NULL and SHOULD be non-empty. 
     * 
     *    -A fully qualified way of viewing an instanceID is as follows: 
     * <OwningEntity>:[<ClassName>:]<LocalID> with the ClassName 
     *    segment required under certain circumstances. When using a fully 
     * qualified InstanceID, the Namespace name is not included. 
     * A class SHALL define additional semantics and variable usage 
     *    if ClassName is present or omitted from the InstanceID. The 
     * following restrictions SHALL be applied. Initialized values 
     *    SHALL be non-Null and SHOULD be non-empty except as allowed for 
     * specific InstanceIDs. 
     * 
     *    - If <LocalID> is the only subfield, non-empty trailing colons MAY 
     * not be used. 
     * 
     *    - If <ClassName> is present, the <OwningEntity> is the MandatoryContent 
     * <OrgID> portion of the InstanceID. 
     * 
     *    - ClassName is defined as the Scoping Namespace; plus "_", plus the leaf 
     * CIM Class Name then a ':' 
     * 
     *    - If <ClassName> is present, the preceding colon MUST be included. If 
     * ClassName is absent, both the colon and ClassName shall be omitted. 
     * ClassName SHALL be prepended to the string "<OrgID>:"
     * 
     *    - If the MandatoryContent and OptionalSubContent structure used by 
     * <LocalID> is present then ClassName shall not be present and the InstanceID 
     * is taken to be in the form <OrgID>:<LocalID>.
     * 
     * @return  The current value of the <b>InstanceID</b> property.
     */
    @Override
    public String getInstanceID()
    {
        return(String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }
    
    
    /**
     * <b>Description:</b><br>
     * A short textual description (one- line string) of the object.
     * 
     * @param  pCaption  The new value of the <b>Caption</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException
    {
        if((pCaption == null))
        {
            throw new IllegalArgumentException();
        }
        // Caption, Description and ElementName are plain strings outside the keys. As with every
        // setter here, only null is refused.
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }
    
    
    /**
     * <b>Description:</b><br>
     * A short textual description (one- line string) of the object.
     * 
     * @return  The current value of the <b>Caption</b> property.
     */
    @Override
    public String getCaption()
    {
        return(String)mCimInstance.getPropertyValue(CPN_CAPTION);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The Description property provides a textual description of the object.
     * 
     * @param  pDescription  The new value of the <b>Description</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException
    {
        if((pDescription == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }
    
    
    /**
     * <b>Description:</b><br>
     * The Description property provides a textual description of the object.
     * 
     * @return  The current value of the <b>Description</b> property.
     */
    @Override
    public String getDescription()
    {
        return(String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }
    
    
    /**
     * <b>Description:</b><br>
     * A user-friendly name for the object. This property allows each instance 
     *    to define a user-friendly name in addition to its key properties, identity 
     * data, and description information. 
     * 
     *    Note that the Name property of ManagedSystemElement is also defined as 
     * a user-friendly name. But, it is often the system 
     *    name, such as DeviceID, or some other identifying information, rather 
     * than a user-friendly name. This property can then be 
     *    used to provide a user-friendly name in addition to the Name property 
     * of ManagedSystemElement.
     * 
     * @param  pElementName  The new value of the <b>ElementName</b> property.
     * 
     * @throws IllegalArgumentException if the value is null
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException
    {
        if((pElementName == null))
        {
            throw new IllegalArgumentException();
        }
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }
    
    
    /**
     * <b>Description:</b><br>
     * A user-friendly name for the object. This property allows each instance 
     *    to define a user-friendly name in addition to its key properties, identity 
     * data, and description information. 
     * 
     *    Note that the Name property of ManagedSystemElement is also defined as 
     * a user-friendly name. But, it is often the system 
     *    name, such as DeviceID, or some other identifying information, rather 
     * than a user-friendly name. This property can then be 
     *    used to provide a user-friendly name in addition to the Name property 
     * of ManagedSystemElement.
     * 
     * @return  The current value of the <b>ElementName</b> property.
     */
    @Override
    public String getElementName()
    {
        return(String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }
    
    /**
     * Initializes this instance of CIMObject to the local provider handle.
     * Does nothing for this class.
     * @param   handle     ProviderHandle used to initialize this instance.
     * @throws  WBEMException
     */
    public void initialize(ProviderHandle handle) throws WBEMException {
    }

    /**
     * No property value is converted here: the empty list leaves every property as the client
     * delivered it. Only the object path is rebuilt, keyed by the six string properties listed in
     * mKeys, in the same order.
     */
    private void typeConversion(CIMInstance pInstance) {
        CIMProperty[]	propList;					// list of CIMProperties
        CIMInstance		tempInst;					
        CIMObjectPath       op;
        CIMObjectPath       derivedOP;
        
        // An empty list changes no property values. The derive only provides the instance to which
        // the rebuilt path is attached below.
        propList = new CIMProperty[0];

        // derive new CIMInstance with changed attributes
        tempInst = pInstance.deriveInstance(propList);

        // set the instance key properties if any on the copied/derived CIMInstance
        CIMProperty keyProps[] = { 
                new CIMProperty(CPN_PRODUCTIDENTIFYINGNUMBER, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRODUCTIDENTIFYINGNUMBER)),
                new CIMProperty(CPN_PRODUCTNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRODUCTNAME)), 
                new CIMProperty(CPN_PRODUCTVENDOR, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRODUCTVENDOR)), 
                new CIMProperty(CPN_PRODUCTVERSION, CIMDataType.STRING_T, getStringValue(pInstance, CPN_PRODUCTVERSION)),
                new CIMProperty(CPN_SYSTEMID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMID)), 
                new CIMProperty(CPN_COLLECTIONID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_COLLECTIONID)),
                };
        op = pInstance.getObjectPath();
        // derive a CIMObjectPath from the original CIMObjectPath only replace the key properties
        derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

        //Copy the new instance into the instance for this class
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    /**
     * No parsing happens here. A String is returned as is and a null value gives null. Any other
     * type fails the cast, is printed, and gives null. An absent property gives null without a
     * stack trace.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
            
        CIMProperty property = pInstance.getProperty(pPropName);
            if (null != property)
            {
            	try
            	{
            		propertyValue = (String) property.getValue();
            	}
            	catch (Throwable th)
            	{
            		th.printStackTrace();
            	}
            	
            }
            return propertyValue;
    }
}
