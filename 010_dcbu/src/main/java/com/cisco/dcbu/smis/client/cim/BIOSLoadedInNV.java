package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * An association linking a Memory device with a BIOS element and indicating
 * that the BIOS is located in that Memory.
 */
public class BIOSLoadedInNV extends CIMBase implements CIM_BIOSLoadedInNV {
	private static final String mClassVersion = "2.8.0"; //$NON-NLS-1$

	/**
	 * The key property names: { "Antecedent", "Dependent" }.
	 */
	private static final String[] mKeys = new String[] { "Antecedent", "Dependent" }; //$NON-NLS-1$

	/** Identifies the property Antecedent. */
	private static final String CPN_ANTECEDENT = "Antecedent"; //$NON-NLS-1$

	/** Identifies the property Dependent. */
	private static final String CPN_DEPENDENT = "Dependent"; //$NON-NLS-1$

	/** Identifies the property StartingAddress. */
	private static final String CPN_STARTINGADDRESS = "StartingAddress"; //$NON-NLS-1$

	/** Identifies the property EndingAddress. */
	private static final String CPN_ENDINGADDRESS = "EndingAddress"; //$NON-NLS-1$

	/** Constructor. */
	public BIOSLoadedInNV(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// This is the same transport test as in the other wrappers. Only a client whose toString
		// contains "WSManClient" gets its values converted from strings.
		if (pWBEMClient.toString().contains("WSManClient")){
			typeConversion(pCIMInstance);
		}
		else{
			setCIMInstance(pCIMInstance);
		}		
	}

	/**
	 * Get class version.
	 * 
	 * @return Class version.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Get key property names.
	 * 
	 * @return Key property names.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSLoadedInNV#setAntecedent(CIMObjectPath)
	 */
	public void setAntecedent(CIMObjectPath pAntecedent)
			throws IllegalArgumentException {
		if (pAntecedent == null) {
			throw new IllegalArgumentException();
		}
		// Antecedent references CIM_Memory and Dependent references CIM_BIOSElement.
		// typeConversion uses the same two types, so set and converted values agree.
		setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_Memory"), pAntecedent);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSLoadedInNV#getAntecedent()
	 */
	public CIMObjectPath getAntecedent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSLoadedInNV#setDependent(CIMObjectPath)
	 */
	public void setDependent(CIMObjectPath pDependent)
			throws IllegalArgumentException {
		if (pDependent == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_BIOSElement"), pDependent);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSLoadedInNV#getDependent()
	 */
	public CIMObjectPath getDependent() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSLoadedInNV#setStartingAddress(UnsignedInteger64)
	 */
	public void setStartingAddress(UnsignedInteger64 pStartingAddress)
			throws IllegalArgumentException {
		if (pStartingAddress == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSLoadedInNV#getStartingAddress()
	 */
	public UnsignedInteger64 getStartingAddress() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_STARTINGADDRESS);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSLoadedInNV#setEndingAddress(UnsignedInteger64)
	 */
	public void setEndingAddress(UnsignedInteger64 pEndingAddress)
			throws IllegalArgumentException {
		if (pEndingAddress == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
	}

	/**
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BIOSLoadedInNV#getEndingAddress()
	 */
	public UnsignedInteger64 getEndingAddress() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
	}

	/**
	 * Initialize the instance.
	 * 
	 * @param pHandle
	 *            Provider handle.
	 * 
	 * @throws WBEMException
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
	/**
	 * Converts the string-typed property values of a WS-Man instance into
	 * their CIM types and rebuilds the object path from the key properties.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Both references and both addresses are converted. The helpers also accept values that
		// already have their CIM type, passing them through unchanged.
		CIMProperty<?>[] propList = {
			new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Memory"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_BIOSElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),
			new CIMProperty<UnsignedInteger64>(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),
			new CIMProperty<UnsignedInteger64>(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS))
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Only Antecedent and Dependent are keys, so the addresses go into the instance but not
		// into the path. Each reference is parsed a second time here, and a failed parse is null
		// in both places.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_Memory"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
				new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_BIOSElement"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT))				
		};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
				op.getScheme(), 
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());
		
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}	
	
	/**
	 * This utility method obtains the CIMObjectPath value of passed property from the passed CIMInstance
	 * @param pInstance CIMInstance from which property value is to be extracted
	 * @param pPropName name of the property 
	 * @return returns the value of the property
	 */
	@SuppressWarnings("unchecked")
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName){
		CIMObjectPath propertyValue =  null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof CIMObjectPath) {
				propertyValue = (CIMObjectPath)property.getValue();			
			}
			else{
				try{
					CIMProperty<String> prop = (CIMProperty<String>)property;
					String strValue = prop.getValue();
					
					// Any value that is not already an object path is treated as a string and
					// parsed as one. If the cast or the parse fails, the error is printed and null
					// is returned.
					propertyValue = new CIMObjectPath(strValue);								
				}
				catch(Throwable th){
					th.printStackTrace();  
				}
			}			
		}		
		return propertyValue;
	}
	
	/**
	 * Passes an UnsignedInteger64 through and parses anything else as a decimal string, so
	 * "1048576" gives 1048576. A missing property, or a failed cast or parse, gives null, so
	 * StartingAddress or EndingAddress can end up null-valued.
	 */
	@SuppressWarnings("unchecked")
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue =  null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();			
			}
			
			else{
				try{
					CIMProperty<String> prop = (CIMProperty<String>)property;
					String strValue = prop.getValue();
					
					propertyValue = new UnsignedInteger64(strValue);								
				}
				catch(Throwable th){
					// Errors are printed and swallowed so that one bad address cannot stop
					// construction of the association.
					th.printStackTrace();  
				}
			}			
		}		
		return propertyValue;
				
	}
}
