/*
 * Wraps a CIM association instance that ties a protected space extent (Antecedent) to a volume set
 * (Dependent), and gives typed getters and setters over the properties of the CIMInstance it
 * holds. The constructor either stores the incoming instance as given or rebuilds it through
 * typeConversion. The rebuild reads each property, turns String values into object paths, booleans
 * or unsigned integers, and derives a new instance whose object path carries only the two key
 * properties. Setters reject null and write through setPropertyValue with an explicit CIM type.
 * Getters cast the stored value back to the expected Java type.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class VolumeSetBasedOnPSExtent extends CIMBase implements CIM_VolumeSetBasedOnPSExtent {
	private static final String mClassVersion = "2.7.0";
	/**
	 * Key property names, the same two that typeConversion places in the rebuilt object path.
	 */
	private static final String[] mKeys = {"Antecedent", "Dependent"};
	private static final String CPN_ANTECEDENT = "Antecedent";
	private static final String CPN_DEPENDENT = "Dependent";
	private static final String CPN_LBASMAPPEDBYDECREMENTING = "LBAsMappedByDecrementing";
	private static final String CPN_LBAMAPPINGINCLUDESCHECKDATA = "LBAMappingIncludesCheckData";
	private static final String CPN_STARTINGADDRESS = "StartingAddress";
	private static final String CPN_ENDINGADDRESS = "EndingAddress";
	private static final String CPN_ORDERINDEX = "OrderIndex";

	public VolumeSetBasedOnPSExtent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	    super(pWBEMClient , pCIMInstance);
	    // The client is recognized only by its string form. For a WS-Management client, property
	    // values can arrive as plain strings, so they are converted before the instance is stored;
	    // any other client's instance is stored unchanged.
	    if(pWBEMClient.toString().contains("WSManClient")) { 
	        typeConversion(pCIMInstance);
	    } else {
	    	this.setCIMInstance(pCIMInstance);
	    }
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
        return mKeys;
    }

	@Override
	public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException {
		if(null == pAntecedent){
			throw new IllegalArgumentException();
		}
        // The reference type name here matches the one typeConversion uses, so Antecedent gets the
        // same CIM type whether it is set directly or rebuilt.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ProtectedSpaceExtent"), pAntecedent);
	}

	@Override
	public CIMObjectPath getAntecedent() {
        // Returns the held value cast to a path, or null when the instance has no such property or
        // it is unset.
        return (CIMObjectPath) this.mCimInstance.getPropertyValue(CPN_ANTECEDENT);
	}

	@Override
	public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException {
		if(null == pDependent){
			throw new IllegalArgumentException();
		}
        // Dependent is typed as a reference to CIM_VolumeSet, matching typeConversion.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_VolumeSet"), pDependent);
	}

	@Override
	public CIMObjectPath getDependent() {
        return (CIMObjectPath) this.mCimInstance.getPropertyValue(CPN_DEPENDENT);
	}

	@Override
	public void setLBAsMappedByDecrementing(Boolean pLBAsMappedByDecrementing) throws IllegalArgumentException {
		if(null == pLBAsMappedByDecrementing){
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_LBASMAPPEDBYDECREMENTING, CIMDataType.BOOLEAN_T, pLBAsMappedByDecrementing);
	}

	@Override
	public Boolean getLBAsMappedByDecrementing() {
        return (Boolean) this.mCimInstance.getPropertyValue(CPN_LBASMAPPEDBYDECREMENTING);
	}

	@Override
	public void setLBAMappingIncludesCheckData(Boolean pLBAMappingIncludesCheckData) throws IllegalArgumentException {
		if(null == pLBAMappingIncludesCheckData){
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_LBAMAPPINGINCLUDESCHECKDATA, CIMDataType.BOOLEAN_T, pLBAMappingIncludesCheckData);
	}

	@Override
	public Boolean getLBAMappingIncludesCheckData() {
        return (Boolean) this.mCimInstance.getPropertyValue(CPN_LBAMAPPINGINCLUDESCHECKDATA);
	}

	@Override
	public void setStartingAddress(UnsignedInteger64 pStartingAddress) throws IllegalArgumentException {
		if(null == pStartingAddress){
			throw new IllegalArgumentException();
		}
        // The starting address is stored as an unsigned 64-bit CIM value, the same type
        // typeConversion gives it.
        setPropertyValue(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, pStartingAddress);
	}

	@Override
	public UnsignedInteger64 getStartingAddress() {
        return (UnsignedInteger64) this.mCimInstance.getPropertyValue(CPN_STARTINGADDRESS);
	}

	@Override
	public void setEndingAddress(UnsignedInteger64 pEndingAddress) throws IllegalArgumentException {
		if(null == pEndingAddress){
			throw new IllegalArgumentException();
		}
        setPropertyValue(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, pEndingAddress);
	}

	@Override
	public UnsignedInteger64 getEndingAddress() {
        return (UnsignedInteger64) this.mCimInstance.getPropertyValue(CPN_ENDINGADDRESS);
	}

	@Override
	public void setOrderIndex(UnsignedInteger16 pOrderIndex) throws IllegalArgumentException {
		if(null == pOrderIndex){
			throw new IllegalArgumentException();
		}
        // OrderIndex is stored as an unsigned 16-bit CIM value, so it holds 0 to 65535.
        setPropertyValue(CPN_ORDERINDEX, CIMDataType.UINT16_T, pOrderIndex);
	}

	@Override
	public UnsignedInteger16 getOrderIndex() {
        return (UnsignedInteger16) this.mCimInstance.getPropertyValue(CPN_ORDERINDEX);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	/**
	 * Rebuilds the instance with all seven properties, each value converted by the matching helper
	 * below. A property that is missing or fails to convert is still added, with a null value. The
	 * object path is then rebuilt so that its keys hold converted paths instead of strings.
	 */
	private void typeConversion(CIMInstance pInstance) {
        CIMProperty<?>[] propList = new CIMProperty<?>[] {
        		new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtectedSpaceExtent"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        		new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_VolumeSet"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),	
        		new CIMProperty(CPN_LBASMAPPEDBYDECREMENTING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_LBASMAPPEDBYDECREMENTING)),	
        		new CIMProperty(CPN_LBAMAPPINGINCLUDESCHECKDATA, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_LBAMAPPINGINCLUDESCHECKDATA)),	
        		new CIMProperty(CPN_STARTINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_STARTINGADDRESS)),	
        		new CIMProperty(CPN_ENDINGADDRESS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_ENDINGADDRESS)),	
        		new CIMProperty(CPN_ORDERINDEX, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ORDERINDEX)),	
        };
        
        // deriveInstance returns a new instance with these properties in place of the originals.
        // pInstance itself is left as it was, which is why its object path can still be read
        // below.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
                
        // The key values are computed again with the same helpers, so each key string is parsed a
        // second time. They must use the same types as the properties above so that the path and
        // the property values agree.
        CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
        		new CIMProperty(CPN_ANTECEDENT, new CIMDataType("CIM_ProtectedSpaceExtent"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
        		new CIMProperty(CPN_DEPENDENT, new CIMDataType("CIM_VolumeSet"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),	
        };
        
        CIMObjectPath op = pInstance.getObjectPath();        
        
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // original path; only the key list is replaced.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme()
        										  , op.getHost()
        										  , op.getPort()
        										  , op.getNamespace()
        										  , op.getObjectName()
        										  , keyProps
        										  , op.getXmlSchemaName()
        										  );
        
        
        // The second derivation attaches the rebuilt path, and the result becomes the instance
        // that every getter and setter works on.
        this.setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	
	/**
	 * Returns the value unchanged if it is already a path. Otherwise it casts the value to String
	 * and parses it with the CIMObjectPath(String) constructor. Any throwable, such as a
	 * non-String value or an unparsable string, is printed and the result stays null. An absent
	 * property also gives null.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property){
			if(property.getValue() instanceof CIMObjectPath){
				propertyValue =  (CIMObjectPath) property.getValue();
			} else {
				//Cannot cast to CIMObjectPath find the String and convert
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMObjectPath(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Returns null when the property is absent, its value is null, or it is neither a Boolean nor a
	 * String. A String is read with the Boolean(String) rules: "TRUE" gives true, while "yes" gives
	 * false, not null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property){
			if(property.getValue() instanceof Boolean){
				propertyValue =  (Boolean) property.getValue();
			} else {
				//Cannot cast to Boolean find the String and convert
				try {
					String strValue = (String) property.getValue();
					// A null value fails the instanceof test and reaches this branch, so it is
					// checked here to keep it null rather than construct a Boolean from it.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Same pattern as the path helper. UnsignedInteger64(String) parses a decimal string, so
	 * "1024" gives 1024, while "-1" or "abc" throws NumberFormatException, which is caught and
	 * leaves null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger64){
				propertyValue =  (UnsignedInteger64) property.getValue();
			} else {
				//Cannot cast to UnsignedInteger64 find the String and convert
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
	
	/**
	 * Same pattern for 16-bit values: "65535" parses, but "70000" is out of range, throws, is
	 * caught, and yields null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		
		if(null != property){
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue =  (UnsignedInteger16) property.getValue();
			} else {
				//Cannot cast to UnsignedInteger16 find the String and convert
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th){
					th.printStackTrace();
				}
			}
		}
		
		return propertyValue;
	}
}
