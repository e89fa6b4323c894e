/*
 * Wraps a CIM association instance keyed by two references, Collection typed as CIM_DiskGroup and
 * Member typed as CIM_DiskDrive. When the client's toString contains "WSManClient", the
 * constructor runs typeConversion, which makes each reference a CIMObjectPath, whether received as
 * one or as a string, and rebuilds both the properties and the object path's keys from them.
 * Instances from other clients are stored as received. Getters cast the stored values to
 * CIMObjectPath, and setters refuse null.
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

public class DriveInDiskGroup extends CIMBase implements CIM_DriveInDiskGroup {

	/*
	 * *********************************************************************************
	 * 
	 * CLASS CONSTANTS
	 * 
	 * *********************************************************************************
	 */
    private static final String mClassVersion = "2.10.0";
    // @formatter:off
    private static final String[] mKeys = {
    	"Collection",
    	"Member"
    };
    // @formatter:on

	/*
	 * *********************************************************************************
	 * 
	 * INSTANCE CONSTANTS
	 * 
	 * *********************************************************************************
	 */
	private static final String CPN_COLLECTION = "Collection";
	private static final String CPN_MEMBER = "Member";

	/*
	 * *********************************************************************************
	 * 
	 * CONSTRUCTORS
	 * 
	 * *********************************************************************************
	 */
	public DriveInDiskGroup(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
        
        // The choice depends only on the client's toString text; other clients keep the instance
        // untouched, so their references must already be CIMObjectPath values.
        if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}		
	}

    /*
	 * *********************************************************************************
	 * 
	 * PUBLIC INTERFACE
	 * 
	 * *********************************************************************************
	 */    
    @Override
    public String getClassVersion() {
        return mClassVersion;
    }
    
    @Override
    public String[] getKeyPropertyNames() {
        return mKeys;
    }

	/*
	 * Collection
	 */
	@Override
	public void setCollection(CIMObjectPath pCollection) throws IllegalArgumentException {
		if (pCollection == null) {
			throw new IllegalArgumentException();
		}
		// The reference type names CIM_DiskGroup, matching the class name typeConversion assigns
		// to Collection.
		setPropertyValue(CPN_COLLECTION, new CIMDataType("CIM_DiskGroup"), pCollection);
	}	
	
	@Override
	public CIMObjectPath getCollection() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_COLLECTION);
	}

	/*
	 * Member
	 */
	@Override
	public void setMember(CIMObjectPath pMember) throws IllegalArgumentException {
		if (pMember == null) {
			throw new IllegalArgumentException();
		}
		// CIM_DiskDrive here matches the type typeConversion gives Member, so the stored type is
		// the same however the value was set.
		setPropertyValue(CPN_MEMBER, new CIMDataType("CIM_DiskDrive"), pMember);
	}	
	
	@Override
	public CIMObjectPath getMember() {
		return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_MEMBER);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

    
    /*
	 * *********************************************************************************
	 * 
	 * PRIVATE INTERFACE
	 * 
	 * *********************************************************************************
	 */

    /**
	 * When using WSMan, some property (i.e. 'number' types) arrives as String. A Type Conversion is needed to ensure some
	 * properties are retrieved in the appropriate type.
	 * 
     * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
    	CIMObjectPath value1, value2;
    	CIMDataType ct1, ct2;
		// Both references pass through getCIMObjectPathValue; a value it cannot convert is stored
		// as null in the property and in the key.
		value1 = getCIMObjectPathValue(pInstance, CPN_COLLECTION);
		ct1 = new CIMDataType("CIM_DiskGroup");
		value2 = getCIMObjectPathValue(pInstance, CPN_MEMBER);
		ct2 = new CIMDataType("CIM_DiskDrive");
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_COLLECTION, ct1, value1),
			new CIMProperty<CIMObjectPath>(CPN_MEMBER, ct2, value2),
		};
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// getCIMObjectPathValue is called again instead of reusing value1 and value2, so each
		// string is converted a second time into a separate path object.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
			new CIMProperty<CIMObjectPath>(CPN_COLLECTION, ct1, getCIMObjectPathValue(pInstance, CPN_COLLECTION)),
			new CIMProperty<CIMObjectPath>(CPN_MEMBER, ct2, getCIMObjectPathValue(pInstance, CPN_MEMBER)),
		};

		// Only the keys change; scheme, host, port, namespace, class name and XML schema name come
		// from the received path.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(
			op.getScheme(),
			op.getHost(),
			op.getPort(),
			op.getNamespace(),
			op.getObjectName(),
			keyProps,
			op.getXmlSchemaName());

		// The path is replaced on the retyped copy, and only that copy is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A missing property yields null, a CIMObjectPath value is returned as is, and any other value
	 * goes to the CIMObjectPath(String) constructor as text.
	 */
	private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
		CIMObjectPath propertyValue = null;
		
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null == property)
			return propertyValue;
		
		if (property.getValue() instanceof CIMObjectPath) {
			propertyValue = (CIMObjectPath)property.getValue();	
		}
		else {
			// If the value is not a String the cast fails, and if the string is rejected the
			// constructor throws; either Throwable is printed and null is returned.
			try{
				String strValue = (String) property.getValue();
				propertyValue = new CIMObjectPath(strValue);
			}
			catch(Throwable th){
				th.printStackTrace();
			}
		}
		
		return propertyValue;
	}
}
