/*
 * Wraps a CIM instance of a PRS attachment record with thirteen named properties and reads and
 * writes them through typed getters and setters on the inherited instance. AttachmentType and
 * DirtyFlag are unsigned 8-bit values; all the others, AttachmentSize included, are strings. When
 * the client's text form names a WSManClient, the constructor runs typeConversion, which parses
 * both 8-bit values from strings. It then rebuilds the object path with PRSUniqueName as its only
 * key. Setters reject null before writing, and getters cast the stored value to their return type.
 */
package com.cisco.dcbu.smis.client.prs;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Attachment class which implements the PRS_Attachment interface.
 */
public class Attachment extends CIMBase implements PRS_Attachment
{
	/**
	 *  Holds class version from the MOF
	 */
	private static final String mClassVersion = "2.6.0";
	
	/**
	 * These names must match the CIM property names exactly, since both lookups and the rebuilt
	 * properties and key in typeConversion use them.
	 */
	private static final String CPN_ATTACHMENTREFERENCE = "AttachmentReference";
	private static final String CPN_PROTOCOL = "Protocol";
	private static final String CPN_FORMAT = "Format";
	private static final String CPN_ATTACHMENTSIZE = "AttachmentSize";
	private static final String CPN_ATTACHMENTOBJECT = "AttachmentObject";
	private static final String CPN_ATTACHMENTTYPE = "AttachmentType";
	private static final String CPN_ATTACHMENTNAME = "AttachmentName";
	private static final String CPN_PRSUNIQUENAME = "PRSUniqueName";
	private static final String CPN_DIRTYFLAG = "DirtyFlag";
	private static final String CPN_INSTANCEID = "InstanceID";
	private static final String CPN_CAPTION = "Caption";
	private static final String CPN_DESCRIPTION = "Description";
	private static final String CPN_ELEMENTNAME = "ElementName";
	
	/**
	 *  Holds keys from the MOF
	 */
	private static final String[] mKeys = {CPN_PRSUNIQUENAME};
	
	
	public Attachment(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
	{
		// The base constructor sees the raw instance; the branch below then decides whether
		// setCIMInstance gets it unchanged or converted.
		super(pWBEMClient, pCIMInstance); 
        
		/*
		 * Instances from a WSManClient need their property types converted;
		 * all other clients use the instance as it is.
		 */
		boolean WBEM_Response = (pWBEMClient.toString().contains("WSManClient")) ? false : true;
		
		// Conversion runs only when the client's toString contains "WSManClient"; a null client
		// throws NullPointerException at that call.
		if (!WBEM_Response) typeConversion(pCIMInstance);
		else setCIMInstance(pCIMInstance); 
	}
    
	public String getClassVersion()
	{
		return mClassVersion;
	}
     
	public String[] getKeyPropertyNames()
	{
		// This returns the static array itself, not a copy, so any change by a caller is shared by
		// all instances.
		return mKeys;
	}
    
	public void setAttachmentReference(String pAttachmentReference) throws IllegalArgumentException
	{
		// As in every setter here, null fails fast with a message-less IllegalArgumentException
		// and nothing is written.
		if(pAttachmentReference == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_ATTACHMENTREFERENCE, CIMDataType.STRING_T, pAttachmentReference);
	}
	
	public String getAttachmentReference()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ATTACHMENTREFERENCE);
	}
	
	public void setProtocol(String pProtocol) throws IllegalArgumentException
	{
		if(pProtocol == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_PROTOCOL, CIMDataType.STRING_T, pProtocol);
	}
	
	public String getProtocol()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PROTOCOL);
	}
	
	public void setFormat(String pFormat) throws IllegalArgumentException
	{
		if(pFormat == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_FORMAT, CIMDataType.STRING_T, pFormat);
	}
	
	public String getFormat()
	{
		return (String)mCimInstance.getPropertyValue(CPN_FORMAT);
	}
	
	public void setAttachmentSize(String pAttachmentSize) throws IllegalArgumentException
	{
		if(pAttachmentSize == null)
			throw new IllegalArgumentException();		
		// The size is stored as a string, not a number, so callers must parse it themselves;
		// typeConversion does not touch it.
		setPropertyValue(CPN_ATTACHMENTSIZE, CIMDataType.STRING_T, pAttachmentSize);
	}
	
	public String getAttachmentSize()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ATTACHMENTSIZE);
	}
	
	public void setAttachmentObject(String pAttachmentObject) throws IllegalArgumentException
	{
		if(pAttachmentObject == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_ATTACHMENTOBJECT, CIMDataType.STRING_T, pAttachmentObject);
	}
	
	public String getAttachmentObject()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ATTACHMENTOBJECT);
	}
	
	public void setAttachmentType(UnsignedInteger8 pAttachmentType) throws IllegalArgumentException
	{
		if(pAttachmentType == null)
			throw new IllegalArgumentException();		
		// AttachmentType is written as UINT8, the same type typeConversion produces, so
		// getAttachmentType's cast holds for both kinds of client.
		setPropertyValue(CPN_ATTACHMENTTYPE, CIMDataType.UINT8_T, pAttachmentType);
	}
	
	public UnsignedInteger8 getAttachmentType()
	{
		// The cast throws ClassCastException if something other than an UnsignedInteger8 was
		// stored under this name.
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_ATTACHMENTTYPE);
	}
	
	public void setAttachmentName(String pAttachmentName) throws IllegalArgumentException
	{
		if(pAttachmentName == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_ATTACHMENTNAME, CIMDataType.STRING_T, pAttachmentName);
	}
	
	public String getAttachmentName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ATTACHMENTNAME);
	}
	
	public void setPRSUniqueName(String pPRSUniqueName) throws IllegalArgumentException
	{
		if(pPRSUniqueName == null)
			throw new IllegalArgumentException();		
		// PRSUniqueName is the only entry in mKeys and the only key that typeConversion places in
		// the rebuilt path.
		setPropertyValue(CPN_PRSUNIQUENAME, CIMDataType.STRING_T, pPRSUniqueName);
	}
	
	public String getPRSUniqueName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_PRSUNIQUENAME);
	}
	
	public void setDirtyFlag(UnsignedInteger8 pDirtyFlag) throws IllegalArgumentException
	{
		if(pDirtyFlag == null)
			throw new IllegalArgumentException();		
		// DirtyFlag, like AttachmentType, is kept as UINT8 on both the setter path and the
		// conversion path.
		setPropertyValue(CPN_DIRTYFLAG, CIMDataType.UINT8_T, pDirtyFlag);
	}
	
	public UnsignedInteger8 getDirtyFlag()
	{
		return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_DIRTYFLAG);
	}
	
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException
	{
		if(pInstanceID == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}
	
	public String getInstanceID()
	{
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}
	
	public void setCaption(String pCaption) throws IllegalArgumentException
	{
		if(pCaption == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}
	
	public String getCaption()
	{
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}
	
	public void setDescription(String pDescription) throws IllegalArgumentException
	{
		if(pDescription == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}
	
	public String getDescription()
	{
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}
	
	public void setElementName(String pElementName) throws IllegalArgumentException
	{
		if(pElementName == null)
			throw new IllegalArgumentException();		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	} 
	
	public String getElementName()
	{
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}
    
	/**
	 * The body is empty, so calling this has no effect.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException 
	{
	}

	/**
	 * Converts properties that may arrive as strings into their CIM data types
	 * and rebuilds the object path from the key properties.
	 */
	private void typeConversion(CIMInstance pInstance) {

		CIMProperty<?>[] propList;
		CIMInstance tempInst;

		// Both 8-bit properties are converted in one list; a missing or unparsable value becomes a
		// property with a null value rather than being left out.
		propList = new CIMProperty<?>[] {
				new CIMProperty<UnsignedInteger8>(Attachment.CPN_ATTACHMENTTYPE,
						CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance,
								Attachment.CPN_ATTACHMENTTYPE)),
				new CIMProperty<UnsignedInteger8>(Attachment.CPN_DIRTYFLAG,
						CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance,
								Attachment.CPN_DIRTYFLAG)) };

		// The properties are replaced before the path is derived, so the final instance built from
		// tempInst carries the typed values.
		tempInst = pInstance.deriveInstance(propList);

		CIMProperty<?>[] keyProps;
		keyProps = new CIMProperty<?>[] {
				new CIMProperty<String>(Attachment.CPN_PRSUNIQUENAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								Attachment.CPN_PRSUNIQUENAME)) };

		// Every part of the received path is copied except the keys, which become only the typed
		// PRSUniqueName.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
				op.getPort(), op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());

		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if (null != property) {
             // An UnsignedInteger8 value passes through unchanged; getValue is called again for
             // the cast.
             if(property.getValue() instanceof UnsignedInteger8){
            	 propertyValue = (UnsignedInteger8) property.getValue();
             }else{
				 try {
                        String strValue = (String) property.getValue();
					// Example: "2" yields UnsignedInteger8 2, while "256" exceeds 255, so the
					// constructor throws, the trace is printed and null is returned.
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}

	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);		
		if (null != property) {
			try{
				// A non-String value makes the cast throw; the catch prints the trace, and null is
				// returned, as it is for an absent property.
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

}
