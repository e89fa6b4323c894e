/*
 * Wraps a CIM_DirectorySpecificationFile instance, whose two key properties hold references to a
 * directory specification and a file specification. The constructor checks whether the client's
 * toString contains "WSManClient". If it does, typeConversion turns reference values that arrive
 * as text into CIMObjectPath objects and rebuilds the instance's object path from them; otherwise
 * the instance is stored unchanged. The setters reject null and store a reference typed by the
 * target class name; the getters cast the stored value back to CIMObjectPath.
 */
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
 * A class used to associate a root directory and a filename.
 */
public class DirectorySpecificationFile extends CIMBase implements
		CIM_DirectorySpecificationFile {

	/** The CIM class version. */
	private static final String mClassVersion = "2.6.0";

	/** The list of key properties. */
	private static final String[] mKeys = {"DirectorySpecification","FileSpecification"};

	/** The name of the DirectorySpecification property. */
	private static final String CPN_DIRECTORYSPECIFICATION	= "DirectorySpecification";

	/** The name of the FileSpecification property. */
	private static final String CPN_FILESPECIFICATION	= "FileSpecification";

	/**
 	 * DirectorySpecificationFile constructor.
 	 * 
 	 * @param pWBEMClient the pWBEMClient
 	 * @param pCIMInstance the pCIMInstance 	 
 	 */ 
  	public DirectorySpecificationFile(WBEMClient pWBEMClient, CIMInstance pCIMInstance){
 		super(pWBEMClient, pCIMInstance);
 		
 		// The same client-text test as the other wrappers decides whether string references must
 		// be parsed before the getters' casts can succeed.
 		if(pWBEMClient.toString().contains("WSManClient"))
 		{
 			typeConversion(pCIMInstance);
 		}
 		else
 		{
 			setCIMInstance(pCIMInstance);
 		}
 		
  	}

	/**
	 * Gets the class version.
	 *
	 * @return The class version.
	 */
  	public String getClassVersion() {
  		return mClassVersion;
  	}

	/**
	 * Gets the key property names.
	 *
	 * @return The key property names.
	 */
  	public String[] getKeyPropertyNames() {
  		// Returns the shared static array, not a copy; its order matches the keys rebuilt in
  		// typeConversion.
  		return mKeys;
  	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecificationFile#setDirectorySpecification(CIMObjectPath)
	 */
	@Override
	public void setDirectorySpecification(CIMObjectPath pDirectorySpecification) throws IllegalArgumentException {
		if (pDirectorySpecification == null) {
			throw new IllegalArgumentException();
		}
		// The reference type names CIM_DirectorySpecification, so the stored value is a typed
		// reference, not a string.
		setPropertyValue(CPN_DIRECTORYSPECIFICATION, new CIMDataType("CIM_DirectorySpecification"), pDirectorySpecification);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecificationFile#getDirectorySpecification()
	 */
	@Override
	public CIMObjectPath getDirectorySpecification() {
		// Returns null when the property is absent; a reference left as text would fail this cast.
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DIRECTORYSPECIFICATION);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecificationFile#setFileSpecification(CIMObjectPath)
	 */
	@Override
	public void setFileSpecification(CIMObjectPath pFileSpecification) throws IllegalArgumentException {
		if (pFileSpecification == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_FILESPECIFICATION, new CIMDataType("CIM_FileSpecification"), pFileSpecification);
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecificationFile#getFileSpecification()
	 */
	@Override
	public CIMObjectPath getFileSpecification() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_FILESPECIFICATION);
	}
		
	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.cim.DirectorySpecificationFile#initialize(ProviderHandle)
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	// Converts string-valued references from a WS-Management client to object paths and rebuilds the object path keys.
	private void typeConversion(CIMInstance pInstance)
	{
		// Both properties are also the keys, so the same two conversions are built here and again
		// below.
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty("DirectorySpecification"
								,new CIMDataType("CIM_DirectorySpecification")
								,getCIMObjectPathValue(pInstance, "DirectorySpecification")),
			new CIMProperty("FileSpecification"
								,new CIMDataType("CIM_FileSpecification")
								,getCIMObjectPathValue(pInstance, "FileSpecification"))};
		// The received instance is not changed; the converted references live only in tempInst.
		CIMInstance tempInst = pInstance.deriveInstance(propList);


		// Each reference is parsed again from the original instance. A value that fails to parse
		// becomes a null key in the rebuilt path.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty("DirectorySpecification"
						,new CIMDataType("CIM_DirectorySpecification")
						,getCIMObjectPathValue(pInstance, "DirectorySpecification")),
			new CIMProperty("FileSpecification"
						,new CIMDataType("CIM_FileSpecification")
						,getCIMObjectPathValue(pInstance, "FileSpecification"))};

		CIMObjectPath op = pInstance.getObjectPath();
		// Only the keys are replaced; scheme, host, port, namespace, class name and XML schema
		// name come from the received path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// The result replaces the instance that the superclass constructor stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	}
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
	{
		CIMObjectPath propertyValue = null;

		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property)
		{
			// A value that is already a CIMObjectPath is kept as it is.
			if (property.getValue() instanceof CIMObjectPath)
			{
				propertyValue = (CIMObjectPath) property.getValue();
			}
			else
			{
				try {
					String strValue = (String) property.getValue();
					// The text is parsed by the CIMObjectPath string constructor. A value of
					// another type fails the cast, a malformed string throws, and either case is
					// printed and leaves null.
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		// Returns null for an absent property or a failed conversion, never an exception.
		return propertyValue;
	}
}
