/*
 * Wraps one CIM instance of a failover storage extents collection and gives typed get and set
 * access to five properties, with InstanceID as the single key. Getters cast values read from the
 * inherited mCimInstance, and setters reject null before handing the value and its CIM type to
 * setPropertyValue. For a WS-Man client, which delivers strings, the constructor runs
 * typeConversion. That step parses Generation into an unsigned 64-bit value and rebuilds the
 * object path with InstanceID as its key. Any other client's instance is kept as delivered.
 */
package com.cisco.dcbu.smis.client.snia;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class FailoverStorageExtentsCollection extends CIMBase implements SNIA_FailoverStorageExtentsCollection {
	
	// ==___---===:::Section - Variables:::===---___==
	private static final String mClassVersion = "2.9.1000";
	/**
	 * Names of the key properties, reported by getKeyPropertyNames and matching the single key put
	 * into the rebuilt object path.
	 */
	private static final String[] mKeys = new String[] {"InstanceID"};
	private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_GENERATION = "Generation";
	
	// ==___---===:::Section - Methods:::===---___==
	// constructor
	public FailoverStorageExtentsCollection(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// WS-Man clients deliver property values as strings, so convert them to their CIM types
		if(((Object) pWBEMClient).toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}// constructor

	// get class version
	@Override
	public String getClassVersion() {
		return(mClassVersion);
	}// getClassVersion


	// get key property names
	@Override
	public String[] getKeyPropertyNames() {
		// The same static array is returned on every call, so writing into it changes the key
		// names seen by every instance.
		return(mKeys);
	}// getKeyPropertyNames

	@Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        // Every setter here throws on null before touching the instance, leaving the earlier value
        // in place.
        if (pInstanceID == null) {
            throw (new IllegalArgumentException());
        }// if pInstanceID is upspecified or is null
        setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }// setInstanceID

    @Override
    public String getInstanceID() {
        // Returns null when the property is absent from the instance; a non-String value throws
        // ClassCastException at this cast.
        return((String)mCimInstance.getPropertyValue(CPN_INSTANCEID)  ); 
    }// getInstanceID

    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (pCaption == null) {
            throw (new IllegalArgumentException());
        }// if pCaption is upspecified or is null
        setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }// setCaption

    @Override
    public String getCaption() {
        return((String)mCimInstance.getPropertyValue(CPN_CAPTION)  ); 
    }// getCaption

    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (pDescription == null) {
            throw (new IllegalArgumentException());
        }// if pDescription is upspecified or is null
        setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }// setDescription

    @Override
    public String getDescription() {
        return((String)mCimInstance.getPropertyValue(CPN_DESCRIPTION)  ); 
    }// getDescription

    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (pElementName == null) {
            throw (new IllegalArgumentException());
        }// if pElementName is upspecified or is null
        setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }// setElementName

    @Override
    public String getElementName() {
        return((String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME)  ); 
    }// getElementName

    @Override
    public void setGeneration(UnsignedInteger64 pGeneration) throws IllegalArgumentException {
        if (pGeneration == null) {
            throw (new IllegalArgumentException());
        }// if pGeneration is upspecified or is null
        setPropertyValue(CPN_GENERATION, CIMDataType.UINT64_T, pGeneration);
    }// setGeneration

    @Override
    public UnsignedInteger64 getGeneration() {
        return((UnsignedInteger64)mCimInstance.getPropertyValue(CPN_GENERATION)  ); 
    }// getGeneration
	
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}// initialize
	
	/**
	 * Only Generation is retyped; Caption, Description, ElementName and InstanceID keep their
	 * delivered values in the derived instance.
	 */
	private void typeConversion(CIMInstance pInstance) {
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<UnsignedInteger64>(CPN_GENERATION, CIMDataType.UINT64_T, 
						getUnsignedInteger64Value(pInstance, CPN_GENERATION)),
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key value is taken from the raw property without parsing; if it is missing or not a
		// String the key is built with a null value.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_INSTANCEID, CIMDataType.STRING_T, 
						getStringValue(pInstance, CPN_INSTANCEID))
		};
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(),
				op.getPort(),
				op.getNamespace(),
				op.getObjectName(),
				keyProps,
				op.getXmlSchemaName());
		setCIMInstance(tempInst.deriveInstance(derivedOP));		
	}
	
	/**
	 * Does no parsing: it returns the value only when it is already a String, and null when the
	 * property is missing or the cast fails.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			try {
				propertyValue = (String)property.getValue();
			} 
			catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return(propertyValue);
	}; 
	
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		String strValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if(null != property) {
			// An already typed value passes through; otherwise a string such as "12" is parsed to
			// 12, while text, a negative number or a non-String value throws and is caught,
			// leaving null.
			if(property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else {
				try {
					strValue = (String)property.getValue();
					propertyValue  = new UnsignedInteger64(strValue);
				} 
				catch(Throwable th) {
					th.printStackTrace();
				}				
			}
		}
		return(propertyValue);
	}
	
	
} // class FailoverStorageExtentsCollection
