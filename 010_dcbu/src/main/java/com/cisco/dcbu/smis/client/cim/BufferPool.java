/*
 * Wraps a CIM instance that describes a buffer pool and exposes its properties through typed
 * getters and setters. The constructor chooses one of two paths from the client's string form. For
 * a WS-Management client it runs typeConversion, which re-reads the five numeric properties and
 * the two keys into their CIM types, rebuilds the property list and the object path, and stores
 * the result. For any other client the instance is stored as given. Each getter casts the stored
 * property value directly, so it only works once the stored value has the matching Java type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class BufferPool extends CIMBase implements CIM_BufferPool {

	/**
	 * Returned by getClassVersion as a fixed string; it is not read from the wrapped instance.
	 */
	private static final String mClassVersion			= "2.6.0";
	/**
	 * These are the two key properties, in the same order typeConversion uses when it rebuilds the
	 * object path. getKeyPropertyNames hands out this static array itself, so a write into it
	 * would be seen by every instance.
	 */
	private static final String [] mKeys				= { "CollectionID", "CreationClassName" };

	private static final String CPN_COLLECTIONID		= "CollectionID";
	private static final String CPN_CREATIONCLASSNAME	= "CreationClassName";
	private static final String CPN_NAME				= "Name";
	private static final String CPN_BUFFERSIZE			= "BufferSize";
	private static final String CPN_SIZEOFBUFFERS		= "SizeOfBuffers";
	private static final String CPN_TOTALBUFFERS		= "TotalBuffers";
	private static final String CPN_AVAILABLEBUFFERS	= "AvailableBuffers";
	private static final String CPN_SHAREDBUFFERS		= "SharedBuffers";
	private static final String CPN_INSTANCEID			= "InstanceID";
	private static final String CPN_CAPTION				= "Caption";
	private static final String CPN_DESCRIPTION			= "Description";
	private static final String CPN_ELEMENTNAME			= "ElementName";

	public BufferPool(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The test matches the client's toString text, not its type. Any client whose string form
		// contains WSManClient takes the conversion path, and every other client skips it.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Otherwise, normal method works for cimom
			setCIMInstance(pCIMInstance);
		}

	} //BufferPool

	@Override
	public String getClassVersion() {
		return mClassVersion;

	} //getClassVersion

	public String [] getKeyPropertyNames() {
		return mKeys;

	} //getKeyPropertyNames

	/******************** OPERATIONS ********************/

	public void setCollectionID(String pCollectionID) throws IllegalArgumentException {
		// Each setter rejects null before touching the instance, so these methods can't clear a
		// property. A non-null value is passed on with the CIM type this class fixes for that
		// property.
		if (pCollectionID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_COLLECTIONID, CIMDataType.STRING_T, (Object) pCollectionID);

	} //setCollectionID

	public String getCollectionID() {
		// Returns the stored instance's value under this name, cast to String. If the stored value
		// has another Java type, the cast throws ClassCastException.
		return (String) mCimInstance.getPropertyValue(CPN_COLLECTIONID);

	} //getCollectionID

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, (Object) pCreationClassName);

	} //setCreationClassName

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);

	} //getCreationClassName

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, (Object) pName);

	} //setName

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);

	} //getName

	public void setBufferSize(UnsignedInteger16 pBufferSize) throws IllegalArgumentException {
		if (pBufferSize == null)
			throw new IllegalArgumentException();
		// BufferSize is the only 16-bit property; the four counts below use UINT32. typeConversion
		// parses each one with the same width as its setter.
		setPropertyValue(CPN_BUFFERSIZE, CIMDataType.UINT16_T, (Object) pBufferSize);

	} //setBufferSize

	public UnsignedInteger16 getBufferSize() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_BUFFERSIZE);

	} //getBufferSize

	public void setSizeOfBuffers(UnsignedInteger32 pSizeOfBuffers) throws IllegalArgumentException {
		if (pSizeOfBuffers == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SIZEOFBUFFERS, CIMDataType.UINT32_T, (Object) pSizeOfBuffers);

	} //setSizeOfBuffers

	public UnsignedInteger32 getSizeOfBuffers() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SIZEOFBUFFERS);

	} //getSizeOfBuffers

	public void setTotalBuffers(UnsignedInteger32 pTotalBuffers) throws IllegalArgumentException {
		if (pTotalBuffers == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALBUFFERS, CIMDataType.UINT32_T, (Object) pTotalBuffers);

	} //setTotalBuffers

	public UnsignedInteger32 getTotalBuffers() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TOTALBUFFERS);

	} //getTotalBuffers

	public void setAvailableBuffers(UnsignedInteger32 pAvailableBuffers) throws IllegalArgumentException {
		if (pAvailableBuffers == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABLEBUFFERS, CIMDataType.UINT32_T, (Object) pAvailableBuffers);

	} //setAvailableBuffers

	public UnsignedInteger32 getAvailableBuffers() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_AVAILABLEBUFFERS);

	} //getAvailableBuffers

	public void setSharedBuffers(UnsignedInteger32 pSharedBuffers) throws IllegalArgumentException {
		if (pSharedBuffers == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SHAREDBUFFERS, CIMDataType.UINT32_T, (Object) pSharedBuffers);

	} //setSharedBuffers

	public UnsignedInteger32 getSharedBuffers() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_SHAREDBUFFERS);

	} //getSharedBuffers

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, (Object) pInstanceID);

	} //setInstanceID

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);

	} //getInstanceID

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, (Object) pCaption);

	} //setCaption

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);

	} //getCaption

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, (Object) pDescription);

	} //setDescription

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);

	} //getDescription

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, (Object) pElementName);

	} //setElementName

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);

	} //getElementName

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	} //initialize

	/***************
    * Type Conversion needed for WSMAN implementation
    * @param pInstance
    */
    private void typeConversion(CIMInstance pInstance) { 
    	// Each numeric property is re-read through a helper that takes either an already typed
    	// value or a string to parse. A missing or unparsable property gives a property with a
    	// null value rather than an exception.
    	CIMProperty<?>[] propList = new CIMProperty[] {
									new CIMProperty<UnsignedInteger16>(CPN_BUFFERSIZE, CIMDataType.UINT16_T, 
									getUnsignedInteger16Value(pInstance, CPN_BUFFERSIZE)),
									new CIMProperty<UnsignedInteger32>(CPN_SIZEOFBUFFERS, CIMDataType.UINT32_T,
									getUnsignedInteger32Value(pInstance, CPN_SIZEOFBUFFERS)), 
									new CIMProperty<UnsignedInteger32>(CPN_TOTALBUFFERS, CIMDataType.UINT32_T,
									getUnsignedInteger32Value(pInstance, CPN_TOTALBUFFERS)), 
									new CIMProperty<UnsignedInteger32>(CPN_AVAILABLEBUFFERS, CIMDataType.UINT32_T,
									getUnsignedInteger32Value(pInstance, CPN_AVAILABLEBUFFERS)), 
									new CIMProperty<UnsignedInteger32>(CPN_SHAREDBUFFERS, CIMDataType.UINT32_T,
									getUnsignedInteger32Value(pInstance, CPN_SHAREDBUFFERS)), };
		
		// Properties not listed, such as Name and Caption, keep the form they arrived with; only
		// the five numeric ones are replaced by typed copies.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key values are read from pInstance, not tempInst. Because the keys are strings, the
		// helper only checks that each value is a String and gives null otherwise.
		CIMProperty<?>[] keyProps = new CIMProperty[] { new CIMProperty<String>(CPN_COLLECTIONID,
														CIMDataType.STRING_T,
														getStringValue(pInstance, CPN_COLLECTIONID)),
														new CIMProperty<String>(CPN_CREATIONCLASSNAME,
														CIMDataType.STRING_T,
														getStringValue(pInstance, CPN_CREATIONCLASSNAME)) };
		CIMObjectPath op = pInstance.getObjectPath();
		// Scheme, host, port, namespace, class name and schema name are copied from the original
		// path; only the keys are swapped for the freshly typed keyProps.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(),
													op.getObjectName(), keyProps, op.getXmlSchemaName());
	
		// The path is applied last, to the instance that already holds the converted properties,
		// so the stored instance has both. Applying it to pInstance instead would drop the numeric
		// conversions.
		setCIMInstance(tempInst.deriveInstance(derivedOP)); 
    } //typeConversion
    
    /**
     * Returns a String type
     * @param pPropName
     * @return
     */
     private String getStringValue(CIMInstance pInstance, String pPropName) {
    	 // Stays null when the property is absent or its value isn't a String, and that null is
    	 // what the caller receives.
    	 String propertyValue = null;
 		
    	 CIMProperty<?> property = pInstance.getProperty(pPropName);
    	 if (null != property) { 
    		 try {
    			 // A non-String value throws ClassCastException here. Catching Throwable turns
    			 // that into a printed stack trace and a null result, so the constructor does not
    			 // fail.
    			 propertyValue = (String) property.getValue();
 			} catch (Throwable th) {
 				th.printStackTrace();
 			}
 		}
     	return propertyValue;
     }//getStringValue
     
     /**
      * Returns an UnsignedInteger16 type
      * @param pPropName
      * @return
      */
      private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
	     UnsignedInteger16 propertyValue = null;
		
	     CIMProperty<?> property = pInstance.getProperty(pPropName);
	     if (null != property) {
	    	 // A value that is already an UnsignedInteger16 is reused as it is; anything else is
	    	 // treated as text to parse.
	    	 if (property.getValue() instanceof UnsignedInteger16) {
	    		 propertyValue = (UnsignedInteger16) property.getValue();
 	    	 } else {
				try {
		    		 String strValue = (String) property.getValue();
		    		 // Parsing enforces the 16-bit range: "512" gives 512, while "70000", "-1",
		    		 // non-numeric text or a non-String value each end in the catch and leave
		    		 // null.
		    		 propertyValue = new UnsignedInteger16(strValue);
			 	} catch (Throwable th) {
			 		th.printStackTrace();
			 	}	
	    	 }
		}
	    return propertyValue;
      }//getUnsignedInteger16Value
     
     /**
      * Returns an UnsignedInteger32 type
      * @param pPropName
      * @return
      */
      private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
	     UnsignedInteger32 propertyValue = null;
		
	     CIMProperty<?> property = pInstance.getProperty(pPropName);
	     if (null != property) {
	    	 // Follows the same pattern as the 16-bit helper, with a range of 0 to 4294967295:
	    	 // "4294967295" parses, while "4294967296" leaves null.
	    	 if (property.getValue() instanceof UnsignedInteger32) {
	    		 propertyValue = (UnsignedInteger32) property.getValue();
 	    	 } else {
				try {
		    		 String strValue = (String) property.getValue();
		    		 propertyValue = new UnsignedInteger32(strValue);
			 	} catch (Throwable th) {
			 		th.printStackTrace();
			 	}
	    	 }
		}
	    return propertyValue;
      }//getUnsignedInteger32Value
      
} //BufferPool
