/*
 * Wraps a CIM instance holding the minimum and maximum memory capacity for a given Name and
 * MemoryType, with typed getters and setters for those four properties and four inherited
 * descriptive strings. The constructor sends an instance from a client whose string form contains
 * "WSManClient" through typeConversion. That method rewrites MemoryType and both capacities as
 * unsigned numbers and rebuilds the key path from Name and MemoryType. An instance from any other
 * client is stored as given. Setters reject null and then hand the name, CIM type and value to
 * setPropertyValue, and getters cast the held instance's value without checking it.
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

public class MemoryCapacity extends CIMBase implements CIM_MemoryCapacity {

    private static final String    mClassVersion                                      = "2.18.0";

    /**
     * Name and MemoryType together identify an instance; typeConversion builds the object path's
     * keys from exactly these two names.
     */
    private static final String [] mKeys                                              = {"Name", "MemoryType"};

    private static final String    CPN_NAME                                           = "Name";
    private static final String    CPN_MEMORYTYPE                                     = "MemoryType";
    private static final String    CPN_MINIMUMMEMORYCAPACITY                          = "MinimumMemoryCapacity";           
    private static final String    CPN_MAXIMUMMEMORYCAPACITY                          = "MaximumMemoryCapacity";

    // ManagedElement inherited properties
    private static final String    CPN_INSTANCEID                                     = "InstanceID";
    private static final String    CPN_CAPTION                                        = "Caption";
    private static final String    CPN_DESCRIPTION                                    = "Description";
    private static final String    CPN_ELEMENTNAME                                    = "ElementName";

    public MemoryCapacity(WBEMClient pWBEMClient, CIMInstance pCIMInstance)  {
    	super(pWBEMClient, pCIMInstance);
		// The helpers below accept numeric values given as strings and convert them to unsigned
		// types; an instance from any other client is used directly.
		if (pWBEMClient.toString().contains("WSManClient")) 
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);         
    }

    public String getClassVersion() {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames() {
        return mKeys;
    }
    
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    // ------------------------------------------------------------------------
    // Property: Name
    // ------------------------------------------------------------------------
    public void setName(String pName) throws IllegalArgumentException {
        if (pName == null) 
            throw new IllegalArgumentException();

        // STRING_T matches the String type that getName casts to, so a value set here reads back
        // without a cast failure.
        setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }	
	
    public String getName() {
        return (String) mCimInstance.getPropertyValue(CPN_NAME);
    }

    // ------------------------------------------------------------------------
    // MemoryType
    // ------------------------------------------------------------------------
    public void setMemoryType(UnsignedInteger16 pMemoryType) throws IllegalArgumentException {
        if (pMemoryType == null) 
            throw new IllegalArgumentException();
       
        setPropertyValue(CPN_MEMORYTYPE, CIMDataType.UINT16_T, pMemoryType);
    }
    
    public UnsignedInteger16 getMemoryType() {
        // The cast relies on the constructor or setMemoryType having stored an UnsignedInteger16;
        // any other stored type throws ClassCastException.
        return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MEMORYTYPE);
    }

    // ------------------------------------------------------------------------
    // MinimumMemoryCapacity
    // ------------------------------------------------------------------------
    public void setMinimumMemoryCapacity(UnsignedInteger64 pMinimumMemoryCapacity) throws IllegalArgumentException {
        if (pMinimumMemoryCapacity == null) 
            throw new IllegalArgumentException();
       
        // Capacities are 64-bit unsigned, so values above Long.MAX_VALUE fit, up to
        // 18446744073709551615.
        setPropertyValue(CPN_MINIMUMMEMORYCAPACITY, CIMDataType.UINT64_T, pMinimumMemoryCapacity);
    }
    
    public UnsignedInteger64 getMinimumMemoryCapacity() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MINIMUMMEMORYCAPACITY);
    }

    // ------------------------------------------------------------------------
    // MaximumMemoryCapacity
    // ------------------------------------------------------------------------
    public void setMaximumMemoryCapacity(UnsignedInteger64 pMaximumMemoryCapacity) throws IllegalArgumentException {
        if (pMaximumMemoryCapacity == null) 
            throw new IllegalArgumentException();
       
        setPropertyValue(CPN_MAXIMUMMEMORYCAPACITY, CIMDataType.UINT64_T, pMaximumMemoryCapacity);
    }
    
    public UnsignedInteger64 getMaximumMemoryCapacity() {
        return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXIMUMMEMORYCAPACITY);
    }


    // ----- Inherited from ManagedElement ----- //

    // ------------------------------------------------------------------------
    // InstanceID
    // ------------------------------------------------------------------------
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (pInstanceID == null) 
            throw new IllegalArgumentException();

        // InstanceID is not among the names that getKeyPropertyNames returns.
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }	
	
    public String getInstanceID() {
        return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    // ------------------------------------------------------------------------
    // Caption
    // ------------------------------------------------------------------------
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) 
            throw new IllegalArgumentException();

        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }	

    public String getCaption() {
        return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    // ------------------------------------------------------------------------
    // Description
    // ------------------------------------------------------------------------
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) 
            throw new IllegalArgumentException();

        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }	

    public String getDescription() {
        return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    // ------------------------------------------------------------------------
    // ElementName
    // ------------------------------------------------------------------------
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) 
            throw new IllegalArgumentException();

        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }	

    public String getElementName() {
        return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

	/*** Converts WS-Management values into typed CIM properties and key path ***/
	private void typeConversion(CIMInstance pInstance) {
		// Only MemoryType and the two capacities are rewritten here. Each comes from the matching
		// helper and is null when it is absent or cannot be converted; for example, a capacity
		// string "abc" fails to parse and becomes null.
		CIMProperty<?>[] propList = {
                new CIMProperty<UnsignedInteger16>(
                        CPN_MEMORYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MEMORYTYPE)),
                new CIMProperty<UnsignedInteger64>(
                        CPN_MINIMUMMEMORYCAPACITY, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MINIMUMMEMORYCAPACITY)),
                new CIMProperty<UnsignedInteger64>(
                        CPN_MAXIMUMMEMORYCAPACITY, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXIMUMMEMORYCAPACITY))};
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// The key array holds Name as a string and MemoryType as a 16-bit unsigned value, in the
		// same order as mKeys.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(
						CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME)),
				new CIMProperty<UnsignedInteger16>(
						CPN_MEMORYTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_MEMORYTYPE)) };
		// Everything except the keys is copied from the source path, so the rebuilt path keeps the
		// source's scheme, host, port, namespace, class name and schema name.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
				op.getNamespace(), op.getObjectName(), keyProps , op.getXmlSchemaName());

		// The path is applied to the already converted instance, so the stored instance has both
		// typed values and typed keys.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
            
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A non-string value makes the cast throw ClassCastException, which is printed and
			// leaves the result null; a missing property also yields null.
			try {
				propertyValue = (String)property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// A value that is already typed is kept. A string such as "5" is parsed to 5, while
			// "-1" is below the unsigned range, so the constructor throws and the result is null.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			// Same pattern as the 16-bit helper over the range 0 to 18446744073709551615:
			// "4294967296" becomes a 64-bit value, while text that is not a number is caught,
			// printed and returns null.
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
}
